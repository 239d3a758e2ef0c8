/*
 * Copies the toolbar and tv_title views found in a WeChatUI screen's layout into its toolbar and
 * title fields when bound, and sets both back to null on unbind so the activity no longer holds
 * them.
 */
package com.dradador.yantaipolice.module.home;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dradador.yantaipolice.R;

public class WeChatUI$$ViewBinder<T extends WeChatUI> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'title'");
    target.title = finder.castView(view, R.id.tv_title, "field 'title'");
  }

  @Override 
  public void unbind(T target) {
    target.toolbar = null;
    target.title = null;
  }
}
