/*
 * Shows the user's delivery addresses as RecyclerView rows with edit, delete and set-as-default
 * actions, plus an optional whole-row click callback. The adapter is the click listener for each
 * row's edit text, delete text and default checkbox. Each of these views carries its holder as
 * tag, so onClick can find the current row. Editing opens EditAddressUI with the bean. Deleting
 * and changing the default post signed requests and change the list or checkboxes only once the
 * server returns code 0. The row holding the default is tracked in lastChoosedCb and
 * lastAddressBean, which are set while binding and moved when another row becomes default.
 */
package com.quavelio.adapter.mine;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.quavelio.MainApplication;
import com.quavelio.R;
import com.quavelio.constant.NetConstant;
import com.quavelio.entity.mine.AddressBean;
import com.quavelio.entity.mine.AreaBean;
import com.quavelio.entity.result.CommonResult;
import com.quavelio.global.GlobalParams;
import com.quavelio.utils.EncodeUtil;
import com.quavelio.utils.net.OkHttpUtil;
import com.quavelio.view.manager.MiddleManager;
import com.quavelio.view.manager.OnItemClickLitener;
import com.quavelio.view.manager.PromptManager;
import com.quavelio.view.mine.AddressListUI;
import com.quavelio.view.mine.EditAddressUI;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 *  收货地址列表适配器
 * 
 */
public class AddressListAdapter extends RecyclerView.Adapter<AddressListHolder> implements View.OnClickListener {

    private List<AddressBean> addressBeanList;
    private Context mContext;
    /**
     * This field and lastChoosedCb track the row that currently holds the default. A new default
     * can then uncheck the old one without rebinding.
     */
    AddressBean lastAddressBean;
    private OnItemClickLitener mOnItemClickLitener;
    /**
     * Checkbox of the row last bound as default or last set as default; it is unchecked when
     * another row becomes default.
     */
    CheckBox lastChoosedCb;


    public AddressListAdapter(List<AddressBean> addressBeanList, Context mContext) {
        this.addressBeanList = addressBeanList;
        this.mContext = mContext;
    }

    /**
     * The listener must be set before rows are bound, because binding attaches the row click
     * handler only when a listener is present.
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public AddressListHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // 设置项与项间的边距
        lp.setMargins(0, 10, 0, 10);
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.address_list_item, parent, false);
        itemView.setLayoutParams(lp);
        return new AddressListHolder(itemView);

    }

    @Override
    public void onBindViewHolder(final AddressListHolder holder, int position) {

        final AddressBean addressBean = addressBeanList.get(position);
        holder.receiverNameTv.setText(addressBean.getContactName() + "(收件人)");
        holder.receiverAddressTv.setText(addressBean.getAreaName() + addressBean.getAddressInfor());
        // Only the exact text "1" counts as default.
        boolean isDefault = addressBean.getIsDefault().equals("1");
        if (isDefault) {
            // Binding a default row records it, so the last default row bound is the one a later
            // change unchecks.
            lastChoosedCb = holder.isDefaultCb;
            lastAddressBean = addressBean;
        }
        holder.isDefaultCb.setChecked(isDefault);

        holder.deleteAddressTv.setOnClickListener(this);
        holder.deleteAddressTv.setTag(holder);
        holder.editAddressTv.setTag(holder);
        holder.editAddressTv.setOnClickListener(this);
        // 关于是否设置默认地址，只有在网络请求成功后返回码为"0"的时候设置checkbox的状态
        holder.isDefaultCb.setTag(holder);
        holder.isDefaultCb.setOnClickListener(this);

        // 如果设置了回调，则设置点击事件
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so it follows any rows removed since
                    // binding.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);
                }
            });
        }

    }

    @Override
    public void onClick(View v) {

        AddressListHolder holder = (AddressListHolder) v.getTag();
        int position = holder.getLayoutPosition();

        // getLayoutPosition returns -1 (RecyclerView.NO_POSITION) when the holder no longer has a
        // place in the layout; such clicks are ignored.
        if (position >= 0) {
            final AddressBean addressBean = addressBeanList.get(position);
            switch (v.getId()) {

                case R.id.edit_address_tv:
                    //编辑地址
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("addressBean", addressBean);
                    MiddleManager.getInstance().changeUI(EditAddressUI.class, bundle);
                    break;
                case R.id.delete_address_tv:
                    //删除地址
                    requestDeleteAddress(addressBean, position);
                    break;
                case R.id.default_address_cb:
                    //设置默认地址
                    requestSetDefaultAddress(addressBean, holder);
                    break;

            }
        }
    }

    /**
     * 设置默认地址
     *
     * @param addressBean
     * @param holder
     */
    private void requestSetDefaultAddress(final AddressBean addressBean, final AddressListHolder holder) {
        Map<String, String> mapUpdate = new HashMap<>();
        mapUpdate.put("userName", GlobalParams.USERNAME);
        mapUpdate.put("userToken", GlobalParams.USERTOKEN);
        // The signing follows the same order as the travel-person delete: the app key is in the
        // map while sortAssembly runs, then the computed signature replaces it.
        mapUpdate.put("signature", GlobalParams.APPKEY);
        mapUpdate.put("addressID", addressBean.getAddressID());
        String signatureUpdate = EncodeUtil.sortAssembly(mapUpdate);
        mapUpdate.put("signature", signatureUpdate);
        // The requested state is the opposite of the bean's current one: a default ("1") row asks
        // for "0", and any other row asks for "1". This entry is added after the signature is
        // computed, so it is not part of the signed input.
        mapUpdate.put("isDefault", "1".equals(addressBean.getIsDefault()) ? "0" : "1");

        OkHttpUtil.doPostParams(NetConstant.UPDATE_ADDRESS_URL, mapUpdate, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

                // The click has already toggled the checkbox, so on failure it is set back from
                // the bean, which has not changed.
                holder.isDefaultCb.setChecked("1".equals(addressBean.getIsDefault()));
            }

            @Override
            public void onResponse(String response, int id) {

                Log.i("setIsDefault", response);
                Type type = new TypeToken<CommonResult<AreaBean>>() {
                }.getType();
                CommonResult<AreaBean> commonResult = new Gson().fromJson(response, type);
                if (commonResult.getCode() == 0) {

                    // Example: row A is default and the user ticks row B. After code 0, A's
                    // checkbox and bean drop to "0", B is checked, and B's checkbox and bean
                    // become lastChoosedCb and lastAddressBean. Ticking the default row itself
                    // only clears it.
                    if ("1".equals(addressBean.getIsDefault())) {
                        holder.isDefaultCb.setChecked(false);
                        addressBean.setIsDefault("0");
                    } else {
                        if (lastChoosedCb != null && lastAddressBean != null) {
                            lastChoosedCb.setChecked(false);
                            lastAddressBean.setIsDefault("0");
                        }
                        holder.isDefaultCb.setChecked(true);
                        lastChoosedCb = holder.isDefaultCb;
                        lastAddressBean = addressBean;
                        addressBean.setIsDefault("1");
                    }
                } else {
                    // Any non-zero code restores the checkbox from the unchanged bean.
                    holder.isDefaultCb.setChecked("1".equals(addressBean.getIsDefault()));
                }
            }
        });
    }

    /**
     * 删除地址
     *
     * @param addressBean
     * @param position
     */
    private void requestDeleteAddress(final AddressBean addressBean, final int position) {
        Map<String, String> mapDelete = new HashMap<>();
        mapDelete.put("addressID", addressBean.getAddressID());
        mapDelete.put("userName", GlobalParams.USERNAME);
        mapDelete.put("userToken", GlobalParams.USERTOKEN);
        mapDelete.put("signature", GlobalParams.APPKEY);
        // The addressID is put in before signing, so it is part of the signed input, and the app
        // key is then overwritten by the computed signature.
        String signatureDelete = EncodeUtil.sortAssembly(mapDelete);
        mapDelete.put("signature", signatureDelete);
        OkHttpUtil.doPostParams(NetConstant.DELETE_ADDRESS_URL, mapDelete, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                Log.i("address", response);
                Type type = new TypeToken<CommonResult<AddressBean>>() {
                }.getType();
                CommonResult<AddressBean> commonResult = new Gson().fromJson(response, type);
                if (commonResult.getCode() == 0) {
                    // an earlier delete may have moved the row since the tap
                    int index = addressBeanList.indexOf(addressBean);
                    addressBeanList.remove(index);
                    notifyItemRemoved(index);
                    // After the removal, the current screen, which must be an AddressListUI, gets
                    // showOrHide(0) when no address is left and showOrHide(1) otherwise.
                    AddressListUI current = (AddressListUI) MiddleManager.getInstance().currentUI;
                    if (addressBeanList.size() <= 0) {
                        current.showOrHide(0);
                    } else {
                        current.showOrHide(1);
                    }
                } else {
                    PromptManager.showToast(MainApplication.context, commonResult.getMsg());
                }
            }
        });
    }

    /**
     * Returns the adapter's own list, not a copy. Callers that change it must notify the adapter
     * for the rows to update.
     */
    public List<AddressBean> getAddressList() {
        return addressBeanList;
    }

    @Override
    public int getItemCount() {

        // A null list is treated as empty.
        return addressBeanList == null ? 0 : addressBeanList.size();
    }

}
