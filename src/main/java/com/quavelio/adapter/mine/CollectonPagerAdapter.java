/*
 * Supplies the two pages of the collection screen to a ViewPager, with titles from the
 * collection_tab_names string array.
 */
package com.quavelio.adapter.mine;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.quavelio.R;
import com.quavelio.utils.CommonUtil;
import com.quavelio.view.fragment.mine.collection.LineListFragment;
import com.quavelio.view.fragment.mine.collection.TreasureListFragment;

/**
 * 我的收藏ViewPager Adapter：0 线路收藏，1 商品收藏
 */
public class CollectonPagerAdapter extends FragmentStatePagerAdapter {

    private String[] tabs;

    public CollectonPagerAdapter(FragmentManager fm) {
        super(fm);
        tabs = CommonUtil.getStringArray(R.array.collection_tab_names);
    }

    /**
     * Position 0 gives the line list; every other position gives the goods list.
     */
    @Override
    public Fragment getItem(int position) {
        // Each call builds a new page.
        return position == 0 ? new LineListFragment() : new TreasureListFragment();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs[position];
    }

    @Override
    public int getCount() {
        // The page count follows the array length, so the array decides how many pages there are.
        return tabs.length;
    }
}
