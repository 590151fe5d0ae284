/*
 * Shows a web page inside a titled screen. The static start helpers put a URL, a title and an
 * optional POST body into Intent extras, and onCreate passes those extras to an H5Fragment as its
 * arguments. The activity then relays back presses and file-chooser results to that fragment. The
 * fragment launches its pickers through this activity, so their results arrive in onActivityResult
 * here and go to the callback fields the fragment stored. A bus event tagged for bind success
 * shows its text and closes the screen.
 */
package com.braledor.traffic.hohhot.common.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.blankj.utilcode.util.FragmentUtils;
import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.common.utils.MainThreadPostUtils;
import com.braledor.traffic.lib.common.activity.TBaseTitleActivity;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;

public class H5Activity extends TBaseTitleActivity {

    /**
     * Intent extra keys, also read by H5Fragment from its arguments bundle.
     */
    public final static String TITLE = "title";
    public final static String URL = "url";
    public static final String PARAMS = "params";

    /**
     * Set in onCreate, either to the restored fragment or to a new one.
     */
    private H5Fragment fragment;

    public static void start(Context context, String url, String title, String params) {
        Intent it = new Intent(context, H5Activity.class);

        // Starting an activity from a non-Activity context, such as the application, requires a
        // new task.
        if (!(context instanceof Activity)) {
            it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        // Empty values are not put, so readers fall back to their defaults; e.g. startWithUrl
        // passes "" for title and params, leaving only URL set.
        if (!TextUtils.isEmpty(url)) {
            it.putExtra(URL, url);
        }
        if (!TextUtils.isEmpty(title)) {
            it.putExtra(TITLE, title);
        }
        if (!TextUtils.isEmpty(params)) {
            it.putExtra(PARAMS, params);
        }
        context.startActivity(it);
    }

    public static void startWithUrl(Context context, String url) {
        start(context, url, "", "");
    }

    public static void startWithParams(Context context, String url, String params) {
        start(context, url, "", params);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        String title = intent.getStringExtra(TITLE);
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }

        // After recreation the fragment manager restores the previous fragment, and reusing it
        // avoids stacking a second H5Fragment in the container.
        Fragment existing = getSupportFragmentManager().findFragmentById(R.id.fragment_container_activity);
        if (existing instanceof H5Fragment) {
            fragment = (H5Fragment) existing;
        } else {
            // All Intent extras become the fragment arguments, which is how URL and PARAMS reach
            // H5Fragment.initView.
            fragment = (H5Fragment) Fragment.instantiate(this, H5Fragment.class.getName(), getIntent().getExtras());
            FragmentUtils.add(getSupportFragmentManager(), fragment, R.id.fragment_container_activity);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.base_title_activity;
    }

    @Override
    public void onBackPressed() {
        // The fragment first tries to go back in web history, and the activity closes only when
        // the fragment reports the press as unhandled.
        if (fragment != null && fragment.isAdded()) {
            boolean handled = fragment.onBackPressed();
            if (!handled) {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Delivered on the main thread through the RxBus tag posted by UnionPayInterceptor; the string
     * is either the bind success or the bind failure message.
     */
    @Subscribe(
            tags = {
                    @Tag("union_bind_success_state")
            },
            thread = EventThread.MAIN_THREAD
    )
    public void bindUnionSuccess(String result) {
        MainThreadPostUtils.showShortToast(result);
        this.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Uri result = null;
        // -1 is RESULT_OK. A cancelled pick leaves result null, and that null is still passed on
        // so the page's pending chooser gets an answer.
        if (intent != null && resultCode == -1) {
            result = intent.getData();
        }

        switch (requestCode) {
            case H5Fragment.REQUEST_FILE_CHOOSER:
                // Returns early when no chooser is pending, for example on a stale result.
                if (fragment.uploadCallback == null) return;

                fragment.uploadCallback.onReceiveValue(result);
                // Clearing the field lets the next chooser request be recorded, and each callback
                // is answered once.
                fragment.uploadCallback = null;
                break;
            case H5Fragment.REQUEST_IMAGE_CHOOSER:
                if (fragment.uploadCallbacks == null) return;

                if (result != null) {
                    fragment.uploadCallbacks.onReceiveValue(new Uri[]{result});
                } else {
                    // An empty array, not null, reports that nothing was chosen.
                    fragment.uploadCallbacks.onReceiveValue(new Uri[]{});
                }
                fragment.uploadCallbacks = null;
                break;
        }
    }
}
