/*
 * A toolbar header holding image buttons for scanning, real-time bus, card recharge, contacting
 * customer service and returning home, exposed through getters so another class can attach click
 * handlers. The views are found in onFinishInflate, once the layout's children exist. The header
 * therefore has to come from its layout file through inflate, or its getters return null.
 */
package com.braledor.traffic.hohhot.business.account.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.common.util.ViewUtils;

public class MainToolbarHeadLayout extends RelativeLayout {

    private ImageView scan;
    private ImageView realTimeBus;
    private ImageView cardRecharge;
    private ImageView placeholderIcon;
    private ImageView contactCustomer;
    private ImageView backHomePage;

    public MainToolbarHeadLayout(Context context) {
        super(context);
    }

    public MainToolbarHeadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static MainToolbarHeadLayout inflate(ViewGroup parent) {
        // The cast requires this layout's root element to be this class.
        return (MainToolbarHeadLayout) ViewUtils.inflate(parent, R.layout.toolbar_head_view);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Lookups happen here because children are added only when inflation finishes.
        scan = (ImageView) findViewById(R.id.iv_scan);
        cardRecharge = (ImageView) findViewById(R.id.iv_card_recharge);
        realTimeBus = (ImageView) findViewById(R.id.iv_real_time_bus);
        contactCustomer = (ImageView) findViewById(R.id.iv_contact_customer);
        backHomePage = (ImageView) findViewById(R.id.iv_back_home_page);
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

    public ImageView getContactCustomer() {
        return contactCustomer;
    }

    public ImageView getBackHomePage() {
        return backHomePage;
    }
}
