/*
 * Shows the login form and logs the user in through NetConstant.LOGIN_URL. init inflates the
 * layout into showInMiddle and binds the views, and setListener then routes clicks to onClick. A
 * login click validates the account and password, signs and posts the account with the hashed
 * password, and on a zero result code stores the first returned user in GlobalParams and the
 * login_info preferences before switching to MyUI. The forgot-password and register controls
 * switch to their screens, and the two eye icons toggle whether the password is masked.
 */
package com.quavelio.view.mine;

import android.app.ProgressDialog;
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
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quavelio.MainActivity;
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
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 登录界面
 */
public class LoginUI extends BaseUI {

    @Bind(R.id.forget_pwd_bt)
    TextView forget_pwd_bt;
    @Bind(R.id.register_tv)
    TextView register_tv;
    @Bind(R.id.login_bt)
    Button login_bt;
    @Bind(R.id.loginAccount_et)
    EditText loginAccount_et;
    @Bind(R.id.loginPwd_et)
    EditText loginPwd_et;
    /**
     * Only one of the two icons is shown at a time: clicking show_pwd_iv masks the password and
     * shows hide_pwd_iv, and clicking hide_pwd_iv reveals the text and shows show_pwd_iv.
     */
    @Bind(R.id.show_pwd_iv)
    ImageView show_pwd_iv;
    @Bind(R.id.hide_pwd_iv)
    ImageView hide_pwd_iv;
    @Bind(R.id.userProtocol_layout)
    LinearLayout userProtocol_layout;
    private ProgressDialog mDialog;

    public LoginUI(Context context, Bundle bundle) {
        super(context, bundle);
    }

    /**
     * Builds the view only; listeners are attached separately in setListener.
     */
    @Override
    public void init() {
        initView();
    }

    private void initView() {
        // The root of mine_login is cast to LinearLayout, so the layout must keep that root type;
        // binding against it fills every @Bind field through LoginUI$$ViewBinder.
        showInMiddle = (LinearLayout) View.inflate(context, R.layout.mine_login, null);
        ButterKnife.bind(this, showInMiddle);
    }

    @Override
    public void setListener() {
        // Must run after init, because these fields stay null until ButterKnife.bind has filled
        // them.
        forget_pwd_bt.setOnClickListener(this);
        register_tv.setOnClickListener(this);
        login_bt.setOnClickListener(this);
        show_pwd_iv.setOnClickListener(this);
        hide_pwd_iv.setOnClickListener(this);
        userProtocol_layout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.forget_pwd_bt:
                // Navigation goes through the MiddleManager singleton, passing the screen class
                // and no bundle.
                MiddleManager.getInstance().changeUI(ForgetPwdUI.class, null);
                break;
            case R.id.register_tv:
                MiddleManager.getInstance().changeUI(RegisterUI.class, null);
                break;
            case R.id.login_bt:
                // Nothing is sent unless judgeContent passes; both values are trimmed here the
                // same way judgeContent trimmed them, so surrounding spaces never reach the
                // request.
                if (judgeContent()) {
                    String userName = loginAccount_et.getText().toString().trim();
                    String pwd = loginPwd_et.getText().toString().trim();
                    Map<String, String> params = new HashMap<>();
                    params.put("userName", userName);
                    // The request carries the output of AESUtils.MD5 under userPwd, not the typed
                    // password.
                    params.put("userPwd", AESUtils.MD5(pwd));
                    requestLogin(params);
                }
                break;
            case R.id.show_pwd_iv:
                hide_pwd_iv.setVisibility(View.VISIBLE);
                show_pwd_iv.setVisibility(View.GONE);
                // The variation flag is combined with TYPE_CLASS_TEXT because an input type needs
                // a class; this variation shows the characters masked.
                loginPwd_et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                break;
            case R.id.hide_pwd_iv:
                hide_pwd_iv.setVisibility(View.GONE);
                show_pwd_iv.setVisibility(View.VISIBLE);
                // The visible-password variation shows the characters as typed.
                loginPwd_et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                break;
        }
    }

    private void signIn() {
        mDialog = new ProgressDialog(context);
        mDialog.setMessage("正在登陆，请稍后...");
        mDialog.show();

        String username = "13800000000";
        String password = "YOUR_PASSWORD";

        if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {

            EMClient.getInstance().login(username, password, new EMCallBack() {
                @Override
                public void onSuccess() {
                    // 登录成功后的界面跳转需要在主线程中执行，所以使用 runOnUiThread
                    MainActivity mainActivity = (MainActivity) context;
                    mainActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mDialog.dismiss();
                            // 加载所有会话
                            EMClient.getInstance().chatManager().loadAllConversations();
                            MiddleManager.getInstance().changeUI(MyUI.class, null);
                        }
                    });
                }

                @Override
                public void onError(final int code, final String message) {
                    // 使用 runOnUiThread 将登录失败回调切换到主线程
                    MainActivity mainActivity = (MainActivity) context;
                    mainActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mDialog.dismiss();
                            Log.d("login_demo", "登录失败 Error code:" + code + ", message:" + message);
                            switch (code) {
                                // 网络异常 2
                                case 2:
                                    Toast.makeText(context, "网络错误 code: " + code + ", message:" + message, Toast.LENGTH_LONG)
                                            .show();
                                    break;
                                // 无效的用户名 101
                                case 101:
                                    Toast.makeText(context, "无效的用户名 code: " + code + ", message:" + message, Toast.LENGTH_LONG)
                                            .show();
                                    break;
                                // 无效的密码 102
                                case 102:
                                    Toast.makeText(context, "无效的密码 code: " + code + ", message:" + message, Toast.LENGTH_LONG)
                                            .show();
                                    break;
                                // 用户认证失败，用户名或密码错误 202
                                case 202:
                                    Toast.makeText(context, "用户认证失败，用户名或密码错误 code: " + code + ", message:" + message,
                                            Toast.LENGTH_LONG).show();
                                    break;
                                // 用户不存在 204
                                case 204:
                                    Toast.makeText(context, "用户不存在 code: " + code + ", message:" + message, Toast.LENGTH_LONG)
                                            .show();
                                    break;
                                // 无法访问到服务器 300
                                case 300:
                                    Toast.makeText(context, "无法访问到服务器 code: " + code + ", message:" + message, Toast.LENGTH_LONG)
                                            .show();
                                    break;
                                // 等待服务器响应超时 301
                                case 301:
                                    Toast.makeText(context, "等待服务器响应超时 code: " + code + ", message:" + message, Toast.LENGTH_LONG)
                                            .show();
                                    break;
                                // 服务器繁忙 302
                                case 302:
                                    Toast.makeText(context, "服务器繁忙 code: " + code + ", message:" + message, Toast.LENGTH_LONG)
                                            .show();
                                    break;
                                // 未知 Server 异常 303
                                case 303:
                                    Toast.makeText(context, "未知的服务器异常 code: " + code + ", message:" + message, Toast.LENGTH_LONG)
                                            .show();
                                    break;
                                default:
                                    Toast.makeText(context, "ml_sign_in_failed code: " + code + ", message:" + message,
                                            Toast.LENGTH_LONG).show();
                                    break;
                            }
                        }
                    });
                }

                @Override
                public void onProgress(int progress, String status) {

                }
            });
        } else {
            Toast.makeText(context, "用户名和密码不能为空", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Checks stop at the first failure and show one toast for it: empty account or password, then
     * the account against GlobalParams.PHONE_REGEX, then the password against
     * GlobalParams.PWD_REGEX. For example, a blank password reports empty content even if the
     * account would also fail its regex. Returns true only when all three pass.
     */
    private boolean judgeContent() {
        boolean isValid = false;
        String phoneNum = loginAccount_et.getText().toString().trim();
        String loginPwd = loginPwd_et.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNum) || TextUtils.isEmpty(loginPwd)) {
            PromptManager.showToast(context, "亲！内容不能为空哦!");
        } else if (!phoneNum.matches(GlobalParams.PHONE_REGEX)) {
            PromptManager.showToast(context, "亲！您输入的号码不存在哦！");
        } else if (!loginPwd.matches(GlobalParams.PWD_REGEX)) {
            PromptManager.showToast(context, "亲！您输入的密码格式不对哦！");
        } else {
            isValid = true;
        }
        return isValid;
    }

    /**
     * Completes the caller's map with a signature, posts it to the login URL and handles the
     * reply; the map is changed in place.
     */
    private void requestLogin(Map<String, String> params) {
        // The app key is put under signature first so that the map given to sortAssembly holds it,
        // then the returned value replaces that entry, so the posted signature is the computed
        // one.
        params.put("signature", GlobalParams.APPKEY);
        // Only the key sets are logged, so the hashed password and signature values stay out of
        // the log.
        Log.i("params11111111", params.keySet().toString());
        String signature = EncodeUtil.sortAssembly(params);
        params.put("signature", signature);
        Log.i("params2222222222", params.keySet().toString());
        OkHttpUtil.doPostParams(NetConstant.LOGIN_URL, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Any transport failure gets this one generic message.
                PromptManager.showToast(context, "登录失败...");
            }

            @Override
            public void onResponse(String response, int id) {
                // The anonymous TypeToken subclass keeps the generic arguments, so Gson fills data
                // with User objects instead of untyped maps.
                Type type = new TypeToken<CommonResult<User>>() {
                }.getType();
                CommonResult<User> result = new Gson().fromJson(response, type);
                // Code 0 means success; any other code shows the msg the server sent and leaves
                // the screen as it is.
                if (result.getCode() == 0) {
                    List<User> userList = result.getData();
                    // The success path expects data to hold at least one user and reads only the
                    // first one.
                    GlobalParams.USERNAME = userList.get(0).getUserName();
                    GlobalParams.USERPHONE = userList.get(0).getUserName();
                    GlobalParams.NICKNAME = userList.get(0).getNickName();
                    GlobalParams.USERAGE = userList.get(0).getUserAge();
                    GlobalParams.USERSEX = userList.get(0).getUserSex();
                    GlobalParams.USERIMG = userList.get(0).getUserImg();
                    GlobalParams.USERTOKEN = userList.get(0).getUserToken();
                    // Marks the session as logged in for any code reading GlobalParams.
                    GlobalParams.isLogin = true;

                    // Token and user name are also saved under login_info so they outlive the
                    // process; commit writes synchronously before the screen changes.
                    SharedPreferences loginPreference = context.getSharedPreferences("login_info",
                            Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = loginPreference.edit();
                    editor.putString("userToken", GlobalParams.USERTOKEN);
                    editor.putString("userName", GlobalParams.USERNAME);
                    editor.commit();

                    PromptManager.showToast(context, "登录成功");
                    // The screen changes only after GlobalParams and the preferences are written,
                    // so the next screen finds them already set.
                    MiddleManager.getInstance().changeUI(MyUI.class, null);
                } else {
                    PromptManager.showToast(context, result.getMsg());
                }
            }
        });
    }

    @Override
    public int getID() {
        // Identifies this screen by IdConstant.VIEW_LOGIN.
        return IdConstant.VIEW_LOGIN;
    }
}
