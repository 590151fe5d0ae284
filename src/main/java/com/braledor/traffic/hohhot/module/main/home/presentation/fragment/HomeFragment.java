/*
 * Drives the home screen: it binds its views with ButterKnife, listens on the RxBus event bus, and
 * fades a header area as a collapsing app bar scrolls. onAppBarOffsetChanged keeps an expanded
 * flag, crossfades the header and toolbar, and passes the flag to the nested scroll view;
 * handleBack reads the same flag. A notification panel is redrawn from the messages stored in
 * SharedPreferenceConfig on resume and on two bus events. Clicks open bus times, the bus map,
 * notices, recharge or messages, switch between notice and news pages, or post a scan request on
 * the bus.
 */
package com.braledor.traffic.hohhot.module.main.home.presentation.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalnerix.base.fragment.BasePresenterFragment;
import com.welmetix.qrcodesdk.QRCodeSDK;
import com.braledor.traffic.domain.bean.message.NotifyMessage;
import com.braledor.traffic.domain.router.Navigation;
import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.common.utils.DateUtils;
import com.braledor.traffic.hohhot.common.utils.MainThreadPostUtils;
import com.braledor.traffic.hohhot.common.utils.StringUtils;
import com.braledor.traffic.hohhot.common.webview.H5Activity;
import com.braledor.traffic.hohhot.global.SharedPreferenceConfig;
import com.braledor.traffic.hohhot.module.main.home.mvp.HomeFragmentContract;
import com.braledor.traffic.hohhot.module.main.home.mvp.HomeFragmentPresenter;
import com.braledor.traffic.hohhot.module.main.home.presentation.widgets.InterceptNestedScrollView;
import com.braledor.traffic.hohhot.module.main.home.presentation.widgets.MainNewsLayout;
import com.braledor.traffic.hohhot.module.main.home.presentation.widgets.MainToolbarHeadLayout;
import com.braledor.traffic.hohhot.service.certification.CertificationService;
import com.braledor.traffic.hohhot.service.user.UserService;
import com.braledor.traffic.lib.common.utils.RxBusFactory;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;

import java.util.List;

public class HomeFragment extends BasePresenterFragment<HomeFragmentPresenter>
        implements HomeFragmentContract.View {

    private Unbinder      unbinder;
    private View          rootView;
    /**
     * True while the app bar is fully or partly open and false only when it is fully collapsed. It
     * starts true and decides what handleBack does.
     */
    private boolean       expanded;

    @BindView(R.id.include_main_news_layout)
    MainNewsLayout             mMainNewsLayout;
    @BindView(R.id.tb_tool_bar)
    Toolbar                    tb_tool_bar;
    @BindView(R.id.busTime)
    TextView                   busTime;
    @BindView(R.id.busMap)
    TextView                   busMap;
    @BindView(R.id.notice)
    TextView                   notice;
    @BindView(R.id.hoping)
    TextView                   hoping;
    @BindView(R.id.appBarLayout)
    AppBarLayout               mAppBarLayout;
    @BindView(R.id.activity_main)
    CoordinatorLayout          mCoordinatorLayout;
    @BindView(R.id.include_toolbar_head)
    MainToolbarHeadLayout      mToolbar;
    @BindView(R.id.tv_no_notify)
    TextView                   mNoNotify;
    @BindView(R.id.ll_notify_view)
    LinearLayout               mNotifyView;
    @BindView(R.id.rl_one_notify)
    RelativeLayout             mOneNotifyLayout;
    @BindView(R.id.tv_one_bus_info)
    TextView                   mOneBusInfo;
    @BindView(R.id.tv_one_order_state)
    TextView                   mOneOrderState;
    @BindView(R.id.tv_one_notify_time)
    TextView                   mOneNotifyTime;
    @BindView(R.id.rl_two_notify)
    RelativeLayout             mTwoNotifyLayout;
    @BindView(R.id.tv_two_bus_info)
    TextView                   mTwoBusInfo;
    @BindView(R.id.tv_two_order_state)
    TextView                   mTwoOrderState;
    @BindView(R.id.tv_two_notify_time)
    TextView                   mTwoNotifyTime;
    @BindView(R.id.rl_home_bg)
    RelativeLayout             mHomeBg;
    @BindView(R.id.ns_view)
    InterceptNestedScrollView  mNestedScrollView;
    @BindView(R.id.include_home_page)
    LinearLayout               mHomePage;

    /**
     * Web page that both real-time bus entries in onClick open.
     */
    private static final String BUS_TIME_URL = "https://web.chelaile.net.cn/wwd/index?src=webapp_weixin_huhehaote";

    public HomeFragment() {
        expanded = true;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager adds the returned view to
        // the container itself.
        rootView = inflater.inflate(R.layout.fragment_home, container, false);
        // Binding must come before initEvents, which dereferences the bound views. The returned
        // Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);

        // Registering here activates the @Subscribe methods below. onDestroyView unregisters, so
        // each created view registers exactly once.
        RxBusFactory.getBus().register(this);

        initEvents();

        // Whatever the base class returns is ignored; this fragment always returns its own
        // inflated layout.
        super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume makes messages stored while another screen was showing appear
        // here.
        updateNotifyViews();
    }

    private void initEvents() {
        // Hands the app bar to the custom scroll view. onAppBarOffsetChanged later keeps it told
        // whether the bar counts as expanded.
        mNestedScrollView.setAppBarLayout(mAppBarLayout);
        mAppBarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) ->
                onAppBarOffsetChanged(appBarLayout, verticalOffset));
        // Keeps the toolbar's tab highlight in step when the user swipes between news pages. The
        // two empty callbacks exist only to satisfy the interface.
        mMainNewsLayout.getMainNewsPager().addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(final int page) {
                mToolbar.setNewsTabState(page);
            }

            @Override
            public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(final int state) {
            }
        });
    }

    /**
     * Called on every app bar offset change. verticalOffset is 0 when the bar is fully open and
     * minus the total scroll range when it is fully collapsed. The three branches handle open,
     * collapsed and in between.
     */
    private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (verticalOffset == 0) {//完全展开
            expanded = true;
            mToolbar.setVisibility(View.GONE);
            tb_tool_bar.setVisibility(View.GONE);
            // Both end states reset every alpha to 255, so a fling that skips the in-between
            // branch cannot leave a half-faded header or toolbar.
            setHomeBgAlpha(255);
            mToolbar.getBackground().setAlpha(255);
            mMainNewsLayout.setSelectionAfterHeaderView();
        } else if (Math.abs(verticalOffset) == appBarLayout.getTotalScrollRange()) {//完全关闭
            expanded = false;
            mToolbar.setVisibility(View.VISIBLE);
            tb_tool_bar.setVisibility(View.VISIBLE);
            setHomeBgAlpha(255);
            mToolbar.getBackground().setAlpha(255);
        } else {
            // A partly open bar still counts as expanded, so handleBack then finishes the activity
            // rather than reopening the bar.
            expanded = true;
            // mHomeBg is null only before binding or after unbind. This early return also skips
            // setIsExpanded at the end.
            if (mHomeBg == null) {
                return;
            }

            // The fade runs only while the header background is visible; otherwise only the
            // expanded flag changes.
            if (mHomeBg.getVisibility() == View.VISIBLE) {
                int total = Math.abs(appBarLayout.getTotalScrollRange());
                // Splits the scroll range into 255 steps of at least one pixel each. Example: a
                // total of 510 gives everyScroll 2, and at offset -100 count is (510 - 100) / 2 =
                // 205, so the header gets alpha 205 and the toolbar background gets 50.
                int everyScroll = Math.max(1, total / 255);
                //总共滑动的距离需要几次才能将透明度从0变成255
                int count = (total - Math.abs(verticalOffset)) / everyScroll;
                // Integer division can push count past 255 when total is not a multiple of 255:
                // total 600 gives everyScroll 2, and offset -10 gives 295, which is clamped here.
                // With a total under 255, everyScroll is 1 and count stays below total.
                if (count >= 255) {
                    count = 255;
                }

                setHomeBgAlpha(count);

                mToolbar.setVisibility(View.VISIBLE);
                tb_tool_bar.setVisibility(View.VISIBLE);

                // The toolbar background fades opposite to the header, so the two crossfade as the
                // bar collapses.
                mToolbar.getBackground().setAlpha(255 - count);
            }

        }

        // Runs after every branch except the early return above.
        mNestedScrollView.setIsExpanded(expanded);
    }

    /**
     * Applies one 0-255 alpha to the header drawable and the same fraction to the four shortcut
     * labels; 255 gives 1.0 and 128 gives about 0.502.
     */
    private void setHomeBgAlpha(int alpha) {
        mHomeBg.getBackground().setAlpha(alpha);
        float alphaFloat = (float) alpha / 255;
        busTime.setAlpha(alphaFloat);
        busMap.setAlpha(alphaFloat);
        notice.setAlpha(alphaFloat);
        hoping.setAlpha(alphaFloat);
    }


    @OnClick({R.id.busTime, R.id.busMap, R.id.notice, R.id.iv_back_home_page,
            R.id.tv_news, R.id.tv_notice, R.id.iv_scan, R.id.iv_real_time_bus, R.id.iv_tool_bus_map,
            R.id.ll_notify_layout, R.id.hoping, R.id.iv_card_recharge})
    public void onClick(View view) {
        // Several ids share one action, so the header shortcuts and the toolbar icons behave the
        // same.
        switch (view.getId()) {
            //点击实时公交，跳转H5
            case R.id.busTime:
            case R.id.iv_real_time_bus:
                H5Activity.start(view.getContext(), BUS_TIME_URL, StringUtils.getString(R.string.bus_time), null);
                break;
            //点击公交地图
            case R.id.busMap:
            case R.id.iv_tool_bus_map:
                Navigation.navigateToBusMap(view.getContext(), null);
                break;
            //点击公告
            case R.id.notice:
                Navigation.navigateToHomeNotice(view.getContext(), null);
                break;
            //点击卡包
            case R.id.hoping:
            case R.id.iv_card_recharge:
                Navigation.navigateToRechargeOnlineWithState(view.getContext(), 0, null);
                break;
            //点击回到头部
            case R.id.iv_back_home_page:
                // Same steps as the collapsed branch of handleBack: reopen the bar, then reset the
                // news list position.
                mAppBarLayout.setExpanded(true);
                mMainNewsLayout.setSelectionAfterHeaderView();
                break;
            //点击公告
            case R.id.tv_notice:
                // Index 0 is the notice page and 1 the news page. The toolbar tab state and the
                // pager are set together so the two agree.
                mToolbar.setNewsTabState(0);
                mMainNewsLayout.getMainNewsPager().setCurrentItem(0);
                break;
            //点击新闻
            case R.id.tv_news:
                mToolbar.setNewsTabState(1);
                mMainNewsLayout.getMainNewsPager().setCurrentItem(1);
                break;
            //点击扫码
            case R.id.iv_scan:
                // Posts under the scan_trans tag with an empty payload. The scan itself is left to
                // whatever subscribes to that tag.
                RxBusFactory.getBus().post("scan_trans", "");
                break;
            //点击消息
            case R.id.ll_notify_layout:
                // Reads the stored messages again at click time, so a list emptied since the last
                // refresh shows a toast instead of opening the message screen.
                if (SharedPreferenceConfig.getNotifyMessages().size() == 0) {
                    MainThreadPostUtils.showShortToastRes(R.string.no_more_msg_data);
                } else {
                    Navigation.navigateToMessage(view.getContext(), null);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Both message events are delivered on the main thread because they touch views. Their
     * payloads are ignored, and the panel is rebuilt from storage.
     */
    @Subscribe(
            tags = {
                    @Tag("clearMsg")
            },
            thread = EventThread.MAIN_THREAD
    )
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void clearMsg(String msg) {
        updateNotifyViews();
    }

    @Subscribe(
            tags = {@Tag("receiveServerMsg")},
            thread = EventThread.MAIN_THREAD
    )
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void receiveTransMsg(Object o) {
        updateNotifyViews();
    }

    /**
     * On a citizen state change, clears the certificate held by the QR code SDK before refreshing
     * certification and user info. The payload is not used.
     */
    @Subscribe(
            tags = {@Tag("citizen_state_change_notify")},
            thread = EventThread.MAIN_THREAD
    )
    public void updateCer(Object o) {
        QRCodeSDK.clearCert();
        // 重新更新认证信息
        CertificationService.getInstance().refreshIfExpired();
        // 更新个人信息
        UserService.getInstance().refreshUserInfo();
    }

    /**
     * Finishes the host activity when the bar is open or partly open. When the bar is fully
     * collapsed, it reopens the bar instead of leaving the screen.
     */
    public void handleBack() {
        if (expanded) {
            // getActivity returns null once the fragment is detached.
            if (getActivity() != null) {
                getActivity().finish();
            }
        } else {
            mAppBarLayout.setExpanded(true);
            mMainNewsLayout.setSelectionAfterHeaderView();
        }
    }

    @Override
    public void onDestroyView() {
        // Releases the view references and click listeners set up by the bind call in
        // onCreateView.
        unbinder.unbind();
        super.onDestroyView();
        RxBusFactory.getBus().unregister(this);
    }

    /**
     * RequiresApi is carried up from bindNotifyItem, which calls the relative compound-drawable
     * setter added in API 17.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void updateNotifyViews() {
        // Bus events and resume can reach this method while the fragment is detached; in that case
        // nothing is drawn.
        if (getActivity() == null) {
            return;
        }
        // Only the first two stored messages are shown; any beyond index 1 are not displayed here.
        List<NotifyMessage> list = SharedPreferenceConfig.getNotifyMessages();
        int size = list.size();
        // An empty list shows the placeholder text and hides the panel. One message fills only the
        // first row, and two or more fill both rows.
        if (size == 0) {
            mNotifyView.setVisibility(View.GONE);
            mNoNotify.setVisibility(View.VISIBLE);
        } else if (size == 1) {
            mNotifyView.setVisibility(View.VISIBLE);
            mNoNotify.setVisibility(View.GONE);
            mOneNotifyLayout.setVisibility(View.VISIBLE);
            mTwoNotifyLayout.setVisibility(View.GONE);
            NotifyMessage notifyData = list.get(0);
            bindNotifyItem(notifyData, mOneBusInfo, mOneOrderState, mOneNotifyTime);
        } else {
            mNotifyView.setVisibility(View.VISIBLE);
            mNoNotify.setVisibility(View.GONE);
            mOneNotifyLayout.setVisibility(View.VISIBLE);
            mTwoNotifyLayout.setVisibility(View.VISIBLE);
            NotifyMessage oneNotifyData = list.get(0);
            NotifyMessage twoNotifyData = list.get(1);
            bindNotifyItem(oneNotifyData, mOneBusInfo, mOneOrderState, mOneNotifyTime);
            bindNotifyItem(twoNotifyData, mTwoBusInfo, mTwoOrderState, mTwoNotifyTime);
        }
    }

    /**
     * Fills one notification row with a relative time, an unread dot, and text chosen by message
     * type.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void bindNotifyItem(NotifyMessage notifyData, TextView busInfo, TextView orderState, TextView notifyTime) {
        NotifyMessage.Data item = notifyData.getData();
        // The transaction time string is parsed to milliseconds so it can be shown as a relative
        // time label.
        long msgTime = StringUtils.parseDateTimeToMillis(item.getTransTime());
        notifyTime.setText(DateUtils.getRelativeTime(msgTime));
        //已读后文本右侧小圆点去掉
        if (notifyData.isRead()) {
            // Relative drawables place the dot on the end side, which follows layout direction;
            // passing 0 removes it.
            notifyTime.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            notifyTime.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.bg_red_full_oval_6dp, 0);
        }

        // TextUtils.equals is null-safe, so a message with no type falls through to the title
        // branch.
        if (TextUtils.equals("1", notifyData.getMsgType())) {//交易消息
            // The amount is turned into a string for formatCentsToYuan, and the formatted value
            // and line name fill the bus_info_notify template.
            String realRelativeAmount = String.valueOf(item.getRealAmount());
            busInfo.setText(StringUtils.getString(R.string.bus_info_notify, item.getLineName(),
                    StringUtils.formatCentsToYuan(realRelativeAmount)));
            orderState.setText(item.getNotifyState());
            orderState.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals("2", notifyData.getMsgType())) {
            busInfo.setText(item.getNotification());
            orderState.setVisibility(View.GONE);
        } else {
            busInfo.setText(item.getTitle());
            orderState.setVisibility(View.GONE);
        }
    }
}
