/*
 * Connects HomeFragment to its inflated layout. The constructor looks up each required view by id,
 * stores it in the fragment's fields, and wires twelve click targets to the fragment's onClick.
 * ButterKnife.bind in HomeFragment.onCreateView returns this object as the Unbinder. onDestroyView
 * calls unbind, which nulls the same twenty-two fields and removes the twelve listeners. A lookup
 * fails at once with an exception naming the field or method when an id is missing or has the
 * wrong type.
 */
package com.braledor.traffic.hohhot.module.main.home.presentation.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.module.main.home.presentation.widgets.InterceptNestedScrollView;
import com.braledor.traffic.hohhot.module.main.home.presentation.widgets.MainNewsLayout;
import com.braledor.traffic.hohhot.module.main.home.presentation.widgets.MainToolbarHeadLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind; unbind treats null here as a sign of a second call.
   */
  private HomeFragment target;

  /**
   * Each of the twelve view fields below holds one click view so that unbind can clear its
   * listener; four of them are also fragment fields.
   */
  private View busTimeView;

  private View busMapView;

  private View noticeView;

  private View hopingView;

  private View cardRechargeView;

  private View scanView;

  private View realTimeBusView;

  private View toolBusMapView;

  private View notifyLayoutView;

  private View backHomePageView;

  private View tabNoticeView;

  private View tabNewsView;

  /**
   * Must run on the UI thread because it touches views. source has to contain every id below or
   * construction throws.
   */
  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException with this description in its message if the id is absent. The
    // description names both the field and the method because this view serves both.
    view = Utils.findRequiredView(source, R.id.busTime, "field 'busTime' and method 'onClick'");
    // castView checks the view's type against TextView; the same view is then kept for unbind and
    // given a listener.
    target.busTime = Utils.castView(view, R.id.busTime, "field 'busTime'", TextView.class);
    busTimeView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before doClick forwards the view to
    // onClick, which switches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.busMap, "field 'busMap' and method 'onClick'");
    target.busMap = Utils.castView(view, R.id.busMap, "field 'busMap'", TextView.class);
    busMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.notice, "field 'notice' and method 'onClick'");
    target.notice = Utils.castView(view, R.id.notice, "field 'notice'", TextView.class);
    noticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.hoping, "field 'hoping' and method 'onClick'");
    target.hoping = Utils.castView(view, R.id.hoping, "field 'hoping'", TextView.class);
    hopingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views used only as fields need no local reference, since they have no listener to remove.
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.tb_tool_bar = Utils.findRequiredViewAsType(source, R.id.tb_tool_bar, "field 'tb_tool_bar'", Toolbar.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.include_toolbar_head, "field 'mToolbar'", MainToolbarHeadLayout.class);
    target.mHomePage = Utils.findRequiredViewAsType(source, R.id.include_home_page, "field 'mHomePage'", LinearLayout.class);
    target.mHomeBg = Utils.findRequiredViewAsType(source, R.id.rl_home_bg, "field 'mHomeBg'", RelativeLayout.class);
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
    target.mMainNewsLayout = Utils.findRequiredViewAsType(source, R.id.include_main_news_layout, "field 'mMainNewsLayout'", MainNewsLayout.class);
    // Click-only views are never cast or stored on the fragment, so their descriptions mention
    // only the method.
    view = Utils.findRequiredView(source, R.id.iv_scan, "method 'onClick'");
    scanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_card_recharge, "method 'onClick'");
    cardRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_real_time_bus, "method 'onClick'");
    realTimeBusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tool_bus_map, "method 'onClick'");
    toolBusMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_notify_layout, "method 'onClick'");
    notifyLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back_home_page, "method 'onClick'");
    backHomePageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_notice, "method 'onClick'");
    tabNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Last of the twelve listeners; together they cover exactly the ids in HomeFragment's @OnClick
    // list.
    view = Utils.findRequiredView(source, R.id.tv_news, "method 'onClick'");
    tabNewsView = view;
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
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets the destroyed view hierarchy be released while the
    // fragment instance stays alive. Fragment code must not use these fields after onDestroyView.
    target.busTime = null;
    target.busMap = null;
    target.notice = null;
    target.hoping = null;
    target.mAppBarLayout = null;
    target.tb_tool_bar = null;
    target.mToolbar = null;
    target.mHomePage = null;
    target.mHomeBg = null;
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
    target.mMainNewsLayout = null;

    // Each listener is removed before its reference is dropped. setOnClickListener(null) also
    // detaches the anonymous listener that captured the target.
    busTimeView.setOnClickListener(null);
    busTimeView = null;
    busMapView.setOnClickListener(null);
    busMapView = null;
    noticeView.setOnClickListener(null);
    noticeView = null;
    hopingView.setOnClickListener(null);
    hopingView = null;
    scanView.setOnClickListener(null);
    scanView = null;
    cardRechargeView.setOnClickListener(null);
    cardRechargeView = null;
    realTimeBusView.setOnClickListener(null);
    realTimeBusView = null;
    toolBusMapView.setOnClickListener(null);
    toolBusMapView = null;
    notifyLayoutView.setOnClickListener(null);
    notifyLayoutView = null;
    backHomePageView.setOnClickListener(null);
    backHomePageView = null;
    tabNoticeView.setOnClickListener(null);
    tabNoticeView = null;
    tabNewsView.setOnClickListener(null);
    tabNewsView = null;
  }
}
