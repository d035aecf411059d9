package com.valvora.MFBOSS;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * All items of one home-list section, opened by its "more" link with the section's title in
 * "SectionTitle". A plain screen showing its title.
 */
public class MoreClickInBookStore extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plain_screen);
        ((TextView) findViewById(R.id.plain_title)).setText(getIntent().getStringExtra("SectionTitle"));
    }
}
