/*
 * Adapter for the farm-stay list that builds a FarmStayHolder for each row.
 */
package com.quavelio.adapter.home;

import com.quavelio.adapter.BaseHolder;
import com.quavelio.adapter.BasicAdapter;

import java.util.List;

/**
 * 农家乐适配器
 */

public class FarmStayAdapter extends BasicAdapter {

    public FarmStayAdapter(List datas) {
        super(datas);
    }

    @Override
    protected BaseHolder getHolder() {
        // Takes no arguments, so the holder gets no context from this adapter.
        return new FarmStayHolder();
    }

}
