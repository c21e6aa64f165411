/*
 * Binds the single refund list view of TreasureRefundDetailsUI from the source by id and clears it
 * on unbind. bind fails if the layout lacks that id.
 */
package com.quavelio.view.mine;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.quavelio.R;

public class TreasureRefundDetailsUI$$ViewBinder<T extends TreasureRefundDetailsUI> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.refund_order_details_lv, "field 'refund_order_details_lv'");
        target.refund_order_details_lv = finder.castView(view, R.id.refund_order_details_lv, "field 'refund_order_details_lv'");
    }

    @Override
    public void unbind(T target) {
        target.refund_order_details_lv = null;
    }
}
