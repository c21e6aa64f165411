package com.quavelio.utils;

import android.support.v4.app.Fragment;

import com.quavelio.view.fragment.mine.farmstay.FarmStayCompletedFragment;
import com.quavelio.view.fragment.mine.farmstay.FarmStayNotConsumeFragment;
import com.quavelio.view.fragment.mine.farmstay.FarmStayNotPayFragment;
import com.quavelio.view.fragment.mine.farmstay.FarmStayWaitToCommentFragment;

/**
 * Maps a farm-stay order tab position to its page: 0 unpaid, 1 paid awaiting use, 2 awaiting
 * review, 3 completed. Each call builds a new fragment, and any other position returns null.
 */
public class FarmStayOrdersFragmentUtils {
    public static Fragment create(final int position) {
        Fragment fragment = null;
        switch (position) {
            case 0://待付款
                fragment = new FarmStayNotPayFragment();
                break;

            case 1://待消费
                fragment = new FarmStayNotConsumeFragment();
                break;

            case 2://待评价
                fragment = new FarmStayWaitToCommentFragment();
                break;

            case 3://已完成
                fragment = new FarmStayCompletedFragment();
                break;
        }

        return fragment;

    }
}
