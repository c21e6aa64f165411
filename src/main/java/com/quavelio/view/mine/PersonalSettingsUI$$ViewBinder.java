/*
 * Connects the personal settings screen's view fields to views in an inflated layout, and later
 * releases them. bind looks up each of eleven ids in the source view and assigns the cast result
 * to the matching field of the target. unbind sets the same eleven fields back to null.
 */
package com.quavelio.view.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavelio.R;

public class PersonalSettingsUI$$ViewBinder<T extends PersonalSettingsUI> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required. If the layout lacks one of these ids, findRequiredView throws and
   * the fields after it stay unassigned. The quoted label names the field in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headIcon_layout, "field 'headIcon_layout'");
    // castView converts the view to the field's declared type, RelativeLayout here. It fails with
    // the same label if the view in the layout has a different class.
    target.headIcon_layout = finder.castView(view, R.id.headIcon_layout, "field 'headIcon_layout'");
    view = finder.findRequiredView(source, R.id.nickName_layout, "field 'nickName_layout'");
    target.nickName_layout = finder.castView(view, R.id.nickName_layout, "field 'nickName_layout'");
    view = finder.findRequiredView(source, R.id.sex_layout, "field 'sex_layout'");
    target.sex_layout = finder.castView(view, R.id.sex_layout, "field 'sex_layout'");
    view = finder.findRequiredView(source, R.id.age_layout, "field 'age_layout'");
    target.age_layout = finder.castView(view, R.id.age_layout, "field 'age_layout'");
    view = finder.findRequiredView(source, R.id.phoneNum_layout, "field 'phoneNum_layout'");
    target.phoneNum_layout = finder.castView(view, R.id.phoneNum_layout, "field 'phoneNum_layout'");
    view = finder.findRequiredView(source, R.id.address_layout, "field 'address_layout'");
    target.address_layout = finder.castView(view, R.id.address_layout, "field 'address_layout'");
    view = finder.findRequiredView(source, R.id.nickName_tv, "field 'nickName_tv'");
    target.nickName_tv = finder.castView(view, R.id.nickName_tv, "field 'nickName_tv'");
    view = finder.findRequiredView(source, R.id.age_tv, "field 'age_tv'");
    target.age_tv = finder.castView(view, R.id.age_tv, "field 'age_tv'");
    view = finder.findRequiredView(source, R.id.sex_tv, "field 'sex_tv'");
    target.sex_tv = finder.castView(view, R.id.sex_tv, "field 'sex_tv'");
    view = finder.findRequiredView(source, R.id.phone_tv, "field 'phone_tv'");
    target.phone_tv = finder.castView(view, R.id.phone_tv, "field 'phone_tv'");
    view = finder.findRequiredView(source, R.id.headImg_iv, "field 'headImg_iv'");
    target.headImg_iv = finder.castView(view, R.id.headImg_iv, "field 'headImg_iv'");
  }

  /**
   * After this the target's view fields are null, so any later click handling or data refresh on
   * the target that touches them would throw a NullPointerException.
   */
  @Override public void unbind(T target) {
    target.headIcon_layout = null;
    target.nickName_layout = null;
    target.sex_layout = null;
    target.age_layout = null;
    target.phoneNum_layout = null;
    target.address_layout = null;
    target.nickName_tv = null;
    target.age_tv = null;
    target.sex_tv = null;
    target.phone_tv = null;
    target.headImg_iv = null;
  }
}
