/*
 * Inflates the my-orders row layout with the application context and no parent; bindData leaves
 * the row as inflated.
 */
package com.quavelio.adapter.mine;

import android.view.View;

import com.quavelio.MainApplication;
import com.quavelio.R;
import com.quavelio.adapter.BaseHolder;

public class MyOrdersHolder extends BaseHolder {
    @Override
    public View initHolderView() {
        return View.inflate(MainApplication.context, R.layout.mine_myorders_item,null);
    }

    @Override
    public void bindData(Object data, int position) {

    }
}
