package com.valvora.MFBOSS;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Edits the user's details, opened from the dashboard profile panel. A plain screen showing its
 * title.
 */
public class UpdateProfileDetails extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plain_screen);
        ((TextView) findViewById(R.id.plain_title)).setText("Update Profile");
    }
}
