/*
 * This page takes a traveller's name, ID card number and phone number, plus an adult or child
 * choice, and submits them to the server. All clicks go through onClick. The two layouts switch
 * userType and the checkbox images. The title bar's complete button first runs judgeContent, then
 * builds signed parameters and posts them through requestAddTravelPerson. When the server answers
 * with code 0, toAddPersonUI passes the first returned bean and editPosition to AddTravelPersonUI
 * and removes this page. onResume pre-fills the three inputs from a bean in the opening bundle.
 */
package com.quavelio.view.home;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quavelio.R;
import com.quavelio.constant.IdConstant;
import com.quavelio.constant.NetConstant;
import com.quavelio.entity.home.TravelPersonBean;
import com.quavelio.entity.result.CommonResult;
import com.quavelio.global.GlobalParams;
import com.quavelio.utils.EncodeUtil;
import com.quavelio.utils.net.OkHttpUtil;
import com.quavelio.view.manager.BaseUI;
import com.quavelio.view.manager.MiddleManager;
import com.quavelio.view.manager.PromptManager;
import com.quavelio.view.manager.TitleManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 输入出行人信息的页面
 */
public class EditTravelPersonInfoUI extends BaseUI {

    @Bind(R.id.travel_person_name_et)
    EditText travelPersonNameEt;
    @Bind(R.id.travel_person_certificate_et)
    EditText travelPersonCertificateEt;
    @Bind(R.id.travel_person_phonenum_et)
    EditText travelPersonPhonenumEt;
    @Bind(R.id.adult_layout)
    RelativeLayout adultLayout;
    @Bind(R.id.child_layout)
    RelativeLayout childLayout;
    @Bind(R.id.cb_iv1)
    ImageView cbIv1;
    @Bind(R.id.cb_iv2)
    ImageView cbIv2;

    /**
     * Read from the bundle in onResume and forwarded to AddTravelPersonUI, then cleared once that
     * page opens.
     */
    private String editPosition;
    /**
     * Bean the page was opened with; toAddPersonUI copies its checked flag onto the bean the
     * server returns.
     */
    private TravelPersonBean travelPersonBean;
    /**
     * Holds "1" for adult or "2" for child. It starts as adult and is sent unchanged as the
     * userType parameter.
     */
    private String userType = "1";

    /**
     * Weight for each character position except the last, read by judgeCertificate; all 17 are
     * used only for an 18-character number.
     */
    int codeRatio[] = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /**
     * Expected last character, indexed by the weighted sum mod 11; for example, a remainder of 2
     * expects 'X'.
     */
    char verCode[] = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    public EditTravelPersonInfoUI(Context context, Bundle bundle) {
        super(context, bundle);
    }

    @Override
    public void init() {
        // The fields bound here must exist before setListener or onClick touch them, so inflation
        // and binding happen in init.
        showInMiddle = (FrameLayout) View.inflate(context, R.layout.edit_travel_person_info_layout, null);
        ButterKnife.bind(this, showInMiddle);
    }

    @Override
    public void setListener() {
        // The complete button belongs to the shared title bar from TitleManager rather than this
        // layout, yet its click still arrives in this onClick.
        TitleManager.getInstance().edit_travel_person_info_complete_tv.setOnClickListener(this);
        adultLayout.setOnClickListener(this);
        childLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // All three inputs are read and trimmed on every click, including adult and child taps,
        // but only the complete branch uses them.
        final String name = travelPersonNameEt.getText().toString().trim();
        final String certificate = travelPersonCertificateEt.getText().toString().trim();
        final String phoneNum = travelPersonPhonenumEt.getText().toString().trim();

        switch (v.getId()) {
            case R.id.adult_layout:
                userType = "1";
                cbIv1.setImageResource(R.drawable.checkbox_checked);
                cbIv2.setImageResource(R.drawable.checkbox_normal);
                break;

            case R.id.child_layout:
                userType = "2";
                cbIv2.setImageResource(R.drawable.checkbox_checked);
                cbIv1.setImageResource(R.drawable.checkbox_normal);
                break;

            case R.id.edit_travel_person_info_complete_tv:
                if (judgeContent(name, certificate, phoneNum)) {
                    // Loading is shown before the request; both callbacks in
                    // requestAddTravelPerson switch back to the loaded state.
                    resetState(PageState.STATE_LOADING);
                    // The signature covers only userName, userToken, the app key under "signature"
                    // and the ID card number. The result of sortAssembly then overwrites the app
                    // key entry. Name, phone and userType are added after signing, so the
                    // signature does not include them.
                    Map<String, String> travelPersonParams = new HashMap<>();
                    travelPersonParams.put("userName", GlobalParams.USERNAME);
                    travelPersonParams.put("userToken", GlobalParams.USERTOKEN);
                    travelPersonParams.put("signature", GlobalParams.APPKEY);
                    travelPersonParams.put("visitorIDCard", certificate);
                    String signature = EncodeUtil.sortAssembly(travelPersonParams);
                    travelPersonParams.put("signature", signature);
                    travelPersonParams.put("visitorName", name);
                    travelPersonParams.put("visitorPhone", phoneNum);
                    travelPersonParams.put("userType", userType);

                    requestAddTravelPerson(travelPersonParams);
                }
                break;
        }
    }

    /**
     * Returns true only when all three fields are non-empty, the ID has 15 or 18 characters and
     * either matches CERTIFICATE_REGEX_15 or passes judgeCertificate, and the phone matches
     * PHONE_REGEX. Every failing branch shows one toast and returns false.
     */
    private boolean judgeContent(String name, String certificate, String phoneNum) {
        boolean permitNext = false;

        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(certificate) && !TextUtils.isEmpty(phoneNum)) {
            if (!(certificate.length() == 15) && !(certificate.length() == 18)) {
                PromptManager.showToast(context, "亲！您输入的身份证号码不存在哦！");
            } else if (certificate.matches(GlobalParams.CERTIFICATE_REGEX_15) || judgeCertificate(certificate)) {
                if (phoneNum.matches(GlobalParams.PHONE_REGEX)) {
                    permitNext = true;
                } else {
                    PromptManager.showToast(context, "亲！您输入的号码不存在哦！");
                }
            } else {
                PromptManager.showToast(context, "亲！您输入的身份证号码不存在哦！");
            }
        } else {
            PromptManager.showToast(context, "亲！内容不能为空哦！");
        }

        return permitNext;
    }

    private void requestAddTravelPerson(Map<String, String> travelPersonParams) {
        // On error, a toast is shown and the loading state is cleared. On a response, a
        // CommonResult whose data is a list is parsed. Code 0 with a non-empty list moves on with
        // the first bean; any other code shows the server's message.
        OkHttpUtil.doPostParams(NetConstant.ADD_TRAVEL_PERSON_URL, travelPersonParams, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                PromptManager.showToast(context, "添加出行人失败！");
                resetState(PageState.STATE_LOAD_SUCESS);
            }

            @Override
            public void onResponse(String response, int id) {
                resetState(PageState.STATE_LOAD_SUCESS);
                // The anonymous TypeToken keeps the generic type, so Gson builds TravelPersonBean
                // items instead of plain maps.
                Type type = new TypeToken<CommonResult<TravelPersonBean>>() {
                }.getType();
                CommonResult<TravelPersonBean> commonResult = new Gson().fromJson(response, type);
                if (commonResult.getCode() == 0) {
                    List<TravelPersonBean> personBeans = commonResult.getData();
                    if (personBeans != null && personBeans.size() > 0) {
                        toAddPersonUI(personBeans.get(0));
                    }
                } else {
                    PromptManager.showToast(context, commonResult.getMsg());
                }
            }
        });
    }

    /**
     * A person being edited keeps the checked flag of the bean the page opened with; a new person
     * starts unchecked. The bean goes under "personBean", and editPosition is added only when it
     * is set.
     */
    private void toAddPersonUI(TravelPersonBean travelPersonBean) {
        Bundle bundle = new Bundle();
        if (this.travelPersonBean != null) {
            travelPersonBean.setChecked(this.travelPersonBean.isChecked());
        } else {
            travelPersonBean.setChecked(false);
        }

        if (editPosition != null) {
            bundle.putString("editPosition", editPosition);
        }

        bundle.putSerializable("personBean", travelPersonBean);

        // AddTravelPersonUI is shown first, then this page is removed by its class name. Clearing
        // editPosition afterwards stops a later submit from reusing it.
        MiddleManager.getInstance().changeUI(AddTravelPersonUI.class, bundle);
        MiddleManager.getInstance().removeSomeUI("EditTravelPersonInfoUI");
        editPosition = null;
    }

    /**
     * Multiplies every character but the last by its weight, sums them, takes the sum mod 11 and
     * compares that check character with the last one. Digits become values by subtracting 48, the
     * code of '0'. Characters below '0', such as a space or a hyphen, can make the sum negative; a
     * negative remainder fails the check.
     */
    private boolean judgeCertificate(String certificate) {
        char[] codeChar = certificate.toCharArray();

        int codeSum = 0;
        for (int i = 0; i < codeChar.length - 1; i++) {
            codeSum += (codeChar[i] - 48) * codeRatio[i];
        }

        // With a weighted sum of 189, 189 % 11 is 2, so verCode[2], which is 'X', must be the last
        // character.
        int verify = codeSum % 11;

        return verify >= 0 && verCode[verify] == codeChar[codeChar.length - 1];
    }

    @Override
    public void onResume() {
        // The inputs are pre-filled only when a bundle was given; userType and the checkboxes keep
        // their adult defaults.
        if (bundle != null) {
            travelPersonBean = (TravelPersonBean) bundle.getSerializable("travelPersonBean");
            editPosition = bundle.getString("editPosition");

            travelPersonNameEt.setText(travelPersonBean.getVisitorName());
            travelPersonCertificateEt.setText(travelPersonBean.getVisitorIDCard());
            travelPersonPhonenumEt.setText(travelPersonBean.getVisitorPhone());
        }
    }

    @Override
    public int getID() {
        return IdConstant.VIEW_EDIT_TRAVEL_PERSON_INFO;
    }
}
