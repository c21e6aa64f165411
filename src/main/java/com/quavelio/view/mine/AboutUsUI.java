/*
 * Shows the about-us screen: init inflates its layout as the middle content and writes the
 * installed package's version name, after a fixed label, into the version text; the screen sets no
 * listeners.
 */
package com.quavelio.view.mine;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavelio.R;
import com.quavelio.constant.IdConstant;
import com.quavelio.view.manager.BaseUI;

/**
 * 关于我们：应用名称和版本号
 */
public class AboutUsUI extends BaseUI {

	public AboutUsUI(Context context, Bundle bundle) {
		super(context, bundle);
	}

	@Override
	public void init() {
		showInMiddle = (LinearLayout) View.inflate(context, R.layout.mine_about_us_layout, null);
		TextView aboutVersionTv = (TextView) findViewById(R.id.about_version_tv);
		try {
			String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
			aboutVersionTv.setText("版本号：" + versionName);
		} catch (PackageManager.NameNotFoundException e) {
			// When the lookup fails only the stack trace is printed, and the version text keeps
			// whatever the layout gave it.
			e.printStackTrace();
		}
	}

	@Override
	public void setListener() {
	}

	@Override
	public int getID() {
		return IdConstant.VIEW_ABOUT_US;
	}
}
