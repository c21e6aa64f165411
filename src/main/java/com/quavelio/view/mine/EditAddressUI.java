/*
 * Lets the user edit one saved delivery address and post it back to the server. onResume fills the
 * form from the bundle's "addressBean" and keeps its addressID and areaID. Tapping the area field
 * starts a three-level picker. Each level posts an areaCode to the area endpoint, refills the
 * shared areas and arealist, sets currentType to 0, 1 or 2 and shows the names in a popup. A pick
 * either requests the next level or, at the third, stores zoneID and shows the joined names.
 * Saving validates the fields, signs the parameters and, on code 0, opens the address list and
 * removes this screen.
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
import com.quavelio.entity.mine.AddressBean;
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

public class EditAddressUI extends BaseUI {
    /** 收货人姓名输入 */
    @Bind(R.id.receiver_name_et)
    EditText receiverNameEt;
    /** 收货人电话输入 */
    @Bind(R.id.receiver_phonenum_et)
    EditText receiverPhonenumEt;
    /** 地区选择 */
    @Bind(R.id.area_tv)
    TextView areaTv;
    /** 地址详情 */
    @Bind(R.id.details_address_et)
    EditText detailsAddressEt;
    /** 保存 */
    @Bind(R.id.save_address_bt)
    Button saveAddressBt;
    /** 是否默认 */
    @Bind(R.id.isDefault_cb)
    CheckBox isDefaultCb;
    /**
     * Anchor below which the area popup drops down.
     */
    private View divider;

    private PopupWindow popupWindow;

    /**
     * These hold the names chosen at each picker level. zoneID is the code sent as areaID on save;
     * onResume presets it from the stored address.
     */
    String province = "";
    String city = "";
    String zone = "";
    String zoneID = "";

    /**
     * Picker level of the list now shown: -1 before any area reply succeeds, then 0, 1 or 2. The
     * item click handler reads it to decide the next step.
     */
    int currentType = -1;

    /**
     * arealist holds display names and areas holds the beans at the same positions, so a clicked
     * row index selects the matching bean.
     */
    private List<String> arealist;
    private ListView listView;
    private List<AreaBean> areas;
    /**
     * Id of the address being edited, taken from the bundle and sent unchanged on save.
     */
    private String addressID;

    public EditAddressUI(Context context, Bundle bundle) {
        super(context, bundle);
    }

    @Override
    public void init() {
        initeView();
        initData();
    }

    private void initeView() {
        showInMiddle = (LinearLayout) View.inflate(context, R.layout.mine_edit_address,null);
        ButterKnife.bind(this,showInMiddle);
        divider = findViewById(R.id.divider);
        // The popup and its list are built once and reused by every later picker level.
        if (popupWindow == null) {
            View pop_layout = View.inflate(context, R.layout.area_choose_layout, null);

            listView = (ListView) pop_layout.findViewById(R.id.area_lv);
            popupWindow = new PopupWindow(pop_layout,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT,false);

            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#EBEBEB")));
            // Outside touches are delivered to the popup because a background drawable is set just
            // above.
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
        }
    }

    private void initData() {
        // These two list objects are never replaced, only cleared and refilled by each area reply.
        arealist = new ArrayList<String>();
        areas = new ArrayList<AreaBean>();
    }

    @Override
    public void setListener() {
        areaTv.setOnClickListener(this);
        saveAddressBt.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.area_tv:
                // Every tap restarts the picker at the first level. Earlier names are kept until a
                // new pick overwrites them.
                requestProvince();
                break;
            case R.id.save_address_bt:
                String receiver_name = receiverNameEt.getText().toString().trim();
                String receiver_num = receiverPhonenumEt.getText().toString().trim();
                String receiver_details_address = detailsAddressEt.getText().toString().trim();
                // The update is sent only when all three trimmed fields are non-empty and the
                // phone matches PHONE_REGEX.
                if (judgeContent(receiver_name,receiver_num,receiver_details_address)){
                    requestUpdateAddress(receiver_name,receiver_num,receiver_details_address);
                }
                break;
        }
    }

    private boolean judgeContent(String receiver_name, String receiver_num, String receiver_details_address) {
        // Empty fields are checked before the phone format, so an empty name with a bad number
        // shows only the empty-content toast.
        boolean flag = false;
        if (TextUtils.isEmpty(receiver_name) || TextUtils.isEmpty(receiver_num) || TextUtils.isEmpty(receiver_details_address)){
            PromptManager.showToast(context,"亲！内容不能为空哦！");
        }else {
            if (!receiver_num.matches(GlobalParams.PHONE_REGEX)){
                PromptManager.showToast(context,"亲！您填写的号码不存在哦！");
            }else {
                flag = true;
            }
        }
        return flag;
    }

    private void requestUpdateAddress(String receiver_name, String receiver_num, String receiver_details_address) {
        Map<String,String> updateParams = new HashMap<>();
        updateParams.put("userName",GlobalParams.USERNAME);
        updateParams.put("userToken",GlobalParams.USERTOKEN);
        updateParams.put("signature",GlobalParams.APPKEY);
        updateParams.put("addressID",addressID);
        // sortAssembly receives only the four entries above, with signature still holding APPKEY.
        // Its result then overwrites that entry, and the fields put after this line are not part
        // of its input.
        String signature = EncodeUtil.sortAssembly(updateParams);
        updateParams.put("signature",signature);
        updateParams.put("areaID",zoneID);
        updateParams.put("addressInfor",receiver_details_address);
        updateParams.put("contactName",receiver_name);
        updateParams.put("telNum",receiver_num);
        // A checked box sends "1"; an unchecked one sends "0".
        updateParams.put("isDefault",isDefaultCb.isChecked()?"1":"0");
        Log.i("map", updateParams.keySet().toString());

        OkHttpUtil.doPostParams(NetConstant.UPDATE_ADDRESS_URL, updateParams, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                Log.i("AREA", response);
                // The reply is parsed with the same CommonResult<AreaBean> type as the area
                // lookups. Only its code and msg are read.
                Type type = new TypeToken<CommonResult<AreaBean>>(){}.getType();
                CommonResult<AreaBean> addressResult = new Gson().fromJson(response,type);
                if (addressResult.getCode() == 0){
                    // On success the list screen is shown first, then this screen is removed by
                    // its name.
                    MiddleManager.getInstance().changeUI(AddressListUI.class,null);
                    MiddleManager.getInstance().removeSomeUI("EditAddressUI");
                }else {
                    PromptManager.showToast(context,addressResult.getMsg());
                }
            }
        });

    }

    private void requestProvince() {
        Map<String,String> areaParams = new HashMap<>();
        // The fixed code asks for the first picker level; its reply is handled as level 0.
        areaParams.put("areaCode","000000");
        OkHttpUtil.doPostParams(NetConstant.AREA_URL, areaParams, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                Log.i("AREA", response);
                Type type = new TypeToken<CommonResult<AreaBean>>(){}.getType();
                CommonResult<AreaBean> addressResult = new Gson().fromJson(response,type);
                if (addressResult.getCode() == 0){
                    // Clearing both lists before refilling keeps positions aligned: the third name
                    // in arealist belongs to areas.get(2).
                    arealist.clear();
                    areas.clear();
                    areas.addAll(addressResult.getData());
                    for (int i = 0;i < areas.size();i++){
                        AreaBean areaBean = areas.get(i);
                        arealist.add(areaBean.getAreaName());
                    }
                    // currentType changes only after the lists are refilled, so the next click is
                    // read against the new level.
                    currentType = 0;
                    showAreaPop(arealist);
                }else {
                    PromptManager.showToast(context,addressResult.getMsg());
                }
            }
        });
    }

    /**
     * 显示地址选择PopupWindow
     * @param areaList
     */
    private void showAreaPop(List<String> areaList){
        // A new adapter over arealist and a new click listener are set on every level. The
        // listener reads currentType at click time.
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1,areaList));
        popupWindow.showAsDropDown(divider);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes areas, which holds the level currently shown.
                AreaBean areaBean = areas.get(position);
                if (currentType == 0){
                    province = areaBean.getAreaName();
                    requestCity(areaBean.getAreaCode());
                }
                // These are separate ifs, yet only one matches per click. requestCity and
                // requestZone change currentType later, in their replies, not before these checks
                // run.
                if (currentType == 1){
                    city = areaBean.getAreaName();
                    requestZone(areaBean.getAreaCode());
                }
                if (currentType == 2){
                    zone = areaBean.getAreaName();
                    zoneID = areaBean.getAreaCode();
                    // The third level ends the picker. zoneID becomes the areaID sent on save, and
                    // the field shows the three names joined: province A, city B and zone C give
                    // "ABC".
                    popupWindow.dismiss();
                    areaTv.setText(province+city+zone);
                }
            }
        });
    }

    private void requestCity(String areaCode) {
        Map<String,String> cityParams = new HashMap<>();
        cityParams.put("areaCode",areaCode);
        OkHttpUtil.doPostParams(NetConstant.AREA_URL, cityParams, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                Log.i("city", response);
                Type type = new TypeToken<CommonResult<AreaBean>>(){}.getType();
                CommonResult<AreaBean> addressResult = new Gson().fromJson(response,type);
                if (addressResult.getCode() == 0){
                    arealist.clear();
                    areas.clear();
                    List<AreaBean> citys = addressResult.getData();
                    // The names are built from the same citys list copied into areas, which keeps
                    // indexes aligned.
                    areas.addAll(citys);
                    for (int i = 0;i < citys.size();i++){
                        AreaBean areaBean = citys.get(i);
                        arealist.add(areaBean.getAreaName());
                    }
                    currentType = 1;
                    showAreaPop(arealist);
                }else {
                    PromptManager.showToast(context,addressResult.getMsg());
                }
            }
        });
    }

    private void requestZone(String areaCode) {
        Map<String,String> zoneParams = new HashMap<>();
        zoneParams.put("areaCode",areaCode);
        OkHttpUtil.doPostParams(NetConstant.AREA_URL, zoneParams, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                Log.i("city", response);
                Type type = new TypeToken<CommonResult<AreaBean>>(){}.getType();
                CommonResult<AreaBean> addressResult = new Gson().fromJson(response,type);
                if (addressResult.getCode() == 0){
                    arealist.clear();
                    areas.clear();
                    List<AreaBean> zones = addressResult.getData();
                    areas.addAll(zones);
                    for (int i = 0;i < zones.size();i++){
                        AreaBean areaBean = zones.get(i);
                        arealist.add(areaBean.getAreaName());
                    }
                    // Level 2 marks the last level, so the next click finishes the picker instead
                    // of making another request.
                    currentType = 2;
                    showAreaPop(arealist);
                }else {
                    PromptManager.showToast(context,addressResult.getMsg());
                }
            }
        });
    }

    @Override
    public void onResume() {
        if (bundle != null){
            // The cast result is used directly by initData, so a non-null bundle must carry an
            // addressBean.
            AddressBean addressBean = (AddressBean)bundle.getSerializable("addressBean");
            initData(addressBean);
        }
    }

    private void initData(AddressBean addressBean) {
        receiverNameEt.setText(addressBean.getContactName());
        receiverPhonenumEt.setText(addressBean.getTelNum());
        areaTv.setText(addressBean.getAreaName());
        detailsAddressEt.setText(addressBean.getAddressInfor());
        // Any isDefault other than "0", null included, checks the box.
        isDefaultCb.setChecked(!"0".equals(addressBean.getIsDefault()));
        // Keeping the stored area and address ids means saving without reopening the picker
        // resends the original area.
        zoneID = addressBean.getAreaID();
        addressID = addressBean.getAddressID();
    }

    @Override
    public int getID() {
        return IdConstant.VIEW_EDIT_ADDRESS;
    }
}
