/*
 * Routes work and toasts onto the main thread through one lazily created Handler bound to the main
 * Looper. Runnables are posted to it directly, while toast requests become messages whose what
 * code picks short text, long text or a custom view, so a caller on any thread can ask for a toast
 * and handleMessage builds it on the main thread. The handler is shared static state, so
 * removeCallbacks can only cancel runnables that went through post, postAtFront or postDelayed
 * here.
 */
package com.braledor.traffic.hohhot.common.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.braledor.traffic.hohhot.common.config.GlobalConfig;

public class MainThreadPostUtils {

    private static Handler handler;
    private static final int MSG_SHORT_TOAST = 0x03e9;
    private static final int MSG_LONG_TOAST = 0x03ea;
    private static final int MSG_VIEW_TOAST = 0x03eb;
    /**
     * Empty array used only as a monitor, so that the shared handler is created once even when
     * threads race on first use.
     */
    private static final byte[] LOCK = new byte[0];

    public static Handler getHandler() {
        synchronized (LOCK) {
            if (handler == null) handler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    // msg.obj holds the String for the two text codes and the View for the view
                    // code, as set by the senders below.
                    switch (msg.what) {
                        case MSG_SHORT_TOAST:
                            Toast.makeText(GlobalConfig.getContext(), msg.obj.toString(), Toast.LENGTH_SHORT).show();
                            break;
                        case MSG_LONG_TOAST:
                            Toast.makeText(GlobalConfig.getContext(), msg.obj.toString(), Toast.LENGTH_LONG).show();
                            break;
                        case MSG_VIEW_TOAST:
                            showViewToast(((View) msg.obj));
                            break;
                        default:
                            break;
                    }
                }
            };
        }
        return handler;
    }

    public static void post(Runnable runnable) {
        getHandler().post(runnable);
    }

    /**
     * Runs before any toasts or runnables already waiting in the main queue.
     */
    public static void postAtFront(Runnable runnable) {
        getHandler().postAtFrontOfQueue(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        getHandler().postDelayed(runnable, delayMillis);
    }

    /**
     * Toast显示在UI线程
     *
     * @param content 要显示的文字内容
     */
    public static void showShortToast(String content) {
        // Null or empty text sends nothing, so a blank resource string passed in by
        // showShortToastRes shows no toast.
        if (!TextUtils.isEmpty(content)) {
            getHandler().obtainMessage(MSG_SHORT_TOAST, content).sendToTarget();
        }
    }

    public static void showLongToast(String content) {
        if (!TextUtils.isEmpty(content)) {
            getHandler().obtainMessage(MSG_LONG_TOAST, content).sendToTarget();
        }
    }

    public static void sendViewToast(View view) {
        if (view != null) {
            getHandler().obtainMessage(MSG_VIEW_TOAST, view).sendToTarget();
        }
    }

    public static void showShortToastRes(int resId) {
        showShortToast(GlobalConfig.getContext().getString(resId));
    }

    public static void showLongToastRes(int resId) {
        showLongToast(GlobalConfig.getContext().getString(resId));
    }

    /**
     * Builds and shows the toast on the calling thread; sendViewToast is the route that goes
     * through the main-thread handler.
     */
    public static void showViewToast(View view) {
        Toast toast = new Toast(GlobalConfig.getContext());
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void removeCallbacks(Runnable runnable) {
        getHandler().removeCallbacks(runnable);
    }

}
