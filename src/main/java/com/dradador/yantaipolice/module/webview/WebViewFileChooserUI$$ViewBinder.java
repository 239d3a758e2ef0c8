/*
 * Connects the four buttons of the chooser layout to the matching click methods of the target
 * activity, so a tap on each button calls one method on it.
 */
package com.dradador.yantaipolice.module.webview;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dradador.yantaipolice.R;

public class WebViewFileChooserUI$$ViewBinder<T extends WebViewFileChooserUI> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that names the given method text if the layout lacks
    // this id, so every id bound here must exist in the target's layout.
    view = finder.findRequiredView(source, R.id.bu_take_picture, "method 'onBuTakePictureClicked'");
    // The debouncing listener guards against repeated rapid taps running the handler more than
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBuTakePictureClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.bu_take_video, "method 'onBuTakeVideoClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBuTakeVideoClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.bu_check_picture, "method 'onBuCheckPictureClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBuCheckPictureClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.cancle, "method 'onCancleClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCancleClicked();
      }
    });
  }

  /**
   * bind keeps no references to the views, so there is nothing to release here.
   */
  @Override public void unbind(T target) {
  }
}
