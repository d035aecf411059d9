/*
 * Shows a course's syllabus as a vertical list of topics and their files, reloaded from the server
 * each time the fragment resumes. onViewCreated reads the course id and flags from the arguments,
 * reads the user id from preferences, and sets up the RecyclerView, the cache directory and the
 * lists. onResume then starts SkillDetails, which downloads the course detail JSON, writes it and
 * each file's embedded assessment into that directory, and parses courses, topics and files into
 * beans on the fragment's fields and the shared Common.skillID list. Its onPostExecute builds a
 * CourseFilesAdapter from topic_list, with flags taken from the static courseStatus and from
 * whether the course is proctored. onViewCreated must run before the task starts, since the task
 * uses dir, detail_list and recyclerView.
 */
package com.valvora.MFBOSS.skills.skillcoursedetails;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvora.MFBOSS.R;
import com.valvora.MFBOSS.bean.CourseDetailBean;
import com.valvora.MFBOSS.bean.EtestBean;
import com.valvora.MFBOSS.bean.LibraryBean;
import com.valvora.MFBOSS.bean.TopicsBean;
import com.valvora.MFBOSS.net.LektzService;
import com.valvora.MFBOSS.util.AELUtil;
import com.valvora.MFBOSS.util.Common;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SyllabusFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    /**
     * Static, so one value is shared by every instance; onPostExecute reads it to pick the
     * adapter's flags, and nothing in this class assigns it.
     */
    public static boolean courseStatus;
    Activity thisActivity;
    /**
     * Holds the "ltype" of the last course parsed and is passed as the adapter's first argument.
     */
    public String lType = "";
    private String TAG = this.getClass().getName();
    private EtestBean bean;
    private String courseId;
    private String userId;
    private NestedScrollView scrollView;
    private File dir;
    /**
     * eproctored becomes true when a parsed course has "proctored" equal to "1" and nothing in
     * this class sets it back to false, so it stays true for later reloads in the same instance.
     */
    private boolean status,eproctored = false;
    /**
     * Set to true when a course reports "course_completed" as "1"; like eproctored, it is not
     * reset between reloads.
     */
    private boolean finalTest=false;
    private ArrayList<CourseDetailBean> detail_list;
    private ArrayList<TopicsBean> topic_list;
    private RecyclerView recyclerView;
    private CourseFilesAdapter courseFilesAdapter;
    private OnFragmentInteractionListener mListener;
    /**
     * Replaced with a new list for each topic, so after parsing it holds the last topic's files.
     */
    private ArrayList<LibraryBean> file_list;
    /**
     * Third argument; Bundle.getString returns null for it when the two-argument factory was used.
     */
    private String startCourse;

    public SyllabusFragment() {
        // Required empty public constructor
    }


    /**
     * Stores only the course id and status, so startCourse ends up null in onViewCreated.
     */
    public static SyllabusFragment newInstance(String courseId, boolean status) {
        SyllabusFragment fragment = new SyllabusFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, courseId);
        args.putBoolean(ARG_PARAM2, status);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Same as the two-argument factory, with the start value stored under the third key.
     */
    public static SyllabusFragment newInstance(String courseId, boolean status,String start) {
        SyllabusFragment fragment = new SyllabusFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, courseId);
        args.putBoolean(ARG_PARAM2, status);
        args.putString(ARG_PARAM3, start);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_syllabus, container, false);
        return rootView;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments are read here rather than in onCreate; without them courseId stays null and
        // the task asks the service for a null course id.
        if (getArguments() != null) {
            courseId = getArguments().getString(ARG_PARAM1);
            status = getArguments().getBoolean(ARG_PARAM2);
            startCourse=getArguments().getString(ARG_PARAM3);
        }
        thisActivity = getActivity();

        // The preference defaults to 0, so a user with no stored id becomes "0"; the value is part
        // of the cache file name.
        userId = String.valueOf(AELUtil.getPreference(getContext(), "UserId", 0));
        recyclerView = (RecyclerView) view.findViewById(R.id.syllabusRecycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(thisActivity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        // With no item animator, the list shows no change animations when a new adapter replaces
        // the old one on each resume.
        recyclerView.setItemAnimator(null);

        // Base directory for both cached files and the containment check in isInCacheDir.
        dir = new File(AELUtil.getStoragePathSkillDir( getContext() ));
        detail_list = new ArrayList<CourseDetailBean>();
        topic_list = new ArrayList<>();

    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // When the shared flag is set, this load shows a progress dialog and clears the flag, so
        // the next resume reloads without a dialog; otherwise every resume reloads silently.
        if(Common.skill_lastpage ){
            new SkillDetails(true).execute();
            Common.skill_lastpage =false;
        }else{
            new SkillDetails(false).execute();
        }


    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    /**
     * Compares canonical paths, which resolve ".." segments, symbolic links and repeated
     * separators. The trailing separator keeps a sibling such as ".../skill2/a.json" from matching
     * a base of ".../skill"; a name that resolves outside dir returns false and the write is
     * skipped.
     */
    private boolean isInCacheDir(File file) throws IOException {
        String base = dir.getCanonicalPath() + File.separator;
        return file.getCanonicalPath().startsWith(base);
    }

    /**
     * Inner class, so doInBackground writes the fragment's fields on a worker thread and
     * onPostExecute reads them on the main thread after the task finishes.
     */
    public class SkillDetails extends AsyncTask<Void, Void, Void> {
        ProgressDialog mProgressDialog;
        String course_response;
        String courseDescription = "";
        JSONObject main_response;
        /**
         * True when a progress dialog should be shown; mProgressDialog is only created and touched
         * when it is true.
         */
        Boolean checkProgress=true;
        String mResponse;


        public SkillDetails(Boolean checkProgress) {
            this.checkProgress=checkProgress;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (checkProgress) {
                mProgressDialog = new ProgressDialog(getActivity());
                mProgressDialog.setMessage("Loading...");
                mProgressDialog.setIndeterminate(false);
                mProgressDialog.show();
            }
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {

                // When offline nothing is fetched or parsed, and onPostExecute still builds an
                // adapter from whatever topic_list already holds, which is empty on the first
                // load.
                if (Common.isOnline(getContext())) {
                    Context context = getContext();
                    course_response = new LektzService(context).userCourseDetail(
                              courseId);

                    // Cache the raw course response for offline use
                    try {
                        // The result of mkdirs is ignored; if the directory cannot be made, the
                        // stream below throws, the catch logs it and parsing still goes on.
                        dir.mkdirs();
                        try {
                             String path1 = dir
                                    + "//" + userId + "@" + courseId + ".json";
                            File file1 = new File(path1);
                            if (isInCacheDir(file1)) {
                                file1.delete();
                                String path = dir
                                        + "//" + userId + "@" + courseId + ".json";

                                FileOutputStream out = new FileOutputStream(path);
                                // getBytes uses the platform default charset when writing the raw
                                // response.
                                out.write(course_response.getBytes());
                                out.close();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                        // The response nests JSON inside strings: the top object's "output" string
                        // is parsed again, and its "Result" string a third time. A missing key
                        // throws JSONException, which ends parsing at that point and leaves the
                        // lists with whatever was added so far.
                        JSONObject main = new JSONObject(course_response);

                        String output = main.getString("output");
                        JSONObject output_json = new JSONObject(output);
                        String result = output_json.getString("Result");

                        JSONObject result_Json = new JSONObject(result);
                        // Only a status of "success", in any letter case, produces data; any other
                        // status leaves the lists as they were.
                        if (result_Json.getString("status").equalsIgnoreCase("success")) {
                            String courseDet = result_Json.getString("courseDet");
                            JSONArray courseDet_arr = new JSONArray(courseDet);
                            // Cleared first so repeated resumes do not append duplicate course
                            // entries.
                            detail_list.clear();
                            for (int i = 0; i < courseDet_arr.length(); i++) {
                                JSONObject course_Inner_Json = courseDet_arr.getJSONObject(i);
                                CourseDetailBean cb = new CourseDetailBean();
                                cb.id = course_Inner_Json.getString("id");
                                cb.name = course_Inner_Json.getString("name");
                                cb.batchid = course_Inner_Json.getString("batch_id");
                                cb.author = course_Inner_Json.getString("author");
                                cb.coursePublished = course_Inner_Json.getString("author");
                                cb.course_type = course_Inner_Json.getString("course_type");
                                cb.price = course_Inner_Json.getString("price");
                                cb.priceType = course_Inner_Json.getString("price_type");
                                cb.course_image = course_Inner_Json.getString("image_path");
                                cb.certifiedBy = course_Inner_Json.getString("certified_by");
                                cb.course_duration = course_Inner_Json.getString("duration");
                                cb.description = course_Inner_Json.getString("description");
                                // Overwritten per course, so it ends holding the last course's
                                // description.
                                courseDescription = course_Inner_Json.getString("description");
                                cb.status = course_Inner_Json.getString("status");
                                cb.reg_startDate = course_Inner_Json.getString("registration_open_date");
                                cb.reg_endDate = course_Inner_Json.getString("registration_end_date");
                                cb.ctype = course_Inner_Json.getString("ctype");
                                cb.enrollStatus = course_Inner_Json.getString("enroll_status");
                                cb.addedLibrary = course_Inner_Json.getString("added_Library");
                                cb.endDate = course_Inner_Json.getString("end_date");
                                cb.startDate = course_Inner_Json.getString("start_date");

                                // Every key read with getString here is required; one missing
                                // field aborts the rest of the parse.
                                String topics = course_Inner_Json.getString("topics");
                                JSONArray topics_arr = new JSONArray(topics);

                                cb.gst_price = course_Inner_Json.getString("gst_price");
                                cb.final_price = course_Inner_Json.getString("final_price");
                                cb.dis_type = course_Inner_Json.getString("discount_type");
                                cb.dis_percent = course_Inner_Json.getString("discount_percent");
                                cb.dis_price = course_Inner_Json.getString("discount_price");
                                cb.dis_rs = course_Inner_Json.getString("discount_rs");

                                // Overwritten per course, so the adapter receives the last
                                // course's ltype.
                                lType = course_Inner_Json.getString("ltype");
                                cb.lType = lType;
                                if(course_Inner_Json.getString("proctored").equalsIgnoreCase( "1" )){
                                    eproctored=true;
                                }
                                if (course_Inner_Json.has( "course_completed" ))
                                    if (course_Inner_Json.getString( "course_completed" ).equalsIgnoreCase( "1" )) {
                                        finalTest = true;
                                    }
                                // Both are reset per course, so with several courses only the last
                                // course's topics reach the adapter, and Common.skillID ends up
                                // holding that course's topic ids in response order.
                                topic_list = new ArrayList<>();
                                Common.skillID.clear();
                                for (int j = 0; j < topics_arr.length(); j++) {
                                    JSONObject topics_inner_json = topics_arr.getJSONObject(j);
                                    TopicsBean tb = new TopicsBean();
                                    tb.id = topics_inner_json.getString("id");
                                    Common.skillID.add(topics_inner_json.getString("id"));
                                    tb.title = topics_inner_json.getString("title");
                                    String file = topics_inner_json.getString("files");
                                    JSONArray file_arr = new JSONArray(file);
                                    // Each topic starts with a fresh file list and a fresh report
                                    // list.
                                    file_list = new ArrayList<>();
                                    ArrayList<EtestBean> reportBeanList = new ArrayList<>();
                                    for (int k = 0; k < file_arr.length(); k++) {
                                        JSONObject file_inner_json = file_arr.getJSONObject(k);
                                        LibraryBean fb = new LibraryBean();
                                        // The course's "added_Library" value is copied onto every
                                        // file bean.
                                        fb.setAddedLibrary(course_Inner_Json.getString("added_Library"));
                                        fb.setBookid(file_inner_json.getString("id"));
                                        fb.setBook_name(file_inner_json.getString("title"));
                                        fb.setFilepath(file_inner_json.getString("path"));
                                        fb.setCntId(file_inner_json.getString("id"));
                                        fb.setLinear(file_inner_json.getString("linear"));

                                        // The string "upload_type" is parsed as an integer: 1
                                        // becomes video, 2 epub, 3 test (which also reads
                                        // "duration"), 6 youtube, and any other number, for
                                        // example 4, becomes pdf.
                                        switch (Integer.parseInt(file_inner_json.getString("upload_type"))) {
                                            case 1:
                                                fb.setBook_type("video");

                                                break;
                                            case 2:

                                                fb.setBook_type("epub");
                                                break;
                                            case 3:
                                                fb.setBook_type("test");
                                                fb.setDuration(file_inner_json.getString("duration"));
                                                break;
                                            case 6:
                                                fb.setBook_type("youtube");
                                                break;
                                            default:
                                                fb.setBook_type("pdf");
                                                break;
                                        }
                                        // "total_questions" and "marks" are required for every
                                        // file type, not only tests.
                                        fb.setTot_question(file_inner_json.getString("total_questions"));
                                        fb.setMarks(file_inner_json.getString("marks"));
                                        if(file_inner_json.has("status")){
                                            fb.setStatus(file_inner_json.getString("status"));
                                        }


                                        if(file_inner_json.has("final_test")){
                                            fb.setTestStatus( file_inner_json.getString("final_test") );
                                        }

                                        if(file_inner_json.has("final_test_status")){
                                            fb.setFinalTest( file_inner_json.getString("final_test_status") );
                                        }
                                        if(file_inner_json.has("multiPackId")){
                                            fb.setMultiPackid( file_inner_json.getString("multiPackId") );
                                        }
                                    
                                        if(file_inner_json.has("run_time")){
                                            fb.setRuntime( file_inner_json.getString("run_time") );
                                        }

                                        // YouTube files require "totaltime_video". Other files
                                        // take "video_duration" when present, which replaces a
                                        // duration set in the switch: a test file that has both
                                        // ends up with its "video_duration".
                                        if(fb.getBook_type().equalsIgnoreCase("youtube")){
                                            fb.setDuration(file_inner_json.getString("totaltime_video"));
                                        }else if(file_inner_json.has("video_duration")){
                                            fb.setDuration(file_inner_json.getString("video_duration"));
                                        }
                                        if(file_inner_json.has("testTaken")){
                                            fb.setTestTaken(file_inner_json.getString("testTaken"));
                                        }
                                        if(file_inner_json.has("video_status")){
                                            fb.setVideoStatus(file_inner_json.getString("video_status"));
                                        }
                                        if(file_inner_json.has("preAssmnt")){
                                            fb.setPreAssmnt( file_inner_json.getString("preAssmnt") );
                                        }

                                        // Cache the assessment for this file
                                        if(file_inner_json.has("assessment_json")) {
                                            try {
                                                dir.mkdirs();
                                                try {
                                                    // The assessment is parsed as a JSONObject before
                                                    // the write, so text that fails to parse throws here
                                                    // and is never written.
                                                    mResponse =file_inner_json.getString("assessment_json");
                                                    main_response = new JSONObject(mResponse);

                                                    try {
                                                        // The name uses only the file id, for example id 57
                                                        // gives "<dir>//general57.json", with no user or
                                                        // course id in it.
                                                        String path1 = dir
                                                                + "//general" + fb.getBookid() + ".json";
                                                        File file1 = new File(path1);
                                                        if (isInCacheDir(file1)) {
                                                            file1.delete();
                                                            String path = dir
                                                                    + "//general"  + fb.getBookid() + ".json";

                                                            FileOutputStream out = new FileOutputStream(path);
                                                            out.write(mResponse.getBytes());
                                                            out.close();
                                                        }
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }catch(Exception e){
                                                e.printStackTrace();
                                            }
                                        }





                                        // A report with an "id" copies all its fields, and every
                                        // key listed below must then be present; one without an id
                                        // gets an empty report id. The bean is added to the
                                        // topic's shared reportBeanList, so the second file with a
                                        // report in a topic ends up holding both reports, and so
                                        // does the first.
                                        if (file_inner_json.has("Report") ) {
                                            String report_question = file_inner_json.getString("Report");
                                            JSONObject report = new JSONObject(report_question);
                                            bean = new EtestBean();
                                            if(report.has("id")){
                                                bean.setReport_id( report.getString("id") );
                                                bean.setPack_id( report.getString("packId") );
                                                bean.setReport_title( report.getString("title") );
                                                bean.setTotal_correct( report.getString("Total_correct") );
                                                bean.setTotal_wrong( report.getString("Total_wrong") );
                                                bean.setTotal_marks( report.getString("Total_marks") );
                                                bean.setMarks_obtained( report.getString("Marks_obtained") );
                                                bean.setTotal_time( report.getString("Total_time") );
                                                bean.setTime_spend( report.getString("Time_spend") );
                                                bean.setTotal_question( report.getString("Total_question") );
                                                bean.setTotal_answered( report.getString("Total_answered") );
                                                bean.setJson_ans( report.getString("json_ans") );
                                                bean.setJson_ansIds( report.getString("json_ansIds") );
                                                bean.setJson_crtans( report.getString("json_crtans") );
                                                bean.setJson_quesIds( report.getString("json_quesIds") );
                                            }else{
                                                bean.setReport_id( "" );
                                            }
                                            reportBeanList.add( bean );
                                            fb.settestDetails( reportBeanList );
                                        }
                                        file_list.add(fb);

                                        // The same list object is set again on each file; a topic
                                        // with no files never has setFile_list called.
                                        tb.setFile_list(file_list);

                                    }
                                    topic_list.add(tb);
                                }
                                detail_list.add(cb);
                            }
                        }
                    }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The task returns nothing; its results travel through the fragment's fields.
            return null;
        }

        @Override
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The dialog exists only when checkProgress is true, so the check avoids touching a
            // null dialog.
            if (checkProgress) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
            }
            // courseStatus false always gives the flags false,false; when true, the second flag is
            // true and the third follows eproctored.
            if (courseStatus) {
                if(eproctored){
                    courseFilesAdapter = new CourseFilesAdapter( lType,getContext(), topic_list, true,true,courseId);
                }else {
                    courseFilesAdapter = new CourseFilesAdapter( lType,getContext(), topic_list, true,false,courseId);
                }

            } else {
                courseFilesAdapter = new CourseFilesAdapter( lType,getContext(), topic_list, false,false,courseId);
            }
            // Each resume installs a new adapter, replacing the previous one with the freshly
            // parsed topic list.
            recyclerView.setAdapter(courseFilesAdapter);


        }
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
