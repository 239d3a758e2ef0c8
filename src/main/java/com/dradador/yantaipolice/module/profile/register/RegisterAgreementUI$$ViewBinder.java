/*
 * Connects the registration agreement layout to a RegisterAgreementUI. bind looks up the web view,
 * toolbar and title by id into the target's fields, and gives the agree and disagree buttons
 * debounced listeners that call agree and disAgree. unbind nulls only the three fields. Every id
 * is looked up with findRequiredView, so the layout must contain all five.
 */
package com.dradador.yantaipolice.module.profile.register;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dradador.yantaipolice.R;

public class RegisterAgreementUI$$ViewBinder<T extends com.dradador.yantaipolice.module.profile.register.RegisterAgreementUI> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'title'");
    target.title = finder.castView(view, R.id.tv_title, "field 'title'");
    // The two buttons are only click targets, so no field keeps them.
    view = finder.findRequiredView(source, R.id.btn_agree, "method 'agree'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.agree();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_dis_agree, "method 'disAgree'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.disAgree();
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.webView = null;
    target.toolbar = null;
    target.title = null;
  }
}
