/*
 * Returns a TextView made in code with the main_tab_5 string as its whole view, using the
 * inflater's context; the container is left for the fragment manager to attach it to.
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
 * The user's own page of the main screen. It has no content yet, so it shows its title only.
 */
public class MineFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView textView = new TextView(inflater.getContext());
        textView.setText(R.string.main_tab_5);
        return textView;
    }
}
