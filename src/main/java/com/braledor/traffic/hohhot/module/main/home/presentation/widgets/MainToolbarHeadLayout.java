/*
 * A toolbar header that finds its action icons and the notice and news tab labels after inflation
 * and exposes them through getters. setNewsTabState marks one of the two tabs as selected, giving
 * it a bottom triangle and full opacity while dimming the other, and records the choice so
 * getCurrentSelectTab can report it.
 */
package com.braledor.traffic.hohhot.module.main.home.presentation.widgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.lib.common.utils.ViewUtils;

public class MainToolbarHeadLayout extends RelativeLayout {
    private ImageView scan;
    private ImageView realTimeBus;
    private ImageView backHomePage;
    private ImageView cardRecharge;
    private ImageView busMapCustomer;
    private ImageView busMapIcon;
    private TextView notice;
    private TextView news;

    /**
     * 0 means the notice tab is selected and 1 means the news tab; it starts on notice.
     */
    private int currentSelectTab = 0;

    public MainToolbarHeadLayout(Context context) {
        super(context);
    }

    public MainToolbarHeadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static MainToolbarHeadLayout inflate(ViewGroup parent) {
        return (MainToolbarHeadLayout) ViewUtils.inflate(parent, R.layout.toolbar_head_view);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The getters for views looked up here return null until inflation has finished.
        scan = (ImageView) findViewById(R.id.iv_scan);
        cardRecharge = (ImageView) findViewById(R.id.iv_card_recharge);
        realTimeBus = (ImageView) findViewById(R.id.iv_real_time_bus);
        backHomePage = (ImageView) findViewById(R.id.iv_back_home_page);
        notice = (TextView) findViewById(R.id.tv_notice);
        news = (TextView) findViewById(R.id.tv_news);
    }

    public ImageView getScan() {
        return scan;
    }

    public ImageView getRealTimeBus() {
        return realTimeBus;
    }

    public ImageView getCardRecharge() {
        return cardRecharge;
    }

    public ImageView getBusMapCustomer() {
        return busMapCustomer;
    }

    public ImageView getBackHomePage() {
        return backHomePage;
    }

    public TextView getNotice() {
        return notice;
    }

    public TextView getNews() {
        return news;
    }

    /**
     * The relative compound drawable call needs API 17, hence the target annotation.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void setNewsTabState(int state) {
        // Only 0 selects notice; any other value selects news and is stored as 1, so a state of 2
        // gives currentSelectTab 1.
        if (state == 0) {
            // The selected tab shows the triangle as its bottom drawable at full opacity, and the
            // other loses its drawable and is dimmed to 0.7.
            notice.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, R.drawable.triangle_icon);
            news.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            notice.setAlpha(1f);
            news.setAlpha(0.7f);
            currentSelectTab = 0;
        } else {
            notice.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            news.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, R.drawable.triangle_icon);
            notice.setAlpha(0.7f);
            news.setAlpha(1f);
            currentSelectTab = 1;
        }
    }

    public int getCurrentSelectTab() {
        return currentSelectTab;
    }
}
