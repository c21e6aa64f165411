/*
 * Looks up the three views a MineTravelNoteListUI needs inside a root view and stores them in its
 * fields, then clears those fields again on unbind. bind has to run before the screen touches any
 * of these fields, and findRequiredView fails if an id is absent.
 */
package com.quavelio.view.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavelio.R;

public class MineTravelNoteListUI$$ViewBinder<T extends MineTravelNoteListUI> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The list field is filled from the view with id success_layout. The quoted text only names
    // the field in the error raised when that view is missing.
    view = finder.findRequiredView(source, R.id.success_layout, "field 'travel_note_list_rv'");
    target.travel_note_list_rv = finder.castView(view, R.id.success_layout, "field 'travel_note_list_rv'");
    view = finder.findRequiredView(source, R.id.publish_travel_note_tips_tv, "field 'publish_travel_note_tips_tv'");
    target.publish_travel_note_tips_tv = finder.castView(view, R.id.publish_travel_note_tips_tv, "field 'publish_travel_note_tips_tv'");
    view = finder.findRequiredView(source, R.id.btn_reload, "field 'btn_reload'");
    target.btn_reload = finder.castView(view, R.id.btn_reload, "field 'btn_reload'");
  }

  /**
   * Nulls each bound field so the screen no longer holds its views.
   */
  @Override public void unbind(T target) {
    target.travel_note_list_rv = null;
    target.publish_travel_note_tips_tv = null;
    target.btn_reload = null;
  }
}
