/*
 * Builds a calendar screen with three tabs, ALL, PERSONAL and CAMPUS, over a ViewPager whose pages
 * come from calendarpageradapter. The tab count is passed to the adapter once the tabs exist. Two
 * listeners keep the two widgets in step: swiping pages moves the tab highlight, and tapping a tab
 * moves the pager. The back icon closes the activity, and the shared header's search icon is
 * hidden.
 */
package com.valvora.MFBOSS;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public class calendarfacultyactivity extends AppCompatActivity
{

    private TabLayout tabLayout;
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.calendar_faculty_tabview);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        // The order of these tabs is the order of the page positions the adapter receives.
        tabLayout.addTab(tabLayout.newTab().setText("ALL"));
        tabLayout.addTab(tabLayout.newTab().setText("PERSONAL"));
        tabLayout.addTab(tabLayout.newTab().setText("CAMPUS"));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        viewPager = (ViewPager) findViewById(R.id.pager);
        // getTabCount is read after all three addTab calls, so the adapter is built with 3.
        final calendarpageradapter adapter = new calendarpageradapter
                (getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);

        ImageView text=(ImageView) findViewById(R.id.ivBack);
        TextView title= (TextView) findViewById(R.id.tvTitle);
        ImageView search= (ImageView) findViewById(R.id.search);
        // The header layout includes a search icon, which is hidden here.
        search.setVisibility(View.GONE);
        title.setText("Calendar");

        text.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });



        // Page swipes drive tab selection; the tab listener below drives the opposite direction.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener()
        {
            @Override
            public void onTabSelected(TabLayout.Tab tab)
            {
                // Tab position maps straight to page index, which relies on the tabs and pages
                // sharing one order.
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab)
            {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab)
            {
            }
        });
    }
}
