/*
 * Keeps a static list of the app's live activities in creation order. init registers one instance
 * as lifecycle callbacks, each created activity is appended and each destroyed one is removed, and
 * the other callbacks do nothing.
 */
package com.hjq.baselibrary.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 *    desc   : Activity 栈管理: keeps the live activities, oldest first.
 */
public final class ActivityStackManager implements Application.ActivityLifecycleCallbacks {

    /**
     * Static, so all instances share it; calling init twice registers two listeners and adds every
     * activity twice.
     */
    private static final List<Activity> sActivityStack = new ArrayList<>();

    private ActivityStackManager() {
    }

    public static void init(Application application) {
        application.registerActivityLifecycleCallbacks(new ActivityStackManager());
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        sActivityStack.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Removes the first entry equal to the activity; an activity that was never added leaves
        // the list unchanged.
        sActivityStack.remove(activity);
    }
}
