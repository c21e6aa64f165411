/*
 * Serves as the abstract base for screens drawn in a middle content area. The constructor stores
 * the context and a non-null Bundle, then calls the subclass hooks init and setListener in that
 * order. Subclasses build showInMiddle, which getChild hands out and which findViewById searches.
 * resetState switches between the loading, success, failed and empty views inside that area, and
 * isThereNet and MyHttpTask check connectivity before a page load or a network task starts.
 */
package com.quavelio.view.manager;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.quavelio.R;
import com.quavelio.utils.net.NetUtil;

/**
 * 所有继承的view的父类
 */
public abstract class BaseUI implements View.OnClickListener {
	protected Context context;

	// 这里可以传递跳转下一个页面的数据，也可以是上个页面传递过来的数据
	protected Bundle bundle;

	// 中间逻辑处理区域
	protected ViewGroup showInMiddle;

	// 错误的页面加载时的逻辑处理
	public FrameLayout error_layout;

	public FrameLayout loading_layout;

	public ViewGroup success_layout;

	public ViewGroup empty_layout;

	/**
	 * init and setListener run inside this constructor, before any field initializers of a
	 * subclass are applied, so those hooks must not rely on such fields.
	 */
	public BaseUI(Context context, Bundle bundle) {
		super();
		this.context = context;

		// A null bundle becomes an empty one so subclasses can read it without null checks;
		// setBundle stores whatever it is given without this replacement.
		this.bundle = bundle == null ? new Bundle() : bundle;

		init();

		setListener();

	}

	public void setBundle(Bundle bundle) {
		this.bundle = bundle;
	}

	/**
	 * 抽象方法init 初始化调用
	 */
	public abstract void init();

	/**
	 * 获取id的抽象方法
	 */
	public abstract int getID();

	/**
	 * 设置监听事件的抽象方法
	 */
	public abstract void setListener();

	public void onStart() {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	/**
	 * 获取中间逻辑处理区域view
	 */
	public View getChild() {

		// Full-size parameters are added only when the view has none, so parameters a subclass
		// already set are kept.
		if (showInMiddle.getLayoutParams() == null) {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			showInMiddle.setLayoutParams(params);
		}

		// 此布局的显示区域
		return showInMiddle;
	}

	public void dissMissPop() {

	}

	@Override
	public void onClick(View v) {
	}

	// 在此调用父类的findViewById，保证子类的调用是此父类的findViewById
	public View findViewById(int id) {
		// Lookups cover only showInMiddle's subtree, and showInMiddle must already be assigned,
		// normally in init.
		return showInMiddle.findViewById(id);
	}

	public void onBack() {

	}

	// 控制集中状态页面的切换
	public void resetState(PageState pageState) {
		// Hides every state view first so at most one is visible afterwards; views missing from
		// the layout are skipped. empty_layout is not looked up here and is hidden or shown only if
		// already assigned.
		error_layout = (FrameLayout) findViewById(R.id.error_layout);
		loading_layout = (FrameLayout) findViewById(R.id.loading_layout);
		success_layout = (ViewGroup) findViewById(R.id.success_layout);

		if (error_layout != null) {
			error_layout.setVisibility(View.GONE);
		}

		if (loading_layout != null) {
			loading_layout.setVisibility(View.GONE);
		}

		if (success_layout != null) {
			success_layout.setVisibility(View.GONE);
		}

		if (empty_layout != null) {
			empty_layout.setVisibility(View.GONE);
		}

		// For example, STATE_LOAD_EMPTY with empty_layout never assigned leaves every state view
		// hidden.
		switch (pageState) {
		case STATE_LOADING: {
			if (loading_layout != null) {
				loading_layout.setVisibility(View.VISIBLE);
			}
		}
			break;

		case STATE_LOAD_SUCESS: {
			if (success_layout != null) {
				success_layout.setVisibility(View.VISIBLE);
			}
		}
			break;

		case STATE_LOAD_FAILED: {
			if (error_layout != null) {
				error_layout.setVisibility(View.VISIBLE);
			}
		}
			break;

		case STATE_LOAD_EMPTY: {
			if (empty_layout != null) {
				empty_layout.setVisibility(View.VISIBLE);
			}
		}
			break;

		default:
			break;
		}
	}

	public static enum PageState {
		STATE_LOADING, STATE_LOAD_FAILED, STATE_LOAD_SUCESS,STATE_LOAD_EMPTY;
	}

	// 判断是否联网
	public boolean isThereNet() {
		// With no network the failed view is shown and false returned; otherwise the loading view
		// is shown before returning true, so a caller starts its request with the page already in
		// the loading state.
		if (!NetUtil.checkNet(context)) {
			resetState(PageState.STATE_LOAD_FAILED);
			return false;
		}

		resetState(PageState.STATE_LOADING);
		return true;
	}

	/**
	 * Tasks produce a String result and report no progress.
	 */
	protected abstract class MyHttpTask<Params> extends AsyncTask<Params, Void, String> {

		/**
		 * Returns the started task, or null when there is no network; in that case nothing is
		 * executed and PromptManager.showNoNetWork is called instead.
		 */
		@SuppressWarnings("unused")
		public final AsyncTask<Params, Void, String> executeProxy(Params... params) {
			AsyncTask<Params, Void, String> proxyTask = null;
			if (NetUtil.checkNet(context)) {
				proxyTask = super.execute(params);
			} else {
				PromptManager.showNoNetWork(context);
			}
			return proxyTask;
		}
	}
}
