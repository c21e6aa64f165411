/*
 * Binder used by ButterKnife.bind in EntranceTicketTypeHolder. It locates the ticket-type
 * TextView, the sale-price and original-price TextViews, and the order Button by id, and casts
 * each into the holder's field. unbind sets the four fields to null.
 */
package com.quavelio.adapter.home;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavelio.R;

public class EntranceTicketTypeHolder$$ViewBinder<T extends EntranceTicketTypeHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the field, if entrance_ticket_type_item lacks the id, so that
    // layout must contain all four.
    view = finder.findRequiredView(source, R.id.entrance_ticket_type_tv, "field 'entranceTicketTypeTv'");
    target.entranceTicketTypeTv = finder.castView(view, R.id.entrance_ticket_type_tv, "field 'entranceTicketTypeTv'");
    view = finder.findRequiredView(source, R.id.entrance_ticket_sale_price_tv, "field 'entranceTicketSalePriceTv'");
    target.entranceTicketSalePriceTv = finder.castView(view, R.id.entrance_ticket_sale_price_tv, "field 'entranceTicketSalePriceTv'");
    view = finder.findRequiredView(source, R.id.entrance_ticket_orinigal_price_tv, "field 'entranceTicketOrinigalPriceTv'");
    target.entranceTicketOrinigalPriceTv = finder.castView(view, R.id.entrance_ticket_orinigal_price_tv, "field 'entranceTicketOrinigalPriceTv'");
    view = finder.findRequiredView(source, R.id.entrance_ticket_order_bt, "field 'entranceTicketOrderBt'");
    target.entranceTicketOrderBt = finder.castView(view, R.id.entrance_ticket_order_bt, "field 'entranceTicketOrderBt'");
  }

  @Override
  public void unbind(T target) {
    // After unbind, the holder no longer refers to any of the row's views.
    target.entranceTicketTypeTv = null;
    target.entranceTicketSalePriceTv = null;
    target.entranceTicketOrinigalPriceTv = null;
    target.entranceTicketOrderBt = null;
  }
}
