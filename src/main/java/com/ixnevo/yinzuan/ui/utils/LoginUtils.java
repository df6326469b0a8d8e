/*
 * Holds the activity used for requests and offers the device login plus a static logger.
 * deviceUserLogin builds the params JSON with ReaderParams, POSTs it through HttpUtils and parses
 * the answer on the main thread. A stored login, a refused login, a bad answer and a transport
 * error each end in one success call.
 */
package com.ixnevo.yinzuan.ui.utils;

import android.app.Activity;
import android.util.Log;

import com.ixnevo.yinzuan.common.CommonApplication;
import com.ixnevo.yinzuan.net.HttpUtils;
import com.ixnevo.yinzuan.net.ReaderParams;
import com.ixnevo.yinzuan.ui.bean.LoginBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录工具: the device login, and the app's log lines.
 */
public class LoginUtils {

    private static final String TAG = LoginUtils.class.getSimpleName();

    public enum LOG {
        LOGI, LOGE
    }

    public interface SignSuccess {
        void success(String sign);
    }

    private final Activity activity;

    public LoginUtils(Activity activity) {
        this.activity = activity;
    }

    /**
     * LOGE goes to Log.e; any other level, including LOGI, goes to Log.i.
     */
    public static void log(LOG level, String tag, String msg) {
        if (level == LOG.LOGE) {
            Log.e(tag, msg);
        } else {
            Log.i(tag, msg);
        }
    }

    /**
     * Logs in with the device's udid (/user/device-login) and stores the user, token and uid with
     * CommonApplication.putUser, then calls success(token). When the login fails it is logged and
     * success("") is called all the same, so the caller goes on logged out instead of waiting.
     * The only caller passes true; the flag selects nothing.
     */
    public void deviceUserLogin(boolean unused, final SignSuccess signSuccess) {
        HttpUtils.getInstance(activity).sendRequestRequestParams("/user/device-login", new ReaderParams(activity).generateParamsJson(), false, new HttpUtils.ResponseListener() {
            @Override
            public void onResponse(String response) {
                String token = "";
                try {
                    JSONObject json = new JSONObject(response);
                    // A missing code reads as -1, so only an explicit 0 counts as a successful
                    // login.
                    if (json.optInt("code", -1) == 0) {
                        JSONObject data = json.getJSONObject("data");
                        // A missing token, user or uid key throws JSONException before putUser
                        // runs, so nothing is stored.
                        token = data.getString("token");
                        LoginBean user = HttpUtils.getGson().fromJson(data.getJSONObject("user").toString(), LoginBean.class);
                        CommonApplication.getInstance().putUser(user, token, data.getString("uid"));
                    } else {
                        log(LOG.LOGE, TAG, "device login refused: " + json.optString("message"));
                    }
                } catch (JSONException e) {
                    // Reset because the token may already have been read when a later key, such as
                    // uid, turned out to be missing; the caller then gets "" and nothing was
                    // stored.
                    token = "";
                    log(LOG.LOGE, TAG, "device login answer: " + e);
                }
                signSuccess.success(token);
            }

            @Override
            public void onErrorResponse(String error) {
                log(LOG.LOGE, TAG, "device login failed: " + error);
                signSuccess.success("");
            }
        });
    }
}
