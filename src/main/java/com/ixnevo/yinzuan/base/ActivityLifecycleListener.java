/*
 * Counts activities between onStart and onStop to tell when the app leaves the foreground, and on
 * each resume hands a FragmentActivity to BWNApplication.applicationContext; the other callbacks
 * do nothing.
 */
package com.ixnevo.yinzuan.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.ixnevo.yinzuan.eventbus.PauseHome;
import com.ixnevo.yinzuan.utils.ShareUitls;

import org.greenrobot.eventbus.EventBus;

/**
 * Tells BWNApplication which FragmentActivity was resumed last, and stores under
 * "HomeKeyBroadCastReceiver" the time the app left the foreground (its last started activity
 * stopped), posting PauseHome then. SplashActivity reads that time.
 */
public class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {

    /**
     * Activities started and not yet stopped. When one screen opens another, the new one starts
     * before the old one stops, so the count goes 1, 2, 1 and stays above zero; it reaches 0 only
     * when the last visible activity stops.
     */
    private int started = 0;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        started++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (activity instanceof FragmentActivity) {
            // An activity that is not a FragmentActivity leaves the stored activity as it was.
            BWNApplication.applicationContext.setActivity((FragmentActivity) activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        started--;
        // Tested for exactly zero, so the time is stored and PauseHome is posted once per trip to
        // the background, not on every stop.
        if (started == 0) {
            ShareUitls.putLong(activity, "HomeKeyBroadCastReceiver", System.currentTimeMillis());
            EventBus.getDefault().post(new PauseHome());
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
