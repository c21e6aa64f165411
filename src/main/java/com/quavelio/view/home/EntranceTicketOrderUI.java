/*
 * Shows a screen for ordering entrance tickets: the user picks a day on a calendar, sets a ticket
 * count from 0 to 9, and submits the order to the server. init inflates the layout, binds the
 * widgets and sets up the calendar, whose selection callback records the chosen day in
 * isChooseDate, lastView and lastDate. onResume reads the ticket id from the bundle, and onClick
 * needs a chosen date before it posts the order. A successful reply becomes an OrderBean that is
 * handed to the pay screen, and then this screen is removed.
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
import com.quavelio.constant.NetConstant;
import com.quavelio.entity.ProductDatePriceBean;
import com.quavelio.entity.home.EntranceDetailsBean;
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

/**
 * 门票 提交订单
 */
public class EntranceTicketOrderUI extends BaseUI {
    @Bind(R.id.calendarView)
    CommonCalendarView calendarView;
    @Bind(R.id.entrance_ticket_date_tv)
    TextView entranceTicketDateTv;
    @Bind(R.id.entrance_ticket_add_iv)
    ImageView entranceTicketAddIv;
    @Bind(R.id.num_tv)
    TextView numTv;
    @Bind(R.id.entrance_ticket_reduce_iv)
    ImageView entranceTicketReduceIv;
    @Bind(R.id.entrance_ticket_pay_tv)
    TextView entranceTicketPayTv;

    /**
     * Calendar data keyed by year-month text, with each value a list of ProductDatePriceBean for
     * that month. The calendar reads it through getDataSource.
     */
    private Map<String, List> mYearMonthMap;
    private String ticketID;
    /**
     * Key of the last selected day, made from year, month and day with no separators. It is
     * compared on the next selection to decide whether the previous cell needs resetting.
     */
    private String lastDate;
    private View lastView;
    /**
     * Set once an activated day is picked. Until then, onClick refuses every click with a toast.
     */
    private boolean isChooseDate;

    public EntranceTicketOrderUI(Context context, Bundle bundle) {
        super(context, bundle);
    }

    @Override
    public int getID() {
        return 0;
    }

    @Override
    public void init() {
        // Views must be bound before initCalendar runs, because it calls methods on calendarView.
        initView();
        initCalendar();
    }

    private void initView() {
        showInMiddle = (RelativeLayout) View.inflate(context, R.layout.entrance_ticket_order_layout, null);
        ButterKnife.bind(this, showInMiddle);
    }

    /**
     * 日历控件的初始化
     */
    private void initCalendar() {
        List<ProductDatePriceBean> mDatePriceList = new ArrayList<>();
        mYearMonthMap = new HashMap<>();
		/* 以下为 mDatePriceList 按年月对 mYearMonthMap 的填充 */
        for (ProductDatePriceBean productDatePriceBean : mDatePriceList) {
            productDatePriceBean.getStartDate();
            // Keeps the text up to the last '-', so a start date in yyyy-MM-dd form gives a
            // yyyy-MM key. Beans for a month that already has a key are appended to that month's
            // list.
            String yearMonth = TextUtils.substring(productDatePriceBean.getStartDate(), 0,
                    TextUtils.lastIndexOf(productDatePriceBean.getStartDate(), '-'));
            List list = mYearMonthMap.get(yearMonth);
            if (list == null) {
                list = new ArrayList<ProductDatePriceBean>();
                list.add(productDatePriceBean);
                mYearMonthMap.put(yearMonth, list);
            } else {
                list.add(productDatePriceBean);
            }
        }
        calendarView.setNoPriceShow(true);
        calendarView.init(new CommonCalendarView.DatePickerController() {
            @Override
            public void onDayOfMonthSelected(int year, int month, int day, View view) {
                // Only a day whose day_tv is activated counts as selectable. Taps on other days
                // are ignored and leave the current selection as it is.
                TextView dayTv = (TextView) view.findViewById(R.id.day_tv);
                if (dayTv.isActivated()) {
                    calendarView.setChoosedDate(year + "-" + month + "-" + day);
                    // The calendar gets the unpadded date, while the label shows zero-padded
                    // yyyy-MM-dd text. For example, month 3 and day 7 show as Y-03-07. The pay
                    // button later sends this label text as startTime.
                    entranceTicketDateTv.setText(String.format("%s-%s-%s", year, StringUtils.leftPad(String.valueOf(month), 2, "0"), StringUtils.leftPad(String.valueOf(day), 2, "0")));
                    view.setBackgroundColor(context.getResources().getColor(R.color.theme_color));
                    if (lastView != null) {
                        // The previous cell is restored only when a different day is chosen, so
                        // tapping the same day again keeps its highlight.
                        if (!("" + year + month + day).equals(lastDate)) {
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
            public void onDayOfMonthAndDataSelected(int year, int month, int day, List bean, View view) {
                if (bean != null) {
                    // Builds the same padded yyyy-MM-dd text used for start dates and shows a
                    // toast for each bean whose start date matches it. Null entries are skipped.
                    String priceDate = String.format("%s-%s-%s", year, StringUtils.leftPad("" + month, 2, "0"), StringUtils.leftPad(String.valueOf(day), 2, "0"));
                    for (int i = 0; i < bean.size(); i++) {
                        ProductDatePriceBean datePriceBean = (ProductDatePriceBean) bean.get(i);
                        if (datePriceBean != null) {
                            if (TextUtils.equals(datePriceBean.getStartDate(), priceDate)) {
                                Toast.makeText(context, datePriceBean.toString(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }
            }

            @Override
            public void showOtherFields(Object bean, View itemView, int gridItemYear, int gridItemMonth, int gridItemDay) {
                ProductDatePriceBean productDatePriceBean = (ProductDatePriceBean) bean;
                // A grid cell gets a price and is enabled only when this bean's start date equals
                // the cell's padded date. The holder is read from the cell's tag.
                if (TextUtils.equals(productDatePriceBean.getStartDate(), String.format("%s-%s-%s", gridItemYear, StringUtils.leftPad("" + gridItemMonth, 2, "0"), StringUtils.leftPad(String.valueOf(gridItemDay), 2, "0")))) {
                    CommonCalendarView.GridViewHolder gridViewHolder = (CommonCalendarView.GridViewHolder) itemView.getTag();
                    gridViewHolder.mPriceTv.setText(String.format("\u00A5 %s", productDatePriceBean.getAdultPrice()));
                    itemView.setEnabled(true);
                    gridViewHolder.mTextView.setEnabled(true);
                }
            }

            @Override
            public int getMaxYear() {
                // Lets the calendar run to the end of next year.
                return Calendar.getInstance().get(Calendar.YEAR) + 1;
            }

            @Override
            public Map<String, List> getDataSource() {
                return mYearMonthMap;
            }

        });
    }

    @Override
    public void setListener() {
        entranceTicketAddIv.setOnClickListener(this);
        entranceTicketReduceIv.setOnClickListener(this);
        entranceTicketPayTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (!isChooseDate) {
            ToastUtils.showToast(context, "请先选择日期！");
        } else {
            // The count is read back from numTv on each click rather than kept in a field, so its
            // text must always parse as an integer.
            String entranceTickets = numTv.getText().toString().trim();
            int entranceTicketsServings = Integer.parseInt(entranceTickets);
            switch (v.getId()) {
                case R.id.entrance_ticket_add_iv:
                    // Add stops at 9 and reduce stops at 0. For example, tapping add when the
                    // count is 9 leaves the text unchanged.
                    if (entranceTicketsServings != 9) {
                        entranceTicketsServings++;
                        numTv.setText("" + entranceTicketsServings);
                    }
                    break;
                case R.id.entrance_ticket_reduce_iv:
                    if (entranceTicketsServings != 0) {
                        entranceTicketsServings--;
                        numTv.setText("" + entranceTicketsServings);
                    }
                    break;
                case R.id.entrance_ticket_pay_tv:
                    // A count of 0 only shows a prompt. Otherwise the date is taken from the label
                    // that was set when the day was picked.
                    if (entranceTicketsServings == 0) {
                        PromptManager.showToast(context, "亲！您还没有选择份数哦！");
                    } else {
                        String date = entranceTicketDateTv.getText().toString().trim();
                        requestCommitEntranceTicketOrder(entranceTicketsServings, date);
                    }
                    break;
            }
        }
    }

    private void requestCommitEntranceTicketOrder(final int entranceTicketsServings, final String date) {
        // sortAssembly runs on userName, userToken, ticketID and the app key stored under
        // signature, and its result then replaces that key. totalNum and startTime are added
        // afterwards, so they are not in the map when it is signed.
        Map<String, String> ticketOrderParams = new HashMap<>();
        ticketOrderParams.put("userName", GlobalParams.USERNAME);
        ticketOrderParams.put("userToken", GlobalParams.USERTOKEN);
        ticketOrderParams.put("ticketID", ticketID);
        ticketOrderParams.put("signature", GlobalParams.APPKEY);
        String signature = EncodeUtil.sortAssembly(ticketOrderParams);
        ticketOrderParams.put("signature", signature);
        ticketOrderParams.put("totalNum", "" + entranceTicketsServings);
        ticketOrderParams.put("startTime", date);
        OkHttpUtil.doPostParams(NetConstant.ENTRANCE_TICKET_ORDER_COMMIT_URL, ticketOrderParams, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                Log.i("entranceorder", response);
                // The reply is parsed as a CommonResult of OrderBean. Code 0 means success, and
                // any other code shows the server's message.
                Type type = new TypeToken<CommonResult<OrderBean>>() {
                }.getType();
                CommonResult<OrderBean> result = new Gson().fromJson(response, type);
                if (result.getCode() == 0) {
                    List<OrderBean> data = result.getData();
                    // Only the first order is used. An empty data list leaves the screen as it is.
                    if (data.size() > 0) {
                        OrderBean orderBean = data.get(0);
                        String scenicName = orderBean.getScenicName();
                        // The pay screen gets the scenic name as the common name, together with
                        // the count and date passed into this request.
                        orderBean.setCommonName(scenicName);
                        Bundle bundle = new Bundle();
                        bundle.putInt("personNum", entranceTicketsServings);
                        bundle.putString("date", date);
                        bundle.putSerializable("orderBean", orderBean);
                        // The pay screen is opened first, and then this screen is removed from the
                        // manager by its simple class name.
                        MiddleManager.getInstance().changeUI(CommonOrderPayUI.class, bundle);
                        MiddleManager.getInstance().removeSomeUI("EntranceTicketOrderUI");
                    }
                } else {
                    PromptManager.showToast(context, result.getMsg());
                }
            }
        });
    }

    @Override
    public void onResume() {
        if (bundle != null) {
            // Expects inforListBean in any bundle that is present. ticketID stays null until this
            // runs with a bundle.
            EntranceDetailsBean.TicketInforListBean inforListBean = (EntranceDetailsBean.TicketInforListBean) bundle.getSerializable("inforListBean");
            ticketID = inforListBean.getTicketID();
        }
    }
}
