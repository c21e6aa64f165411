/*
 * Shows leisure travel items by giving BasicAdapter a LeisureTravelHolder for each row.
 */
package com.quavelio.adapter.home;

import com.quavelio.adapter.BaseHolder;
import com.quavelio.adapter.BasicAdapter;

import java.util.List;

public class LeisureTravelAdapter extends BasicAdapter {
    public LeisureTravelAdapter(List list) {
        super(list);
    }

    @Override
    protected BaseHolder getHolder() {
        return new LeisureTravelHolder();
    }
}
