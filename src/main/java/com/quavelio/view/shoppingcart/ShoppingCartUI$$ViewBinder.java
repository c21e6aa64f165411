/*
 * Copies the six views that ShoppingCartUI marks with @Bind out of an inflated layout into its
 * fields, and clears them again. ButterKnife.bind(this, showInMiddle) in ShoppingCartUI reaches
 * bind here, where each ID is looked up as a required view and then cast to the field's type.
 * unbind sets the same six fields back to null.
 */
package com.quavelio.view.shoppingcart;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavelio.R;

public class ShoppingCartUI$$ViewBinder<T extends ShoppingCartUI> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a layout lacking any of these IDs stops binding with an
   * error at that lookup instead of leaving the field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.shopping_cart_recyclerview, "field 'shopping_cart_recyclerview'");
    target.shopping_cart_recyclerview = finder.castView(view, R.id.shopping_cart_recyclerview, "field 'shopping_cart_recyclerview'");
    view = finder.findRequiredView(source, R.id.choose_all_layout, "field 'choose_all_layout'");
    target.choose_all_layout = finder.castView(view, R.id.choose_all_layout, "field 'choose_all_layout'");
    view = finder.findRequiredView(source, R.id.choose_all_cb, "field 'choose_all_cb'");
    target.choose_all_cb = finder.castView(view, R.id.choose_all_cb, "field 'choose_all_cb'");
    view = finder.findRequiredView(source, R.id.choose_all_tv, "field 'choose_all_tv'");
    target.choose_all_tv = finder.castView(view, R.id.choose_all_tv, "field 'choose_all_tv'");
    view = finder.findRequiredView(source, R.id.account_bt, "field 'account_bt'");
    target.account_bt = finder.castView(view, R.id.account_bt, "field 'account_bt'");
    view = finder.findRequiredView(source, R.id.btn_reload, "field 'btn_reload'");
    target.btn_reload = finder.castView(view, R.id.btn_reload, "field 'btn_reload'");
  }

  /**
   * Releases the references to the views; any ShoppingCartUI code that touches these fields
   * afterwards sees null.
   */
  @Override public void unbind(T target) {
    target.shopping_cart_recyclerview = null;
    target.choose_all_layout = null;
    target.choose_all_cb = null;
    target.choose_all_tv = null;
    target.account_bt = null;
    target.btn_reload = null;
  }
}
