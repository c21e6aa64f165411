/*
 * Shows a summary of a line order handed over in the screen's bundle and starts payment for it.
 * init inflates the layout as a ScrollView into showInMiddle and binds the view fields.
 * setListener uses those fields, so init must run before it. onResume copies the person count, the
 * date and the OrderBean from the bundle into the text views and keeps the order in orderBean. A
 * pay click sends that order number to PayUtils, and a successful payment makes MiddleManager go
 * back one screen.
 */
package com.quavelio.view.home;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quavelio.R;
import com.quavelio.constant.IdConstant;
import com.quavelio.constant.NetConstant;
import com.quavelio.entity.mine.OrderBean;
import com.quavelio.listener.PayListener;
import com.quavelio.utils.PayUtils;
import com.quavelio.view.manager.BaseUI;
import com.quavelio.view.manager.MiddleManager;

public class CommonOrderPayUI extends BaseUI {

    @Bind(R.id.line_name_tv)
    TextView lineNameTv;
    @Bind(R.id.line_order_num_tv)
    TextView lineOrderNumTv;
    @Bind(R.id.line_order_person_num)
    TextView lineOrderPersonNum;
    @Bind(R.id.line_order_start_time)
    TextView lineOrderStartTime;
    @Bind(R.id.line_order_price_tv)
    TextView lineOrderPriceTv;
    @Bind(R.id.line_order_contact_name_tv)
    TextView lineOrderContactNameTv;
    @Bind(R.id.line_order_contact_num_tv)
    TextView lineOrderContactNumTv;
    @Bind(R.id.line_order_pay_bt)
    Button lineOrderPayBt;

    /**
     * Assigned only in onResume, so a pay click before that finds it null and does nothing.
     */
    private OrderBean orderBean;

    public CommonOrderPayUI(Context context, Bundle bundle) {
        super(context, bundle);
    }

    @Override
    public int getID() {
        return IdConstant.COMMON_ORDER_PAY;
    }

    @Override
    public void init() {
        // The cast requires the layout's root to be a ScrollView, otherwise it throws
        // ClassCastException.
        showInMiddle = (ScrollView) View.inflate(context, R.layout.common_order_pay_layout, null);
        ButterKnife.bind(this, showInMiddle);
    }

    @Override
    public void setListener() {
        // Clicks on the pay button are routed to onClick below.
        lineOrderPayBt.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.line_order_pay_bt:
                // 支付
                if (orderBean != null) {
                    PayUtils.getOrderInfo(NetConstant.LINE_PAY, orderBean.getOrderNO(), context, new
                            PayListener() {
                        @Override
                        public void onPaySuccess() {
                            // Only success leaves the screen; confirm and failure keep the user
                            // here.
                            MiddleManager.getInstance().goBack();
                        }

                        @Override
                        public void onPayConfirm() {

                        }

                        @Override
                        public void onPayFailed() {

                        }
                    });
                }
                break;
        }
    }

    @Override
    public void onResume() {
        if (bundle != null) {
            // getInt yields 0 when the key is absent, so the count shows "0".
            int personNum = bundle.getInt("personNum");
            String date = bundle.getString("date");
            lineOrderPersonNum.setText(personNum + "");
            lineOrderStartTime.setText(date);
            orderBean = (OrderBean) bundle.getSerializable("orderBean");
            // The bundle must carry an OrderBean under "orderBean", since its getters are called
            // here without a null check.
            lineNameTv.setText(orderBean.getCommonName());
            // For an order amount of 128 the text becomes "¥128元".
            lineOrderPriceTv.setText("\u00a5" + orderBean.getOrderMoney() + "元");
            lineOrderNumTv.setText(orderBean.getOrderNO());
            lineOrderContactNameTv.setText(orderBean.getLinkName());
            lineOrderContactNumTv.setText(orderBean.getTelNum());
        }
    }
}
