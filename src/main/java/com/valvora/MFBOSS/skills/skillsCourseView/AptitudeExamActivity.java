package com.valvora.MFBOSS.skills.skillsCourseView;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.valvora.MFBOSS.R;

/**
 * Aptitude exam. EtestGridAdapter points relative question images into extractedFolder. A plain
 * screen showing its title.
 */
public class AptitudeExamActivity extends AppCompatActivity {
    public static String extractedFolder = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plain_screen);
        ((TextView) findViewById(R.id.plain_title)).setText("Aptitude Test");
    }
}
