/*
 * Finds each view that HomeStayDetailsUI uses by resource id inside the given source view, casts
 * it to the declared type and stores it in the matching package-visible field of the target.
 * unbind sets the same nine fields back to null. bind must run before the target touches any of
 * these fields. The ids and fields here must stay in step with the @Bind annotations on
 * HomeStayDetailsUI.
 */
package com.quavelio.view.home;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavelio.R;

/**
 * The type bound lets the binder assign HomeStayDetailsUI's package-visible fields directly, for
 * that class or any subclass.
 */
public class HomeStayDetailsUI$$ViewBinder<T extends HomeStayDetailsUI> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls first looks up the view by id in source, then casts it to the field's type.
   * The quoted field description is passed to both calls so that a lookup or cast problem can name
   * the field concerned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.home_stay_details_iv, "field 'homeStayDetailsIv'");
    target.homeStayDetailsIv = finder.castView(view, R.id.home_stay_details_iv, "field 'homeStayDetailsIv'");
    view = finder.findRequiredView(source, R.id.home_stay_details_name_tv, "field 'homeStayDetailsNameTv'");
    target.homeStayDetailsNameTv = finder.castView(view, R.id.home_stay_details_name_tv, "field 'homeStayDetailsNameTv'");
    view = finder.findRequiredView(source, R.id.home_stay_details_address_tv, "field 'homeStayDetailsAddressTv'");
    target.homeStayDetailsAddressTv = finder.castView(view, R.id.home_stay_details_address_tv, "field 'homeStayDetailsAddressTv'");
    view = finder.findRequiredView(source, R.id.home_stay_details_contact_person_tv, "field 'homeStayDetailsContactPersonTv'");
    target.homeStayDetailsContactPersonTv = finder.castView(view, R.id.home_stay_details_contact_person_tv, "field 'homeStayDetailsContactPersonTv'");
    view = finder.findRequiredView(source, R.id.home_stay_details_tel_tv, "field 'homeStayDetailsTelTv'");
    target.homeStayDetailsTelTv = finder.castView(view, R.id.home_stay_details_tel_tv, "field 'homeStayDetailsTelTv'");
    view = finder.findRequiredView(source, R.id.home_stay_details_call_iv, "field 'homeStayDetailsCallIv'");
    target.homeStayDetailsCallIv = finder.castView(view, R.id.home_stay_details_call_iv, "field 'homeStayDetailsCallIv'");
    view = finder.findRequiredView(source, R.id.home_stay_details_imgs_lv, "field 'homeStayDetailsImgsLv'");
    target.homeStayDetailsImgsLv = finder.castView(view, R.id.home_stay_details_imgs_lv, "field 'homeStayDetailsImgsLv'");
    view = finder.findRequiredView(source, R.id.home_stay_details_buy_tv, "field 'homeStayDetailsBuyTv'");
    target.homeStayDetailsBuyTv = finder.castView(view, R.id.home_stay_details_buy_tv, "field 'homeStayDetailsBuyTv'");
    // The reload button is looked up in the same source as the details views, so the layout
    // inflated for the page has to contain btn_reload as well.
    view = finder.findRequiredView(source, R.id.btn_reload, "field 'btn_reload'");
    target.btn_reload = finder.castView(view, R.id.btn_reload, "field 'btn_reload'");
  }

  /**
   * Drops the target's references to the bound views. It leaves the views themselves untouched,
   * and the fields must be bound again before any further use.
   */
  @Override public void unbind(T target) {
    target.homeStayDetailsIv = null;
    target.homeStayDetailsNameTv = null;
    target.homeStayDetailsAddressTv = null;
    target.homeStayDetailsContactPersonTv = null;
    target.homeStayDetailsTelTv = null;
    target.homeStayDetailsCallIv = null;
    target.homeStayDetailsImgsLv = null;
    target.homeStayDetailsBuyTv = null;
    target.btn_reload = null;
  }
}
