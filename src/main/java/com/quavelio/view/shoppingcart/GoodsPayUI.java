/*
 * Shows an order number and amount taken from the OrderBean in the bundle, and starts payment for
 * that order when the pay button is tapped. The click path passes the displayed order number to
 * PayUtils.getOrderInfo and, on success, goes back through MiddleManager. testPay instead requests
 * the signed order string itself over GET and hands it to pay. pay runs the payment SDK's PayTask
 * on a worker thread and posts the result string to mHandler, which shows a status toast.
 */
package com.quavelio.view.shoppingcart;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.quavelio.MainActivity;
import com.quavelio.R;
import com.quavelio.constant.IdConstant;
import com.quavelio.constant.NetConstant;
import com.quavelio.entity.mine.OrderBean;
import com.quavelio.entity.result.CommonResult;
import com.quavelio.entity.shoppingcart.OrderInfo;
import com.quavelio.listener.PayListener;
import com.quavelio.pay.PayResult;
import com.quavelio.utils.PayUtils;
import com.quavelio.utils.ToastUtils;
import com.quavelio.utils.net.OkHttpUtil;
import com.quavelio.view.manager.BaseUI;
import com.quavelio.view.manager.MiddleManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * @Title：产品支付
 * @Description：GoodsPayUI
 */
public class GoodsPayUI extends BaseUI {
    @Bind(R.id.orderNum_tv)
    TextView orderNumTv;//订单号：
    @Bind(R.id.order_price_tv)
    TextView orderPriceTv;//订单金额：
    @Bind(R.id.pay_bt)
    Button payBt;//支付

    /**
     * This is the what value that pay sets and mHandler checks, so the handler reacts only to
     * payment results.
     */
    private static final int SDK_PAY_FLAG = 1;

    public GoodsPayUI(Context context,Bundle bundle) {
        super(context,bundle);
    }

    @Override
    public void init() {
        showInMiddle = (FrameLayout) View.inflate(context,R.layout.goods_pay_layout,null);
        ButterKnife.bind(this,showInMiddle);
    }

    @Override
    public void setListener() {
        payBt.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.pay_bt:
                //支付功能
                String orderID = orderNumTv.getText().toString().trim();
                if (orderID == null || "".equals(orderID)) {
                    return;
                }
                // Only success has an effect here, returning to the previous screen; the
                // confirming and failed callbacks are empty.
                PayUtils.getOrderInfo(NetConstant.GOODS_PAY, orderID, context, new PayListener() {
                    @Override
                    public void onPaySuccess() {
                        MiddleManager.getInstance().goBack();
                    }

                    @Override
                    public void onPayConfirm() {

                    }

                    @Override
                    public void onPayFailed() {

                    }
                });
                break;
        }
    }

    /**
     * On a zero code, the orderInfo string of the first data item is the payment string handed to
     * pay. A nonzero code does nothing, and a request error shows a failure toast.
     */
    private void testPay(){
        Map<String, String> params = new HashMap<>();
        String orderID = orderNumTv.getText().toString().trim();
        if (orderID == null || "".equals(orderID)) {
            return;
        }
        params.put("orderId", orderID);

        OkHttpUtil.doGetParams(NetConstant.GOODS_PAY, "orderId", orderID, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showToast(context, "支付失败");
            }

            @Override
            public void onResponse(String response, int id) {
                Log.i("zym", "onResponse: " + response);
                Type type = new TypeToken<CommonResult<OrderInfo>>() {
                }.getType();
                CommonResult<OrderInfo> result = new Gson().fromJson(response, type);
                if (result.getCode() == 0) {
                    String orderInfo = result.getData().get(0).getOrderInfo();
                    Log.i("zym", "orderInfo============: " + orderInfo);
                    pay(orderInfo);
                }
            }
        });
    }

    /**
     * The no-argument constructor ties this Handler to the Looper of the thread that creates
     * GoodsPayUI, so results sent from pay's worker thread are toasted on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    // PayResult parses the raw result string, and its resultStatus selects which
                    // of the three toasts appears.
                    PayResult payResult = new PayResult((String) msg.obj);
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(context, "支付成功", Toast.LENGTH_SHORT).show();
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        // "8000"代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(context, "支付结果确认中", Toast.LENGTH_SHORT).show();

                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 支付宝支付
     *
     * @param payInfo 后台提供给安卓端
     */
    private void pay(final String payInfo) {
        // PayTask.pay blocks until payment ends, so it runs on a new Thread and reports back only
        // through mHandler.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // context must be a MainActivity instance; otherwise this cast throws
                // ClassCastException.
                PayTask alipay = new PayTask((MainActivity) context);
                String result = alipay.pay(payInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void onResume() {
        if(bundle != null){
            // Expects an OrderBean under "orderInfo", the key AccountUI uses when it opens this
            // screen. A money string that starts with a dot is shown with a leading zero; for
            // example, ".5" displays as "¥ 0.5元".
            OrderBean orderBean = (OrderBean) bundle.get("orderInfo");
            orderNumTv.setText(orderBean.getOrderNO()+"");
            if(orderBean.getOrderMoney().startsWith(".")){
                orderPriceTv.setText("¥ 0"+orderBean.getOrderMoney()+"元");
            }else{
                orderPriceTv.setText("¥ "+orderBean.getOrderMoney()+"元");
            }
        }
    }

    @Override
    public int getID() {
        return IdConstant.VIEW_GOODS_ORDER_PAY;
    }
}
