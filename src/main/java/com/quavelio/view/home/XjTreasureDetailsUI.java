/*
 * Shows one goods item's details inside the app's middle content area, and lets the user buy it,
 * add it to the cart, collect or uncollect it, share it, and call or chat with customer service.
 * init inflates and binds the layout, setListener routes every click to onClick, and onResume
 * reads goodsId and salePrice from the bundle and starts the details request. A successful
 * response fills the views and stores goodsDetailsBean, which the buy, cart, collect and share
 * handlers then read, so those actions depend on a load having finished. Requests go through
 * OkHttpUtil, their JSON is parsed with Gson into CommonResult, and code 0 means success.
 */
package com.quavelio.view.home;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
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
import com.quavelio.entity.home.GoodsDetailsBean;
import com.quavelio.entity.home.RongTokenBean;
import com.quavelio.entity.home.ShareBean;
import com.quavelio.entity.mine.AreaBean;
import com.quavelio.entity.result.CommonResult;
import com.quavelio.entity.shoppingcart.ProductBean;
import com.quavelio.global.GlobalParams;
import com.quavelio.utils.EncodeUtil;
import com.quavelio.utils.net.OkHttpUtil;
import com.quavelio.view.manager.BaseUI;
import com.quavelio.view.manager.BottomManager;
import com.quavelio.view.manager.MiddleManager;
import com.quavelio.view.manager.PromptManager;
import com.quavelio.view.shoppingcart.AccountUI;
import com.quavelio.view.shoppingcart.ShoppingCartUI;
import com.quavelio.view.widget.AutoHeightViewPager;
import com.quavelio.view.widget.AutoRollLayout;
import com.quavelio.view.widget.PagerSlidingTab;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.callback.StringCallback;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.CSCustomServiceInfo;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 商品详情
 */
public class XjTreasureDetailsUI extends BaseUI {
    /**
     * These view fields are filled by ButterKnife.bind in initView from the inflated showInMiddle.
     * They stay null before that call.
     */
    @Bind(R.id.product_details_add_to_shoppingcart_tv)
    TextView add_to_shoppingcart_tv;
    @Bind(R.id.btn_reload)
    Button btn_reload;
    @Bind(R.id.product_details_price_tv)
    TextView product_details_price_tv;
    @Bind(R.id.product_details_original_price_tv)
    TextView product_details_original_price_tv;
    @Bind(R.id.product_details_sales_tv)
    TextView product_details_sales_tv;
    @Bind(R.id.product_details_buy_tv)
    TextView product_details_buy_tv;
    @Bind(R.id.pst)
    PagerSlidingTab pst;
    @Bind(R.id.vp)
    AutoHeightViewPager vp;
    @Bind(R.id.product_details_arl)
    AutoRollLayout arl;
    @Bind(R.id.product_details_name_tv)
    TextView product_details_name_tv;
    @Bind(R.id.xj_treasure_collect_tv)
    TextView xj_treasure_collect_tv;
    @Bind(R.id.call_service_iv)
    ImageView call_service_iv;
    @Bind(R.id.contact_servicer_bt)
    TextView contact_servicer_bt;
    @Bind(R.id.share_layout)
    LinearLayout shareLayout;
    /**
     * Taken from the bundle on every onResume and sent as goodsID by getData.
     */
    private String goodsId;

    /**
     * Shown verbatim as the price text only when the details response has no market price.
     */
    private String salePriceFromListUI;

    /**
     * Stays null until a details response succeeds; it is then passed to the call dialog.
     */
    private String serviceTel;

    /**
     * Holds the first element of the last successful details response and is null before one
     * arrives. The cart, buy and collect handlers read it without a null check, while the share
     * handler checks it.
     */
    GoodsDetailsBean goodsDetailsBean;
    /**
     * Created once in initView and attached to vp again after every successful load.
     */
    TouristSpotsDetailsPagerAdapter adapter;

    public XjTreasureDetailsUI(Context context, Bundle bundle) {
        super(context, bundle);
    }

    /**
     * Only builds the views; listeners are wired separately in setListener, and data is loaded in
     * onResume.
     */
    @Override
    public void init() {
        initView();
    }

    private void initView() {
        // The cast requires the layout's root to be a FrameLayout. Binding must happen here,
        // before setListener, because every listener is set on a bound field.
        showInMiddle = (FrameLayout) View.inflate(context, R.layout.home_product_details_layout, null);
        ButterKnife.bind(this, showInMiddle);

        // Casting context to MainActivity requires this UI to be created with that activity as its
        // context.
        adapter = new TouristSpotsDetailsPagerAdapter(((MainActivity) context).getSupportFragmentManager(), 3);
    }

    /**
     * 初始化View的事件
     */
    @Override
    public void setListener() {
        // All seven clickable views share this object's onClick, which switches on the view id.
        add_to_shoppingcart_tv.setOnClickListener(this);
        product_details_buy_tv.setOnClickListener(this);
        btn_reload.setOnClickListener(this);
        xj_treasure_collect_tv.setOnClickListener(this);
        call_service_iv.setOnClickListener(this);
        contact_servicer_bt.setOnClickListener(this);
        shareLayout.setOnClickListener(this);

        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // 重新设置布局参数，让页面高度随当前页刷新
                ViewGroup.LayoutParams layoutParams = vp.getLayoutParams();
                // Setting the same LayoutParams object again requests a fresh layout pass, so the
                // AutoHeightViewPager is measured again for the newly selected page.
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
            // Reload calls initData, which does nothing while isThereNet reports no connection.
            case R.id.btn_reload:
                initData();
                break;
            //商品咨询
            case R.id.call_service_iv:
                //呼叫
                PromptManager.showCallDialog(context, serviceTel);
                break;
            case R.id.contact_servicer_bt:
                //联系客服
                if (!GlobalParams.isLogin) {
                    // Chat needs a logged-in user; the handler returns before any request is made.
                    PromptManager.showToast(context, "您还没有登录哦！");
                    return;
                }
                // The user's phone is sent as userId, together with the nickname and an empty
                // image URL.
                Map<String, String> stringMap = new HashMap<>();
                stringMap.put("userId", GlobalParams.USERPHONE);//传入用户电话
                stringMap.put("userName", GlobalParams.NICKNAME);
                stringMap.put("imgUrl", "");
                // The token request is a GET with these params, and a network error shows the same
                // failure toast as a bad response.
                OkHttpUtil.doGetMapParams("http://test.dev-server.example:8080/api/home/rcGetToken", stringMap, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        PromptManager.showToast(context, "连接客服失败，请稍后重试！");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Type type = new TypeToken<CommonResult<RongTokenBean>>() {
                        }.getType();
                        CommonResult<RongTokenBean> result = new Gson().fromJson(response, type);
                        if (result.getCode() == 0) {
                            // Code 0 leads straight to getData().get(0), so the handler relies on
                            // a success response carrying at least one token entry.
                            RongTokenBean rongTokenBean = result.getData().get(0);
                            String token = rongTokenBean.getToken();
                            // An empty token shows the failure toast, and connectClientService
                            // runs only with a non-empty one.
                            if (!TextUtils.isEmpty(token)) {
                                connectClientService(token);
                            } else {
                                PromptManager.showToast(context, "连接客服失败，请稍后重试！");
                            }
                        } else {
                            PromptManager.showToast(context, "连接客服失败，请稍后重试！");
                        }
                    }
                });
                break;
            //加入购物车
            case R.id.product_details_add_to_shoppingcart_tv:
                //判断是否登录;登录才能添加购物车
                if (!GlobalParams.isLogin) {//未登录
                    // A logged-out user gets the login dialog and nothing else happens.
                    PromptManager.showGoLoginUIDialog(null, context);
                    return;
                }
                //判断商品是否能购买
                if (goodsDetailsBean.getSalePrice() == null || "".equals(goodsDetailsBean.getSalePrice())) {//不能购买
                    // A null or empty sale price marks the goods as not purchasable; only a
                    // non-empty price reaches the confirm dialog.
                    PromptManager.showToast(context, "亲！此商品不能选哦！");
                    return;
                } else {//能购买
                    showAddToShoppingcartDialog(context);//显示是否加入购物车dialog
                }
                break;
            case R.id.xj_treasure_collect_tv:
                // Whether to collect or uncollect is decided by the label's current text, which
                // getData and the two collection callbacks set to "已收藏" or "收藏".
                if (GlobalParams.isLogin) {//已登录
                    if ("已收藏".equals(xj_treasure_collect_tv.getText())) {
                        //提交取消那收藏数据
                        requsetCancleCollectGoods();
                    } else {
                        //提交收藏数据
                        requsetCollectGoods();
                    }
                } else {//未登录
                    //登录dialog
                    PromptManager.showGoLoginUIDialog(null, context);
                }
                break;
            //去结算
            case R.id.product_details_buy_tv:
                if (GlobalParams.isLogin) {//登录
                    // Buying skips the cart. A one-item list with quantity "1" is built from the
                    // loaded details and passed on with its sum.
                    if (goodsDetailsBean.getSalePrice() != null && !"".equals(goodsDetailsBean.getSalePrice())) {//可以购买
                        //传递实体bean
                        ArrayList<ProductBean> productBeanList = new ArrayList<ProductBean>();
                        ProductBean productBean = new ProductBean();
                        productBean.setSalePrice(goodsDetailsBean.getSalePrice());
                        productBean.setGoodsQty("1");
                        productBean.setGoodsName(goodsDetailsBean.getGoodsName());
                        productBean.setGoodsID(goodsDetailsBean.getGoodsID());
                        productBean.setImgUrl(goodsDetailsBean.getGoodsImg());
                        productBeanList.add(productBean);
                        //传递给下一个UI
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("goodsList", productBeanList);
                        // The sum is the sale price parsed as a double, so "12.5" becomes 12.5. A
                        // sale price that is not a number throws NumberFormatException here.
                        bundle.putDouble("sum", Double.parseDouble(goodsDetailsBean.getSalePrice()));
                        MiddleManager.getInstance().changeUI(AccountUI.class, bundle);/**转跳*/
                    } else {//不能购买
                        PromptManager.showToast(context, "亲！此商品不能选哦！");
                    }
                } else {//未登录
                    //登录dialog
                    PromptManager.showGoLoginUIDialog(null, context);
                }
                break;
            case R.id.share_layout:
                // If the details are not loaded yet, the share bean stays empty, and the dialog is
                // still shown with it.
                ShareBean shareBean = new ShareBean();
                // 设置模版要显示的数据
                if (goodsDetailsBean != null) {
                    shareBean.setShareTitle("优选珍品");
                    shareBean.setShareTitleUrl(goodsDetailsBean.getShareUrl());
                    shareBean.setShareText(goodsDetailsBean.getGoodsName());
                    shareBean.setImageUrl(goodsDetailsBean.getGoodsImg());
                }
                IxnoTiaDialog ixnoTiaDialog = new IxnoTiaDialog(context, shareBean);
                ixnoTiaDialog.show();
                break;
            default:
                break;
        }
    }

    private void connectClientService(String token) {
        // Connects the RongIM client with the fetched token. Only success leads further, by
        // opening the customer service chat, while a wrong token or an error is just logged.
        RongIM.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
                Log.i("RONG", "token======>错误");
            }

            @Override
            public void onSuccess(String userId) {
                Log.i("RONG", "token成功======>" + userId);
                //调转融云公司人工服务
                //构建自定义客服信息，不用传
                CSCustomServiceInfo csInfo = new CSCustomServiceInfo.Builder()
                        //用户看到的客服昵称 （可选）
                        .nickName("融云")
                        //组装客服信息 （必须）
                        .build();
                //启动客服聊天页面
                RongIM.getInstance().startCustomerServiceChat(context, "YOUR_CUSTOMER_SERVICE_ID", "优选客服", csInfo);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Log.i("RONG", "token成功======>失败");
            }
        });
    }

    /**
     * 提交取消收藏数据
     */
    private void requsetCancleCollectGoods() {
        // Builds the signed parameters for removing this goods item from the user's collection.
        Map<String, String> goodsParams = new HashMap<>();
        goodsParams.put("userName", GlobalParams.USERNAME);//用户名
        goodsParams.put("userToken", GlobalParams.USERTOKEN);//用户token
        goodsParams.put("goodsID", goodsDetailsBean.getGoodsID());//商品ID
        // The app key is put under "signature" so the map handed to sortAssembly contains it. Its
        // result then replaces that entry, so the request carries the computed signature rather
        // than the key.
        goodsParams.put("signature", GlobalParams.APPKEY);
        //获取签名字符串
        String signature = EncodeUtil.sortAssembly(goodsParams);
        goodsParams.put("signature", signature);
        OkHttpUtil.doPostParams(NetConstant.DELETE_GOODS_COLLECTION_URL, goodsParams, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                Log.i("treasure", response);
                Type type = new TypeToken<CommonResult<GoodsBean>>() {
                }.getType();
                CommonResult<GoodsBean> result = new Gson().fromJson(response, type);
                // On success the icon and the label return to "收藏", so the next tap collects the
                // item again; any other code shows the server's message.
                if (result.getCode() == 0) {
                    Drawable drawable = context.getResources().getDrawable(R.drawable.no_collection);
                    // setCompoundDrawables draws using the drawable's own bounds, so these must be
                    // set to its minimum size or the icon will not appear.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    xj_treasure_collect_tv.setCompoundDrawables(drawable, null, null, null);
                    xj_treasure_collect_tv.setText("收藏");
                } else {
                    PromptManager.showToast(context, result.getMsg());
                }
            }
        });
    }

    // 添加收藏商品
    private void requsetCollectGoods() {
        // Same signing scheme as requsetCancleCollectGoods: the app key goes in under "signature"
        // before sortAssembly, then gets overwritten by the result.
        Map<String, String> colectParams = new HashMap<>();
        colectParams.put("userName", GlobalParams.USERNAME);//用户名
        colectParams.put("userToken", GlobalParams.USERTOKEN);//用户token
        colectParams.put("goodsID", goodsDetailsBean.getGoodsID());//商品ID
        colectParams.put("signature", GlobalParams.APPKEY);
        //获取签名字符串
        String signature = EncodeUtil.sortAssembly(colectParams);
        colectParams.put("signature", signature);

        OkHttpUtil.doPostParams(NetConstant.GOODS_COLLECTION_URL, colectParams, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure here switches the whole page to the load-failed state.
                resetState(PageState.STATE_LOAD_FAILED);
            }

            @Override
            public void onResponse(String response, int id) {
                //解析
                Type type = new TypeToken<CommonResult<AreaBean>>() {
                }.getType();
                CommonResult<AreaBean> result = new Gson().fromJson(response, type);
                // On success the label becomes "已收藏" with the collected icon, which makes the next
                // tap uncollect.
                if (result.getCode() == 0) {
                    //收藏成功
                    Drawable drawable = context.getResources().getDrawable(R.drawable.collection_icon);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    xj_treasure_collect_tv.setCompoundDrawables(drawable, null, null, null);
                    xj_treasure_collect_tv.setText("已收藏");
                } else if (result.getCode() == 117) {//商品已经收藏
                    PromptManager.showToast(context, result.getMsg());
                } else {//解析错误
                    PromptManager.showToast(context, "解析错误...");
                }
            }
        });
    }

    /**
     * 加入购物车
     */
    public void showAddToShoppingcartDialog(Context context) {
        new AlertDialog.Builder(context).setMessage("是否将该商品加入购物车")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The request is sent and the badge is bumped right away, without waiting
                        // for the server's reply.
                        reruestAddToShoppingCart();

                        //购物车数量+1
                        String count = BottomManager.getInstance().product_num_tv.getText().toString().trim();
                        int productNum = Integer.parseInt(count);
                        BottomManager.getInstance().product_num_tv.setText(productNum + 1 + "");
                    }
                }).setNegativeButton("取消", null).show();
    }

    /**
     * 提交加入购物车数据请求
     */
    private void reruestAddToShoppingCart() {
        Map<String, String> shoppingParams = new HashMap<>();
        shoppingParams.put("userName", GlobalParams.USERNAME);//名称
        shoppingParams.put("userToken", GlobalParams.USERTOKEN);//token
        shoppingParams.put("goodsID", goodsDetailsBean.getGoodsID());//商品id
        shoppingParams.put("signature", GlobalParams.APPKEY);
        // Signs the map while it holds userName, userToken, goodsID and the app key.
        String signature = EncodeUtil.sortAssembly(shoppingParams);
        shoppingParams.put("signature", signature);//签名
        // goodsQty is added after signing, so it is not in the map that sortAssembly saw.
        shoppingParams.put("goodsQty", "1");//商品数量
        // Network errors are ignored, and the badge already incremented in the dialog is left as
        // it is.
        OkHttpUtil.doPostParams(NetConstant.ADD_TO_SHOPPING_CART_URL, shoppingParams, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                Log.i("shopping", response);
                //解析数据
                Type type = new TypeToken<CommonResult<GoodsDetailsBean>>() {
                }.getType();
                CommonResult<GoodsDetailsBean> result = new Gson().fromJson(response, type);
                //判断
                if (result.getCode() == 116) {//该商品已经在购物车
                    PromptManager.showToast(context, "该商品已经在购物车...");
                }
                if (result.getCode() == 0) {//添加购物车成功
                    showAddSuccessDialog(context);
                }
            }
        });
    }

    /**
     * 加入购物车成功dialog
     */
    private void showAddSuccessDialog(Context context) {
        // "去结算" switches to ShoppingCartUI with goods="add" in the bundle. "再逛逛" only closes the
        // dialog and leaves the user on this page.
        new AlertDialog.Builder(context).setMessage("添加购物车成功")
                .setPositiveButton("去结算", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //去购物车UI
                        Bundle bundle = new Bundle();
                        bundle.putString("goods", "add");
                        MiddleManager.getInstance().changeUI(ShoppingCartUI.class, bundle);/**转跳*/
                    }
                }).setNegativeButton("再逛逛", null).show();
    }

    @Override
    public void onResume() {
        // The banner rolls only while this UI is resumed; onPause turns it off again.
        arl.setAutoRoll(true);

        // Without a bundle nothing is loaded. With one, goodsId and salePrice are read again and
        // the details are fetched on every resume.
        if (bundle != null) {
            goodsId = bundle.getString("goodsId");
            salePriceFromListUI = bundle.getString("salePrice");//列表页传入的salePrice

            initData();
        }
    }

    @Override
    public void onPause() {
        // Stops the banner rolling that onResume started.
        arl.setAutoRoll(false);
    }

    private void initData() {
        // The request is made only when isThereNet returns true.
        if (isThereNet()) {
            getData();
        }
    }

    private void getData() {
        Map<String, String> productDetailsParams = new HashMap<>();
        // goodsID is always sent, but userName only when logged in; isCollect is read from this
        // response.
        productDetailsParams.put("goodsID", goodsId);
        if (GlobalParams.isLogin) {//已登陆
            productDetailsParams.put("userName", GlobalParams.USERNAME);
        }
        OkHttpUtil.doPostParams(NetConstant.XJ_TREASURE_DETAILS, productDetailsParams, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                resetState(PageState.STATE_LOAD_FAILED);
            }

            @Override
            public void onResponse(String response, int id) {
                Log.i("product", response);
                //先解析
                Type type = new TypeToken<CommonResult<GoodsDetailsBean>>() {
                }.getType();
                CommonResult<GoodsDetailsBean> result = new Gson().fromJson(response, type);
                if (result.getCode() == 0) {//成功
                    List<GoodsDetailsBean> detailsBeanList = result.getData();
                    // Only the first element of data is used, and it becomes the bean that every
                    // later action reads.
                    goodsDetailsBean = detailsBeanList.get(0);

                    //设置客服电话
                    serviceTel = goodsDetailsBean.getServiceTel();

                    //再设置属性
                    BannerBean bannerBean = new BannerBean();
                    bannerBean.setImgUrl(goodsDetailsBean.getGoodsImg());
                    List<BannerBean> beanList = new ArrayList<>();
                    beanList.add(bannerBean);
                    beanList.add(bannerBean);
                    arl.setItems(beanList);

                    //商品市场价
                    //如果为空就不显示原单价
                    if (goodsDetailsBean.getGoodsPrice() != null && !"".equals(goodsDetailsBean.getGoodsPrice())) {//市场价不为空
                        if (goodsDetailsBean.getSalePrice() != null && !"".equals(goodsDetailsBean.getSalePrice())) {//会员价不为空
                            if (goodsDetailsBean.getGoodsPrice().startsWith(".")) {//被零不显示
                                product_details_original_price_tv.setText("原价¥0" + goodsDetailsBean.getGoodsPrice() + "元");
                            } else {//不被零开头
                                product_details_original_price_tv.setText("原价¥" + goodsDetailsBean.getGoodsPrice() + "元");
                            }
                            if (goodsDetailsBean.getSalePrice().startsWith(".")) {//被零不显示
                                product_details_price_tv.setText("¥0" + goodsDetailsBean.getSalePrice() + "元");
                            } else {
                                product_details_price_tv.setText("¥" + goodsDetailsBean.getSalePrice() + "元");
                            }
                        } else if (goodsDetailsBean.getGoodsPrice().startsWith(".")) {//被零不显示
                            product_details_original_price_tv.setText("原价¥0" + goodsDetailsBean.getGoodsPrice() + "元");
                            product_details_price_tv.setText("");//没有会员价就设置空
                        } else {//不被零开头
                            product_details_original_price_tv.setText("原价¥" + goodsDetailsBean.getGoodsPrice() + "元");
                            product_details_price_tv.setText("");//没有会员价就设置空
                        }
                    } else {//市场价为空
                        product_details_price_tv.setText(salePriceFromListUI);
                    }
                    //已售（如果没有就显示0）
                    if (goodsDetailsBean.getSellQty() != null && !"".equals(goodsDetailsBean.getSellQty())) {//销量不为空
                        product_details_sales_tv.setText("已售" + goodsDetailsBean.getSellQty() + "件");
                    } else {
                        product_details_sales_tv.setText("已售0件");
                    }
                    //该商品是否已经被收藏
                    if ("1".equals(goodsDetailsBean.getIsCollect())) {//已经被收藏
                        Drawable drawable = context.getResources().getDrawable(R.drawable.collection_icon);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        xj_treasure_collect_tv.setCompoundDrawables(drawable, null, null, null);
                        xj_treasure_collect_tv.setText("已收藏");
                    }

                    //商品名称
                    product_details_name_tv.setText(goodsDetailsBean.getGoodsName());

                    //初始化fragment的数据
                    initFragmentData();

                    // Marks the page loaded only after every view has been filled.
                    resetState(PageState.STATE_LOAD_SUCESS);
                } else {
                    //提示服务部
                    PromptManager.showToast(context, result.getMsg());

                    // Shows the server's message and then marks the page failed.
                    resetState(PageState.STATE_LOAD_FAILED);
                }
            }
        });
    }

    private void initFragmentData() {
        // The adapter is set before pst.setViewPager, so the tab strip links to a pager that
        // already has its pages.
        vp.setAdapter(adapter);
        pst.setViewPager(vp);
    }


    @Override
    public int getID() {
        // Returns the IdConstant value assigned to this UI.
        return IdConstant.VIEW_XJ_TREASURE_DETAILS;
    }

    public GoodsDetailsBean getDetialsData() {
        // Returns null until the first details response succeeds, and otherwise the bean from the
        // latest successful load.
        return goodsDetailsBean;
    }
}
