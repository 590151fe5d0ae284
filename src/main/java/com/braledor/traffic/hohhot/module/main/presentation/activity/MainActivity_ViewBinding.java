/*
 * Connects MainActivity's fields to views in its layout and routes tab clicks to its onClick. The
 * constructor looks up the pager and the three tab labels by id, failing on a missing or mistyped
 * view, and gives each label a debouncing click listener. It also keeps the label views so unbind
 * can clear both the activity fields and the listeners; unbind may be called once.
 */
package com.braledor.traffic.hohhot.module.main.presentation.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.common.view.UnScrollableViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View mainTabView;

  private View qrTabView;

  private View mineTabView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and castView throw when the id is absent or the view has the wrong type;
    // the quoted text names the field in the error message.
    target.mMainPager = Utils.findRequiredViewAsType(source, R.id.main_pager_new, "field 'mMainPager'", UnScrollableViewPager.class);
    view = Utils.findRequiredView(source, R.id.tab_main, "field 'mMainTab' and method 'onClick'");
    target.mMainTab = Utils.castView(view, R.id.tab_main, "field 'mMainTab'", TextView.class);
    mainTabView = view;
    // DebouncingOnClickListener drops clicks that follow too closely on an accepted one, then
    // forwards to target.onClick with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_trans, "field 'mQrTab' and method 'onClick'");
    target.mQrTab = Utils.castView(view, R.id.tab_trans, "field 'mQrTab'", TextView.class);
    qrTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_mine, "field 'mMineTab' and method 'onClick'");
    target.mMineTab = Utils.castView(view, R.id.tab_mine, "field 'mMineTab'", TextView.class);
    mineTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainPager = null;
    target.mMainTab = null;
    target.mQrTab = null;
    target.mMineTab = null;

    // Listeners are removed from the stored views so they no longer call back into the activity.
    mainTabView.setOnClickListener(null);
    mainTabView = null;
    qrTabView.setOnClickListener(null);
    qrTabView = null;
    mineTabView.setOnClickListener(null);
    mineTabView = null;
  }
}
