/*
 * Holds permission names as string constants. C2D_MESSAGE and MESSAGE carry the app package
 * prefix, while INTERACT_ACROSS_USERS_FULL is a bare name.
 */
package com.zl.mapschoolteacher;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "com.zl.mapschoolteacher.permission.C2D_MESSAGE";
        public static final String INTERACT_ACROSS_USERS_FULL = "INTERACT_ACROSS_USERS_FULL";
        public static final String MESSAGE = "com.zl.mapschoolteacher.push.permission.MESSAGE";
    }
}
