/*
 * Sets up the application process. onCreate configures logging, crash reporting, ads and the push
 * pre-init, then starts an asynchronous request that fetches the push keys; it also publishes
 * itself through the static applicationContext and opens the ObjectBox store. The push SDK is only
 * fully initialised from that request's response, after the fetched key and secret are copied into
 * PushConstants. Public fields and the activity and box-store accessors serve as process-wide
 * shared state for other code. Helper methods replace the default HTTPS trust and hostname checks
 * with ones that defer to the platform, and post the push device id to the server.
 */
package com.ixnevo.yinzuan.base;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.arialyy.aria.core.Aria;
import com.ixnevo.yinzuan.common.CommonApplication;
import com.ixnevo.yinzuan.constant.Constant;
import com.ixnevo.yinzuan.model.MyObjectBox;
import com.ixnevo.yinzuan.net.OkHttp3;
import com.ixnevo.yinzuan.net.ReaderParams;
import com.ixnevo.yinzuan.net.ResultCallback;
import com.ixnevo.yinzuan.ui.utils.LoginUtils;
import com.ixnevo.yinzuan.utils.InternetUtils;
import com.ixnevo.yinzuan.utils.ShareUitls;
import com.ixnevo.yinzuan.utils.UserUtils;
import com.ixnevo.yinzuan.utils.helper.PushConstants;
import com.ixnevo.yinzuan.utils.helper.PushHelper;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;

import io.objectbox.BoxStore;

import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class BWNApplication extends CommonApplication {

    private static final String TAG = BWNApplication.class.getSimpleName();

    /**
     * Set in onCreate, so it is null for any code that runs before the application has been
     * created.
     */
    public static BWNApplication applicationContext;

    /**
     * Stays null when building the store fails in onCreate, because that failure is only logged.
     */
    public BoxStore boxStore;

    public boolean isShowAdvertising = false;
    public boolean[] showAdvertise = { false, false, false, false, false, false, false, false, false, };

    public boolean isFirstShow = true;

    public boolean isVip = false;

    public boolean isSwitchTab = true;
    public String scoretocash = "";

    /**
     * Holds whatever was last passed to setActivity and is never cleared here, so it keeps
     * referencing that activity until it is replaced.
     */
    private FragmentActivity activity;

    public FragmentActivity getActivity() {
        return this.activity;
    }

    public void setActivity(FragmentActivity activity) {
        this.activity = activity;
    }

    public BoxStore getBoxStore() {
        return boxStore;
    }

    public void setBoxStore(BoxStore boxStore) {
        this.boxStore = boxStore;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        initLogger();

        LoginUtils.log(LoginUtils.LOG.LOGI, TAG, "close debug mode!");
        UMConfigure.setLogEnabled(false);

        PushHelper.preInit(getApplicationContext());

        LoginUtils.log(LoginUtils.LOG.LOGI, TAG, "sendKeyMessage!");
        // Only starts an asynchronous request; the rest of onCreate continues without waiting, and
        // push initialisation happens later in the response callback.
        sendKeyMessage();

        config(this);

        // Must be assigned before the ObjectBox builder below, which receives this field as its
        // Android context.
        applicationContext = this;

        // Failures are caught as Throwable and only logged, so app start continues with boxStore
        // left null.
        try {
            // 初始化ObjectBox
            boxStore = MyObjectBox.builder().androidContext(applicationContext).build();
        } catch (Throwable e) {
            LoginUtils.log(LoginUtils.LOG.LOGE, TAG, "ObjectBox:" + e);
        }
        // A separate try block keeps this independent of the ObjectBox setup; an exception in
        // initUM skips Aria.init and the lifecycle listener registration.
        try {
            initUM();

            Aria.init(this);
            registerActivityLifecycleCallbacks(new ActivityLifecycleListener());
        } catch (Throwable e) {
            LoginUtils.log(LoginUtils.LOG.LOGE, TAG, "init:" + e);
        }
    }

    private void config(Context context) {
        // TODO 把这两个key替换为自己的app id 和 app key
        CrashReport.initCrashReport(this, "BUGLY_APP_ID", true);

        GDTADManager.getInstance().initWith(context, "GDT_APP_ID");
        GlobalSetting.setChannel(1);
        GlobalSetting.setEnableMediationTool(true);
    }

    private void createNotificationChannel() {
        // NotificationChannel exists only from API 26 (Android O), so older versions skip channel
        // creation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel mChannel = new NotificationChannel("com.ixnevo.yinzuan",
                    "notification channel", NotificationManager.IMPORTANCE_HIGH);
            mChannel.setDescription("notification description");
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);
            mChannel.enableVibration(true);
            // Values are milliseconds alternating between waiting and vibrating, starting with a
            // 100 ms wait.
            mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            mNotificationManager.createNotificationChannel(mChannel);
        }
    }

    private void initLogger() {
        final PrettyFormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                .tag("yinzuan")
                .methodCount(7)
                .build();
        // isLoggable always returns false, so this adapter drops every Logger message at every
        // priority, and the tag and seven-method format has no visible effect.
        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy) {
            @Override
            public boolean isLoggable(int priority, String tag) {
                return false;
            }
        });
    }

    private void initUM() {
        // The channel comes from UserUtils.getChannelName, and the last argument passes an empty
        // push secret.
        UMConfigure.init(this, Constant.UMENG, UserUtils.getChannelName(this), UMConfigure.DEVICE_TYPE_PHONE, "");
    }

    private void sendKeyMessage() {
        String url_sign = Constant.BASE_URL + "/task/tuisong";
        // With no connection the request is never sent, so the push keys stay unset and
        // PushHelper.init and onAppStart are not called in this run.
        if (InternetUtils.internet(this)) {
            OkHttp3.getInstance(this).getAsyncHttp(url_sign, new ResultCallback() {
                @Override
                public void onFailure(Request request, Exception e) {
                    LoginUtils.log(LoginUtils.LOG.LOGI, TAG, "exception:" + e.toString());
                }

                @Override
                public void onResponse(String response) {
                    try {
                        // the response carries the push secret, so its body is not logged
                        LoginUtils.log(LoginUtils.LOG.LOGI, TAG, "response received");
                        JSONObject jsonObject = new JSONObject(response);
                        // Only code 0 applies the keys; any other code leaves push uninitialised,
                        // and a body that is not JSON is only logged.
                        if (jsonObject.optInt("code") == 0) {
                            JSONObject data = jsonObject.optJSONObject("data");
                            String app_key = data.optString("APP_KEY");
                            String message_secret = data.optString("MESSAGE_SECRET");

                            // Written before PushHelper.init is called, which orders the key
                            // update ahead of push initialisation.
                            PushConstants.APP_KEY = app_key;
                            PushConstants.MESSAGE_SECRET = message_secret;

                            LoginUtils.log(LoginUtils.LOG.LOGI, TAG, "init start!");
                            PushHelper.init(getApplicationContext());

                            final PushAgent pushAgent = PushAgent.getInstance(getApplicationContext());
                            // Runs after PushHelper.init in the same callback, so it only happens
                            // once keys were fetched.
                            pushAgent.onAppStart();
                        }
                    } catch (JSONException e) {
                        LoginUtils.log(LoginUtils.LOG.LOGI, TAG, "exception:" + e.toString());
                    }
                }
            });
        }
    }

    private void initPushSDK() {
        LoginUtils.log(LoginUtils.LOG.LOGI, TAG, "isMainProcess:" + PushHelper.isMainProcess(this));
        // Push is initialised only in the main process, and on a new thread so the caller is not
        // blocked.
        if (PushHelper.isMainProcess(this)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    LoginUtils.log(LoginUtils.LOG.LOGI, TAG, "init start!");
                    PushHelper.init(getApplicationContext());
                }
            }).start();
        }
    }

    /**
     * 证书与主机名交由系统验证
     */
    public void handleSSLHandshake() {
        // Any exception during setup is swallowed, leaving the previous HTTPS defaults in place.
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default trusted certificates.
            factory.init((KeyStore) null);
            // Takes the first trust manager and casts it; the wrapper below forwards every call to
            // it, so acceptance follows the platform's decision.
            final X509TrustManager platform = (X509TrustManager) factory.getTrustManagers()[0];
            final HostnameVerifier platformVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
            TrustManager[] trustManagers = new TrustManager[]{new X509TrustManager() {
                @Override
                public X509Certificate[] getAcceptedIssuers() {
                    return platform.getAcceptedIssuers();
                }

                @Override
                public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                    platform.checkClientTrusted(chain, authType);
                }

                @Override
                public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                    platform.checkServerTrusted(chain, authType);
                }
            }};
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, trustManagers, new SecureRandom());
            // Sets process-wide defaults that affect every HttpsURLConnection created afterwards,
            // not just one request.
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
            HttpsURLConnection.setDefaultHostnameVerifier(new HostnameVerifier() {
                @Override
                public boolean verify(String hostname, SSLSession session) {
                    // Uses the verifier captured before replacement; reading the default inside
                    // verify would return this same verifier and recurse.
                    return platformVerifier.verify(hostname, session);
                }
            });
        } catch (Exception ignored) {
        }
    }

    /**
     * 同步设备ID
     */
    public void syncDeviceID(String devid) {
        try {
            // A null or empty argument falls back to the token stored under PUSH_TOKEN, which
            // defaults to an empty string.
            if (TextUtils.isEmpty(devid)) {
                devid = ShareUitls.getString(this, "PUSH_TOKEN", "");
            }

            LoginUtils.log(LoginUtils.LOG.LOGI, "PUSH_TOKEN", devid);

            // When both are empty, no request is made.
            if (!TextUtils.isEmpty(devid)) {
                ReaderParams params = new ReaderParams(getBaseContext());
                params.putExtraParams("device_id", devid);

                // Both callbacks are empty, so failures and server replies are ignored, and any
                // Throwable from building the request is swallowed by the outer catch.
                OkHttp3.getInstance(getBaseContext()).postAsyncHttp("/user/sync-device", params.generateParamsJson(), new ResultCallback() {
                    @Override
                    public void onFailure(Request request, Exception e) {

                    }

                    @Override
                    public void onResponse(String response) {

                    }
                });
            }
        } catch (Throwable e) {
        }
    }

}
