/*
 * Base for ListView adapters over a List. getView reuses the holder stored in a recycled row's
 * tag, or else asks the subclass for a new one through getHolder. It then binds the item at that
 * position and returns the holder's view.
 */
package com.quavelio.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView适配器的基类：数据放在一个List里，每一行的界面和数据绑定交给子类返回的BaseHolder。
 */
public abstract class BasicAdapter<T> extends BaseAdapter {

    protected List<T> datas;

    public BasicAdapter(List<T> datas) {
        this.datas = datas;
    }

    @Override
    public int getCount() {
        // A null list shows as an empty list.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public T getItem(int position) {
        // There is no null check here; with a null list getCount is 0, so the list asks for no
        // items.
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseHolder<T> holder;
        // A reused row carries its holder in the tag (BaseHolder sets it).
        if (convertView != null && convertView.getTag() instanceof BaseHolder) {
            holder = (BaseHolder<T>) convertView.getTag();
        } else {
            holder = getHolder();
        }
        holder.bindData(getItem(position), position);
        return holder.getHolderView();
    }

    /**
     * 返回一个新的holder，每个新行调用一次
     */
    protected abstract BaseHolder<T> getHolder();
}
