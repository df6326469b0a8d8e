/*
 * A ViewPager subclass that adds no behaviour of its own; the two-argument constructor is the one
 * used when the view is inflated from XML.
 */
package com.ixnevo.yinzuan.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The ViewPager that holds MainActivity's pages.
 */
public class CustomScrollViewPager extends ViewPager {

    public CustomScrollViewPager(Context context) {
        super(context);
    }

    public CustomScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
