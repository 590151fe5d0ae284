/*
 * Static helpers that create a dialog, show it on the host's fragment manager and configure it
 * through a chained call on the value showDialog returns. Each then returns the dialog so the
 * caller can keep a handle to it. Most build a CommonDialog and differ only in which cancelable
 * flags they set, whether the cancel button is grey, and whether the content is a string resource
 * or plain text. The update dialog is configured before it is shown.
 */
package com.braledor.traffic.hohhot.common.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.braledor.traffic.domain.bean.main.UpdateResponse;
import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.common.view.dialog.CommonDialog;
import com.braledor.traffic.hohhot.common.view.dialog.UpDateVerDialog;
import com.braledor.traffic.hohhot.module.message.presentation.activity.NotifyMessageActivity;
import com.braledor.traffic.hohhot.module.set.presentation.activity.SettingActivity;
import com.braledor.traffic.hohhot.module.set.presentation.widgets.CityListSelectDialog;
import com.braledor.traffic.lib.common.activity.TBaseActivity;

import java.util.List;

public class DialogUtils {

    /**
     * Turns off both cancelable flags; desc is a string resource ID.
     */
    public static CommonDialog showCommonDialog(TBaseActivity activity, int desc, CommonDialog.IOnClickListener listener) {
        CommonDialog dialog = new CommonDialog();
        dialog.showDialog(activity.getSupportFragmentManager())
                .setOutsideCancelable(false).setDialogCancelable(false)
                .setConfirmColor(R.color.colorPrimary)
                .setContentRes(desc)
                .setListener(listener);
        return dialog;
    }

    /**
     * Leaves the dialog-cancelable flag at CommonDialog's default and colours the cancel button
     * grey.
     */
    public static CommonDialog showCommonDialogStyled(TBaseActivity activity, int desc, CommonDialog.IOnClickListener listener) {
        CommonDialog dialog = new CommonDialog();
        dialog.showDialog(activity.getSupportFragmentManager())
                .setOutsideCancelable(false)
                .setCancelColor(R.color.color_999999)
                .setConfirmColor(R.color.colorPrimary)
                .setContentRes(desc)
                .setListener(listener);
        return dialog;
    }

    /**
     * Uses the fragment's getFragmentManager(), not its child manager, so the dialog goes on the
     * manager the fragment itself belongs to.
     */
    public static CommonDialog showCommonDialogForFragment(Fragment fragment, int desc, CommonDialog.IOnClickListener listener) {
        CommonDialog dialog = new CommonDialog();
        dialog.showDialog(fragment.getFragmentManager())
                .setOutsideCancelable(false).setDialogCancelable(false)
                .setConfirmColor(R.color.colorPrimary)
                .setContentRes(desc)
                .setListener(listener);
        return dialog;
    }

    /**
     * Takes the title as a resource ID but the content as plain text, and sets only the
     * dialog-cancelable flag.
     */
    public static CommonDialog showNotifyMessageDialog(NotifyMessageActivity activity, String content, int title, CommonDialog.IOnClickListener listener) {
        CommonDialog dialog = new CommonDialog();
        dialog.showDialog(activity.getSupportFragmentManager())
                .setDialogCancelable(false)
                .setContentText(content)
                .setTitleRes(title)
                .setConfirmColor(R.color.colorPrimary)
                .setListener(listener);
        return dialog;
    }

    /**
     * Same flags and colours as showCommonDialogStyled, but with plain-text content and any
     * FragmentActivity as host.
     */
    public static CommonDialog showMessageDialog(FragmentActivity activity, String desc, CommonDialog.IOnClickListener listener) {
        CommonDialog dialog = new CommonDialog();
        dialog.showDialog(activity.getSupportFragmentManager())
                .setOutsideCancelable(false)
                .setCancelColor(R.color.color_999999)
                .setContentText(desc)
                .setConfirmColor(R.color.colorPrimary)
                .setListener(listener);
        return dialog;
    }

    /**
     * Shows a CityListSelectDialog filled from cityList with the given listener.
     */
    public static CityListSelectDialog showCityListDialog(SettingActivity activity, List<String> cityList, CityListSelectDialog.IOnClickListener listener) {
        CityListSelectDialog dialog = new CityListSelectDialog();
        dialog.showDialog(activity.getSupportFragmentManager())
                .setCities(cityList)
                .setListener(listener);
        return dialog;
    }

    /**
     * Outside cancel is always off, the dialog-cancelable flag follows isCancelable, and title is
     * used as the content text.
     */
    public static CommonDialog showConfirmDialog(TBaseActivity activity, boolean isCancelable, String title, CommonDialog.IOnClickListener listener) {
        CommonDialog dialog = new CommonDialog();
        dialog.showDialog(activity.getSupportFragmentManager())
                .setOutsideCancelable(false).setDialogCancelable(isCancelable)
                .setConfirmColor(R.color.colorPrimary)
                .setContentText(title)
                .setListener(listener);
        return dialog;
    }


    public static UpDateVerDialog showUpdateDialog(TBaseActivity activity, UpdateResponse
            response, UpDateVerDialog.OnClickListener listener) {
        UpDateVerDialog dialog = new UpDateVerDialog();
        dialog.setListener(listener)
                .setUpdateResponse(response)
                .setCancelable(false);
        // Nothing is shown when the activity is finishing. The configured dialog is still
        // returned, so callers must not assume it is visible.
        if (!activity.isFinishing()) {
            dialog.showDialog(activity.getSupportFragmentManager());
        }
        return dialog;
    }

}
