/*
 * Shows the signed-in user's library of skill courses in a pull-to-refresh list. On start it asks
 * for storage permission (or creates the skills directory directly on older systems), then, if
 * online, fetches a currency value and the course list on background tasks. CourseListAsync parses
 * the server's nested JSON into CourseListBean objects, computes access end dates, keeps only
 * courses added to the library and hands them to SkillsAdapter in onPostExecute. Swipe refresh and
 * the retry button rerun the same task, and the offline layout replaces the list whenever the
 * device has no connection.
 */
package com.valvora.MFBOSS.skills.skillmycourse;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valvora.MFBOSS.R;
import com.valvora.MFBOSS.bean.CourseListBean;
import com.valvora.MFBOSS.bean.EtestBean;
import com.valvora.MFBOSS.bean.Skill_Bean;
import com.valvora.MFBOSS.db.ReaderDB;
import com.valvora.MFBOSS.net.LektzService;
import com.valvora.MFBOSS.skills.skillsUtil.DirectoryHelper;
import com.valvora.MFBOSS.util.AELUtil;
import com.valvora.MFBOSS.util.Common;
import com.valvora.MFBOSS.util.Log;

import java.io.File;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MySkillCourseActivity extends AppCompatActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    RelativeLayout no_internet;
    Skill_Bean bean;
    TextView noCourseTxt;
    Button no_inter_again;
    RecyclerView recyclerView;
    Toolbar toolbar;
    private String TAG = getClass().getName();
    /**
     * mResponse is written only by functions(); the other strings keep these defaults throughout
     * the shown code.
     */
    String search = "", catagory_value = "", ordering = "price-low-to-high", language = "en", mResponse = "";

    private SwipeRefreshLayout swipeRefreshLayout;
    ArrayList<CourseListBean> courseList;
    private SkillsAdapter skillAddAdapter;
    File dir;
    Spinner spin;
    Button skill_ban_sub;
    ImageView skill_banner, ivback;
    private boolean category_click = false;
    EditText skillsearch;
    private static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 101;
    /**
     * Set only in onRefresh, so the timeout runnable there always sees the task that refresh
     * started rather than one started by init or the retry button.
     */
    CourseListAsync courseListTask = null;
    String h1 = "";
    File file1;
    String url = "";
    String share_msg = "";
    String extractedFolder = "";
    ImageView back;
    TextView title, tool_title;
    ProgressBar progressBar;
     String category_val;
    Context context;
    private Handler refreshTimeoutHandler;
    ImageView store_cate_drop_down;
    ArrayList<JSONObject> samp = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.activity_myskill_course);

        courseList = new ArrayList<CourseListBean>();

        // h1 and dir are assigned here but read nowhere else in the shown code.
        h1 = Common.UNIV_COLL_ID;

        dir = new File(AELUtil.getSkillsEtestPath(this));

        recyclerView = findViewById(R.id.recyclerView);
        toolbar = findViewById(R.id.toolbar);
        tool_title = findViewById(R.id.tool_title);
        ivback = findViewById(R.id.ivBack);
        progressBar = findViewById(R.id.progressbar);


        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("My Skill Courses");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }


        // From Android 6.0 the storage permission is asked for at runtime, and the directory is
        // created only once it is granted in onRequestPermissionsResult; older versions grant it
        // at install time, so the directory is made at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MySkillCourseActivity.WRITE_EXTERNAL_STORAGE_REQUEST_CODE);

        } else {
            DirectoryHelper.createDirectory(this);

        }

        // init runs right after the permission request is sent, so the course list can load while
        // the permission dialog is still open.
        init();

    }


    private void init() {

        noCourseTxt = findViewById(R.id.no_course_txt);
        title = findViewById(R.id.tvTitle);

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setVisibility(View.GONE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        // The custom manager is used in place of a plain LinearLayoutManager so that an
        // inconsistent layout pass is logged rather than crashing the screen.
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        no_internet = findViewById(R.id.no_internet);
        no_inter_again = findViewById(R.id.no_inter_again);
        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setColorSchemeResources(R.color.app_colour);
        swipeRefreshLayout.setOnRefreshListener(this);

        // Both requests start on background threads and are not ordered; CurrencyValue only stores
        // a preference, so the list does not wait for it.
        if (Common.isOnline(getApplicationContext())) {
            new CurrencyValue().execute();
            new CourseListAsync().execute();
        }


        uiActions();
        back = findViewById(R.id.ivBack);
        title.setText("");
        back.setOnClickListener(this);


        // The retry button sits inside the offline layout, which is the only view that exposes it
        // after a failed connection check.
        no_inter_again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Common.isOnline(MySkillCourseActivity.this))
                {
                    new CourseListAsync().execute();

                }
                else
                {
                    showToast();
                }

            }
        });


        if (Common.isOnline(getApplicationContext())) {
                int userId=AELUtil.getPreference(getApplicationContext(), "UserId", 0);

                // A UserId below 1 (the default 0 means no stored id) shows the back arrow and
                // hides the title.
                if (userId<1){
                back.setVisibility(View.VISIBLE);
                title.setVisibility(View.GONE);
            }

            SpannableString s =new SpannableString("My Course");
            tool_title.setVisibility(View.VISIBLE);
            tool_title.setText(s);

            // The flag is cleared inside the inner loop, so it is reset as soon as at least one
            // stored submission is found; if none is found it stays true and the loop repeats next
            // time.
            if (AELUtil.getPreference(getApplicationContext(), "skilltestSubmit", false)) {
                ArrayList<EtestBean> submitjson = new ArrayList<>();
                // Common.skillTest holds entries separated by ':' whose parts are separated by
                // ','. For example "5,12:7,3" gives the queries (5,12) and (7,3). Each entry must
                // contain a comma, or split1[1] throws ArrayIndexOutOfBoundsException.
                String[] split = Common.skillTest.toString().split(":");
                for (int i = 0; i < split.length; i++) {
                    String[] split1 = split[i].split(",");
                    ArrayList<Object> allDownloadedRecords = ReaderDB.getskilltestsubmitjson_Details(getApplicationContext(), split1[0], split1[1]);
                    // submitjson is declared outside the loop, so records from earlier entries
                    // stay in it and are visited again on later passes.
                    for (int j = 0; j < allDownloadedRecords.size(); j++) {
                        submitjson.add((EtestBean) allDownloadedRecords.get(j));
                    }
                    if (submitjson.size() > 0) {
                        for (int j = 0; j < submitjson.size(); j++) {
                            String submit_test = submitjson.get(j).getSubmit_test();
                            try {
                                JSONObject jsonObject = new JSONObject(submit_test);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                            AELUtil.setPreference(getApplicationContext(), "skilltestSubmit", false);
                        }

                    }
                }
            }


        } else {
            // Offline at start: the whole list area is hidden and the retry layout shown, and
            // neither network task is started.
            swipeRefreshLayout.setVisibility(View.GONE);

            no_internet.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == WRITE_EXTERNAL_STORAGE_REQUEST_CODE) {
            // An empty grantResults array means the request was interrupted; like a denial, it
            // leaves the directory uncreated.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                DirectoryHelper.createDirectory(this);

            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivBack) {
            onBackPressed();
        }

    }


    @Override
    public void onRefresh() {
        // Called again here because refresh can also be reached without the swipe gesture having
        // set the spinner.
        swipeRefreshLayout.setRefreshing(true);

        if (Common.isOnline(getApplicationContext())) {

            courseListTask = new CourseListAsync();

            // A new Handler is created on each refresh; it is bound to the main thread's looper
            // because onRefresh runs on the UI thread.
            refreshTimeoutHandler = new Handler();
            refreshTimeoutHandler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    // After 1500 ms a still-running task gets its onCancelled override called
                    // directly, which only stops the spinner and hides the progress bar. cancel()
                    // is not called, so the background fetch keeps going and onPostExecute still
                    // updates the list when it ends.
                    if (courseListTask.getStatus() == AsyncTask.Status.RUNNING)
                        courseListTask.onCancelled();

                }
            }, 1500);

            courseListTask.execute();

        } else {
            // Same offline handling as init. The swipe spinner is not stopped here, but the layout
            // that holds it is hidden.
            swipeRefreshLayout.setVisibility(View.GONE);

            no_internet.setVisibility(View.VISIBLE);
        }

    }

    private void uiActions() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void showToast() {
        Toast.makeText(this.getApplicationContext(), getResources().getString(R.string.unabletoconnect), Toast.LENGTH_SHORT).show();
    }

    /**
     * Picks the e-test request by campus_role_id: "4" calls eTest, "3" calls eTestFaculty, and any
     * other value leaves mResponse unchanged. The call runs on whatever thread invokes this
     * method.
     */
    public void functions() {
        String campus_role_id = AELUtil.getPreference(getApplicationContext(), "campus_role_id", "");
        String univCollId = Common.UNIV_COLL_ID;
        if (campus_role_id.equals("4")) {
            mResponse = new LektzService(this).eTest(univCollId);
        } else if (campus_role_id.equals("3")) {
            mResponse = new LektzService(getApplicationContext()).eTestFaculty(univCollId);

        }
    }

    @Override
    public void onBackPressed() {
        // finish() after super guarantees the activity closes even if the back press was handled
        // by something other than the activity's default behavior.
        super.onBackPressed();
        finish();
    }


    /**
     * Fetches the currency rate and stores it under the "dollar_value" preference for other
     * screens to read; it updates no views.
     */
    public class CurrencyValue extends AsyncTask<Void, Void, Void> {
        String mResponse1;


        @Override
        protected Void doInBackground(Void... voids) {
            try {
                LektzService lektzService = new LektzService(MySkillCourseActivity.this);

                mResponse1 = lektzService.getCurrencyValue();

                // The reply nests JSON as strings: the top object's "output" string parses to an
                // object whose "Result" string parses again. That inner object carries status and
                // currencyValue.
                JSONObject jsonObject = new JSONObject(mResponse1);
                String output = jsonObject.getString("output");
                JSONObject jsonObjectout = new JSONObject(output);
                String Result = jsonObjectout.getString("Result");
                JSONObject jsonObjectResult = new JSONObject(Result);

                String status = jsonObjectResult.getString("status");
                if (status.equalsIgnoreCase("success")) {

                    String currency_value = jsonObjectResult.getString("currencyValue");
                    AELUtil.setPreference(MySkillCourseActivity.this, "dollar_value", currency_value);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {

        }
    }


    /**
     * One instance runs once; refresh and retry each build a new one because an AsyncTask cannot
     * be executed twice.
     */
    public class CourseListAsync extends AsyncTask<Void, Void, Void> {

        String course_response;
        ArrayList<CourseListBean> loadedList;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
        }

        /**
         * Also invoked directly by the refresh timeout in onRefresh, so it must only reset the UI
         * and not touch the list.
         */
        @Override
        protected void onCancelled() {
            swipeRefreshLayout.setRefreshing(false);
            progressBar.setVisibility(View.GONE);

            super.onCancelled();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            LektzService lektzService = new LektzService(MySkillCourseActivity.this);

            // The network call sits outside the try, so only JSONException from parsing is caught
            // below.
            course_response = lektzService.myCourses();

            try {
                JSONObject jsonObject = new JSONObject(course_response);
                String output = jsonObject.getString("output");
                JSONObject jsonObject1 = new JSONObject(output);
                String Result = jsonObject1.getString("Result");

                JSONObject jsonObject2 = new JSONObject(Result);
                String status = jsonObject2.getString("status");

                // Any status other than success leaves loadedList null, and onPostExecute then
                // keeps the previously shown courseList.
                if (status.equalsIgnoreCase("success")) {
                    String courseDetails = jsonObject2.getString("courseList");
                    JSONArray jsonArray = new JSONArray(courseDetails);
                    // A fresh list is started before parsing. A missing key in any course throws
                    // JSONException and ends the loop, so only the courses parsed before it
                    // remain.
                    loadedList = new ArrayList<CourseListBean>();
                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject courseobj = jsonArray.getJSONObject(i);

                        CourseListBean courseListBean = new CourseListBean();

                        courseListBean.id = courseobj.getString("id");
                        courseListBean.name = courseobj.getString("name");
                        courseListBean.batchid = courseobj.getString("batch_id");
                        courseListBean.author = courseobj.getString("author");
                        courseListBean.course_type = courseobj.getString("course_type");
                        courseListBean.price = courseobj.getString("price");
                        courseListBean.course_image = courseobj.getString("image_path");
                        courseListBean.certifiedBy = courseobj.getString("certified_by");
                        courseListBean.add_library = courseobj.getString("added_library");
                        courseListBean.courseStatus = courseobj.getString("course_status");

                        String course_status = courseobj.getString("course_status");
                        courseListBean.setCourseTimeStatus(courseobj.getString("courseTimeStatus"));
                        courseListBean.setRegistrationOpenDate(courseobj.getString("registration_open_date"));
                        // course_percentage is read only for completed courses, so other course
                        // JSON need not carry that key.
                        if (course_status.equalsIgnoreCase("completed")) {
                            courseListBean.setCoursePrecentage(courseobj.getString("course_percentage"));
                        }

                        String ctype = courseobj.getString("ctype");

                        // ctype "2" takes its registration deadline from the server; every other
                        // type gets the fixed far-future value used as "no deadline".
                        if (ctype.equals("2")) {
                            courseListBean.setRegistrationEndDate(courseobj.getString("registration_end_date"));
                        } else {
                            courseListBean.setRegistrationEndDate("2050-12-31");
                        }


                        courseListBean.started = courseobj.getString("started");

                        // Access end date = start_date plus open_duration converted to days.
                        // Months count as 30 days and years as 365. Example: duration "3" with
                        // period "weeks" gives 21 days added to the start date.
                        if (courseListBean.started.equalsIgnoreCase("1")) {
                            String startDate = courseobj.getString("start_date");
                            String openDuration = courseobj.getString("open_duration");
                            String openPeriod = courseobj.getString("open_period");

                            String certificate = courseobj.getString("certificate");
                            courseListBean.setCertificate(certificate);
                            SimpleDateFormat form = new SimpleDateFormat("yyyy-MM-dd");
                            int noofdays = 0;
                            // A period matching none of these words leaves noofdays at 0, so the
                            // end date equals the start date. A non-numeric open_duration throws
                            // NumberFormatException, which neither catch block here handles.
                            if (openPeriod.equalsIgnoreCase("day") || openPeriod.equalsIgnoreCase("days")) {
                                noofdays = Integer.parseInt(openDuration);
                            } else if (openPeriod.equalsIgnoreCase("week") || openPeriod.equalsIgnoreCase("weeks")) {
                                noofdays = Integer.parseInt(openDuration) * 7;
                            } else if (openPeriod.equalsIgnoreCase("month") || openPeriod.equalsIgnoreCase("months")) {
                                noofdays = Integer.parseInt(openDuration) * 30;
                            } else if (openPeriod.equalsIgnoreCase("year") || openPeriod.equalsIgnoreCase("years")) {
                                noofdays = Integer.parseInt(openDuration) * 365;
                            }

                            try {
                                Calendar c = Calendar.getInstance();
                                c.setTime(form.parse(startDate));
                                c.add(Calendar.DATE, noofdays);
                                DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                                String endDate = sdf.format(new Date(c.getTimeInMillis()));
                                courseListBean.setStartDate(startDate);
                                courseListBean.setEndDate(endDate);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }


                        courseListBean.ctype = ctype;


                        // The course is fully parsed before this filter, so a course missing a
                        // required key throws even if it would have been skipped.
                        if (courseobj.getString("added_library").equalsIgnoreCase("1")) {
                            loadedList.add(courseListBean);
                        }
                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }


            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // The offline layout is hidden even when parsing failed, because reaching this point
            // means the device was online at launch.
            no_internet.setVisibility(View.GONE);

            swipeRefreshLayout.setRefreshing(false);

            progressBar.setVisibility(View.GONE);

            // Swapping in the new list only when parsing reached the success branch keeps the old
            // rows on screen after an error reply.
            if (loadedList != null) {
                courseList = loadedList;
            }

            if (courseList.size() > 0) {
                // A new adapter is made on every load instead of updating the old one. Clearing
                // the recycled pool drops view holders that were built for the previous adapter.
                skillAddAdapter = new SkillsAdapter(courseList, 1000, MySkillCourseActivity.this, "MySkillCourseActivity");
                recyclerView.setAdapter(skillAddAdapter);
                recyclerView.getRecycledViewPool().clear();
                skillAddAdapter.notifyDataSetChanged();
                swipeRefreshLayout.setVisibility(View.VISIBLE);

                recyclerView.setVisibility(View.VISIBLE);
                noCourseTxt.setVisibility(View.GONE);
            } else {
                swipeRefreshLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                noCourseTxt.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Differs from LinearLayoutManager only in onLayoutChildren and is installed on the course
     * list in init.
     */
    public class WrapContentLinearLayoutManager extends LinearLayoutManager {
        public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }

        // Swallows RecyclerView's inconsistency crash during layout
        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                // After the exception, this layout pass places no further children; the next
                // layout pass, for example after the adapter is replaced, draws the list again.
                Log.e("Error", "IndexOutOfBoundsException in RecyclerView happens");
            }
        }
    }

}
