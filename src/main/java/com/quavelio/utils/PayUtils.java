/*
 * Runs an Alipay payment in three steps. getOrderInfo fetches the order string from the backend,
 * pay hands it to the SDK's PayTask on a worker thread, and handleResult turns the SDK status into
 * a toast and a listener call on the main looper. Failures before the SDK call (a network error,
 * an unparsable or empty reply, a non-Activity context) end in onPayFailed.
 */
package com.quavelio.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quavelio.entity.result.CommonResult;
import com.quavelio.entity.shoppingcart.OrderInfo;
import com.quavelio.listener.PayListener;
import com.quavelio.pay.PayResult;
import com.quavelio.utils.net.OkHttpUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;

import okhttp3.Call;

/**
 * 支付宝支付流程：先向后台取订单的支付串，再交给PayTask支付，结果在主线程交给PayListener。
 */
public class PayUtils {

    /**
     * @param url      后台生成支付串的接口
     * @param orderNO  订单号，作为参数orderId发送
     * @param context  发起支付的Activity（PayTask需要）
     * @param listener 支付结果回调
     */
    public static void getOrderInfo(String url, String orderNO, final Context context, final PayListener listener) {
        OkHttpUtil.doGetParams(url, "orderId", orderNO, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showToast(context, "获取订单信息失败");
                listener.onPayFailed();
            }

            @Override
            public void onResponse(String response, int id) {
                Type type = new TypeToken<CommonResult<OrderInfo>>() {
                }.getType();
                CommonResult<OrderInfo> result;
                try {
                    // A malformed body makes Gson throw; that is folded into the same failure path
                    // as an error reply.
                    result = new Gson().fromJson(response, type);
                } catch (Exception e) {
                    result = null;
                }
                // Success needs code 0 and a non-empty data list; otherwise the server's msg is
                // shown when present, and a generic message when it is not.
                if (result == null || result.getCode() != 0 || result.getData() == null
                        || result.getData().isEmpty()) {
                    ToastUtils.showToast(context, result != null && !TextUtils.isEmpty(result.getMsg())
                            ? result.getMsg() : "获取订单信息失败");
                    listener.onPayFailed();
                    return;
                }
                // 支付串取data的第一项
                pay(result.getData().get(0).getOrderInfo(), context, listener);
            }
        });
    }

    /**
     * PayTask.pay会阻塞到支付流程结束，所以放在子线程执行，结果切回主线程处理。
     */
    private static void pay(final String orderInfo, final Context context, final PayListener listener) {
        // PayTask needs an Activity, so other contexts fail before any thread is started.
        if (!(context instanceof Activity)) {
            ToastUtils.showToast(context, "支付失败");
            listener.onPayFailed();
            return;
        }
        final Activity activity = (Activity) context;
        // Bound explicitly to the main looper, so results reach the UI thread whichever thread
        // called pay.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                PayTask payTask = new PayTask(activity);
                // Blocks this worker thread until the user leaves the Alipay flow; the raw result
                // string is wrapped in PayResult only on the main thread.
                final String rawResult = payTask.pay(orderInfo, true);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        handleResult(new PayResult(rawResult), context, listener);
                    }
                });
            }
        }).start();
    }

    private static void handleResult(PayResult payResult, Context context, PayListener listener) {
        // Only 9000 counts as success and 8000 as pending. A cancel (6001) and every other status
        // share onPayFailed, so a listener cannot tell a cancel from a failure.
        String resultStatus = payResult.getResultStatus();
        if (TextUtils.equals(resultStatus, "9000")) {
            // 9000 支付成功
            ToastUtils.showToast(context, "支付成功");
            listener.onPaySuccess();
        } else if (TextUtils.equals(resultStatus, "8000")) {
            // 8000 支付结果确认中，最终结果以服务端异步通知为准
            ToastUtils.showToast(context, "支付结果确认中");
            listener.onPayConfirm();
        } else if (TextUtils.equals(resultStatus, "6001")) {
            // 6001 用户取消
            ToastUtils.showToast(context, "支付已取消");
            listener.onPayFailed();
        } else {
            ToastUtils.showToast(context, "支付失败");
            listener.onPayFailed();
        }
    }
}
