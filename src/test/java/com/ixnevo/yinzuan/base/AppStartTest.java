/*
 * Checks the application's startup wiring. The first test checks the static instance references
 * and the push-key fetch that stores a push token, then logs in and waits until AppServer records
 * that token for the device's uid. The second test checks that handleSSLHandshake still rejects an
 * unverified session, and restores the JVM-wide HTTPS defaults afterwards. The third test checks
 * the lifecycle listener that tracks the resumed activity and marks when the last started activity
 * stops.
 */
package com.ixnevo.yinzuan.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.ixnevo.yinzuan.AppTestRunner;
import com.ixnevo.yinzuan.TestWait;
import com.ixnevo.yinzuan.common.CommonApplication;
import com.ixnevo.yinzuan.eventbus.PauseHome;
import com.ixnevo.yinzuan.ui.utils.LoginUtils;
import com.ixnevo.yinzuan.utils.ShareUitls;
import com.ixnevo.yinzuan.utils.helper.PushConstants;

import java.lang.reflect.Proxy;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.AppServer;

@RunWith(AppTestRunner.class)
public class AppStartTest {

    /** Logs in through the app's device login and returns the token handed to success. */
    public static String login(Activity activity) {
        // A one-element array lets the lambda write the token back. The value stays null until the
        // success callback runs on the main thread.
        final String[] sign = new String[1];
        new LoginUtils(activity).deviceUserLogin(true, s -> sign[0] = s);
        TestWait.until(() -> sign[0] != null);
        return sign[0];
    }

    @Test
    public void startGetsPushKeysRegistersAndSyncsTheDeviceToken() {
        // Robolectric builds the manifest's application, and the test expects it to be a
        // BWNApplication whose static field and CommonApplication.getInstance() both point to that
        // same object.
        BWNApplication app = (BWNApplication) RuntimeEnvironment.getApplication();
        assertSame(app, BWNApplication.applicationContext);
        assertSame(app, CommonApplication.getInstance());

        // /task/tuisong answers the keys, then PushHelper.init registers and keeps the token
        TestWait.until(() -> !ShareUitls.getString(app, "PUSH_TOKEN", "").isEmpty());
        // The key the app stored must equal the one AppServer's operator settings serve under
        // "push", so the constant came from the server's answer.
        assertEquals(AppServer.shared().operator().getAsJsonObject("push").get("APP_KEY").getAsString(), PushConstants.APP_KEY);
        String pushToken = ShareUitls.getString(app, "PUSH_TOKEN", "");

        // the registration synced that token for this device, which the device login then names
        login(Robolectric.buildActivity(Activity.class).create().get());
        // The uid exists only after login. The sync is checked by asking the server which token it
        // holds for that uid, and the wait runs until it equals the stored push token.
        String uid = app.getUid();
        TestWait.until(() -> pushToken.equals(AppServer.shared().syncedDeviceOf(uid)));
    }

    @Test
    public void handleSSLHandshakeKeepsThePlatformsHostnameCheck() {
        // These are JVM-wide defaults and handleSSLHandshake replaces them. They are saved here so
        // the finally block can restore them for every later test.
        HostnameVerifier verifier = HttpsURLConnection.getDefaultHostnameVerifier();
        SSLSocketFactory factory = HttpsURLConnection.getDefaultSSLSocketFactory();
        try {
            BWNApplication.applicationContext.handleSSLHandshake();
            // The dynamic proxy throws SSLPeerUnverifiedException from every SSLSession method. A
            // verifier that inspects the peer therefore cannot confirm the host, and only one that
            // accepts without looking would return true.
            SSLSession unverified = (SSLSession) Proxy.newProxyInstance(SSLSession.class.getClassLoader(),
                    new Class<?>[]{SSLSession.class}, (proxy, method, args) -> {
                        throw new SSLPeerUnverifiedException("no certificate");
                    });
            assertFalse(HttpsURLConnection.getDefaultHostnameVerifier().verify("other.example", unverified));
        } finally {
            HttpsURLConnection.setDefaultHostnameVerifier(verifier);
            HttpsURLConnection.setDefaultSSLSocketFactory(factory);
        }
    }

    public static class PauseCounter {
        int paused;

        @Subscribe
        public void onPause(PauseHome pauseHome) {
            paused++;
        }
    }

    @Test
    public void listenerSetsResumedActivityAndStoresTimeWhenLastActivityStops() {
        BWNApplication app = BWNApplication.applicationContext;
        PauseCounter counter = new PauseCounter();
        // Registration has to come before the activities stop, because a PauseHome posted earlier
        // would not be counted.
        EventBus.getDefault().register(counter);
        ActivityController<FragmentActivity> first = Robolectric.buildActivity(FragmentActivity.class).setup();
        assertSame(first.get(), app.getActivity());
        ActivityController<FragmentActivity> second = Robolectric.buildActivity(FragmentActivity.class).setup();
        assertSame(second.get(), app.getActivity());

        // With the second activity still started, stopping the first must neither store a leave
        // time nor post PauseHome.
        first.pause().stop();
        assertFalse(ShareUitls.getLong(app, "HomeKeyBroadCastReceiver", 0) > 0); // one still started
        assertEquals(0, counter.paused);
        // The stored time must fall between this timestamp and the moment after the stop, which
        // proves it was written by this stop.
        long before = System.currentTimeMillis();
        second.pause().stop();
        long left = ShareUitls.getLong(app, "HomeKeyBroadCastReceiver", 0);
        assertTrue(left >= before && left <= System.currentTimeMillis());
        assertEquals(1, counter.paused);
        // Unregistering keeps the counter from receiving PauseHome events in later tests that
        // share the default bus.
        EventBus.getDefault().unregister(counter);
    }
}
