/*
 * Shows toasts and runs runnables on the main thread through one lazily created Handler bound to
 * the main Looper. The show methods can be called from any thread. They wrap the text or view in a
 * Message whose what code selects short, long or custom-view display. handleMessage then builds
 * the toast on the main thread with the application context. The post and removeCallbacks helpers
 * share this handler, so removeCallbacks only cancels runnables queued through this class.
 */
package com.braledor.traffic.hohhot.common.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.braledor.traffic.hohhot.common.config.AppConfig;

/**
 * Toast提示工具类
 *
 */
public class ToastUtils {
    /**
     * The three message codes are consecutive and only need to be distinct within this handler.
     */
    private static final int MSG_SHORT_TOAST = 0x3E9;
    private static final int MSG_LONG_TOAST = MSG_SHORT_TOAST + 1;
    private static final int MSG_VIEW_TOAST = MSG_SHORT_TOAST + 2;

    private static Handler handler;
    private static final byte[] LOCK = new byte[0];

    public static Handler getHandler() {
        // Creation is guarded by LOCK, so concurrent first calls from different threads still
        // produce a single handler.
        synchronized (LOCK) {
            if (null == handler) {
                handler = new Handler(Looper.getMainLooper()) {
                    @Override
                    public void handleMessage(Message msg) {
                        switch (msg.what) {
                            case MSG_SHORT_TOAST:
                                Toast.makeText(AppConfig.getAppContext(), msg.obj.toString(),
                                        Toast.LENGTH_SHORT).show();
                                break;

                            case MSG_LONG_TOAST:
                                Toast.makeText(AppConfig.getAppContext(), msg.obj.toString(),
                                        Toast.LENGTH_LONG).show();
                                break;

                            case MSG_VIEW_TOAST:
                                showToastView((View) msg.obj);
                                break;

                            default:
                                //do nothing
                        }
                    }
                };
            }

        }
        return handler;
    }

    public static void post(Runnable r) {
        getHandler().post(r);
    }

    public static void postAtFrontOfQueue(Runnable r) {
        getHandler().postAtFrontOfQueue(r);
    }

    public static void postDelayed(Runnable r, long delayMillis) {
        getHandler().postDelayed(r, delayMillis);
    }

    public static void showShortToast(final String msg) {
        // Null or empty text is dropped before any message is queued, so handleMessage never calls
        // toString on a null obj.
        if (!TextUtils.isEmpty(msg)) {
            getHandler().obtainMessage(MSG_SHORT_TOAST, msg).sendToTarget();
        }
    }

    public static void showLongToast(final String msg) {
        if (!TextUtils.isEmpty(msg)) {
            getHandler().obtainMessage(MSG_LONG_TOAST, msg).sendToTarget();
        }
    }

    public static void showViewToast(final View toastView) {
        if (toastView != null) {
            getHandler().obtainMessage(MSG_VIEW_TOAST, toastView).sendToTarget();
        }
    }

    public static void showShortToastRes(final int msgRes) {
        showShortToast(AppConfig.getAppContext().getString(msgRes));
    }

    public static void showLongToastRes(final int msgRes) {
        showLongToast(AppConfig.getAppContext().getString(msgRes));
    }

    public static void showToastView(View view) {
        // When called directly, this builds the toast on the current thread; showViewToast instead
        // queues it for the main thread. The view is centered with no offset.
        Toast toast = new Toast(AppConfig.getAppContext());
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void removeCallbacks(Runnable r) {
        getHandler().removeCallbacks(r);
    }

}
