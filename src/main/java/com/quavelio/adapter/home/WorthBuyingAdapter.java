/*
 * Hands the goods list to BasicAdapter and supplies a new WorthBuyingHolder each time getHolder is
 * called.
 */
package com.quavelio.adapter.home;

import com.quavelio.adapter.BaseHolder;
import com.quavelio.adapter.BasicAdapter;

import java.util.List;

public class WorthBuyingAdapter extends BasicAdapter {
	
	public WorthBuyingAdapter(List list) {
		super(list);
	}
	
	@Override
	protected BaseHolder getHolder() {
		return new WorthBuyingHolder();
	}
	
}
