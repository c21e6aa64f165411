/*
 * Holds the views of one completed-order row, looked up by id once when the holder is created, so
 * CommonCompletedFragmentAdapter can fill them on each bind without searching the layout again.
 */
package com.quavelio.adapter.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.quavelio.R;

/**
 * @<strong>功能描述</strong>: 完成订单ViewHolder
 */
public class CommonCompletedHolder extends RecyclerView.ViewHolder {
    public ImageView completed_order_iv;
    public TextView name_tv,desc_tv,price_tv,comment_content_tv;
    /**
     * The adapter sets this to five stars and gives it the parsed comment score.
     */
    public RatingBar comment_star;

    public CommonCompletedHolder(View itemView) {
        super(itemView);
        completed_order_iv = (ImageView)itemView.findViewById(R.id.completed_order_iv);
        name_tv = (TextView) itemView.findViewById(R.id.name_tv);
        desc_tv = (TextView) itemView.findViewById(R.id.desc_tv);
        price_tv = (TextView) itemView.findViewById(R.id.price_tv);
        comment_content_tv = (TextView) itemView.findViewById(R.id.comment_content_tv);
        comment_star = (RatingBar) itemView.findViewById(R.id.comment_star);
    }
}
