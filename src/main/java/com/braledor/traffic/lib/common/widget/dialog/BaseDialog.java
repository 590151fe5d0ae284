/*
 * A Dialog that shows one optional content view inside a padded FrameLayout. Builder collects the
 * context, content view, padding and cancel flag, and converts the padding from dp to pixels as
 * soon as it is set. build hands everything to the protected constructor. onCreate then wraps the
 * content view in the padded container when the dialog is first created.
 */
package com.braledor.traffic.lib.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.braledor.traffic.lib.common.utils.DisplayUtils;

/**
 * A plain dialog around one content view, made with {@link Builder}.
 */
public class BaseDialog extends Dialog {

    private final View contentView;
    /**
     * Pixel padding in left, top, right, bottom order. It is the builder's own array, not a copy,
     * and stays all zero unless setPadding is called.
     */
    private final int[] padding;

    protected BaseDialog(Builder builder) {
        super(builder.context);
        this.contentView = builder.contentView;
        this.padding = builder.padding;
        setCancelable(builder.cancelable);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(getContext());
        container.setPadding(padding[0], padding[1], padding[2], padding[3]);
        // Without a content view the dialog shows only the empty padded container.
        if (contentView != null) {
            container.addView(contentView);
        }
        setContentView(container);
    }

    public static class Builder {

        private final Context context;
        private View contentView;
        private final int[] padding = new int[4];
        private boolean cancelable = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        /**
         * Padding around the content view, in dp.
         */
        public Builder setPadding(int left, int top, int right, int bottom) {
            // Converted with the builder's context at call time; for example, 16 dp at density 2
            // gives 32 px.
            padding[0] = DisplayUtils.dpToPx(left, context);
            padding[1] = DisplayUtils.dpToPx(top, context);
            padding[2] = DisplayUtils.dpToPx(right, context);
            padding[3] = DisplayUtils.dpToPx(bottom, context);
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public BaseDialog build() {
            return new BaseDialog(this);
        }
    }
}
