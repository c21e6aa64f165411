/*
 * Supplies BasicAdapter with a row view inflated from collection_list_item, using the application
 * context and no parent.
 */
package com.quavelio.adapter.mine;

import android.view.View;

import com.quavelio.MainApplication;
import com.quavelio.R;
import com.quavelio.adapter.BaseHolder;

/**
 * 收藏
 * 
 */
public class CollectionHolder extends BaseHolder {

	@Override
	public View initHolderView() {
		return View.inflate(MainApplication.context, R.layout.collection_list_item, null);
	}

	@Override
	public void bindData(Object data, int position) {
		
	}

}
