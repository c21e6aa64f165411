/*
 * Binds the view fields of OrderLineUI to the views of an inflated layout and clears them again.
 * bind() runs one find-then-cast step for each of the thirteen fields, taking each view by its
 * resource id from the given source. unbind() sets the same thirteen fields back to null. The
 * fields are package-private in OrderLineUI, so this binder has to stay in the same package to
 * write them.
 */
package com.quavelio.view.home;

import android.view.View;

import butterknife.ButterKnife;

import com.quavelio.R;

/**
 * T is bounded by OrderLineUI so that the typed field writes compile; ButterKnife picks this class
 * by its name suffix when it binds an OrderLineUI.
 */
public class OrderLineUI$$ViewBinder<T extends OrderLineUI> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The one view variable is reused for every lookup, and each lookup is cast into its field
        // straight away. findRequiredView fails at bind time if the id is missing from the layout,
        // and the quoted field name is used in that failure message. castView converts the found
        // view to the declared type of the field it is stored in.
        View view;
        view = finder.findRequiredView(source, R.id.add_iv, "field 'addIv'");
        target.addIv = finder.castView(view, R.id.add_iv, "field 'addIv'");
        view = finder.findRequiredView(source, R.id.num_tv, "field 'numTv'");
        target.numTv = finder.castView(view, R.id.num_tv, "field 'numTv'");
        view = finder.findRequiredView(source, R.id.reduce_iv, "field 'reduceIv'");
        target.reduceIv = finder.castView(view, R.id.reduce_iv, "field 'reduceIv'");
        view = finder.findRequiredView(source, R.id.child_add_iv, "field 'childAddIv'");
        target.childAddIv = finder.castView(view, R.id.child_add_iv, "field 'childAddIv'");
        view = finder.findRequiredView(source, R.id.child_num_tv, "field 'childNumTv'");
        target.childNumTv = finder.castView(view, R.id.child_num_tv, "field 'childNumTv'");
        view = finder.findRequiredView(source, R.id.child_reduce_iv, "field 'childReduceIv'");
        target.childReduceIv = finder.castView(view, R.id.child_reduce_iv, "field 'childReduceIv'");
        view = finder.findRequiredView(source, R.id.line_sumPrice_tv, "field 'lineSumPriceTv'");
        target.lineSumPriceTv = finder.castView(view, R.id.line_sumPrice_tv, "field 'lineSumPriceTv'");
        view = finder.findRequiredView(source, R.id.order_line_pay_tv, "field 'orderLinePayTv'");
        target.orderLinePayTv = finder.castView(view, R.id.order_line_pay_tv, "field 'orderLinePayTv'");
        view = finder.findRequiredView(source, R.id.calendarView, "field 'calendarView'");
        target.calendarView = finder.castView(view, R.id.calendarView, "field 'calendarView'");
        view = finder.findRequiredView(source, R.id.noData, "field 'noData'");
        target.noData = finder.castView(view, R.id.noData, "field 'noData'");
        view = finder.findRequiredView(source, R.id.btn_reload, "field 'btnReload'");
        target.btnReload = finder.castView(view, R.id.btn_reload, "field 'btnReload'");
        view = finder.findRequiredView(source, R.id.adult_SinglePrice_tv, "field 'adultSinglePriceTv'");
        target.adultSinglePriceTv = finder.castView(view, R.id.adult_SinglePrice_tv, "field 'adultSinglePriceTv'");
        view = finder.findRequiredView(source, R.id.kid_singlePrice_tv, "field 'kidSinglePriceTv'");
        target.kidSinglePriceTv = finder.castView(view, R.id.kid_singlePrice_tv, "field 'kidSinglePriceTv'");
    }

    @Override
    public void unbind(T target) {
        // Only the references are cleared, so the target no longer holds the layout's views after
        // unbind; click listeners set on those views are not removed here.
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
