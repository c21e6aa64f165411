/*
 * Passes the collection list to BasicAdapter and supplies a new CollectionHolder whenever
 * getHolder is called.
 */
package com.quavelio.adapter.mine;

import com.quavelio.adapter.BaseHolder;
import com.quavelio.adapter.BasicAdapter;

import java.util.List;

/**
 * 收藏适配器
 * 
 */
public class CollectionAdapter extends BasicAdapter {
	
	public CollectionAdapter(List list) {
		super(list);
	}

	@Override
	protected BaseHolder getHolder() {
		return new CollectionHolder();
	}
	
}
