/*
 * Binds the settings screen's toolbar, title and cache-size text into SettingUI fields by resource
 * id. Taps on the clear row go through a DebouncingOnClickListener to onViewClicked, and unbind
 * nulls the three stored fields. The clear row is looked up only to attach its listener and is
 * never stored.
 */
package com.dradador.yantaipolice.module.center;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dradador.yantaipolice.R;

public class SettingUI$$ViewBinder<T extends com.dradador.yantaipolice.module.center.SettingUI> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'title'");
    target.title = finder.castView(view, R.id.tv_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tv_cache, "field 'tvCache'");
    target.tvCache = finder.castView(view, R.id.tv_cache, "field 'tvCache'");
    // The description text only appears in the error raised when view_clear is missing.
    view = finder.findRequiredView(source, R.id.view_clear, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.title = null;
    target.tvCache = null;
  }
}
