/*
 * Connects the eleven view fields of a MyUI target to views found by ID inside a source, and
 * clears them again later. bind looks up each required view through the finder, casts it to the
 * field's declared type and stores it on the target. unbind sets the same fields back to null, so
 * the target no longer holds those views.
 */
package com.quavelio.view.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.quavelio.R;

public class MyUI$$ViewBinder<T extends MyUI> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root the finder searches; for MyUI it is the inflated layout view passed to
   * ButterKnife.bind. The local view variable is reused for each lookup, and each pair of lines
   * fills one field before the next starts. If a lookup fails, binding stops partway, and the
   * fields bound before it stay set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field in the error the finder raises when the ID is not in the
    // source layout. castView uses the same text when the view it found is not of the field's
    // type.
    view = finder.findRequiredView(source, R.id.unlogin_layout, "field 'unlogin_layout'");
    target.unlogin_layout = finder.castView(view, R.id.unlogin_layout, "field 'unlogin_layout'");
    view = finder.findRequiredView(source, R.id.collection_layout, "field 'collection_layout'");
    target.collection_layout = finder.castView(view, R.id.collection_layout, "field 'collection_layout'");
    view = finder.findRequiredView(source, R.id.system_seeting_layout, "field 'system_seeting_layout'");
    target.system_seeting_layout = finder.castView(view, R.id.system_seeting_layout, "field 'system_seeting_layout'");
    view = finder.findRequiredView(source, R.id.help_layout, "field 'help_layout'");
    target.help_layout = finder.castView(view, R.id.help_layout, "field 'help_layout'");
    view = finder.findRequiredView(source, R.id.modify_pwd_layout, "field 'modify_pwd_layout'");
    target.modify_pwd_layout = finder.castView(view, R.id.modify_pwd_layout, "field 'modify_pwd_layout'");
    view = finder.findRequiredView(source, R.id.mine_photo_iv, "field 'mine_photo_iv'");
    target.mine_photo_iv = finder.castView(view, R.id.mine_photo_iv, "field 'mine_photo_iv'");
    view = finder.findRequiredView(source, R.id.trip_note_layout, "field 'trip_note_layout'");
    target.trip_note_layout = finder.castView(view, R.id.trip_note_layout, "field 'trip_note_layout'");
    view = finder.findRequiredView(source, R.id.usernamae_tv, "field 'usernamae_tv'");
    target.usernamae_tv = finder.castView(view, R.id.usernamae_tv, "field 'usernamae_tv'");
    view = finder.findRequiredView(source, R.id.order_layout, "field 'order_layout'");
    target.order_layout = finder.castView(view, R.id.order_layout, "field 'order_layout'");
    view = finder.findRequiredView(source, R.id.after_sale_layout, "field 'after_sale_layout'");
    target.after_sale_layout = finder.castView(view, R.id.after_sale_layout, "field 'after_sale_layout'");
    view = finder.findRequiredView(source, R.id.refund_status_layout, "field 'refund_status_layout'");
    target.refund_status_layout = finder.castView(view, R.id.refund_status_layout, "field 'refund_status_layout'");
  }

  /**
   * Nulls every field that bind set, in the same order, so the target drops its references to the
   * layout's views. The fields cannot be used until bind runs again.
   */
  @Override public void unbind(T target) {
    target.unlogin_layout = null;
    target.collection_layout = null;
    target.system_seeting_layout = null;
    target.help_layout = null;
    target.modify_pwd_layout = null;
    target.mine_photo_iv = null;
    target.trip_note_layout = null;
    target.usernamae_tv = null;
    target.order_layout = null;
    target.after_sale_layout = null;
    target.refund_status_layout = null;
  }
}
