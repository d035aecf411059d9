/*
 * Loads the institution's subjects in the background and fills a spinner with one "subCode subName
 * - className" line for each. The raw JSON array is kept so a spinner position maps straight to
 * its subject. Tapping add sends that subject's ids to FacultyAddClass with Common.UNIV_COLL_ID.
 * Only on a "success" status does it fetch the faculty's class list, store each entry as a
 * MyClassFacultyBean in Common.fac_classcount, open MyClassFaculty and close. Any failure shows a
 * toast and leaves the screen open.
 */
package com.valvora.MFBOSS.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.valvora.MFBOSS.MyClassFaculty;
import com.valvora.MFBOSS.R;
import com.valvora.MFBOSS.bean.MyClassFacultyBean;
import com.valvora.MFBOSS.net.LektzService;
import com.valvora.MFBOSS.util.Common;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Adds a class for a faculty member who has none listed: picks one of the institution's subjects
 * (FetchClassDataForDropDown), saves it (FacultyAddClass), then lists the faculty's classes again
 * into Common.fac_classcount and opens MyClassFaculty.
 */
public class AddClassFaculty extends AppCompatActivity {
    private Spinner subjects;
    /**
     * Starts empty, so a tap before the subjects arrive picks nothing; LoadSubjects replaces it
     * whole, and its index order matches the spinner rows.
     */
    private JSONArray list = new JSONArray();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Add Class");
        setContentView(R.layout.add_class_faculty);
        subjects = findViewById(R.id.subject_spin);
        findViewById(R.id.add_class).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no row selected the position is -1, so optJSONObject gives null and
                // SaveClass ends with its "Class not added" toast.
                new SaveClass().execute(list.optJSONObject(subjects.getSelectedItemPosition()));
            }
        });
        new LoadSubjects().execute();
    }

    @SuppressLint("StaticFieldLeak")
    private class LoadSubjects extends AsyncTask<Void, Void, ArrayList<String>> {
        @Override
        protected ArrayList<String> doInBackground(Void... voids) {
            ArrayList<String> rows = new ArrayList<String>();
            try {
                list = new JSONObject(new LektzService(AddClassFaculty.this).FetchClassDataForDropDown())
                        .getJSONObject("output").getJSONObject("Result").getJSONArray("Subject");
                for (int i = 0; i < list.length(); i++) {
                    JSONObject s = list.getJSONObject(i);
                    // Example: subCode "CS101", subName "Algorithms" and className "BSc" give the
                    // row "CS101 Algorithms - BSc".
                    rows.add(s.getString("subCode") + " " + s.getString("subName") + " - " + s.getString("className"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // When the fetch fails, the rows gathered so far, possibly none, are still shown.
            return rows;
        }

        @Override
        protected void onPostExecute(ArrayList<String> rows) {
            subjects.setAdapter(new ArrayAdapter<String>(AddClassFaculty.this, android.R.layout.simple_spinner_dropdown_item, rows));
        }
    }

    @SuppressLint("StaticFieldLeak")
    private class SaveClass extends AsyncTask<JSONObject, Void, String> {
        @Override
        protected String doInBackground(JSONObject... picked) {
            try {
                LektzService service = new LektzService(AddClassFaculty.this);
                JSONObject s = picked[0];
                JSONObject r = new JSONObject(service.FacultyAddClass("add", Common.UNIV_COLL_ID, s.getString("deptId"), s.getString("classId"),
                        s.getString("subId"), s.getString("subCode"), "")).getJSONObject("output").getJSONObject("Result");
                // A non-success reply returns the server's ErrorMessage for onPostExecute to show,
                // and the class list is not fetched again.
                if (!"success".equals(r.getString("status"))) return r.getString("ErrorMessage");
                JSONArray classes = new JSONObject(service.FetchClassList("classList")).getJSONObject("output").getJSONObject("Result").getJSONArray("Class");
                ArrayList<MyClassFacultyBean> beans = new ArrayList<MyClassFacultyBean>();
                for (int k = 0; k < classes.length(); k++) {
                    JSONObject c = classes.getJSONObject(k);
                    beans.add(new MyClassFacultyBean(c.getString("classId"), c.getString("className"), c.getString("subjectId"), c.getString("stream"),
                            c.getString("sem"), c.getString("subject_code"), c.getString("subject_name"), c.getString("student_count"),
                            c.getString("message_count"), c.getString("book_count"), c.getString("deptName")));
                }
                // Assigned only after every class has parsed, so a bad entry leaves the previous
                // list in place.
                Common.fac_classcount = beans;
                return null;
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception, including a missing field in either reply, ends in this one
                // message.
                return "Class not added";
            }
        }

        @Override
        protected void onPostExecute(String error) {
            // null means the class was added and the shared class list was refreshed.
            if (error != null) {
                Toast.makeText(AddClassFaculty.this, error, Toast.LENGTH_SHORT).show();
                return;
            }
            startActivity(new Intent(AddClassFaculty.this, MyClassFaculty.class));
            finish();
        }
    }
}
