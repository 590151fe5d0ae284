/*
 * Shows an ad's detail page with a close button, a title and a share button, building on
 * ContentAdActivity. Each resource is taken from this module's R class when NewsAgent.sdkId equals
 * NewsAgent.getId; otherwise it is resolved by name through ResourceHelper. onCreate keeps a fixed
 * order: find the views, call the parent's loadContent, then set up the listeners, which read the
 * title, link and image from the parent.
 */
package com.belratix.newssdk.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belratix.adagent.activitys.ContentAdActivity;
import com.belratix.newssdk.NewsAgent;
import com.belratix.newssdk.R;
import com.belratix.newssdk.share.ShareHandler;
import com.belratix.newssdk.tools.ResourceHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告 详情分享页
 */
public class AdShareActivity extends ContentAdActivity {

    private RelativeLayout closeButton;
    private TextView titleView;
    private RelativeLayout shareButton;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the compiled R constant when both ids match; otherwise the layout is looked up by
        // name in the host's resources.
        int layoutId = NewsAgent.sdkId.equals(NewsAgent.getId) ? R.layout.belratix_activity_ad_share : ResourceHelper.getResId(this, "layout", "belratix_activity_ad_share");
        setContentView(layoutId);

        initViews();
        // Runs after initViews and before setupListeners, so the title and share data are read
        // only after content loading starts.
        super.loadContent();
        setupListeners();
    }

    private void setupListeners() {
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The title comes from the parent class, so it reflects what loadContent made available by
        // this point.
        titleView.setText(super.getAdTitle());

        //Share button
        final JSONObject json = new JSONObject();
        try {
            json.put("title", super.getAdTitle());
            json.put("url", super.getLinkUrl());
            json.put("_IMAGES", super.getImageUrl());
            json.put("type", "ad");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        shareButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ((ShareHandler) NewsAgent.getShareMap().get(NewsAgent.contentName)).share(json.toString(), AdShareActivity.this);
            }
        });

    }

    private void initViews() {
        // Each view id uses the same sdkId check as the layout, so they resolve against the same
        // resource set.
        int closeId = NewsAgent.sdkId.equals(NewsAgent.getId) ? R.id.rl_clickback : ResourceHelper.getResId(this, "id", "rl_clickback");
        closeButton = (RelativeLayout) findViewById(closeId);

        int titleId = NewsAgent.sdkId.equals(NewsAgent.getId) ? R.id.tv_title : ResourceHelper.getResId(this, "id", "tv_title");
        titleView = (TextView) findViewById(titleId);

        int shareId = NewsAgent.sdkId.equals(NewsAgent.getId) ? R.id.rl_clickshare : ResourceHelper.getResId(this, "id", "rl_clickshare");
        shareButton = (RelativeLayout) findViewById(shareId);

    }
}
