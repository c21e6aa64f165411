/*
 * Pages the detail tabs for one of four content kinds chosen by type. The constructor loads that
 * kind's tab-name array, whose length sets the page count and whose entries become the page
 * titles, while getItem asks the matching fragment utility for the fragment at each position.
 */
package com.quavelio.adapter.home;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.quavelio.R;
import com.quavelio.utils.CommonUtil;
import com.quavelio.utils.EntranceDetailsFragmentUtils;
import com.quavelio.utils.FarmStayDetailsFragmentUtils;
import com.quavelio.utils.TouristSpotsDetailsFragmentUtils;
import com.quavelio.utils.XjTreasureDetailsFragmentUtils;

/**
 * 风景名胜ViewPager Adapter
 */

public class TouristSpotsDetailsPagerAdapter extends FragmentStatePagerAdapter {

    private String[] tabs;

    /**
     * Must be 1 to 4, since only those cases assign tabs, which getCount and getPageTitle both
     * read.
     */
    private int type;

    public TouristSpotsDetailsPagerAdapter(FragmentManager fm, int type) {
        super(fm);
        this.type = type;
        switch (type) {
            case 1:
                tabs = CommonUtil.getStringArray(R.array.farm_stay_details_tab_names);
                break;

            case 2:
                tabs = CommonUtil.getStringArray(R.array.tourist_spots_details_tab_names);
                break;

            case 3:
                tabs = CommonUtil.getStringArray(R.array.xj_treasure_details_tab_names);
                break;
            case 4:
                tabs = CommonUtil.getStringArray(R.array.entrance_details_tab_names);
                break;
        }

    }

    @Override
    public Fragment getItem(int position) {
        // Types 1, 2 and 3 map to their own utilities; any other value, including 4, falls through
        // to EntranceDetailsFragmentUtils.
        return type == 1 ? FarmStayDetailsFragmentUtils
                .create(position) : type == 2 ? TouristSpotsDetailsFragmentUtils
                .create(position) : type == 3 ? XjTreasureDetailsFragmentUtils.create
                (position) : EntranceDetailsFragmentUtils.create(position);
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
