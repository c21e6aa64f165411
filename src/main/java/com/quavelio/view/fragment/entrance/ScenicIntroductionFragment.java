/*
 * Shows the scenic introduction of the entrance details screen that is currently open in a web
 * view, with the same blank-text fallback as the notice tab.
 */
package com.quavelio.view.fragment.entrance;

import android.text.TextUtils;

import com.quavelio.entity.home.EntranceDetailsBean;
import com.quavelio.view.fragment.WebViewBaseFragment;
import com.quavelio.view.home.EntranceDetailsUI;
import com.quavelio.view.manager.MiddleManager;

public class ScenicIntroductionFragment extends WebViewBaseFragment {

    @Override
    protected void setData() {
        EntranceDetailsUI ui = (EntranceDetailsUI) MiddleManager.getInstance().currentUI;
        EntranceDetailsBean detialsData = ui.getDetialsData();
        String scenicIntro = detialsData.getScenicIntro();
        // Null, empty and whitespace-only introductions all fall back to the fixed placeholder
        // message before the page loads.
        if(scenicIntro ==null|| "".equals(scenicIntro) || TextUtils.isEmpty(scenicIntro.trim())){
            scenicIntro = "暂无数据！";
        }
        wv.loadDataWithBaseURL(null, getNewContent(scenicIntro), "text/html", "utf-8", null);
    }
}
