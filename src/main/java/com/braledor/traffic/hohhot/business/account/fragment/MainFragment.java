/*
 * Drives the home screen: a collapsing app bar whose header shortcuts fade as it scrolls, a
 * pull-to-refresh news list loaded through MainPresenter, and a card showing up to two stored
 * notify messages. initView points the adapter at the shared mData list, asks the presenter for
 * the first page using the device serial, then installs the scroll and refresh listeners;
 * showNewsList merges each page it receives into mData. The message card is rebuilt in onResume
 * and whenever a "clearMsg" or "receiveServerMsg" bus event arrives on the main thread. The offset
 * listener sets mIsExpanded, and backToTop reads it to choose between closing the activity and
 * scrolling back up.
 */
package com.braledor.traffic.hohhot.business.account.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welmetix.qrcodesdk.QRCodeSDK;
import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.business.account.activity.HelpActivity;
import com.braledor.traffic.hohhot.business.account.activity.QrActivity;
import com.braledor.traffic.hohhot.business.account.adapter.MainNewsAdapter;
import com.braledor.traffic.hohhot.business.account.holder.MainPresenter;
import com.braledor.traffic.hohhot.business.account.model.MainNewsModel;
import com.braledor.traffic.hohhot.business.account.view.InterceptNestedScrollView;
import com.braledor.traffic.hohhot.business.account.view.MainToolbarHeadLayout;
import com.braledor.traffic.hohhot.business.message.activity.NotifyMessageActivity;
import com.braledor.traffic.hohhot.business.message.model.NotifyMessage;
import com.braledor.traffic.hohhot.business.pay.activity.RechargeOnlineActivity;
import com.braledor.traffic.hohhot.common.utils.ResourceUtils;
import com.braledor.traffic.hohhot.common.utils.ToastUtils;
import com.braledor.traffic.hohhot.common.base.presenter.BasePresenter2;
import com.braledor.traffic.hohhot.common.base.fragment.BaseFragment;
import com.braledor.traffic.hohhot.common.view.SwipePullDownRefresh;
import com.braledor.traffic.hohhot.common.webview.H5Activity;
import com.braledor.traffic.hohhot.global.AppPrefs;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;

import java.util.ArrayList;
import java.util.List;

import xuqk.github.zlibrary.basekit.utils.TimeUtils;

public class MainFragment extends BaseFragment {
    /**
     * Both URLs go to H5Activity exactly as written, so any edit must keep their existing query
     * encoding.
     */
    private static final String BUS_TIME_URL = "https://web.chelaile.net.cn/wwd/index?src=webapp_weixin_huhehaote";
    private static final String BUS_MAP_URL = "https://map.baidu.com/mobile/webapp/search/search/qt=s&wd=%E5%85%AC%E4%BA%A4%E7%AB%99&c=321&searchFlag=sort&center_rank=1&da_src=indexnearbypg.nearby/tab=place&center_name=%E6%88%91%E7%9A%84%E4%BD%8D%E7%BD%AE&vt=map";

    @BindView(R.id.forHelp) TextView forHelp;
    @BindView(R.id.scanToTakeBus) ImageView scanToTakeBus;//扫码乘车
    @BindView(R.id.busTime) TextView busTime;//公交实时
    @BindView(R.id.busMap) TextView busMap;//公交图谱
    @BindView(R.id.contact) TextView contact;//联系客服
    @BindView(R.id.hoping) TextView hoping;//一卡通充值
    @BindView(R.id.appBarLayout) AppBarLayout mAppBarLayout;
    @BindView(R.id.tb_tool_bar) Toolbar tb_tool_bar;
    @BindView(R.id.include_toolbar_head) MainToolbarHeadLayout mToolbar;
    @BindView(R.id.include_home_page) LinearLayout mHomePage;
    @BindView(R.id.rl_home_bg) RelativeLayout mHomeBg;
    @BindView(R.id.news_page_list) SwipePullDownRefresh mNewsList;
    @BindView(R.id.ns_view) InterceptNestedScrollView mNestedScrollView;
    @BindView(R.id.activity_main) CoordinatorLayout mCoordinatorLayout;

    @BindView(R.id.tv_no_notify) TextView mNoNotify;
    @BindView(R.id.ll_notify_view) LinearLayout mNotifyView;
    @BindView(R.id.rl_one_notify) RelativeLayout mOneNotifyLayout;
    @BindView(R.id.tv_one_bus_info) TextView mOneBusInfo;
    @BindView(R.id.tv_one_order_state) TextView mOneOrderState;
    @BindView(R.id.tv_one_notify_time) TextView mOneNotifyTime;
    @BindView(R.id.rl_two_notify) RelativeLayout mTwoNotifyLayout;
    @BindView(R.id.tv_two_bus_info) TextView mTwoBusInfo;
    @BindView(R.id.tv_two_order_state) TextView mTwoOrderState;
    @BindView(R.id.tv_two_notify_time) TextView mTwoNotifyTime;

    private MainNewsAdapter mNewsAdapter;
    /**
     * True while the app bar is fully open or partly scrolled, and false only once it is fully
     * collapsed. Every offset change passes it to mNestedScrollView, and backToTop reads it.
     */
    private boolean mIsExpanded = true;
    /**
     * Read once from Build.SERIAL in initView and sent with every loadNews call, so the first
     * load, refresh and load-more all use the same value.
     */
    private String mDeviceSerial;
    /**
     * One list shared with the adapter: setData always receives this same instance, and
     * showNewsList changes it in place.
     */
    private List<MainNewsModel.ListNewsBean> mData = new ArrayList<>();

    /**
     * Delegates to newPresenter, so presenter is a MainPresenter; the casts in initView and in the
     * refresh listener depend on this.
     */
    @Override public BasePresenter2 createPresenter() {
        return newPresenter();
    }

    /**
     * 绑定消息信息
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void refreshNotifyView() {
        // When hv() yields null the method returns before touching any view, so the card keeps
        // whatever it showed before.
        if (hv() == null) {
            return;
        }

        // Only the first two stored messages are bound and later entries are ignored. An empty
        // list hides the whole card and shows the no-notify text instead.
        List<NotifyMessage> msgList = AppPrefs.getNotifyMessages();
        int count = msgList.size();
        if (count == 0) {
            mNotifyView.setVisibility(View.GONE);
            mNoNotify.setVisibility(View.VISIBLE);
        } else if (count == 1) {
            mNotifyView.setVisibility(View.VISIBLE);
            mNoNotify.setVisibility(View.GONE);
            mOneNotifyLayout.setVisibility(View.VISIBLE);
            mTwoNotifyLayout.setVisibility(View.GONE);

            NotifyMessage message = msgList.get(0);
            bindNotifyItem(message, mOneBusInfo, mOneOrderState, mOneNotifyTime);
        } else {
            mNotifyView.setVisibility(View.VISIBLE);
            mNoNotify.setVisibility(View.GONE);
            mOneNotifyLayout.setVisibility(View.VISIBLE);
            mTwoNotifyLayout.setVisibility(View.VISIBLE);

            NotifyMessage message = msgList.get(0);
            bindNotifyItem(message, mOneBusInfo, mOneOrderState, mOneNotifyTime);
            message = msgList.get(1);
            bindNotifyItem(message, mTwoBusInfo, mTwoOrderState, mTwoNotifyTime);
        }
    }

    /**
     * Fills one card row from a message. The time gets a red dot at its end edge when the message
     * is unread. msgType "1" shows line name plus amount with a visible pay status, and any other
     * type shows the plain notification text and hides the status.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void bindNotifyItem(NotifyMessage notify, TextView busInfo, TextView orderState,
                                TextView notifyTime) {
        NotifyMessage.Data data = notify.getData();
        notifyTime.setText(TimeUtils.formatTime(ResourceUtils.parseTime(data.getTransTime())));
        if (notify.isRead()) {
            // Passing 0 for every slot removes a dot left by an earlier bind, because the same row
            // views are reused on each refresh.
            notifyTime.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            notifyTime.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0,
                    R.drawable.bg_red_full_oval_6dp, 0);
        }
        if (TextUtils.equals("1", notify.getMsgType())) {
            // The amount is turned into a string first because formatAmount is given text here.
            String amount = String.valueOf(data.getRealAmount());
            busInfo.setText(ResourceUtils.getString(R.string.bus_info_notify, data.getLineName(),
                    ResourceUtils.formatAmount(amount)));
            orderState.setText(data.getPayStatusText());
            orderState.setVisibility(View.VISIBLE);
        } else {
            busInfo.setText(data.getNotification());
            orderState.setVisibility(View.GONE);
        }
    }

    public MainPresenter newPresenter() {
        return new MainPresenter();
    }

    @SuppressLint("HardwareIds")
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override protected void initView(View v, Bundle savedInstanceState) {
        mNewsAdapter = new MainNewsAdapter();
        mNewsAdapter.setData(mData);
        mNewsList.setAdapter(mNewsAdapter);
        mDeviceSerial = Build.SERIAL;
        ((MainPresenter) presenter).loadNews(mDeviceSerial, "load");

        setupListeners();
    }

    @Override public void onResume() {
        super.onResume();
        // Rebinding here picks up messages that were read or added while another screen was in
        // front.
        refreshNotifyView();
    }

    public void showNewsList(List<MainNewsModel.ListNewsBean> list, String loadType) {
        // A null or empty page means no more data. It shows a toast and stops the refresh and
        // loading indicators.
        if (list != null && list.size() > 0) {
            // Only "new" (pull to refresh) replaces the list. "load" and "more" both append to the
            // items already there.
            if (TextUtils.equals(loadType, "new")) {
                mData.clear();
            }
            mData.addAll(list);
            // The same mData instance is handed over again, and notifyDataSetChanged then redraws
            // the list.
            mNewsAdapter.setData(mData);
            mNewsAdapter.notifyDataSetChanged();
            finishRefresh();
        } else {
            ToastUtils.show(R.string.no_more_data);
            finishRefresh();
        }
    }

    /**
     * Clears both the refresh and the load-more indicator because the caller does not say which
     * one was active.
     */
    public void finishRefresh() {
        mNewsList.setRefreshing(false);
        mNewsList.setLoading(false);
    }

    private void setupListeners() {
        // verticalOffset is 0 when the bar is fully open and minus the total scroll range when it
        // is fully collapsed. Each branch sets mIsExpanded and the header visuals to match.
        mAppBarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            //展开状态
            if (verticalOffset == 0) {
                //初始化头部
                mIsExpanded = true;
                // Fully open: the compact toolbars are hidden, the header is drawn fully opaque,
                // and the list is put back at its top.
                mToolbar.setVisibility(View.GONE);
                tb_tool_bar.setVisibility(View.GONE);
                setToolbarAlpha(255);

                mToolbar.getBackground().setAlpha(255);
                mNewsList.setSelectionAfterHeaderView();
            } else if (Math.abs(verticalOffset) == appBarLayout.getTotalScrollRange()) {
                mIsExpanded = false;
                //收缩状态
                mToolbar.setVisibility(View.VISIBLE);
                tb_tool_bar.setVisibility(View.VISIBLE);

                //初始化头部透明度
                setToolbarAlpha(255);
                mToolbar.getBackground().setAlpha(255);
            } else {
                //中间状态
                mIsExpanded = true;
                // Returning here also skips the setIsExpanded call at the end of the listener.
                if (mHomeBg == null) {
                    return;
                }
                if (mHomeBg.getVisibility() == View.VISIBLE) {
                    int total = Math.abs(appBarLayout.getTotalScrollRange());
                    // part is the number of pixels per alpha step, with a floor of 1 so the
                    // division cannot be by zero. Example: total 510 gives part 2, and an offset
                    // of -100 gives alpha (510-100)/2 = 205. With total 600, part is 2 and an
                    // offset of -10 gives 295, which the cap lowers to 255.
                    int part = Math.max(1, total / 255);
                    int alpha = (total - Math.abs(verticalOffset)) / part;
                    if (alpha >= 255) {
                        alpha = 255;
                    }
                    //改变透明度
                    setToolbarAlpha(alpha);

                    mToolbar.setVisibility(View.VISIBLE);
                    tb_tool_bar.setVisibility(View.VISIBLE);
                    // The toolbar background fades in as the header fades out, and the two alphas
                    // always add up to 255; alpha 205 leaves 50 here.
                    mToolbar.getBackground().setAlpha(255 - alpha);
                }
            }
            mNestedScrollView.setIsExpanded(mIsExpanded);
        });

        // Both callbacks reuse the serial from initView; showNewsList treats the two load types
        // differently.
        mNewsList.setRefreshListener(new SwipePullDownRefresh.RefreshListener() {
            @Override public void onRefresh() {
                ((MainPresenter) presenter).loadNews(mDeviceSerial, "new");
            }

            @Override public void onLoadMore() {
                ((MainPresenter) presenter).loadNews(mDeviceSerial, "more");
            }
        });
    }

    @Override protected int getLayoutId() {
        return R.layout.fragment_main;
    }

    /**
     * While mIsExpanded is true (fully open or mid-scroll) this closes the activity. Only when the
     * bar is fully collapsed does it reopen the bar and scroll the list to the top.
     */
    public void backToTop() {
        if (mIsExpanded) {
            closeActivity();
            return;
        }
        //回到顶部
        mAppBarLayout.setExpanded(true);
        mNewsList.setSelectionAfterHeaderView();
    }

    /**
     * Drawables take an int from 0 to 255, while View.setAlpha takes a float from 0 to 1, so an
     * alpha of 204 becomes 0.8f for the four shortcut labels.
     */
    private void setToolbarAlpha(int alpha) {
        scanToTakeBus.getDrawable().setAlpha(alpha);
        mHomeBg.getBackground().setAlpha(alpha);

        float alphaF = alpha * 1.0f / 255;
        busTime.setAlpha(alphaF);
        busMap.setAlpha(alphaF);
        contact.setAlpha(alphaF);
        hoping.setAlpha(alphaF);
    }

    @OnClick({ R.id.forHelp, R.id.scanToTakeBus, R.id.busTime, R.id.busMap, R.id.contact,
            R.id.hoping, R.id.iv_scan, R.id.iv_real_time_bus, R.id.iv_card_recharge,
            R.id.iv_contact_customer, R.id.ll_notify_layout, R.id.iv_back_home_page })
    public void onClick(View v) {
        // Paired cases let a header shortcut and its iv_ counterpart share one action; forHelp and
        // busMap have no pair.
        switch (v.getId()) {
            case R.id.forHelp:
                HelpActivity.start(v.getContext());
                break;
            case R.id.iv_back_home_page:
                mAppBarLayout.setExpanded(true);
                mNewsList.setSelectionAfterHeaderView();
                break;
            case R.id.scanToTakeBus:
            case R.id.iv_scan:
                QrActivity.start(v.getContext());
                break;
            case R.id.busTime:
            case R.id.iv_real_time_bus:
                H5Activity.start(v.getContext(), BUS_TIME_URL, ResourceUtils.getString(R.string.bus_time), null);
                break;
            case R.id.busMap:
                H5Activity.start(v.getContext(), BUS_MAP_URL, ResourceUtils.getString(R.string.bus_map), null);
                break;
            case R.id.hoping:
            case R.id.iv_card_recharge:
                RechargeOnlineActivity.start(v.getContext(), 0);
                break;
            case R.id.contact:
            case R.id.iv_contact_customer:
                // ACTION_DIAL only opens the dialer with the number filled in and does not place
                // the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:0123456789"));
                startActivity(intent);
                break;
            case R.id.ll_notify_layout:
                // The stored list is read again instead of relying on the card, so an empty store
                // shows a toast rather than opening the message screen.
                List<NotifyMessage> msgList = AppPrefs.getNotifyMessages();
                if (msgList.size() == 0) {
                    ToastUtils.show(R.string.no_more_msg_data);
                } else {
                    NotifyMessageActivity.start(v.getContext());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Delivered on the main thread, so refreshNotifyView can update views directly; the tag
     * argument is not used.
     */
    @Subscribe(tags = { @Tag("clearMsg") }, thread = EventThread.MAIN_THREAD)
    public void clearMsg(String tag) {
        refreshNotifyView();
    }

    /**
     * 接收服务端透传的消息
     */
    @Subscribe(tags = { @Tag("receiveServerMsg") }, thread = EventThread.MAIN_THREAD)
    public void receiveTransMsg(Object object) {
        // Any server message triggers a full rebind of the card, and the payload itself is
        // ignored.
        refreshNotifyView();
    }

    /**
     * 更新电子市民卡
     */
    @Subscribe(tags = { @Tag("citizen_state_change_notify") }, thread = EventThread.MAIN_THREAD)
    public void updateCer(Object object) {
        // Calls QRCodeSDK.clearCert whenever a citizen_state_change_notify event arrives; the
        // event object is ignored.
        QRCodeSDK.clearCert();
    }
}
