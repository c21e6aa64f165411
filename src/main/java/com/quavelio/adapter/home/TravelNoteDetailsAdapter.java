/*
 * Lays out one travel note's sections in a RecyclerView as three row kinds. getItemViewType parses
 * each bean's itemType, onCreateViewHolder builds the holder for that type, and onBindViewHolder
 * fills it by checking the holder's class. Image rows also record in positionMap their index among
 * image rows, so the click listener reports an image index rather than an adapter position.
 */
package com.quavelio.adapter.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.quavelio.R;
import com.quavelio.entity.home.SingleTravelBean;
import com.quavelio.global.ImageLoaderOptions;
import com.quavelio.view.manager.OnItemClickLitener;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 游记详情适配器
 */

public class TravelNoteDetailsAdapter extends RecyclerView.Adapter {
    private List<SingleTravelBean> singleTravelBeanList;
    private Context context;
    private OnItemClickLitener mOnItemClickLitener;
    /**
     * Maps an image row's adapter position to its index among image rows; entries are written only
     * when image rows are bound.
     */
    private Map<Integer, Integer> positionMap = new HashMap<>();

    public TravelNoteDetailsAdapter(List<SingleTravelBean> singleTravelBeanList, Context context) {
        this.singleTravelBeanList = singleTravelBeanList;
        this.context = context;
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup
                .LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Ten-pixel top and bottom margins replace the params that inflating against the parent
        // produced.
        params.setMargins(0, 10, 0, 10);

        RecyclerView.ViewHolder holder = null;
        // Type 0 is text, 1 is image, and every other value gets the image-with-title layout.
        if (viewType == 0) {
            View v = LayoutInflater.from(context).inflate(R.layout.travel_note_details_item1, parent, false);
            holder = new TravelNoteDetailsHolder1(v);
            v.setLayoutParams(params);
        } else if (viewType == 1) {
            View v = LayoutInflater.from(context).inflate(R.layout.travel_note_details_item2, parent, false);
            v.setLayoutParams(params);
            holder = new TravelNoteDetailsHolder2(v);
        } else {
            View v = LayoutInflater.from(context).inflate(R.layout.travel_note_details_item3, parent, false);
            v.setLayoutParams(params);
            holder = new TravelNoteDetailsHolder3(v);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final SingleTravelBean singleTravelBean = singleTravelBeanList.get(position);

        //文字
        if (holder instanceof TravelNoteDetailsHolder1) {
            final TravelNoteDetailsHolder1 detailsHolder1 = (TravelNoteDetailsHolder1) holder;

            detailsHolder1.item1_details_content_tv.setText(singleTravelBean.getContent());
        }// 图片
        else if (holder instanceof TravelNoteDetailsHolder2) {
            final TravelNoteDetailsHolder2 detailsHolder2 = (TravelNoteDetailsHolder2) holder;

            ImageLoader.getInstance().displayImage("" + singleTravelBean.getPath(), detailsHolder2.item2_details_iv,
                    ImageLoaderOptions.normal_options);

            // 记录该图片在所有图片中的序号（按列表顺序数它前面的图片）
            int picIndex = 0;
            // Counting rows with itemType 1 before this one gives the index: for types 0,1,0,1,1,
            // position 4 has image rows at 1 and 3 before it, so picIndex is 2.
            for (int i = 0; i < position; i++) {
                if ("1".equals(singleTravelBeanList.get(i).getItemType())) picIndex++;
            }
            positionMap.put(position, picIndex);

            if (mOnItemClickLitener != null) {
                detailsHolder2.item2_details_iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The lookup happens at click time with the position captured at bind,
                        // reading the index written when that position was bound.
                        mOnItemClickLitener.onItemClick(detailsHolder2.item2_details_iv, positionMap.get(position));
                    }
                });
            }

        }// 图片 + 文字
        else if (holder instanceof TravelNoteDetailsHolder3) {
            final TravelNoteDetailsHolder3 detailsHolder3 = (TravelNoteDetailsHolder3) holder;

            detailsHolder3.item3_details_title_tv.setText(singleTravelBean.getContent());

            ImageLoader.getInstance().displayImage("" + singleTravelBean.getPath(), detailsHolder3.item3_title_bg_iv,
                    ImageLoaderOptions.normal_options);
        }
    }

    @Override
    public int getItemCount() {
        return singleTravelBeanList == null ? 0 : singleTravelBeanList.size();
    }


    @Override
    public int getItemViewType(int position) {
        SingleTravelBean singleTravelBean = singleTravelBeanList.get(position);
        // Each itemType must be a decimal integer string; anything else makes parseInt throw
        // NumberFormatException during layout.
        return Integer.parseInt(singleTravelBean.getItemType());
    }
}
