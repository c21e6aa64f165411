/*
 * Caches the image and five text views of one entrance-ticket order row, found by id once per
 * holder so EntranceOrderFragmentAdapter can rebind them quickly.
 */
package com.quavelio.adapter.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavelio.R;

/**
 * @<strong>功能描述</strong>: 门票ViewHolder
 */
public class EntranceOrderHolder extends RecyclerView.ViewHolder {
    public ImageView entrance_iv;
    public TextView entrance_title_tv,entrance_price_tv,entrance_time_tv,pay_tv,cancle_order_tv;

    public EntranceOrderHolder(View itemView) {
        super(itemView);
        entrance_iv = (ImageView) itemView.findViewById(R.id.entrance_iv);
        entrance_title_tv = (TextView)itemView.findViewById(R.id.entrance_title_tv);
        entrance_price_tv = (TextView)itemView.findViewById(R.id.entrance_price_tv);
        entrance_time_tv = (TextView)itemView.findViewById(R.id.entrance_time_tv);
        // The two button ids looked up here, entrance_cancle_order_tv and entrance_pay_tv, are the
        // ids the adapter's onClick switches on, so renaming either breaks that dispatch.
        cancle_order_tv = (TextView)itemView.findViewById(R.id.entrance_cancle_order_tv);
        pay_tv = (TextView)itemView.findViewById(R.id.entrance_pay_tv);
    }
}
