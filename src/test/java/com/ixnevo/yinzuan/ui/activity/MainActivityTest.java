/*
 * Tests MainActivity's tabs, start-up popups, back-key exit and result routing. start() sets the
 * activity up and runs the main looper so posted work finishes, and the @After hook tears it down.
 * The tab check requires the radio group's checked button, the pager's item and
 * mainTabUtils.possition to agree. The popup tests put an update or announcement into the "Update"
 * and "service_announcement" preferences before start, and textOf flattens a popup into text
 * lines. Result routing is checked from the intents Robolectric records.
 */
package com.ixnevo.yinzuan.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.ixnevo.yinzuan.AppTestRunner;
import com.ixnevo.yinzuan.R;
import com.ixnevo.yinzuan.eventbus.ToMain;
import com.ixnevo.yinzuan.ui.dialog.UpAppPopWindow;
import com.ixnevo.yinzuan.utils.ShareUitls;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;

    private MainActivity start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Work MainActivity posts during setup, such as showing a popup, runs only when the looper
        // is idled.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    @After
    public void tearDown() {
        // Only tests that called start() have a controller, so the null check skips teardown
        // otherwise.
        if (controller != null) controller.pause().stop().destroy();
    }

    private static void put(String key, String value) {
        ShareUitls.putString(RuntimeEnvironment.getApplication(), key, value);
    }

    /** All the text a view tree shows. */
    private static String textOf(View v) {
        // A TextView, including a Button, adds its own text and a newline and stops there. A
        // ViewGroup adds its children's text depth-first, and any other view adds nothing.
        if (v instanceof TextView) return ((TextView) v).getText() + "\n";
        StringBuilder s = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) s.append(textOf(((ViewGroup) v).getChildAt(i)));
        }
        return s.toString();
    }

    /**
     * The three values are checked together, so a change that moves one without the others fails.
     */
    private static void assertTab(MainActivity a, int buttonId, int page) {
        assertEquals(buttonId, a.activity_main_RadioGroup.getCheckedRadioButtonId());
        assertEquals(page, a.activity_main_FrameLayout.getCurrentItem());
        assertEquals(page, a.mainTabUtils.possition);
    }

    @Test
    public void buttonsPagesAndToMainStayInStep() {
        MainActivity a = start();
        assertTab(a, R.id.activity_main_1, 0);
        // Button 3 is hidden, so buttons 1, 2, 4 and 5 map to pages 0 to 3. For example, button 4
        // gives page 2.
        assertEquals(View.GONE, a.findViewById(R.id.activity_main_3).getVisibility());
        int[] ids = {R.id.activity_main_2, R.id.activity_main_4, R.id.activity_main_5, R.id.activity_main_1};
        int[] pages = {1, 2, 3, 0};
        for (int i = 0; i < ids.length; i++) {
            a.findViewById(ids[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTab(a, ids[i], pages[i]);
        }
        // The sync also runs the other way: moving the pager checks the matching button.
        a.activity_main_FrameLayout.setCurrentItem(1);   // a page change checks its button
        assertTab(a, R.id.activity_main_2, 1);
        assertFalse(a.mainTabUtils.categoryFragment.BackPress());
        // ToMain carries the button number, not the page: 4 selects button 4's neighbour button 5
        // and page 3, since button 3 is skipped, and 1 selects page 0.
        EventBus.getDefault().post(new ToMain(4));
        assertTab(a, R.id.activity_main_5, 3);
        EventBus.getDefault().post(new ToMain(1));
        assertTab(a, R.id.activity_main_1, 0);
    }

    @Test
    public void pendingUpdateShowsPopupThatBlocksBackAndTouches() {
        // Status 2 in the stored update makes MainActivity show UpAppPopWindow, even though an
        // announcement is also stored.
        put("Update", "{\"version_update\":{\"status\":2,\"version_name\":\"v2.0\",\"msg\":\"Faster\",\"url\":\"http://127.0.0.1/app.apk\"}}");
        put("service_announcement", "Notice");
        MainActivity a = start();
        assertTrue(a.upAppPopWindow instanceof UpAppPopWindow);
        assertTrue(a.upAppPopWindow.isShowing());
        View content = a.upAppPopWindow.getContentView();
        // Removing the update button's label leaves the version name and message, each on its own
        // line.
        assertEquals("v2.0\nFaster\n", textOf(content).replace(a.getString(R.string.upapp_update) + "\n", ""));
        long now = SystemClock.uptimeMillis();
        // While the popup shows, MainActivity's dispatchTouchEvent reports the touch as not
        // handled.
        assertFalse(a.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0)));
        assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        // Back is pressed twice on purpose. Without the popup, two quick presses would exit, so an
        // activity that is not finishing shows the popup holds back the exit.
        assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(a.isFinishing());
        assertTrue(a.upAppPopWindow.isShowing());
        ((ViewGroup) content).getChildAt(1).performClick();   // the update button opens the download link
        Intent view = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://127.0.0.1/app.apk", view.getDataString());
    }

    @Test
    public void noUpdateShowsAnnouncement() {
        // With status 0, the update popup is not used, and the field holds another popup that
        // shows the announcement text.
        put("Update", "{\"version_update\":{\"status\":0,\"version_name\":\"v1.0\",\"msg\":\"\",\"url\":\"\"}}");
        put("service_announcement", "Maintenance tonight");
        MainActivity a = start();
        assertFalse(a.upAppPopWindow instanceof UpAppPopWindow);
        assertTrue(a.upAppPopWindow.isShowing());
        assertTrue(textOf(a.upAppPopWindow.getContentView()).contains("Maintenance tonight"));
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        MainActivity a = start();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first press toasts the exit hint and records the time in mExitTime.
        assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals(a.getString(R.string.MainActivity_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        a.mExitTime -= 2500;   // the first press was 2.5 s ago: too late, it asks again
        assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        // The second press came 2.5 s after the first, so it only toasts again, making two toasts.
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(a.isFinishing());
        // This press follows the previous one at once, so it is within the window and finishes the
        // activity.
        assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertTrue(a.isFinishing());
    }

    @Test
    public void activityResultsRouteToScreensAndTabs() {
        MainActivity a = start();
        ShadowActivity sa = shadowOf(a);
        // Request 200 with result 30 opens PublicActivity for request 100, with OPTION 22 and the
        // task-center title.
        a.onActivityResult(200, 30, null);
        ShadowActivity.IntentForResult task = sa.getNextStartedActivityForResult();
        assertEquals(PublicActivity.class.getName(), task.intent.getComponent().getClassName());
        assertEquals(100, task.requestCode);
        assertEquals(22, task.intent.getIntExtra("OPTION", 0));
        String title = a.getString(R.string.activity_taskcenter);
        assertEquals(title, task.intent.getStringExtra("title"));
        PublicActivity pa = Robolectric.buildActivity(PublicActivity.class, task.intent).setup().get();
        // The PublicActivity built from that intent shows the title as its only text.
        assertEquals(title + "\n", textOf(pa.findViewById(android.R.id.content)));

        a.onActivityResult(300, 30, null);
        ShadowActivity.IntentForResult vip = sa.getNextStartedActivityForResult();
        assertEquals(VipRechargeActivity.class.getName(), vip.intent.getComponent().getClassName());
        assertEquals(400, vip.requestCode);
        assertEquals(1, vip.intent.getIntExtra("action", 0));

        // Request 600 with result 30 starts FeedBackActivity without asking for a result.
        a.onActivityResult(600, 30, null);
        assertEquals(FeedBackActivity.class.getName(), sa.getNextStartedActivity().getComponent().getClassName());

        // Request 100 with result 20 switches to button 4's tab, page 2. Request 400 with result
        // 40 returns to page 0.
        a.onActivityResult(100, 20, null);
        assertTab(a, R.id.activity_main_4, 2);
        a.onActivityResult(400, 40, null);
        assertTab(a, R.id.activity_main_1, 0);
        // Clearing the recorded starts means the null check below sees only what the unknown pair
        // would start.
        sa.clearNextStartedActivities();
        a.onActivityResult(100, 99, null);   // unknown pair: nothing happens
        assertTab(a, R.id.activity_main_1, 0);
        assertEquals(null, sa.getNextStartedActivity());
    }
}
