/*
 * Shows refund records as pages in a ViewPager with a tab strip. init builds a single
 * RefundPagerAdapter, and onResume reattaches it and can select the tab named in the bundle.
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
import com.quavelio.adapter.mine.refund.RefundPagerAdapter;
import com.quavelio.constant.IdConstant;
import com.quavelio.view.manager.BaseUI;
import com.quavelio.view.widget.PagerSlidingTab;

/**
 * 我的退款
 */
public class MyRefundUI extends BaseUI {

    @Bind(R.id.pst)
    PagerSlidingTab pst;
    @Bind(R.id.vp)
    ViewPager vp;
    private RefundPagerAdapter adapter;

    public MyRefundUI(Context context, Bundle bundle) {
        super(context, bundle);
    }

    @Override
    public void init() {
        initView();
        initData();
    }

    @Override
    public int getID() {
        return IdConstant.VIEW_REFUND;
    }

    private void initView() {
        // Reuses the mine_collection layout, which supplies the pst and vp ids bound here.
        showInMiddle = (LinearLayout) View.inflate(context, R.layout.mine_collection, null);
        ButterKnife.bind(this, showInMiddle);
    }

    private void initData() {
        // The adapter is kept in a field so that onResume can reattach the same instance.
        adapter = new RefundPagerAdapter(((MainActivity) context).getSupportFragmentManager());
        vp.setAdapter(adapter);
        pst.setViewPager(vp);
    }

    public void setListener() {
    }

    @Override
    public void onResume() {
        // With no bundle, resume changes nothing. tab_position is read as a string: "0" selects
        // the first page, "1" the second, and any other value or a missing key sets no page after
        // the adapter is reattached.
        if (bundle != null) {
            String position = bundle.getString("tab_position");
            vp.setAdapter(adapter);
            if ("0".equals(position)) {
                vp.setCurrentItem(0);
            } else if ("1".equals(position)) {
                vp.setCurrentItem(1);
            }
        }
    }
}
