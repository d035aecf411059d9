/*
 * Builds a scrolling form from a downloaded test's general.json, with one numbered question and
 * one RadioGroup per question. Each group is tagged with its question id and each button with its
 * option id. The groups are kept in answers in question order. submit walks them, appends ids and
 * 1-based choices to the static lists in Common, stores one JSON object for the subject and test
 * in ReaderDB, and closes the screen. If the test file cannot be read or parsed, the screen closes
 * at once.
 */
package com.valvora.MFBOSS;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.valvora.MFBOSS.db.ReaderDB;
import com.valvora.MFBOSS.util.AELUtil;
import com.valvora.MFBOSS.util.Common;
import com.valvora.MFBOSS.util.Common_Preference;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Takes one e-test of a subject, opened from EtestListAdapter once the test is downloaded: its
 * questions come from the test's general.json, one choice each. Submit keeps the answers in
 * ReaderDB (the submiteTest JSON) and returns to the list, which sends them.
 */
public class EtestExamActivity extends AppCompatActivity {
    /**
     * Holds one group per question, in the order of the questions array, and submit pairs answers
     * to questions in this order.
     */
    private final ArrayList<RadioGroup> answers = new ArrayList<RadioGroup>();
    /**
     * Wall-clock start in milliseconds, from which submit works out the minutes spent.
     */
    private long started;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("test_name"));
        started = System.currentTimeMillis();
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        try {
            // The test folder name is the subject code followed by the test id, and the subject
            // comes from the stored list at "sub_pos" (0 when the extra is absent).
            String folder = ETestActivity.subjects(this).get(getIntent().getIntExtra("sub_pos", 0)).getSubjectCode()
                    + getIntent().getStringExtra("test_id");
            JSONArray questions = ETestActivity.test(AELUtil.getStoragePathEtest(this) + folder + "/general.json",
                    getIntent().getStringExtra("test_id")).getJSONArray("questions");
            for (int i = 0; i < questions.length(); i++) {
                JSONObject q = questions.getJSONObject(i);
                TextView text = new TextView(this);
                text.setText((i + 1) + ". " + q.getString("question"));
                page.addView(text);
                RadioGroup group = new RadioGroup(this);
                // The question id rides on the group's tag, and submit casts it back to String.
                group.setTag(q.getString("id"));
                JSONArray options = q.getJSONArray("options");
                for (int j = 0; j < options.length(); j++) {
                    RadioButton option = new RadioButton(this);
                    // Each button needs its own id so the group can report which one is checked,
                    // and generateViewId gives ids that do not clash with resource ids.
                    option.setId(View.generateViewId());
                    option.setText(options.getJSONObject(j).getString("option"));
                    option.setTag(options.getJSONObject(j).getString("id"));
                    group.addView(option);
                }
                page.addView(group);
                answers.add(group);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The return stops onCreate before the Submit button and content view are built for
            // the finishing screen.
            finish();
            return;
        }
        Button submit = new Button(this);
        submit.setId(R.id.submit);
        submit.setText("Submit");
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        page.addView(submit);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(page);
        setContentView(scroll);
    }

    private void submit() {
        for (RadioGroup group : answers) {
            // With nothing picked, getCheckedRadioButtonId is -1, findViewById gives null for it,
            // and that null is the unanswered case below.
            View chosen = group.findViewById(group.getCheckedRadioButtonId());
            // These Common lists are static and are appended to here without being reset, so what
            // they send also depends on what other code put in or removed from them.
            Common.etest_json_quesIds.add((String) group.getTag());
            Common.etest_json_ansIds.add(chosen == null ? "" : (String) chosen.getTag());
            // The stored answer is the chosen button's 1-based position: picking the third option
            // gives indexOfChild 2, stored as "3", and an unanswered question stores "".
            Common.etest_json_ans.add(chosen == null ? "" : String.valueOf(group.indexOfChild(chosen) + 1));
            if (chosen != null) {
                // Only answered questions are recorded as visited.
                Common.etest_visited_ans_ques.add((String) group.getTag());
            }
        }
        try {
            JSONObject json = new JSONObject();
            json.put("package_id", getIntent().getStringExtra("pack_id"));
            // Minutes spent, rounded down with a floor of 1: 150000 ms gives 2, and 30000 ms gives
            // 0, which is raised to 1.
            json.put("Time_spend", String.valueOf(Math.max(1, (System.currentTimeMillis() - started) / 60000)));
            json.put("User_id", Common_Preference.getuserid(this));
            json.put("json_ans", Common.etest_json_ans.toString());
            json.put("json_ansIds", Common.etest_json_ansIds.toString());
            json.put("json_quesIds", Common.etest_json_quesIds.toString());
            json.put("visited_ques", Common.etest_visited_ans_ques.toString());
            json.put("quesno_review", Common.etest_quesno_review.toString());
            json.put("quesno_notans_review", Common.etest_quesno_notans_review.toString());
            // Stored under the subject and test ids from the intent, and the list screen sends it
            // from there when its rows are bound again.
            ReaderDB.addetestsubmitjson(this, getIntent().getStringExtra("sub_id"), getIntent().getStringExtra("test_id"), json.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The screen closes even when building or storing the JSON threw.
        finish();
    }
}
