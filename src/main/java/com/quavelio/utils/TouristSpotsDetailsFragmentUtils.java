package com.quavelio.utils;

import android.support.v4.app.Fragment;

import com.quavelio.view.fragment.CostFragment;
import com.quavelio.view.fragment.MarchIntroductionFragment;
import com.quavelio.view.fragment.ProductIntroductionFragment;
import com.quavelio.view.fragment.PurchaseNotesFragment;

/**
 * Maps a line (leisure or theme trip) details tab position to its page: 0 product introduction,
 * 1 itinerary, 2 costs, 3 booking notes. Each call builds a new fragment, and any other position
 * returns null.
 */
public class TouristSpotsDetailsFragmentUtils {
    public static Fragment create(final int position) {
        Fragment fragment = null;
        switch (position) {
            case 0://产品介绍
                fragment = new ProductIntroductionFragment();
                break;

            case 1://行程介绍
                fragment = new MarchIntroductionFragment();
                break;

            case 2://费用说明
                fragment = new CostFragment();
                break;

            case 3://预订须知
                fragment = new PurchaseNotesFragment();
                break;
        }

        return fragment;

    }
}
