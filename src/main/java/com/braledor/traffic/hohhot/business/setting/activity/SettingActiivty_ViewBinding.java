/*
 * Binds the settings activity's annotated fields to views in its layout and gives four rows click
 * listeners that all forward to onViewClicked. The one-argument constructor searches the whole
 * window, and the two-argument one a given root. unbind reverses everything: it nulls the
 * activity's fields, detaches the listeners and marks the binding as cleared. After that the
 * object cannot be reused.
 */
package com.braledor.traffic.hohhot.business.setting.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.common.base.view.DefaultTitleLayout;

public class SettingActiivty_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses that null to reject a second call.
   */
  private SettingActiivty target;

  /**
   * The clickable views are kept so unbind can remove their listeners later.
   */
  private View reqquestCityPartView;
  private View clearCachePartView;
  private View checkUpdateView;
  private View logoutTextView;

  @UiThread
  public SettingActiivty_ViewBinding(SettingActiivty target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActiivty_ViewBinding(final SettingActiivty target, View source) {
    this.target = target;

    View view;
    target.currentCityText = Utils.b(source, R.id.currentCityText, "field 'currentCityText'", TextView.class);
    // findRequiredView throws if the layout lacks this id, so a missing row fails at bind time
    // rather than later.
    view = Utils.findRequiredView(source, R.id.reqquestCityPart, "field 'reqquestCityPart' and method 'onViewClicked'");
    target.reqquestCityPart = Utils.c(view, R.id.reqquestCityPart, "field 'reqquestCityPart'", LinearLayout.class);
    reqquestCityPartView = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks before passing one on to
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so onViewClicked can tell the four rows apart by id.
        target.onViewClicked(p0);
      }
    });
    target.cacheSizeText = Utils.b(source, R.id.cacheSizeText, "field 'cacheSizeText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.clearCachePart, "field 'clearCachePart' and method 'onViewClicked'");
    target.clearCachePart = Utils.c(view, R.id.clearCachePart, "field 'clearCachePart'", LinearLayout.class);
    clearCachePartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.currentVersionText = Utils.b(source, R.id.currentVersionText, "field 'currentVersionText'", TextView.class);
    target.updateText = Utils.b(source, R.id.updateText, "field 'updateText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.check_update, "field 'checkUpdate' and method 'onViewClicked'");
    target.checkUpdate = Utils.c(view, R.id.check_update, "field 'checkUpdate'", LinearLayout.class);
    checkUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.logoutText, "field 'logoutText' and method 'onViewClicked'");
    target.logoutText = Utils.c(view, R.id.logoutText, "field 'logoutText'", TextView.class);
    logoutTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTitleLayout = Utils.b(source, R.id.include_setting_title, "field 'mTitleLayout'", DefaultTitleLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActiivty target = this.target;
    // Calling unbind twice throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbinding.
    target.currentCityText = null;
    target.reqquestCityPart = null;
    target.cacheSizeText = null;
    target.clearCachePart = null;
    target.currentVersionText = null;
    target.updateText = null;
    target.checkUpdate = null;
    target.logoutText = null;
    target.mTitleLayout = null;

    // The anonymous listeners capture the activity, so they are detached before the view
    // references are dropped.
    reqquestCityPartView.setOnClickListener(null);
    reqquestCityPartView = null;
    clearCachePartView.setOnClickListener(null);
    clearCachePartView = null;
    checkUpdateView.setOnClickListener(null);
    checkUpdateView = null;
    logoutTextView.setOnClickListener(null);
    logoutTextView = null;
  }
}
