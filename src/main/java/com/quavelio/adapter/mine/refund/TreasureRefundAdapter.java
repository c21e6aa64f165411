/*
 * Shows paid orders, each row listing one line per sub-order with its image, name, quantity, price
 * and refund-status label. The apply-for-refund button appears when at least one sub-order has
 * status "12". Tapping it collects only those sub-orders and opens the refund details screen with
 * them. Each bind rebuilds the sub-order lines from scratch because holders are recycled.
 */
package com.quavelio.adapter.mine.refund;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavelio.R;
import com.quavelio.entity.home.XjTreasurePayedOrder;
import com.quavelio.global.ImageLoaderOptions;
import com.quavelio.view.manager.MiddleManager;
import com.quavelio.view.mine.TreasureRefundDetailsUI;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 夺宝订单-退款订单Fragment数据适配器
 */
public class TreasureRefundAdapter extends RecyclerView.Adapter<TreasureRefundHolder> implements View.OnClickListener {

    private Context context;
    /**
     * Held by reference from the caller, not copied.
     */
    private List<XjTreasurePayedOrder> orderBeanList;


    public TreasureRefundAdapter(List<XjTreasurePayedOrder> orderBeanList, Context context) {
        this.orderBeanList = orderBeanList;
        this.context = context;
    }

    @Override
    public TreasureRefundHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The row is inflated without a parent, so width, height and 10-pixel vertical margins are
        // set here.
        params.setMargins(0,10,0,10);
        View view= View.inflate(context, R.layout.treasure_refund_item,null);
        view.setLayoutParams(params);
        TreasureRefundHolder treasureRefundHolder=new TreasureRefundHolder(view);
        return treasureRefundHolder;
    }

    @Override
    public void onBindViewHolder(TreasureRefundHolder holder, int position) {
        XjTreasurePayedOrder xjTreasurePayedOrder = orderBeanList.get(position);
        holder.orderNumTv.setText("订单号：" + xjTreasurePayedOrder.getOrderNO());
        holder.orderTimeTv.setText(xjTreasurePayedOrder.getOrderTime());
        holder.treasureOrderTotalMoneyTv.setText("总价：¥ " + xjTreasurePayedOrder.getOrderMoney() + "元");
        List<XjTreasurePayedOrder.OrderGoodsInforSubBean> orderGoodsInforSub = xjTreasurePayedOrder.getOrderGoodsInforSub();
        // Clearing first stops a recycled holder from keeping the sub-order lines of an earlier
        // order. Hiding the button first means it shows only if a sub-order below turns it back
        // on.
        holder.imgContainerLayout.removeAllViews();
        holder.appForRefundBt.setVisibility(View.GONE);
        // The sub-order list must not be null, or the loop throws. An empty list gives no lines
        // and keeps the button hidden.
        for (XjTreasurePayedOrder.OrderGoodsInforSubBean orderGoodsInforSubBean : orderGoodsInforSub) {
            View view = View.inflate(context, R.layout.treasure_refund_img_item, null);
            holder.imgContainerLayout.addView(view);
            ImageView treasure_order_iv = (ImageView) view.findViewById(R.id.treasure_order_iv);
            //请求网络获取图片
            ImageLoader.getInstance().displayImage(""+orderGoodsInforSubBean.getGoodsImg(), treasure_order_iv, ImageLoaderOptions.normal_options);
            TextView treasure_name_tv = (TextView) view.findViewById(R.id.treasure_name_tv);
            TextView treasure_num_tv = (TextView) view.findViewById(R.id.treasure_num_tv);
            TextView order_total_money_tv = (TextView) view.findViewById(R.id.order_total_money_tv);
            TextView treasure_refund_status_tv = (TextView) view.findViewById(R.id.treasure_refund_status_tv);

            treasure_name_tv.setText(orderGoodsInforSubBean.getGoodsName());
            treasure_num_tv.setText("数量：" + orderGoodsInforSubBean.getGoodsQty());
            order_total_money_tv.setText("¥ " + orderGoodsInforSubBean.getGoodsPrice() + "元");

            String orderStatus = orderGoodsInforSubBean.getOrderStatus();

            // Status "12" shows the row's button and hides this line's label, while 4, 5, 6 and 8
            // show their refund text. Any other status leaves the label as inflated.
            if ("12".equals(orderStatus)) {
                holder.appForRefundBt.setVisibility(View.VISIBLE);
                treasure_refund_status_tv.setVisibility(View.GONE);
            } else if ("4".equals(orderStatus)) {
                treasure_refund_status_tv.setVisibility(View.VISIBLE);
                treasure_refund_status_tv.setText("退款申请中");
            } else if ("5".equals(orderStatus)) {
                treasure_refund_status_tv.setVisibility(View.VISIBLE);
                treasure_refund_status_tv.setText("已同意退款");
            } else if ("6".equals(orderStatus)) {
                treasure_refund_status_tv.setVisibility(View.VISIBLE);
                treasure_refund_status_tv.setText("已驳回退款");
            } else if ("8".equals(orderStatus)) {
                treasure_refund_status_tv.setVisibility(View.VISIBLE);
                treasure_refund_status_tv.setText("退款完成");
            }
        }
        // The listener and tag are set even when the button stays hidden.
        holder.appForRefundBt.setOnClickListener(this);
        holder.appForRefundBt.setTag(holder);
    }

    @Override
    public void onClick(View v) {
        TreasureRefundHolder holder= (TreasureRefundHolder) v.getTag();
        // The list index is one less than the holder's layout position, so layout position 3 reads
        // list entry 2.
        int layoutPosition = holder.getLayoutPosition()-1;
        switch (v.getId()){
            case R.id.apply_for_refund_bt://申请退款
                Bundle bundle=new Bundle();
                XjTreasurePayedOrder xjTreasurePayedOrder = orderBeanList.get(layoutPosition);
                //只传递可申请退款的子订单
                ArrayList<XjTreasurePayedOrder.OrderGoodsInforSubBean> subOrderList =new ArrayList<>();
                // Keeps only sub-orders with status "12", the same rule that shows the button. For
                // statuses 12, 4 and 12, two entries are passed on.
                for (int i=0;i<xjTreasurePayedOrder.getOrderGoodsInforSub().size();i++){
                    XjTreasurePayedOrder.OrderGoodsInforSubBean subBean = xjTreasurePayedOrder.getOrderGoodsInforSub().get(i);
                    if("12".equals(subBean.getOrderStatus())){
                        subOrderList.add(subBean);
                    }
                }
                // ArrayList is Serializable, so the filtered list goes into the bundle whole under
                // "subOrder".
                bundle.putSerializable("subOrder", subOrderList);
                MiddleManager.getInstance().changeUI(TreasureRefundDetailsUI.class, bundle);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return orderBeanList == null ? 0 : orderBeanList.size();
    }

}
