/*
 * Connects a ReportAgreementUI's web view, toolbar and title text view to the views with matching
 * ids in the given source, and clears those same three fields on unbind so the activity stops
 * holding the views.
 */
package com.dradador.yantaipolice.module.report;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dradador.yantaipolice.R;

public class ReportAgreementUI$$ViewBinder<T extends ReportAgreementUI> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is missing, so the layout
    // must contain all three ids; castView then casts each view to its field's type.
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'title'");
    target.title = finder.castView(view, R.id.tv_title, "field 'title'");
  }

  @Override
  public void unbind(T target) {
    target.webView = null;
    target.toolbar = null;
    target.title = null;
  }
}
