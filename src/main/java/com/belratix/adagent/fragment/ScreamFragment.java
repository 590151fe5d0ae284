/*
 * Shows a welcome image whose path is read from preferences and, when allowed, makes it a click
 * target that reports an ad click and opens a content activity. The constructor stores the ad,
 * context and tag. onCreateView inflates the layout and finds the image view. bindAd must run
 * after onCreateView, because it uses that view: it loads the image, copies the link and title
 * from the ad, and attaches the click listener only when the ad exists and either its default flag
 * matches AdAgent.defaultFlag or AdAgent.isClickable is true.
 */
package com.belratix.adagent.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belratix.adagent.AdAgent;
import com.belratix.adagent.AdConstants;
import com.belratix.adagent.R;
import com.belratix.adagent.activitys.ContentAdActivity;
import com.belratix.adagent.bean.AdInfo;
import com.belratix.adagent.util.ImageLoader;
import com.belratix.adagent.util.PrefsUtil;
import com.belratix.adagent.util.AdLogger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Suppresses the lint check that fragments keep only a no-argument constructor, since this one
 * receives its ad, context and tag through constructor parameters instead of arguments.
 */
@SuppressLint("ValidFragment")
public class ScreamFragment extends AdFragment {
    /**
     * Filled from adInfo in bindAd and passed as the "linkUrl" extra on click; it stays null when
     * there is no ad.
     */
    private String linkUrl = null;
    private String title;
    private ImageView welcomeImage;
    private AdInfo adInfo;
    /**
     * Key into AdAgent.getContentMap() that selects which registered activity's class the click
     * opens.
     */
    private String contentTag;

    public ScreamFragment(AdInfo adInfo, Context ma, String tag) {
        this.adInfo = adInfo;
        // mContext is inherited from AdFragment and is used for preferences, image loading and
        // starting the activity.
        this.mContext = ma;
        this.contentTag = tag;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.belratix_welcomefragment_layout, null);
        welcomeImage = (ImageView) view.findViewById(R.id.iv_welcome_image);
        return view;
    }

    /**
     * Needs welcomeImage from onCreateView, so it must be called only after the view is created.
     */
    @Override
    public void bindAd() {
        // The "" default is returned when no image has been saved, so the null check only skips a
        // value that is stored as null.
        String workImage = (String) PrefsUtil.get(mContext, AdConstants.welcomeImageKey, "");
        if (workImage != null) {
            ImageLoader.load(mContext, workImage, welcomeImage);
        }
        String isDefault = null;
        if (adInfo != null) {
            AdLogger.log("ScreamFragment==linkUrl==" + adInfo.getLinkUrl());
            linkUrl = adInfo.getLinkUrl();
            title = adInfo.getTitle();
            isDefault = adInfo.getIsDefault();

        }
        AdLogger.log("ScreamFragment==IS_DEFAULT==" + isDefault + "   IS_CLICKABLE====" + AdAgent.isClickable);
        // AdAgent.defaultFlag.equals(isDefault) is false when isDefault is null. A non-default ad
        // is therefore clickable only when AdAgent.isClickable is set.
        if (adInfo != null && (AdAgent.defaultFlag.equals(isDefault) || AdAgent.isClickable == true)) {
            welcomeImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //click the ad
                    JSONObject ackJo = new JSONObject();
                    try {
                        ackJo.put("uuid", AdAgent.getUuid());
                        ackJo.put("ad_id", adInfo.getAdId());
                        ackJo.put("order_id", adInfo.getOrderId());
                        ackJo.put("code_id", AdAgent.codeId);
                        ackJo.put("material_id", adInfo.getMaterialId());
                        ackJo.put("ad_type", adInfo.getAdType());
                        ackJo.put("is_default", adInfo.getIsDefault());
                        ackJo.put("group_id", adInfo.getGroupId());
                        ackJo.put("plan_id", adInfo.getPlanId());
                        ackJo.put("originality_id", adInfo.getOriginalityId());
                        ackJo.put("media_id", adInfo.getMediaId());
                        ackJo.put("platform_type", adInfo.getPlatformType());
                        // The timestamp records when the click happened, not when the ad was
                        // bound.
                        ackJo.put("timestamp", System.currentTimeMillis());
                        AdAgent.onAdClickEvent(mContext, ackJo.toString());
                        AdLogger.log("ScreamFragment=onAdClickEvent===" + ackJo.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The target class comes from the activity instance registered under
                    // contentTag, so an entry must exist in the content map before the image is
                    // clicked.
                    Intent intent = new Intent(mContext, ((ContentAdActivity) AdAgent.getContentMap().get(contentTag)).getClass());
                    // Required because mContext need not be an Activity, and starting an activity
                    // from a non-Activity context needs a new task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("linkUrl", linkUrl);
                    intent.putExtra("title", title);
                    mContext.startActivity(intent);
                }
            });
        }

    }
}
