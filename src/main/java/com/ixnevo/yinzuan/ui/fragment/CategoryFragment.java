/*
 * Makes its view in code, one TextView with the main_tab_2 string, and answers BackPress with
 * false, so back handling is left to whoever asks.
 */
package com.ixnevo.yinzuan.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixnevo.yinzuan.R;

/**
 * The category page of the main screen. It has no content yet, so it shows its title only.
 */
public class CategoryFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView textView = new TextView(inflater.getContext());
        textView.setText(R.string.main_tab_2);
        return textView;
    }

    /**
     * @return whether the page consumed the back key; it has nothing to go back through, so false.
     */
    public boolean BackPress() {
        return false;
    }
}
