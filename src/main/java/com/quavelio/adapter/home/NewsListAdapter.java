/*
 * Supplies a list adapter whose rows are NewsListHolder instances; the data list goes unchanged to
 * BasicAdapter.
 */
package com.quavelio.adapter.home;

import com.quavelio.adapter.BaseHolder;
import com.quavelio.adapter.BasicAdapter;

import java.util.List;

public class NewsListAdapter extends BasicAdapter {

    public NewsListAdapter(List dataSources) {
        super(dataSources);
    }

    @Override
    protected BaseHolder getHolder() {
        return new NewsListHolder();
    }
}
