/*
 * Binds the three view fields of a MineTravelNoteDetailsUI from the source view by id and clears
 * them on unbind; delete_tv is looked up under the id travel_note_details_delete_tv.
 */
package com.quavelio.view.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.quavelio.R;

public class MineTravelNoteDetailsUI$$ViewBinder<T extends MineTravelNoteDetailsUI> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
    view = finder.findRequiredView(source, R.id.travel_note_details_delete_tv, "field 'delete_tv'");
    target.delete_tv = finder.castView(view, R.id.travel_note_details_delete_tv, "field 'delete_tv'");
    view = finder.findRequiredView(source, R.id.btn_reload, "field 'btn_reload'");
    target.btn_reload = finder.castView(view, R.id.btn_reload, "field 'btn_reload'");
  }

  /**
   * Nulling the fields releases the views; they stay unusable until bind runs again.
   */
  @Override public void unbind(T target) {
    target.rv = null;
    target.delete_tv = null;
    target.btn_reload = null;
  }
}
