/*
 * RecyclerView adapter that lists line orders in the shared refund row layout through
 * LeisureRefundHolder. It matches the entrance-ticket adapter except that the row title is the
 * sub-line name. The constructor empties the given list and keeps it, so rows appear only after
 * the caller fills that list and notifies the adapter. A listener set before binding receives row
 * clicks with the current position.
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
 * 线路退款订单
 */
public class LineRefundAdapter extends RecyclerView.Adapter<LeisureRefundHolder> {

    private List<OrderBean> orderBeanList;
    private OnItemClickLitener mOnItemClickLitener;
    private Context context;

    public LineRefundAdapter(List<OrderBean> orderBeans, Context context) {
        if (orderBeans != null) {
            // Clears the caller's list, and the adapter keeps a reference to that same list
            // instead of a copy.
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
        // Margins are pixels, so each row is spaced 10 px top and bottom.
        params.setMargins(0, 10, 0, 10);
        View view = View.inflate(context, R.layout.mine_line_refund_item, null);
        // Inflating with a null parent drops the XML root params, which is why full-width,
        // wrap-height params are applied here.
        view.setLayoutParams(params);
        return new LeisureRefundHolder(view);
    }

    @Override
    public void onBindViewHolder(final LeisureRefundHolder holder, int position) {
        OrderBean orderBean = orderBeanList.get(position);
        String listImg = orderBean.getListImg();
        // No image load is started when the order has no image URL.
        if (listImg != null) {
            ImageLoader.getInstance().displayImage("" + listImg, holder.travel_iv, ImageLoaderOptions.normal_options);
        }
        // The title comes from the sub-line name, where the entrance-ticket adapter uses the
        // ticket name.
        holder.travel_title_tv.setText(orderBean.getSubLineName());
        holder.travel_price_tv.setText("¥"+orderBean.getOrderMoney()+"元");
        holder.travel_time_tv.setText(orderBean.getProductEffect());
        // The click handler is attached at bind time only when a listener is already set, so
        // setOnItemClickLitener must come before binding.
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition is read at click time, so the reported index follows the
                    // row even after items shift.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return orderBeanList == null ? 0 : orderBeanList.size();
    }
}
