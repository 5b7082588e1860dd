/*
 * Declares the app's custom push-receive permission name as a constant.
 */
package com.jalvevik.dszuqiu;

public final class Manifest {
    public static final class permission {
        public static final String MIPUSH_RECEIVE="com.jalvevik.dszuqiu.permission.MIPUSH_RECEIVE";
    }
}
