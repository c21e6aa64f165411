/*
 * Row holder for scenic-spot ticket entries. initHolderView inflates entrance_ticket_layout_item
 * and binds the six fields. bindData fills the texts from an EntranceBean and loads its list image
 * through the shared ImageLoader with the normal display options.
 */
package com.quavelio.adapter.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quavelio.MainApplication;
import com.quavelio.R;
import com.quavelio.adapter.BaseHolder;
import com.quavelio.entity.home.EntranceBean;
import com.quavelio.global.ImageLoaderOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 乡村景区门票
 */
public class EntranceHolder extends BaseHolder<EntranceBean> {

    @Bind(R.id.entrance_iv)
    ImageView entranceIv;
    @Bind(R.id.entrance_name_tv)
    TextView entranceNameTv;
    @Bind(R.id.entrance_price_tv)
    TextView entrancePriceTv;
    @Bind(R.id.entrance_feature_tv)
    TextView entranceFeatureTv;
    @Bind(R.id.entrance_theme_tv)
    TextView entranceThemeTv;
    @Bind(R.id.entrance_grade_tv)
    TextView entranceGradeTv;

    @Override
    public View initHolderView() {
            // The application context is used because the holder has no context of its own, and
            // the row is inflated without a parent.
            View view = View.inflate(MainApplication.context, R.layout.entrance_ticket_layout_item, null);
            ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void bindData(EntranceBean entranceBean, int position) {
            // The tag records which image URL this row now expects, so a reused row is tied to the
            // item being bound.
            entranceIv.setTag(entranceBean.getListImg());
            // Shows the placeholder first, so a reused row does not keep the previous item's
            // picture while the new one loads.
            entranceIv.setImageResource(R.drawable.empty_photo);
            entranceNameTv.setText(entranceBean.getScenicName());
            entrancePriceTv.setText(entranceBean.getSubDisprice());
            entranceFeatureTv.setText(entranceBean.getFeaturedIntro());
            entranceThemeTv.setText(entranceBean.getTheme());
            entranceGradeTv.setText(entranceBean.getScenicGrade());
           // The tag was set to the same value just above, so this test passes whenever
           // getListImg() returns a non-null value. It skips loading only when that value is null.
           if(entranceIv.getTag()!=null&&entranceIv.getTag().equals(entranceBean.getListImg())){
               ImageLoader.getInstance().displayImage(""+entranceBean.getListImg(),entranceIv, ImageLoaderOptions.normal_options);
           }

    }
}
