/*
 * Traveller-selection screen for an order. It loads the user's saved travellers into a
 * RecyclerView, lets the user pick them through the adapter, and checks the picks against the
 * ticket and adult counts from its bundle before moving to EditLineOrderUI. init builds the list
 * and adapter before fetching, so both exist when a response arrives. onResume handles two bundle
 * shapes: counts passed in on entry, or a person bean from the edit screen that replaces or
 * prepends an entry. Every list change goes through travelPersonBeanList, the list the adapter was
 * built with, followed by an adapter notify call.
 */
package com.quavelio.view.home;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quavelio.R;
import com.quavelio.adapter.home.TravelPersonListAdapter;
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
import com.quavelio.view.widget.MyDecoration;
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
 * 添加出行人页面
 */

public class AddTravelPersonUI extends BaseUI {

    private List<TravelPersonBean> travelPersonBeanList;
    private TravelPersonListAdapter travelPersonListAdapter;
    //成人数量
    private int adultNums;

    public AddTravelPersonUI(Context context, Bundle bundle) {
        super(context, bundle);
    }

    @Bind(R.id.add_travel_person_layout)
    RelativeLayout addTravelPersonLayout;
    //添加出行人列表
    @Bind(R.id.travel_person_rv)
    RecyclerView travel_person_rv;
    /**
     * Required total of selected travellers, parsed from "ticketNum"; judgePersonNum demands an
     * exact match.
     */
    public int ticketNums;

    @Override
    public void init() {
        initView();
        initData();
    }

    private void initView() {
        showInMiddle = (LinearLayout) View.inflate(context, R.layout.add_travel_person_layout, null);
        ButterKnife.bind(this, showInMiddle);
        // The list must exist before the adapter is built on it, because responses and onResume
        // edits change this same list and then notify the adapter.
        travelPersonBeanList = new ArrayList<>();
        travel_person_rv.setLayoutManager(new LinearLayoutManager(context));
        travelPersonListAdapter = new TravelPersonListAdapter(context, travelPersonBeanList);
        travel_person_rv.setAdapter(travelPersonListAdapter);
        travel_person_rv.setItemAnimator(new DefaultItemAnimator());
        travel_person_rv.addItemDecoration(new MyDecoration(context, LinearLayoutManager.VERTICAL));

    }

    private void initData() {
        // Without a network the list stays empty and no request is made.
        if (isThereNet()) {
            getTravelPersonList();
        }

    }

    /**
     * 获取出行人列表
     */
    private void getTravelPersonList() {
        Map<String, String> travelPersonListParams = new HashMap<>();
        travelPersonListParams.put("userName", GlobalParams.USERNAME);
        travelPersonListParams.put("userToken", GlobalParams.USERTOKEN);
        // The signature is computed over userName, userToken and the app key stored under
        // "signature", and then the app key entry is overwritten with the result. pageNum and
        // pageSize are added afterwards, so they are not part of the signed input.
        travelPersonListParams.put("signature", GlobalParams.APPKEY);
        String signature = EncodeUtil.sortAssembly(travelPersonListParams);
        travelPersonListParams.put("signature", signature);
        travelPersonListParams.put("pageNum", "0");
        // Asks for page 0 with up to 10000 entries; the code makes this single request and does no
        // further paging.
        travelPersonListParams.put("pageSize", "10000");
        Log.i("addTravelPerson", "getTravelPersonList: ====" + travelPersonListParams.keySet().toString());
        OkHttpUtil.doPostParams(NetConstant.TRAVEL_PERSON_LIST_URL, travelPersonListParams, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                Log.i("add", "出行人====》: "+response);
                Type type = new TypeToken<CommonResult<TravelPersonBean>>() {
                }.getType();
                CommonResult<TravelPersonBean> result = new Gson().fromJson(response, type);
                // Code 0 means success, and the returned entries are appended after any already in
                // the list. Any other code shows the server's msg as a toast.
                if (result.getCode() == 0) {
                    travelPersonBeanList.addAll(result.getData());
                    travelPersonListAdapter.notifyDataSetChanged();
                } else {
                    PromptManager.showToast(context, result.getMsg());
                }

            }
        });

    }

    @Override
    public void setListener() {
        addTravelPersonLayout.setOnClickListener(this);
        TitleManager.getInstance().add_travel_person_complete_tv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_travel_person_layout:
                //添加新的出行人
                MiddleManager.getInstance().changeUI(EditTravelPersonInfoUI.class, null);
                break;
            case R.id.add_travel_person_complete_tv:
                judgePersonNum();
                break;
        }
    }

    /**
     * 选择的出行人的总数
     */
    private void judgePersonNum() {
        //被选中的人数
        ArrayList<TravelPersonBean> choosePersonList = travelPersonListAdapter.getChoosedPersonList();
        // Checked first: the number of selected travellers must equal ticketNums exactly. Both
        // more and fewer show the same shortfall toast.
        if (choosePersonList.size() != ticketNums) {
            PromptManager.showToast(context, "亲，出行人总数不足哦！");
            return;
        } else {
            Log.i("choosedPerson", choosePersonList.toString());
        }
        //判断成人的数量
        List<TravelPersonBean> adultList = new ArrayList<>();
        // Counts selected travellers whose userType is "1" as adults; every other value counts
        // toward the rest.
        for (int i = 0; i < choosePersonList.size(); i++) {
            TravelPersonBean personBean = choosePersonList.get(i);
            String userType = personBean.getUserType();
            if ("1".equals(userType)) {
                adultList.add(personBean);
            }
        }
        // Since the total already matches, too many adults means too few of the others. Example:
        // ticketNums 3 and adultNums 2. Three picks that are all adults give 3 > 2 and the
        // children toast. Two adults and one other pass.
        if (adultList.size() < adultNums) {
            PromptManager.showToast(context, "亲！成人信息不足哦");
            return;
        } else if (adultList.size() > adultNums) {
            PromptManager.showToast(context, "亲！儿童信息不足哦");
            return;
        } else {
            Bundle bundle = new Bundle();
            //出行人列表
            bundle.putSerializable("personInfoList", choosePersonList);
            // EditLineOrderUI is shown first, and then EditTravelPersonInfoUI is removed from
            // MiddleManager by its name string.
            MiddleManager.getInstance().changeUI(EditLineOrderUI.class, bundle);
            MiddleManager.getInstance().removeSomeUI("EditTravelPersonInfoUI");

        }
    }

    @Override
    public int getID() {
        return IdConstant.VIEW_ADD_TRAVEL_PERSON;
    }

    @Override
    public void onResume() {
        // A bundle carrying both "ticketNum" and "adult" sets the counts; Integer.parseInt throws
        // NumberFormatException on non-numeric strings.
        if (bundle != null) {
            String ticketNum = bundle.getString("ticketNum");
            String adultNum = bundle.getString("adult");
            if (ticketNum != null && adultNum != null) {
                //票券总数
                ticketNums = Integer.parseInt(ticketNum);
                //成人
                adultNums = Integer.parseInt(adultNum);

            } else {
                //添加人员，重新刷新数据
                TravelPersonBean travelPersonBean = (TravelPersonBean) bundle.getSerializable("personBean");
                // With "editPosition", the bean replaces the entry at that index: "2" removes item
                // 2 and inserts the new bean at 2, so the order is kept. Without it, the bean is a
                // new traveller and goes to the top with an insert notification at position 0.
                if (bundle.getString("editPosition") != null) {
                    travelPersonBeanList.remove(Integer.parseInt(bundle.getString("editPosition")));
                    travelPersonBeanList.add(Integer.parseInt(bundle.getString("editPosition")), travelPersonBean);
                    travelPersonListAdapter.notifyDataSetChanged();
                } else {
                    travelPersonBeanList.add(0, travelPersonBean);
                    travelPersonListAdapter.notifyItemInserted(0);
                }

            }

        }
    }


}
