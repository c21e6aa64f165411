/*
 * Connects AddressListUI's list, empty-state text and add button to their views by resource id,
 * and clears them again. findRequiredView fails with the quoted description when an id is missing
 * from source.
 */
package com.quavelio.view.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavelio.R;

public class AddressListUI$$ViewBinder<T extends AddressListUI> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.address_list_rv, "field 'address_list_rv'");
    target.address_list_rv = finder.castView(view, R.id.address_list_rv, "field 'address_list_rv'");
    view = finder.findRequiredView(source, R.id.address_empty_tv, "field 'address_empty_tv'");
    target.address_empty_tv = finder.castView(view, R.id.address_empty_tv, "field 'address_empty_tv'");
    view = finder.findRequiredView(source, R.id.add_address_bt, "field 'add_address_bt'");
    target.add_address_bt = finder.castView(view, R.id.add_address_bt, "field 'add_address_bt'");
  }

  /**
   * Nulls the three bound fields so the target no longer refers to the views.
   */
  @Override public void unbind(T target) {
    target.address_list_rv = null;
    target.address_empty_tv = null;
    target.add_address_bt = null;
  }
}
