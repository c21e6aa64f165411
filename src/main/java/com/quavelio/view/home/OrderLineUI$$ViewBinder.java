package com.quavelio.view.home;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavelio.R;
import com.quavelio.view.widget.CommonCalendarView;

public class OrderLineUI$$ViewBinder<T extends OrderLineUI> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given field description when the id is absent from the
        // layout, and castView fails when the view is not of the field's type.
        view = (View) finder.findRequiredView(source, R.id.add_iv, "field 'addIv'");
        target.addIv = (ImageView) finder.castView(view, R.id.add_iv, "field 'addIv'");
        view = (View) finder.findRequiredView(source, R.id.num_tv, "field 'numTv'");
        target.numTv = (TextView) finder.castView(view, R.id.num_tv, "field 'numTv'");
        view = (View) finder.findRequiredView(source, R.id.reduce_iv, "field 'reduceIv'");
        target.reduceIv = (ImageView) finder.castView(view, R.id.reduce_iv, "field 'reduceIv'");
        view = (View) finder.findRequiredView(source, R.id.child_add_iv, "field 'childAddIv'");
        target.childAddIv = (ImageView) finder.castView(view, R.id.child_add_iv, "field 'childAddIv'");
        view = (View) finder.findRequiredView(source, R.id.child_num_tv, "field 'childNumTv'");
        target.childNumTv = (TextView) finder.castView(view, R.id.child_num_tv, "field 'childNumTv'");
        view = (View) finder.findRequiredView(source, R.id.child_reduce_iv, "field 'childReduceIv'");
        target.childReduceIv = (ImageView) finder.castView(view, R.id.child_reduce_iv, "field 'childReduceIv'");
        view = (View) finder.findRequiredView(source, R.id.line_sumPrice_tv, "field 'lineSumPriceTv'");
        target.lineSumPriceTv = (TextView) finder.castView(view, R.id.line_sumPrice_tv, "field 'lineSumPriceTv'");
        view = (View) finder.findRequiredView(source, R.id.order_line_pay_tv, "field 'orderLinePayTv'");
        target.orderLinePayTv = (TextView) finder.castView(view, R.id.order_line_pay_tv, "field 'orderLinePayTv'");
        view = (View) finder.findRequiredView(source, R.id.calendarView, "field 'calendarView'");
        target.calendarView = (CommonCalendarView) finder.castView(view, R.id.calendarView, "field 'calendarView'");
        view = (View) finder.findRequiredView(source, R.id.noData, "field 'noData'");
        target.noData = (FrameLayout) finder.castView(view, R.id.noData, "field 'noData'");
        view = (View) finder.findRequiredView(source, R.id.btn_reload, "field 'btnReload'");
        target.btnReload = (Button) finder.castView(view, R.id.btn_reload, "field 'btnReload'");
        view = (View) finder.findRequiredView(source, R.id.adult_SinglePrice_tv, "field 'adultSinglePriceTv'");
        target.adultSinglePriceTv = (TextView) finder.castView(view, R.id.adult_SinglePrice_tv, "field 'adultSinglePriceTv'");
        view = (View) finder.findRequiredView(source, R.id.kid_singlePrice_tv, "field 'kidSinglePriceTv'");
        target.kidSinglePriceTv = (TextView) finder.castView(view, R.id.kid_singlePrice_tv, "field 'kidSinglePriceTv'");
    }

    /**
     * Clears every bound field so the screen no longer holds references to the layout's views once
     * it is unbound.
     */
    @Override
    public void unbind(T target) {
        target.addIv = null;
        target.numTv = null;
        target.reduceIv = null;
        target.childAddIv = null;
        target.childNumTv = null;
        target.childReduceIv = null;
        target.lineSumPriceTv = null;
        target.orderLinePayTv = null;
        target.calendarView = null;
        target.noData = null;
        target.btnReload = null;
        target.adultSinglePriceTv = null;
        target.kidSinglePriceTv = null;
    }
}
