/*
 * Binds the ViewPager and its PagerSlidingTab strip of TreasureRefundStatusUI from the source by
 * id, and clears both on unbind. bind fails if either id is missing.
 */
package com.quavelio.view.mine;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.quavelio.R;
import com.quavelio.view.widget.PagerSlidingTab;

public class TreasureRefundStatusUI$$ViewBinder<T extends TreasureRefundStatusUI> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.vp, "field 'vp'");
        target.vp = finder.castView(view, R.id.vp, "field 'vp'");
        view = finder.findRequiredView(source, R.id.pst, "field 'pst'");
        target.pst = finder.castView(view, R.id.pst, "field 'pst'");
    }

    @Override
    public void unbind(T target) {
        target.vp = null;
        target.pst = null;
    }
}
