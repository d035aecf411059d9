/*
 * Shows a list of recommended people to connect with, fetched from a recommendation service and
 * filtered against the user's pending connection requests. onCreate wires the RecyclerView to an
 * adapter over the static connectList2 list, then starts two AsyncTasks: userConnect_Details
 * fetches connection counts and stores them in preferences, including the pending user IDs, and
 * DownloadJSON2 reads those pending IDs to skip people already requested. AsyncTask.execute runs
 * tasks one after another on the default serial executor, so when the first request succeeds its
 * preference write happens before the recommendation read. Results are copied into connectList2 on
 * the UI thread, and the adapter built over that list is then told to redraw.
 */
package com.valvora.MFBOSS;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.valvora.MFBOSS.adapter.FulluserListAdapter;
import com.valvora.MFBOSS.bean.CategoryBean;
import com.valvora.MFBOSS.bean.SearchStudentsMessageBean;
import com.valvora.MFBOSS.books.bookslist.BookstoreUniversalSearch;
import com.valvora.MFBOSS.net.LektzService;
import com.valvora.MFBOSS.util.AELUtil;
import com.valvora.MFBOSS.util.Common;
import com.valvora.MFBOSS.util.Commons;
import com.valvora.MFBOSS.util.HttpHandler;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FulluserList extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {
    public static String college_val = "";
    public static String concat_value = "";
    public static String header_val = "";

    File recommend;
    private String solrPath = "";
    /**
     * Holds the raw comma-separated pending IDs last read from preferences by DownloadJSON2; it is
     * re-read for every item of a response.
     */
    public static String pendingUserId_array ="";
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    /**
     * Set from the launching intent's "type" extra in onCreate.
     */
    public static String type="";
    private ArrayList<SearchStudentsMessageBean> searchStudentsMessageBeanArrayList = new ArrayList<>();
    private String userId = "";
    private String NoofResultsFound;
    private SearchView searchView;
    private ProgressBar progressBar;
    private int page_size = 100;
    private Bundle bundle;
    /**
     * Static, so it outlives one instance of the screen; onCreate resets it to false,
     * DownloadJSON2 sets it true when the request returns no body, and while true
     * onScrolledToBottom starts no further downloads.
     */
    private static boolean reachedtotheend;
    private boolean pagenationactivated;
    private boolean searchtextchanged;
    /**
     * Offset advanced by 10 on each scroll to the bottom; userConnect_Details sends it as a
     * string, "0" on first load.
     */
    private int page = 0;
    private boolean cancel_status = true;
    private Handler handler;
    private FulluserListAdapter studentsFragmentAdapter;
    private SearchStudentsMessageBean searchStudentsMessageBean;
    private String professional_title,summary;
    private String classId;
    private String instId;
    private String jsonString;
    private String academic_s,experience_s;
    private boolean instNameAvailable = false;
    private String RoleString = "";
    private String json_val = "";
    private String recommend_array_val = "";
    private String userType;
    private String user_city = "";
    private String specialisation_val = "", university_school = "", SummaryString = "",loc_val = "",inst_id = "";
    private String extractedFolder="";
    File file1 = new File("");
    private ArrayList<String> pending_array;
    public String mResponse = "";
    public  String likeCount_s = "";
    public String viewCount_s = "";
    public String ucash = "";
    public String todayUcash = "";
    public String connectionCount = "";
    public String connectedUserId = "";
    public String pendingCount = "";
    public String pendingUserId = "";
    public String likedUserId = "";
    private Handler invite_sync_handler;

    private boolean internetfound;

    /**
     * Static and reassigned for each response item in DownloadJSON2, so after a run it refers to
     * the last item built, whether or not that item was added to the list.
     */
    public static  CategoryBean bean;
    /**
     * onPostExecute refills this same instance with clear and addAll before notifying the adapter
     * it was passed to in initView.
     */
    public static ArrayList<CategoryBean> connectList2;

    private String final_url,final_url2 = "";
    private String half_url;
    private String color_code = "";
    private String value = "";
    Gson gson;
    private String path;
    private String reponse_output;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fullconnectionslist);
       // Created before initView builds the adapter with it, so the adapter receives this fresh
       // list rather than one left in the static field by an earlier visit.
       connectList2 = new ArrayList<>();
        Common.alreadyclicked = false;
        Intent intent = getIntent();
        gson = new Gson();
        type = intent.getStringExtra("type");
        // Static pagination state is reset here because a previous visit to this screen may have
        // left reachedtotheend set to true.
        reachedtotheend = false;
        pagenationactivated = false;
        if(!searchStudentsMessageBeanArrayList.isEmpty()){
            searchStudentsMessageBeanArrayList.clear();
        }
        recommend = new File(AELUtil.getStoragePathconnections(getApplicationContext()));

        loc_val = AELUtil.getPreference(getApplicationContext(),"user_city","");

        inst_id = Common.UNIV_COLL_ID;

        initView();
        basicLoad();
        LinearLayoutManager layoutManager = new LinearLayoutManager(
                this);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setItemAnimator(new DefaultItemAnimator());

        recyclerView.setAdapter(studentsFragmentAdapter);
        file1 = new File(recommend +"//recommend.json");

            // Both tasks are started only from onCreate; a swipe to refresh does not restart them
            // (see onRefresh).
            new  userConnect_Details().execute(new Void[0]);
            new  DownloadJSON2().execute(new Void[0]);


    }


    /**
     * Looks up the views, installs the toolbar with its up arrow and title, and builds the adapter
     * last, over connectList2, so onCreate can attach it after setting the layout manager.
     */
    private void initView() {
        progressBar =  findViewById(R.id.progressBar1);
        recyclerView = findViewById(R.id.recycler_view);

        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setColorSchemeResources(R.color.app_colour);
        swipeRefreshLayout.setOnRefreshListener(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {

            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("People you may like to connect");
        }
        studentsFragmentAdapter = new FulluserListAdapter(connectList2,FulluserList.this);
    }

    private void basicLoad() {
        swipeRefreshLayout.post(new Runnable() {
                                    @Override
                                    public void run() {
                                    }
                                }
        );
    }

    /**
     * The toolbar up arrow closes the screen; other items fall through to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Back simply finishes this activity.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Inflates the search menu but hides its item, then styles the SearchView's text field;
     * tapping the search icon leaves this screen for the universal search instead of filtering
     * here.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_search, menu);

        final MenuItem searchMenuItem = menu.findItem(R.id.action_search);
        searchMenuItem.setVisible(false);
        searchView = (SearchView) MenuItemCompat
                .getActionView(searchMenuItem);
        SearchManager manager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        searchView.setSearchableInfo(manager
                .getSearchableInfo(getComponentName()));

        TextView searchText = searchView.findViewById(R.id.search_src_text);
        searchText.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);

        searchText.setTextColor(Color.parseColor("#007ee2"));
        // Forces the view into its collapsed icon state, so the first tap on the icon fires the
        // search-click listener below.
        if(!searchView.isIconified()){
            searchView.setIconified(true);
        }
        Log.d("isIconified",""+searchView.isIconified());
        searchText.setHintTextColor(Color.parseColor("#007ee2"));
        searchText.setPadding(0,0,0,0);

        // Sets the shared Commons flags the search screen is launched with, passes "Recommended"
        // as its value, and finishes so back does not return here.
        searchView.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent launchNextActivity = new Intent(FulluserList.this, BookstoreUniversalSearch.class);
                launchNextActivity.putExtra("value","Recommended");
                Commons.memberSearchClicked = true;
                Commons.search_text = "People you may like to connect";
                startActivity(launchNextActivity);
                finish();
            }
        });
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                // Returning false lets SearchView carry out its default close behaviour.
                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Only stops the refresh spinner; no data is reloaded on a swipe.
     */
    @Override
    public void onRefresh() {
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Classifies each scroll event; the top check comes first, so a list short enough not to
     * scroll at all counts as at the top, never the bottom. For example, with three rows that fit
     * on screen, canScrollVertically(-1) is false and onScrolledToTop runs.
     */
    class CustomScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            try {
                if (!recyclerView.canScrollVertically(-1)) {
                    onScrolledToTop();
                } else if (!recyclerView.canScrollVertically(1)) {
                    onScrolledToBottom();
                } else if (dy < 0) {
                    onScrolledUp();
                } else if (dy > 0) {
                    onScrolledDown();
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        }

        /**
         * Clears reachedtotheend so that a later scroll to the bottom may start a download again.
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
         * Each call advances page by 10 even when no download starts; three bottom hits after
         * reachedtotheend is set still move page from 0 to 30.
         */
        public void onScrolledToBottom() {
            if(Common.isOnline(getApplicationContext())){
                internetfound = true;
            } else {
                internetfound = false;
            }
            Log.d("onScrolledToBottom", "onScrolledToBottom");
            page = page+10;
            searchtextchanged = false;
            // Skipped once a request has returned no body, until onScrolledUp clears the flag.
            if(!reachedtotheend){
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setIndeterminate(true);
                pagenationactivated = true;
                new DownloadJSON2().execute();
            }
        }
    }

    /**
     * Fetches recommendations for the stored user ID, drops anyone whose ID is in the pending
     * preference list, and publishes the rest to connectList2 in onPostExecute.
     */
    @SuppressLint("StaticFieldLeak")
    public class DownloadJSON2 extends AsyncTask<Void, Void, Void> {
        ProgressDialog mDialog;
        /**
         * Filled on the background thread and copied into connectList2 only in onPostExecute, so
         * the adapter's list is changed on the UI thread alone.
         */
        private final ArrayList<CategoryBean> loaded = new ArrayList<>();

        /**
         * Flips cancel_status to false and hides the progress bar, so a cancelled load does not
         * leave the spinner showing.
         */
        @Override
        public void onCancelled() {
            if (cancel_status) {
                cancel_status = false;
            }
            progressBar.setVisibility(View.GONE);
            progressBar.setIndeterminate(false);
            super.onCancelled();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
            // The dialog is created and hidden at once, so only progressBar is visible while
            // loading.
            mDialog = new ProgressDialog(getApplicationContext());
            mDialog.setCancelable(true);
            mDialog.setMessage("Please wait..");
            mDialog.hide();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            try {

                // The shared list is emptied before refilling on the UI thread, so results are
                // never appended to an earlier run.
                if (!loaded.isEmpty()) {
                    loaded.clear();
                }
                // The user ID preference defaults to 0, so an unset ID builds a URL ending in
                // userrecommendations/0.
                String sUserId = AELUtil.getPreference(getApplicationContext(), "UserId",0) + "";
                String base_Url = AELUtil.getPreference(getApplicationContext(), "recomndBasePath", "");
                // make Call to the url
                final_url2 = base_Url+"userrecommendations/"+sUserId;


                // A null body marks the end of results; a network or parse exception is only
                // printed, and the items added to loaded before it are still published.
                String jsonString2 = new HttpHandler().makeServiceCall(final_url2);
                if (jsonString2!=null){
                    JSONArray json_arr = new JSONArray(jsonString2);

                    for (int i = 0; i < json_arr.length(); i++) {
                        final JSONObject c = json_arr.getJSONObject(i);

                        bean = new CategoryBean();


                        pending_array = new ArrayList<String>();
                        // The pending list is re-read and re-split for every item, so it reflects
                        // whatever userConnect_Details last stored. Example: "12,,34" splits into
                        // "12", "" and "34"; the empty piece is skipped, giving [12, 34], while an
                        // empty preference yields no IDs and filters nothing.
                        pendingUserId_array = AELUtil.getPreference(getApplicationContext(), "pendingUserId", "");

                        for (String retval: pendingUserId_array.split(",")) {
                            if(!retval.equalsIgnoreCase("")) {
                                pending_array.add(retval);
                            }
                        }


                        // The match is exact string equality on the item's id; getString throws if
                        // a key is missing, which ends the loop and skips the remaining items.
                        if(!pending_array.contains(c.getString("id"))){


                            bean.setProf_title(c.getString("prof_title"));
                            bean.setColor_code(c.getString("color_code"));
                            bean.setConnection(c.getString("connection"));
                            bean.setName(c.getString("name"));
                            bean.setSc(c.getString("sc"));
                            bean.setProfile_image(c.getString("profile_image"));
                            bean.setSetting_profile(c.getString("setting_profile"));
                            bean.setType(c.getString("type"));
                            bean.setId(c.getString("id"));
                            bean.setProfile_url(c.getString("profile_url"));
                            bean.setLocation(c.getString("location"));
                            loaded.add(bean);
                        }
                    }
                } else{
                    // A null body is taken as the end of the results, which stops later
                    // scroll-triggered loads.
                    reachedtotheend = true;
                }

            }catch (Exception e){
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                progressBar.setVisibility(View.GONE);
                progressBar.setIndeterminate(false);
                mDialog.hide();

                // Runs on the UI thread after the background work, so the shared list is refilled
                // from this run's results and the adapter is refreshed.
                if (connectList2!=null){
                    connectList2.clear();
                    connectList2.addAll(loaded);
                    studentsFragmentAdapter.notifyDataSetChanged();
                }

            }catch (Exception e){

                e.printStackTrace();
            }
        }
    }

    // fetches the connection details and stores them in preferences

    @SuppressLint("StaticFieldLeak")
    private class userConnect_Details extends AsyncTask<Void,Void,Void> {

        /**
         * Unwraps three JSON layers: the response's "output" string is parsed, its "Result" string
         * is parsed again, and the counts are read from that innermost object.
         */
        @Override
        protected Void doInBackground(Void... voids) {
            try{
                mResponse = new LektzService(FulluserList.this).userConnection(String.valueOf(page),"connectionDetail");
                JSONObject objectMsg = new JSONObject(mResponse);
                String jString = objectMsg.getString("output");

                JSONObject jResult = new JSONObject(jString);

                String jReuslt = jResult.getString("Result");

                JSONObject object = new JSONObject(jReuslt);
                likeCount_s = object.getString("likeCount");
                viewCount_s = object.getString("viewCount");
                connectionCount = object.getString("connectionCount");
                connectedUserId = object.getString("connectedUserId");
                pendingCount = object.getString("pendingCount");
                pendingUserId = object.getString("pendingUserId");
                likedUserId = object.getString("likedUserId");

                String likeDashBoardImg = object.getString("likeDashBoardImg");

                final JSONArray json_arr1 = new JSONArray(likeDashBoardImg);


                // Each dashboard entry is stored under an index-suffixed key; two likes give
                // like_profile_image0 and like_profile_name0, then like_profile_image1 and
                // like_profile_name1.
                for (int j = 0; j < json_arr1.length(); j++) {
                    final JSONObject cc = json_arr1.getJSONObject(j);
                    AELUtil.setPreference(getApplicationContext(),"like_profile_image"+j,cc.getString("profile_image"));
                    AELUtil.setPreference(getApplicationContext(),"like_profile_name"+j,cc.getString("first_name"));

                }

                String viewDashBoardImg = object.getString("viewDashBoardImg");
                final JSONArray json_arr2 = new JSONArray(viewDashBoardImg);

                for (int k = 0; k < json_arr2.length(); k++) {
                    final JSONObject ccc = json_arr2.getJSONObject(k);
                    AELUtil.setPreference(getApplicationContext(),"view_profile_image"+k,ccc.getString("profile_image"));
                    AELUtil.setPreference(getApplicationContext(),"view_profile_name"+k,ccc.getString("first_name"));
                }



                ucash = object.getString("ucash");
                todayUcash = object.getString("todayUcash");

                // These counts are written only after every field above has parsed; a
                // JSONException stops before this block, though the indexed image keys may already
                // have been written.
                AELUtil.setPreference(FulluserList.this,"likecount",likeCount_s);
                AELUtil.setPreference(getApplicationContext(),"viewcount",viewCount_s);
                AELUtil.setPreference(getApplicationContext(),"connectioncount",connectionCount);
                AELUtil.setPreference(getApplicationContext(),"connectedUserId",connectedUserId);
                AELUtil.setPreference(getApplicationContext(),"pendingCount",pendingCount);
                // pendingUserId is the comma-separated list that DownloadJSON2 splits to filter
                // recommendations.
                AELUtil.setPreference(getApplicationContext(),"pendingUserId",pendingUserId);
                AELUtil.setPreference(getApplicationContext(),"ucash",ucash);
                AELUtil.setPreference(getApplicationContext(),"todayUcash",todayUcash);
                AELUtil.setPreference(getApplicationContext(),"likedUserId",likedUserId);

            }catch (JSONException e){
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }
    }
}
