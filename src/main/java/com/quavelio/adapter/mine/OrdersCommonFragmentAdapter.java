/*
 * Shows a list of orders in a RecyclerView and labels each row's two buttons from the order's
 * status code. onBindViewHolder fills a row and registers the adapter as click listener on both
 * buttons, with the holder as their tag. onClick reads that tag back to find the order, then
 * starts payment, opens a confirmation dialog for cancel, refund or receipt, or moves to the
 * comment screen. Cancel and receipt are signed POSTs and refund is a GET; each success removes
 * the order from the shared orderBeanList and notifies the removal. Payment success, and a refund
 * that empties the list, also act on the CommonOrderUI held by MiddleManager.
 */
package com.quavelio.adapter.mine;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.quavelio.R;
import com.quavelio.constant.NetConstant;
import com.quavelio.entity.mine.OrderBean;
import com.quavelio.entity.result.CommonResult;
import com.quavelio.entity.shoppingcart.OrderInfo;
import com.quavelio.global.GlobalParams;
import com.quavelio.listener.PayListener;
import com.quavelio.utils.EncodeUtil;
import com.quavelio.utils.PayUtils;
import com.quavelio.utils.net.OkHttpUtil;
import com.quavelio.view.manager.MiddleManager;
import com.quavelio.view.manager.OnItemClickLitener;
import com.quavelio.view.manager.PromptManager;
import com.quavelio.view.mine.CommonOrderUI;
import com.quavelio.view.mine.WaitToCommentGoodsOrderUI;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Implements View.OnClickListener so one instance handles both row buttons, telling them apart by
 * view id in onClick.
 */
public class OrdersCommonFragmentAdapter extends RecyclerView.Adapter<OrderListHolder> implements View.OnClickListener {
    /**
     * Same list object the caller passed in; successful requests remove rows from it in place, so
     * the caller's list shrinks too.
     */
    private List<OrderBean> orderBeanList;
    private Context context;


    public OrdersCommonFragmentAdapter(List<OrderBean> orderBeanList, Context context) {
        this.orderBeanList = orderBeanList;
        this.context = context;
    }

    private OnItemClickLitener mOnItemClickLitener;

    //创建监听
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        // Must be set before rows are bound, because onBindViewHolder only attaches the row click
        // handler when this listener is non-null.
        this.mOnItemClickLitener = mOnItemClickLitener;
    }


    @Override
    public OrderListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the layout's own params, so full-width, wrap-height
        // params with 10 px top and bottom margins are set here by hand.
        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 10, 0, 10);
        final View view = View.inflate(context, R.layout.treasure_not_pay_item, null);
        view.setLayoutParams(params);
        return new OrderListHolder(view);
    }

    //这个位置为onCreateViewHolder（）之后执行你的代码
    @Override
    public void onBindViewHolder(final OrderListHolder holder, final int position) {
        OrderBean orderBean = orderBeanList.get(position);
        //这里的状态用于判断按钮的改变内容
        final String orderStatus = orderBean.getOrderStatus();
        holder.order_num_tv.setText(orderBean.getOrderNO());
        // A zero is put in front of amounts that start with a dot, so ".5" shows as "¥0.5元".
        if(orderBean.getOrderMoney().startsWith(".")){
            holder.order_price_tv.setText("¥0" + orderBean.getOrderMoney() + "元");
        }else{
            holder.order_price_tv.setText("¥" + orderBean.getOrderMoney() + "元");
        }
        holder.order_time_tv.setText(orderBean.getOrderTime());
        // The holder is stored as the tag of both buttons so onClick can get the row back from the
        // clicked view.
        holder.cancle_order_tv.setOnClickListener(this);
        holder.cancle_order_tv.setTag(holder);
        holder.pay_tv.setOnClickListener(this);
        holder.pay_tv.setTag(holder);
        //根据orderStatus状态不同改变按钮内容
        holder.pay_tv.setVisibility(View.VISIBLE);
        // Both buttons are made visible again, and the cancel label is reset to "取消订单" (cancel
        // order), before the status branches, because a recycled holder may still show the
        // previous row's state.
        holder.cancle_order_tv.setVisibility(View.VISIBLE);
        holder.cancle_order_tv.setText("取消订单");
        // Status "14" hides cancel and labels pay "去评论" (go comment); "9" labels it "去付款" (go
        // pay); "3" "已完成" (completed); "11" "确认收货" (confirm receipt) with cancel hidden; "10"
        // hides pay and turns cancel into an unclickable "已付款" (paid). Any other status keeps the
        // reset state, and pay keeps whatever text it had before.
        if("14".equals(orderStatus)){
            holder.cancle_order_tv.setVisibility(View.INVISIBLE);
            holder.pay_tv.setText("去评论");
        }else if("9".equals(orderStatus)){
            holder.pay_tv.setText("去付款");
        }else if("3".equals(orderStatus)){
            holder.pay_tv.setText("已完成");
        }else if("11".equals(orderStatus)){
            holder.pay_tv.setText("确认收货");
            holder.cancle_order_tv.setVisibility(View.INVISIBLE);
        }else if("10".equals(orderStatus)){
            holder.pay_tv.setVisibility(View.GONE);
            holder.cancle_order_tv.setText("已付款");
            holder.cancle_order_tv.setClickable(false);
        }

        if (mOnItemClickLitener != null) {

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the adapter position minus one, so the row at adapter position 2 is
                    // reported as 1.
                    mOnItemClickLitener.onItemClick(holder.itemView, holder.getAdapterPosition() - 1);
                }
            });
        }


    }

    @Override
    public void onClick(View v) {
        // The tag is the holder stored in onBindViewHolder, so v must be one of the two row
        // buttons.
        final OrderListHolder holder = (OrderListHolder) v.getTag();
        // The order is read at layout position minus one; for a holder at layout position 3 this
        // reads orderBeanList entry 2.
        final int layoutPosition = holder.getLayoutPosition() - 1;

        final OrderBean orderBean = orderBeanList.get(layoutPosition);
        String orderStatus = orderBean.getOrderStatus();
        // The status is parsed before the button is checked, so a non-numeric status throws
        // NumberFormatException even when cancel was tapped.
        int state = Integer.parseInt(orderStatus);

        switch (v.getId()) {
            case R.id.cancle_order_tv:
                showCancleOrderDialog(layoutPosition, orderBean);
                break;
            case R.id.pay_tv:
                // Only statuses 9, 10, 11 and 14 do anything on the pay button; 3 and any other
                // value do nothing.
                switch (state) {

                    case 9:
                        // Starts payment for the order number; on success the order is found again
                        // by indexOf, because its position may have changed while payment ran,
                        // then removed, and the current screen is refreshed.
                        PayUtils.getOrderInfo(NetConstant.GOODS_PAY, orderBean.getOrderNO(), context, new PayListener() {
                            @Override
                            public void onPaySuccess() {
                                Log.i("notPay", "onPaySuccess:========TreasurenotPay===== ");
                                int index = orderBeanList.indexOf(orderBean);
                                if (index >= 0) {
                                    orderBeanList.remove(index);
                                    notifyItemRemoved(index);
                                }
                                // The current screen must be a CommonOrderUI, or this cast throws
                                // ClassCastException.
                                CommonOrderUI currentUI = (CommonOrderUI) MiddleManager.getInstance().currentUI;
                                currentUI.refreshData();
                            }
                            @Override
                            public void onPayConfirm() {
                            }
                            @Override
                            public void onPayFailed() {
                                Log.i("notPay", "onPayFailed:========TreasurenotPay===== ");
                            }
                        });
                        break;
                    case 10:
                        showRefundDialog(layoutPosition, orderBean);
                        break;
                    case 11:
                        showConfirmReceiveDialog(layoutPosition, orderBean);
                        break;
                    case 14:
                        Bundle bundle = new Bundle();
                        // The whole order goes to the comment screen as a Serializable under the
                        // key "orderBean".
                        bundle.putSerializable("orderBean",orderBean);
                        MiddleManager.getInstance().changeUI(WaitToCommentGoodsOrderUI.class,bundle);
                        break;
                }
                break;
        }
    }

    /**
     * 确认收货
     * @param layoutPosition
     * @param orderBean
     */
    private void showConfirmReceiveDialog(final int layoutPosition, final OrderBean orderBean) {
        // The request is only sent from the positive button; the negative button has no listener
        // and just closes the dialog.
        new AlertDialog.Builder(context)
                .setMessage("您确定已经收到相关商品了？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        requestConfirmReceive(layoutPosition, orderBean);
                    }
                }).setNegativeButton("取消", null).show();
    }

    private void requestConfirmReceive(final int layoutPosition, final OrderBean orderBean) {
        Map<String, String> orderParams = new HashMap<>();
        orderParams.put("userName", GlobalParams.USERNAME);
        orderParams.put("userToken", GlobalParams.USERTOKEN);
        orderParams.put("orderID", orderBean.getOrderID());
        // The app key goes in under "signature" first so sortAssembly signs it along with the
        // other parameters; the next put replaces it with the computed signature, so the key
        // itself is not posted.
        orderParams.put("signature", GlobalParams.APPKEY);
        String signature = EncodeUtil.sortAssembly(orderParams);
        orderParams.put("signature", signature);
        OkHttpUtil.doPostParams(NetConstant.XJ_TREASURE_CONFIRM_RECEIVE_URL,
                orderParams, new StringCallback() {
                    // Network errors are ignored: no message, and the row stays.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        Type type = new TypeToken<CommonResult<OrderBean>>() {}.getType();
                        CommonResult<OrderBean> result = new Gson().fromJson(response, type);
                        // A result code of 0 removes the order, found by indexOf in case the list
                        // changed during the request; any other code shows the server's message as
                        // a toast.
                        if (result.getCode() == 0) {
                            int index = orderBeanList.indexOf(orderBean);
                            if (index >= 0) {
                                orderBeanList.remove(index);
                                notifyItemRemoved(index);
                            }
                        } else {
                            PromptManager.showToast(context, result.getMsg());
                        }

                    }
                });
    }
    /**
     * 显示取消订单对话框
     * @param layoutPosition
     * @param orderBean
     */
    private void showCancleOrderDialog( final int layoutPosition,  final OrderBean orderBean) {
        new AlertDialog.Builder(context).setMessage("是否取消该订单")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        requestCancleOrder(layoutPosition,orderBean);
                    }
                }).setNegativeButton("取消", null).show();
    }

    /**
     * @desc:    显示退款对话框
     */
    private void showRefundDialog( final int layoutPosition, final OrderBean orderBean) {
        new AlertDialog.Builder(context).setMessage("确定要退款吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        requestRefund(layoutPosition, orderBean);
                    }
                }).setNegativeButton("取消", null).show();
    }

    /**
     * 请求取消订单
     * @param layoutPosition
     * @param orderBean
     */
    private void requestCancleOrder( final int layoutPosition,  final OrderBean orderBean) {
        // Same signed parameters and response handling as requestConfirmReceive, posted to the
        // cancel URL instead.
        Map<String, String> orderParams = new HashMap<>();
        orderParams.put("userName", GlobalParams.USERNAME);
        orderParams.put("userToken", GlobalParams.USERTOKEN);
        orderParams.put("orderID", orderBean.getOrderID());
        orderParams.put("signature", GlobalParams.APPKEY);
        String signature = EncodeUtil.sortAssembly(orderParams);
        orderParams.put("signature", signature);
        OkHttpUtil.doPostParams(NetConstant.XJ_TREASURE_CANCLE_ORDER_URL,
                orderParams, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        Type type = new TypeToken<CommonResult<OrderBean>>() {}.getType();
                        CommonResult<OrderBean> result = new Gson().fromJson(response, type);
                        if (result.getCode() == 0) {
                            int index = orderBeanList.indexOf(orderBean);
                            if (index >= 0) {
                                orderBeanList.remove(index);
                                notifyItemRemoved(index);
                            }
                        } else {
                            PromptManager.showToast(context, result.getMsg());
                        }
                    }
                });
    }

    /**
     * @desc:    请求退款
     */
    private void requestRefund(final int layoutPosition, final OrderBean orderBean) {
        Log.i("refund", "onResponse: "+"订单号"+orderBean.getOrderNO());
        // The refund is an unsigned GET that sends the order number, not orderID, under the key
        // "orderId".
        OkHttpUtil.doGetParams(NetConstant.GOODS_REFUND
                , "orderId", orderBean.getOrderNO(), new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The only request in this adapter that tells the user about a network
                        // failure.
                        PromptManager.showToast(context, "退款失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i("refund", "onResponse: "+"退款成功"+response);
                        Type type = new TypeToken<CommonResult<OrderInfo>>() {}.getType();
                        CommonResult<OrderInfo> result = new Gson().fromJson(response, type);
                        // On code 0 the order is removed, and if that empties the list, the
                        // current screen, which must be a CommonOrderUI, shows its empty view;
                        // other codes are silently ignored.
                        if (result.getCode() == 0) {
                            if (orderBeanList != null) {
                                int index = orderBeanList.indexOf(orderBean);
                                if (index >= 0) {
                                    orderBeanList.remove(index);
                                    notifyItemRemoved(index);
                                }
                                if (orderBeanList.size() == 0) {
                                    CommonOrderUI commonOrderUI = (CommonOrderUI) MiddleManager.getInstance().currentUI;
                                    commonOrderUI.showEmptyView();
                                }
                            }
                        }
                    }
                });
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows instead of throwing.
        return orderBeanList == null ? 0 : orderBeanList.size();
    }


}
