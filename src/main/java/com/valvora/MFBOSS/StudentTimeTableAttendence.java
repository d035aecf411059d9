package com.valvora.MFBOSS;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The student's timetable or attendance tile, as extra "val" ("TimeTable" or "Attendence") says.
 * The timetable is the week of MonFragment tabs for the class in Common; attendance is a plain
 * screen showing its title.
 */
public class StudentTimeTableAttendence extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if ("TimeTable".equals(getIntent().getStringExtra("val"))) {
            TimeTable.showWeek(this, "Student");
            return;
        }
        setContentView(R.layout.plain_screen);
        ((TextView) findViewById(R.id.plain_title)).setText("Attendance");
    }
}
