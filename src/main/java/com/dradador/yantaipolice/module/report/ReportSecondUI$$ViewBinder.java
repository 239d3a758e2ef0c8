/*
 * Binds the toolbar, title, matter name, date, content and commit button of a ReportSecondUI to
 * views found by id in the source. The date view and the commit button also get click listeners
 * that call the activity's selectTime and commit methods. Unbind clears the six fields again.
 */
package com.dradador.yantaipolice.module.report;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dradador.yantaipolice.R;

public class ReportSecondUI$$ViewBinder<T extends ReportSecondUI> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'title'");
    target.title = finder.castView(view, R.id.tv_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.et_matter_name, "field 'etMatterName'");
    target.etMatterName = finder.castView(view, R.id.et_matter_name, "field 'etMatterName'");
    // The date view serves as both a field and a click target; DebouncingOnClickListener ignores a
    // click that arrives right after one it has just handled, so a quick double tap opens the
    // picker only once.
    view = finder.findRequiredView(source, R.id.et_date, "field 'etDate' and method 'selectTime'");
    target.etDate = finder.castView(view, R.id.et_date, "field 'etDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectTime();
      }
    });
    view = finder.findRequiredView(source, R.id.et_report_content, "field 'etReportContent'");
    target.etReportContent = finder.castView(view, R.id.et_report_content, "field 'etReportContent'");
    // The commit button is wired the same way, so a fast double tap calls commit only once before
    // the button is disabled there.
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'commit'");
    target.btnCommit = finder.castView(view, R.id.btn_commit, "field 'btnCommit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners set in bind stay attached to the views.
    target.toolbar = null;
    target.title = null;
    target.etMatterName = null;
    target.etDate = null;
    target.etReportContent = null;
    target.btnCommit = null;
  }
}
