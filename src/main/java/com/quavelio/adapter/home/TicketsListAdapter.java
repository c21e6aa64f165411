/*
 * Feeds a raw list into BasicAdapter, which obtains a new TicketsListHolder each time it needs a
 * ticket row holder.
 */
package com.quavelio.adapter.home;

import com.quavelio.adapter.BaseHolder;
import com.quavelio.adapter.BasicAdapter;

import java.util.List;

/**
 * Description:门票列表适配器</br>
 */

public class TicketsListAdapter extends BasicAdapter {

    public TicketsListAdapter(List datas) {
        super(datas);
    }

    @Override
    protected BaseHolder getHolder() {
        return new TicketsListHolder();
    }

}
