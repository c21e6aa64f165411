/*
 * RecyclerView adapter that lists entrance-ticket orders in the shared refund row layout through
 * LeisureRefundHolder. The constructor empties the list it is given and keeps that same list
 * object, so rows appear only after the caller adds orders to it and notifies the adapter. Each
 * bind fills the image, ticket name, amount and getProductEffect text. A listener set with
 * setOnItemClickLitener receives row clicks.
 */
package com.quavelio.adapter.mine.refund;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.quavelio.R;
import com.quavelio.entity.mine.OrderBean;
import com.quavelio.global.ImageLoaderOptions;
import com.quavelio.view.manager.OnItemClickLitener;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 门票退款订单
 */
public class EntranceTicketRefundAdapter extends RecyclerView.Adapter<LeisureRefundHolder> {

    private List<OrderBean> orderBeanList;
    private OnItemClickLitener mOnItemClickLitener;
    private Context context;

    public EntranceTicketRefundAdapter(List<OrderBean> orderBeans, Context context) {
        if (orderBeans != null) {
            // The caller's own list is cleared here, and the adapter shares that same list rather
            // than copying it.
            orderBeans.clear();
        }
        this.orderBeanList = orderBeans;
        this.context = context;
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public LeisureRefundHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // setMargins takes pixels, so rows are spaced 10 px above and below whatever the screen
        // density.
        params.setMargins(0, 10, 0, 10);
        View view = View.inflate(context, R.layout.mine_line_refund_item, null);
        // View.inflate with a null parent drops the root's layout params from XML, so the width,
        // height and margins are set here explicitly.
        view.setLayoutParams(params);
        return new LeisureRefundHolder(view);
    }

    @Override
    public void onBindViewHolder(final LeisureRefundHolder holder, int position) {
        OrderBean orderBean = orderBeanList.get(position);
        String listImg = orderBean.getListImg();
        // When the order has no image URL, no image load is started for this row.
        if (listImg != null) {
            ImageLoader.getInstance().displayImage("" + listImg, holder.travel_iv, ImageLoaderOptions.normal_options);
        }
        holder.travel_title_tv.setText(orderBean.getTicketName());
        holder.travel_price_tv.setText("¥"+orderBean.getOrderMoney()+"元");
        holder.travel_time_tv.setText(orderBean.getProductEffect());
        // The listener is attached only at bind time, so it must be set before rows are bound, or
        // those rows get no click handler.
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens, not when the row is bound, so
                    // it matches the row's current place even after items move.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return orderBeanList == null ? 0 : orderBeanList.size();
    }
}
