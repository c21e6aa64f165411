/*
 * Copies eight views out of an inflated layout into the matching package-visible fields of an
 * EditLineOrderUI, and clears them again. bind looks each view up by its resource id through the
 * ButterKnife Finder and casts it to the field's type. unbind nulls the same eight fields, so it
 * should run only once the views are no longer used. The quoted field descriptions appear only in
 * the error the Finder raises when a view is missing or has the wrong type.
 */
package com.quavelio.view.home;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavelio.R;
import com.quavelio.view.widget.MyListView;

public class EditLineOrderUI$$ViewBinder<T extends EditLineOrderUI> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent from source, so every
    // field is non-null once bind returns.
    view = finder.findRequiredView(source, R.id.line_price_tv, "field 'linePriceTv'");
    target.linePriceTv = finder.castView(view, R.id.line_price_tv, "field 'linePriceTv'");
    view = finder.findRequiredView(source, R.id.choose_travel_person_layout, "field 'chooseTravelPersonLayout'");
    target.chooseTravelPersonLayout = finder.castView(view, R.id.choose_travel_person_layout, "field 'chooseTravelPersonLayout'");
    view = finder.findRequiredView(source, R.id.adult_tickets_num_tv, "field 'adultTicketsNumTv'");
    target.adultTicketsNumTv = finder.castView(view, R.id.adult_tickets_num_tv, "field 'adultTicketsNumTv'");
    view = finder.findRequiredView(source, R.id.children_tickets_num_tv, "field 'childrenTicketsNumTv'");
    target.childrenTicketsNumTv = finder.castView(view, R.id.children_tickets_num_tv, "field 'childrenTicketsNumTv'");
    view = finder.findRequiredView(source, R.id.travel_date_tv, "field 'travelDateTv'");
    target.travelDateTv = finder.castView(view, R.id.travel_date_tv, "field 'travelDateTv'");
    view = finder.findRequiredView(source, R.id.sum_tickets_num_tv, "field 'sumTicketsNumTv'");
    target.sumTicketsNumTv = finder.castView(view, R.id.sum_tickets_num_tv, "field 'sumTicketsNumTv'");
    view = finder.findRequiredView(source, R.id.order_line_pay_tv, "field 'orderLinePayTv'");
    target.orderLinePayTv = finder.castView(view, R.id.order_line_pay_tv, "field 'orderLinePayTv'");
    view = finder.findRequiredView(source, R.id.insurance_lv, "field 'insuranceLv'");
    target.insuranceLv = finder.castView(view, R.id.insurance_lv, "field 'insuranceLv'");
  }

  @Override
  public void unbind(T target) {
    // Dropping these references lets the inflated views be collected once the screen is gone.
    target.linePriceTv = null;
    target.chooseTravelPersonLayout = null;
    target.adultTicketsNumTv = null;
    target.childrenTicketsNumTv = null;
    target.travelDateTv = null;
    target.sumTicketsNumTv = null;
    target.orderLinePayTv = null;
    target.insuranceLv = null;
  }
}
