package com.braledor.traffic.hohhot;

/**
 * @ClassName: Manifest
 * @Description: JPush message permission name.
 */
public final class Manifest {
    public static final class permission {
        /**
         * Exact permission name: the package name followed by ".permission.JPUSH_MESSAGE".
         * Changing it alters the string that is used wherever it is referenced.
         */
        public static final java.lang.String jpushMessagePermission="com.braledor.traffic.hohhot.permission.JPUSH_MESSAGE";    }
}
