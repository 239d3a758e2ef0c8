/*
 * Connects ReportUI's fields and click handlers to the views of its inflated layout. bind looks up
 * each id in source through the finder, casts the found view to the field's declared type and
 * stores it on target. It then attaches debouncing click listeners that forward taps to the
 * target's handler methods. unbind sets each field that bind assigned back to null. bind has to
 * run before ReportUI touches any of these fields, because they stay null until then.
 */
package com.dradador.yantaipolice.module.report;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dradador.yantaipolice.R;

/**
 * Generic over ReportUI and its subclasses; target is the instance whose package-private fields
 * are written directly.
 */
public class ReportUI$$ViewBinder<T extends ReportUI> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error when an id is absent from source, and the quoted
   * description names the field or method it was looked up for. So every id used here must exist
   * in the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView checks the found view against the field's type, so the layout's view for each id
    // must fit the declaration in ReportUI. For example, et_reported_time1 must be a TextView or a
    // subclass of it.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'title'");
    target.title = finder.castView(view, R.id.tv_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tv_report_name, "field 'tvReportName'");
    target.tvReportName = finder.castView(view, R.id.tv_report_name, "field 'tvReportName'");
    view = finder.findRequiredView(source, R.id.tv_report_idcard, "field 'tvReportIdcard'");
    target.tvReportIdcard = finder.castView(view, R.id.tv_report_idcard, "field 'tvReportIdcard'");
    view = finder.findRequiredView(source, R.id.tv_report_contact, "field 'tvReportContact'");
    target.tvReportContact = finder.castView(view, R.id.tv_report_contact, "field 'tvReportContact'");
    view = finder.findRequiredView(source, R.id.et_email, "field 'etEmail'");
    target.etEmail = finder.castView(view, R.id.et_email, "field 'etEmail'");
    view = finder.findRequiredView(source, R.id.et_address, "field 'etAddress'");
    target.etAddress = finder.castView(view, R.id.et_address, "field 'etAddress'");
    view = finder.findRequiredView(source, R.id.view_person, "field 'viewPerson'");
    target.viewPerson = finder.castView(view, R.id.view_person, "field 'viewPerson'");
    view = finder.findRequiredView(source, R.id.et_reported_name, "field 'etReportedName'");
    target.etReportedName = finder.castView(view, R.id.et_reported_name, "field 'etReportedName'");
    view = finder.findRequiredView(source, R.id.et_reported_unit, "field 'etReportedUnit'");
    target.etReportedUnit = finder.castView(view, R.id.et_reported_unit, "field 'etReportedUnit'");
    view = finder.findRequiredView(source, R.id.et_reported_time1, "field 'etReportedTime1'");
    target.etReportedTime1 = finder.castView(view, R.id.et_reported_time1, "field 'etReportedTime1'");
    view = finder.findRequiredView(source, R.id.et_police_type1, "field 'etPoliceType1'");
    target.etPoliceType1 = finder.castView(view, R.id.et_police_type1, "field 'etPoliceType1'");
    view = finder.findRequiredView(source, R.id.et_report_police_num, "field 'etReportPoliceNum'");
    target.etReportPoliceNum = finder.castView(view, R.id.et_report_police_num, "field 'etReportPoliceNum'");
    view = finder.findRequiredView(source, R.id.et_reported_count, "field 'etReportedCount'");
    target.etReportedCount = finder.castView(view, R.id.et_reported_count, "field 'etReportedCount'");
    view = finder.findRequiredView(source, R.id.et_reported_job, "field 'etReportedJob'");
    target.etReportedJob = finder.castView(view, R.id.et_reported_job, "field 'etReportedJob'");
    view = finder.findRequiredView(source, R.id.view_unit, "field 'viewUnit'");
    target.viewUnit = finder.castView(view, R.id.view_unit, "field 'viewUnit'");
    view = finder.findRequiredView(source, R.id.et_unit, "field 'etUnit'");
    target.etUnit = finder.castView(view, R.id.et_unit, "field 'etUnit'");
    view = finder.findRequiredView(source, R.id.et_reported_time2, "field 'etReportedTime2'");
    target.etReportedTime2 = finder.castView(view, R.id.et_reported_time2, "field 'etReportedTime2'");
    view = finder.findRequiredView(source, R.id.et_police_type2, "field 'etPoliceType2'");
    target.etPoliceType2 = finder.castView(view, R.id.et_police_type2, "field 'etPoliceType2'");
    view = finder.findRequiredView(source, R.id.rg_reporttype, "field 'rgReporttype'");
    target.rgReporttype = finder.castView(view, R.id.rg_reporttype, "field 'rgReporttype'");
    // Both police-type rows share one handler. Passing the clicked view p0 lets
    // onViewClicked(View) switch on its id to decide which of the two selections to fill.
    view = finder.findRequiredView(source, R.id.view_police_type1, "method 'onViewClicked'");
    // DebouncingOnClickListener ignores further clicks until the current one has been dispatched,
    // so a quick double tap opens only one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_police_type2, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two time rows likewise share onViewTimeClicked, which reads the view's id to pick which
    // time field gets the chosen label.
    view = finder.findRequiredView(source, R.id.view_reported_time2, "method 'onViewTimeClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewTimeClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_reported_time1, "method 'onViewTimeClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewTimeClicked(p0);
      }
    });
    // The next button calls the no-argument onViewClicked overload, not the View-taking one used
    // for the police rows. Java selects it by the empty argument list, so p0 is dropped.
    view = finder.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  /**
   * Clears all twenty view fields so target stops referencing the layout's views. The click
   * listeners set in bind are not touched here.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.title = null;
    target.tvReportName = null;
    target.tvReportIdcard = null;
    target.tvReportContact = null;
    target.etEmail = null;
    target.etAddress = null;
    target.viewPerson = null;
    target.etReportedName = null;
    target.etReportedUnit = null;
    target.etReportedTime1 = null;
    target.etPoliceType1 = null;
    target.etReportPoliceNum = null;
    target.etReportedCount = null;
    target.etReportedJob = null;
    target.viewUnit = null;
    target.etUnit = null;
    target.etReportedTime2 = null;
    target.etPoliceType2 = null;
    target.rgReporttype = null;
  }
}
