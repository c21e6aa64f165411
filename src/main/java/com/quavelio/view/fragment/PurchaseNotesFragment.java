/*
 * Shows the trip's booking notes and tips in two web views, taken from the current UI's detail
 * bean: booking notes go in wv and tips in wv1.
 */
package com.quavelio.view.fragment;

import android.text.TextUtils;

import com.quavelio.entity.home.LeisureTravelDetailsBean;
import com.quavelio.view.home.LeisureaOrThemeTripDetailsUI;
import com.quavelio.view.manager.MiddleManager;

public class PurchaseNotesFragment extends WebViewBaseFragment {
    @Override
    protected void setData() {

        // currentUI must be a LeisureaOrThemeTripDetailsUI, or the cast throws.
        LeisureaOrThemeTripDetailsUI leisureaOrThemeTripDetailsActivity = (LeisureaOrThemeTripDetailsUI) MiddleManager.getInstance().currentUI;
        LeisureTravelDetailsBean detialsData = leisureaOrThemeTripDetailsActivity.getDetialsData();
        String bookNote = detialsData.getBookNote();//预订需知
        String tips = detialsData.getTips();//温馨提示
        // The placeholder appears, in the first view, only when both texts are blank. Otherwise
        // any blank text is replaced by an empty string; for example, bookNote null with tips "x"
        // loads "" and "x".
        if (bookNote == null
                || "".equals(bookNote)
                || TextUtils.isEmpty(bookNote.trim())) {

            if (tips == null
                    || "".equals(tips)
                    || TextUtils.isEmpty(tips.trim())) {
                bookNote = "暂无数据！";
                tips = "";
            } else {
                bookNote = "";
            }

        } else {
            if (tips == null
                    || "".equals(tips)
                    || TextUtils.isEmpty(tips.trim())) {
                tips = "";
            }
        }

        //图文详情
        wv.loadDataWithBaseURL(null, getNewContent(bookNote), "text/html", "utf-8", null);
        //图文详情
        wv1.loadDataWithBaseURL(null, getNewContent(tips), "text/html", "utf-8", null);
    }

}
