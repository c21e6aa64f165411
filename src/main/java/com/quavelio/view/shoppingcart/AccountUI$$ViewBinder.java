/*
 * Binds the six AccountUI views to their fields and clears them again, using ButterKnife's Finder
 * to look each one up in a source. bind must run before AccountUI uses any of these fields, and
 * unbind leaves all six null.
 */
package com.quavelio.view.shoppingcart;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavelio.R;

/**
 * @Description：AccountUI$$ViewBinder
 */
public class AccountUI$$ViewBinder<T extends AccountUI> implements ButterKnife.ViewBinder<T> {
    /**
     * Each view is found by its resource ID and cast to the field's type. The quoted text names
     * the field in the error ButterKnife raises when a required view is absent, so a layout
     * missing any of these IDs fails here rather than on first use.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.receiver_name_tv, "field 'receiverNameTv'");
        target.receiverNameTv = finder.castView(view, R.id.receiver_name_tv, "field 'receiverNameTv'");
        view = finder.findRequiredView(source, R.id.receiver_phone_tv, "field 'receiverPhoneTv'");
        target.receiverPhoneTv = finder.castView(view, R.id.receiver_phone_tv, "field 'receiverPhoneTv'");
        view = finder.findRequiredView(source, R.id.receiver_address_tv, "field 'receiverAddressTv'");
        target.receiverAddressTv = finder.castView(view, R.id.receiver_address_tv, "field 'receiverAddressTv'");
        view = finder.findRequiredView(source, R.id.choose_area_layout, "field 'chooseAreaLayout'");
        target.chooseAreaLayout = finder.castView(view, R.id.choose_area_layout, "field 'chooseAreaLayout'");
        view = finder.findRequiredView(source, R.id.commit_order_bt, "field 'commitOrderBt'");
        target.commitOrderBt = finder.castView(view, R.id.commit_order_bt, "field 'commitOrderBt'");
        view = finder.findRequiredView(source, R.id.sum_tv, "field 'sumTv'");
        target.sumTv = finder.castView(view, R.id.sum_tv, "field 'sumTv'");
    }

    /**
     * Once the fields are nulled, the target no longer holds the views, and any later use of them
     * throws NullPointerException.
     */
    @Override
    public void unbind(T target) {
        target.receiverNameTv = null;
        target.receiverPhoneTv = null;
        target.receiverAddressTv = null;
        target.chooseAreaLayout = null;
        target.commitOrderBt = null;
        target.sumTv = null;
    }
}
