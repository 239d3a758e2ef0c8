/*
 * Connects a RegisterUI screen to its layout. bind looks up each required view by id in the given
 * source and casts it into the matching field of the target. It also hooks debounced click
 * listeners that call the target's picture-refresh, SMS-code and register methods. unbind clears
 * the same fields afterwards, so the target no longer holds those views.
 */
package com.dradador.yantaipolice.module.profile.register;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dradador.yantaipolice.R;

public class RegisterUI$$ViewBinder<T extends RegisterUI> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from source, so
    // every listed view must exist in the layout before binding.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'title'");
    target.title = finder.castView(view, R.id.tv_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.img_pic_yz, "field 'imgPicYz' and method 'imgYZ'");
    target.imgPicYz = finder.castView(view, R.id.img_pic_yz, "field 'imgPicYz'");
    // A debounced listener drops further clicks until the first has been handled, so a quick
    // double tap calls imgYZ once rather than starting two fetches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.imgYZ();
      }
    });
    view = finder.findRequiredView(source, R.id.et_pic, "field 'etPic'");
    target.etPic = finder.castView(view, R.id.et_pic, "field 'etPic'");
    view = finder.findRequiredView(source, R.id.et_captcha, "field 'etCaptcha'");
    target.etCaptcha = finder.castView(view, R.id.et_captcha, "field 'etCaptcha'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.et_confirm_password, "field 'etConfirmPassword'");
    target.etConfirmPassword = finder.castView(view, R.id.et_confirm_password, "field 'etConfirmPassword'");
    view = finder.findRequiredView(source, R.id.bu_captcha, "field 'btnCaptcha' and method 'captcha'");
    target.btnCaptcha = finder.castView(view, R.id.bu_captcha, "field 'btnCaptcha'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.captcha();
      }
    });
    // The register button gets only a click handler and no field, so unbind has nothing of it to
    // clear.
    view = finder.findRequiredView(source, R.id.btn_register, "method 'register'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.register();
      }
    });
  }

  /**
   * Only fields are cleared; the click listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.title = null;
    target.etPhone = null;
    target.imgPicYz = null;
    target.etPic = null;
    target.etCaptcha = null;
    target.etPassword = null;
    target.etConfirmPassword = null;
    target.btnCaptcha = null;
  }
}
