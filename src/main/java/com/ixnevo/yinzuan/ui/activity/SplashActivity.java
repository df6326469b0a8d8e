/*
 * Runs app startup. onCreate fires three background requests: two ad-control checks and a channel
 * report. initView may finish at once when an existing task is brought back soon after the user
 * left it, and otherwise asks for storage and phone-state permissions. After permission it
 * initializes the ad SDK, runs the UpdateApp pool check, logs in as a device user when needed,
 * fetches startup data and may show a privacy dialog. It then shows a server start image with a
 * countdown, an SDK splash ad, or opens MainActivity. The ad choice reads flags on
 * BWNApplication.applicationContext that the onCreate callbacks write, so the result depends on
 * whether they have arrived.
 */
package com.ixnevo.yinzuan.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.MainThread;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.google.gson.JsonParseException;
import com.ixnevo.yinzuan.R;
import com.ixnevo.yinzuan.base.BWNApplication;
import com.ixnevo.yinzuan.base.BaseFullScreenActivity;
import com.ixnevo.yinzuan.constant.Constant;
import com.ixnevo.yinzuan.model.AdversingControl;
import com.ixnevo.yinzuan.model.AppUpdate;
import com.ixnevo.yinzuan.model.PublicIntent;
import com.ixnevo.yinzuan.net.HttpUtils;
import com.ixnevo.yinzuan.net.OkHttp3;
import com.ixnevo.yinzuan.net.ReaderParams;
import com.ixnevo.yinzuan.net.ResultCallback;
import com.ixnevo.yinzuan.ui.bwad.TTAdManagerHolder;
import com.ixnevo.yinzuan.ui.dialog.GetDialog;
import com.ixnevo.yinzuan.ui.utils.LoginUtils;
import com.ixnevo.yinzuan.ui.utils.MyGlide;
import com.ixnevo.yinzuan.ui.utils.MyShape;
import com.ixnevo.yinzuan.ui.utils.MyToash;
import com.ixnevo.yinzuan.utils.AdvertisingManager;
import com.ixnevo.yinzuan.utils.FileManager;
import com.ixnevo.yinzuan.utils.InternetUtils;
import com.ixnevo.yinzuan.utils.LanguageUtil;
import com.ixnevo.yinzuan.utils.ShareUitls;
import com.ixnevo.yinzuan.utils.UpdateApp;
import com.ixnevo.yinzuan.utils.UserUtils;

import io.reactivex.annotations.NonNull;

import java.util.Locale;

import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 启动界面
 */


public class SplashActivity extends BaseFullScreenActivity {
    private static final String TAG = SplashActivity.class.getSimpleName();
    @BindView(R.id.activity_home_viewpager_sex_next)
    public TextView activity_home_viewpager_sex_next;
    @BindView(R.id.activity_splash_layout)
    public RelativeLayout activity_splash_layout;
    @BindView(R.id.activity_splash_im)
    public ImageView activity_splash_im;
    @BindView(R.id.activity_splash_check_net)
    public View activity_splash_check_net;

    /**
     * Created in hasPermission and reused by next(). It must be set before next() runs, which
     * holds because next() is only reached from the PoolCheck callback.
     */
    UpdateApp updateApp;
    boolean adPending = false;
    /**
     * Seconds left on the start-image countdown. handleMessage decrements it once per tick.
     */
    int countdown = 5;
    /**
     * Localized suffix shown after the remaining seconds on the skip button. It is loaded in
     * initView before any countdown can start.
     */
    String skipText;

    /**
     * Drives the countdown. Each message shows the decremented count and schedules the next one a
     * second later. From 5, the labels read 4, 3, 2, 1, 0 at 0 to 4 seconds, and the message at
     * about 5 seconds finds countdown 0 and opens MainActivity.
     */
    @SuppressLint("HandlerLeak")
    Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Checked before decrementing, so the last tick navigates instead of showing a
            // negative number.
            if (countdown == 0) {
                gotoMainActivity();
                return;
            }

            activity_home_viewpager_sex_next.setText(--countdown + " " + skipText);
            countdownHandler.sendEmptyMessageDelayed(0, 1000);
        }
    };
    /**
     * Start-page data from the server, set in showSplashAd and read by onClick when the start
     * image is tapped. It stays null until showSplashAd runs, and a tap then does nothing.
     */
    PublicIntent startPage;
    /**
     * True only on the first launch after install, or after the preference is cleared. showAd uses
     * it to skip all ads on that launch.
     */
    boolean firstUse;
    /**
     * 开屏广告加载超时时间
     */
    private final int AD_TIME_OUT = 3000;

    @Override
    public int initContentView() {
        return R.layout.activity_splash;
    }

    /**
     * Stores the given value under the "sign_pop" preference key for later reads. Nothing else
     * happens here.
     */
    @Override
    public void initInfo(String mSignPop) {
        ShareUitls.putString(activity, "sign_pop", mSignPop);
    }

    @Override
    public void initView() {

        // A launcher tap on an already running task brings it to the front with this flag. Only
        // then is the early exit considered.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            if (MainActivity.activity != null && !MainActivity.activity.isFinishing()) {
                long start = ShareUitls.getLong(activity, "HomeKeyBroadCastReceiver", 0);
                long end = System.currentTimeMillis();
                // Minutes since the stored timestamp, divided by 5, so "times < 5" means under 25
                // minutes. For example, 24 minutes gives 1440 s, 24 min and 24/5 = 4, so the
                // splash closes and the existing MainActivity shows. 25 minutes gives 5 and
                // startup continues. A missing timestamp defaults to 0, which yields a huge value
                // and never exits early.
                long times = (end - start) / 1000 / 60 / 5;
                if (times < 5) {
                    finish();
                    return;
                }
            }
        }
        // Defaults to true when never stored, so a fresh install counts as first use.
        firstUse = ShareUitls.getBoolean(activity, "FirstUse", true);
        MyToash.Log("FirstUse", firstUse + "");
        if (firstUse) {
            // The flag is cleared before the deletion starts, so a crash during deletion does not
            // repeat it on the next launch. The deletion runs on its own thread to keep it off the
            // UI thread.
            ShareUitls.putBoolean(activity, "FirstUse", false);
            //删除文件
            new Thread(new Runnable() {
                @Override
                public void run() {
                    FileManager.deleteFile(FileManager.getSDCardRoot());
                }
            }).start();
        }

        skipText = LanguageUtil.getString(activity, R.string.splashactivity_skip);
        // Rounded translucent background for the skip/countdown button.
        activity_home_viewpager_sex_next.setBackground(MyShape.setMyshape(60, "#4D000000"));
        //先询问，再执行初始化
        requestReadPhoneState();
    }

    @Override
    public void initData() {
    }

    @Override
    protected void setupActivity(FragmentActivity activity, int mode) {
    }

    /**
     * Starts the rest of startup only once all three permissions are held. hasPermission runs
     * directly when they are already granted, or from the grant callback otherwise. Denial
     * finishes the activity without opening MainActivity. The TipInfo supplies the title, message,
     * cancel and settings labels for the dialog the library shows.
     */
    private void requestReadPhoneState() {
        if (!PermissionsUtil.hasPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE)) {
            PermissionsUtil.requestPermission(SplashActivity.this, new PermissionListener() {
                        @Override
                        public void permissionGranted(@NonNull String[] permissions) {
                               hasPermission();
                        }

                        @Override
                        public void permissionDenied(@NonNull String[] permissions) {
                            finish();
                        }
                    },
                    new String[]{Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE}
                    , true, new PermissionsUtil.TipInfo(LanguageUtil.getString(activity, R.string.app_opnen_permission), String.format(LanguageUtil.getString(activity, R.string.app_opnen_permission_need), LanguageUtil.getString(activity, R.string.app_name)), LanguageUtil.getString(activity, R.string.app_cancel), LanguageUtil.getString(activity, R.string.splashactivity_set)));
        } else {
            hasPermission();
        }
    }

    /**
     * Second stage of startup, reached only with permissions held. Ad SDK setup is wrapped in a
     * catch of Throwable so that an SDK failure is logged and the update/login chain below still
     * runs.
     */
    private void hasPermission() {
        activity_splash_check_net.setVisibility(View.GONE);
        //初始化穿山甲广告SDK
        try {
            LoginUtils.log(LoginUtils.LOG.LOGI, TAG, "TTAdManagerHolder init and requestPermissionIfNecessary!");
            TTAdManagerHolder.init(activity);
            TTAdManagerHolder.get().requestPermissionIfNecessary(activity);
            LoginUtils.log(LoginUtils.LOG.LOGI, TAG, "sdkVersion:" + TTAdManagerHolder.get().getSDKVersion());
        } catch (Throwable e) {
            LoginUtils.log(LoginUtils.LOG.LOGE, "sssss", e.toString());
            LoginUtils.log(LoginUtils.LOG.LOGE, "sssss", e.toString());
        }

        // The pool-check callback continues startup: login, if needed, then next().
        updateApp = new UpdateApp(activity);
        updateApp.PoolCheck(activity, new UpdateApp.UpdateAppInterface() {
            @Override
            public void Next(String s, AppUpdate appUpdate) {
                //未登录时先以设备账号登录
                if (!UserUtils.isLogin(activity)) {
                    // Not logged in: next() waits for the device-account login to succeed. If
                    // sign-in never calls success, startup stops here.
                    LoginUtils loginUtils = new LoginUtils(activity);
                    loginUtils.deviceUserLogin(true, new LoginUtils.SignSuccess() {
                        @Override
                        public void success(String sign) {
                            next();
                        }
                    });
                } else {
                    next();
                }
                // These two calls run right after login or next() is started and do not wait for
                // either to finish.
                updateApp.putIPPOOLS(activity);
                //检查公告
                updateApp.putServiceAnnouncement(activity);
            }
        });
    }

    /**
     * Fetches the startup data and picks the next screen. A null AppUpdate returns without
     * navigating or hiding anything, so the splash stays as it is. Otherwise the privacy dialog
     * may come first, and then showAd decides.
     */
    public void next() {
        //获取网络请求数据
        updateApp.getRequestData(true, new UpdateApp.UpdateAppInterface() {
            @Override
            public void Next(String s, AppUpdate appUpdate) {
                if (appUpdate == null) {
                    return;
                }

                activity_splash_check_net.setVisibility(View.GONE);

                //隐私协议
                if (ShareUitls.getBoolean(activity, "PraviteDialog", true) && appUpdate.help_link != null && appUpdate.help_link.getNotify() != null && appUpdate.help_link.getPrivacy_policy() != null) {
                    activity_home_viewpager_sex_next.post(new Runnable() {
                        @Override
                        public void run() {
                            new GetDialog().PraviteDialog(activity, new GetDialog.OkCommit() {
                                @Override
                                public void success() {
                                    // Accepting stores false so the dialog is not shown on later
                                    // launches. Showing the ad continues only after acceptance.
                                    ShareUitls.putBoolean(activity, "PraviteDialog", false);
                                    showAd(appUpdate);
                                }
                            });
                        }
                    });
                } else {
                    showAd(appUpdate);
                }
            }
        });
    }

    /**
     * Any missing data, a first launch, or a false showAdvertise[0] (server position 1) goes
     * straight to MainActivity. Otherwise isShowAdvertising, written by updateAdvertiseStatus,
     * chooses between the splash ad and MainActivity. If that request has not answered yet, the
     * flag keeps whatever value it already had.
     */
    final void showAd(AppUpdate appUpdate) {
        if (appUpdate == null || appUpdate.start_page == null || firstUse || !BWNApplication.applicationContext.showAdvertise[0]) {
            gotoMainActivity();
            return;
        }
        if (!BWNApplication.applicationContext.isShowAdvertising) {
            gotoMainActivity();
        } else {
            showSplashAd(appUpdate);
        }
    }

    @OnClick({R.id.activity_home_viewpager_sex_next, R.id.activity_splash_im})
    public void onClick(View view) {
        long now = System.currentTimeMillis();
        // A click 800 ms or less after the last accepted click is dropped, and an accepted click
        // stores the current time, so a double tap cannot navigate twice.
        if (now - lastClickTime <= 800) {
            return;
        }
        lastClickTime = now;
        try {
            switch (view.getId()) {
                case R.id.activity_splash_im:
                    // Tapping the start image works only after showSplashAd has set startPage. The
                    // countdown is stopped first so it cannot also open MainActivity.
                    if (activity != null && startPage != null) {
                        countdownHandler.removeMessages(0);
                        startPage.intentTo(activity);
                        finish();
                    }
                    break;
                case R.id.activity_home_viewpager_sex_next:
                    gotoMainActivity();
                    break;
            }
        } catch (ActivityNotFoundException e) {
            // If intentTo throws, finish is skipped but the countdown is already cancelled. The
            // splash then stays until the skip button is tapped.
            LoginUtils.log(LoginUtils.LOG.LOGE, TAG, "error:" + e);
        }
    }


    /**
     * The three requests are started here, ahead of the permission and update chain. Their
     * callbacks write the shared ad flags and cached responses. statisticsStartUpTime sends
     * nothing unless phone-state permission is already granted at this point.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        updateLocateAdertisingStatus();
        statisticsStartUpTime();
        updateAdvertisingStatus();
    }

    @Override
    protected void onDestroy() {
        // A countdown still pending must not open MainActivity after the splash has closed.
        countdownHandler.removeMessages(0);
        super.onDestroy();
    }

    /**
     * GET variant of the ad-control check. It falls back to the cached "advertise" response on
     * error and applies it through updateFirstAdvertiseStatus, which checks only appset.
     */
    private void updateFirstLocateAdertisingStatus() {
        String base_url = String.format("%s?uid=%s", Constant.ADCONTROL_HOST + "/app_adsall.php", Constant.ADVERTISING_UID);
        LoginUtils.log(LoginUtils.LOG.LOGI, TAG, "base_url:" + base_url);
        // With no network nothing is sent, and isShowAdvertising keeps its current value.
        if (InternetUtils.internet(this)) {
            HttpUtils.getInstance(this).sendRequsetGetParams(base_url, new HttpUtils.ResponseListener() {
                @Override
                public void onErrorResponse(String error) {
                    String response = ShareUitls.getString(activity, "advertise", "");
                    updateFirstAdvertiseStatus(response);
                }

                @Override
                public void onResponse(String response) {
                    LoginUtils.log(LoginUtils.LOG.LOGI, TAG, "response:" + response);
                    ShareUitls.putString(activity, "advertise", response);
                    updateFirstAdvertiseStatus(response);
                }
            });
        }
    }

    /**
     * Posts the ad uid with the current time to the ad-control endpoint. Each response is cached
     * under "advertise" and applied by updateAdvertiseStatus. On failure the last cached response
     * is applied instead, so an earlier answer still counts offline.
     */
    private void updateLocateAdertisingStatus() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("uid", Constant.ADVERTISING_UID);
            jsonObject.put("assign", System.currentTimeMillis());
        } catch (JSONException e) {
            LoginUtils.log(LoginUtils.LOG.LOGI, TAG, "exception:" + e.toString());
        }
        // No network means no request and no fallback to the cache, leaving isShowAdvertising
        // unchanged.
        if (InternetUtils.internet(this)) {
            OkHttp3.getInstance(this).postAsyncHttp(Constant.ADCONTROL_HOST + "/app_adsall.php", jsonObject.toString(), new ResultCallback() {
                @Override
                public void onFailure(Request request, Exception e) {
                    String response = ShareUitls.getString(activity, "advertise", "");
                    updateAdvertiseStatus(response);
                }

                @Override
                public void onResponse(String response) {
                    LoginUtils.log(LoginUtils.LOG.LOGI, TAG, "response:" + response);
                    ShareUitls.putString(activity, "advertise", response);
                    updateAdvertiseStatus(response);
                }
            }, false);
        }
    }

    /**
     * Turns ads on when appset is 1 or 2 and off for any other value. An empty response leaves the
     * flag unchanged.
     */
    private void updateFirstAdvertiseStatus(String response) {
        if (!TextUtils.isEmpty(response)) {
            HttpUtils httpUtils = HttpUtils.getInstance(this);
            AdversingControl adversingControl = httpUtils.getGson().fromJson(response, AdversingControl.class);
            if (adversingControl != null && adversingControl.getData() != null) {
                BWNApplication.applicationContext.isShowAdvertising = (adversingControl.getData().getAppset() == 1 || adversingControl.getData().getAppset() == 2);
                LoginUtils.log(LoginUtils.LOG.LOGI, TAG, "appset:" + adversingControl.getData().getAppset());
            }
        }
    }

    /**
     * Enables ads only when three checks pass: the response names this app's package, its domain
     * appears in Constant.BASE_URL, and appset is 1 or 2. An empty package name or domain leaves
     * that check false, so ads stay off. A response that Gson cannot parse turns ads off. An empty
     * response changes nothing.
     */
    private void updateAdvertiseStatus(String response) {
        if (!TextUtils.isEmpty(response)) {
            try {
                HttpUtils httpUtils = HttpUtils.getInstance(this);
                AdversingControl adversingControl = httpUtils.getGson().fromJson(response, AdversingControl.class);
                if (adversingControl != null && adversingControl.getData() != null) {
                    boolean isEqual = false;
                    boolean isContain = false;
                    if (!TextUtils.isEmpty(adversingControl.getData().getPackagename())) {
                        isEqual = getPackageName().equals(adversingControl.getData().getPackagename());
                    }
                    if (!TextUtils.isEmpty(adversingControl.getData().getDomain())) {
                        isContain = Constant.BASE_URL.contains(adversingControl.getData().getDomain());
                    }
                    // For example, a matching package and domain with appset 3 gives false, and
                    // the same with appset 2 gives true.
                    BWNApplication.applicationContext.isShowAdvertising = (isEqual && isContain &&
                            (adversingControl.getData().getAppset() == 1 || adversingControl.getData().getAppset() == 2));
                    LoginUtils.log(LoginUtils.LOG.LOGI, TAG, "appset:" + adversingControl.getData().getAppset() + ",isequal:" + isEqual + ",isContain:" + isContain);
                }
            } catch (JsonParseException e) {
                BWNApplication.applicationContext.isShowAdvertising = false;
            }
        }
    }

    /**
     * Fetches per-position ad switches from "/user/advertising" and caches the raw reply under
     * "status". On error the cached reply is parsed instead. Offline, no request is made and no
     * cache is read.
     */
    private void updateAdvertisingStatus() {
        if (InternetUtils.internet(this)) {
            HttpUtils.getInstance(this).sendRequestRequestParams("/user/advertising", new ReaderParams(this).generateParamsJson(), false, new HttpUtils.ResponseListener() {
                @Override
                public void onErrorResponse(String error) {
                    String value = ShareUitls.getString(SplashActivity.this, "status", "");
                    parseStatus(value);
                }

                @Override
                public void onResponse(String response) {
                    LoginUtils.log(LoginUtils.LOG.LOGI, TAG, "response:" + response);
                    ShareUitls.putString(SplashActivity.this, "status", response);
                    parseStatus(response);
                }
            });
        }
    }

    /**
     * Expects {"status":[{"position":p,"enable":e},...]}. Malformed JSON or a missing key is
     * caught after any earlier entries have already been applied.
     */
    private void parseStatus(String response) {
        try {
            if (!TextUtils.isEmpty(response)) {
                JSONObject jsonObject = new JSONObject(response);
                JSONArray jsonArray = jsonObject.getJSONArray("status");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject item = jsonArray.getJSONObject(i);
                    int position = item.getInt("position");
                    int enable = item.getInt("enable");
                    LoginUtils.log(LoginUtils.LOG.LOGI, TAG, "position:" + position + ",enable:" + (enable == 1));
                    // Positions are 1-based: position 1 sets showAdvertise[0], the flag showAd
                    // checks, and enable 1 means on while any other value means off.
                    BWNApplication.applicationContext.showAdvertise[position - 1] = (enable == 1);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports a device code to "/channel/set" once per launch when online. The response and any
     * failure are only logged.
     */
    private void statisticsStartUpTime() {
        if (InternetUtils.internet(this)) {
            String base_url = Constant.BASE_URL + "/channel/set";
            // Without phone-state permission nothing is reported. On a first launch this usually
            // holds, because onCreate runs before the permission request.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            String json = "";
            // getImei needs API 26, and from API 29 a permission that ordinary apps are not given.
            // Other versions send "0" instead, giving {"code":"imie:0"}.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
                json = String.format(Locale.getDefault(), "{\"code\":\"imie:%s\"}", telephonyManager.getImei());
            } else {
                json = String.format(Locale.getDefault(), "{\"code\":\"imie:%s\"}", "0");
            }
            LoginUtils.log(LoginUtils.LOG.LOGI, TAG, "json:" + json);
            // Fire-and-forget. Startup does not wait for this call.
            OkHttp3.getInstance(this).postAsyncHttp(base_url, json, new ResultCallback() {
                @Override
                public void onFailure(Request request, Exception e) {
                    LoginUtils.log(LoginUtils.LOG.LOGI, TAG, "exception:" + e.toString());
                }

                @Override
                public void onResponse(String response) {
                    LoginUtils.log(LoginUtils.LOG.LOGI, TAG, "response:" + response);
                }
            }, false);
        }
    }

    /**
     * Chooses between the SDK splash ad and the server start image.
     */
    private void showSplashAd(AppUpdate update) {
        if (update == null) {
            gotoMainActivity();
            return;
        }
        startPage = update.start_page;
        // The literal code id is non-empty, so this returns only when startPage is null.
        if (startPage == null ||(TextUtils.isEmpty(startPage.image)&&TextUtils.isEmpty("YOUR_SPLASH_CODE_ID"))) {
            gotoMainActivity();
            return;
        }
        // skip_type 5 selects the SDK splash ad, which needs network. Otherwise MainActivity opens
        // at once.
        if (startPage.skip_type == 5) {
            if (!TextUtils.isEmpty("YOUR_SPLASH_CODE_ID") && InternetUtils.internet(activity)) {
                loadSplashAd("YOUR_SPLASH_CODE_ID");
            } else {
                gotoMainActivity();
            }
        } else {
            //展示启动图并开始倒计时
            MyGlide.GlideImageSplash(activity, startPage.image, activity_splash_im);
            // Shows the skip button and starts the countdown at once. Its first tick shows 4, as
            // traced at the handler.
            activity_home_viewpager_sex_next.setVisibility(View.VISIBLE);
            countdownHandler.sendEmptyMessageDelayed(0, 0);
        }
    }

    /**
     * Loads one SDK splash ad for the given code id. The load is given AD_TIME_OUT (3000 ms), and
     * an error, a timeout, a null ad or a null view all open MainActivity.
     */
    private void loadSplashAd(final String codeId) {
        // Deep links are allowed, and the requested creative size is 1080 by 1920.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build();
        TTAdManagerHolder.getTTAdNative(activity).loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @MainThread
            @Override
            public void onError(int i, String s) {
                gotoMainActivity();
            }

            @MainThread
            @Override
            public void onTimeout() {
                gotoMainActivity();
            }

            @MainThread
            @Override
            public void onSplashAdLoad(TTSplashAd ttSplashAd) {
                if (ttSplashAd == null) {
                    gotoMainActivity();
                    return;
                }
                //获取SplashView
                View view = ttSplashAd.getSplashView();
                if (view != null) {
                    // The ad view replaces every child of the splash layout.
                    activity_splash_layout.removeAllViews();
                    //把SplashView 添加到ViewGroup中
                    activity_splash_layout.addView(view);
                    ttSplashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, int type) {
                            // The screen position of the clicked view is copied into a long[]
                            // because that is the type sendClickedInfo takes. The 1 passed here
                            // and to sendbrowseInfo is the same value in both reports.
                            int[] loctions = new int[2];
                            view.getLocationOnScreen(loctions);
                            long[] locations = new long[2];
                            locations[0] = loctions[0];
                            locations[1] = loctions[1];
                            AdvertisingManager.getInstance().sendClickedInfo(locations, 1, SplashActivity.this);
                        }

                        @Override
                        public void onAdShow(View view, int type) {
                            AdvertisingManager.getInstance().sendbrowseInfo(1, SplashActivity.this);
                        }

                        @Override
                        public void onAdSkip() {
                            gotoMainActivity();
                        }

                        @Override
                        public void onAdTimeOver() {
                            gotoMainActivity();
                        }
                    });
                    //下载类广告
                    if (ttSplashAd.getInteractionType() == 4) {
                        // Interaction type 4 is handled as a download ad. The listener only marks
                        // that download progress was seen once and triggers no other action.
                        ttSplashAd.setDownloadListener(new TTAppDownloadListener() {
                            boolean activeReported = false;

                            @Override
                            public void onIdle() {
                            }

                            @Override
                            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

                                if (!activeReported) {
                                    activeReported = true;
                                }
                            }

                            @Override
                            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                            }

                            @Override
                            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                            }

                            @Override
                            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                            }

                            @Override
                            public void onInstalled(String fileName, String appName) {
                            }
                        });
                    }
                } else {
                    gotoMainActivity();
                }
            }
        }, AD_TIME_OUT);
    }

    /**
     * Main exit of the splash, used by the countdown, the skip button, ad callbacks and the no-ad
     * paths.
     */
    private void gotoMainActivity() {
        // Returns without navigating when activity is null.
        if (activity == null) {
            return;
        }
        // Cancels any pending tick so the countdown cannot start MainActivity a second time after
        // this call.
        countdownHandler.removeMessages(0);
        Intent intent = new Intent(activity, MainActivity.class);
        startActivity(intent);
        finish();
    }

}
