/*
 * Looks up PhotoWallUI's grid and top divider in the given source by resource id and stores them
 * in the target's fields, naming the field when a required view is absent; unbind sets both fields
 * back to null.
 */
package com.quavelio.view.home;

import android.view.View;

import com.quavelio.R;

public class PhotoWallUI$$ViewBinder<T extends com.quavelio.view.home.PhotoWallUI> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.photo_wall_grid, "field 'photo_wall_grid'");
    target.photo_wall_grid = finder.castView(view, R.id.photo_wall_grid, "field 'photo_wall_grid'");
    view = finder.findRequiredView(source, R.id.top_divider, "field 'top_divider'");
    target.top_divider = view;
  }

  @Override public void unbind(T target) {
    target.photo_wall_grid = null;
    target.top_divider = null;
  }
}
