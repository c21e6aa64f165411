/*
 * Pages a ViewPager of order lists for one order type, which is chosen once in the constructor
 * from the codes "0" to "5". The type picks both the tab titles, read from a string array, and the
 * factory that builds each page's fragment. The number of titles sets how many pages exist.
 */
package com.quavelio.adapter.mine;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.quavelio.R;
import com.quavelio.utils.CommonUtil;
import com.quavelio.utils.EntranceTicketOrdersFragmentUtils;
import com.quavelio.utils.FarmStayOrdersFragmentUtils;
import com.quavelio.utils.LeisureTravelOrdersFragmentUtils;
import com.quavelio.utils.ThemeTripOrdersFragmentUtils;
import com.quavelio.utils.XjTreasureOrdersFragmentUtils;

public class OrdersPagerAdapter extends FragmentStatePagerAdapter {

    private String[] tabs;
    /**
     * Order type code; any value other than "0" to "4" makes getItem use the XjTreasure factory.
     */
    private String index = "0";

    public OrdersPagerAdapter(FragmentManager fm, String orderType) {
        super(fm);
        index = orderType;
        // tabs is only set for "0" to "5"; any other type leaves it null, and getCount and
        // getPageTitle then throw NullPointerException.
        if ("0".equals(orderType)) {
            tabs = CommonUtil.getStringArray(R.array.leisure_travel_order_tab_names);
        } else if ("1".equals(orderType)) {
            tabs = CommonUtil.getStringArray(R.array.farm_stay_order_tab_names);
        } else if ("2".equals(orderType)) {
            tabs = CommonUtil.getStringArray(R.array.entrance_ticket_order_tab_names);
        } else if ("3".equals(orderType)) {
            tabs = CommonUtil.getStringArray(R.array.theme_travel_order_tab_names);
        } else if ("4".equals(orderType)) {
            tabs = CommonUtil.getStringArray(R.array.plane_ticket_order_tab_names);
        } else if ("5".equals(orderType)) {
            tabs = CommonUtil.getStringArray(R.array.xj_treasure_order_tab_names);
        }
    }

    @Override
    public Fragment getItem(int position) {
        Fragment f = null;
        if ("0".equals(index)) {
            // The page position is passed straight to the type's factory, which decides what that
            // tab shows; type "4" uses the same factory as "0".
            f = LeisureTravelOrdersFragmentUtils.create(position);
        } else if ("1".equals(index)) {
            f = FarmStayOrdersFragmentUtils.create(position);
        } else if ("2".equals(index)) {
            f = EntranceTicketOrdersFragmentUtils.create(position);
        } else if ("3".equals(index)) {
            f = ThemeTripOrdersFragmentUtils.create(position);
        } else if ("4".equals(index)) {
            f = LeisureTravelOrdersFragmentUtils.create(position);
        } else {
            f = XjTreasureOrdersFragmentUtils.create(position);
        }
        return f;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Positions run from 0 to getCount() - 1, so they always index within tabs.
        return tabs[position];
    }

    @Override
    public int getCount() {
        return tabs.length;
    }
}
