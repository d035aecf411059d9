/*
 * Shows a pull-to-refresh list of videos for the current institution. onCreate may send a user
 * without a stored UserId to login, then builds the layout, wires the toolbar and bottom bar, and
 * queues a DownloadJSON task on the swipe layout's message queue. The same task runs again on each
 * swipe refresh and whenever the search text is cleared. In the background the task refills the
 * shared oer_doList from LektzService, first with single video entries from "oer" and then with
 * one summary entry per subject from "subTemp". onPostExecute hands that list to a new
 * VideoCampusAdapter or shows the empty view, and typed search text filters that adapter without a
 * new request.
 */
package com.valvora.MFBOSS;

import android.annotation.SuppressLint;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import bottombar.BottomBar;
import bottombar.OnTabSelectListener;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.squareup.picasso.Picasso;
import com.valvora.MFBOSS.adapter.VideoCampusAdapter;
import com.valvora.MFBOSS.bean.BannerBean;
import com.valvora.MFBOSS.bean.OerBean;
import com.valvora.MFBOSS.books.mybookslibrary.BooksLibrary;
import com.valvora.MFBOSS.exceptionHandler.ExceptionHandler;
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

public class VideoCampus extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener, SearchView.OnQueryTextListener {
    private Toolbar toolbar;
    RelativeLayout no_book_view;
    public ArrayList<BannerBean> categories;
    private ArrayList<OerBean> oer_doList;
    OerBean bean;
    public ArrayList<BannerBean> mRewardlist;
    ImageView store_cate_drop_down;
    CustomFullLengthListView listview;
    VideoCampusAdapter mrewardListAdapterView;
    /**
     * Read only in initUI to build full_data_url; nothing in this class reassigns it.
     */
    String search_txt = "**";
    File dir;
    String page = "";
    String mResponse;
    int total;
    private SwipeRefreshLayout swipeRefreshLayout;
    private DrawerLayout drawer;
    private BottomNavigationView bottomNavigationView;
    private BottomBar nav_bottom_bar;
    private Handler book_sync_handler;
    String full_data_url;
    /**
     * Holds the most recently created DownloadJSON; onRefresh replaces it, so the 15-second check
     * set up in initUI looks at whichever task is stored when it fires.
     */
    DownloadJSON SyncBooks = null;
    NestedScrollView nest;
    /**
     * Labels for Apps_apdater rows; initUI puts the empty string at index 0, and the adapter draws
     * that row as a header with no icon or text.
     */
    private ArrayList<String> aps_list = new ArrayList<>();
    /**
     * Keyed by the same labels as aps_list so Apps_apdater can look up a row's description text
     * and icon resource by its label.
     */
    private HashMap<String, String> menu_description;
    private HashMap<String, Integer> menu_icons;
    /**
     * These fields are scratch slots overwritten for each JSON item in doInBackground, so after a
     * load they hold only the last item's values.
     */
    String id;
    String oerCatId;
    String oerCatName;
    String title;
    String author = "";
    String url_link = "";
    String oerId;
    String description;
    String created_date = "";
    String videoType;
    String image_url = "";
    String h1 = "";
    String sub_id = "";
    String subject_code = "";
    String subject_name = "";
    /**
     * Raw service reply; its "output" field is itself a JSON string that is parsed a second time.
     */
    private String msg_response;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // A stored UserId below 1, with 0 as the default when absent, counts as logged out:
        // Common.store_select is set to "Profile", LoginActivity opens with NOTIFICATION set to
        // YES, and this activity is finished.
        if (AELUtil.getPreference(getApplicationContext(), "UserId", 0) < 1) {
            Common.store_select = "Profile";
            Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
            intent.putExtra("NOTIFICATION", "YES");
            startActivity(intent);
            finish();
        }
        // Window features must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.videocampus_listview);

        // Order matters: menuListData fills the maps, initUI looks up views from the layout just
        // set and queues the first load, and uiActions uses nav_bottom_bar, which initUI assigns.
        menuListData();
        initUI();
        uiActions();

        try {
            // Makes ExceptionHandler the process-wide handler for uncaught exceptions, only after
            // the UI setup above; any exception from creating it is swallowed.
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(
                    getApplicationContext()));
        } catch (Exception e) {
        }
    }

    /**
     * Asks the input method manager to hide the keyboard tied to the given field's window token,
     * with no flags.
     */
    private void hideKeyboard(EditText et) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
    }

    private void menuListData() {
        menu_icons = new HashMap<String, Integer>();
        menu_description = new HashMap<String, String>();
        // The empty label maps to an empty description so the header row of aps_list still finds
        // an entry.
        menu_description.put("", "");
        menu_description.put("Bookstore", "Find and buy eBooks for any college, course or subject");
        menu_description.put("Campus", "Join your institution. Connect with your classmates & faculty");
        menu_description.put("Videos", "Easy to understand free educational videos from IIT, NPTEL, etc.");
        menu_description.put("Skills", "Industry-required latest skill courses with certification - MOOCs");
        menu_description.put("Jobs", "Find and apply for jobs& internships specific to your interest");
        menu_icons.put("Resume", R.drawable.dash_menu_resume);
        menu_icons.put("Aptitude Score", R.drawable.dash_menu_aptitude);
        menu_icons.put("Verbal Ability Score", R.drawable.dash_menu_verbal);
        menu_icons.put("About", R.drawable.dash_menu_about);
        menu_icons.put("Contact", R.drawable.dash_menu_contact);
        menu_icons.put("Profile", R.drawable.dash_menu_profile);
        menu_icons.put("Skills Courses", R.drawable.dash_menu_skills);
        menu_icons.put("Skills", R.drawable.skill);
        menu_icons.put("Job Offers", R.drawable.dash_menu_jobs);
        menu_icons.put("Jobs", R.drawable.jobs);
        menu_icons.put("My College", R.drawable.dash_menu_campus);
        menu_icons.put("Bookstore", R.drawable.bookstore);
        menu_icons.put("My Books", R.drawable.dash_menu_library);
        menu_icons.put("Calendar", R.drawable.dash_menu_calendar);
        menu_icons.put("Messages", R.drawable.dash_menu_messages);
        menu_icons.put("Account Settings", R.drawable.settings2_side_menu);
        // This second put for Profile replaces the earlier one with the same drawable, so the map
        // keeps a single Profile entry.
        menu_icons.put("Profile", R.drawable.dash_menu_profile);
        menu_icons.put("Help", R.drawable.menu_help);
        menu_icons.put("Logout", R.drawable.menu_logout);
        menu_icons.put("Campus", R.drawable.campus);
    }

    public void initUI() {
        // Apps_apdater treats position 0 as the header row and the last position as the support
        // row, so the empty label must stay first.
        aps_list.add("");
        aps_list.add("Bookstore");
        aps_list.add("Campus");
        aps_list.add("Skills");
        aps_list.add("Jobs");
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Locked closed, the drawer cannot be opened by a swipe from the edge.
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        nav_bottom_bar = (BottomBar) findViewById(R.id.bottomBar);
        nav_bottom_bar.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        toolbar = (Toolbar)findViewById(R.id.toolbar);
        bottomNavigationView = (BottomNavigationView)findViewById(R.id.bottom_view);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("My Videos");
        }
        oer_doList = new ArrayList<OerBean>();
        categories = new ArrayList<>();
        no_book_view = (RelativeLayout) findViewById(R.id.no_book_view);
        listview = (CustomFullLengthListView) findViewById(R.id.listview);
        nav_bottom_bar = (BottomBar) findViewById(R.id.bottomBar);
        nav_bottom_bar.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // h1 copies Common.UNIV_COLL_ID at setup time; later changes to the shared value do not
        // reach it.
        h1 = Common.UNIV_COLL_ID;
        // The query asks for up to 100 rows from start 1, in JSON, using the fixed search_txt.
        full_data_url = "http://search.example:8983/solr/videos/select?q=" + search_txt + "&start=1&rows=100&wt=json&indent=true";
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setColorSchemeResources(R.color.app_colour);
        swipeRefreshLayout.setOnRefreshListener(this);
        // Posting defers the first load to the swipe layout's message queue, so it runs after
        // onCreate returns and the refresh indicator is switched on for an attached view.
        swipeRefreshLayout.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        swipeRefreshLayout.setRefreshing(true);
                                        SyncBooks = new DownloadJSON();
                                        book_sync_handler = new Handler();
                                        // After 15000 ms, if the task is still RUNNING, its
                                        // onCancelled is called directly, which switches the
                                        // refresh indicator off.
                                        book_sync_handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (SyncBooks.getStatus() == AsyncTask.Status.RUNNING)
                                                {
                                                    SyncBooks.onCancelled();
                                                }
                                            }
                                        },
                                                15000);
                                        // The task starts only after the timeout is scheduled, so
                                        // the 15 seconds count from about the start of the load.
                                        SyncBooks.execute();
                                    }
                                }
        );
    }

    private void uiActions() {
        // Cart, library and profile tabs each check the stored UserId again and send logged-out
        // users to LoginActivity with Common.store_select set to "Profile".
        nav_bottom_bar.setOnTabSelectListener(new OnTabSelectListener() {

            @Override
            public void onTabSelected(@IdRes int tabId) {

                switch (tabId) {

                    case R.id.tab_cart:
                        if (AELUtil.getPreference(getApplicationContext(), "UserId", 0) < 1) {
                            Common.store_select = "Profile";
                            Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getApplicationContext(), CartActivity.class);
                            startActivity(intent);
                        }
                        break;
                    case R.id.tab_library:
                        if (AELUtil.getPreference(getApplicationContext(), "UserId", 0) < 1) {
                            Common.store_select = "Profile";
                            Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                            startActivity(intent);
                        } else {
                            // Both Common flags are reset to false before BooksLibrary opens with
                            // an empty type extra.
                            Common.personal_login = false;
                            Common.assess_intent = false;
                            Intent intent = new Intent(getApplicationContext(), BooksLibrary.class);
                            intent.putExtra("type", "");
                            startActivity(intent);
                        }
                        break;
                    case R.id.tab_profile:
                        if (AELUtil.getPreference(getApplicationContext(), "UserId", 0) < 1) {
                            Common.store_select = "Profile";
                            Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                            startActivity(intent);
                        } else if (AELUtil.getPreference(getApplicationContext(), "campus_role_id", "").equals("4") ||
                                AELUtil.getPreference(getApplicationContext(), "campus_role_id", "").equals("3")){
                            Intent intent = new Intent(VideoCampus.this, ProfileActivity.class);
                            startActivity(intent);
                        }
                        break;
                }
            }
        });
    }

    /**
     * Role "4" calls eTest and role "3" calls eTestFaculty, both for Common.UNIV_COLL_ID; any
     * other role leaves mResponse unchanged.
     */
    public void functions() {
        String institute_id = Common.UNIV_COLL_ID;
        if (AELUtil.getPreference(getApplicationContext(), "campus_role_id", "").equals("4"))
        {
            mResponse = new LektzService(this).eTest(institute_id);
        }
        else if (AELUtil.getPreference(getApplicationContext(), "campus_role_id", "").equals("3"))
        {
            mResponse = new LektzService(getApplicationContext()).eTestFaculty(institute_id);
        }
    }


    public void no_internet_redirect() {
        startActivity(new Intent(this, NoInternetFragment.class));
    }

    /**
     * Each refresh creates a new task because an AsyncTask instance can execute only once; unlike
     * the first load, no timeout is scheduled here.
     */
    @Override
    public void onRefresh() {
        SyncBooks = new DownloadJSON();
        SyncBooks.execute();
    }

    @SuppressLint("StaticFieldLeak")
    public class DownloadJSON extends AsyncTask<String, Void, String> {

        /**
         * Switches the indicator off before the base handling so the spinner stops whichever path
         * ends the load.
         */
        protected void onCancelled() {
            swipeRefreshLayout.setRefreshing(false);
            super.onCancelled();
        }

        @Override
        protected String doInBackground(String... args) {
            try {
                // The shared list is emptied before parsing so a reload does not repeat earlier
                // entries.
                if (!oer_doList.isEmpty())
                {
                    oer_doList.clear();
                }
                String institute_id = Common.UNIV_COLL_ID;
                LektzService service = new LektzService(getApplicationContext());
                msg_response = service.getAddinLibVideoList(institute_id);
                // The reply is parsed twice: the outer object's "output" string is parsed again to
                // reach "Result".
                JSONObject outputJson = new JSONObject(msg_response);
                String output = outputJson.getString("output");
                outputJson = new JSONObject(output);
                JSONObject Result = outputJson.getJSONObject("Result");
                // "oer" is optional, and without it no video entries are added; each item needs
                // all eleven string keys, because getString throws on a missing one, which ends
                // the parse and returns "error" while keeping entries already added.
                if (Result.has("oer"))
                {
                    JSONArray oer = Result.getJSONArray("oer");
                    for (int i = 0; i < oer.length(); i++)
                    {
                        JSONObject dataobject = oer.getJSONObject(i);
                        oerId = dataobject.getString("oerId");
                        oerCatId = dataobject.getString("oerCatId");
                        oerCatName = dataobject.getString("oerCatName");
                        id = dataobject.getString("id");
                        title = dataobject.getString("title");
                        author = dataobject.getString("author");
                        description = dataobject.getString("description");
                        videoType = dataobject.getString("videoType");
                        url_link = dataobject.getString("url_link");
                        image_url = dataobject.getString("image_url");
                        created_date = dataobject.getString("created_date");
                        // Video entries leave the four subject fields empty; created_date is
                        // parsed but not passed to the bean.
                        OerBean epubBooks = new OerBean(image_url, description, oerCatName, id, oerCatId, oerId, author,
                                title, url_link, videoType, "", "", "", "");
                        oer_doList.add(epubBooks);
                    }
                }
                // Unlike "oer", "subTemp" is required: if it is absent getJSONArray throws and the
                // task returns "error" with the video entries already in the list, so
                // onPostExecute shows them and a toast.
                JSONArray sub = Result.getJSONArray("subTemp");
                for (int i = 0; i < sub.length(); i++)
                {
                    JSONObject dataobject = sub.getJSONObject(i);
                    sub_id = dataobject.getString("id");
                    subject_code = dataobject.getString("subject_code");
                    subject_name = dataobject.getString("subject_name");
                    // A subject's "oer" holds a JSON array as a string, and only its length is
                    // kept as the last bean argument; a subject with three nested items is stored
                    // with "3" and uses subject_name as its title.
                    JSONArray inner = new JSONArray(dataobject.getString("oer"));
                    OerBean epubBooks = new OerBean("", "", "", "", "", "", "", subject_name, "", "", sub_id, subject_code, subject_name, String.valueOf(inner.length()));
                    oer_doList.add(epubBooks);
                }
            } catch (Exception e) {
                e.printStackTrace();
                return "error";
            }
            // Null signals success; onPostExecute treats any non-null result as a failed load.
            return null;
        }

        /**
         * Runs on the UI thread and builds a new adapter over the shared list on every load rather
         * than refreshing the old one.
         */
        protected void onPostExecute(String result1) {
            super.onPostExecute(result1);
            swipeRefreshLayout.setRefreshing(false);
            if (oer_doList.size() > 0) {
                no_book_view.setVisibility(View.GONE);
                mrewardListAdapterView = new VideoCampusAdapter(VideoCampus.this, oer_doList, "");
                listview.setAdapter(mrewardListAdapterView);
            } else {
                no_book_view.setVisibility(View.VISIBLE);
            }
            // A failed load with nothing parsed opens NoInternetFragment, while a partial one
            // keeps the list and shows the toast; for example, if the second "oer" item lacks
            // "author", one video entry shows and the toast appears.
            if (result1 != null) {
                if (oer_doList.isEmpty()) {
                    no_internet_redirect();
                } else {
                    Toast.makeText(VideoCampus.this, "Some videos could not be loaded. Pull down to retry.", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * The row count comes from cat_list, but labels, icons and descriptions come from the
     * activity's aps_list and maps at the same position.
     */
    @SuppressLint("ViewHolder")
    public class Apps_apdater extends BaseAdapter {
        Context context;
        ArrayList<String> cat_list;
        LayoutInflater inflter;

        public Apps_apdater(Context applicationContext, ArrayList<String> category_beanArrayList) {
            this.context = applicationContext;
            this.cat_list = category_beanArrayList;
            inflter = (LayoutInflater.from(applicationContext));
        }

        @Override
        public int getCount() {
            return cat_list.size();
        }

        @Override
        public Object getItem(int i) {
            // Returns the position itself rather than a list element, and getItemId gives 0 for
            // every row.
            return i;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A new row view is inflated on every call and the recycled view is ignored, which is
            // what the ViewHolder lint suppression covers.
            view = inflter.inflate(R.layout.store_cat_spin_text1, null);
            TextView textView = (TextView) view.findViewById(R.id.ivDropText);
            ImageView icon = (ImageView) view.findViewById(R.id.imageView3);
            TextView description = (TextView) view.findViewById(R.id.ivDropText1);
            View line = view.findViewById(R.id.view_1);
            TextView new_text = (TextView) view.findViewById(R.id.right_menu_header);
            TextView support_txt = (TextView) view.findViewById(R.id.right_menu_supporttv);
            // The first row shows the header text and hides its divider; the last row, checked
            // separately, shows the support text.
            if (i == 0) {
                new_text.setVisibility(View.VISIBLE);
                line.setVisibility(View.GONE);
            } else {
                new_text.setVisibility(View.GONE);
            }
            if (i == cat_list.size() - 1) {
                support_txt.setVisibility(View.VISIBLE);
            } else {
                support_txt.setVisibility(View.GONE);
            }
            if (!aps_list.get(i).equalsIgnoreCase("")) {
                // Picasso loads the drawable resource id found in menu_icons for the label, so
                // every non-empty label needs an icon entry.
                Picasso.with(context).load(menu_icons.get(aps_list.get(i))).into(icon);
                textView.setText(aps_list.get(i));
                description.setText(menu_description.get(aps_list.get(i)));
            } else {
                textView.setVisibility(View.GONE);
                icon.setVisibility(View.GONE);
                description.setVisibility(View.GONE);
            }
            return view;
        }

    }


    /**
     * Spinner rows built from BannerBean items; position 0 is a hidden row, and others read as
     * name, three spaces, then the count in brackets, such as "Physics   (12)".
     */
    @SuppressLint("ViewHolder")
    public class CustomAdapter extends BaseAdapter {
        Context context;
        ArrayList<BannerBean> categories;
        LayoutInflater inflter;

        public CustomAdapter(Context applicationContext, ArrayList<BannerBean> category_beanArrayList) {
            this.context = applicationContext;
            this.categories = category_beanArrayList;
            inflter = (LayoutInflater.from(applicationContext));
        }

        @Override
        public int getCount() {
            return categories.size();
        }

        @Override
        public Object getItem(int i) {
            return categories.get(i);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            view = inflter.inflate(R.layout.oer_catergory_spin_list_item, null);
            TextView textView = (TextView) view.findViewById(R.id.textView);
            if (i == 0) {
                textView.setVisibility(View.GONE);
            } else {
                textView.setText(categories.get(i).getCategory_name() + "   (" + categories.get(i).getOerCount() + ")");
            }
            return view;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // Back and the toolbar home arrow both reset Commons.calledfrom_oncreate to false before
        // finishing.
        Commons.calledfrom_oncreate = false;
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        switch (id) {
            // The home arrow shows because initUI enabled display of home as up.
            case android.R.id.home:
                Commons.calledfrom_oncreate = false;
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        // Associate searchable configuration with the SearchView
        MenuItem searchMenuItem = menu.findItem(R.id.action_search);
        // The search action view comes from menu_search, and its searchable settings are looked up
        // for this activity's component.
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchMenuItem);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));

        AutoCompleteTextView searchTextView = (AutoCompleteTextView) searchView.findViewById(R.id.search_src_text);

        try {
            // Reflection sets TextView's private cursor drawable field to the custom cursor; if
            // the field is missing or blocked, the error is ignored and the default cursor stays.
            Field mCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
            mCursorDrawableRes.setAccessible(true);
            mCursorDrawableRes.set(searchTextView, R.drawable.cursor);  // Use the custom cursor drawable in the search field
        } catch (Exception e) {
        }

        try {
            TextView searchText = (TextView) searchView.findViewById(R.id.search_src_text);
            // Text and hint are both set to white.
            searchText.setTextColor(Color.parseColor("#FFFFFF"));
            searchText.setHintTextColor(Color.parseColor("#FFFFFF"));
            searchText.setHint("Search Video");

            searchView.setOnQueryTextListener(this);

            searchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // The keyboard search action filters through the adapter with the raw text and
                    // consumes the event; any other action returns false so default handling
                    // continues.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        if (mrewardListAdapterView != null) {
                            mrewardListAdapterView.filter(v.getText().toString());
                        }
                        return true;
                    }
                    return false;
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false lets SearchView carry out its default submit handling.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String text) {
        if (mrewardListAdapterView != null) {
            // Typed text is lowercased with the default locale before filtering, while the
            // keyboard search path passes the text unchanged.
            mrewardListAdapterView.filter(text.toLowerCase(Locale.getDefault()));
        }
        // Once the query is cleared, it is first filtered as an empty string, then onRefresh
        // reloads the list from the service.
        if(text.equalsIgnoreCase("")){
            onRefresh();
        }
        return false;
    }

}
