/*
 * Renders one leisure-travel row: initHolderView inflates the row and binds its views, then
 * bindData fills image, name, price, description and comma-separated tags from a
 * LeisureTravelBean. Tags on the image view and on the flow layout record the URL and the position
 * last given to a recycled view, and later checks read them back before loading an image or
 * showing tags.
 */
package com.quavelio.adapter.home;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quavelio.MainApplication;
import com.quavelio.R;
import com.quavelio.adapter.BaseHolder;
import com.quavelio.entity.home.LeisureTravelBean;
import com.quavelio.global.ImageLoaderOptions;
import com.quavelio.view.widget.ImageViewPlus;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Description:度假旅游</br>
 */
public class ThemeTripHolder extends BaseHolder<LeisureTravelBean> {
    @Bind(R.id.them_trip_item_iv)
    ImageViewPlus them_trip_item_iv;//缩略图
    @Bind(R.id.theme_trip_name_tv)
    TextView theme_trip_name_tv;//名字
    @Bind(R.id.theme_trip_price_tv)
    TextView theme_trip_price_tv;//价格
    @Bind(R.id.qi)
    TextView qi;//起
    @Bind(R.id.theme_trip_desc_tv)
    TextView theme_trip_desc_tv;//描述
    @Bind(R.id.details_flowlayout)
    TagFlowLayout details_flowlayout;//标签布局

    List<String> datas = new ArrayList<>();

    @Override
    public View initHolderView() {
        View view = View.inflate(MainApplication.context, R.layout.home_theme_trip_item, null);
        // Fills the annotated fields, so bindData relies on initHolderView having run first on
        // this holder.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void bindData(LeisureTravelBean data, final int position) {

        // The URL is stored as the tag before loading, and the placeholder shows meanwhile; a null
        // URL leaves the tag null, so no image is requested.
        them_trip_item_iv.setTag(data.getListImg());
        them_trip_item_iv.setImageResource(R.drawable.empty_photo);
        //标题名
        theme_trip_name_tv.setText(data.getSubLineName());
        //价格
        if (TextUtils.isEmpty(data.getLowestPrice())) {
            theme_trip_price_tv.setText("暂无价格！");
            // INVISIBLE keeps the 起 marker's space so the row does not shift; a price of 1280
            // instead reads ¥1280元 with the marker shown.
            qi.setVisibility(View.INVISIBLE);
        } else {
            qi.setVisibility(View.VISIBLE);
            theme_trip_price_tv.setText("¥" + data.getLowestPrice() + "元");
        }
        //描述特色
        theme_trip_desc_tv.setText(data.getFeaturedIntro());
        //标签 xxx,xxx
        String lable = data.getLable();
        if (lable == null || TextUtils.isEmpty(lable)) {//判断标签是否为空

        } else {
            details_flowlayout.setTag("" + position);
        }
        // Tags show only when this row has a label and the flow layout's tag equals this position
        // as a string, e.g. "3" for position 3. Any other tag hides the layout.
        if (lable != null && details_flowlayout.getTag() != null && details_flowlayout.getTag().equals("" + position)) {
            details_flowlayout.setVisibility(View.VISIBLE);
            //以逗号来分割
            String[] split = lable.split(",");
            // A label such as beach,family gives two entries and two tag views; a label made only
            // of commas splits to an empty array, which the check below turns into an early
            // return.
            datas = Arrays.asList(split);
            /**
             * 异常判断：不一定有数据
             */
            if (datas == null || datas.size() == 0) {
                return;
            }
            //得到数据
            details_flowlayout.setAdapter(new TagAdapter<String>(datas) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {

                    LayoutInflater mInflater = LayoutInflater.from(MainApplication.context);
                    // attachToRoot false gives the tag view the flow layout's layout params while
                    // leaving TagFlowLayout to add it itself.
                    TextView tv = (TextView) mInflater.inflate(R.layout.tag_tv,
                            details_flowlayout, false);
                    tv.setText(s);
                    return tv;
                }
            });
        } else {
            details_flowlayout.setVisibility(View.INVISIBLE);
        }

        //缩略图
        if (them_trip_item_iv.getTag() != null && them_trip_item_iv.getTag().equals
                (data.getListImg())) {
            ImageLoader.getInstance().displayImage("" + data.getListImg(), them_trip_item_iv,
                    ImageLoaderOptions.normal_options);
        }
    }
}
