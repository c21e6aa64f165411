/*
 * Builds a form for a new delivery address, runs a three-level area picker over network calls,
 * checks the input and posts the address. Clicking the area row starts requestProvince. Each
 * successful area response refills the shared areas and arealist pair, sets currentType and shows
 * the popup, and the popup's click handler uses currentType to choose between fetching the next
 * level and finishing. Saving runs judgeContent and then requestUploadAddress, which on success
 * switches to AddressListUI and removes this screen.
 */
package com.quavelio.view.mine;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quavelio.R;
import com.quavelio.constant.IdConstant;
import com.quavelio.constant.NetConstant;
import com.quavelio.entity.mine.AreaBean;
import com.quavelio.entity.result.CommonResult;
import com.quavelio.global.GlobalParams;
import com.quavelio.utils.EncodeUtil;
import com.quavelio.utils.net.OkHttpUtil;
import com.quavelio.view.manager.BaseUI;
import com.quavelio.view.manager.MiddleManager;
import com.quavelio.view.manager.PromptManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class AddAdressUI extends BaseUI {
    @Bind(R.id.receiver_name_et)
    EditText receiver_name_et;
    @Bind(R.id.receiver_phonenum_et)
    EditText receiver_phonenum_et;
    @Bind(R.id.area_tv)
    TextView area_tv;
    @Bind(R.id.details_address_et)
    EditText details_address_et;
    @Bind(R.id.post_code_et)
    EditText post_code_et;
    @Bind(R.id.save_address_bt)
    Button save_address_bt;
    @Bind(R.id.divider)
    View divider;
    @Bind(R.id.choose_area_layout)
    LinearLayout choose_area_layout;
    @Bind(R.id.isDefault_cb)
    CheckBox isDefault_cb;
    /**
     * Created once in initView and reused for every level of the area picker; listView is the list
     * inside it.
     */
    private PopupWindow popupWindow;
    private ListView listView;
    /**
     * These fields hold the name picked at each level; they are joined into area_tv only once the
     * zone is chosen, and zoneID is the code sent as areaID on upload.
     */
    String province = "";
    String city = "";
    String zone = "";
    String zoneID = "";
    /**
     * The level the popup is showing: -1 before any area response, then 0, 1 or 2 as set by
     * requestProvince, requestCity and requestZone.
     */
    int currentType = -1;
    /**
     * Parallel lists kept in the same order: arealist holds the names shown in the popup and areas
     * holds the beans behind them, so a clicked position indexes both.
     */
    private List<String> arealist;
    private List<AreaBean> areas;
    /**
     * Trimmed copies of the form fields, filled by judgeContent just before an upload.
     */
    private String receiver_name;
    private String receiver_phonenum;
    private String area;
    private String details_address;
    private String post_code;


    public AddAdressUI(Context context, Bundle bundle) {
        super(context, bundle);
    }

    @Override
    public void init() {
        initView();
        initData();
    }

    private void initView() {
        // showInMiddle must be inflated before ButterKnife.bind, because binding looks up every
        // field's id inside it; the cast also requires the layout's root to be a LinearLayout.
        showInMiddle = (LinearLayout) View.inflate(context, R.layout.mine_add_address, null);
        ButterKnife.bind(this, showInMiddle);
        if (popupWindow == null) {
            View pop_layout = View.inflate(context, R.layout.area_choose_layout, null);
            listView = (ListView) pop_layout.findViewById(R.id.area_lv);
            popupWindow = new PopupWindow(pop_layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
            //点击pop之外区域，让pop消失
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#EBEBEB")));
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
        }
    }

    private void initData() {
        // The lists are created empty once and afterwards only cleared and refilled by the area
        // responses.
        arealist = new ArrayList<>();
        areas = new ArrayList<>();
    }

    @Override
    public void setListener() {
        choose_area_layout.setOnClickListener(this);
        save_address_bt.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.choose_area_layout:
                requestProvince();
                break;
            case R.id.save_address_bt:
                if (judgeContent()) {

                    requestUploadAddress();
                }
                break;
        }

    }

    private void requestUploadAddress() {
        Map<String, String> map = new HashMap<>();
        map.put("userName", GlobalParams.USERNAME);
        map.put("userToken", GlobalParams.USERTOKEN);
        map.put("signature", GlobalParams.APPKEY);

        // The signature input holds only userName, userToken and the app key under "signature".
        // sortAssembly's result then replaces that entry, and the address fields are added after
        // signing, so they are not part of it.
        String signature = EncodeUtil.sortAssembly(map);
        map.put("signature", signature);
        map.put("areaID", zoneID);
        map.put("addressInfor", details_address);
        map.put("telNum", receiver_phonenum);
        map.put("contactName", receiver_name);
        // A checked box is sent as "1", an unchecked one as "0".
        map.put("isDefault", isDefault_cb.isChecked() ? "1" : "0");
        OkHttpUtil.doPostParams(NetConstant.UPLOAD_ADDRESS_URL, map, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                Log.i("AREA", response);
                Type type = new TypeToken<CommonResult<AreaBean>>() {
                }.getType();
                CommonResult<AreaBean> addressResult = new Gson().fromJson(response, type);
                // Code 0 is the success case: switch to the list screen first, then remove this
                // screen by its class name. Any other code shows the server's message.
                if (addressResult.getCode() == 0) {
                    MiddleManager.getInstance().changeUI(AddressListUI.class, null);
                    MiddleManager.getInstance().removeSomeUI("AddAdressUI");

                } else {

                    PromptManager.showToast(context, addressResult.getMsg());
                }


            }
        });
    }

    /**
     * Requests the first level with the fixed code "000000". The result is tagged currentType 0,
     * so a click on it is stored as province and leads to requestCity.
     */
    private void requestProvince() {

        Map<String, String> map = new HashMap<>();
        map.put("areaCode", "000000");
        OkHttpUtil.doPostParams(NetConstant.AREA_URL, map, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {

                Log.i("AREA", response);
                Type type = new TypeToken<CommonResult<AreaBean>>() {
                }.getType();
                CommonResult<AreaBean> addressResult = new Gson().fromJson(response, type);
                if (addressResult.getCode() == 0) {
                    //清空原来数据
                    arealist.clear();
                    areas.clear();
                    // The response is copied into areas and the names are built from it in the
                    // same order, which keeps the two lists index-aligned.
                    areas.addAll(addressResult.getData());
                    for (int i = 0; i < areas.size(); i++) {
                        AreaBean areaBean = areas.get(i);
                        arealist.add(areaBean.getAreaName());

                    }

                    currentType = 0;
                    showAreaPop(arealist);
                } else {
                    PromptManager.showToast(context, addressResult.getMsg());


                }

            }
        });

    }

    /**
     * Makes a new ArrayAdapter over arealist on each call and sets the click listener again. The
     * listener reads the fields at click time, so it acts on whatever level the latest response
     * set.
     */
    private void showAreaPop(List<String> arealist) {
        listView.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, arealist));
        popupWindow.showAsDropDown(divider);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is valid for areas because areas was refilled in the same order as the
                // names on screen.
                AreaBean areaBean = areas.get(position);

                // These are separate ifs, but the request started in one branch changes
                // currentType only when its response arrives later, so a click runs exactly one
                // branch.
                if (currentType == 0) {
                    //省份
                    province = areaBean.getAreaName();

                    // Trace: a province click calls requestCity, and its response sets currentType
                    // 1 and shows the cities. A city click then calls requestZone, which sets 2,
                    // and a zone click finishes the choice.
                    requestCity(areaBean.getAreaCode());

                }
                if (currentType == 1) {
                    //市
                    city = areaBean.getAreaName();
                    requestZone(areaBean.getAreaCode());

                }
                if (currentType == 2) {
                    //区
                    zone = areaBean.getAreaName();
                    zoneID = areaBean.getAreaCode();

                    // Only the third level dismisses the popup and writes area_tv, so area_tv
                    // stays unchanged until a zone is picked.
                    popupWindow.dismiss();
                    area_tv.setText(province + city + zone);

                }
            }
        });

    }

    /**
     * Same flow as requestCity, but it tags the list as level 2, so the next click completes the
     * choice instead of fetching further.
     */
    private void requestZone(String areaCode) {
        Map<String, String> map = new HashMap<>();
        map.put("areaCode", areaCode);
        OkHttpUtil.doPostParams(NetConstant.AREA_URL, map, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {

                Log.i("city", response);
                Type type = new TypeToken<CommonResult<AreaBean>>() {
                }.getType();
                CommonResult<AreaBean> addressResult = new Gson().fromJson(response, type);
                if (addressResult.getCode() == 0) {
                    //清空原来数据
                    arealist.clear();
                    areas.clear();
                    List<AreaBean> data = addressResult.getData();
                    areas.addAll(data);

                    for (int i = 0; i < data.size(); i++) {
                        AreaBean areaBean = data.get(i);
                        arealist.add(areaBean.getAreaName());
                    }

                    currentType = 2;
                    showAreaPop(arealist);
                } else {
                    PromptManager.showToast(context, addressResult.getMsg());


                }


            }
        });

    }

    /**
     * Fetches the children of the picked province by its areaCode and tags them as level 1, so the
     * next click is stored as city.
     */
    private void requestCity(String areaCode) {
        Map<String, String> map = new HashMap<>();
        map.put("areaCode", areaCode);
        OkHttpUtil.doPostParams(NetConstant.AREA_URL, map, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {

                Log.i("city", response);
                Type type = new TypeToken<CommonResult<AreaBean>>() {
                }.getType();
                CommonResult<AreaBean> addressResult = new Gson().fromJson(response, type);
                if (addressResult.getCode() == 0) {
                    //清空原来数据
                    arealist.clear();
                    areas.clear();
                    List<AreaBean> data = addressResult.getData();
                    areas.addAll(data);

                    for (int i = 0; i < data.size(); i++) {
                        AreaBean areaBean = data.get(i);
                        arealist.add(areaBean.getAreaName());
                    }

                    currentType = 1;
                    showAreaPop(arealist);
                } else {
                    PromptManager.showToast(context, addressResult.getMsg());


                }


            }
        });
    }


    /**
     * All five trimmed values must be non-empty before the phone is checked against
     * GlobalParams.PHONE_REGEX. For example, a name of only spaces trims to "" and gets the
     * empty-content toast. The method returns true only when both checks pass; each failure shows
     * one toast and returns false.
     */
    private boolean judgeContent() {

        receiver_name = receiver_name_et.getText().toString().trim();
        receiver_phonenum = receiver_phonenum_et.getText().toString().trim();
        // Within this class area_tv is written only by the third-level pick, so this check also
        // needs a completed area choice.
        area = area_tv.getText().toString().trim();
        details_address = details_address_et.getText().toString().trim();
        post_code = post_code_et.getText().toString().trim();

        if (!TextUtils.isEmpty(receiver_name) && !TextUtils.isEmpty(receiver_phonenum) && !TextUtils.isEmpty(area) && !TextUtils.isEmpty(details_address) && !TextUtils.isEmpty(post_code)) {
            if (receiver_phonenum.matches(GlobalParams.PHONE_REGEX)) {

                return true;
            } else {

                PromptManager.showToast(context, "亲，您填写的号码不存在哦！");
            }

        } else {
            PromptManager.showToast(context, "亲！内容不能为空哦");
        }
        return false;
    }

    @Override
    public int getID() {
        return IdConstant.VIEW_ADD_ADDRESS;
    }
}
