/*
 * Fills the three view fields of AddTavelContentUI from an inflated layout and clears them again.
 * bind looks up each view by resource id through the finder and casts it into the matching field.
 * unbind sets those same fields back to null.
 */
package com.quavelio.view.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavelio.R;

public class AddTavelContentUI$$ViewBinder<T extends AddTavelContentUI> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description when the id is absent from
        // source, so each id must exist in the layout passed to ButterKnife.bind.
        view = finder.findRequiredView(source, R.id.add_text_layout, "field 'add_text_layout'");
        target.add_text_layout = finder.castView(view, R.id.add_text_layout, "field 'add_text_layout'");
        view = finder.findRequiredView(source, R.id.title_tv, "field 'title_tv'");
        target.title_tv = finder.castView(view, R.id.title_tv, "field 'title_tv'");
        view = finder.findRequiredView(source, R.id.add_pic_layout, "field 'add_pic_layout'");
        target.add_pic_layout = finder.castView(view, R.id.add_pic_layout, "field 'add_pic_layout'");
    }

    /**
     * Nulls exactly the fields set in bind, which drops the references to the views.
     */
    @Override public void unbind(T target) {
        target.add_text_layout = null;
        target.title_tv = null;
        target.add_pic_layout = null;
    }
}
