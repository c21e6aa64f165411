/*
 * Holds the eight views of one farm-stay refund row and binds them through ButterKnife in the
 * constructor, so FarmStayRefundAdapter can fill them straight away.
 */
package com.quavelio.adapter.mine.refund;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quavelio.R;

public class FramStayRefundHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.fram_stay_order_iv)
    ImageView framStayOrderIv;
    @Bind(R.id.fram_stay_name_tv)
    TextView framStayNameTv;
    @Bind(R.id.fram_stay_num_tv)
    TextView framStayNumTv;
    @Bind(R.id.order_total_money_tv)
    TextView orderTotalMoneyTv;
    /**
     * Declared as a TextView, so the layout's view with this id must be a TextView or a subclass.
     */
    @Bind(R.id.apply_for_refund_bt)
    TextView applyForRefundBt;
    @Bind(R.id.farm_stay_refund_status_tv)
    TextView farmStayRefundStatusTv;
    @Bind(R.id.order_num_tv)
    TextView orderNumTv;
    @Bind(R.id.order_time_tv)
    TextView orderTimeTv;

    public FramStayRefundHolder(View itemView) {
        super(itemView);
        // Binding in the constructor means every field is set before the adapter's first
        // onBindViewHolder reads it.
        ButterKnife.bind(this, itemView);
    }

}
