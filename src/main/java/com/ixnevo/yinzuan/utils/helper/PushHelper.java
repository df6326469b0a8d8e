/*
 * Wraps the push SDK. preInit hands it the app key constant and the manifest channel at start-up,
 * and init registers the device. On success the device token is saved under "PUSH_TOKEN" and
 * passed to BWNApplication for the server. isMainProcess lets callers limit this set-up to the
 * app's main process.
 */
package com.ixnevo.yinzuan.utils.helper;

import android.app.ActivityManager;
import android.content.Context;

import com.ixnevo.yinzuan.base.BWNApplication;
import com.ixnevo.yinzuan.constant.Constant;
import com.ixnevo.yinzuan.ui.utils.LoginUtils;
import com.ixnevo.yinzuan.utils.ShareUitls;
import com.ixnevo.yinzuan.utils.UserUtils;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

import java.util.List;

/**
 * 友盟推送: pre-initialisation at start, and the registration whose device token is kept under
 * "PUSH_TOKEN" and synced to the server (BWNApplication.syncDeviceID).
 */
public class PushHelper {

    private static final String TAG = PushHelper.class.getSimpleName();

    public static void preInit(Context context) {
        UMConfigure.preInit(context, Constant.UMENG, UserUtils.getChannelName(context));
    }

    public static void init(final Context context) {
        // Registration is asynchronous; only success is handled here, and it may arrive after init
        // has returned.
        PushAgent.getInstance(context).register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                LoginUtils.log(LoginUtils.LOG.LOGI, TAG, "push registered");
                ShareUitls.putString(context, "PUSH_TOKEN", deviceToken);
                BWNApplication.applicationContext.syncDeviceID(deviceToken);
            }
        });
    }

    public static boolean isMainProcess(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                // The main process is named after the package, so a secondary process such as
                // "<package>:push" returns false.
                if (info.pid == android.os.Process.myPid()) {
                    return context.getPackageName().equals(info.processName);
                }
            }
        }
        // Also false when the process list is null or holds no entry for this pid.
        return false;
    }
}
