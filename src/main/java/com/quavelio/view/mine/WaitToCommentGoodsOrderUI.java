/*
 * Lists the goods of one order for commenting in a RecyclerView. init finds the list and reload
 * button and sets up the list's animator, divider and vertical layout. onResume reads the
 * OrderBean from the bundle and starts a load. initData posts a signed request for the order only
 * when the network check passes, and the response builds a GoodsWaitToCommentAdapter from the
 * first returned order.
 */
package com.quavelio.view.mine;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.quavelio.R;
import com.quavelio.adapter.mine.GoodsWaitToCommentAdapter;
import com.quavelio.constant.NetConstant;
import com.quavelio.entity.mine.OrderBean;
import com.quavelio.entity.mine.OrderDetailsBean;
import com.quavelio.entity.result.CommonResult;
import com.quavelio.global.GlobalParams;
import com.quavelio.utils.EncodeUtil;
import com.quavelio.utils.net.OkHttpUtil;
import com.quavelio.view.manager.BaseUI;
import com.quavelio.view.manager.PromptManager;
import com.quavelio.view.widget.MyDecoration;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class WaitToCommentGoodsOrderUI extends BaseUI {

	private Button btn_reload;
	private OrderBean orderBean;

	public WaitToCommentGoodsOrderUI(Context context, Bundle bundle) {
		super(context, bundle);
	}

	@Override
	public void init() {
		showInMiddle = (FrameLayout) View.inflate(context, R.layout.wait_to_comment_goods_order_layout, null);
		rv = (RecyclerView) findViewById(R.id.success_layout);
		rv.setItemAnimator(new DefaultItemAnimator());
		rv.addItemDecoration(new MyDecoration(context, LinearLayoutManager.VERTICAL));
		// The linear layout manager stacks items vertically, which matches the vertical divider
		// added above.
		rv.setLayoutManager(new LinearLayoutManager(context));
		btn_reload = (Button) findViewById(R.id.btn_reload);

	}

	@Override
	public void setListener() {
		btn_reload.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_reload:
			// Reload sends the request again with the OrderBean read on the last resume.
			initData();
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onResume() {
		if (bundle!=null) {
			orderBean = (OrderBean) bundle.getSerializable("orderBean");
			// This runs on every resume that has a bundle, so returning to the page refetches the
			// order.
			initData();
		}
	}
	
	private void initData() {
		// 有网络
		if (isThereNet()) {
			getData();
		}
	}

	private RecyclerView rv;
	private void getData() {
		Map<String, String> orderParams = new HashMap<String, String>();
		orderParams.put("userName", GlobalParams.USERNAME);
		orderParams.put("userToken", GlobalParams.USERTOKEN);
		orderParams.put("orderID", orderBean.getOrderID());
		// The app key is placed under the signature key so sortAssembly sees it, and then the
		// computed value replaces it.
		orderParams.put("signature", GlobalParams.APPKEY);
		String signature = EncodeUtil.sortAssembly(orderParams);
		orderParams.put("signature", signature);
		OkHttpUtil.doPostParams(NetConstant.XJ_TREASURE_COMMENT_ORDER_DETAILS_URL, orderParams, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
				// A failed request only switches the page to the load-failed state, with no toast.
				resetState(BaseUI.PageState.STATE_LOAD_FAILED);
            }

            @Override
            public void onResponse(String response, int id) {
                Log.i("details", response);
                Type type = new TypeToken<CommonResult<OrderDetailsBean>>() {
                }.getType();
                CommonResult<OrderDetailsBean> result = new Gson().fromJson(response, type);
                // Code 0 means success. The first entry of the data list is taken as the order,
                // and the adapter receives the whole bean rather than just its goods list.
                if (result.getCode() == 0) {
					resetState(BaseUI.PageState.STATE_LOAD_SUCESS);
					OrderDetailsBean orderDetailsBean = result.getData().get(0);
					orderDetailsBean.getGoodsInforList();
					GoodsWaitToCommentAdapter goodsWaitToCommentAdapter = new GoodsWaitToCommentAdapter(context, orderDetailsBean);
					rv.setAdapter(goodsWaitToCommentAdapter);
                } else {
					PromptManager.showToast(context, "解析异常");
					resetState(BaseUI.PageState.STATE_LOAD_SUCESS);
				}
            }
        });
	}


	@Override
	public int getID() {
		return 0;
	}

}
