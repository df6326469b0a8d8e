/*
 * Keeps the signed-in user's data in the private file "user_local_data": the LoginBean serialised
 * to JSON with Gson, plus token and uid as plain strings. Each key has its own put, get and clear,
 * so clearing one leaves the others in place. Writes use apply.
 */
package com.ixnevo.yinzuan.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.ixnevo.yinzuan.ui.bean.LoginBean;

/**
 * 登录数据: the login user (as Gson JSON), token and uid, kept in their own SharedPreferences file.
 * Token and uid read "" when absent.
 */
public class UserLocalData {

    private static final String USER = "user";
    private static final String TOKEN = "token";
    private static final String UID = "uid";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("user_local_data", Context.MODE_PRIVATE);
    }

    public static LoginBean getUser(Context context) {
        // With nothing stored the string is null and Gson returns null, so callers get null before
        // putUser or after clearUser.
        return new Gson().fromJson(sp(context).getString(USER, null), LoginBean.class);
    }

    public static void putUser(Context context, LoginBean user) {
        // putUser(null) stores "null", which getUser reads back as null.
        sp(context).edit().putString(USER, new Gson().toJson(user)).apply();
    }

    public static void putToken(Context context, String token) {
        // Putting a null string removes the key, so getToken then reads "".
        sp(context).edit().putString(TOKEN, token).apply();
    }

    public static void putUid(Context context, String uid) {
        sp(context).edit().putString(UID, uid).apply();
    }

    public static String getToken(Context context) {
        return sp(context).getString(TOKEN, "");
    }

    public static String getUid(Context context) {
        return sp(context).getString(UID, "");
    }

    public static void clearUser(Context context) {
        sp(context).edit().remove(USER).apply();
    }

    public static void clearToken(Context context) {
        sp(context).edit().remove(TOKEN).apply();
    }

    public static void clearUid(Context context) {
        sp(context).edit().remove(UID).apply();
    }
}
