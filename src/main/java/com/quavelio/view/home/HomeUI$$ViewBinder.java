/*
 * Copies the views of an inflated home layout into the matching fields of a HomeUI and later
 * clears them. bind resolves each resource id through the ButterKnife Finder, casts the found view
 * to the field's declared type, and assigns it straight to the target, which is why those fields
 * must be visible within this package. unbind sets the same thirteen fields back to null, so the
 * target holds no view references after it runs.
 */
package com.quavelio.view.home;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavelio.R;
import com.quavelio.view.widget.AutoRollLayout;

/**
 * T is bounded by HomeUI so each assignment compiles against its fields; ButterKnife.bind locates
 * this class by the target's class name plus the $$ViewBinder suffix.
 */
public class HomeUI$$ViewBinder<T extends HomeUI> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch reference, reused for each lookup before the found view is cast and stored.
    View view;
    // findRequiredView throws if the id is absent from the inflated layout, with the quoted field
    // name in the message. Every binding here is required, so each id must exist in
    // quavelio_home_layout.
    view = finder.findRequiredView(source, R.id.gyl_lv, "field 'guess_you_like_lv'");
    // castView casts to the field type inferred from the assignment, so a view of the wrong type
    // fails here with the quoted field name rather than later with a bare ClassCastException.
    target.guess_you_like_lv = finder.castView(view, R.id.gyl_lv, "field 'guess_you_like_lv'");
    view = finder.findRequiredView(source, R.id.leisure_travel_layout, "field 'leisure_travel_layout'");
    target.leisure_travel_layout = finder.castView(view, R.id.leisure_travel_layout, "field 'leisure_travel_layout'");
    view = finder.findRequiredView(source, R.id.farm_stay_layout, "field 'farm_stay_layout'");
    target.farm_stay_layout = finder.castView(view, R.id.farm_stay_layout, "field 'farm_stay_layout'");
    view = finder.findRequiredView(source, R.id.xj_treasure_layout, "field 'xj_treasure_layout'");
    target.xj_treasure_layout = finder.castView(view, R.id.xj_treasure_layout, "field 'xj_treasure_layout'");
    view = finder.findRequiredView(source, R.id.theme_trip_layout, "field 'theme_trip_layout'");
    target.theme_trip_layout = finder.castView(view, R.id.theme_trip_layout, "field 'theme_trip_layout'");
    view = finder.findRequiredView(source, R.id.entrance_ticket_layout, "field 'entrance_ticket_layout'");
    target.entrance_ticket_layout = finder.castView(view, R.id.entrance_ticket_layout, "field 'entrance_ticket_layout'");
    view = finder.findRequiredView(source, R.id.farm_home_layout, "field 'farm_home_layout'");
    target.farm_home_layout = finder.castView(view, R.id.farm_home_layout, "field 'farm_home_layout'");
    view = finder.findRequiredView(source, R.id.travel_note_layout, "field 'travel_note_layout'");
    target.travel_note_layout = finder.castView(view, R.id.travel_note_layout, "field 'travel_note_layout'");
    view = finder.findRequiredView(source, R.id.latest_news_layout, "field 'latest_news_layout'");
    target.latest_news_layout = finder.castView(view, R.id.latest_news_layout, "field 'latest_news_layout'");
    // Ids and field names need not match: home_banner lands in banner_arl, as gyl_lv did in
    // guess_you_like_lv, and the quoted text names the field in each case.
    view = finder.findRequiredView(source, R.id.home_banner, "field 'banner_arl'");
    target.banner_arl = finder.castView(view, R.id.home_banner, "field 'banner_arl'");
    view = finder.findRequiredView(source, R.id.more_news_tv, "field 'more_news_tv'");
    target.more_news_tv = finder.castView(view, R.id.more_news_tv, "field 'more_news_tv'");
    view = finder.findRequiredView(source, R.id.news_layout_lv, "field 'news_layout_lv'");
    target.news_layout_lv = finder.castView(view, R.id.news_layout_lv, "field 'news_layout_lv'");
    view = finder.findRequiredView(source, R.id.btn_reload, "field 'btn_reload'");
    target.btn_reload = finder.castView(view, R.id.btn_reload, "field 'btn_reload'");
  }

  /**
   * Only the fields are cleared; the views keep whatever listeners and adapters HomeUI attached to
   * them.
   */
  @Override public void unbind(T target) {
    target.guess_you_like_lv = null;
    target.leisure_travel_layout = null;
    target.farm_stay_layout = null;
    target.xj_treasure_layout = null;
    target.theme_trip_layout = null;
    target.entrance_ticket_layout = null;
    target.farm_home_layout = null;
    target.travel_note_layout = null;
    target.latest_news_layout = null;
    target.banner_arl = null;
    target.more_news_tv = null;
    target.news_layout_lv = null;
    target.btn_reload = null;
  }
}
