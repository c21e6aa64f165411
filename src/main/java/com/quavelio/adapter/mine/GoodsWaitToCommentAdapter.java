/*
 * Lists the goods of one order that still wait for a rating and lets the user open the rating
 * screen for one item. Rows reuse the goods order detail layout, and GoosWaitToCommentHolder turns
 * its refund button into the comment button. Tapping that button passes the item and the order's
 * ID to StarCommentUI through MiddleManager.
 */
package com.quavelio.adapter.mine;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.quavelio.MainApplication;
import com.quavelio.R;
import com.quavelio.entity.home.GoodsDetailsBean;
import com.quavelio.entity.mine.OrderDetailsBean;
import com.quavelio.global.ImageLoaderOptions;
import com.quavelio.view.manager.MiddleManager;
import com.quavelio.view.mine.StarCommentUI;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 待评论的商品适配器
 */
public class GoodsWaitToCommentAdapter extends RecyclerView.Adapter<GoosWaitToCommentHolder>
        implements View.OnClickListener{
    private Context context;
    private List<GoodsDetailsBean> goodsInforList;
    /**
     * Kept for its order ID, which is sent along with each item passed to the rating screen.
     */
    private OrderDetailsBean detailsBean;

    public GoodsWaitToCommentAdapter(Context context, OrderDetailsBean detailsBean) {
        this.context = context;
        this.detailsBean = detailsBean;
        // With a null order the goods list stays null and getItemCount reports no rows.
        if (detailsBean != null) {
            this.goodsInforList = detailsBean.getGoodsInforList();
        }
    }

    @Override
    public GoosWaitToCommentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = View.inflate(MainApplication.context, R.layout.goods_order_details_item, null);
        return new GoosWaitToCommentHolder(rootView);
    }

    @Override
    public void onBindViewHolder(GoosWaitToCommentHolder holder, int position) {
        GoodsDetailsBean goodsDetailsBean = goodsInforList.get(position);
        holder.goods_name_tv.setText(goodsDetailsBean.getGoodsName());
        // A leading zero is added the same way as in GoodsOrderDetailsHolder, so ".5" with
        // quantity 2 shows as ¥0.5×2.
        if (goodsDetailsBean.getSalePrice().startsWith(".")) {
            holder.single_price_tv.setText("¥0" + goodsDetailsBean.getSalePrice() + "×" + goodsDetailsBean.getGoodsQty());
        } else {
            holder.single_price_tv.setText("¥" + goodsDetailsBean.getSalePrice() + "×" + goodsDetailsBean.getGoodsQty());
        }

        ImageLoader.getInstance().displayImage(goodsDetailsBean.getListImg(),
                holder.goods_iv, ImageLoaderOptions.normal_options);
        // The holder is stored as the tag so the shared onClick can find which row was tapped.
        holder.comment_tv.setOnClickListener(this);
        holder.comment_tv.setTag(holder);
    }

    @Override
    public int getItemCount() {
        return goodsInforList == null ? 0 : goodsInforList.size();
    }

    @Override
    public void onClick(View v) {
        GoosWaitToCommentHolder holder = (GoosWaitToCommentHolder) v.getTag();
        // This list has no header row, so the layout position is used directly as the list index.
        int layoutPosition = holder.getLayoutPosition();
        GoodsDetailsBean goodsDetailsBean = goodsInforList.get(layoutPosition);
        switch (v.getId()) {
            // The comment button is the layout's refund view, so taps on it arrive with this id.
            case R.id.apply_for_refund_tv:
                Bundle bundle = new Bundle();
                bundle.putSerializable("goodsDetailsBean", goodsDetailsBean);
                bundle.putString("orderID", detailsBean.getOrderID());
                MiddleManager.getInstance().changeUI(StarCommentUI.class, bundle);
                break;
        }
    }
}
