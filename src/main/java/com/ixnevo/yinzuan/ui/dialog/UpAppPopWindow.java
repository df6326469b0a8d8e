/*
 * Builds all of its content in code in the constructor, a white vertical layout with one text and
 * one update button, and shows itself centred over the activity before the constructor returns.
 * The update button only starts a view intent for the update's url; it never closes the window.
 */
package com.ixnevo.yinzuan.ui.dialog;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ixnevo.yinzuan.R;
import com.ixnevo.yinzuan.model.AppUpdate;

/**
 * Shows a version update (version name and message) over the activity at once, with a button that
 * opens the update's download link. A forced update (status 2) cannot be closed by touching outside
 * or by the back key.
 */
public class UpAppPopWindow extends PopupWindow {

    public UpAppPopWindow(FragmentActivity activity, int width, int height, AppUpdate.VersionUpdate versionUpdate,
                          OnDismissListener onDismissListener) {
        super(width, height);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundColor(Color.WHITE);
        TextView text = new TextView(activity);
        // Version name on the first line and the message on the second; a version name of 1.2
        // shows "1.2" on line one.
        text.setText(versionUpdate.getVersion_name() + "\n" + versionUpdate.getMsg());
        layout.addView(text);
        Button update = new Button(activity);
        update.setText(R.string.upapp_update);
        update.setOnClickListener(v -> {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(versionUpdate.getUrl())));
            } catch (ActivityNotFoundException e) {
                // no browser: the window stays
            }
        });
        layout.addView(update);
        setContentView(layout);

        // Status 2 marks a forced update; any other value, for example 1, leaves the window
        // closable.
        boolean forced = versionUpdate.getStatus() == 2;
        // Focusable and outside-touchable only when it may be closed (back key, touch outside).
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The transparent background set above is needed alongside these two flags for the back
        // key and outside touches to dismiss the window when it is closable.
        setFocusable(!forced);
        setOutsideTouchable(!forced);
        // Shown before the constructor returns, so the caller gets a window that is already on
        // screen.
        showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }
}
