/*
 * Shows the result summary of a finished skill test and lets the user open either the review
 * screen or a retake of the same test. onCreate reads the extras first, because init_ui fills the
 * views from them and picks the pass or fail message, and action_ui then attaches the listeners.
 * Both buttons go through openReviewOrRetest. It reads two cached JSON files from the skill
 * storage directory: the course file, to find this test's file entry, and the general file, for
 * its questions. It builds EtestBean objects in the static lists, clears the shared collections in
 * Common, then starts the next activity and finishes this one. Leaving by back or the toolbar
 * returns RESULT_OK with the preAssmnt value.
 */
package com.valvora.MFBOSS.skills.skillsCourseView;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.valvora.MFBOSS.R;
import com.valvora.MFBOSS.bean.EtestBean;
import com.valvora.MFBOSS.skills.skillcoursedetails.SkillReviewActivity;
import com.valvora.MFBOSS.util.AELUtil;
import com.valvora.MFBOSS.util.Common;
import com.valvora.MFBOSS.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SkillTestScore extends AppCompatActivity
{
    FrameLayout alignFrame;

    /**
     * Test file entries (upload_type 3) gathered from every topic of the course file;
     * openReviewOrRetest searches it for the entry whose id equals skill_testid.
     */
    private ArrayList<JSONObject> samp = new ArrayList<>();
    private JSONArray jsonArray_files;
    private Toolbar toolbar;
    private File dir;
    private File file1, fileDes;
    private String mResponse;
    private String reponse_output;
    private JSONObject main_response;
    private JSONObject json_output;
    private String result_data;
    /**
     * Starts as an empty object; it is replaced only when the general file is read and parsed.
     * While it is still empty, the status lookup in openReviewOrRetest throws a JSONException.
     */
    private JSONObject result_object = new JSONObject();
    private JSONObject etestobject_object;
    private ArrayList<EtestBean> TestDetails;

    private EtestBean bean;
    /**
     * These public static lists are replaced with new empty lists by init_ui each time this
     * activity is created; openReviewOrRetest then fills them.
     */
    public static ArrayList<EtestBean> mSubjArrList;
    public static ArrayList<EtestBean> meTestArrlist;
    public static ArrayList<String> questionsId;
    public static ArrayList<String> answers_list;
    public static ArrayList<String> answers_id_list;
    private ArrayList<String> questions;
    private ArrayList<String> marks;

    TextView assessmentNameTxt, contentTxt1, contentTxt2,contentTxt3, scorepercentTxt;
    private String extractedFolder;
    String rtime = "";
    private String rquestions;
    private String rmark;
    private TextView Questions, Marks, time;

    private Button retest, review;
    String skill_testid = "";
    String UserId = "";
    String courseId = "";
    String multiPackId = "";
    String assessmentName = "";
    String reviewcheck = "0";
    /**
     * Set by the button listeners just before openReviewOrRetest runs: true opens
     * SkillReviewActivity, false opens SkillTestActivity.
     */
    boolean state;
    String preAssmnt = "";

    String TAG = getClass().getName();;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skill_test_score);

        // getStringExtra returns null for a missing key. "marks" must hold a parseable number and
        // "preAssmnt" must be non-null, because init_ui calls Float.parseFloat and
        // equalsIgnoreCase on them.
        UserId = getIntent().getStringExtra("user_id");
        courseId= getIntent().getStringExtra("course_id");
        skill_testid= getIntent().getStringExtra("bookId");
        rquestions= getIntent().getStringExtra("questions");
        rtime= getIntent().getStringExtra("timeduration");
        rmark= getIntent().getStringExtra("marks");
        assessmentName = getIntent().getStringExtra("ASSESSMENT");
        multiPackId = getIntent().getStringExtra("multiPackId");
        preAssmnt = getIntent().getStringExtra("preAssmnt");
        Log.e(TAG, "preAssmnt==>> "+preAssmnt+"multiPackId==>> "+multiPackId);
        if (getIntent().hasExtra("REVIEW")){
            reviewcheck = getIntent().getStringExtra("REVIEW");
        }

        // init_ui must run first: it looks up the toolbar and buttons that action_ui attaches
        // listeners to.
        init_ui();
        action_ui();
    }

    private void init_ui()
    {
        toolbar = (Toolbar) findViewById(R.id.skillscoreToolbar);


        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Result Summary");


        retest = (Button)findViewById(R.id.retakeTest);
        Questions = (TextView) findViewById(R.id.skillQuestion);
        Marks = (TextView) findViewById(R.id.skillMark);
        time = (TextView) findViewById(R.id.skillTime);
        review = (Button) findViewById(R.id.reviewTest);
        contentTxt1 =(TextView)findViewById(R.id.content_txt1);
        contentTxt2 =(TextView)findViewById(R.id.content_txt2);
        contentTxt3 =(TextView)findViewById(R.id.content_txt3);
        assessmentNameTxt = (TextView)findViewById(R.id.assessmentname_txt);
        scorepercentTxt = (TextView)findViewById(R.id.score_percent_txt);
        alignFrame =(FrameLayout)findViewById(R.id.align_frame);




        // Directory holding the cached course and test JSON files that openReviewOrRetest reads.
        dir = new File(AELUtil.getStoragePathSkillDir(getApplicationContext()));

        meTestArrlist = new ArrayList<>();
        questionsId = new ArrayList<>();
        questions = new ArrayList<>();
        answers_id_list = new ArrayList<>();
        mSubjArrList = new ArrayList<>();
        answers_list  = new ArrayList<>();
        marks  = new ArrayList<>();

        Questions.setText(rquestions);
        Marks.setText(rmark);
        time.setText(rtime);
        assessmentNameTxt.setText(assessmentName);
        // The percentage label always shows the fixed text 50%, the same number the branches below
        // compare the mark against.
        scorepercentTxt.setText("50%");
    // A mark strictly above 50 counts as a pass, so exactly 50 fails. For example, "50" with
    // preAssmnt "1" takes the second branch (Pre_assement_false), and "72.5" with preAssmnt "0"
    // takes the third (result_true). Only the last branch keeps the retake button and alignFrame
    // visible and shows contentTxt3.
    if (Float.parseFloat(rmark)>50.0 && preAssmnt.equalsIgnoreCase("1"))
    {
        contentTxt2.setText(getResources().getString(R.string.Pre_assement_true));
        contentTxt2.setTextColor(getResources().getColor(R.color.etest_green));
        contentTxt3.setVisibility(View.GONE);
        retest.setVisibility(View.GONE);
        alignFrame.setVisibility(View.GONE);
    }

    else if (Float.parseFloat(rmark)<=50.0 && preAssmnt.equalsIgnoreCase("1"))
    {
        contentTxt2.setText(getResources().getString(R.string.Pre_assement_false));
        contentTxt2.setTextColor(getResources().getColor(R.color.red_txt));
        contentTxt3.setVisibility(View.GONE);
        retest.setVisibility(View.GONE);
        alignFrame.setVisibility(View.GONE);
    }
        else if (Float.parseFloat(rmark)>50.0){
        contentTxt2.setText(getResources().getString(R.string.result_true));
        contentTxt2.setTextColor(getResources().getColor(R.color.etest_green));
        contentTxt3.setVisibility(View.GONE);
       retest.setVisibility(View.GONE);
        alignFrame.setVisibility(View.GONE);
    }else {
        contentTxt2.setText(getResources().getString(R.string.result_false));
        contentTxt2.setTextColor(getResources().getColor(R.color.red_txt));
    contentTxt3.setVisibility(View.VISIBLE);
}
    }

    private void action_ui()
    {
        // The up arrow sends back the same result as the back key, so the caller receives
        // preAssmnt either way.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                Intent returnIntent = new Intent();
                returnIntent.putExtra("preAssmnt",preAssmnt);
                setResult(Activity.RESULT_OK, returnIntent);

                finish();
            }
        });


        review.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                state = true;
                openReviewOrRetest();
            }
        });

        retest.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                state = false;
                openReviewOrRetest();



            }
        });

    }

    @Override
    public void onBackPressed()
    {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("preAssmnt",preAssmnt);
        // setResult has to come before super.onBackPressed, which finishes the activity and
        // delivers the result that is set at that moment.
        setResult(Activity.RESULT_OK, returnIntent);
        super.onBackPressed();
        finish();
    }

    /**
     * Builds the test data for the review or retake screen and starts that screen. It returns
     * without navigating if the test entry or its questions cannot be built.
     */
    private void openReviewOrRetest()
    {

        try {
            fileDes = new File(dir + "//"+ UserId + "@" + courseId + ".json");
            if (fileDes.exists())
            {
                extractedFolder = fileDes.getParent();
                try {

                    String path = extractedFolder + "/" + UserId + "@" + courseId + ".json";
                    String course_response = Common.readFile(path);
                    JSONObject jObj_output = new JSONObject(course_response);
                    // "output" and then "Result" hold JSON text inside a string, so each is
                    // fetched with getString and parsed again.
                    JSONObject json_output = new JSONObject(jObj_output.getString("output"));

                    // This local shadows the result_object field; the course file's Result is used
                    // only to collect samp here.
                    JSONObject result_object = new JSONObject(json_output.getString("Result"));

                    if (result_object.getString("status").equalsIgnoreCase("success")) {

                        // Collect the test files (upload_type 3) of every topic in the course
                        JSONArray courseDet_array = new JSONArray(result_object.getString("courseDet"));

                        for (int i = 0; i < courseDet_array.length(); i++) {

                            JSONObject c = courseDet_array.getJSONObject(i);
                            JSONArray topic_array = new JSONArray(c.getString("topics"));

                            for (int j = 0; j < topic_array.length(); j++) {
                                JSONObject top_c = topic_array.getJSONObject(j);
                                jsonArray_files = new JSONArray(top_c.getString("files"));

                                for (int k = 0; k < jsonArray_files.length(); k++) {
                                    // upload_type is stored as text and parsed. A non-numeric
                                    // value throws, and the catch below stops collecting, keeping
                                    // only the entries already added to samp.
                                    if (Integer.parseInt(jsonArray_files.getJSONObject(k).getString("upload_type")) == 3) {
                                        samp.add(jsonArray_files.getJSONObject(k));
                                    }
                                }
                            }

                        }
                    }

                } catch (Exception ae) {
                    ae.printStackTrace();
                }

            }
            // The test's questions come from general<skill_testid>.json, for example
            // general45.json when skill_testid is "45".
            file1 = new File(dir + "//general" + skill_testid + ".json");
            if (file1.exists())
            {
                String file = file1.getParent();
                try
                {
                    String path = file + "/general" + skill_testid + ".json";
                    String response = Common.readFile(path);
                    main_response = new JSONObject(response);
                    reponse_output = main_response.getString("output");
                    json_output = new JSONObject(reponse_output);
                    result_data = json_output.getString("Result");
                    result_object = new JSONObject(result_data);
                } catch (Exception ae)
                {
                    ae.printStackTrace();
                }

            } else {
                mResponse = "";
            }
            // If the general file was missing or unreadable, the field is still the empty initial
            // object. getString then throws a JSONException, caught at the end of the outer try,
            // and mSubjArrList stays empty.
            if (result_object.getString("status").equalsIgnoreCase("success")) {
                bean = new EtestBean();
                bean.setId(AELUtil.getPreference(getApplicationContext(), "topic_id", ""));
                bean.setSubjectName(AELUtil.getPreference(getApplicationContext(), "topic_title", ""));


                for (int i = 0; i < samp.size(); i++) {

                    // JSONObject.get returns the stored object itself, so this matches only when
                    // the id is stored as a string equal to skill_testid. The first match wins.
                    if ((samp.get(i).get("id")).equals(skill_testid)) {

                        etestobject_object = samp.get(i);
                        break;
                    }

                }
                // With no matching entry nothing further is built or opened, and the summary
                // screen stays as it is.
                if (etestobject_object == null) {
                    return;
                }

                try {
                    TestDetails = new ArrayList<>();

                    bean = new EtestBean();
                    bean.setEtest_id(etestobject_object.getString("id"));
                    bean.settopic_id(etestobject_object.getString("topic_id"));
                    bean.setName(etestobject_object.getString("title"));
                    bean.setMultiPackID(etestobject_object.getString("multiPackId"));
                    multiPackId = etestobject_object.getString("multiPackId");
                    // The file entry's multiPackId and preAssmnt overwrite the intent values, and
                    // these overwritten values are the ones passed to the next activity.
                    preAssmnt = etestobject_object.getString("preAssmnt");
                    Log.e(TAG, "multipakid==>> "+ multiPackId +"preAssmnt==>>  "+preAssmnt );
                    bean.setDuration(etestobject_object.getString("duration"));
                    bean.setNo_ques(etestobject_object.getString("total_questions"));
                    bean.setMark(etestobject_object.getString("marks"));
                    bean.setPath(etestobject_object.getString("path"));
                    bean.setFinal_test(etestobject_object.getString("final_test"));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                meTestArrlist.add(bean);

                // "Assessment" is the array of question objects for this test.
                JSONArray subj1_array = new JSONArray(result_object.getString("Assessment"));

                questionsId = new ArrayList<>();
                for (int j = 0; j < subj1_array.length(); j++) {
                    JSONObject test1_c = subj1_array.getJSONObject(j);
                    bean.setAssesment_id(test1_c.getString("id"));
                    bean.setQuestion(test1_c.getString("question"));
                    // questionsId and questions collect every question's id and text in the order
                    // of the Assessment array.
                    questionsId.add(test1_c.getString("id"));
                    questions.add(test1_c.getString("question"));
                    answers_list = new ArrayList<>();
                    answers_id_list = new ArrayList<>();

                    if (test1_c.has("optionIds"))
                    {
                        // optionIds is an array of ids, while options is an object whose values
                        // are the option texts. The values are copied into jsonArray in the order
                        // keys() returns them, then paired by index with the ids.
                        JSONArray answersIds = new JSONArray(test1_c.getString("optionIds"));
                        JSONObject jsonObject = new JSONObject(test1_c.getString("options"));

                        Iterator<String> iter;
                        iter = jsonObject.keys();
                        JSONArray jsonArray = new JSONArray();
                        Object jsonElement;
                        while (iter.hasNext()) {
                            String key = iter.next();
                            jsonElement = jsonObject.get(key);
                            jsonArray.put(jsonElement);
                        }


                        // The loop runs over the ids. With optionIds ["11","12"] and options whose
                        // values come out as "Yes", "No", the lists become [Yes, No] and [11, 12].
                        // If options has fewer values than there are ids, getString throws a
                        // JSONException, caught at the end of the outer try.
                        for (int w = 0; w < answersIds.length(); w++)
                        {
                            answers_list.add(jsonArray.getString(w));
                            answers_id_list.add(answersIds.getString(w));
                        }

                    } else
                    {
                        // A question without optionIds still gets four entries in each list, all a
                        // single space.
                        for (int w = 0; w < 4; w++)
                        {
                            answers_list.add(" ");
                            answers_id_list.add(" ");
                        }
                    }

                    bean.setAnswers(test1_c.getString("answers"));

                    bean.setMode(test1_c.getString("mode"));
                    bean.setQuestionType("MCQ");
                    bean.setAssesment_mark(test1_c.getString("mark"));
                    // getInt keeps only the integer part of a numeric value, so a negative mark of
                    // 1.5 is stored as "1".
                    bean.setNegative_mark(String.valueOf(test1_c.getInt("negative_mark")));
                    TestDetails.add(bean);
                }

                bean.setTestDetails(TestDetails);
                mSubjArrList.add(bean);
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Nothing was built, for example a missing file, a failed status or an unmatched test id,
        // so no activity is opened.
        if (mSubjArrList.isEmpty()) {
            return;
        }


        Intent i ;
        if (state)
        {
           i = new Intent(SkillTestScore.this, SkillReviewActivity.class);
        }else {
            i = new Intent(SkillTestScore.this, SkillTestActivity.class);
        }


        // Empties the shared static collections in Common, so the opened activity does not find
        // entries left from an earlier run.
        Common.etest_check_grid.clear();
        Common.etest_json_ans.clear();
        Common.etest_json_ansIds.clear();
        Common.etest_json_quesIds.clear();
        Common.etest_visited_ans_ques.clear();
        Common.etest_quesno_review.clear();
        Common.etest_quesno_notans_review.clear();
        Common.etest_all_questionId.clear();
        Common.etest_nat_ans.clear();
        i.putExtra("userid", UserId);
        i.putExtra("courseId", courseId);
        i.putExtra("multiPackId",multiPackId);
        i.putExtra("preAssmnt",preAssmnt);
        // The positions are always 0 because exactly one subject bean is added to mSubjArrList
        // here.
        i.putExtra("sub_pos", 0);
        i.putExtra("test_pos", 0);
        i.putExtra("skill_testid", skill_testid);
        // sub_id comes from the stored "topic_id" preference, while the topic_id extra below comes
        // from the test's file entry.
        i.putExtra("sub_id", AELUtil.getPreference(getApplicationContext(), "topic_id", ""));
        // get(0) requires the Assessment array to have had at least one question; with none,
        // TestDetails is empty.
        i.putExtra("test_id", mSubjArrList.get(0).getTestDetails().get(0).getEtest_id());
        i.putExtra("test_name", mSubjArrList.get(0).getTestDetails().get(0).getName());
        i.putExtra("test_duration", mSubjArrList.get(0).getTestDetails().get(0).getDuration());
        i.putExtra("test_no_of_ques", mSubjArrList.get(0).getTestDetails().get(0).getNo_ques());
        i.putExtra("test_marks", mSubjArrList.get(0).getTestDetails().get(0).getMark());
        // pack_id carries the same value as test_id, the test's id.
        i.putExtra("pack_id", mSubjArrList.get(0).getTestDetails().get(0).getEtest_id());
        i.putExtra("final_test", mSubjArrList.get(0).getTestDetails().get(0).getFinal_test());
        i.putExtra("topic_id", mSubjArrList .get(0).getTestDetails().get(0).getTopic_id());
        // CLEAR_TOP removes any activities above an existing instance of the target in the task.
        // The finish() after startActivity removes this summary, so back does not return to it.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
         i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        finish();

    }


}
