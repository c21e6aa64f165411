/*
 * Supplies BasicAdapter with the product list it was given and returns a new GoodsListHolder each
 * time getHolder is called.
 */
package com.quavelio.adapter.shoppingcart;

import com.quavelio.adapter.BaseHolder;
import com.quavelio.adapter.BasicAdapter;

import java.util.List;

/**
 * describe：订单详情下商品列表adapter
 */
public class GoodsListAdapter extends BasicAdapter{
    public GoodsListAdapter(List data) {
        super(data);
    }

    @Override
    protected BaseHolder getHolder() {
        return new GoodsListHolder();
    }
}
