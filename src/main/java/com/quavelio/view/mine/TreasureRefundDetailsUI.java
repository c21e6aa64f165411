/*
 * Lets the user pick sub-orders of a paid order for refund and submit them with a reason. onResume
 * copies the sub-order list from the bundle into the list the adapter already holds. Tapping a row
 * flips its check box and records the choice by row position. The refund button joins the chosen
 * sub-order IDs with dashes, checks that at least one is chosen and that a reason is entered, then
 * posts the request. On success it opens MyRefundUI on its first tab and removes this page.
 */
package com.quavelio.view.mine;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quavelio.R;
import com.quavelio.adapter.mine.TreasureOrderDetailsAdapter;
import com.quavelio.constant.IdConstant;
import com.quavelio.constant.NetConstant;
import com.quavelio.entity.home.XjTreasurePayedOrder;
import com.quavelio.entity.result.CommonResult;
import com.quavelio.global.GlobalParams;
import com.quavelio.utils.EncodeUtil;
import com.quavelio.utils.net.OkHttpUtil;
import com.quavelio.view.manager.BaseUI;
import com.quavelio.view.manager.MiddleManager;
import com.quavelio.view.manager.PromptManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class TreasureRefundDetailsUI extends BaseUI {

	@Bind(R.id.refund_order_details_lv)
    ListView refund_order_details_lv;
	/**
	 * The adapter and this class share one ArrayList instance, so onResume refills that instance
	 * instead of replacing it.
	 */
	private TreasureOrderDetailsAdapter adapter;
	private ArrayList<XjTreasurePayedOrder.OrderGoodsInforSubBean> orderGoodsInforSub;
	TextView refundBt;
	private EditText refundReasonEt;

	public TreasureRefundDetailsUI(Context context, Bundle bundle) {
		super(context, bundle);
	}
	
	@Override
	public void init() {
		initView();
        initData();
	}

	private void initView() {
		showInMiddle = (LinearLayout) View.inflate(context,
                R.layout.treasure_order_details_layout_new, null);
        ButterKnife.bind(this, showInMiddle);

		orderGoodsInforSub = new ArrayList<>();
		adapter = new TreasureOrderDetailsAdapter(orderGoodsInforSub);
		refund_order_details_lv.setAdapter(adapter);
		/*底部：退款原因输入框与退款按钮*/
		View footerView = LayoutInflater.from(context).inflate(R.layout.refund_order_details_footer_layout, null);
		// The reason field and refund button live in this footer, so they are found through
		// footerView rather than bound by ButterKnife.
		refund_order_details_lv.addFooterView(footerView);
		refundBt = (TextView) footerView.findViewById(R.id.refund_bt);
		refundReasonEt = (EditText) footerView.findViewById(R.id.refund_reason_et);
	}

	private void initData() {
	}

	@Override
	public void setListener() {
		refund_order_details_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// 点击条目,要更改显示
				PromptManager.showToast(context,"点击了条目");
				CheckBox checkBox = (CheckBox) view.findViewById(R.id.refund_order_details_cb);

                // The tap toggles the row's check box by hand, and its new state is stored under
                // the row position.
                checkBox.setChecked(!checkBox.isChecked());

				addOrRemoveOrder(position, checkBox.isChecked());
            }
        });
		refundBt.setOnClickListener(this);
	}

	/**
	 * Maps row position to checked state. Rows never tapped have no entry, and onClick treats a
	 * missing entry like false.
	 */
	Map<Integer, Boolean> choosedOrder = new HashMap<>();
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.refund_bt:
			StringBuilder stringBuilder = new StringBuilder();
			/*将需要退款的子订单号使用-划分*/
			for (int i = 0; i < orderGoodsInforSub.size(); i++) {
				// Boolean.TRUE.equals also covers missing entries. For example, with rows 0 and 2
				// checked and sub-order IDs A and C, the builder ends up as "A-C".
				if (Boolean.TRUE.equals(choosedOrder.get(i))) {
					if (stringBuilder.length() > 0) {
						stringBuilder.append("-");
					}
					stringBuilder.append(orderGoodsInforSub.get(i).getSubOrderID());
				}
			}
			/*检测是否有选定的订单*/
			if (TextUtils.isEmpty(stringBuilder)) {
				PromptManager.showToast(context, "请选择要退款的订单！");
				return;
			}
			/*检测退款原因*/
			String refundReason = refundReasonEt.getText().toString().trim();
			if (TextUtils.isEmpty(refundReason)) {
				PromptManager.showToast(context, "请填退款原因！");
				return;
			}
			/*发起退款请求*/
			requestRefund(stringBuilder, refundReason);
			break;
		default:
			break;
		}
	}

	/**
	 * 发起退款请求
	 *
	 * @param stringBuilder
	 * @param refundReason
	 */
	private void requestRefund(StringBuilder stringBuilder, String refundReason) {
		Map<String, String> refundParams = new HashMap<>();
		refundParams.put("userName", GlobalParams.USERNAME);
		refundParams.put("userToken", GlobalParams.USERTOKEN);
		refundParams.put("signature", GlobalParams.APPKEY);
		// The signature is computed over the entries present at this point: user name, token and
		// the app key under the signature key. goodsSubID and returnInfo are added only after it.
		String signature = EncodeUtil.sortAssembly(refundParams);
		refundParams.put("signature", signature);
		refundParams.put("goodsSubID", stringBuilder.toString());
		refundParams.put("returnInfo", refundReason);
		// 请求数据
		OkHttpUtil.doPostParams(NetConstant.XJ_TREASURE_APPLY_FOR_REFUND, refundParams, new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
				// A failed request is only logged, and the page stays as it is.
				Log.i("treasure_payed", "退款失败");
			}

			@Override
			public void onResponse(String response, int id) {
				Type type = new TypeToken<CommonResult>() {
				}.getType();
				CommonResult commonResult = new Gson().fromJson(response, type);
				// On code 0, the refund list opens with tab_position "0", and then this page is
				// removed by its class-name string. Other codes leave the page unchanged.
				if (commonResult.getCode() == 0) { // code = 0 退款申请提交成功
					Bundle bundle = new Bundle();
					bundle.putString("tab_position", "0");
					MiddleManager.getInstance().changeUI(MyRefundUI.class, bundle);
					MiddleManager.getInstance().removeSomeUI("TreasureRefundDetailsUI");
				}
			}
		});
	}

	@Override
	public void onResume() {
		if (bundle!=null) {
			// The list is cleared first, so a repeated resume does not append the same sub-orders
			// twice.
			orderGoodsInforSub.clear();
			orderGoodsInforSub.addAll((ArrayList<XjTreasurePayedOrder.OrderGoodsInforSubBean>) bundle.getSerializable("subOrder"));
		}
	}
	
	@Override
	public int getID() {
		return IdConstant.VIEW_TREASURE_REFUND;
	}

	/**
	 * Records the choice for one row. A repeated position overwrites the earlier value.
	 */
	public void addOrRemoveOrder(int postion, boolean isChoosed) {
		choosedOrder.put(postion, isChoosed);
	}

}
