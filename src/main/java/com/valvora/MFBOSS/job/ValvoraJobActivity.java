/*
 * Shows a jobs home screen with a left drawer menu. onCreate binds the views, builds the drawer's
 * menu data and adapter, and, when the device is online, starts a chain of three background tasks:
 * latest jobs, then companies and skills, then skill courses. Each task starts the next one from
 * its onPostExecute. The last task gives every collected list to a JobHomeAdapter. The list fields
 * are filled on worker threads and read on the UI thread only after the chain ends. Drawer taps go
 * through redirect(), which maps a menu label to an activity and sends users who are not logged in
 * to LoginActivity instead.
 */
package com.valvora.MFBOSS.job;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.valvora.MFBOSS.CartActivity;
import com.valvora.MFBOSS.ConnectFullView;
import com.valvora.MFBOSS.ETestActivity;
import com.valvora.MFBOSS.HelpActivity;
import com.valvora.MFBOSS.InstitutionLibrary;
import com.valvora.MFBOSS.JoinInstSelectCategory;
import com.valvora.MFBOSS.LoginActivity;
import com.valvora.MFBOSS.MessageFragmentMain;
import com.valvora.MFBOSS.MyWallet;
import com.valvora.MFBOSS.OERMainActivity;
import com.valvora.MFBOSS.OrderSummary;
import com.valvora.MFBOSS.ProfileActivity;
import com.valvora.MFBOSS.R;
import com.valvora.MFBOSS.SettingActivity;
import com.valvora.MFBOSS.StoreLandingNew;
import com.valvora.MFBOSS.VideoCampus;
import com.valvora.MFBOSS.WeblinkActivity;
import com.valvora.MFBOSS.activity.AccountSettings;
import com.valvora.MFBOSS.activity.AptitudeActivity;
import com.valvora.MFBOSS.bean.CourseListBean;
import com.valvora.MFBOSS.books.mybookslibrary.BooksLibrary;
import com.valvora.MFBOSS.calendarfacultyall;
import com.valvora.MFBOSS.net.LektzService;
import com.valvora.MFBOSS.news.activity.NewSearchActivity;
import com.valvora.MFBOSS.skills.skillshome.SkillsDashboard;
import com.valvora.MFBOSS.util.AELUtil;
import com.valvora.MFBOSS.util.Common;
import com.valvora.MFBOSS.util.Common_Preference;
import com.valvora.MFBOSS.util.HttpHandler;
import com.valvora.MFBOSS.util.RoundedImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ValvoraJobActivity extends AppCompatActivity implements View.OnClickListener {

    private RelativeLayout dash_menu_wallet;
    private LinearLayout dash_share_earn;
    /**
     * Directory from AELUtil.getStoragePathEtest; the "My Tests" branch of redirect creates it and
     * writes general.json into it.
     */
    File dir;
    private RecyclerView mJobHomeRecyclerView, rightDrawerRecyclerView;
    private JobHomeAdapter mJobHomeListAdapter;
    /**
     * Section titles for the home list; initialView adds five of them in a fixed order and
     * SkillCourseAsyncTask passes them unchanged to JobHomeAdapter.
     */
    ArrayList<String> mJobListViewItem;
    /**
     * Latest job postings; JobListAsyncTask appends one JobBean per returned document on a worker
     * thread, and only SkillCourseAsyncTask's onPostExecute reads it.
     */
    private ArrayList<JobBean> mJobListData;
    private Toolbar jobToolbar;
    private AppBarLayout appBarLayout;
    private ImageView menuLeftImg, menuRightImg;
    private TextView searchEditTxt;
    private NavigationView navViewLeft, navViewRight;
    private DrawerLayout mDrawerLayout;
    private NestedScrollView mainScrollView;
    /**
     * Raw "numFound" text from the job search response, kept as a string and never parsed to a
     * number here.
     */
    private String noResultsFound = "";
    /**
     * Written by functions() on the worker thread started in redirect and read back on that same
     * thread. When campus_role_id is neither "4" nor "3" it keeps whatever it held before, which
     * is "" on first use.
     */
    private String mResponse = "";
    /**
     * The location and company-logo lists are built locally from resource arrays in
     * LocationAdapterLoad; the company and skill lists are filled from the network by
     * JobCompanyAsyncTask.
     */
    private ArrayList<JobBean> mJobLocationList, mJobCompanyLogoList, mJobCompanyList, mJobSkillList;
    private ArrayList<CourseListBean> mJobTopSkillList;
    private ImageView jobsBannerImg;
    private ExpandableListView mIvMenuView;
    private List<String> listDataHeader;
    private HashMap<String, List<String>> listDataChild;
    private RelativeLayout profile_layout;
    private String share_msg = "";
    /**
     * One-shot flag. It is set to true just before each expandGroup call made from code so the
     * group-expand listener skips collapsing the previous group; the listener resets it to false
     * after each expansion.
     */
    private boolean menu_click = false;
    private RoundedImageView menu_profile_image;
    private TextView menu_profile_name;
    private TextView menu_profile_hlines;
    /**
     * Label-to-text and label-to-drawable maps for the drawer. menuListData replaces both maps
     * with new instances, and the adapter reads these fields directly, so it always sees the
     * latest maps.
     */
    private HashMap<String, String> menu_description;
    private HashMap<String, Integer> menu_icons;

    private MenuAdapter menu_adapter;
    private RelativeLayout mJobBannerLayout;
    String[] mJobLocationTitles, mTopCompanyList;
    /**
     * TypedArrays from resources must be released with recycle(); LocationAdapterLoad does this,
     * so these two are usable only until that first call.
     */
    private TypedArray mLocationListIcon;
    private TypedArray mCompanyListIcon;
    private Boolean endOfList = false;
    private ShimmerFrameLayout mShimmerViewContainer;
    private ConstraintLayout mNoInternetConstraintLayout;
    private Button tryAgainButton;

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = this.getWindow();
        // clear FLAG_TRANSLUCENT_STATUS flag:
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // finally change the color
        window.setStatusBarColor(ContextCompat.getColor(this,R.color.news));
        setContentView(R.layout.activity_valvora_job);

        // The order matters. initialView() binds the views and loads the resource arrays.
        // menuListData() must fill listDataHeader and listDataChild before uiActions() builds the
        // adapter from them. initialRecyclerView() reads mJobLocationTitles and the icon arrays loaded in
        // initialView().
        initialView();
        menuListData();
        uiActions();
        initialRecyclerView();


        // Only the online path starts the task chain; offline, the shimmer and list are hidden and
        // the no-internet layout's retry button is the way back in, since it recreates the
        // activity.
        if (Common.isOnline(getApplicationContext())) {
            mNoInternetConstraintLayout.setVisibility(View.GONE);
            mShimmerViewContainer.setVisibility(View.VISIBLE);
            mJobHomeRecyclerView.setVisibility(View.VISIBLE);
            new JobListAsyncTask().execute();
        } else {
            mNoInternetConstraintLayout.setVisibility(View.VISIBLE);
            mShimmerViewContainer.setVisibility(View.GONE);
            mJobHomeRecyclerView.setVisibility(View.GONE);
        }

    }

    /**
     * Builds the two local lists and sets a vertical layout manager. No adapter is attached here;
     * the list stays empty until SkillCourseAsyncTask finishes and sets one.
     */
    @SuppressLint("WrongConstant")
    private void initialRecyclerView() {

        LocationAdapterLoad();
        mJobHomeRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayout.VERTICAL, false));
        mJobHomeRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mJobHomeRecyclerView.setHasFixedSize(true);
    }

    /**
     * Allocates every list and map, loads the resource arrays, binds the views and wires the click
     * listener. It must run before LocationAdapterLoad, which reads the arrays, and before any use
     * of the view fields.
     */
    private void initialView() {
        mJobListData = new ArrayList<>();
        mJobListViewItem = new ArrayList<>();
        dir = new File(AELUtil.getStoragePathEtest(this));
        menu_description = new HashMap<>();
        menu_icons = new HashMap<>();

        // Map keys must equal menu labels exactly, including case and the trailing space in "Books
        // ". A repeated put with the same key just overwrites the earlier value, so each label
        // ends with one icon.
        menu_description.put("", "");
        menu_description.put("Home", "");
        menu_description.put("Connect", "Connect with your peers and expert faculties worldwide");
        menu_description.put("Campus", "Get updates and access resources from your institution");
        menu_description.put("Books ", "Find and buy ebooks for any university, course or subject");
        menu_description.put("Videos", "Easy to understand curated quality videos from OERs");
        menu_description.put("Skills", "Industry-required latest skill courses with certifications");
        menu_description.put("Interns", "Find and apply for internships to gain industry experience");
        menu_description.put("Jobs", "Find & apply for jobs specific to your academics & interests");
        menu_description.put("News", "Latest Educational News and Articles");

        menu_icons.put("Aptitude Score", R.drawable.dash_menu_aptitude);
        menu_icons.put("Verbal Ability Score", R.drawable.dash_menu_verbal);
        menu_icons.put("About", R.drawable.dash_menu_about);
        menu_icons.put("Contact", R.drawable.dash_menu_contact);
        menu_icons.put("Skill Courses", R.drawable.dash_menu_skills);
        menu_icons.put("Job Offers", R.drawable.dash_menu_jobs);
        menu_icons.put("My College", R.drawable.dash_menu_campus);
        menu_icons.put("Books ", R.drawable.dash_books);
        menu_icons.put("Calendar", R.drawable.dash_menu_calendar);
        menu_icons.put("Messages", R.drawable.dash_menu_messages);
        menu_icons.put("Logout", R.drawable.menu_logout);
        menu_icons.put("Resume", R.drawable.dash_menu_resume);

        menu_icons.put("Aptitude Score", R.drawable.dash_menu_aptitude);
        menu_icons.put("Verbal Ability Score", R.drawable.dash_menu_verbal);
        menu_icons.put("About", R.drawable.dash_menu_about);
        menu_icons.put("Contact", R.drawable.dash_menu_contact);
        menu_icons.put("Profile", R.drawable.dash_menu_profile);
        menu_icons.put("Skills Courses", R.drawable.dash_menu_skills);
        menu_icons.put("Skills", R.drawable.drawer_skills);
        menu_icons.put("Job Offers", R.drawable.dash_menu_jobs);
        menu_icons.put("Jobs", R.drawable.drawer_jobs);
        menu_icons.put("My College", R.drawable.dash_menu_campus);
        menu_icons.put("Bookstore", R.drawable.bookstore);
        menu_icons.put("My Books", R.drawable.dash_books);
        menu_icons.put("Account Settings", R.drawable.settings2_side_menu);
        menu_icons.put("Profile", R.drawable.dash_menu_profile);
        menu_icons.put("Help", R.drawable.menu_help);
        menu_icons.put("Logout", R.drawable.menu_logout);

        menu_icons.put("Campus", R.drawable.drawer_campus);
        menu_icons.put("Test Preps", R.drawable.testprep);
        menu_icons.put("Internships", R.drawable.internships);
        menu_icons.put("Interns", R.drawable.drawer_intern);
        menu_icons.put("Scholarships", R.drawable.scholarship);
        menu_icons.put("Connect", R.drawable.drawer_connect);
        menu_icons.put("Preps", R.drawable.drawer_preps);
        menu_icons.put("My Connections", R.drawable.my_connections);
        menu_icons.put("My Profile", R.drawable.dash_menu_profile);
        menu_icons.put("My Videos", R.drawable.dash_evideos);
        menu_icons.put("My Tests", R.drawable.e_test);
        menu_icons.put("My Calendar", R.drawable.dash_mleft_mycalander);
        menu_icons.put("Notifications", R.drawable.notification_color);
        menu_icons.put("My Shopping Cart", R.drawable.my_shopping_cart);
        menu_icons.put("My Orders", R.drawable.my_orders);
        menu_icons.put("Account Settings", R.drawable.settings2_side_menu);
        menu_icons.put("Help", R.drawable.menu_help);
        menu_icons.put("Home", R.drawable.home_right);
        menu_icons.put("News", R.drawable.home_news);

        // These five titles are passed as the section list to JobHomeAdapter.
        mJobListViewItem.add("Latest Job Opening");
        mJobListViewItem.add("Job Opportunities in Popular Cities");
        mJobListViewItem.add("Top Companies Hiring");
        mJobListViewItem.add("Top Skill Courses List");
        mJobListViewItem.add("Top Skill Courses");

        mJobLocationList = new ArrayList<>();
        mJobCompanyLogoList = new ArrayList<>();
        mJobCompanyList = new ArrayList<>();
        mJobSkillList = new ArrayList<>();
        mJobTopSkillList = new ArrayList<>();

        // Index n of each icon array pairs with index n of the matching title array in
        // LocationAdapterLoad, so the two resource arrays have to stay in the same order.
        mLocationListIcon = getResources().obtainTypedArray(R.array.jobLocationListIcon);
        mCompanyListIcon = getResources().obtainTypedArray(R.array.jobCompanyListIcon);

        mJobLocationTitles = getResources().getStringArray(R.array.jobLocationList);
        mTopCompanyList = getResources().getStringArray(R.array.mJobTopCompanyList);

        rightDrawerRecyclerView = (RecyclerView) findViewById(R.id.rightDrawer_RecyclerView);
        mJobHomeRecyclerView = (RecyclerView) findViewById(R.id.jobHomeRecyclerView);
        navViewLeft = (NavigationView) findViewById(R.id.nav_view_left);
        navViewRight = (NavigationView) findViewById(R.id.nav_view_right);
        mainScrollView = (NestedScrollView) findViewById(R.id.main_scroll_view);
        searchEditTxt = (TextView) findViewById(R.id.search_edit_Txt);
        jobToolbar = (Toolbar) findViewById(R.id.job_toolbar);
        appBarLayout = (AppBarLayout) findViewById(R.id.jobAppBar);
        jobsBannerImg = (ImageView) findViewById(R.id.jobs_banner_ImgV);
        mIvMenuView = (ExpandableListView) findViewById(R.id.lvMenuExpandable);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
        // LOCK_MODE_LOCKED_CLOSED stops the user from opening the drawer by swiping. openDrawer
        // from code still works, so the menuLeft button is the only way in.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        menuLeftImg = (ImageView) findViewById(R.id.menuLeft);
        menuRightImg = (ImageView) findViewById(R.id.menuRight);
        mJobBannerLayout = (RelativeLayout) findViewById(R.id.user_details);
        mShimmerViewContainer = (ShimmerFrameLayout) findViewById(R.id.shimmer_view_container);
        mNoInternetConstraintLayout = (ConstraintLayout) findViewById(R.id.noInternet);
        tryAgainButton = (Button) findViewById(R.id.no_inter_again);

        // Only these three views send clicks to onClick; the drawer's own rows use the listeners
        // set in uiActions and getGroupView.
        tryAgainButton.setOnClickListener(this);
        searchEditTxt.setOnClickListener(this);
        menuLeftImg.setOnClickListener(this);
    }

    /**
     * Pairs each title with the drawable at the same index. getResourceId returns -1 when an entry
     * is not a resource. The company loop is bounded by the icon array but indexes the title
     * array. With 5 icons and 4 titles, four items are added, then the index error is caught and
     * the list keeps those four.
     */
    private void LocationAdapterLoad(){
        try {
            for (int n = 0; n < mJobLocationTitles.length; n++){
                JobBean item = new JobBean();
                item.setTitle(mJobLocationTitles[n]);
                item.setIcon(mLocationListIcon.getResourceId(n, -1));
                mJobLocationList.add(item);
            }
            for (int n = 0; n < mCompanyListIcon.length(); n++){
                JobBean item = new JobBean();
                item.setTitle(mTopCompanyList[n]);
                item.setIcon(mCompanyListIcon.getResourceId(n, -1));
                mJobCompanyLogoList.add(item);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        // Recycling runs after the try/catch, so it happens even when a loop threw. A second call
        // to this method would use the recycled arrays, so it runs once, from initialView's
        // caller.
        mLocationListIcon.recycle();
        mCompanyListIcon.recycle();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the placeholder animation each time the screen resumes; the task chain stops it
        // for good when it ends, and later resumes start it on an already hidden view.
        mShimmerViewContainer.startShimmer();
    }

    @Override
    public void onPause() {
        super.onPause();
        mShimmerViewContainer.stopShimmer();
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()){
            case R.id.menuLeft:
                // Toggles the drawer. Before opening, it rebuilds the menu data and expands all
                // four groups. menu_click is set before each expandGroup because the listener
                // clears it after every expansion; without this, each expansion would collapse the
                // one before it.
                if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
                    mDrawerLayout.closeDrawer(Gravity.START);
                } else {
                    menu_refresh();
                    mDrawerLayout.openDrawer(Gravity.START);
                    menu_click = true;
                    mIvMenuView.expandGroup(0);
                    menu_click = true;
                    mIvMenuView.expandGroup(1);
                    menu_click = true;
                    mIvMenuView.expandGroup(2);
                    menu_click = true;
                    mIvMenuView.expandGroup(3);
                    menu_adapter.notifyDataSetChanged();
                }
                break;
            // Search opens a separate activity and tags the request with SEARCH_TYPE "JOB_SEARCH";
            // offline it only shows a toast.
            case R.id.search_edit_Txt:
                boolean flag = Common.isOnline(getApplicationContext());
                if (flag) {
                    Intent searchIntent = new Intent(ValvoraJobActivity.this, NewSearchActivity.class);
                    searchIntent.putExtra("SEARCH_TYPE", "JOB_SEARCH");
                    startActivity(searchIntent);
                } else
                    Toast.makeText(getApplicationContext(), "No Internet found. Check your connection or try again", Toast.LENGTH_SHORT).show();
                break;
            case R.id.no_inter_again:
                if (Common.isOnline(getApplicationContext())) {
                    // recreate() runs onCreate again, so the online check and the whole task chain
                    // start over with fresh lists.
                    recreate();
                } else {
                    Toast.makeText(getApplicationContext(), "No Internet connection detected.Try again", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes the open drawer and only leaves the activity when the drawer is
        // already closed.
        if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
            mDrawerLayout.closeDrawers();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Rebuilds the menu data and fills the profile header of the drawer. UserId above 0 counts as
     * logged in. The view fields written here are the ones last bound by getGroupView. Any
     * exception thrown along the way is caught by the outer handler, which then skips
     * notifyDataSetChanged.
     */
    public void menu_refresh() {
        try {
            menuListData();
            if (AELUtil.getPreference(this, "UserId", 0) > 0) {
                menu_profile_name.setText(AELUtil.getPreference(this, "user_name", ""));
                try {
                    String headLine = AELUtil.getPreference(getApplicationContext(), "profile_headline", "");
                    // Headline fallback: an empty profile_headline shows "Student" when
                    // register_role_id is "4" or empty, and "Educator" for any other role. For
                    // example, role "3" with no headline shows "Educator".
                    if (headLine.equalsIgnoreCase("")) {
                        if (AELUtil.getPreference(getApplicationContext(), "register_role_id", "").equals("4") || AELUtil.getPreference(getApplicationContext(), "register_role_id", "").equals("")) {
                            menu_profile_hlines.setText("Student");
                        } else
                            menu_profile_hlines.setText("Educator");
                    } else
                        menu_profile_hlines.setText(headLine);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The profile picture is read from profile_image.jpg under the app's storage path;
                // if loading fails, Picasso shows store_profile_icon instead.
                String path = AELUtil.getStoragePathWithinApp(this) + "profile_image.jpg";
                File m = new File(path);
                Picasso.with(this)

                        .load(m)
                        .error(R.drawable.store_profile_icon)
                        .into(menu_profile_image);
            } else {
                // A logged-out user sees a fixed greeting, a "Login/Signup" prompt and the default
                // icon.
                menu_profile_name.setText("Welcome Studora");
                menu_profile_hlines.setText("Login/Signup");
                Picasso.with(this)
                        .load(R.drawable.store_profile_icon)
                        .error(R.drawable.store_profile_icon)
                        .into(menu_profile_image);
            }
            menu_adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the four group headers, their child lists and both label maps from scratch. Because
     * listDataChild is keyed by header text, the header labels must be unique. Each group has at
     * least one child, so the childless-group path in the group-click listener does not run for
     * these headers.
     */
    private void menuListData() {
        listDataHeader = new ArrayList<>();
        listDataChild = new HashMap<>();
        menu_icons = new HashMap<>();
        menu_description = new HashMap<>();

        // Headers and child lists are paired by position below. The first header maps to the
        // profile list, the second to my_books, the third to my_orders and the fourth to set, so
        // the header text does not have to match the children it holds.
        listDataHeader.add("My Connections");
        listDataHeader.add("My Profile");
        listDataHeader.add("My Books");
        listDataHeader.add("Settings");

        List<String> profile = new ArrayList<>();

        profile.add("My Profile");
        profile.add("My Connections");


        List<String> my_books = new ArrayList<>();
        my_books.add("My Books");
        my_books.add("My Videos");
        my_books.add("My Tests");
        my_books.add("My Calendar");
        my_books.add("Notifications");

        List<String> my_orders = new ArrayList<>();
        my_orders.add("My Shopping Cart");
        my_orders.add("My Orders");

        List<String> set = new ArrayList<>();
        set.add("Account Settings");
        set.add("Help");

        menu_description.put("", "");
        menu_description.put("Home", "");
        menu_description.put("Connect", "Connect with your peers and expert faculties worldwide");
        menu_description.put("Campus", "Get updates and access resources from your institution");
        menu_description.put("Books ", "Find and buy ebooks for any university, course or subject");
        menu_description.put("Videos", "Easy to understand curated quality videos from OERs");
        menu_description.put("Skills", "Industry-required latest skill courses with certifications");
        menu_description.put("Interns", "Find and apply for internships to gain industry experience");
        menu_description.put("Jobs", "Find & apply for jobs specific to your academics & interests");
        menu_description.put("News", "Latest Educational News and Articles");

        menu_icons.put("Aptitude Score", R.drawable.dash_menu_aptitude);
        menu_icons.put("Verbal Ability Score", R.drawable.dash_menu_verbal);
        menu_icons.put("About", R.drawable.dash_menu_about);
        menu_icons.put("Contact", R.drawable.dash_menu_contact);
        menu_icons.put("Skill Courses", R.drawable.dash_menu_skills);
        menu_icons.put("Job Offers", R.drawable.dash_menu_jobs);
        menu_icons.put("My College", R.drawable.dash_menu_campus);
        menu_icons.put("Books ", R.drawable.dash_books);
        menu_icons.put("Calendar", R.drawable.dash_menu_calendar);
        menu_icons.put("Messages", R.drawable.dash_menu_messages);
        menu_icons.put("Logout", R.drawable.menu_logout);
        menu_icons.put("Resume", R.drawable.dash_menu_resume);

        menu_icons.put("Aptitude Score", R.drawable.dash_menu_aptitude);
        menu_icons.put("Verbal Ability Score", R.drawable.dash_menu_verbal);
        menu_icons.put("About", R.drawable.dash_menu_about);
        menu_icons.put("Contact", R.drawable.dash_menu_contact);
        menu_icons.put("Profile", R.drawable.dash_menu_profile);
        menu_icons.put("Skills Courses", R.drawable.dash_menu_skills);
        menu_icons.put("Skills", R.drawable.drawer_skills);
        menu_icons.put("Job Offers", R.drawable.dash_menu_jobs);
        menu_icons.put("Jobs", R.drawable.drawer_jobs);
        menu_icons.put("My College", R.drawable.dash_menu_campus);
        menu_icons.put("Bookstore", R.drawable.bookstore);
        menu_icons.put("My Books", R.drawable.dash_books);
        menu_icons.put("Account Settings", R.drawable.settings2_side_menu);
        menu_icons.put("Profile", R.drawable.dash_menu_profile);
        menu_icons.put("Help", R.drawable.menu_help);
        menu_icons.put("Logout", R.drawable.menu_logout);

        menu_icons.put("Campus", R.drawable.drawer_campus);
        menu_icons.put("Test Preps", R.drawable.testprep);
        menu_icons.put("Internships", R.drawable.internships);
        menu_icons.put("Interns", R.drawable.drawer_intern);
        menu_icons.put("Scholarships", R.drawable.scholarship);
        menu_icons.put("Connect", R.drawable.drawer_connect);
        menu_icons.put("Preps", R.drawable.drawer_preps);
        menu_icons.put("My Connections", R.drawable.my_connections);
        menu_icons.put("My Profile", R.drawable.dash_menu_profile);
        menu_icons.put("My Videos", R.drawable.dash_evideos);
        menu_icons.put("My Tests", R.drawable.e_test);
        menu_icons.put("My Calendar", R.drawable.dash_mleft_mycalander);
        menu_icons.put("Notifications", R.drawable.notification_color);
        menu_icons.put("My Shopping Cart", R.drawable.my_shopping_cart);
        menu_icons.put("My Orders", R.drawable.my_orders);
        menu_icons.put("Account Settings", R.drawable.settings2_side_menu);
        menu_icons.put("Help", R.drawable.menu_help);
        menu_icons.put("Home", R.drawable.home_right);
        menu_icons.put("News", R.drawable.home_news);


        // Index-based pairing: reordering listDataHeader without reordering these puts would
        // attach the wrong children to each header.
        listDataChild.put(listDataHeader.get(0), profile); // Header, Child data
        listDataChild.put(listDataHeader.get(1), my_books);
        listDataChild.put(listDataHeader.get(2), my_orders);
        listDataChild.put(listDataHeader.get(3), set);

    }

    /**
     * Attaches the drawer adapter and its three listeners. It needs listDataHeader and
     * listDataChild to be filled first by menuListData.
     */
    private void uiActions() {

        menu_adapter = new MenuAdapter(this, listDataHeader, listDataChild);
        mIvMenuView.setAdapter(menu_adapter);

        mIvMenuView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            // Last expanded group, kept inside the listener; -1 means none has been expanded yet.
            int previousGroup = -1;

            @Override
            public void onGroupExpand(int groupPosition) {
                // collapse the previously expanded group unless the expansion was triggered from code
                if (groupPosition != previousGroup && !menu_click) {
                    mIvMenuView.collapseGroup(previousGroup);
                } else {
                    menu_click = false;
                }
                previousGroup = groupPosition;
            }

        });

        //Listview Child events
        mIvMenuView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {
                // Closes the drawer, looks up the tapped child's label through its header, and
                // routes it by that label. Returning false leaves the click to the list's default
                // handling.
                mDrawerLayout.closeDrawer(Gravity.START);
                String selected = listDataChild.get(
                        listDataHeader.get(groupPosition)).get(
                        childPosition);
                redirect(selected);
                return false;
            }
        });

        //Listview Groups events
        mIvMenuView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
                // While the user's join request is still waiting for approval, every group tap
                // closes the drawer and shows an alert. Pressing OK runs join_inst_check, which
                // can clear the waiting state.
                if (Common_Preference.getis_user_waiting_for_approval(ValvoraJobActivity.this)) {
                    mDrawerLayout.closeDrawer(Gravity.START);
                    new AlertDialog.Builder(ValvoraJobActivity.this)
                            .setTitle("Alert")
                            .setMessage("Your College Admin need to approve your join. Please contact Studora support")
                            .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

                                public void onClick(DialogInterface dialog, int which) {
                                    new join_inst_check().execute();
                                }

                            })
                            .show();
                } else {
                    // Only a group with no children acts as a menu item and is routed by its
                    // header label; groups with children just expand or collapse, because the
                    // method returns false.
                    if (listDataChild.get(listDataHeader.get(groupPosition)).size() < 1) {
                        redirect(listDataHeader.get(groupPosition));
                        mDrawerLayout.closeDrawer(Gravity.START);
                    }
                }
                return false;
            }

        });
    }

    /**
     * Routes a menu label to its screen with a chain of case-insensitive comparisons, where the
     * first match wins. Most branches send users who are not logged in (UserId below 1) to
     * LoginActivity and set Common.store_select to "Profile" first. Labels that match none of the
     * branches go through the general checks near the end.
     */
    public void redirect(String selected) {
        if (selected.equalsIgnoreCase("Help")) {
            startActivity(new Intent(this, HelpActivity.class));
        } else if (selected.equalsIgnoreCase("About")) {
            startActivity(new Intent(this, StoreLandingNew.class));
        } else if (selected.equalsIgnoreCase("My Calendar")) {
            if (AELUtil.getPreference(this, "UserId", 0) < 1) {
                Common.store_select = "Profile";
                startActivity(new Intent(this, LoginActivity.class));
            } else {
                startActivity(new Intent(this, calendarfacultyall.class));
            }
        } else if (selected.equalsIgnoreCase("My Videos")) {
            if (AELUtil.getPreference(this, "UserId", 0) < 1) {
                Common.store_select = "Profile";
                startActivity(new Intent(this, LoginActivity.class));
            } else {
                startActivity(new Intent(this, VideoCampus.class));
            }
        } else if (selected.equalsIgnoreCase("Notifications")) {
            if (AELUtil.getPreference(this, "UserId", 0) < 1) {
                Common.store_select = "Profile";
                startActivity(new Intent(this, LoginActivity.class));
            } else {
                // Sets the static Common flags before starting the activity, since the target
                // screen is started right after they change.
                Common.personal_login = false;
                Common.mess_sync = true;
                startActivity(new Intent(this, MessageFragmentMain.class));
            }
        } else if (selected.equalsIgnoreCase("My Profile")) {
            if (AELUtil.getPreference(this, "UserId", 0) < 1) {
                Common.store_select = "Profile";
                startActivity(new Intent(this, LoginActivity.class));
            } else {
                startActivity(new Intent(this, ProfileActivity.class));
            }
        } else if (selected.equalsIgnoreCase("Aptitude Score")) {
            if (AELUtil.getPreference(this, "UserId", 0) < 1) {
                Common.store_select = "Profile";
                startActivity(new Intent(this, LoginActivity.class));
            } else if (Common.isOnline(this)) {
                Intent intentAssess = new Intent(this, AptitudeActivity.class);
                intentAssess.putExtra("type", "Apt");
                startActivity(intentAssess);
            } else {
                Toast.makeText(getApplicationContext(), "No Internet found. Check your connection or try again", Toast.LENGTH_SHORT).show();
            }
        } else if (selected.equalsIgnoreCase("Verbal Ability Score")) {
            if (AELUtil.getPreference(this, "UserId", 0) < 1) {
                Common.store_select = "Profile";
                startActivity(new Intent(this, LoginActivity.class));
            } else if (Common.isOnline(this)) {
                Intent intentAssess = new Intent(this, AptitudeActivity.class);
                intentAssess.putExtra("type", "Lang");
                startActivity(intentAssess);
            } else
                Toast.makeText(getApplicationContext(), "No Internet found. Check your connection or try again", Toast.LENGTH_SHORT).show();
        } else if (selected.equalsIgnoreCase("Skills Courses")) {
            if (AELUtil.getPreference(this, "UserId", 0) < 1) {
                Common.store_select = "Profile";
                startActivity(new Intent(this, LoginActivity.class));
            } else {
                Intent myIntent = new Intent(this, SkillsDashboard.class);
                Common.assess_intent = true;
                myIntent.putExtra("empty_value", "skill");
                startActivity(myIntent);
            }
        } else if (selected.equalsIgnoreCase("Job Offers")) {
            if (AELUtil.getPreference(this, "UserId", 0) < 1) {
                Common.store_select = "Profile";
                startActivity(new Intent(this, LoginActivity.class));
            } else {
                Intent myIntent = new Intent(this, ValvoraJobActivity.class);
                Common.assess_intent = true;
                startActivity(myIntent);
            }
        } else if (selected.equalsIgnoreCase("My Books")) {
            if (AELUtil.getPreference(this, "UserId", 0) < 1) {
                Common.store_select = "Profile";
                startActivity(new Intent(this, LoginActivity.class));
            } else {
                Common.personal_login = false;
                Common.assess_intent = false;
                Intent intent_lib = new Intent(this, BooksLibrary.class);
                intent_lib.putExtra("type", "");
                startActivity(intent_lib);
            }
        } else if (selected.equalsIgnoreCase("My Videos")) {
            if (AELUtil.getPreference(this, "UserId", 0) < 1) {
                Common.store_select = "Profile";
                startActivity(new Intent(this, LoginActivity.class));
            } else {
                Intent myIntent = new Intent(this, OERMainActivity.class);
                Common.assess_intent = true;
                startActivity(myIntent);
            }
        } else if (selected.equalsIgnoreCase("My Books")) {
            if (AELUtil.getPreference(this, "UserId", 0) < 1) {
                Common.store_select = "Profile";
                startActivity(new Intent(this, LoginActivity.class));
            } else {
                Intent intent_lib = new Intent(this, BooksLibrary.class);
                intent_lib.putExtra("type", "");
                startActivity(intent_lib);
            }
        } else if (selected.equalsIgnoreCase("Institution_Library")) {
            if (AELUtil.getPreference(this, "UserId", 0) < 1) {
                Common.store_select = "Profile";
                startActivity(new Intent(this, LoginActivity.class));
            } else {
                // An empty InstId means the user has not joined an institution, so the join flow
                // opens with Common.roldID cleared.
                if (AELUtil.getPreference(this, "InstId", "").equals("")) {
                    Intent intent_join = new Intent(this, JoinInstSelectCategory.class);
                    Common.roldID = "";
                    startActivity(intent_join);
                } else {
                    Intent myIntent = new Intent(this, InstitutionLibrary.class);
                    myIntent.putExtra("values", "dashboard");
                    startActivity(myIntent);
                }
            }
        } else if (selected.equalsIgnoreCase("Account Settings")) {
            if (AELUtil.getPreference(this, "UserId", 0) < 1) {
                Common.store_select = "Profile";
                startActivity(new Intent(this, LoginActivity.class));
            } else {
                startActivity(new Intent(this, AccountSettings.class));
            }
        } else if (selected.equalsIgnoreCase("My Shopping Cart")) {
            // The cart and orders branches check the network before the login, so offline users
            // get a toast even when they are logged out.
            if (Common.isOnline(this)) {
                if (AELUtil.getPreference(this, "UserId", 0) < 1) {
                    Common.store_select = "Profile";
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    startActivity(new Intent(this, CartActivity.class));
                }
            } else {
                Toast.makeText(getApplicationContext(), "No Internet found. Check your connection or try again", Toast.LENGTH_SHORT).show();
            }
        } else if (selected.equalsIgnoreCase("My Tests")) {
            if (AELUtil.getPreference(this, "UserId", 0) < 1) {
                Common.store_select = "Profile";
                startActivity(new Intent(this, LoginActivity.class));
            } else {
                // When online, the test list is refreshed before ETestActivity opens; when
                // offline, ETestActivity opens straight away without refreshing general.json.
                if (Common.isOnline(this)) {
                    try {
                        // mkdirs() also returns false when the directory already exists, so "not
                        // created" is printed on every run after the first.
                        boolean success = dir.mkdirs();
                        if (success) {
                            System.out.println("Directory created");
                        } else {
                            System.out.println("Directory is not created");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The network call in functions() cannot run on the UI thread, so the fetch
                    // and the file write run on a plain thread. Only the startActivity call
                    // returns to the UI thread, after the file is written.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            functions();
                            if (mResponse != null) {
                                try {
                                    // The old general.json is deleted, then rewritten with the
                                    // whole response as bytes in the platform's default charset; a
                                    // write error is only printed and ETestActivity still opens.
                                    new File(dir + "//" + "general.json").delete();
                                    FileOutputStream fos = new FileOutputStream(dir + "//" + "general.json");
                                    fos.write(mResponse.getBytes());
                                    fos.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    startActivity(new Intent(ValvoraJobActivity.this, ETestActivity.class));
                                }
                            });
                        }
                    }).start();
                } else {
                    startActivity(new Intent(this, ETestActivity.class));
                }
            }
        } else if (selected.equalsIgnoreCase("My Orders")) {
            if (Common.isOnline(this)) {
                if (AELUtil.getPreference(this, "UserId", 0) < 1) {
                    Common.store_select = "Profile";
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    startActivity(new Intent(this, OrderSummary.class));
                }
            } else {
                Toast.makeText(getApplicationContext(), "No Internet found. Check your connection or try again", Toast.LENGTH_SHORT).show();
            }
        } else if (selected.equalsIgnoreCase("My Connections")) {
            if (AELUtil.getPreference(this, "UserId", 0) < 1) {
                Common.store_select = "Profile";
                startActivity(new Intent(this, LoginActivity.class));
            } else {
                Intent intent__menu = new Intent(getApplicationContext(), ConnectFullView.class);
                intent__menu.putExtra("type", "connections");
                startActivity(intent__menu);
            }
        } else if (AELUtil.getPreference(this, "UserId", 0) < 1) {
            Common.store_select = "Profile";
            startActivity(new Intent(this, LoginActivity.class));
        } else if (Common_Preference.getis_user_waiting_for_approval(this)) {
            new AlertDialog.Builder(this)
                    .setTitle("Alert")
                    .setMessage("Your College Admin need to approve your join. Please contact Studora support")
                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int which) {
                            new join_inst_check().execute();
                        }

                    })
                    .show();
        } else if (AELUtil.getPreference(this, "institution_name", "").equals("")) {
            Intent intent_join = new Intent(this, JoinInstSelectCategory.class);
            Common.roldID = "";
            startActivity(intent_join);
        } else {
            // Unlike the chain above, a String switch compares with equals, so the case must match
            // exactly. A label that matches no case does nothing.
            switch (selected) {
                case "Institution Library":
                    if (AELUtil.getPreference(this, "UserId", 0) < 1) {
                        Common.store_select = "Profile";
                        startActivity(new Intent(this, LoginActivity.class));
                    } else {
                        if (AELUtil.getPreference(this, "institution_name", "").equals("")) {
                            Intent intent_join = new Intent(this, JoinInstSelectCategory.class);
                            Common.roldID = "";
                            startActivity(intent_join);
                        } else {
                            Intent myIntent = new Intent(this, InstitutionLibrary.class);
                            myIntent.putExtra("values", "dashboard");
                            startActivity(myIntent);
                        }
                    }
                    break;
                case "Join":
                    Intent intent_join = new Intent(this, JoinInstSelectCategory.class);
                    Common.roldID = "";
                    startActivity(intent_join);
                    break;
                case "Settings":
                    startActivity(new Intent(this, SettingActivity.class));
                    break;
                case "Contact":
                    Intent intent__menu = new Intent(this, WeblinkActivity.class);
                    intent__menu.putExtra("link", AELUtil.getPreference(this, "contact_us", ""));
                    startActivity(intent__menu);
                    break;
                case "Books":
                    Common.personal_login = false;
                    Common.assess_intent = false;
                    Intent intent_lib = new Intent(this, BooksLibrary.class);
                    intent_lib.putExtra("type", "");
                    startActivity(intent_lib);
                    break;
                case "My Books":
                    Common.personal_login = false;
                    Common.assess_intent = false;
                    Intent intent_my_books = new Intent(this, BooksLibrary.class);
                    intent_my_books.putExtra("type", "");
                    startActivity(intent_my_books);
                    break;
                case "Videos":
                    // Videos, Skills and Jobs set Common.personal_login to true, while Books and
                    // My Books set it to false before opening the library.
                    Common.personal_login = true;
                    Intent intent_oer = new Intent(this, OERMainActivity.class);
                    Common.assess_intent = true;
                    startActivity(intent_oer);
                    break;
                case "Skills":
                    Common.personal_login = true;
                    Intent intent_skills = new Intent(this, SkillsDashboard.class);
                    Common.assess_intent = true;
                    startActivity(intent_skills);
                    break;
                case "Jobs":
                    Common.personal_login = true;
                    Intent intent_job = new Intent(this, ValvoraJobActivity.class);
                    Common.assess_intent = true;
                    startActivity(intent_job);
                    break;
            }
        }
    }

    /**
     * Fetches the test list for the stored campus role: "4" calls eTest and "3" calls
     * eTestFaculty, both with Common.UNIV_COLL_ID. Any other role leaves mResponse unchanged. It
     * runs on the worker thread started by redirect.
     */
    public void functions() {
        String collid = Common.UNIV_COLL_ID;
        if (AELUtil.getPreference(getApplicationContext(), "campus_role_id", "").equals("4")) {
            mResponse = new LektzService(this).eTest(Common.UNIV_COLL_ID);
        } else if (AELUtil.getPreference(getApplicationContext(), "campus_role_id", "").equals("3")) {
            mResponse = new LektzService(getApplicationContext()).eTestFaculty(collid);
        }
    }

    /**
     * Expandable adapter for the drawer. The constructor keeps only the context; every lookup
     * reads the activity's listDataHeader, listDataChild and menu_icons fields directly. So when
     * menuListData replaces those fields and notifyDataSetChanged is called, the adapter shows the
     * new data.
     */
    class MenuAdapter extends BaseExpandableListAdapter {

        private Context _context;

        public MenuAdapter(Context context, List<String> listDataHeader, HashMap<String, List<String>> listChildData) {
            this._context = context;
        }

        @Override
        public Object getChild(int groupPosition, int childPosititon) {
            // Finds the child's label through its header text, so a header missing from
            // listDataChild would throw a NullPointerException here.
            return listDataChild.get(listDataHeader.get(groupPosition)).get(childPosititon);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        /**
         * Child rows use the same layout as group rows and show child_layout with normal_layout
         * hidden. The icon is loaded from menu_icons by the child's label, through Picasso's
         * drawable resource load, and stays unchanged when the label has no entry.
         */
        @SuppressLint("ResourceType")
        @Override
        public View getChildView(final int groupPosition, final int childPosition,
                                 boolean isLastChild, View convertView, ViewGroup parent) {
            final String childText = (String) getChild(groupPosition, childPosition);

            if (convertView == null) {
                LayoutInflater infalInflater = (LayoutInflater) this._context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = infalInflater.inflate(R.layout.view_side_menu_item,
                        null);
            }

            TextView txtListChild = (TextView) convertView
                    .findViewById(R.id.chile_title);
            TextView notifications = (TextView) convertView
                    .findViewById(R.id.tvnotifications);
            ImageView menu_icon = (ImageView) convertView
                    .findViewById(R.id.child_icon);
            RelativeLayout child_layout = (RelativeLayout) convertView.findViewById(R.id.child_layout);
            RelativeLayout default_layout = (RelativeLayout) convertView.findViewById(R.id.normal_layout);
            child_layout.setVisibility(View.VISIBLE);
            default_layout.setVisibility(View.GONE);
            if (menu_icons.containsKey(getGroup(groupPosition))) {
                Picasso.with(ValvoraJobActivity.this)

                        .load(menu_icons.get((String) getChild(groupPosition,
                                childPosition)))
                        .into(menu_icon);
            }

            if (menu_icons.containsKey(getChild(groupPosition,
                    childPosition))) {
                Picasso.with(ValvoraJobActivity.this)

                        .load(menu_icons.get((String) getChild(groupPosition,
                                childPosition)))
                        .into(menu_icon);
                menu_icon.setVisibility(View.VISIBLE);
            }


            txtListChild.setText(childText);
            // Badges start hidden. INVISIBLE below keeps the badge's space in the row, while GONE
            // here removes it.
            notifications.setVisibility(View.GONE);
            // Badges apply only in group 0 and are keyed by child position, reading the static
            // new_* flags and *_count values from Commons. If the children of group 0 are
            // reordered, the badges shift to other items.
            if (groupPosition == 0) {
                if (childPosition == 1) {
                    if (com.valvora.MFBOSS.util.Commons.new_books_available) {
                        notifications.setVisibility(View.VISIBLE);
                        notifications.setText(com.valvora.MFBOSS.util.Commons.book_count);
                    } else {
                        notifications.setVisibility(View.INVISIBLE);
                    }

                }
                if (childPosition == 3) {
                    if (com.valvora.MFBOSS.util.Commons.new_etest_available) {
                        notifications.setVisibility(View.VISIBLE);
                        notifications.setText(com.valvora.MFBOSS.util.Commons.etest_count);
                    } else {
                        notifications.setVisibility(View.INVISIBLE);
                    }
                }
                if (childPosition == 5) {
                    if (com.valvora.MFBOSS.util.Commons.new_msgs_available) {
                        notifications.setVisibility(View.VISIBLE);
                        notifications.setText(com.valvora.MFBOSS.util.Commons.msg_count);
                    } else {
                        notifications.setVisibility(View.INVISIBLE);
                    }
                }

                return convertView;
            }

            return convertView;
        }


        @Override
        public int getChildrenCount(int groupPosition) {

            // Child count comes from the current listDataChild, matched by the header at that
            // position.
            return listDataChild
                    .get(listDataHeader.get(groupPosition))
                    .size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return listDataHeader.get(groupPosition);
        }

        @Override
        public int getGroupCount() {
            // Group count follows listDataHeader, which menuListData fills with four headers.
            return listDataHeader.size();
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        /**
         * Group rows reuse a ViewHolder stored in the view's tag. The profile, wallet and share
         * views are looked up again on every bind and stored in activity fields, so those fields
         * always point at the most recently bound row. Click listeners are set again on every bind
         * as well.
         */
        @SuppressLint("ResourceType")
        @Override
        public View getGroupView(int groupPosition, boolean isExpanded,
                                 View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                LayoutInflater infalInflater = (LayoutInflater) ValvoraJobActivity.this
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = infalInflater.inflate(R.layout.view_side_menu_item,
                        null);
                viewHolder = new ViewHolder();
                viewHolder.tvMenuTitle = (TextView) convertView
                        .findViewById(R.id.tvMenuTitle);
                viewHolder.default_layout = (RelativeLayout) convertView.findViewById(R.id.normal_layout);
                viewHolder.ivMenuIcon = (ImageView)convertView.findViewById(R.id.ivMenuIcon);
                viewHolder.ivExpandIcon = (ImageView) convertView
                        .findViewById(R.id.expand_icon);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            profile_layout = (RelativeLayout) convertView.findViewById(R.id.profile_layout);
            menu_profile_image = (RoundedImageView) convertView.findViewById(R.id.ivprofileimage);
            menu_profile_name = (TextView) convertView.findViewById(R.id.ivprofilename);
            menu_profile_hlines = (TextView) convertView.findViewById(R.id.ivprofileheadline);
            dash_menu_wallet = (RelativeLayout) convertView.findViewById(R.id.dash_menu_wallet);
            dash_menu_wallet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The wallet opens only for a logged-in user; otherwise the login screen opens
                    // with store_select set to "Profile".
                    if (AELUtil.getPreference(getApplicationContext(), "UserId", 0) < 1) {
                        Common.store_select = "Profile";
                        Intent intent_lib = new Intent(getApplicationContext(), LoginActivity.class);
                        startActivity(intent_lib);
                    } else {
                        Intent intent_wallet = new Intent(getApplicationContext(), MyWallet.class);
                        startActivity(intent_wallet);
                    }
                }
            });
            dash_share_earn = (LinearLayout) convertView.findViewById(R.id.dash_share_earn);
            dash_share_earn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mDrawerLayout.closeDrawer(Gravity.START);
                    // Builds a plain-text share message from the app name and its store link, then
                    // lets the user pick the target app from a chooser.
                    share_msg = "Hi, I am using " + Common.APP_NAME
                            + " App. It is interesting and useful. Download and check it out from " + Common.PLAYSTORE_BITLY_URL;
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(Intent.EXTRA_TITLE, "FREE MOBILE RECHARGE COUPONS");
                    sendIntent.putExtra(Intent.EXTRA_TEXT, share_msg);
                    startActivity(Intent.createChooser(sendIntent, ""));
                }
            });
            profile_layout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (AELUtil.getPreference(ValvoraJobActivity.this, "UserId", 0) < 1) {
                        Common.store_select = "Profile";
                        Intent intent_lib = new Intent(ValvoraJobActivity.this, LoginActivity.class);
                        startActivity(intent_lib);
                    } else {
                        Intent profileIntent = new Intent(ValvoraJobActivity.this, ProfileActivity.class);
                        startActivity(profileIntent);
                    }
                }
            });
            // Only the first group shows the profile header. It uses the same headline fallback as
            // menu_refresh, but its logged-out greeting uses Common.APP_SHORT_NAME.
            if (groupPosition == 0) {
                profile_layout.setVisibility(View.VISIBLE);
                if (AELUtil.getPreference(ValvoraJobActivity.this, "UserId", 0) > 0) {
                    menu_profile_name.setText(AELUtil.getPreference(ValvoraJobActivity.this, "user_name", ""));
                    try {
                        String headLine = AELUtil.getPreference(getApplicationContext(), "profile_headline", "");
                        if (headLine.equalsIgnoreCase("")) {
                            if (AELUtil.getPreference(getApplicationContext(), "register_role_id", "").equals("4") || AELUtil.getPreference(getApplicationContext(), "register_role_id", "").equals("")) {
                                menu_profile_hlines.setText("Student");
                            } else
                                menu_profile_hlines.setText("Educator");
                        } else
                            menu_profile_hlines.setText(headLine);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String path = AELUtil.getStoragePathWithinApp(ValvoraJobActivity.this) + "profile_image.jpg";
                    File m = new File(path);
                    Picasso.with(ValvoraJobActivity.this)

                            .load(m)
                            .error(R.drawable.store_profile_icon)
                            .into(menu_profile_image);
                } else {
                    menu_profile_name.setText("Welcome " + Common.APP_SHORT_NAME);
                    menu_profile_hlines.setText("Login/Signup");
                    Picasso.with(ValvoraJobActivity.this)
                            .load(R.drawable.store_profile_icon)
                            .error(R.drawable.store_profile_icon)
                            .into(menu_profile_image);
                }
            } else {
                profile_layout.setVisibility(View.GONE);
            }
            viewHolder.tvMenuTitle.setText((String) getGroup(groupPosition));
            if (menu_icons.containsKey(getGroup(groupPosition))) {
                Picasso.with(ValvoraJobActivity.this)

                        .load(menu_icons.get((String) getGroup(groupPosition)))
                        .into(viewHolder.ivMenuIcon);
            }

            // Groups with children get a light grey background on default_layout. The visibility
            // lines that follow are the last to run, so they decide what the row finally shows.
            if (listDataChild.get(getGroup(groupPosition)).size() > 0) {
                viewHolder.ivExpandIcon.setVisibility(View.VISIBLE);
                viewHolder.default_layout.setBackgroundColor(Color.parseColor("#ECECEC"));
                viewHolder.ivMenuIcon.setVisibility(View.GONE);
            } else {
                viewHolder.ivMenuIcon.setVisibility(View.VISIBLE);
                viewHolder.ivExpandIcon.setVisibility(View.GONE);
            }
            viewHolder.default_layout.setVisibility(View.VISIBLE);
            viewHolder.tvMenuTitle.setVisibility(View.GONE);
            viewHolder.ivMenuIcon.setVisibility(View.GONE);
            viewHolder.ivExpandIcon.setVisibility(View.GONE);
            return convertView;
        }

        @Override
        public boolean hasStableIds() {
            // Ids are plain positions, so they are not stable across data changes; returning false
            // tells the list not to rely on them.
            return false;
        }

        @Override
        public boolean isChildSelectable(int arg0, int arg1) {
            return true;
        }

        /**
         * Caches the group row's views in the row's tag so reused rows skip findViewById for them.
         */
        private class ViewHolder {
            private TextView tvMenuTitle;
            private ImageView ivMenuIcon;
            private ImageView ivExpandIcon;
            private RelativeLayout default_layout;
        }

    }

    /**
     * Asks the server about the user's join status. The reply is JSON whose "output" and "Result"
     * values are themselves JSON strings, each parsed again before "status" is read. Any parse
     * failure is ignored and leaves status "".
     */
    @SuppressLint("StaticFieldLeak")
    public class join_inst_check extends AsyncTask<Void, Void, Void> {

        String status = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {

            LektzService services = new LektzService(ValvoraJobActivity.this);

            String response = services.join_inst_check();
            String output;
            String result;
            if (response != null) {
                JSONObject jsonObj = null;
                try {
                    jsonObj = new JSONObject(response);
                    output = jsonObj.getString("output");
                    JSONObject jOutputObject = new JSONObject(output);
                    result = jOutputObject.getString("Result");
                    JSONObject jResultObject = new JSONObject(result);
                    status = jResultObject.getString("status");
                } catch (Exception ignored) {
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Only "Registered" changes state. It clears the join and waiting-for-approval
            // preferences, asks for a login sync through both the preference and
            // Common.is_login_sync_needed, and resets first_menu. The other two statuses are
            // matched but change nothing.
            if (status.equalsIgnoreCase("Registered")) {
                Common_Preference.setjoin_status(ValvoraJobActivity.this, false);
                Common_Preference.setlogin_sync(ValvoraJobActivity.this, true);
                Common_Preference.setis_user_waiting_for_approval(ValvoraJobActivity.this, false);
                Common.is_login_sync_needed = true;
                Common_Preference.setfirst_menu(ValvoraJobActivity.this, false);
            } else if (status.equalsIgnoreCase("Not registered")) {

            } else if (status.equalsIgnoreCase("Waiting for approval")) {

            }
        }
    }

    /**
     * First link of the load chain. It queries the job search index at the SolrPath preference for
     * the latest postings, and then, whatever the outcome, starts JobCompanyAsyncTask from
     * onPostExecute.
     */
    @SuppressLint("StaticFieldLeak")
    public class JobListAsyncTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {

            String solr = AELUtil.getPreference(getApplicationContext(), "SolrPath", "");
            String url = "";

            boolean flag = Common.isOnline(getApplicationContext());
            if (flag) {
                // A Solr select for all documents (q=*:* URL-encoded), starting at 0 with 3 rows,
                // as JSON, newest postedDate first. The sort value holds a space, which replaceAll
                // turns into %20.
                url = solr + "solr/ulektzjobs/select?q=*%3A*&start=0&rows=3&wt=json&indent=true&sort=postedDate desc";
                url = url.replaceAll(" ", "%20");

                HttpHandler serviceHandler = new HttpHandler();
                try {
                    String jsonStr = serviceHandler.makeServiceCall(url);
                    if (jsonStr != null) {

                        // Each document in response.docs is mapped onto a JobBean by Gson field
                        // names and appended to mJobListData. An empty docs array sets endOfList
                        // instead.
                        JSONObject jsonObj = new JSONObject(jsonStr);
                        String response = jsonObj.getString("response");
                        JSONObject jsonObject = new JSONObject(response);
                        noResultsFound = jsonObject.getString("numFound");
                        String docs = jsonObject.getString("docs");
                        JSONArray jsonArray = new JSONArray(docs);
                        Gson gson = new Gson();
                        JobBean item = new JobBean();
                        if (jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                item = gson.fromJson(jsonObject1.toString(), JobBean.class);
                                mJobListData.add(item);
                            }
                        } else {
                            endOfList = true;
                        }
                    } else {
                        // doInBackground runs off the UI thread, so toasts have to be posted
                        // through runOnUiThread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(getApplicationContext(), "Something went wrong Try Again.", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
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
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            new JobCompanyAsyncTask().execute();
        }
    }

    /**
     * Second link of the chain. It fetches companies and skills in one call, and only a "success"
     * status starts the next task. Its own mResponse field hides the activity's field of the same
     * name.
     */
    @SuppressLint("StaticFieldLeak")
    public class JobCompanyAsyncTask extends AsyncTask<Void, Void, Void> {

        String mResponse = "";
        String resultCompanyString = "";
        String error_status = "";
        String resultSkillString = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {

            try {
                if (Common.isOnline(getApplicationContext())) {
                    LektzService service = new LektzService(getApplicationContext());
                    mResponse = service.getJobCompanyList();
                    if (mResponse != null) {
                        // Parsing the Json Response here
                        JSONObject jsonObject = new JSONObject(mResponse);
                        String output = jsonObject.getString("output");
                        JSONObject jsonObject1 = new JSONObject(output);
                        String result = jsonObject1.getString("Result");
                        JSONObject jsonObject2 = new JSONObject(result);
                        error_status = jsonObject2.getString("status");
                        resultCompanyString = jsonObject2.getString("companies");
                        resultSkillString = jsonObject2.getString("skills");
                        JSONArray jsonArray = new JSONArray(resultCompanyString);
                        Gson gson = new Gson();
                        JobBean item = new JobBean();
                        // Gson maps each company object onto a JobBean. Companies go to
                        // mJobCompanyList and skills to mJobSkillList, with both kinds using the
                        // same bean type.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject3 = jsonArray.getJSONObject(i);
                            item = gson.fromJson(jsonObject3.toString(), JobBean.class);
                            mJobCompanyList.add(item);
                        }

                        JSONArray jsonArray1 = new JSONArray(resultSkillString);
                        Gson gson1 = new Gson();
                        for (int i = 0; i < jsonArray1.length(); i++) {
                            JSONObject jsonObject3 = jsonArray1.getJSONObject(i);
                            item = gson1.fromJson(jsonObject3.toString(), JobBean.class);
                            mJobSkillList.add(item);
                        }
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(getApplicationContext(), "Something went wrong Try Again.", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getApplicationContext(), "You have slow Internet Connection", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Only a "success" status continues the chain. Any other status, a null response or a
            // parse error ends it here: the shimmer is hidden and the no-internet layout with its
            // retry button is shown.
            if (error_status.equalsIgnoreCase("success")) {
                new SkillCourseAsyncTask().execute();
            } else {
                mShimmerViewContainer.stopShimmer();
                mShimmerViewContainer.setVisibility(View.GONE);
                mJobHomeRecyclerView.setVisibility(View.GONE);
                mNoInternetConstraintLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Last link of the chain. It loads recommended skill courses, then hides the shimmer and
     * attaches JobHomeAdapter. The adapter is attached even when some lists are empty.
     */
    @SuppressLint("StaticFieldLeak")
    public class SkillCourseAsyncTask extends AsyncTask<Void, Void, Void> {

        CourseListBean courseListBean;

        /**
         * The private constructor is still callable from the enclosing activity, which is the only
         * place that creates this task.
         */
        private SkillCourseAsyncTask() {
        }

        @SuppressLint("NewApi")
        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Any exception, including a null or malformed response, is caught here. Courses added
            // before the failure stay in mJobTopSkillList and the adapter is still built.
            try {
                String result;

                LektzService services = new LektzService(getApplicationContext());
                String response = services.mixedCourse();

                JSONObject jsonObj = new JSONObject(response);
                String json_output = jsonObj.getString("output");
                JSONObject jsonObj1 = new JSONObject(json_output);
                String JsonRespnse = jsonObj1.getString("Result");
                JSONObject jsonObj2 = new JSONObject(JsonRespnse);
                if (jsonObj2.getString("status").equalsIgnoreCase("success")) {
                    result = jsonObj2.getString("newrelease");
                    JSONArray jsonArray = new JSONArray(result);
                    for (int s = 0; s < jsonArray.length(); s++) {
                        courseListBean = new CourseListBean();
                        JSONObject courseJsonObj = jsonArray.getJSONObject(s);
                        // Field mapping is not one-to-one by name: author takes first_name,
                        // batchid takes description, ctype takes enroll_status, and course_type is
                        // always "Recommended".
                        courseListBean.setName(courseJsonObj.getString("name"));
                        courseListBean.setAuthor(courseJsonObj.getString("first_name"));
                        courseListBean.setBatchid(courseJsonObj.getString("description"));
                        courseListBean.setCourse_image(courseJsonObj.getString("image_path"));
                        courseListBean.setId(courseJsonObj.getString("id"));
                        courseListBean.setPrice(courseJsonObj.getString("price"));
                        courseListBean.setFinal_price(courseJsonObj.getString("final_price"));
                        courseListBean.setCourse_type("Recommended");
                        courseListBean.setDis_type(courseJsonObj.getString("discount_type"));
                        courseListBean.setAdd_library(courseJsonObj.getString("added_library"));
                        courseListBean.setCtype(courseJsonObj.getString("enroll_status"));
                        courseListBean.setRegistrationOpenDate(courseJsonObj.getString("registration_open_date"));
                        // Only courses whose ctype is "2" take the server's registration_end_date;
                        // every other course gets a fixed far-future end date.
                        if (courseJsonObj.getString("ctype").equals("2")) {
                            courseListBean.setRegistrationEndDate(courseJsonObj.getString("registration_end_date"));
                        } else
                            courseListBean.setRegistrationEndDate("2050-12-31");
                        mJobTopSkillList.add(courseListBean);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }


        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // Runs on the UI thread after the whole chain, so it is the one place where all the
            // lists filled on worker threads are handed to the adapter at once.
            mShimmerViewContainer.stopShimmer();
            mShimmerViewContainer.setVisibility(View.GONE);
            mJobHomeListAdapter = new JobHomeAdapter(getApplicationContext()
                    , mJobListViewItem
                    , mJobListData
                    , mJobLocationList
                    , mJobCompanyList
                    , mJobCompanyLogoList, mJobSkillList, mJobTopSkillList);
            mJobHomeRecyclerView.setAdapter(mJobHomeListAdapter);
        }
    }
}
