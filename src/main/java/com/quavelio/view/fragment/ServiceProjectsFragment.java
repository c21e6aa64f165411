/*
 * Loads the farm stay's service item text into one web view from the current UI's detail bean. A
 * blank text is replaced by a placeholder message.
 */
package com.quavelio.view.fragment;

import android.text.TextUtils;

import com.quavelio.entity.home.FarmStayDetailsBean;
import com.quavelio.view.home.FarmStayDetailsUI;
import com.quavelio.view.manager.MiddleManager;

public class ServiceProjectsFragment extends WebViewBaseFragment {
    @Override
    protected void setData() {
        // The cast assumes currentUI is a FarmStayDetailsUI; any other current UI throws
        // ClassCastException.
        FarmStayDetailsUI farmStayDetailsActivity = (FarmStayDetailsUI) MiddleManager.getInstance().currentUI;
        FarmStayDetailsBean detialsData = farmStayDetailsActivity.getDetialsData();
        String serviceItems = detialsData.getServiceItems();//服务项目

        if (serviceItems == null
                || "".equals(serviceItems)
                || TextUtils.isEmpty(serviceItems.trim())) {
            serviceItems = "暂无数据！";
        }

        //图文详情
        wv.loadDataWithBaseURL(null, getNewContent(serviceItems), "text/html", "utf-8", null);
    }

}
