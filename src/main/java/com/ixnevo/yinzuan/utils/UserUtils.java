/*
 * Answers two app-wide questions: whether a session token exists, and which distribution channel
 * the build carries.
 */
package com.ixnevo.yinzuan.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.ixnevo.yinzuan.common.CommonApplication;

/**
 * 用户工具: login state (the session's token) and the app's channel.
 */
public class UserUtils {

    private static final String DEFAULT_CHANNEL = "Umeng";

    /**
     * The context is unused; the token checked comes from CommonApplication, and an empty one
     * means logged out.
     */
    public static boolean isLogin(Context context) {
        return !TextUtils.isEmpty(CommonApplication.getInstance().getToken());
    }

    /**
     * The manifest meta-data "UMENG_CHANNEL", or "Umeng" when there is none.
     */
    public static String getChannelName(Context context) {
        try {
            // GET_META_DATA is needed, or metaData stays null.
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // A channel written as a number is not a String, so getString returns null and the
            // default is used.
            if (info.metaData != null && info.metaData.getString("UMENG_CHANNEL") != null) {
                return info.metaData.getString("UMENG_CHANNEL");
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return DEFAULT_CHANNEL;
    }
}
