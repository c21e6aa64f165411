/*
 * Lists the user's saved travel lines in a RecyclerView, each row with a name, price, image and
 * delete button. A tap on delete goes through the shared onClick, which finds the row's bean from
 * the holder stored in the button's tag and then asks for confirmation in a dialog. Confirming
 * posts a signed delete request. On code 0 the bean is removed from the list and the row animated
 * out; other codes show the server's message. Row taps go to the registered OnItemClickLitener.
 */
package com.quavelio.adapter.mine;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.quavelio.R;
import com.quavelio.constant.NetConstant;
import com.quavelio.entity.home.GoodsBean;
import com.quavelio.entity.mine.LineCollectionBean;
import com.quavelio.entity.result.CommonResult;
import com.quavelio.global.GlobalParams;
import com.quavelio.global.ImageLoaderOptions;
import com.quavelio.utils.EncodeUtil;
import com.quavelio.utils.net.OkHttpUtil;
import com.quavelio.view.manager.OnItemClickLitener;
import com.quavelio.view.manager.PromptManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class LineListAdapter extends RecyclerView.Adapter<LineListHolder> implements View.OnClickListener {

    private List<LineCollectionBean> lineBeanList;
    private Context mContext;
    private OnItemClickLitener mOnItemClickLitener;

    /**
     * Keeps the caller's list as it is, so both share one list and removals made here are seen by
     * the caller too.
     */
    public LineListAdapter(List<LineCollectionBean> lineBeanList,Context context){
        this.lineBeanList = lineBeanList;
        this.mContext = context;
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener)
    {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }


    @Override
    public LineListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 10, 0, 10);
        View view = View.inflate(mContext, R.layout.collection_treasure_item,null);
        view.setLayoutParams(params);
        return new LineListHolder(view);
    }

    @Override
    public void onBindViewHolder(final LineListHolder holder, final int position) {
        LineCollectionBean lineCollectionBean = lineBeanList.get(position);
        holder.treasure_list_title_tv.setText(lineCollectionBean.getLineName());
        // A line price of 99 shows as "¥99元"; every field is set again on each bind because
        // holders are recycled.
        holder.treasure_list_price_tv.setText("¥"+lineCollectionBean.getLinePrice()+"元");
        ImageLoader.getInstance().displayImage(""+lineCollectionBean.getLineImg(),holder.treasure_list_iv, ImageLoaderOptions.normal_options);
        holder.treasure_list_delete_tv.setOnClickListener(this);
        holder.treasure_list_delete_tv.setTag(holder);
        // If no listener was registered before this row was bound, the row gets no click handler,
        // and a listener set later only reaches it on a rebind.
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // read at the tap, rows move on a delete; the list header counts, the data
                    // index is one less
                    mOnItemClickLitener.onItemClick(holder.itemView, holder.getAdapterPosition() - 1);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return lineBeanList == null ? 0 : lineBeanList.size();
    }

    @Override
    public void onClick(View v) {
        LineListHolder holder = (LineListHolder) v.getTag();
        // layoutPosition counts the header, so the bean sits at one less; the raw position is
        // passed on to the dialog and request, but the removal finds the row by its bean.
        final int layoutPosition = holder.getLayoutPosition();
        final LineCollectionBean lineCollectionBean = lineBeanList.get(layoutPosition-1);
        switch (v.getId()){
            case R.id.treasure_list_delete_tv:
                showDeleteCollectionDialog(lineCollectionBean,layoutPosition);
                break;
        }
    }

    private void showDeleteCollectionDialog(final LineCollectionBean lineCollectionBean,final int layoutPosition) {
        new AlertDialog.Builder(mContext)
                .setMessage("是否删除该线路收藏")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the positive button sends the request; the negative button just
                        // closes the dialog.
                        requestDeleteLineCollection(lineCollectionBean,layoutPosition);
                    }
                })
                .setNegativeButton("取消",null)
                .show();
    }

    private void requestDeleteLineCollection(final LineCollectionBean lineCollectionBean, final int layoutPosition) {
        Map<String, String> lineParams = new HashMap<>();
        lineParams.put("userName", GlobalParams.USERNAME);
        lineParams.put("userToken", GlobalParams.USERTOKEN);
        lineParams.put("lineID", lineCollectionBean.getLineID());
        // The app key is held under "signature" while sortAssembly runs, so it is part of the
        // computed value, which then replaces it under the same key.
        lineParams.put("signature", GlobalParams.APPKEY);
        String signature = EncodeUtil.sortAssembly(lineParams);
        lineParams.put("signature", signature);
        OkHttpUtil.doPostParams(NetConstant.DELETE_LINE_COLLECTION_URL, lineParams, new StringCallback() {
            // A network error leaves the list unchanged and shows nothing.
            @Override
            public void onError(Call call, Exception e, int i) {

            }

            @Override
            public void onResponse(String s, int i) {
                Log.i("treasure",s);
                // The response is parsed as a CommonResult of GoodsBean; only its code and message
                // are read.
                Type type = new TypeToken<CommonResult<GoodsBean>>() {}.getType();
                CommonResult<GoodsBean> result = new Gson().fromJson(s, type);
                if(result.getCode() == 0){
                    // an earlier delete may have moved the row since the tap
                    int index = lineBeanList.indexOf(lineCollectionBean);
                    lineBeanList.remove(index);
                    notifyItemRemoved(index);
                }else{
                    PromptManager.showToast(mContext,result.getMsg());
                }
            }
        });
    }
}
