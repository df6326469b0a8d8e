/*
 * Builds one small request per ad event, holding the placement type and, for clicks, the tap
 * point, and posts it through the shared HttpUtils instance. Both public methods funnel into send,
 * which only logs the answer or the error. Callers get no result, and a failed report is not
 * retried.
 */
package com.ixnevo.yinzuan.utils;

import android.app.Activity;

import com.ixnevo.yinzuan.net.HttpUtils;
import com.ixnevo.yinzuan.net.ReaderParams;
import com.ixnevo.yinzuan.ui.utils.LoginUtils;

/**
 * 广告上报: reports ad clicks (/ad/click) and impressions (/ad/browse) to the server.
 */
public class AdvertisingManager {
    private static final String TAG = AdvertisingManager.class.getSimpleName();

    /**
     * Created when the class loads, so every caller shares one instance; it holds no state.
     */
    private static final AdvertisingManager instance = new AdvertisingManager();

    public static AdvertisingManager getInstance() {
        return instance;
    }

    /**
     * @param locations the clicked point: x and y
     * @param adType    the ad placement (1 splash, 5 interstitial)
     */
    public void sendClickedInfo(long[] locations, int adType, Activity activity) {
        ReaderParams params = new ReaderParams(activity);
        params.putExtraParams("ad_type", String.valueOf(adType));
        // locations needs at least two entries; a shorter array throws before anything is sent.
        params.putExtraParams("x", String.valueOf(locations[0]));
        params.putExtraParams("y", String.valueOf(locations[1]));
        send("/ad/click", params, activity);
    }

    public void sendbrowseInfo(int adType, Activity activity) {
        ReaderParams params = new ReaderParams(activity);
        params.putExtraParams("ad_type", String.valueOf(adType));
        send("/ad/browse", params, activity);
    }

    private void send(final String path, ReaderParams params, Activity activity) {
        // path is final so the callbacks can prefix their log lines with it.
        HttpUtils.getInstance(activity).sendRequestRequestParams(path, params.generateParamsJson(), false, new HttpUtils.ResponseListener() {
            @Override
            public void onResponse(String response) {
                LoginUtils.log(LoginUtils.LOG.LOGI, TAG, path + ":" + response);
            }

            @Override
            public void onErrorResponse(String error) {
                LoginUtils.log(LoginUtils.LOG.LOGE, TAG, path + ":" + error);
            }
        });
    }
}
