/*
 * A notice row that finds its title, image, type label and time views once after inflation and
 * exposes them through getters, so an adapter can bind a notice to them.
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

public class MainNoticetemLayout extends RelativeLayout {
    private TextView title;
    private ImageView mImageView;

    private TextView type;
    private TextView time;

    public MainNoticetemLayout(Context context) {
        super(context);
    }

    public MainNoticetemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static MainNoticetemLayout inflate(ViewGroup parent) {
        // The cast requires this class to be the root element of this layout resource.
        return (MainNoticetemLayout) ViewUtils.inflate(parent, R.layout.main_notice_item_layout);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Until this runs after inflation, every getter returns null.
        title = (TextView) findViewById(R.id.tv_title);
        mImageView = (ImageView) findViewById(R.id.iv_image);
        type = (TextView) findViewById(R.id.tv_type);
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

    /**
     * Returns the type label view that is found under the tv_type id.
     */
    public TextView getmType() {
        return type;
    }
}
