/*
 * Lets the signed-in user change their password. init inflates the layout and binds the fields,
 * setListener attaches the button, and onClick trims the three inputs, validates them locally, and
 * posts the user's name, token and the AESUtils.MD5 values of the old and new passwords. A success
 * code shows a toast and switches to MyUI; otherwise the server's message is shown.
 */
package com.quavelio.view.mine;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quavelio.R;
import com.quavelio.constant.IdConstant;
import com.quavelio.constant.NetConstant;
import com.quavelio.entity.User;
import com.quavelio.entity.result.CommonResult;
import com.quavelio.global.GlobalParams;
import com.quavelio.utils.AESUtils;
import com.quavelio.utils.EncodeUtil;
import com.quavelio.utils.net.OkHttpUtil;
import com.quavelio.view.manager.BaseUI;
import com.quavelio.view.manager.MiddleManager;
import com.quavelio.view.manager.PromptManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 修改密码界面
 */
public class ModifyPwdUI extends BaseUI {

    @Bind(R.id.old_pwd_et)
    EditText old_pwd_et;
    @Bind(R.id.new_pwd_et)
    EditText new_pwd_et;
    @Bind(R.id.confirm_pwd_et)
    EditText confirm_pwd_et;
    @Bind(R.id.modify_pwd_bt)
    Button modify_pwd_bt;

    public ModifyPwdUI(Context context,Bundle bundle) {
        super(context,bundle);
    }

    public void init(){

        // The layout root must be a LinearLayout for this cast. Binding then fills the four
        // annotated fields from it.
        showInMiddle = (LinearLayout) View.inflate(context, R.layout.mine_modifypwd_layout,null);
        ButterKnife.bind(this, showInMiddle);

    }

    @Override
    public int getID() {
        return IdConstant.VIEW_MODIFY_PWD;
    }

    public void setListener(){
        modify_pwd_bt.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.modify_pwd_bt:
                // Inputs are trimmed, so leading and trailing spaces are neither validated nor
                // sent.
                String old_pwd = old_pwd_et.getText().toString().trim();
                String new_pwd = new_pwd_et.getText().toString().trim();
                String confirm_pwd = confirm_pwd_et.getText().toString().trim();

                if(judgeContent(old_pwd,new_pwd,confirm_pwd)) {
                    Map<String, String> modifyPwdParams = new HashMap<>();
                    modifyPwdParams.put("userName", GlobalParams.USERNAME);
                    modifyPwdParams.put("userToken",GlobalParams.USERTOKEN);
                    // Only the old and new passwords are sent. The confirmation is used solely for
                    // the local match check.
                    modifyPwdParams.put("oldPwd", AESUtils.MD5(old_pwd));
                    modifyPwdParams.put("newPwd", AESUtils.MD5(new_pwd));

                    requestModifyPwd(modifyPwdParams);
                }
                break;
        }
    }

    /**
     * 判断各个输入框的内容
     * @param old_pwd
     * @param new_pwd
     * @param confirm_pwd
     * @return
     */
    private boolean judgeContent(String old_pwd,String new_pwd,String confirm_pwd){
        // The checks run in order and stop at the first failure with a single toast: any empty
        // field, then any field not matching PWD_REGEX, then a new and confirm mismatch. For
        // example, three valid but different new and confirm values return false with the mismatch
        // toast.
        boolean isValid = false;
        if(!TextUtils.isEmpty(old_pwd)&&!TextUtils.isEmpty(new_pwd)&&!TextUtils.isEmpty(confirm_pwd)){
            if(old_pwd.matches(GlobalParams.PWD_REGEX)&&new_pwd.matches(GlobalParams.PWD_REGEX)&&confirm_pwd.matches(GlobalParams.PWD_REGEX)){
                if(new_pwd.equals(confirm_pwd))
                    isValid = true;
                else
                    PromptManager.showToast(context,"亲！您两次输入的密码不一致哦！");
            }else{
                PromptManager.showToast(context,"亲！您输入的密码格式有误哦！");
            }
        }else{
            PromptManager.showToast(context,"亲！内容不能为空");
        }
        return isValid;
    }

    /**
     * 请求修改密码
     *
     * @param params 请求的参数封装在这里
     */
    private void requestModifyPwd(Map<String, String> params) {
        // The app key occupies the signature entry while sortAssembly computes over the map, and
        // the result then replaces it. params is changed in place.
        params.put("signature",GlobalParams.APPKEY);
        String signature = EncodeUtil.sortAssembly(params);
        params.put("signature",signature);

        OkHttpUtil.doPostParams(NetConstant.MODIFY_PWD_URL, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                Type jsonType = new TypeToken<CommonResult<User>>() {
                }.getType();
                CommonResult<User> commonResult = new Gson().fromJson(response, jsonType);
                if (commonResult.getCode() == 0) {// 请求成功
                    PromptManager.showToast(context,"密码修改成功！");
                    // Leaves this screen for MyUI with no bundle.
                    MiddleManager.getInstance().changeUI(MyUI.class, null);
                } else {
                    // 请求失败，提示返回的错误信息
                    PromptManager.showToast(context, commonResult.getMsg());
                }
            }
        });
    }
}
