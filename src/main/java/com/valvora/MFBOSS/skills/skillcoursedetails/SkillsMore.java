/*
 * Lists skill courses in a two-column grid, loading them page by page from a search server.
 * init_ui builds the query URL once, from the search key in Commons and from the category and
 * publisher selections held in the shared Commons lists. CourseList runs each request off the main
 * thread, turns every returned doc into a CourseListBean appended to courseDetail, marks those
 * found in myCourseList as owned, and refreshes the adapter. CustomScrollListener requests the
 * next page when the grid reaches its bottom. The static reachedtotheend flag stops paging after
 * an empty page and is reset in onCreate, so recreate() restarts loading from the first page.
 */
package com.valvora.MFBOSS.skills.skillcoursedetails;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvora.MFBOSS.R;
import com.valvora.MFBOSS.bean.CourseListBean;
import com.valvora.MFBOSS.util.AELUtil;
import com.valvora.MFBOSS.util.Common;
import com.valvora.MFBOSS.util.Commons;
import com.valvora.MFBOSS.util.HttpHandler;
import com.valvora.MFBOSS.util.Log;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SkillsMore extends AppCompatActivity {

    private ImageView bckImage, filter;
    private TextView noData;
    private RecyclerView recyclerView;
    SkillsMoreAdapter adapter;
    private LinearLayout toolbar;
    /**
     * Static, so the flag outlives this instance; onCreate clears it, otherwise a finished list
     * would block paging on the next visit.
     */
    private static boolean reachedtotheend;
    private String catId = "";
    private ArrayList<CourseListBean> courseDetail = new ArrayList<CourseListBean>();
    private ArrayList<CourseListBean> myCourseList = new ArrayList<CourseListBean>();
    private String TAG = getClass().getName();
    /**
     * pageEnd is the page size sent as rows, not an end index: the first request asks for start 0
     * and rows 10, and each bottom scroll adds 10 to pageStart, giving starts of 10, 20 and so on.
     */
    int pageStart = 0, pageEnd = 10;
    String searchkey = "";
    String checkValue = "";
    String skillsCourseURL = "", catValue = "",publisherValue="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skills_more);
        reachedtotheend = false;
        // catId only decides whether the filter button also reopens SkillFilterActivity.
        if (getIntent().getStringExtra("FilterCatId") != null) {
            catId = getIntent().getStringExtra("FilterCatId");
        }
        if (getIntent().hasExtra("CHECK_VALUE")) {
            checkValue = getIntent().getStringExtra("CHECK_VALUE");
        }
        init_ui();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Listeners are re-set on each resume, and the owned-course list is reloaded so that later
        // pages are checked against current ownership; adapter already exists because onCreate ran
        // init_ui first.
        action_ui();
        myCourseList = AELUtil.getMyCourse(this);
        adapter.notifyDataSetChanged();

    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(TAG, "REQUESTCODE==>> "+requestCode+ "  resultcode==>> "+resultCode);
        switch (requestCode) {
            // A requestCode of 100 with resultCode RESULT_OK needs data carrying ADDLIBRARY.
            // "1" recreates the activity, which reloads from start 0 with the end flag reset.
            case 100:
                if (resultCode == RESULT_OK) {
                    String addlibrary = data.getStringExtra("ADDLIBRARY");
                    Log.e("Result==", addlibrary);
                    if (addlibrary.equalsIgnoreCase("1")) {
                        recreate();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // Clearing the four shared selection lists means the next visit to the filter screen and
        // to this list starts with no filters applied.
        Commons.scateList.clear();
        Commons.spublisherList.clear();
        Commons.sCourseTypeList.clear();
        Commons.sStatusList.clear();
    }
    private void init_ui() {
        toolbar = findViewById(R.id.toolbar);
        bckImage = findViewById(R.id.bckImage);
        filter = findViewById(R.id.filter);
        recyclerView = findViewById(R.id.skillMore);
        noData = findViewById(R.id.noData);
        // Two columns; items are appended to the same courseDetail list the adapter holds, so
        // notifyDataSetChanged is enough to show new pages.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
        adapter = new SkillsMoreAdapter(SkillsMore.this, courseDetail);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new CustomScrollListener());


        // Base select URL built from the SolrPath preference; the query clauses are appended
        // directly after q=.
        skillsCourseURL = AELUtil.getPreference(getApplicationContext(), "SolrPath", "") + "solr/ulektzskills/select?q=";

        searchkey = Commons.SEARCH_KEY;
        // With no key the pattern matches any name or description; with the key "java" the clause
        // becomes "(name: (*java*) OR description: (*java*))", the key being URI-encoded first.
        if (searchkey.isEmpty())
            searchkey = "(name: (**) OR description: (**))";
        else
            searchkey = "(name: (*" + Uri.encode(searchkey) + "*) OR description: (*" + Uri.encode(searchkey) + "*))";

        skillsCourseURL = skillsCourseURL + searchkey;
        // The category clause is appended before the publisher clause, and both are appended
        // before the first request reads skillsCourseURL.
        if (!Commons.scateList.isEmpty()) {
            getCategories();
        }
        if (!Commons.spublisherList.isEmpty()) {
            getPublisher();
        }

        // Start loading only once the query URL is complete
        if (Common.isOnline(SkillsMore.this)) {
            new CourseList(pageStart, pageEnd, true).execute();
        } else {
            Toast.makeText(SkillsMore.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }
    private void action_ui() {
        bckImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!catId.isEmpty()) {
                    finish();
                } else {
                    finish();
                    Intent intent = new Intent(getApplicationContext(), SkillFilterActivity.class);
                    startActivity(intent);
                }
            }
        });

    }

    /**
     * Joins the selected category ids into one clause appended to the URL; with ids 3 and 7,
     * catValue becomes "3 OR category_id:7" and the URL gains "AND(category_id:3 OR
     * category_id:7)".
     */
    private String getCategories() {
        if (!Commons.scateList.isEmpty()) {
            if (Commons.scateList.size() == 1) {
                catValue = Commons.scateList.get(0).getId();
            } else {
                for (int i = 0; i < Commons.scateList.size(); i++) {
                    if (i == 0) {
                        catValue = Commons.scateList.get(i).getId();
                    } else
                        catValue = catValue + " OR category_id:" + Commons.scateList.get(i).getId();
                }
            }
            skillsCourseURL = skillsCourseURL + "AND(category_id:" + catValue + ")";
            Log.e(TAG, "Newurl11==>> " + skillsCourseURL);
        }
        Log.e(TAG, "GETUNIVERVALUE==>> " + catValue);
        return skillsCourseURL;

    }
    /**
     * Same scheme as getCategories but on user_id; ids 4 and 9 append "AND(user_id:4 OR
     * user_id:9)".
     */
    private String getPublisher() {
        if (!Commons.spublisherList.isEmpty()) {
            if (Commons.spublisherList.size() == 1) {
                publisherValue = Commons.spublisherList.get(0).getId();
            } else {
                for (int i = 0; i < Commons.spublisherList.size(); i++) {
                    if (i == 0) {
                        publisherValue = Commons.spublisherList.get(i).getId();
                    } else
                        publisherValue = publisherValue + " OR user_id:" + Commons.spublisherList.get(i).getId();
                }
            }
            skillsCourseURL = skillsCourseURL +"AND(user_id:"+ publisherValue + ")";
            Log.e(TAG, "Newurl11==>> " + skillsCourseURL);
        }
        Log.e(TAG, "GETUNIVERVALUE==>> " + publisherValue);
        return skillsCourseURL;

    }
    class CustomScrollListener extends RecyclerView.OnScrollListener {
        public CustomScrollListener() {
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (!recyclerView.canScrollVertically(-1)) {
                onScrolledToTop();
            } else if (!recyclerView.canScrollVertically(1)) {
                onScrolledToBottom();
            } else if (dy < 0) {
                onScrolledUp();
            } else if (dy > 0) {
                onScrolledDown();
            }
        }

        public void onScrolledUp() {
            Log.d("onScrolledUp", "onScrolledUp");
        }

        public void onScrolledDown() {
        }

        public void onScrolledToTop() {
        }

        public void onScrolledToBottom() {
            // Once an empty page has set reachedtotheend, further bottom scrolls do nothing until
            // onCreate runs again.
            if (!reachedtotheend) {
                if (Common.isOnline(SkillsMore.this)) {
                    // Advances the shared offset before the task is built, e.g. from 0 to 10, so
                    // the new task asks for the next ten rows.
                    pageStart += pageEnd;
                    new SkillsMore.CourseList(pageStart, pageEnd, false).execute();
                } else {
                    Toast.makeText(SkillsMore.this, "Loading Failed.!!Please check your Internet Connection.!", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * One request per instance: onPreExecute shows a blocking dialog, doInBackground fetches the
     * page as text, and onPostExecute parses it into courseDetail and updates the views.
     */
    public class CourseList extends AsyncTask<Void, Void, String> {
        ProgressDialog dialog = new ProgressDialog(SkillsMore.this);
        ProgressDialog progressDialog;
        JSONObject profile, output, result;
        String response;
        CourseListBean courseListBean;

        Context context;
        /**
         * These copies shadow the activity's counters and are fixed at construction, so a running
         * task keeps the page it was created for.
         */
        int pageStart = 0, pageEnd = 0;
        Boolean progressCheck;
        String New_URL = "";


        public CourseList(int pageStart, int pageEnd, Boolean progressCheck) {
            this.pageStart = pageStart;
            this.pageEnd = pageEnd;
            this.progressCheck = progressCheck;
        }

        private CourseList(Context context) {
            this.context = context;
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        @Override
        protected void onPreExecute() {
            progressDialog = new ProgressDialog(SkillsMore.this);
            progressDialog.setMessage("Loading...");
            // Non-cancelable, so the user waits until onPostExecute dismisses it, which happens
            // whether or not parsing succeeds.
            progressDialog.setCancelable(false);
            progressDialog.show();
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... params) {
            String response = "";
            String URL = null;

            try {
                HttpHandler httpHandler = new HttpHandler();
                if (checkValue.equals("0")) {
                    // Appends paging as rows and start, e.g. "&rows=10&start=20" for the third
                    // page.
                    URL = skillsCourseURL + "&rows=" + pageEnd + "&start="+ pageStart;
                    URL = URL.trim();
                    // The query clauses contain literal spaces such as " OR category_id:", which
                    // are turned into %20 here so that they can go into a URL.
                    URL = URL.replaceAll(" ", "%20");
                    response = httpHandler.makeServiceCall(URL);
                }
                else {
                    URL = skillsCourseURL + "&rows=" + pageEnd + "&start="+ pageStart;
                    URL = URL.trim();
                    URL = URL.replaceAll(" ", "%20");
                    response = httpHandler.makeServiceCall(URL);
                }
                Log.e(TAG, "GETURL==>> "+URL);
                Log.e(TAG, "GETRESPONSE==>> "+response);
                // A null reply becomes an empty string, which onPostExecute then fails to parse as
                // JSON.
                if (response != null) {
                    return response;
                } else
                    return "";
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return response;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            try {
                // An empty or non-JSON reply throws JSONException here and skips straight to the
                // catch, leaving the list unchanged.
                profile = new JSONObject(s);
                output = profile.getJSONObject("response");
                new JSONObject(s).getJSONObject("response").getString("numFound");
                JSONArray jsonArray = output.getJSONArray("docs");
                String yesterdayDate = getYesterdayDateString();
                if (jsonArray.length() > 0) {
                    // getString throws on any missing key, so one doc without a required field
                    // stops the loop; docs already added stay in courseDetail, but the visibility
                    // and adapter updates below are skipped.
                    for (int m = 0; m < jsonArray.length(); m++) {
                        courseListBean = new CourseListBean();
                        JSONObject catDetail = jsonArray.getJSONObject(m);
                        courseListBean.setName(catDetail.getString("name"));
                        courseListBean.setAuthor(catDetail.getString("first_name"));
                        courseListBean.setBatchid(catDetail.getString("description"));
                        String udemyCheck = catDetail.getString("udemy_course_s");
                        courseListBean.setUdemyCourses(udemyCheck);
                        courseListBean.setCtype(catDetail.getString("ctype"));
                        // When udemy_course_s is "1", the open date is set to yesterday and
                        // image_path is used as a full URL; otherwise both come from the doc, with
                        // image_path prefixed by a fixed storage host.
                        if(udemyCheck.equalsIgnoreCase("1")){
                            Log.e(TAG, " UDEMYCHECK==>> " + udemyCheck);
                            courseListBean.setRegistrationOpenDate(yesterdayDate);
                            courseListBean.setCourse_image(catDetail.getString("image_path"));
                        }
                        else {
                            courseListBean.setRegistrationOpenDate(catDetail.getString("registration_open_date"));
                            courseListBean.setCourse_image("https://s3.ap-south-1.amazonaws.com/ulektzmumbai/" + catDetail.getString("image_path"));
                        }

                        if (catDetail.has("open_duration"))
                            courseListBean.setDuration(catDetail.getString("open_duration"));
                        if (catDetail.has("learning_hours"))
                            courseListBean.setLearning_hours(catDetail.getString("learning_hours"));

                        // Only ctype "2" carries its own registration end date; every other type
                        // gets a fixed constant end date.
                        if(catDetail.getString("ctype").equals("2")){
                            courseListBean.setRegistrationEndDate((catDetail.getString("registration_end_date")));
                        }
                        else {
                            courseListBean.setRegistrationEndDate("2050-12-31");
                        }

                        courseListBean.setId(catDetail.getString("id"));
                        courseListBean.setPrice(catDetail.getString("price"));
                        courseListBean.setFinal_price(catDetail.getString("final_price"));
                        // optString returns an empty string when learning_hours is absent, so this
                        // field alone never aborts parsing.
                        courseListBean.setCourse_type(catDetail.optString("learning_hours"));
                        courseListBean.setDis_type(catDetail.getString("discount_type"));
                        courseListBean.setUdemyURL(catDetail.getString("udemy_url_s"));

                        // Every parsed course starts with Add_library set to "0".
                        courseListBean.setAdd_library("0");

                        courseDetail.add(courseListBean);
                    }

                    if (courseDetail.size() > 0) {

                        // Mark courses the user already owns
                        if (myCourseList.size() > 0) {
                            for (CourseListBean course : courseDetail) {
                                String courseId = course.getId();
                                for (CourseListBean myCourse : myCourseList) {
                                    if (courseId.equals(myCourse.getId())) {
                                        course.setMyCourseStatus(true);
                                    }
                                }
                            }
                        }
                        Log.e(TAG, "size==>>" + myCourseList.size());
                    }

                } else
                    reachedtotheend = true;

                if (courseDetail.isEmpty()) {
                    recyclerView.setVisibility(View.GONE);
                    noData.setVisibility(View.VISIBLE);
                    noData.setText("No courses are available ");
                } else {
                    noData.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
                // On the last page a toast is shown instead of notifying the adapter, since
                // nothing new was added.
                if (reachedtotheend) {
                    Toast.makeText(SkillsMore.this, "You are at the end of the page", Toast.LENGTH_LONG).show();
                } else {
                    adapter.notifyDataSetChanged();
                }
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
            // Placed after the catch so the dialog closes even when parsing fails.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

        }

    }
    /**
     * Today's date minus one day, formatted yyyy-MM-dd using the device's default time zone.
     */
    private String getYesterdayDateString() {
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, -1);
        return dateFormat.format(cal.getTime());
    }
}
