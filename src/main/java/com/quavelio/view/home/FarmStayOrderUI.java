/*
 * Shows a farm-stay booking screen with a calendar for picking a day, a servings counter and a pay
 * button, and submits the order over HTTP. init inflates the layout, binds its views and sets up
 * the calendar, whose controller callbacks highlight the picked day, fill the date text and set
 * isChooseDate. That flag gates every button in onClick. onResume reads agriID from the bundle,
 * and the pay button sends it with the count and the date text to the server. A success response
 * opens CommonOrderPayUI and removes this screen.
 */
package com.quavelio.view.home;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quavelio.R;
import com.quavelio.constant.IdConstant;
import com.quavelio.constant.NetConstant;
import com.quavelio.entity.ProductDatePriceBean;
import com.quavelio.entity.home.FarmStayDetailsBean;
import com.quavelio.entity.mine.OrderBean;
import com.quavelio.entity.result.CommonResult;
import com.quavelio.global.GlobalParams;
import com.quavelio.utils.EncodeUtil;
import com.quavelio.utils.StringUtils;
import com.quavelio.utils.ToastUtils;
import com.quavelio.utils.net.OkHttpUtil;
import com.quavelio.view.manager.BaseUI;
import com.quavelio.view.manager.MiddleManager;
import com.quavelio.view.manager.PromptManager;
import com.quavelio.view.widget.CommonCalendarView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class FarmStayOrderUI extends BaseUI {

    @Bind(R.id.calendarView)
    CommonCalendarView calendarView;
    @Bind(R.id.farm_stay_date_tv)
    TextView farmStayDateTv;
    @Bind(R.id.farm_stay_add_iv)
    ImageView farmStayAddIv;
    @Bind(R.id.num_tv)
    TextView numTv;
    @Bind(R.id.farm_stay_reduce_iv)
    ImageView farmStayReduceIv;
    @Bind(R.id.farm_stay_pay_tv)
    TextView farmStayPayTv;

    public FarmStayOrderUI(Context context, Bundle bundle) {
        super(context, bundle);
    }

    /**
     * Price entries keyed by the YYYY-MM prefix of their start date, handed to the calendar
     * through getDataSource.
     */
    private Map<String, List> mYearMonthMap;
    /**
     * lastDate and lastView remember the previously picked day, so its highlight can be cleared
     * when a different day is picked.
     */
    private String lastDate;
    private View lastView;
    /**
     * Set when a day is picked and never cleared in this class; until then onClick turns away all
     * three buttons.
     */
    private boolean isChooseDate;
    /**
     * Product id read from the bundle in onResume and sent with the order.
     */
    private String agriID;
    private double sumPrice;

    @Override
    public void init() {
        showInMiddle = (RelativeLayout) View.inflate(context, R.layout.farm_stay_order_layout, null);
        // Binding must come before initCalendar, which calls methods on calendarView.
        ButterKnife.bind(this, showInMiddle);

        initCalendar();
    }

    /**
     * 初始化日历控件及价格数据
     */
    private void initCalendar() {
        List<ProductDatePriceBean> mDatePriceList=new ArrayList<ProductDatePriceBean>();
        mYearMonthMap = new HashMap<String, List>();
        for (ProductDatePriceBean productDatePriceBean : mDatePriceList) {
            productDatePriceBean.getStartDate();
            // The key is the start date up to its last '-', so a YYYY-MM-DD date is grouped under
            // YYYY-MM.
            String yearMonth = TextUtils.substring(productDatePriceBean
                    .getStartDate(), 0, TextUtils
                    .lastIndexOf(productDatePriceBean.getStartDate(), '-'));
            // The first entry of a month creates that month's list, and later entries append to
            // it.
            List list = mYearMonthMap.get(yearMonth);
            if (list == null) {
                list = new ArrayList();
                list.add(productDatePriceBean);
                mYearMonthMap.put(yearMonth, list);
            } else {
                list.add(productDatePriceBean);
            }
        }
        calendarView.setNoPriceShow(true);
        //初始化日历控件
        calendarView.init(new CommonCalendarView.DatePickerController() {

            @Override
            public int getMaxYear() {
                // The latest year offered is the current year plus one.
                return Calendar.getInstance().get(Calendar.YEAR) + 1;
            }

            @Override
            public Map<String, List> getDataSource() {
                return mYearMonthMap;
            }

            @Override
            public void onDayOfMonthSelected(int year, int month, int day, View view) {//这个月点击的日期是可用的
                TextView dayTv = (TextView) view.findViewById(R.id.day_tv);
                // Only activated day cells react to a tap; other cells are ignored.
                if (dayTv.isActivated()) {
                    // The calendar's chosen date uses unpadded parts, while the date text pads
                    // month and day to two digits, so month 3 and day 7 show as -03-07.
                    calendarView.setChoosedDate(year + "-" + month + "-" + day);
                    //改变日期样式
                    farmStayDateTv.setText(String.format("%s-%s-%s", year,
                            StringUtils.leftPad(String.valueOf(month), 2, "0"),
                            StringUtils.leftPad(String.valueOf(day), 2, "0")));
                    view.setBackgroundColor(context.getResources().getColor(R.color.theme_color));
                    // Removes the previous cell's highlight and reactivates it, unless the same
                    // day was tapped again.
                    if (lastView != null) {
                        if (!(("" + year + month + day).equals(lastDate))) {
                            lastView.setBackground(null);
                            lastView.setActivated(true);
                        }
                    }
                    isChooseDate = true;
                    lastView = view;
                    lastDate = "" + year + month + day;
                }
            }

            @Override
            public void onDayOfMonthAndDataSelected(int year, int month, int day, List datePriceList,
                                                    View view) {
                if (datePriceList != null) {
                    // Built with the same zero padding as the date text, then compared as text
                    // against each entry's start date; every entry that matches is shown in a
                    // toast.
                    String priceDate = String.format("%s-%s-%s", year,
                            StringUtils.leftPad("" + month, 2, "0"),
                            StringUtils.leftPad(String.valueOf(day), 2, "0"));
                    for (int i = 0; i < datePriceList.size(); i++) {
                        ProductDatePriceBean datePrice = (ProductDatePriceBean) datePriceList.get(i);
                        if (datePrice != null
                                && TextUtils.equals(datePrice.getStartDate(),
                                priceDate)) {//判断显示的价格是否对应的是当天的价格
                            Toast.makeText(context, datePrice.toString(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }

            }

            @Override
            public void showOtherFields(Object priceObject, View view,
                                        int gridItemYear, int gridItemMonth, int gridItemDay) {
                ProductDatePriceBean productDatePriceBean = (ProductDatePriceBean) priceObject;
                // Only a price entry for exactly this grid day fills the cell. Its adult price
                // goes into the price text as "¥ <price>", and the cell and its day text are
                // enabled.
                if (TextUtils.equals(productDatePriceBean.getStartDate(), String.format("%s-%s-%s", gridItemYear,
                        StringUtils.leftPad("" + gridItemMonth, 2, "0"),
                        StringUtils.leftPad(String.valueOf(gridItemDay), 2, "0")))) {//价格对应的当天
                    CommonCalendarView.GridViewHolder viewHolder = (CommonCalendarView.GridViewHolder) view.getTag();
                    viewHolder.mPriceTv.setText(String.format("¥ %s", productDatePriceBean.getAdultPrice()));
                    view.setEnabled(true);
                    viewHolder.mTextView.setEnabled(true);
                }
            }
        });
    }


    @Override
    public void setListener() {
        farmStayAddIv.setOnClickListener(this);
        farmStayReduceIv.setOnClickListener(this);
        farmStayPayTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Without a picked day, each of the three buttons only shows a prompt.
        if (!isChooseDate) {
            ToastUtils.showToast(context, "请先选择日期！");
        } else {
            String farmStay = numTv.getText().toString().trim();
            // numTv's text is the only store of the servings count. parseInt throws if that text
            // is not a whole number.
            int farmStayServings = Integer.parseInt(farmStay);
            switch (v.getId()) {
                case R.id.farm_stay_add_iv:
                    // Add stops at 9 and reduce stops at 0, so a count starting in 0..9 stays
                    // there. For example, 9 stays 9 on add and 1 becomes 0 on reduce.
                    if (farmStayServings != 9) {
                        numTv.setText(farmStayServings + 1 + "");
                    }
                    break;
                case R.id.farm_stay_reduce_iv:
                    if (farmStayServings != 0) {
                        numTv.setText(farmStayServings - 1 + "");
                    }
                    break;
                case R.id.farm_stay_pay_tv:
                    // Zero servings cannot be ordered, so the prompt shows and no request is sent.
                    if (farmStayServings == 0) {
                        PromptManager.showToast(context, "亲！您还没有选择份数哦！");
                        return;
                    }
                    // The padded date text, not the calendar's unpadded chosen date, is sent as
                    // startTime.
                    String date = farmStayDateTv.getText().toString().trim();
                    requestCommitFarmStayOrder(farmStayServings, date);
                    break;

            }
        }
    }

    private void requestCommitFarmStayOrder(final int farmStayServings, final String date) {
        Map<String, String> farmStayOrderParams = new HashMap<>();
        farmStayOrderParams.put("userName", GlobalParams.USERNAME);
        farmStayOrderParams.put("userToken", GlobalParams.USERTOKEN);
        farmStayOrderParams.put("agriID", agriID);
        // The signature slot first holds the app key, so sortAssembly covers it together with
        // userName, userToken and agriID; the result then replaces it.
        farmStayOrderParams.put("signature", GlobalParams.APPKEY);
        String signature = EncodeUtil.sortAssembly(farmStayOrderParams);
        farmStayOrderParams.put("signature", signature);
        // totalNum and startTime are added after signing, so they are not part of the signature.
        farmStayOrderParams.put("totalNum", farmStayServings + "");
        farmStayOrderParams.put("startTime", date);
        Log.i("info", "farmStayOrderParams====" + farmStayOrderParams.keySet());
        OkHttpUtil.doPostParams(NetConstant.FARM_STAY_ORDER_COMMIT_URL, farmStayOrderParams, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                Log.i("leisure", response);
                Type type = new TypeToken<CommonResult<OrderBean>>() {
                }.getType();
                CommonResult<OrderBean> result = new Gson().fromJson(response, type);
                // A code of 0 means success. Only the first OrderBean is used, and an empty list
                // leaves the screen as it is.
                if (result.getCode() == 0) {
                    List<OrderBean> data = result.getData();
                    if (data.size() > 0) {
                        OrderBean orderBean = data.get(0);
                        String agriName = orderBean.getAgriName();
                        // Copies agriName into commonName, so the bean passed on also carries the
                        // name under commonName.
                        orderBean.setCommonName(agriName);
                        Bundle bundle = new Bundle();
                        bundle.putInt("personNum", farmStayServings);
                        bundle.putString("date", date);
                        bundle.putSerializable("orderBean", orderBean);
                        // Opens the pay screen first, then removes this screen by its simple class
                        // name.
                        MiddleManager.getInstance().changeUI(CommonOrderPayUI.class, bundle);
                        MiddleManager.getInstance().removeSomeUI(FarmStayOrderUI.class.getSimpleName());
                    }
                } else {
                    // Any other code shows the server's message.
                    PromptManager.showToast(context, result.getMsg());
                }
            }
        });
    }

    @Override
    public void onResume() {
        if (bundle != null) {
            // agriID comes from the serialized details bean in the bundle.
            // requestCommitFarmStayOrder sends whatever agriID holds at the time it is called.
            FarmStayDetailsBean farmStayDetailsBean = (FarmStayDetailsBean) bundle.getSerializable("farmStayDetailsBean");
            agriID = farmStayDetailsBean.getAgriID();
        }
    }

    @Override
    public int getID() {
        return IdConstant.VIEW_FARM_STAY_ORDER;
    }
}
