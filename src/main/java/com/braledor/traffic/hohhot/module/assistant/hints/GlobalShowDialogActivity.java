/*
 * Hosts a modal confirm dialog whose message comes from the other_login string. Confirming wipes
 * the stored preferences and routes to the login screen. Once that navigation arrives, every
 * activity except LoginActivity is finished. Touch-outside and cancel are both turned off and the
 * back key is swallowed, so confirming is the only way forward. The page opens through its router
 * path or the start helper.
 */
package com.braledor.traffic.hohhot.module.assistant.hints;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.blankj.utilcode.util.ActivityUtils;
import com.braledor.traffic.domain.router.Navigation;
import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.common.config.SharedPreferencesUtils;
import com.braledor.traffic.hohhot.common.utils.DialogUtils;
import com.braledor.traffic.hohhot.common.utils.StringUtils;
import com.braledor.traffic.hohhot.common.view.dialog.CommonDialog;
import com.braledor.traffic.hohhot.module.login.presentation.activity.LoginActivity;
import com.braledor.traffic.lib.common.activity.TBaseActivity;

/**
 * 异常时全局弹窗页面
 * <p>
 */
@Route(path = "/sys/unauthorized")
public class GlobalShowDialogActivity extends TBaseActivity {

    /**
     * 跳转入口
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, GlobalShowDialogActivity.class);
        // Non-Activity contexts have no task to launch into, so NEW_TASK is added for them.
        if (!(context instanceof Activity)) {
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.base_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The message is read from resources each time the screen is created; cancel and
        // touch-outside dismissal are switched off on the returned dialog.
        DialogUtils.showConfirmDialog(
                this,
                false,
                StringUtils.getString(R.string.other_login),
                new CommonDialog.IOnClickListener() {
                    @Override
                    public void onCancel(CommonDialog dialog) {

                    }

                    @Override
                    public void onConfirm(CommonDialog dialog) {
                        // Preferences are cleared before navigating, so the login screen starts
                        // without the previous session's stored data.
                        SharedPreferencesUtils.getInstance().clear();
                        Navigation.navigateToLogin(GlobalShowDialogActivity.this, new NavCallback() {
                            @Override
                            public void onArrival(Postcard postcard) {
                                // Runs only after the login route has arrived, so the back stack
                                // is never left empty; this dialog page is finished as well
                                // because it is not a LoginActivity.
                                ActivityUtils.finishOtherActivities(LoginActivity.class);
                            }
                        });
                    }
                }).setTouchOutsideCancelable(false).setCancelable(false);
    }

    /**
     * 监听物理按键返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // BACK returns true without reaching super, consuming the key so the page cannot be left;
        // every other key gets the default handling.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }
}
