/*
 * Wires HelpActivity's three clickable views to its onClick method and later undoes that wiring.
 * The constructor finds each view under the root, keeps a reference to it and installs a
 * debouncing listener that forwards the clicked view. unbind removes each listener and drops the
 * references. The expected order is to construct the binding once and call unbind once.
 */
package com.braledor.traffic.hohhot.module.assistant.help;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braledor.traffic.hohhot.R;

public class HelpActivity_ViewBinding implements Unbinder {
  private HelpActivity target;

  /**
   * The three views are kept only so unbind can detach their listeners.
   */
  private View manualView;

  private View feedbackView;

  private View contactServiceView;

  @UiThread
  public HelpActivity_ViewBinding(HelpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpActivity_ViewBinding(final HelpActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.manual, "method 'onClick'");
    manualView = view;
    // The debouncing listener drops further clicks until clicks are re-enabled after the current
    // one, so a rapid double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback, "method 'onClick'");
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.contact_service, "method 'onClick'");
    contactServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each listener captures target, so removing the listeners releases the activity.
    manualView.setOnClickListener(null);
    manualView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    contactServiceView.setOnClickListener(null);
    contactServiceView = null;
  }
}
