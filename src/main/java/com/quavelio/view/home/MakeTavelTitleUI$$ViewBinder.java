/*
 * Wires the title screen's two view fields for ButterKnife: bind finds each view by its resource
 * id in the inflated layout, casts it and stores it on the target, and unbind clears both fields
 * so the target no longer holds the views.
 */
package com.quavelio.view.home;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavelio.R;

public class MakeTavelTitleUI$$ViewBinder<T extends MakeTavelTitleUI> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.travel_note_title_et, "field 'travel_note_title_et'");
    target.travel_note_title_et = finder.castView(view, R.id.travel_note_title_et, "field 'travel_note_title_et'");
    view = finder.findRequiredView(source, R.id.max_length_tv, "field 'max_length_tv'");
    target.max_length_tv = finder.castView(view, R.id.max_length_tv, "field 'max_length_tv'");
  }

  @Override public void unbind(T target) {
    target.travel_note_title_et = null;
    target.max_length_tv = null;
  }
}
