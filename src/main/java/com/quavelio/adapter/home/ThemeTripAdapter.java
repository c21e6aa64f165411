/*
 * Feeds a raw list into the shared BasicAdapter list machinery, handing it a fresh ThemeTripHolder
 * whenever it needs a row holder.
 */
package com.quavelio.adapter.home;

import com.quavelio.adapter.BaseHolder;
import com.quavelio.adapter.BasicAdapter;

import java.util.List;

/**
 * Description:度假旅游适配器</br>
 */

public class ThemeTripAdapter extends BasicAdapter {

    public ThemeTripAdapter(List datas) {
        super(datas);
    }

    @Override
    protected BaseHolder getHolder() {
        return new ThemeTripHolder();
    }

}
