package com.valvora.MFBOSS;

import android.os.Bundle;

import com.valvora.MFBOSS.job.JobListActivity;

/**
 * Internships, opened from the career wheel and the menus (value "internship"): the job list
 * (JobListActivity) searching for internships.
 */
public class JobMainActivity extends JobListActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("PASS_TYPE", "SEARCH").putExtra("SEARCH_TEXT", getIntent().getStringExtra("value"))
                .putExtra("TEXT_STR", "Internships").putExtra("SEARCH_LOCATION", "");
        super.onCreate(savedInstanceState);
    }
}
