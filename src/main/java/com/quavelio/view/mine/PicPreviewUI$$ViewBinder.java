/*
 * Binds the pager field of the picture preview screen to the required view with id hvp, failing if
 * it is missing or of another type, and clears it on unbind.
 */
package com.quavelio.view.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.quavelio.R;
import com.quavelio.view.widget.HackyViewPager;

public class PicPreviewUI$$ViewBinder<T extends PicPreviewUI> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.hvp, "field 'hvp'");
    target.hvp = finder.castView(view, R.id.hvp, "field 'hvp'");
  }

  @Override public void unbind(T target) {
    target.hvp = null;
  }
}
