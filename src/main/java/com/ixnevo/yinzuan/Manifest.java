/*
 * Holds the app's custom permission names as string constants, grouped in a nested permission
 * class so other code can refer to them as Manifest.permission fields instead of repeating the
 * literal strings.
 */
package com.ixnevo.yinzuan;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.ixnevo.yinzuan.permission.C2D_MESSAGE";
        public static final String MESSAGE = "com.ixnevo.yinzuan.push.permission.MESSAGE";
        public static final String MIPUSH_RECEIVE = "com.ixnevo.yinzuan.permission.MIPUSH_RECEIVE";
        public static final String PROCESS_PUSH_MSG = "com.ixnevo.yinzuan.permission.PROCESS_PUSH_MSG";
        public static final String PUSH_PROVIDER = "com.ixnevo.yinzuan.permission.PUSH_PROVIDER";
        public static final String PUSH_WRITE_PROVIDER = "com.ixnevo.yinzuan.permission.PUSH_WRITE_PROVIDER";
    }
}
