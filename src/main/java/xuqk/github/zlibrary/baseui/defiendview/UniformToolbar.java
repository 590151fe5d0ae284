/*
 * Builds a fixed toolbar row from the view_uniform_toolbar layout, filling its title and optional
 * right-hand text from the title and rightText XML attributes and wiring the back icon to the host
 * Activity's back action. The constructor reads the attributes first and only then inflates, since
 * init needs both strings; the getters expose the inner views for further changes.
 */
package xuqk.github.zlibrary.baseui.defiendview;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import xuqk.github.zlibrary.R;

/**
 * 统一的Toolbar
 */
public class UniformToolbar extends FrameLayout {

    private String title = ""; //中间的文字
    private String rightText;

    private ImageView backIcon; //返回图标
    private TextView titleView; //标题
    private TextView rightTextView; //右侧的文字



    public UniformToolbar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The elevation value is in pixels, not dp.
        ViewCompat.setElevation(this, 16); //设置阴影高度

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.UniformToolbar);
        // If the attribute is absent, getString returns null and overrides the "" default.
        title = typedArray.getString(R.styleable.UniformToolbar_title);
        rightText = typedArray.getString(R.styleable.UniformToolbar_rightText);
        // Recycle only after both reads, as the array is invalid afterwards.
        typedArray.recycle();

        init(context);
    }

    public UniformToolbar(@NonNull Context context) {
        this(context, null);
    }

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_uniform_toolbar, this);
        backIcon = (ImageView) view.findViewById(R.id.back_icon);
        titleView = (TextView) view.findViewById(R.id.toolbar_title);
        titleView.setText(title);
        rightTextView = (TextView) findViewById(R.id.right_text);


        // When rightText is null or empty, the view keeps whatever visibility the layout gives it.
        if (!TextUtils.isEmpty(rightText)) {
            rightTextView.setVisibility(VISIBLE);
            rightTextView.setText(rightText);
        }

        // Requires the context to be an Activity, or the cast fails on the first tap.
        backIcon.setOnClickListener(v -> ((Activity)context).onBackPressed());
    }

    /**
     * Updates only the view; the title field keeps the XML value.
     */
    public void setTitle(String title) {
        titleView.setText(title);
    }

    public TextView getTitleText() {
        return titleView;
    }

    public ImageView getBackIconImage() {
        return backIcon;
    }

    public TextView getRightTextView() {
        return rightTextView;
    }
}
