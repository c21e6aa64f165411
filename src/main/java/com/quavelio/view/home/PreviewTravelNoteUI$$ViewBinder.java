/*
 * Looks up PreviewTravelNoteUI's list, progress bar, the two swapped layouts and the progress text
 * in the given source by resource id and stores them in the target's fields, naming the field when
 * a required view is absent; unbind sets all five fields back to null.
 */
package com.quavelio.view.home;

import android.view.View;

import com.quavelio.R;

public class PreviewTravelNoteUI$$ViewBinder<T extends com.quavelio.view.home.PreviewTravelNoteUI> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.preview_travel_note_rv, "field 'preview_travel_note_rv'");
    target.preview_travel_note_rv = finder.castView(view, R.id.preview_travel_note_rv, "field 'preview_travel_note_rv'");
    view = finder.findRequiredView(source, R.id.publish_pb, "field 'pb'");
    target.pb = finder.castView(view, R.id.publish_pb, "field 'pb'");
    view = finder.findRequiredView(source, R.id.travel_note_layout, "field 'travel_note_layout'");
    // travel_note_layout and publish_layout are plain View fields, so they are stored without a
    // cast.
    target.travel_note_layout = view;
    view = finder.findRequiredView(source, R.id.publish_layout, "field 'publish_layout'");
    target.publish_layout = view;
    view = finder.findRequiredView(source, R.id.publish_tv, "field 'publish_tv'");
    target.publish_tv = finder.castView(view, R.id.publish_tv, "field 'publish_tv'");
  }

  @Override public void unbind(T target) {
    target.preview_travel_note_rv = null;
    target.pb = null;
    target.travel_note_layout = null;
    target.publish_layout = null;
    target.publish_tv = null;
  }
}
