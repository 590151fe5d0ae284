/*
 * A news list row with one image, a title and a time label, handing its children out through
 * getters. The references are found once in onFinishInflate, so the row must be inflated from its
 * layout; built with a constructor alone, its getters return null.
 */
package com.braledor.traffic.hohhot.business.account.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.common.util.ViewUtils;

public class MainNewsOneImageItemLayout extends RelativeLayout {

    private TextView title;
    private ImageView mImageView;
    private TextView time;

    public MainNewsOneImageItemLayout(Context context) {
        super(context);
    }

    public MainNewsOneImageItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static MainNewsOneImageItemLayout inflate(ViewGroup parent) {
        // The cast holds only if this layout's root element is this class.
        return (MainNewsOneImageItemLayout) ViewUtils.inflate(parent, R.layout.main_news_one_image_item_layout);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The child lookups wait until inflation has added the children.
        title = (TextView) findViewById(R.id.tv_title);
        mImageView = (ImageView) findViewById(R.id.iv_image);
        time = (TextView) findViewById(R.id.tv_time);
    }

    public TextView getTitle() {
        return title;
    }

    public ImageView getImageView() {
        return mImageView;
    }

    public TextView getTime() {
        return time;
    }

}
