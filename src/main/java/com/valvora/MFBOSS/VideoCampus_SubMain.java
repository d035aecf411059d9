/*
 * Shows the videos for one subject picked on the previous screen. onCreate reads the subject id
 * and name from the launching Intent, puts the name in the toolbar, and posts a DownloadJSON task
 * that runs while the swipe-refresh spinner is shown. The task fetches the video library for the
 * id in Common.UNIV_COLL_ID and keeps only entries whose subject id matches. It then hands them to
 * a VideoCampusAdapter, or shows the empty view if none match. Pull-to-refresh and clearing the
 * search box each start a fresh task, while typing in the toolbar SearchView filters the existing
 * adapter. The task and the activity share oer_doList and the scratch string fields filled during
 * parsing.
 */
package com.valvora.MFBOSS;

import android.app.Activity;
import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import bottombar.BottomBar;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.valvora.MFBOSS.adapter.VideoCampusAdapter;
import com.valvora.MFBOSS.bean.BannerBean;
import com.valvora.MFBOSS.bean.OerBean;
import com.valvora.MFBOSS.net.LektzService;
import com.valvora.MFBOSS.util.AELUtil;
import com.valvora.MFBOSS.util.Common;
import com.valvora.MFBOSS.util.Commons;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements the refresh and query-text listeners so the activity itself receives swipe-down and
 * search-box callbacks.
 */
public class VideoCampus_SubMain extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener,
        SearchView.OnQueryTextListener {


    String cat_id = "";
    /**
     * Used only as the q parameter when full_data_url is built in onCreate.
     */
    String search_txt = "**";
    String size_value = "";
    String total_value;
    String category_val;
    private Handler book_sync_handler;
    private ProgressDialog mProgressDialog;
    NestedScrollView nest;
    int total;
    String tot_page;
    ImageView store_cate_drop_down;
    DownloadJSON SyncBooks = null;
    private DrawerLayout drawer;
    String catagory_value;
    String page = "";
    RelativeLayout no_book_view;
    private Toolbar toolbar;
    Boolean ischeck = false;
    private BottomNavigationView bottomNavigationView;
    private ArrayList<String> aps_list = new ArrayList<>();
    private boolean category_click = false;
    private ListView rightDrawerListView;
    private BottomBar nav_bottom_bar;
    String page_value = "";
    /**
     * Static, so it is shared by all instances; onCreate replaces it with a new empty list each
     * time.
     */
    public static ArrayList<BannerBean> categories;
    public static ArrayList<BannerBean> mRewardlist;
    /**
     * Filled by doInBackground, then read by onPostExecute and passed to the adapter; cleared at
     * the start of every task run.
     */
    private ArrayList<OerBean> oer_doList;

    BannerBean bean1;
    /**
     * Stays null until the first load that yields at least one item, which is why both search
     * callbacks check it before filtering.
     */
    VideoCampusAdapter mrewardListAdapterView;

    String urlLink;
    String description;
    String image_url;

    String author;
    String title;
    String url_link;
    String curr_page;
    Spinner spin;
    File dir;
    String imageUrl;
    OerBean bean;
    /**
     * These scratch fields are overwritten for each parsed JSON item, so after a run they hold
     * only the last item's values.
     */
    String oerId;
    String oerCatId;
    String oerCatName;

    String id;
    String videoType;
    String created_date;

    EditText oersearch;
    String full_data_url;
    String h1 = "";

    String sub_id = "";
    String subject_code = "";
    String subject_name = "";
    /**
     * Taken from the "Sub_id" extra; if that extra is missing this is null, equalsIgnoreCase(null)
     * returns false, and no video is kept.
     */
    String Video_SubId = "";
    String Video_Sub_name = "";
    String solrPath = "";

    private String msg_response;
    String oerTitle;
    String oerAuthor;
    String oerStatus;
    private HashMap<String, String> menu_description;
    private HashMap<String, Integer> menu_icons;
    /**
     * Set only by functions().
     */
    String mResponse;
    private SwipeRefreshLayout swipeRefreshLayout;
    CustomFullLengthListView listview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because window features cannot be requested once content
        // has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.videocampus_listview);

        Intent intent = getIntent();
        Video_SubId = intent.getStringExtra("Sub_id");
        Video_Sub_name = intent.getStringExtra("Sub_name");

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        bottomNavigationView = (BottomNavigationView) findViewById(R.id.bottom_view);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle(Video_Sub_name);
        }


        oer_doList = new ArrayList<OerBean>();
        categories = new ArrayList<BannerBean>();


        no_book_view = (RelativeLayout) findViewById(R.id.no_book_view);

        nav_bottom_bar = (BottomBar) findViewById(R.id.bottomBar);

        nav_bottom_bar.setGravity(android.view.Gravity.BOTTOM | android.view.Gravity.CENTER);

        h1 = Common.UNIV_COLL_ID;
        solrPath = AELUtil.getPreference(getApplicationContext(), "SolrPath", "");

        // Concatenates the SolrPath preference, the select path, q=** and a 100-row window; an
        // empty preference leaves only the relative path.
        full_data_url = solrPath +"solr/ulektzvideos/select?q=" +
                search_txt + "&start=1&rows=100&wt=json&indent=true";

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setColorSchemeResources(R.color.app_colour);
        swipeRefreshLayout.setOnRefreshListener(this);

        // Posting defers the start until the view is attached, so the spinner shows; listview is
        // assigned later in onCreate but before this runnable runs.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {

                swipeRefreshLayout.setRefreshing(true);
                SyncBooks = new DownloadJSON();
                book_sync_handler = new Handler();
                // Stops the refresh indicator if the sync is still running after 15 seconds
                book_sync_handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // Calling onCancelled directly runs only the override's body, which stops
                        // the spinner; it does not call cancel(), so doInBackground keeps going
                        // and onPostExecute still runs.
                        if (SyncBooks.getStatus() == AsyncTask.Status.RUNNING) {

                            SyncBooks.onCancelled();
                        }
                    }
                }, 15000);

                // doInBackground runs on a background thread; onPostExecute comes back on the main
                // thread.
                SyncBooks.execute();
            }
        });

        initUI();
        uiActions();

        listview = (CustomFullLengthListView) findViewById(R.id.listview);
    }

    private void hideKeyboard(EditText oersearch) {
        // Hides the soft keyboard using the window token of the given field.
        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(oersearch.getWindowToken(), 0);
    }

    /**
     * Method to do the initialize the UI Widgets.
     */
    public void initUI() {
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Locked closed, so swipe gestures cannot open the drawer.
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        nav_bottom_bar = (BottomBar) findViewById(R.id.bottomBar);
        nav_bottom_bar.setGravity(android.view.Gravity.BOTTOM | android.view.Gravity.CENTER);

    }

    /**
     * This method is used for Handling the UI Actions
     */
    private void uiActions() {

        nav_bottom_bar.setVisibility(View.GONE);

    }

    public void functions() {

        String collId = Common.UNIV_COLL_ID;

        // Role "4" calls eTest with the activity as context, and "3" calls eTestFaculty with the
        // application context; any other value, including the default "", leaves mResponse
        // unchanged.
        if (AELUtil.getPreference(getApplicationContext(), "campus_role_id", "").equals("4")) {

            LektzService lktz = new LektzService(VideoCampus_SubMain.this);
            mResponse = lktz.eTest(collId);

        } else if (AELUtil.getPreference(getApplicationContext(), "campus_role_id", "").equals("3")) {

            LektzService lktz = new LektzService(getApplicationContext());
            mResponse = lktz.eTestFaculty(collId);
        }

    }

    public void no_internet_redirect() {
        startActivity(new Intent(VideoCampus_SubMain.this, NoInternetFragment.class));
    }

    /**
     * doInBackground returns null on success and "error" on any exception; onPostExecute uses that
     * value to decide whether to show the toast.
     */
    public class DownloadJSON extends AsyncTask<String, Void, String> {
        @Override
        protected void onCancelled() {

            swipeRefreshLayout.setRefreshing(false);
            super.onCancelled();
        }

        @Override
        protected String doInBackground(String... params) {
            try {

                // Clearing first keeps a refresh from appending a second copy of every item.
                if (!oer_doList.isEmpty()) {
                    oer_doList.clear();
                }
                String collId = Common.UNIV_COLL_ID;
                LektzService lktz = new LektzService(getApplicationContext());
                msg_response = lktz.getAddinLibVideoList(collId);

                // The response nests JSON as a string: the outer object's "output" value is parsed
                // again, and "Result" is read from that.
                JSONObject obj = new JSONObject(msg_response);

                String str_Output = obj.getString("output");
                //GETTING RESULT
                JSONObject output = new JSONObject(str_Output);
                JSONObject msg = output.getJSONObject("Result");

                if (msg.has("oer")) {

                    JSONArray msg_array = msg.getJSONArray("oer");

                    for (int j = 0; j < msg_array.length(); j++) {
                        JSONObject msg_obj = msg_array.getJSONObject(j);

                        oerId=msg_obj.getString("oerId");
                        oerCatId=msg_obj.getString("oerCatId");
                        oerCatName=msg_obj.getString("oerCatName");
                        id = msg_obj.getString("id");
                        title=msg_obj.getString("title");
                        author=msg_obj.getString("author");
                        description = msg_obj.getString("description");
                        videoType=msg_obj.getString("videoType");
                        url_link = msg_obj.getString("url_link");
                        image_url=msg_obj.getString("image_url");
                        created_date = msg_obj.getString("created_date");

                    }
                }

                // getJSONArray throws if "subTemp" is absent, so the task returns "error" at this
                // point.
                JSONArray msgs_array = msg.getJSONArray("subTemp");

                for (int j = 0; j < msgs_array.length(); j++) {
                    JSONObject msgs_obj = msgs_array.getJSONObject(j);

                    sub_id=msgs_obj.getString("id");
                    subject_code=msgs_obj.getString("subject_code");
                    subject_name=msgs_obj.getString("subject_name");

                    // getString on an array value returns its JSON text, which is parsed back
                    // here, so this works whether "oer" is stored as a string or as an array.
                    JSONArray msgs_array_inInner = new JSONArray(msgs_obj.getString("oer"));
                    for (int l = 0; l < msgs_array_inInner.length(); l++) {
                        JSONObject msgs_obj_inInner = msgs_array_inInner.getJSONObject(l);

                        // Each bean's oerId is the enclosing subject's id, not a value from the
                        // item itself.
                        oerId = sub_id;
                        oerCatId=msgs_obj_inInner.getString("oerCatId");
                        oerCatName=msgs_obj_inInner.getString("oerCatName");
                        id = msgs_obj_inInner.getString("id");
                        title=msgs_obj_inInner.getString("title");
                        author=msgs_obj_inInner.getString("author");
                        description = msgs_obj_inInner.getString("description");
                        videoType=msgs_obj_inInner.getString("videoType");
                        url_link = msgs_obj_inInner.getString("url_link");
                        image_url=msgs_obj_inInner.getString("image_url");
                        created_date = msgs_obj_inInner.getString("created_date");


                        // Case-insensitive match, so with Video_SubId "12" only items under the
                        // subject whose id is "12" are kept. The last four constructor arguments
                        // are always empty strings.
                        if (sub_id.equalsIgnoreCase(Video_SubId)) {
                            OerBean bean = new OerBean(image_url, description, oerCatName, id, oerCatId, oerId, author, title, url_link, videoType, "", "", "", "");

                            oer_doList.add(bean);

                        }
                    }

                }


            } catch (Exception e) {
                e.printStackTrace();
                // Items added before the exception stay in oer_doList and are still shown by
                // onPostExecute.
                return "error";
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            swipeRefreshLayout.setRefreshing(false);
            // A non-null result means parsing failed; the toast is shown, but any items collected
            // before the failure are still listed below.
            if (result != null) {
                Toast.makeText(VideoCampus_SubMain.this, "Unable to load videos", Toast.LENGTH_SHORT).show();
            }
            if (oer_doList.size() > 0) {
                no_book_view.setVisibility(View.GONE);
                // A new adapter is built on each load that returns items, so any earlier filter
                // text no longer applies to the list.
                mrewardListAdapterView = new VideoCampusAdapter(VideoCampus_SubMain.this,oer_doList, "Sub");
                listview.setAdapter(mrewardListAdapterView);

            } else {
                no_book_view.setVisibility(View.VISIBLE);
            }


        }
    }


    @Override
    public void onRefresh() {

        // An AsyncTask instance can execute only once, so every refresh creates a new one; these
        // runs have no 15-second spinner timeout.
        SyncBooks = new DownloadJSON();
        SyncBooks.execute();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // Resets the shared flag before closing, the same as the toolbar's home button does.
        Commons.calledfrom_oncreate = false;
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case android.R.id.home:
                Commons.calledfrom_oncreate = false;
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_search, menu);

        // The menu item's action view is the SearchView, which is wired to this activity's
        // searchable configuration.
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.action_search));
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));

        AutoCompleteTextView search_src_text = (AutoCompleteTextView) searchView.findViewById(R.id.search_src_text);
        // Sets a custom cursor drawable through reflection
        try {
            // Reflection on a private TextView field; any failure, such as the field being absent,
            // is swallowed and the default cursor remains.
            Field mCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
            mCursorDrawableRes.setAccessible(true);
            mCursorDrawableRes.set(search_src_text, R.drawable.cursor);
        } catch (Exception e) {

        }

        try {
            TextView textView = (TextView) searchView.findViewById(R.id.search_src_text);
            // Sets the query text and hint to white, with the hint reading "Search Video".
            textView.setTextColor(Color.parseColor("#FFFFFF"));
            textView.setHintTextColor(Color.parseColor("#FFFFFF"));
            textView.setHint("Search Video");

            searchView.setOnQueryTextListener(this);

            textView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId,
                                              KeyEvent event) {
                    switch (actionId) {
                        // The keyboard's search key filters with the text as typed, while
                        // onQueryTextChange lowercases it first; returning true consumes the
                        // action.
                        case EditorInfo.IME_ACTION_SEARCH:
                            if (mrewardListAdapterView != null) {
                                mrewardListAdapterView.filter(v.getText().toString());
                            }
                            return true;
                        default:
                            break;
                    }
                    // Any other editor action returns false, so it gets the default handling.
                    return false;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        return super.onCreateOptionsMenu(menu);

    }

    @Override
    public boolean onQueryTextChange(String newText) {

        // The adapter is created only when the list is non-empty, so this check avoids
        // filtering before an adapter exists.
        if (mrewardListAdapterView != null) {
            mrewardListAdapterView.filter(newText.toLowerCase(Locale.getDefault()));
        }

        // Clearing the box reloads from the server instead of clearing the filter, and the rebuilt
        // adapter shows the full list again.
        if(newText.equalsIgnoreCase("")){
            onRefresh();
        }

        // Returning false leaves the SearchView's default handling in place.
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Filtering on the search key happens in the editor-action listener, so nothing is handled
        // here.
        return false;
    }

}
