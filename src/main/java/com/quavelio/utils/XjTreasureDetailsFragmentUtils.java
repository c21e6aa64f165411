package com.quavelio.utils;

import android.support.v4.app.Fragment;

import com.quavelio.view.fragment.ShoppingTipsFragment;

/**
 * Maps a goods details tab position to its page: 0 shopping tips. Each call builds a new
 * fragment, and any other position returns null.
 */
public class XjTreasureDetailsFragmentUtils {
    public static Fragment create(final int position) {
        Fragment fragment = null;
        switch (position) {
            case 0://购物须知
                fragment = new ShoppingTipsFragment();
                break;
        }

        return fragment;

    }
}
