package com.valvora.MFBOSS;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * Pages of the calendar screen, one per tab (ALL, PERSONAL, CAMPUS). The app reads no events, so
 * each page shows the month (the platform's CalendarView).
 */
public class calendarpageradapter extends FragmentStatePagerAdapter {

    private final int mNumOfTabs;

    public calendarpageradapter(FragmentManager fm, int NumOfTabs) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.mNumOfTabs = NumOfTabs;
    }

    @Override
    public Fragment getItem(int position) {
        return new MonthPage();
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }

    /** A page showing the month. */
    public static class MonthPage extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return new android.widget.CalendarView(getActivity());
        }
    }
}
