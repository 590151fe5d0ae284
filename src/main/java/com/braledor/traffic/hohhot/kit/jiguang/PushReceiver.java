/*
 * Subclasses JPush's message receiver without overriding anything, so every callback uses the base
 * behaviour.
 */
package com.braledor.traffic.hohhot.kit.jiguang;

import cn.jpush.android.service.JPushMessageReceiver;

public class PushReceiver extends JPushMessageReceiver {
    public PushReceiver() {
        super();
    }
}
