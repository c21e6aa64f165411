/*
 * Looks up the views of a goods row and relabels the row's refund button as the comment button,
 * which GoodsWaitToCommentAdapter listens to.
 */
package com.quavelio.adapter.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavelio.R;

/**
 * 待评论商品适配器holder
 */
public class GoosWaitToCommentHolder extends RecyclerView.ViewHolder  {
    public ImageView goods_iv;
    public TextView goods_name_tv;
    public TextView single_price_tv;
    public TextView comment_tv;

    public GoosWaitToCommentHolder(View itemView) {
        super(itemView);
        goods_iv = (ImageView) itemView.findViewById(R.id.account_goods_iv);
        goods_name_tv = (TextView) itemView.findViewById(R.id.goods_name_tv);
        single_price_tv = (TextView) itemView.findViewById(R.id.single_price_tv);
        // The view keeps its refund id, so clicks are matched on R.id.apply_for_refund_tv.
        comment_tv = (TextView) itemView.findViewById(R.id.apply_for_refund_tv);
        comment_tv.setText("评论");
    }


}
