/*
 * Reads only the "title" string extra of its Intent and shows it in a TextView made in code;
 * without that extra the text is empty.
 */
package com.ixnevo.yinzuan.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * A screen that MainActivity opens with an "OPTION" and a "title" (the task center: OPTION 22). It
 * has no content yet, so it shows the title only.
 */
public class PublicActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        textView.setText(getIntent().getStringExtra("title"));
        setContentView(textView);
    }
}
