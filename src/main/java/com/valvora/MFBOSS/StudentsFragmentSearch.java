/*
 * Searches a Solr index of people by name and shows the matches in a paged vertical list. onCreate
 * reads the search term and an optional overall-search flag from the intent, builds the views and
 * the recycler, then starts a FetchResults task when an institution id is set and the device is
 * online. FetchResults builds the query URL and parses response.docs into
 * SearchStudentsMessageBean rows on a worker thread, then appends them to the list the adapter
 * shares in onPostExecute. CustomScrollListener starts each later page when the list can no longer
 * scroll down. The loading and reachedtotheend fields keep a new fetch from starting while one is
 * running or after the last page.
 */
package com.valvora.MFBOSS;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valvora.MFBOSS.skills.skillsSearch.adapter.StudentsFragmentAdapter;
import com.valvora.MFBOSS.bean.SearchStudentsMessageBean;
import com.valvora.MFBOSS.util.AELUtil;
import com.valvora.MFBOSS.util.Common;
import com.valvora.MFBOSS.util.Commons;
import com.valvora.MFBOSS.util.HttpHandler;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/*
 * Students List Connection Search
 *
 * */

public class StudentsFragmentSearch extends AppCompatActivity {
    private Toolbar toolbar;
    private StudentsFragmentAdapter studentsFragmentAdapter;
    private SearchStudentsMessageBean searchStudentsMessageBean;
    private RecyclerView recyclerView;
    /**
     * reachedtotheend is set when a page comes back empty or a fetch fails, and it blocks
     * pagination until the user scrolls up. pagenationactivated turns true on the first
     * scroll-started fetch, so the Commons entries are copied in only once. searchtextchanged is
     * only ever assigned false in this class, so onPostExecute appends and does not clear.
     */
    private boolean reachedtotheend, internetfound, searchtextchanged, pagenationactivated;
    private String value = "";
    private String reponse_output, NoofResultsFound = "", final_url = "";
    private String summary = "", profileUrl = "", color_code = "";
    private String academic_s, experience_s;
    private String professional_title;
    /**
     * Backing list handed to the adapter by reference; it is changed only in onPostExecute on the
     * main thread and then followed by notifyDataSetChanged.
     */
    private ArrayList<SearchStudentsMessageBean> searchStudentsMessageBeanArrayList = new ArrayList<>();
    /**
     * Rows requested per fetch; it is also the step by which the start offset grows.
     */
    private int page_size = 10;
    /**
     * Solr start offset as a row index, not a page number: the first fetch uses start=0, the next
     * start=10, then start=20.
     */
    private int page = 0;
    private String instId = "";
    private String DashboardSearchValue = "";
    private boolean instNameAvailable = false;
    private ProgressBar progressBar;
    /**
     * True from onPreExecute until onPostExecute or onCancelled; while it is true,
     * onScrolledToBottom will not start another task.
     */
    private boolean loading;
    /**
     * overall_Search stays empty unless the OverAllSearch extra is present; doInBackground
     * compares it case-insensitively to choose the query form.
     */
    private String RoleString = "", SummaryString = "",overall_Search="";


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fullconnectionslist);
        instId = Common.UNIV_COLL_ID;
        reachedtotheend = false;
        pagenationactivated = false;
        Intent in = getIntent();
        // Null when the extra is absent; the toolbar title is then null, and encodeQueryTerm
        // searches for the four letters null.
        DashboardSearchValue = in.getStringExtra("DashboardSearchValue");
        if (in.hasExtra("OverAllSearch")){
            overall_Search = in.getStringExtra("OverAllSearch");
        }
        // initView must run before initial_RecyclerView, which uses the recyclerView found there.
        // Both must run before the fetch, because onPreExecute touches progressBar.
        initView();
        initial_RecyclerView();
        // An empty institution id, or being offline here, skips the first fetch with no message,
        // leaving an empty list.
        if (!instId.equals("")) {
            if (Common.isOnline(getApplicationContext())) {
                new FetchResults().execute();
            }
        }

    }

    /*
     * Setting up the Recycler view
     * */
    private void initial_RecyclerView() {
        // The adapter keeps this same list instance, so later addAll calls plus
        // notifyDataSetChanged are enough to show new rows.
        studentsFragmentAdapter = new StudentsFragmentAdapter(searchStudentsMessageBeanArrayList, StudentsFragmentSearch.this, "Overall");
        RecyclerView.LayoutManager mLayoutManager1 = new LinearLayoutManager(
                StudentsFragmentSearch.this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager1);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addOnScrollListener(new CustomScrollListener());
        recyclerView.setAdapter(studentsFragmentAdapter);
    }

    /*
     * Initialising the Views
     * */
    private void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle(DashboardSearchValue);
        }
        progressBar = findViewById(R.id.progressBar1);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // The swipe-refresh gesture is switched off, so the list reloads only through the scroll
        // listener.
        SwipeRefreshLayout mSwipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.setEnabled(false);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /*
     * Background Task for the Solr Search
     * */
    @SuppressLint("StaticFieldLeak")
    public class FetchResults extends AsyncTask<Void, Void, Void> {
        private final ArrayList<SearchStudentsMessageBean> fetched = new ArrayList<>();
        private boolean failed;

        /**
         * Clearing loading here lets a later scroll to the bottom start a new fetch after a
         * cancel.
         */
        @Override
        protected void onCancelled() {
            loading = false;
            progressBar.setVisibility(View.GONE);
            progressBar.setIndeterminate(false);
            super.onCancelled();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loading = true;
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setIndeterminate(true);
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            String regNo;
            String solr_path = AELUtil.getPreference(getApplicationContext(), "SolrPath", "");
            /*
             * Based on the Show All and other filters the url varies
             * So adding this kind of logic
             * */
            String searchTerm = encodeQueryTerm(DashboardSearchValue);
            // Overall mode matches name against the term as given across the index. Otherwise the
            // query is limited to this institution and wraps the term in wildcards. Example: term
            // ann, offset 0 gives q=InstId%3A<id>+AND+name:*ann*&start=0&rows=10.
            if (overall_Search.equalsIgnoreCase("OverAllSearch")){
                final_url = solr_path + "solr/collection5/select?q=name:"+searchTerm+"&start=" + page + "&rows=" + page_size + "&wt=json&indent=true";
            }else {
                final_url = solr_path + "solr/collection5/select?q=InstId%3A" + encodeQueryTerm(instId) + "+AND+name:*"+searchTerm+"*&start=" + page + "&rows=" + page_size + "&wt=json&indent=true";
            }
            // Any exception in this block, whether a network, parse or missing-key error, ends in
            // the catch below.
            try {
                HttpHandler sh = new HttpHandler();
                String jsonStr = sh.makeServiceCall(final_url);
                JSONObject jsonObj = new JSONObject(jsonStr);
                // The response object and its docs array are read as strings and parsed again into
                // JSON.
                reponse_output = jsonObj.getString("response");
                JSONObject reponse_object = new JSONObject(reponse_output);
                NoofResultsFound = reponse_object.getString("numFound");
                JSONArray contacts = new JSONArray(reponse_object.getString("docs"));
                /*
                 * Unless pagination is active, add all the shared entries to the List
                 * */
                if ((!Commons.searchStudentsMessageBeanArrayList.isEmpty()) && (!pagenationactivated)) {
                    for (int i = 0; i < Commons.searchStudentsMessageBeanArrayList.size(); i++) {
                        fetched.add(Commons.searchStudentsMessageBeanArrayList.get(i));
                    }
                }
                /*
                 * checking whether we have reached the end or not
                 * */
                if (contacts.length() > 0) {
                    // These are declared outside the loop, so a document without InstId or
                    // instName keeps the previous document's value within this page.
                    String InstId = "", instName = "", img = null, categoriesId, setting_profile = null;
                    for (int i = 0; i < contacts.length(); i++) {
                        JSONObject b = contacts.getJSONObject(i);
                        // img and setting_profile are reset for each document, unlike InstId and
                        // instName.
                        img = "";
                        setting_profile = null;

                        // getString throws on a missing key, which ends the loop early. Rows
                        // already added to fetched are still appended in onPostExecute, along with
                        // the failure toast.
                        regNo = b.getString("regNo");
                        String city = b.getString("city");
                        // setting_profile holds the text of a JSON array, which is parsed here.
                        JSONArray setting_profile_Array = new JSONArray(b.getString("setting_profile"));
                        // Only the last array element is kept. An empty array leaves
                        // setting_profile null.
                        for (int j = 0; j < setting_profile_Array.length(); j++) {
                            setting_profile = setting_profile_Array.getString(j);
                        }
                        color_code = b.getString("color_code").toString();
                        summary = b.getString("summary");
                        profileUrl = b.getString("profileUrl");
                        if (b.has("img")) {
                            img = b.getString("img");
                        }

                        String mobile = b.getString("mobile");

                        String role = b.getString("Role");
                        // RoleString and SummaryString are fields. A role other than these three
                        // leaves them empty.
                        RoleString = "";
                        SummaryString = "";
                        if (role.length() > 0) {
                            if (role.equals("Student")) {
                                RoleString = "Student at ";
                                SummaryString = "Im a Student";
                            } else if (role.equals("Teacher")) {
                                RoleString = "Faculty at ";
                                SummaryString = "Im a Faculty";
                            } else if (role.equals("HOD")) {
                                RoleString = "HOD at ";
                                SummaryString = "Im a HOD";
                            }
                        }
                        if (b.has("InstId")) {
                            InstId = b.getString("InstId");
                        }
                        String name = b.getString("name");
                        if (b.has("categoriesId")) {
                            categoriesId = b.getString("categoriesId");
                        }
                        String id = b.getString("id");
                        String created_date = b.getString("created_date");
                        if (b.has("instName")) {
                            instName = b.getString("instName");
                        }
                        // Tracks the instName in effect for this document, which may have been
                        // carried over from an earlier document.
                        if (instName.length() > 0) {
                            instNameAvailable = true;
                        } else {
                            instNameAvailable = false;
                        }
                        professional_title = b.getString("professional_title");

                        String email = b.getString("email");
                        academic_s = b.getString("academic");
                        experience_s = b.getString("experience");
                        // The subtitle is chosen in this order: professional_title, then role plus
                        // institution, then academic, then experience, then SummaryString.
                        // Example: an empty title, role Teacher and instName X College give the
                        // text "Faculty at X College ".
                        if (professional_title.length() > 0) {
                            searchStudentsMessageBean = new SearchStudentsMessageBean("", city, setting_profile, regNo, img, InstId, mobile, name, "Pending", id, created_date, instName, email, false, professional_title, profileUrl, color_code);
                        } else if (instNameAvailable) {
                            searchStudentsMessageBean = new SearchStudentsMessageBean("", city, setting_profile, regNo, img, InstId, mobile, name, "Pending", id, created_date, instName, email, false, RoleString + instName + " ", profileUrl, color_code);
                        } else if (academic_s.length() > 0) {
                            searchStudentsMessageBean = new SearchStudentsMessageBean("", city, setting_profile, regNo, img, InstId, mobile, name, "Pending", id, created_date, instName, email, false, academic_s, profileUrl, color_code);
                        } else if (experience_s.length() > 0) {
                            searchStudentsMessageBean = new SearchStudentsMessageBean("", city, setting_profile, regNo, img, InstId, mobile, name, "Pending", id, created_date, instName, email, false, experience_s, profileUrl, color_code);
                        } else {
                            searchStudentsMessageBean = new SearchStudentsMessageBean("", city, setting_profile, regNo, img, InstId, mobile, name, "Pending", id, created_date, instName, email, false, SummaryString, profileUrl, color_code);
                        }
                        // Ids already in Commons.studentsIdCheckboxlist are left out of the
                        // results.
                        if (!(Commons.studentsIdCheckboxlist.contains(id))) {
                            fetched.add(searchStudentsMessageBean);
                        }
                    }
                } else {
                    reachedtotheend = true;
                }
            } catch (final Exception e) {
                e.printStackTrace();
                // Setting reachedtotheend on failure stops automatic retries until the user
                // scrolls up.
                failed = true;
                reachedtotheend = true;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            loading = false;
            // The clear happens only when searchtextchanged is set and the list is not empty;
            // otherwise the new rows are appended to what is shown.
            if ((searchtextchanged) && (!searchStudentsMessageBeanArrayList.isEmpty())) {
                searchStudentsMessageBeanArrayList.clear();
            }
            searchStudentsMessageBeanArrayList.addAll(fetched);
            if (failed) {
                Toast.makeText(getApplicationContext(), "Unable to load results, please try again..", Toast.LENGTH_SHORT).show();
            }
            if (reachedtotheend) {
                progressBar.setVisibility(View.GONE);
                progressBar.setIndeterminate(false);
                studentsFragmentAdapter.notifyDataSetChanged();
            } else {
                progressBar.setVisibility(View.GONE);
                progressBar.setIndeterminate(false);
                studentsFragmentAdapter.notifyDataSetChanged();
            }
        }
    }

    /*
     * Escapes Solr query syntax characters and URL-encodes the term
     * */
    private static String encodeQueryTerm(String term) {
        // String.valueOf turns a null term into the text null instead of throwing.
        String value = String.valueOf(term);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if ("\\+-!():^[]\"{}~*?|&;/".indexOf(c) >= 0 || Character.isWhitespace(c)) {
                sb.append('\\');
            }
            sb.append(c);
        }
        return Uri.encode(sb.toString());
    }

    class CustomScrollListener extends RecyclerView.OnScrollListener {
        public CustomScrollListener() {
        }

        /**
         * dy is the vertical scroll change; a negative value means the list moved toward its top.
         */
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            try {
                // The bottom is checked first, so a list short enough to fit on screen counts as
                // "at bottom" and triggers pagination.
                if (!recyclerView.canScrollVertically(1)) {
                    onScrolledToBottom();
                } else if (!recyclerView.canScrollVertically(-1)) {
                    onScrolledToTop();
                } else if (dy < 0) {
                    onScrolledUp();
                } else if (dy > 0) {
                    onScrolledDown();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Clearing the end flag lets the next scroll to the bottom try again. That retry still
         * advances the offset by another page_size.
         */
        public void onScrolledUp() {
            Log.d("onScrolledUp", "onScrolledUp");
            reachedtotheend = false;
        }

        public void onScrolledDown() {
        }

        public void onScrolledToTop() {
        }

        /**
         * Runs on every onScrolled call while the bottom is reached, so the loading check is what
         * stops repeated fetches during one fling.
         */
        public void onScrolledToBottom() {
            internetfound = Common.isOnline(getApplicationContext());
            Log.d("onScrolledToBottom", "onScrolledToBottom");
            // Keeps onPostExecute appending the new page rather than replacing the list.
            searchtextchanged = false;
            /*
             * starting the search task for the pagination
             * */
            if (!reachedtotheend && !loading) {
                if (Common.isOnline(getApplicationContext())) {
                    // The offset advances by page_size only when a fetch is started.
                    page = page + page_size;
                    pagenationactivated = true;
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setIndeterminate(true);
                    new FetchResults().execute();
                } else {
                    Toast.makeText(getApplicationContext(), "Please check your internet and start Sync..", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
