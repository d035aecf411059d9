package com.valvora.MFBOSS.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.valvora.MFBOSS.R;

/**
 * Aptitude ("type" "Apt") or verbal ability ("Lang") score. A plain screen showing its title.
 */
public class AptitudeActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plain_screen);
        ((TextView) findViewById(R.id.plain_title)).setText(
                "Lang".equals(getIntent().getStringExtra("type")) ? "Verbal Ability Score" : "Aptitude Score");
    }
}
