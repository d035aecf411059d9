/*
 * Chooses between two screens by the "val" extra. "TimeTable" hands the whole layout to
 * TimeTable.showWeek and returns; any other value, or none, builds a list in code and loads
 * attendance rows in a background task. That task keeps the rows it parsed before a failure and
 * sets a flag, so the screen can show a partial list with a warning.
 */
package com.valvora.MFBOSS;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.valvora.MFBOSS.net.LektzService;
import com.valvora.MFBOSS.util.Common;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The student's timetable or attendance tile, as extra "val" ("TimeTable" or "Attendence") says.
 * The timetable is the week of MonFragment tabs for the class in Common; attendance lists the
 * student's attendance records (studentattendance), each with its status and the class's counts.
 */
public class StudentTimeTableAttendence extends AppCompatActivity {
    private ListView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if ("TimeTable".equals(getIntent().getStringExtra("val"))) {
            TimeTable.showWeek(this, "Student");
            // The early return leaves list null and starts no attendance load.
            return;
        }
        setTitle("Attendance");
        list = new ListView(this);
        list.setId(android.R.id.list);
        setContentView(list);
        new LoadAttendance().execute();
    }

    @SuppressLint("StaticFieldLeak")
    private class LoadAttendance extends AsyncTask<Void, Void, ArrayList<String>> {
        private boolean failed;
        @Override
        protected ArrayList<String> doInBackground(Void... voids) {
            ArrayList<String> rows = new ArrayList<String>();
            try {
                JSONArray records = new JSONObject(new LektzService(StudentTimeTableAttendence.this).viewstudentattendance(Common.clsId, ""))
                        .getJSONObject("output").getJSONObject("Result").getJSONArray("Attendance");
                for (int i = 0; i < records.length(); i++) {
                    JSONObject r = records.getJSONObject(i);
                    // Each row spans three lines: for period 2 of Physics the first line ends
                    // "Period 2 - Physics", the second holds the attendance status and the third
                    // reads like "Present 20, Absent 2, Total 22".
                    rows.add(r.getString("date") + " Period " + r.getString("period") + " - " + r.getString("subjectName") + "\n"
                            + r.getString("attendance_status") + "\nPresent " + r.getString("present") + ", Absent "
                            + r.getString("absent") + ", Total " + r.getString("total"));
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Rows parsed before the failing record stay in the list; if record 3 lacks a key,
                // records 1 and 2 are shown together with the toast below.
                failed = true;
            }
            return rows;
        }

        @Override
        protected void onPostExecute(ArrayList<String> rows) {
            list.setAdapter(new ArrayAdapter<String>(StudentTimeTableAttendence.this, android.R.layout.simple_list_item_1, rows));
            if (failed) {
                Toast.makeText(StudentTimeTableAttendence.this, "Could not load all attendance records", Toast.LENGTH_LONG).show();
            }
        }
    }
}
