package com.valvora.MFBOSS;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Tests of one subject, opened from ETestAdapter with the subject name in "sub_name", which is its
 * title. A plain screen showing its title.
 */
public class EtestListActivity extends AppCompatActivity {
    /**
     * EtestListAdapter calls this after downloading a test; the plain screen has no list or
     * progress to update.
     */
    public static void progress_functions() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plain_screen);
        ((TextView) findViewById(R.id.plain_title)).setText(getIntent().getStringExtra("sub_name"));
    }
}
