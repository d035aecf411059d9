/*
 * Shows a finished skill test for review, one question at a time. onCreate reads the test
 * identifiers from the intent, builds the views and, when online, fetches the review JSON in the
 * background. functions() then parses that JSON (or the cached general.json when offline) into
 * nested EtestBean lists of subject, tests and questions, caches a fresh response and shows the
 * first question. basic_click and basic_click_previous move index_value and current_ques_no
 * forward or back and redraw the question HTML, the user's recorded answer, the correct option
 * text and a right or wrong icon. The option maps answers and answers_id, keyed by assessment id,
 * are shared by all three display paths and handed to EtestReviewAdapter.
 */
package com.valvora.MFBOSS.skills.skillcoursedetails;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.StrictMode;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.valvora.MFBOSS.R;
import com.valvora.MFBOSS.bean.AptitudeBean;
import com.valvora.MFBOSS.bean.EtestBean;
import com.valvora.MFBOSS.db.ReaderDB;
import com.valvora.MFBOSS.net.LektzService;
import com.valvora.MFBOSS.skills.skillsCourseView.adapter.EtestGridAdapter;
import com.valvora.MFBOSS.util.AELUtil;
import com.valvora.MFBOSS.util.Common;
import com.valvora.MFBOSS.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SkillReviewActivity extends AppCompatActivity {

    ImageView imageViewOptions,ivBack, back;
    ListView optionsList;
    ImageView prev, next, grid;
    WebView question;
    Button skip, submit;
    TextView time_notifier, cur_ques_notifier, answered_val, not_answered_val,
            visited_val, question_title, actionBar_Tit, textView5, textView_title1,crrct_ans_val;
    /**
     * Question HTML for every parsed question across all tests, in parse order; functions()
     * appends to it without clearing it, and its size is what the final-question check compares
     * against.
     */
    ArrayList<String> questions;
    /**
     * Rebuilt in functions(): questionsId ends up as the last test's assessment ids, and the two
     * answer lists as the last question's option ids and texts.
     */
    public static ArrayList<String> questionsId, answers_id_list;
     /**
      * Correct option id per question, in parse order across all tests.
      */
     ArrayList<String> correct_answ_id;
     ArrayList<String> marks;
    public static ArrayList<String> answers_list;
    String mResponse;
    String mimeType = "text/html";
    String encoding = "UTF-8";
    /**
     * HTML head placed before every question; the .new class floats content right with a 40px
     * margin.
     */
    String default_load = "<!DOCTYPE html><html> <head> <style>.new{ float:right;margin-right:40px;}</style></head><body>";

    /**
     * index_value is the zero-based position in the test's assessment list and current_ques_no the
     * one-based number shown; the navigation methods move both together. test_position and
     * subject_position come from the intent and pick the test and subject in mSubjArrList.
     */
    int index_value = 0, duration = 0, current_ques_no = 1, no_of_ques,
            test_position = 0, subject_position = 0;
    ProgressBar progressBar;
    Handler handler = new Handler();
    EtestGridAdapter adapter;

    public static String extractedFolder = "";
    EtestBean bean;
    /**
     * Option ids the user chose, one per question in report order, rebuilt by functions() from
     * json_ansIds and passed to EtestReviewAdapter.
     */
    ArrayList<String> mUserAnswerlist;
    EditText entered_answer_val;
    String test_name, test_duration, test_no_of_ques, test_marks,skill_testid;
    RelativeLayout ans_shown_layout, crrct_ans_val_layout;
    RelativeLayout ans_val_layout;
    private RelativeLayout left_drawer;
    /**
     * Both are keyed by assessment id: answers holds option texts and answers_id the option ids at
     * the same positions, so an id's index finds its text.
     */
    HashMap<String, List<String>> answers,answers_id;
    public static SparseIntArray map, answer;
    /**
     * Static lists reset in onCreate; functions() fills mSubjArrList with one subject whose test
     * list holds a bean per test, meTestArrlist with those same test beans, and mReportArrList
     * with the tests whose report has an id.
     */
    public static ArrayList<EtestBean> mSubjArrList, meTestArrlist, mReportArrList;
    public static ArrayList<String> mAnswerOptionByUser = new ArrayList<>();
    String pack_id;
    ArrayList<AptitudeBean> dbValue;
    public static ArrayList<AptitudeBean> mRewardlist;
    String UserId;
    String h1;
    String courseId;
    /**
     * grid_check, grid_check_status and sel_ans_id are set by a grid tap and cleared by
     * basic_click; mOptionId goes back to "0" on each step.
     */
    public static String totalMarks = "", grid_check = "", grid_check_status = "",
            sel_ans_id = "",mOptionId="",status="";
    String multiPackId = "";
    File dir;
    Dialog dialog;
    Context context;
    public ReaderDB reader_db;
    private DrawerLayout mDrawer;

    GridView gridView;
    public ArrayList<String> numbers;
    int ques_val;
    RecyclerView recyclerView;
    TextView tvTitle;
 /**
  * Replaced by the cache path in functions() when the device is offline.
  */
 File file1 = new File("");

    String TAG = getClass().getName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.etest_webview);


        reader_db = new ReaderDB();
        mRewardlist=new ArrayList<>();
        mSubjArrList = new ArrayList<>();
        meTestArrlist = new ArrayList<>();
        mReportArrList= new ArrayList<>();
        mUserAnswerlist = new ArrayList<String>();



        getIntent().getExtras();
        Bundle bundle = getIntent().getExtras();

        // A missing extras bundle throws NullPointerException here.
        UserId = bundle.getString("userid");

        courseId = bundle.getString("courseId");
        multiPackId=bundle.getString("multiPackId");


        test_name = bundle.getString("test_name");
        test_duration = bundle.getString("test_duration");
        test_no_of_ques = bundle.getString("test_no_of_ques");
        test_marks = bundle.getString("test_marks");
        pack_id = bundle.getString("pack_id");
        test_position = bundle.getInt("test_pos", 0);
        subject_position = bundle.getInt("sub_pos", 0);
        // parseInt throws NumberFormatException if test_duration or test_no_of_ques is missing or
        // not a whole number, so both extras are required.
        duration = Integer.parseInt(test_duration);
        no_of_ques = Integer.parseInt(test_no_of_ques);
        skill_testid=bundle.getString("skill_testid");


        // Folder holding the cached general.json that is read when offline.
        dir = new File(AELUtil.getSkillsEtestPath(this));
        // With every check permitted, the file reads and writes that functions() does on the UI
        // thread raise no StrictMode violations.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                    .permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        Log.e(TAG, " multipackId==>> " +multiPackId +"skill_testid==>>  "+skill_testid );
        // initUI must run before actionUI, which attaches listeners to the views initUI looks up,
        // and both must run before the fetch so that functions() finds the views ready.
        initUI();
        actionUI();
        timer();
        // The review is fetched off the main thread; functions() then fills the screen.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                // Offline, mResponse stays null and functions() falls back to the cached file.
                if (Common.isOnline(getApplicationContext())) {
                    mResponse = new LektzService(getApplicationContext()).skillTest(skill_testid, multiPackId);
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                functions();
            }
        }.execute();

    }

    /**
     * Looks up the views, creates the empty lists and maps the other methods fill, resets
     * Common.sel_answer_list and sets the review-only state: drawer locked closed, skip and grid
     * hidden, submit relabelled Close.
     */
    public void initUI() {

        gridView = (GridView) findViewById(R.id.grid_id);
        left_drawer = (RelativeLayout) findViewById(R.id.left_drawer);
        mDrawer = (DrawerLayout) findViewById(R.id.drawer_layout);

        mDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        question = (WebView) findViewById(R.id.webView1);
        skip = (Button) findViewById(R.id.bSkip);
        submit = (Button) findViewById(R.id.bSubmit);

        prev = (ImageView) findViewById(R.id.imageView1);
        next = (ImageView) findViewById(R.id.imageView2);
        imageViewOptions = (ImageView) findViewById(R.id.imageViewOptions);

        optionsList = (ListView) findViewById(R.id.listView1);
        time_notifier = (TextView) findViewById(R.id.textView1);
        textView_title1 = (TextView) findViewById(R.id.textView_title1);
        cur_ques_notifier = (TextView) findViewById(R.id.textView4);
        answered_val = (TextView) findViewById(R.id.answered_val);
        crrct_ans_val = (TextView) findViewById(R.id.crrct_ans_val);
        not_answered_val = (TextView) findViewById(R.id.not_answered_val);
        visited_val = (TextView) findViewById(R.id.visited_val);
        textView5 = (TextView) findViewById(R.id.textView5);
        progressBar = (ProgressBar) findViewById(R.id.progressBar1);
        ans_val_layout = (RelativeLayout) findViewById(R.id.ans_val_layout);
        crrct_ans_val_layout = (RelativeLayout) findViewById(R.id.crrct_ans_val_layout);
        ans_shown_layout = (RelativeLayout) findViewById(R.id.ans_shown_layout);
        entered_answer_val = (EditText) findViewById(R.id.entered_answer_val);
        mUserAnswerlist = new ArrayList<String>();

        // A null key listener makes the field read-only, so it only displays the recorded answer.
        entered_answer_val.setKeyListener(null);

        questions = new ArrayList<String>();
        questionsId = new ArrayList<String>();
        correct_answ_id = new ArrayList<String>();
        marks = new ArrayList<String>();
        numbers= new ArrayList<>();
        dbValue =new ArrayList<>();

        map = new SparseIntArray(0);
        answer = new SparseIntArray(0);
        skip.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.GONE);
        ans_val_layout.setVisibility(View.GONE);
        Common.sel_answer_list = new HashMap<String, String>();
        answered_val = (TextView) findViewById(R.id.answered_val);
        not_answered_val = (TextView) findViewById(R.id.not_answered_val);
        visited_val = (TextView) findViewById(R.id.visited_val);
        question_title = (TextView) findViewById(R.id.question_title);

        actionBar_Tit = (TextView) findViewById(R.id.tvTitle);
        back = (ImageView) findViewById(R.id.ivBack);
        grid = (ImageView) findViewById(R.id.grid);

        textView_title1.setVisibility(View.GONE);
        actionBar_Tit.setText(test_name);
        question_title.setText("Preps ("+no_of_ques+"Questions)");
        cur_ques_notifier.setText("Question " + current_ques_no + " of "
                + test_no_of_ques);
        grid.setVisibility(View.INVISIBLE);
        textView5.setVisibility(View.INVISIBLE);
        submit.setText("Close");

        // A tap sets index_value to position - 1 (or 0 for the first cell) and current_ques_no to
        // position; basic_click then adds one to each, so tapping cell 3 ends with index_value 3
        // and current_ques_no 4.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,

                                    int position, long id) {
                grid_check_status = "checked";
                if (position == 0) {
                    index_value = position;
                    grid_check = "yes";
                } else {
                    index_value = position - 1;
                }
                current_ques_no = position;
                basic_click();
                mDrawer.closeDrawer(left_drawer);
            }

        });
        adapter = new EtestGridAdapter(numbers, SkillReviewActivity.this);

        gridView.setAdapter(adapter);


    }

    /**
     * Wires the buttons: submit and back close the screen, next and prev step through questions,
     * and grid toggles the side drawer.
     */
    public void actionUI() {

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        grid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                set_grid_value();
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                set_grid_value();
                basic_click();
                if (!EtestGridAdapter.MyAptitudeList.checked) {
                    mOptionId = "0";
                }
            }
        });

        // Replaces the listener set on grid above, since a view keeps a single click listener;
        // this one refreshes the grid adapter, then opens or closes the drawer depending on its
        // current state.
        grid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

               set_grid_value();


                adapter.notifyDataSetChanged();

                if (mDrawer.isDrawerOpen(left_drawer)) {
                    mDrawer.closeDrawer(left_drawer);
                } else {
                    mDrawer.openDrawer(left_drawer);
                }

            }
        });

        // index_value is still 0 here, so prev starts hidden on the first question.
        if (index_value == 0) {
            prev.setVisibility(View.INVISIBLE);
        }
        prev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                set_grid_value();
                basic_click_previous();

            }
        });

    }

    @Override
    public void onBackPressed() {
        finish();

    }


    public void set_grid_value() {
    }



    /**
     * Advances one question: the view mode is chosen from the entry at the current index_value
     * before both counters are incremented, then the new entry's HTML, recorded answer, correct
     * option and icon are shown. Requires mSubjArrList to be filled by functions(); an index past
     * the end of the assessment list throws IndexOutOfBoundsException.
     */
    public void basic_click() {


        mOptionId = "0";

            // functions() marks every question as MCQ, so for parsed data the option list is shown
            // and the typed-answer layouts are hidden.
            if (mSubjArrList.get(subject_position).getTestDetails().get(test_position).getAssessmentDetails().
                    get(index_value).getQuestionType().equalsIgnoreCase("MCQ")) {
                optionsList.setVisibility(View.VISIBLE);
                crrct_ans_val_layout.setVisibility(View.GONE);
                ans_shown_layout.setVisibility(View.GONE);
            } else {
                optionsList.setVisibility(View.GONE);
                crrct_ans_val_layout.setVisibility(View.VISIBLE);
                ans_shown_layout.setVisibility(View.VISIBLE);
            }


        grid_check = "";
        sel_ans_id = "";
        grid_check_status = "";

        current_ques_no++;
        index_value++;

        Common.etest_all_questionId = mSubjArrList.get(subject_position).getTestDetails().get(test_position).getQuestionIdList();
        cur_ques_notifier.setText("Question " + current_ques_no + " of "
                + no_of_ques);
        String question_qs = mSubjArrList.get(subject_position).getTestDetails().get(test_position)
                .getAssessmentDetails().get(index_value).getQuestion();
        // The shown number is put in front of the question HTML, e.g. question 4 with
        // "<p>Sum?</p>" becomes "4.<p>Sum?</p>".
        String question_qs1 = current_ques_no + "." + question_qs;

        // Settings are applied before every load; file access lets question HTML reference local
        // files, and JavaScript runs inside it.
        question.getSettings().setAllowFileAccess(true);
        question.getSettings().setJavaScriptEnabled(true);
        question.getSettings().setUseWideViewPort(false);
        question.getSettings().setBuiltInZoomControls(true);
        question.getSettings().setDisplayZoomControls(false);
        question.getSettings()
                .setRenderPriority(WebSettings.RenderPriority.HIGH);
        question.loadDataWithBaseURL("", default_load + question_qs1
                + "</html>", mimeType, encoding, "");

        final String questionid = mSubjArrList.get(subject_position).getTestDetails().get(test_position).
                getAssessmentDetails().get(index_value).getAssesment_id();


        String explanation = mSubjArrList.get(subject_position).getTestDetails().get(test_position).
                getAssessmentDetails().get(index_value).getAnswers();
        String value = mSubjArrList.get(subject_position).getTestDetails().get(test_position).
                getAssessmentDetails().get(index_value).getAssesment_id();
        // Throws NumberFormatException, outside the try below, if the assessment id is not an
        // integer.
        final int question_id = Integer.parseInt(value);
        // getAnswers() holds the question's "answers" field from the JSON, the correct option id,
        // which is looked up in answers_id below.
        String temp_qs = mSubjArrList.get(subject_position).getTestDetails().get(test_position).
                getAssessmentDetails().get(index_value).getAnswers();

        try {
            String ques_explanation = mSubjArrList.get(subject_position).getTestDetails().
                    get(test_position).getAnswers();

            // The report's json_ans array holds the user's answer text per question, indexed like
            // the assessment list.
            JSONArray ansArr = mSubjArrList.get(subject_position).getTestDetails().get(test_position)
                    .getReport_json_ans();


            // The correct id's position in answers_id picks the text at the same position in
            // answers: ids [11, 12, 13, 14] with answer "13" give index 2, the third option's
            // text. An id not in the list gives -1, which throws and is caught below, leaving the
            // previous question's texts and icon on screen.
            String crorectanswer = answers.get(value).get(answers_id.get(value).indexOf(temp_qs));

            entered_answer_val.setText((ansArr.get(index_value).toString().trim()));
            crrct_ans_val.setText("Correct Answer: "+crorectanswer);


            time_notifier.setText(mSubjArrList.get(subject_position).
                    getTestDetails().get(test_position).getTime_spend());
            // The user's trimmed answer text must equal the correct option text exactly, case
            // included, to get the right icon.
            if((ansArr.get(index_value).toString().trim()).equals(crorectanswer)){
                imageViewOptions.setImageResource(R.drawable.right_button);
            } else {
                imageViewOptions.setImageResource(R.drawable.wrong_button);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

            // The adapter gets the current index, question id and correct id along with the shared
            // maps and the user's answer ids, and draws the options from them.
            optionsList.setAdapter(new EtestReviewAdapter(
                    answers, questions, this, index_value, answers_id, questionid, temp_qs, mUserAnswerlist));

        // questions holds the questions of every parsed test, so this matches only when the count
        // reaches that total.
        if (current_ques_no == questions.size()) {
            Common.mFinalQuestion = true;
        }
        // The last question is judged against no_of_ques from the intent; there next is hidden
        // while Close stays visible.
        if (current_ques_no == no_of_ques) {
            next.setVisibility(View.INVISIBLE);
            submit.setVisibility(View.VISIBLE);
        } else {
            next.setVisibility(View.VISIBLE);
            submit.setVisibility(View.VISIBLE);
        }
        if (current_ques_no == 1) {
            prev.setVisibility(View.INVISIBLE);
        } else {
            prev.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Steps back one question in the same way basic_click steps forward; the mode is likewise
     * taken from the entry before the step. Unlike basic_click it never sets
     * Common.mFinalQuestion.
     */
    public void basic_click_previous() {

        mOptionId = "0";

        if (mSubjArrList.get(subject_position).getTestDetails().get(test_position).getAssessmentDetails().
                get(index_value).getQuestionType().equalsIgnoreCase("MCQ")) {
            optionsList.setVisibility(View.VISIBLE);
            crrct_ans_val_layout.setVisibility(View.GONE);
            ans_shown_layout.setVisibility(View.GONE);
        } else {
            optionsList.setVisibility(View.GONE);
            crrct_ans_val_layout.setVisibility(View.VISIBLE);
            ans_shown_layout.setVisibility(View.VISIBLE);
        }

        current_ques_no--;
        index_value--;

        Common.etest_all_questionId = mSubjArrList.get(subject_position).getTestDetails().get(test_position).getQuestionIdList();
        cur_ques_notifier.setText("Question " + current_ques_no + " of "
                + no_of_ques);
        String question_qs = mSubjArrList.get(subject_position).getTestDetails().get(test_position)
                .getAssessmentDetails().get(index_value).getQuestion();
        String question_qs1 = current_ques_no + "." + question_qs;

        question.getSettings().setAllowFileAccess(true);
        question.getSettings().setJavaScriptEnabled(true);
        question.getSettings().setUseWideViewPort(false);
        question.getSettings().setBuiltInZoomControls(true);
        question.getSettings().setDisplayZoomControls(false);
        question.getSettings()
                .setRenderPriority(WebSettings.RenderPriority.HIGH);
        question.loadDataWithBaseURL("", default_load + question_qs1
                + "</html>", mimeType, encoding, "");

        final String questionid = mSubjArrList.get(subject_position).getTestDetails().get(test_position).
                getAssessmentDetails().get(index_value).getAssesment_id();


        String value = mSubjArrList.get(subject_position).getTestDetails().get(test_position).
                getAssessmentDetails().get(index_value).getAssesment_id();
        final int question_id = Integer.parseInt(value);
        String temp_qs = mSubjArrList.get(subject_position).getTestDetails().get(test_position).
                getAssessmentDetails().get(index_value).getAnswers();

        try {
            String ques_explanation = mSubjArrList.get(subject_position).getTestDetails().
                    get(test_position).getAnswers();

            String crorectanswer = answers.get(value).get(answers_id.get(value).indexOf(temp_qs));

            JSONArray ansArr = mSubjArrList.get(subject_position).getTestDetails().get(test_position)
                    .getReport_json_ans();
            entered_answer_val.setText((ansArr.get(index_value).toString().trim()));
            crrct_ans_val.setText("Correct Answer: "+crorectanswer);
            time_notifier.setText(mSubjArrList.get(subject_position).
                    getTestDetails().get(test_position).getTime_spend());
            if((ansArr.get(index_value).toString().trim()).equals(crorectanswer)){
                imageViewOptions.setImageResource(R.drawable.right_button);
            } else {
                imageViewOptions.setImageResource(R.drawable.wrong_button);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        optionsList.setAdapter(new EtestReviewAdapter(
                answers, questions, this, index_value, answers_id, questionid, temp_qs, mUserAnswerlist));


        if (current_ques_no == no_of_ques) {
            next.setVisibility(View.INVISIBLE);
            submit.setVisibility(View.VISIBLE);
        } else {
            next.setVisibility(View.VISIBLE);
            submit.setVisibility(View.VISIBLE);
        }
        if (current_ques_no == 1) {
            prev.setVisibility(View.INVISIBLE);
        } else {
            prev.setVisibility(View.VISIBLE);
        }

    }

    public void timer() {
    }

    /**
     * Countdown that closes the screen when time runs out and shows the remaining time on each
     * tick.
     */
    public class MyCounter extends CountDownTimer {
        public MyCounter(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            finish();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // For 3,725,000 ms: hours = 1, hourRemainder = 125,000 gives 2 minutes, and 3,725,000
            // % 60,000 = 5,000 gives 5 seconds, so the label reads "1:2:5".
            long hours = millisUntilFinished / 3600000L;
            long hourRemainder = millisUntilFinished % 3600000L;
            long minuteRemainder = millisUntilFinished % 60000L;

            time_notifier.setText(hours + ":" + hourRemainder / 60000L + ":" + minuteRemainder / 1000L);
            // The last 20 seconds turn the label red; nothing resets the colour, and the count
            // only goes down.
            if ((millisUntilFinished / 1000) <= 20) {
                time_notifier.setTextColor(Color.RED);
            }
        }
    }
    /**
     * Runs on the UI thread after the background fetch. Builds beans from mResponse when online,
     * or from the cached general.json when offline; any parse failure is caught, and if no subject
     * was built the screen closes. Otherwise it shows the question at index_value and loads the
     * user's recorded answers into mUserAnswerlist and Common.sel_answer_list.
     */
    public void functions() {
        JSONObject jsonObject = new JSONObject();
        try {


            answers = new HashMap<String, List<String>>();
            answers_id= new HashMap<>();

            if (!Common.isOnline(getApplicationContext())) {

                // Offline, a missing cache file leaves jsonObject empty, so getString("output")
                // throws and no beans are built.
                file1 = new File(dir + "//general.json");
                if (file1.exists()) {
                    extractedFolder = file1.getParent();
                    try {
                        jsonObject = new JSONObject(
                                Common.readFile(extractedFolder + "/"
                                        + "general.json"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    mResponse = "";
                }
            } else {
                // mResponse was fetched in the background before this runs.
                Log.e(TAG, "REVIEW_RESPONSE==>> " +mResponse );

                jsonObject = new JSONObject(mResponse);
                   /* Write the response to the local file */
                try {
                    // The old cache is deleted and overwritten with the raw response, so the next
                    // offline open reads this review.
                    new File(dir + "//general.json").delete();
                    FileOutputStream fos = new FileOutputStream(dir + "//general.json");
                    try {
                        fos.write(mResponse.getBytes());
                    } finally {
                        fos.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

              /* ====================Receiving the Response and setting the bean values===================*/
            String output = jsonObject.getString("output");
            // The payload is nested JSON strings: output holds Result, which holds status and
            // files, and each level is parsed from a string.
            JSONObject jsonObject1 = new JSONObject(output);
            String result = jsonObject1.getString("Result");
            JSONObject jsonObject11 = new JSONObject(result);
            // Any status other than success builds nothing, so mSubjArrList stays empty and the
            // screen closes.
            if (jsonObject11.getString("status").equalsIgnoreCase("success")) {
                bean = new EtestBean();
                // The subject bean takes its id and title from saved preferences, not from the
                // response.
                bean.setId(AELUtil.getPreference(this,"topic_id",""));
                bean.setSubjectName(AELUtil.getPreference(this,"topic_title",""));
                // bean is reused for subject, test and question objects; subjectBean and testBean
                // keep the outer ones so that bean can be restored after each inner loop.
                EtestBean subjectBean = bean;
                JSONArray array = new JSONArray(jsonObject11.getString("files"));
                ArrayList<EtestBean> dwnldLst = new ArrayList<EtestBean>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject jsonChidObj = array.getJSONObject(i);

                    bean = new EtestBean();
                    bean.setEtest_id(jsonChidObj.getString("id"));
                    bean.settopic_id(jsonChidObj.getString("topic_id"));
                    bean.setName(jsonChidObj.getString("title"));

                    bean.setDuration(jsonChidObj.getString("duration"));
                    bean.setNo_ques(jsonChidObj.getString("total_questions"));
                    bean.setMark(jsonChidObj.getString("marks"));
                    bean.setPath(jsonChidObj.getString("path"));
                    meTestArrlist.add(bean);
                    EtestBean testBean = bean;
                    // Each file carries its own questions as another nested string:
                    // assessment_json, then output, then Result, then an Assessment array.
                    String json_assesment = jsonChidObj.getString("assessment_json");
                    JSONObject json_ass_obj = new JSONObject(json_assesment);
                    String std_assesment = json_ass_obj.getString("output");
                    JSONObject std_ass_obj = new JSONObject(std_assesment);

                    String quest_ans = std_ass_obj.getString("Result");

                    JSONObject qu = new JSONObject(quest_ans);
                    JSONArray qa = new JSONArray(qu.getString("Assessment"));
                    ArrayList<EtestBean> questChildLst = new ArrayList<EtestBean>();
                    // Rebuilt per test, so after the loop it holds only the last test's ids, while
                    // questions keeps growing.
                    questionsId = new ArrayList<String>();
                    for (int j = 0; j < qa.length(); j++) {
                        JSONObject questChildObj = qa.getJSONObject(j);
                        bean = new EtestBean();
                        bean.setAssesment_id(questChildObj.getString("id"));
                        bean.setQuestion(questChildObj.getString("question"));
                        questionsId.add(questChildObj.getString("id"));
                        questions.add(questChildObj.getString("question"));
                        // New lists for each question, so each map entry keeps that question's own
                        // pair.
                        answers_list=new ArrayList<>();
                        answers_id_list = new ArrayList<>();

                        if (questChildObj.has("optionIds")) {
                            JSONArray listId=new JSONArray(questChildObj.getString("optionIds"));
                            JSONObject jsonOsb=new JSONObject(questChildObj.getString("options"));
                            // Option texts are gathered in the order keys() returns them and
                            // paired by position with optionIds; if there are fewer texts than
                            // ids, getString(k) throws and the outer catch ends parsing.
                            Iterator<String> temp=jsonOsb.keys();

                            JSONArray optionsArray = new JSONArray();
                            while (temp.hasNext()) {
                                String key = temp.next();
                                optionsArray.put(jsonOsb.get(key));
                            }

                            for (int k = 0; k < listId.length(); k++) {
                                answers_list.add(optionsArray.getString(k));
                                answers_id_list.add(listId.getString(k));

                            }
                        }
                        else
                        {
                            // no options given: fill four blank entries
                            for(int l=0;l<4;l++)
                            {
                                answers_list.add(" ");
                                answers_id_list.add(" ");
                            }
                        }

                        answers.put(questChildObj.getString("id"), answers_list);
                        answers_id.put(questChildObj.getString("id"),answers_id_list);
                        correct_answ_id.add(questChildObj.getString("answers"));
                        marks.add(questChildObj.getString("mark"));

                        bean.setAnswers(questChildObj.getString("answers"));
                        bean.setMode(questChildObj.getString("mode"));
                        // Every question is typed MCQ whatever the JSON says, which decides the
                        // display branch in the navigation methods.
                        bean.setQuestionType("MCQ");
                        bean.setAssesment_mark(questChildObj.getString("mark"));
                        bean.setNegative_mark(questChildObj.getString("negative_mark"));

                        bean.setExplanation(questChildObj.getString("id"));
                        questChildLst.add(bean);

                    }
                    // After the loop, answers_list and answers_id_list still hold the last
                    // question's lists, and those are what the test bean stores.
                    bean = testBean;
                    bean.setQuestionIdList(questionsId);
                    bean.setAnswerIdList(answers_id_list);
                    bean.setAnswervalueList(answers_list);


                    // A report with an id carries the user's attempt: json_ans (answer texts) and
                    // json_ansIds (option ids) are kept both as strings and as parsed arrays for
                    // the review.
                    JSONObject object=new JSONObject(jsonChidObj.getString("Report"));
                    if(object.has("id")) {
                        bean.setReport_id(object.getString("id"));
                        bean.setPack_id(object.getString("packId"));
                        bean.setReport_title(object.getString("title"));
                        bean.setTotal_correct(object.getString("Total_correct"));
                        bean.setTotal_wrong(object.getString("Total_wrong"));
                        bean.setTotal_marks(object.getString("Total_marks"));
                        bean.setMarks_obtained(object.getString("Marks_obtained"));
                        bean.setTotal_time(object.getString("Total_time"));
                        bean.setTime_spend(object.getString("Time_spend"));
                        bean.setTotal_question(object.getString("Total_question"));
                        bean.setTotal_answered(object.getString("Total_answered"));

                        bean.setJson_ans(object.getString("json_ans"));
                        bean.setJson_ansIds(object.getString("json_ansIds"));
                        bean.setReport_json_ans_id(new JSONArray(object.getString("json_ansIds")));
                        bean.setReport_json_ans(new JSONArray((object.getString("json_ans"))));
                        bean.setJson_crtans(object.getString("json_crtans"));
                        bean.setJson_quesIds(object.getString("json_quesIds"));
                        mReportArrList.add(bean); }
                    else{
                        // Tests without a report get an empty report id and are not added to
                        // mReportArrList.
                        bean.setReport_id("");
                    }

                    bean.setAssessmentDetails(questChildLst);
                    dwnldLst.add(bean);
                }
                bean = subjectBean;
                bean.setTestDetails(dwnldLst);
                mSubjArrList.add(bean);




            }


        } catch (Exception e) {
            // A failed request gives a null mResponse, which throws NullPointerException.
            e.printStackTrace();
        }
        // Covers a failed fetch, a failed parse or a non-success status: with nothing to show, the
        // screen closes.
        if (mSubjArrList.isEmpty()) {
            finish();
            return;
        }

        /*------Setting the Values*------*/
        Common.etest_all_questionId = mSubjArrList.get(subject_position).getTestDetails().get(test_position).getQuestionIdList();
        cur_ques_notifier.setText("Question " + current_ques_no + " of "
                + no_of_ques);
        String question_qs = mSubjArrList.get(subject_position).getTestDetails().get(test_position)
                .getAssessmentDetails().get(index_value).getQuestion();
        String question_qs1 = current_ques_no + "." + question_qs;

        if (mSubjArrList.get(subject_position).getTestDetails().get(test_position).getAssessmentDetails().
                get(index_value).getQuestionType().equalsIgnoreCase("MCQ")) {
            optionsList.setVisibility(View.VISIBLE);
            crrct_ans_val_layout.setVisibility(View.GONE);
            ans_shown_layout.setVisibility(View.GONE);
        } else {
            optionsList.setVisibility(View.GONE);
            crrct_ans_val_layout.setVisibility(View.VISIBLE);
            ans_shown_layout.setVisibility(View.VISIBLE);
        }
        question.getSettings().setAllowFileAccess(true);
        question.getSettings().setJavaScriptEnabled(true);
        question.getSettings().setUseWideViewPort(false);
        question.getSettings().setBuiltInZoomControls(true);
        question.getSettings().setDisplayZoomControls(false);
        question.getSettings()
                .setRenderPriority(WebSettings.RenderPriority.HIGH);
        question.loadDataWithBaseURL("", default_load + question_qs1
                + "</html>", mimeType, encoding, "");


        final String questionid = mSubjArrList.get(subject_position).getTestDetails().get(test_position).
                getAssessmentDetails().get(index_value).getAssesment_id();

        try {
            // Pairs the i-th report id with the i-th question's assessment id in
            // Common.sel_answer_list; a report longer than the question list throws at get(i) and
            // stops the fill there.
            JSONArray report_json_ans_id= mSubjArrList.get(subject_position).getTestDetails().
                    get(test_position).getReport_json_ans_id();
            mUserAnswerlist.clear();

            for (int i = 0; i < report_json_ans_id.length(); i++) {
                String key = mSubjArrList.get(subject_position).getTestDetails().get(test_position).
                        getAssessmentDetails().get(i).getAssesment_id();

                mUserAnswerlist.add(report_json_ans_id.get(i).toString());
                Common.sel_answer_list.put(key, report_json_ans_id.get(i).toString());
                time_notifier.setText(mSubjArrList.get(subject_position).
                        getTestDetails().get(test_position).getTime_spend());

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        String key = mSubjArrList.get(subject_position).getTestDetails().get(test_position).
                getAssessmentDetails().get(index_value).getAssesment_id();
        final int question_id = Integer.parseInt(key);
        String ansver = mSubjArrList.get(subject_position).getTestDetails().get(test_position).
                getAssessmentDetails().get(index_value).getAnswers();
        try {
            String ques_explanation = mSubjArrList.get(subject_position).getTestDetails().
                    get(test_position).getAnswers();

            // Same id-to-text lookup as in basic_click, here for the first question shown.
            String crorectanswer = answers.get(key).get(answers_id.get(key).indexOf(ansver));

            JSONArray ansArr = mSubjArrList.get(subject_position).getTestDetails().get(test_position)
                    .getReport_json_ans();

            entered_answer_val.setText((ansArr.get(index_value).toString().trim()));

            crrct_ans_val.setText("Correct Answer: "+crorectanswer);
            time_notifier.setText(mSubjArrList.get(subject_position).
                    getTestDetails().get(test_position).getTime_spend());

            if((ansArr.get(index_value).toString().trim()).equals(crorectanswer)){
                imageViewOptions.setImageResource(R.drawable.right_button);
            } else {
                imageViewOptions.setImageResource(R.drawable.wrong_button);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
            // Sits outside the try, so the options are drawn even when the lookup above fails.
            optionsList.setAdapter(new EtestReviewAdapter(
                    answers, questions, this, index_value, answers_id, questionid, ansver, mUserAnswerlist));

        if (current_ques_no == questions.size()) {
            Common.mFinalQuestion = true;
        }
        if (current_ques_no == no_of_ques) {
            next.setVisibility(View.INVISIBLE);
            submit.setVisibility(View.VISIBLE);
        } else {
            next.setVisibility(View.VISIBLE);
            submit.setVisibility(View.VISIBLE);
        }
        if (current_ques_no == 1) {
            prev.setVisibility(View.INVISIBLE);
        } else {
            prev.setVisibility(View.VISIBLE);
        }
    }

}
