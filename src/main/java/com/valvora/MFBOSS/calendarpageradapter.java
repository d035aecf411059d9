package com.valvora.MFBOSS;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * Pages of the calendar screen, one per tab (ALL, PERSONAL, CAMPUS). The repo holds no calendar
 * page or calendar data, so each page is an empty Fragment.
 */
public class calendarpageradapter extends FragmentStatePagerAdapter {

    private final int mNumOfTabs;

    public calendarpageradapter(FragmentManager fm, int NumOfTabs) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.mNumOfTabs = NumOfTabs;
    }

    @Override
    public Fragment getItem(int position) {
        return new Fragment();
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
