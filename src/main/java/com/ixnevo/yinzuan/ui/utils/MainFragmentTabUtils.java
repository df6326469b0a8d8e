/*
 * Drives the main screen's paging. One object is the pager's adapter, the pager's page listener
 * and the radio group's listener, so a tap on a bottom button moves the pager and a swipe checks
 * the matching button. The constructor wires these in a fixed order and stores the start page,
 * which onPageSelected then keeps current. Page i belongs to TAB_IDS[i], so the fragment list must
 * hold at most four pages, in the buttons' order.
 */
package com.ixnevo.yinzuan.ui.utils;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixnevo.yinzuan.R;
import com.ixnevo.yinzuan.ui.fragment.CategoryFragment;
import com.ixnevo.yinzuan.ui.view.CustomScrollViewPager;

import java.util.List;

/**
 * Puts MainActivity's pages on the view pager and keeps them and the bottom radio buttons in step:
 * a checked button shows its page, a shown page checks its button.
 * Five buttons, four pages: activity_main_1, _2, _4 and _5 show pages 0 to 3; activity_main_3 has
 * no page and is hidden.
 */
public class MainFragmentTabUtils extends FragmentPagerAdapter
        implements RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener {
    /**
     * Indexed by page: page 2 is checked by activity_main_4, because activity_main_3 is skipped.
     */
    private static final int[] TAB_IDS = {R.id.activity_main_1, R.id.activity_main_2, R.id.activity_main_4, R.id.activity_main_5};

    private final List<Fragment> fragments;
    private final CustomScrollViewPager viewPager;
    private final RadioGroup radioGroup;
    /** The page shown now. */
    public int possition;
    /** The CategoryFragment among the pages. */
    public CategoryFragment categoryFragment;

    public MainFragmentTabUtils(int possition, FragmentActivity activity, List<Fragment> fragments,
                                CustomScrollViewPager viewPager, RadioGroup radioGroup) {
        // Only the page on screen is resumed; the other pages stay at most started.
        super(activity.getSupportFragmentManager(), BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
        this.viewPager = viewPager;
        this.radioGroup = radioGroup;
        this.possition = possition;
        // If several CategoryFragments are given, the last one wins; with none, the field stays
        // null.
        for (Fragment fragment : fragments) {
            if (fragment instanceof CategoryFragment) {
                categoryFragment = (CategoryFragment) fragment;
            }
        }
        radioGroup.findViewById(R.id.activity_main_3).setVisibility(View.GONE);
        viewPager.setAdapter(this);
        viewPager.addOnPageChangeListener(this);
        // possition must be 0 to 3, or TAB_IDS[possition] on the next line throws.
        viewPager.setCurrentItem(possition, false);
        radioGroup.check(TAB_IDS[possition]);
        // Attached last, so the initial check does not call back into the pager.
        radioGroup.setOnCheckedChangeListener(this);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Ids not in TAB_IDS, such as activity_main_3, match nothing and leave the page unchanged.
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (TAB_IDS[i] == checkedId) {
                viewPager.setCurrentItem(i, false);
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        possition = position;
        // Whichever side starts, the exchange ends when check is asked for the button that is
        // already checked, which RadioGroup ignores.
        radioGroup.check(TAB_IDS[position]);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
