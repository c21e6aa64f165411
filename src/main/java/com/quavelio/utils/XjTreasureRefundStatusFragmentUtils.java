/*
 * Maps a tab position from 0 to 3 to a newly created refund fragment.
 */
package com.quavelio.utils;

import android.support.v4.app.Fragment;

import com.quavelio.view.fragment.mine.refund.TreasureRefundFragment;

public class XjTreasureRefundStatusFragmentUtils {
    /**
     * Every listed position creates the same fragment type with no arguments. Any other position
     * matches no case and returns null.
     */
    public static Fragment create(final int position) {
        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = new TreasureRefundFragment();
                break;

            case 1:
                fragment = new TreasureRefundFragment();
                break;

            case 2:
                fragment = new TreasureRefundFragment();
                break;

            case 3:
                fragment = new TreasureRefundFragment();
                break;
        }

        return fragment;

    }
}
