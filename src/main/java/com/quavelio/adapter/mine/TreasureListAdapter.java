/*
 * Lists collected goods in a RecyclerView, with image, name, price, slug and a delete button on
 * each row. onBindViewHolder fills a row and makes the adapter the delete button's click listener,
 * with the holder as its tag. onClick finds the goods from that tag and asks for confirmation,
 * after which a signed POST deletes the collection on the server. A result code of 0 also removes
 * the goods from the shared goodsBeanList; other codes show the server's message.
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

public class TreasureListAdapter extends RecyclerView.Adapter<TreasureListHolder> implements View.OnClickListener {

    /**
     * Same list object the caller passed in; a successful deletion removes from it in place.
     */
    private List<GoodsBean> goodsBeanList;
    private Context mContext;

    public TreasureListAdapter(List<GoodsBean> goodsBeanList, Context context) {
        this.goodsBeanList = goodsBeanList;
        this.mContext = context;
    }

    private OnItemClickLitener mOnItemClickLitener;

    //创建监听
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public TreasureListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the layout's own params, so full-width params with 10
        // px margins above and below are set here.
        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 10, 0, 10);
        final View view = View.inflate(mContext, R.layout.collection_treasure_item, null);
        view.setLayoutParams(params);
        return new TreasureListHolder(view);
    }

    @Override
    public void onBindViewHolder(final TreasureListHolder holder, final int position) {
        GoodsBean goodsBean = goodsBeanList.get(position);
        holder.treasure_list_title_tv.setText(goodsBean.getGoodsName());
        holder.treasure_list_price_tv.setText("¥" + goodsBean.getSalePrice() + "元");
        holder.treasure_list_desc_tv.setText(goodsBean.getGoodsSlug());
        // Concatenating with "" turns a null image URL into the string "null" rather than passing
        // null to ImageLoader.
        ImageLoader.getInstance().displayImage("" + goodsBean.getGoodsImg(), holder.treasure_list_iv, ImageLoaderOptions.normal_options);
        // The holder is stored as the tag so onClick can get the row back from the clicked button.
        holder.treasure_list_delete_tv.setOnClickListener(this);
        holder.treasure_list_delete_tv.setTag(holder);

        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the adapter position minus one, so adapter position 2 is reported as
                    // 1.
                    mOnItemClickLitener.onItemClick(holder.itemView, holder.getAdapterPosition() - 1);
                }
            });
        }

    }

    @Override
    public void onClick(View v) {
        final TreasureListHolder holder = (TreasureListHolder) v.getTag();
        int layoutPosition = holder.getLayoutPosition();
        // The goods are read at layout position minus one, while the unadjusted layoutPosition is
        // what gets passed on to the dialog.
        final GoodsBean goodsBean = goodsBeanList.get(layoutPosition - 1);
        switch (v.getId()) {
            case R.id.treasure_list_delete_tv:
                showDeleteCollectionDialog(goodsBean, layoutPosition);
                break;
        }
    }

    private void showDeleteCollectionDialog(final GoodsBean goodsBean, final int layoutPosition) {
        new AlertDialog.Builder(mContext).setMessage("是否删除该商品收藏")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        requestDeleteTreasureCollection(goodsBean, layoutPosition);
                    }
                }).setNegativeButton("取消", null).show();
    }

    private void requestDeleteTreasureCollection(final GoodsBean goodsBean, final int layoutPosition) {
        Map<String, String> goodsParams = new HashMap<>();
        goodsParams.put("userName", GlobalParams.USERNAME);
        goodsParams.put("userToken", GlobalParams.USERTOKEN);
        goodsParams.put("goodsID", goodsBean.getGoodsID());
        // The app key is put under "signature" so sortAssembly signs it with the other parameters,
        // then it is overwritten with the result, so the posted map carries the signature and not
        // the key.
        goodsParams.put("signature",GlobalParams.APPKEY);
        String signature = EncodeUtil.sortAssembly(goodsParams);
        goodsParams.put("signature",signature);
        OkHttpUtil.doPostParams(NetConstant.DELETE_GOODS_COLLECTION_URL, goodsParams, new StringCallback() {
            // Network errors are ignored; the row stays.
            @Override
            public void onError(Call call, Exception e, int id) {
            }
            @Override
            public void onResponse(String response, int id) {
                Log.i("treasure", response);
                Type type = new TypeToken<CommonResult<GoodsBean>>() {}.getType();
                CommonResult<GoodsBean> result = new Gson().fromJson(response, type);
                if (result.getCode() == 0) {
                    // The goods are found again by indexOf because rows may have moved while the
                    // request was pending.
                    int index = goodsBeanList.indexOf(goodsBean);
                    goodsBeanList.remove(index);
                    notifyItemRemoved(index);
                } else {
                    PromptManager.showToast(mContext, result.getMsg());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows.
        return goodsBeanList == null ? 0 : goodsBeanList.size();
    }


}
