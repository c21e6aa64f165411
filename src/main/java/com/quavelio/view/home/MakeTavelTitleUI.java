/*
 * Lets the user enter a travel note title and send it to the server before adding content. init
 * inflates the layout and binds the views. setListener then hooks the confirm button in the shared
 * title bar and a text watcher that updates the remaining-character counter. On confirm, a
 * non-empty trimmed title is posted with signed user credentials. A success response supplies the
 * note id, which is stored in GlobalParams and passed with the title to AddTavelContentUI.
 * onResume clears the input.
 */
package com.quavelio.view.home;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quavelio.R;
import com.quavelio.constant.IdConstant;
import com.quavelio.constant.NetConstant;
import com.quavelio.entity.home.TravelNoteBean;
import com.quavelio.entity.result.CommonResult;
import com.quavelio.global.GlobalParams;
import com.quavelio.utils.CommonUtil;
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
import java.util.Map;

import okhttp3.Call;

/**
 * 填写游记的标题页面
 */
public class MakeTavelTitleUI extends BaseUI {


    @Bind(R.id.travel_note_title_et)
    EditText travel_note_title_et;
    @Bind(R.id.max_length_tv)
    TextView max_length_tv;
    /**
     * Text captured by the watcher's beforeTextChanged and read in afterTextChanged to compute the
     * counter.
     */
    CharSequence titleText;

    public MakeTavelTitleUI(Context context, Bundle bundle) {
        super(context, bundle);
    }

    @Override
    public void init() {
        initView();
    }

    private void initView() {
        showInMiddle = (LinearLayout) View.inflate(context, R.layout.home_make_travel_title_layout, null);
        // Fills the @Bind fields from showInMiddle; setListener dereferences those fields, so it
        // depends on this binding having run.
        ButterKnife.bind(this,showInMiddle);

    }

    @Override
    public void setListener() {
        // The confirm button belongs to the shared TitleManager bar, not this layout; its clicks
        // reach onClick below under the id add_title_confirm_tv.
        TitleManager.getInstance().add_title_confirm_tv.setOnClickListener(this);
        travel_note_title_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
               titleText = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows 20 minus the length as the remaining count. For example, 23 characters
                // gives "-3", turns the counter red and shows a toast, while 20 or fewer keeps it
                // black.
                max_length_tv.setText(""+(20-titleText.length()));
                if (titleText.length()>20){
                    max_length_tv.setTextColor(Color.RED);
                    PromptManager.showToast(context, "亲!您输入的字数超过了限制哦");
                }else {
                    max_length_tv.setTextColor(Color.BLACK);
                }
            }

        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.add_title_confirm_tv://确认标题,上传服务器,如果上传成功,获取服务器返回的游记id和title缓存起来,再跳转到下一页面
                // Trimming makes a title of only spaces count as empty, so it is rejected with a
                // toast and no request is sent.
                final String title = travel_note_title_et.getText().toString().trim();
                if (TextUtils.isEmpty(title)){
                    PromptManager.showToast(context, "亲！请输入游记标题哦！");
                    return;
                }
                requestUploadTitle(title);
                break;
        }
    }

    private void requestUploadTitle(final String title) {
        Map<String, String> paramsTitle = new HashMap<>();
        paramsTitle.put("userName", GlobalParams.USERNAME);
        paramsTitle.put("userToken", GlobalParams.USERTOKEN);//用户token
        paramsTitle.put("signature", GlobalParams.APPKEY);
        // When signed, the map holds userName, userToken and the app key under "signature"; the
        // computed value then replaces that entry. travelNoteTitle is added afterwards, so it is
        // not among the entries passed to sortAssembly.
        String signature = EncodeUtil.sortAssembly(paramsTitle);
        paramsTitle.put("signature", signature);
        paramsTitle.put("travelNoteTitle", title);
        OkHttpUtil.doPostParams(NetConstant.TRAVEL_NOTE_URL, paramsTitle, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                Log.i("note", response);
                Type type = new TypeToken<CommonResult<TravelNoteBean>>() {
                }.getType();
                CommonResult<TravelNoteBean> result = new Gson().fromJson(response, type);
                if (result.getCode()==0){
                    // Expects a success response to carry at least one TravelNoteBean; the first
                    // one's id identifies the new note.
                    TravelNoteBean travelNoteBean = result.getData().get(0);
                    String travelID = travelNoteBean.getTravelID();
                    //获取服务器返回的id,
                    Bundle bundle = new Bundle();
                    bundle.putString("title", title);
                    bundle.putString("travelID", travelID);
                    // The id and title are stored globally as well as passed in the bundle, and
                    // the keyboard is hidden before the screen switches.
                    GlobalParams.CURRENT_TRAVEL_ID=travelID;
                    GlobalParams.CURRENT_TRAVEL_TITLE=title;
                    CommonUtil.hideKeyBoard();
                    MiddleManager.getInstance().changeUI(AddTavelContentUI.class, bundle);
                }else {
                    //错误
                    PromptManager.showToast(context, result.getMsg());
                }
            }
        });

    }

    @Override
    public int getID() {
        return IdConstant.VIEW_MAKE_TRAVEL_NOTE;
    }

    @Override
    public void onResume() {
        // Runs each time the screen is shown, so a title typed on an earlier visit is cleared.
        travel_note_title_et.setText(null);//清空输入框
    }
}
