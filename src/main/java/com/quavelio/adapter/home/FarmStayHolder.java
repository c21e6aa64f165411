/*
 * Fills one farm-stay list row from a FarmStayBean. initHolderView inflates farm_stay_item and
 * binds its views. bindData then writes the name, price, description and credit grade, and starts
 * the image load last.
 */
package com.quavelio.adapter.home;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quavelio.MainApplication;
import com.quavelio.R;
import com.quavelio.adapter.BaseHolder;
import com.quavelio.entity.home.FarmStayBean;
import com.quavelio.global.ImageLoaderOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
* 首页农家列表适配器
*/
public class FarmStayHolder extends BaseHolder<FarmStayBean> {


    @Bind(R.id.farm_stay_iv)
    ImageView farmStayIv;
    @Bind(R.id.farm_stay_name_tv)
    TextView farmStayNameTv;
    @Bind(R.id.farm_stay_price_tv)
    TextView farmStayPriceTv;
    @Bind(R.id.farm_stay_desc_tv)
    TextView farmStayDescTv;
    @Bind(R.id.farm_stay_grade_tv)
    TextView farmStayGradeTv;
    @Bind(R.id.qi)
    TextView qi;

    @Override
    public View initHolderView() {
        View view = View.inflate(MainApplication.context, R.layout.farm_stay_item, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void bindData(FarmStayBean bean, int position) {

        // The image URL is stored as the view's tag and a placeholder is shown first, so a reused
        // row does not show the previous bean's picture while the new one loads.
        farmStayIv.setTag(bean.getListImg());
        farmStayIv.setImageResource(R.drawable.empty_photo);

        farmStayNameTv.setText(bean.getAgriName());

        // TextUtils.isEmpty treats null and "" alike: both show the fixed no-price text and hide
        // qi. A price such as "88" is shown as ¥88元 with qi visible again, which matters for
        // recycled rows.
        if(TextUtils.isEmpty(bean.getLowestPrice())) {
            farmStayPriceTv.setText("暂无价格！");
            qi.setVisibility(View.INVISIBLE);
        } else {
            qi.setVisibility(View.VISIBLE);
            farmStayPriceTv.setText("¥" + bean.getLowestPrice() + "元");
        }
        farmStayDescTv.setText(bean.getAgriIntro());
        // A null or empty grade name still gets the same prefix, followed by the fixed fallback
        // text.
        farmStayGradeTv.setText((bean.getGradeName() != null) && !"".equals(bean.getGradeName()) ? ("信用等级:" + bean.getGradeName()) : ("信用等级:无"));


        // The load starts only while the tag still equals this bean's URL. Appending "" hands
        // ImageLoader a string even when the URL is null.
        if((farmStayIv.getTag() != null) && (farmStayIv.getTag().equals(bean.getListImg()))) {
            ImageLoader.getInstance().displayImage(bean.getListImg() + "", farmStayIv, ImageLoaderOptions.normal_options);
        }
    }

}
