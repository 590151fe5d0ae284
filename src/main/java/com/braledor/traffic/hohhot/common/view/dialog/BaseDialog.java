/*
 * A DialogFragment base: subclasses supply a layout and set up its views, and the window's title
 * bar, size, margin, position, dim, outside-touch cancelling and animation are fields set through
 * chained setters. onCreateView inflates the layout, drops the title if asked, binds views with
 * ButterKnife and calls initView. onStart then writes the fields into the window attributes. All
 * the fields are saved to and restored from the instance state, so a recreated dialog keeps its
 * look.
 */
package com.braledor.traffic.hohhot.common.view.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import com.braledor.traffic.lib.common.utils.DisplayUtils;

/**
 * Base dialog
 *
 */

public abstract class BaseDialog extends DialogFragment {

    // dimension
    private static final String WIDTH = "width";
    private static final String HEIGHT = "height";
    private static final String MARGIN_KEY = "margin";
    private static final String DIM_AMOUNT_KEY = "dim_amount";
    // dialog location
    private static final String GRAVITY_KEY = "gravity";
    // out cancel
    private static final String OUT_CANCEL_KEY = "out_cancel";
    // animation
    private static final String ANIM_STYLE_KEY = "anim_style";
    private static final String NO_TITLE_KEY = "is_no_title";
    /**
     * Set in onCreateView and released in onDestroyView, so the bound views are not kept after the
     * view is gone.
     */
    private Unbinder unbinder;

    // base params
    // dialog width & height
    private boolean noTitle = true;
    /**
     * Width and height are in dp, or -1 for match parent and -2 for wrap content. A width of 0
     * fills the screen less the margin on each side, and a height of 0 wraps the content.
     */
    private int width;
    private int height;
    // dialog screen margin
    private int margin = 20;
    // dialog location
    private int gravity = Gravity.CENTER;
    // dialog background param
    private float dimAmount = 0.5f;
    // out cancel enable
    private boolean outCancel = false;
    // animation
    private int animStyle;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(getLayoutRes(), container, false);
        if (noTitle) {
            // The title feature has to be requested before the dialog's content is set, so it is
            // done here rather than in onStart.
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        unbinder = ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    public abstract int getLayoutRes();

    public abstract void initView(View view);

    @Override
    public void onDestroyView() {
        // Unbinds before the superclass tears the view down, so no bound field points at a
        // destroyed view.
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The attributes are applied on every start, including after recreation, so the window
        // picks up the current field values.
        applyWindowParams();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a recreated fragment has saved state; a new one keeps the defaults and any values
        // given to the setters.
        if (savedInstanceState != null) {
            noTitle = savedInstanceState.getBoolean(NO_TITLE_KEY);
            margin = savedInstanceState.getInt(MARGIN_KEY);
            width = savedInstanceState.getInt(WIDTH);
            height = savedInstanceState.getInt(HEIGHT);
            dimAmount = savedInstanceState.getFloat(DIM_AMOUNT_KEY);
            gravity = savedInstanceState.getInt(GRAVITY_KEY);
            outCancel = savedInstanceState.getBoolean(OUT_CANCEL_KEY);
            animStyle = savedInstanceState.getInt(ANIM_STYLE_KEY);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the same keys that onCreate reads back.
        outState.putBoolean(NO_TITLE_KEY, noTitle);
        outState.putInt(MARGIN_KEY, margin);
        outState.putInt(WIDTH, width);
        outState.putInt(HEIGHT, height);
        outState.putFloat(DIM_AMOUNT_KEY, dimAmount);
        outState.putInt(GRAVITY_KEY, gravity);
        outState.putBoolean(OUT_CANCEL_KEY, outCancel);
        outState.putInt(ANIM_STYLE_KEY, animStyle);
    }

    /**
     * apply window params
     */
    private void applyWindowParams() {
        Window window = getDialog().getWindow();
        // Sits outside the null check, so outside-touch cancelling follows outCancel even without
        // a window.
        getDialog().setCanceledOnTouchOutside(outCancel);
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.dimAmount = dimAmount;
            lp.gravity = gravity;

            if (width == -1) {
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            } else if (width == -2) {
                lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            } else {

                // For example, with width 0 and margin 20 where dpToPx(20) gives 60 px on a 1080
                // px screen, the width is 1080 - 60 * 2 = 960 px. A positive width is converted
                // from dp.
                lp.width = width == 0
                        ? DisplayUtils.getScreenWidth(getActivity()) - DisplayUtils.dpToPx(margin, getActivity()) * 2
                        : DisplayUtils.dpToPx(width, getActivity());
            }

            // An unset height of 0 is treated like -2 and wraps the content.
            if (height == 0 || height == -2) {
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            } else if (height == -1) {
                lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            } else {
                lp.height = DisplayUtils.dpToPx(height, getActivity());
            }

            window.setWindowAnimations(animStyle);
            window.setAttributes(lp);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setAttributes(lp);
        }
    }

    /**
     * set gravity
     *
     * @param gravity dialog location
     * @return dialog
     */
    public BaseDialog setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    /**
     * hide dialog title bar
     *
     * @param noTitle true if hide
     * @return dialog
     */
    public BaseDialog setNoTitle(boolean noTitle) {
        this.noTitle = noTitle;
        return this;
    }


    /**
     * 设置宽度，手动传入最好是dp单位的
     */

    public BaseDialog setWidth(int width) {
        // 0 and other negative values are ignored, so a setter cannot switch back to the
        // margin-based width.
        if (width == -1 || width == -2 || width > 0) {
            this.width = width;
        }
        return this;
    }

    /**
     * 设置高度，手动传入最好是dp单位的
     */
    public BaseDialog setHeight(int height) {
        if (height == -1 || height == -2 || height > 0) {
            this.height = height;
        }
        return this;
    }

    /**
     * set screen margin for window
     * only used when width is 0
     * @param margin margin
     * @return dialog
     */
    public BaseDialog setMargin(int margin) {
        // Zero or negative margins are ignored, keeping the previous value.
        if (margin > 0) {
            this.margin = margin;
        }
        return this;
    }

    /**
     * @param animStyle animation
     * @return dialog
     */
    public BaseDialog setAnimStyle(int animStyle) {
        this.animStyle = animStyle;
        return this;
    }

    public BaseDialog setOutCancel(boolean outCancel) {
        this.outCancel = outCancel;
        return this;
    }

    public BaseDialog setDimAmount(float dimAmount) {
        // Values outside 0 to 1 are ignored, keeping the previous dim.
        if (!(dimAmount < 0.0F) && !(dimAmount > 1.0F)) {
            this.dimAmount = dimAmount;
        }

        return this;
    }

}
