/*
 * Shows the booking screen for a line product, where the user picks a priced date and then sets
 * adult and child counts before ordering. onResume reads lineID from the bundle and, if the
 * network is up, posts it to fetch the date price list. That list is grouped by year and month
 * into a map that the calendar widget reads back through getDataSource. Picking a date that has a
 * price sets the unit prices, resets both counts and the total, and sets isChooseDate. Only after
 * that do the plus, minus and pay clicks take effect. Pay posts the counts and the chosen date,
 * and on success it switches to EditLineOrderUI with the first returned order.
 */
package com.quavelio.view.home;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quavelio.R;
import com.quavelio.constant.IdConstant;
import com.quavelio.constant.NetConstant;
import com.quavelio.entity.ProductDatePriceBean;
import com.quavelio.entity.mine.OrderBean;
import com.quavelio.entity.result.CommonResult;
import com.quavelio.global.GlobalParams;
import com.quavelio.utils.CommonUtil;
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

public class OrderLineUI extends BaseUI {

    @Bind(R.id.add_iv)
    ImageView addIv;
    @Bind(R.id.num_tv)
    TextView numTv;
    @Bind(R.id.reduce_iv)
    ImageView reduceIv;
    @Bind(R.id.child_add_iv)
    ImageView childAddIv;
    @Bind(R.id.child_num_tv)
    TextView childNumTv;
    @Bind(R.id.child_reduce_iv)
    ImageView childReduceIv;
    @Bind(R.id.line_sumPrice_tv)
    TextView lineSumPriceTv;
    @Bind(R.id.order_line_pay_tv)
    TextView orderLinePayTv;
    @Bind(R.id.calendarView)
    CommonCalendarView calendarView;
    @Bind(R.id.noData)
    FrameLayout noData;
    @Bind(R.id.btn_reload)
    Button btnReload;
    @Bind(R.id.adult_SinglePrice_tv)
    TextView adultSinglePriceTv;
    @Bind(R.id.kid_singlePrice_tv)
    TextView kidSinglePriceTv;
    /**
     * Only the date callback sets this to true, and onClick returns early while it is false, so no
     * count can change before a date is picked.
     */
    boolean isChooseDate;
    private String lineID;
    /**
     * The running total shown in lineSumPriceTv. It is rebuilt one unit price at a time by onClick
     * and set back to zero on each date pick.
     */
    double sumPrice;
    double singleAdultPrice;
    double singleKidPrice;
    /**
     * The startDate string of the picked bean, sent to the server as startTime.
     */
    private String choosedDate;
    /**
     * Maps a "YYYY-MM" key to the price beans whose start date falls in that month. It is null
     * until the first successful date fetch.
     */
    private Map<String, List> mYearMonthMap;
    /**
     * An unpadded year, month and day key, together with the cell view, for the highlighted date.
     * The calendar callbacks use these to clear or redraw the highlight.
     */
    private String lastDate;
    private View lastView;

    public OrderLineUI(Context context, Bundle bundle) {
        super(context, bundle);
    }

    @Override
    public void init() {
        // The layout must be inflated and bound here before setListener runs, because the
        // listeners are attached to the bound fields.
        showInMiddle = (FrameLayout) View.inflate(context, R.layout.leisure_or_theme_order_layout, null);
        ButterKnife.bind(this, showInMiddle);
    }

    private void initCalendar() {
        // isThereNet comes from BaseUI; without a network nothing is fetched here, so the calendar
        // stays uninitialised.
        if (isThereNet()) {
            getDateAndPrice();
        }
    }

    @Override
    public void setListener() {
        // btnReload gets no listener here.
        addIv.setOnClickListener(this);
        reduceIv.setOnClickListener(this);
        childAddIv.setOnClickListener(this);
        childReduceIv.setOnClickListener(this);
        orderLinePayTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // One guard covers every click, including pay.
        if (!isChooseDate) {
            ToastUtils.showToast(context, "请先选择日期！");
            return;
        }
        String adult = numTv.getText().toString().trim();
        // Both counts are parsed from their TextViews, which only this class writes, as "0" on a
        // date pick or as a digit from the steps below.
        int adultNum = Integer.parseInt(adult);

        String child = childNumTv.getText().toString().trim();
        int childNum = Integer.parseInt(child);
        switch (v.getId()) {
            case R.id.add_iv:
                // Counts stay within 0 to 9. With a unit price of 120.5, two taps on plus take the
                // total from 0 to 120.5 and then to 241.0.
                if (adultNum != 9) {
                    numTv.setText(adultNum + 1 + "");
                    sumPrice = sumPrice + singleAdultPrice;
                    // The total is rounded after every step so that repeated double additions
                    // don't build up fractional drift in the shown text.
                    sumPrice = CommonUtil.round(sumPrice);
                    lineSumPriceTv.setText(sumPrice + "");
                }
                break;
            case R.id.reduce_iv:
                if (adultNum != 0) {
                    numTv.setText(adultNum - 1 + "");
                    sumPrice = sumPrice - singleAdultPrice;
                    sumPrice = CommonUtil.round(sumPrice);
                    lineSumPriceTv.setText(sumPrice + "");
                }
                break;
            case R.id.child_add_iv:
                // A kid price of 0 (the price was null or empty) turns off the child plus button,
                // so the child count stays at 0.
                if (singleKidPrice != 0) {
                    if (childNum != 9) {
                        sumPrice = sumPrice + singleKidPrice;
                        sumPrice = CommonUtil.round(sumPrice);
                        lineSumPriceTv.setText(sumPrice + "");
                        childNumTv.setText(childNum + 1 + "");
                    }
                }
                break;
            case R.id.child_reduce_iv:
                if (childNum != 0) {
                    sumPrice = sumPrice - singleKidPrice;
                    sumPrice = CommonUtil.round(sumPrice);
                    lineSumPriceTv.setText(sumPrice + "");
                    childNumTv.setText(childNum - 1 + "");
                }
                break;
            case R.id.order_line_pay_tv:
                // At least one visitor is required, and the user must be logged in, before the
                // order price is requested.
                if (adultNum == 0 && childNum == 0) {
                    PromptManager.showToast(context, "请选择人数");
                } else {
                    if (GlobalParams.isLogin) {
                        requestLineOrderSumPrice(adultNum, childNum, choosedDate);
                    } else {
                        PromptManager.showToast(context, "亲！您还没有登录哦！");
                    }
                }
                break;
        }
    }

    private void requestLineOrderSumPrice(int adultNum, int childNum, final String date) {
        Map<String, String> lineOrderParams = new HashMap<>();
        lineOrderParams.put("userName", GlobalParams.USERNAME);
        lineOrderParams.put("userToken", GlobalParams.USERTOKEN);
        lineOrderParams.put("lineID", lineID);
        // The app key is put under "signature" before sortAssembly runs, then replaced by the
        // computed value. The visitor counts and startTime are added afterwards, so they are not
        // part of the signed map.
        lineOrderParams.put("signature", GlobalParams.APPKEY);
        String signature = EncodeUtil.sortAssembly(lineOrderParams);
        lineOrderParams.put("signature", signature);
        // Adults and children are summed, so 2 adults and 1 child send totalVisitors "3".
        lineOrderParams.put("totalVisitors", (adultNum + childNum) + "");
        lineOrderParams.put("totalAdults", adultNum + "");
        lineOrderParams.put("startTime", date);
        OkHttpUtil.doPostParams(NetConstant.LINE_ORDER_SUM_PRICE_URL, lineOrderParams, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
            }

            @Override
            public void onResponse(String s, int i) {
                Log.i("sumprice", s);
                // TypeToken keeps the generic type CommonResult<OrderBean> so that Gson can build
                // the nested data list.
                Type type = new TypeToken<CommonResult<OrderBean>>() {
                }.getType();
                CommonResult<OrderBean> result = new Gson().fromJson(s, type);
                // Code 0 with a non-empty list uses only the first OrderBean. An empty list, or
                // any code other than 0 and 120, shows the same no-ticket message.
                if (result.getCode() == 0) {
                    List<OrderBean> data = result.getData();
                    if (data.size() > 0) {
                        OrderBean orderBean = data.get(0);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("orderBean", orderBean);
                        bundle.putString("date", date);
                        // lineID is copied into the new screen's bundle only when it was present
                        // in this screen's bundle.
                        if (lineID != null) {
                            bundle.putString("lineID", lineID);
                        }
                        MiddleManager.getInstance().changeUI(EditLineOrderUI.class, bundle);
                    } else {
                        PromptManager.showToast(OrderLineUI.this.context, "您选择的日期无票，请选择其它日期！");
                    }
                } else {
                    // For code 120 the server's own message is shown in place of the fixed text.
                    if (result.getCode() == 120) {
                        PromptManager.showToast(OrderLineUI.this.context, result.getMsg());
                    } else {
                        PromptManager.showToast(OrderLineUI.this.context, "您选择的日期无票，请选择其它日期！");
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        // The bundle is read on every resume, so coming back to the screen fetches the dates
        // again.
        if (this.bundle != null) {
            lineID = bundle.getString("lineID");
            initCalendar();
        }
    }

    @Override
    public int getID() {
        return IdConstant.VIEW_ORDER_LINE;
    }


    /**
     * Posts lineID and, on code 0, marks the page loaded and fills the calendar. A network error
     * shows the load-failed state.
     */
    public void getDateAndPrice() {
        Map<String, String> lineParams = new HashMap<>();
        lineParams.put("lineId", lineID);
        OkHttpUtil.doPostParams(NetConstant.COMMON_DATE_AND_PRICE, lineParams, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                resetState(PageState.STATE_LOAD_FAILED);
            }

            @Override
            public void onResponse(String s, int i) {
                Type type = new TypeToken<CommonResult<ProductDatePriceBean>>() {
                }.getType();
                CommonResult<ProductDatePriceBean> result = new Gson().fromJson(s, type);
                if (result.getCode() == 0) {
                    List<ProductDatePriceBean> lineGroupList = result.getData();
                    resetState(PageState.STATE_LOAD_SUCESS);
                    setCalendarData(lineGroupList);
                } else {
                    // Code 106 hides the loading view and shows noData; any other non-zero code
                    // leaves the page as it is.
                    if (result.getCode() == 106) {
                        loading_layout.setVisibility(View.GONE);
                        noData.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    private void setCalendarData(List<ProductDatePriceBean> lineGroupList) {
        mYearMonthMap = new HashMap<>();// 按年月分组的日期价格列表
        for (ProductDatePriceBean productDatePriceBean : lineGroupList) {
            productDatePriceBean.getStartDate();
            // The key is the start date up to its last '-', so "YYYY-MM-DD" becomes "YYYY-MM".
            // Beans are appended in list order under that key.
            String yearMonth = TextUtils.substring(productDatePriceBean.getStartDate(), 0,
                    TextUtils.lastIndexOf(productDatePriceBean.getStartDate(), '-'));
            List list = mYearMonthMap.get(yearMonth);
            if (null == list) {
                list = new ArrayList();
                list.add(productDatePriceBean);
                mYearMonthMap.put(yearMonth, list);
            } else {
                list.add(productDatePriceBean);
            }
        }
        calendarView.init(new CommonCalendarView.DatePickerController() {
            @Override
            public int getMaxYear() {
                // The calendar reaches up to the end of next year.
                return Calendar.getInstance().get(Calendar.YEAR) + 1;
            }

            @Override
            public void onDayOfMonthSelected(int year, int month, int day, View view) {
                // This callback only shows the picked date, zero-padded, as a toast.
                Toast.makeText(context,
                        String.format("%s-%s-%s", year, StringUtils.leftPad(String.valueOf(month), 2, "0"), StringUtils.leftPad(String.valueOf(day), 2, "0")),
                        Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onDayOfMonthAndDataSelected(int year, int month, int day, List obj, View view) {
                // Cells with no price text are taken as unpriced, and clicks on them are ignored.
                TextView price_tv= (TextView) view.findViewById(R.id.price_tv);
                String priceText = price_tv.getText().toString().trim();
                if(null==priceText||"".equals(priceText)){//没有价格的日期不处理点击
                    return;
                }
                if (obj != null) {
                    // Month and day are zero-padded to two digits so they match startDate strings;
                    // month 3 and day 7 give "-03-07".
                    String pickdate = String.format("%s-%s-%s", year, StringUtils.leftPad("" + month, 2, "0"), StringUtils.leftPad(String.valueOf(day), 2, "0"));
                    for (int i = 0; i < obj.size(); i++) {
                        ProductDatePriceBean datePrice = (ProductDatePriceBean) obj.get(i);
                        if (datePrice != null) {
                            //点击其他日期时恢复前一个选中项的背景
                            if (lastView != null && !(year + "" + month + day).equals(lastDate)) {
                                lastView.setBackground(null);
                            }
                            if (TextUtils.equals(datePrice.getStartDate(), pickdate)) {
                                view.setBackgroundColor(context.getResources().getColor(R.color.theme_color));
                                isChooseDate = true;
                                lastView = view;
                                lastDate = year + "" + month + day;
                                // Picking a date resets both counts and the total, because the old
                                // total was built from the old date's unit prices.
                                sumPrice = 0.00;
                                childNumTv.setText("0");
                                numTv.setText("0");
                                lineSumPriceTv.setText("0.00");
                                singleAdultPrice = Double.parseDouble(datePrice.getAdultPrice());
                                // A missing or empty kid price becomes 0, and the child plus check
                                // above depends on that.
                                singleKidPrice = datePrice.getKidPrice() == null || "".equals(datePrice.getKidPrice()) ? 0 : Double.parseDouble(datePrice.getKidPrice());
                                adultSinglePriceTv.setText("¥" + singleAdultPrice);
                                kidSinglePriceTv.setText("¥" + singleKidPrice);
                                choosedDate = datePrice.getStartDate();
                            }
                        }
                    }
                }
            }

            @Override
            public void showOtherFields(Object obj, View view, int gridItemYear, int gridItemMonth, int gridItemDay) {//日历上除了日期之外其它显示的数据
                // Runs for each bean drawn on a grid cell. Only a bean whose date equals that cell
                // gets the adult price and is made clickable.
                ProductDatePriceBean price = (ProductDatePriceBean) obj;
                String strDate = String.format("%s-%s-%s", gridItemYear, StringUtils.leftPad("" + gridItemMonth, 2, "0"),
                        StringUtils.leftPad(String.valueOf(gridItemDay), 2, "0"));
                if (TextUtils.equals(price.getStartDate(), strDate)) {//日期相等
                    CommonCalendarView.GridViewHolder viewHolder = (CommonCalendarView.GridViewHolder) view.getTag();
                    viewHolder.mPriceTv.setText(String.format("¥ %s", price.getAdultPrice()));
                    view.setEnabled(true);//设置可点击
                    viewHolder.mTextView.setEnabled(true);
                    viewHolder.mTextView.setActivated(true);
                    // Cells are redrawn when the calendar is rebuilt, so the highlight is put back
                    // only on the cell whose key matches lastDate.
                    if (lastView == null || !(gridItemYear + "" + gridItemMonth + gridItemDay).equals(lastDate)) {
                        view.setBackground(null);
                    } else {
                        view.setBackgroundColor(context.getResources().getColor(R.color.theme_color));
                    }
                }
            }

            @Override
            public Map<String, List> getDataSource() {
                // The calendar reads the grouped map through this method.
                return mYearMonthMap;
            }
        });

    }


}
