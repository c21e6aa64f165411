/*
 * Supplies each ticket list row by inflating the home_tickets_list_item layout with the
 * application context and no parent view.
 */
package com.quavelio.adapter.home;

import android.view.View;

import com.quavelio.MainApplication;
import com.quavelio.R;
import com.quavelio.adapter.BaseHolder;

/**
 * Description:门票列表</br>
 */
public class TicketsListHolder extends BaseHolder {

    @Override
    public View initHolderView() {
        return View.inflate(MainApplication.context, R.layout.home_tickets_list_item, null);
    }

    @Override
    public void bindData(Object data, int position) {

    }
}
