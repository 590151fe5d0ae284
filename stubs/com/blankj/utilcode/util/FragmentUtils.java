// Stand-in for utilcode's FragmentUtils: adds a support fragment to a container.
package com.blankj.utilcode.util;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

public final class FragmentUtils {

    private FragmentUtils() {
    }

    /** Adds fragment to containerId, tagged with its class name, and commits. */
    public static void add(FragmentManager fm, Fragment add, int containerId) {
        fm.beginTransaction()
                .add(containerId, add, add.getClass().getName())
                .commitAllowingStateLoss();
    }
}
