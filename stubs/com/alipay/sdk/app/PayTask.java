// Stand-in for the Alipay SDK (not served; a billing service that is not rebuilt): no payment is
// ever made. pay() answers at once as if the user cancelled:
// resultStatus={6001};memo={用户取消};result={}
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean showLoading) {
        return "resultStatus={6001};memo={用户取消};result={}";
    }
}
