/*
 * Shows the bus-scan QR screen: a titled page that hosts a QrFragment and has a help link on the
 * right that opens HelpActivity. The static start method launches it from any Context. The rest of
 * the class can put a home-screen shortcut that reopens this screen. addShortcut uses the
 * pinned-shortcut service on Android O and above, and on older releases it sends the legacy
 * install-shortcut broadcast.
 */
package com.braledor.traffic.hohhot.business.account.activity;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;

import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.business.account.fragment.QrFragment;
import com.braledor.traffic.hohhot.common.base.activity.BaseTitleActivity;
import com.braledor.traffic.hohhot.common.base.fragment.BaseFragment;

public class QrActivity extends BaseTitleActivity {
    public static void start(Context context) {
        Intent intent = new Intent(context, QrActivity.class);
        // Android rejects starting an activity from a non-Activity context, such as the
        // application context, unless NEW_TASK is set.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.scan_take_bus);
        setRightText(R.string.help);
        getRightText().setOnClickListener(v -> HelpActivity.start(v.getContext()));
        // The fragment is created with no arguments and kept in the inherited fragment field
        // before addFragment places it.
        fragment = (BaseFragment) QrFragment.instantiate(this, QrFragment.class.getName(), null);
        addFragment(fragment);
    }

    private void addShortcut(Context context) {
        // On API 26 and above this returns after the pinned path, so the legacy broadcast runs
        // only below O.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            addPinShortcut(context);
            return;
        }
        createLegacyShortcut();
    }

    private void createLegacyShortcut() {
        Intent shortcutIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");

        // > App 的快捷方式的名字
        shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, "app scan");
        // Setting the "duplicate" extra to false asks the launcher not to add a second icon with
        // the same name.
        shortcutIntent.putExtra("duplicate", false);

        // > 快捷方式的图标
        Intent.ShortcutIconResource iconRes =
                Intent.ShortcutIconResource.fromContext(this, R.drawable.jpush_notification_icon);
        shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconRes);

        // > 快捷方式的动作
        Intent launchIntent = new Intent(Intent.ACTION_MAIN);
        // The target is the runtime class of this instance, so a subclass would make a shortcut to
        // itself rather than to QrActivity.
        launchIntent.setClassName(getContext(), getClass().getName());
        shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, launchIntent);

        sendBroadcast(shortcutIntent);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public static void addPinShortcut(Context context) {
        ShortcutManager shortcutManager =
                (ShortcutManager) context.getSystemService(Context.SHORTCUT_SERVICE);
        // getSystemService can return null, and then no shortcut is requested and nothing is
        // reported.
        if (shortcutManager == null) {
            return;
        }
        // If the launcher cannot pin shortcuts, nothing happens and there is no fallback to the
        // legacy broadcast.
        if (shortcutManager.isRequestPinShortcutSupported()) {
            Intent shortcutIntent = new Intent(context, QrActivity.class);
            // ShortcutInfo.Builder requires the intent to carry an action, so this line must come
            // before setIntent. The fixed id makes every request refer to the same shortcut.
            shortcutIntent.setAction(Intent.ACTION_VIEW);
            // 构造一个快捷方式
            ShortcutInfo pinShortcutInfo = new ShortcutInfo.Builder(context, "The only id")
                    .setIcon(Icon.createWithResource(context, R.drawable.jpush_notification_icon))
                    .setShortLabel("app scan")
                    .setIntent(shortcutIntent)
                    .build();

            // 回调发送
            PendingIntent shortcutCallbackIntent =
                    PendingIntent.getBroadcast(context, 0, new Intent(context, BroadcastReceiver.class),
                            PendingIntent.FLAG_UPDATE_CURRENT);
            // The request returns at once, and the launcher then asks the user to confirm the pin.
            shortcutManager.requestPinShortcut(pinShortcutInfo,
                    shortcutCallbackIntent.getIntentSender());
        }
    }
}
