/*
 * A news row with a single image that finds its title, image and time views after inflation and
 * exposes them through getters for an adapter to fill.
 */
package com.braledor.traffic.hohhot.module.main.home.presentation.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.lib.common.utils.ViewUtils;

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
        // The cast holds only if this layout resource has this class as its root element.
        return (MainNewsOneImageItemLayout) ViewUtils.inflate(parent, R.layout.main_news_one_image_item_layout);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The getters return null until inflation has finished and these lookups have run.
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
