/*
 * Caches the views of one leisure-travel order row so FarmStayOrderFragmentAdapter can fill them
 * and find the row again from a button's tag.
 */
package com.quavelio.adapter.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavelio.R;

/**
 * 休闲旅游订单holder
 */
public class LeisureOrderHolder extends RecyclerView.ViewHolder  {

    public ImageView travel_iv;
    public TextView travel_title_tv;
    public TextView travel_price_tv;
    public TextView travel_time_tv;
    public TextView cancle_order_tv;
    public TextView pay_tv;
    public TextView refund_tv;
    public TextView comment_tv;

    public LeisureOrderHolder(View itemView) {
        super(itemView);
        travel_iv = (ImageView) itemView.findViewById(R.id.travel_iv);
        travel_title_tv = (TextView) itemView.findViewById(R.id.travel_title_tv);
        travel_price_tv = (TextView) itemView.findViewById(R.id.travel_price_tv);
        travel_time_tv = (TextView) itemView.findViewById(R.id.travel_time_tv);
        // Cancel and pay are the two action buttons; the adapter changes their labels and
        // visibility for each order status.
        cancle_order_tv = (TextView) itemView.findViewById(R.id.cancle_order_tv);
        pay_tv = (TextView) itemView.findViewById(R.id.pay_tv);
        refund_tv = (TextView) itemView.findViewById(R.id.refund_tv);
        comment_tv = (TextView) itemView.findViewById(R.id.comment_tv);
    }
}
