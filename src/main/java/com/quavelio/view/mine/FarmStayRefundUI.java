/*
 * Shows one order for a refund request and submits the typed reason to the farm-stay refund
 * endpoint. init inflates the layout and binds the views, and setListener hooks up the refund
 * button. onResume copies the AgriRefundBean from the bundle into the views and into
 * agriRefundBean. A click with a non-empty trimmed reason calls requestRefund, which signs the
 * parameters and posts them; on a zero result code it moves to MyRefundUI and removes this screen.
 */
package com.quavelio.view.mine;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quavelio.R;
import com.quavelio.constant.IdConstant;
import com.quavelio.constant.NetConstant;
import com.quavelio.entity.mine.AgriRefundBean;
import com.quavelio.entity.result.CommonResult;
import com.quavelio.global.GlobalParams;
import com.quavelio.global.ImageLoaderOptions;
import com.quavelio.utils.EncodeUtil;
import com.quavelio.utils.net.OkHttpUtil;
import com.quavelio.view.manager.BaseUI;
import com.quavelio.view.manager.MiddleManager;
import com.quavelio.view.manager.PromptManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 乡村精品游退货
 */
public class FarmStayRefundUI extends BaseUI {

    @Bind(R.id.product_img_iv)
    ImageView productImgIv; // 图片显示

    @Bind(R.id.product_name_tv)
    TextView productNameTv; // 商品名称

    @Bind(R.id.product_num_tv)
    TextView productNumTv; // 商品数量

    @Bind(R.id.order_details_total_money_tv)
    TextView orderDetailsTotalMoneyTv; // 商品总金额

    @Bind(R.id.refund_reason_et)
    EditText refundReasonEt; // 退款原因

    @Bind(R.id.refund_bt)
    TextView refundBt; // 申请退款

    /**
     * Set in onResume from the bundle and read by requestRefund for the order id, so requestRefund
     * relies on onResume having stored a bean here first.
     */
    private AgriRefundBean agriRefundBean;

    public FarmStayRefundUI(Context context, Bundle bundle) {
        super(context, bundle);
    }

    @Override
    public void init() {
        showInMiddle = (LinearLayout) View.inflate(context, R.layout.fram_stay_refund_layout, null);
        // Binding against showInMiddle fills the @Bind fields that setListener and onResume
        // dereference, so those need this to have run first.
        ButterKnife.bind(this, showInMiddle);
    }

    @Override
    public void setListener() {
        refundBt.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.refund_bt:
                String refundReason = refundReasonEt.getText().toString().trim();
                // Whitespace-only input is trimmed to empty and rejected here; for example, a
                // reason of three spaces only shows the toast and sends no request.
                if (TextUtils.isEmpty(refundReason)) {
                    PromptManager.showToast(context, "请填写退款原因");
                } else {
                    requestRefund(refundReason);
                }
                break;
        }
    }

    /**
     * 请求申请
     *
     * @param refundReason
     */
    private void requestRefund(String refundReason) {
        Map<String, String> farmStayRefundParams = new HashMap<>();
        farmStayRefundParams.put("userName", GlobalParams.USERNAME);
        farmStayRefundParams.put("userToken", GlobalParams.USERTOKEN);
        // The app key sits under the signature key only while sortAssembly builds the signature
        // from userName, userToken and that key; the computed value then overwrites it.
        farmStayRefundParams.put("signature", GlobalParams.APPKEY);
        String signature = EncodeUtil.sortAssembly(farmStayRefundParams);
        farmStayRefundParams.put("signature", signature);
        // orderID and returnReason are added after the signature is computed, so they are not
        // among the values it was built from.
        farmStayRefundParams.put("orderID", agriRefundBean.getOrderID());
        farmStayRefundParams.put("returnReason", refundReason);
        OkHttpUtil.doPostParams(NetConstant.FARM_STAY_APPLY_FOR_REFUND_URL, farmStayRefundParams, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Network failures are only logged, and the user sees no message.
                Log.i("farm_stay", "onError: ");
            }

            @Override
            public void onResponse(String response, int id) {
                Log.i("farm_stay", "onResponse: " + response);
                Type type = new TypeToken<CommonResult>() {
                }.getType();
                CommonResult result = new Gson().fromJson(response, type);
                // Any non-zero code leaves the user on this screen without a message.
                if (result.getCode() == 0) {
                    // 申请退款成功，跳转到 “我的退款”
                    Bundle bundle = new Bundle();
                    // The tab position is passed as the string "1" for MyRefundUI to read.
                    bundle.putString("tab_position", "1");
                    MiddleManager.getInstance().changeUI(MyRefundUI.class, bundle);
                    // The literal matches this class's simple name; keep the two in step if the
                    // class is renamed.
                    MiddleManager.getInstance().removeSomeUI("FarmStayRefundUI");
                }
            }
        });
    }

    @Override
    public void onResume() {
        // 获取信息
        if (bundle != null) {
            agriRefundBean = (AgriRefundBean) bundle.getSerializable("agriRefundBean");
            if (agriRefundBean != null) {
                // 填充信息给控件
                ImageLoader.getInstance().displayImage("" + agriRefundBean.getListImg(), productImgIv, ImageLoaderOptions.normal_options);
                productNameTv.setText(agriRefundBean.getAgriName());
                productNumTv.setText("数量：" + agriRefundBean.getTotalNum());
                orderDetailsTotalMoneyTv.setText("¥" + agriRefundBean.getOrderMoney());
            }
        }
    }

    @Override
    public int getID() {
        return IdConstant.VIEW_FARM_STAY_REFUND;
    }
}
