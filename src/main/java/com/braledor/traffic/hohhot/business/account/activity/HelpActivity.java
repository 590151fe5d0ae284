/*
 * Help center with three entries. Two of them open ImageShowActivity with a title and a full-page
 * image resource, and the third opens the phone dialer with a service number filled in. The views
 * and the click handler are bound to the layout that getLayoutId returns.
 */
package com.braledor.traffic.hohhot.business.account.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.common.utils.ResourceUtils;
import com.braledor.traffic.hohhot.common.base.activity.BaseActivity;
import com.braledor.traffic.hohhot.common.base.view.DefaultTitleLayout;

/**
 * 帮助中心
 */
public class HelpActivity extends BaseActivity {

    /**
     * Bound through HelpActivity_ViewBinding, which also attaches the click listener to each of
     * the three entries.
     */
    @BindView(R.id.manual)
    LinearLayout manual;
    @BindView(R.id.feedback)
    LinearLayout feedback;
    @BindView(R.id.contact_service)
    LinearLayout contactService;
    @BindView(R.id.include_help_title)
    DefaultTitleLayout mTitleLayout;

    public static void start(Context context) {
        Intent intent = new Intent(context, HelpActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help_contact;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to come after super.onCreate, which is where mTitleLayout gets bound.
        mTitleLayout.setTitle(R.string.for_help);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * One handler serves all three entries and picks the action by view id; any other id does
     * nothing.
     */
    @OnClick({R.id.manual, R.id.feedback, R.id.contact_service})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.manual:
                // The view's context is this activity, so ImageShowActivity.start adds no NEW_TASK
                // flag.
                ImageShowActivity.start(view.getContext(), ResourceUtils.getString(R.string.use_instructions), R.drawable.used_explain);
                break;
            case R.id.feedback:
                ImageShowActivity.start(view.getContext(), ResourceUtils.getString(R.string.FAQ), R.drawable.common_problem);
                break;
            case R.id.contact_service:
                // ACTION_DIAL only fills in the number in the dialer and the user places the call,
                // so no call permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "01234567890"));
                startActivity(intent);
                break;
        }
    }
}
