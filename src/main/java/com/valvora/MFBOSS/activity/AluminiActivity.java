/*
 * Shows a paged list of member records from a Solr collection, queried with the institution id
 * from Common.UNIV_COLL_ID against the alumini_status field. onCreate sets up the views and the
 * list, then starts a FetchResults task if the id is set and the device is online.
 * CustomScrollListener starts another task each time the list hits bottom. Each task builds its
 * query from the shared page offset, parses the returned documents into SearchStudentsMessageBean
 * rows off the main thread, and appends them in onPostExecute to the list given to the adapter.
 * The loading and reachedtotheend flags are shared by listener and task; they block a second
 * bottom request while one is in flight, and block further requests after an empty page until the
 * user scrolls up.
 */
package com.valvora.MFBOSS.activity;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.valvora.MFBOSS.R;
import com.valvora.MFBOSS.skills.skillsSearch.adapter.StudentsFragmentAdapter;
import com.valvora.MFBOSS.bean.SearchStudentsMessageBean;
import com.valvora.MFBOSS.util.AELUtil;
import com.valvora.MFBOSS.util.Common;
import com.valvora.MFBOSS.util.HttpHandler;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AluminiActivity extends AppCompatActivity {

    /**
     * Scratch values written by doInBackground: final_url holds the last query built,
     * NoofResultsFound the numFound of the last response, and summary and color_code the current
     * document's fields while it is parsed.
     */
    private String NoofResultsFound = "", final_url = "", summary = "", color_code = "";
    private String reponse_output, instId;
    private RecyclerView recyclerView;
    private StudentsFragmentAdapter studentsFragmentAdapter;
    private SearchStudentsMessageBean searchStudentsMessageBean;
    /**
     * This list object is handed to the adapter in initial_RecyclerView; rows are appended to it
     * in onPostExecute and the adapter is then notified.
     */
    private ArrayList<SearchStudentsMessageBean> searchStudentsMessageBeanArrayList = new ArrayList<>();
    /**
     * page_size is the Solr rows count per request, and page is the start offset, which moves in
     * steps of page_size.
     */
    private int page_size = 20;
    private int page = 0;
    private Toolbar toolbar;

    public FloatingActionButton fab;
    private TextView tvNoMembers;
    private ImageView imgNoMembers;
    /**
     * reachedtotheend is set when a request returns no documents and cleared by onScrolledUp;
     * loading is true from a task's onPreExecute until its onPostExecute. Both gate
     * onScrolledToBottom.
     */
    private boolean reachedtotheend;
    private boolean loading;
    private boolean pagenationactivated;
    /**
     * When searchtextchanged is true, the next task clears the list before adding its page.
     */
    private boolean internetfound, searchtextchanged;
    private boolean instNameAvailable = false;
    private ProgressBar progressBar;
    private ShimmerFrameLayout mShimmerViewContainer;
    private String RoleString = "", SummaryString = "";
    private String professional_title, academic_s, experience_s;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.members);

        // instId is read once here, and every request this activity makes uses it.
        instId = Common.UNIV_COLL_ID;
        reachedtotheend = false;
        pagenationactivated = false;

        if (!searchStudentsMessageBeanArrayList.isEmpty())
            searchStudentsMessageBeanArrayList.clear();

        initView();
        initial_RecyclerView();

        // With no institution id or no connection, no request is made and the empty-state image
        // and text are shown; with both, they are hidden while the first page loads at offset 0.
        if (!instId.equals("")) {
            if (Common.isOnline(getApplicationContext())) {
                new FetchResults().execute();
                imgNoMembers.setVisibility(View.GONE);
                tvNoMembers.setVisibility(View.GONE);
            } else {
                imgNoMembers.setVisibility(View.VISIBLE);
                tvNoMembers.setVisibility(View.VISIBLE);
            }
        } else {
            imgNoMembers.setVisibility(View.VISIBLE);
            tvNoMembers.setVisibility(View.VISIBLE);
        }
    }

    private void initView() {
        progressBar = findViewById(R.id.progressBar1);
        mShimmerViewContainer = (ShimmerFrameLayout) findViewById(R.id.shimmer_view_container);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

        toolbar = findViewById(R.id.toolbar);
        tvNoMembers = findViewById(R.id.tvNoMembers);
        imgNoMembers = findViewById(R.id.imgNoMembers);
        fab = findViewById(R.id.fab);
        fab.setVisibility(View.GONE);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("Alumini");
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initial_RecyclerView() {
        studentsFragmentAdapter = new StudentsFragmentAdapter(searchStudentsMessageBeanArrayList, AluminiActivity.this, "Recommend");
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(AluminiActivity.this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(studentsFragmentAdapter);
        // After the first page, this listener is what requests further pages.
        recyclerView.addOnScrollListener(new CustomScrollListener());
    }

    @Override
    public void onBackPressed() {
        AluminiActivity.this.finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shimmer runs while the activity is resumed and is stopped in onPause; onPostExecute also
        // stops and hides it once a result arrives.
        mShimmerViewContainer.startShimmer();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mShimmerViewContainer.stopShimmer();
    }

    class CustomScrollListener extends RecyclerView.OnScrollListener {
        /**
         * Clearing the end flag here means that a bottom hit after scrolling up requests the next
         * offset again, even after an empty page.
         */
        public void onScrolledUp() {
            Log.d("onScrolledUp", "onScrolledUp");
            reachedtotheend = false;
        }

        public void onScrolledDown() {
        }

        public void onScrolledToBottom() {
            internetfound = Common.isOnline(getApplicationContext());
            Log.d("onScrolledToBottom", "onScrolledToBottom");
            // page is the Solr start offset, not a page number; it steps by page_size,
            // so 0, 20 and 40 request rows 0-19, 20-39 and 40-59.
            searchtextchanged = false;
            // loading is already true by the time execute returns, because AsyncTask runs
            // onPreExecute on the calling thread before the background work. Repeated onScrolled
            // calls at the bottom therefore do not start a second request.
            if (!reachedtotheend && !loading) {
                if (Common.isOnline(getApplicationContext())) {
                    // The offset is advanced before the request, and onPostExecute steps it back
                    // if the request fails. Example: it moves from 20 to 40, and back to 20 on
                    // failure.
                    page = page + page_size;
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setIndeterminate(true);
                    new FetchResults().execute();
                } else
                    Toast.makeText(getApplicationContext(), "Please check your internet and start Sync..", Toast.LENGTH_SHORT).show();
            }
        }

        public void onScrolledToTop() {
        }

        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {

            try {
                // The top check comes first, so a list short enough to fit on screen, which can
                // scroll neither way, counts as at the top and does not reach onScrolledToBottom.
                // dy decides direction only between the ends, and exceptions from the callbacks
                // are logged and swallowed.
                if (!recyclerView.canScrollVertically(-1)) {
                    onScrolledToTop();
                } else if (!recyclerView.canScrollVertically(1)) {
                    onScrolledToBottom();
                } else if (dy < 0) {
                    onScrolledUp();
                } else if (dy > 0) {
                    onScrolledDown();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs one page request, with onPreExecute and onPostExecute on the main thread and
     * doInBackground on a worker. As an inner class it reads and writes the activity's fields
     * directly, which is what the suppressed lint check concerns. Results come back through loaded
     * and failed rather than through the return value.
     */
    @SuppressLint("StaticFieldLeak")
    public class FetchResults extends AsyncTask<Void, Void, Void> {
        JSONObject jsonObject;
        /**
         * Rows parsed by this task, kept apart from the shared list until onPostExecute runs on
         * the main thread.
         */
        ArrayList<SearchStudentsMessageBean> loaded = new ArrayList<>();
        /**
         * Set when the request or the top-level parsing throws; an error in a single document does
         * not set it.
         */
        boolean failed;

        @Override
        public void onCancelled() {
            super.onCancelled();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loading = true;
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                String instName = "";
                String value = "";
                // The stored path is joined directly to "solr/...", so it must end with a slash.
                // Example: with page 20 the query ends "&start=20&rows=20", and q is
                // alumini_status:<instId> once %3A is URL-decoded.
                String SolrPath = AELUtil.getPreference(getApplicationContext(), "SolrPath", "");
                final_url = SolrPath + "solr/collection5/select?q=alumini_status%3A" + instId + "" + "&start=" + page + "&rows=" + page_size
                        + "&wt=json&indent=true";
                HttpHandler sh = new HttpHandler();
                // Making a request to url and getting response

                value = sh.makeServiceCall(final_url);

                // A network failure or bad JSON from here down lands in the catch below, which
                // marks the page failed and leaves the end flag unchanged.
                jsonObject = new JSONObject(value);

                // The response member is read as a string and parsed again into an object; docs is
                // handled the same way below.
                reponse_output = jsonObject.getString("response");

                JSONObject responseObject = new JSONObject(reponse_output);
                NoofResultsFound = responseObject.getString("numFound");

                String docs = responseObject.getString("docs");
                JSONArray topics = new JSONArray(docs);

                // Rows already shown are dropped before this page only when searchtextchanged is
                // true. onScrolledToBottom sets it false before each scroll-triggered request, so
                // paging appends.
                if (searchtextchanged)
                    if (!searchStudentsMessageBeanArrayList.isEmpty())
                        searchStudentsMessageBeanArrayList.clear();
                // A page with no documents marks the end; on the first page this leads to the
                // empty state in onPostExecute.
                if (topics.length() > 0) {
                    // InstId keeps the previous document's value when a document lacks the field
                    String InstId = "";
                    String settingProfile = null;
                    String img = null;
                    for (int q = 0; q < topics.length(); q++) {
                        try {
                            settingProfile = null;
                            img = null;

                            // getString throws when a key is absent, so a document lacking any
                            // of the keys read without a has() check is skipped.
                            JSONObject b = topics.getJSONObject(q);
                            String collect = b.getString("setting_profile");
                            JSONArray topics1 = new JSONArray(collect);

                            // Only the last entry of setting_profile is kept; an empty array leaves
                            // it null.
                            for (int e = 0; e < topics1.length(); e++) {
                                settingProfile = topics1.getString(e);
                            }

                            // An empty color_code becomes the grey "#C0C0C0"; an absent key
                            // throws, and the document is skipped.
                            if (!b.getString("color_code").equalsIgnoreCase("")) {
                                color_code = b.getString("color_code");
                            } else {
                                color_code = "#C0C0C0";
                            }

                            String regNo = b.getString("regNo");
                            summary = b.getString("summary");

                            String profileUrl = b.getString("profileUrl");

                            if (b.has("img"))
                                img = b.getString("img");

                            String userType = "";
                            if (b.has("userType"))
                                userType = b.getString("userType");

                            String Mobile = b.getString("mobile");

                            String Role = b.getString("Role");

                            // An empty or unrecognised Role leaves RoleString and SummaryString
                            // empty.
                            RoleString = "";
                            SummaryString = "";
                            // Role matching is exact and case-sensitive, so "teacher" counts as
                            // unrecognised.
                            if (Role.length() > 0) {
                                if (Role.equals("Student")) {
                                    RoleString = "Student at ";
                                    SummaryString = "Im a Student";
                                } else if (Role.equals("Teacher")) {
                                    RoleString = "Faculty at ";
                                    SummaryString = "Im a Faculty";
                                } else if (Role.equals("HOD")) {
                                    RoleString = "HOD at ";
                                    SummaryString = "Im a HOD";
                                }
                            }

                            if (b.has("InstId"))
                                InstId = b.getString("InstId");

                            String city = b.getString("city");

                            String name = b.getString("name");
                            String id = b.getString("id");

                            // Unlike InstId, instName is reset for each document, so one
                            // document's name is not carried into the next.
                            String created_date = b.getString("created_date");
                            // instName is empty when this document lacks it.
                            if (b.has("instName"))
                                instName = b.getString("instName");
                            else
                                instName = "";

                            // instNameAvailable is recomputed for each document and only selects a
                            // branch below.
                            if (instName.length() > 0)
                                instNameAvailable = true;
                            else
                                instNameAvailable = false;

                            professional_title = b.getString("professional_title");
                            String email = b.getString("email");

                            if (b.has("academic"))
                                academic_s = b.getString("academic");
                            else
                                academic_s = "";

                            if (b.has("experience"))
                                experience_s = b.getString("experience");
                            else
                                experience_s = "";

                            // Chooses one subtitle per row, in this order: professional_title,
                            // then RoleString plus instName, then academic, then experience, then
                            // SummaryString. Example: an empty title, Role "Teacher" and instName
                            // "X" give "Faculty at X ". The same document with no instName and
                            // empty academic and experience gives "Im a Faculty". The other
                            // constructor arguments are the same in every branch.
                            if (professional_title.length() > 0) {
                                searchStudentsMessageBean = new SearchStudentsMessageBean(userType, city, settingProfile, regNo, img, InstId, Mobile, name, ""
                                        , id, created_date, instName, email, false, professional_title, profileUrl, color_code);
                            } else if (instNameAvailable) {
                                searchStudentsMessageBean = new SearchStudentsMessageBean(userType, city, settingProfile, regNo, img, InstId, Mobile, name, ""
                                        , id, created_date, instName, email, false, RoleString + instName + " ", profileUrl, color_code);
                            } else if (academic_s.length() > 0) {
                                searchStudentsMessageBean = new SearchStudentsMessageBean(userType, city, settingProfile, regNo, img, InstId, Mobile, name, ""
                                        , id, created_date, instName, email, false, academic_s, profileUrl, color_code);
                            } else if (experience_s.length() > 0) {
                                searchStudentsMessageBean = new SearchStudentsMessageBean(userType, city, settingProfile, regNo, img, InstId, Mobile, name, ""
                                        , id, created_date, instName, email, false, experience_s, profileUrl, color_code);
                            } else {
                                searchStudentsMessageBean = new SearchStudentsMessageBean(userType, city, settingProfile, regNo, img, InstId, Mobile, name, ""
                                        , id, created_date, instName, email, false, SummaryString, profileUrl, color_code);
                            }

                            // Reaching this line means every key read without a has() check was
                            // present.
                            loaded.add(searchStudentsMessageBean);
                        } catch (Exception e) {
                            // A document missing a key is skipped; the rest of the page is
                            // still read.
                            e.printStackTrace();
                        }
                    }
                } else
                    reachedtotheend = true;

            } catch (Exception e) {
                // Any failure that reaches here happens before the document loop, so loaded is
                // still empty.
                failed = true;
                e.printStackTrace();
            }

            // Results go back through the task's fields, so nothing is returned.
            return null;
        }

        @Override
        protected void onPostExecute(Void v) {
            super.onPostExecute(v);
            // Cleared on the main thread, so the next bottom hit can start another request. Scroll
            // callbacks run on this thread too, so none can slip in before the rows below are
            // added.
            loading = false;
            // After a failure, loaded is empty and nothing is appended. Example of the offset
            // check below: a failed request at offset 40 moves page back to 20, and the next
            // bottom hit asks for 40 again. At offset 0 nothing is stepped back.
            searchStudentsMessageBeanArrayList.addAll(loaded);
            // A later page that failed to load is asked for again at the next bottom hit.
            if (failed && page > 0)
                page = page - page_size;

            // The empty state appears only when nothing has been loaded at all, and says so when
            // the request failed; an empty later page just hides the progress bar and keeps the
            // rows already shown.
            if (searchStudentsMessageBeanArrayList.size() == 0) {
                // The failed flag chooses between the connection message and the no-data message.
                tvNoMembers.setVisibility(View.VISIBLE);
                tvNoMembers.setText(failed ? "Members could not be loaded. Check your connection or try again." : "No Members available to Display");
                imgNoMembers.setVisibility(View.VISIBLE);
                mShimmerViewContainer.stopShimmer();
                mShimmerViewContainer.setVisibility(View.GONE);
            } else if (reachedtotheend) {
                progressBar.setVisibility(View.GONE);
                progressBar.setIndeterminate(false);
                studentsFragmentAdapter.notifyDataSetChanged();
                tvNoMembers.setVisibility(View.GONE);
                imgNoMembers.setVisibility(View.GONE);
                mShimmerViewContainer.stopShimmer();
                mShimmerViewContainer.setVisibility(View.GONE);
            } else {
                progressBar.setVisibility(View.GONE);
                progressBar.setIndeterminate(false);
                studentsFragmentAdapter.notifyDataSetChanged();
                tvNoMembers.setVisibility(View.GONE);
                imgNoMembers.setVisibility(View.GONE);
                mShimmerViewContainer.stopShimmer();
                mShimmerViewContainer.setVisibility(View.GONE);
            }
        }
    }
}
