/*
 * Shows an orders screen made of a ViewPager and a tab strip, whose pages come from an
 * OrdersPagerAdapter built for one order category. init only inflates the layout and binds vp and
 * pst. The adapter is created later, in onResume, from the bundle's "index" or, if there is none,
 * its "label". onResume also records a category name in currentPositon, which getID maps to a view
 * id. So getID reflects the bundle only after onResume has run.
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
import com.quavelio.adapter.mine.OrdersPagerAdapter;
import com.quavelio.constant.IdConstant;
import com.quavelio.view.manager.BaseUI;
import com.quavelio.view.widget.PagerSlidingTab;

public class CommonOrderUI extends BaseUI {

    @Bind(R.id.vp)
    ViewPager vp;
    @Bind(R.id.pst)
    PagerSlidingTab pst;
    private OrdersPagerAdapter adapter;
    /**
     * Category name chosen in onResume. It stays empty when the bundle has no recognized index or
     * label, which makes getID return VIEW_ORDERS.
     */
    String currentPositon = "";

    public CommonOrderUI(Context context, Bundle bundle) {
        super(context, bundle);
    }

    @Override
    public void init() {
        initView();
    }

    private void initView() {
        showInMiddle = (LinearLayout) View.inflate(context,R.layout.mine_myorders_layout,null);
        // Fills vp and pst from the inflated layout. They are null before this, so onResume
        // depends on init having run first.
        ButterKnife.bind(this,showInMiddle);
    }

    private void initData(String index) {
        // The cast requires context to be a MainActivity. The index string is passed to the
        // adapter unchanged.
        adapter = new OrdersPagerAdapter(((MainActivity)context).getSupportFragmentManager(),index);
        vp.setAdapter(adapter);
        pst.setViewPager(vp);
    }
    @Override
    public void setListener() {

    }

    @Override
    public void onResume() {
        if (bundle != null){
            String tag = bundle.getString("tag");
            // On the first resume adapter is still null here, so vp gets no adapter until initData
            // runs further down.
            refreshData();
            // The tag selects page 2 for "lineback" and page 3 for "goodsback". This runs before
            // the index/label branch, which may install a new adapter afterwards.
            if ("lineback".equals(tag)) {
                vp.setCurrentItem(2);
            } else if ("goodsback".equals(tag)) {
                vp.setCurrentItem(3);
            }
            String index = bundle.getString("index");
            String label = bundle.getString("label");
            // index takes precedence over label. Index "4", or any other unlisted value, leaves
            // currentPositon unchanged but still builds the adapter with that index. For example,
            // "4" on a fresh screen keeps getID at VIEW_ORDERS.
            if (index != null){
                if ("0".equals(index)){
                    currentPositon = "leisure_travel";
                }else if ("1".equals(index)){
                    currentPositon = "farm_stay";
                }else if ("2".equals(index)){
                    currentPositon = "entrance_ticket";
                }else if ("3".equals(index)){
                    currentPositon = "themt_trip";
                }else if ("5".equals(index)){
                    currentPositon = "goods";
                }
                initData(index);
            }else {
                // Without an index, the label picks both the adapter index and the start page.
                // "goods" builds "5" and opens page 3, while "line", "agri" and "entrance" build
                // "0", "1" and "2" and open page 2. A null or unknown label builds no adapter.
                if ("goods".equals(label)){
                    currentPositon = "goods";
                    initData("5");
                    vp.setCurrentItem(3);
                }else if ("line".equals(label)){
                    currentPositon = "leisure_travel";
                    initData("0");
                    vp.setCurrentItem(2);
                }else if ("agri".equals(label)){
                    currentPositon = "farm_stay";
                    initData("1");
                    vp.setCurrentItem(2);
                }else if ("entrance".equals(label)){
                    currentPositon = "entrance_ticket";
                    initData("2");
                    vp.setCurrentItem(2);
                }
            }

        }
    }

        @Override
    public int getID() {
        // Returns VIEW_ORDERS when currentPositon matches no category (for example, still empty),
        // otherwise the VIEW_ORDERS_* id of the category. The reassignments leave the value unchanged.
        int ID = IdConstant.VIEW_ORDERS;
        if ("leisure_travel".equals(currentPositon)) {
            ID = IdConstant.VIEW_ORDERS_LEISURE_TRAVEL;
            currentPositon = "leisure_travel";
        } else if ("farm_stay".equals(currentPositon)) {
            ID = IdConstant.VIEW_ORDERS_FARM_STAY;
            currentPositon = "farm_stay";
        } else if ("entrance_ticket".equals(currentPositon)) {
            ID = IdConstant.VIEW_ORDERS_ENTRANCE_TICKET;
            currentPositon = "entrance_ticket";
        } else if ("themt_trip".equals(currentPositon)) {
            ID = IdConstant.VIEW_ORDERS_THEME_TRIP;
            currentPositon = "themt_trip";
        }else if ("goods".equals(currentPositon)){
            ID = IdConstant.VIEW_ORDERS_GOODS;
            currentPositon = "goods";
        }
        return ID;
    }

    /**
     * Reattaches the current adapter without creating a new one. The adapter is null until
     * initData has run.
     */
    public void refreshData() {
        vp.setAdapter(adapter);
    }

    /**
     * Does the same reattach as refreshData, then selects page 1.
     */
    public void showEmptyView() {
        vp.setAdapter(adapter);
        vp.setCurrentItem(1);
    }
}
