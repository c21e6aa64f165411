/*
 * Loads the trip's featured product introduction into one web view. The text is read from the
 * detail bean of the UI that MiddleManager reports as current, and a blank value becomes a
 * placeholder message.
 */
package com.quavelio.view.fragment;

import android.text.TextUtils;

import com.quavelio.entity.home.LeisureTravelDetailsBean;
import com.quavelio.view.home.LeisureaOrThemeTripDetailsUI;
import com.quavelio.view.manager.MiddleManager;

/**
 * 类名 :  产品介绍
 */

public class ProductIntroductionFragment extends WebViewBaseFragment {
    @Override
    protected void setData() {
        LeisureaOrThemeTripDetailsUI leisureaOrThemeTripDetailsActivity = (LeisureaOrThemeTripDetailsUI) MiddleManager.getInstance().currentUI;
        LeisureTravelDetailsBean detialsData = leisureaOrThemeTripDetailsActivity.getDetialsData();
        String featuredIntro = detialsData.getFeaturedIntro();

        // Blank covers null, empty and whitespace only. For example, a value of three spaces trims
        // to an empty string and is replaced.
        if (featuredIntro == null
                || "".equals(featuredIntro)
                || TextUtils.isEmpty(featuredIntro.trim())) {
            featuredIntro = "暂无数据！";
        }

        //图文详情
        wv.loadDataWithBaseURL(null, getNewContent(featuredIntro), "text/html", "utf-8", null);
    }

}
