/*
 * Binds three views from the activity's layout onto its toolbar, title and mListView fields, and
 * clears them again. bind must run before the activity touches those fields. findRequiredView
 * fails with the quoted field name when an id is missing, and castView does the same when the view
 * has the wrong type. unbind sets all three fields to null.
 */
package com.dradador.yantaipolice.module.thirdapplist;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dradador.yantaipolice.R;

public class ThirdAppListActivity$$ViewBinder<T extends ThirdAppListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'title'");
    target.title = (TextView) finder.castView(view, R.id.tv_title, "field 'title'");
    view = (View) finder.findRequiredView(source, R.id.listview, "field 'mListView'");
    target.mListView = (ListView) finder.castView(view, R.id.listview, "field 'mListView'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.title = null;
    target.mListView = null;
  }
}
