/*
 * Wires a ForgetPwdUI screen to its layout: each view is looked up by id, cast to its field type
 * and stored, and the picture-code image, the SMS-code button and the submit button get click
 * listeners that call imgYZ, getCode and commitForgetPwd. unbind nulls every stored view field but
 * leaves the listeners on the views.
 */
package com.dradador.yantaipolice.module.profile.login;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dradador.yantaipolice.R;

public class ForgetPwdUI$$ViewBinder<T extends ForgetPwdUI> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted description if an id is absent, so every id here
    // must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'title'");
    target.title = finder.castView(view, R.id.tv_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.et_mobile, "field 'etMobile'");
    target.etMobile = finder.castView(view, R.id.et_mobile, "field 'etMobile'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.et_confirm_password, "field 'etConfirmPassword'");
    target.etConfirmPassword = finder.castView(view, R.id.et_confirm_password, "field 'etConfirmPassword'");
    view = finder.findRequiredView(source, R.id.et_pic, "field 'etPic'");
    target.etPic = finder.castView(view, R.id.et_pic, "field 'etPic'");
    view = finder.findRequiredView(source, R.id.img_pic_yz, "field 'imgPicYz' and method 'imgYZ'");
    target.imgPicYz = finder.castView(view, R.id.img_pic_yz, "field 'imgPicYz'");
    // ButterKnife's DebouncingOnClickListener drops a click that arrives before the previous one's
    // debounce resets, so a fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.imgYZ();
      }
    });
    view = finder.findRequiredView(source, R.id.et_captcha, "field 'etCaptcha'");
    target.etCaptcha = finder.castView(view, R.id.et_captcha, "field 'etCaptcha'");
    view = finder.findRequiredView(source, R.id.btn_captcha, "field 'btnCaptcha' and method 'getCode'");
    target.btnCaptcha = finder.castView(view, R.id.btn_captcha, "field 'btnCaptcha'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getCode();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_modify, "field 'btnModify' and method 'commitForgetPwd'");
    target.btnModify = finder.castView(view, R.id.btn_modify, "field 'btnModify'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.commitForgetPwd();
      }
    });
  }

  /**
   * Clears the same ten view fields that bind filled, so the activity no longer references those
   * views.
   */
  @Override 
  public void unbind(T target) {
    target.toolbar = null;
    target.title = null;
    target.etMobile = null;
    target.etPassword = null;
    target.etConfirmPassword = null;
    target.etPic = null;
    target.imgPicYz = null;
    target.etCaptcha = null;
    target.btnCaptcha = null;
    target.btnModify = null;
  }
}
