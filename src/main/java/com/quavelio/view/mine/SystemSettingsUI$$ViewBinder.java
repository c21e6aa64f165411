/*
 * Copies six views out of a SystemSettingsUI layout into that screen's package-visible fields.
 * ButterKnife.bind in SystemSettingsUI.initView dispatches here, and unbind clears the same
 * fields.
 */
package com.quavelio.view.mine;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quavelio.R;

public class SystemSettingsUI$$ViewBinder<T extends SystemSettingsUI> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView fails with the quoted field description if the id is absent from source.
   * castView then converts the found View to the field's declared type, so a layout missing any of
   * the six ids stops binding at that point.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.personal_settings_layout, "field 'personal_settings_layout'");
    target.personal_settings_layout = finder.castView(view, R.id.personal_settings_layout, "field 'personal_settings_layout'");
    view = finder.findRequiredView(source, R.id.version_update_layout, "field 'version_update_layout'");
    target.version_update_layout = finder.castView(view, R.id.version_update_layout, "field 'version_update_layout'");
    view = finder.findRequiredView(source, R.id.about_us_layout, "field 'about_us_layout'");
    target.about_us_layout = finder.castView(view, R.id.about_us_layout, "field 'about_us_layout'");
    view = finder.findRequiredView(source, R.id.wipe_cache_layout, "field 'wipe_cache_layout'");
    target.wipe_cache_layout = finder.castView(view, R.id.wipe_cache_layout, "field 'wipe_cache_layout'");
    view = finder.findRequiredView(source, R.id.cachesize_tv, "field 'cachesize_tv'");
    target.cachesize_tv = finder.castView(view, R.id.cachesize_tv, "field 'cachesize_tv'");
    view = finder.findRequiredView(source, R.id.exit_login_bt, "field 'exit_login_bt'");
    target.exit_login_bt = finder.castView(view, R.id.exit_login_bt, "field 'exit_login_bt'");
  }

  /**
   * Setting every bound field to null drops the view references held by the target.
   */
  @Override public void unbind(T target) {
    target.personal_settings_layout = null;
    target.version_update_layout = null;
    target.about_us_layout = null;
    target.wipe_cache_layout = null;
    target.cachesize_tv = null;
    target.exit_login_bt = null;
  }
}
