/*
 * Shows a two-button confirmation dialog whose title, tip line and button labels can be set before
 * it appears. The setters only store the values, and initView applies them once the view exists,
 * so they must be called before the view is set up to take effect. Texts left null keep the
 * layout's defaults. Button taps are forwarded to an optional IOnClickListener.
 */
package com.braledor.traffic.hohhot.module.pay.manage.widgets;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.common.view.dialog.BaseDialog;

/**
 * @description: 确认界面弹框
 */
public class ConfirmDialog extends BaseDialog {

    /**
     * Serves as the fragment tag passed to show in showWithArgs.
     */
    public static final String TAG = "ConfirmDialog";
    @BindView(R.id.tv_dialog_title)
    TextView mTvDialogTitle;
    @BindView(R.id.tv_dialog_title_tips)
    TextView mTvDialogTitleTips;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.tv_ok)
    TextView mTvOk;
    /**
     * Optional; while it is null, both buttons do nothing in this class.
     */
    private IOnClickListener listener;
    private String title;
    private String titleTips;
    private String cancelText;
    private String okText;

    public interface IOnClickListener {
        void onConfirm();

        void onCancel();
    }

    /**
     * Stores the arguments before showing the dialog under TAG, and returns this so calls can be
     * chained.
     */
    public ConfirmDialog showWithArgs(FragmentManager fragmentManager, Bundle args) {
        setArguments(args);
        show(fragmentManager, ConfirmDialog.TAG);
        return this;
    }

    public ConfirmDialog showDialog(FragmentManager fragmentManager) {
        // Shows the dialog with null arguments.
        return showWithArgs(fragmentManager, null);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_comfirm_view;
    }

    @Override
    public void initView(View view) {
        // Each text is applied only when it was set, so a null leaves the text defined in the
        // layout.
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
        // The handlers read the listener field at click time, so a listener set after the dialog
        // is shown is still used.
        mTvCancel.setOnClickListener(this::onCancelClick);
        mTvOk.setOnClickListener(this::onOkClick);
    }

    private void onCancelClick(View view) {
        if (listener != null) {
            listener.onCancel();
        }
    }

    private void onOkClick(View view) {
        if (listener != null) {
            listener.onConfirm();
        }
    }

    public void setTitleTips(String titleTips) {
        this.titleTips = titleTips;
    }

    public void setOkText(String okText) {
        this.okText = okText;
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setClickListener(IOnClickListener listener) {
        this.listener = listener;
    }
}
