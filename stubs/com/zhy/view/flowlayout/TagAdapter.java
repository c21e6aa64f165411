// Stand-in for the com.zhy flowlayout library (not served): gives TagFlowLayout one view per data
// item.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class TagAdapter<T> {

    private final List<T> datas;
    private OnDataChangedListener listener;

    public TagAdapter(List<T> datas) {
        this.datas = datas == null ? new ArrayList<T>() : datas;
    }

    public int getCount() {
        return datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /**
     * Rebuilds the tags of the layout showing this adapter.
     */
    public void notifyDataChanged() {
        if (listener != null) {
            listener.onChanged();
        }
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        this.listener = listener;
    }

    interface OnDataChangedListener {
        void onChanged();
    }
}
