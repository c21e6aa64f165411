/*
 * Fills and clears the two view fields of AddTravelPersonUI. bind looks up the add-person
 * RelativeLayout and the person RecyclerView by resource id and casts each into its field, failing
 * with the quoted field description if an id is missing from source. unbind nulls both fields in
 * the order they were set.
 */
package com.quavelio.view.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.quavelio.R;

public class AddTravelPersonUI$$ViewBinder<T extends AddTravelPersonUI> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.add_travel_person_layout, "field 'addTravelPersonLayout'");
        target.addTravelPersonLayout = finder.castView(view, R.id.add_travel_person_layout, "field 'addTravelPersonLayout'");
        view = finder.findRequiredView(source, R.id.travel_person_rv, "field 'travel_person_rv'");
        target.travel_person_rv = finder.castView(view, R.id.travel_person_rv, "field 'travel_person_rv'");
    }

    @Override public void unbind(T target) {
        target.addTravelPersonLayout = null;
        target.travel_person_rv = null;
    }
}
