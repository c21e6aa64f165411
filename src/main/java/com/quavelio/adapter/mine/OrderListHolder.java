/*
 * Holds the text views of one order row, found once when the row is made so that binding only
 * fills them in.
 */
package com.quavelio.adapter.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quavelio.R;

public class OrderListHolder extends RecyclerView.ViewHolder{
    public TextView order_time_tv,order_num_tv,pay_tv,cancle_order_tv,order_price_tv;
    /**
     * findViewById returns null for any ID absent from the given layout, leaving that field null.
     */
    public OrderListHolder(View itemView) {
        super(itemView);
        order_num_tv = (TextView) itemView.findViewById(R.id.order_num_tv);
        order_price_tv = (TextView) itemView.findViewById(R.id.order_price_tv);
        order_time_tv = (TextView) itemView.findViewById(R.id.order_time_tv);
        cancle_order_tv = (TextView) itemView.findViewById(R.id.cancle_order_tv);
        pay_tv = (TextView) itemView.findViewById(R.id.pay_tv);
    }
}
