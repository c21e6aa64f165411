/*
 * Looks up the ViewPager and tab strip under source by id and assigns them to the target's vp and
 * pst fields, with findRequiredView requiring each view to exist. unbind sets both fields back to
 * null.
 */
package com.quavelio.view.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.quavelio.R;

public class CommonOrderUI$$ViewBinder<T extends com.quavelio.view.mine.CommonOrderUI> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vp, "field 'vp'");
    target.vp = finder.castView(view, R.id.vp, "field 'vp'");
    view = finder.findRequiredView(source, R.id.pst, "field 'pst'");
    target.pst = finder.castView(view, R.id.pst, "field 'pst'");
  }

  @Override public void unbind(T target) {
    target.vp = null;
    target.pst = null;
  }
}
