/*
 * Shows home stay listings, one row per bean, with a remote image and text for title, area, yearly
 * price and full address. The context is taken from the first parent that creates a row and is
 * reused for inflating. Row clicks go to an optional listener with the row's bind-time position.
 */
package com.quavelio.adapter.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quavelio.R;
import com.quavelio.entity.home.HomeStayListBean;
import com.quavelio.global.ImageLoaderOptions;
import com.quavelio.view.manager.OnItemClickLitener;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class HomeStayListAdapter extends RecyclerView.Adapter<HomeStayListHolder> {
    private List<HomeStayListBean.ListBean> homeStayList;

    //实现点击处理
    private OnItemClickLitener mOnItemClickLitener;
    private Context mContext;

    public HomeStayListAdapter( List<HomeStayListBean.ListBean> list){
        this.homeStayList = list;
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener)
    {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public HomeStayListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is cached once and reused for every later inflate.
        if(mContext==null) {
            mContext = parent.getContext();
        }
        // With a null root, the layout params of the item's root are dropped, and RecyclerView
        // gives the row default params instead.
        View view = LayoutInflater.from(mContext).inflate(R.layout.home_stay_list_item, null);
        return new HomeStayListHolder(view);
    }

    @Override
    public void onBindViewHolder(HomeStayListHolder holder, final int position) {

        HomeStayListBean.ListBean homeStayListBean = homeStayList.get(position);
        String detailImg = homeStayListBean.getDetailImg();
        // The URL is a fixed host prefix followed by detailImg, so a path such as "/a.jpg" is
        // appended directly; a null path becomes the text "null".
        ImageLoader.getInstance().displayImage("http://www.homestay-app.example"+detailImg,holder.home_stay_iv, ImageLoaderOptions.normal_options);

        // Concatenating with "" turns a null title into the text "null" rather than passing null.
        holder.home_stay_name_tv.setText(""+homeStayListBean.getTitle());
        holder.home_stay_area_size.setText("面积："+homeStayListBean.getAcreage()+"平");
        holder.home_stay_price_tv.setText("意向价格："+homeStayListBean.getIntentionPrice()+"/每年");
        // The four location parts are joined with no separator between them.
        holder.home_stay_address_tv.setText(homeStayListBean.getProName() + homeStayListBean.getCityName() + homeStayListBean.getAreaName() + homeStayListBean.getAddress());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener set, clicks do nothing.
                if(mOnItemClickLitener!=null){
                    // The position passed here is the one captured when the row was bound.
                    mOnItemClickLitener.onItemClick(v,position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return homeStayList == null?0:homeStayList.size();
    }
}
