/*
 * Shows the buy note of the entrance details screen that is currently open in a web view, and uses
 * a fixed placeholder message when the note is missing or blank.
 */
package com.quavelio.view.fragment.entrance;

import android.text.TextUtils;

import com.quavelio.entity.home.EntranceDetailsBean;
import com.quavelio.view.fragment.WebViewBaseFragment;
import com.quavelio.view.home.EntranceDetailsUI;
import com.quavelio.view.manager.MiddleManager;

public class EntranceNoticeFragment extends WebViewBaseFragment {
    @Override
    protected void setData() {
        EntranceDetailsUI ui = (EntranceDetailsUI) MiddleManager.getInstance().currentUI;
        EntranceDetailsBean  detialsData = ui.getDetialsData();
        String  buyNote = detialsData.getBuyNote();
        // The trimmed check also catches notes made only of whitespace, so those get the
        // placeholder too.
        if(buyNote ==null|| "".equals(buyNote) || TextUtils.isEmpty(buyNote.trim())){
            buyNote = "暂无数据！";
        }
        wv.loadDataWithBaseURL(null,getNewContent(buyNote), "text/html", "utf-8", null);
    }
}
