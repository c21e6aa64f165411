/*
 * Fills one leisure-travel row from a LeisureTravelBean: initHolderView inflates the row layout
 * and binds its seven view fields, and bindData then writes image, title, price, description and a
 * tag strip into them for each position. Rows are reused, so bindData first resets the image to a
 * placeholder and decides the tag strip's visibility from a position marker kept in the flow
 * layout's tag. The image view's tag holds the image URL until the load request at the end of
 * bindData.
 */
package com.quavelio.adapter.home;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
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

import java.util.Arrays;
import java.util.List;

public class LeisureTravelHolder extends BaseHolder<LeisureTravelBean> {

    @Bind(R.id.leisure_travel_iv)
    ImageViewPlus leisure_travel_iv;
    @Bind(R.id.leisure_travel_title_tv)
    TextView leisure_travel_title_tv;
    @Bind(R.id.leisure_travel_price_tv)
    TextView leisure_travel_price_tv;
    @Bind(R.id.qi)
    TextView qi;
    @Bind(R.id.news_layout)
    RelativeLayout newsLayout;
    @Bind(R.id.leisure_travel_desc_tv)
    TextView leisure_travel_desc_tv;
    @Bind(R.id.details_flowlayout)
    TagFlowLayout details_flowlayout;

    /**
     * Tag strings of the most recent bind; each bind that reaches the split below replaces it.
     */
    private List<String> datas;
    @Override
    public View initHolderView() {
        // Inflated without a parent view; ButterKnife.bind must follow before bindData touches any
        // field.
        View view = View.inflate(MainApplication.context, R.layout.leisure_travel_item, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void bindData(LeisureTravelBean bean,final int position) {
        leisure_travel_iv.setTag(bean.getListImg());
        // The placeholder replaces whatever image a reused row still shows until the real load
        // completes.
        leisure_travel_iv.setImageResource(R.drawable.empty_photo);
        leisure_travel_title_tv.setText(bean.getSubLineName());
        // TextUtils.isEmpty covers both null and "", and either one hides the qi view while
        // keeping its space (INVISIBLE) and shows a fixed message. A price of "120" displays as
        // ¥120元.
        if(TextUtils.isEmpty(bean.getLowestPrice())){
            qi.setVisibility(View.INVISIBLE);
            leisure_travel_price_tv.setText("暂无价格!");
        }else{
            qi.setVisibility(View.VISIBLE);
            leisure_travel_price_tv.setText("¥"+bean.getLowestPrice()+"元");
        }
        leisure_travel_desc_tv.setText(bean.getFeaturedIntro());

        final String lable = bean.getLable();

        // Only a non-empty label stamps this row's position into the flow layout's tag. Without
        // one, a reused row keeps the marker of an earlier position, which fails the check below
        // and hides the strip.
        if(lable!=null &&(!TextUtils.isEmpty(lable))){
            details_flowlayout.setTag(""+position);
        }

        if(details_flowlayout.getTag()==null || !details_flowlayout.getTag().equals(""+position)){
            details_flowlayout.setVisibility(View.INVISIBLE);
        }else{
            if(lable!=null) {
                details_flowlayout.setVisibility(View.VISIBLE);
                // A label "a,b" yields two tags, "a" and "b", each drawn by getView below.
                String[] arrays = lable.split(",");
                datas = Arrays.asList(arrays);
                if (datas == null || datas.size() == 0) {
                    return;
                }
                details_flowlayout.setAdapter(new TagAdapter<String>(datas) {
                    @Override
                    public View getView(FlowLayout parent, int position, String s) {
                        LayoutInflater mInflater = LayoutInflater.from(MainApplication.context);
                        TextView tv = (TextView) mInflater.inflate(R.layout.tag_tv, details_flowlayout, false);
                        tv.setText(s);
                        return tv;
                    }
                });
            }else{
                details_flowlayout.setVisibility(View.INVISIBLE);
            }
        }

        // When getListImg returns null the tag is null, so no load is requested and the
        // placeholder stays.
        if(leisure_travel_iv.getTag()!=null && leisure_travel_iv.getTag().equals(bean.getListImg())){
            ImageLoader.getInstance().displayImage(""+bean.getListImg(),leisure_travel_iv,ImageLoaderOptions.normal_options);
        }
    }
}
