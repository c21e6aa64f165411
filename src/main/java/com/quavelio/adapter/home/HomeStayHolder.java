/*
 * Holds the title text view and tag flow layout of one filter row, bound by id through ButterKnife
 * when the holder is built.
 */
package com.quavelio.adapter.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quavelio.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class HomeStayHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.filter_title_tv)
    TextView filterTitleTv;
    @Bind(R.id.filter_flowlayout)
    public TagFlowLayout filterFlowlayout;

    public HomeStayHolder(View view) {
        super(view);
        // Binding in the constructor fills both fields before the adapter reads them in
        // onBindViewHolder.
        ButterKnife.bind(this, view);
    }

}
