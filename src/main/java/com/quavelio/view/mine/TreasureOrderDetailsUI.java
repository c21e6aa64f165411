/*
 * Shows one order's price, number, receiver details and goods list, loaded from the server.
 * onResume reads an OrderBean from the bundle, and initData posts a signed request only when the
 * network check passes. The response callback sets the page state, fills the text views through
 * setData and hands the goods list to an adapter. The reload button repeats the same load, but
 * only once an OrderBean has been read.
 */
package com.quavelio.view.mine;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quavelio.R;
import com.quavelio.adapter.mine.GoodsOrderDetailsAdapter;
import com.quavelio.constant.IdConstant;
import com.quavelio.constant.NetConstant;
import com.quavelio.entity.home.GoodsDetailsBean;
import com.quavelio.entity.mine.OrderBean;
import com.quavelio.entity.mine.OrderDetailsBean;
import com.quavelio.entity.result.CommonResult;
import com.quavelio.global.GlobalParams;
import com.quavelio.utils.EncodeUtil;
import com.quavelio.utils.net.OkHttpUtil;
import com.quavelio.view.manager.BaseUI;
import com.quavelio.view.manager.PromptManager;
import com.quavelio.view.widget.MyListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class TreasureOrderDetailsUI extends BaseUI {

	@Bind(R.id.goods_lv)
	MyListView goodsLv;

	@Bind(R.id.order_price_tv)
	TextView orderPriceTv;

	@Bind(R.id.order_num_tv)
	TextView orderNumTv;

	@Bind(R.id.receiver_name_tv)
	TextView receiverNameTv;

	@Bind(R.id.receiver_phone_tv)
	TextView receiverPhoneTv;

	@Bind(R.id.receiver_address_tv)
	TextView receiverAddressTv;

	@Bind(R.id.btn_reload)
	Button btnReload;
	/**
	 * Set from the bundle in onResume. getData dereferences it, so both load paths check it for
	 * null first.
	 */
	private OrderBean orderBean;

	public TreasureOrderDetailsUI(Context context, Bundle bundle) {
		super(context, bundle);
	}

	@Override
	public void init() {
		initView();
	}

	private void initView() {
		// showInMiddle must be inflated before ButterKnife.bind, because the bound fields are
		// looked up inside this view.
		showInMiddle = (FrameLayout) View.inflate(context,
				R.layout.treasure_order_details_layout, null);
		ButterKnife.bind(this, showInMiddle);
	}

	private void initData() {
		// 有网络
		if (isThereNet()) {
			getData();
		}
	}

	private void getData() {
		Map<String, String> orderParams = new HashMap<String, String>();
		orderParams.put("userName", GlobalParams.USERNAME);
		orderParams.put("userToken", GlobalParams.USERTOKEN);
		orderParams.put("orderID", orderBean.getOrderID());
		// The app key goes in under the signature key first, so it is part of the map passed to
		// sortAssembly. The next put replaces it with the computed value.
		orderParams.put("signature", GlobalParams.APPKEY);
		String signature = EncodeUtil.sortAssembly(orderParams);
		orderParams.put("signature", signature);
		OkHttpUtil.doPostParams(NetConstant.XJ_TREASURE_ORDER_DETAILS_URL, orderParams, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A transport failure shows a network toast and sets the load-failed state.
                PromptManager.showToast(context, "请检查您的网络...");
				resetState(BaseUI.PageState.STATE_LOAD_FAILED);
            }

            @Override
            public void onResponse(String response, int id) {
                Log.i("details", response);
                Type type = new TypeToken<CommonResult<OrderDetailsBean>>() {
                }.getType();
                CommonResult<OrderDetailsBean> result = new Gson().fromJson(response, type);
                // Only code 0 counts as success. The first element of the data list is taken as
                // the order, so that list must be non-empty here.
                if (result.getCode() == 0) {
					resetState(BaseUI.PageState.STATE_LOAD_SUCESS);
					OrderDetailsBean orderDetailsBean = result.getData().get(0);
					setData(orderDetailsBean);

					List<GoodsDetailsBean> goodsInforList = orderDetailsBean.getGoodsInforList();
					GoodsOrderDetailsAdapter goodsListAdapter = new GoodsOrderDetailsAdapter(goodsInforList);
					goodsLv.setAdapter(goodsListAdapter);
                } else {
					resetState(BaseUI.PageState.STATE_LOAD_FAILED);
				}
            }
        });
	}

	private void setData(OrderDetailsBean orderDetailsBean) {
		// Amounts sent with no leading digit get a zero prepended: ".5" becomes "¥0.5元", while
		// "12.5" becomes "¥12.5元".
		if (orderDetailsBean.getOrderMoney().startsWith(".")) {
			orderPriceTv.setText("¥0" + orderDetailsBean.getOrderMoney() + "元");
		} else {
			orderPriceTv.setText("¥" + orderDetailsBean.getOrderMoney()+"元");
		}
		orderNumTv.setText(orderDetailsBean.getOrderNO());
		receiverNameTv.setText(orderDetailsBean.getShipName());
		receiverPhoneTv.setText(orderDetailsBean.getShipTelnum());
		// Area name and street address are joined with no separator.
		receiverAddressTv.setText(orderDetailsBean.getAreaName() + orderDetailsBean.getShipAddress());
	}

	@Override
	public void setListener() {
		btnReload.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_reload:
			// Without an OrderBean there is no order ID to request, so the click is ignored.
			if (orderBean!=null) {
				initData();
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onResume() {
		if (bundle!=null) {
			// This is re-read on every resume, so each return to the page reloads the order.
			orderBean = (OrderBean) bundle.getSerializable("orderBean");
			if (orderBean!=null) {
				initData();
			}
		}
	}
	
	@Override
	public int getID() {
		return IdConstant.VIEW_GOODS_ORDER_DETAILS;
	}

}
