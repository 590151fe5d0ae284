// Stand-in for utilcode's Utils: holds the Application given to init and starts activity tracking.
package com.blankj.utilcode.util;

import android.app.Application;

public final class Utils {

    private static Application sApplication;

    private Utils() {
    }

    public static void init(Application app) {
        if (sApplication == app) {
            return;
        }
        sApplication = app;
        ActivityUtils.track(app);
    }

    public static Application getApp() {
        if (sApplication == null) {
            throw new NullPointerException("Utils.init(Application) has not been called");
        }
        return sApplication;
    }
}
