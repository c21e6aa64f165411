/*
 * Holds the order number, time, total, the container for sub-order lines and the refund button of
 * one refund row. The views are filled from annotated ids when the holder is built.
 */
package com.quavelio.adapter.mine.refund;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quavelio.R;

/**
 * 夺宝订单-退款申请订单控件落地类
 */
public class TreasureRefundHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.order_num_tv)
    TextView orderNumTv;
    @Bind(R.id.order_time_tv)
    TextView orderTimeTv;
    @Bind(R.id.img_container_layout)
    LinearLayout imgContainerLayout;
    @Bind(R.id.apply_for_refund_bt)
    TextView appForRefundBt;
    @Bind(R.id.treasure_order_total_money_tv)
    TextView treasureOrderTotalMoneyTv;
    public TreasureRefundHolder(View itemView) {
        super(itemView);
        // Binding in the constructor means every field is set before the adapter's
        // onBindViewHolder reads it.
        ButterKnife.bind(this, itemView);
    }
}
