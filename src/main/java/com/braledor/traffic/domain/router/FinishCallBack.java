/*
 * A navigation callback that keeps an activity and finishes it once ARouter reports arrival at the
 * target page, so the calling screen closes after navigating.
 */
package com.braledor.traffic.domain.router;

import android.app.Activity;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;

/**
 * 配合 Navigation.navigateTo** 系列方法使用, 导航回调时结束传入的 Activity
 */
public class FinishCallBack extends NavCallback {
    private Activity activity;

    public FinishCallBack(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onArrival(Postcard postcard) {
        activity.finish();
    }
}
