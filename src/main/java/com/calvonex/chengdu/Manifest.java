/*
 * Exposes this app's custom permission name as a string constant.
 */
package com.calvonex.chengdu;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.calvonex.chengdu.permission.JPUSH_MESSAGE";
    }
}
