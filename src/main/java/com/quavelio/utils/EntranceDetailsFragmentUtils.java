package com.quavelio.utils;

import android.support.v4.app.Fragment;

import com.quavelio.view.fragment.entrance.EntranceNoticeFragment;
import com.quavelio.view.fragment.entrance.EntranceTicketTypeFragment;
import com.quavelio.view.fragment.entrance.ScenicIntroductionFragment;

/**
 * Maps a scenic-ticket details tab position to its page: 0 ticket types, 1 scenic introduction,
 * 2 booking notice. Each call builds a new fragment, and any other position returns null.
 */
public class EntranceDetailsFragmentUtils {
    public static Fragment create(final int position) {
        Fragment fragment = null;
        switch (position) {
            case 0://门票类型
                fragment = new EntranceTicketTypeFragment();
                break;

            case 1://景区介绍
                fragment = new ScenicIntroductionFragment();
                break;

            case 2://购票须知
                fragment = new EntranceNoticeFragment();
                break;
        }

        return fragment;

    }
}
