/*
 * Butter Knife binding for MainFragment. The constructor finds each bound id in the inflated
 * layout, casts it into the fragment's field, and for each id in the fragment's @OnClick list
 * attaches a debouncing listener that forwards to MainFragment.onClick. Views that have a click
 * handler are also kept in fields here so unbind can detach their listeners later.
 * findRequiredView fails when an id is absent, so the layout must contain every id listed. unbind
 * nulls the fragment fields and these references, and works only once.
 */
package com.braledor.traffic.hohhot.business.account.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.business.account.view.InterceptNestedScrollView;
import com.braledor.traffic.hohhot.business.account.view.MainToolbarHeadLayout;
import com.braledor.traffic.hohhot.common.view.SwipePullDownRefresh;

public class MainFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings are already gone, and a second unbind
   * then throws.
   */
  private MainFragment target;

  /**
   * Each of these view fields exists only so unbind can remove its click listener. The six from
   * scanView down have no matching field on the fragment.
   */
  private View forHelpView;

  private View scanToTakeBusView;

  private View busTimeView;

  private View busMapView;

  private View contactView;

  private View hopingView;

  private View scanView;

  private View realTimeBusView;

  private View cardRechargeView;

  private View contactCustomerView;

  private View notifyLayoutView;

  private View backHomePageView;

  @UiThread
  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    View view;
    // The description string is only used in the error thrown when the id is missing or the view
    // has the wrong type.
    view = Utils.findRequiredView(source, R.id.forHelp, "field 'forHelp' and method 'onClick'");
    target.forHelp = Utils.castView(view, R.id.forHelp, "field 'forHelp'", TextView.class);
    forHelpView = view;
    // The debouncing listener drops a second click that arrives while the first is still being
    // dispatched, so a quick double tap does not start two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.scanToTakeBus, "field 'scanToTakeBus' and method 'onClick'");
    target.scanToTakeBus = Utils.castView(view, R.id.scanToTakeBus, "field 'scanToTakeBus'", ImageView.class);
    scanToTakeBusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.busTime, "field 'busTime' and method 'onClick'");
    target.busTime = Utils.castView(view, R.id.busTime, "field 'busTime'", TextView.class);
    busTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.busMap, "field 'busMap' and method 'onClick'");
    target.busMap = Utils.castView(view, R.id.busMap, "field 'busMap'", TextView.class);
    busMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.contact, "field 'contact' and method 'onClick'");
    target.contact = Utils.castView(view, R.id.contact, "field 'contact'", TextView.class);
    contactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hoping, "field 'hoping' and method 'onClick'");
    target.hoping = Utils.castView(view, R.id.hoping, "field 'hoping'", TextView.class);
    hopingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler use findRequiredViewAsType, which finds and casts in one step
    // and keeps no extra reference here.
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.tb_tool_bar = Utils.findRequiredViewAsType(source, R.id.tb_tool_bar, "field 'tb_tool_bar'", Toolbar.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.include_toolbar_head, "field 'mToolbar'", MainToolbarHeadLayout.class);
    target.mHomePage = Utils.findRequiredViewAsType(source, R.id.include_home_page, "field 'mHomePage'", LinearLayout.class);
    target.mHomeBg = Utils.findRequiredViewAsType(source, R.id.rl_home_bg, "field 'mHomeBg'", RelativeLayout.class);
    target.mNewsList = Utils.findRequiredViewAsType(source, R.id.news_page_list, "field 'mNewsList'", SwipePullDownRefresh.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.ns_view, "field 'mNestedScrollView'", InterceptNestedScrollView.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.activity_main, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mNoNotify = Utils.findRequiredViewAsType(source, R.id.tv_no_notify, "field 'mNoNotify'", TextView.class);
    target.mNotifyView = Utils.findRequiredViewAsType(source, R.id.ll_notify_view, "field 'mNotifyView'", LinearLayout.class);
    target.mOneNotifyLayout = Utils.findRequiredViewAsType(source, R.id.rl_one_notify, "field 'mOneNotifyLayout'", RelativeLayout.class);
    target.mOneBusInfo = Utils.findRequiredViewAsType(source, R.id.tv_one_bus_info, "field 'mOneBusInfo'", TextView.class);
    target.mOneOrderState = Utils.findRequiredViewAsType(source, R.id.tv_one_order_state, "field 'mOneOrderState'", TextView.class);
    target.mOneNotifyTime = Utils.findRequiredViewAsType(source, R.id.tv_one_notify_time, "field 'mOneNotifyTime'", TextView.class);
    target.mTwoNotifyLayout = Utils.findRequiredViewAsType(source, R.id.rl_two_notify, "field 'mTwoNotifyLayout'", RelativeLayout.class);
    target.mTwoBusInfo = Utils.findRequiredViewAsType(source, R.id.tv_two_bus_info, "field 'mTwoBusInfo'", TextView.class);
    target.mTwoOrderState = Utils.findRequiredViewAsType(source, R.id.tv_two_order_state, "field 'mTwoOrderState'", TextView.class);
    target.mTwoNotifyTime = Utils.findRequiredViewAsType(source, R.id.tv_two_notify_time, "field 'mTwoNotifyTime'", TextView.class);
    // These ids are click targets only; the view is kept here for unbind and is never stored on
    // the fragment.
    view = Utils.findRequiredView(source, R.id.iv_scan, "method 'onClick'");
    scanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_real_time_bus, "method 'onClick'");
    realTimeBusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_card_recharge, "method 'onClick'");
    cardRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_contact_customer, "method 'onClick'");
    contactCustomerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_notify_layout, "method 'onClick'");
    notifyLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back-home button is the last click target bound; it triggers the same
    // expand-and-scroll-to-top as backToTop.
    view = Utils.findRequiredView(source, R.id.iv_back_home_page, "method 'onClick'");
    backHomePageView = view;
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
    MainFragment target = this.target;
    // This guard makes a second unbind fail at once instead of running on a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so the binding counts as unbound even if a later
    // line throws.
    this.target = null;

    // Nulling the fragment fields lets the old view tree be collected while the fragment object
    // lives on. Fragment code that runs afterwards sees null, which the offset listener checks for
    // through mHomeBg.
    target.forHelp = null;
    target.scanToTakeBus = null;
    target.busTime = null;
    target.busMap = null;
    target.contact = null;
    target.hoping = null;
    target.mAppBarLayout = null;
    target.tb_tool_bar = null;
    target.mToolbar = null;
    target.mHomePage = null;
    target.mHomeBg = null;
    target.mNewsList = null;
    target.mNestedScrollView = null;
    target.mCoordinatorLayout = null;
    target.mNoNotify = null;
    target.mNotifyView = null;
    target.mOneNotifyLayout = null;
    target.mOneBusInfo = null;
    target.mOneOrderState = null;
    target.mOneNotifyTime = null;
    target.mTwoNotifyLayout = null;
    target.mTwoBusInfo = null;
    target.mTwoOrderState = null;
    target.mTwoNotifyTime = null;

    // Removing each listener drops the anonymous class that holds target, and the reference is
    // cleared after it.
    forHelpView.setOnClickListener(null);
    forHelpView = null;
    scanToTakeBusView.setOnClickListener(null);
    scanToTakeBusView = null;
    busTimeView.setOnClickListener(null);
    busTimeView = null;
    busMapView.setOnClickListener(null);
    busMapView = null;
    contactView.setOnClickListener(null);
    contactView = null;
    hopingView.setOnClickListener(null);
    hopingView = null;
    scanView.setOnClickListener(null);
    scanView = null;
    realTimeBusView.setOnClickListener(null);
    realTimeBusView = null;
    cardRechargeView.setOnClickListener(null);
    cardRechargeView = null;
    contactCustomerView.setOnClickListener(null);
    contactCustomerView = null;
    notifyLayoutView.setOnClickListener(null);
    notifyLayoutView = null;
    // The last listener is removed here, so none of the click views keeps a path back to the
    // fragment.
    backHomePageView.setOnClickListener(null);
    backHomePageView = null;
  }
}
