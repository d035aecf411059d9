package com.valvora.MFBOSS;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * E-test tile ("My Tests"); its openers store the tests in general.json first. A plain screen
 * showing its title.
 */
public class ETestActivity extends AppCompatActivity {
    /**
     * ETestAdapter calls this after downloading a test; the plain screen has no list or progress
     * to update.
     */
    public static void progress_functions() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plain_screen);
        ((TextView) findViewById(R.id.plain_title)).setText("My Tests");
    }
}
