/*
 * Wires the business screen: binds its toolbar and title fields and sends taps on the appointment,
 * consultation and report rows to the matching handler methods of the activity.
 */
package com.dradador.yantaipolice.module.center;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dradador.yantaipolice.R;

public class MyBusinessUI$$ViewBinder<T extends MyBusinessUI> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'title'");
    target.title = finder.castView(view, R.id.tv_title, "field 'title'");
    // Each row is looked up as required, so a missing id fails binding and names the handler
    // method in the message.
    view = finder.findRequiredView(source, R.id.view_myappointment, "method 'onViewMyappointmentClicked'");
    // DebouncingOnClickListener drops taps that follow the first too closely, so a quick double
    // tap does not open a page or start a login twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewMyappointmentClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.view_myconsultation, "method 'onViewMyconsultationClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewMyconsultationClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.view_myreport, "method 'onViewMyreportClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewMyreportClicked();
      }
    });
  }

  /**
   * Only the two fields are cleared; the click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.title = null;
  }
}
