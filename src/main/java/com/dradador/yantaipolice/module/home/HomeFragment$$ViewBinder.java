/*
 * Wires a HomeFragment to its inflated layout. bind looks up each view it needs by id, stores four
 * of them in the fragment's package-visible fields, and attaches click listeners that forward to
 * the fragment's six handler methods. unbind later clears only those four fields.
 */
package com.dradador.yantaipolice.module.home;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dradador.yantaipolice.R;
import com.dradador.yantaipolice.widget.OceanDragGridView;
import com.youth.banner.Banner;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from source, so a
    // layout missing any of these ids stops binding at that view. castView then casts the found
    // view to the field's declared type.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'title'");
    target.title = finder.castView(view, R.id.tv_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.grid_view, "field 'grid'");
    target.grid = finder.castView(view, R.id.grid_view, "field 'grid'");
    view = finder.findRequiredView(source, R.id.img_top, "field 'banner'");
    target.banner = finder.castView(view, R.id.img_top, "field 'banner'");
    view = finder.findRequiredView(source, R.id.view_police_news, "method 'onViewPoliceNewsClicked'");
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap calls the handler once. Each listener captures target, which is why
    // the parameter is final.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewPoliceNewsClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.view_weibo, "method 'onViewWeiboClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewWeiboClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.view_weixin, "method 'onViewWeixinClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewWeixinClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.view_xsjb, "method 'onViewXsjbClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewXsjbClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.view_law_enforcement, "method 'onViewLawEnforcementClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewLawEnforcementClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.view_12389_report, "method 'onView12389ReportClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onView12389ReportClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the view fields are nulled. The click listeners stay attached to their views and keep
    // referring to the fragment until those views are released.
    target.title = null;
    target.scrollView = null;
    target.grid = null;
    target.banner = null;
  }
}
