/*
 * Fetches the institution's eTest list on a background task and keeps only the entries whose id
 * equals the "pack_id" extra. Each match becomes text rows: a marks line, then one row per
 * question with the chosen and the right option text. option maps an option id to its text within
 * one question. On a parse error, the rows built so far are still shown.
 */
package com.valvora.MFBOSS;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.valvora.MFBOSS.net.LektzService;
import com.valvora.MFBOSS.util.AELUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Review of a taken e-test, opened from EtestListAdapter with its id in "pack_id": the score, then
 * each question with the answer given and the right one, as the eTest reply has them once the test
 * is submitted.
 */
public class EtestReviewActivity extends AppCompatActivity {
    private ListView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("test_name"));
        list = new ListView(this);
        list.setId(android.R.id.list);
        setContentView(list);
        new LoadReview().execute();
    }

    /**
     * Searches the question's options in order by id. An id with no match, including the "" that
     * optString gives for a missing key, yields "Not answered".
     */
    static String option(JSONObject question, String id) throws Exception {
        JSONArray options = question.getJSONArray("options");
        for (int i = 0; i < options.length(); i++) {
            // getString throws if an option has no "id", which ends the whole review in
            // doInBackground.
            if (options.getJSONObject(i).getString("id").equals(id)) {
                return options.getJSONObject(i).getString("option");
            }
        }
        return "Not answered";
    }

    @SuppressLint("StaticFieldLeak")
    private class LoadReview extends AsyncTask<Void, Void, ArrayList<String>> {
        @Override
        protected ArrayList<String> doInBackground(Void... voids) {
            ArrayList<String> rows = new ArrayList<String>();
            try {
                // The "InstId" preference picks the institution, and the reply path is
                // output.Result.eTest.
                JSONArray tests = new JSONObject(new LektzService(EtestReviewActivity.this)
                        .eTest(AELUtil.getPreference(EtestReviewActivity.this, "InstId", ""))).getJSONObject("output")
                        .getJSONObject("Result").getJSONArray("eTest");
                for (int i = 0; i < tests.length(); i++) {
                    JSONObject test = tests.getJSONObject(i);
                    // Every entry is scanned, so if several share the id, each adds its own marks
                    // line and questions.
                    if (!test.getString("id").equals(getIntent().getStringExtra("pack_id"))) {
                        continue;
                    }
                    // A missing obtained mark reads as "", giving for example "Marks: /20", while
                    // a missing total throws.
                    rows.add("Marks: " + test.optString("marks_obtained") + "/" + test.getString("marks"));
                    JSONArray questions = test.getJSONArray("questions");
                    for (int j = 0; j < questions.length(); j++) {
                        JSONObject q = questions.getJSONObject(j);
                        rows.add((j + 1) + ". " + q.getString("question") + "\nYour answer: " + option(q, q.optString("chosen"))
                                + "\nRight answer: " + option(q, q.optString("answer")));
                    }
                }
            } catch (Exception e) {
                // Rows added before the failure are still returned and listed.
                e.printStackTrace();
            }
            return rows;
        }

        @Override
        protected void onPostExecute(ArrayList<String> rows) {
            // Runs on the main thread once the task ends, so the list stays empty until then.
            list.setAdapter(new ArrayAdapter<String>(EtestReviewActivity.this, android.R.layout.simple_list_item_1, rows));
        }
    }
}
