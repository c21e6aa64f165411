/*
 * Supplies the refund screen's pages to a ViewPager, with titles from the refund_tab_names string
 * array and the page count from its length.
 */
package com.quavelio.adapter.mine.refund;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.quavelio.R;
import com.quavelio.utils.CommonUtil;
import com.quavelio.view.fragment.mine.refund.EntranceTicketRefundFragment;
import com.quavelio.view.fragment.mine.refund.FarmStayRefundFragment;
import com.quavelio.view.fragment.mine.refund.LineRefundFragment;
import com.quavelio.view.fragment.mine.refund.TreasureRefundFragment;

/**
 * 我的退款ViewPager Adapter：0 商品，1 农家乐，2 线路，3 门票
 * (商品和农家乐申请退款后回到 "tab_position" 0 / 1)
 */
public class RefundPagerAdapter extends FragmentStatePagerAdapter {

    private String[] tabs;

    public RefundPagerAdapter(FragmentManager fm) {
        super(fm);
        // The tab names set getCount, so they decide how many positions getItem is asked for.
        tabs = CommonUtil.getStringArray(R.array.refund_tab_names);
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        // Only positions 0 to 3 are mapped, each to a new fragment on every call.
        switch (position) {
            case 0://商品
                fragment = new TreasureRefundFragment();
                break;

            case 1://农家乐
                fragment = new FarmStayRefundFragment();
                break;

            case 2://线路
                fragment = new LineRefundFragment();
                break;

            case 3://门票
                fragment = new EntranceTicketRefundFragment();
                break;
        }
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs[position];
    }

    @Override
    public int getCount() {
        return tabs.length;
    }
}
