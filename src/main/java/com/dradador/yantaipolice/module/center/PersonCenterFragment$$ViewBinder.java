/*
 * Connects the personal-center screen's views to the fragment. bind looks up each required view by
 * resource id in the source and casts it into the matching field of the target. It also attaches
 * click handlers that call the fragment's methods, and unbind clears the fields again. Seven views
 * are kept as fields and nine get a DebouncingOnClickListener; two of them, the profile row and
 * the exit button, are both kept and clickable. Views that are only clicked are looked up but
 * never stored, so unbind has nothing to clear for them. findRequiredView fails when an id is
 * missing from the source, so bind must run on the inflated layout.
 */
package com.dradador.yantaipolice.module.center;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dradador.yantaipolice.R;

public class PersonCenterFragment$$ViewBinder<T extends com.dradador.yantaipolice.module.center.PersonCenterFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each castView reads the view found just before it,
    // so each lookup and its cast must stay paired and in this order.
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'title'");
    target.title = finder.castView(view, R.id.tv_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.txt_login_id, "field 'txtLoginId'");
    target.txtLoginId = finder.castView(view, R.id.txt_login_id, "field 'txtLoginId'");
    view = finder.findRequiredView(source, R.id.txt_user_confirm, "field 'txtUserConfirm'");
    target.txtUserConfirm = finder.castView(view, R.id.txt_user_confirm, "field 'txtUserConfirm'");
    // The description names both the field and the handler; it is only the text used in the error
    // raised when the id is not found.
    view = finder.findRequiredView(source, R.id.view_profile, "field 'viewProfile' and method 'toLogin'");
    target.viewProfile = finder.castView(view, R.id.view_profile, "field 'viewProfile'");
    // DebouncingOnClickListener ignores clicks that follow one another too closely, so a quick
    // double tap calls toLogin once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toLogin();
      }
    });
    view = finder.findRequiredView(source, R.id.view_nologin, "field 'viewNologin'");
    target.viewNologin = finder.castView(view, R.id.view_nologin, "field 'viewNologin'");
    view = finder.findRequiredView(source, R.id.btn_exit_app, "field 'btnExitApp' and method 'exit'");
    target.btnExitApp = finder.castView(view, R.id.btn_exit_app, "field 'btnExitApp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exit();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_version, "field 'tvVersion'");
    target.tvVersion = finder.castView(view, R.id.tv_version, "field 'tvVersion'");
    // From here on views are only wired for clicks; the fragment holds no field for them.
    view = finder.findRequiredView(source, R.id.view_mybusiness, "method 'toMyBusiness'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toMyBusiness();
      }
    });
    view = finder.findRequiredView(source, R.id.view_sys_setting, "method 'toSettingUI'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSettingUI();
      }
    });
    view = finder.findRequiredView(source, R.id.view_friend_recommend, "method 'share'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    view = finder.findRequiredView(source, R.id.view_feedback, "method 'feedBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.feedBack();
      }
    });
    view = finder.findRequiredView(source, R.id.view_guide, "method 'guide'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.guide();
      }
    });
    view = finder.findRequiredView(source, R.id.view_about_us, "method 'aboutUs'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.aboutUs();
      }
    });
    view = finder.findRequiredView(source, R.id.view_check_version, "method 'update'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.update();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.title = null;
    target.txtLoginId = null;
    target.txtUserConfirm = null;
    target.viewProfile = null;
    target.viewNologin = null;
    target.btnExitApp = null;
    target.tvVersion = null;
  }
}
