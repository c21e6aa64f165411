/*
 * Abstract FrameLayout that stacks loading, empty, error and subclass-supplied success pages at
 * full size and makes one visible according to currentSate. Construction adds the pages, shows the
 * loading page and calls the subclass's loadData. The subclass reports the outcome through
 * loadDataAndRefreshPage, which turns a string code into a state and redraws. The error page's
 * reload button starts the cycle again.
 */
package com.quavelio.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.quavelio.R;
import com.quavelio.utils.CommonUtil;

public abstract class LoadingPage extends FrameLayout {
    private View loadingView;
    private View erroView;
    private View emptyView;
    public View successView;
    public PageState currentSate = PageState.STATE_LOADING;
    private Context context;

    public LoadingPage(Context context) {
        super(context);
        this.context = context;
        initLoadingPage();
    }

    public LoadingPage(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLoadingPage();
    }

    public LoadingPage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLoadingPage();
    }

    /**
     * Runs inside every constructor, so createSuccessView and loadData execute before the
     * subclass's field initializers and constructor body, and they must not rely on them. Each
     * page gets MATCH_PARENT params so all of them overlap the whole frame.
     */
    public void initLoadingPage() {
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        //初始化加载页面
        if (loadingView == null) {
            loadingView = View.inflate(getContext(), R.layout.common_page_loading, null);
        }
        addView(loadingView, layoutParams);

        if (emptyView == null) {
            emptyView = View.inflate(getContext(), R.layout.common_page_empty, null);
        }
        addView(emptyView, layoutParams);
        //初始化错误页面
        if (erroView == null) {
            erroView = View.inflate(getContext(), R.layout.common_page_error, null);
            // Showing the loading page before calling loadData gives feedback while the subclass
            // fetches again.
            erroView.findViewById(R.id.btn_reload).setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    currentSate = PageState.STATE_LOADING;
                    showPage();
                    loadData();
                }
            });
        }
        addView(erroView, layoutParams);

        //初始化成功页面
        if (successView == null) {
            successView = createSuccessView();
        }
        if (successView == null) {
            throw new IllegalArgumentException("createSuccessView can not return null!!!");
        }
        CommonUtil.removeSelfFromParent(successView);
        addView(successView, layoutParams);

        // showPage dereferences all four page fields, so it runs only after each has been
        // assigned.
        showPage();
        loadData();

    }

    /**
     * 创建成功视图 ，由子类实现
     */
    public abstract View createSuccessView();

    /**
     * 加载数据，由子类实现
     */
    public abstract void loadData();


    /**
     * 程序运行时加载的不同数据状态对应的不同界面
     */
    public enum PageState {
        STATE_LOADING,  //加载状态
        STATE_ERROR,  //错误状态
        STATE_SUCCESS,  //成功状态
        STATE_EMPTY     //无数据状态
    }


    /**
     * 刷新页面
     */
    public void loadDataAndRefreshPage(final String s) {
        // Codes: "" selects success, "1" empty, "2" error and "loading" loading. Any other value,
        // null included, leaves currentSate as it was but still redraws, so "3" keeps the page
        // already shown.
        if("".equals(s)){
            currentSate = PageState.STATE_SUCCESS;
        }else if("1".equals(s)){
            currentSate = PageState.STATE_EMPTY;
        }else if("2".equals(s)){
            currentSate = PageState.STATE_ERROR;
        }else if("loading".equals(s)){
            currentSate = PageState.STATE_LOADING;
        }
        showPage();
    }

    /**
     * 根据数据状态显示不同的界面
     */
    public void showPage() {
        // Hiding all four first means a change such as error to success leaves no earlier page
        // visible underneath.
        loadingView.setVisibility(INVISIBLE);
        erroView.setVisibility(INVISIBLE);
        successView.setVisibility(INVISIBLE);
        emptyView.setVisibility(INVISIBLE);

        //根据不同的加载数据状态，初始化页面
        switch (currentSate) {
            case STATE_ERROR:
                erroView.setVisibility(VISIBLE);
                break;
            case STATE_LOADING:
                loadingView.setVisibility(VISIBLE);
                break;
            case STATE_SUCCESS:
                successView.setVisibility(VISIBLE);
                break;
            case STATE_EMPTY:
                emptyView.setVisibility(VISIBLE);
                break;
        }
    }



}
