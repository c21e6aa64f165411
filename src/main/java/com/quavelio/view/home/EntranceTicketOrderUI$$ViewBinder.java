/*
 * Wires the six widget fields of an EntranceTicketOrderUI to views found by resource id under a
 * given source, and clears them again. bind must run before the screen uses any of these fields,
 * and unbind sets every one of them back to null.
 */
package com.quavelio.view.home;

import android.view.View;

import butterknife.ButterKnife;

import com.quavelio.R;

public class EntranceTicketOrderUI$$ViewBinder<T extends EntranceTicketOrderUI> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is fetched as required, so a missing id makes the lookup fail with the quoted
    // field name rather than leave the field null. The view is then cast to the field's declared
    // widget type.
    view = finder.findRequiredView(source, R.id.calendarView, "field 'calendarView'");
    target.calendarView = finder.castView(view, R.id.calendarView, "field 'calendarView'");
    view = finder.findRequiredView(source, R.id.entrance_ticket_date_tv, "field 'entranceTicketDateTv'");
    target.entranceTicketDateTv = finder.castView(view, R.id.entrance_ticket_date_tv, "field 'entranceTicketDateTv'");
    view = finder.findRequiredView(source, R.id.entrance_ticket_add_iv, "field 'entranceTicketAddIv'");
    target.entranceTicketAddIv = finder.castView(view, R.id.entrance_ticket_add_iv, "field 'entranceTicketAddIv'");
    view = finder.findRequiredView(source, R.id.num_tv, "field 'numTv'");
    target.numTv = finder.castView(view, R.id.num_tv, "field 'numTv'");
    view = finder.findRequiredView(source, R.id.entrance_ticket_reduce_iv, "field 'entranceTicketReduceIv'");
    target.entranceTicketReduceIv = finder.castView(view, R.id.entrance_ticket_reduce_iv, "field 'entranceTicketReduceIv'");
    view = finder.findRequiredView(source, R.id.entrance_ticket_pay_tv, "field 'entranceTicketPayTv'");
    target.entranceTicketPayTv = finder.castView(view, R.id.entrance_ticket_pay_tv, "field 'entranceTicketPayTv'");
  }

  /**
   * Drops all six view references held by the target.
   */
  @Override public void unbind(T target) {
    target.calendarView = null;
    target.entranceTicketDateTv = null;
    target.entranceTicketAddIv = null;
    target.numTv = null;
    target.entranceTicketReduceIv = null;
    target.entranceTicketPayTv = null;
  }
}
