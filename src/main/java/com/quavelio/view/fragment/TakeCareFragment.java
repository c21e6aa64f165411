/*
 * Loads the farm stay's special attention text into one web view from the current UI's detail
 * bean. Blank text is replaced by a placeholder message.
 */
package com.quavelio.view.fragment;

import android.text.TextUtils;

import com.quavelio.entity.home.FarmStayDetailsBean;
import com.quavelio.view.home.FarmStayDetailsUI;
import com.quavelio.view.manager.MiddleManager;

public class TakeCareFragment extends WebViewBaseFragment {
    @Override
    protected void setData() {
        FarmStayDetailsUI farmStayDetailsActivity = (FarmStayDetailsUI) MiddleManager.getInstance().currentUI;
        FarmStayDetailsBean detialsData = farmStayDetailsActivity.getDetialsData();
        String specialAttention = detialsData.getSpecialAttention();//特别关注

        // Blank includes null, which short-circuits before trim and is replaced before
        // getNewContent. Whitespace-only text such as "  " also counts as blank.
        if (specialAttention == null
                || "".equals(specialAttention)
                || TextUtils.isEmpty(specialAttention.trim())) {
            specialAttention = "暂无数据！";
        }
        //图文详情
        wv.loadDataWithBaseURL(null, getNewContent(specialAttention), "text/html", "utf-8", null);
    }

}
