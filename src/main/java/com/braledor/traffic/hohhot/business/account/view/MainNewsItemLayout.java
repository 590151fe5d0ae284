/*
 * A news list row with a title, three image slots and a time label, whose child views are handed
 * out through getters for another class to fill. Child references are looked up once in
 * onFinishInflate, so the row must come from a layout file, normally through inflate. A row built
 * with a constructor alone has no children, and its getters return null.
 */
package com.braledor.traffic.hohhot.business.account.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.common.util.ViewUtils;

public class MainNewsItemLayout extends LinearLayout {

    private TextView title;
    private ImageView imageView1;
    private ImageView imageView2;
    private ImageView imageView3;
    private TextView time;

    public MainNewsItemLayout(Context context) {
        super(context);
    }

    public MainNewsItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static MainNewsItemLayout inflate(ViewGroup parent) {
        // The cast only succeeds if the root element of this layout is this class.
        return (MainNewsItemLayout) ViewUtils.inflate(parent, R.layout.main_news_item_layout);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs after the children are inflated, which is the earliest point findViewById can find
        // them.
        title = (TextView) findViewById(R.id.tv_title);
        imageView1 = (ImageView) findViewById(R.id.iv_image1);
        imageView2 = (ImageView) findViewById(R.id.iv_image2);
        imageView3 = (ImageView) findViewById(R.id.iv_image3);
        time = (TextView) findViewById(R.id.tv_time);
    }

    public TextView getTitle() {
        return title;
    }

    public ImageView getImageView1() {
        return imageView1;
    }

    public ImageView getImageView2() {
        return imageView2;
    }

    public ImageView getImageView3() {
        return imageView3;
    }

    public TextView getTime() {
        return time;
    }

}
