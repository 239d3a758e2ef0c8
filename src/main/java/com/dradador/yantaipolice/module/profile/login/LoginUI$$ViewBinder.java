/*
 * Connects the login layout to a LoginUI instance. bind looks up each view by id in the source,
 * casts it into the target's field, and gives the captcha picture and four buttons debounced click
 * listeners that call the target's handlers. unbind clears the seven view fields but leaves the
 * listeners on the views. Every lookup uses findRequiredView, so the layout must contain all
 * eleven ids, and bind must run before the target touches any of these fields.
 */
package com.dradador.yantaipolice.module.profile.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dradador.yantaipolice.R;

public class LoginUI$$ViewBinder<T extends com.dradador.yantaipolice.module.profile.login.LoginUI> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. The text passed with each lookup names the field or
    // method it serves, so a failed lookup can say which binding needed that view.
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'title'");
    target.title = finder.castView(view, R.id.tv_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.ch_auto, "field 'chAuto'");
    target.chAuto = finder.castView(view, R.id.ch_auto, "field 'chAuto'");
    view = finder.findRequiredView(source, R.id.et_loginid, "field 'etLoginid'");
    target.etLoginid = finder.castView(view, R.id.et_loginid, "field 'etLoginid'");
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'etPwd'");
    target.etPwd = finder.castView(view, R.id.et_pwd, "field 'etPwd'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
    // img_code is both a field and a click target, so this single lookup feeds the cast and the
    // listener below.
    view = finder.findRequiredView(source, R.id.img_code, "field 'imgCode' and method 'imgYZ'");
    target.imgCode = finder.castView(view, R.id.img_code, "field 'imgCode'");
    // DebouncingOnClickListener drops repeat clicks that arrive right after one it has handled, so
    // a quick double tap triggers a single request.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.imgYZ();
        }
      });
    // The views from here on are only click targets, so no field on the target keeps them.
    view = finder.findRequiredView(source, R.id.btn_login, "method 'login'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.login();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_register, "method 'register'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.register();
        }
      });
    view = finder.findRequiredView(source, R.id.forgetpwd, "method 'forgetPWD'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.forgetPWD();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_login_byAlipay, "method 'aliPayLogin'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.aliPayLogin();
        }
      });
  }

  /**
   * Only the fields set in bind are cleared; the click listeners stay on the views and still hold
   * the target.
   */
  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.title = null;
    target.chAuto = null;
    target.etLoginid = null;
    target.etPwd = null;
    target.etCode = null;
    target.imgCode = null;
  }
}
