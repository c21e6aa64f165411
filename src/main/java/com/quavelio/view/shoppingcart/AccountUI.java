/*
 * Shows the order-confirmation screen: the receiver address, the cart goods with their total, and
 * a button that submits the order. onResume fills the screen from the bundle. The address comes
 * from an AddressBean under "area" or, when there is none, from the server's default address; the
 * goods and total come from "goodsList" and "sum". Submitting checks login and that an address is
 * chosen, then fetches the address list again to confirm the chosen ID still exists before posting
 * the order. A successful post opens GoodsPayUI with the returned order, and addressID, goodsList
 * and sum are the state these steps share.
 */
package com.quavelio.view.shoppingcart;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quavelio.R;
import com.quavelio.adapter.shoppingcart.GoodsListAdapter;
import com.quavelio.constant.IdConstant;
import com.quavelio.constant.NetConstant;
import com.quavelio.entity.mine.AddressBean;
import com.quavelio.entity.mine.AreaBean;
import com.quavelio.entity.mine.OrderBean;
import com.quavelio.entity.result.CommonResult;
import com.quavelio.entity.shoppingcart.ProductBean;
import com.quavelio.global.GlobalParams;
import com.quavelio.utils.CommonUtil;
import com.quavelio.utils.EncodeUtil;
import com.quavelio.utils.net.OkHttpUtil;
import com.quavelio.view.manager.BaseUI;
import com.quavelio.view.manager.MiddleManager;
import com.quavelio.view.manager.PromptManager;
import com.quavelio.view.mine.AddressListUI;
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
 * @Title：生成订单——收货地址及产品清单的展示
 * @Description：AccountUI
 */
public class AccountUI extends BaseUI {

    /**
     * These fields are package-private rather than private because AccountUI$$ViewBinder, in the
     * same package, assigns them directly.
     */
    @Bind(R.id.receiver_name_tv)
    TextView receiverNameTv;//收货人：
    @Bind(R.id.receiver_phone_tv)
    TextView receiverPhoneTv;//联系电话：
    @Bind(R.id.receiver_address_tv)
    TextView receiverAddressTv;//收货地址：
    @Bind(R.id.choose_area_layout)
    LinearLayout chooseAreaLayout;
    @Bind(R.id.commit_order_bt)
    Button commitOrderBt;//提交订单
    @Bind(R.id.sum_tv)
    TextView sumTv;//总计：

    //商品条目
    private ListView ordersLv;
    /**
     * The header is inflated in initView and sits above the goods rows of ordersLv.
     */
    private View headerView;

    /**
     * Cart goods read from the bundle's "goodsList"; while this is null, addSingleGoodsInfo adds
     * no goods entries to the order.
     */
    private ArrayList<ProductBean> goodsList;
    /**
     * Order total after CommonUtil.round, sent as orderMoney; it stays 0.0 if the bundle has no
     * goods list.
     */
    private double sum;
    /**
     * ID of the address to ship to, set from the bundle or from the default-address response;
     * submit refuses to continue while it is null.
     */
    private String addressID;

    public AccountUI(Context context, Bundle bundle) {
        super(context, bundle);
    }

    @Override
    public void init() {
        initView();
    }

    /**
     * The layout is inflated into showInMiddle first, because findViewById and ButterKnife.bind
     * both look up views inside it. The header is added here, before onResume sets the adapter,
     * which older ListView versions require.
     */
    private void initView() {
        showInMiddle = (LinearLayout) View.inflate(context, R.layout.shoppingcart_account_layout, null);
        ordersLv = (ListView) findViewById(R.id.orders_lv);
        headerView = View.inflate(context, R.layout.account_list_headerview, null);
        ordersLv.addHeaderView(headerView);//在ListView上添加头部布局

        ButterKnife.bind(this, showInMiddle);
    }

    /**
     * This UI handles clicks for both views, so onClick tells them apart by view ID. The bound
     * fields must already be set by init, or both are null here.
     */
    @Override
    public void setListener() {
        commitOrderBt.setOnClickListener(this);
        chooseAreaLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            /**提交订单*/
            case R.id.commit_order_bt:
                // Both checks run before any request, so a logged-out user, or one with no address
                // chosen, gets a toast and no network call.
                if (!GlobalParams.isLogin) {
                    PromptManager.showToast(context, "亲！您还没有登录哦！");
                    return;
                }
                if (addressID == null) {
                    PromptManager.showToast(context, "亲！请选择收货地址哦！");
                    return;
                }
                // The order is posted only through judgeChoosedAddress, and only when the chosen
                // address is still on the server.
                judgeChoosedAddress(addressID);
                break;
            /**选择地址*/
            case R.id.choose_area_layout:
                Bundle bundle = new Bundle();
                bundle.putString("type", "shoppingCart");
                MiddleManager.getInstance().changeUI(AddressListUI.class, bundle);
                break;
        }
    }

    /**
     * 判断地址是否存在
     *
     * @param addressID
     */
    private void judgeChoosedAddress(final String addressID) {
        // The app key is put under "signature" first, so it is part of the map passed to
        // sortAssembly; the returned value then replaces it under the same key.
        // requestCommitOrders and getDefaultAddress sign the same way.
        Map<String, String> shoppingParams = new HashMap<>();
        shoppingParams.put("userName", GlobalParams.USERNAME);
        shoppingParams.put("userToken", GlobalParams.USERTOKEN);
        shoppingParams.put("signature", GlobalParams.APPKEY);
        //开始签名并压入signature
        String signature = EncodeUtil.sortAssembly(shoppingParams);
        shoppingParams.put("signature", signature);

        // onError is empty, so a failed request leaves the screen as it was and shows no message.
        OkHttpUtil.doPostParams(NetConstant.ADDRESS_LIST_URL, shoppingParams, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                Log.i("address", response);
                Type type = new TypeToken<CommonResult<AddressBean>>() {
                }.getType();
                CommonResult<AddressBean> result = new Gson().fromJson(response, type);
                // On a zero code the list is scanned for an entry whose ID equals addressID. A
                // match starts requestCommitOrders and returns at once. No match, including an
                // empty list, falls through to the deleted-address toast. A nonzero code shows the
                // server's message instead.
                if (result.getCode() == 0) {
                    List<AddressBean> addressBeanList = result.getData();
                    for (int i = 0; i < addressBeanList.size(); i++) {
                        AddressBean addressBean = addressBeanList.get(i);
                        if (addressID.equals(addressBean.getAddressID())) {
                            requestCommitOrders();
                            return;
                        }
                    }
                    PromptManager.showToast(context, "亲，您选择的地址已被删除，请重新选择！");
                } else {
                    PromptManager.showToast(context, result.getMsg());
                }
            }
        });
    }

    /**
     * 提交订单
     */
    private void requestCommitOrders() {
        // The order fields are added after sortAssembly runs, so the signature is computed from
        // the three credential entries only.
        Map<String, String> orderParams = new HashMap<>();
        orderParams.put("userName", GlobalParams.USERNAME);
        orderParams.put("userToken", GlobalParams.USERTOKEN);
        orderParams.put("signature", GlobalParams.APPKEY);
        //开始签名并压入signature
        String signature = EncodeUtil.sortAssembly(orderParams);
        orderParams.put("signature", signature);
        orderParams.put("addressID", addressID);
        // String concatenation turns the double into text; for example, 25.5 becomes "25.5".
        orderParams.put("orderMoney", sum + "");

        addSingleGoodsInfo(orderParams);

        Log.i("commit", "orderParams=====" + orderParams.keySet());

        OkHttpUtil.doPostParams(NetConstant.GOODS_ORDER_COMMIT_URL, orderParams, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                Log.i("goods", response);
                Type type = new TypeToken<CommonResult<OrderBean>>() {
                }.getType();
                CommonResult<OrderBean> result = new Gson().fromJson(response, type);
                if (result.getCode() == 0) {
                    // Only the first OrderBean in the data list is used. It goes to GoodsPayUI
                    // under "orderInfo", the key GoodsPayUI's onResume reads, and MiddleManager is
                    // then asked to remove "AccountUI".
                    OrderBean orderBean = result.getData().get(0);
                    //跳转到支付页面
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("orderInfo", orderBean);
                    MiddleManager.getInstance().changeUI(GoodsPayUI.class, bundle);
                    MiddleManager.getInstance().removeSomeUI("AccountUI");
                } else {
                    PromptManager.showToast(context, result.getMsg());
                }
            }
        });
    }

    /**
     * 添加单个GoodsId信息
     *
     * @param orderParams
     */
    private void addSingleGoodsInfo(Map<String, String> orderParams) {
        // Each product adds one entry keyed "goodsID_" plus its ID, with its quantity as the
        // value. For example, ID "12" with quantity "3" gives goodsID_12=3. Two products with the
        // same ID share one key, so the later quantity replaces the earlier one.
        if (goodsList != null) {
            for (int i = 0; i < goodsList.size(); i++) {
                Log.i("goodsID", goodsList.get(i).getGoodsID() + "");
                ProductBean productBean = goodsList.get(i);
                String goodsID = productBean.getGoodsID();
                String goodsQty = productBean.getGoodsQty();
                orderParams.put("goodsID_" + goodsID, goodsQty);
            }
        }
    }

    @Override
    public void onResume() {
        // Nothing happens without a bundle. An address under "area" takes precedence over the
        // server default, and the goods are read only when "goodsList" is present.
        if (bundle != null) {
            AddressBean addressBean = (AddressBean) bundle.getSerializable("area");
            //如果已经有添加前台传过来的地址信息
            if (addressBean != null) {
                addressID = addressBean.getAddressID();
                // The area name and the address detail are joined with no separator between them.
                receiverAddressTv.setText(addressBean.getAreaName() + addressBean.getAddressInfor());
                receiverNameTv.setText(addressBean.getContactName());
                receiverPhoneTv.setText(addressBean.getTelNum());
            } else {
                //前台没有传过来地址信息
                getDefaultAddress();
            }
            if (bundle.getSerializable("goodsList") != null) {
                goodsList = (ArrayList<ProductBean>) bundle.getSerializable("goodsList");
                sum = bundle.getDouble("sum");
                // The total is rounded before it is displayed here and before requestCommitOrders
                // sends it.
                sum = CommonUtil.round(sum);

                String tempSum = sum + "元";
                // A text that starts with a dot gets a 0 in front; for example, ".5元" becomes
                // "0.5元".
                if (tempSum.startsWith(".")) {
                    tempSum = "0" + tempSum;
                }
                sumTv.setText("合计：" + tempSum);
                GoodsListAdapter goodsListAdapter = new GoodsListAdapter(goodsList);
                ordersLv.setAdapter(goodsListAdapter);
            }
        }
    }

    /**
     * Asks the server for the user's default address and shows it, using the same signing steps as
     * judgeChoosedAddress.
     */
    private void getDefaultAddress() {
        Map<String, String> addressParams = new HashMap<>();
        addressParams.put("userName", GlobalParams.USERNAME);
        addressParams.put("userToken", GlobalParams.USERTOKEN);
        addressParams.put("signature", GlobalParams.APPKEY);
        //开始签名并压入signature
        String signature = EncodeUtil.sortAssembly(addressParams);
        addressParams.put("signature", signature);

        OkHttpUtil.doPostParams(NetConstant.DEFAULT_ADDRESS_URL, addressParams, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                receiverAddressTv.setText("请选择收货地址");
                receiverNameTv.setText("无");
                receiverPhoneTv.setText("无");
            }

            @Override
            public void onResponse(String response, int id) {
                Log.i("address", response);
                Type type = new TypeToken<CommonResult<AreaBean>>() {
                }.getType();
                CommonResult<AreaBean> result = new Gson().fromJson(response, type);
                // Only the first returned entry is used, and its ID becomes addressID. An empty
                // list, a nonzero code or a request error all show the same placeholder texts and
                // leave addressID unchanged.
                if (result.getCode() == 0) {
                    List<AreaBean> data = result.getData();
                    if (data.size() > 0) {
                        AreaBean areaBean = data.get(0);
                        addressID = areaBean.getAddressID();
                        receiverNameTv.setText(areaBean.getContactName());
                        receiverPhoneTv.setText(areaBean.getTelNum());
                        receiverAddressTv.setText(areaBean.getAreaName() + areaBean.getAddressInfor());
                    } else {
                        receiverAddressTv.setText("请选择收货地址");
                        receiverNameTv.setText("无");
                        receiverPhoneTv.setText("无");
                    }
                } else {
                    receiverNameTv.setText("无");
                    receiverPhoneTv.setText("无");
                    receiverAddressTv.setText("请选择收货地址");
                }
            }
        });
    }

    /**
     * Returning to this screen requests the default address again. Whenever the server has one, it
     * replaces addressID and the shown receiver, even if another address was chosen earlier.
     */
    @Override
    public void onBack() {
        getDefaultAddress();
    }

    @Override
    public int getID() {
        return IdConstant.VIEW_ACCOUNT;
    }
}
