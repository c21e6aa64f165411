/*
 * Feeds TravelNoteBean items into BasicAdapter, which obtains a new TravelNoteHolder whenever it
 * needs a holder for a travel note row.
 */
package com.quavelio.adapter.home;

import com.quavelio.adapter.BaseHolder;
import com.quavelio.adapter.BasicAdapter;
import com.quavelio.entity.home.TravelNoteBean;

import java.util.List;

/**
 * Description:游记适配器</br>
 */

public class TravelNoteAdapter extends BasicAdapter<TravelNoteBean> {

    public TravelNoteAdapter(List<TravelNoteBean> datas) {
        super(datas);
    }

    @Override
    protected BaseHolder<TravelNoteBean> getHolder() {
        return new TravelNoteHolder();
    }
}
