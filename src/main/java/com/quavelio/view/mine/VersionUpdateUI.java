/*
 * Shows the installed version name and a button that starts an update check. init inflates the
 * layout, looks up both views, reads the version from the PackageManager and attaches the click
 * listener itself, so setListener has nothing to do.
 */
package com.quavelio.view.mine;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavelio.R;
import com.quavelio.constant.IdConstant;
import com.quavelio.update.UpdateManager;
import com.quavelio.view.manager.BaseUI;

public class VersionUpdateUI extends BaseUI {

	private Button updateVersion_btn;
	private TextView versionNO_tv;
	private UpdateManager mUpdateManager;

	public VersionUpdateUI(Context context, Bundle bundle) {
		super(context, bundle);
	}

	@Override
	public void init() {
		showInMiddle = (LinearLayout) View.inflate(context, R.layout.mine_version_update_layout, null);
		versionNO_tv = (TextView) findViewById(R.id.versionNO_tv);
		updateVersion_btn = (Button) findViewById(R.id.updateVersion_btn);

		//获取当前版本号
		PackageManager pm = context.getPackageManager();
		PackageInfo pinfo = null;
		try {
			pinfo = pm.getPackageInfo(context.getPackageName(), 0);
			// The lookup uses this app's own package name. If it fails, the exception is printed
			// and the version text stays as the layout set it.
			versionNO_tv.setText("当前版本号："+pinfo.versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		//版本更新
		updateVersion_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Log.i("update", "点击了版本更新");
				// 让更新管理器去检查更新
				mUpdateManager = new UpdateManager(context);
				mUpdateManager.checkUpdateInfo();
			}
		});
	}

	@Override
	public void setListener() {

	}

	@Override
	public int getID() {
		return IdConstant.VIEW_VERSION_UPDATE;
	}

}
