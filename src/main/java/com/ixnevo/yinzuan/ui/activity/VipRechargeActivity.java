/*
 * Builds its view in code, one TextView with the activity_viprecharge string; the "action" extra
 * it is opened with is not read here.
 */
package com.ixnevo.yinzuan.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.ixnevo.yinzuan.R;

/**
 * The VIP center that MainActivity opens (extra "action"). It has no content yet, so it shows its
 * title only.
 */
public class VipRechargeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        textView.setText(R.string.activity_viprecharge);
        setContentView(textView);
    }
}
