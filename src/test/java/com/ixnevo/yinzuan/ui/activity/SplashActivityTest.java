/*
 * Runs SplashActivity against AppServer through its start-up paths. These cover the first run's
 * privacy dialog and device login, a second run that skips both, splash ads and the start-page
 * countdown, app config errors, denied permissions, ad-control rules, and a relaunch brought to
 * the front. Each test resets the server's operator settings before and after, and every launched
 * controller is kept in a list so teardown can destroy it. The started helper waits until the
 * splash has started an activity and then consumes that intent, so each call moves on to the next
 * one.
 */
package com.ixnevo.yinzuan.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.github.dfqin.grantor.PermissionActivity;
import com.google.gson.JsonObject;
import com.ixnevo.yinzuan.AppTestRunner;
import com.ixnevo.yinzuan.R;
import com.ixnevo.yinzuan.TestWait;
import com.ixnevo.yinzuan.base.BWNApplication;
import com.ixnevo.yinzuan.common.CommonApplication;
import com.ixnevo.yinzuan.model.AppUpdate;
import com.ixnevo.yinzuan.net.HttpUtils;
import com.ixnevo.yinzuan.utils.ShareUitls;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTelephonyManager;

import stubserver.AppServer;

@RunWith(AppTestRunner.class)
public class SplashActivityTest {
    /**
     * These three permissions are granted together so the splash skips PermissionActivity. They
     * are also the array passed back as denied in the permission test.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private final AppServer server = AppServer.shared();
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void setUp() {
        // Operator changes made by any test are undone here and again in tearDown, so none carries
        // into the next test through the shared server.
        server.resetOperator();
    }

    @After
    public void tearDown() {
        // The static MainActivity.activity would otherwise outlive this test. The relaunch test
        // relies on its value.
        MainActivity.activity = null;
        for (ActivityController<?> c : controllers) c.pause().stop().destroy();
        server.resetOperator();
    }

    private SplashActivity launch(Intent intent) {
        ActivityController<SplashActivity> c = Robolectric.buildActivity(SplashActivity.class, intent).setup();
        controllers.add(c);
        return c.get();
    }

    /** Waits for the splash to start its next activity and returns that intent. */
    private Intent started(SplashActivity splash) {
        // The wait uses peek, which leaves the intent queued, so the get that follows returns the
        // same intent and removes it.
        TestWait.until(() -> shadowOf(splash).peekNextStartedActivity() != null);
        return shadowOf(splash).getNextStartedActivity();
    }

    private static Dialog privacyDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Only a showing dialog that contains the agree button counts. Any other dialog, or none,
        // gives null.
        return d != null && d.isShowing() && d.findViewById(R.id.dialog_pravite_agree) != null ? d : null;
    }

    /** First run with the permissions granted: privacy dialog, accept, MainActivity, logged in by device. */
    private void firstRun() {
        shadowOf(app).grantPermissions(PERMISSIONS);
        SplashActivity splash = launch(new Intent());
        TestWait.until(() -> privacyDialog() != null);
        // Nothing starts until the privacy terms are accepted.
        assertNull(shadowOf(splash).peekNextStartedActivity());
        privacyDialog().findViewById(R.id.dialog_pravite_agree).performClick();
        assertEquals(MainActivity.class.getName(), started(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertFalse(CommonApplication.getInstance().getToken().isEmpty());
        // The session's uid must be the one the server assigned to the udid the app stored, which
        // shows the login was a device login.
        assertEquals(server.uidOfDevice(ShareUitls.getString(app, "udid", "")), CommonApplication.getInstance().getUid());
        assertFalse(ShareUitls.getBoolean(app, "PraviteDialog", true));
    }

    @Test
    public void secondRunSkipsPrivacyAndLogin() {
        firstRun();
        String token = CommonApplication.getInstance().getToken();
        Dialog first = ShadowDialog.getLatestDialog();
        // The login count and the latest dialog are recorded before the second launch. Unchanged
        // values show that neither login nor the privacy dialog ran again.
        int logins = server.requestCount("/user/device-login");
        SplashActivity splash = launch(new Intent());
        assertEquals(MainActivity.class.getName(), started(splash).getComponent().getClassName());
        assertEquals(first, ShadowDialog.getLatestDialog());
        assertEquals(logins, server.requestCount("/user/device-login"));
        assertEquals(token, CommonApplication.getInstance().getToken());
    }

    /** A splash, waiting at the permission request, whose ad switches the server has turned on. */
    private SplashActivity adReadySplash() {
        // Turning on ad slot "1" sets showAdvertise[0], so slot n maps to index n-1.
        server.operator().getAsJsonObject("ad_slots").addProperty("1", 1);
        ShareUitls.putBoolean(app, "FirstUse", false); // a first launch never shows an ad
        SplashActivity splash = launch(new Intent());
        // Permissions are not granted here, so the splash stops at its PermissionActivity request.
        // That intent is consumed so later started() calls see only MainActivity.
        shadowOf(splash).getNextStartedActivity();
        // Both flags are set from server answers on other threads, so the splash is returned only
        // after both are true.
        TestWait.until(() -> BWNApplication.applicationContext.showAdvertise[0] && BWNApplication.applicationContext.isShowAdvertising);
        return splash;
    }

    @Test
    public void splashAdGoesThroughTheAdStandInWhoseErrorOpensMain() {
        SplashActivity splash = adReadySplash();
        AppUpdate update = HttpUtils.getGson().fromJson("{\"start_page\":{\"skip_type\":5}}", AppUpdate.class);
        splash.showAd(update);
        // showAd stores the update's start_page object in the splash's startPage field, not a
        // copy.
        assertSame(update.start_page, splash.startPage);
        assertEquals(MainActivity.class.getName(), started(splash).getComponent().getClassName());
    }

    @Test
    public void startPageImageCountsDownToMainUnlessTheSplashCloses() {
        String json = "{\"start_page\":{\"skip_type\":0,\"image\":\"start.png\"}}";
        SplashActivity shown = adReadySplash();
        shown.showAd(HttpUtils.getGson().fromJson(json, AppUpdate.class));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, shown.activity_home_viewpager_sex_next.getVisibility());
        // After showAd the countdown label shows, and its text begins with 4, the number of
        // seconds left.
        assertTrue(shown.activity_home_viewpager_sex_next.getText().toString().startsWith("4 "));
        assertNull(shadowOf(shown).peekNextStartedActivity());
        // Advancing the looper six seconds runs the countdown past zero, and then MainActivity
        // starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(MainActivity.class.getName(), started(shown).getComponent().getClassName());

        SplashActivity left = adReadySplash();
        left.showAd(HttpUtils.getGson().fromJson(json, AppUpdate.class));
        shadowOf(Looper.getMainLooper()).idle();
        // The last controller in the list is the one adReadySplash added for this splash.
        // Destroying it before the countdown ends must stop the countdown from starting
        // MainActivity.
        controllers.remove(controllers.size() - 1).pause().stop().destroy(); // the user backs out
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertNull(shadowOf(left).peekNextStartedActivity());
    }

    @Test
    public void startUpReportDoesNotReadTheImeiThatNewerAndroidRefuses() {
        shadowOf(app).grantPermissions(PERMISSIONS);
        ShadowTelephonyManager phone = shadowOf(app.getSystemService(TelephonyManager.class));
        // Turning this off denies phone-identity reads while the permissions still count as
        // granted.
        phone.setReadPhoneStatePermission(false); // from API 29 getImei throws for ordinary apps
        try {
            int before = server.requestCount("/channel/set");
            launch(new Intent());
            // The test passes only if the /channel/set report is still sent, so start-up must get
            // past the refused read without failing.
            TestWait.until(() -> server.requestCount("/channel/set") > before);
        } finally {
            // This restores the shadow's permission, so later tests can read phone state again.
            phone.setReadPhoneStatePermission(true);
        }
    }

    @Test
    public void appConfigErrorFallsBackToStoredUpdateElseStillOpensMain() {
        // an operator setting that does not fit: /app/config answers an error
        server.operator().getAsJsonObject("start_page").add("image", new JsonObject());
        shadowOf(app).grantPermissions(PERMISSIONS);
        assertEquals(MainActivity.class.getName(), started(launch(new Intent())).getComponent().getClassName());
        assertNull(privacyDialog());
        // With no stored update to supply the privacy links, no dialog shows and the PraviteDialog
        // flag keeps its default of true.
        assertTrue(ShareUitls.getBoolean(app, "PraviteDialog", true));
        // with a stored answer its links bring the privacy dialog
        ShareUitls.putString(app, "Update", "{\"help_link\":{\"notify\":\"n\",\"privacy_policy\":\"p\"}}");
        launch(new Intent());
        TestWait.until(() -> privacyDialog() != null);
    }

    @Test
    public void deniedPermissionFinishesSplashWithoutMain() {
        SplashActivity splash = launch(new Intent());
        Intent request = shadowOf(splash).getNextStartedActivity();
        assertEquals(PermissionActivity.class.getName(), request.getComponent().getClassName());
        ActivityController<PermissionActivity> pc = Robolectric.buildActivity(PermissionActivity.class, request).setup();
        controllers.add(pc);
        PermissionActivity grantor = pc.get();
        // The request code must be the one PermissionActivity used, or it ignores the result.
        int code = shadowOf(grantor).getLastRequestedPermission().requestCode;
        grantor.onRequestPermissionsResult(code, PERMISSIONS, new int[]{PackageManager.PERMISSION_DENIED,
                PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // the tip dialog: cancel denies
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestWait.until(splash::isFinishing);
        // Every remaining started intent is drained. An implicit intent with no component is
        // compared as null, which still differs from MainActivity.
        for (Intent i; (i = shadowOf(splash).getNextStartedActivity()) != null; ) {
            assertNotEquals(MainActivity.class.getName(), i.getComponent() == null ? null : i.getComponent().getClassName());
        }
    }

    @Test
    public void advertisingAnswerSetsSlotsByPosition() {
        server.operator().getAsJsonObject("ad_slots").addProperty("1", 1);
        server.operator().getAsJsonObject("ad_slots").addProperty("3", 1);
        launch(new Intent());
        boolean[] slots = BWNApplication.applicationContext.showAdvertise;
        TestWait.until(() -> slots[0]);
        // Slots "1" and "3" set indexes 0 and 2 of the nine, and every other slot stays false.
        assertArrayEquals(new boolean[]{true, false, true, false, false, false, false, false, false}, slots);
    }

    /** One splash start with the given ad-control answer; returns isShowAdvertising afterwards. */
    private boolean adsWith(String packagename, String domain, int appset, boolean expected) {
        JsonObject control = server.operator().getAsJsonObject("adcontrol");
        control.addProperty("packagename", packagename);
        control.addProperty("domain", domain);
        control.addProperty("appset", appset);
        // The flag is set to the opposite of the expected value first, so the wait cannot pass on
        // a value left from an earlier launch.
        BWNApplication.applicationContext.isShowAdvertising = !expected;
        int before = server.requestCount("/app_adsall.php");
        launch(new Intent());
        // The wait needs both a new /app_adsall.php request and the flag reaching the expected
        // value. If the flag never changes, the call times out.
        TestWait.until(() -> server.requestCount("/app_adsall.php") > before
                && BWNApplication.applicationContext.isShowAdvertising == expected);
        return BWNApplication.applicationContext.isShowAdvertising;
    }

    @Test
    public void adControlTurnsAdsOnOnlyWhenPackageDomainAndAppsetMatch() {
        assertTrue(adsWith("com.ixnevo.yinzuan", "127.0.0.1", 2, true));
        assertFalse(adsWith("com.other.app", "127.0.0.1", 1, false));
        assertFalse(adsWith("com.ixnevo.yinzuan", "ads.example", 1, false));
        assertFalse(adsWith("com.ixnevo.yinzuan", "127.0.0.1", 0, false));
        assertFalse(adsWith("", "", 1, false));
    }

    @Test
    public void relaunchBroughtToFrontWithinWindowClosesSplash() {
        // Setting up MainActivity fills its static activity field, which the splash checks when it
        // is brought to the front.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        controllers.add(main);
        assertNotNull(MainActivity.activity);
        Intent front = new Intent().addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);

        // The leave time is 20 minutes ago, inside the window, so the splash finishes at once and
        // starts nothing.
        ShareUitls.putLong(app, "HomeKeyBroadCastReceiver", System.currentTimeMillis() - 20 * 60_000L);
        SplashActivity soon = launch(front);
        assertTrue(soon.isFinishing());
        assertNull(shadowOf(soon).getNextStartedActivity());

        // past the 25-minute window the splash runs: it asks for the permissions
        ShareUitls.putLong(app, "HomeKeyBroadCastReceiver", System.currentTimeMillis() - 30 * 60_000L);
        SplashActivity late = launch(front);
        assertFalse(late.isFinishing());
        // Past the window, the splash runs normally, and its first started intent is the
        // PermissionActivity request.
        assertEquals(PermissionActivity.class.getName(), shadowOf(late).getNextStartedActivity().getComponent().getClassName());
    }
}
