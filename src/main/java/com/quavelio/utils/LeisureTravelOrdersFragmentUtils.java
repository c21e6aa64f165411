package com.quavelio.utils;

import android.support.v4.app.Fragment;

import com.quavelio.view.fragment.mine.leisuretravel.CompletedFragment;
import com.quavelio.view.fragment.mine.leisuretravel.NotConsumeFragment;
import com.quavelio.view.fragment.mine.leisuretravel.NotPayFragment;
import com.quavelio.view.fragment.mine.leisuretravel.WaitToCommentFragment;

/**
 * Maps a leisure-travel order tab position to its page: 0 unpaid, 1 paid awaiting use, 2 awaiting
 * review, 3 completed. Each call builds a new fragment, and any other position returns null.
 */
public class LeisureTravelOrdersFragmentUtils {
    public static Fragment create(final int position) {
        Fragment fragment = null;
        switch (position) {
            case 0://待付款
                fragment = new NotPayFragment();
                break;

            case 1://待消费
                fragment = new NotConsumeFragment();
                break;

            case 2://待评价
                fragment = new WaitToCommentFragment();
                break;

            case 3://已完成
                fragment = new CompletedFragment();
                break;
        }

        return fragment;

    }
}
