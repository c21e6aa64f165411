/*
 * Maps a tab position to a newly created order-list fragment for one order state, in the order
 * unpaid, awaiting delivery, awaiting receipt, awaiting review and completed.
 */
package com.quavelio.utils;

import android.support.v4.app.Fragment;

import com.quavelio.view.fragment.mine.xjtreasure.TreasureCompleteFragment;
import com.quavelio.view.fragment.mine.xjtreasure.TreasureNotPayFragment;
import com.quavelio.view.fragment.mine.xjtreasure.TreasureWaitToCommentFragment;
import com.quavelio.view.fragment.mine.xjtreasure.TreasureWaitToDeliverFragment;
import com.quavelio.view.fragment.mine.xjtreasure.TreasureWaitToReceiveFragment;

public class XjTreasureOrdersFragmentUtils {
    /**
     * Each call returns a new instance, so callers that want to reuse fragments must keep them
     * themselves. A position outside 0 to 4 matches no case, and the method returns null.
     */
    public static Fragment create(final int position) {
        Fragment fragment = null;
        switch (position) {
            case 0://待付款
                fragment = new TreasureNotPayFragment();
                break;

            case 1://待发货
                fragment = new TreasureWaitToDeliverFragment();
                break;

            case 2://待收货
                fragment = new TreasureWaitToReceiveFragment();
                break;

            case 3://待评价
                fragment = new TreasureWaitToCommentFragment();
                break;

            case 4://已完成
                fragment = new TreasureCompleteFragment();
                break;
        }

        return fragment;

    }
}
