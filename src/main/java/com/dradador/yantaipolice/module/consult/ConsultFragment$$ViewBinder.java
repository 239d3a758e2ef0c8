/*
 * Connects the fragment's title text, web view and progress bar to the views found by id, and
 * detaches them on unbind. bind must run before the fragment touches those fields, or they are
 * still null.
 */
package com.dradador.yantaipolice.module.consult;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dradador.yantaipolice.R;

public class ConsultFragment$$ViewBinder<T extends ConsultFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the source, and puts the quoted field
    // description in the message.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'title'");
    target.title = finder.castView(view, R.id.tv_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.webview, "field 'webView'");
    target.webView = finder.castView(view, R.id.webview, "field 'webView'");
    view = finder.findRequiredView(source, R.id.bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.bar, "field 'progressBar'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the fragment's references to the views.
    target.title = null;
    target.webView = null;
    target.progressBar = null;
  }
}
