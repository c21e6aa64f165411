/*
 * Assigns the tab strip and ViewPager found by id in the root view to a MyCollectionUI's pst and
 * vp fields, and sets both back to null on unbind. A missing view makes findRequiredView fail.
 */
package com.quavelio.view.mine;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.quavelio.R;
import com.quavelio.view.widget.PagerSlidingTab;

public class MyCollectionUI$$ViewBinder<T extends MyCollectionUI> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pst, "field 'pst'");
    target.pst = finder.castView(view, R.id.pst, "field 'pst'");
    view = finder.findRequiredView(source, R.id.vp, "field 'vp'");
    target.vp = finder.castView(view, R.id.vp, "field 'vp'");
  }

  @Override public void unbind(T target) {
    target.pst = null;
    target.vp = null;
  }
}
