/*
 * Keeps the page number in its arguments Bundle rather than in a field, so the number survives the
 * fragment being recreated, and shows it as text in a view built in code.
 */
package com.ixnevo.yinzuan.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * A main-screen page (MainActivity makes pages 1 and 3 of this kind). It has no content yet, so it
 * shows its number only.
 */
public class Public_main_fragment extends Fragment {
    private static final String NUMBER = "number";

    /** Needed by the FragmentManager to make the page again; the number comes from the arguments. */
    public Public_main_fragment() {
    }

    public Public_main_fragment(int number) {
        Bundle args = new Bundle();
        args.putInt(NUMBER, number);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView textView = new TextView(inflater.getContext());
        // requireArguments throws if no arguments were set, as with the no-argument constructor
        // alone; a Bundle without the key gives 0.
        textView.setText(String.valueOf(requireArguments().getInt(NUMBER)));
        return textView;
    }
}
