/*
 * Checks that OkHttp3.getAsyncHttp resolves a path starting with "/" against AppServer's base URL.
 * It also checks that a missing file's error status goes to onFailure, not onResponse. The
 * callback records which thread it ran on and the request URL, so a single string comparison
 * proves both.
 */
package com.ixnevo.yinzuan.net;

import static org.junit.Assert.assertEquals;

import android.os.Looper;

import com.ixnevo.yinzuan.AppTestRunner;
import com.ixnevo.yinzuan.TestWait;

import okhttp3.Request;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import stubserver.AppServer;

@RunWith(AppTestRunner.class)
public class OkHttp3Test {

    @Test
    public void relativePathGoesToBaseUrlAndAnErrorStatusReachesOnFailureOnTheMainThread() {
        final String[] result = new String[1];
        OkHttp3.getInstance(RuntimeEnvironment.getApplication()).getAsyncHttp("/media/no-such-file", new ResultCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                // The prefix shows whether the callback ran on the main looper. The URL shows how
                // the relative path was resolved.
                result[0] = (Looper.myLooper() == Looper.getMainLooper() ? "main " : "other ") + request.url();
            }

            @Override
            public void onResponse(String response) {
                result[0] = "answered";
            }
        });
        TestWait.until(() -> result[0] != null);
        // A call to onResponse would leave "answered", and a callback off the main thread would
        // start with "other ", so either case fails this comparison.
        assertEquals("main " + AppServer.shared().url() + "/media/no-such-file", result[0]);
    }
}
