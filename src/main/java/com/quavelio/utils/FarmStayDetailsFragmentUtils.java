package com.quavelio.utils;

import android.support.v4.app.Fragment;

import com.quavelio.view.fragment.DetailsIntroductionFragment;
import com.quavelio.view.fragment.ServiceProjectsFragment;
import com.quavelio.view.fragment.TakeCareFragment;

/**
 * Maps a farm-stay details tab position to its page: 0 introduction, 1 services, 2 special
 * attention. Each call builds a new fragment, and any other position returns null.
 */
public class FarmStayDetailsFragmentUtils {
    public static Fragment create(final int position) {
        Fragment fragment = null;
        switch (position) {
            case 0://详情介绍
                fragment = new DetailsIntroductionFragment();
                break;

            case 1://服务项目
                fragment = new ServiceProjectsFragment();
                break;

            case 2://特别关注
                fragment = new TakeCareFragment();
                break;
        }

        return fragment;

    }
}
