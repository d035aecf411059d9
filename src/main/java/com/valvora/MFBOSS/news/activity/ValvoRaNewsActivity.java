/*
 * Runs the news screen: it sends users without a stored UserId to login, tints the status bar, and
 * swaps the news list fragment when NewsListFragment reports a type through onButtonClicked. A
 * left expandable menu with a profile header and a right list of app sections read label-keyed
 * data filled by menuListData and initUI. Most taps end in redirect or the right drawer's switch,
 * which check login or connectivity and set static Common flags before starting another activity.
 * onCreate must fill that data before uiActions builds the adapters. Background tasks fetch the
 * search base path and the join status.
 */
package com.valvora.MFBOSS.news.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.valvora.MFBOSS.CartActivity;
import com.valvora.MFBOSS.ConnectFullView;
import com.valvora.MFBOSS.DashboardTabs;
import com.valvora.MFBOSS.ETestActivity;
import com.valvora.MFBOSS.HelpActivity;
import com.valvora.MFBOSS.InstitutionLibrary;
import com.valvora.MFBOSS.JobMainActivity;
import com.valvora.MFBOSS.JoinInstSelectCategory;
import com.valvora.MFBOSS.LoginActivity;
import com.valvora.MFBOSS.MessageFragmentMain;
import com.valvora.MFBOSS.MyWallet;
import com.valvora.MFBOSS.OERMainActivity;
import com.valvora.MFBOSS.OrderSummary;
import com.valvora.MFBOSS.PrepTest;
import com.valvora.MFBOSS.ProfileActivity;
import com.valvora.MFBOSS.R;
import com.valvora.MFBOSS.SettingActivity;
import com.valvora.MFBOSS.StoreLandingNew;
import com.valvora.MFBOSS.VideoCampus;
import com.valvora.MFBOSS.WeblinkActivity;
import com.valvora.MFBOSS.activity.AccountSettings;
import com.valvora.MFBOSS.activity.AptitudeActivity;
import com.valvora.MFBOSS.books.bookshome.BooksHomeActivity;
import com.valvora.MFBOSS.books.mybookslibrary.BooksLibrary;
import com.valvora.MFBOSS.calendarfacultyall;
import com.valvora.MFBOSS.job.ValvoraJobActivity;
import com.valvora.MFBOSS.net.LektzService;
import com.valvora.MFBOSS.news.NewsListFragment;
import com.valvora.MFBOSS.news.adapter.TypeNewsAdapter;
import com.valvora.MFBOSS.skills.skillshome.SkillsDashboard;
import com.valvora.MFBOSS.util.AELUtil;
import com.valvora.MFBOSS.util.Common;
import com.valvora.MFBOSS.util.Common_Preference;
import com.valvora.MFBOSS.util.Commons;
import com.valvora.MFBOSS.util.RoundedImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the click listener for the left menu button and the search field, both registered in
 * uiActions. It is also NewsListFragment's callback host, so the fragment can ask the activity to
 * show a different news type.
 */
public class ValvoRaNewsActivity extends AppCompatActivity implements View.OnClickListener,NewsListFragment.Callbacks {
    private  String value = "";
    private String loc_val ="";
    private DrawerLayout drawer;
    private ListView rightDrawerListView;
    private ImageView menuRight;
    private ImageView menuLeft;
    private RecyclerView newsTypeListView;
    private FrameLayout fragmentLayout;
    private TextView search_edit;
    /**
     * Rebuilt from Common.app_name and Common.play_store_link each time the share row in the menu
     * header is tapped, then sent as the share text.
     */
    private String share_msg = "";

    private TypeNewsAdapter typeNewsAdapter;
    /**
     * Holds the news type taken from the launch intent or a later one. onNewIntent overwrites it
     * only when the intent carries a "type" extra or the VALVORA_NEWS action, so otherwise the
     * earlier value stays.
     */
    private String newsType = "";
    /**
     * This flag is static, so it is shared by every instance of this activity. Only a VALVORA_NEWS
     * intent sets it, and onCreate clears it for each new instance.
     */
    private static boolean notificationActivity=false;
    ArrayList<HashMap<String, String>> menuItems;

    /**
     * Labels for the horizontal type strip. recycler_View appends to this list, so calling that
     * method twice would list each label twice.
     */
    private ArrayList<String> newsTypeList = new ArrayList<>();
    /**
     * Group labels of the left menu. menuListData replaces this list with a new object on every
     * call, and MenuAdapter reads it through the outer field, so the adapter sees the new list
     * after notifyDataSetChanged.
     */
    private List<String> listDataHeader = new ArrayList<>();
    /**
     * Maps each group label to its child labels. Lookups go through the label text, so two groups
     * with the same label would share one entry, and the later put would win.
     */
    private HashMap<String,List<String>> listDataChild = new HashMap<>();
    /**
     * Maps a menu label to a drawable id for both drawers. In the left menu, a label without an
     * entry gets no icon load.
     */
    private HashMap<String,Integer> menu_icons;
    /**
     * Subtitle for each right-drawer label, keyed by the exact strings in aps_list, including the
     * trailing space in "Books ".
     */
    private HashMap<String, String> menu_description;
    /**
     * Entries of the right drawer in display order. Index 0 is the empty string, which the adapter
     * draws as the header row and the click switch sends to its default case.
     */
    private ArrayList<String> aps_list = new ArrayList<>();
    private Apps_apdater aps_adap;
    private MenuAdapter menu_adapter;
    /**
     * Last e-test list response. functions writes it, and the "My Tests" branch of redirect saves
     * it to general.json.
     */
    private String mResponse = "";
    /**
     * menu_click tells the group-expand listener that the next expansion is programmatic and must
     * not collapse the previous group. category_click gates the right drawer's item handler and is
     * set only by taps on menuRight.
     */
    private boolean menu_click = false, category_click = false;
    /**
     * Points at the e-test storage directory. ini_View builds only the path object, and redirect
     * creates the directory itself when needed.
     */
    File dir;
    private ExpandableListView lvMenu;

    /**
     * These header views sit inside the first group row. getGroupView reassigns them on every
     * bind, so they stay null until the left menu has drawn a group row.
     */
    private RelativeLayout profile_layout;
    private RoundedImageView menu_profile_image;
    private TextView menu_profile_name;
    private TextView menu_profile_hlines;
    private ConstraintLayout noInternet;
    private RelativeLayout dash_menu_wallet;
    private RelativeLayout dash_menu_order;
    /**
     * The order of calls matters. Views are looked up only after setContentView, menuListData
     * fills the menu lists before uiActions hands them to MenuAdapter, and initUI fills aps_list
     * before uiActions builds the right drawer's adapter.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        notificationActivity = false;
        // The launch intent goes through the same path as later intents, so the "type" extra and
        // the VALVORA_NEWS action are read in one place. This must run before anything reads
        // newsType or notificationActivity.
        onNewIntent(getIntent());
        // With 0 passed as the default, any UserId below 1 means no logged-in user. finish() only
        // requests that the activity end, so the rest of onCreate still runs after the login
        // screen is started.
        if (AELUtil.getPreference(getApplicationContext(), "UserId", 0) < 1) {
            Intent myIntent = new Intent(getApplicationContext(), LoginActivity.class);
            myIntent.putExtra("NOTIFICATION", "YES");
            startActivity(myIntent);
            finish();
        }

        // The status bar color set below only shows when the window draws the system bar
        // background itself and is not translucent, which is why the two flag changes come first.
        // setStatusBarColor needs API 21, matching the RequiresApi annotation.
        Window window = this.getWindow();
        // clear FLAG_TRANSLUCENT_STATUS flag:
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // finally change the color
        window.setStatusBarColor(ContextCompat.getColor(this,R.color.news));
        setContentView(R.layout.activity_valvora_news);
        ini_View();
        menuListData();
        initUI();
        uiActions();
        recycler_View();
        // The search base path is fetched only when a connection is available. Offline, the
        // "SolrPath" preference keeps whatever value it had.
        if(Common.isOnline(getApplicationContext()))
        {
            new getSolrPath().execute();
        }
    }

    /**
     * Must run after setContentView, since every lookup here targets the inflated layout. It also
     * copies the "value" extra and the "user_city" preference into fields.
     */
    private   void ini_View(){
        value=getIntent().getStringExtra("value");
        loc_val=AELUtil.getPreference(getApplicationContext(), "user_city", "");
        // Builds only the path. Nothing is created on disk until the "My Tests" menu entry calls
        // mkdirs.
        dir = new File(AELUtil.getStoragePathEtest(this));
        menuRight=findViewById(R.id.menuRight);
        lvMenu=findViewById(R.id.lvMenu);
        newsTypeListView = findViewById(R.id.typeNewsList);
        fragmentLayout = findViewById(R.id.fragment_container);
        search_edit = findViewById(R.id.search_edit_home);
        drawer = findViewById(R.id.drawerLayout);
        menuLeft = findViewById(R.id.menuLeft);
        rightDrawerListView = findViewById(R.id.right_drawer_listview);
    }

    /**
     * Closes the menu when the user comes back, for example from an activity started by a menu
     * item. closeDrawers closes both sides, but only an open start drawer triggers the call.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if(drawer.isDrawerOpen((Gravity.START))){
            drawer.closeDrawers();
        }
    }

    /**
     * Fills the strip with four fixed labels and lays it out horizontally. setHasFixedSize holds
     * because the strip's own size does not depend on its items.
     */
    private void recycler_View() {
        newsTypeList.add("News & Articles");
        newsTypeList.add("Editor's Pick");
        newsTypeList.add("Wall of Fame");
        newsTypeList.add("Courses");
        typeNewsAdapter = new TypeNewsAdapter(getApplicationContext(), newsTypeList);
        newsTypeListView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        newsTypeListView.setItemAnimator(new DefaultItemAnimator());
        newsTypeListView.setHasFixedSize(true);
        newsTypeListView.setAdapter(typeNewsAdapter);
    }

    /**
     * Checks run in order. An open drawer on either side is closed first; otherwise a screen
     * opened through the VALVORA_NEWS action goes to DashboardTabs and finishes; otherwise the
     * default back handling runs.
     */
    @Override
    public void onBackPressed() {
        if (drawer.isDrawerOpen(Gravity.START) || drawer.isDrawerOpen(Gravity.END)) {
            drawer.closeDrawers();
        }
        else if(notificationActivity){
            Intent i = new Intent(getApplicationContext(),DashboardTabs.class);
            startActivity(i);
            finish();
        }
        else {
            super.onBackPressed();
            finish();

        }
    }

    /**
     * Only the left menu button and the search field are registered to this listener, so any other
     * id falls through the switch with no effect.
     */
    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.menuLeft:
                if(drawer.isDrawerOpen((Gravity.START))){
                    drawer.closeDrawer(Gravity.START);
                }else{
                    // Rebuilds the menu data and the profile header texts before the drawer
                    // becomes visible.
                    menu_refresh();
                    drawer.openDrawer(Gravity.START);
                    // The group-expand listener resets menu_click to false after each expansion,
                    // so the flag is set again before every expandGroup. With it true, expanding
                    // group 1 while group 0 is the previous group skips the collapse, and all four
                    // groups end up open.
                    menu_click = true;
                    lvMenu.expandGroup(0);
                    menu_click = true;
                    lvMenu.expandGroup(1);
                    menu_click = true;
                    lvMenu.expandGroup(2);
                    menu_click = true;
                    lvMenu.expandGroup(3);
                    menu_adapter.notifyDataSetChanged();
                }
                break;
            // Search needs a connection. Offline, the user gets a toast and stays on this screen.
            case R.id.search_edit_home:
                if(Common.isOnline(getApplicationContext())) {
                    Intent i = new Intent(ValvoRaNewsActivity.this,NewSearchActivity.class);
                    i.putExtra("SEARCH_TYPE","NEWS_SEARCH");
                    startActivity(i);

                    }
                else {
                    Toast.makeText(getApplicationContext(),"No Internet found. Check your connection or try again", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Each pick creates a new NewsListFragment for the given type and replaces whatever sits in
     * fragment_news_container. The transaction is not added to the back stack, so Back leaves the
     * screen instead of stepping through earlier types.
     */
    @Override
    public void onButtonClicked(String type) {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_news_container, NewsListFragment.newInstance(type))
                .commit();
    }
    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }



    /**
     * Rebuilds the data through menuListData, then fills the header. The whole body sits in one
     * try, so if no group row has been bound yet, the first setText on a header view throws. The
     * catch prints the error, and notifyDataSetChanged is skipped.
     */
    public void menu_refresh() {
        try{
            menuListData();
            if(AELUtil.getPreference(this,"UserId",0)>0) {
                menu_profile_name.setText(AELUtil.getPreference(this, "user_name", ""));
                try {
                    String head_line = AELUtil.getPreference(getApplicationContext(),"profile_headline","");
                    // An empty headline falls back to a role label. A register_role_id of "4" or
                    // an empty role gives "Student", and any other value, such as "3", gives
                    // "Educator". A non-empty headline is shown as it is.
                    if(head_line.equalsIgnoreCase("")){
                        if (AELUtil.getPreference(getApplicationContext(),"register_role_id","").equals("4") || AELUtil.getPreference(getApplicationContext(),"register_role_id","").equals("")) {
                            menu_profile_hlines.setText("Student");
                        }else{
                            menu_profile_hlines.setText("Educator");
                        }
                    }
                    else{
                        menu_profile_hlines.setText(head_line);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The profile picture is read from app storage. If the file is missing or cannot
                // be decoded, Picasso shows the error drawable instead.
                String path=AELUtil.getStoragePathWithinApp(this)+"profile_image.jpg";
                File imgFile = new File(path);
                Picasso.with(this)
                        .load(imgFile)
                        .error(R.drawable.store_profile_icon)
                        .into(menu_profile_image);
            }
            else{
                // With no logged-in user, the header shows a sign-in prompt and the default
                // picture.
                menu_profile_name.setText("Welcome LearnHub");
                menu_profile_hlines.setText("Login/Signup");
                Picasso.with(this)
                        .load(R.drawable.store_profile_icon)
                        .error(R.drawable.store_profile_icon)
                        .into(menu_profile_image);
            }
            menu_adapter.notifyDataSetChanged();

        }
        catch (Exception r){
            r.printStackTrace();
        }
    }

    /**
     * Replaces every collection with a new object rather than clearing the old one. The adapter
     * only picks up the new contents when it next reads the outer fields.
     */
    private void menuListData() {

        listDataHeader = new ArrayList<>();
        listDataChild = new HashMap<>();
        menu_icons = new HashMap<>();
        menu_description = new HashMap<>();
        menuItems = new ArrayList<>();

        // Header i is paired with child list i at the end of this method: "My Connections" gets
        // profile, "My Profile" gets my_books, "My Books" gets my_orders and "Settings" gets set.
        listDataHeader.add("My Connections");
        listDataHeader.add("My Profile");
        listDataHeader.add("My Books");
        listDataHeader.add("Settings");

        // Adding child data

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

        // for right menu
        menu_description.put("","");
        menu_description.put("Home","");
        menu_description.put("Connect","Connect with your peers and expert faculties worldwide");
        menu_description.put("Campus","Get updates and access resources from your institution");
        menu_description.put("Books ","Find and buy ebooks for any university, course or subject");
        menu_description.put("Videos","Easy to understand curated quality videos from OERs");
        menu_description.put("Skills","Industry-required latest skill courses with certifications");
        menu_description.put("Interns","Find and apply for internships to gain industry experience");
        menu_description.put("Jobs","Find & apply for jobs specific to your academics & interests");
        menu_description.put("News","Latest Educational News and Articles");

        // Several labels are put twice below. A HashMap keeps the last value for a key, and each
        // repeated label maps to the same drawable both times, so the result does not depend on
        // order. "Books " keeps its trailing space to match aps_list.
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
        menu_icons.put("Account Settings",R.drawable.settings2_side_menu);
        menu_icons.put("Profile",R.drawable.dash_menu_profile);
        menu_icons.put("Help", R.drawable.menu_help);
        menu_icons.put("Logout", R.drawable.menu_logout);
        menu_icons.put("Campus", R.drawable.drawer_campus);
        menu_icons.put("Test Preps", R.drawable.testprep);
        menu_icons.put("Internships", R.drawable.internships);
        menu_icons.put("Interns", R.drawable.drawer_intern);
        menu_icons.put("Scholarships", R.drawable.scholarship);
        menu_icons.put("Connect", R.drawable.drawer_connect);
        menu_icons.put("My Connections", R.drawable.my_connections);
        menu_icons.put("My Profile", R.drawable.dash_menu_profile);
        menu_icons.put("My Videos",R.drawable.dash_evideos);
        menu_icons.put("My Tests", R.drawable.e_test);
        menu_icons.put("My Calendar", R.drawable.dash_mleft_mycalander);
        menu_icons.put("Notifications", R.drawable.notification_color);
        menu_icons.put("My Shopping Cart",R.drawable.my_shopping_cart);
        menu_icons.put("My Orders", R.drawable.my_orders);
        menu_icons.put("Account Settings", R.drawable.settings2_side_menu);
        menu_icons.put("Help", R.drawable.menu_help);
        menu_icons.put("Home", R.drawable.home_right);
        menu_icons.put("News", R.drawable.home_news);


        // The keys are the header texts, so this must run after the headers are added. MenuAdapter
        // later finds each group's children by looking up its header text.
        listDataChild.put(listDataHeader.get(0), profile);
        listDataChild.put(listDataHeader.get(1), my_books);
        listDataChild.put(listDataHeader.get(2), my_orders);
        listDataChild.put(listDataHeader.get(3), set);


    }
    /**
     * Appends the nine right-drawer labels, so calling it again would list them twice; onCreate
     * calls it once.
     */
    public void initUI(){
        aps_list.add("");
        aps_list.add("Home");
        aps_list.add("Connect");
        aps_list.add("Campus");
        aps_list.add("Books ");
        aps_list.add("Skills");
        aps_list.add("Interns");
        aps_list.add("Jobs");
        aps_list.add("News");
        // Locking closed stops swipe gestures from opening either drawer. openDrawer calls from
        // the menu buttons still open them.
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }
    /**
     * Must run after initUI and menuListData, because the two adapters built here are handed
     * aps_list and the menu collections.
     */
    private void uiActions(){
        aps_adap = new Apps_apdater(getApplicationContext(), aps_list);
        rightDrawerListView.setAdapter(aps_adap);
        menuLeft.setOnClickListener(this);
        search_edit.setOnClickListener(this);

        // Every tap arms category_click, so the next item click in the right drawer is handled.
        // The support text is set as HTML with LinkMovementMethod so its link responds to taps.
        // findViewById returns the first matching view in the hierarchy, which sits in a row
        // inflated by Apps_apdater.
        menuRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                category_click = true;
                TextView tv = (TextView)findViewById(R.id.right_menu_supporttv);
                tv.setText(Html.fromHtml("For any help or assistance, please contact <a href=\"https://www.learnhub.example/\">support@learnhub.example</a> "));
                tv.setMovementMethod(LinkMovementMethod.getInstance());
                if (drawer.isDrawerOpen((Gravity.END))) {
                    drawer.closeDrawer(Gravity.END);
                } else {
                    drawer.openDrawer(Gravity.END);
                }
            }
        });
        // The flag is cleared before the switch, so only one item is handled per tap on menuRight.
        // Matching uses String equality, so case labels must equal aps_list entries exactly,
        // including case and spaces.
        rightDrawerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(category_click) {
                    category_click = false;
                    String type = aps_list.get(position);
                    switch (type) {
                        case "Videos":
                            Common.personal_login = true;
                            if (Common.isOnline(ValvoRaNewsActivity.this)) {
                                Intent i= new Intent(ValvoRaNewsActivity.this,OERMainActivity.class);
                                startActivity(i);

                            }
                            else {
                                Toast.makeText(getApplicationContext(),"No Internet found. Check your connection or try again", Toast.LENGTH_SHORT).show();
                            }

                            drawer.closeDrawer((Gravity.END));
                            break;
                        case "Preps":
                            Common.personal_login = true;
                            if (Common.isOnline(ValvoRaNewsActivity.this)) {
                                Intent i= new Intent(ValvoRaNewsActivity.this,PrepTest.class);
                                startActivity(i);

                            }
                            else {
                                Toast.makeText(getApplicationContext(),"No Internet found. Check your connection or try again", Toast.LENGTH_SHORT).show();
                            }

                            drawer.closeDrawer((Gravity.END));
                            break;

                        case "Skills":
                            Common.personal_login = true;
                            if (Common.isOnline(ValvoRaNewsActivity.this)) {
                                    Intent i= new Intent(ValvoRaNewsActivity.this,SkillsDashboard.class);
                                startActivity(i);

                            }
                            else {
                                Toast.makeText(getApplicationContext(),"No Internet found. Check your connection or try again", Toast.LENGTH_SHORT).show();
                            }

                            drawer.closeDrawer((Gravity.END));
                            break;

                        // Choosing News keeps the user on this screen. The drawer is closed either
                        // way, and a toast is added when offline.
                        case "News":
                            Common.personal_login = true;
                            if (Common.isOnline(getApplicationContext())) {

                                drawer.closeDrawer((Gravity.END));
                            }
                            else {
                                Toast.makeText(getApplicationContext(),"No Internet found. Check your connection or try again", Toast.LENGTH_SHORT).show();
                                drawer.closeDrawer(Gravity.END);
                            }

                            break;
                        // Internships open JobMainActivity with value "internship" and set
                        // Common.assess_intent before starting it.
                        case "Interns":
                            Common.personal_login = true;
                            if (Common.isOnline(getApplicationContext())) {
                                Intent i= new Intent(getApplicationContext(),JobMainActivity.class);
                                i.putExtra("value","internship");
                                Common.assess_intent = true;
                                startActivity(i);

                            }
                            else {
                                Toast.makeText(getApplicationContext(),"No Internet found. Check your connection or try again", Toast.LENGTH_SHORT).show();
                            }
                            drawer.closeDrawer((Gravity.END));
                            break;
                        case "Jobs":
                            Common.personal_login = true;
                            if (Common.isOnline(getApplicationContext())) {
                                Intent i= new Intent(getApplicationContext(),ValvoraJobActivity.class);
                                i.putExtra("value","jobs");
                                Common.assess_intent = true;
                                startActivity(i);

                            }
                            else {
                                Toast.makeText(getApplicationContext(),"No Internet found. Check your connection or try again", Toast.LENGTH_SHORT).show();
                            }
                            drawer.closeDrawer((Gravity.END));
                            break;
                        // Home sets Common.ishomechecked before starting DashboardTabs, and does
                        // both only when online.
                        case "Home":
                            if (Common.isOnline(getApplicationContext())) {
                                Common.ishomechecked = true;
                                Intent i = new Intent(getApplicationContext(),DashboardTabs.class);
                                startActivity(i);

                            }
                            else {
                                Toast.makeText(getApplicationContext(),"No Internet found. Check your connection or try again", Toast.LENGTH_SHORT).show();
                            }
                            drawer.closeDrawer((Gravity.END));
                            break;
                        // Connect and Campus start DashboardTabs without a connectivity check. The
                        // static flag set first, is_login_redirect 2 or join_tab "yes", is the
                        // only difference between the two.
                        case "Connect":
                            Common.is_login_redirect = 2;
                            Intent i = new Intent(getApplicationContext(),DashboardTabs.class);
                            startActivity(i);
                            drawer.closeDrawer((Gravity.END));
                            break;
                        case "Campus":
                            Common.join_tab = "yes";
                            Intent j = new Intent(getApplicationContext(),DashboardTabs.class);
                            startActivity(j);
                            drawer.closeDrawer((Gravity.END));
                            break;
                        // The case label keeps the trailing space of the aps_list entry. Without
                        // it, the switch would fall to default.
                        case "Books ":
                            if (Common.isOnline(ValvoRaNewsActivity.this)) {
                                Intent k = new Intent(ValvoRaNewsActivity.this, BooksHomeActivity.class);
                                k.putExtra("types", "Book");
                                startActivity(k);
                            } else {
                                Toast.makeText(getApplicationContext(), "No Internet found. Check your connection or try again", Toast.LENGTH_SHORT).show();
                            }

                            drawer.closeDrawer((Gravity.END));
                            break;
                        // Reached by the blank header row at position 0 and by any label without a
                        // case; the drawer just closes.
                        default:
                            drawer.closeDrawer((Gravity.END));
                            break;
                    }
                }
            }
        });

        // MenuAdapter reads the menu data through the activity's fields on every call, so later
        // replacements by menuListData show up after notifyDataSetChanged.
        menu_adapter = new MenuAdapter(ValvoRaNewsActivity.this, listDataHeader, listDataChild);
        // setting list adapter
        lvMenu.setAdapter(menu_adapter);

        // Keeps one group open at a time when the user expands groups: opening a different group
        // collapses the one opened before, unless menu_click marks the expansion as programmatic.
        // Example: after the drawer opens, previousGroup is 3; if the user collapses group 1 and
        // taps it open again, group 3 is collapsed and previousGroup becomes 1.
        lvMenu.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            int previousGroup = -1;
            @Override public void onGroupExpand(int groupPosition) {
                if (groupPosition != previousGroup && menu_click == false)
                    lvMenu.collapseGroup(previousGroup);
                menu_click = false;
                previousGroup = groupPosition;
            }
        });

        // Resolves the tapped child label through its header text and hands it to redirect.
        // Returning false leaves the default click handling in place.
        lvMenu.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {

                drawer.closeDrawer(Gravity.START);
                redirect(listDataChild.get(listDataHeader.get(groupPosition)).get(childPosition));
                return false;
            }
        });

        // A user waiting for institution approval gets an alert instead of navigation, and
        // confirming it rechecks the join status in the background. Otherwise a group without
        // children acts as a plain item, and its header label goes to redirect. Returning false
        // lets the list expand or collapse the group as usual.
        lvMenu.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            public boolean onGroupClick(ExpandableListView parent, final View v,
                                        int groupPosition, final long id) {
                if (Common_Preference.getis_user_waiting_for_approval(ValvoRaNewsActivity.this)) {
                    drawer.closeDrawer((Gravity.START));
                    new AlertDialog.Builder(ValvoRaNewsActivity.this)
                            .setTitle("Alert")
                            .setMessage("Your College Admin need to approve your join. Please contact LearnHub support")
                            .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    new join_inst_check().execute();
                                }
                            }).show();
                }
                else if(listDataChild.get(listDataHeader.get(groupPosition)).size() < 1) {
                    redirect(listDataHeader.get(groupPosition));
                    drawer.closeDrawer((Gravity.START));
                }
                return false;
            }
        });
    }
    /**
     * Dispatches on the label with equalsIgnoreCase in the order written, so the first matching
     * branch wins. Most branches share one guard: without a UserId above 0, it sets
     * Common.store_select to "Profile" and opens LoginActivity instead of the target. Labels with
     * no branch reach the last else, which adds approval and institution checks before a
     * case-sensitive switch.
     */
    public void redirect(String item){
        if (item.equalsIgnoreCase("Help")) {
            startActivity(new Intent(this, HelpActivity.class));
        }
        else if (item.equalsIgnoreCase("About")) {
            startActivity(new Intent(this, StoreLandingNew.class));
        }
        else if (item.equalsIgnoreCase("My Calendar")) {
            if (AELUtil.getPreference(this,"UserId",0) < 1) {
                Common.store_select = "Profile";
                startActivity(new Intent(this, LoginActivity.class));
            }
            else {
                startActivity(new Intent(this,calendarfacultyall.class));

            }
        }
        else if (item.equalsIgnoreCase("My Videos")) {
            if (AELUtil.getPreference(this,"UserId",0) < 1) {
                Common.store_select = "Profile";
                startActivity(new Intent(this, LoginActivity.class));
            }
            else {
                startActivity(new Intent(this, VideoCampus.class));
            }
        } else if (item.equalsIgnoreCase("Notifications")) {
            if (AELUtil.getPreference(this,"UserId",0) < 1) {
                Common.store_select = "Profile";
                startActivity(new Intent(this, LoginActivity.class));

            }
            else {
                Common.personal_login = false;
                Common.mess_sync = true;
                startActivity(new Intent(this, MessageFragmentMain.class));
            }
        }
        else if (item.equalsIgnoreCase("My Profile")) {
            if (AELUtil.getPreference(this,"UserId",0) < 1) {
                Common.store_select = "Profile";
                startActivity(new Intent(this, LoginActivity.class));
            }
            else {
                startActivity(new Intent(this, ProfileActivity.class));
            }
        }
        else if (item.equalsIgnoreCase("Aptitude Score")) {
            if (AELUtil.getPreference(this,"UserId",0) < 1) {
                Common.store_select = "Profile";
                startActivity(new Intent(this, LoginActivity.class));
            }
            else {
                if (Common.isOnline(this)) {
                    Intent newi = new Intent(this, AptitudeActivity.class);
                    newi.putExtra("type", "Apt");
                    startActivity(newi);
                }
                else {
                    Toast.makeText(getApplicationContext(),"No Internet found. Check your connection or try again", Toast.LENGTH_SHORT).show();
                }
            }
        }
        else if (item.equalsIgnoreCase("Verbal Ability Score")) {
            if (AELUtil.getPreference(this,"UserId",0) < 1) {
                Common.store_select = "Profile";
                startActivity(new Intent(this, LoginActivity.class));
            }
            else {
                if (Common.isOnline(this)) {
                    Intent newi1 = new Intent(this, AptitudeActivity.class);
                    newi1.putExtra("type", "Lang");
                    startActivity(newi1);
                }
                else {
                    Toast.makeText(getApplicationContext(),"No Internet found. Check your connection or try again", Toast.LENGTH_SHORT).show();
                }
            }
        }
        else if (item.equalsIgnoreCase("Skills Courses")) {
            if (AELUtil.getPreference(this,"UserId",0) < 1) {
                Common.store_select = "Profile";
                startActivity(new Intent(this, LoginActivity.class));
            }
            else {
                Intent newi1 = new Intent(this, SkillsDashboard.class);
                Common.assess_intent = true;
                newi1.putExtra("empty_value", "skill");
                startActivity(newi1);
            }
        }
        else if (item.equalsIgnoreCase("Job Offers")) {
            if (AELUtil.getPreference(this,"UserId",0) < 1) {
                Common.store_select = "Profile";
                startActivity(new Intent(this, LoginActivity.class));
            }
            else {
                Intent i = new Intent(this, ValvoraJobActivity.class);
                Common.assess_intent = true;
                startActivity(i);
            }
        }
        else if (item.equalsIgnoreCase("My Books")) {
            if (AELUtil.getPreference(this, "UserId", 0) < 1) {
                Common.store_select = "Profile";
                startActivity(new Intent(this, LoginActivity.class));

            } else {
                Common.personal_login = false;
                Common.assess_intent = false;
                Intent i = new Intent(this, BooksLibrary.class);
                i.putExtra("type", "");
                startActivity(i);

            }
        }
        else if (item.equalsIgnoreCase("My Videos")) {
            if (AELUtil.getPreference(this, "UserId", 0) < 1) {
                Common.store_select = "Profile";
                startActivity(new Intent(this, LoginActivity.class));

            } else {

                Intent i1 = new Intent(this, OERMainActivity.class);
                Common.assess_intent = true;
                startActivity(i1);
            }
        } else if (item.equalsIgnoreCase("My Books")) {
            if (AELUtil.getPreference(this, "UserId", 0) < 1) {
                Common.store_select = "Profile";
                startActivity(new Intent(this, LoginActivity.class));

            } else {
                Intent i1 = new Intent(this, BooksLibrary.class);
                i1.putExtra("type", "");
                startActivity(i1);
            }
        } else if (item.equalsIgnoreCase("Institution_Library")) {
            if (AELUtil.getPreference(this, "UserId", 0) < 1) {
                Common.store_select = "Profile";
                startActivity(new Intent(this, LoginActivity.class));
            } else {
                if (AELUtil.getPreference(this, "InstId", "").equals("")) {
                    Intent i = new Intent(this, JoinInstSelectCategory.class);
                    Common.roldID="";
                    startActivity(i);
                } else {
                    Intent i1 = new Intent(this, InstitutionLibrary.class);
                    i1.putExtra("values", "dashboard");
                    startActivity(i1);
                }
            }
        } else if (item.equalsIgnoreCase("Account Settings")) {
            if (AELUtil.getPreference(this,"UserId",0) < 1) {
                Common.store_select = "Profile";
                startActivity(new Intent(this, LoginActivity.class));
            }
            else {
                Intent i = new Intent(this, AccountSettings.class);
                startActivity(i);
            }
        }
        else if (item.equalsIgnoreCase("My Shopping Cart")) {
            // The cart and the order summary check the connection before the login, so offline
            // users get the toast even when logged out.
            if (Common.isOnline(this)) {
                if (AELUtil.getPreference(this, "UserId", 0) < 1) {
                    Common.store_select = "Profile";
                    startActivity(new Intent(this, LoginActivity.class));
                }
                else {
                    Intent i = new Intent(this, CartActivity.class);
                    startActivity(i);
                }
            }
            else {
                Toast.makeText(getApplicationContext(), "No Internet found. Check your connection or try again", Toast.LENGTH_SHORT).show();
            }
        }
        else if (item.equalsIgnoreCase("My Tests")) {
            if (AELUtil.getPreference(this,"UserId",0) < 1) {
                Common.store_select = "Profile";
                startActivity(new Intent(this, LoginActivity.class));

            }
            else {
                // When online, the directory is created if needed, functions fetches the list on
                // the calling thread, and the response replaces general.json. ETestActivity starts
                // whether or not that refresh happened. mkdirs returns false when the directory
                // already exists, so "not created" is also printed on every later visit.
                if(Common.isOnline(this)) {
                    try {
                        if (dir.mkdirs()) {
                            System.out.println("Directory created");
                        } else {
                            System.out.println("Directory is not created");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    functions();
                    try {
                        // The old file is deleted, and a new stream writes mResponse in the
                        // platform default charset. If functions left mResponse unchanged, the
                        // previous response, or an empty string, is written again.
                        File newFile = new File(dir + "//general.json");
                        newFile.delete();
                        FileOutputStream out = new FileOutputStream(dir + "//general.json");
                        out.write(mResponse.getBytes());
                        out.close();
                    } catch (IOException exception) {
                        exception.printStackTrace();
                    }
                }
                Intent i=new Intent(this, ETestActivity.class);
                startActivity(i);

            }
        } else if (item.equalsIgnoreCase("My Orders")) {
            if(Common.isOnline(this)) {
                if (AELUtil.getPreference(this,"UserId",0) < 1) {
                    Common.store_select = "Profile";
                    startActivity(new Intent(this, LoginActivity.class));

                }
                else {
                    Intent i = new Intent(this, OrderSummary.class);
                    startActivity(i);
                }
            }
            else {
                Toast.makeText(getApplicationContext(), "No Internet found. Check your connection or try again", Toast.LENGTH_SHORT).show();
            }
        }
        else if (item.equalsIgnoreCase("My Connections")) {
            if (AELUtil.getPreference(this,"UserId",0) < 1) {
                Common.store_select = "Profile";
                startActivity(new Intent(this, LoginActivity.class));
            }
            else {
                Intent myIntent = new Intent(getApplicationContext(), ConnectFullView.class);
                myIntent.putExtra("type", "connections");
                startActivity(myIntent);
            }
        }
        else
        {
            // Fallback for labels that no branch above matched. A logged-in user waiting for
            // approval gets the alert, and one whose "institution_name" preference is empty is
            // sent to pick an institution. Only after both checks does the switch below run.
            if (AELUtil.getPreference(this,"UserId",0) < 1) {
                Common.store_select = "Profile";
                startActivity(new Intent(this, LoginActivity.class));
            }
            else {
                if(Common_Preference.getis_user_waiting_for_approval(ValvoRaNewsActivity.this)){
                    new AlertDialog.Builder(ValvoRaNewsActivity.this)
                            .setTitle("Alert")
                            .setMessage("Your College Admin need to approve your join. Please contact LearnHub support")
                            .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    new join_inst_check().execute();
                                }
                            }).show();
                }
                else if(AELUtil.getPreference(ValvoRaNewsActivity.this,"institution_name","").equals("")){
                    Intent i=new Intent(this, JoinInstSelectCategory.class);
                    Common.roldID="";
                    startActivity(i);
                }
                else {

                    // This String switch matches exactly and is case-sensitive, unlike the
                    // equalsIgnoreCase chain above. A label with no case does nothing.
                    switch (item){
                        case "Jobs": {
                            Common.personal_login = true;
                            Intent i = new Intent(this, ValvoraJobActivity.class);
                            Common.assess_intent = true;
                            startActivity(i);
                            break;
                        }
                        case "Skills":
                            Common.personal_login = true;
                            Intent intent2 = new Intent(this, SkillsDashboard.class);
                            Common.assess_intent = true;
                            startActivity(intent2);
                            break;
                        case "Videos":
                            Common.personal_login = true;
                            Intent intent3 = new Intent(this, OERMainActivity.class);
                            Common.assess_intent = true;
                            startActivity(intent3);
                            break;
                        case "My Books": {
                            Common.personal_login = false;
                            Common.assess_intent = false;
                            Intent i = new Intent(this, BooksLibrary.class);
                            i.putExtra("type", "");
                            startActivity(i);
                            break;
                        }
                        case "Books": {
                            Common.personal_login = false;
                            Common.assess_intent = false;
                            Intent k = new Intent(this, BooksLibrary.class);
                            k.putExtra("type", "");
                            startActivity(k);
                            break;
                        }
                        case "Contact": {
                            Intent i = new Intent(this, WeblinkActivity.class);
                            i.putExtra("link", AELUtil.getPreference(this, "contact_us", ""));
                            startActivity(i);
                            break;
                        }
                        case "Institution Library":
                            if (AELUtil.getPreference(this, "UserId", 0) < 1) {
                                Common.store_select = "Profile";
                                startActivity(new Intent(this, LoginActivity.class));
                            } else {
                                if (AELUtil.getPreference(this, "institution_name", "").equals("")) {
                                    Intent intent = new Intent(this, JoinInstSelectCategory.class);
                                    Common.roldID = "";
                                    startActivity(intent);
                                } else {
                                    Intent i1 = new Intent(this, InstitutionLibrary.class);
                                    i1.putExtra("values", "dashboard");
                                    startActivity(i1);
                                }
                            }
                            break;
                        case "Settings":
                            startActivity(new Intent(this, SettingActivity.class));
                            break;
                        case "Join": {
                            Intent i1 = new Intent(this, JoinInstSelectCategory.class);
                            Common.roldID = "";
                            startActivity(i1);
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * campus_role_id "4" fetches the student e-test list and "3" the faculty list, both for
     * Common.UNIV_COLL_ID. For any other role mResponse is left as it was. Only this method
     * writes that field.
     */
    public void functions(){
        // Common.UNIV_COLL_ID is read at call time, so it must already hold the college id when
        // the "My Tests" entry calls this.
        String college_id = Common.UNIV_COLL_ID;
        if(AELUtil.getPreference(getApplicationContext(),"campus_role_id","").equals("4"))
        {
            mResponse = new LektzService(this).eTest(college_id);
        }
        else if (AELUtil.getPreference(getApplicationContext(),"campus_role_id","").equals("3"))
            mResponse = new LektzService(getApplicationContext()).eTestFaculty(college_id);
    }
    /**
     * super.onNewIntent does not call setIntent, so getIntent() elsewhere, as in ini_View, still
     * returns the launch intent. Only the fields set here reflect a newer intent.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // getExtras returns null when the intent carries no extras, hence the null check before
        // reading "type".
        Bundle extras = intent.getExtras();
        if (extras != null) {
            if (extras.getString("type") != null) {
                newsType = extras.getString("type");
            }
        }
       // The action check runs after the extras. A VALVORA_NEWS intent therefore overrides any
       // "type" extra with "connections". The action is compared ignoring case.
       if(intent.getAction() != null && intent.getAction().equalsIgnoreCase("VALVORA_NEWS"))
       {
           notificationActivity=true;
           newsType = "connections";
       }
    }

    /**
     * Backs the left drawer. Group and child rows both inflate view_side_menu_item and switch
     * between its normal_layout and child_layout parts. All labels come from the activity's header
     * list and child map.
     */
    class MenuAdapter extends BaseExpandableListAdapter {
        private Context _context;

        MenuAdapter(Context context, List<String> listDataHeader,
                         HashMap<String, List<String>> listChildData) {
            this._context = context;
        }

        /**
         * Finds the child through the group's header text. An index past the end of the list
         * throws IndexOutOfBoundsException.
         */
        @Override
        public Object getChild(int groupPosition, int childPosititon) {
            return ValvoRaNewsActivity.this.listDataChild.get(ValvoRaNewsActivity.this.listDataHeader.get(groupPosition)).get(childPosititon);
        }

        /**
         * Ids are plain positions, which is why hasStableIds reports false.
         */
        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        /**
         * A recycled row is reused as it is, so the text and visibilities below are set on each
         * bind rather than only on inflation.
         */
        @SuppressLint("InflateParams")
        @Override
        public View getChildView(int groupPosition, final int childPosition,
                                 boolean isLastChild, View convertView, ViewGroup parent) {

            final String childText = (String) getChild(groupPosition, childPosition);

            if (convertView == null) {
                LayoutInflater infalInflater = (LayoutInflater) this._context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = infalInflater.inflate(R.layout.view_side_menu_item, null);
            }

            TextView txtListChild = convertView.findViewById(R.id.chile_title);
            TextView tvnotifications = convertView.findViewById(R.id.tvnotifications);
            ImageView imageView = convertView.findViewById(R.id.child_icon);
            RelativeLayout child_layout = convertView.findViewById(R.id.child_layout);
            RelativeLayout normal_layout = convertView.findViewById(R.id.normal_layout);
            // The shared layout holds both a group form and a child form. Child rows show
            // child_layout and hide normal_layout.
            child_layout.setVisibility(View.VISIBLE);
            normal_layout.setVisibility(View.GONE);

            if (menu_icons.containsKey((String) getGroup(groupPosition))) {
                Picasso.with(ValvoRaNewsActivity.this).load(menu_icons.get(getChild(groupPosition, childPosition))).into(imageView);
            }

            // Picasso loads the drawable id mapped to the child label. Labels absent from
            // menu_icons skip the load.
            if (menu_icons.containsKey((String) getChild(groupPosition, childPosition))) {
                Picasso.with(ValvoRaNewsActivity.this).load(menu_icons.get(getChild(groupPosition, childPosition))).into(imageView);

                imageView.setVisibility(View.VISIBLE);
            }

            txtListChild.setText(childText);

            // The badge starts hidden and is shown only in group 1, whose children come from the
            // my_books list. Position 0 is "My Books", 2 is "My Tests" and 4 is "Notifications",
            // each paired with its Commons flag and count. When a flag is false, the badge is
            // INVISIBLE, so it keeps its space in the row.
            tvnotifications.setVisibility(View.GONE);
            if (groupPosition == 1) {
                if((childPosition == 0))
                {
                    if(Commons.new_books_available){
                        tvnotifications.setVisibility(View.VISIBLE);
                        tvnotifications.setText(Commons.book_count);
                    }
                    else
                    {
                        tvnotifications.setVisibility(View.INVISIBLE);
                    }
                }
                if((childPosition == 2))
                {
                    if(Commons.new_etest_available){
                        tvnotifications.setVisibility(View.VISIBLE);
                        tvnotifications.setText(Commons.etest_count);
                    }
                    else
                    {
                        tvnotifications.setVisibility(View.INVISIBLE);
                    }
                }

                if((childPosition == 4))
                {
                    if(Commons.new_msgs_available){
                        tvnotifications.setVisibility(View.VISIBLE);
                        tvnotifications.setText(Commons.msg_count);
                    }
                    else
                    {
                        tvnotifications.setVisibility(View.INVISIBLE);
                    }
                }
            }

            return convertView;
        }

        /**
         * Uses the same lookup as getChild. A header with no entry in listDataChild makes get
         * return null, and size then throws NullPointerException.
         */
        @Override
        public int getChildrenCount(int groupPosition) {
            return ValvoRaNewsActivity.this.listDataChild.get(ValvoRaNewsActivity.this.listDataHeader.get(groupPosition)).size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return ValvoRaNewsActivity.this.listDataHeader.get(groupPosition);
        }

        @Override
        public int getGroupCount() {
            return ValvoRaNewsActivity.this.listDataHeader.size();
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        /**
         * Group rows cache their view lookups in a ViewHolder stored as the row's tag. The profile
         * header views and their click listeners are looked up and attached again on every bind,
         * which also points the activity's header fields at this row.
         */
        @SuppressLint("InflateParams")
        @Override
        public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

            ViewHolder holder;

            if (convertView == null) {

                LayoutInflater infalInflater = (LayoutInflater) ValvoRaNewsActivity.this
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = infalInflater.inflate(R.layout.view_side_menu_item, null);

                holder = new ViewHolder();

                holder.tvMenuTitle = convertView.findViewById(R.id.tvMenuTitle);
                holder.default_layout = convertView.findViewById(R.id.normal_layout);
                holder.ivMenuIcon =convertView.findViewById(R.id.ivMenuIcon);
                holder.ivExpandIcon = convertView.findViewById(R.id.expand_icon);
                convertView.setTag(holder);


            } else {

                holder = (ViewHolder) convertView.getTag();
            }
            profile_layout = convertView.findViewById(R.id.profile_layout);
            menu_profile_image = convertView.findViewById(R.id.ivprofileimage);
            menu_profile_name = convertView.findViewById(R.id.ivprofilename);
            menu_profile_hlines = convertView.findViewById(R.id.ivprofileheadline);
            dash_menu_wallet = convertView.findViewById(R.id.dash_menu_wallet);
            dash_menu_order = convertView.findViewById(R.id.dash_menu_order);

            dash_menu_wallet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AELUtil.getPreference(getApplicationContext(), "UserId", 0) < 1) {
                        Common.store_select = "Profile";
                        Intent i = new Intent(getApplicationContext(), LoginActivity.class);
                        startActivity(i);

                    } else {
                        Intent i = new Intent(getApplicationContext(), MyWallet.class);
                        startActivity(i);

                    }
                }
            });
            // Closes the drawer and shares a plain-text invitation, built from Common.app_name and
            // Common.play_store_link, through the system chooser with an empty title.
            dash_menu_order.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    drawer.closeDrawer(Gravity.START);
                    share_msg = "Hi, I am using " + Common.app_name+" App. It is interesting and useful. Download and check it out from "+
                            Common.play_store_link;

                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(android.content.Intent.EXTRA_TITLE, "FREE MOBILE RECHARGE COUPONS");
                    sendIntent.putExtra(android.content.Intent.EXTRA_TEXT, share_msg);
                    startActivity(Intent.createChooser(sendIntent, ""));

                }
            });

            // Opens the profile for a logged-in user. Otherwise it sets Common.store_select to
            // "Profile" and opens the login screen.
            profile_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (AELUtil.getPreference(ValvoRaNewsActivity.this, "UserId", 0) < 1) {
                        Common.store_select = "Profile";
                        Intent i = new Intent(ValvoRaNewsActivity.this, LoginActivity.class);
                        startActivity(i);

                    } else {
                        Intent i = new Intent(ValvoRaNewsActivity.this, ProfileActivity.class);
                        startActivity(i);

                    }
                }
            });
            // Only the first group row shows the profile header. Here the headline comes straight
            // from the preference, without the Student or Educator fallback that menu_refresh
            // applies.
            if(groupPosition == 0){
                profile_layout.setVisibility(View.VISIBLE);
                if(AELUtil.getPreference(ValvoRaNewsActivity.this,"UserId",0)>0){
                    menu_profile_name.setText(AELUtil.getPreference(ValvoRaNewsActivity.this,"user_name",""));
                    menu_profile_hlines.setText(AELUtil.getPreference(ValvoRaNewsActivity.this,"profile_headline",""));
                    String path= AELUtil.getStoragePathWithinApp(ValvoRaNewsActivity.this)+"profile_image.jpg";
                    File imgFile = new  File(path);
                    Picasso.with(ValvoRaNewsActivity.this)
                            .load(imgFile)
                            .error(R.drawable.store_profile_icon)
                            .into(menu_profile_image);
                }
                else{
                    menu_profile_name.setText("Welcome LearnHub");
                    menu_profile_hlines.setText("Login/Signup");
                    Picasso.with(ValvoRaNewsActivity.this)
                            .load(R.drawable.store_profile_icon)
                            .error(R.drawable.store_profile_icon)
                            .into(menu_profile_image);
                }

            }
            else{
                profile_layout.setVisibility(View.GONE);
            }
            holder.tvMenuTitle.setText((String) getGroup(groupPosition));

            if (menu_icons.containsKey((String) getGroup(groupPosition))) {
                Picasso.with(ValvoRaNewsActivity.this).load(menu_icons.get(getGroup(groupPosition))).into(holder.ivMenuIcon);
            }
            // The expand arrow and grey background depend on whether the group's child list is
            // empty, and listDataChild is looked up by the group's text.
            if(ValvoRaNewsActivity.this.listDataChild.get(getGroup(groupPosition)).size() > 0) {
                holder.ivExpandIcon.setVisibility(View.VISIBLE);
                holder.default_layout.setBackgroundColor(Color.parseColor("#ECECEC"));
                holder.ivMenuIcon.setVisibility(View.GONE);
            }
            else {
                holder.ivMenuIcon.setVisibility(View.VISIBLE);
                holder.ivExpandIcon.setVisibility(View.GONE);
            }
            holder.default_layout.setVisibility(View.VISIBLE);
            holder.tvMenuTitle.setVisibility(View.GONE);
            holder.ivMenuIcon.setVisibility(View.GONE);
            holder.ivExpandIcon.setVisibility(View.GONE);
            return convertView;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        /**
         * Holds the group-row views found on first inflation, so recycled rows skip those
         * findViewById calls.
         */
        private class ViewHolder {
            private TextView tvMenuTitle;
            private RelativeLayout default_layout;
            private ImageView ivMenuIcon;
            private ImageView ivExpandIcon;
        }
    }



    /**
     * Asks the service for the user's institution join status off the main thread, then updates
     * the stored flags in onPostExecute. The response is read as three nested layers: the "output"
     * string is parsed as JSON, its "Result" string is parsed again, and "status" is taken from
     * that.
     */
    @SuppressLint("StaticFieldLeak")
    public class join_inst_check extends AsyncTask<Void, Void, Void> {
         /**
          * Starts empty, so a failed call or parse leaves a value that matches none of the
          * statuses checked in onPostExecute.
          */
         String status ="";
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }
        @Override
        protected Void doInBackground(Void... voids) {
            String response = new LektzService(ValvoRaNewsActivity.this).join_inst_check();

            // Any exception here, such as a missing key, is caught and dropped, and status stays
            // as it was.
            try {
                JSONObject json = new JSONObject(response);
                String output = json.getString("output");
                JSONObject json_output = new JSONObject(output);
                String result = json_output.getString("Result");
                JSONObject jsonobject_result = new JSONObject(result);
                status = jsonobject_result.getString("status");
            }catch (Exception e){}

            return null;
        }
        @Override
        protected void onPostExecute(Void avoid) {
            super.onPostExecute(avoid);

            // "Registered", compared ignoring case, clears the join and waiting flags, requests a
            // login sync and resets the first-menu flag, so the approval alert stops appearing.
            // Any other status, including "Waiting for approval", leaves the stored flags as they
            // were.
            if(status.equalsIgnoreCase("Registered")){
                Common_Preference.setjoin_status(ValvoRaNewsActivity.this,false);
                Common_Preference.setlogin_sync(ValvoRaNewsActivity.this,true);
                Common_Preference.setis_user_waiting_for_approval(ValvoRaNewsActivity.this,false);
                Common.is_login_sync_needed = true;
                Common_Preference.setfirst_menu(ValvoRaNewsActivity.this, false);
            }
            else if(!status.equalsIgnoreCase("Not registered")){
                if(status.equalsIgnoreCase("Waiting for approval")){

                }
            }
        }
    }
    /**
     * Draws the right drawer. Each call inflates a fresh row and ignores convertView, which is
     * what the ViewHolder suppression covers. getItem returns the position itself, and every item
     * id is 0.
     */
    @SuppressLint("ViewHolder")
    public class Apps_apdater extends BaseAdapter {
        Context context;
        LayoutInflater inflter;
        ArrayList<String> cat_list;
        public Apps_apdater(Context applicationContext, ArrayList<String> cat_list) {
            this.context = applicationContext;
            // uiActions passes aps_list itself, so cat_list and the aps_list read in getView are
            // the same list.
            this.cat_list = cat_list;
            inflter = (LayoutInflater.from(applicationContext));
        }

        @Override
        public int getCount() {
            return cat_list.size();
        }

        @Override
        public Object getItem(int i) {
            return i;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }


        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            view = inflter.inflate(R.layout.store_cat_spin_text1, null);
            TextView names = view.findViewById(R.id.ivDropText);
            ImageView icon = view.findViewById(R.id.imageView3);
            TextView description = view.findViewById(R.id.ivDropText1);
            View view1 = view.findViewById(R.id.view_1);
            TextView menu_header = view.findViewById(R.id.right_menu_header);
            TextView menu_support = view.findViewById(R.id.right_menu_supporttv);
            // Position 0 shows the drawer heading and hides the divider. Only the last position,
            // "News" among the nine entries from initUI, shows the support text that menuRight's
            // listener fills in.
            if(position == 0) {
                menu_header.setVisibility(View.VISIBLE);
                view1.setVisibility(View.GONE);
            }
            else{
                menu_header.setVisibility(View.GONE);
            }
            if(position == cat_list.size()-1){
                menu_support.setVisibility(View.VISIBLE);
            }
            else{
                menu_support.setVisibility(View.GONE);
            }

            // The blank entry hides name, icon and description, leaving only the heading. Other
            // entries look up their icon and description by exact label, "Books " included.
            if(!aps_list.get(position).equalsIgnoreCase("")) {
                Picasso.with(context).load(menu_icons.get(aps_list.get(position))).into(icon);
                names.setText(aps_list.get(position));
                description.setText(menu_description.get(aps_list.get(position)));
            }
            else {
                names.setVisibility(View.GONE);
                icon.setVisibility(View.GONE);
                description.setVisibility(View.GONE);
               }
            return view;
        }
    }

    /**
     * Fetches the search base path and stores it as the "SolrPath" preference. It keeps the
     * response in a local variable, not in the shared mResponse field. Only JSON errors are caught, and on
     * failure the stored preference is left unchanged.
     */
    @SuppressLint("StaticFieldLeak")
    private class getSolrPath extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            try {
                String mResponse = new LektzService(ValvoRaNewsActivity.this).getSolrPath();

                // The response nests JSON inside strings: "output" holds a JSON string, its
                // "Result" is parsed again, and "solrBasePath" is read from that innermost object.
                JSONObject obj = new JSONObject(mResponse);
                String mResult = obj.getString("output");
                JSONObject result = new JSONObject(mResult);
                String solrPath = (result.getString("Result"));
                JSONObject SolrResult = new JSONObject(solrPath);
                // The preference is written from the background thread, so code that reads
                // "SolrPath" right after onCreate may still see the old value.
                AELUtil.setPreference(getApplicationContext(), "SolrPath", SolrResult.getString("solrBasePath"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void avoid) {
            super.onPostExecute(avoid);
        }
    }
}
