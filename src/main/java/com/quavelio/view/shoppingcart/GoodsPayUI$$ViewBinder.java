/*
 * Binds GoodsPayUI's order-number text, price text and pay button from a source view into its
 * fields, and unbind sets those three back to null.
 */
package com.quavelio.view.shoppingcart;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavelio.R;

/**
 * @Description：GoodsPayUI$$ViewBinder
 */
public class GoodsPayUI$$ViewBinder<T extends GoodsPayUI> implements ButterKnife.ViewBinder<T> {
    /**
     * Every one of the three IDs must exist in the source. If one is missing, findRequiredView
     * fails and reports the quoted field name.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.orderNum_tv, "field 'orderNumTv'");
        target.orderNumTv = finder.castView(view, R.id.orderNum_tv, "field 'orderNumTv'");
        view = finder.findRequiredView(source, R.id.order_price_tv, "field 'orderPriceTv'");
        target.orderPriceTv = finder.castView(view, R.id.order_price_tv, "field 'orderPriceTv'");
        view = finder.findRequiredView(source, R.id.pay_bt, "field 'payBt'");
        target.payBt = finder.castView(view, R.id.pay_bt, "field 'payBt'");
    }

    @Override
    public void unbind(T target) {
        target.orderNumTv = null;
        target.orderPriceTv = null;
        target.payBt = null;
    }
}
