/*
 * Binder used by ButterKnife.bind(this, view) in EntranceHolder. It finds six views by id in the
 * inflated row: one ImageView and five TextViews for name, price, feature, theme and grade. It
 * casts each view to its field's type and stores it in the holder's package-private field, and
 * unbind sets all six back to null.
 */
package com.quavelio.adapter.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavelio.R;

public class EntranceHolder$$ViewBinder<T extends EntranceHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field name if the id is missing from
        // entrance_ticket_layout_item. castView fails if the view found is not of the field's
        // type.
        view = finder.findRequiredView(source, R.id.entrance_iv, "field 'entranceIv'");
        target.entranceIv = finder.castView(view, R.id.entrance_iv, "field 'entranceIv'");
        view = finder.findRequiredView(source, R.id.entrance_name_tv, "field 'entranceNameTv'");
        target.entranceNameTv = finder.castView(view, R.id.entrance_name_tv, "field 'entranceNameTv'");
        view = finder.findRequiredView(source, R.id.entrance_price_tv, "field 'entrancePriceTv'");
        target.entrancePriceTv = finder.castView(view, R.id.entrance_price_tv, "field 'entrancePriceTv'");
        view = finder.findRequiredView(source, R.id.entrance_feature_tv, "field 'entranceFeatureTv'");
        target.entranceFeatureTv = finder.castView(view, R.id.entrance_feature_tv, "field 'entranceFeatureTv'");
        view = finder.findRequiredView(source, R.id.entrance_theme_tv, "field 'entranceThemeTv'");
        target.entranceThemeTv = finder.castView(view, R.id.entrance_theme_tv, "field 'entranceThemeTv'");
        view = finder.findRequiredView(source, R.id.entrance_grade_tv, "field 'entranceGradeTv'");
        target.entranceGradeTv = finder.castView(view, R.id.entrance_grade_tv, "field 'entranceGradeTv'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the holder's references to the row's views.
        target.entranceIv = null;
        target.entranceNameTv = null;
        target.entrancePriceTv = null;
        target.entranceFeatureTv = null;
        target.entranceThemeTv = null;
        target.entranceGradeTv = null;
    }
}
