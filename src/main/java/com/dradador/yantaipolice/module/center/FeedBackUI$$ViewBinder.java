/*
 * Binds the feedback screen's toolbar, title text and content editor to the layout views with
 * these ids, and clears those three references again on unbind.
 */
package com.dradador.yantaipolice.module.center;

import android.view.View;

import butterknife.ButterKnife;

import com.dradador.yantaipolice.R;

public class FeedBackUI$$ViewBinder<T extends FeedBackUI> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when an id is absent, so binding stops at
    // the first missing view.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'title'");
    target.title = finder.castView(view, R.id.tv_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.title = null;
    target.etContent = null;
  }
}
