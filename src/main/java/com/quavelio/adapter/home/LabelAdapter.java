/*
 * Shows a list of strings as labels by giving BasicAdapter a LabelHolder for each row.
 */
package com.quavelio.adapter.home;

import com.quavelio.adapter.BaseHolder;
import com.quavelio.adapter.BasicAdapter;

import java.util.List;

public class LabelAdapter extends BasicAdapter {

    public LabelAdapter(List list) {
        super(list);
    }

    @Override
    protected BaseHolder getHolder() {
        return new LabelHolder();
    }
}
