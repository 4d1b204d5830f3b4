package com.brivedex.nm;

/**
 * GCM expects this name to be the app package plus ".permission.C2D_MESSAGE".
 */
public final class Manifest {

    public static final class permission {
        /**
         * <p>Defines the permission a receiver must hold to register
         * and receive third party messages. The value is "com.brivedex.nm.permission.C2D_MESSAGE".
         */
        public static final String C2D_MESSAGE = "com.brivedex.nm.permission.C2D_MESSAGE";
    }
}
