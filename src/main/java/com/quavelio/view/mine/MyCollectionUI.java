/*
 * Shows the user's collections as swipeable pages with a tab strip above them, both built on the
 * hosting activity's fragment manager.
 */
package com.quavelio.view.mine;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quavelio.MainActivity;
import com.quavelio.R;
import com.quavelio.adapter.mine.CollectonPagerAdapter;
import com.quavelio.constant.IdConstant;
import com.quavelio.view.manager.BaseUI;
import com.quavelio.view.widget.PagerSlidingTab;

/**
 * 我的收藏列表
 */
public class MyCollectionUI extends BaseUI {

	@Bind(R.id.pst)
	PagerSlidingTab pst;
	@Bind(R.id.vp)
	ViewPager vp;

	public MyCollectionUI(Context context, Bundle bundle) {
		super(context, bundle);
	}

	public void init() {
		initView();
		initData();
	}

	@Override
	public int getID() {
		return IdConstant.VIEW_COLLECTION;
	}

	private void initView() {
		showInMiddle = (LinearLayout) View.inflate(context,
				R.layout.mine_collection, null);
		ButterKnife.bind(this, showInMiddle);
	}

	/**
	 * Creates a new CollectonPagerAdapter on each call, then links the tab strip to the pager so
	 * the tabs follow its pages. context must be a MainActivity, or the cast fails.
	 */
	private void initData() {
		CollectonPagerAdapter adapter = new CollectonPagerAdapter(
				((MainActivity) context).getSupportFragmentManager());
		vp.setAdapter(adapter);
		pst.setViewPager(vp);
	}

	public void setListener() {
	}

	/**
	 * Rebuilds the adapter and the tabs on every resume, not only in init.
	 */
	@Override
	public void onResume() {
		initData();
	}
}
