/*
 * Wires the seven views of the order-details layout into a TreasureOrderDetailsUI and releases
 * them again. bind looks up each id in the given source with the finder and casts it to the
 * field's type. unbind nulls the same fields so the target no longer holds the views.
 * ButterKnife.bind on the target drives this class, so bind must run before any of these fields
 * are used.
 */
package com.quavelio.view.mine;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavelio.R;
import com.quavelio.view.widget.MyListView;

public class TreasureOrderDetailsUI$$ViewBinder<T extends TreasureOrderDetailsUI> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted 'field ...' text in its message when the id is
        // absent from the source, so a layout missing any of these ids cannot be bound.
        view = finder.findRequiredView(source, R.id.goods_lv, "field 'goodsLv'");
        target.goodsLv = finder.castView(view, R.id.goods_lv, "field 'goodsLv'");
        view = finder.findRequiredView(source, R.id.order_price_tv, "field 'orderPriceTv'");
        target.orderPriceTv = finder.castView(view, R.id.order_price_tv, "field 'orderPriceTv'");
        view = finder.findRequiredView(source, R.id.order_num_tv, "field 'orderNumTv'");
        target.orderNumTv = finder.castView(view, R.id.order_num_tv, "field 'orderNumTv'");
        view = finder.findRequiredView(source, R.id.receiver_name_tv, "field 'receiverNameTv'");
        target.receiverNameTv = finder.castView(view, R.id.receiver_name_tv, "field 'receiverNameTv'");
        view = finder.findRequiredView(source, R.id.receiver_phone_tv, "field 'receiverPhoneTv'");
        target.receiverPhoneTv = finder.castView(view, R.id.receiver_phone_tv, "field 'receiverPhoneTv'");
        view = finder.findRequiredView(source, R.id.receiver_address_tv, "field 'receiverAddressTv'");
        target.receiverAddressTv = finder.castView(view, R.id.receiver_address_tv, "field 'receiverAddressTv'");
        view = finder.findRequiredView(source, R.id.btn_reload, "field 'btnReload'");
        target.btnReload = finder.castView(view, R.id.btn_reload, "field 'btnReload'");
    }

    @Override
    public void unbind(T target) {
        target.goodsLv = null;
        target.orderPriceTv = null;
        target.orderNumTv = null;
        target.receiverNameTv = null;
        target.receiverPhoneTv = null;
        target.receiverAddressTv = null;
        target.btnReload = null;
    }
}
