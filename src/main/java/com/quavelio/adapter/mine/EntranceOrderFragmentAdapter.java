/*
 * Shows entrance-ticket orders as rows whose buttons depend on the order status, and carries out
 * cancel, pay, refund and review actions from them. Binding fills each row, makes the adapter the
 * click listener of both buttons and tags each button with its holder. onClick reads that tag back
 * to find the order, then branches on the button id and the status. Cancel and refund first ask
 * for confirmation in a dialog, then send a network request; on success the order is removed from
 * the shared list. Payment and refund also reach into the screen MiddleManager currently shows,
 * which must be a CommonOrderUI.
 */
package com.quavelio.adapter.mine;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.quavelio.R;
import com.quavelio.constant.NetConstant;
import com.quavelio.entity.mine.OrderBean;
import com.quavelio.entity.result.CommonResult;
import com.quavelio.entity.shoppingcart.OrderInfo;
import com.quavelio.global.GlobalParams;
import com.quavelio.global.ImageLoaderOptions;
import com.quavelio.listener.PayListener;
import com.quavelio.utils.EncodeUtil;
import com.quavelio.utils.PayUtils;
import com.quavelio.utils.net.OkHttpUtil;
import com.quavelio.view.manager.MiddleManager;
import com.quavelio.view.manager.OnItemClickLitener;
import com.quavelio.view.manager.PromptManager;
import com.quavelio.view.mine.CommonOrderUI;
import com.quavelio.view.mine.StarCommentUI;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * @<strong>功能描述</strong>: 待支付.待出行适配器
 */
public class EntranceOrderFragmentAdapter extends RecyclerView.Adapter<EntranceOrderHolder> implements View.OnClickListener{

    /**
     * Stored by reference from the caller. Rows are removed from it in place after a successful
     * cancel, refund or payment.
     */
    private List<OrderBean> orderBeanList;
    private Context context;
    private OnItemClickLitener mOnItemClickLitener;

    public EntranceOrderFragmentAdapter(List<OrderBean> orderBeanList, Context mContext){
        this.orderBeanList = orderBeanList;
        this.context = mContext;
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener){
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public EntranceOrderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0,10,0,10);
        // Inflated with a null parent, so full width, wrapped height and 10-pixel vertical margins
        // are applied through params here.
        View view = View.inflate(context, R.layout.entrance_not_pay_item,null);
        view.setLayoutParams(params);
        return new EntranceOrderHolder(view);
    }

    @Override
    public void onBindViewHolder(final EntranceOrderHolder holder, final int position) {
        final OrderBean orderBean = orderBeanList.get(position);
        String orderStatus = orderBean.getOrderStatus();
        String listImg = orderBean.getListImg();
        if(listImg != null){
            ImageLoader.getInstance().displayImage(""+listImg,holder.entrance_iv, ImageLoaderOptions.normal_options);
        }
        holder.entrance_title_tv.setText(orderBean.getTicketName());
        holder.entrance_price_tv.setText("¥"+orderBean.getOrderMoney()+"元");
        holder.entrance_time_tv.setText(orderBean.getProductEffect());

        holder.cancle_order_tv.setOnClickListener(this);
        // The holder is stored as each button's tag, so the single onClick can find which row was
        // tapped.
        holder.cancle_order_tv.setTag(holder);
        holder.pay_tv.setOnClickListener(this);
        holder.pay_tv.setTag(holder);
        // Both buttons are first set visible with their default texts, because holders are
        // recycled and a previous row may have hidden or relabelled them.
        holder.pay_tv.setVisibility(View.VISIBLE);
        holder.pay_tv.setText("去付款");
        holder.cancle_order_tv.setVisibility(View.VISIBLE);
        holder.cancle_order_tv.setText("取消订单");
        if("1".equals(orderStatus)){//待支付
        }else if("2".equals(orderStatus)){//已支付
            // A paid order hides the pay button and turns the cancel button into a non-clickable
            // "已付款" label.
            holder.pay_tv.setVisibility(View.GONE);
            holder.cancle_order_tv.setText("已付款");
            holder.cancle_order_tv.setClickable(false);//不可点击
        }else if("3".equals(orderStatus)){//已出行
            // A travelled order reuses the pay button as the review entry and hides cancel.
            holder.pay_tv.setText("去评价");
            holder.cancle_order_tv.setVisibility(View.GONE);
        }else if("7".equals(orderStatus)){//已退款
        }
        if(mOnItemClickLitener != null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the adapter position minus one, so adapter position 3 is reported as
                    // 2.
                    mOnItemClickLitener.onItemClick(holder.itemView,holder.getAdapterPosition()-1);
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        EntranceOrderHolder holder = (EntranceOrderHolder)v.getTag();
        // The list index is the holder's layout position minus one, so a row at layout position 4
        // reads orderBeanList.get(3).
        final int layoutPosition = holder.getLayoutPosition()-1;
        final OrderBean orderBean = orderBeanList.get(layoutPosition);
        String orderStatus = orderBean.getOrderStatus();
        switch (v.getId()){
            case R.id.entrance_cancle_order_tv:
                //取消订单
                showCancleOrderDialog(layoutPosition, orderBean);

                break;
            case R.id.entrance_pay_tv:
                if("1".equals(orderStatus)){//确认支付
                    // Starts payment for the order number through PayUtils under
                    // NetConstant.LINE_PAY; only the success callback changes anything here.
                    PayUtils.getOrderInfo(NetConstant.LINE_PAY,
                            orderBean.getOrderNO(),context, new PayListener() {
                                @Override
                                public void onPaySuccess() {
                                    //支付成功后，已经支付的订单从列表中删除，刷新自己的订单页面列表
                                    int index = orderBeanList.indexOf(orderBean);
                                    // The order is found again by indexOf rather than
                                    // layoutPosition, since rows may have moved or been removed
                                    // while payment was in progress. An index of -1 means it is
                                    // already gone.
                                    if(index >= 0){
                                        orderBeanList.remove(index);
                                        notifyItemRemoved(index);
                                    }
                                    // Assumes the screen on display is a CommonOrderUI; any other
                                    // screen makes this cast throw ClassCastException.
                                    CommonOrderUI currentUI = (CommonOrderUI)MiddleManager.getInstance().currentUI;
                                    currentUI.refreshData();
                                }

                                @Override
                                public void onPayConfirm() {

                                }

                                @Override
                                public void onPayFailed() {

                                }
                            });
                }else if("2".equals(orderStatus)){//退款
                    showRefundDialog(layoutPosition, orderBean);
                }else if("3".equals(orderStatus)){//去评价
                    Bundle bundle = new Bundle();
                    // The order goes into the bundle under the "orderBean" key for StarCommentUI,
                    // which changeUI then shows.
                    bundle.putSerializable("orderBean", orderBean);
                    MiddleManager.getInstance().changeUI(StarCommentUI.class,bundle);
                }else if("7".equals(orderStatus)){//重新购买

                }
                break;
        }
    }

    /**
     * 显示取消订单的对话框
     */
    private void showCancleOrderDialog(final int layoutPosition, final OrderBean orderBean) {
        new AlertDialog.Builder(context).setMessage("是否取消该订单").setPositiveButton("确定",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Runs only when the positive button is pressed; the negative button just closes
                // the dialog.
                requestCancleOrder(layoutPosition, orderBean);
            }
        }).setNegativeButton("取消",null).show();
    }

    /**
     * 显示退款的对话框
     */
    private void showRefundDialog(final int layoutPosition, final OrderBean orderBean) {
        new AlertDialog.Builder(context).setMessage("确定要退款吗？").setPositiveButton("确定",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                requestRefund(layoutPosition,orderBean);
            }
        }).setNegativeButton("取消",null).show();
    }

    /**
     * 请求取消订单的网络请求
     */
    private void requestCancleOrder(final int layoutPosition, final OrderBean orderBean) {
        //取消订单
        Map<String,String> orderParams = new HashMap<>();
        orderParams.put("userName",GlobalParams.USERNAME);
        orderParams.put("userToken",GlobalParams.USERTOKEN);
        orderParams.put("orderID",orderBean.getOrderID());
        // The app key is put under "signature" first, so sortAssembly builds the signature from a
        // map that includes it. That entry is then overwritten with the result, so the request
        // carries the computed signature in place of the key.
        orderParams.put("signature",GlobalParams.APPKEY);
        String signature = EncodeUtil.sortAssembly(orderParams);
        orderParams.put("signature",signature);
        OkHttpUtil.doPostParams(NetConstant.ENTRANCE_TICKET_CANCLE_ORDER_URL, orderParams, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                Type type = new TypeToken<CommonResult<OrderBean>>(){}.getType();
                CommonResult<OrderBean> commonResult = new Gson().fromJson(response,type);
                // Code 0 means success, and the order is removed by identity lookup because the
                // position passed in may be stale by the time the response arrives. Any other code
                // shows the server message as a toast.
                if(commonResult.getCode() == 0){
                    int index = orderBeanList.indexOf(orderBean);
                    if(index >= 0){
                        orderBeanList.remove(index);
                        notifyItemRemoved(index);
                    }
                }else {
                    PromptManager.showToast(context,commonResult.getMsg());
                }
            }
        });
    }

    /**
     * 请求退款的网络请求
     */
    private void requestRefund(final int layoutPosition, final OrderBean orderBean) {
        // Sends the order number as the "orderId" parameter.
        OkHttpUtil.doGetParams(NetConstant.LINE_REFUND, "orderId",
                orderBean.getOrderNO(), new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        PromptManager.showToast(context,"退款失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Type type = new TypeToken<CommonResult<OrderInfo>>(){}.getType();
                        CommonResult<OrderInfo> commonResult = new Gson().fromJson(response,type);
                        if(commonResult.getCode() == 0){
                            int index = orderBeanList.indexOf(orderBean);
                            if(index >= 0){
                                orderBeanList.remove(index);
                                notifyItemRemoved(index);
                            }
                            // Once the last order has been refunded and removed, the current
                            // screen, assumed to be a CommonOrderUI, switches to its empty view.
                            if(orderBeanList.size() == 0){
                                CommonOrderUI commonOrderUI = (CommonOrderUI)MiddleManager.getInstance().currentUI;
                                commonOrderUI.showEmptyView();
                            }
                        }
                    }
                });
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return orderBeanList == null ? 0 : orderBeanList.size();
    }
}
