/*
 * Wires the six view fields of FarmStayRefundUI to the views with matching resource ids inside a
 * ButterKnife source, and clears them again in unbind. Each field is looked up with
 * findRequiredView and then cast to its declared type with castView. The quoted field description
 * only feeds the error that ButterKnife raises when a view is absent or has the wrong type.
 */
package com.quavelio.view.mine;

import android.view.View;

import com.quavelio.R;

public class FarmStayRefundUI$$ViewBinder<T extends com.quavelio.view.mine.FarmStayRefundUI> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        // Reused as a scratch holder for each lookup before its cast into the target field.
        View view;
        view = finder.findRequiredView(source, R.id.product_img_iv, "field 'productImgIv'");
        target.productImgIv = finder.castView(view, R.id.product_img_iv, "field 'productImgIv'");
        view = finder.findRequiredView(source, R.id.product_name_tv, "field 'productNameTv'");
        target.productNameTv = finder.castView(view, R.id.product_name_tv, "field 'productNameTv'");
        view = finder.findRequiredView(source, R.id.product_num_tv, "field 'productNumTv'");
        target.productNumTv = finder.castView(view, R.id.product_num_tv, "field 'productNumTv'");
        view = finder.findRequiredView(source, R.id.order_details_total_money_tv, "field 'orderDetailsTotalMoneyTv'");
        target.orderDetailsTotalMoneyTv = finder.castView(view, R.id.order_details_total_money_tv, "field 'orderDetailsTotalMoneyTv'");
        view = finder.findRequiredView(source, R.id.refund_reason_et, "field 'refundReasonEt'");
        target.refundReasonEt = finder.castView(view, R.id.refund_reason_et, "field 'refundReasonEt'");
        view = finder.findRequiredView(source, R.id.refund_bt, "field 'refundBt'");
        target.refundBt = finder.castView(view, R.id.refund_bt, "field 'refundBt'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every bound field drops the screen's references to its views.
        target.productImgIv = null;
        target.productNameTv = null;
        target.productNumTv = null;
        target.orderDetailsTotalMoneyTv = null;
        target.refundReasonEt = null;
        target.refundBt = null;
    }
}
