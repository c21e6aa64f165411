/*
 * Lets a user finish a line order. It shows ticket counts, date and base price taken from an
 * OrderBean in the incoming bundle, lets one insurance row at a time be ticked, and submits the
 * order. init inflates the layout and binds views before initData fills them, setListener wires
 * the clicks, and onResume refreshes the traveller count from the personInfoList the bundle
 * carries. The pay button checks login, traveller count and insurance choice before
 * requestCommitLineOrder posts a parameter map with a signature, and a successful response opens
 * CommonOrderPayUI with the returned order.
 */
package com.quavelio.view.home;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quavelio.R;
import com.quavelio.adapter.home.InsuranceAdapter;
import com.quavelio.constant.IdConstant;
import com.quavelio.constant.NetConstant;
import com.quavelio.entity.home.InsuranceBean;
import com.quavelio.entity.home.TravelPersonBean;
import com.quavelio.entity.mine.OrderBean;
import com.quavelio.entity.result.CommonResult;
import com.quavelio.global.GlobalParams;
import com.quavelio.utils.CommonUtil;
import com.quavelio.utils.EncodeUtil;
import com.quavelio.utils.net.OkHttpUtil;
import com.quavelio.view.manager.BaseUI;
import com.quavelio.view.manager.MiddleManager;
import com.quavelio.view.manager.PromptManager;
import com.quavelio.view.widget.MyListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 编辑路线订单，选择保险，添加出行人员信息
 */
public class EditLineOrderUI extends BaseUI
{

	@Bind(R.id.line_price_tv)
	TextView linePriceTv;

	@Bind(R.id.choose_travel_person_layout)
	RelativeLayout chooseTravelPersonLayout;

	@Bind(R.id.adult_tickets_num_tv)
	TextView adultTicketsNumTv;

	@Bind(R.id.children_tickets_num_tv)
	TextView childrenTicketsNumTv;

	@Bind(R.id.travel_date_tv)
	TextView travelDateTv;

	@Bind(R.id.sum_tickets_num_tv)
	TextView sumTicketsNumTv;

	@Bind(R.id.order_line_pay_tv)
	TextView orderLinePayTv;

	@Bind(R.id.insurance_lv)
	MyListView insuranceLv;

	/**
	 * Ticket counts parsed in initData; child is derived as total visitors minus adults, and both
	 * feed the insurance fee and the expected traveller count.
	 */
	private int adult;

	private int child;

	private List<InsuranceBean> insurance;

	private String date;

	private ArrayList<TravelPersonBean> personInfoList;

	/**
	 * The checkbox and row last clicked in the insurance list; together they make the list act as
	 * a single choice, and lastCheckPosition also picks the insurance ID sent with the order.
	 */
	CheckBox lastChoosedCb;

	int lastCheckPosition;

	private String lineID;

	/**
	 * Amount sent as orderMoney; it starts equal to lineMoney and is recalculated to line price
	 * plus the chosen insurance whenever a row ends up ticked.
	 */
	private double orderMoney;

	// 线路费用（不含保险），选保险时在它上面加保险费
	private double lineMoney;

	public EditLineOrderUI(Context context, Bundle bundle) {
		super(context, bundle);
	}

	/**
	 * 做一些数据初始化操作，包括从上个界面传过来的数据
	 */
	@Override
	public void init() {
		// initView must run first because initData writes to the views that ButterKnife.bind fills
		// in.
		initView();

		initData();

	}

	/**
	 * 填充数据
	 */
	private void initData() {
		// Nothing is filled when the bundle lacks lineID; otherwise orderBean and its numeric
		// strings must be present and parseable, since parseInt and parseDouble throw on null or
		// non-numeric text.
		if (bundle != null && bundle.getString("lineID") != null) {

			lineID = bundle.getString("lineID");

			OrderBean orderBean = (OrderBean)
					bundle.getSerializable("orderBean");
			String totalVisitors = orderBean.getTotalVisitors();
			String totalAdults = orderBean.getTotalAdults();
			adult = Integer.parseInt(totalAdults);
			// Example: totalVisitors "5" and totalAdults "3" give adult 3 and child 2.
			child = Integer.parseInt(totalVisitors) - adult;
			orderMoney = Double.parseDouble(orderBean.getOrderMoney());
			// lineMoney keeps the insurance-free base, so each new insurance choice is added to it
			// rather than to a total that already holds an earlier fee.
			lineMoney = orderMoney;
			date = bundle.getString("date");

			adultTicketsNumTv.setText("" + adult);
			childrenTicketsNumTv.setText("" + child);
			travelDateTv.setText("" + date);
			// Starts as "0/5" for five tickets; judgeTravelPersonNum lets payment proceed only
			// once onResume has rewritten this to "5/5".
			sumTicketsNumTv.setText("0/" + (adult + child));
			linePriceTv.setText("¥" + orderMoney + "元");

			insurance = orderBean.getInsurance();
			InsuranceAdapter insuranceAdapter = new InsuranceAdapter(context,
					insurance);
			insuranceLv.setAdapter(insuranceAdapter);

		}

	}

	/**
	 * 初始化视图
	 */
	private void initView() {
		showInMiddle = (RelativeLayout) View.inflate(context,
				R.layout.edit_line_order_layout, null);

		// Fills the @Bind fields from the inflated layout through the generated ViewBinder.
		ButterKnife.bind(this, showInMiddle);
	}

	/**
	 * 设置点击事件
	 */
	@Override
	public void setListener() {

		chooseTravelPersonLayout.setOnClickListener(this);
		orderLinePayTv.setOnClickListener(this);

		insuranceLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				CheckBox cb = (CheckBox) view.findViewById(R.id.insurance_cb);


				// Clicking the row clicked last toggles its box; clicking another row ticks it and
				// unticks the previous box. Because lastCheckPosition starts at 0, the first click
				// on row 0 also toggles.
				if (position == lastCheckPosition) {
					cb.setChecked(!cb.isChecked());
				} else {
					cb.setChecked(true);
					if (lastChoosedCb != null) {
						lastChoosedCb.setChecked(false);
					}
				}

				if (cb.isChecked()) {
					InsuranceBean insuranceBean = insurance.get(position);

					double totalInsurance = 0;
					// A percentage fee is used only when the adult price is the string "0" and
					// feePerc exists: with lineMoney 200 and feePerc "10" the fee is 200 * 0.10 =
					// 20.
					if ("0".equals(insuranceBean.getAdultInsurancePrice()) &&
							insuranceBean.getFeePerc() != null) {

						totalInsurance = lineMoney * (Double.parseDouble
								(insuranceBean.getFeePerc()) / 100);
					} else {
						// Otherwise the fee is per person, a null price counting as 0: adult "30"
						// and child "20" with 3 adults and 2 children give 90 + 40 = 130.
						Double adultPrice = Double.parseDouble
								(insuranceBean.getAdultInsurancePrice() == null
										? "0" : insuranceBean.getAdultInsurancePrice()) * adult;

						Double childPrice = Double.parseDouble
								(insuranceBean.getChildInsurancePrice() == null
										? "0" : insuranceBean.getChildInsurancePrice()) * (child);

						totalInsurance = adultPrice + childPrice;
					}
					// The new total is lineMoney plus this fee passed through CommonUtil.round,
					// e.g. 200 + 20 gives 220 before rounding.
					orderMoney = CommonUtil.round(lineMoney + totalInsurance);
				}

				// Recorded even when the box was just unticked, so the next click on the same row
				// ticks it again.
				lastChoosedCb = cb;
				lastCheckPosition = position;

			}
		});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.choose_travel_person_layout:
				Bundle bundle = new Bundle();
				// Passes the total ticket count and the adult count as strings to
				// AddTravelPersonUI.
				bundle.putString("ticketNum", "" + (adult + child));
				bundle.putString("adult", "" + adult);

				MiddleManager.getInstance().changeUI(AddTravelPersonUI.class,
						bundle);

				break;
			case R.id.order_line_pay_tv:

				if (GlobalParams.isLogin) {
					judgeTravelPersonNum();
				} else {
					PromptManager.showToast(context, "亲！您还没有登录哦");
				}

				break;
		}

	}

	/**
	 * 判断出行人数和票数是否符合 , 是否选中保险
	 */
	private void judgeTravelPersonNum() {
		String ticketsSum = sumTicketsNumTv.getText().toString().trim();
		// For 3 adults and 2 children the expected text is "5/5"; any other text, such as "4/4" or
		// the initial "0/5", stops the order here.
		String sum = (adult + child) + "/" + (adult + child);

		if (!sum.equals(ticketsSum)) {
			PromptManager.showToast(context, "亲！请添加出行人信息哦！");
			return;
		}

		// lastChoosedCb is null until an insurance row is clicked, and it may have been unticked
		// since, so both cases block submission.
		if (lastChoosedCb == null || !lastChoosedCb.isChecked()) {
			PromptManager.showToast(context, "亲！请选择保险哦！");
			return;
		}

		requestCommitLineOrder();

	}

	/**
	 * 提交路线订单
	 */
	private void requestCommitLineOrder() {
		Map<String, String> lineOrderParams = new HashMap<String, String>();
		lineOrderParams.put("userName", GlobalParams.USERNAME);
		lineOrderParams.put("userToken", GlobalParams.USERTOKEN);
		lineOrderParams.put("lineID", lineID);
		lineOrderParams.put("signature", GlobalParams.APPKEY);
		// The signature is computed while the map holds only userName, userToken, lineID and
		// APPKEY under "signature"; the result then replaces that entry, and the parameters added
		// below are not part of what sortAssembly saw.
		String signature = EncodeUtil.sortAssembly(lineOrderParams);
		lineOrderParams.put("signature", signature);

		// totalVisitors counts the travellers read in onResume, which judgeTravelPersonNum tied to
		// adult + child.
		lineOrderParams.put("totalVisitors", personInfoList.size() + "");
		lineOrderParams.put("totalAdults", adult + "");
		lineOrderParams.put("startTime", date);
		lineOrderParams.put("insuranceID", insurance.get(lastCheckPosition)
				.getInsuranceID() + "");
		lineOrderParams.put("orderMoney", orderMoney + "");

		// Adds the indexed traveller fields to the same map before it is posted.
		addAllVistorsInfo(lineOrderParams);

		OkHttpUtil.doPostParams(NetConstant.LINE_ORDER_COMMIT_URL,
				lineOrderParams, new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {

					}

					@Override
					public void onResponse(String response, int id) {

						Log.i("leisure", response);
						Type type = new TypeToken<CommonResult<OrderBean>>() {
						}.getType();
						CommonResult<OrderBean> result = new Gson()
								.fromJson(response, type);

						// Code 0 means success; the first OrderBean in the data list becomes the
						// order to pay, and an empty list leaves the screen unchanged.
						if (result.getCode() == 0) {
							List<OrderBean> data = result.getData();

							if (data.size() > 0) {
								OrderBean orderBean = data.get(0);

								String lineName = orderBean.getLineName();
								orderBean.setCommonName(lineName);

								Bundle bundle = new Bundle();
								bundle.putInt("personNum", personInfoList.size());
								bundle.putString("date", date);
								bundle.putSerializable("orderBean", orderBean);
								MiddleManager.getInstance().changeUI(
										CommonOrderPayUI.class, bundle);
								//删除一些相关界面
								MiddleManager.getInstance().removeSomeUI
										("OrderLineUI");
								MiddleManager.getInstance().removeSomeUI
										("EditLineOrderUI");
								MiddleManager.getInstance().removeSomeUI
										("AddTravelPersonUI");
							}

						} else {
							PromptManager.showToast(context,
									result.getMsg());
						}
					}
				});

	}

	/**
	 * 追加所有的出行人员信息
	 */
	private void addAllVistorsInfo(Map<String, String> lineOrderParams) {
		StringBuilder stringBuilder = new StringBuilder();

		//遍历所有的出行人,获得对应的信息
		for (int i = 0; i < personInfoList.size(); i++) {
			TravelPersonBean travelPersonBean = personInfoList.get(i);
			String visitorID = travelPersonBean.getVisitorID();
			// Visitor IDs are joined with a comma after every one but the last, e.g. IDs a, b, c
			// give "a,b,c".
			if (i != personInfoList.size() - 1) {
				stringBuilder.append(visitorID + ",");
			} else {
				stringBuilder.append(visitorID);
			}

			// Each traveller's fields get keys suffixed with its list index, e.g. visitorName_0
			// and visitorName_1.
			lineOrderParams.put("visitorName_" + i, travelPersonBean
					.getVisitorName());
			lineOrderParams.put("visitorIDCard_" + i, travelPersonBean
					.getVisitorIDCard());
			lineOrderParams.put("visitorPhone_" + i, travelPersonBean
					.getVisitorPhone());

			lineOrderParams.put("userType_" + i, travelPersonBean.getUserType());
		}
	}

	/**
	 * 设置选中出行人员信息后，更新界面显示
	 */
	@Override
	public void onResume() {
		// Reads the traveller list from this screen's bundle on each resume; when it is present
		// the counter shows its size twice, e.g. "5/5" for five travellers, which is the text
		// judgeTravelPersonNum compares.
		if (bundle != null) {
			personInfoList = (ArrayList<TravelPersonBean>) bundle
					.getSerializable("personInfoList");
			if (personInfoList != null) {
				sumTicketsNumTv.setText(personInfoList.size() + "/" +
						personInfoList.size());
			}
		}
	}

	/**
	 * 返回该类标识
	 */
	@Override
	public int getID() {
		return IdConstant.VIEW_CHOOSE_VISITORS;
	}
}
