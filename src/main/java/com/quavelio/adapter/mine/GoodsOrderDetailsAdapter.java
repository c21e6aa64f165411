/*
 * Binds the goods of an order's detail view by giving BasicAdapter a new GoodsOrderDetailsHolder
 * for each row.
 */
package com.quavelio.adapter.mine;

import com.quavelio.adapter.BaseHolder;
import com.quavelio.adapter.BasicAdapter;

import java.util.List;

/**
 * 商品订单详情适配器
 */
public class GoodsOrderDetailsAdapter extends BasicAdapter {

    public GoodsOrderDetailsAdapter(List datas) {
        super(datas);
    }

    @Override
    protected BaseHolder getHolder() {
        return new GoodsOrderDetailsHolder();
    }


}
