/*
 * Binds the six order-category rows of an OrderClassficationUI to views found by ID in a source,
 * and clears them on unbind. Each field is looked up as a required view and cast to its declared
 * type, then set back to null in unbind.
 */
package com.quavelio.view.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.quavelio.R;

public class OrderClassficationUI$$ViewBinder<T extends OrderClassficationUI> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing ID or a view of the wrong type makes the finder fail, with the quoted field name in
   * its message. Fields bound before the failing one stay set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.leisure_travel_order_layout, "field 'leisureTravelOrderLayout'");
    target.leisureTravelOrderLayout = finder.castView(view, R.id.leisure_travel_order_layout, "field 'leisureTravelOrderLayout'");
    view = finder.findRequiredView(source, R.id.farm_stay_order_layout, "field 'farmStayOrderLayout'");
    target.farmStayOrderLayout = finder.castView(view, R.id.farm_stay_order_layout, "field 'farmStayOrderLayout'");
    view = finder.findRequiredView(source, R.id.entrance_ticket_order_layout, "field 'entranceTicketOrderLayout'");
    target.entranceTicketOrderLayout = finder.castView(view, R.id.entrance_ticket_order_layout, "field 'entranceTicketOrderLayout'");
    view = finder.findRequiredView(source, R.id.theme_trip_order_layout, "field 'themeTripOrderLayout'");
    target.themeTripOrderLayout = finder.castView(view, R.id.theme_trip_order_layout, "field 'themeTripOrderLayout'");
    view = finder.findRequiredView(source, R.id.plane_ticket_order_layout, "field 'planeTicketOrderLayout'");
    target.planeTicketOrderLayout = finder.castView(view, R.id.plane_ticket_order_layout, "field 'planeTicketOrderLayout'");
    view = finder.findRequiredView(source, R.id.xj_treasure_order_layout, "field 'xjTreasureOrderLayout'");
    target.xjTreasureOrderLayout = finder.castView(view, R.id.xj_treasure_order_layout, "field 'xjTreasureOrderLayout'");
  }

  /**
   * After this runs, all six fields are null, so a later setListener on the target would hit a
   * null reference unless bind runs again.
   */
  @Override public void unbind(T target) {
    target.leisureTravelOrderLayout = null;
    target.farmStayOrderLayout = null;
    target.entranceTicketOrderLayout = null;
    target.themeTripOrderLayout = null;
    target.planeTicketOrderLayout = null;
    target.xjTreasureOrderLayout = null;
  }
}
