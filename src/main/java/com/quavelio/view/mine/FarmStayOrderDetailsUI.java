/*
 * Shows one order's details in the same way as the entrance screen, but with its own request URL,
 * bean type and name, price and image getters. onResume takes an OrderBean from the bundle, and
 * getData posts that order's ID with a signature. The reply is parsed with Gson, and setData
 * copies the first record into the views bound in init. resetState tells BaseUI whether the load
 * failed or succeeded, and the reload button simply repeats the request.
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
import com.quavelio.constant.NetConstant;
import com.quavelio.entity.mine.FarmStayOrderDetailsBean;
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
 * Des：住农界面詳情
 */

public class FarmStayOrderDetailsUI extends BaseUI {
    //预约单号
    @Bind(R.id.order_num_tv)
    TextView orderNumTv;
    //预约份数
    @Bind(R.id.order_person_num)
    TextView orderPersonNum;
    //商品图片
    @Bind(R.id.account_goods_iv)
    ImageView accountGoodsIv;
    //商品名
    @Bind(R.id.name_tv)
    TextView nameTv;
    //单价
    @Bind(R.id.single_price_tv)
    TextView singlePriceTv;
    //有效时长
    @Bind(R.id.consume_time_tv)
    TextView consumeTimeTv;
    //申请退款
    @Bind(R.id.apply_for_refund_tv)
    TextView applyForRefundTv;
    //联系人
    @Bind(R.id.order_contact_name_tv)
    TextView orderContactNameTv;
    //联系电话
    @Bind(R.id.order_contact_num_tv)
    TextView orderContactNumTv;
    //订单金额
    @Bind(R.id.order_price_tv)
    TextView orderPriceTv;

    //预约时间
    @Bind(R.id.order_time_tv)
    TextView orderTimeTv;

    /**
     * Its clicks reach onClick through setListener and trigger another initData.
     */
    @Bind(R.id.btn_reload)
    Button btnReload;

    /**
     * Filled only in onResume from the bundle key "orderBean". getData dereferences it for the
     * order ID, so it must be set before any request.
     */
    private OrderBean orderBean;


    public FarmStayOrderDetailsUI(Context context, Bundle bundle) {
        super(context, bundle);
    }

    @Override
    public int getID() {
        return 0;
    }

    @Override
    public void init() {
        // The layout root must be a FrameLayout, because of this cast. The ids the binder needs
        // all come from this layout.
        showInMiddle = (FrameLayout) View.inflate(context, R.layout.farm_stay_order_details_layout, null);
        // Binding must happen here, before setListener uses btnReload and before setData writes to
        // the text views.
        ButterKnife.bind(this, showInMiddle);


    }

    @Override
    public void setListener() {
        btnReload.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the reload button is matched; any other id leaves the switch without effect.
        switch (v.getId()){
            case R.id.btn_reload:
                initData();
                break;
        }

    }

    @Override
    public void onResume() {
        // This repeats on every resume, so returning to the screen reloads the order whenever the
        // bundle holds a non-null "orderBean".
        if (bundle!=null){
            orderBean = (OrderBean) bundle.getSerializable("orderBean");
            if (orderBean!=null){
                initData();
            }
        }
    }

    private void initData(){
        // The request is skipped, with no state change here, when isThereNet returns false.
        if (isThereNet()){
            getData();
        }
    }

    private void getData() {
        Map<String,String> params = new HashMap<>();
        params.put("userName", GlobalParams.USERNAME);
        params.put("userToken",GlobalParams.USERTOKEN);
        params.put("orderID",orderBean.getOrderID());
        // The app key sits under "signature" only while EncodeUtil.sortAssembly reads the map. The
        // put after it replaces the key with the computed string, so the request posts userName,
        // userToken, orderID and that signature.
        params.put("signature",GlobalParams.APPKEY);
        String sort = EncodeUtil.sortAssembly(params);
        params.put("signature",sort);

        OkHttpUtil.doPostParams(NetConstant.FARM_STAY_ORDER_DETAILS_URL, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Network-level errors only mark the load as failed; views that an earlier load
                // filled keep their content.
                resetState(PageState.STATE_LOAD_FAILED);
            }

            @Override
            public void onResponse(String response, int id) {
                Log.i("details", response);

                // The TypeToken subclass keeps the generic type, so Gson can build a CommonResult
                // of FarmStayOrderDetailsBean.
                Type type = new TypeToken<CommonResult<FarmStayOrderDetailsBean>>(){}.getType();
                CommonResult<FarmStayOrderDetailsBean> result = new Gson().fromJson(response,type);
                if (result.getCode() == 0){
                    // Here the success state is set before the first record is read, whereas the
                    // entrance screen reads the record first.
                    resetState(PageState.STATE_LOAD_SUCESS);
                    FarmStayOrderDetailsBean farmStayOrderDetailsBean = result.getData().get(0);
                    setData(farmStayOrderDetailsBean);

                }else {
                    resetState(PageState.STATE_LOAD_FAILED);
                }


            }
        });
    }

    private void setData(FarmStayOrderDetailsBean orderDetailsBean) {
        orderNumTv.setText(orderDetailsBean.getOrderNO());
        orderPersonNum.setText(orderDetailsBean.getTotalNum());
        consumeTimeTv.setText(orderDetailsBean.getProductEffect());

        orderTimeTv.setText(orderDetailsBean.getOrderTime());
        nameTv.setText(orderDetailsBean.getAgriName());
        orderContactNameTv.setText(orderDetailsBean.getLinkName());
       orderContactNumTv.setText(orderDetailsBean.getTelNum());
        // Amounts become text such as "¥260元" for an order money of 260, and "¥88元起" for a lowest
        // price of 88.
        orderPriceTv.setText("¥"+orderDetailsBean.getOrderMoney()+"元");
        singlePriceTv.setText("¥"+orderDetailsBean.getLowestPrice()+"元起");
        // The image at the URL returned by getAgriImg is loaded asynchronously into
        // accountGoodsIv, using the shared normal_options.
        ImageLoader.getInstance().displayImage(orderDetailsBean.getAgriImg(),accountGoodsIv,ImageLoaderOptions.normal_options);
    }

}
