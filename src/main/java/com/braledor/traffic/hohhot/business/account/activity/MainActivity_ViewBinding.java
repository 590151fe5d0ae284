/*
 * Binds the pager and the two tab labels of MainActivity by id, and sends clicks on both tabs to
 * MainActivity.onClick. On unbind it sets those fields to null and removes the tab listeners.
 */
package com.braledor.traffic.hohhot.business.account.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braledor.traffic.hohhot.R;

import xuqk.github.zlibrary.baseui.defiendview.UnScrollableViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Kept only so unbind can remove the listeners from the two tab views.
   */
  private View mainTabView;
  private View mineTabView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // The pager is only bound, with no listener, so the tab labels alone drive page changes.
    target.mMainPager = Utils.findRequiredViewAsType(source, R.id.main_pager_new, "field 'mMainPager'", UnScrollableViewPager.class);
    view = Utils.findRequiredView(source, R.id.tab_main, "field 'mMainTab' and method 'onClick'");
    target.mMainTab = Utils.castView(view, R.id.tab_main, "field 'mMainTab'", TextView.class);
    mainTabView = view;
    // A debounced listener, so a second tap right after the first is dropped and selectTab runs
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_mine, "field 'mMineTab' and method 'onClick'");
    target.mMineTab = Utils.castView(view, R.id.tab_mine, "field 'mMineTab'", TextView.class);
    mineTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second call to unbind throws IllegalStateException instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainPager = null;
    target.mMainTab = null;
    target.mMineTab = null;

    // Removing the listeners stops later taps from reaching onClick after the tab fields have been
    // set to null.
    mainTabView.setOnClickListener(null);
    mainTabView = null;
    mineTabView.setOnClickListener(null);
    mineTabView = null;
  }
}
