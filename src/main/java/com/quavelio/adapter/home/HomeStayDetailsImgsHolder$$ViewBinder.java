/*
 * Fills the image field and note text field of a HomeStayDetailsImgsHolder from an inflated row,
 * and nulls both again in unbind. bind must run before the holder's bindData reads them.
 */
package com.quavelio.adapter.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavelio.R;

public class HomeStayDetailsImgsHolder$$ViewBinder<T extends HomeStayDetailsImgsHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup throws with the quoted field description if the id is missing from the
    // layout.
    view = finder.findRequiredView(source, R.id.home_stay_details_imgs_list_iv, "field 'homeStayDetailsImgsListIv'");
    target.homeStayDetailsImgsListIv = finder.castView(view, R.id.home_stay_details_imgs_list_iv, "field 'homeStayDetailsImgsListIv'");
    view = finder.findRequiredView(source, R.id.home_stay_imgs_list_desc_tv, "field 'homeStayImgsListDescTv'");
    target.homeStayImgsListDescTv = finder.castView(view, R.id.home_stay_imgs_list_desc_tv, "field 'homeStayImgsListDescTv'");
  }

  @Override
  public void unbind(T target) {
    target.homeStayDetailsImgsListIv = null;
    target.homeStayImgsListDescTv = null;
  }
}
