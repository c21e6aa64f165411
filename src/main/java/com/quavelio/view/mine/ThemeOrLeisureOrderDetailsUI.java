/*
 * Order-details screen that reads an OrderBean from its bundle on each resume and requests that
 * order's details from the server. getData builds a signed parameter map, posts it through
 * OkHttpUtil and parses the JSON reply into a CommonResult of LeisureOrderDetailsBean. A zero code
 * marks the page loaded and setData fills the bound views from the first entry, while an error or
 * any other code marks it failed. The reload button repeats the request once an order has been
 * read.
 */
package com.quavelio.view.mine;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quavelio.R;
import com.quavelio.constant.IdConstant;
import com.quavelio.constant.NetConstant;
import com.quavelio.entity.mine.LeisureOrderDetailsBean;
import com.quavelio.entity.mine.OrderBean;
import com.quavelio.entity.result.CommonResult;
import com.quavelio.global.GlobalParams;
import com.quavelio.global.ImageLoaderOptions;
import com.quavelio.utils.EncodeUtil;
import com.quavelio.utils.net.OkHttpUtil;
import com.quavelio.view.manager.BaseUI;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 我的订单详情
 */
public class ThemeOrLeisureOrderDetailsUI extends BaseUI {


    @Bind(R.id.order_num_tv)
    TextView orderNumTv;
    @Bind(R.id.order_person_num)
    TextView orderPersonNum;
    @Bind(R.id.account_goods_iv)
    ImageView accountGoodsIv;
    @Bind(R.id.name_tv)
    TextView nameTv;
    @Bind(R.id.single_price_tv)
    TextView singlePriceTv;
    @Bind(R.id.consume_time_tv)
    TextView consumeTimeTv;
    @Bind(R.id.apply_for_refund_tv)
    TextView applyForRefundTv;
    @Bind(R.id.order_contact_name_tv)
    TextView orderContactNameTv;
    @Bind(R.id.order_contact_num_tv)
    TextView orderContactNumTv;
    @Bind(R.id.order_price_tv)
    TextView orderPriceTv;
    @Bind(R.id.btn_reload)
    Button btnReload;
    @Bind(R.id.order_time_tv)
    TextView orderTimeTv;

    /**
     * Set only from the bundle in onResume; getData reads its order ID, so fetching is skipped
     * while it is null.
     */
    private OrderBean orderBean;

    public ThemeOrLeisureOrderDetailsUI(Context context, Bundle mBundle) {
        super(context, mBundle);
    }

    @Override
    public void init() {
        showInMiddle = (FrameLayout) View.inflate(context, R.layout.farm_stay_order_details_layout, null);

        ButterKnife.bind(this, showInMiddle);


    }


    @Override
    public void setListener() {
        btnReload.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_reload:
                if (orderBean != null) {
                    initData();
                }
                break;
        }
    }

    @Override
    public void onResume() {
        // The bundle is read again on every resume, so the details are re-requested each time the
        // screen is shown.
        if (bundle != null) {
            orderBean = (OrderBean) bundle.getSerializable("orderBean");
            if (orderBean != null) {
                initData();
            }

        }
    }

    private void initData() {
        // isThereNet is inherited from BaseUI; when it returns false no request is made here.
        if (isThereNet()) {
            getData();
        }

    }

    private void getData() {
        Map<String, String> orderParams = new HashMap<>();
        orderParams.put("userName", GlobalParams.USERNAME);
        orderParams.put("userToken", GlobalParams.USERTOKEN);
        orderParams.put("orderID", orderBean.getOrderID());
        // The app key is put under signature first so sortAssembly includes it in what it computes
        // over. The computed value then replaces it under the same key before sending.
        orderParams.put("signature", GlobalParams.APPKEY);

        String signature = EncodeUtil.sortAssembly(orderParams);
        orderParams.put("signature", signature);

        OkHttpUtil.doPostParams(NetConstant.LEISURE_TRAVEL_ORDER_DETAILS_URL, orderParams, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.i("theme", "onError: 详情出错了啊");
                resetState(PageState.STATE_LOAD_FAILED);
            }

            @Override
            public void onResponse(String response, int id) {
                Log.i("details", response);
                // 1.创建一个gson用以解析json
                Gson gson = new Gson();
                // 2.记录下你想解析的类型，通过typetoken,然后调用type获得实际的类型
                Type type = new TypeToken<CommonResult<LeisureOrderDetailsBean>>() {
                }.getType();

                // 3.通过gson解析数据，得到一个结果集对象
                CommonResult<LeisureOrderDetailsBean> result = gson.fromJson(response,
                        type);

                // Only code 0 counts as success; any other code shows the failed state just as a
                // network error does.
                if (result.getCode() == 0) {
                    resetState(PageState.STATE_LOAD_SUCESS);
                    // 取第一条订单详情
                    LeisureOrderDetailsBean leisureOrderDetailsBean = result.getData().get(0);
                    setData(leisureOrderDetailsBean);
                } else {
                    resetState(PageState.STATE_LOAD_FAILED);
                }
            }
        });
    }

    private void setData(LeisureOrderDetailsBean orderDetailsBean) {
        orderNumTv.setText(orderDetailsBean.getOrderNO());
        String totalAdults = orderDetailsBean.getTotalAdults();
        String totalVisitors = orderDetailsBean.getTotalVisitors();

        // Both counts must parse as integers. Children are derived as visitors minus adults, so
        // totalAdults "2" and totalVisitors "3" display "2成人   1儿童".
        int adult = Integer.parseInt(totalAdults);
        int total = Integer.parseInt(totalVisitors);

        orderPersonNum.setText(orderDetailsBean.getTotalAdults() + "成人   " + (total - adult) + "儿童");
        consumeTimeTv.setText(orderDetailsBean.getProductEffect());
        orderTimeTv.setText(orderDetailsBean.getOrderTime());
        nameTv.setText(orderDetailsBean.getLineName());
        orderContactNameTv.setText(orderDetailsBean.getLinkName());
        orderContactNumTv.setText(orderDetailsBean.getTelNum());
        // Prices are shown as raw strings wrapped in the yuan sign and unit, with the single price
        // marked as a starting price.
        orderPriceTv.setText("¥" + orderDetailsBean.getOrderMoney() + "元");
        singlePriceTv.setText("¥" + orderDetailsBean.getLowestPrice() + "元起");

        // The line image loads asynchronously through the shared ImageLoader using the normal
        // display options.
        ImageLoader.getInstance().displayImage(orderDetailsBean.getLineImg(), accountGoodsIv, ImageLoaderOptions.normal_options);
    }


    @Override
    public int getID() {
        return IdConstant.VIEW_TOURIST_ORDER_DETAILS;
    }
}
