/*
 * Holds the push keys as mutable statics; they read "" until they are set at run time.
 */
package com.ixnevo.yinzuan.utils.helper;

/**
 * 推送的 key: BWNApplication sets both from the /task/tuisong answer.
 */
public class PushConstants {
    public static String APP_KEY = "";
    public static String MESSAGE_SECRET = "";
}
