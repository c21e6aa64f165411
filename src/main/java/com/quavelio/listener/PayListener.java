package com.quavelio.listener;

/**
 * PayUtils.getOrderInfo的支付结果回调，都在主线程调用。
 */
public interface PayListener {

    // 支付成功（resultStatus 9000）
    void onPaySuccess();

    // 支付结果确认中（resultStatus 8000），以服务端通知为准
    void onPayConfirm();

    // 取消、失败，或没能拿到订单信息
    void onPayFailed();
}
