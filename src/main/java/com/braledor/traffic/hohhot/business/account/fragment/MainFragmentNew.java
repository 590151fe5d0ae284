/*
 * Home-screen fragment with shortcut buttons, an embedded news feed and a two-row preview of the
 * latest messages. initView adds the news fragment once. onClick, reached through the bound
 * listeners, opens help, QR scanning, WebViewActivity pages, the dialer or the message list, or
 * else shows a toast. The public receiveTransMsg fills the message rows and clearMsg resets them.
 * Both use the msgZero views for the first row and the msgFirst views for the second, and
 * receiveTransMsg also reuses one StringBuilder for its text.
 */
package com.braledor.traffic.hohhot.business.account.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.business.account.activity.HelpActivity;
import com.braledor.traffic.hohhot.business.account.activity.WebViewActivity;
import com.braledor.traffic.hohhot.business.msg.activity.MsgActivity;
import com.braledor.traffic.hohhot.business.qrcode.activity.QrActivityNew;
import com.braledor.traffic.hohhot.common.base.fragment.BaseFragment;
import com.braledor.traffic.hohhot.data.local.MsgStore;
import com.braledor.traffic.hohhot.data.entity.MsgJG;
import com.braledor.traffic.hohhot.kit.AmountFormat;
import com.braledor.traffic.hohhot.kit.ToastUtils;
import com.belratix.newssdk.NewsAgent;
import com.belratix.newssdk.activity.ContentViewActivity;

import java.util.List;

import xuqk.github.zlibrary.basekit.Kits;

public class MainFragmentNew extends BaseFragment {

    @BindView(R.id.forHelp)
    TextView forHelp;

    @BindView(R.id.scanToTakeBus)
    ImageView scanToTakeBus;

    @BindView(R.id.busTime)
    TextView busTime;

    @BindView(R.id.busMap)
    TextView busMap;

    @BindView(R.id.contact)
    TextView contact;

    @BindView(R.id.hoping)
    TextView hoping;

    /**
     * The msgZero views render the first displayed message and the msgFirst views the second.
     * msgNull shows the empty-list placeholder.
     */
    @BindView(R.id.msgIcon)
    ImageView msgIcon;
    @BindView(R.id.msgZeroTimeText)
    TextView msgZeroTimeText;
    @BindView(R.id.msgFirstTimeText)
    TextView msgFirstTimeText;
    @BindView(R.id.msgZeroBusRouteText)
    TextView msgZeroBusRoute;
    @BindView(R.id.msgZeroPayAmountText)
    TextView msgZeroPayAmount;
    @BindView(R.id.msgZeroPayStatusText)
    TextView msgZeroPayStatus;
    @BindView(R.id.msgFirstBusRouteText)
    TextView msgFirstBusRoute;
    @BindView(R.id.msgFirstPayAmountText)
    TextView msgFirstPayAmount;
    @BindView(R.id.msgFirstPayStatusText)
    TextView msgFirstPayStatus;
    @BindView(R.id.msgNullText)
    TextView msgNull;

    /**
     * Scratch builder for receiveTransMsg. Each use ends with delete(0, length), so the builder
     * must be empty before the next append.
     */
    private StringBuilder textBuilder = new StringBuilder();


    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        initNewsSdk();
    }

    private void initNewsSdk() {
        FragmentManager fm = getChildFragmentManager();
        // Skips setup when a fragment already occupies the container, for example one the child
        // manager restored, so the feed is never added twice.
        if (fm == null || fm.findFragmentById(R.id.belratix) != null) {
            return;
        }
        FragmentTransaction ft = fm.beginTransaction();
        // The same channel name is used to create the recommendation fragment and then to fetch
        // it, so both strings must match.
        NewsAgent.setContentViewActivity(new ContentViewActivity(), "详情页");
        NewsAgent.createDefaultRecomFragment("导航栏", "YOUR_SPOTS_ID", "详情页");
        ft.add(R.id.belratix, NewsAgent.getDefaultRecomFragment("导航栏"));
        ft.commit();
    }


    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Blanks every text in both rows, hides both route labels and then shows the empty
     * placeholder.
     */
    public void clearMsg(String errMsg) {
        msgZeroBusRoute.setVisibility(View.GONE);
        msgZeroBusRoute.setText(null);
        msgZeroPayAmount.setText(null);
        msgZeroPayStatus.setText(null);
        msgZeroTimeText.setText(null);

        msgFirstBusRoute.setText(null);
        msgFirstBusRoute.setVisibility(View.GONE);
        msgFirstPayAmount.setText(null);
        msgFirstPayStatus.setText(null);
        msgFirstTimeText.setText(null);
        msgNull.setText(getString(R.string.msg_currently_null));
    }

    public void receiveTransMsg(Object obj) {
        // Anything but a MsgJG[] is ignored, and the current rows stay unchanged.
        if (obj == null || !(obj instanceof MsgJG[])) {
            return;
        }

        String lineName = null;
        String realAmount = null;
        String payStatus = null;
        MsgJG[] msgs = (MsgJG[]) obj;

        boolean flag = false;
        // slot counts only usable entries and starts at -1, so the first usable one is 0. Entries
        // with a null message or null data neither count nor set flag.
        int slot = -1;
        for (int i = 0; i < msgs.length; i++) {
            MsgJG msgJG = msgs[i];
            if (msgJG == null || msgJG.getData() == null) {
                continue;
            }
            flag = true;
            // Only slots 0 and 1 are drawn. For example, with [null, notice, trade, trade] the
            // notice fills the first row, the first trade fills the second, and the last trade is
            // skipped.
            slot++;

            //time
            String time = Kits.Dates.format(AmountFormat.parseTime(msgJG.getData().getTransTime()));
            // Appending and then clearing leaves msgTime equal to time and the builder empty.
            String msgTime = textBuilder.append(time).toString();
            textBuilder.delete(0, textBuilder.length());

            // Type 1 is a transaction. The slot is taken before this test, so an entry whose type
            // is neither 1 nor 2 uses up a row without changing its views.
            if (msgJG.getMsgType() == 1) {
                //busRoute
                lineName = textBuilder.append(msgJG.getData().getLineName()).append(getString(R.string.bus_surffix_colon)).toString();
                textBuilder.delete(0, textBuilder.length());
                //扣款金额
                realAmount = textBuilder.append(getString(R.string.consume)).append(AmountFormat.formatAmount(String.valueOf(msgJG.getData().getRealAmount()))).append(getString(R.string.money_unit)).toString();
                textBuilder.delete(0, textBuilder.length());
                //payStatus
                payStatus = msgJG.getData().getPayStatus();
                if (!TextUtils.isEmpty(payStatus)) {
                    // Status "1" shows the paid text and any other non-empty value shows the
                    // unpaid text. A null or empty status is passed to setText as it is.
                    payStatus = textBuilder.append((payStatus.contentEquals("1") ? getString(R.string.msg_payed) : getString(R.string.msg_unpay))).toString();
                }
                textBuilder.delete(0, textBuilder.length());

                if (slot == 0) {
                    msgZeroBusRoute.setVisibility(View.VISIBLE);
                    msgZeroBusRoute.setText(lineName);
                    msgZeroPayAmount.setText(realAmount);
                    // The status view is made visible again because a notification drawn earlier
                    // in this row hides it.
                    msgZeroPayStatus.setVisibility(View.VISIBLE);
                    msgZeroPayStatus.setText(payStatus);
                    msgZeroTimeText.setText(msgTime);

                } else if (slot == 1) {
                    msgFirstBusRoute.setVisibility(View.VISIBLE);
                    msgFirstBusRoute.setText(lineName);
                    msgFirstPayAmount.setText(realAmount);
                    msgFirstPayStatus.setVisibility(View.VISIBLE);
                    msgFirstPayStatus.setText(payStatus);
                    msgFirstTimeText.setText(msgTime);
                }
            } else if (msgJG.getMsgType() == 2) {
                //通知
                String notification = msgJG.getData().getNotification();

                if (slot == 0) {
                    msgZeroBusRoute.setVisibility(View.VISIBLE);
                    // A notification uses the route view as its label and the amount view for its
                    // text, and hides the status view.
                    msgZeroBusRoute.setText("通知：");
                    msgZeroPayAmount.setText(notification);
                    msgZeroPayStatus.setVisibility(View.GONE);
                    msgZeroTimeText.setText(msgTime);

                } else if (slot == 1) {
                    msgFirstBusRoute.setVisibility(View.VISIBLE);
                    msgFirstBusRoute.setText("通知：");
                    msgFirstPayAmount.setText(notification);
                    msgFirstPayStatus.setVisibility(View.GONE);
                    msgFirstTimeText.setText(msgTime);
                }
            }
        }

        // flag is true when any entry had data, even if only entries beyond the second row did. In
        // that case the placeholder is cleared.
        if (flag) {
            msgNull.setText(null);
        } else {
            msgNull.setText(getString(R.string.msg_currently_null));
        }
    }

    @OnClick({R.id.forHelp, R.id.scanToTakeBus, R.id.busTime, R.id.busMap, R.id.contact, R.id.hoping, R.id.msgPart})
    public void onClick(View v) {
        // Holds a string resource id for a toast, and 0 means no toast.
        int text = 0;
        switch (v.getId()) {
            case R.id.forHelp:
                HelpActivity.start(v.getContext());
                break;
            case R.id.scanToTakeBus:
                startActivity(new Intent(getActivity(), QrActivityNew.class));
                break;
            case R.id.busTime:
                // Both web shortcuts open only when checkNetwork() returns true. The TITLE strings
                // passed are the ones WebViewActivity compares in onReceivedTitle to choose its
                // toolbar title.
                if (checkNetwork()) {
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra(WebViewActivity.TITLE, getString(R.string.bus_time));
                    intent.putExtra(WebViewActivity.URL, "https://web.chelaile.net.cn/wwd/index?src=webapp_weixin_huhehaote");
                    startActivity(intent);
                }
                break;
            case R.id.busMap:
                if (checkNetwork()) {
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra(WebViewActivity.TITLE, getString(R.string.bus_map));
                    intent.putExtra(WebViewActivity.URL, "https://map.baidu.com/mobile/webapp/search/search/qt=s&wd=%E5%85%AC%E4%BA%A4%E7%AB%99&c=321&searchFlag=sort&center_rank=1&da_src=indexnearbypg." +
                            "nearby/tab=place&center_name=%E6%88%91%E7%9A%84%E4%BD%8D%E7%BD%AE&vt=map");
                    startActivity(intent);
                }
                break;
            case R.id.contact:
                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:01234567890")));
                break;
            case R.id.hoping:
                //热切盼望中
                text = R.string.hoping;
                break;
            case R.id.msgPart:
                List<MsgJG> msgs = MsgStore.getMsgList();
                // The message list opens only when MsgStore holds at least one message. A null or
                // empty list shows a toast instead.
                if (msgs != null && msgs.size() != 0) {
                    startActivity(new Intent(getActivity(), MsgActivity.class));
                } else {
                    //没有更多的数据
                    text = R.string.no_more_msg_data;
                }
                break;
        }

        // Only the hoping and empty-message branches set text, so the other branches show no
        // toast.
        if (text != 0) {
            ToastUtils.showToast(getString(text));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_new;
    }
}
