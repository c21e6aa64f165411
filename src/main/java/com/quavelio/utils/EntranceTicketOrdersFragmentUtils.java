package com.quavelio.utils;

import android.support.v4.app.Fragment;

import com.quavelio.view.fragment.mine.entrance.EntranceCompletedFragment;
import com.quavelio.view.fragment.mine.entrance.EntranceNotConsumeFragment;
import com.quavelio.view.fragment.mine.entrance.EntranceNotPayFragment;
import com.quavelio.view.fragment.mine.entrance.EntranceWaitToCommentFragment;

/**
 * Maps a ticket order tab position to its page: 0 unpaid, 1 paid awaiting use, 2 awaiting
 * review, 3 completed. Each call builds a new fragment, and any other position returns null.
 */
public class EntranceTicketOrdersFragmentUtils {
    public static Fragment create(final int position) {
        Fragment fragment = null;
        switch (position) {
            case 0://待付款
                fragment = new EntranceNotPayFragment();
                break;

            case 1://待消费
                fragment = new EntranceNotConsumeFragment();
                break;

            case 2://待评价
                fragment = new EntranceWaitToCommentFragment();
                break;

            case 3://已完成
                fragment = new EntranceCompletedFragment();
                break;
        }

        return fragment;

    }
}
