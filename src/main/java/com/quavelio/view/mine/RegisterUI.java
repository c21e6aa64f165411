/*
 * Drives phone-number registration: the user enters a phone number, asks for a verification code,
 * types a password twice while eye icons toggle its visibility, and submits. onClick dispatches on
 * the tapped view's id. The code and register branches validate the trimmed inputs and build a
 * parameter map, and the request methods sign it and post it. A successful registration stores the
 * returned user in GlobalParams and in the login_info preferences, then switches to MyUI. init
 * must run before setListener, because the fields that setListener uses are set only by the bind
 * in initView.
 */
package com.quavelio.view.mine;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class RegisterUI extends BaseUI {
    @Bind(R.id.hide_pwd_iv1)
    ImageView hide_pwd_iv1;
    @Bind(R.id.show_pwd_iv1)
    ImageView show_pwd_iv1;
    @Bind(R.id.hide_pwd_iv2)
    ImageView hide_pwd_iv2;
    @Bind(R.id.show_pwd_iv2)
    ImageView show_pwd_iv2;
    @Bind(R.id.register_bt)
    Button register_bt;
    @Bind(R.id.register_pwd_et)
    EditText register_pwd_et;
    @Bind(R.id.register_confirm_pwd_et)
    EditText register_confirm_pwd_et;

    @Bind(R.id.get_verify_code_tv)
    TextView get_verify_code_tv;
    @Bind(R.id.registerPhone_et)
    EditText registerPhone_et;

    @Bind(R.id.register_verify_code_et)
    EditText register_verify_code_et;

    public RegisterUI(Context context, Bundle bundle) {
        super(context, bundle);
    }

    @Override
    public void init() {
        initView();

    }

    private void initView() {
        // The inflated layout is stored in showInMiddle, and ButterKnife.bind then fills every
        // @Bind field from it through RegisterUI$$ViewBinder.
        showInMiddle= (LinearLayout) View.inflate(context, R.layout.mine_register, null);
        ButterKnife.bind(this,showInMiddle);

    }

    @Override
    public void setListener() {
        // Only the four eye icons, the register button and the code text view get this listener;
        // the four text inputs get none, and every tap lands in onClick.
        hide_pwd_iv1.setOnClickListener(this);
        show_pwd_iv1.setOnClickListener(this);
        hide_pwd_iv2.setOnClickListener(this);
        show_pwd_iv2.setOnClickListener(this);
        register_bt.setOnClickListener(this);
        get_verify_code_tv.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.get_verify_code_tv:
                // Only the phone number is checked before asking for a code. An empty field and a
                // number that fails PHONE_REGEX each stop here with their own toast.
                String phoneNumber=registerPhone_et.getText().toString().trim();
                if (TextUtils.isEmpty(phoneNumber)){
                    PromptManager.showToast(context, "亲！手机号不能为空哦！");
                    return;
                }else if (!(phoneNumber.matches(GlobalParams.PHONE_REGEX))){
                    PromptManager.showToast(context, "亲！您输入的手机号不存在哦！");
                    return;
                }
                // Clickability is turned off before the countdown and the request start, so
                // further taps on the text view are ignored; nothing in this class turns it back
                // on.
                get_verify_code_tv.setClickable(false);
                // 倒计时时间为60000, 间隔时间为1000
                CountDownTimerUtils countDownTimerUtils = new CountDownTimerUtils(get_verify_code_tv, 60000, 1000);
                countDownTimerUtils.start();
                Map<String,String> params=new HashMap<>();
                params.put("userName",phoneNumber);
                getVerifyCode(params);
                break;


            // Tapping a pair's hide icon reveals the matching password and tapping its show icon
            // masks it again; pair 1 serves the password field and pair 2 the confirmation field.
            case R.id.hide_pwd_iv1:
                showPwd(hide_pwd_iv1, show_pwd_iv1, register_pwd_et);
                break;
            case R.id.hide_pwd_iv2:
                showPwd(hide_pwd_iv2, show_pwd_iv2, register_confirm_pwd_et);
                break;
            case R.id.show_pwd_iv1:
                hidePwd(hide_pwd_iv1, show_pwd_iv1, register_pwd_et);
                break;
            case R.id.show_pwd_iv2:
                hidePwd(hide_pwd_iv2, show_pwd_iv2, register_confirm_pwd_et);
                break;
            case R.id.register_bt:
                String phoneNumber2 = registerPhone_et.getText().toString().trim();
                String userPwd = register_pwd_et.getText().toString().trim();
                String confirmPwd = register_confirm_pwd_et.getText().toString().trim();
                String verifyCode = register_verify_code_et.getText().toString().trim();
                // judgeContent shows its own toast when it fails, so a false result needs nothing
                // more here.
                if (judgeContent(phoneNumber2, userPwd, confirmPwd,verifyCode)) {
                    Map<String,String> regParams=new HashMap<>();
                    regParams.put("userName",phoneNumber2);
                    // The map carries the MD5 string from AESUtils, not the plain password;
                    // judgeContent has already checked the plain text against PWD_REGEX.
                    regParams.put("userPwd", AESUtils.MD5(userPwd));
                    regParams.put("verifyCode",verifyCode);
                    requestRegister(regParams);//可以注册
                }
                break;

        }
    }
    /*判断手机号,密码和验证码内容是否正确,并给出相应提示
    * */
    public boolean judgeContent(String phoneNumber, String userPwd, String confirmPwd, String verifyCode) {
        // Checks run in a fixed order and only the first failure is reported: all four fields
        // non-empty, phone format, password format, password match, then code format. For example,
        // a valid phone with a well-formed password whose confirmation differs shows only the
        // mismatch toast, and the code is never examined.
        boolean state = false;
        if (TextUtils.isEmpty(phoneNumber) || TextUtils.isEmpty(userPwd) || TextUtils.isEmpty(confirmPwd) || TextUtils.isEmpty(verifyCode)) {
            PromptManager.showToast(context, "亲！内容不能为空哦！");
        } else if (!(phoneNumber.matches(GlobalParams.PHONE_REGEX))) {
            PromptManager.showToast(context, "亲！您输入的手机号格式有误哦！");
        } else if (!(userPwd.matches(GlobalParams.PWD_REGEX))) {
            PromptManager.showToast(context, "亲！您输入的密码格式有误哦！");
        } else if (!userPwd.equals(confirmPwd)) {
            PromptManager.showToast(context, "亲！您输入的密码不一致哦！");
        } else if (!(verifyCode.matches(GlobalParams.VCODE_REGEX))) {
            PromptManager.showToast(context, "亲！请输入6位数字验证码哦！");
        } else {
            state = true;
        }
        return state;
    }

    private void showPwd(ImageView hideIv, ImageView showIv, EditText et) {
        // Swaps which eye icon is visible, so the next tap on the pair hides the text again, and
        // switches the field to visible-password text.
        hideIv.setVisibility(View.GONE);
        showIv.setVisibility(View.VISIBLE);
        et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        // Places the cursor after the last character so that typing continues at the end.
        et.setSelection(et.getText().toString().length());
    }

    private void hidePwd(ImageView hideIv, ImageView showIv, EditText et) {
        // Mirror of showPwd: brings back the hide icon and restores the masked password input
        // type.
        hideIv.setVisibility(View.VISIBLE);
        showIv.setVisibility(View.GONE);
        et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        et.setSelection(et.getText().toString().length());
    }

    @Override
    public int getID() {
        return IdConstant.VIEW_REGISTER;
    }

    /**
     * 做账户注册请求
     */
    private void requestRegister(Map<String,String> params) {
        // 先以APPKEY参与排序拼接生成签名,再用签名替换
        params.put("signature",GlobalParams.APPKEY);
        String  signature= EncodeUtil.sortAssembly(params);
        params.put("signature",signature);
        OkHttpUtil.doPostParams(NetConstant.REGISTER_URL, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Any transport failure shows one generic toast, and the exception is not
                // reported.
                PromptManager.showToast(context,"失败失败失败");
            }

            @Override
            public void onResponse(String response, int id) {
                // The response is parsed as CommonResult<User>. Code 0 means success, and any
                // other code shows the server's msg.
                Type type = new TypeToken<CommonResult<User>>() {}.getType();
                CommonResult<User> result = new Gson().fromJson(response, type);
                if (result.getCode() == 0) {
                    // Clearing first means the fields this response does not supply (age, sex and
                    // image) end up null instead of keeping a previous user's values.
                    GlobalParams.USERNAME =null;
                    GlobalParams.NICKNAME =null;
                    GlobalParams.USERAGE =null;
                    GlobalParams.USERSEX =null;
                    GlobalParams.USERIMG =null;
                    GlobalParams.USERTOKEN=null;
                    // Only the first user in data is read, so a success response must carry at
                    // least one element. The user name is also stored as the phone number.
                    List<User> dataList = result.getData();
                    GlobalParams.USERNAME = dataList.get(0).getUserName();
                    GlobalParams.USERPHONE = dataList.get(0).getUserName();
                    GlobalParams.NICKNAME = dataList.get(0).getNickName();

                    GlobalParams.USERTOKEN=dataList.get(0).getUserToken();
                    GlobalParams.isLogin = true;
                    // Token and name go to the private login_info preferences. commit writes them
                    // synchronously before the UI switches to MyUI.
                    SharedPreferences loginPreference = context.getSharedPreferences("login_info",
                            Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = loginPreference.edit();
                    editor.putString("userToken",GlobalParams.USERTOKEN);
                    editor.putString("userName",GlobalParams.USERNAME);
                    editor.commit();
                    PromptManager.showToast(context,"注册成功！");
                    MiddleManager.getInstance().changeUI(MyUI.class, null);

                } else {
                    PromptManager.showToast(context, result.getMsg());
                }


            }
        });

    }

    /**
     * 做获取验证码请求
     */
    public String getVerifyCode(Map<String, String> params) {
        PromptManager.showToast(context, "正在获取验证码...");
        // Signed as in requestRegister: sortAssembly runs over the map with APPKEY under
        // signature, and its result then overwrites that key.
        params.put("signature", GlobalParams.APPKEY);
        String signature = EncodeUtil.sortAssembly(params);
        params.put("signature", signature);
        OkHttpUtil.doPostParams(NetConstant.VERIFY_CODE_URL, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                PromptManager.showToast(context, "失败失败失败");
            }

            @Override
            public void onResponse(String response, int id) {
                // The raw response is logged under the register tag. Success and failure both just
                // toast the server message.
                Log.i("register","onResponse=======>"+response);
                Type type = new TypeToken<CommonResult<User>>() {
                }.getType();
                CommonResult<User> result = new Gson().fromJson(response, type);
                if (result.getCode()==0) {
                    PromptManager.showToast(context, result.getMsg());
                } else {
                    PromptManager.showToast(context, result.getMsg());
                }
            }

        });
        return null;
    }

}
