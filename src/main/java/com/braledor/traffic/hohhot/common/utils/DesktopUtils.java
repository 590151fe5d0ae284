/*
 * Creates launcher shortcuts into the app. addShortcut pins one shortcut to a given activity. It
 * uses the pinned-shortcut API on Android 8.0 and later and the launcher install broadcast on
 * older versions; both launch intents carry EXTRA_SHORT_CUT set to true. setupDynamicShortcuts, on
 * Android 7.1 and later, replaces the app's dynamic shortcuts with two fixed entries. One opens
 * RidingRecordActivity and the other opens MainActivity with that extra.
 */
package com.braledor.traffic.hohhot.common.utils;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.support.annotation.RequiresApi;

import com.blankj.utilcode.util.AppUtils;
import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.module.main.presentation.activity.MainActivity;
import com.braledor.traffic.hohhot.module.riding.record.presentation.activity.RidingRecordActivity;

import java.util.ArrayList;
import java.util.List;

public class DesktopUtils {

    /**
     * Set to true on launch intents from the shortcuts built here, all except the record shortcut,
     * so the target activity can check for it.
     */
    public static final String EXTRA_SHORT_CUT = "SHORT_CUT";

    /**
     * IDs of the two dynamic shortcuts; reusing an ID updates that shortcut instead of adding
     * another one.
     */
    private static final String SHORTCUT_ID_RECORD = "shortcut_id_record";
    private static final String SHORTCUT_ID_QRCODE = "shortcut_id_qrcode";

    public static void addShortcut(Context context, Class cls, String shortTitle, @DrawableRes int icon) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            addShortcutOreo(context, cls, shortTitle, icon);
        } else {
            addShortcutLegacy(context, cls, shortTitle, icon);
        }
    }

    /**
     * 适配8.0以下版本
     */
    private static void addShortcutLegacy(Context context, Class cls, String shortTitle,
                                    @DrawableRes int icon) {
        // Install broadcast for launchers that support it; sendBroadcast returns nothing, so a
        // launcher that ignores it fails silently.
        Intent shortcut = new Intent(
                "com.android.launcher.action.INSTALL_SHORTCUT");

        shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, shortTitle);

        // Asks the launcher not to add a second copy of a shortcut with this name.
        shortcut.putExtra("duplicate", false);
        Intent.ShortcutIconResource iconRes = Intent.ShortcutIconResource.fromContext(
                context,
                icon);
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconRes);

        Intent intentCmp = new Intent(Intent.ACTION_MAIN);
        // Explicit component by class name with ACTION_MAIN, so the shortcut opens cls directly.
        intentCmp.setClassName(context, cls.getName());
        intentCmp.putExtra(EXTRA_SHORT_CUT, true);
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intentCmp);
        context.sendBroadcast(shortcut);
    }

    /**
     * 适配8.0
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private static void addShortcutOreo(Context context, Class cls, String shortTitle,
                                        @DrawableRes int icon) {
        ShortcutManager shortcutManager = (ShortcutManager) context.getSystemService(Context
                .SHORTCUT_SERVICE);
        // Without the shortcut service nothing is requested and no error is raised.
        if (shortcutManager == null)   return;

        // When the launcher cannot pin shortcuts, the call does nothing.
        if (shortcutManager.isRequestPinShortcutSupported()) {
            Intent intent = new Intent(context, cls);
            intent.setAction(Intent.ACTION_VIEW);
            intent.putExtra(EXTRA_SHORT_CUT, true);

            // The ID is the package name plus a fixed suffix and does not depend on cls, so every
            // shortcut pinned here shares one ID.
            ShortcutInfo shortcutInfo = new ShortcutInfo.Builder(context, AppUtils
                    .getAppPackageName() + "riding_qr")
                    .setIcon(Icon.createWithResource(context, icon))
                    .setShortLabel(shortTitle)
                    .setIntent(intent)
                    .build();
            // Broadcast PendingIntent with request code 0 and FLAG_UPDATE_CURRENT, passed to the
            // system as the callback for a successful pin.
            PendingIntent shortcutCallbackIntent = PendingIntent.getBroadcast(context, 0, new
                    Intent(context, BroadcastReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT);
            shortcutManager.requestPinShortcut(shortcutInfo, shortcutCallbackIntent.getIntentSender());
        }
    }

    public static void setupDynamicShortcuts(Context context) {
        // Dynamic shortcuts exist from API 25; on older versions this method does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);

            List<ShortcutInfo> infoList = new ArrayList<>();

            // Unlike the main-screen intent, this one carries no EXTRA_SHORT_CUT.
            Intent intentRecord = new Intent(context, RidingRecordActivity.class);
            intentRecord.setAction(Intent.ACTION_VIEW);

            Intent intentMain = new Intent(context, MainActivity.class);
            intentMain.setAction(Intent.ACTION_VIEW);
            intentMain.putExtra(EXTRA_SHORT_CUT, true);

            ShortcutInfo infoRecord = new ShortcutInfo.Builder(context, SHORTCUT_ID_RECORD)
                    .setShortLabel(StringUtils.getString(R.string.trans_record))
                    .setLongLabel(StringUtils.getString(R.string.trans_record))
                    .setIcon(Icon.createWithResource(context, R.mipmap.shortcut_trans_record))
                    .setIntent(intentRecord)
                    .build();

            ShortcutInfo infoScanner = new ShortcutInfo.Builder(context, SHORTCUT_ID_QRCODE)
                    .setShortLabel(StringUtils.getString(R.string.trans_fast))
                    .setLongLabel(StringUtils.getString(R.string.trans_fast))
                    .setIcon(Icon.createWithResource(context, R.mipmap.shortcut_trans_fast))
                    .setIntent(intentMain)
                    .build();
            infoList.add(infoRecord);
            infoList.add(infoScanner);

            // Replaces the whole dynamic set, so calling this again leaves just these two entries
            // rather than adding copies.
            shortcutManager.setDynamicShortcuts(infoList);
        }
    }
}
