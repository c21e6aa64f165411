/*
 * Supplies goods refund status pages to a ViewPager. Titles come from the
 * treasure_refund_status_tab_names array and the page count from its length. Each page comes from
 * XjTreasureRefundStatusFragmentUtils.create with its position.
 */
package com.quavelio.adapter.mine.refund;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.quavelio.R;
import com.quavelio.utils.CommonUtil;
import com.quavelio.utils.XjTreasureRefundStatusFragmentUtils;

/**
 * 商品退款状态ViewPager Adapter，页面来自XjTreasureRefundStatusFragmentUtils
 */
public class TreasureRefundStatusPageAdapter extends FragmentStatePagerAdapter {

    private String[] tabs;

    public TreasureRefundStatusPageAdapter(FragmentManager fm) {
        super(fm);
        tabs = CommonUtil.getStringArray(R.array.treasure_refund_status_tab_names);
    }

    @Override
    public Fragment getItem(int position) {
        // The page index is passed through as is; the factory decides which fragment it yields.
        return XjTreasureRefundStatusFragmentUtils.create(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs[position];
    }

    @Override
    public int getCount() {
        // One page per tab name; the fragment factory covers positions 0 to 3.
        return tabs.length;
    }
}
