/*
 * Binder used by ButterKnife.bind for AnotherHomeStayHolder. It copies four EditTexts, looked up
 * by id in the row view, into the holder's package-private fields, and unbind clears them again.
 * Note that the fields min_house_age and max_house_age are bound to the ids ending in _et.
 */
package com.quavelio.adapter.home;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.quavelio.R;

public class AnotherHomeStayHolder$$ViewBinder<T extends AnotherHomeStayHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description when the id is absent, so the
        // row layout must contain all four ids.
        view = finder.findRequiredView(source, R.id.min_area_size_et, "field 'min_area_size_et'");
        target.min_area_size_et = finder.castView(view, R.id.min_area_size_et, "field 'min_area_size_et'");
        view = finder.findRequiredView(source, R.id.max_area_size_et, "field 'max_area_size_et'");
        target.max_area_size_et = finder.castView(view, R.id.max_area_size_et, "field 'max_area_size_et'");
        view = finder.findRequiredView(source, R.id.min_house_age_et, "field 'min_house_age'");
        target.min_house_age = finder.castView(view, R.id.min_house_age_et, "field 'min_house_age'");
        view = finder.findRequiredView(source, R.id.max_house_age_et, "field 'max_house_age'");
        target.max_house_age = finder.castView(view, R.id.max_house_age_et, "field 'max_house_age'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields drops the holder's references to the views.
        target.min_area_size_et = null;
        target.max_area_size_et = null;
        target.min_house_age = null;
        target.max_house_age = null;
    }
}
