/*
 * Shows the details screen for one farm stay. On each resume it reads "agriID" from the bundle
 * and, when a network is present, posts it to the details URL. Gson parses the reply into a
 * CommonResult, and its first item fills the banner, name, price, tab pager and tag flow before
 * the page is marked loaded. Clicks reload the data, send a signed collect request, open the order
 * screen, or open a share dialog. farmStayDetailsBean is the state these paths share: it stays
 * null until a load succeeds, so collect returns early and share opens with an empty ShareBean
 * before then.
 */
package com.quavelio.view.home;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.ixnotia.IxnoTiaDialog;

import com.quavelio.MainActivity;
import com.quavelio.R;
import com.quavelio.adapter.home.TouristSpotsDetailsPagerAdapter;
import com.quavelio.constant.IdConstant;
import com.quavelio.constant.NetConstant;
import com.quavelio.entity.home.BannerBean;
import com.quavelio.entity.home.FarmStayDetailsBean;
import com.quavelio.entity.home.ShareBean;
import com.quavelio.entity.mine.AreaBean;
import com.quavelio.entity.result.CommonResult;
import com.quavelio.global.GlobalParams;
import com.quavelio.utils.EncodeUtil;
import com.quavelio.utils.net.OkHttpUtil;
import com.quavelio.view.manager.BaseUI;
import com.quavelio.view.manager.MiddleManager;
import com.quavelio.view.manager.PromptManager;
import com.quavelio.view.widget.AutoRollLayout;
import com.quavelio.view.widget.PagerSlidingTab;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * @describe:农家住宿详情
 */
public class FarmStayDetailsUI extends BaseUI {
    @Bind(R.id.farm_stay_details_arl)
    AutoRollLayout farmStayDetailsArl;
    @Bind(R.id.farm_stay_details_name_tv)
    TextView farmStayDetailsNameTv;
    @Bind(R.id.farm_stay_details_price_tv)
    TextView farmStayDetailsPriceTv;

    @Bind(R.id.pst)
    PagerSlidingTab pst;
    @Bind(R.id.vp)
    ViewPager vp;
    @Bind(R.id.btn_reload)
    Button btnReload;
    @Bind(R.id.farm_stay_collect_tv)
    TextView farmStayCollectTv;
    @Bind(R.id.farm_stay_details_order_tv)
    TextView farmStayDetailsOrderTv;
    @Bind(R.id.details_flowlayout)
    TagFlowLayout detailsFlowlayout;
    @Bind(R.id.share_layout)
    LinearLayout shareLayout;
    /**
     * Created once in initView but only attached to the pager after a successful load.
     */
    private TouristSpotsDetailsPagerAdapter adapter;
    private String agriID;
    private ViewPager.OnPageChangeListener listener;
    /**
     * Null until the first successful details response, and replaced on every later one.
     */
    private FarmStayDetailsBean farmStayDetailsBean;

    public FarmStayDetailsUI(Context context, Bundle bundle) {
        super(context, bundle);
    }

    @Override
    public void init() {
        initView();
    }

    private void initView() {
        // The layout must be inflated into showInMiddle before ButterKnife.bind, because the
        // binder looks the views up inside it.
        showInMiddle = (FrameLayout) View.inflate(context, R.layout.home_farm_stay_details_layout, null);
        ButterKnife.bind(this, showInMiddle);
        // The cast requires the hosting context to be MainActivity, whose fragment manager owns
        // the pager's fragments.
        adapter = new TouristSpotsDetailsPagerAdapter(((MainActivity) context).getSupportFragmentManager(),1);
        // Keeps up to three pages on each side of the current one alive, so switching tabs does
        // not recreate their fragments.
        vp.setOffscreenPageLimit(3);
    }

    @Override
    public void onResume() {
        // Restarts banner rolling that onPause stopped; onResume also reloads the details on every
        // return while a bundle is present.
        farmStayDetailsArl.setAutoRoll(true);
        if (bundle != null) {
            agriID = bundle.getString("agriID");
            // The request is only made when isThereNet reports a connection.
            if (isThereNet()) {
                initData();
            }
        }
    }

    @Override
    public void onPause() {
        farmStayDetailsArl.setAutoRoll(false);
    }

    private void initData() {
        Map<String, String> farmStayDetailsParams = new HashMap<>();
        farmStayDetailsParams.put("agriID", agriID);
        OkHttpUtil.doPostParams(NetConstant.FARM_STAY_DETAILS_URL, farmStayDetailsParams, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                resetState(PageState.STATE_LOAD_FAILED);
            }

            @Override
            public void onResponse(String response, int id) {
                Type type = new TypeToken<CommonResult<FarmStayDetailsBean>>() {
                }.getType();
                CommonResult<FarmStayDetailsBean> result = new Gson().fromJson(response, type);
                if (result.getCode() == 0) {
                    List<FarmStayDetailsBean> stayDetailsBeanList = result.getData();
                    // Only the first element of the returned list is used.
                    farmStayDetailsBean = stayDetailsBeanList.get(0);
                    /*农家住宿轮播数据*/
                    String agriImg = farmStayDetailsBean.getAgriImg();
                    // The banner widget takes a list, so the single image URL is wrapped into a
                    // one-item list.
                    BannerBean bannerBean = new BannerBean();
                    bannerBean.setImgUrl(agriImg);
                    List<BannerBean> beanList = new ArrayList<>();
                    beanList.add(bannerBean);
                    farmStayDetailsArl.setItems(beanList);
                    farmStayDetailsArl.setAutoRoll(true);
                    farmStayDetailsNameTv.setText(farmStayDetailsBean.getAgriName());
                    // A lowest price of 128 is shown as "¥128元".
                    farmStayDetailsPriceTv.setText("¥"+farmStayDetailsBean.getLowestPrice()+"元");
                    // Runs on every successful load, so the same adapter is set on the pager again
                    // each time.
                    initFragmentData();
                    String lable = farmStayDetailsBean.getAgriLable();
                    initGvData(lable);
                    // The loaded state is set only after all views have been filled from the
                    // response.
                    resetState(PageState.STATE_LOAD_SUCESS);

                } else {
                    // A non-zero code shows the server's message and marks the page failed,
                    // leaving earlier data in place.
                    PromptManager.showToast(context, result.getMsg());
                    resetState(PageState.STATE_LOAD_FAILED);
                }
            }
        });

    }

    private void initGvData(String lable) {
        if (lable != null && !TextUtils.isEmpty(lable)){
            // A label string of "wifi,parking" gives two tags, "wifi" and "parking".
            final String[] split = lable.split(",");
            final List<String> datas = Arrays.asList(split);
            if (datas != null && datas.size() != 0) {
                detailsFlowlayout.setAdapter(new TagAdapter<String>(datas) {
                    @Override
                    public View getView(FlowLayout parent, int position, String s) {
                        LayoutInflater mInflater = LayoutInflater.from(context);
                        // Inflating with the flow layout as parent but not attached gives the tag
                        // the flow layout's layout params, leaving placement to the adapter.
                        TextView tv = (TextView) mInflater.inflate(R.layout.tag_tv, detailsFlowlayout, false);
                        tv.setText(s);
                        return tv;
                    }
                });
            }
        }


    }

    private void initFragmentData() {
        vp.setAdapter(adapter);
        pst.setViewPager(vp);
    }

    @Override
    public void setListener() {
        // These views route clicks to this class's onClick, which dispatches on the view id.
        shareLayout.setOnClickListener(this);
        farmStayCollectTv.setOnClickListener(this);
        farmStayDetailsOrderTv.setOnClickListener(this);
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Setting the pager's own layout params again makes it request a new layout, so it
                // is measured again after each page change.
                ViewGroup.LayoutParams layoutParams = vp.getLayoutParams();
                vp.setLayoutParams(layoutParams);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_reload:
                initData();
                break;
            case R.id.farm_stay_collect_tv:
                // Collecting needs a logged-in user; otherwise only a toast is shown and no
                // request is sent.
                if (GlobalParams.isLogin) {
                    requestCollectionLine();
                } else {
                    PromptManager.showToast(context, "亲！你还未登录哦！");
                }

                break;
            case R.id.farm_stay_details_order_tv:
                if (GlobalParams.isLogin) {
                    Bundle bundle = new Bundle();
                    // The loaded details reach FarmStayOrderUI under the key "farmStayDetailsBean"
                    // through MiddleManager.
                    bundle.putSerializable("farmStayDetailsBean",farmStayDetailsBean);
                    MiddleManager.getInstance().changeUI(FarmStayOrderUI.class,bundle);

                } else {
                    PromptManager.showGoLoginUIDialog(null, context);
                }
                break;
            case R.id.share_layout:
                ShareBean shareBean = new ShareBean();
                // Without loaded details the dialog receives a ShareBean with none of these values
                // set.
                if (farmStayDetailsBean != null){
                    shareBean.setShareTitle("旅游线路");
                    shareBean.setShareTitleUrl(farmStayDetailsBean.getShareUrl());
                    shareBean.setShareText(farmStayDetailsBean.getAgriName());
                    shareBean.setImageUrl(farmStayDetailsBean.getAgriImg());
                }
                IxnoTiaDialog ixnoTiaDialog = new IxnoTiaDialog(context, shareBean);
                ixnoTiaDialog.show();
                break;
        }

    }

    /****
     * 收藏
     ***/
    private void requestCollectionLine() {
        // details not loaded yet
        if (farmStayDetailsBean == null) {
            return;
        }
        Map<String, String> colectParams = new HashMap<>();
        colectParams.put("userName", GlobalParams.USERNAME);
        colectParams.put("userToken", GlobalParams.USERTOKEN);
        // The farm stay's id is sent under the key "lineID".
        colectParams.put("lineID", farmStayDetailsBean.getAgriID());
        // The app key is placed under "signature" before sortAssembly reads the map, and
        // sortAssembly's result then overwrites that entry, so the request carries the computed
        // value instead of the key.
        colectParams.put("signature", GlobalParams.APPKEY);
        String signature = EncodeUtil.sortAssembly(colectParams);
        colectParams.put("signature", signature);
        OkHttpUtil.doPostParams(NetConstant.LINE_COLLECTION_URL, colectParams, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                Log.i("farmstay",response);
                Type type = new TypeToken<CommonResult<AreaBean>>() {
                }.getType();
                CommonResult<AreaBean> result = new Gson().fromJson(response, type);
                // Both outcomes show the server's message, so success and failure differ to the
                // user only by that text.
                if (result.getCode() == 0) {
                    PromptManager.showToast(context, result.getMsg());
                } else {
                    PromptManager.showToast(context, result.getMsg());
                }
            }
        });
    }
    /**
     * Returns the details from the last successful load, or null if none has succeeded yet.
     */
    public FarmStayDetailsBean getDetialsData() {
        return farmStayDetailsBean;
    }

    @Override
    public int getID() {
        return IdConstant.VIEW_TOURIST_SPOTS_DETAILS;
    }
}
