/*
 * Shows a two-button confirmation dialog whose title, message, button texts, colours and
 * visibility are set through chained setters that only store values in fields. initView runs with
 * the bound views, copies those fields onto them and wires both buttons to the listener, so values
 * set after it runs do not change what is shown. showDialog sets the arguments and shows the
 * dialog under TAG.
 */
package com.braledor.traffic.hohhot.common.view.dialog;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.common.utils.StringUtils;

public class CommonDialog extends BaseDialog {

    public static final String TAG = CommonDialog.class.getSimpleName();
    @BindView(R.id.tv_dialog_title)
    TextView mTvDialogTitle;
    @BindView(R.id.tv_dialog_title_tips)
    TextView mTvDialogTitleTips;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.tv_ok)
    TextView mTvOk;

    /**
     * The defaults are read from string resources when the dialog object is created.
     */
    private String confirmText = StringUtils.getString(R.string.confirm);
    private String cancelText = StringUtils.getString(R.string.cancel);
    private String tipsText = StringUtils.getString(R.string.tips);
    private String titleText = StringUtils.getString(R.string.dialog_title_default_text);
    private boolean titleVisible = true;
    /**
     * The colour fields hold resource ids, not colour values; initView resolves them through
     * StringUtils.getColor.
     */
    private int okColor = R.color.color_F35F60;
    private int cancelColor = R.color.color_4c85c2;
    private boolean cancelVisible = true;
    private IOnClickListener listener;

    public CommonDialog showDialog(FragmentManager fm, Bundle param) {
        // The one-argument overload passes null here, and it goes straight to setArguments.
        setArguments(param);
        show(fm, TAG);
        return this;
    }

    public CommonDialog showDialog(FragmentManager fm) {
        return showDialog(fm, null);
    }

    /**
     * Callers implement either onCancel/onConfirm or onCancelClick/onConfirmClick; the dialog calls
     * onCancel/onConfirm, which pass on to the Click pair unless overridden.
     */
    public interface IOnClickListener {
        default void onCancel(CommonDialog dialog) {
            onCancelClick(dialog);
        }

        default void onConfirm(CommonDialog dialog) {
            onConfirmClick(dialog);
        }

        default void onCancelClick(CommonDialog dialog) {
        }

        default void onConfirmClick(CommonDialog dialog) {
        }
    }

    @Override
    public void initView(View view) {
        // With no listener set, a click does nothing; the handler does not dismiss the dialog and
        // leaves that to the listener.
        mTvCancel.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCancel(this);
            }
        });

        mTvOk.setOnClickListener(v -> {
            if (listener != null) {
                listener.onConfirm(this);
            }
        });

        mTvOk.setText(confirmText);
        mTvCancel.setText(cancelText);
        mTvDialogTitle.setText(titleText);
        mTvDialogTitleTips.setText(tipsText);
        // GONE rather than INVISIBLE, so a hidden title or cancel button takes up no space.
        mTvDialogTitle.setVisibility(titleVisible ? View.VISIBLE : View.GONE);
        mTvOk.setTextColor(StringUtils.getColor(okColor));
        mTvCancel.setTextColor(StringUtils.getColor(cancelColor));
        mTvCancel.setVisibility(cancelVisible ? View.VISIBLE : View.GONE);
    }


    public CommonDialog setConfirmText(String confirmText) {
        this.confirmText = confirmText;
        return this;
    }

    /**
     * The id is resolved at once, so the text is fixed when this setter is called.
     */
    public CommonDialog setConfirmTextRes(int confirmTextRes) {
        this.confirmText = StringUtils.getString(confirmTextRes);
        return this;
    }

    public CommonDialog setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public CommonDialog setCancelTextRes(int cancelTextRes) {
        this.cancelText = StringUtils.getString(cancelTextRes);
        return this;
    }

    public CommonDialog setContentText(String tipsText) {
        this.tipsText = tipsText;
        return this;
    }

    /**
     * Sets the same message field as setContentText, but from a resource id.
     */
    public CommonDialog setContentRes(int tipsTextRes) {
        this.tipsText = StringUtils.getString(tipsTextRes);
        return this;
    }

    public CommonDialog setTitleText(String titleText) {
        this.titleText = titleText;
        return this;
    }

    public CommonDialog setTitleRes(int titleTextRes) {
        this.titleText = StringUtils.getString(titleTextRes);
        return this;
    }

    public CommonDialog setTitleVisible(boolean titleVisible) {
        this.titleVisible = titleVisible;
        return this;
    }

    /**
     * Expects a colour resource id such as R.color.color_F35F60, not an ARGB value.
     */
    public CommonDialog setConfirmColor(int okColor) {
        this.okColor = okColor;
        return this;
    }

    public CommonDialog setCancelColor(int cancelColor) {
        this.cancelColor = cancelColor;
        return this;
    }

    public CommonDialog setCancelVisible(boolean cancelVisible) {
        this.cancelVisible = cancelVisible;
        return this;
    }

    /**
     * Delegates to the inherited setOutCancel; setTouchOutsideCancelable is a second name for the
     * same call.
     */
    public CommonDialog setOutsideCancelable(boolean outsideCancelable) {
        setOutCancel(outsideCancelable);
        return this;
    }

    public CommonDialog setTouchOutsideCancelable(boolean outsideCancelable) {
        return setOutsideCancelable(outsideCancelable);
    }

    /**
     * Passes through to setCancelable, which is separate from the outside-touch setting above.
     */
    public CommonDialog setDialogCancelable(boolean cancelable) {
        setCancelable(cancelable);
        return this;
    }

    /**
     * The click handlers read this field at click time, so the listener can be set or replaced
     * after the dialog is shown.
     */
    public CommonDialog setListener(IOnClickListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_common_view;
    }
}
