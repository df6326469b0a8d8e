/*
 * Runs the start-up requests the splash depends on and hands their results back through
 * UpdateAppInterface.Next. PoolCheck probes the locally stored hosts on its own thread and posts
 * the outcome through the main-thread handler. The other methods post JSON through HttpUtils and
 * unwrap the answer with dataOf, which accepts only code 0 with a data object. getRequestData
 * falls back to the copy stored under "Update", so a failed request still yields config.
 * putIPPOOLS and putServiceAnnouncement only update local storage and report nothing back.
 */
package com.ixnevo.yinzuan.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ixnevo.yinzuan.model.AppUpdate;
import com.ixnevo.yinzuan.model.IPPOOL;
import com.ixnevo.yinzuan.net.HttpUtils;
import com.ixnevo.yinzuan.net.ReaderParams;
import com.ixnevo.yinzuan.ui.utils.LoginUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * 启动时的检查: the stored IP pool, the app data (/app/config), the IP pool and the announcement.
 * Every callback to UpdateAppInterface runs on the main thread and is made whether the request
 * succeeded or not, so the splash never waits for good.
 */
public class UpdateApp {
    private static final String TAG = UpdateApp.class.getSimpleName();
    /**
     * Time in ms a pool host has to answer PoolCheck.
     */
    private static final int POOL_TIMEOUT = 2000;

    private final Activity activity;
    /**
     * Bound to the main looper so that results computed on the probe thread reach Next on the main
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public UpdateApp(Activity activity) {
        this.activity = activity;
    }

    public interface UpdateAppInterface {
        void Next(String s, AppUpdate appUpdate);
    }

    /**
     * Asks each stored pool host with a HEAD request on a background thread and deletes the ones
     * that do not answer. Then calls Next with the first host that answered ("" if none) and no
     * AppUpdate.
     */
    public void PoolCheck(Activity activity, final UpdateAppInterface updateAppInterface) {
        // The list is read on the calling thread; hosts added while the probe runs are not
        // checked.
        final List<IPPOOL> pools = ObjectBoxUtils.getIPPOOLList();
        new Thread(new Runnable() {
            @Override
            public void run() {
                String first = "";
                // Hosts are tried in stored order, and all of them are probed even after one has
                // answered, so every dead host is removed.
                for (IPPOOL ippool : pools) {
                    if (answers(ippool.ip)) {
                        if (first.isEmpty()) {
                            first = ippool.ip;
                        }
                    } else {
                        LoginUtils.log(LoginUtils.LOG.LOGI, TAG, "drop pool host:" + ippool.ip);
                        ObjectBoxUtils.deleteIPPOOL(ippool.id);
                    }
                }
                // The inner Runnable needs a final copy of the result.
                final String host = first;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        updateAppInterface.Next(host, null);
                    }
                });
            }
        }).start();
    }

    private static boolean answers(String address) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(address).openConnection();
            connection.setRequestMethod("HEAD");
            connection.setConnectTimeout(POOL_TIMEOUT);
            connection.setReadTimeout(POOL_TIMEOUT);
            // Any HTTP answer, even an error status, shows the host is there.
            connection.getResponseCode();
            return true;
        } catch (Exception e) {
            // Any failure, whether a bad URL, a refused connection or a timeout, means the host is
            // treated as gone.
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Posts /app/config. With store true the answer's "data" JSON is kept under ShareUitls
     * "Update". Next gets that JSON and its AppUpdate; when the request fails it gets the stored
     * "Update", and when nothing is stored an empty AppUpdate (never null).
     */
    public void getRequestData(final boolean store, final UpdateAppInterface updateAppInterface) {
        HttpUtils.getInstance(activity).sendRequestRequestParams("/app/config", new ReaderParams(activity).generateParamsJson(), false, new HttpUtils.ResponseListener() {
            @Override
            public void onResponse(String response) {
                // A transport success with a non-zero code or no data object is handled as an
                // error.
                String data = dataOf(response);
                if (data == null) {
                    // The whole response is passed as the error text, so it gets logged and the
                    // stored copy is used.
                    onErrorResponse(response);
                    return;
                }
                // With store false, the fresh data is passed on but the stored copy stays as it
                // was.
                if (store) {
                    ShareUitls.putString(activity, "Update", data);
                }
                updateAppInterface.Next(data, parse(data));
            }

            @Override
            public void onErrorResponse(String error) {
                LoginUtils.log(LoginUtils.LOG.LOGE, TAG, "app/config:" + error);
                // With nothing stored this is "", which parse turns into an empty AppUpdate.
                String stored = ShareUitls.getString(activity, "Update", "");
                updateAppInterface.Next(stored, parse(stored));
            }
        });
    }

    /**
     * Posts /app/ip-pool and replaces the stored pool with the hosts of the answer.
     */
    public void putIPPOOLS(Activity activity) {
        HttpUtils.getInstance(activity).sendRequestRequestParams("/app/ip-pool", new ReaderParams(activity).generateParamsJson(), false, new HttpUtils.ResponseListener() {
            @Override
            public void onResponse(String response) {
                try {
                    // A failed answer makes dataOf return null and this parse throw; the catch
                    // below then leaves the stored pool untouched.
                    JSONArray array = new JSONObject(dataOf(response)).getJSONArray("list");
                    List<IPPOOL> list = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        IPPOOL ippool = new IPPOOL();
                        ippool.ip = array.getString(i);
                        list.add(ippool);
                    }
                    // Stored only after the whole list has parsed, so a bad entry never leaves a
                    // partial pool.
                    ObjectBoxUtils.putIPPOOLList(list);
                } catch (Exception e) {
                    LoginUtils.log(LoginUtils.LOG.LOGE, TAG, "app/ip-pool:" + e);
                }
            }

            @Override
            public void onErrorResponse(String error) {
                LoginUtils.log(LoginUtils.LOG.LOGE, TAG, "app/ip-pool:" + error);
            }
        });
    }

    /**
     * Posts /app/announcement and keeps its content ("" when there is none) under ShareUitls
     * "service_announcement".
     */
    public void putServiceAnnouncement(final Activity activity) {
        HttpUtils.getInstance(activity).sendRequestRequestParams("/app/announcement", new ReaderParams(activity).generateParamsJson(), false, new HttpUtils.ResponseListener() {
            @Override
            public void onResponse(String response) {
                try {
                    // A missing content field stores "", clearing an older announcement; a failed
                    // request keeps the older one.
                    ShareUitls.putString(activity, "service_announcement", new JSONObject(dataOf(response)).optString("content", ""));
                } catch (Exception e) {
                    LoginUtils.log(LoginUtils.LOG.LOGE, TAG, "app/announcement:" + e);
                }
            }

            @Override
            public void onErrorResponse(String error) {
                LoginUtils.log(LoginUtils.LOG.LOGE, TAG, "app/announcement:" + error);
            }
        });
    }

    /**
     * The "data" object of an answer whose "code" is 0, as JSON; null otherwise.
     */
    private static String dataOf(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // A missing code counts as -1 and fails. {"code":0,"data":{"v":1}} gives {"v":1};
            // {"code":0,"data":[]} gives null because data is not an object.
            if (jsonObject.optInt("code", -1) == 0 && jsonObject.optJSONObject("data") != null) {
                return jsonObject.getJSONObject("data").toString();
            }
        } catch (Exception e) {
        }
        // Text that is not JSON also ends here and gives null.
        return null;
    }

    private static AppUpdate parse(String json) {
        AppUpdate appUpdate = null;
        // Empty or unparsable JSON yields a new AppUpdate, so Next never receives null from the
        // config path.
        if (!TextUtils.isEmpty(json)) {
            try {
                appUpdate = HttpUtils.getGson().fromJson(json, AppUpdate.class);
            } catch (Exception e) {
            }
        }
        return appUpdate == null ? new AppUpdate() : appUpdate;
    }
}
