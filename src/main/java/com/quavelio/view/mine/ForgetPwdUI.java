/*
 * Lets a user reset a forgotten password with a phone number and a verification code. onClick
 * reads all four input fields and branches on the tapped view. The code button validates the phone
 * number, starts a 60-second countdown on itself and calls getVerifyCode. The reset button runs
 * judgeContent and, when it passes, calls requestResetPwd with the hashed password. Both request
 * methods add a signature computed by EncodeUtil.sortAssembly, post through OkHttpUtil and parse
 * the reply as CommonResult<User>; a successful reset moves to LoginUI.
 */
package com.quavelio.view.mine;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quavelio.R;
import com.quavelio.constant.IdConstant;
import com.quavelio.constant.NetConstant;
import com.quavelio.entity.User;
import com.quavelio.entity.result.CommonResult;
import com.quavelio.global.GlobalParams;
import com.quavelio.utils.AESUtils;
import com.quavelio.utils.CountDownTimerUtils;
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
 * 忘记密码
 */
public class ForgetPwdUI extends BaseUI {

    @Bind(R.id.forget_pwd_phone_et)
    EditText forget_pwd_phone_et; // 号码编辑框

    @Bind(R.id.verify_code_et)
    EditText verify_code_et; // 验证码编辑框

    @Bind(R.id.reset_pwd_bt)
    Button reset_pwd_bt; // 重置密码按钮

    @Bind(R.id.get_verify_code_tv)
    TextView get_verify_code_tv; // 获取验证码

    @Bind(R.id.reset_pwd_et)
    EditText reset_pwd_et; // 重置密码

    @Bind(R.id.reset_confirm_pwd_et)
    EditText reset_confirm_pwd_et; // 重置确认密码

    public ForgetPwdUI(Context context, Bundle bundle) {
        super(context, bundle);
    }

    @Override
    public void init() {
        // 初始化
        initView();
    }

    private void initView() {
        showInMiddle = (LinearLayout) View.inflate(context, R.layout.mine_forget_pwd, null);
        ButterKnife.bind(this, showInMiddle);
    }

    @Override
    public void setListener() {
        get_verify_code_tv.setOnClickListener(this);
        reset_pwd_bt.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // All four fields are read on every click, whichever view was tapped, so both branches see
        // the same trimmed snapshot.
        final String phoneNum = forget_pwd_phone_et.getText().toString().trim();
        final String verify_code = verify_code_et.getText().toString().trim();
        final String reset_pwd = reset_pwd_et.getText().toString().trim();
        final String reset_confirm_pwd = reset_confirm_pwd_et.getText().toString().trim();
        switch (v.getId()) {
            case R.id.get_verify_code_tv: // 获取验证码
                if (TextUtils.isEmpty(phoneNum)) {
                    PromptManager.showToast(context, "亲！号码不能为空哦！");
                } else if (!phoneNum.matches(GlobalParams.PHONE_REGEX)) {
                    PromptManager.showToast(context, "亲！你输入的号码不存在哦！");
                } else {
                    // The view is disabled and the countdown started before the request is sent,
                    // whether or not the request later succeeds.
                    get_verify_code_tv.setClickable(false); // 重置发送验证码为不可点击
                    // 开始倒计时
                    CountDownTimerUtils countDownTimerUtils = new CountDownTimerUtils(get_verify_code_tv, 60000, 1000);
                    countDownTimerUtils.start();
                    // 发送网络请求
                    Map<String, String> params = new HashMap<String, String>();
                    // Only the phone number is put here; getVerifyCode adds the signature.
                    params.put("userName", phoneNum);
                    // 请求获取验证码
                    getVerifyCode(params);
                }
                break;
            case R.id.reset_pwd_bt: // 重置密码
                if (judgeContent(phoneNum, verify_code, reset_pwd, reset_confirm_pwd)) {
                    // 发送网络请求
                    Map<String, String> resetParams = new HashMap<String, String>();
                    resetParams.put("userName", phoneNum);
                    resetParams.put("verifyCode", verify_code);
                    // The server receives the output of AESUtils.MD5 for the new password, not the
                    // typed text; the confirmation copy is used only for the local comparison.
                    resetParams.put("userPwd", AESUtils.MD5(reset_pwd));
                    // 请求重置密码
                    requestResetPwd(resetParams);
                }
                break;
        }
    }

    /**
     * 判断内容填写是否正确
     */
    private boolean judgeContent(String phoneNum, String verify_code, String reset_pwd, String reset_confirm_pwd) {
        // Checks run in a fixed order, and the first failure shows its toast and returns false:
        // empty fields, phone format, both passwords against PWD_REGEX, then equality. For
        // example, a valid phone and code with two passwords that both match PWD_REGEX but differ
        // fail only at the last step, with the mismatch toast.
        if (TextUtils.isEmpty(phoneNum) ||
                TextUtils.isEmpty(verify_code) ||
                TextUtils.isEmpty(reset_pwd) ||
                TextUtils.isEmpty(reset_confirm_pwd)) {
            PromptManager.showToast(context, "亲！内容不能为空哦");
            return false;
        } else if (!phoneNum.matches(GlobalParams.PHONE_REGEX)) {
            PromptManager.showToast(context, "亲！您输入的号码不存在哦");
            return false;
        } else if (!reset_pwd.matches(GlobalParams.PWD_REGEX) || !reset_confirm_pwd.matches(GlobalParams.PWD_REGEX)) {
            PromptManager.showToast(context, "亲!您输入的密码格式有误哦！");
            return false;
        } else if (!reset_pwd.equals(reset_confirm_pwd)) {
            PromptManager.showToast(context, "亲！您两次输入的密码不一致哦！");
            return false;
        } else {
            return true;
        }
    }

    /**
     * 重置密码
     *
     * @param params
     */
    private void requestResetPwd(Map<String, String> params) {
        PromptManager.showToast(context, "正在重置密码...");
        // 签名和请求数据
        params.put("signature", GlobalParams.APPKEY);
        String signature = EncodeUtil.sortAssembly(params);
        params.put("signature", signature);
        OkHttpUtil.doPostParams(NetConstant.RESET_PWD_URL, params, new StringCallback() {
            // A network failure in the reset request shows nothing to the user.
            @Override
            public void onError(Call call, Exception e, int id) {
                // 发送失败
            }

            @Override
            public void onResponse(String response, int id) {
                Type type = new TypeToken<CommonResult<User>>() {
                }.getType();
                // Gson parses the reply into CommonResult<User>, and only its code and message are
                // used here.
                CommonResult<User> result = new Gson().fromJson(response, type);
                // A zero code means success, and the login screen is then opened with no bundle.
                if (result.getCode() == 0) {
                    PromptManager.showToast(context, "密码重置成功！");
                    // 跳转登录界面
                    MiddleManager.getInstance().changeUI(LoginUI.class, null);
                } else {
                    // 发送失败
                    PromptManager.showToast(context, result.getMsg());
                }
            }
        });
    }

    /**
     * 获取验证码
     */
    public void getVerifyCode(Map<String, String> params) {
        PromptManager.showToast(context, "正在获取验证码...");
        // 签名和请求数据
        params.put("signature", GlobalParams.APPKEY);
        String signature = EncodeUtil.sortAssembly(params);
        params.put("signature", signature);
        OkHttpUtil.doPostParams(NetConstant.VERIFY_CODE_URL, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // 发送失败
                PromptManager.showToast(context, "失败失败失败");
            }

            @Override
            public void onResponse(String response, int id) {
                Type type = new TypeToken<CommonResult<User>>() {
                }.getType();
                CommonResult<User> result = new Gson().fromJson(response, type);
                // Both branches show the server's msg, so the user sees its text whether the code
                // is zero or not.
                if (result.getCode() == 0) {
                    // 发送成功
                    PromptManager.showToast(context, result.getMsg());
                } else {
                    // 发送失败
                    PromptManager.showToast(context, result.getMsg());
                }
            }
        });
    }

    @Override
    public int getID() {
        return IdConstant.VIEW_FORGET_PWD;
    }
}
