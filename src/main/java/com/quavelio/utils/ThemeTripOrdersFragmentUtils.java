package com.quavelio.utils;

import android.support.v4.app.Fragment;

import com.quavelio.view.fragment.mine.themetrip.ThemeTripCompletedFragment;
import com.quavelio.view.fragment.mine.themetrip.ThemeTripNotConsumeFragment;
import com.quavelio.view.fragment.mine.themetrip.ThemeTripNotPayFragment;
import com.quavelio.view.fragment.mine.themetrip.ThemeTripWaitToCommentFragment;

/**
 * Maps a theme-trip order tab position to its page: 0 unpaid, 1 paid awaiting use, 2 awaiting
 * review, 3 completed. Each call builds a new fragment, and any other position returns null.
 */
public class ThemeTripOrdersFragmentUtils {
    public static Fragment create(final int position) {
        Fragment fragment = null;
        switch (position) {
            case 0://待付款
                fragment = new ThemeTripNotPayFragment();
                break;

            case 1://待消费
                fragment = new ThemeTripNotConsumeFragment();
                break;

            case 2://待评价
                fragment = new ThemeTripWaitToCommentFragment();
                break;

            case 3://已完成
                fragment = new ThemeTripCompletedFragment();
                break;
        }

        return fragment;

    }
}
