package com.valvora.MFBOSS;

import android.os.Bundle;

import com.valvora.MFBOSS.job.JobListActivity;

/**
 * Job openings for a course, opened from the home list: the job list (JobListActivity) searching
 * for the course's name (job_search_value) in its location (location_value).
 */
public class JobSearchResultActivity extends JobListActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        String name = getIntent().getStringExtra("job_search_value");
        getIntent().putExtra("PASS_TYPE", "SEARCH").putExtra("SEARCH_TEXT", name).putExtra("TEXT_STR", name)
                .putExtra("SEARCH_LOCATION", getIntent().getStringExtra("location_value"));
        super.onCreate(savedInstanceState);
    }
}
