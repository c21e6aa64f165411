/*
 * Shows everyone's travel notes in a RecyclerView and opens a note's detail screen on tap. init
 * only builds the view and adapter. Each onResume re-fetches the list from ALL_TRAVEL_NOTE_URL
 * when a network is present, and the response replaces the contents of travelBeanList before the
 * adapter is notified. Load failure and success go through resetState with a PageState, while a
 * non-zero result code only shows a toast.
 */
package com.quavelio.view.home;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.quavelio.R;
import com.quavelio.adapter.home.TravelNolistAdapter;
import com.quavelio.constant.IdConstant;
import com.quavelio.constant.NetConstant;
import com.quavelio.entity.home.TravelNoteBean;
import com.quavelio.entity.result.CommonResult;
import com.quavelio.utils.net.OkHttpUtil;
import com.quavelio.view.manager.BaseUI;
import com.quavelio.view.manager.MiddleManager;
import com.quavelio.view.manager.OnItemClickLitener;
import com.quavelio.view.manager.PromptManager;
import com.quavelio.view.mine.MineTravelNoteDetailsUI;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 所有人的游记列表
 */

public class AllTravelNoteListUI extends BaseUI {
    //游记容器
    private RecyclerView travel_note_list_rv;
    private List<TravelNoteBean> travelBeanList;
    private TravelNolistAdapter travelNolistAdapter;

    public AllTravelNoteListUI(Context context, Bundle bundle) {
        super(context, bundle);
    }

    @Override
    public void init() {
        initView();

    }

    private void initView() {
        showInMiddle = (FrameLayout) View.inflate(context, R.layout.mine_travel_note_list, null);
        // The RecyclerView is looked up by the id success_layout in the inflated layout, and the
        // cast requires that view to be a RecyclerView.
        travel_note_list_rv = (RecyclerView) findViewById(R.id.success_layout);
        travelBeanList = new ArrayList<>();
        travelNolistAdapter = new TravelNolistAdapter(travelBeanList, context);
        travel_note_list_rv.setLayoutManager(new LinearLayoutManager(context));
        travel_note_list_rv.setAdapter(travelNolistAdapter);
    }

    @Override
    public void setListener() {
        // The position from the adapter indexes travelBeanList directly, so the list must hold the
        // same items in the same order the adapter shows.
        travelNolistAdapter.setOnItemClickLitener(new OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                TravelNoteBean travelNoteBean = travelBeanList.get(position);
                String travelID = travelNoteBean.getTravelID();
                Bundle bundle = new Bundle();
                // The note is identified to MineTravelNoteDetailsUI by its travelID alone, with
                // isMine set to false.
                bundle.putBoolean("isMine", false);
                bundle.putString("travelID", travelID);
                MiddleManager.getInstance().changeUI(MineTravelNoteDetailsUI.class, bundle);

            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

    }

    @Override
    public int getID() {
        return IdConstant.VIEW_ALL_TRAVEL_LIST;
    }

    @Override
    public void onResume() {
        // Runs on every resume, so returning from a detail screen reloads the list. Without a
        // network, the old list and page state remain.
        if (isThereNet()) {
            initData();
        }

    }

    private void initData() {
        OkHttpUtil.doGet(NetConstant.ALL_TRAVEL_NOTE_URL, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                resetState(PageState.STATE_LOAD_FAILED);
            }

            @Override
            public void onResponse(String response, int id) {
                Type type = new TypeToken<CommonResult<TravelNoteBean>>() {
                }.getType();
                CommonResult<TravelNoteBean> result = new Gson().fromJson(response, type);
                if (result.getCode() == 0) {
                    List<TravelNoteBean> data = result.getData();
                    if (data != null) {
                        // Clearing before adding keeps repeated resumes from duplicating notes. A
                        // null data field leaves the previous list shown but still reports success
                        // below.
                        travelBeanList.clear();
                        travelBeanList.addAll(data);
                        travelNolistAdapter.notifyDataSetChanged();
                    }
                    resetState(PageState.STATE_LOAD_SUCESS);

                } else {
                    // A non-zero code shows the message but calls no resetState, so the page state
                    // is left as it was.
                    PromptManager.showToast(context, result.getMsg());
                }

            }
        });


    }
}
