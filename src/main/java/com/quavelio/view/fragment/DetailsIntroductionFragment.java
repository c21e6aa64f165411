/*
 * Loads the farm stay's introduction from the current UI's detail bean into a single web view. A
 * null, empty or whitespace-only text is replaced by a placeholder message.
 */
package com.quavelio.view.fragment;

import android.text.TextUtils;

import com.quavelio.entity.home.FarmStayDetailsBean;
import com.quavelio.view.home.FarmStayDetailsUI;
import com.quavelio.view.manager.MiddleManager;

/**
 * 类名 :  详情介绍
 */

public class DetailsIntroductionFragment extends WebViewBaseFragment {
    @Override
    protected void setData() {
        // The cast requires currentUI to be a FarmStayDetailsUI; otherwise a ClassCastException is
        // thrown.
        FarmStayDetailsUI farmStayDetailsActivity = (FarmStayDetailsUI) MiddleManager.getInstance().currentUI;
        FarmStayDetailsBean detialsData = farmStayDetailsActivity.getDetialsData();
        String agriIntro = detialsData.getAgriIntro();
        if (agriIntro == null
                || "".equals(agriIntro)
                || TextUtils.isEmpty(agriIntro.trim())) {
            agriIntro = "暂无数据！";
        }
        //图文详情
        wv.loadDataWithBaseURL(null, getNewContent(agriIntro), "text/html", "utf-8", null);
    }

}
