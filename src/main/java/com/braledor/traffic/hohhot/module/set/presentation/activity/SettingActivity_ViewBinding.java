/*
 * Connects SettingActivity's layout views to its fields and click handling. The constructor finds
 * each view by id under source and assigns it to a field of the activity. For the four clickable
 * rows it also attaches a debounced listener that passes the clicked view to target.onViewClicked.
 * Those four views are kept in this object's own fields so that unbind can detach their listeners
 * later. unbind clears every bound field and listener, and it may succeed only once.
 */
package com.braledor.traffic.hohhot.module.set.presentation.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braledor.traffic.hohhot.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View viewCurrentCity;

  private View viewClearCache;

  private View viewCheckUpdate;

  private View viewLogout;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // This form binds against the window's decor view, so the activity's content view must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is absent or the view is not a TextView. The quoted
    // string only names the field in that error.
    target.mCurrentCityText = Utils.findRequiredViewAsType(source, R.id.tv_current_city, "field 'mCurrentCityText'", TextView.class);
    // The view is found once and then cast, because it serves as both a field and a click source.
    view = Utils.findRequiredView(source, R.id.ll_current_city, "field 'mCurrentCity' and method 'onViewClicked'");
    target.mCurrentCity = Utils.castView(view, R.id.ll_current_city, "field 'mCurrentCity'", LinearLayout.class);
    viewCurrentCity = view;
    // All four clickable views call the same onViewClicked with the clicked view, so that method
    // must tell them apart. The debouncing listener suppresses rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // mCacheSize has no listener, so it is not kept in a field of this binding.
    target.mCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'mCacheSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_clear_cache, "field 'mClearCache' and method 'onViewClicked'");
    target.mClearCache = Utils.castView(view, R.id.ll_clear_cache, "field 'mClearCache'", LinearLayout.class);
    viewClearCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_check_update, "field 'mCheckUpdate' and method 'onViewClicked'");
    target.mCheckUpdate = Utils.castView(view, R.id.ll_check_update, "field 'mCheckUpdate'", LinearLayout.class);
    viewCheckUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mCurrentVersion = Utils.findRequiredViewAsType(source, R.id.tv_current_version, "field 'mCurrentVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_logout, "field 'mLogout' and method 'onViewClicked'");
    target.mLogout = Utils.castView(view, R.id.tv_logout, "field 'mLogout'", TextView.class);
    viewLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // The target is copied and then nulled, so a second unbind call hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCurrentCityText = null;
    target.mCurrentCity = null;
    target.mCacheSize = null;
    target.mClearCache = null;
    target.mCheckUpdate = null;
    target.mCurrentVersion = null;
    target.mLogout = null;

    // Removing the listeners lets the views drop the anonymous classes that still reference the
    // activity.
    viewCurrentCity.setOnClickListener(null);
    viewCurrentCity = null;
    viewClearCache.setOnClickListener(null);
    viewClearCache = null;
    viewCheckUpdate.setOnClickListener(null);
    viewCheckUpdate = null;
    viewLogout.setOnClickListener(null);
    viewLogout = null;
  }
}
