/*
 * Base class for list-row holders: each holder builds its own row view and is later given one data
 * item and its position to show.
 */
package com.quavelio.adapter;

import android.view.View;

/**
 * 适配器里的holder的基类
 *
 */
public abstract class BaseHolder<T> {

    public View holderView;

    /**
     * Java calls the abstract initHolderView here, before the subclass constructor body runs, so
     * subclass fields set in their constructors are still null inside it.
     */
    public BaseHolder() {
        holderView = initHolderView();
        // Tagging the view with its holder lets the holder be recovered from a reused row view.
        holderView.setTag(this);
    }

    public View getHolderView() {
        return holderView;
    }

    /**
     * 构造时调用，初始化holder的布局
     */
    public abstract View initHolderView();

    /**
     * 绑定数据的时候调用
     *
     * @param t        数据
     * @param position 数据所在索引值
     */
    public abstract void bindData(T t, int position);
}
