/*
 * Shows a list of leisure-travel orders in a RecyclerView and runs the actions each row offers:
 * cancelling, paying, refunding or opening the rating screen. onBindViewHolder sets the labels and
 * visibility of the two buttons from the order's status string. The shared onClick reads the
 * status again to decide which action a button tap starts. Cancel and refund first ask for
 * confirmation in a dialog and then send a request through OkHttpUtil, while pay goes through
 * PayUtils. A successful cancel, refund or payment removes the order from the shared list by
 * identity and notifies the adapter, and the payment and refund paths then refresh or empty the
 * screen held by MiddleManager.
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

public class FarmStayOrderFragmentAdapter extends RecyclerView.Adapter<LeisureOrderHolder>
        implements View.OnClickListener {
    /**
     * Holds the caller's list itself, not a copy: the constructor empties it, and removals after
     * cancel, pay or refund change it in place.
     */
    private List<OrderBean> orderBeanList;
    private Context context;
    /**
     * Optional row-tap callback; it is only attached to rows bound after it is set.
     */
    private OnItemClickLitener mOnItemClickLitener;

    /**
     * Clears the list it is given before keeping it, so the adapter starts with no rows until the
     * caller fills that same list; a null list gives a count of zero.
     */
    public FarmStayOrderFragmentAdapter(List<OrderBean> mData, Context context) {
        if (mData != null) {
            mData.clear();
        }
        this.orderBeanList = mData;
        this.context = context;
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public LeisureOrderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without a parent, so it gets no layout params from XML; these give
        // it full width, natural height and 10-pixel top and bottom margins.
        LinearLayout.LayoutParams params = new
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0,10,0,10);
        View view = View.inflate(context, R.layout.leisure_travel_not_pay_item, null);
        view.setLayoutParams(params);
        return new LeisureOrderHolder(view);
    }

    @Override
    public void onBindViewHolder(final LeisureOrderHolder holder, final int position) {
        OrderBean orderBean = orderBeanList.get(position);
        String listImg = orderBean.getListImg();
        if (listImg!=null) {
            ImageLoader.getInstance().displayImage(""+listImg,
                    holder.travel_iv, ImageLoaderOptions.normal_options);
        }
        holder.travel_title_tv.setText(orderBean.getAgriName());
        // For example, an order money of 128 shows as ¥128元.
        holder.travel_price_tv.setText("¥"+orderBean.getOrderMoney()+"元");
        holder.travel_time_tv.setText(orderBean.getProductEffect());
        // Both buttons share this adapter as their listener and carry their holder as a tag, so
        // onClick can find the row. Setting the listener also makes the view clickable again after
        // a recycled status "2" row turned that off.
        holder.cancle_order_tv.setOnClickListener(this);
        holder.cancle_order_tv.setTag(holder);
        holder.pay_tv.setOnClickListener(this);
        holder.pay_tv.setTag(holder);
        String orderStatus = orderBean.getOrderStatus();
        // Labels and visibility are reset to the pay-and-cancel defaults on every bind because
        // holders are recycled. Status "1", "7" and any other value keep these defaults; only "2"
        // and "3" change them.
        holder.pay_tv.setVisibility(View.VISIBLE);
        holder.pay_tv.setText("去付款");
        holder.cancle_order_tv.setVisibility(View.VISIBLE);
        holder.cancle_order_tv.setText("取消订单");
        if ("1".equals(orderStatus)) {
        } else if("2".equals(orderStatus)) {
            // Status "2": only the cancel view stays, relabeled as paid and made not clickable.
            holder.pay_tv.setVisibility(View.GONE);
            holder.cancle_order_tv.setText("已付款");
            holder.cancle_order_tv.setClickable(false);
        }else if ("3".equals(orderStatus)) {
            // Status "3": the pay button becomes the rating button and cancel is hidden.
            holder.pay_tv.setText("去评价");
            holder.cancle_order_tv.setVisibility(View.GONE);
        } else if ("7".equals(orderStatus)) {
        }
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time and shifted by one for the header row, as
                    // onClick does.
                    mOnItemClickLitener.onItemClick(holder.itemView, holder.getAdapterPosition() - 1);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return orderBeanList == null ? 0 : orderBeanList.size();
    }

    @Override
    public void onClick(View v) {
        // The tag set in onBindViewHolder gives the holder of the tapped row.
        final LeisureOrderHolder holder = (LeisureOrderHolder) v.getTag();
        // the list has a header row, so the data index is one less than the layout position
        final int layoutPosition = holder.getLayoutPosition()-1;
        final OrderBean orderBean = orderBeanList.get(layoutPosition);
        String orderStatus = orderBean.getOrderStatus();
        switch (v.getId()) {
            case R.id.cancle_order_tv:
                // Cancel always goes through a confirmation dialog, whatever the status.
                showCancleOrderDialog(layoutPosition, orderBean);
                break;
            case R.id.pay_tv:
                if ("1".equals(orderStatus)) {
                    // Status "1": starts payment for the order number; only the success callback
                    // acts.
                    PayUtils.getOrderInfo(NetConstant.LINE_PAY,
                            orderBean.getOrderNO(), context, new PayListener() {
                                @Override
                                public void onPaySuccess() {
                                    // The order is looked up again instead of using the captured
                                    // position, since rows may have been removed while payment was
                                    // open; if it is gone, nothing is removed.
                                    int index = orderBeanList.indexOf(orderBean);
                                    if (index >= 0) {
                                        orderBeanList.remove(index);
                                        notifyItemRemoved(index);
                                    }
                                    // The current screen is cast to CommonOrderUI, so this must
                                    // run while that screen is showing; any other type throws
                                    // ClassCastException.
                                    CommonOrderUI currentUI = (CommonOrderUI) MiddleManager.getInstance().currentUI;
                                    currentUI.refreshData();
                                }

                                @Override
                                public void onPayFailed() {

                                }

                                @Override
                                public void onPayConfirm() {

                                }
                            });
                } else if ("2".equals(orderStatus)) {
                    // Status "2": asks for confirmation, then requests a refund.
                    showRefundDialog(layoutPosition, orderBean);
                } else if ("3".equals(orderStatus)){
                    // Status "3": opens the rating screen with the whole order in the bundle under
                    // "orderBean", which requires OrderBean to be Serializable.
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("orderBean",orderBean);
                    MiddleManager.getInstance().changeUI(StarCommentUI.class,bundle);
                    holder.cancle_order_tv.setVisibility(View.GONE);
                }else if ("7".equals(orderStatus)) {

                }
                break;
        }
    }

    //展示取消订单弹窗
    private void showCancleOrderDialog(final int layoutPosition, final OrderBean orderBean) {
        // Only the positive button sends the request; the negative one just closes the dialog.
        new AlertDialog.Builder(context)
                .setMessage("是否取消该订单")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        requestCancleOrder(layoutPosition, orderBean);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    //展示退款弹窗
    private void showRefundDialog(final int layoutPosition, final OrderBean orderBean) {
        // Same pattern as the cancel dialog: confirming calls requestRefund.
        new AlertDialog.Builder(context)
                .setMessage("确定要退款吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        requestRefund(layoutPosition, orderBean);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    //向服务器发送取消订单请求
    private void requestCancleOrder(final int layoutPosition, final OrderBean orderBean) {
        // The app key is first put under "signature" so that it takes part in
        // EncodeUtil.sortAssembly. The result then replaces it, so the value sent under
        // "signature" is the computed one, not the key.
        Map<String, String> orderParams = new HashMap<>();
        orderParams.put("userName", GlobalParams.USERNAME);
        orderParams.put("userToken", GlobalParams.USERTOKEN);
        orderParams.put("orderID", orderBean.getOrderID());
        orderParams.put("signature", GlobalParams.APPKEY);
        String signature = EncodeUtil.sortAssembly(orderParams);
        orderParams.put("signature", signature);
        OkHttpUtil.doPostParams(NetConstant.LEISURE_TRAVEL_ORDER_CANCLE_URL, orderParams, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                Type type = new TypeToken<CommonResult<OrderBean>>() {
                }.getType();
                CommonResult<OrderBean> result = new Gson().fromJson(response, type);
                // Code 0 is treated as success and removes the order by identity; any other code
                // shows the server's message as a toast.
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

    //向服务器发送退款请求
    private void requestRefund(final int layoutPosition, final OrderBean orderBean) {
        // The refund is a GET keyed by the order number, passed as "orderId".
        OkHttpUtil.doGetParams(NetConstant.LINE_REFUND, "orderId", orderBean.getOrderNO(), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                PromptManager.showToast(context, "退款失败");
            }

            @Override
            public void onResponse(String response, int id) {
                Type type = new TypeToken<CommonResult<OrderInfo>>() {
                }.getType();
                CommonResult<OrderInfo> result = new Gson().fromJson(response, type);
                if (result.getCode() == 0) {
                    int index = orderBeanList.indexOf(orderBean);
                    if (index >= 0) {
                        orderBeanList.remove(index);
                        notifyItemRemoved(index);
                    }
                    // When the refund empties the list, the current screen, cast to CommonOrderUI,
                    // switches to its empty view; the cancel and pay paths do not do this.
                    if (orderBeanList.size() == 0) {
                        CommonOrderUI commonOrderUI = (CommonOrderUI) MiddleManager.getInstance().currentUI;
                        commonOrderUI.showEmptyView();
                    }
                }
            }
        });
    }
}
