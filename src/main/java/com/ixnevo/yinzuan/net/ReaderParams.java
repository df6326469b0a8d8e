/*
 * Collects extra key/value pairs and, in generateParamsJson, merges them with the session and
 * device fields into one JSON object string for a request body. The fixed keys are written after
 * the extras, so an extra named token, uid, udid or version is overwritten by the fixed value.
 */
package com.ixnevo.yinzuan.net;

import android.content.Context;
import android.content.pm.PackageManager;

import com.ixnevo.yinzuan.common.CommonApplication;
import com.ixnevo.yinzuan.utils.ShareUitls;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * 请求参数: the session's token and uid ("" when logged out), the device id "udid" (a random UUID
 * made once and kept in ShareUitls), the app's versionCode, and the extras.
 */
public class ReaderParams {

    private final Context context;
    private final Map<String, String> extras = new HashMap<>();

    public ReaderParams(Context context) {
        this.context = context;
    }

    public void putExtraParams(String key, String value) {
        extras.put(key, value);
    }

    public String generateParamsJson() {
        try {
            JSONObject json = new JSONObject(extras);
            json.put("token", CommonApplication.getInstance().getToken());
            json.put("uid", CommonApplication.getInstance().getUid());
            json.put("udid", udid(context));
            json.put("version", versionCode(context));
            return json.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Synchronized so two first requests at once cannot both find no udid and store two different
     * ones; from then on the stored value is returned every time.
     */
    private static synchronized String udid(Context context) {
        String udid = ShareUitls.getString(context, "udid", "");
        if (udid.isEmpty()) {
            udid = UUID.randomUUID().toString();
            ShareUitls.putString(context, "udid", udid);
        }
        return udid;
    }

    @SuppressWarnings("deprecation")
    private static int versionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package name gives version 0 rather than failing the whole request.
            return 0;
        }
    }
}
