/*
 * When ButterKnife.bind runs for MainUI, sets its bottomNavigation field to the view with id
 * bottom_navigation, and clears that field again on unbind.
 */
package com.dradador.yantaipolice.module;

import android.view.View;

import butterknife.ButterKnife;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.dradador.yantaipolice.R;

public class MainUI$$ViewBinder<T extends MainUI> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming this field, if the layout has no such id.
    view = finder.findRequiredView(source, R.id.bottom_navigation, "field 'bottomNavigation'");
    target.bottomNavigation = finder.castView(view, R.id.bottom_navigation, "field 'bottomNavigation'");
  }

  @Override public void unbind(T target) {
    target.bottomNavigation = null;
  }
}
