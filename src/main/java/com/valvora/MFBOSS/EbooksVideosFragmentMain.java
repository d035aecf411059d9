/*
 * Shows two tabs in a ViewPager inside the shared tab layout, titled "E-Library", with the search
 * icon hidden and the back icon closing the screen. The pager's adapter builds a new fragment each
 * time the pager asks for a page: EbooksFragment at position 0 and OthersFragment at any other
 * position. TabLayout takes its labels from TABS through getPageTitle.
 */
package com.valvora.MFBOSS;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.valvora.MFBOSS.fragment.OthersFragment;
import com.valvora.MFBOSS.util.EbooksFragment;

/**
 * E-Library tile of the campus dashboard: the institution's library books (EbooksFragment) and its
 * other items (OthersFragment) in two tabs.
 */
public class EbooksVideosFragmentMain extends AppCompatActivity {
    /**
     * Tab titles in page order, and their count is the page count, so an added title adds a page
     * that getItem fills with OthersFragment.
     */
    static final String[] TABS = {"eBooks", "Others"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.calendar_faculty_tabview);
        ((TextView) findViewById(R.id.tvTitle)).setText("E-Library");
        findViewById(R.id.search).setVisibility(View.GONE);
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ViewPager pager = findViewById(R.id.pager);
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible tab's fragment is resumed,
        // and neighbouring pages the pager keeps stay only started.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                // Any position other than 0 gets OthersFragment, so with two titles page 1 is the
                // "Others" tab.
                return position == 0 ? new EbooksFragment() : new OthersFragment();
            }

            @Override
            public int getCount() {
                return TABS.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TABS[position];
            }
        });
        ((TabLayout) findViewById(R.id.tabLayout)).setupWithViewPager(pager);
    }
}
