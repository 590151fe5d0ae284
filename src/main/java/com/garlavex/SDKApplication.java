/*
 * Android application entry point whose startup only runs the default Application setup.
 */
package com.garlavex;

import android.app.Application;

public class SDKApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
