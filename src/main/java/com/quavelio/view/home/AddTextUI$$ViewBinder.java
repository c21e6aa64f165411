/*
 * Binds and releases the single EditText of AddTextUI. bind finds the view with id
 * travel_note_text_content_et in source and casts it into the field, failing with the quoted
 * description if it is missing; unbind sets the field back to null.
 */
package com.quavelio.view.home;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.quavelio.R;

public class AddTextUI$$ViewBinder<T extends AddTextUI> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.travel_note_text_content_et, "field 'travel_note_text_content_et'");
        target.travel_note_text_content_et = finder.castView(view, R.id.travel_note_text_content_et, "field 'travel_note_text_content_et'");
    }

    @Override public void unbind(T target) {
        target.travel_note_text_content_et = null;
    }
}
