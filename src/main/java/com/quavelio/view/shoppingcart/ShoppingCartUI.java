/*
 * Shows the user's shopping cart. It inflates the cart layout, posts a signed request for the cart
 * items, and then either fills a RecyclerView through ShoppingCartAdapter or shows an empty hint.
 * init must run first, since initView creates goodsBeanList and the views that initData's callback
 * and the click handlers use. The select-all toggle and the checkout button both read the adapter,
 * which is only assigned after a successful load with at least one item. Returning through onBack,
 * or resuming with "goods" set to "add", clears the total and the select-all state and loads the
 * cart again.
 */
package com.quavelio.view.shoppingcart;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quavelio.R;
import com.quavelio.adapter.shoppingcart.ShoppingCartAdapter;
import com.quavelio.constant.IdConstant;
import com.quavelio.constant.NetConstant;
import com.quavelio.entity.result.CommonResult;
import com.quavelio.entity.shoppingcart.ProductBean;
import com.quavelio.global.GlobalParams;
import com.quavelio.utils.EncodeUtil;
import com.quavelio.utils.net.OkHttpUtil;
import com.quavelio.view.home.XjTreasureDetailsUI;
import com.quavelio.view.manager.BaseUI;
import com.quavelio.view.manager.MiddleManager;
import com.quavelio.view.manager.OnItemClickLitener;
import com.quavelio.view.manager.PromptManager;
import com.quavelio.view.widget.MyDecoration;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class ShoppingCartUI extends BaseUI {
    @Bind(R.id.shopping_cart_recyclerview)
    RecyclerView shopping_cart_recyclerview;
    @Bind(R.id.choose_all_layout)
    LinearLayout choose_all_layout;
    @Bind(R.id.choose_all_cb)
    CheckBox choose_all_cb;
    @Bind(R.id.choose_all_tv)
    TextView choose_all_tv;
    @Bind(R.id.account_bt)
    Button account_bt;
    @Bind(R.id.btn_reload)
    Button btn_reload;
    /**
     * 合计
     */
    public TextView sum_tv;
    /**
     * 购物车空的时候的提示
     */
    public TextView empty_tv;
    /**
     * 包含合计、结算的整个RelativeLayout
     */
    public RelativeLayout bottom_layout;

    /**
     * Mirrors choose_all_cb; the select-all row flips it and setChooseAllCb forces it.
     */
    private boolean isAllChoosed;
    /**
     * Null until the first successful non-empty load, then replaced by a new adapter on every such
     * load.
     */
    private ShoppingCartAdapter shoppingCartAdapter;
    /**
     * Created once in initView; reloads clear and refill it rather than replace it, and
     * onItemClick and checkout index into it.
     */
    private ArrayList<ProductBean> goodsBeanList;

    public ShoppingCartUI(Context context, Bundle bundle) {
        super(context, bundle);
    }

    @Override
    public void init() {
        // initView has to run before initData, because the response handler writes into
        // goodsBeanList and the views that initView creates.
        initView();
        initData();
    }

    private void initView() {
        // The inflated root is stored in showInMiddle and ButterKnife binds the six @Bind fields
        // from it; the three public views are looked up separately with findViewById.
        showInMiddle = (FrameLayout) View.inflate(context, R.layout.quavelio_shoppingcart_layout, null);
        ButterKnife.bind(this, showInMiddle);
        sum_tv = (TextView) findViewById(R.id.sum_tv);
        empty_tv = (TextView) findViewById(R.id.empty_tv);
        bottom_layout = (RelativeLayout) findViewById(R.id.bottom_layout);
        shopping_cart_recyclerview.setLayoutManager(new LinearLayoutManager(context));
        shopping_cart_recyclerview.setItemAnimator(new DefaultItemAnimator());
        shopping_cart_recyclerview.addItemDecoration(new MyDecoration(context, LinearLayoutManager.VERTICAL));
        goodsBeanList = new ArrayList<>();
    }

    private void initData() {
        Map<String, String> shoppingParams = new HashMap<>();
        shoppingParams.put("userName", GlobalParams.USERNAME);
        shoppingParams.put("userToken", GlobalParams.USERTOKEN);
        shoppingParams.put("signature", GlobalParams.APPKEY);
        // The signature entry first holds the app key, so sortAssembly works over user name, token
        // and key together. Its result then replaces the key under the same name, so the key
        // itself is not sent as the signature.
        String signature = EncodeUtil.sortAssembly(shoppingParams);
        shoppingParams.put("signature", signature);
        OkHttpUtil.doPostParams(NetConstant.SHOPPING_CART_URL, shoppingParams, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A request failure sets the load-failed state; a btn_reload click runs initData
                // again.
                resetState(PageState.STATE_LOAD_FAILED);
            }

            @Override
            public void onResponse(String response, int id) {
                Log.i("entrance", response);
                Type type = new TypeToken<CommonResult<ProductBean>>() {
                }.getType();
                CommonResult<ProductBean> result = new Gson().fromJson(response, type);
                // Three outcomes by code: 0 fills the list, 115 is treated as an empty cart
                // without setting any page state, and any other code shows the server message and
                // sets the failed state.
                if (result.getCode() == 0) {
                    if (null != goodsBeanList) {
                        goodsBeanList.clear();
                        goodsBeanList.addAll(result.getData());
                        // An empty data list shows the empty hint, hides the loading layout and
                        // returns before an adapter is built; an adapter of an earlier load is told
                        // that its list is now empty. No success state is set on this path.
                        if (goodsBeanList.size() == 0) {
                            if (shoppingCartAdapter != null) {
                                shoppingCartAdapter.notifyDataSetChanged();
                            }
                            showShoppingCartEmpty(true);
                            if (loading_layout != null) {
                                loading_layout.setVisibility(View.GONE);
                            }
                            return;
                        }
                        // A new adapter is made on each non-empty load and replaces the previous
                        // one on the RecyclerView.
                        shoppingCartAdapter = new ShoppingCartAdapter(goodsBeanList, context);
                        shoppingCartAdapter.isShoppingCartEmpty = false;
                        showShoppingCartEmpty(false);
                        shopping_cart_recyclerview.setAdapter(shoppingCartAdapter);
                        shoppingCartAdapter.setOnItemClickLitener(new OnItemClickLitener() {
                            @Override
                            public void onItemLongClick(View view, int position) {
                            }

                            @Override
                            public void onItemClick(View view, int position) {
                                // The clicked position is looked up in goodsBeanList, and only the
                                // product's goods ID is handed to the details screen under
                                // "goodsId".
                                ProductBean productBean = goodsBeanList.get(position);
                                String goodsID = productBean.getGoodsID();
                                Bundle bundle = new Bundle();
                                bundle.putString("goodsId", goodsID);
                                MiddleManager.getInstance().changeUI(XjTreasureDetailsUI.class, bundle);
                            }
                        });
                    }
                    // Reached on code 0 unless the empty-list branch returned above.
                    resetState(PageState.STATE_LOAD_SUCESS);
                } else if (result.getCode() == 115) {
                    showShoppingCartEmpty(true);
                    if (loading_layout != null) {
                        loading_layout.setVisibility(View.GONE);
                    }
                } else {
                    PromptManager.showToast(context, result.getMsg());
                    resetState(PageState.STATE_LOAD_FAILED);
                }
            }
        });
    }

    /**
     * true shows the empty hint and hides the whole total-and-checkout bar; false does the
     * opposite, so the two are never visible together.
     */
    private void showShoppingCartEmpty(boolean flag) {
        empty_tv.setVisibility(flag ? View.VISIBLE : View.GONE);
        bottom_layout.setVisibility(flag ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setListener() {
        choose_all_layout.setOnClickListener(this);
        account_bt.setOnClickListener(this);
        btn_reload.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.choose_all_layout:
                // Toggling asks the adapter to select or clear every item. chooseAll returns the
                // total after the change, which is shown next to the label. This branch needs
                // shoppingCartAdapter, which exists only after a non-empty load.
                isAllChoosed = !isAllChoosed;
                choose_all_cb.setChecked(isAllChoosed);
                choose_all_tv.setText(isAllChoosed ? "取消全选" : "全选");
                double sumPrice = shoppingCartAdapter.chooseAll(isAllChoosed);
                sum_tv.setText("合计 :" + sumPrice);
                break;
            case R.id.account_bt:
                // Only products whose isChoosed flag is set go to checkout, together with the
                // adapter's sumPrice as the total. With none chosen, a toast is shown and the
                // screen stays.
                ArrayList<ProductBean> choosedGoods = new ArrayList<>();
                for (int i = 0; i < goodsBeanList.size(); i++) {
                    ProductBean productBean = goodsBeanList.get(i);
                    boolean isChoosed = productBean.isChoosed();
                    if (isChoosed) {
                        choosedGoods.add(productBean);
                    }
                }
                if (choosedGoods.size() > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("goodsList", choosedGoods);
                    bundle.putDouble("sum", shoppingCartAdapter.sumPrice);
                    MiddleManager.getInstance().changeUI(AccountUI.class, bundle);
                } else {
                    PromptManager.showToast(context, "亲，您还没有选中任何商品哦！");
                }
                break;
            case R.id.btn_reload:
                initData();
                break;
        }
    }


    @Override
    public void onResume() {
        // Only a bundle whose "goods" value is "add" triggers the reset and reload; any other
        // resume leaves the list and selection as they were.
        if (bundle != null) {
            String value = bundle.getString("goods");
            if ("add".equals(value)) {
                sum_tv.setText("合计：0.0");
                setChooseAllCb(false);
                choose_all_tv.setText("全选");
                // Without a network the reload is skipped, leaving the old list on screen while
                // the total already reads zero.
                if (isThereNet()) {
                    initData();
                }
            }
        }
    }

    /**
     * Keeps the checkbox, isAllChoosed and the label in step, so the next select-all click toggles
     * from the right state.
     */
    public void setChooseAllCb(boolean flag) {
        choose_all_cb.setChecked(flag);
        isAllChoosed = flag;
        choose_all_tv.setText(flag ? "取消全选" : "全选");
    }


    @Override
    public void onBack() {
        // A logged-out user gets the go-to-login dialog and nothing is reloaded; otherwise the
        // same reset and reload as in onResume runs.
        if (!GlobalParams.isLogin) {
            PromptManager.showGoLoginUIDialog(null, context);
        } else {
            sum_tv.setText("合计：0.0");
            setChooseAllCb(false);
            choose_all_tv.setText("全选");
            if (isThereNet()) {
                initData();
            }
        }
    }

    @Override
    public int getID() {
        return IdConstant.VIEW_SHOPPING_CART;
    }
}
