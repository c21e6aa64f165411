/*
 * This page shows the details of a ticketed scenic spot: a rolling banner, the name, the address,
 * a featured introduction and tabbed pages in a pager. onResume starts the banner rolling and,
 * when a bundle is present, reads scenicID and requests the details; the reload button repeats
 * that request. A code 0 response stores the first bean, fills the views, attaches the adapter to
 * the pager and tab strip, and marks the page loaded. onPause stops the banner. getDetialsData
 * exposes the stored bean.
 */
package com.quavelio.view.home;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quavelio.MainActivity;
import com.quavelio.R;
import com.quavelio.adapter.home.TouristSpotsDetailsPagerAdapter;
import com.quavelio.constant.IdConstant;
import com.quavelio.constant.NetConstant;
import com.quavelio.entity.home.BannerBean;
import com.quavelio.entity.home.EntranceDetailsBean;
import com.quavelio.entity.result.CommonResult;
import com.quavelio.utils.net.OkHttpUtil;
import com.quavelio.view.manager.BaseUI;
import com.quavelio.view.manager.PromptManager;
import com.quavelio.view.widget.AutoHeightViewPager;
import com.quavelio.view.widget.AutoRollLayout;
import com.quavelio.view.widget.PagerSlidingTab;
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
 * 门票详情页面
 */
public class EntranceDetailsUI extends BaseUI {

    @Bind(R.id.entrance_details_arl)
    AutoRollLayout entranceDetailsArl;
    @Bind(R.id.entrance_details_address_tv)
    TextView entranceDetailsAddressTv;
    @Bind(R.id.entrance_details_name_tv)
    TextView entranceDetailsNameTv;
    @Bind(R.id.entrance_details_feature_tv)
    TextView entranceDetailsFeatureTv;
    @Bind(R.id.pst)
    PagerSlidingTab pst;
    @Bind(R.id.vp)
    AutoHeightViewPager vp;
    @Bind(R.id.btn_reload)
    Button btnReload;

    /**
     * First bean of the latest successful response; null until one arrives.
     */
    private EntranceDetailsBean entranceDetailsBean;
    /**
     * Created once in initView but attached to vp only after data has loaded.
     */
    private TouristSpotsDetailsPagerAdapter adapter;
    private String scenicID;

    public EntranceDetailsUI(Context context, Bundle bundle) {
        super(context, bundle);
    }

    @Override
    public void init() {
        initView();
    }

    private void initView() {
        // The cast below requires context to be a MainActivity, because its fragment manager backs
        // the tab fragments.
        showInMiddle = (FrameLayout) View.inflate(context, R.layout.entrance_details_layout, null);
        ButterKnife.bind(this, showInMiddle);

        // Type 4 gives the three entrance tabs; the offscreen limit of 3 keeps all of them alive.
        adapter = new TouristSpotsDetailsPagerAdapter(((MainActivity) context).getSupportFragmentManager(), 4);
        vp.setOffscreenPageLimit(3);
    }

    @Override
    public void setListener() {
        btnReload.setOnClickListener(this);
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Setting the same layout params again makes vp lay out and measure anew for the
                // newly selected page.
                ViewGroup.LayoutParams lp = vp.getLayoutParams();
                vp.setLayoutParams(lp);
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
                // Reload repeats the request with the scenicID read in the last onResume.
                initData();
                break;
        }
    }

    @Override
    public void onResume() {
        // Rolling restarts on each resume and stops in onPause.
        entranceDetailsArl.setAutoRoll(true);
        if (bundle != null) {
            scenicID = bundle.getString("scenicID");
            initData();
        }
    }

    private void initData() {
        // When isThereNet returns false, no request is sent and the page state is not changed
        // here.
        if (isThereNet()) {
            Map<String, String> entranceDetailsParams = new HashMap<>();
            entranceDetailsParams.put("scenicID", scenicID);
            Log.i("scenicID", scenicID);
            OkHttpUtil.doPostParams(NetConstant.ENTRANCE_DETAILS_URL, entranceDetailsParams, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    resetState(PageState.STATE_LOAD_FAILED);
                }

                @Override
                public void onResponse(String response, int id) {
                    Log.i("entrance", response);
                    Type type = new TypeToken<CommonResult<EntranceDetailsBean>>() {
                    }.getType();
                    CommonResult<EntranceDetailsBean> commonResult = new Gson().fromJson(response, type);
                    if (commonResult.getCode() == 0) {
                        List<EntranceDetailsBean> entranceDetailsBeanList = commonResult.getData();
                        // Only the first bean of the returned list is used.
                        entranceDetailsBean = entranceDetailsBeanList.get(0);
                        BannerBean bannerBean = new BannerBean();
                        bannerBean.setImgUrl(entranceDetailsBean.getScenicImg());
                        // The banner receives two entries that share one BannerBean built from the
                        // single scenic image.
                        List<BannerBean> beanList = new ArrayList<>();
                        beanList.add(bannerBean);
                        beanList.add(bannerBean);
                        entranceDetailsArl.setItems(beanList);
                        String tempAddress = entranceDetailsBean.getAddress();
                        // A null address shows as empty text, while a missing feature intro falls
                        // back to a placeholder message.
                        if (tempAddress == null || "".equals(tempAddress)) {
                            tempAddress = "";
                        }
                        entranceDetailsAddressTv.setText(tempAddress);
                        entranceDetailsNameTv.setText(entranceDetailsBean.getScenicName());
                        String tempFeatureIntro = entranceDetailsBean.getFeaturedIntro();
                        if (tempFeatureIntro == null || "".equals(tempFeatureIntro)) {
                            tempFeatureIntro = "暂无数据！";
                        }
                        entranceDetailsFeatureTv.setText(tempFeatureIntro);
                        // The adapter is attached only after entranceDetailsBean is set, so
                        // getDetialsData already returns the new bean.
                        initFragmentData();

                        resetState(PageState.STATE_LOAD_SUCESS);
                    } else {
                        // A nonzero code shows the server's message and marks the load as failed.
                        PromptManager.showToast(context, commonResult.getMsg());
                        resetState(PageState.STATE_LOAD_FAILED);
                    }
                }
            });
        }
    }

    /**
     * Each successful load sets the same adapter again and rebinds pst to vp.
     */
    private void initFragmentData() {
        vp.setAdapter(adapter);
        pst.setViewPager(vp);
    }

    /**
     * Returns null before the first successful load.
     */
    public EntranceDetailsBean getDetialsData() {
        return entranceDetailsBean;
    }

    @Override
    public void onPause() {
        entranceDetailsArl.setAutoRoll(false);
    }

    @Override
    public int getID() {
        return IdConstant.VIEW_ENTRANCE_DETAILS;
    }
}
