/*
 * Renders a LeisureTravelBean into a list row: line name, price, featured intro, the
 * comma-separated labels as chips in a TagFlowLayout, and an image. initHolderView inflates
 * common_farmlist_layout_item and binds the views. bindData fills them each time the row is shown.
 * Tags on the image view and on the flow layout tie each view to the data it was last set for, so
 * a recycled row can tell whether a view still belongs to the current bean.
 */
package com.quavelio.adapter.home;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quavelio.MainApplication;
import com.quavelio.R;
import com.quavelio.adapter.BaseHolder;
import com.quavelio.entity.home.LeisureTravelBean;
import com.quavelio.global.ImageLoaderOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.Arrays;
import java.util.List;

public class HomeGYLikeHolder extends BaseHolder<LeisureTravelBean> {

    @Bind(R.id.gyl_iv)
    ImageView gylIv;
    @Bind(R.id.gyl_name_tv)
    TextView gylNameTv;
    @Bind(R.id.gyl_price_tv)
    TextView gylPriceTv;
    @Bind(R.id.gyl_intro_tv)
    TextView gylIntroTv;
    @Bind(R.id.news_layout)
    RelativeLayout newsLayout;
    @Bind(R.id.gyl_flowlayout)
    TagFlowLayout tagFlowLayout;


    /**
     * Holds the label list from the latest bindData call; it is replaced on every bind that shows
     * chips and is handed to that bind's TagAdapter.
     */
    private List<String> datas;

    @Override
    public View initHolderView() {
        View view = View.inflate(MainApplication.context, R.layout.common_farmlist_layout_item, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void bindData(LeisureTravelBean bean, int position) {
        // Same pattern as the image tag in the farm-stay row: the tag records the URL and the
        // placeholder covers the old picture until the load finishes.
        gylIv.setTag(bean.getListImg());
        gylIv.setImageResource(R.drawable.empty_photo);

        gylNameTv.setText(bean.getSubLineName());
        gylPriceTv.setText("¥" + bean.getLowestPrice() + "元");
        gylIntroTv.setText(bean.getFeaturedIntro());
        String lable = bean.getLable();
        // The tag is written only when this row has a label. The flow layout is visible only while
        // its tag equals this position and this row has a label.
        if((lable != null) && !TextUtils.isEmpty(lable)) {
            tagFlowLayout.setTag(position + "");
        }
        if((lable == null) || (tagFlowLayout.getTag() == null) || (!tagFlowLayout.getTag().equals(position + ""))) {
            tagFlowLayout.setVisibility(View.INVISIBLE);
        } else {
            tagFlowLayout.setVisibility(View.VISIBLE);
            // A label such as "a,b" splits into ["a", "b"], giving one chip per part.
            // Arrays.asList wraps the array as a fixed-size list.
            String[] split = lable.split(",");
            datas = Arrays.asList(split);
            if((datas == null) || ( datas.size() == 0)) {
                return;
            }

            // A new TagAdapter on each bind rebuilds the chips for this row's labels. Each chip is
            // inflated from tag_tv with the flow layout only as the layout-params parent, not
            // attached by the inflater.
            tagFlowLayout.setAdapter(new TagAdapter<String>(datas) {

                @Override
                public View getView(FlowLayout parent, int position, String s)
                {
                    LayoutInflater mInflater = LayoutInflater.from(MainApplication.context);
                    TextView tv = (TextView) mInflater.inflate(R.layout.tag_tv,
                            tagFlowLayout, false);
                    tv.setText(s);
                    return tv;
                }
            });
        }


        // Image loading starts only when the tag still holds this bean's URL. The appended ""
        // turns the value into a string before it reaches ImageLoader.
        if((gylIv.getTag() != null) && (gylIv.getTag().equals(bean.getListImg()))) {
            ImageLoader.getInstance().displayImage(bean.getListImg() + "", gylIv, ImageLoaderOptions.normal_options);
        }
    }
}
