/*
 * Plugs MyOrdersHolder into BasicAdapter: getHolder returns a new holder on every call.
 */
package com.quavelio.adapter.mine;

import com.quavelio.adapter.BaseHolder;
import com.quavelio.adapter.BasicAdapter;

import java.util.List;

public class MyOrdersAdapter extends BasicAdapter {
    public MyOrdersAdapter(List list) {
        super(list);
    }

    @Override
    protected BaseHolder getHolder() {
        return new MyOrdersHolder();
    }
}
