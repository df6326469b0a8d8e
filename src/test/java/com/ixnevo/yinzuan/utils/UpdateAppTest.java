/*
 * Checks that UpdateApp stores the stub server's IP pool and that PoolCheck keeps only hosts that
 * answer. The pool holds "/" and an unreachable local port. After putIPPOOLS both entries are
 * stored, and PoolCheck reports the stub server's URL and leaves only that entry. tearDown resets
 * the operator data so the pool does not leak into other tests.
 */
package com.ixnevo.yinzuan.utils;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.google.gson.JsonArray;
import com.ixnevo.yinzuan.AppTestRunner;
import com.ixnevo.yinzuan.TestWait;
import com.ixnevo.yinzuan.model.IPPOOL;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import stubserver.AppServer;

@RunWith(AppTestRunner.class)
public class UpdateAppTest {

    @After
    public void tearDown() {
        AppServer.shared().resetOperator();
    }

    @Test
    public void keepsTheServersIpPoolAndDropsHostsThatDoNotAnswer() {
        ObjectBoxUtilsTest.assumeStoreLoads();
        JsonArray pool = new JsonArray();
        pool.add("/");
        // Nothing is expected to listen on port 1 of localhost, so this is the host PoolCheck must
        // drop.
        pool.add("http://127.0.0.1:1");
        AppServer.shared().operator().add("ip_pool", pool);
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        UpdateApp updateApp = new UpdateApp(activity);

        updateApp.putIPPOOLS(activity);
        // putIPPOOLS and PoolCheck both finish asynchronously, so the test polls with TestWait
        // instead of asserting at once.
        TestWait.until(() -> ObjectBoxUtils.getIPPOOLList().size() == 2);

        String[] host = new String[1];
        updateApp.PoolCheck(activity, (s, appUpdate) -> host[0] = s);
        TestWait.until(() -> host[0] != null);
        List<IPPOOL> left = ObjectBoxUtils.getIPPOOLList();
        assertEquals(1, left.size());
        assertEquals(host[0], left.get(0).ip);
        assertEquals(AppServer.shared().url(), host[0]);
    }
}
