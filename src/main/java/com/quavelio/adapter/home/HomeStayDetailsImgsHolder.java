/*
 * Shows one image of a home-stay detail page together with its optional note. initHolderView
 * inflates home_stay_detials_imgs_list_item and binds the two views. bindData loads the image and
 * either sets or hides the caption.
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
import com.quavelio.entity.home.HomeStayDetailsBean;
import com.quavelio.global.ImageLoaderOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

// 民宿详情图片列表的适配器
public class HomeStayDetailsImgsHolder extends BaseHolder<HomeStayDetailsBean.InfoBean.ImgListBean>
{

    @Bind(R.id.home_stay_details_imgs_list_iv)
    ImageView homeStayDetailsImgsListIv;
    @Bind(R.id.home_stay_imgs_list_desc_tv)
    TextView homeStayImgsListDescTv;

    @Override
    public View initHolderView() {
        View view = View.inflate(MainApplication.context, R.layout.home_stay_detials_imgs_list_item, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void bindData(HomeStayDetailsBean.InfoBean.ImgListBean bean, int position) {
        // The bean's image URL is joined onto a fixed host prefix, so it must be a path. Unlike
        // the other rows, there is no placeholder or tag check here: the load is started directly
        // on this view.
        ImageLoader.getInstance().displayImage("http://www.shop.example"+bean.getImgUrl(), homeStayDetailsImgsListIv, ImageLoaderOptions.normal_options);
        String note = bean.getNote();
        // A null or empty note hides the caption with GONE, so it takes no space; a reused row
        // shows it again for a note.
        if(TextUtils.isEmpty(note)) {
            homeStayImgsListDescTv.setVisibility(View.GONE);
        } else {
            homeStayImgsListDescTv.setVisibility(View.VISIBLE);
            homeStayImgsListDescTv.setText(note);
        }
    }
}
