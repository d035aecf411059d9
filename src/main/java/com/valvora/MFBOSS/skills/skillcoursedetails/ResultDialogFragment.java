/*
 * Shows a test result as a dialog and, on request, starts either a review or a retake of that
 * test. The dialog's text, colours and which buttons show depend on the mark and the
 * pre-assessment flag passed in through the arguments. Review and retake both set the `state`
 * field and then call openReviewOrRetest. That method reads two cached JSON files from the skill
 * storage directory, builds EtestBean objects into the public static lists, clears the answer
 * collections held in Common, starts the chosen activity and dismisses the dialog.
 */
package com.valvora.MFBOSS.skills.skillcoursedetails;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.valvora.MFBOSS.R;
import com.valvora.MFBOSS.bean.EtestBean;
import com.valvora.MFBOSS.skills.skillsCourseView.SkillTestActivity;
import com.valvora.MFBOSS.util.AELUtil;
import com.valvora.MFBOSS.util.Common;
import com.valvora.MFBOSS.util.Common_Preference;
import com.valvora.MFBOSS.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResultDialogFragment extends DialogFragment {

    private TextView Questions, Marks, time;
    private Button retest, review;
    private File dir, fileDes;
    private JSONArray jsonArray_files;
    private ArrayList<EtestBean> TestDetails;
    /**
     * Public static lists, so they outlive this fragment. onCreateView replaces them with empty
     * lists, and openReviewOrRetest fills them with the test bean and the bean that carries the
     * question list.
     */
    public static ArrayList<EtestBean> mSubjArrList, meTestArrlist;
    private EtestBean bean;
    private String mResponse;
    private File file1;
    private String result_data;
    private String rquestions, rmark;
    String UserId = "", courseId = "", multiPackId = "", assessmentName = "",
            preAssmnt = "";
    String rtime = "";
    String skill_testid = "";
    ImageView closeImg;
    Activity thisActivity;

    /**
     * Rebuilt in openReviewOrRetest with the id of each question, in the order of the Assessment
     * array.
     */
    public static ArrayList<String> questionsId;
    /**
     * Holds the course-file entries whose upload_type is 3. Each review or retake adds to it and
     * nothing clears it, and the lookup below takes the first entry whose id matches.
     */
    private ArrayList<JSONObject> samp = new ArrayList<>();

    /**
     * Starts as an empty object rather than null, so the status check runs even when the general
     * file was not read.
     */
    private JSONObject result_object = new JSONObject();

    private String TAG = getClass().getName();
    private JSONObject main_response;
    private String reponse_output;

    /**
     * Each question replaces both lists, so after the loop they hold only the last question's
     * options.
     */
    public static ArrayList<String> answers_list, answers_id_list;

    private ArrayList<String> questions,  marks;

    private JSONObject json_output;
    private JSONObject etestobject_object;
    private String extractedFolder;
    TextView contentTxt1, contentTxt2, contentTxt3, assessmentNameTxt, scorepercentTxt;
    String reviewcheck = "0";
    View mView;
    FrameLayout alignFrame;

    /**
     * Packs the seven values under the keys that onCreateView reads back. "bookId" becomes
     * skill_testid, which names the general<id>.json file and is matched against the course entry
     * ids. "marks" must parse as a float.
     */
    public static ResultDialogFragment Intstance(String course_id,
                                                 String bookId, String questions,
                                                 String timeduration, String marks, String assement,
                                                 String preassement
                                                 ) {
        ResultDialogFragment fragment = new ResultDialogFragment();
        Bundle args = new Bundle();
        args.putString("course_id", course_id);
        args.putString("bookId", bookId);
        args.putString("questions", questions);
        args.putString("timeduration", timeduration);
        args.putString("marks", marks);
        args.putString("ASSESSMENT", assement);
        args.putString("preAssmnt", preassement);

        fragment.setArguments(args);
        return fragment;

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A window feature must be requested before content is set, and super.onCreateDialog
        // returns the dialog before the fragment's view is attached.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    /**
     * In onStart the dialog window exists, so sizing it to its content and clearing the window
     * background lets the inflated layout alone give the dialog its shape.
     */
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mView = inflater.inflate(R.layout.dialog_testresult, container, false);

        thisActivity = getActivity();
        Bundle args = getArguments();
        // Without arguments the fields keep their initial values: "" for the course id, test id
        // and pre-assessment flag, and null for the mark, question count and time.
        if (args != null) {
            UserId = Common_Preference.getuserid(thisActivity);
            courseId = args.getString("course_id");
            skill_testid = args.getString("bookId");
            rquestions = args.getString("questions");
            rtime = args.getString("timeduration");
            rmark = args.getString("marks");
            assessmentName = args.getString("ASSESSMENT");
            preAssmnt = args.getString("preAssmnt");
        }
        closeImg = (ImageView) mView.findViewById(R.id.close_img);
        retest = (Button) mView.findViewById(R.id.retakeTest);
        Questions = (TextView) mView.findViewById(R.id.skillQuestion);
        Marks = (TextView) mView.findViewById(R.id.skillMark);
        time = (TextView) mView.findViewById(R.id.skillTime);
        review = (Button) mView.findViewById(R.id.reviewTest);
        contentTxt1 = (TextView) mView.findViewById(R.id.content_txt1);
        contentTxt2 = (TextView) mView.findViewById(R.id.content_txt2);
        contentTxt3 = (TextView) mView.findViewById(R.id.content_txt3);
        assessmentNameTxt = (TextView) mView.findViewById(R.id.assessmentname_txt);
        scorepercentTxt = (TextView) mView.findViewById(R.id.score_percent_txt);
        alignFrame = (FrameLayout) mView.findViewById(R.id.align_frame);

        // Both JSON files that openReviewOrRetest reads are looked up in this directory.
        dir = new File(AELUtil.getStoragePathSkillDir(thisActivity.getApplicationContext()));
        // Creating the view resets the shared static lists, so data from a test shown earlier is
        // dropped.
        meTestArrlist = new ArrayList<>();
        questionsId = new ArrayList<>();
        questions = new ArrayList<>();

        answers_id_list = new ArrayList<>();
        mSubjArrList = new ArrayList<>();
        answers_list = new ArrayList<>();

        marks = new ArrayList<>();

        Questions.setText(rquestions);
        Marks.setText(rmark);
        time.setText(rtime);
        assessmentNameTxt.setText(assessmentName);
        // The text is fixed at 50%, the same number the mark is compared against below.
        scorepercentTxt.setText("50%");
        Log.e(TAG,"preAssmnt==>> "+preAssmnt);
        // Float.parseFloat throws if "marks" is missing or not numeric, and preAssmnt must be
        // non-null. A pre-assessment mark of exactly 50 is a fail, as in SkillTestScore.
        if (Float.parseFloat(rmark) > 50 && preAssmnt.equalsIgnoreCase("1")) {

            //Pre Assessment in Pass Question

            contentTxt2.setText(getResources().getString(R.string.Pre_assement_true));
            // Passed pre-assessment, for example mark "50.5" with flag "1": the retake button, the
            // third text and the frame are hidden, leaving close and review.
            contentTxt2.setTextColor(getResources().getColor(R.color.etest_green));
            contentTxt3.setVisibility(View.GONE);
            retest.setVisibility(View.GONE);
            alignFrame.setVisibility(View.GONE);
        } else if (Float.parseFloat(rmark) <= 50 && preAssmnt.equalsIgnoreCase("1")) {

            //Pre Assessment in Fail Question

            contentTxt2.setText(getResources().getString(R.string.Pre_assement_false));
            // Failed pre-assessment, for example "50" with flag "1", also hides the retake option.
            contentTxt2.setTextColor(getResources().getColor(R.color.red_txt));
            contentTxt3.setVisibility(View.GONE);
            retest.setVisibility(View.GONE);
            alignFrame.setVisibility(View.GONE);
        } else if (Float.parseFloat(rmark) > 50) {

            //Other Assessment in Pass Question

            contentTxt2.setText(getResources().getString(R.string.result_true));
            // Passed ordinary test, for example "75" with flag "0".
            contentTxt2.setTextColor(getResources().getColor(R.color.etest_green));
            contentTxt3.setVisibility(View.GONE);
            retest.setVisibility(View.GONE);
            alignFrame.setVisibility(View.GONE);
        } else {

            //Other Assessment in Fail Question

            contentTxt2.setText(getResources().getString(R.string.result_false));
            // Only this branch, an ordinary test at 50 or below, leaves the retake button visible
            // and shows the third text.
            contentTxt2.setTextColor(getResources().getColor(R.color.red_txt));
            contentTxt3.setVisibility(View.VISIBLE);
        }

        review.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // openReviewOrRetest() picks its target activity from this flag, so it must be set
                // before the call.
                state = true;
                openReviewOrRetest();

            }
        });

        retest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // false selects SkillTestActivity, which starts a fresh attempt.
                state = false;

                openReviewOrRetest();
            }
        });

        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        return mView;
    }

    /**
     * true for review and false for retake. It is read only by openReviewOrRetest, after a click
     * handler has set it.
     */
    boolean state;


    /**
     * Reads the course file to find this test's descriptor, then reads the general file for its
     * questions and builds the beans. Any JSONException outside the inner try blocks ends the
     * method before navigation, and the dialog stays open.
     */
    private void openReviewOrRetest() {
        try {

            // The course file is named "<UserId>@<courseId>.json". If it is absent, samp is not
            // extended and the descriptor lookup below finds nothing new.
            fileDes = new File(dir + "//" + UserId + "@" + courseId + ".json");
            if (fileDes.exists()) {
                extractedFolder = fileDes.getParent();
                try {
                    String res = Common.readFile(extractedFolder
                            + "/" + UserId + "@" + courseId + ".json");
                    JSONObject jsonObject = new JSONObject(res);
                    // Reading "output" and "Result" with getString and parsing again works whether
                    // they hold nested objects or JSON encoded as strings.
                    JSONObject courseOutput = new JSONObject(jsonObject.getString("output"));
                    JSONObject json_result = new JSONObject(courseOutput.getString("Result"));
                    if (json_result.getString("status").equalsIgnoreCase("success")) {
                        JSONArray jsonArrayReview = new JSONArray(json_result.getString("courseDet"));
                        for (int review = 0; review < jsonArrayReview.length(); review++) {
                            JSONObject jsonObject1 = jsonArrayReview.getJSONObject(review);
                            JSONArray jsonArray1 = new JSONArray(jsonObject1.getString("topics"));
                            for (int topics = 0; topics < jsonArray1.length(); topics++) {
                                JSONObject jsonObject2 = jsonArray1.getJSONObject(topics);
                                jsonArray_files = new JSONArray(jsonObject2.getString("files"));
                                for (int file = 0; file < jsonArray_files.length(); file++) {
                                    // Only entries whose upload_type is 3 are kept. A non-numeric
                                    // upload_type throws NumberFormatException, which the catch
                                    // below swallows, so samp keeps only the entries added before
                                    // it.
                                    if (Integer.parseInt(jsonArray_files.getJSONObject(file).getString("upload_type")) == 3) {
                                        samp.add(jsonArray_files.getJSONObject(file));
                                    }
                                }
                            }
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            // If this file is missing or fails to parse, result_object stays an empty object. The
            // status read below then throws JSONException, and the method returns without navigating.
            file1 = new File(dir + "//" + "general" + skill_testid + ".json");

            if (file1.exists()) {
                String extractedFolder = file1.getParent();
                try {
                    String res = Common.readFile(extractedFolder + "/"
                            + "general" + skill_testid + ".json");
                    main_response = new JSONObject(res);
                    Log.e(TAG, "RESULT_RESPONSE==>> " + main_response);
                    reponse_output = main_response.getString("output");

                    json_output = new JSONObject(reponse_output);
                    result_data = json_output.getString("Result");
                    result_object = new JSONObject(result_data);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                mResponse = "";
            }

            if (result_object.getString("status").equalsIgnoreCase("success")) {
                bean = new EtestBean();
                bean.setId(AELUtil.getPreference(
                        thisActivity.getApplicationContext(), "topic_id", ""));

                bean.setSubjectName(AELUtil.getPreference(
                        thisActivity.getApplicationContext(), "topic_title", ""));


                for (int pos = 0; pos < samp.size(); pos++) {
                    // The match uses object equality, so an id stored as a JSON number never
                    // equals the string skill_testid. A missing "id" key throws JSONException and
                    // ends the method.
                    if (samp.get(pos).get("id").equals(skill_testid)) {
                        etestobject_object = samp.get(pos);
                        break;
                    }

                }

                try {
                    // Will hold one bean per question in Assessment order. Its first element
                    // supplies the extras sent to the next activity.
                    TestDetails = new ArrayList<>();
                    bean = new EtestBean();
                    // If no entry matched, etestobject_object is null, or holds the entry from an
                    // earlier call. A null throws here, the catch swallows it, and the new bean
                    // keeps no test fields.
                    bean.setEtest_id(etestobject_object.getString("id"));
                    bean.settopic_id(etestobject_object.getString("topic_id"));
                    bean.setName(etestobject_object.getString("title"));
                    bean.setMultiPackID(etestobject_object.getString("multiPackId"));
                    multiPackId = etestobject_object.getString("multiPackId");
                    Log.e(TAG,"multipakid==>> "+multiPackId +"preAssmnt==>> "+preAssmnt);
                    // The flag from the course entry replaces the one passed in, and this value is
                    // the one sent as an extra. multiPackId stays "" if this block fails before it
                    // is set.
                    preAssmnt = etestobject_object.getString("preAssmnt");
                    bean.setDuration(etestobject_object.getString("duration"));
                    bean.setNo_ques(etestobject_object.getString("total_questions"));
                    bean.setMark(etestobject_object.getString("marks"));
                    bean.setPath(etestobject_object.getString("path"));
                    bean.setFinal_test(etestobject_object.getString("final_test"));

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The same bean object is also used for question 0 below, so the question fields
                // set in the loop appear on it.
                meTestArrlist.add(bean);

                JSONArray Assessments = new JSONArray(result_object.getString("Assessment"));
                questionsId = new ArrayList<>();


                for (int ques = 0; ques < Assessments.length(); ques++) {

                    JSONObject objques = Assessments.getJSONObject(ques);
                    // Question 0 reuses the bean that holds the test fields. Each later question
                    // gets a new bean that copies those fields from etestobject_object.
                    bean = ques == 0 ? bean : newTestBean();
                    bean.setAssesment_id(objques.getString("id"));
                    bean.setQuestion(objques.getString("question"));
                    questionsId.add(objques.getString("id"));
                    questions.add(objques.getString("question"));
                    answers_list = new ArrayList<>();
                    answers_id_list = new ArrayList<>();

                    if (objques.has("optionIds")) {
                        JSONArray optionIds = new JSONArray(objques.getString("optionIds"));

                        // Option texts are collected in the order keys() yields and paired with
                        // optionIds by position. For example, ids ["11","12"] and options
                        // {"a":"Yes","b":"No"} give texts ["Yes","No"] and ids ["11","12"]. Fewer
                        // texts than ids throws JSONException and ends the method.
                        JSONObject optionsByKey = new JSONObject(objques.getString("options"));

                        Iterator<String> keys = optionsByKey.keys();
                        JSONArray optionTexts = new JSONArray();

                        while (keys.hasNext()) {
                            optionTexts.put(optionsByKey.get(keys.next()));
                        }

                        for (int k = 0; k < optionIds.length(); k++) {
                            answers_list.add(optionTexts.getString(k));
                            answers_id_list.add(optionIds.getString(k));
                        }
                    } else {
                        // A question without optionIds gets four single-space placeholders for
                        // both text and id.
                        for (int noAns = 0; noAns < 4; noAns++) {
                            answers_list.add(" ");
                            answers_id_list.add(" ");
                        }
                    }

                    // answers, mode and mark must all be present, or the JSONException ends the
                    // method without navigating.
                    bean.setAnswers(objques.getString("answers"));

                    bean.setMode(objques.getString("mode"));
                    bean.setQuestionType("MCQ");
                    bean.setAssesment_mark(objques.getString("mark"));
                    // getInt accepts a number or a numeric string; anything else throws and the
                    // method returns without navigating.
                    bean.setNegative_mark(String.valueOf(objques.getInt("negative_mark")));
                    TestDetails.add(bean);
                }


                // After the loop, bean is the last question's bean, and it carries the whole list.
                // An empty Assessment array leaves TestDetails empty, and the get(0) reads below
                // then throw.
                bean.setTestDetails(TestDetails);
                mSubjArrList.add(bean);
            }

        } catch (JSONException e) {
            // Returning here skips navigation, so the dialog stays open.
            e.printStackTrace();
            return;
        }

        // The extras below read mSubjArrList.get(0), which only the success branch fills. With any
        // other status those reads throw.
        Intent navigate;
        if (state == true) {
            navigate = new Intent(thisActivity, SkillReviewActivity.class);
        } else {
            navigate = new Intent(thisActivity, SkillTestActivity.class);
        }

        // These Common collections hold per-attempt answer and visit data. Clearing them before
        // the start means the next activity does not begin with answers from an earlier attempt.
        Common.etest_check_grid.clear();
        Common.etest_json_ans.clear();
        Common.etest_json_ansIds.clear();
        Common.etest_json_quesIds.clear();
        Common.etest_visited_ans_ques.clear();
        Common.etest_quesno_review.clear();
        Common.etest_quesno_notans_review.clear();
        Common.etest_all_questionId.clear();
        Common.etest_nat_ans.clear();
        navigate.putExtra("userid", UserId);
        navigate.putExtra("courseId", courseId);
        navigate.putExtra("multiPackId", multiPackId);
        navigate.putExtra("preAssmnt", preAssmnt);

        // There is one subject and its test details start at the first question, so both positions
        // are 0.
        navigate.putExtra("sub_pos", 0);
        navigate.putExtra("test_pos", 0);
        navigate.putExtra("skill_testid", skill_testid);
        navigate.putExtra("sub_id", AELUtil.getPreference(
                thisActivity.getApplicationContext(), "topic_id", ""));
        // test_id and pack_id both take the test's id from the first question bean, which holds
        // the test fields.
        navigate.putExtra("test_id", mSubjArrList.get(0).getTestDetails().get(0).getEtest_id());
        navigate.putExtra("test_name", mSubjArrList.get(0).getTestDetails().get(0).getName());
        navigate.putExtra("test_duration", mSubjArrList.get(0).getTestDetails().get(0).getDuration());
        navigate.putExtra("test_no_of_ques", mSubjArrList.get(0).getTestDetails().get(0).getNo_ques());
        navigate.putExtra("test_marks", mSubjArrList.get(0).getTestDetails().get(0).getMark());
        navigate.putExtra("pack_id", mSubjArrList.get(0).getTestDetails().get(0).getEtest_id());
        navigate.putExtra("final_test", mSubjArrList.get(0).getTestDetails().get(0).getFinal_test());
        navigate.putExtra("topic_id", mSubjArrList.get(0).getTestDetails().get(0).getTopic_id());
        // With CLEAR_TOP, if the target activity is already in the task, the activities above it
        // are finished rather than another copy being stacked on top.
        navigate.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        navigate.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(navigate);
        dismiss();


    }

    /**
     * Builds a bean with the test fields copied from etestobject_object. If that is null or a key
     * is missing, the exception is swallowed and the bean keeps only the fields set before the
     * failure.
     */
    private EtestBean newTestBean() {
        EtestBean testBean = new EtestBean();
        try {
            testBean.setEtest_id(etestobject_object.getString("id"));
            testBean.settopic_id(etestobject_object.getString("topic_id"));
            testBean.setName(etestobject_object.getString("title"));
            testBean.setMultiPackID(etestobject_object.getString("multiPackId"));
            testBean.setDuration(etestobject_object.getString("duration"));
            testBean.setNo_ques(etestobject_object.getString("total_questions"));
            testBean.setMark(etestobject_object.getString("marks"));
            testBean.setPath(etestobject_object.getString("path"));
            testBean.setFinal_test(etestobject_object.getString("final_test"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return testBean;
    }
}
