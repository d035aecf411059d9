/*
 * onCreate resets the static answer state shared with EtestGridAdapter, wires the controls and
 * starts LoadTest. LoadTest fills the local question and option maps and one empty slot per
 * question in the Common.etest lists, then shows the first question and enables Submit. show
 * builds a new option adapter for each question. SubmitTest sends the lists with the time spent
 * since onCreate, and on a "success" status returns RESULT_OK to the opener.
 */
package com.valvora.MFBOSS.skills.skillsCourseView;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.valvora.MFBOSS.R;
import com.valvora.MFBOSS.net.LektzService;
import com.valvora.MFBOSS.skills.skillsCourseView.adapter.EtestGridAdapter;
import com.valvora.MFBOSS.util.Common;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Takes a skill course test, opened from the course screens with the test's extras (skill_testid,
 * multiPackId, test_name, pack_id, ...). The questions come from the server (takeTest) and show
 * one at a time with their options (EtestGridAdapter.MyEtestList, which in skill-test mode stores
 * the chosen option of each question in map and the chosen answer id in sel_ans_id, and the
 * answers in the Common.etest_* lists). Submit sends the answers (submitTest) and returns
 * "preAssmnt" to the opener.
 */
public class SkillTestActivity extends AppCompatActivity {
    /**
     * Static so the option adapter can reach it; reset in onCreate so answers from an earlier test
     * do not carry over.
     */
    public static SparseIntArray map = new SparseIntArray();
    public static String sel_ans_id = "";
    private final ArrayList<String> questionIds = new ArrayList<>(), questions = new ArrayList<>();
    private final HashMap<String, List<String>> options = new HashMap<>(), optionIds = new HashMap<>();
    private int index;
    private long started;
    private WebView question;
    private ListView optionList;
    private TextView counter;
    private View prev, next;
    private Button submit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.etest_webview);
        map = new SparseIntArray();
        sel_ans_id = "";
        // Set true for the life of this screen and cleared in onDestroy.
        Common.skill_test = true;
        Common.sel_answer_list = new HashMap<String, String>();
        // Start time for the Time_spend value sent on submit.
        started = System.currentTimeMillis();
        ((TextView) findViewById(R.id.tvTitle)).setText(extra("test_name"));
        question = (WebView) findViewById(R.id.webView1);
        optionList = (ListView) findViewById(R.id.listView1);
        counter = (TextView) findViewById(R.id.textView4);
        prev = findViewById(R.id.imageView1);
        next = findViewById(R.id.imageView2);
        submit = (Button) findViewById(R.id.bSubmit);
        // The skip button, grid, progress bar and answer panels of the shared layout are not used
        // here.
        for (int id : new int[]{R.id.bSkip, R.id.grid, R.id.progressBar1, R.id.ans_shown_layout, R.id.crrct_ans_val_layout}) {
            findViewById(id).setVisibility(View.GONE);
        }
        submit.setText("Submit");
        // Stays disabled until LoadTest has filled the questions.
        submit.setEnabled(false);
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // prev and next are hidden at the first and last question, which keeps index in
                // range. The only other view wired here is the back button, which closes the
                // screen.
                if (v == prev) {
                    show(index - 1);
                } else if (v == next) {
                    show(index + 1);
                } else if (v == submit) {
                    // Disabled while the request runs so repeated taps do not send twice;
                    // SubmitTest enables it again unless the submit succeeds.
                    submit.setEnabled(false);
                    new SubmitTest().execute();
                } else {
                    finish();
                }
            }
        };
        prev.setOnClickListener(click);
        next.setOnClickListener(click);
        submit.setOnClickListener(click);
        findViewById(R.id.ivBack).setOnClickListener(click);
        new LoadTest().execute();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Common.skill_test = false;
    }

    private String extra(String key) {
        // Missing extras become "", so they are sent as empty strings rather than null.
        String value = getIntent().getStringExtra(key);
        return value == null ? "" : value;
    }

    /**
     * There is no bounds check here; callers pass 0 up to questions.size() - 1.
     */
    private void show(int position) {
        index = position;
        counter.setText("Question " + (index + 1) + " of " + questions.size());
        question.loadDataWithBaseURL("", "<html><body>" + (index + 1) + "." + questions.get(index) + "</body></html>",
                "text/html", "UTF-8", "");
        optionList.setAdapter(new EtestGridAdapter.MyEtestList(options, questions, this, index, optionIds,
                questionIds.get(index), ""));
        // INVISIBLE views take no clicks, so hiding prev and next at the ends keeps navigation
        // inside the list.
        prev.setVisibility(index == 0 ? View.INVISIBLE : View.VISIBLE);
        next.setVisibility(index == questions.size() - 1 ? View.INVISIBLE : View.VISIBLE);
    }

    /** The test's questions: files[0].assessment_json of the takeTest reply. */
    private class LoadTest extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... voids) {
            return new LektzService(SkillTestActivity.this).skillTest(extra("skill_testid"), extra("multiPackId"));
        }

        @Override
        protected void onPostExecute(String response) {
            try {
                // Only the first file of the reply is read.
                JSONObject file = new JSONObject(response).getJSONObject("output").getJSONObject("Result")
                        .getJSONArray("files").getJSONObject(0);
                // assessment_json is itself a JSON string with its own output.Result wrapper, so
                // it is parsed a second time.
                JSONArray assessment = new JSONObject(file.getString("assessment_json")).getJSONObject("output")
                        .getJSONObject("Result").getJSONArray("Assessment");
                // The same list object is shared, so the ids added below also appear in
                // Common.etest_all_questionId.
                Common.etest_all_questionId = questionIds;
                for (List<String> l : new List[]{Common.etest_json_quesIds, Common.etest_json_ans, Common.etest_json_ansIds,
                        Common.etest_visited_ans_ques}) {
                    l.clear();
                }
                for (int i = 0; i < assessment.length(); i++) {
                    JSONObject q = assessment.getJSONObject(i);
                    String id = q.getString("id");
                    // optionIds and options both arrive as JSON text inside the question object.
                    JSONArray ids = new JSONArray(q.getString("optionIds"));
                    JSONObject texts = new JSONObject(q.getString("options"));
                    List<String> optionTexts = new ArrayList<>(), idList = new ArrayList<>();
                    Iterator<String> keys = texts.keys();
                    // Texts pair with ids by position, with option keys taken in the order keys()
                    // yields them. The loop stops at the shorter of the two, so an extra id or
                    // text is dropped.
                    for (int k = 0; k < ids.length() && keys.hasNext(); k++) {
                        optionTexts.add(texts.getString(keys.next()));
                        idList.add(ids.getString(k));
                    }
                    questionIds.add(id);
                    questions.add(q.getString("question"));
                    options.put(id, optionTexts);
                    optionIds.put(id, idList);
                    // Ids are sent in single quotes, for example "'42'". The empty entries give
                    // each list one slot per question at the same index.
                    Common.etest_json_quesIds.add("'" + id + "'");
                    Common.etest_json_ans.add("");
                    Common.etest_json_ansIds.add("");
                    Common.etest_visited_ans_ques.add("");
                }
                // An empty Assessment array makes show(0) throw, and any error before this line
                // also reaches the catch, leaving Submit disabled.
                show(0);
                submit.setEnabled(true);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(SkillTestActivity.this, "Oops, Please try again after sometime", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /** Sends the answers; on success the opener gets "preAssmnt" back. */
    private class SubmitTest extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... voids) {
            try {
                // Whole seconds since onCreate: 125 gives "02:05", and 6000 gives "100:00" because
                // %02d only pads.
                long seconds = (System.currentTimeMillis() - started) / 1000;
                JSONObject data = new JSONObject();
                data.put("package_id", extra("pack_id"));
                data.put("multiPackId", extra("multiPackId"));
                data.put("Time_spend", String.format("%02d:%02d", seconds / 60, seconds % 60));
                data.put("preAssmnt", extra("preAssmnt"));
                data.put("User_id", extra("userid"));
                // Each list is sent as its toString text.
                data.put("json_ans", Common.etest_json_ans.toString());
                data.put("json_ansIds", Common.etest_json_ansIds.toString());
                data.put("json_quesIds", Common.etest_json_quesIds.toString());
                data.put("visited_ques", Common.etest_visited_ans_ques.toString());
                data.put("quesno_review", Common.etest_quesno_review.toString());
                data.put("quesno_notans_review", Common.etest_quesno_notans_review.toString());
                data.put("final_test", extra("final_test"));
                data.put("topic_id", extra("topic_id"));
                data.put("course_id", extra("courseId"));
                data.put("total_mark", extra("test_marks"));
                return new LektzService(SkillTestActivity.this).submitSkilltestApi(data);
            } catch (Exception e) {
                e.printStackTrace();
                // A null reply fails to parse in onPostExecute, which enables Submit again.
                return null;
            }
        }

        @Override
        protected void onPostExecute(String response) {
            try {
                JSONObject result = new JSONObject(response).getJSONObject("output").getJSONObject("Result");
                // The server's message is shown whatever the status; optString gives "" when it is
                // absent.
                Toast.makeText(SkillTestActivity.this, result.optString("ErrorMessage"), Toast.LENGTH_SHORT).show();
                // The status is compared case-insensitively, and only success finishes the screen,
                // echoing the received preAssmnt back.
                if (result.getString("status").equalsIgnoreCase("success")) {
                    setResult(RESULT_OK, new Intent().putExtra("preAssmnt", extra("preAssmnt")));
                    finish();
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reached on a non-success status or any parse failure, so the user can try again.
            submit.setEnabled(true);
        }
    }
}
