/*
 * Binds the three entry layouts and the title of HelpActivity to views by id, and sends clicks on
 * the entries to HelpActivity.onClick. The entry views are kept in fields so that unbind can
 * detach their listeners as well as null out the activity's fields.
 */
package com.braledor.traffic.hohhot.business.account.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.common.base.view.DefaultTitleLayout;

public class HelpActivity_ViewBinding implements Unbinder {
  private HelpActivity target;

  /**
   * Kept only so unbind can remove the click listeners from these views.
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
    // findRequiredView fails at once if the layout lacks this id, and castView then checks that
    // the view is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.manual, "field 'manual' and method 'onClick'");
    target.manual = Utils.castView(view, R.id.manual, "field 'manual'", LinearLayout.class);
    manualView = view;
    // DebouncingOnClickListener drops a click that comes right after another one, so a fast double
    // tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback, "field 'feedback' and method 'onClick'");
    target.feedback = Utils.castView(view, R.id.feedback, "field 'feedback'", LinearLayout.class);
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.contact_service, "field 'contactService' and method 'onClick'");
    target.contactService = Utils.castView(view, R.id.contact_service, "field 'contactService'", LinearLayout.class);
    contactServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title has no click handler, so it is only found and cast.
    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.include_help_title, "field 'mTitleLayout'", DefaultTitleLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpActivity target = this.target;
    // A second call to unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.manual = null;
    target.feedback = null;
    target.contactService = null;
    target.mTitleLayout = null;

    // Removing the listeners stops later clicks from reaching an activity whose fields have just
    // been set to null.
    manualView.setOnClickListener(null);
    manualView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    contactServiceView.setOnClickListener(null);
    contactServiceView = null;
  }
}
