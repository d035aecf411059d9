package com.valvora.MFBOSS;

import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.valvora.MFBOSS.adapter.AverageMarklistAdapter;
import com.valvora.MFBOSS.util.AELUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Report of one e-test, opened from EtestListAdapter after it stored the faculty's eTest reply in
 * the test's folder of the faculty e-test path: who took the test, with marks and per cent
 * (AverageMarklistAdapter, "TestTaken").
 */
public class EtestFacultyActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("test_name"));
        ArrayList<String> rows = new ArrayList<String>();
        try {
            String testId = getIntent().getStringExtra("test_id");
            String folder = ETestActivity.subjects(this).get(getIntent().getIntExtra("sub_pos", 0)).getSubjectCode() + testId;
            JSONArray takenBy = ETestActivity.test(AELUtil.getStoragePathEtestFaculty(this) + folder + "/general.json", testId)
                    .getJSONArray("takenBy");
            for (int i = 0; i < takenBy.length(); i++) {
                JSONObject s = takenBy.getJSONObject(i);
                rows.add(s.getString("first_name") + "|" + s.getString("last_name") + "|" + s.getString("marks_obtained") + "|"
                        + s.getString("percentage"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ListView list = new ListView(this);
        list.setId(android.R.id.list);
        list.setAdapter(new AverageMarklistAdapter(this, rows, "TestTaken"));
        setContentView(list);
    }
}
