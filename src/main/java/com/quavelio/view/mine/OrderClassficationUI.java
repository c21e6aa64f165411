/*
 * Shows a menu of order categories and opens a shared order list screen for the one tapped. init
 * inflates the layout into showInMiddle, binds the six rows and creates one Bundle that every tap
 * reuses, and setListener points each row's click at onClick. For five of the rows, onClick writes
 * an index string into that bundle, passes it to MiddleManager.changeUI with CommonOrderUI, then
 * clears it. The plane ticket row only shows a toast.
 */
package com.quavelio.view.mine;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quavelio.R;
import com.quavelio.constant.IdConstant;
import com.quavelio.view.manager.BaseUI;
import com.quavelio.view.manager.MiddleManager;
import com.quavelio.view.manager.PromptManager;

/**
 * 订单分类界面
 */
public class OrderClassficationUI extends BaseUI {
    @Bind(R.id.leisure_travel_order_layout)
    LinearLayout leisureTravelOrderLayout;
    @Bind(R.id.farm_stay_order_layout)
    LinearLayout farmStayOrderLayout;
    @Bind(R.id.entrance_ticket_order_layout)
    LinearLayout entranceTicketOrderLayout;
    @Bind(R.id.theme_trip_order_layout)
    LinearLayout themeTripOrderLayout;
    @Bind(R.id.plane_ticket_order_layout)
    LinearLayout planeTicketOrderLayout;
    @Bind(R.id.xj_treasure_order_layout)
    LinearLayout xjTreasureOrderLayout;
    /**
     * Shared across taps; it holds the single "index" key only for the length of one changeUI
     * call.
     */
    private Bundle orderBundle;
    public OrderClassficationUI(Context context, Bundle bundle) {
        super(context, bundle);
    }

    @Override
    public void init() {
        // The layout root must be a LinearLayout for this cast to succeed. The result goes into
        // showInMiddle, a field this class inherits rather than declares.
        showInMiddle = (LinearLayout) View.inflate(context,R.layout.order_classfication_layout,null);
        ButterKnife.bind(this,showInMiddle);
        orderBundle = new Bundle();
    }

    @Override
    public void setListener() {
        leisureTravelOrderLayout.setOnClickListener(this);//休闲游订单
        themeTripOrderLayout.setOnClickListener(this);//主题秒杀游订单
        farmStayOrderLayout.setOnClickListener(this);//农家乐订单
        xjTreasureOrderLayout.setOnClickListener(this);//xj宝贝订单
        entranceTicketOrderLayout.setOnClickListener(this);//门票订单
        planeTicketOrderLayout.setOnClickListener(this);//飞机票订单
    }

    @Override
    public void onClick(View v) {
        // Each category maps to a fixed index string for CommonOrderUI: leisure travel 0, farm
        // stay 1, entrance ticket 2, theme trip 3, and the xj_treasure row 5. Example: tapping the
        // farm stay row puts index "1" in the bundle, opens CommonOrderUI with it, then empties
        // it.
        switch (v.getId()){
            case R.id.leisure_travel_order_layout://休闲游订单
                orderBundle.putString("index","0");
                MiddleManager.getInstance().changeUI(CommonOrderUI.class,orderBundle);
                // Clearing right after the switch leaves the shared bundle empty for the next tap,
                // so one category's key never carries into another call.
                orderBundle.clear();
                break;
            case R.id.farm_stay_order_layout://农家乐订单
                orderBundle.putString("index","1");
                MiddleManager.getInstance().changeUI(CommonOrderUI.class,orderBundle);
                orderBundle.clear();
                break;
            case R.id.entrance_ticket_order_layout://门票订单
                orderBundle.putString("index","2");
                MiddleManager.getInstance().changeUI(CommonOrderUI.class,orderBundle);
                orderBundle.clear();
                break;
            case R.id.theme_trip_order_layout://主题秒杀游订单
                orderBundle.putString("index","3");
                MiddleManager.getInstance().changeUI(CommonOrderUI.class,orderBundle);
                orderBundle.clear();
                break;
            case R.id.xj_treasure_order_layout://xj宝贝订单
                orderBundle.putString("index","5");
                MiddleManager.getInstance().changeUI(CommonOrderUI.class,orderBundle);
                orderBundle.clear();
                break;
            case R.id.plane_ticket_order_layout://飞机票订单
                // This row opens no screen; it only shows a toast with a fixed message, so it
                // needs nothing in the bundle.
                PromptManager.showToast(context,"该模块正在建设中.....");
                break;
        }

    }

    @Override
    public int getID() {
        return IdConstant.VIEW_ORDERS;
    }
}
