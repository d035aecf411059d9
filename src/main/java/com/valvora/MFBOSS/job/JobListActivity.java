/*
 * Shows a paged list of job postings fetched from a Solr search endpoint. onCreate reads the
 * launching extras through onNewIntent, builds the views and, when online, starts
 * JobListAsyncTask. That task picks a query from passType (HOME, SEARCH, LOCATION or SKILL),
 * fetches one page in the background and parses its docs into JobBean rows with Gson.
 * onPostExecute appends those rows to mJobListData, the same list JobListAdapter reads, and
 * refreshes the adapter. CustomScrollListener loads the next page when the list reaches the
 * bottom, using pagenationactivated to keep one load at a time and reachedtotheend to stop after
 * an empty page until the user scrolls up.
 */
package com.valvora.MFBOSS.job;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.Gson;
import com.valvora.MFBOSS.R;
import com.valvora.MFBOSS.news.activity.NewSearchActivity;
import com.valvora.MFBOSS.util.AELUtil;
import com.valvora.MFBOSS.util.Common;
import com.valvora.MFBOSS.util.HttpHandler;
import com.valvora.MFBOSS.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JobListActivity extends AppCompatActivity implements View.OnClickListener {
    private Button tryAgainButton,mSearchAgain;
    private Toolbar mJobToolbar;
    private RecyclerView mJobListRecycler;
    private TextView noDataText;
    private Button filterButton;
    private ProgressBar progressBar;
    private ShimmerFrameLayout mShimmerViewContainer;
    private JobListAdapter mJobListAdapter;
    private ArrayList<JobBean> mJobListData;
    /**
     * Offset of the next page, sent as the Solr start parameter; it begins at 0 and
     * CustomScrollListener adds 10 on each bottom event.
     */
    private int pageStart = 0;
    /**
     * Sent as rows, so it is the page size and not an end index: the second page asks for
     * start=10&rows=10.
     */
    private int pageEnd = 10;
    /**
     * True while a task started from the bottom of the list is running; onPostExecute clears it.
     */
    private boolean pagenationactivated;
    /**
     * Set when a fetched page has no docs, which blocks further page requests; scrolling up,
     * leaving the screen or opening the filter clears it.
     */
    private boolean reachedtotheend = false;
    /**
     * Holds the numFound string from the latest response.
     */
    private String noofResultsFound = "";
    private boolean progress = true;
    private String passType = "";
    private String mJobSearchStr = "",getList_Url = "";
    private String mToolText = "";
    private String mJobLocation_Str = "";
    private String reponse_output = "";
    private String getFinal_Url = "";
    /**
     * Base prefix read from the "SolrPath" preference and placed before every
     * "solr/ulektzjobs/select" path.
     */
    private String solrPath = "";
    private ConstraintLayout mNoInternetConstraintLayout;
    private boolean internetfound;
    private String getLocation_Url = "", getLocationStr = "";
    private String getSkill_Url = "", getSkillStr = "";
    LinearLayout noSearchResultLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView because it only reads extras and preferences. It must come
        // before action_ui, whose toolbar title depends on passType, getLocationStr, getSkillStr
        // and mToolText.
        onNewIntent(getIntent());
        setContentView(R.layout.activity_job_list);

        ini_View();
        setNewsListRecycler();
        action_ui();

        // Online, the shimmer placeholder is shown and page one is fetched. Offline, only the
        // no-internet panel is shown, and its retry button recreates the activity.
        if (Common.isOnline(getApplicationContext())) {
            mNoInternetConstraintLayout.setVisibility(View.GONE);
            mShimmerViewContainer.setVisibility(View.VISIBLE);
            mJobListRecycler.setVisibility(View.VISIBLE);
            new JobListAsyncTask().execute();
        } else {
            mShimmerViewContainer.setVisibility(View.GONE);
            mJobListRecycler.setVisibility(View.GONE);
            mNoInternetConstraintLayout.setVisibility(View.VISIBLE);

        }
    }

    private void ini_View() {
        mJobToolbar = findViewById(R.id.toolbar_JobList);
        progressBar = findViewById(R.id.newsListBar);
        noDataText = findViewById(R.id.no_DataTXt);
        filterButton = findViewById(R.id.filter_btn);
        mJobListRecycler = findViewById(R.id.mJobRecyclerView);
        mShimmerViewContainer = findViewById(R.id.shimmer_view_container);
        mNoInternetConstraintLayout = findViewById(R.id.noInternet);
        tryAgainButton = findViewById(R.id.no_inter_again);
        mSearchAgain = findViewById(R.id.Btn_SearchAgain);
        noSearchResultLayout = findViewById(R.id.no_result_Layout);
        mJobListData = new ArrayList<>();
    }

    private void action_ui() {
        setSupportActionBar(mJobToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            // The title follows the launch type; SEARCH and any other type fall through to
            // mToolText, which is set from TEXT_STR.
            if (passType.equalsIgnoreCase("HOME")) {
                getSupportActionBar().setTitle("Latest Job Opening");
            } else if (passType.equalsIgnoreCase("LOCATION")){
                getSupportActionBar().setTitle(getLocationStr);
            }else if (passType.equalsIgnoreCase("SKILL")){
                getSupportActionBar().setTitle(getSkillStr);
            }else{
                getSupportActionBar().setTitle(mToolText);
            }
        }
        mJobToolbar.setNavigationOnClickListener(view -> {
            reachedtotheend =false;
            this.finish();
        });

        tryAgainButton.setOnClickListener(this);
        mSearchAgain.setOnClickListener(this);

    }

    @SuppressLint("WrongConstant")
    private void setNewsListRecycler() {
        mJobListAdapter = new JobListAdapter(getApplicationContext(), mJobListData);
        mJobListRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mJobListRecycler.setItemAnimator(new DefaultItemAnimator());
        mJobListRecycler.setHasFixedSize(true);
        // This listener triggers every page after the first.
        mJobListRecycler.addOnScrollListener(new JobListActivity.CustomScrollListener());
        mJobListRecycler.setAdapter(mJobListAdapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.job_filter_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Opens the search screen for jobs, pre-filling the current location only when one was
        // passed in, and finishes this list; offline it only shows a toast.
        if (id == R.id.action_filter_view) {
            reachedtotheend =false;
            if(Common.isOnline(getApplicationContext()))
            {
                Intent intent = new Intent(this, NewSearchActivity.class);
                intent.putExtra("SEARCH_TYPE","JOB_SEARCH");
                if(!getLocationStr.equalsIgnoreCase("")){
                    intent.putExtra("SEARCH_LOCATION",getLocationStr);
                }
                startActivity(intent);
                finish();
            }else{
                Toast.makeText(getApplicationContext(),"No Internet found. Check your connection or try again",Toast.LENGTH_SHORT).show();
            }

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        reachedtotheend =false;
        finish();
    }


    @Override
    public void onResume() {
        super.onResume();
        mShimmerViewContainer.startShimmer();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mShimmerViewContainer.stopShimmer();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Re-read on each intent so the URLs built below use the current preference.
        solrPath = AELUtil.getPreference(getApplicationContext(), "SolrPath", "");

        if (intent != null) {
            passType = intent.getStringExtra("PASS_TYPE");
        }
        // The search text takes priority for the title; the location is used only when the text is
        // empty and the location is not. Example: TEXT_STR "" with SEARCH_LOCATION "Chennai" gives
        // the title "Chennai". If both are empty, mToolText is left unchanged.
        if (intent.hasExtra("TEXT_STR")) {
            String passStr = intent.getStringExtra("TEXT_STR");
            String passLocationStr = intent.getStringExtra("SEARCH_LOCATION");
            if (passStr.isEmpty() && !passLocationStr.isEmpty()) {
                mToolText = passLocationStr;
            } else if (!passStr.isEmpty()) {
                mToolText = passStr;
            }
        }

        if (intent.hasExtra("SEARCH_TEXT")) {
            mJobSearchStr = intent.getStringExtra("SEARCH_TEXT");
            mJobLocation_Str = intent.getStringExtra("SEARCH_LOCATION");
            // Maps "bangalore" in any case to "bengaluru" before querying; JobLocationListAdapter
            // maps "bengaluru" back to "BANGALORE" for display.
            if(mJobLocation_Str.equalsIgnoreCase("bangalore")){
                mJobLocation_Str="bengaluru";
            }
            // Only the search text is trimmed; Uri.encode turns any spaces left inside either
            // value into %20.
            String encodedSearch = Uri.encode(mJobSearchStr.trim());
            String encodedLocation = Uri.encode(mJobLocation_Str);
           // Only the query part is built here; the paging and sort parameters are added in
           // doInBackground. The search text is wrapped in wildcards to match inside jobtitle or
           // company, and the location to match inside city or formattedLocation.
           getList_Url = solrPath+"solr/ulektzjobs/select?q=(jobtitle:*"+encodedSearch+"* OR company:*"+ encodedSearch
                    +"*) AND (city:*"+encodedLocation +"* OR formattedLocation:*"+encodedLocation+"*)" ;
        }
        if(intent.hasExtra("mJobLocation")){
            getLocationStr = intent.getStringExtra("mJobLocation");
        }
        if(intent.hasExtra("mJobSkill")){
            getSkillStr = intent.getStringExtra("mJobSkill");
        }

    }

    @SuppressLint("StaticFieldLeak")
    public class JobListAsyncTask extends AsyncTask<Void, Void, Void> {
        private JSONObject jsonObject;
        private final ArrayList<JobBean> pageData = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @SuppressLint("LongLogTag")
        @Override
        protected Void doInBackground(Void... voids) {
            // The URL is rebuilt for every page from the current pageStart, and replaceAll turns
            // the literal spaces around OR, AND and in the sort clause into %20. HOME asks for
            // every document (the encoded *:*), sorted newest first. Example: with pageStart 20 a
            // SEARCH URL ends in &start=20&rows=10. If passType matches none of these types,
            // getFinal_Url keeps its previous value.
            if (passType.equalsIgnoreCase("HOME")) {
                getFinal_Url = (solrPath+"solr/ulektzjobs/select?q=*%3A*"+"&start="+pageStart+"&rows="+pageEnd+"&wt=json&indent=true&sort=postedDate desc").replaceAll(" ", "%20");
            } else if (passType.equalsIgnoreCase("SEARCH")) {
                getFinal_Url = (getList_Url + "&start=" + pageStart + "&rows=" + pageEnd + "&wt=json&indent=true&sort=postedDate desc").replaceAll(" ", "%20");
            } else if(passType.equalsIgnoreCase("LOCATION")){
                String encodedLocation = Uri.encode(getLocationStr);
                getLocation_Url = solrPath+"solr/ulektzjobs/select?q=(city:*"+encodedLocation+"* OR formattedLocation:*"+encodedLocation+"*)";
               getFinal_Url = (getLocation_Url + "&start=" + pageStart + "&rows=" + pageEnd + "&wt=json&indent=true&sort=postedDate desc").replaceAll(" ", "%20");
            } else if (passType.equalsIgnoreCase("SKILL")) {
                String encodedSkill = Uri.encode(getSkillStr);
                getSkill_Url =solrPath+ "solr/ulektzjobs/select?q=(jobtitle:*" + encodedSkill + "* OR company:*" + encodedSkill+ "*)";
                getFinal_Url = (getSkill_Url + "&start=" + pageStart + "&rows=" + pageEnd + "&wt=json&indent=true&sort=postedDate desc").replaceAll(" ", "%20");
            }

            // Checked again on the worker thread. The toasts are posted with runOnUiThread because
            // doInBackground does not run on the main thread.
            if (Common.isOnline(getApplicationContext())) {
                try {
                    HttpHandler sh = new HttpHandler();
                    String jsonString_response = sh.makeServiceCall(getFinal_Url);
                    if (jsonString_response != null) {
                        jsonObject = new JSONObject(jsonString_response);
                        // The "response" object is read back as JSON text and parsed again to
                        // reach numFound and the docs array.
                        reponse_output = jsonObject.getString("response");
                        JSONObject responseObject_text = new JSONObject(reponse_output);
                        noofResultsFound = responseObject_text.getString("numFound");
                        JSONArray docsArray = new JSONArray(responseObject_text.getString("docs"));
                        Gson gson = new Gson();
                        JobBean mJobBean = new JobBean();
                        // An empty docs array marks the end of the results, which stops later
                        // bottom events from fetching.
                        if (docsArray.length() > 0) {
                            for (int i = 0; i < docsArray.length(); i++) {
                                JSONObject json = docsArray.getJSONObject(i);
                                mJobBean = gson.fromJson(json.toString(), JobBean.class);
                                // Rows are collected here and added to the adapter's list in
                                // onPostExecute. Pages are never cleared, so the adapter shows
                                // every page fetched so far.
                                pageData.add(mJobBean);
                            }
                        } else {
                            /*Meaning : Json response returned zero */
                            reachedtotheend = true;
                        }
                    } else {
                        // A null body adds no rows and leaves reachedtotheend unchanged, so the
                        // next bottom event tries again at the next offset.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(getApplicationContext(), "Try again...", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                } catch (JSONException e) {
                    // On a JSONException, the rows parsed before it stay in pageData and
                    // onPostExecute still runs with them.
                    e.printStackTrace();
                }
            } else {
                /*Meaning there is no internet connection*/
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getApplicationContext(), "You have slow Internet Connection", Toast.LENGTH_SHORT).show();
                    }
                });
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Runs on the main thread, so the shared list is only changed there. Clearing
            // pagenationactivated lets the next bottom event start a load.
            mJobListData.addAll(pageData);
            pagenationactivated = false;

            // Checks the whole list, not just this page. An empty later page keeps the rows
            // already shown, while an empty first page shows the no-results layout.
            if (mJobListData.size() == 0) {
                noSearchResultLayout.setVisibility(View.VISIBLE);
                mJobListRecycler.setVisibility(View.GONE);
                mShimmerViewContainer.stopShimmer();
                mShimmerViewContainer.setVisibility(View.GONE);
            } else {
                noSearchResultLayout.setVisibility(View.GONE);
                mJobListRecycler.setVisibility(View.VISIBLE);
            }

            if (reachedtotheend) {
                progressBar.setVisibility(View.GONE);
                progressBar.setIndeterminate(false);
                mJobListAdapter.notifyDataSetChanged();
                mShimmerViewContainer.stopShimmer();
                mShimmerViewContainer.setVisibility(View.GONE);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });

            } else {
                // Either way, the spinner and shimmer are hidden and the adapter is redrawn with
                // the appended rows.
                progressBar.setVisibility(View.GONE);
                progressBar.setIndeterminate(false);
                mJobListAdapter.notifyDataSetChanged();
                mShimmerViewContainer.stopShimmer();
                mShimmerViewContainer.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Maps scroll events to edge and direction callbacks; only bottom and upward scrolls change
     * state.
     */
    class CustomScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            try {
                // The top test comes first, so while the list cannot scroll up at all, the bottom
                // branch is not reached.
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

        /**
         * Clearing the end flag lets the next bottom event request a page again, at the offset
         * that has already advanced.
         */
        public void onScrolledUp() {
            Log.d("onScrolledUp", "onScrolledUp");
            reachedtotheend = false;
        }

        public void onScrolledDown() {
        }

        public void onScrolledToTop() {
        }

        public void onScrolledToBottom() {
            if (Common.isOnline(getApplicationContext())) {
                internetfound = true;
            } else {
                internetfound = false;
            }

            Log.d("onScrolledToBottom", "onScrolledToBottom");
            // Ignores bottom events while a page is loading, so repeated onScrolled calls at the
            // bottom start only one task.
            if (pagenationactivated) {
                return;
            }
            // The offset advances on every bottom event while no page is loading, even when
            // reachedtotheend stops the request below.
            pageStart += 10;

            // Example: page one uses start 0, and the first bottom event loads start 10. If that
            // page is empty, the next bottom event moves to 20 without a request, and after
            // scrolling up the next one requests start 30.
            if (!reachedtotheend) {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setIndeterminate(true);
                pagenationactivated = true;
                new JobListAsyncTask().execute();
            }

        }
    }

    @Override
    public void onClick(View view) {

        // Retry recreates the activity, so onCreate runs again with the same intent. Search-again
        // opens job search without a location and finishes this list.
        switch (view.getId()) {
            case R.id.no_inter_again:
                if (Common.isOnline(getApplicationContext())) {
                    recreate();
                } else {
                    Toast.makeText(getApplicationContext(), "No Internet connection detected.Try again", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.Btn_SearchAgain:
                if(Common.isOnline(getApplicationContext())){
                    Intent intent = new Intent(this,NewSearchActivity.class);
                    intent.putExtra("SEARCH_TYPE","JOB_SEARCH");
                    startActivity(intent);
                    finish();
                }else{
                    Toast.makeText(getApplicationContext(),"No Internet found. Check your connection or try again",Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

}
