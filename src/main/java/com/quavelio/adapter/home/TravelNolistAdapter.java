/*
 * Shows travel notes in a RecyclerView and lets a logged-in user praise one. onBindViewHolder
 * fills each row and stores the holder in the praise icon's tag; the adapter itself is the icon's
 * click listener, so onClick reads that tag to find the row's bean and views and then calls
 * requestPraise, which posts a signed request and writes the returned count back into both the row
 * and the bean.
 */
package com.quavelio.adapter.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavelio.R;
import com.quavelio.constant.NetConstant;
import com.quavelio.entity.home.TravelNoteBean;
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

/**
 * 游记列表适配器
 */
public class TravelNolistAdapter extends RecyclerView.Adapter<TravelNoteListHolder> implements
        View.OnClickListener {
    /**
     * Read by position on every bind and click, and updated in place when a praise succeeds, so
     * later binds show the new count.
     */
    private List<TravelNoteBean> travelNoteBeanList;
    private Context context;
    /**
     * Optional; a row gets an item click listener only when this is set before that row is bound.
     */
    private OnItemClickLitener mOnItemClickLitener;

    public TravelNolistAdapter(List<TravelNoteBean> travelNoteBeanList, Context context) {
        this.travelNoteBeanList = travelNoteBeanList;
        this.context = context;
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public TravelNoteListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup
                .LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Ten-pixel margins above and below separate rows; the params are set after inflating
        // because inflating with a null parent supplies none.
        params.setMargins(0, 10, 0, 10);

        View v = View.inflate(context, R.layout.mine_travel_note_list_item, null);
        v.setLayoutParams(params);

        return new TravelNoteListHolder(v);
    }

    @Override
    public void onBindViewHolder(final TravelNoteListHolder holder, int position) {
        TravelNoteBean travelNoteBean = travelNoteBeanList.get(position);

        //缩略图
        holder.note_thumbnail_iv.setImageResource(R.drawable.empty_photo);
        if (travelNoteBean.getTravelPic() == null || TextUtils.isEmpty(travelNoteBean.getTravelPic())) {

        } else {
            holder.note_thumbnail_iv.setTag(travelNoteBean.getTravelPic());
        }
        //游记标题
        holder.note_title_tv.setText(travelNoteBean.getTravelNoteTitle());
        //游记点赞人数
        holder.note_praise_num_tv.setText(travelNoteBean.getPraiseQty());

        // PraiseQty is a string, so only the exact text 0 selects the empty praise icon; any other
        // value, including null or 00, shows the filled one.
        if ("0".equals(travelNoteBean.getPraiseQty())) {
            holder.praise_iv.setImageResource(R.drawable.no_praise_icon);
        } else {
            holder.praise_iv.setImageResource(R.drawable.praise_icon);
        }
        if (holder.note_thumbnail_iv.getTag() != null && holder.note_thumbnail_iv.getTag() == travelNoteBean
                .getTravelPic()) {
            ImageLoader.getInstance().displayImage("" + travelNoteBean.getTravelPic(), holder.note_thumbnail_iv,
                    ImageLoaderOptions.normal_options);
        }

        holder.praise_iv.setOnClickListener(this);
        // Storing the holder lets the shared onClick recover the row; its position is read at
        // click time with getLayoutPosition, so it stays current after rows move.
        holder.praise_iv.setTag(holder);
        //点击事件的传递
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return travelNoteBeanList == null ? 0 : travelNoteBeanList.size();
    }

    @Override
    public void onClick(View v) {
        // Every praise icon carries its holder as tag from binding, so this cast relies on onClick
        // being attached only to praise_iv.
        TravelNoteListHolder holder = (TravelNoteListHolder) v.getTag();
        int pos = holder.getLayoutPosition();
        final TravelNoteBean travelNoteBean = travelNoteBeanList.get(pos);

        TextView praiseTv = (TextView) holder.itemView.findViewById(R.id.note_praise_num_tv);
        ImageView praiseIv = (ImageView) holder.itemView.findViewById(R.id.praise_iv);

        switch (v.getId()) {
            case R.id.praise_iv:
                if (GlobalParams.isLogin) {
                    requestPraise(praiseTv, praiseIv, travelNoteBean);
                } else {
                    PromptManager.showGoLoginUIDialog(null, context);
                }
                break;
        }
    }

    /**
     * 请求点赞
     *
     * @param praiseTv
     * @param praiseIv
     * @param travelNoteBean
     */
    private void requestPraise(final TextView praiseTv, final ImageView praiseIv,
                               final TravelNoteBean travelNoteBean) {
        //添加签名所需要的参数：
        Map<String, String> praiseParams = new HashMap<String, String>();
        praiseParams.put("userName", GlobalParams.USERNAME);
        praiseParams.put("userToken", GlobalParams.USERTOKEN);
        praiseParams.put("travelID", travelNoteBean.getTravelID());
        // The app key enters the map under signature before signing, so sortAssembly computes over
        // it along with the other three fields; the computed value then overwrites that entry,
        // leaving the key itself out of the posted parameters.
        praiseParams.put("signature", GlobalParams.APPKEY);

        String signature = EncodeUtil.sortAssembly(praiseParams);
        praiseParams.put("signature", signature);

        OkHttpUtil.doPostParams(NetConstant.PRAISE_TRAVEL_NOTE_URL, praiseParams,
                new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                // The anonymous TypeToken subclass keeps the generic type CommonResult of
                // TravelNoteBean, so Gson can fill the data list with beans.
                Type type = new TypeToken<CommonResult<TravelNoteBean>>() {
                }.getType();
                CommonResult<TravelNoteBean> result = new Gson().fromJson(response, type);

                // Code 0 updates the row only when the data list has an entry, taking the first as
                // the praised note; code 118 means this note was already praised today, and
                // anything else shows a parse-error toast.
                if (result.getCode() == 0) {
                    List<TravelNoteBean> data = result.getData();
                    if (data.size() > 0) {
                        PromptManager.showToast(context, "点赞成功！！");

                        TravelNoteBean praisedBean = data.get(0);

                        praiseTv.setText(praisedBean.getPraiseQty());
                        // Writing the count into the bean keeps the row consistent when it is
                        // rebound after scrolling.
                        travelNoteBean.setPraiseQty(praisedBean.getPraiseQty());
                        praiseIv.setImageResource(R.drawable.praise_icon);
                    }
                } else if (result.getCode() == 118) {
                    PromptManager.showToast(context, "亲！今天已经点过赞了哦");
                } else {
                    PromptManager.showToast(context, "解析异常");
                }
            }
        });
    }
}
