/*
 * Holds per-activity plumbing that an activity forwards its lifecycle calls to: view binding,
 * event-bus registration, NFC foreground dispatch, a reusable loading dialog and keyboard helpers.
 * The constructor builds the dialog at once, so the activity must be usable then. onCreate binds
 * views, registers with the bus and prepares the NFC adapter and pending intent, and onResume and
 * onPause then switch dispatch on and off. onDestroy reverses the binding and registration, clears
 * input-method references and nulls the activity, after which the loading methods return early.
 */
package com.braledor.traffic.lib.common.base.delegate;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.braledor.traffic.domain.router.Navigation;
import com.braledor.traffic.lib.common.R;
import com.braledor.traffic.lib.common.utils.RxBusFactory;
import com.braledor.traffic.lib.common.widget.dialog.BaseDialog;
import com.ralnera.utils.NfcManage;

import java.lang.reflect.Field;

public class BaseActivityDelegate {
    private AppCompatActivity activity;
    private Unbinder unbinder;
    /**
     * Built once in the constructor and reused; loadingMessageView is the text view inside it and
     * is updated before each show.
     */
    private BaseDialog loadingDialog;
    private TextView loadingMessageView;
    /**
     * Null when the device has no NFC hardware, which is why onResume and onPause check it before
     * use.
     */
    protected NfcAdapter nfcAdapter;
    protected PendingIntent nfcPendingIntent;

    public BaseActivityDelegate(AppCompatActivity activity) {
        this.activity = activity;
        initLoadingDialog();
    }

    /**
     * 解决输入法持有 View 导致的内存泄露问题
     */
    public static void clearInputMethodLeak(Context context) {
        if (context == null) {
            return;
        }

        InputMethodManager inputMethodManager =
                (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager == null) {
            return;
        }

        // These private InputMethodManager fields are read by reflection; a field absent on a
        // given platform throws, is caught and logged, and the loop moves on to the next name.
        String[] param =
                new String[]{"mCurRootView", "mServedView", "mNextServedView"};

        Field param_field;
        Object filed_obj;

        for (String aParam : param) {
            try {
                param_field = inputMethodManager.getClass().getDeclaredField(aParam);
                if (!param_field.isAccessible()) {
                    param_field.setAccessible(true);
                }

                filed_obj = param_field.get(inputMethodManager);
                if (filed_obj != null && filed_obj instanceof View) {
                    View v_get = (View) filed_obj;
                    // Only views belonging to this context are released; the first view from
                    // another context ends the method, so later names are left as they are. For
                    // example, if mServedView belongs to another activity, mNextServedView is
                    // never checked.
                    if (v_get.getContext() == context) {
                        param_field.set(inputMethodManager, null);
                    } else {
                        return;
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        unbinder = ButterKnife.bind(activity);
        RxBusFactory.getBus().register(activity);
        nfcAdapter = NfcAdapter.getDefaultAdapter(activity);
        // SINGLE_TOP makes a scanned tag come back to this running instance through onNewIntent
        // instead of starting a new copy of the activity.
        nfcPendingIntent =
                PendingIntent.getActivity(activity, 0, new Intent(activity, activity.getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);
    }

    public void onResume() {
        if (nfcAdapter != null) {
            // The NfcManage filters and tech lists decide which tags reach this activity while it
            // is in front; onPause must disable this again.
            nfcAdapter.enableForegroundDispatch(activity, nfcPendingIntent, NfcManage.intentFilters, NfcManage.techLists);
        }
    }

    public void onPause() {
        if (nfcAdapter != null) {
            nfcAdapter.disableForegroundDispatch(activity);
        }
    }

    public void showLoading(String message) {
        // Skips once onDestroy has nulled the activity, or while it is finishing or destroyed
        // (isDestroyed needs API 17), since a dialog cannot be shown on a dead window.
        if (activity == null || activity.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed())) {
            return;
        }

        // Runs only when the dialog is hidden, so a second call made while it is showing does not
        // change the message; runOnUiThread lets background threads call this.
        if (loadingDialog != null && !loadingDialog.isShowing() && activity != null) {
            activity.runOnUiThread(() -> showLoadingDialog(message));
        }
    }

    private void showLoadingDialog(String message) {
        loadingMessageView.setText(message);
        loadingDialog.show();
    }

    public void showLoading(final int stringRes) {
        if (activity == null || activity.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed())) {
            return;
        }
        if (loadingDialog != null && !loadingDialog.isShowing() && activity != null) {
            activity.runOnUiThread(() -> showLoadingDialog(stringRes));
        }
    }

    private void showLoadingDialog(int stringRes) {
        loadingMessageView.setText(stringRes);
        loadingDialog.show();
    }

    public void hideLoading() {
        if (activity == null || activity.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed())) {
            return;
        }

        // Dismissal is posted only while the dialog is showing, so repeated hide calls do nothing.
        if (loadingDialog != null && loadingDialog.isShowing() && activity != null) {
            activity.runOnUiThread(this::dismissLoadingDialog);
        }
    }

    private void dismissLoadingDialog() {
        loadingDialog.dismiss();
    }

    /**
     * unbinder is assigned in onCreate, so onCreate must have run before this.
     */
    public void onDestroy() {
        unbinder.unbind();
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        RxBusFactory.getBus().unregister(activity);
        clearInputMethodLeak(activity);
        // With the activity nulled, later showLoading and hideLoading calls hit their null check
        // and return.
        activity = null;
    }

    /**
     * Hide keyboard
     */
    protected void hideKeyboard() {

        // Check if no view has focus
        View view = activity.getCurrentFocus();
        // With no focused view there is no window token to hide the keyboard from.
        if (view == null) {
            return;
        }

        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public boolean isTouchOutsideEditText(View view, MotionEvent event) {
        if ((view != null) && (view instanceof EditText)) {
            // Builds the EditText's box in window coordinates and tests the event point with
            // strict bounds, so a touch on an edge counts as outside. Example: a view at (10,100)
            // sized 200x50 spans x 10..210 and y 100..150, and a touch at (50,120) returns false.
            // A null or non-EditText view also returns false.
            int[] location = {0, 0};
            view.getLocationInWindow(location);
            int left = location[0], top = location[1], bottom = top + view.getHeight(), right = left + view.getWidth();
            return !((event.getX() > left)
                    && (event.getX() < right)
                    && (event.getY() > top)
                    && (event.getY() < bottom));
        }

        return false;
    }

    public NfcAdapter getNfcAdapter() {
        return nfcAdapter;
    }

    @SuppressLint("InflateParams")
    private void initLoadingDialog() {
        // Inflated with no parent, so the root's layout params from the XML are not applied; the
        // dialog supplies its own container.
        View loadingDialogView = LayoutInflater.from(activity).inflate(R.layout.progress_dialog, null, false);
        loadingMessageView = (TextView) loadingDialogView.findViewById(R.id.loading_message);
        // The dialog gets 24 padding on every side and can be cancelled with back or by touching
        // outside it.
        loadingDialog = new BaseDialog.Builder(activity)
                .setContentView(loadingDialogView)
                .setPadding(24, 24, 24, 24)
                .setCancelable(true)
                .build();
        loadingDialog.setCanceledOnTouchOutside(true);
        loadingDialog.setCancelable(true);
    }

    public void onNewIntent(Intent intent) {
        String action = intent.getAction();
        // Only tech-discovered NFC intents are handled. The activity's meta-data is read, and
        // unless it holds a key named after that action, the intent's extras are passed to the
        // online recharge screen.
        if (NfcAdapter.ACTION_TECH_DISCOVERED.equals(action)) {
            try {
                ActivityInfo info = activity.getPackageManager().getActivityInfo(activity.getComponentName(), PackageManager.GET_META_DATA);
                Bundle bundle;
                if ((bundle = info.metaData) == null || !bundle.containsKey(NfcAdapter.ACTION_TECH_DISCOVERED)) {
                    Navigation.navigateToRechargeOnlineWithBundle(activity, intent.getExtras(), null);
                }
            } catch (PackageManager.NameNotFoundException e) {
                // If the activity's own info cannot be found, the error is logged and the intent
                // is dropped.
                e.printStackTrace();
            }
        }
    }
}
