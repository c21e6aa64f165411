/*
 * Shows the details of one home stay. init inflates the layout and binds its views. onResume loads
 * the record for the id passed in the bundle, and a successful reply fills the image, name,
 * address, contact, phone and image list. setListener wires the call icon to a confirm dialog that
 * dials the shown number, and sends buy and reload clicks to onClick. A buy click posts the loaded
 * id with the on-screen contact and phone to the confirm-to-buy endpoint. The bound views and
 * homeStayID are shared by all these steps, so init must bind the views before setListener runs or
 * a reply arrives.
 */
package com.quavelio.view.home;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quavelio.R;
import com.quavelio.adapter.home.HomeStayDetailsImgsAdapter;
import com.quavelio.constant.IdConstant;
import com.quavelio.constant.NetConstant;
import com.quavelio.entity.home.HomeStayDetailsBean;
import com.quavelio.global.ImageLoaderOptions;
import com.quavelio.utils.net.OkHttpUtil;
import com.quavelio.view.manager.BaseUI;
import com.quavelio.view.manager.PromptManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class HomeStayDetailsUI extends BaseUI{
    private static final String TAG = "HomeStayDetailsUI";
    @Bind(R.id.home_stay_details_iv)
    ImageView homeStayDetailsIv;
    @Bind(R.id.home_stay_details_name_tv)
    TextView homeStayDetailsNameTv;
    @Bind(R.id.home_stay_details_address_tv)
    TextView homeStayDetailsAddressTv;
    @Bind(R.id.home_stay_details_contact_person_tv)
    TextView homeStayDetailsContactPersonTv;
    @Bind(R.id.home_stay_details_tel_tv)
    TextView homeStayDetailsTelTv;
    @Bind(R.id.home_stay_details_call_iv)
    ImageView homeStayDetailsCallIv;
    @Bind(R.id.home_stay_details_imgs_lv)
    ListView homeStayDetailsImgsLv;
    @Bind(R.id.home_stay_details_buy_tv)
    TextView homeStayDetailsBuyTv;
    @Bind(R.id.btn_reload)
    Button btn_reload;
    /**
     * Set by getData from the bundle's "home_stay_id" entry and reused by the buy request. It
     * stays null until a bundle has been read.
     */
    String homeStayID = null;
    public HomeStayDetailsUI(Context context, Bundle bundle) {
        super(context, bundle);
    }
    @Override
    public int getID() {
        return IdConstant.HOME_STAY_DETAILS;
    }

    @Override
    public void init() {
        initView();


    }

    private void initView() {
        // The layout root is cast to FrameLayout and stored in the BaseUI field showInMiddle.
        // Binding against that root fills every @Bind field above.
        showInMiddle = (FrameLayout) View.inflate(context,R.layout.home_stay_details_layout,null);
        ButterKnife.bind(this,showInMiddle);
    }

    /**
     * A request goes out only when isThereNet reports a connection. Otherwise nothing happens and
     * the page keeps whatever state it already shows.
     */
    private void initData() {
        if(isThereNet()){
            getData();
        }
    }

    private void getData() {
        // With a bundle, a missing or empty id returns here before any request is made. With no
        // bundle, homeStayID keeps its earlier value and the request is still sent.
        if(null != bundle){
            homeStayID = bundle.getString("home_stay_id");
            Log.i(TAG, "homeStayID=====> "+ homeStayID);
            if(TextUtils.isEmpty(homeStayID)){
                return;
            }
        }
        // hostel_id is sent as the only query parameter. The callback runs later, so the views are
        // filled only once the reply has arrived.
        OkHttpUtil.doGetParams(NetConstant.HOME_STAY_DETAILS, "hostel_id", homeStayID,new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.i(TAG, "获取民宿详情数据失败");
                // A failed request switches the page to the failed state, where btn_reload can
                // call initData again.
                resetState(PageState.STATE_LOAD_FAILED);
            }

            @Override
            public void onResponse(String response, int id) {
                Log.i(TAG, "民宿详情数据=========》"+response);
                Gson gson = new Gson();
                // Parses the whole reply into one HomeStayDetailsBean, using the TypeToken to give
                // Gson the target type.
                HomeStayDetailsBean homeStayDetailsBean = gson.fromJson(response,  new TypeToken<HomeStayDetailsBean>(){}.getType());
                Log.i(TAG, "民宿详情数据=========》"+ homeStayDetailsBean);
                // The page is marked loaded as soon as any response parses, before the success
                // flag is checked. Only success == 0 fills the views; any other answer shows the
                // reload page.
                resetState(PageState.STATE_LOAD_SUCESS);
                if(null != homeStayDetailsBean && homeStayDetailsBean.getSuccess() == 0){
                    HomeStayDetailsBean.InfoBean info = homeStayDetailsBean.getInfo();
                    // The address joins getProName, getCityName and getAreaName with no separator,
                    // so the parts "A", "B" and "C" show as "ABC".
                    if(null != info){
                        //民宿头像
                        ImageLoader.getInstance().displayImage("http://www.lodging.example"+info.getDetailImg(),homeStayDetailsIv,ImageLoaderOptions.normal_options);
                        //民宿名称
                        homeStayDetailsNameTv.setText(info.getTitle());
                        //民宿地址
                        homeStayDetailsAddressTv.setText(info.getProName()+ info.getCityName()+info.getAreaName());
                        //联系人
                        homeStayDetailsContactPersonTv.setText(info.getContactPerson());
                        //联系人电话
                        homeStayDetailsTelTv.setText(info.getTelNum());
                        //民宿图片
                        List<HomeStayDetailsBean.InfoBean.ImgListBean> imgList = info.getImgList();
                        // A null image list leaves any adapter from an earlier load in place. A
                        // non-null list replaces it with a new adapter.
                        if(null != imgList){
                            HomeStayDetailsImgsAdapter homeStayDetailsImgsAdapter = new HomeStayDetailsImgsAdapter(imgList);
                            homeStayDetailsImgsLv.setAdapter(homeStayDetailsImgsAdapter);
                        }
                    }
                } else {
                    resetState(PageState.STATE_LOAD_FAILED);
                }
            }
        });
    }

    @Override
    public void setListener() {
        // The number is read from the text view at click time, so it reflects the last loaded
        // reply. A call starts only after the user confirms in the dialog.
        homeStayDetailsCallIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String telNum = homeStayDetailsTelTv.getText().toString().trim();
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage("您将拨打电话" + telNum)
                        .setPositiveButton("继续", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent();
                                // ACTION_CALL places the call directly instead of opening the
                                // dialer, and Android requires the CALL_PHONE permission for it.
                                intent.setAction(Intent.ACTION_CALL);
                                intent.setData(Uri.parse("tel:" + telNum));
                                context.startActivity(intent);
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
            }
        });
        // Buy and reload clicks go to this class's onClick, which dispatches by view id.
        homeStayDetailsBuyTv.setOnClickListener(this);
        btn_reload.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The toast appears before the request is sent, whatever the request's result turns
            // out to be.
            case R.id.home_stay_details_buy_tv:
                PromptManager.showToast(context,"点击了认购。");
                requestConfirmBuyHomeStay();
                break;
            case R.id.btn_reload:
                initData();
                break;

        }
    }

    /**
     * The request uses the id read by the last getData and the contact person and phone number
     * shown on screen. A click before loading sends a null or stale id.
     */
    private void requestConfirmBuyHomeStay() {
        Map<String,String> params = new HashMap<>();
        String strTelNum = homeStayDetailsTelTv.getText().toString().trim();
        String contectPerson = homeStayDetailsContactPersonTv.getText().toString().trim();
        params.put("hostel_id",homeStayID);
        params.put("tel_num",strTelNum);
        params.put("contact_person",contectPerson);
        // The reply is only logged, and nothing on screen changes for either a success or an
        // error.
        OkHttpUtil.doGetMapParams(NetConstant.HOME_STAY_CONFIRM_TO_BUY,params,new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                Log.i(TAG,"认购: "+ response);
            }
        });
    }

    @Override
    public void onResume() {
        // Every resume calls initData again, so returning to the page fetches the details and
        // refills the views.
        initData();
    }
}
