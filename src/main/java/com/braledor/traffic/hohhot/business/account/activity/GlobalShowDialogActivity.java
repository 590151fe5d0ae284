/*
 * Turns any screen into a blocking prompt that the account has logged in elsewhere. start opens
 * this activity, which shows a confirm dialog that cannot be cancelled. Confirming clears the
 * stored config, closes this activity and restarts login in a fresh task, and the back key is
 * swallowed so the prompt cannot be skipped.
 */
package com.braledor.traffic.hohhot.business.account.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.common.utils.DialogUtils;
import com.braledor.traffic.hohhot.common.utils.ResourceUtils;
import com.braledor.traffic.hohhot.common.base.activity.BaseActivity;
import com.braledor.traffic.hohhot.common.base.dialog.CommonDialog;
import com.braledor.traffic.hohhot.common.config.ConfigStorage;

/**
 * 任意页面显示对话框
 */
public class GlobalShowDialogActivity extends BaseActivity {

    public static void start(Context context) {
        Intent toMain = new Intent(context, GlobalShowDialogActivity.class);
        // Adds NEW_TASK for non-Activity callers, so the prompt can be raised from a non-activity
        // context.
        if (!(context instanceof Activity)) {
            toMain.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(toMain);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DialogUtils.showConfirmDialog(this, false, ResourceUtils.getString(R.string.other_login), new CommonDialog.ButtonListener() {
            // The negative button does nothing, so the dialog and this activity both stay open.
            @Override
            public void onNegativeClick(CommonDialog dialog) {

            }

            @Override
            public void onPositiveClick(CommonDialog dialog) {
                // Stored config is cleared before login starts, so the login screen opens without
                // the previous session's data.
                ConfigStorage.getInstance().clear();
                GlobalShowDialogActivity.this.finish();
                LoginActivity.startLoginTask();
            }
        }).setTouchOutsideCancelable(false).setCancelable(false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the only way out is the dialog's positive
        // button.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
