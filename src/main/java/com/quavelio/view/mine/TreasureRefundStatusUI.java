/*
 * Shows refund statuses as pages of a ViewPager with a sliding tab strip. init inflates the layout
 * and binds vp and pst. It then builds the page adapter from the MainActivity fragment manager, so
 * the context must be a MainActivity.
 */
package com.quavelio.view.mine;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quavelio.MainActivity;
import com.quavelio.R;
import com.quavelio.adapter.mine.refund.TreasureRefundStatusPageAdapter;
import com.quavelio.constant.IdConstant;
import com.quavelio.view.manager.BaseUI;
import com.quavelio.view.widget.PagerSlidingTab;

public class TreasureRefundStatusUI extends BaseUI {


    private TreasureRefundStatusPageAdapter adapter;

    public TreasureRefundStatusUI(Context context, Bundle bundle) {
        super(context, bundle);
    }

    @Override
    public void init() {
        initView();
        initData();
    }

    private void initView() {
        showInMiddle = (LinearLayout) View.inflate(context,
                R.layout.mine_myorders_layout, null);
        ButterKnife.bind(this, showInMiddle);
    }

    private void initData() {
        adapter = new TreasureRefundStatusPageAdapter(((MainActivity) context).getSupportFragmentManager());
        vp.setAdapter(adapter);
        // The tab strip reads its tabs from the pager, so it is attached only after the adapter is
        // set.
        pst.setViewPager(vp);
    }

    @Override
    public void setListener() {

    }
    @Override
    public void onResume() {
    }

    @Override
    public int getID() {
        return IdConstant.VIEW_ORDERS;
    }

    @Bind(R.id.vp)
    ViewPager vp;
    @Bind(R.id.pst)
    PagerSlidingTab pst;

    /**
     * Reassigns the existing adapter so the pager populates its pages again, then moves to index
     * 1, the second page.
     */
    public void showEmptyView() {
        //重新为viewPager赋值
        vp.setAdapter(adapter);
        //切换到第二页
        vp.setCurrentItem(1);
    }
}
