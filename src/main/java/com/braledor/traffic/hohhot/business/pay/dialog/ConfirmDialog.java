/*
 * Implements a two-button confirmation dialog on top of BaseDialog. Callers set the title, tip,
 * button texts and listener, then call display. The text setters only store values, and initViews
 * copies any non-null ones onto the views, so texts set after the views are built are not shown.
 * The listener is read on each click, so it can be set or replaced at any time.
 */
package com.braledor.traffic.hohhot.business.pay.dialog;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.common.base.dialog.BaseDialog;

/**
 * The four TextView fields are package-visible so the ButterKnife binding class can assign them.
 */
public class ConfirmDialog extends BaseDialog {

    /**
     * Used as the fragment tag in display.
     */
    public static final String TAG = ConfirmDialog.class.getSimpleName();

    @BindView(R.id.tv_dialog_title)
    TextView mTvDialogTitle;
    @BindView(R.id.tv_dialog_title_tips)
    TextView mTvDialogTitleTips;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.tv_ok)
    TextView mTvOk;

    private String titleTips;
    private String cancelText;
    private String okText;
    private String title;

    private ConfirmDialogListener listener;

    public interface ConfirmDialogListener {
        void onConfirm();

        void onCancel();
    }

    /**
     * Arguments are set before show so they are in place when the fragment is added. The method
     * returns this so calls can be chained.
     */
    public ConfirmDialog display(FragmentManager fragmentManager, Bundle bundle) {
        setArguments(bundle);
        show(fragmentManager, TAG);
        return this;
    }

    /**
     * Shows the dialog with null arguments.
     */
    public ConfirmDialog display(FragmentManager fragmentManager) {
        return display(fragmentManager, null);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_comfirm_view;
    }

    /**
     * A null value keeps the text defined in the layout.
     */
    @Override
    public void initViews(View rootView) {
        if (title != null) {
            mTvDialogTitle.setText(title);
        }
        if (titleTips != null) {
            mTvDialogTitleTips.setText(titleTips);
        }
        if (cancelText != null) {
            mTvCancel.setText(cancelText);
        }
        if (okText != null) {
            mTvOk.setText(okText);
        }
        // Neither click dismisses the dialog here. Each click only forwards to the listener, and
        // does nothing when no listener is set.
        mTvCancel.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCancel();
            }
        });
        mTvOk.setOnClickListener(v -> {
            if (listener != null) {
                listener.onConfirm();
            }
        });
    }

    public void setTitleTips(String titleTips) {
        this.titleTips = titleTips;
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }


    public void setOkText(String okText) {
        this.okText = okText;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setListener(ConfirmDialogListener listener) {
        this.listener = listener;
    }


}
