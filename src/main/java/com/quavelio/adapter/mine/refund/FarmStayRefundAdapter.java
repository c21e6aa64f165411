/*
 * RecyclerView adapter for farm-stay refund orders. Each row shows the image, name, quantity,
 * amount, order number and time, plus either an apply button or a status label chosen from
 * orderStatus. The adapter is itself the click listener for every row's apply button. On a click
 * it takes the position tagged at bind time, looks up that order, and opens FarmStayRefundUI
 * through MiddleManager with the order in a Bundle. Like the other refund adapters, the
 * constructor clears the caller's list and keeps it, so it starts empty.
 */
package com.quavelio.adapter.mine.refund;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.quavelio.R;
import com.quavelio.entity.mine.AgriRefundBean;
import com.quavelio.global.ImageLoaderOptions;
import com.quavelio.view.manager.MiddleManager;
import com.quavelio.view.mine.FarmStayRefundUI;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 农家乐退款订单
 */
public class FarmStayRefundAdapter extends RecyclerView.Adapter<FramStayRefundHolder> implements View.OnClickListener {

    private List<AgriRefundBean> orderBeanList;
    private Context context;

    public FarmStayRefundAdapter(List<AgriRefundBean> orderBeans, Context context) {
        // Empties the caller's list, which stays shared with this adapter, so rows appear only as
        // the caller adds to it.
        if (orderBeans != null) {
            orderBeans.clear();
        }
        this.orderBeanList = orderBeans;
        this.context = context;
    }


    @Override
    public FramStayRefundHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Margins are in pixels, giving 10 px space above and below each row.
        params.setMargins(0, 10, 0, 10);
        View view = View.inflate(context, R.layout.farm_stay_refund_item, null);
        // Layout params are set by hand because inflating with a null parent drops those from the
        // row XML.
        view.setLayoutParams(params);
        return new FramStayRefundHolder(view);
    }

    @Override
    public void onBindViewHolder(final FramStayRefundHolder holder, int position) {
        AgriRefundBean agriRefundBean = orderBeanList.get(position);

        // The image is loaded asynchronously by the universal image loader into the row's
        // ImageView with the shared normal options.
        ImageLoader.getInstance().displayImage("" + agriRefundBean.getListImg(), holder.framStayOrderIv, ImageLoaderOptions.normal_options);
        holder.framStayNameTv.setText(agriRefundBean.getAgriName());
        holder.framStayNumTv.setText("数量：" + agriRefundBean.getTotalNum());
        holder.orderTotalMoneyTv.setText("¥ " + agriRefundBean.getOrderMoney() + "元");
        holder.orderNumTv.setText("订单号：" + agriRefundBean.getOrderNO());
        holder.orderTimeTv.setText(agriRefundBean.getOrderTime());

        // Every row's button shares this adapter as listener, and the tag set next tells onClick
        // which order was tapped.
        holder.applyForRefundBt.setOnClickListener(this);
        holder.applyForRefundBt.setTag(position);
        // The button is hidden on every bind because holders are recycled, so only a row whose
        // order status is "2" shows it again.
        holder.applyForRefundBt.setVisibility(View.GONE);
        String orderStatus = agriRefundBean.getOrderStatus();
        // Status codes pick the row's look: "2" shows the apply button and hides the label, while
        // "4", "8" and "9" show the label with fixed text, e.g. "9" shows 退款完成.
        if ("2".equals(orderStatus)) {
            holder.applyForRefundBt.setVisibility(View.VISIBLE);
            holder.farmStayRefundStatusTv.setVisibility(View.GONE);
        } else if ("4".equals(orderStatus)) {
            holder.farmStayRefundStatusTv.setVisibility(View.VISIBLE);
            holder.farmStayRefundStatusTv.setText("退款申请中");
        } else if ("8".equals(orderStatus)) {
            holder.farmStayRefundStatusTv.setVisibility(View.VISIBLE);
            holder.farmStayRefundStatusTv.setText("驳回退款");
        } else if ("9".equals(orderStatus)) {
            holder.farmStayRefundStatusTv.setVisibility(View.VISIBLE);
            holder.farmStayRefundStatusTv.setText("退款完成");
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return orderBeanList == null ? 0 : orderBeanList.size();
    }

    @Override
    public void onClick(View v) {
        // The position from the last bind, used as an index into orderBeanList.
        int position = (int) v.getTag();
        // Only the apply button's id is handled, and clicks from any other view do nothing.
        switch (v.getId()) {
            case R.id.apply_for_refund_bt://点击进入退款界面
                Bundle bundle = new Bundle();
                AgriRefundBean agriRefundBean = orderBeanList.get(position);
                // The whole order is passed as a Serializable under the key "agriRefundBean", and
                // the receiving screen must read it back with that same key.
                bundle.putSerializable("agriRefundBean",agriRefundBean);
                // MiddleManager switches the shown UI to FarmStayRefundUI and hands it the bundle.
                MiddleManager.getInstance().changeUI(FarmStayRefundUI.class, bundle);
                break;
        }
    }

}
