/*
 * Shows a list of travellers as RecyclerView rows and lets the user delete, edit or pick each one.
 * onBindViewHolder fills a row and makes the adapter itself the click listener for the row's
 * delete icon, edit icon and checkbox, tagging each view with its holder. onClick reads the holder
 * back from the tag to find the row. Deleting posts a signed request and removes the row only
 * after the server answers. Editing opens EditTravelPersonInfoUI through MiddleManager. Picking
 * sets the checked flag on the bean, capped at the ticket count of the current AddTravelPersonUI,
 * and getChoosedPersonList collects the picked beans from those flags.
 */
package com.quavelio.adapter.home;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.quavelio.R;
import com.quavelio.constant.NetConstant;
import com.quavelio.entity.home.TravelPersonBean;
import com.quavelio.entity.result.CommonResult;
import com.quavelio.global.GlobalParams;
import com.quavelio.utils.EncodeUtil;
import com.quavelio.utils.net.OkHttpUtil;
import com.quavelio.view.home.AddTravelPersonUI;
import com.quavelio.view.home.EditTravelPersonInfoUI;
import com.quavelio.view.manager.MiddleManager;
import com.quavelio.view.manager.PromptManager;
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
 * 出行人列表适配器
 * 
 */
public class TravelPersonListAdapter extends RecyclerView.Adapter<TravelPersonListHolder> implements View.OnClickListener {

    /**
     * The list passed to the constructor, stored as is; a successful delete removes rows from it
     * in place.
     */
    private List<TravelPersonBean> travelPersonBeanList;
    Context mContext;

    public TravelPersonListAdapter(Context context, List<TravelPersonBean> travelPersonBeanList) {
        this.mContext = context;
        this.travelPersonBeanList = travelPersonBeanList;

    }

    @Override
    public TravelPersonListHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Margins are in pixels, so each row gets 10 px above and below whatever the screen
        // density.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // 设置项与项间的边距
        lp.setMargins(0, 10, 0, 10);
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.travel_person_list_item, parent, false);
        itemView.setLayoutParams(lp);
        return new TravelPersonListHolder(itemView);

    }

    @Override
    public void onBindViewHolder(TravelPersonListHolder holder, int position) {

        TravelPersonBean travelPersonBean = travelPersonBeanList.get(position);
        // Only userType "1" is shown as adult (成人); any other value, including an empty one, is
        // shown as child (儿童).
        String userType = travelPersonBean.getUserType().equals("1") ? "成人" : "儿童";
        holder.travel_person_list_name_tv.setText(travelPersonBean.getVisitorName() + "(" + userType + ")");
        holder.travel_person_list_certificate_tv.setText(travelPersonBean.getVisitorIDCard());
        holder.cb.setChecked(travelPersonBean.isChecked());
        // The adapter is the one listener for all three views. The holder set as tag lets onClick
        // find the row at click time instead of using the position captured here, which may be
        // stale after deletions.
        holder.delete_travel_person_iv.setOnClickListener(this);
        holder.delete_travel_person_iv.setTag(holder);

        holder.edit_travel_person_iv.setOnClickListener(this);
        holder.edit_travel_person_iv.setTag(holder);

        holder.cb.setOnClickListener(this);
        holder.cb.setTag(holder);

    }

    @Override
    public void onClick(View v) {

        TravelPersonListHolder holder = (TravelPersonListHolder) v.getTag();
        // getLayoutPosition gives the row's current place, so the index stays correct after
        // earlier rows have been removed.
        int position = holder.getLayoutPosition();
        TravelPersonBean travelPersonBean = travelPersonBeanList.get(position);

        switch (v.getId()) {

            case R.id.delete_travel_person_iv:
                Map<String, String> map = new HashMap<>();
                map.put("userName", GlobalParams.USERNAME);
                map.put("userToken", GlobalParams.USERTOKEN);
                // The app key sits under "signature" only while sortAssembly builds the signature
                // from the map. The result then replaces it, so the posted map carries the
                // computed signature and not the key.
                map.put("signature", GlobalParams.APPKEY);
                map.put("visitorID", travelPersonBeanList.get(position).getVisitorID());
                String signature = EncodeUtil.sortAssembly(map);
                map.put("signature", signature);
                //删除出行人
                requestDeleteTravelPerson(map, position);
                break;
            case R.id.edit_travel_person_iv:
                //编辑出行人
                Bundle bundle = new Bundle();
                bundle.putSerializable("travelPersonBean", travelPersonBean);
                // The position is passed as text; for example, row 3 becomes "3".
                bundle.putString("editPosition", position + "");
                MiddleManager.getInstance().changeUI(EditTravelPersonInfoUI.class, bundle);
                break;
            case R.id.cb:
                List<TravelPersonBean> choosedPersonList = getChoosedPersonList();
                int currentChoosedNum = choosedPersonList.size();
                // The checkbox case reads the ticket limit from the screen MiddleManager currently
                // shows, which must be an AddTravelPersonUI.
                AddTravelPersonUI current = (AddTravelPersonUI) MiddleManager.getInstance().currentUI;
                int ticketNum = current.ticketNums;
                // A CheckBox has already toggled when its click listener runs, so isChecked()
                // gives the new state while the bean still holds the old one. Example: with
                // ticketNums 2 and two beans checked, ticking a third row counts 2, matches the
                // limit, and is reverted with a toast. Unticking always falls to the else branch
                // and clears the flag.
                if (ticketNum == currentChoosedNum && holder.cb.isChecked()) {
                    holder.cb.setChecked(false);
                    PromptManager.showToast(mContext, "人数已达到上限，是否完成添加！");
                } else {
                    travelPersonBean.setChecked(holder.cb.isChecked());
                }
                break;
        }

    }

    /**
     * 删除出行人
     *
     * @param map
     * @param position
     */
    private void requestDeleteTravelPerson(Map<String, String> map, final int position) {
        // The bean is kept instead of the index, so the response handler can find the row wherever
        // it has moved.
        final TravelPersonBean deleted = travelPersonBeanList.get(position);
        OkHttpUtil.doPostParams(NetConstant.DELETE_TRAVEL_PERSON_URL, map, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure only shows a toast; the list is left as it was.
                PromptManager.showToast(mContext, "删除出行人失败！");
            }

            @Override
            public void onResponse(String response, int id) {
                Type type = new TypeToken<CommonResult<TravelPersonBean>>() {
                }.getType();
                // The response is parsed as a CommonResult, and only its code and message are
                // used.
                CommonResult<TravelPersonBean> commonResult = new Gson().fromJson(response, type);
                // The row is removed only when the server returns code 0. Its index is looked up
                // now, because another deletion answered in between may have shifted it.
                if (commonResult.getCode() == 0) {
                    PromptManager.showToast(mContext, "删除出行人成功！");
                    int index = travelPersonBeanList.indexOf(deleted);
                    travelPersonBeanList.remove(index);
                    notifyItemRemoved(index);
                } else {
                    PromptManager.showToast(mContext, commonResult.getMsg());
                }
            }
        });
    }

    @Override
    public int getItemCount() {

        // A null list is treated as empty.
        return travelPersonBeanList == null ? 0 : travelPersonBeanList.size();
    }

    /**
     * Builds a new list of the beans whose checked flag is set, in list order. The list is empty
     * when nothing is picked, and changing it does not change the adapter's list.
     */
    public ArrayList<TravelPersonBean> getChoosedPersonList() {
        ArrayList<TravelPersonBean> choosedPersonList = new ArrayList<>();
        for (int i = 0; i < travelPersonBeanList.size(); i++) {
            TravelPersonBean bean = travelPersonBeanList.get(i);
            if (bean.isChecked()) {
                choosedPersonList.add(bean);
            }
        }
        return choosedPersonList;
    }
}
