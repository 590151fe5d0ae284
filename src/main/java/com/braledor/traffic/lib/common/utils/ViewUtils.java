package com.braledor.traffic.lib.common.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Layout inflation helpers. The view returned is the layout's root, never attached.
 */
public class ViewUtils {

    private ViewUtils() {
    }

    /**
     * Inflates with the parent's layout params, without adding to it.
     */
    public static View inflate(ViewGroup parent, int layoutId) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    public static View inflateWithParent(ViewGroup parent, int layoutId) {
        return inflate(parent, layoutId);
    }

    /**
     * Inflates without a parent.
     */
    public static View inflateFromContext(Context context, int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, null, false);
    }

    public static View inflateWithContext(Context context, int layoutId) {
        return inflateFromContext(context, layoutId);
    }
}
