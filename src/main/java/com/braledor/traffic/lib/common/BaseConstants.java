/*
 * Bundle key that base activities return from getBundleKey.
 */
package com.braledor.traffic.lib.common;

public class BaseConstants {
    public static final String JUMP_BUNDLE = "JUMP_BUNDLE";
}
