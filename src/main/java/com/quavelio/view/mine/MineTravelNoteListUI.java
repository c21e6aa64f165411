/*
 * Shows the current user's published travel notes in a vertical list and opens the detail screen
 * for a note when it is tapped. init inflates the layout, binds its views and wires an adapter to
 * a list the screen owns. setListener adds click handling and relies on the adapter that init
 * creates. onResume and the reload button both call initData, which posts a signed request and, on
 * success, refills that same list in place and refreshes the adapter. The edit icon in the shared
 * title bar opens MakeTavelTitleUI.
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
import com.quavelio.adapter.home.TravelNolistAdapter;
import com.quavelio.constant.IdConstant;
import com.quavelio.constant.NetConstant;
import com.quavelio.entity.home.TravelNoteBean;
import com.quavelio.entity.result.CommonResult;
import com.quavelio.global.GlobalParams;
import com.quavelio.utils.EncodeUtil;
import com.quavelio.utils.net.OkHttpUtil;
import com.quavelio.view.home.MakeTavelTitleUI;
import com.quavelio.view.manager.BaseUI;
import com.quavelio.view.manager.MiddleManager;
import com.quavelio.view.manager.OnItemClickLitener;
import com.quavelio.view.manager.PromptManager;
import com.quavelio.view.manager.TitleManager;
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
 * 我发布的游记
 */
public class MineTravelNoteListUI extends BaseUI {


    @Bind(R.id.success_layout)
    RecyclerView travel_note_list_rv;
    @Bind(R.id.publish_travel_note_tips_tv)
    TextView publish_travel_note_tips_tv;
    @Bind(R.id.btn_reload)
    Button btn_reload;

    /**
     * The same list instance is handed to the adapter, so it is cleared and refilled rather than
     * replaced, and the adapter always sees the current items.
     */
    private List<TravelNoteBean> travelNoteBeanList;
    private TravelNolistAdapter travelNolistAdapter;

    public MineTravelNoteListUI(Context context, Bundle bundle) {
        super(context, bundle);
    }

    @Override
    public void init() {
        initView();
    }

    private void initView() {
        // showInMiddle is the screen's root view. It must be set before ButterKnife.bind, which
        // looks up the annotated views inside it.
        showInMiddle = (FrameLayout) View.inflate(context, R.layout.mine_travel_note_list, null);
        ButterKnife.bind(this, showInMiddle);

        travelNoteBeanList = new ArrayList<>();
        travel_note_list_rv.setLayoutManager(new LinearLayoutManager(context));
        travelNolistAdapter = new TravelNolistAdapter(travelNoteBeanList, context);
        travel_note_list_rv.setAdapter(travelNolistAdapter);

    }

    @Override
    public int getID() {
        return IdConstant.VIEW_MINE_TRAVEL_LIST;
    }

    @Override
    public void setListener() {
        btn_reload.setOnClickListener(this);
        // edit_iv lives on the TitleManager singleton, so clicks on it reach this screen's onClick
        // while this listener is set.
        TitleManager.getInstance().edit_iv.setOnClickListener(this);
        travelNolistAdapter.setOnItemClickLitener(new OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes travelNoteBeanList, which matches the adapter's rows because
                // both share the list.
                TravelNoteBean travelNoteBean = travelNoteBeanList.get(position);
                String travelID = travelNoteBean.getTravelID();
                Bundle bundle = new Bundle();
                // isMine is set to true and the note's id is passed for MineTravelNoteDetailsUI to
                // read from the bundle.
                bundle.putBoolean("isMine", true);
                bundle.putString("travelID", travelID);
                MiddleManager.getInstance().changeUI(MineTravelNoteDetailsUI.class, bundle);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_reload:
                initData();
                break;
            case R.id.edit_iv:
                MiddleManager.getInstance().changeUI(MakeTavelTitleUI.class, null);
                break;
            default:
                break;
        }
    }

    /**
     * Reloads on every resume, so returning from the detail or editing screen shows a fresh list.
     */
    @Override
    public void onResume() {
        initData();
    }

    private void initData() {
        // Without a network nothing is requested and the page state is left unchanged.
        if (isThereNet()) {
            Map<String, String> travelNoteParams = new HashMap<>();
            travelNoteParams.put("userName", GlobalParams.USERNAME);
            travelNoteParams.put("userToken", GlobalParams.USERTOKEN);
            // The app key first sits under signature so that sortAssembly computes over it. The
            // computed value then overwrites that entry before the request is sent.
            travelNoteParams.put("signature", GlobalParams.APPKEY);
            String signature = EncodeUtil.sortAssembly(travelNoteParams);
            travelNoteParams.put("signature", signature);
            // Logs only the parameter names, not their values.
            Log.i("params0", travelNoteParams.keySet().toString());
            OkHttpUtil.doPostParams(NetConstant.TRAVEL_NOTE_LIST_URL, travelNoteParams, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // A failed request switches the page to its load-failed state.
                    resetState(PageState.STATE_LOAD_FAILED);
                }

                @Override
                public void onResponse(String response, int id) {
                    Log.i("tavel_list", "onResponse: " + response);
                    // The anonymous TypeToken subclass keeps the generic type, so Gson builds
                    // CommonResult with TravelNoteBean data.
                    Type jsonType = new TypeToken<CommonResult<TravelNoteBean>>() {
                    }.getType();
                    CommonResult<TravelNoteBean> commonResult = new Gson().fromJson(response, jsonType);
                    // Code 0 counts as success. Any other code shows the server's msg as a toast
                    // and marks the load as failed.
                    if (commonResult.getCode() == 0) {
                        List<TravelNoteBean> noteBeanList = commonResult.getData();
                        // The tip shows only for a non-null empty list. For example, data [] shows
                        // the tip, while data null hides it and leaves the list empty.
                        if (noteBeanList != null && noteBeanList.size() == 0) {
                            publish_travel_note_tips_tv.setVisibility(View.VISIBLE);
                        } else {
                            publish_travel_note_tips_tv.setVisibility(View.GONE);
                        }
                        travelNoteBeanList.clear();
                        if (noteBeanList != null) {
                            travelNoteBeanList.addAll(noteBeanList);
                        }
                        // Needed after the shared list changes so the RecyclerView redraws its
                        // rows.
                        travelNolistAdapter.notifyDataSetChanged();
                        resetState(PageState.STATE_LOAD_SUCESS);
                    } else {
                        PromptManager.showToast(context, commonResult.getMsg());
                        resetState(PageState.STATE_LOAD_FAILED);
                    }
                }
            });
        }
    }
}
