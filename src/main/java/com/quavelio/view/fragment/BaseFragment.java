/*
 * Wraps each subclass's content in a LoadingPage1, which is built once per fragment instance and
 * returned as the fragment's view. The anonymous page subclass forwards loadData to requestData
 * and createSuccessView to getSuccessView, so subclasses supply only those two methods. On each
 * view creation the page state is set from a network check before showPage is called.
 */
package com.quavelio.view.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quavelio.utils.net.NetUtil;
import com.quavelio.view.widget.LoadingPage1;

public abstract class BaseFragment  extends Fragment{
    protected LoadingPage1 loadingPage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (loadingPage ==null) {
            loadingPage = new LoadingPage1(getActivity()) {
                @Override
                public void loadData() {
                    requestData();
                }
                @Override
                public View createSuccessView() {
                    return getSuccessView();
                }
            };

        }
        // A connection gives the loading state and no connection gives the error state. This
        // overwrites whatever state an earlier pass left on the reused page.
        if (NetUtil.checkNet(getContext())) {
            loadingPage.currentSate= LoadingPage1.PageState.STATE_LOADING;
        } else {
            loadingPage.currentSate= LoadingPage1.PageState.STATE_ERROR;
        }

        loadingPage.showPage();

        return loadingPage;
    }
    public void showEmptyView(){

    }
    /**
     * 返回展示的界面
     * @return
     */
    protected abstract View getSuccessView();
    /**
     * 请求数据
     */
    protected abstract void requestData();

}
