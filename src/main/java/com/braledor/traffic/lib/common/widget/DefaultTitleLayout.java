/*
 * A title bar with a back arrow. After inflation it looks up its arrow, title, right text and left
 * and right containers, and a tap on the arrow finishes the hosting Activity. After each layout
 * pass it sizes the title to stay centred: it takes the wider of the two side containers, margins
 * included, and gives the title the screen width minus twice that. The setters and getters rely on
 * onFinishInflate having found these children, so instances come from inflating
 * card_title_default, as inflate and inflateInto do.
 */
package com.braledor.traffic.lib.common.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braledor.traffic.lib.common.R;
import com.braledor.traffic.lib.common.utils.ActivityUtils;
import com.braledor.traffic.lib.common.utils.DisplayUtils;
import com.braledor.traffic.lib.common.utils.ViewUtils;

/**
 * Android 公用组件，带返回按钮的标题
 */

public class DefaultTitleLayout extends RelativeLayout {
    private ImageView leftArrow;
    private TextView titleView;
    private TextView rightText;
    private LinearLayout rightContainer;
    private LinearLayout leftContainer;

    public DefaultTitleLayout(Context context) {
        super(context);
    }

    public DefaultTitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        leftArrow = (ImageView) findViewById(R.id.title_default_left_arrow);
        leftContainer = (LinearLayout) findViewById(R.id.title_default_left_container);
        rightText = (TextView) findViewById(R.id.title_default_right);
        rightContainer = (LinearLayout) findViewById(R.id.title_default_right_container);
        titleView = (TextView) findViewById(R.id.title_default_title);

        // If no Activity is found above the arrow, the tap does nothing.
        leftArrow.setOnClickListener(v -> finishActivity(v));
    }

    private static void finishActivity(View v) {
        Activity activity = ActivityUtils.getActivity(v);
        if (activity != null) {
            activity.finish();
        }
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Runs after every layout, so content added to the side containers is accounted for at the
        // next pass.
        adjustTitleWidth();
    }


    /***
     * 调整Title的宽度，保证居中，在布局加载完成后自动执行。
     */
    private void adjustTitleWidth() {
        //1 计算左边和右边占用的宽度。
        int longerWidth = rightContainer.getWidth();
        RelativeLayout.LayoutParams rightParam = (RelativeLayout.LayoutParams) rightContainer.getLayoutParams();
        if (rightParam != null) {
            longerWidth += rightParam.rightMargin + rightParam.leftMargin;
        }

        int shorterWidth = leftContainer.getWidth();
        RelativeLayout.LayoutParams leftParam = (RelativeLayout.LayoutParams) leftContainer.getLayoutParams();
        if (leftParam != null) {
            shorterWidth += leftParam.rightMargin + leftParam.leftMargin;
        }

        //2 计算占用较多的View的宽度，然后计算Title应该配置的宽度
        int titleWidth = longerWidth > shorterWidth ? DisplayUtils.getScreenWidth(getContext()) - longerWidth * 2 : DisplayUtils.getScreenWidth(getContext()) - shorterWidth * 2;
        RelativeLayout.LayoutParams titleParam = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
        // Setting params only on a change matters: setLayoutParams requests a new layout, so doing
        // it on every onLayout would loop.
        if (titleParam.width != titleWidth) {
            titleParam.width = titleWidth;
            titleView.setLayoutParams(titleParam);
        }

    }


    public static DefaultTitleLayout inflateInto(ViewGroup parent) {
        // The cast requires the inflated view to be a DefaultTitleLayout, or it throws
        // ClassCastException.
        return (DefaultTitleLayout)ViewUtils.inflateWithParent(parent, R.layout.card_title_default);
    }

    public static DefaultTitleLayout inflate(Context context) {
        return (DefaultTitleLayout)ViewUtils.inflateWithContext(context, R.layout.card_title_default);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setTitle(int resId) {
        titleView.setText(getContext().getString(resId));
    }

    public void setRightText(String text) {
        // Null or empty text clears the right text and hides it with GONE, so it takes no space.
        if (!TextUtils.isEmpty(text)) {
            rightText.setText(text);
            rightText.setVisibility(View.VISIBLE);
        }else {
            rightText.setText("");
            rightText.setVisibility(View.GONE);
        }
    }

    public void setLeftView(View view, LinearLayout.LayoutParams layoutParams) {
        // A null view leaves the current content; otherwise the container's old views are all
        // replaced by this one, with default params when none are given.
        if (view==null) {
            return;
        }
        leftContainer.removeAllViews();
        if (layoutParams==null) {
            leftContainer.addView(view);
        }else {
            leftContainer.addView(view, layoutParams);
        }
    }

    public void setRightView(View view, LinearLayout.LayoutParams layoutParams) {
        // Same rule as setLeftView: null is ignored, and otherwise the right container's content
        // is replaced.
        if (view==null) {
            return;
        }
        rightContainer.removeAllViews();
        if (layoutParams==null) {
            rightContainer.addView(view);
        }else {
            rightContainer.addView(view, layoutParams);
        }
    }

    public void setLeftArrowVisible(boolean visibility) {
        // Hidden with GONE rather than INVISIBLE, so the arrow takes no space in the layout.
        if (visibility) {
            leftArrow.setVisibility(View.VISIBLE);
        }else {
            leftArrow.setVisibility(View.GONE);
        }
    }

    public ImageView getLeftArrow() {
        return leftArrow;
    }

    public TextView getRightText() {
        return rightText;
    }

    public TextView getTitle() {
        return titleView;
    }
}
