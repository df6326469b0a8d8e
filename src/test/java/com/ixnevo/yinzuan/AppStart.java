/*
 * Drives a first launch under Robolectric, from the launcher intent until MainActivity is on
 * screen. Each step either opens the activity pending in next, or waits until the app starts
 * another activity or shows a new dialog. Activities are opened with a full setup and granted
 * whatever permissions they request; dialogs are answered with their agree button. The visible
 * texts of every screen are printed. The loop stops after ten steps, and the assert fails if
 * MainActivity was not reached.
 */
package com.ixnevo.yinzuan;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.github.dfqin.grantor.PermissionActivity;
import com.ixnevo.yinzuan.ui.activity.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubserver.AppServer;

/**
 * The README's start: the app as its launcher starts it (the manifest's Application, then the
 * launcher activity), following each activity it starts, allowing the permissions and accepting
 * the privacy dialog as a user would, and printing each screen with the texts it shows.
 */
@RunWith(AppTestRunner.class)
public class AppStart {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every opened activity, so that tearDown can take each one through pause, stop and destroy.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    /**
     * The dialog already answered; newDialog skips it so the loop does not tap it twice.
     */
    private Dialog handled;

    @After
    public void tearDown() {
        for (ActivityController<?> c : controllers) c.pause().stop().destroy();
    }

    @Test
    public void firstRunReachesMainActivity() throws Exception {
        System.out.println("Application " + app.getClass().getName() + ", server stand-in " + AppServer.shared().url());
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity current = null;
        // Ten steps bound the flow, so a start that never reaches MainActivity fails instead of
        // looping on.
        for (int step = 0; step < 10 && !(current instanceof MainActivity); step++) {
            if (next != null) {
                current = open(next);
                // Cleared after opening, so the following step waits for whatever this activity
                // starts.
                next = null;
                continue;
            }
            TestWait.until(() -> shadowOf(app).peekNextStartedActivity() != null || newDialog() != null);
            if (shadowOf(app).peekNextStartedActivity() != null) {
                next = shadowOf(app).getNextStartedActivity();
                // the system's permission prompt (no component) was answered in open()
                if (next.getComponent() == null) next = null;
            } else {
                handled = newDialog();
                print("dialog", handled.getWindow().getDecorView());
                // Assumes the dialog has this agree button; a dialog without one makes this step
                // fail.
                View agree = handled.findViewById(R.id.dialog_pravite_agree);
                System.out.println("  user taps: " + ((Button) agree).getText());
                agree.performClick();
            }
        }
        assertTrue("did not reach MainActivity", current instanceof MainActivity);
    }

    private Dialog newDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Only a dialog that is new and still showing counts; a dismissed one is ignored.
        return d != null && d != handled && d.isShowing() ? d : null;
    }

    private Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs create, start, postCreate, resume and visible, so the screen is laid out
        // before it is printed.
        ActivityController<? extends Activity> c = Robolectric.buildActivity(type, intent).setup();
        controllers.add(c);
        Activity activity = c.get();
        TestWait.until(() -> true);
        print(type.getSimpleName(), activity.getWindow().getDecorView());
        if (activity instanceof PermissionActivity) {
            // the user allows what the app asks for
            String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
            System.out.println("  user allows: " + Arrays.toString(asked));
            // Granting on the application makes later permission checks pass, not just the result
            // callback.
            shadowOf(app).grantPermissions(asked);
            int[] granted = new int[asked.length];
            Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
            // Delivered by hand, since no system prompt runs under the test.
            activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode, asked, granted);
        }
        return activity;
    }

    private static void print(String screen, View root) {
        System.out.println("== " + screen + " ==");
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println(texts.isEmpty() ? "  (no text)" : "  " + String.join("\n  ", texts));
    }

    private static void collect(View v, List<String> texts) {
        // A hidden view is skipped along with all its children.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            // Buttons are printed in brackets to tell them apart from plain text.
            texts.add((v instanceof Button ? "[" + ((TextView) v).getText() + "]" : ((TextView) v).getText().toString()));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), texts);
        }
    }
}
