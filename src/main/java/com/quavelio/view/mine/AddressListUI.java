/*
 * Shows the user's saved addresses in a RecyclerView and lets the user add one or, when opened
 * from the shopping cart, pick one. Views and the adapter are built once in init. Every onResume
 * reads the bundle's "type" value and fetches the list again, replacing the adapter's backing list
 * in place. A pick sends the chosen AddressBean to AccountUI and removes this screen.
 */
package com.quavelio.view.mine;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quavelio.R;
import com.quavelio.adapter.mine.AddressListAdapter;
import com.quavelio.constant.IdConstant;
import com.quavelio.constant.NetConstant;
import com.quavelio.entity.mine.AddressBean;
import com.quavelio.entity.result.CommonResult;
import com.quavelio.global.GlobalParams;
import com.quavelio.utils.EncodeUtil;
import com.quavelio.utils.net.OkHttpUtil;
import com.quavelio.view.manager.BaseUI;
import com.quavelio.view.manager.MiddleManager;
import com.quavelio.view.manager.OnItemClickLitener;
import com.quavelio.view.manager.PromptManager;
import com.quavelio.view.shoppingcart.AccountUI;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class AddressListUI extends BaseUI {
    @Bind(R.id.address_list_rv)
    RecyclerView address_list_rv;
    @Bind(R.id.address_empty_tv)
    TextView address_empty_tv;
    @Bind(R.id.add_address_bt)
    Button add_address_bt;
    private AddressListAdapter addressListAdapter;
    /**
     * This same list instance is given to the adapter, so it is edited in place and never
     * reassigned.
     */
    private List<AddressBean> addressBeanList;
    /**
     * Value of the bundle's "type" key; only "shoppingCart" makes a tapped item be picked.
     */
    private String resource;


    public AddressListUI(Context context, Bundle bundle) {
        super(context, bundle);
    }

    @Override
    public void init() {
        initView();
    }

    private void initView() {
        // The cast requires the root of mine_address_setting to be a FrameLayout.
        showInMiddle = (FrameLayout) View.inflate(context, R.layout.mine_address_setting, null);
        ButterKnife.bind(this, showInMiddle);
        address_list_rv.setLayoutManager(new LinearLayoutManager(context));
        addressBeanList = new ArrayList<>();
        addressListAdapter = new AddressListAdapter(addressBeanList, context);
        address_list_rv.setAdapter(addressListAdapter);

    }

    private void initData() {
        // Without a network connection the method returns without a request, leaving the list and
        // page state unchanged.
        if (isThereNet()) {

            Map<String, String> map = new HashMap<>();
            map.put("userName", GlobalParams.USERNAME);
            map.put("userToken", GlobalParams.USERTOKEN);
            map.put("signature", GlobalParams.APPKEY);

            // The signature covers userName, userToken and the app key, then replaces the key's
            // entry before the request is sent.
            String signature = EncodeUtil.sortAssembly(map);
            map.put("signature", signature);

            OkHttpUtil.doPostParams(NetConstant.ADDRESS_LIST_URL, map, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    resetState(PageState.STATE_LOAD_FAILED);

                }

                @Override
                public void onResponse(String response, int id) {


                    Type type = new TypeToken<CommonResult<AddressBean>>() {
                    }.getType();
                    CommonResult<AddressBean> addressResult = new Gson().fromJson(response, type);
                    if (addressResult.getCode() == 0) {
                        // This local shadows the field; the field keeps its instance and is
                        // refilled by initAddressData.
                        List<AddressBean> addressBeanList = addressResult.getData();
                        if (addressBeanList.size() > 0) {
                            //显示数据，隐藏说明
                            showOrHide(1);
                            initAddressData(addressBeanList);
                        } else {
                            //显示说明，隐藏数据
                            showOrHide(0);

                        }
                        resetState(PageState.STATE_LOAD_SUCESS);

                    } else {
                        //请求错误
                        PromptManager.showToast(context, addressResult.getMsg());
                        resetState(PageState.STATE_LOAD_FAILED);
                    }

                }
            });
        }
    }

    /**
     * 0 shows the empty text and hides the list; any other value does the reverse.
     */
    public void showOrHide(int state) {
        if (state == 0) {
            address_empty_tv.setVisibility(View.VISIBLE);
            address_list_rv.setVisibility(View.GONE);

        } else {
            address_empty_tv.setVisibility(View.GONE);
            address_list_rv.setVisibility(View.VISIBLE);


        }

    }

    /**
     * Clears and refills the adapter's own list, then notifies it, so new data appears without
     * creating a new adapter.
     */
    private void initAddressData(List<AddressBean> list) {
        addressBeanList.clear();
        addressBeanList.addAll(list);
        addressListAdapter.notifyDataSetChanged();
    }

    @Override
    public void setListener() {

        add_address_bt.setOnClickListener(this);

        addressListAdapter.setOnItemClickLitener(new OnItemClickLitener() {
            @Override
            public void onItemLongClick(View view, int position) {

            }

            @Override
            public void onItemClick(View view, int position) {

                // The constant comes first, so a null resource compares false; outside the cart
                // flow a tap does nothing.
                if("shoppingCart".equals(resource)){
                    //跳转到核算单页面

                    AddressBean addressBean = addressBeanList.get(position);

                    Bundle bundle = new Bundle();

                    // The bean goes under "area" as a Serializable. The screen switches to
                    // AccountUI first and then removes this one by class name.
                    bundle.putSerializable("area", addressBean);
                    Log.i("bundle", bundle.toString());
                    MiddleManager.getInstance().changeUI(AccountUI.class, bundle);

                    MiddleManager.getInstance().removeSomeUI("AddressListUI");


                }

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_address_bt:
                MiddleManager.getInstance().changeUI(AddAdressUI.class, null);
                break;

        }
        // The base handler runs after the switch for every click, including the add button.
        super.onClick(v);
    }

    @Override
    public void onResume() {

        // With a null bundle, resource keeps its previous value. The list is fetched again on each
        // resume, so an address added on the other screen shows up here.
        if(bundle!=null){
            resource = bundle.getString("type");
        }

        initData();
    }

    @Override
    public int getID() {
        return IdConstant.VIEW_ADDRESS_LIST;
    }
}
