/*
 * Shows the details of one leisure or theme travel line and lets the user collect, book or share
 * it. onResume reads lineID and a type from the bundle and picks the detail URL from the type. If
 * isThereNet reports a connection, it posts a request whose response fills the banner, name,
 * prices, collection state, tags and tab pager. The parsed leisureTravelDetailsBean is shared
 * state: the order, share and collect handlers and getDetialsData all read it, and it stays null
 * until a load succeeds. The collect button's label doubles as the collected flag that decides
 * whether a click adds or removes the collection.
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
import android.widget.ImageView;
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
import com.quavelio.entity.home.GoodsBean;
import com.quavelio.entity.home.LeisureTravelDetailsBean;
import com.quavelio.entity.home.ShareBean;
import com.quavelio.entity.mine.AreaBean;
import com.quavelio.entity.result.CommonResult;
import com.quavelio.global.GlobalParams;
import com.quavelio.utils.EncodeUtil;
import com.quavelio.utils.net.OkHttpUtil;
import com.quavelio.view.manager.BaseUI;
import com.quavelio.view.manager.MiddleManager;
import com.quavelio.view.manager.PromptManager;
import com.quavelio.view.widget.AutoHeightViewPager;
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
 * 休闲游/主题游详情
 */
public class LeisureaOrThemeTripDetailsUI extends BaseUI {


    /**
     * These views are assigned by ButterKnife.bind in initView and cleared by the binder's unbind,
     * so they are usable only between those two calls.
     */
    @Bind(R.id.leisure_travel_details_arl)//自动滚动播放图片
    AutoRollLayout leisureTravelDetailsArl;

    @Bind(R.id.leisure_details_name_tv)
    TextView leisureDetailsNameTv;
    @Bind(R.id.details_sell_price_tv)
    TextView detailsSellPriceTv;
    @Bind(R.id.details_original_price_tv)
    TextView detailsOriginalPriceTv;

    @Bind(R.id.pst)
    PagerSlidingTab pst;
    @Bind(R.id.vp)
    AutoHeightViewPager vp;
    @Bind(R.id.btn_reload)
    Button btnReload;
    @Bind(R.id.collect_tv)
    TextView collectTv;

    @Bind(R.id.leisure_travel_details_order_tv)
    TextView orderTv;
    @Bind(R.id.collection_iv)
    ImageView collectionIv;
    @Bind(R.id.collection_layout)
    LinearLayout collectionLayout;

    @Bind(R.id.details_flowlayout)
    TagFlowLayout detailsFlowlayout;
    @Bind(R.id.share_layout)
    LinearLayout shareLayout;

    /**
     * Read from the bundle in onResume and sent as the "lineID" request parameter in getData.
     */
    private String lineID;//产品ID

    /**
     * Created in initView but attached to vp only in initFragmentData, which runs after a
     * successful load.
     */
    private TouristSpotsDetailsPagerAdapter adapter;

    // 详情数据
    private LeisureTravelDetailsBean leisureTravelDetailsBean;
    /**
     * Set only in onResume, and only for bundle type 1 or 2; getData posts to whatever value it
     * holds.
     */
    private String leisure_or_theme_url;

    public LeisureaOrThemeTripDetailsUI(Context context, Bundle bundle) {
        super(context, bundle);
    }

    @Override
    public void init() {
        initView();
    }

    private void initView() {
        // The layout root is cast to FrameLayout and kept in showInMiddle, and the views are bound
        // after it. Binding before inflation would find no views.
        showInMiddle = (FrameLayout) View.inflate(context, R.layout.home_leisure_or_theme_details_layout,null);
        ButterKnife.bind(this,showInMiddle);

        // The cast requires the context to be a MainActivity, because the pager adapter needs its
        // support FragmentManager. The offscreen limit of 4 keeps up to four pages on each side of
        // the current one alive.
        adapter = new TouristSpotsDetailsPagerAdapter(((MainActivity)context).getSupportFragmentManager(),2);
        vp.setOffscreenPageLimit(4);
    }

    /**
     * 判断是否有网络
     */
    private void initData() {
        // When isThereNet reports no connection, nothing is requested and the page state is left
        // as it is.
        if (isThereNet()) {
            getData();
        }
    }

    /**
     * The request always carries lineID. userName is added only when the user is logged in and the
     * name is neither null nor empty.
     */
    public void getData() {
        Map<String,String> detailsParams = new HashMap<>();
        detailsParams.put("lineID",lineID);
        if (GlobalParams.isLogin) {
            if (GlobalParams.USERNAME!=null && !"".equals(GlobalParams.USERNAME)) {
                detailsParams.put("userName",GlobalParams.USERNAME);
            }
        }

        OkHttpUtil.doPostParams(leisure_or_theme_url, detailsParams, new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int i) {
                // A transport failure only switches the page to the load-failed state. The reload
                // button then lets the user call initData again.
                resetState(PageState.STATE_LOAD_FAILED);

            }

            @Override
            public void onResponse(String s, int i) {

                // The body is parsed as a CommonResult wrapping a list of
                // LeisureTravelDetailsBean. The result must not be null here, and a code of 0
                // means success.
                Type type = new TypeToken<CommonResult<LeisureTravelDetailsBean>>(){}.getType();
                CommonResult<LeisureTravelDetailsBean> result = new Gson().fromJson(s,type);

                if (result.getCode()==0) {
                    List<LeisureTravelDetailsBean> detailsBeanList = result.getData();

                    // Only the first element is used, so this step needs a list with at least one
                    // entry.
                    LeisureTravelDetailsBean detailsBean = detailsBeanList.get(0);

                    leisureTravelDetailsBean = detailsBean;

                    //轮播广告
                    String imgUrl = detailsBean.getLineImg();
                    // The same banner object is added twice, so the roll layout gets two items
                    // that both show the single line image.
                    BannerBean bannerBean = new BannerBean();
                    bannerBean.setImgUrl(imgUrl);
                    List<BannerBean> beanList = new ArrayList<BannerBean>();
                    beanList.add(bannerBean);
                    beanList.add(bannerBean);
                    leisureTravelDetailsArl.setItems(beanList);

                    leisureDetailsNameTv.setText(leisureTravelDetailsBean.getLineName());


                    // Three outcomes. With no linePrice, the original-price view loses its
                    // background and shows "暂无该团期！" while the sell price is cleared. With
                    // linePrice "1999" but no lowestPrice, the views show "原价：¥1999元" and an empty
                    // sell price. With lowestPrice "1599" as well, the sell price also shows
                    // "¥1599元".
                    if (detailsBean.getLinePrice()==null || "".equals(detailsBean.getLinePrice())) {
                        detailsOriginalPriceTv.setBackground(null);
                        detailsOriginalPriceTv.setText("暂无该团期！");
                        detailsSellPriceTv.setText("");
                    }else {
                        if (detailsBean.getLowestPrice()==null || "".equals(detailsBean.getLowestPrice())) {
                            detailsOriginalPriceTv.setText("原价：¥" + detailsBean.getLinePrice() + "元");
                            detailsSellPriceTv.setText("");
                        }else {
                            detailsOriginalPriceTv.setText("原价：¥" + detailsBean.getLinePrice() + "元");
                            detailsSellPriceTv.setText("¥" + detailsBean.getLowestPrice() + "元");
                        }
                    }

                    // Only "1" marks the line as collected. Any other value leaves the layout's
                    // default icon and text, which onClick then reads as not collected.
                    if ("1".equals(detailsBean.getIsCollect())) {
                        collectionIv.setImageResource(R.drawable.collection_icon);
                        collectTv.setText("已收藏");
                    }

                    String lableArrays = detailsBean.getLable();
                    initGvData(lableArrays);

                    initFragmentData();

                    // The success state is set only after all views are filled and the pager is
                    // attached.
                    resetState(PageState.STATE_LOAD_SUCESS);

                }else {
                    // A non-zero code shows the server message and marks the load as failed.
                    PromptManager.showToast(context,result.getMsg());
                    resetState(PageState.STATE_LOAD_FAILED);
                }

            }

        });

    }

    /**
     * 初始化标签
     */
    private void initGvData(String lables) {
        // A null or empty label string returns early, so the flow layout keeps whatever adapter it
        // had before.
        if (lables==null) {
            return;
        }

        if (TextUtils.isEmpty(lables)) {
            return;
        }

        // For example, "a,b" becomes two tags, "a" and "b". String.split drops trailing empty
        // pieces, so "a,b," also gives two tags, but ",a" gives an empty first tag.
        String[] lableArray = lables.split(",");
        List<String> lableList = Arrays.asList(lableArray);
        if (lableList!=null && lableList.size()!=0) {
            detailsFlowlayout.setAdapter(new TagAdapter<String>(lableList) {

                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    LayoutInflater mInflater = LayoutInflater.from(context);
                    // Each tag is inflated from tag_tv against detailsFlowlayout without attaching
                    // it, so it gets the flow layout's layout params while the adapter decides
                    // where it is added.
                    TextView tv = (TextView) mInflater.inflate(R.layout.tag_tv,
                            detailsFlowlayout, false);
                    tv.setText(s);
                    return tv;
                }
            });
        }



    }

    /**
     * 初始化FragmentPagerAdapter
     */
    private void initFragmentData() {
        // Runs on every successful load, so a reload attaches the same adapter again and rebinds
        // the tab strip to the pager.
        vp.setAdapter(adapter);
        pst.setViewPager(vp);
    }

    @Override
    public void onResume() {
        // Auto-roll is turned on here and off in onPause, so the banner scrolls only while the
        // screen is resumed.
        leisureTravelDetailsArl.setAutoRoll(true);
        // Without a bundle, no lineID or URL is set and no load happens.
        if (bundle!=null) {
            lineID = bundle.getString("lineID");
            int type = bundle.getInt("type");

            // Type 1 selects the leisure detail URL and type 2 the theme one. Any other value
            // keeps the previous URL, which is still null on the first resume.
            switch (type) {
                case 1://休闲游
                    leisure_or_theme_url = NetConstant.CASUAL__DETAILS_URL;
                    break;
                case 2://主题游
                    leisure_or_theme_url = NetConstant.THEME_TRIP_DETAILS_URL;
                    break;
            }
            initData();
        }
    }

    @Override
    public void onPause() {
        leisureTravelDetailsArl.setAutoRoll(false);
    }

    @Override
    public int getID() {
        return IdConstant.VIEW_LEISURE_OR_THEME;
    }

    @Override
    public void setListener() {
        // All four clickable views report to this class's onClick, which branches on the view id.
        shareLayout.setOnClickListener(this);

        collectionLayout.setOnClickListener(this);
        orderTv.setOnClickListener(this);
        btnReload.setOnClickListener(this);

        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Setting the same params again makes the pager request a new layout, so it is
                // measured again for the newly selected page.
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
            case R.id.btn_reload://重新加载
                // Repeats the network check and the request with the lineID and URL set by the
                // last onResume.
                initData();

                break;
            case R.id.collection_layout://收藏
                if (judgeIsLogin()) {
                    // The label decides the direction: "已收藏" sends a remove request, and any other
                    // text sends an add request. getData and both request callbacks keep that
                    // label in step with the server.
                    if ("已收藏".equals(collectTv.getText())) {
                        requestCancleCollectLine();
                    }else {
                        requestCollectLine();
                    }

                }

                break;
            case R.id.leisure_travel_details_order_tv://预订
                if (judgeIsLogin()) {

                    // Booking is refused under the same missing-linePrice condition that shows
                    // "暂无该团期！". Otherwise the bean's lineID is passed to OrderLineUI in a new
                    // bundle.
                    if (leisureTravelDetailsBean.getLinePrice()==null || "".equals(leisureTravelDetailsBean.getLinePrice())) {
                        PromptManager.showToast(context,"亲！此产品暂不能预订！");
                    }else {
                        Log.i("lineID","lineID==== " + leisureTravelDetailsBean.getLineID());
                        Bundle bundle = new Bundle();
                        bundle.putString("lineID",leisureTravelDetailsBean.getLineID());

                        MiddleManager.getInstance().changeUI(OrderLineUI.class,bundle);
                    }

                }
                break;

            case R.id.share_layout://分享
                // If no details have loaded, the dialog gets a ShareBean with none of these fields
                // set.
                ShareBean shareBean = new ShareBean();
                if (leisureTravelDetailsBean!=null) {
                    shareBean.setShareTitle("旅游线路");
                    shareBean.setShareTitleUrl(leisureTravelDetailsBean.getShareUrl());

                    shareBean.setShareText(leisureTravelDetailsBean.getLineName());
                    shareBean.setImageUrl(leisureTravelDetailsBean.getLineImg());
                }
                IxnoTiaDialog ixnoTiaDialog = new IxnoTiaDialog(context,shareBean);
                ixnoTiaDialog.show();
                break;
        }
    }

    /**
     * 取消收藏
     */
    private void requestCancleCollectLine() {
        Map<String,String> lineParams = new HashMap<String, String>();
        lineParams.put("userName",GlobalParams.USERNAME);
        lineParams.put("userToken",GlobalParams.USERTOKEN);
        lineParams.put("lineID",leisureTravelDetailsBean.getLineID());

        // APPKEY is first stored under "signature" so that EncodeUtil.sortAssembly includes it
        // when computing the signature. The computed value then replaces it before the request is
        // sent.
        lineParams.put("signature", GlobalParams.APPKEY);
        String signature = EncodeUtil.sortAssembly(lineParams);
        lineParams.put("signature",signature);

        OkHttpUtil.doPostParams(NetConstant.DELETE_LINE_COLLECTION_URL, lineParams, new StringCallback() {

            // Transport errors are ignored, so the collected icon and label stay as they were.
            @Override
            public void onError(Call call, Exception e, int i) {

            }

            @Override
            public void onResponse(String s, int i) {
                Log.i("COLLECTION",s);
                Type type = new TypeToken<CommonResult<GoodsBean>>(){}.getType();
                CommonResult<GoodsBean> result = new Gson().fromJson(s,type);

                if (result.getCode()==0) {

                    // Success switches the icon and label back to the uncollected state, so the
                    // next click adds the line again.
                    collectTv.setText("收藏");
                    collectionIv.setImageResource(R.drawable.no_collection);
                }else {
                    PromptManager.showToast(context,result.getMsg());
                }

            }

        });

    }

    /**
     * Returns false after showing the go-to-login dialog when the user is not logged in. Every
     * caller does nothing further in that case.
     */
    private boolean judgeIsLogin() {
        boolean isLogin = true;
        if (!GlobalParams.isLogin) {
            PromptManager.showGoLoginUIDialog(null,context);
            isLogin = false;

        }

        return isLogin;
    }

    /**
     * Returns null until a details load has succeeded.
     */
    public LeisureTravelDetailsBean getDetialsData() {
        return leisureTravelDetailsBean;
    }

    /**
     * 请求收藏线路
     */
    private void requestCollectLine() {

        Map<String,String> colectParams = new HashMap<String, String>();
        colectParams.put("userName",GlobalParams.USERNAME);
        colectParams.put("userToken",GlobalParams.USERTOKEN);
        colectParams.put("lineID",leisureTravelDetailsBean.getLineID());

        colectParams.put("signature",GlobalParams.APPKEY);
        String signature = EncodeUtil.sortAssembly(colectParams);
        colectParams.put("signature",signature);
        // typeID is added after the signature is computed, so it is sent but is not part of the
        // signed parameters.
        colectParams.put("typeID",leisureTravelDetailsBean.getTypeID());

        OkHttpUtil.doPostParams(NetConstant.LINE_COLLECTION_URL, colectParams, new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int i) {

            }

            @Override
            public void onResponse(String s, int i) {
                Log.i("leisure",s);
                Type type = new TypeToken<CommonResult<AreaBean>>(){}.getType();
                CommonResult<AreaBean> result = new Gson().fromJson(s,type);

                if (result.getCode()==0) {

                    // Success also sets the page to the loaded state before it marks the line as
                    // collected.
                    resetState(PageState.STATE_LOAD_SUCESS);

                    collectionIv.setImageResource(R.drawable.collection_icon);
                    collectTv.setText("已收藏");

                }else {
                    PromptManager.showToast(context,result.getMsg());
                }

            }

        });
    }
}
