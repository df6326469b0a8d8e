/*
 * Stand-in for com.xiasuhuei321.loadingdialog.view.LoadingDialog (the LoadingDialog library,
 * not served): a framework Dialog that shows its loading text; close() dismisses it.
 */
package com.xiasuhuei321.loadingdialog.view;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.widget.TextView;

public class LoadingDialog {

    private final Dialog mDialog;
    private final TextView mText;

    public LoadingDialog(Context context) {
        mDialog = new Dialog(context);
        mDialog.setCancelable(false);
        // Unlike the library's dialog, which draws a loading animation, this stub shows only the
        // text.
        mText = new TextView(context);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, context.getResources().getDisplayMetrics());
        mText.setPadding(pad, pad, pad, pad);
        mDialog.setContentView(mText);
    }

    public LoadingDialog setLoadingText(String text) {
        mText.setText(text);
        return this;
    }

    public void show() {
        mDialog.show();
    }

    public void close() {
        mDialog.dismiss();
    }
}
