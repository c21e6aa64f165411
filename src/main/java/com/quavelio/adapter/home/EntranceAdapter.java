/*
 * BasicAdapter over a raw list that builds an EntranceHolder for each row it needs.
 */
package com.quavelio.adapter.home;

import com.quavelio.adapter.BaseHolder;
import com.quavelio.adapter.BasicAdapter;

import java.util.List;

public class EntranceAdapter extends BasicAdapter{

    public EntranceAdapter(List datas) {
        super(datas);
    }

    @Override
    protected BaseHolder getHolder() {
        // Takes no context, because EntranceHolder inflates with MainApplication.context.
        return new EntranceHolder();
    }
}
