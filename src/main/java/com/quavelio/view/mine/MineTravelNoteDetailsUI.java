/*
 * Shows one travel note as a sorted list of items and lets its owner delete it. init inflates the
 * layout, binds the views and gives the adapter singleTravelBeanList, which later loads refill in
 * place and getNotePic reads. onResume and the reload button call initData, which fetches the note
 * for the bundle's travelID, puts a title item built from it ahead of its sub items, sorts them
 * and refreshes the adapter. Tapping an item opens PicPreviewUI with the collected picture paths,
 * and confirming the dialog posts a signed delete and reopens the note list.
 */
package com.quavelio.view.mine;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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
import com.quavelio.adapter.home.TravelNoteDetailsAdapter;
import com.quavelio.constant.IdConstant;
import com.quavelio.constant.NetConstant;
import com.quavelio.entity.home.SingleTravelBean;
import com.quavelio.entity.home.TravelNoteBean;
import com.quavelio.entity.result.CommonResult;
import com.quavelio.global.GlobalParams;
import com.quavelio.utils.EncodeUtil;
import com.quavelio.utils.net.OkHttpUtil;
import com.quavelio.view.manager.BaseUI;
import com.quavelio.view.manager.MiddleManager;
import com.quavelio.view.manager.OnItemClickLitener;
import com.quavelio.view.manager.PromptManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 我的游记详情
 */
public class MineTravelNoteDetailsUI extends BaseUI {

    @Bind(R.id.rv)
    RecyclerView rv;
    @Bind(R.id.travel_note_details_delete_tv)
    TextView delete_tv;
    @Bind(R.id.btn_reload)
    Button btn_reload;
    /**
     * Created once in initView and given to the adapter; later loads clear and refill this same
     * list, so the adapter never needs a new one.
     */
    private List<SingleTravelBean> singleTravelBeanList;
    private TravelNoteDetailsAdapter travelNoteDetailsAdapter;
    /**
     * Set only inside initData's network-and-bundle branch; the delete request sends whatever
     * value it last received.
     */
    private String travelID;

    public MineTravelNoteDetailsUI(Context context, Bundle bundle) {
        super(context, bundle);
    }

    @Override
    public void init() {
        initView();
    }

    private void initView() {
        // The layout's root must be a FrameLayout for this cast.
        showInMiddle = (FrameLayout) View.inflate(context, R.layout.mine_travel_note_details, null);
        ButterKnife.bind(this, showInMiddle);
        rv.setLayoutManager(new LinearLayoutManager(context));
        singleTravelBeanList = new ArrayList<>();
        travelNoteDetailsAdapter = new TravelNoteDetailsAdapter(singleTravelBeanList, context);
        rv.setAdapter(travelNoteDetailsAdapter);
    }

    @Override
    public void setListener() {
        btn_reload.setOnClickListener(this);
        delete_tv.setOnClickListener(this);
        // Must run after init, since the adapter and bound views are created there.
        travelNoteDetailsAdapter.setOnItemClickLitener(new OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("picList", getNotePic());
                bundle.putInt("position", position);
                // PicPreviewUI receives the collected picture paths and the tapped position in the
                // bundle.
                MiddleManager.getInstance().changeUI(PicPreviewUI.class, bundle);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    /**
     * Walks the list in its current, sorted order and keeps the path of each item whose itemType
     * equals "1"; for items typed "3", "1", "2", "1" it returns the two paths of the "1" items in
     * that order. The title item is typed "3" and so is never included.
     */
    private ArrayList<String> getNotePic() {
        ArrayList<String> picList = new ArrayList<>();
        int size = singleTravelBeanList.size();
        for (int i = 0; i < size; i++) {
            if ("1".equals(singleTravelBeanList.get(i).getItemType())) {
                picList.add(singleTravelBeanList.get(i).getPath());
            }
        }
        return picList;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_reload:
                initData();
                break;
            case R.id.travel_note_details_delete_tv:
                showDeleteTravelNoteDialog();
                break;
        }
    }

    private void showDeleteTravelNoteDialog() {
        // Only the positive button sends the delete; the negative button has no listener and just
        // dismisses the dialog.
        new AlertDialog.Builder(context).setMessage("是否删除该条游记").setPositiveButton("确定", new
                DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                requestDeleteTravelNote();
            }
        }).setNegativeButton("取消", null).show();
    }

    private void requestDeleteTravelNote() {
        Map<String, String> travelNoteParams = new HashMap<>();
        travelNoteParams.put("userName", GlobalParams.USERNAME);
        travelNoteParams.put("userToken", GlobalParams.USERTOKEN);
        travelNoteParams.put("travelID", travelID);
        // As in the login request, the app key sits under signature while sortAssembly runs, and
        // the computed value then replaces it.
        travelNoteParams.put("signature", GlobalParams.APPKEY);
        String signature = EncodeUtil.sortAssembly(travelNoteParams);
        travelNoteParams.put("signature", signature);
        OkHttpUtil.doPostParams(NetConstant.DELETE_TRAVEL_NOTE_URL, travelNoteParams,
                new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                PromptManager.showToast(context, "删除游记失败...");
            }

            @Override
            public void onResponse(String response, int id) {
                Type type = new TypeToken<CommonResult<TravelNoteBean>>() {
                }.getType();
                CommonResult<TravelNoteBean> result = new Gson().fromJson(response, type);
                if (result.getCode() == 0) {
                    // 删除成功后返回我的游记列表
                    MiddleManager.getInstance().removeSomeUI("MineTravelNoteDetailsUI");
                    MiddleManager.getInstance().removeSomeUI("MineTravelNoteListUI");
                    MiddleManager.getInstance().changeUI(MineTravelNoteListUI.class, null);
                } else {
                    PromptManager.showToast(context, result.getMsg());
                }
            }
        });
    }

    private void initData() {
        // Without network or a bundle nothing happens, not even a page state change.
        if (isThereNet() && bundle != null) {
            travelID = bundle.getString("travelID");
            // getBoolean yields false when the key is absent, so the delete button stays hidden
            // unless the caller passes isMine as true.
            boolean isMine = bundle.getBoolean("isMine");
            if (isMine) {
                delete_tv.setVisibility(View.VISIBLE);
            } else {
                delete_tv.setVisibility(View.GONE);
            }
            // This request sends only travelID and no signature, unlike the delete request.
            Map<String, String> travelNoteParams = new HashMap<>();
            travelNoteParams.put("travelID", travelID);
            OkHttpUtil.doPostParams(NetConstant.ALL_TRAVEL_NOTE_DETAILS_URL,
                    travelNoteParams, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    resetState(PageState.STATE_LOAD_FAILED);
                }

                @Override
                public void onResponse(String response, int id) {
                    Log.i("note", response);
                    Type type = new TypeToken<CommonResult<TravelNoteBean>>() {
                    }.getType();
                    CommonResult<TravelNoteBean> result = new Gson().fromJson(response, type);
                    if (result.getCode() == 0) {
                        // The success state is set before the list is filled; the adapter is
                        // refreshed once the list is complete.
                        resetState(PageState.STATE_LOAD_SUCESS);
                        //将游记标题作为一项合并到列表中
                        TravelNoteBean travelNoteBean = result.getData().get(0);
                        SingleTravelBean singleTravelBean = makeTravelNoteTitle(travelNoteBean);
                        // 重新加载时替换掉上次的内容
                        singleTravelBeanList.clear();
                        singleTravelBeanList.add(singleTravelBean);
                        singleTravelBeanList.addAll(travelNoteBean.getTravelNoteSubList());
                        // The title item is sorted together with the sub items rather than kept at
                        // index 0 by position alone.
                        sortAllItem(singleTravelBeanList);
                        travelNoteDetailsAdapter.notifyDataSetChanged();
                    } else {
                        PromptManager.showToast(context, result.getMsg());
                        resetState(PageState.STATE_LOAD_FAILED);
                    }
                }
            });
        }
    }

    /**
     * 生成游记标题
     *
     * @param travelNoteBean
     */
    private SingleTravelBean makeTravelNoteTitle(TravelNoteBean travelNoteBean) {
        // The title becomes a list item of type "3" with itemSort "0", using travelPic as its path
        // and the note title as its content.
        String travelNoteTitle = travelNoteBean.getTravelNoteTitle();
        String travelPic = travelNoteBean.getTravelPic();
        SingleTravelBean singleTravelBean = new SingleTravelBean();
        singleTravelBean.setItemType("3");
        singleTravelBean.setPath(travelPic);
        singleTravelBean.setItemSort("0");
        singleTravelBean.setContent(travelNoteTitle);
        return singleTravelBean;
    }

    private void sortAllItem(List<SingleTravelBean> travelNoteSubList) {
        // Collections.sort sorts in place by SingleTravelBean's own compareTo and is stable, so
        // items that compare equal keep the order in which they were added.
        Collections.sort(travelNoteSubList);
    }

    @Override
    public void onResume() {
        //重新加载游记详情
        initData();
    }

    @Override
    public int getID() {
        // Identifies this screen by IdConstant.VIEW__TRAVEL_NOTE_DETAILS.
        return IdConstant.VIEW__TRAVEL_NOTE_DETAILS;
    }
}
