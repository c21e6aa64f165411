/*
 * Shows what the trip price includes and excludes in two web views, taking both texts from the
 * detail bean of the current UI. The placeholder message appears, in the first view, only when
 * both texts are blank. If just one text is blank, it is replaced by an empty string before
 * loading.
 */
package com.quavelio.view.fragment;

import android.text.TextUtils;

import com.quavelio.entity.home.LeisureTravelDetailsBean;
import com.quavelio.view.home.LeisureaOrThemeTripDetailsUI;
import com.quavelio.view.manager.MiddleManager;

/**
 * 类名 :  费用
 */

public class CostFragment extends WebViewBaseFragment {
    @Override
    protected void setData() {
        // currentUI must be a LeisureaOrThemeTripDetailsUI, or the cast throws ClassCastException.
        // Its detail bean must also be non-null.
        LeisureaOrThemeTripDetailsUI leisureaOrThemeTripDetailsActivity = (LeisureaOrThemeTripDetailsUI) MiddleManager.getInstance().currentUI;
        LeisureTravelDetailsBean detialsData = leisureaOrThemeTripDetailsActivity.getDetialsData();
        //费用包含和不包含的东西就在这里面
        String priceContent = detialsData.getPriceContent();
        String priceNotContent = detialsData.getPriceNotContent();

        // Blank means null, empty or whitespace only; for example, " \n" trims to empty and counts
        // as blank.
        if (priceContent == null
                || "".equals(priceContent)
                || TextUtils.isEmpty(priceContent.trim())) {

            if (priceNotContent == null
                    || "".equals(priceNotContent)
                    || TextUtils.isEmpty(priceNotContent.trim())) {
                priceContent = "暂无数据！";
                priceNotContent = "";
            } else {
                priceContent = "";
            }

        } else {
            if (priceNotContent == null
                    || "".equals(priceNotContent)
                    || TextUtils.isEmpty(priceNotContent.trim())) {
                priceNotContent = "";
            }
        }

        //图文详情
        wv.loadDataWithBaseURL("", getNewContent(priceContent), "text/html", "utf-8", null);
        //图文详情
        wv1.loadDataWithBaseURL("", getNewContent(priceNotContent), "text/html", "utf-8", null);
    }

}
