/*
 * Binds a list of CommentBean records to rows of common_completed_order_item. Each row shows a
 * name, price, description, a five-star rating, the comment text and an image. The type string
 * given at construction picks which getters fill the name, price and description views, so one
 * adapter serves four kinds of item. An optional item-click listener receives the row view and its
 * bound position.
 */
package com.quavelio.adapter.mine;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.quavelio.MainApplication;
import com.quavelio.R;
import com.quavelio.entity.mine.CommentBean;
import com.quavelio.global.ImageLoaderOptions;
import com.quavelio.view.manager.OnItemClickLitener;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * @<strong>功能描述</strong>: 完成订单的适配器
 */
public class CommonCompletedFragmentAdapter extends RecyclerView.Adapter<CommonCompletedHolder> {

    private Context context;
    private List<CommentBean> orderBeanList;
    /**
     * Compared with "tourist", "farmStay", "entrance" or "goods" on every bind; any other value
     * leaves the name, price and description views unset by this adapter.
     */
    private String type;
    private OnItemClickLitener mOnItemClickLitener;

    public CommonCompletedFragmentAdapter(List<CommentBean> orderBeanList, Context context,String type){
        this.orderBeanList = orderBeanList;
        this.context = context;
        this.type = type;
    }

    /**
     * Only rows bound after this call get a click handler, because onBindViewHolder checks the
     * listener at bind time.
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener){
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public CommonCompletedHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0,10,0,10);
        // Inflated with a null parent, so the layout params are set by hand: full width, wrapped
        // height, and 10 pixels above and below.
        View view = View.inflate(MainApplication.context, R.layout.common_completed_order_item,null);
        view.setLayoutParams(params);
        return new CommonCompletedHolder(view);
    }

    @Override
    public void onBindViewHolder(final CommonCompletedHolder holder, final int position) {
        CommentBean commentBean = orderBeanList.get(position);
        if("tourist".equals(type)){
            holder.name_tv.setText(commentBean.getSubLineName());
            // Prices are framed as "¥" + value + "元", so a lowest price of 128 shows as "¥128元".
            holder.price_tv.setText("¥"+commentBean.getLowestPrice()+"元");
            holder.desc_tv.setText(commentBean.getFeaturedIntro());
        } else if("farmStay".equals(type)){
            holder.name_tv.setText(commentBean.getAgriName());
            holder.price_tv.setText("¥"+commentBean.getLowestPrice()+"元");
            holder.desc_tv.setText(commentBean.getGoodsSlug());
        } else if("entrance".equals(type)){
            holder.name_tv.setText(commentBean.getScenicName());
            holder.price_tv.setText("¥"+commentBean.getSubDisprice()+"元");
            holder.desc_tv.setText(commentBean.getFeaturedIntro());
        } else if("goods".equals(type)){
            holder.name_tv.setText(commentBean.getGoodsName());
            holder.price_tv.setText("¥"+commentBean.getGoodsPrice()+"元");
            holder.desc_tv.setText(commentBean.getGoodsSlug());
        }

        holder.comment_star.setNumStars(5);
        String commentEvaluate = commentBean.getCommentEvaluate();
        if(commentEvaluate != null){
            // The rating text is parsed as a float, so "4.5" fills four and a half of the five
            // stars. A null value leaves the bar as it was, and non-numeric text throws
            // NumberFormatException.
            holder.comment_star.setRating(Float.parseFloat(commentEvaluate));
        }

        holder.comment_content_tv.setText(commentBean.getCommentNote());
        ImageLoader.getInstance().displayImage(""+commentBean.getListImg(),holder.completed_order_iv, ImageLoaderOptions.normal_options);

        if(mOnItemClickLitener != null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position captured when this row was bound.
                    mOnItemClickLitener.onItemClick(holder.itemView,position);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return orderBeanList == null ? 0 : orderBeanList.size();
    }
}
