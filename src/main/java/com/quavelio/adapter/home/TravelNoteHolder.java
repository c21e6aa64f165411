/*
 * Supplies each home-screen travel note row by inflating home_travel_note_item with the
 * application context and no parent; TravelNoteAdapter hands these holders to BasicAdapter.
 */
package com.quavelio.adapter.home;

import android.view.View;

import com.quavelio.MainApplication;
import com.quavelio.R;
import com.quavelio.adapter.BaseHolder;
import com.quavelio.entity.home.TravelNoteBean;

/**
 * Description:游记</br>
 */
public class TravelNoteHolder extends BaseHolder<TravelNoteBean> {


    @Override
    public View initHolderView() {
        return View.inflate(MainApplication.context, R.layout.home_travel_note_item, null);
    }

    @Override
    public void bindData(TravelNoteBean data, int position) {

    }
}
