/*
 * Manages one rewarded video ad for an Activity and the countdown that controls when it may be
 * watched again. The constructor starts a load, showRewardVideo plays the ad once onADLoad has
 * fired, and closing the ad starts a fresh load and then calls the subclass's onAdCloseListener.
 * isReward keeps initRewardVideo from loading twice. Two server requests read watch counts and
 * interval times and either start a one-shot Timer or signal straight away through
 * OnTimerChangeListener. State 0 is sent when a countdown starts or the watch count is used up,
 * and state 1 is sent when the countdown ends or no wait remains.
 */
package com.ixnevo.yinzuan.utils;

import android.app.Activity;
import android.os.SystemClock;
import android.text.TextUtils;

import com.ixnevo.yinzuan.eventbus.RefreshMine;
import com.ixnevo.yinzuan.net.HttpUtils;
import com.ixnevo.yinzuan.net.ReaderParams;
import com.ixnevo.yinzuan.ui.utils.LoginUtils;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.VideoAdValidity;

import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class RewardAdvertisingUtils {

    private final static String TAG = RewardAdvertisingUtils.class.getSimpleName();
    /**
     * True once a load has been started. It blocks initRewardVideo from loading again until
     * onADClose, onError or startIntervalTimer clears it.
     */
    private boolean isReward=false;
    private boolean adLoaded;//广告是否加载完成
    /**
     * This field is replaced with a new instance on each load that isReward allows.
     */
    private RewardVideoAD rewardVideoAD;
    private Activity activity;
    /**
     * Passed along with activity to the AdvertisingManager browse and click reports.
     */
    private int adType;
    /**
     * Placement id given to each new RewardVideoAD.
     */
    private String postionId;
    private Timer timer;//计时器
    private OnTimerChangeListener onTimerChangeListener;

    /**
     * Receives 0 when a countdown begins or donetimes has reached watchtimes, and 1 when the
     * countdown fires or no wait remains. Calls from the timer arrive on the Timer's background
     * thread.
     */
    public interface OnTimerChangeListener {
        void onTimerChange(int state);
    }

    /**
     * Called after onADClose has already cleared isReward and started the next load.
     */
    public abstract void onAdCloseListener();

    /**
     * Field initializers run before this body, so isReward is still false and the first
     * initRewardVideo call always proceeds.
     */
    public RewardAdvertisingUtils(Activity activity, String postionId, int adType) {
        this.activity = activity;
        this.adType = adType;
        this.postionId = postionId;
        initRewardVideo();
    }

    public void setOnTimerChangeListener(OnTimerChangeListener onTimerChangeListener) {
        this.onTimerChangeListener = onTimerChangeListener;
    }

    /**
     * Returns at once while a load is outstanding. Otherwise it builds a new ad with a listener
     * that updates adLoaded and isReward, then starts loading.
     */
    public void initRewardVideo() {
        LoginUtils.log(LoginUtils.LOG.LOGI,TAG,"initRewardVideo start,isReward:"+isReward);
        if (isReward){
            return;
        }
        rewardVideoAD = new RewardVideoAD(activity, postionId, new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                adLoaded = true;
                // Treats the expire timestamp as on the elapsedRealtime clock and moves it to
                // wall-clock time. For example, now=1,000,000 ms, elapsed=5,000 and expire=65,000
                // give a date 60,000 ms from now.
                String tsStr = "load ad success ! expireTime = " + new Date(System.currentTimeMillis() + rewardVideoAD.getExpireTimestamp() - SystemClock.elapsedRealtime());
                LoginUtils.log(LoginUtils.LOG.LOGI,TAG,tsStr);
                // Video duration is logged only for reward ad type 0; type 1 logs just the eCPM
                // level.
                if (rewardVideoAD.getRewardAdType() == 0) {
                    LoginUtils.log(LoginUtils.LOG.LOGI,TAG, "eCPMLevel = " + rewardVideoAD.getECPMLevel() + " ,video duration = " + rewardVideoAD
                            .getVideoDuration());
                } else if (rewardVideoAD.getRewardAdType() == 1) {
                    LoginUtils.log(LoginUtils.LOG.LOGI,TAG, "eCPMLevel = " + rewardVideoAD
                            .getECPMLevel());
                }
            }

            @Override
            public void onVideoCached() {
                LoginUtils.log(LoginUtils.LOG.LOGI,TAG, "onVideoCached");

            }

            @Override
            public void onADShow() {
                LoginUtils.log(LoginUtils.LOG.LOGI,TAG, "onADShow");
                AdvertisingManager.getInstance().sendbrowseInfo(adType, activity);
            }

            @Override
            public void onADExpose() {
                LoginUtils.log(LoginUtils.LOG.LOGI,TAG, "onADExpose");
            }

            @Override
            public void onReward(Map<String, Object> data) {
                LoginUtils.log(LoginUtils.LOG.LOGI,TAG, "onReward " + data.get("transId"));
            }

            @Override
            public void onADClick() {
                LoginUtils.log(LoginUtils.LOG.LOGI,TAG, "onADClick");
                // Both slots get the same current time before being sent to sendClickedInfo.
                long[] clickPos = new long[2];
                clickPos[0] = System.currentTimeMillis();
                clickPos[1] = System.currentTimeMillis();
                AdvertisingManager.getInstance().sendClickedInfo(clickPos, adType, activity);
            }

            @Override
            public void onVideoComplete() {
                LoginUtils.log(LoginUtils.LOG.LOGI,TAG, "onVideoComplete");
            }

            @Override
            public void onADClose() {
                LoginUtils.log(LoginUtils.LOG.LOGI,TAG, "onADClose");
                // isReward must be cleared first, or the guard in initRewardVideo would skip the
                // reload.
                isReward=false;
                initRewardVideo();
                onAdCloseListener();
            }

            @Override
            public void onError(AdError error) {
                String msg = String.format(Locale.getDefault(), "onError, error code: %d, error msg: %s",
                    error.getErrorCode(), error.getErrorMsg());
                LoginUtils.log(LoginUtils.LOG.LOGI,TAG, msg);
                // A failed load clears the guard so a later initRewardVideo loads again.
                isReward=false;
            }
        }, true);

        ServerSideVerificationOptions options = new
            ServerSideVerificationOptions.Builder().setCustomData("APP's custom data").setUserId("APP's user id for server verify").build();

        /**
         * 可选，设置服务器端验证的选项，
         * userID 和 customData 要一起设置
         */
        rewardVideoAD.setServerSideVerificationOptions(options);

        // adLoaded is reset before loading, so showRewardVideo refuses to play until this new ad's
        // onADLoad sets it again.
        adLoaded = false;
        rewardVideoAD.loadAD();
        isReward=true;
    }

    /**
     * Sends 0 first, then cancels any earlier timer so only one countdown is pending. It schedules
     * a single task after time milliseconds, and that task sends 1 from the Timer thread.
     */
    private void startLookVideoTimer(long time) {
        if (onTimerChangeListener != null) {
            onTimerChangeListener.onTimerChange(0);
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = new Timer();
        TimerTask task = new TimerTask() {
            public void run() {
                LoginUtils.log(LoginUtils.LOG.LOGI,TAG,"timer start!");
                if (onTimerChangeListener != null) {
                    onTimerChangeListener.onTimerChange(1);
                }
            }
        };
        timer.schedule(task, time);
    }

    public void showRewardVideo() {
        LoginUtils.log(LoginUtils.LOG.LOGI,TAG, "showRewardVideo,adLoaded:" + adLoaded+",rewardVideoAD:"+rewardVideoAD);
        // If no ad has loaded yet, it only logs; this method never starts a reload itself.
        if (adLoaded && rewardVideoAD != null) {
            VideoAdValidity validity = rewardVideoAD.checkValidity();
            switch (validity) {
                case OVERDUE:
                    LoginUtils.log(LoginUtils.LOG.LOGI,TAG, "reward video overdue,please fetch again!");
                    break;
                // There is no break here, so NONE_CACHE falls through to VALID and the ad is still
                // shown.
                case NONE_CACHE:
                    LoginUtils.log(LoginUtils.LOG.LOGI,TAG, "advertising not cache sucess!");
                case VALID:
                    LoginUtils.log(LoginUtils.LOG.LOGI,TAG, "onClick: " + validity.getMessage());
                    rewardVideoAD.showAD();
                    break;
                // OVERDUE and SHOWED only log. A new ad comes only from onADClose or
                // startIntervalTimer calling initRewardVideo.
                case SHOWED:
                    LoginUtils.log(LoginUtils.LOG.LOGI,TAG, "the advertising has bean show,please refetch again!");
                    break;
                default:
                    break;
            }
        } else {
            LoginUtils.log(LoginUtils.LOG.LOGI,TAG, "success load and load again!");
        }
    }

    /**
     * 看1分钟视频
     */
    public void signUpLookVideoForMinute() {
        LoginUtils.log(LoginUtils.LOG.LOGI,TAG, "signUpLookVideoForMinute--->start!");
        ReaderParams params = new ReaderParams(activity);
        HttpUtils.getInstance(activity).sendRequestRequestParams("/watch/awardqq", params.generateParamsJson(), false, new
            HttpUtils.ResponseListener() {
            @Override
            public void onErrorResponse(String message) {
                LoginUtils.log(LoginUtils.LOG.LOGI,TAG, "onErrorResponse:" + message);
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // All four fields arrive as strings and are parsed as numbers.
                    int donetimes = Integer.parseInt(jsonObject.getString("donetimes"));
                    int watchtimes = Integer.parseInt(jsonObject.getString("watchtimes"));
                    long lefttime = Long.parseLong(jsonObject.getString("lefttime"));
                    long jiangeshijian = Long.parseLong(jsonObject.getString("jiangeshijian"));
                    // This is the number of seconds still to wait. For example, jiangeshijian 300
                    // with lefttime 120 gives 180, which starts a 180,000 ms countdown.
                    long intervalTime=jiangeshijian-lefttime;

                    if (donetimes < watchtimes) {
                        LoginUtils.log(LoginUtils.LOG.LOGI,TAG, "intervalTime:" + intervalTime+",donetimes:" + donetimes+",watchtimes:" + watchtimes+
                            ",jiangeshijian:" + jiangeshijian);
                        if (intervalTime>0){
                            LoginUtils.log(LoginUtils.LOG.LOGI,TAG, "signUpLookVideoForMinute,startLookVideoTimer!");
                            startLookVideoTimer(intervalTime*1000);
                        }else {
                            // A zero or negative wait means watching is allowed now, so 1 is sent
                            // without a timer.
                            if (onTimerChangeListener != null) {
                                onTimerChangeListener.onTimerChange(1);
                            }
                        }
                    } else {
                        LoginUtils.log(LoginUtils.LOG.LOGI,TAG,"finish the task!");
                        // donetimes has reached watchtimes, so 0 is sent and no timer starts.
                        if (onTimerChangeListener != null) {
                            onTimerChangeListener.onTimerChange(0);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 开始计算上次能看广告间隔时长
     */
    public void startIntervalTimer() {
        LoginUtils.log(LoginUtils.LOG.LOGI,TAG, "startIntervalTimer--->start!");
        ReaderParams params = new ReaderParams(activity);
        HttpUtils.getInstance(activity).sendRequestRequestParams("/watch/servertimeqq", params.generateParamsJson(), false, new HttpUtils
            .ResponseListener() {
            @Override
            public void onErrorResponse(String message) {
                LoginUtils.log(LoginUtils.LOG.LOGI,TAG, "startIntervalTimer:" + message);
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String serverTime = jsonObject.getString("server_time");
                    String lastWatchTime = jsonObject.getString("last_watch_time");
                    long jiangeshijian = Long.parseLong(jsonObject.getString("jiangeshijian"));
                    //上次看广告时间
                    int lastTime = TextUtils.isEmpty(lastWatchTime) ? 0 : Integer.parseInt(lastWatchTime);
                    int intervalTime=Integer.parseInt(serverTime)-lastTime;
                    // This is the remaining wait in seconds. For example, server_time 1000,
                    // last_watch_time 900 and jiangeshijian 300 give an elapsed time of 100 and a
                    // remaining wait of 200, which starts a 200,000 ms countdown.
                    long timeDifferent = jiangeshijian - intervalTime;
                    LoginUtils.log(LoginUtils.LOG.LOGI,TAG, "serverTime:" + serverTime + ",lastWatchTime:" + lastWatchTime+",intevalTime:"+intervalTime+",jiangeshijian:"
                        + jiangeshijian);
                    // The countdown branch does not reload the ad; only this else branch clears
                    // isReward and calls initRewardVideo.
                    if (!TextUtils.isEmpty(lastWatchTime) && timeDifferent > 0) {
                        LoginUtils.log(LoginUtils.LOG.LOGI,TAG, "startIntervalTimer,startLookVideoTimer!");
                        startLookVideoTimer(timeDifferent * 1000);
                    }else {
                        // Clearing isReward here forces a fresh load even if an earlier one is
                        // still marked as outstanding.
                        isReward=false;
                        initRewardVideo();
                        LoginUtils.log(LoginUtils.LOG.LOGI,TAG, "onTimerChange start!");
                        if (onTimerChangeListener != null) {
                            onTimerChangeListener.onTimerChange(1);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * 评论积分
     */
    protected void requestCommentForScore() {
        LoginUtils.log(LoginUtils.LOG.LOGI,TAG, "commentForScore--->start!");
        ReaderParams params = new ReaderParams(activity);
        // Uses the same /watch/awardqq path as signUpLookVideoForMinute, but ignores the response
        // fields.
        HttpUtils.getInstance(activity).sendRequestRequestParams("/watch/awardqq", params.generateParamsJson(), false, new
            HttpUtils.ResponseListener() {
            @Override
            public void onErrorResponse(String message) {
                LoginUtils.log(LoginUtils.LOG.LOGI,TAG, "exception:" + message);
            }

            @Override
            public void onResponse(String response) {
                LoginUtils.log(LoginUtils.LOG.LOGI,TAG, "response:" + response);
                // Any successful response, whatever its content, posts RefreshMine on the default
                // EventBus; an error only logs.
                EventBus.getDefault().post(new RefreshMine());
            }
        });
    }

}
