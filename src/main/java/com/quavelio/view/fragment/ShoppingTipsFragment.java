/*
 * Loads the goods' purchase tips from the current XjTreasureDetailsUI's detail bean into one web
 * view. Blank tips are replaced by a placeholder message.
 */
package com.quavelio.view.fragment;

import android.text.TextUtils;

import com.quavelio.entity.home.GoodsDetailsBean;
import com.quavelio.view.home.XjTreasureDetailsUI;
import com.quavelio.view.manager.MiddleManager;

public class ShoppingTipsFragment extends WebViewBaseFragment {


    @Override
    protected void setData() {
        XjTreasureDetailsUI xjTreasureDetailsActivity = (XjTreasureDetailsUI) MiddleManager.getInstance().currentUI;
        GoodsDetailsBean detialsData = xjTreasureDetailsActivity.getDetialsData();
        String buyTips = detialsData.getBuyTips();//购买提示

        // Null, empty and whitespace-only tips all count as blank, so a lone tab character is
        // replaced too.
        if (buyTips == null
                || "".equals(buyTips)
                || TextUtils.isEmpty(buyTips.trim())) {
            buyTips = "暂无数据！";
        }

        //图文详情
        wv.loadDataWithBaseURL(null, getNewContent(buyTips), "text/html", "utf-8", null);
    }
}
