package com.valvora.MFBOSS;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.valvora.MFBOSS.fragment.MonFragment;

/**
 * Faculty timetable: one MonFragment tab per weekday. Row 0 of the server's timetable holds the
 * period times, so day i of the week is row i + 1.
 */
public class TimeTable extends AppCompatActivity {
    static final String[] DAYS = {"Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showWeek(this, "Faculty");
    }

    /**
     * Fills the tab screen with the week for val "Faculty" (by template) or "Student" (by the
     * class in Common).
     */
    static void showWeek(final AppCompatActivity activity, final String val) {
        activity.setContentView(R.layout.calendar_faculty_tabview);
        ((TextView) activity.findViewById(R.id.tvTitle)).setText("Time Table");
        activity.findViewById(R.id.search).setVisibility(View.GONE);
        activity.findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
        ViewPager pager = activity.findViewById(R.id.pager);
        pager.setAdapter(new FragmentPagerAdapter(activity.getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return new MonFragment(DAYS[position], "", "", "", val, position + 1);
            }

            @Override
            public int getCount() {
                return DAYS.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return DAYS[position];
            }
        });
        ((TabLayout) activity.findViewById(R.id.tabLayout)).setupWithViewPager(pager);
    }
}
