/*
 * Caches the image and three text views of one refund list row. Both EntranceTicketRefundAdapter
 * and LineRefundAdapter use it.
 */
package com.quavelio.adapter.mine.refund;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavelio.R;

public class LeisureRefundHolder extends RecyclerView.ViewHolder {
    public ImageView travel_iv;
    public TextView travel_title_tv, travel_price_tv, travel_time_tv;

    public LeisureRefundHolder(View itemView) {
        super(itemView);
        // Each view is looked up once per holder so that later binds skip the search, and a field
        // is null if the layout lacks that id.
        travel_iv = (ImageView) itemView.findViewById(R.id.travel_iv);
        travel_title_tv = (TextView) itemView.findViewById(R.id.travel_title_tv);
        travel_price_tv = (TextView) itemView.findViewById(R.id.travel_price_tv);
        travel_time_tv = (TextView) itemView.findViewById(R.id.travel_time_tv);
    }
}
