/*
 * Builds two pop-ups on an activity. PraviteDialog parses the stored AppUpdate JSON for its help
 * links, wires each link text to open its url, and allows closing only through the agree and
 * refuse buttons; link() hides a text whose url is empty. ServiceAnnouncementDialog inflates a
 * layout, fills in the content text and shows it centred over the window. Both show at once and
 * return the shown object, so the caller can dismiss it.
 */
package com.ixnevo.yinzuan.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ixnevo.yinzuan.R;
import com.ixnevo.yinzuan.model.AppUpdate;
import com.ixnevo.yinzuan.net.HttpUtils;
import com.ixnevo.yinzuan.ui.utils.LoginUtils;
import com.ixnevo.yinzuan.utils.ShareUitls;

/**
 * 弹窗: the privacy agreement dialog of the splash and the service announcement of MainActivity.
 */
public class GetDialog {
    private static final String TAG = GetDialog.class.getSimpleName();

    public interface OkCommit {
        void success();
    }

    /**
     * 隐私协议: shows the user agreement and privacy policy links of the stored AppUpdate
     * (ShareUitls "Update"). Accepting closes the dialog and calls success(); refusing closes it
     * and finishes the activity.
     */
    public Dialog PraviteDialog(final Activity activity, final OkCommit okCommit) {
        AppUpdate.HelpLink helpLink = null;
        try {
            // An empty stored value makes Gson return null, and bad JSON throws; either way
            // helpLink stays null and the dialog still shows, only without the links set up.
            AppUpdate appUpdate = HttpUtils.getGson().fromJson(ShareUitls.getString(activity, "Update", ""), AppUpdate.class);
            if (appUpdate != null) {
                helpLink = appUpdate.help_link;
            }
        } catch (Exception e) {
            LoginUtils.log(LoginUtils.LOG.LOGE, TAG, "Update:" + e);
        }
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_pravite);
        // Neither the back key nor a touch outside closes it, so the user can end the dialog only
        // with the two buttons, and one of success() or finish() follows.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        if (helpLink != null) {
            // With no help links, both texts keep the layout's text and get no click handler.
            link(activity, dialog.findViewById(R.id.dialog_pravite_notify), helpLink.getNotify());
            link(activity, dialog.findViewById(R.id.dialog_pravite_privacy), helpLink.getPrivacy_policy());
        }
        dialog.findViewById(R.id.dialog_pravite_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed first, so the dialog is already gone when the callback runs.
                dialog.dismiss();
                okCommit.success();
            }
        });
        dialog.findViewById(R.id.dialog_pravite_refuse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                activity.finish();
            }
        });
        dialog.show();
        return dialog;
    }

    private void link(final Activity activity, TextView textView, final String url) {
        if (TextUtils.isEmpty(url)) {
            textView.setVisibility(View.GONE);
            return;
        }
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    // With no app to open the url, the click is only logged.
                    LoginUtils.log(LoginUtils.LOG.LOGE, TAG, "error:" + e);
                }
            }
        });
    }

    /**
     * 服务公告: shows the text in a popup over the activity with a close button.
     */
    public PopupWindow ServiceAnnouncementDialog(FragmentActivity activity, String content) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_service_announcement, null);
        ((TextView) view.findViewById(R.id.dialog_announcement_content)).setText(content);
        // The last argument makes the popup focusable, so the back key can close it as well as the
        // close button.
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        view.findViewById(R.id.dialog_announcement_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // Anchored on the decor view, centred with no offset.
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        return popupWindow;
    }
}
