package com.quavelio.adapter.mine;

import com.quavelio.adapter.BaseHolder;
import com.quavelio.adapter.BasicAdapter;

import java.util.List;

/**
 * 评论适配器
 * 
 */
public class CommentAdapter extends BasicAdapter {
	
	/**
	 * Rows are created by CommentHolder.
	 */
	public CommentAdapter(List list) {
		super(list);
		
	}

	@Override
	protected BaseHolder getHolder() {
		return new CommentHolder();
	}
	
}
