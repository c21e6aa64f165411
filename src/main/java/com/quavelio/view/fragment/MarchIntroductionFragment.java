/*
 * Loads the trip's itinerary introduction from the current UI's detail bean into one web view. A
 * null, empty or whitespace-only text is replaced by a placeholder message.
 */
package com.quavelio.view.fragment;

import android.text.TextUtils;

import com.quavelio.entity.home.LeisureTravelDetailsBean;
import com.quavelio.view.home.LeisureaOrThemeTripDetailsUI;
import com.quavelio.view.manager.MiddleManager;

/**
 * 类名 :  行程介绍
 */

public class MarchIntroductionFragment extends WebViewBaseFragment {
    @Override
    protected void setData() {
        // Only valid while currentUI is a LeisureaOrThemeTripDetailsUI with a non-null detail
        // bean, since both are used without checks.
        LeisureaOrThemeTripDetailsUI leisureaOrThemeTripDetailsActivity = (LeisureaOrThemeTripDetailsUI) MiddleManager.getInstance().currentUI;
        LeisureTravelDetailsBean detialsData = leisureaOrThemeTripDetailsActivity.getDetialsData();
        String intro = detialsData.getIntro();
        if (intro == null
                || "".equals(intro)
                || TextUtils.isEmpty(intro.trim())) {
            intro = "暂无数据！";
        }
        //图文详情
        wv.loadDataWithBaseURL("", getNewContent(intro), "text/html", "utf-8", null);
    }

}
