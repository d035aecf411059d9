/*
 * Reads the stored eTest reply general.json, groups its tests by subject and lists the subjects
 * with a marks summary each in ETestAdapter. The static helpers tests, test and subjects parse
 * stored replies, both for this screen and for other code in the package. The static shown field
 * holds the current adapter so that progress_functions can refresh it from outside once a download
 * finishes. Until onCreate sets shown, progress_functions does nothing.
 */
package com.valvora.MFBOSS;

import android.content.Context;
import android.os.Bundle;
import android.widget.BaseAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.valvora.MFBOSS.adapter.ETestAdapter;
import com.valvora.MFBOSS.bean.EtestBean;
import com.valvora.MFBOSS.util.AELUtil;
import com.valvora.MFBOSS.util.Common;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * E-test tile ("My Tests"): the subjects of the e-tests that its openers stored in general.json
 * (the eTest reply), one ETestAdapter folder row each, which opens the subject's tests.
 */
public class ETestActivity extends AppCompatActivity {
    /**
     * Static so the adapter can be reached without an activity reference; it is replaced each time
     * the screen is created.
     */
    private static BaseAdapter shown;

    /** ETestAdapter calls this after downloading a test: the rows are bound again. */
    public static void progress_functions() {
        if (shown != null) {
            shown.notifyDataSetChanged();
        }
    }

    /** The tests of a stored eTest reply. */
    static JSONArray tests(String file) throws Exception {
        // Unwraps output, Result, eTest; a missing level or an unparsable file throws to the
        // caller.
        return new JSONObject(Common.readFile(file)).getJSONObject("output").getJSONObject("Result").getJSONArray("eTest");
    }

    /** A test of a stored eTest reply by its id, or null. */
    static JSONObject test(String file, String id) throws Exception {
        JSONArray tests = tests(file);
        // Linear scan comparing ids as strings; the first match wins.
        for (int i = 0; i < tests.length(); i++) {
            if (tests.getJSONObject(i).getString("id").equals(id)) {
                return tests.getJSONObject(i);
            }
        }
        return null;
    }

    /** The subjects of the stored general.json in their order, each with its tests in getTestDetails(). */
    static ArrayList<EtestBean> subjects(Context context) {
        // Keyed by subjectId and kept in insertion order, so subjects appear in the order of their
        // first test.
        LinkedHashMap<String, EtestBean> subjects = new LinkedHashMap<String, EtestBean>();
        try {
            JSONArray tests = tests(AELUtil.getStoragePathEtest(context) + "general.json");
            for (int i = 0; i < tests.length(); i++) {
                JSONObject t = tests.getJSONObject(i);
                EtestBean subject = subjects.get(t.getString("subjectId"));
                // Subject code, name and class come from the first test of each subject; later
                // tests only add to its list.
                if (subject == null) {
                    subject = new EtestBean();
                    subject.setId(t.getString("subjectId"));
                    subject.setSubjectCode(t.getString("subject_code"));
                    subject.setSubjectName(t.getString("subject"));
                    subject.setCatName(t.getString("className"));
                    subjects.put(subject.getId(), subject);
                }
                EtestBean test = new EtestBean();
                test.setEtest_id(t.getString("id"));
                test.setName(t.getString("title"));
                test.setDuration(t.getString("duration"));
                test.setNo_ques(t.getString("total_questions"));
                test.setMark(t.getString("marks"));
                // Both mark and total_marks take the test's "marks".
                test.setTotal_marks(t.getString("marks"));
                // optString leaves these empty for a test without a result, which onCreate uses to
                // tell taken tests apart.
                test.setMarks_obtained(t.optString("marks_obtained"));
                test.setTime_spend(t.optString("time_spend"));
                test.setReport_id(t.optString("report_id"));
                test.setTestStatus(t.getString("status"));
                test.setStart_date(t.getString("start_date"));
                test.setStart_time(t.getString("start_time"));
                test.setEnd_date(t.getString("end_date"));
                test.setEnd_time(t.getString("end_time"));
                subject.getTestDetails().add(test);
                // test_length is refreshed after each add, so it ends as the subject's test count.
                subject.setTest_length(String.valueOf(subject.getTestDetails().size()));
            }
        } catch (Exception e) {
            // On any read or parse failure the subjects gathered so far are returned, and a
            // subject may then lack the test that failed.
            e.printStackTrace();
        }
        return new ArrayList<EtestBean>(subjects.values());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("My Tests");
        ArrayList<EtestBean> subjects = subjects(this);
        ArrayList<EtestBean> reports = new ArrayList<EtestBean>();
        // reports is built in the same order as subjects, one summary per subject, for the adapter
        // to pair by index.
        for (EtestBean subject : subjects) {
            int obtained = 0, total = 0;
            for (EtestBean test : subject.getTestDetails()) {
                // Each score is truncated to an int before summing, and only tests with a
                // report_id add their total marks; e.g. two 10-mark tests, one with report_id and
                // marks_obtained "7.5" and one untaken, give 7 of 10.
                obtained += test.getMarks_obtained().isEmpty() ? 0 : (int) Double.parseDouble(test.getMarks_obtained());
                total += test.getReport_id().isEmpty() ? 0 : (int) Double.parseDouble(test.getTotal_marks());
            }
            EtestBean report = new EtestBean();
            report.setMarks_obtained(String.valueOf(obtained));
            report.setTotal_marks(String.valueOf(total));
            reports.add(report);
        }
        ListView list = new ListView(this);
        list.setId(android.R.id.list);
        // shown is set before the adapter is attached, so a refresh from progress_functions
        // reaches this list.
        shown = new ETestAdapter(this, subjects, reports);
        list.setAdapter(shown);
        setContentView(list);
    }
}
