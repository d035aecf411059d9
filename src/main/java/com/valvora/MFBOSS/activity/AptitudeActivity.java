/*
 * Asks generalAptLangTest for the test chosen by the "type" extra. When the reply arrives it shows
 * the title, a score line and a grid of numbered cells. Each question in the reply is parsed with
 * Gson into an AptitudeBean and appended to the shared Common.mRewardlist, while its 1-based
 * number goes into the list that the grid adapter receives.
 */
package com.valvora.MFBOSS.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.valvora.MFBOSS.R;
import com.valvora.MFBOSS.bean.AptitudeBean;
import com.valvora.MFBOSS.net.LektzService;
import com.valvora.MFBOSS.skills.skillsCourseView.adapter.AptitudeAdapter;
import com.valvora.MFBOSS.util.Common;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Aptitude ("type" "Apt") or verbal ability ("Lang") score: the user's score from
 * generalAptLangTest and the grid of the test's questions, each coloured by its final status.
 */
public class AptitudeActivity extends AppCompatActivity {
    /**
     * Cell labels "1", "2", and so on, in the same order as the questions added to
     * Common.mRewardlist.
     */
    private final ArrayList<String> numbers = new ArrayList<>();
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aptitude_main);
        type = getIntent().getStringExtra("type");
        new ScoreTask().execute();
    }

    private class ScoreTask extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... voids) {
            return new LektzService(AptitudeActivity.this).generalAptLangTest(type);
        }

        @Override
        protected void onPostExecute(String reply) {
            // Cleared first so the shared list holds only this reply's questions, even when
            // parsing fails.
            Common.mRewardlist.clear();
            // Stays "0" when the reply cannot be read or has no score, so the label still shows
            // "0%".
            String score = "0";
            try {
                JSONObject result = new JSONObject(reply).getJSONObject("output").getJSONObject("Result");
                score = result.getString("score");
                ((TextView) findViewById(R.id.apt_test)).setText(result.optString("title", result.optString("ErrorMessage")));
                JSONArray questions = result.optJSONArray("questions");
                // A missing questions array leaves both lists empty, which gives an empty grid.
                for (int i = 0; questions != null && i < questions.length(); i++) {
                    Common.mRewardlist.add(new Gson().fromJson(questions.getString(i), AptitudeBean.class));
                    numbers.add(String.valueOf(i + 1));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            ((TextView) findViewById(R.id.apt_score)).setText(("Lang".equals(type) ? "Verbal Ability Score: " : "Aptitude Score: ") + score + "%");
            ((GridView) findViewById(R.id.apt_grid)).setAdapter(new AptitudeAdapter(numbers, AptitudeActivity.this));
        }
    }
}
