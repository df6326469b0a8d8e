/*
 * Checks that a device login, run against the stub server, creates a session. The token is
 * non-empty and held by CommonApplication, and the uid matches the one the server records for the
 * stored udid and the login user's uid. The test then clears the user and logs in again from the
 * same activity. The second login must give back the same token and uid.
 */
package com.ixnevo.yinzuan.ui.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static com.ixnevo.yinzuan.base.AppStartTest.login;

import android.app.Activity;

import com.ixnevo.yinzuan.AppTestRunner;
import com.ixnevo.yinzuan.common.CommonApplication;
import com.ixnevo.yinzuan.utils.ShareUitls;
import com.ixnevo.yinzuan.utils.UserUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import stubserver.AppServer;

@RunWith(AppTestRunner.class)
public class LoginUtilsTest {

    @Test
    public void deviceLoginMakesTheSessionAndTheSameDeviceKeepsItsUid() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        CommonApplication app = CommonApplication.getInstance();
        assertFalse(UserUtils.isLogin(activity));

        String token = login(activity);
        assertNotEquals("", token);
        assertEquals(token, app.getToken());
        assertTrue(UserUtils.isLogin(activity));
        String uid = app.getUid();
        // The udid read from shared preferences is the key the server uses to find the uid, so it
        // must already be saved by the first login.
        assertEquals(uid, AppServer.shared().uidOfDevice(ShareUitls.getString(activity, "udid", "")));
        assertEquals(uid, app.getLoginUser().uid);

        // clearUser drops the session and uid, but the assertions that follow show the udid
        // preference stays, since the next login still maps to the old uid.
        app.clearUser();
        assertFalse(UserUtils.isLogin(activity));
        assertEquals("", app.getUid());

        // Same device and same udid, so the server answers with the token it gave before.
        assertEquals(token, login(activity));
        assertEquals(uid, app.getUid());
    }
}
