/*
 * Runs the books home screen. It shows EBookHomeFragment in a container and wires up a left drawer
 * of account shortcuts, a right drawer of app sections and a bottom navigation bar. Taps go to
 * other activities or fragments, and most of them first send users whose UserId preference is
 * below 1 to the login screen. onCreate and onResume start AsyncTasks that call the backend
 * service, unwrap nested output/Result JSON strings, and store the results in AELUtil preferences,
 * ReaderDB, static fields on Common and Commons, and JSON files under the connections folder. The
 * tasks share activity fields such as mResponse, invitationList and the class lists, and the
 * default serial executor runs them in the order they were started. LoginAsyncTask and
 * getProfileDetails cache the profile picture that menu_refresh shows, and LogoutAsyncTask clears
 * that state before returning to login.
 */
package com.valvora.MFBOSS.books.bookshome;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.valvora.MFBOSS.CartActivity;
import com.valvora.MFBOSS.ConnectFullView;
import com.valvora.MFBOSS.HelpActivity;
import com.valvora.MFBOSS.JobMainActivity;
import com.valvora.MFBOSS.LoginActivity;
import com.valvora.MFBOSS.MessageFragmentMain;
import com.valvora.MFBOSS.MyWallet;
import com.valvora.MFBOSS.NoInternetFragment;
import com.valvora.MFBOSS.OERMainActivity;
import com.valvora.MFBOSS.OrderSummary;
import com.valvora.MFBOSS.PrepTest;
import com.valvora.MFBOSS.ProfileActivity;
import com.valvora.MFBOSS.R;
import com.valvora.MFBOSS.activity.AccountSettings;
import com.valvora.MFBOSS.adapter.StoreLandingAdapterNew;
import com.valvora.MFBOSS.bean.CategoryBean;
import com.valvora.MFBOSS.bean.MenuBean;
import com.valvora.MFBOSS.bean.MyClassFacultyBean;
import com.valvora.MFBOSS.bean.MyClassStudentsBean;
import com.valvora.MFBOSS.bean.ProfileBean;
import com.valvora.MFBOSS.bean.StoreLandingPageCardView;
import com.valvora.MFBOSS.books.bookshome.fragment.EBookHomeFragment;
import com.valvora.MFBOSS.books.bookshome.fragment.VideosFragment;
import com.valvora.MFBOSS.books.mybookslibrary.BooksLibrary;
import com.valvora.MFBOSS.db.ReaderDB;
import com.valvora.MFBOSS.fragment.ConnectionNewFragment;
import com.valvora.MFBOSS.job.ValvoraJobActivity;
import com.valvora.MFBOSS.net.LektzService;
import com.valvora.MFBOSS.news.activity.ValvoRaNewsActivity;
import com.valvora.MFBOSS.skills.skillshome.SkillsDashboard;
import com.valvora.MFBOSS.util.AELUtil;
import com.valvora.MFBOSS.util.ClassNameInterface;
import com.valvora.MFBOSS.util.Common;
import com.valvora.MFBOSS.util.Common_Preference;
import com.valvora.MFBOSS.util.Commons;
import com.valvora.MFBOSS.util.HttpHandler;
import com.valvora.MFBOSS.util.Log;
import com.valvora.MFBOSS.util.RoundedImageView;
import com.valvora.MFBOSS.util.SoapClass;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for the drawer header, back arrow and left menu icon, and as a
 * ClassNameInterface whose classnameset callback refreshes the store card adapter and clears the
 * onCreate marker in Commons.
 */
public class BooksHomeActivity extends AppCompatActivity implements View.OnClickListener, ClassNameInterface {
    /**
     * page is sent as the page argument of the viewed, liked, pendingRqst and connectionDetail
     * calls and becomes the start parameter of the recommendation search, and page_size becomes
     * its rows parameter; with the defaults the search URL ends in start=1&rows=10.
     */
    public int page = 1, page_size = 10;
    /**
     * Name of the SharedPreferences file in which LoginAsyncTask stores the raw profile JSON under
     * the key Name, separate from the AELUtil preferences used elsewhere.
     */
    public String preName = "Report";
    public String share_msg = "";
    LeftMenuAdapter menuAdapter;
    /**
     * Rows of the left drawer. initializeAdapter appends ten entries in display order, and
     * LeftMenuAdapter holds this same list instance, so the row order fixes both titles and
     * divider positions.
     */
    List<MenuBean> menuList = new ArrayList<MenuBean>();
    private Gson gson;
    /**
     * Folders built from AELUtil storage paths. connections receives the connected, viewed, liked,
     * invitation and recommend JSON files written by function_retrieve, and
     * Invitation_DownloadJSON reads invitation.json back from it.
     */
    File connect, connections;
    private Handler handler;
    private ReaderDB readerDB;
    private Dialog dialog;
    private AlertDialog alert = null;
    private boolean menu_click = false;
    private RecyclerView leftMenuRview;
    /**
     * Name-keyed lookups rebuilt by menuListData and read by Apps_apdater for each right-drawer
     * entry. Every non-empty name in aps_list needs an icon entry, because a missing key returns
     * null and the intValue call on it throws.
     */
    private HashMap<String, Integer> menu_icons;
    private HashMap<String, String> menu_description;
    private DrawerLayout drawer;
    private StoreLandingAdapterNew storeLandingPage_cardAdapter;
    /**
     * Backing list for storeLandingPage_cardAdapter. classnameset and LogoutAsyncTask both call
     * notifyDataSetChanged on that adapter, so the list must exist before either can run, which
     * onCreate ensures.
     */
    public ArrayList<StoreLandingPageCardView> storelandingcardlist;
    private ProgressDialog progressDialog;
    private boolean logoutclicked;
    private ListView rightDrawerListView;
    private ArrayList<ProfileBean> acad_list, skill_list, exp_list, award_list;

    public AppBarLayout appBarLayout;
    public ImageView backImg, logoImg, menuLeft, menuRight;
    public TextView pNameTxt, pEmailTxt, tool_title;
    public Toolbar toolbar;
    public BottomNavigationView bottomNavigationView;

    public FrameLayout homeContainer;
    public LinearLayout headerLinear;
    public RoundedImageView profileImg;

    /**
     * Overwritten for each class row while FetchDept loops, so each MyClassFacultyBean is built
     * with the book count of its own row before the next row replaces the value.
     */
    private String book_count = "0";
    /**
     * Scratch fields reassigned per row in FetchDept right before each bean is built. After the
     * loop they hold the values of the last class row returned.
     */
    public String classId, className, deptName, subjectId, stream, sem, subject_code, subject_name, event_count, student_count, message_count;

    private boolean category_click = false;
    public ArrayList<Object> arrayLibraryBean;

    //////////////////////////////////APPS//////////////////////////////
    private ArrayList<String> aps_list = new ArrayList<String>();
    /**
     * Separate instance from readerDB. The static ReaderDB helpers used elsewhere do not go
     * through either instance.
     */
    public ReaderDB reader_db;
    private Apps_apdater aps_adap;
    private SoapClass soapClass;
    public String msg_count = "0";
    public String etestCount = "0";
    public String inst_popup_val = "";

/////////////////////////////////////////////////////////////////

    public final String KEY_URL = "url";
    public String specialisation_val = "";
    public String university_school = "";
    public String lat_prefs;
    public String lng_prefs;
    /**
     * Response buffer shared by getSolrPath, FetchAppData, FetchDept, FetchStudents,
     * userConnect_Details, functions and the invitation task. It holds whichever response was
     * written last, so each task parses it right after setting it.
     */
    public String mResponse = "";
    public String extractedFolder = "";
    /**
     * Rebuilt by Invitation_DownloadJSON from invitation.json, then serialized with Gson into the
     * invitation_Array preference, with its size stored as invitation_count.
     */
    public ArrayList<CategoryBean> invitationList;
    private CategoryBean bean;
    public String msg_response;
    File dir;
    /**
     * Read together with the Firsttimeopened preference in onCreate to decide whether FetchAppData
     * starts right away or cached publisher values are loaded first.
     */
    private boolean internetfound = false;
    public String temp = "";
    private ArrayList<MyClassFacultyBean> myClassFacultyBeanArrayList = new ArrayList<>();
    private ArrayList<MyClassFacultyBean> facultyBeanList = new ArrayList<>();
    private ArrayList<MyClassStudentsBean> myClassStudentsBeanArrayList = new ArrayList<>();
    /**
     * String form of the UserId preference, refreshed in initUI and onResume. getProfileDetails
     * keys the ReaderDB profile row by this value.
     */
    public String user_id = "0";
    public String inst_join_popup_check = "";
    public String instid = "";
    public String inst_name = "";
    public String tiny_url = "";
    public String valvora_url = "";
    /**
     * Raw responses for the connected, viewed, liked and pendingRqst lists. function_retrieve
     * writes each one to its own file under connections, and the pendingRqst one goes to
     * invitation.json.
     */
    public String mResponse1 = "", mResponse2 = "", mResponse3 = "", mResponse4 = "";
    public String InstitutionNames = "";
    public String msg_display = "";
    public String status;
    public String package_name;
    public String url = "https://www.portal.example/Home/viewConnection",
            name = "", id = "";
    private File file1 = new File("");
    /**
     * Raw recommendation search response from HttpHandler. function_retrieve saves it as
     * recommend.json under connections.
     */
    public String JsonStr = "";
    /**
     * Search URL assembled in function_retrieve from the SolrPath preference, the query built from
     * profile preferences, and the paging fields.
     */
    public String final_url2 = "";
    public String userId = "";
    public String user_city = "";

    public String header_val = "";
    public String college_val = "";
    /**
     * Connection statistics parsed by userConnect_Details and copied into preferences.
     * concat_value collects the query clauses that function_retrieve joins into the recommendation
     * search.
     */
    public String likeCount_s = "", viewCount_s = "", ucash = "", connectionCount = "", todayUcash = "", connectedUserId = "", pendingCount = "", pendingUserId = "", likedUserId = "", concat_value = "";
    public String publisher_id_string = "";
    /**
     * Preference file holding the Firsttimeopened marker. APP_DATA_PREFS below names the file
     * whose cached publisher and app fields onCreate copies into Commons.
     */
    public final String FIRST_TIME_APPOPEN_PREFS = "MyPrefsFile";
    private boolean firsttimeopened = false;
    /**
     * Publisher and app fields parsed in FetchAppData's background step and copied into Commons on
     * the main thread in its onPostExecute.
     */
    public String website = "", full_address = "", mobile_no = "", abt_publisher = "", app_name = "", app_short_name = "", type = "", playStoreURL = "";
    public final String APP_DATA_PREFS = "Appdataprefs";

    String TAG = this.getClass().getName();

    /**
     * Binds views, installs the home fragment, loads or fetches publisher data, shows an optional
     * new-message popup, and starts the class, connection and invitation tasks. The start order of
     * these tasks matters because the default serial executor runs them one after another.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookshome);

        // Started before any other task so the SolrPath preference it stores is already in place
        // when function_retrieve, queued later, builds its search URL from it.
        if (Common.isOnline(getApplicationContext())) {
            new getSolrPath().execute();
        }


        appBarLayout = findViewById(R.id.appbar);
        toolbar = findViewById(R.id.toolbar);
        bottomNavigationView = findViewById(R.id.bottomView);
        homeContainer = findViewById(R.id.home_container);

        headerLinear = findViewById(R.id.leftMenuHeader);
        profileImg = findViewById(R.id.profile_img);
        pNameTxt = findViewById(R.id.profileName);
        pEmailTxt = findViewById(R.id.profileEmail);
        backImg = findViewById(R.id.back_img);
        logoImg = findViewById(R.id.logo_img);

        // Only the header and back arrow are registered here; the left menu icon gets the same
        // listener in uiActions after initUI has bound it.
        headerLinear.setOnClickListener(this);
        backImg.setOnClickListener(this);

        headerLinear.setBackground(getResources().getDrawable(R.drawable.log_in_bg));

        // Added without addToBackStack, so EBookHomeFragment is the base content that back
        // navigation returns to after fragments pushed with replaceFragment or the videos row.
        getSupportFragmentManager().beginTransaction().replace(R.id.home_container,
                EBookHomeFragment.Instance()).commit();

        // Installs a VM policy built from a builder with no detections enabled, replacing whatever
        // VM policy was active before this screen.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        /* App Data Preferences */
        final SharedPreferences appdata_prefs = getSharedPreferences(APP_DATA_PREFS, Context.MODE_PRIVATE);
        // Used by Invitation_DownloadJSON to turn invitationList into the JSON string stored in
        // preferences.
        gson = new Gson();

        // Stays true until the ClassNameInterface callback classnameset runs and resets it to
        // false.
        Commons.calledfrom_oncreate = true;

        // These four values are read again in onResume, so preference changes made while this
        // screen is paused are picked up on return.
        instid = Common.UNIV_COLL_ID;
        tiny_url = AELUtil.getPreference(getApplicationContext(), "tiny_url", "");
        valvora_url = "https://play.google.com/store/apps/details?id=com.example.books&hl=en";
        inst_name = AELUtil.getPreference(getApplicationContext(), "institution_name", "");


        dialog = new Dialog(this);

        InstitutionNames = AELUtil.getPreference(getApplicationContext(), "InstitutionNames", "");
        invitationList = new ArrayList<CategoryBean>();


        // Only folder paths are resolved here. function_retrieve creates the connections folder
        // with mkdirs before writing into it.
        connect = new File(AELUtil.getStoragePathConnect(this));
        connections = new File(AELUtil.getStoragePathconnections(this));

        // Publisher id from resources, sent by FetchAppData to SoapClass.viewcarddata to look up
        // app and publisher details.
        publisher_id_string = getResources().getString(R.string.publisher_id);

        final SharedPreferences prefs = getSharedPreferences(FIRST_TIME_APPOPEN_PREFS, Context.MODE_PRIVATE);

        // The default 'False' stands for a marker that was never written. The fetch path with
        // firsttimeopened true needs both that marker and internetfound; otherwise the cached
        // values are loaded.
        String restoredText = prefs.getString("Firsttimeopened", "False");
        if (restoredText.equals("False") && internetfound) {
            firsttimeopened = true;
            new FetchAppData().execute();
        } else {
            firsttimeopened = false;

            // A missing key reads as the marker 'defaultvalue'. If any of the six fields still
            // holds it after loading, the cache is incomplete and FetchAppData fetches fresh
            // values into Commons.
            Commons.publisher_website = appdata_prefs.getString("website", "defaultvalue");
            Commons.publisher_address = appdata_prefs.getString("full_address", "defaultvalue");
            Commons.publisher_phone = appdata_prefs.getString("mobile_no", "defaultvalue");
            Commons.abt_publisher = appdata_prefs.getString("abt_publisher", "defaultvalue");
            Commons.app_name = appdata_prefs.getString("app_name", "defaultvalue");
            Commons.app_short_name = appdata_prefs.getString("app_short_name", "defaultvalue");

            if (Commons.publisher_website.equals("defaultvalue") || Commons.publisher_address.equals("defaultvalue") || Commons.publisher_phone.equals("defaultvalue") || Commons.abt_publisher.equals("defaultvalue") || Commons.app_name.equals("defaultvalue") || Commons.app_short_name.equals("defaultvalue")) {
                new FetchAppData().execute();
            }
        }

        /* New message notification alert */

        try {
            // getExtras returns null when the launching intent carries no extras. The
            // NullPointerException that follows is caught below, so no popup appears in that case.
            Bundle b = getIntent().getExtras();
            boolean messageval = b.getBoolean("NotClick");
            if (messageval) {
                // A local dialog hides the dialog field, so the cancel button closes only this
                // popup and the field created in onResume is left untouched.
                final Dialog dialog = new Dialog(this);
                dialog.setContentView(R.layout.newmess_alert);
                dialog.setTitle("New Message");
                Button dialogButton = (Button) dialog.findViewById(R.id.search_mini);
                Button dialogButton1 = (Button) dialog.findViewById(R.id.search_mini_cancel);
                TextView text = (TextView) dialog.findViewById(R.id.textView1);
                String not_msg = b.getString("not_msg");
                text.setText(not_msg);
                // open the messages screen
                dialogButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // CLEAR_TOP plus NEW_TASK, followed by finish, leaves the messages screen
                        // in place of this activity instead of stacking it on top.
                        Intent messFrag = new Intent(BooksHomeActivity.this, MessageFragmentMain.class);
                        messFrag.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(messFrag);
                        BooksHomeActivity.this.finish();
                    }
                });
                dialogButton1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.cancel();
                    }
                });

                dialog.show();
            }
        }catch (Exception e){
            Log.e("onclick","Exception onclick"+e);
        }

        // List and adapter are created here, before any task or callback can call
        // notifyDataSetChanged on the adapter.
        storelandingcardlist = new ArrayList<StoreLandingPageCardView>();
        storeLandingPage_cardAdapter = new StoreLandingAdapterNew(this, storelandingcardlist);

        dir = new File(AELUtil.getStoragePathEtest(this));
        reader_db = new ReaderDB();
        arrayLibraryBean = new ArrayList<>();

        award_list = new ArrayList<>();
        skill_list = new ArrayList<>();
        acad_list = new ArrayList<>();
        exp_list = new ArrayList<>();

        // firstrun defaults to true and is flipped to false on first use, so
        // Commons.firsttime_appopened is true only for the first onCreate after the preference
        // file is created.
        final SharedPreferences prefs_new = getSharedPreferences("FirstTime", Context.MODE_PRIVATE);
        if (prefs_new.getBoolean("firstrun", true)) {
            prefs_new.edit().putBoolean("firstrun", false).commit();
            Commons.firsttime_appopened = true;
        } else {
            Commons.firsttime_appopened = false;
        }

        // A permitAll thread policy stops StrictMode from flagging disk or network work done on
        // the main thread, such as the synchronous service call in functions; the check limits
        // this to API levels above 9.
        if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        // Must run before initUI and uiActions, because the right-drawer adapter they create looks
        // up icons and descriptions in the maps built here.
        menuListData();

        initUI();
        uiActions();

        // Offline, faculty classes come from ReaderDB and are appended to Common.fac_classcount.
        // Online, FetchDept clears that static list in the background and points it at fresh data
        // when it finishes.
        if (!Common.isOnline(getApplicationContext())) {
            facultyBeanList = ReaderDB.getMyClassFacultyData(getApplicationContext(), facultyBeanList);
            Common.fac_classcount.addAll(facultyBeanList);
        } else {
            new FetchDept().execute();
        }

        // The same offline/online split for student classes. FetchStudents also writes each
        // fetched row to ReaderDB, which is the offline source read here.
        if (!Common.isOnline(getApplicationContext())) {
            myClassStudentsBeanArrayList = ReaderDB.getMyClassStudentsData(getApplicationContext(), myClassStudentsBeanArrayList);
            Common.stud_classcount.addAll(myClassStudentsBeanArrayList);
        } else {
            new FetchStudents().execute();
        }
        // Connection files and invitations refresh only when both stored credentials are
        // non-empty. function_retrieve is started first so it rewrites invitation.json before
        // Invitation_DownloadJSON reads it on the serial executor.
        if (Common.isOnline(this)) {
            if (!AELUtil.getPreference(this, "Username", "").equals("") && !AELUtil.getPreference(this, "user_password", "").equals("")) {
                new function_retrieve().execute();
                new Invitation_DownloadJSON().execute();
            }
        }

        // Appends the ten left-drawer rows to menuList; running this more than once would append
        // another ten rows.
        initializeAdapter();

    }


    /**
     * Takes a color resource id, not a color value, and resolves it with getColor. Below Lollipop
     * nothing happens, because setStatusBarColor first appeared in that release.
     */
    public void updateStatusBarColor(int color) {// color is a color resource id
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(color));
        }
    }


    /**
     * Each call appends the five right-drawer names to aps_list, which Apps_apdater reads
     * directly. It also locks the drawer closed against swipe gestures and caches user_id.
     */
    public void initUI() {
        readerDB = new ReaderDB();
        aps_list.add("Connect");
        aps_list.add("Skills");
        aps_list.add("Interns");
        aps_list.add("Jobs");
        aps_list.add("News");

        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // LOCK_MODE_LOCKED_CLOSED blocks opening by swipe; the openDrawer calls from the menu
        // icons still work.
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        menuLeft = (ImageView) findViewById(R.id.ivMenu);
        menuRight = (ImageView) findViewById(R.id.rmenu_img);
        tool_title = (TextView) findViewById(R.id.tool_title);

        rightDrawerListView = (ListView) findViewById(R.id.right_drawer_listview);

        menuRight.setVisibility(View.GONE);

        // UserId is stored as an int with default 0, so a logged-out user becomes the string '0'
        // here.
        user_id = String.valueOf(AELUtil.getPreference(this, "UserId", 0));
    }

    /**
     * Sets the checkable flag on each item of the bottom bar's menu in index order. Static so it
     * can be applied to any BottomNavigationView.
     */
    public static void setCheckable(BottomNavigationView bottomNavigationView, boolean checkable) {
        Menu menuView = bottomNavigationView.getMenu();
        for (int i = 0; i < menuView.size(); i++) {
            MenuItem item = menuView.getItem(i);
            item.setCheckable(checkable);
        }
    }

    /**
     * Runs on every return to this screen. It restores the toolbar icons, clears the static
     * selection lists and search flags, and when online with stored credentials and an empty
     * Common.perfome_click, restarts the connection, login and profile refresh tasks.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.i("HI", "IM IN==>> ");
        backImg.setVisibility(View.GONE);
        menuLeft.setVisibility(View.VISIBLE);
        // Resetting these static flags keeps states set by other screens from carrying over into
        // this one.
        Common.bottombar_check = false;
        specialisation_val = AELUtil.getPreference(getApplicationContext(), "specialization", "");
        university_school = AELUtil.getPreference(getApplicationContext(), "university_school", "");
        // Set true before the refresh tasks are queued; LoginAsyncTask.onPostExecute sets it back
        // to false once the login pass completes.
        Common.is_login_sync_needed = true;

        Commons.searchstudentsclicked =false;
        Commons.myclassfacultyclicked =false;
        Commons.myclassfacultybooksclicked =false;
        Commons.searchClicked = false;

        // Static lists of checked student ids and names and search results are emptied, so earlier
        // picks are gone on the next visit to screens that read them.
        if(!Commons.studentsIdCheckboxlist.isEmpty()){
            Commons.studentsIdCheckboxlist.clear();
        }

        if(!Commons.studentsNameCheckboxlist.isEmpty()){
            Commons.studentsNameCheckboxlist.clear();
        }

        if(!Commons.searchStudentsMessageBeanArrayList.isEmpty()){
            Commons.searchStudentsMessageBeanArrayList.clear();
        }

        InstitutionNames = AELUtil.getPreference(getApplicationContext(), "InstitutionNames", "");
        if (Common.isOnline(this)) {

            // An empty perfome_click is the only state in which these tasks start; classnameset
            // applies the same test before refreshing the cards.
            if (Common.perfome_click.equalsIgnoreCase("")) {

                if (!AELUtil.getPreference(this, "Username", "").equals("") && !AELUtil.getPreference(this, "user_password", "").equals("")) {
                    new userConnect_Details().execute();
                    // The serial executor runs userConnect_Details, then LoginAsyncTask, then
                    // getProfileDetails, so the profile pass starts only after the login pass has
                    // written its preferences.
                    new LoginAsyncTask(BooksHomeActivity.this, AELUtil.getPreference(this, "Username", ""), AELUtil.getPreference(this, "user_password", "")).execute();
                    new getProfileDetails().execute();

                }
            }
        }
        instid = Common.UNIV_COLL_ID;
        tiny_url = AELUtil.getPreference(getApplicationContext(), "tiny_url", "");
        valvora_url = "https://play.google.com/store/apps/details?id=com.example.books&hl=en";
        inst_name = AELUtil.getPreference(getApplicationContext(), "institution_name", "");
        user_id = String.valueOf(AELUtil.getPreference(getApplicationContext(), "UserId", 0));
        // A new Dialog replaces the field on each resume. Dismissing it before it has ever been
        // shown has no visible effect, and LogoutAsyncTask later cancels this instance.
        dialog = new Dialog(this);
        dialog.dismiss();

        // Redirect markers 1 and 2 are reset to 0 once this screen is visible again; any other
        // value is kept.
        if (Common.is_login_redirect == 1 || Common.is_login_redirect == 2) {
            Common.is_login_redirect = 0;
        }

    }

    /**
     * Handles the three views registered with this listener; any other id passes through the
     * switch without action.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.ivMenu:
                if (drawer.isDrawerOpen(GravityCompat.START)) {
                    drawer.closeDrawer(GravityCompat.START);
                } else {
                    // menu_refresh runs before opening so the header shows the current login state
                    // and cached profile picture when the drawer slides in.
                    menu_refresh();
                    drawer.openDrawer(GravityCompat.START);
                }
                break;

            case R.id.leftMenuHeader:

                // A UserId below 1 means nobody is logged in; store_select is set to Profile
                // before the login screen starts.
                if (AELUtil.getPreference(BooksHomeActivity.this, "UserId", 0) < 1) {
                    Common.store_select = "Profile";
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    BooksHomeActivity.this.startActivity(new Intent(BooksHomeActivity.this, ProfileActivity.class));
                }


                break;
            case R.id.back_img:

                try {
                    // Wrapped so a failure while closing drawers or popping fragments is logged
                    // instead of ending the activity.
                    onBackPressed();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

        }

    }

    /**
     * Rebuilds the icon and description maps, then fills the drawer header. A logged-in user gets
     * name, email and the cached profile_image.jpg; others get a welcome line and Login/Signup.
     * Picasso shows store_profile_icon when the file is missing or cannot be decoded.
     */
    public void menu_refresh() {
        String imagePath;
        File imgFile;
        try {

            menuListData();
            if (AELUtil.getPreference(BooksHomeActivity.this, "UserId", 0) > 0) {

                pNameTxt.setText(AELUtil.getPreference(BooksHomeActivity.this, "user_name", ""));

                pEmailTxt.setText(AELUtil.getPreference(BooksHomeActivity.this, "user_email", ""));

                String storagePathWithinApp = AELUtil.getStoragePathWithinApp(BooksHomeActivity.this);

                String tmp_profile_img = "profile_image.jpg";
                // The storage path is joined to the file name without a separator, just as
                // LoginAsyncTask and getProfileDetails build the path when they write this file.
                imagePath = storagePathWithinApp + tmp_profile_img;
                imgFile = new File(imagePath);

                Picasso.with(BooksHomeActivity.this)
                        .load(imgFile)
                        .error(R.drawable.store_profile_icon)
                        .into(profileImg);


            } else {

                pNameTxt.setText("Welcome to " + getResources().getString(R.string.app_name));

                pEmailTxt.setText("Login/Signup");

                Picasso.with(BooksHomeActivity.this)
                        .load(R.drawable.store_profile_icon)
                        .error(R.drawable.store_profile_icon)
                        .into(profileImg);

            }
           }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Checked in order: an open left drawer closes first, then an open right drawer. Only with
     * both closed does back act on the content, finishing when the back stack has exactly one
     * entry and otherwise using the default handling.
     */
    @Override
    @SuppressLint("WrongConstant")
    public void onBackPressed() {

        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else if (drawer.isDrawerOpen(GravityCompat.END)) {
            drawer.closeDrawer(GravityCompat.END);
        } else if (getFragmentManager().getBackStackEntryCount() == 1) {
            finish();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Swaps the container fragment and records the change on the back stack, always under the name
     * ConnectionNewFragment whatever fragment is passed, so back brings the previous content back.
     */
    public void replaceFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.home_container, fragment).addToBackStack("ConnectionNewFragment").commit();
    }

    /**
     * Wires the left menu icon, the right drawer list and its support text, and the bottom
     * navigation. It must run after initUI, which binds menuLeft, menuRight and the list view and
     * fills aps_list.
     */
    private void uiActions() {
        menuLeft.setOnClickListener(this);
        aps_adap = new Apps_apdater(this, aps_list);
        // The adapter receives aps_list itself, so names added later by initUI also appear after
        // the list refreshes.
        rightDrawerListView.setAdapter(aps_adap);

        menuRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // category_click is set only when the right drawer is toggled from this icon.
                // onItemClick ignores taps unless it is set and then clears it, so each toggle
                // allows one selection.
                category_click = true;
                TextView rightSupportTview = (TextView) findViewById(R.id.right_menu_supporttv);
                // Html.fromHtml turns the anchor into a link span, and LinkMovementMethod makes
                // that span react to taps.
                rightSupportTview.setText(Html.fromHtml("For any help or assistance, please contact <a href=\"https://www.portal.example/\">support@portal.example</a> "));
                rightSupportTview.setMovementMethod(LinkMovementMethod.getInstance());
                if (drawer.isDrawerOpen(GravityCompat.END)) {
                    drawer.closeDrawer(GravityCompat.END);
                } else {
                    drawer.openDrawer(GravityCompat.END);
                }
            }
        });

        rightDrawerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps while category_click is false are dropped, and the drawer stays open.
                if (category_click == true) {
                    category_click = false;
                    // The choice is made by the entry's text, not its position. Names that match
                    // no case reach default and only close the drawer.
                    String selected_str = aps_list.get(position);
                    switch (selected_str) {
                        case "Home":
                            drawer.closeDrawer(GravityCompat.END);
                            break;

                        case "Books":
                            // Common.personal_login is set true for each section chosen here; the
                            // left drawer's My Books and Notifications rows set it false instead.
                            Common.personal_login = true;
                            drawer.closeDrawer(GravityCompat.END);
                            break;

                        case "Videos":
                            Common.personal_login = true;
                            // Online-only sections check connectivity first and show a toast
                            // instead of starting the screen when offline; the drawer closes in
                            // both cases.
                            if (Common.isOnline(BooksHomeActivity.this)) {
                                Intent i = new Intent(BooksHomeActivity.this, OERMainActivity.class);
                                startActivity(i);
                            } else {
                                Toast.makeText(getApplicationContext(), "No Internet found. Check your connection or try again", Toast.LENGTH_SHORT).show();
                            }
                            drawer.closeDrawer(GravityCompat.END);
                            break;

                        case "News":
                            Common.personal_login = true;
                            if (Common.isOnline(BooksHomeActivity.this.getApplicationContext())) {
                                // This section uses the application context both for the
                                // connectivity check and as the Intent's context.
                                Intent j = new Intent(BooksHomeActivity.this.getApplicationContext(), ValvoRaNewsActivity.class);
                                startActivity(j);
                            } else {
                                Toast.makeText(getApplicationContext(), "No Internet found. Check your connection or try again", Toast.LENGTH_SHORT).show();
                            }
                            drawer.closeDrawer(GravityCompat.END);
                            break;

                        case "Skills":
                            Common.personal_login = true;
                            if (Common.isOnline(BooksHomeActivity.this)) {
                                Intent in = new Intent(BooksHomeActivity.this, SkillsDashboard.class);
                                startActivity(in);
                            } else {
                                Toast.makeText(getApplicationContext(), "No Internet found. Check your connection or try again", Toast.LENGTH_SHORT).show();
                            }
                            drawer.closeDrawer(GravityCompat.END);
                            break;

                        case "Preps":
                            Common.personal_login = true;
                            if (Common.isOnline(BooksHomeActivity.this)) {
                                Intent k = new Intent(BooksHomeActivity.this, PrepTest.class);
                                startActivity(k);
                            } else {
                                Toast.makeText(getApplicationContext(), "No Internet found. Check your connection or try again", Toast.LENGTH_SHORT).show();
                            }
                            drawer.closeDrawer(GravityCompat.END);
                            break;

                        case "Interns":
                            Common.personal_login = true;
                            if (Common.isOnline(BooksHomeActivity.this)) {
                                Intent ints = new Intent(BooksHomeActivity.this, JobMainActivity.class);
                                ints.putExtra("value", "internship");
                                // Common.assess_intent is raised with the value extra for the
                                // internship and job screens, and the left drawer's My Books row
                                // clears it.
                                Common.assess_intent = true;
                                startActivity(ints);
                            } else {
                                Toast.makeText(getApplicationContext(), "No Internet found. Check your connection or try again", Toast.LENGTH_SHORT).show();
                            }
                            drawer.closeDrawer(GravityCompat.END);
                            break;

                        case "Jobs":
                            Common.personal_login = true;
                            if (Common.isOnline(BooksHomeActivity.this)) {
                                Intent jobs = new Intent(BooksHomeActivity.this, ValvoraJobActivity.class);
                                jobs.putExtra("value", "jobs");
                                Common.assess_intent = true;
                                startActivity(jobs);
                            } else {
                                Toast.makeText(getApplicationContext(), "No Internet found. Check your connection or try again", Toast.LENGTH_SHORT).show();
                            }
                            drawer.closeDrawer(GravityCompat.END);
                            break;

                        case "Connect":
                            Common.personal_login = true;
                            // Connect stays inside this activity with no connectivity check: the
                            // fragment replaces the home container and goes on the back stack
                            // through replaceFragment.
                            ConnectionNewFragment connection = new ConnectionNewFragment();
                            replaceFragment(connection);
                            drawer.closeDrawer(GravityCompat.END);
                            break;
                        default:
                            drawer.closeDrawer(GravityCompat.END);
                            break;
                    }
                }
            }
        });


        // Returning true marks the tapped item as selected, and unknown ids return false. Cart
        // needs a connection and a login, connections and messages need only a login, and home
        // does nothing because this screen is home.
        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.cart:
                        if (Common.isOnline(BooksHomeActivity.this)) {
                            if (AELUtil.getPreference(BooksHomeActivity.this, "UserId", 0) < 1) {
                                Intent cart = new Intent(BooksHomeActivity.this, LoginActivity.class);
                                startActivity(cart);
                            } else {
                                Intent cart = new Intent(BooksHomeActivity.this, CartActivity.class);
                                startActivity(cart);
                            }
                        } else {
                            // An offline cart tap opens NoInternetFragment through
                            // no_internet_redirect.
                            no_internet_redirect();
                        }
                        return true;
                    case R.id.home:
                        return true;
                    case R.id.connection:
                        if (AELUtil.getPreference(BooksHomeActivity.this, "UserId", 0) < 1) {
                            Intent connectLogin = new Intent(BooksHomeActivity.this, LoginActivity.class);
                            startActivity(connectLogin);
                        } else {
                            // bottombar_check is cleared before leaving, the same value onResume
                            // sets when this screen returns.
                            Common.bottombar_check = false;
                            Intent conn = new Intent(BooksHomeActivity.this, ConnectFullView.class);
                            conn.putExtra("type", "connections");
                            startActivity(conn);
                        }
                        return true;

                    case R.id.messages:
                        if (AELUtil.getPreference(BooksHomeActivity.this, "UserId", 0) < 1) {
                            Intent messLogin = new Intent(BooksHomeActivity.this, LoginActivity.class);
                            startActivity(messLogin);
                        } else {
                            Common.bottombar_check = false;
                            Common.personal_login = false;
                            // Before opening messages, mess_sync is set true and personal_login
                            // false, matching the left drawer's Notifications row.
                            Common.mess_sync = true;
                            Intent msgs = new Intent(BooksHomeActivity.this, MessageFragmentMain.class);
                            startActivity(msgs);
                        }
                        return true;
                }
                return false;
            }
        });

    }


    /**
     * Starts NoInternetFragment with an explicit Intent, as an activity.
     */
    public void no_internet_redirect() {
        Intent in = new Intent(this, NoInternetFragment.class);
        startActivity(in);
    }

    /**
     * Picks the eTest call by the stored campus_role_id: '4' uses eTest, '3' uses eTestFaculty,
     * and any other value leaves mResponse as it was. The call runs on the caller's thread.
     */
    public void functions() {
        String instId = Common.UNIV_COLL_ID;

        if (AELUtil.getPreference(getApplicationContext(), "campus_role_id", "").equals("4")) {
            LektzService lektzService = new LektzService(this);
            mResponse = lektzService.eTest(instId);
        } else if (AELUtil.getPreference(getApplicationContext(), "campus_role_id", "").equals("3")) {
            LektzService lektzService = new LektzService(getApplicationContext());
            mResponse = lektzService.eTestFaculty(instId);
        }

    }

    /**
     * Interface callback. It refreshes the store cards only when no perfome_click is pending, but
     * always clears the calledfrom_oncreate marker that onCreate sets.
     */
    @Override
    public void classnameset() {
        if (Common.perfome_click.equalsIgnoreCase("")) {
            storeLandingPage_cardAdapter.notifyDataSetChanged();
        }
        Commons.calledfrom_oncreate = false;
    }

    /**
     * Empty implementation of the interface's two-argument callback.
     */
    @Override
    public void withparam(String s, String s1) {
    }

    /**
     * Recreates both maps on each call, so the repeated calls from menu_refresh never pile up
     * entries. A repeated key keeps the value of its last put; 'Profile' and 'Help', for example,
     * are each put twice with the same drawable.
     */
    private void menuListData() {
        menu_icons = new HashMap<String, Integer>();
        menu_description = new HashMap<String, String>();

        // Descriptions exist for seven names, covering all five in aps_list. A name without one
        // gets a null description, which TextView shows as empty text.
        menu_description.put("Connect", "Connect with your peers and expert faculties worldwide");
        menu_description.put("Videos", "Easy to understand curated quality videos from OERs");
        menu_description.put("Skills", "Industry-required latest skill courses with certifications");
        menu_description.put("Preps", "Prepare, self-assess and practice for various exams");
        menu_description.put("Interns", "Find and apply for internships to gain industry experience");
        menu_description.put("Jobs", "Find & apply for jobs specific to your academics & interests");
        menu_description.put("News", "Latest Educational News and Articles");

        //--------------------------MENU ICON---------------------------

        menu_icons.put("Aptitude Score", R.drawable.dash_menu_aptitude);
        menu_icons.put("Verbal Ability Score", R.drawable.dash_menu_verbal);
        menu_icons.put("About", R.drawable.dash_menu_about);
        menu_icons.put("Contact", R.drawable.dash_menu_contact);
        menu_icons.put("Skill Courses", R.drawable.dash_menu_skills);
        menu_icons.put("Job Offers", R.drawable.dash_menu_jobs);
        menu_icons.put("My College", R.drawable.dash_menu_campus);
        menu_icons.put("Books", R.drawable.dash_books);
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
        // The five right-drawer names Connect, Skills, Interns, Jobs and News map to
        // drawer-specific icons that Apps_apdater loads by name.
        menu_icons.put("Skills", R.drawable.drawer_skills);
        menu_icons.put("Job Offers", R.drawable.dash_menu_jobs);
        menu_icons.put("Jobs", R.drawable.drawer_jobs);
        menu_icons.put("My College", R.drawable.dash_menu_campus);
        menu_icons.put("Bookstore", R.drawable.bookstore);
        menu_icons.put("My Books", R.drawable.dash_books);
        menu_icons.put("News", R.drawable.home_news);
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
    }

    /**
     * Right-drawer adapter. It inflates a fresh row on every call without reusing the recycled
     * view, shows the header and divider on the first row and the support text on the last, and
     * reads the outer aps_list, which is the same instance as cat_list.
     */
    @SuppressLint("ViewHolder")
    public class Apps_apdater extends BaseAdapter {
        Context context;
        ArrayList<String> cat_list;
        LayoutInflater inflter;

        public Apps_apdater(Context context, ArrayList<String> cat_list) {
            this.context = context;
            this.cat_list = cat_list;
            inflter = (LayoutInflater.from(context));
        }

        @Override
        public int getCount() {
            return cat_list.size();
        }

        @Override
        public Object getItem(int i) {
            // Returns the position itself; the click listener reads aps_list by position and does
            // not use this value.
            return i;
        }

        @Override
        public long getItemId(int i) {
            // Every id is 0, and nothing in this list reads item ids.
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {

            view = inflter.inflate(R.layout.store_cat_spin_text1, null);
            TextView tvCat = (TextView) view.findViewById(R.id.ivDropText);
            ImageView imageView = (ImageView) view.findViewById(R.id.imageView3);
            TextView tvCat1 = (TextView) view.findViewById(R.id.ivDropText1);
            View viewline = view.findViewById(R.id.view_1);
            TextView right_menu_header = view.findViewById(R.id.right_menu_header);
            TextView right_menu_supporttv = view.findViewById(R.id.right_menu_supporttv);


            // With five entries, row 0 carries the header and row 4 the support text; a one-entry
            // list would show both on the same row.
            if (i == 0) {
                right_menu_header.setVisibility(View.VISIBLE);
                viewline.setVisibility(View.VISIBLE);
            } else {
                right_menu_header.setVisibility(View.GONE);
            }
            // Comparing against size minus one marks only the last row, whatever the list's
            // length.
            if (i == cat_list.size() - 1) {
                right_menu_supporttv.setVisibility(View.VISIBLE);
            } else {
                right_menu_supporttv.setVisibility(View.GONE);
            }

            // An empty name hides the icon and both texts, leaving only the header or support text
            // the row may carry. Picasso loads the drawable by its resource id from menu_icons.
            if (!aps_list.get(i).equalsIgnoreCase("")) {

                Picasso.with(context).load(menu_icons.get(aps_list.get(i)).intValue()).into(imageView);
                tvCat.setText(aps_list.get(i));
                tvCat1.setText(menu_description.get(aps_list.get(i)));
            } else {
                tvCat.setVisibility(View.GONE);
                imageView.setVisibility(View.GONE);
                tvCat1.setVisibility(View.GONE);

            }

            return view;
        }
    }

    /**
     * Parses the pending-request JSON that function_retrieve saved as invitation.json into
     * CategoryBean entries. It then stores the list as Gson JSON and its size in preferences; the
     * background step changes invitationList, and onPostExecute serializes it on the main thread.
     */
    private class Invitation_DownloadJSON extends AsyncTask<Void, Void, Void> {
        JSONObject main_response;

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // Cleared first so each run rebuilds the list from the file instead of adding to
                // the previous result.
                invitationList.clear();
                file1 = new File(connections + "//invitation.json");
                // When the file is absent, parsing the empty string throws and main_response stays
                // null. The parse below then fails into its catch, so the stored list becomes '[]'
                // and the count '0'.
                if (file1.exists()) {
                    extractedFolder = file1.getParent();

                    try {
                        main_response = new JSONObject(Common.readFile(extractedFolder + "/invitation.json"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        mResponse = "";
                        main_response = new JSONObject(mResponse);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                try {

                    // The payload is nested as strings: output holds a JSON string whose Result
                    // holds another whose User holds the array, so each level is parsed again with
                    // a new JSON object.
                    String output_obj = main_response.getString("output");
                    JSONObject main_result = new JSONObject(output_obj);
                    String result_obj = main_result.getString("Result");
                    JSONObject json = new JSONObject(result_obj);

                    JSONArray jArray = new JSONArray(json.getString("User"));
                    for (int i = 0; i < jArray.length(); i++) {
                        JSONObject jsonObject = jArray.getJSONObject(i);
                        bean = new CategoryBean();
                        // getString throws when any listed key is missing, which ends the loop at
                        // that entry; beans added before it are kept.
                        bean.setId(jsonObject.getString("id"));
                        bean.setRegNo(jsonObject.getString("regNo"));
                        bean.setSummary(jsonObject.getString("summary_s"));
                        bean.setProfile_url(jsonObject.getString("profileUrl_s"));
                        bean.setColor_code_s(jsonObject.getString("color_code_s"));
                        bean.setImg(jsonObject.getString("img"));
                        bean.setCity_s(jsonObject.getString("city_s"));
                        bean.setMobile(jsonObject.getString("mobile"));
                        bean.setRole(jsonObject.getString("Role"));
                        bean.setSpecialiation_s(jsonObject.getString("specialiation_s"));
                        bean.setInstId(jsonObject.getString("InstId"));
                        bean.setProfile_percent_s(jsonObject.getString("profile_percent_s"));
                        bean.setName(jsonObject.getString("name"));
                        bean.setCreated_date(jsonObject.getString("created_date"));
                        bean.setInstName(jsonObject.getString("instName"));
                        bean.setProfessional_title_s(jsonObject.getString("professional_title_s"));
                        bean.setEmail(jsonObject.getString("email"));
                        bean.setAcademic_s(jsonObject.getString("academic_s"));
                        bean.setExperience_s(jsonObject.getString("experience_s"));
                        invitationList.add(bean);
                    }

                } catch (Exception e) {

                    e.printStackTrace();
                }
            } catch (Exception e) {

                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

            // Runs on the main thread after the parse. For example, three parsed users give an
            // invitation_count of '3' and a three-element JSON array.
            String json = gson.toJson(invitationList);
            AELUtil.setPreference(getApplicationContext(), "invitation_Array", json);
            int count_s = invitationList.size();
            String totalcount = String.valueOf(count_s);
            AELUtil.setPreference(getApplicationContext(), "invitation_count", totalcount);
        }
    }

//---------------------------------USER CONNECTION DETAILS----------------------------//
    private class userConnect_Details extends AsyncTask<Void, Void, Void> {

        /**
         * Fetches connection statistics for the current page, copies the keys that are present
         * into fields, and writes them and the like/view preview lists to preferences. A null
         * response shows a toast through runOnUiThread, because this code runs off the main
         * thread.
         */
        @Override
        protected Void doInBackground(Void... params) {
            try {
                LektzService service;
                service = new LektzService(BooksHomeActivity.this);
                String pageAsString = String.valueOf(page);
                mResponse = service.userConnection(pageAsString, "connectionDetail");
                // Logs the full raw response under the class name tag.
                Log.e(TAG, "HOMERESPONSE==>> " + mResponse);
                if (mResponse != null) {
                    JSONObject json = new JSONObject(mResponse);
                    String output_obj = json.getString("output");
                    JSONObject main_result = new JSONObject(output_obj);
                    String result_obj = main_result.getString("Result");
                    JSONObject json1 = new JSONObject(result_obj);

                    // Each count is copied only when its key is present, so a missing key keeps
                    // the value from an earlier run of this activity.
                    if (json1.has("likeCount")) {
                        likeCount_s = json1.getString("likeCount");
                    }

                    if (json1.has("viewCount")) {
                        viewCount_s = json1.getString("viewCount");
                    }

                    if (json1.has("connectionCount")) {
                        connectionCount = json1.getString("connectionCount");
                    }
                    if (json1.has("connectedUserId")) {
                        connectedUserId = json1.getString("connectedUserId");
                    }
                    if (json1.has("pendingCount")) {
                        pendingCount = json1.getString("pendingCount");
                    }
                    if (json1.has("pendingUserId")) {
                        pendingUserId = json1.getString("pendingUserId");
                    }
                    if (json1.has("likedUserId")) {
                        likedUserId = json1.getString("likedUserId");
                    }
                    // Previews are stored under indexed keys; two likers give
                    // like_profile_image0/1 and like_profile_name0/1. Keys at higher indices from
                    // earlier, longer lists keep their old values, and logout clears indices 0 to
                    // 2.
                    JSONArray jArray = new JSONArray(json1.getString("likeDashBoardImg"));
                    for (int i = 0; i < jArray.length(); i++) {
                        JSONObject jObject = jArray.getJSONObject(i);
                        AELUtil.setPreference(getApplicationContext(), "like_profile_image" + i, jObject.getString("profile_image"));
                        AELUtil.setPreference(getApplicationContext(), "like_profile_name" + i, jObject.getString("first_name"));
                    }

                    jArray = new JSONArray(json1.getString("viewDashBoardImg"));
                    for (int i = 0; i < jArray.length(); i++) {
                        JSONObject jObject = jArray.getJSONObject(i);
                        AELUtil.setPreference(getApplicationContext(), "view_profile_image" + i, jObject.getString("profile_image"));
                        AELUtil.setPreference(getApplicationContext(), "view_profile_name" + i, jObject.getString("first_name"));
                    }

                    // ucash and todayUcash are read without has checks, so a response lacking
                    // either throws before any of the preferences below are written.
                    ucash = json1.getString("ucash");
                    todayUcash = json1.getString("todayUcash");
                    AELUtil.setPreference(getApplicationContext(), "likecount", likeCount_s);
                    AELUtil.setPreference(getApplicationContext(), "viewcount", viewCount_s);
                    AELUtil.setPreference(getApplicationContext(), "connectioncount", connectionCount);
                    AELUtil.setPreference(getApplicationContext(), "connectedUserId", connectedUserId);
                    AELUtil.setPreference(getApplicationContext(), "pendingCount", pendingCount);
                    AELUtil.setPreference(getApplicationContext(), "pendingUserId", pendingUserId);
                    AELUtil.setPreference(getApplicationContext(), "ucash", ucash);
                    AELUtil.setPreference(getApplicationContext(), "todayUcash", todayUcash);
                    AELUtil.setPreference(getApplicationContext(), "likedUserId", likedUserId);

                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(BooksHomeActivity.this, "Please try again after sometime", Toast.LENGTH_SHORT).show();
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

        }
    }

    //---------------------CONNECT MOBILE USER FUNCTION RETRIEVAL---------------------------
    private class function_retrieve extends AsyncTask<Void, Void, Void> {
        JSONObject main_response;

        /**
         * Saves four connection lists and a profile-based recommendation search as JSON files
         * under connections. The file for each list is deleted and written again, and the
         * pendingRqst list goes to invitation.json, which Invitation_DownloadJSON reads next.
         */
        @Override
        protected Void doInBackground(Void... params) {

            try {
                // mkdirs creates the folder tree on first use and leaves an existing folder
                // unchanged.
                connections.mkdirs();
                if (Common.isOnline(getApplicationContext())) {

                    LektzService lktzService = new LektzService(getApplicationContext());
                    // The connected list always requests page '1', while the viewed, liked and
                    // pendingRqst lists use the page field.
                    mResponse1 = lktzService.userConnection("1", "connected");
                    String mResponse_s = mResponse1.toString();
                    try {
                        File file = new File(connections + "//connected.json");
                        // The old file is removed before writing, so the file holds only this
                        // response.
                        file.delete();

                        FileOutputStream fos = new FileOutputStream(connections + "//connected.json");
                        fos.write(mResponse_s.getBytes());
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    lktzService = new LektzService(getApplicationContext());
                    mResponse2 = lktzService.userConnection(String.valueOf(page), "viewed");
                    String mResponse_x = mResponse2.toString();
                    try {
                        File file = new File(connections + "//viewed.json");
                        file.delete();

                        FileOutputStream fos = new FileOutputStream(connections + "//viewed.json");
                        fos.write(mResponse_x.getBytes());
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    lktzService = new LektzService(getApplicationContext());
                    mResponse3 = lktzService.userConnection(String.valueOf(page), "liked");
                    String mResponse_y = mResponse3.toString();
                    try {
                        File file = new File(connections + "//liked.json");
                        file.delete();

                        FileOutputStream fos = new FileOutputStream(connections + "//liked.json");
                        fos.write(mResponse_y.getBytes());
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    lktzService = new LektzService(getApplicationContext());
                    mResponse4 = lktzService.userConnection(String.valueOf(page), "pendingRqst");
                    String mResponse_z = mResponse4.toString();
                    try {
                        File file = new File(connections + "//invitation.json");
                        file.delete();

                        FileOutputStream fos = new FileOutputStream(connections + "//invitation.json");
                        fos.write(mResponse_z.getBytes());
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    // Profile values come from preferences written by LoginAsyncTask and
                    // getProfileDetails, and spaces become %20 so each value can sit inside the
                    // query string.
                    userId = String.valueOf(AELUtil.getPreference(getApplicationContext(), "UserId", 0));
                    user_city = AELUtil.getPreference(getApplicationContext(), "user_city", "");
                    user_city = user_city.replaceAll(" ", "%20");

                    specialisation_val = AELUtil.getPreference(getApplicationContext(), "specialization", "");
                    specialisation_val = specialisation_val.replaceAll(" ", "%20");

                    university_school = AELUtil.getPreference(getApplicationContext(), "university_school", "");
                    university_school = university_school.replaceAll(" ", "%20");

                    college_val = AELUtil.getPreference(getApplicationContext(), "company_name", "");
                    college_val = college_val.replaceAll(" ", "%20");

                    header_val = AELUtil.getPreference(getApplicationContext(), "profile_headline", "");
                    header_val = header_val.replaceAll(" ", "%20");

                    // With all five values empty, the query excludes the user's own id and matches
                    // any professional title. For UserId 42 it becomes
                    // q=!id:42+AND+((professional_title%3A(**)))&start=1&rows=10&wt=json&indent=true
                    // after the SolrPath prefix.
                    if (user_city.equalsIgnoreCase("") && specialisation_val.equalsIgnoreCase("") && university_school.equalsIgnoreCase("") && college_val.equalsIgnoreCase("") && header_val.equalsIgnoreCase("")) {
                        String solr_base_path = AELUtil.getPreference(getApplicationContext(), "SolrPath", "");
                        final_url2 = solr_base_path + "solr/collection5/select?q=!id:" + userId + "+AND+((professional_title%3A(**)))&start=" + page + "&rows=" + page_size + "&wt=json&indent=true";
                    } else {
                        if (!userId.equalsIgnoreCase("")) {
                            // userId is String.valueOf of an int and is never empty, so this
                            // assignment restarts concat_value on each run instead of adding to
                            // the previous query.
                            concat_value = "!id:" + userId + "+AND+((";
                        }
                        // Clauses follow a fixed order: city, specialization, headline, company,
                        // institution. Any clause after the first non-empty one gets a +OR+
                        // prefix; city 'New Delhi' and specialization 'CS' give
                        // !id:42+AND+((city%3A(*New%20Delhi*)+OR+specialiation:(*CS*).
                        if (!user_city.equalsIgnoreCase("")) {
                            concat_value = concat_value.concat("city%3A(*" + user_city + "*)");
                        }

                        if (!specialisation_val.equalsIgnoreCase("")) {
                            if (!user_city.equalsIgnoreCase("")) {
                                concat_value = concat_value.concat("+OR+specialiation:(*" + specialisation_val + "*)");
                            } else {
                                concat_value = concat_value.concat("specialiation:(*" + specialisation_val + "*)");
                            }
                        }
                        if (!header_val.equalsIgnoreCase("")) {
                            if (!specialisation_val.equalsIgnoreCase("") || !user_city.equalsIgnoreCase("")) {
                                concat_value = concat_value.concat("+OR+professional_title%3A(*" + header_val + "*)");
                            } else {
                                concat_value = concat_value.concat("professional_title%3A(*" + header_val + "*)");
                            }
                        }
                        if (!college_val.equalsIgnoreCase("")) {
                            if (!header_val.equalsIgnoreCase("") || !specialisation_val.equalsIgnoreCase("") || !user_city.equalsIgnoreCase("")) {
                                concat_value = concat_value.concat("+OR+company%3A(*" + college_val + "*)");
                            } else {
                                concat_value = concat_value.concat("company%3A(*" + college_val + "*)");
                            }
                        }
                        if (!university_school.equalsIgnoreCase("")) {
                            if (!college_val.equalsIgnoreCase("") || !header_val.equalsIgnoreCase("") || !specialisation_val.equalsIgnoreCase("") || !user_city.equalsIgnoreCase("")) {
                                concat_value = concat_value.concat("+OR+profileInstName%3A(*" + university_school + "*)");
                            } else {
                                concat_value = concat_value.concat("profileInstName%3A(*" + university_school + "*)");
                            }
                        }
                        String solr_base_path = AELUtil.getPreference(getApplicationContext(), "SolrPath", "");

                        // Appending the two closing parentheses and the paging turns that example
                        // into …+OR+specialiation:(*CS*)))&start=1&rows=10&wt=json&indent=true
                        // behind the stored base path.
                        final_url2 = solr_base_path + "solr/collection5/select?q=" + concat_value.concat("))&start=" + page + "&rows=" + page_size + "&wt=json&indent=true");
                    }
                    // The search goes through HttpHandler directly against the stored base path,
                    // not through LektzService like the four list calls.
                    HttpHandler sh = new HttpHandler();
                    // Making a request to url and getting response
                    JsonStr = sh.makeServiceCall(final_url2);
                    String recommend_result = JsonStr;
                    try {
                        File file = new File(connections + "//recommend.json");
                        file.delete();

                        FileOutputStream fos = new FileOutputStream(connections + "//recommend.json");
                        fos.write(recommend_result.getBytes());
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            } catch (Exception e) {

                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

        }
    }

    /**
     * Repeats the login call with the stored credentials. On success it refreshes institution,
     * user and profile preferences, the ReaderDB profile row, and the cached logo and picture; a
     * failed status sets Common.wrong_password. onPostExecute then clears is_login_sync_needed and
     * copies the stored lat and lng.
     */
    public class LoginAsyncTask extends AsyncTask<Void, Void, Void> {
        private String strJSONResponse;
        private String strLoginResult;
        private String strLoginUName;
        private String strLoginPWord;
        private Context context;
        ProgressDialog pd;

        public LoginAsyncTask(Context context, String strLoginUName, String strLoginPWord) {

            this.strLoginUName = strLoginUName;
            this.strLoginPWord = strLoginPWord;
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... param) {
            try {
                // InstitutionNames is read again here, so the institution check below sees the
                // value stored before this login pass.
                InstitutionNames = AELUtil.getPreference(getApplicationContext(), "InstitutionNames", "");
                LektzService service;
                ByteArrayOutputStream stream;
                service = new LektzService(context);
                strLoginResult = service.loginServicesApiCall_Lektz(strLoginUName, strLoginPWord);
                String storagePathWithinApp = AELUtil.getStoragePathWithinApp(getApplicationContext());
                JSONObject json = new JSONObject(strLoginResult);
                String output_obj = json.getString("output");
                JSONObject jsonMainNode = new JSONObject(output_obj);
                // Result is read both as a string, parsed again for the second status check, and
                // as an object here; this check compares 'Success' case-sensitively, while the
                // later one ignores case.
                strJSONResponse = jsonMainNode.getString("Result");
                if (jsonMainNode.getJSONObject("Result").getString("status").equals("Success")) {

                    // The institution array sits in the output node next to Result, not inside it.
                    JSONArray jInstArray = jsonMainNode.getJSONArray("institution");
                    try {
                        for (int j = 0; j < jInstArray.length(); j++) {

                            String check = AELUtil.getPreference(getApplicationContext(), "InstNamePref", "");

                            // Details are copied only when no InstitutionNames are stored and
                            // InstNamePref is 'Join Institution'. Each matching entry writes the
                            // same keys, so with several institutions the last entry's values
                            // stay.
                            if (InstitutionNames.equalsIgnoreCase("") && check.equalsIgnoreCase("Join Institution")) {

                                JSONObject jObject = jInstArray.getJSONObject(j);
                                String instid = jObject.getString("instId");
                                String addr1 = jObject.getString("address1");
                                String addr2 = jObject.getString("address2");
                                String instLogo = jObject.getString("logo");
                                String lat = jObject.getString("lat");
                                String lng = jObject.getString("lng");
                                String roleId = jObject.getString("user_role");
                                // The stored role drives functions: '4' selects the student test
                                // call and '3' the faculty one.
                                AELUtil.setPreference(getApplicationContext(), "campus_role_id", roleId);
                                AELUtil.setPreference(getApplicationContext(), "lat", lat);
                                AELUtil.setPreference(getApplicationContext(), "lng", lng);
                                AELUtil.setPreference(getApplicationContext(), "InstId", instid);
                                AELUtil.setPreference(getApplicationContext(), "Inst_Address1", addr1);
                                AELUtil.setPreference(getApplicationContext(), "Inst_Address2", addr2);
                                AELUtil.setPreference(getApplicationContext(), "logo", instLogo);
                                AELUtil.setPreference(getApplicationContext(), "inst_website", jObject.getString("website_url"));
                                AELUtil.setPreference(getApplicationContext(), "institution_name", jObject.getString("name"));
                                AELUtil.setPreference(getApplicationContext(), "inst_city", jObject.getString("city"));
                                AELUtil.setPreference(getApplicationContext(), "about_us", jObject.getString("aboutUs"));
                                AELUtil.setPreference(getApplicationContext(), "contact_us", jObject.getString("contact_url"));
                                AELUtil.setPreference(getApplicationContext(), "tiny_url", jObject.getString("tiny_url"));
                                AELUtil.setPreference(context, "Insti_img", jObject.getString("logo"));
                                AELUtil.setPreference(getApplicationContext(), "inst_logo", jObject.getString("logo"));
                                try {
                                    // Downloads the logo and saves it as Institution_logo.png. PNG
                                    // compression is lossless and ignores the quality value of 40,
                                    // and a failure here is swallowed, leaving any earlier file in
                                    // place.
                                    Bitmap insti_bitmap = AELUtil.getBitmapFromURL(AELUtil.getPreference(context, "Insti_img", ""));  //passing your image url here
                                    stream = new ByteArrayOutputStream();
                                    insti_bitmap.compress(Bitmap.CompressFormat.PNG, 40, stream);
                                    File myDir = new File(storagePathWithinApp);
                                    if (!myDir.exists()) {
                                        myDir.mkdirs();
                                    }
                                    File newfile = new File(storagePathWithinApp + "Institution_logo.png");
                                    newfile.createNewFile();

                                    FileOutputStream fo = new FileOutputStream(newfile);
                                    fo.write(stream.toByteArray());
                                    fo.close();

                                } catch (Exception ex) {

                                }
                            }
                        }
                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                    JSONObject json_msg = new JSONObject(strJSONResponse);
                    String msg_res = json_msg.getString("status");

                    if (msg_res.equalsIgnoreCase("Success")) {

                        //--------user info----------

                        String newUserInfo = jsonMainNode.getString("userInfo");

                        getPreferences(Context.MODE_PRIVATE);
                        JSONObject json_obj = new JSONObject(newUserInfo);
                        try {

                            // user_id goes through Integer.parseInt; a non-numeric value throws
                            // and skips the rest of this block, including the picture download.
                            Common.user_id = json_obj.getString("user_id");

                            AELUtil.setPreference(getApplicationContext(), "UserId", Integer.parseInt(json_obj.getString("user_id")));
                            AELUtil.setPreference(getApplicationContext(), "personal", json_obj.getString("loginType"));
                            // couponUsdStus is read with getBoolean and stored as a boolean
                            // preference, unlike the string fields around it.
                            AELUtil.setPreference(getApplicationContext(), "couponUsdStus", json_obj.getBoolean("couponUsdStus"));
                            AELUtil.setPreference(getApplicationContext(), "register_role_id", json_obj.getString("register_role_id"));

                            Commons.privacySettingJson = json_obj.getString("setting_profile");
                            AELUtil.setPreference(getApplicationContext(), "oer_ids", json_obj.getString("addedOerId"));

                            AELUtil.setPreference(getApplicationContext(), "InstitutionNames", json_obj.getString("InstitutionNames"));
                            AELUtil.setPreference(getApplicationContext(), "InstitutionIds", json_obj.getString("InstitutionIds"));
                            AELUtil.setPreference(getApplicationContext(), "instJoinStatus", json_obj.getString("instJoinStatus"));
                            AELUtil.setPreference(getApplicationContext(), "userRoleIds", json_obj.getString("userRoleIds"));
                            AELUtil.setPreference(getApplicationContext(), "userInstLogos", json_obj.getString("userInstLogos"));
                            AELUtil.setPreference(getApplicationContext(), "instAddress", json_obj.getString("instAddress"));
                            AELUtil.setPreference(getApplicationContext(), "referral_used_status", json_obj.getString("referral_used_status"));
                            AELUtil.setPreference(getApplicationContext(), "pending_inst_ids", json_obj.getString("pending_inst_ids"));

                            AELUtil.setPreference(context, "profile_image", json_obj.getString("profile_image"));
                            Bitmap bitmap = AELUtil.getBitmapFromURL(AELUtil.getPreference(context, "profile_image", ""));  //passing your image url here
                            ByteArrayOutputStream stream1 = new ByteArrayOutputStream();
                            // JPEG at quality 40 keeps the cached picture small. menu_refresh
                            // reads this same profile_image.jpg into the drawer header.
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 40, stream1);
                            File myDir = new File(storagePathWithinApp);
                            if (!myDir.exists()) {
                                myDir.mkdirs();
                            }
                            File newfile = new File(storagePathWithinApp + "profile_image.jpg");
                            newfile.createNewFile();

                            FileOutputStream fo = new FileOutputStream(newfile);
                            fo.write(stream1.toByteArray());
                            fo.close();

                        } catch (Exception e) {

                            e.printStackTrace();
                        }

                        // Read again outside the inner try, so a missing user_id sends control to
                        // the outer catch and ends the task here.
                        String output_result = json_obj.getString("user_id");


                        // A non-empty id triggers the profile fetch. Its raw JSON is also saved in
                        // the preName preferences file under key Name before parsing.
                        if (output_result.length() > 0) {

                            AELUtil.setPreference(getApplicationContext(), "UserId", Integer.parseInt(output_result));
                            AELUtil.setPreference(getApplicationContext(), "role_user_info", json_obj.getString("role_id"));
                            AELUtil.setPreference(getApplicationContext(), "user_name", json_obj.getString("first_name"));


                            // Profile details

                            String json_profile = new LektzService(getApplicationContext()).userProfileDetails();

                            SharedPreferences.Editor dataPrefs_Edit = getApplicationContext().getSharedPreferences(preName,
                                    Context.MODE_PRIVATE).edit();
                            dataPrefs_Edit.putString("Name", json_profile);
                            dataPrefs_Edit.commit();

                            JSONObject jsonMainNode_X = new JSONObject(json_profile);
                            JSONObject jsonValues = new JSONObject(jsonMainNode_X.getString("output"));
                            JSONObject jprofileResult = new JSONObject(jsonValues.getString("Result"));

                            // This status is compared as lowercase 'success', unlike the 'Success'
                            // checks on the login result.
                            if (jprofileResult.getString("status").equals("success")) {
                                AELUtil.setPreference(getApplicationContext(), "user_name", jprofileResult.getString("first_name"));
                                AELUtil.setPreference(getApplicationContext(), "user_email", jprofileResult.getString("email"));
                                AELUtil.setPreference(getApplicationContext(), "profile_headline", jprofileResult.getString("professional_title"));
                                AELUtil.setPreference(getApplicationContext(), "user_city", jprofileResult.getString("city"));

                                System.out.println("INSERTEDINSERTED");
                            }

                            ArrayList<ProfileBean> al_acadamic = new ArrayList<ProfileBean>();
                            ArrayList<ProfileBean> al_skill = new ArrayList<ProfileBean>();
                            ArrayList<ProfileBean> al_experience = new ArrayList<ProfileBean>();
                            ArrayList<ProfileBean> al_award = new ArrayList<ProfileBean>();

                            // Each of the four sections is parsed only when its status key exists
                            // and equals success, ignoring case; otherwise its list stays empty
                            // and is stored empty.
                            if (jprofileResult.has("AcadamicStatus")) {
                                if (jprofileResult.getString("AcadamicStatus").equalsIgnoreCase("success")) {

                                    JSONArray jArray = new JSONArray(jprofileResult.getString("Academic"));
                                    for (int i = 0; i < jArray.length(); i++) {
                                        JSONObject jObject = jArray.getJSONObject(i);
                                        ProfileBean ap = new ProfileBean();
                                        ap.setAca_type(jObject.getString("type"));
                                        ap.setAca_from_year(jObject.getString("from_date"));
                                        ap.setAca_to_year(jObject.getString("to_date"));
                                        ap.setAca_percentage(jObject.getString("precentage"));
                                        ap.setAca_stream(jObject.getString("stream"));
                                        ap.setAca_university(jObject.getString("university"));
                                        // Written per entry, so the last academic entry's
                                        // university is kept; function_retrieve uses it in its
                                        // institution clause.
                                        AELUtil.setPreference(BooksHomeActivity.this, "university_school", jObject.getString("university"));
                                        ap.setAca_percentage_type(jObject.getString("percentage_type"));
                                        ap.setAca_description(jObject.getString("description"));
                                        ap.setAca_id(jObject.getString("id"));
                                        ap.setAca_location(jObject.getString("location"));
                                        al_acadamic.add(ap);
                                    }
                                }
                            }

                            if (jprofileResult.has("ExperienceStatus")) {
                                if (jprofileResult.getString("ExperienceStatus").equalsIgnoreCase("success")) {

                                    JSONArray jArray = new JSONArray(jprofileResult.getString("Experience"));
                                    for (int i = 0; i < jArray.length(); i++) {
                                        JSONObject jObject = jArray.getJSONObject(i);
                                        ProfileBean ap = new ProfileBean();
                                        ap.setExp_title(jObject.getString("title"));
                                        ap.setExp_from_year(jObject.getString("from_year"));
                                        ap.setExp_to_year(jObject.getString("to_year"));
                                        ap.setExp_company(jObject.getString("company"));
                                        // Also written per entry, so the last experience entry's
                                        // company feeds the company clause of the recommendation
                                        // search.
                                        AELUtil.setPreference(BooksHomeActivity.this, "company_name", jObject.getString("company"));
                                        ap.setExp_currently_working(jObject.getString("currently_working"));
                                        ap.setExp_description(jObject.getString("description"));
                                        ap.setExp_location(jObject.getString("location"));
                                        ap.setExp_id(jObject.getString("id"));
                                        ap.setExp_from_month(jObject.getString("from_month"));
                                        ap.setExp_to_month(jObject.getString("to_month"));
                                        al_experience.add(ap);
                                    }
                                }
                            }

                            if (jprofileResult.has("SkillStatus")) {
                                if (jprofileResult.getString("SkillStatus").equalsIgnoreCase("success")) {

                                    JSONArray jArray = new JSONArray(jprofileResult.getString("Skill"));
                                    for (int i = 0; i < jArray.length(); i++) {
                                        JSONObject jObject = jArray.getJSONObject(i);
                                        ProfileBean ap = new ProfileBean();
                                        ap.setSkill_course_name(jObject.getString("course_name"));
                                        ap.setSkill_from_year(jObject.getString("from_year"));
                                        ap.setSkill_to_year(jObject.getString("to_year"));
                                        ap.setSkill_inst_name(jObject.getString("inst_org_name"));
                                        ap.setSkill_description(jObject.getString("description"));
                                        ap.setSkill_id(jObject.getString("id"));
                                        ap.setSkill_grade(jObject.getString("grade"));
                                        ap.setSkill_location(jObject.getString("location"));
                                        al_skill.add(ap);
                                    }
                                }
                            }
                            if (jprofileResult.has("AwardStatus")) {
                                if (jprofileResult.getString("AwardStatus").equalsIgnoreCase("success")) {

                                    JSONArray jArray = new JSONArray(jprofileResult.getString("Award"));
                                    for (int i = 0; i < jArray.length(); i++) {
                                        JSONObject jObject = jArray.getJSONObject(i);
                                        ProfileBean ap = new ProfileBean();
                                        ap.setAward_location(jObject.getString("location"));
                                        ap.setAward_name(jObject.getString("award_name"));
                                        ap.setAward_from_year(jObject.getString("from_year"));
                                        ap.setAward_inst_name(jObject.getString("inst_org_name"));
                                        ap.setAward_percentage(jObject.getString("percentage"));
                                        ap.setAward_description(jObject.getString("description"));
                                        ap.setAward_grade(jObject.getString("grade"));
                                        ap.setAward_id(jObject.getString("id"));
                                        al_award.add(ap);
                                    }
                                }
                            }
                            // The row for this user id is deleted and inserted again, leaving one
                            // current profile row. An empty secondary_email is replaced by the
                            // stored user_email in the first of its two slots.
                            readerDB.DeleteTable(getApplicationContext(), "profile", output_result);
                            readerDB.insertProfile(getApplicationContext(), output_result,
                                    jprofileResult.getString("email"), jprofileResult.getString("username"),
                                    jprofileResult.getString("first_name"), jprofileResult.getString("last_name"),
                                    jprofileResult.getString("mobile_no"), jprofileResult.getString("dob"), jprofileResult.getString("gender"), jprofileResult.getString("permanent_address"), jprofileResult.getString("father_name"), jprofileResult.getString("father_profession"),
                                    jprofileResult.getString("department"), jprofileResult.getString("professional_title"), jprofileResult.getString("summary"), jprofileResult.getString("language"), al_acadamic, al_skill, al_experience, al_award,
                                    jprofileResult.getString("city"), jprofileResult.getString("secondary_email").equals("") ? AELUtil.getPreference(getApplicationContext(), "user_email", "") : jprofileResult.getString("secondary_email"),
                                    jprofileResult.getString("aadhar_no"), jprofileResult.getString("relationship"), jprofileResult.getString("religion"),
                                    jprofileResult.getString("hobbies"), jprofileResult.getString("father_email"), jprofileResult.getString("father_mobile"), jprofileResult.getString("father_communication_address"), jprofileResult.getString("email"), jprofileResult.getString("secondary_email"), jprofileResult.getString("mobile_no"), jprofileResult.getString("secondary_mobile_no"),
                                    jprofileResult.getString("permanent_address"), jprofileResult.getString("specialization"));
                            // The picture is downloaded only when the URL differs from the stored
                            // one. profile_image was set from userInfo above when that block
                            // succeeded, so this runs only when the profile response has a
                            // different URL.
                            if (!jprofileResult.getString("profile_image").equals(AELUtil.getPreference(getApplicationContext(), "profile_image", ""))) {
                                AELUtil.setPreference(getApplicationContext(), "profile_image", jprofileResult.getString("profile_image"));
                                Bitmap bitmap = AELUtil.getBitmapFromURL(AELUtil.getPreference(getApplicationContext(), "profile_image", ""));  //passing your image url here
                                ByteArrayOutputStream stream1 = new ByteArrayOutputStream();
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 40, stream1);
                                String storagePath = AELUtil.getStoragePathWithinApp(getApplicationContext());

                                File file = new File(storagePath);
                                if (!file.exists()) {
                                    file.mkdirs();
                                }
                                File newfilename = new File(storagePath + "profile_image.jpg");
                                if (newfilename.exists()) {
                                    newfilename.delete();
                                }
                                newfilename.createNewFile();

                                FileOutputStream outputStream = new FileOutputStream(newfilename);
                                outputStream.write(stream1.toByteArray());
                                outputStream.close();

                            }

                        }


                    } else { // Username and password incorrect

                        if (pd != null && pd.isShowing()) {
                            pd.dismiss();
                        }

                        // Reached when the nested Result status is not Success; the outer else
                        // handles the first status check the same way.
                        Common.wrong_password = true;

                    }
                } else { // Username and password incorrect

                    if (pd != null && pd.isShowing()) {
                        pd.dismiss();
                    }
                    Common.wrong_password = true;
                }
            } catch (Exception ex) {

                ex.printStackTrace();
            }
            return null;
        }

        /**
         * 'Nojsondefined' is the default that marks a missing preference, so Commons coordinates
         * change only when both lat and lng are stored.
         */
        @Override
        protected void onPostExecute(final Void arg) {
            super.onPostExecute(arg);
            Common.is_login_sync_needed = false;

            lat_prefs = AELUtil.getPreference(BooksHomeActivity.this, "lat", "Nojsondefined");
            lng_prefs = AELUtil.getPreference(BooksHomeActivity.this, "lng", "Nojsondefined");

            if (!lat_prefs.equals("Nojsondefined") && !lng_prefs.equals("Nojsondefined")) {
                Commons.latitude = lat_prefs;
                Commons.longitude = lng_prefs;
            }

        }

    }

    /**
     * Loads the faculty class list from the classList call. On the main thread it points
     * Common.fac_classcount at myClassFacultyBeanArrayList; any exception is ignored, leaving the
     * rows added before it.
     */
    public class FetchDept extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {

            try {
                // The static list is emptied when the background call starts, dropping the rows
                // onCreate may have added from ReaderDB.
                if (!Common.fac_classcount.isEmpty()) {
                    Common.fac_classcount.clear();
                }
                LektzService service = new LektzService(getApplicationContext());
                mResponse = service.FetchClassList("classList");
                JSONObject json = new JSONObject(mResponse);
                String status = json.getString("output");
                JSONObject json_main = new JSONObject(status);
                String response_rec = json_main.getString("Result");
                JSONObject jObject = new JSONObject(response_rec);
                JSONArray jsonArray = jObject.getJSONArray("Class");

                if (jsonArray.length() > 0) {

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        classId = jsonObject.getString("classId");
                        className = jsonObject.getString("className");
                        deptName = jsonObject.getString("deptName");
                        subjectId = jsonObject.getString("subjectId");
                        stream = jsonObject.getString("stream");
                        sem = jsonObject.getString("sem");
                        subject_code = jsonObject.getString("subject_code");
                        subject_name = jsonObject.getString("subject_name");
                        student_count = jsonObject.getString("student_count");
                        message_count = jsonObject.getString("message_count");
                        book_count = jsonObject.getString("book_count");

                        // Bean constructor order differs from the JSON order: deptName is passed
                        // last and book_count just before it.
                        MyClassFacultyBean wp = new MyClassFacultyBean(classId, className, subjectId, stream, sem, subject_code, subject_name, student_count, message_count, book_count, deptName);
                        myClassFacultyBeanArrayList.add(wp);
                    }
                }
            } catch (Exception e) {
            }

            return null;
        }

        @Override
        protected void onPostExecute(String arg) {
            super.onPostExecute(arg);
            // Assigns the list itself, not a copy, so later changes to myClassFacultyBeanArrayList
            // also show in Common.fac_classcount.
            Common.fac_classcount = myClassFacultyBeanArrayList;
        }
    }

    /**
     * Fetches app and publisher details for publisher_id through SoapClass and keeps the needed
     * fields; onPostExecute copies them into Commons. Values that are read but dropped still
     * require their keys, because a missing key throws and stops parsing there.
     */
    public class FetchAppData extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {

            try {
                soapClass = new SoapClass();
                Log.i(TAG, "PUBLISHERID==>> " + publisher_id_string);
                mResponse = soapClass.viewcarddata(publisher_id_string);
                JSONObject json = new JSONObject(mResponse);
                String output_obj = json.getString("output");
                JSONObject main_result = new JSONObject(output_obj);
                String result_obj = main_result.getString("Result");
                JSONObject json_result = new JSONObject(result_obj);
                JSONObject json_app_detail = json_result.getJSONObject("AppDetail");
                package_name = json_app_detail.getString("package_name");
                Log.i(TAG, "package_name==>> " + package_name);
                type = json_app_detail.getString("package_type");
                app_name = json_app_detail.getString("app_name");
                app_short_name = json_app_detail.getString("app_short_name");
                json_app_detail.getString("universityName");
                json_app_detail.getString("collegeName");
                json_app_detail.getString("collegeId");
                playStoreURL = json_app_detail.getString("playStoreURL");
                json_app_detail.getString("tinyURL");

                JSONObject json_publisher_detail = json_result.getJSONObject("User");
                json_publisher_detail.getString("name");
                String address_1 = json_publisher_detail.getString("address1");
                String address_2 = json_publisher_detail.getString("address2");
                String address_3 = json_publisher_detail.getString("address3");
                json_publisher_detail.getString("city");
                website = json_publisher_detail.getString("website");
                mobile_no = json_publisher_detail.getString("mobile_no");
                abt_publisher = json_publisher_detail.getString("abt_publisher");

                // The address parts are joined with no separator, so 'A', 'B' and 'C' become
                // 'ABC'.
                full_address = address_1.concat(address_2).concat(address_3);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Runs even when parsing failed and copies whatever the fields hold, which start as empty
         * strings, so Commons can receive empty values.
         */
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Commons.publisher_website = website;
            Commons.publisher_address = full_address;
            Commons.publisher_phone = mobile_no;
            Commons.abt_publisher = abt_publisher;
            Commons.app_name = app_name;
            Commons.app_short_name = app_short_name;
            Commons.play_store_link = playStoreURL;
        }
    }

    /**
     * Stores the search base path from the service as the SolrPath preference, which
     * function_retrieve puts before its query. On any failure the preference keeps its earlier
     * value.
     */
    private class getSolrPath extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {

            try {
                LektzService service;
                service = new LektzService(BooksHomeActivity.this);
                mResponse = service.getSolrPath();
                JSONObject json = new JSONObject(mResponse);
                String output_obj = json.getString("output");
                JSONObject main_result = new JSONObject(output_obj);
                String result_obj = main_result.getString("Result");
                JSONObject json_result = new JSONObject(result_obj);
                AELUtil.setPreference(getApplicationContext(), "SolrPath", json_result.getString("solrBasePath"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

        }
    }

    /**
     * Fetches the student class list for the current institution. Each row is added to the local
     * list and to ReaderDB, but only when the status is success (any case); onPostExecute points
     * Common.stud_classcount at that list.
     */
    public class FetchStudents extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {

            try {
                // The static list is emptied when the call starts, dropping the ReaderDB rows
                // onCreate may have appended.
                if (!Common.stud_classcount.isEmpty()) {
                    Common.stud_classcount.clear();
                }
                String instId = Common.UNIV_COLL_ID;
                String deptId = "";
                String requestType = "list";
                LektzService service = new LektzService(BooksHomeActivity.this);
                mResponse = service.studentClassList(instId, deptId, requestType);
                JSONObject json = new JSONObject(mResponse);
                String output_obj = json.getString("output");
                JSONObject main_result = new JSONObject(output_obj);
                String result_obj = main_result.getString("Result");
                JSONObject json_result = new JSONObject(result_obj);

                String name;
                String departmentName;
                String id;
                String status;

                if (!myClassStudentsBeanArrayList.isEmpty()) {
                    myClassStudentsBeanArrayList.clear();
                }
                String check = json_result.getString("status");

                if (check.equalsIgnoreCase("success")) {

                    JSONArray jArray = new JSONArray(json_result.getString("classList"));
                    for (int i = 0; i < jArray.length(); i++) {
                        JSONObject jsonObject = jArray.getJSONObject(i);
                        id = jsonObject.getString("id");
                        name = jsonObject.getString("name");
                        departmentName = jsonObject.getString("departmentName");
                        status = jsonObject.getString("status");

                        MyClassStudentsBean mss = new MyClassStudentsBean(name, departmentName, id, status);

                        myClassStudentsBeanArrayList.add(mss);
                        // Each fetched row also goes to ReaderDB, the source onCreate reads when
                        // offline.
                        ReaderDB.addMyClassStudentsData(getApplicationContext(), mss);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(String arg) {
            super.onPostExecute(arg);
            // Assigns the list itself, so Common.stud_classcount and myClassStudentsBeanArrayList
            // are the same object afterwards.
            Common.stud_classcount = myClassStudentsBeanArrayList;
        }
    }

    /**
     * Fetches the full profile and stores its header fields and scores, with defaults for empty
     * values. It then rebuilds the four ProfileBean lists, replaces the ReaderDB row for user_id,
     * and downloads the picture again when its URL changed.
     */
    public class getProfileDetails extends AsyncTask<Void, Void, Void> {
        JSONObject jProfile_result;
        JSONObject json;
        ProgressDialog sync_dialog;

        @Override
        protected Void doInBackground(Void... params) {

            JSONArray jArray;

            try {

                String json_profile = new LektzService(BooksHomeActivity.this).userProfileDetails();
                JSONObject jsonMainNode_X = new JSONObject(json_profile);
                JSONObject jsonValues = new JSONObject(jsonMainNode_X.getString("output"));
                jProfile_result = new JSONObject(jsonValues.getString("Result"));
                if (jProfile_result.getString("status").equals("success")) {
                    AELUtil.setPreference(BooksHomeActivity.this, "user_name", jProfile_result.getString("first_name"));
                    AELUtil.setPreference(BooksHomeActivity.this, "user_email", jProfile_result.getString("email"));
                    AELUtil.setPreference(BooksHomeActivity.this, "profile_headline", jProfile_result.getString("professional_title"));
                    AELUtil.setPreference(BooksHomeActivity.this, "user_city", jProfile_result.getString("city"));

                    System.out.println("INSERTEDINSERTED");
                    // Empty scores become '0': an aptitude_score of '' stores '0', and '72' stores
                    // '72'.
                    if (jProfile_result.getString("aptitude_score").equals("")) {
                        AELUtil.setPreference(BooksHomeActivity.this, "aptitude_score", "0");
                    } else {
                        try {
                            AELUtil.setPreference(BooksHomeActivity.this, "aptitude_score", jProfile_result.getString("aptitude_score"));
                        } catch (Exception e) {
                            AELUtil.setPreference(BooksHomeActivity.this, "aptitude_score", "");
                        }
                    }

                    if (jProfile_result.getString("language_score").equals("")) {
                        AELUtil.setPreference(BooksHomeActivity.this, "language_score", "0");
                    } else {
                        try {
                            AELUtil.setPreference(BooksHomeActivity.this, "language_score", jProfile_result.getString("language_score"));
                        } catch (Exception e) {
                            AELUtil.setPreference(BooksHomeActivity.this, "language_score", "0");
                        }
                    }

                    // profile_completion is stored as an int: '85' becomes 85, and an empty or
                    // non-numeric value stores 0.
                    if (jProfile_result.getString("profile_completion").equals("")) {
                        AELUtil.setPreference(BooksHomeActivity.this, "profile_completion", 0);
                    } else {

                        try {
                            AELUtil.setPreference(BooksHomeActivity.this, "profile_completion", Integer.parseInt(jProfile_result.getString("profile_completion")));
                        } catch (Exception e) {
                            AELUtil.setPreference(BooksHomeActivity.this, "profile_completion", 0);
                        }
                    }

                    if (jProfile_result.getString("profile_url").equals("")) {
                        AELUtil.setPreference(BooksHomeActivity.this, "profile_url", "");
                    } else {
                        AELUtil.setPreference(BooksHomeActivity.this, "profile_url", jProfile_result.getString("profile_url"));
                    }

                    if (jProfile_result.getString("mobile_no").equals("")) {

                        AELUtil.setPreference(BooksHomeActivity.this, "mobile_no", "");
                    } else {
                        AELUtil.setPreference(BooksHomeActivity.this, "mobile_no", jProfile_result.getString("mobile_no"));
                    }
                    // The literal string 'null' counts as an empty specialization, so
                    // function_retrieve adds no specialization clause for it.
                    if (jProfile_result.getString("specialization").equals("") || jProfile_result.getString("specialization").equals("null")) {

                        AELUtil.setPreference(BooksHomeActivity.this, "specialization", "");
                    } else {
                        AELUtil.setPreference(BooksHomeActivity.this, "specialization", jProfile_result.getString("specialization"));
                    }

                    ArrayList<ProfileBean> al_acadamic = new ArrayList<ProfileBean>();
                    ArrayList<ProfileBean> al_skill = new ArrayList<ProfileBean>();
                    ArrayList<ProfileBean> al_experience = new ArrayList<ProfileBean>();
                    ArrayList<ProfileBean> al_award = new ArrayList<ProfileBean>();

                    if (jProfile_result.has("AcadamicStatus")) {
                        if (jProfile_result.getString("AcadamicStatus").equalsIgnoreCase("success")) {

                            jArray = new JSONArray(jProfile_result.getString("Academic"));
                            // Common.education_value is set to Education only when the academic
                            // section reports success.
                            Common.education_value = "Education";
                            for (int i = 0; i < jArray.length(); i++) {
                                JSONObject jObject = jArray.getJSONObject(i);
                                ProfileBean ap = new ProfileBean();
                                ap.setAca_type(jObject.getString("type"));
                                ap.setAca_from_year(jObject.getString("from_date"));
                                ap.setAca_to_year(jObject.getString("to_date"));
                                ap.setAca_percentage(jObject.getString("precentage"));
                                ap.setAca_stream(jObject.getString("stream"));
                                ap.setAca_university(jObject.getString("university"));
                                ap.setAca_percentage_type(jObject.getString("percentage_type"));
                                AELUtil.setPreference(BooksHomeActivity.this, "university_school", jObject.getString("university"));
                                ap.setAca_description(jObject.getString("description"));
                                ap.setAca_id(jObject.getString("id"));
                                ap.setAca_location(jObject.getString("location"));
                                al_acadamic.add(ap);
                            }
                        }
                    }

                    if (jProfile_result.has("ExperienceStatus")) {
                        if (jProfile_result.getString("ExperienceStatus").equalsIgnoreCase("success")) {

                            jArray = new JSONArray(jProfile_result.getString("Experience"));
                            for (int i = 0; i < jArray.length(); i++) {
                                JSONObject jObject = jArray.getJSONObject(i);
                                ProfileBean ap = new ProfileBean();
                                ap.setExp_title(jObject.getString("title"));
                                ap.setExp_from_year(jObject.getString("from_year"));
                                ap.setExp_to_year(jObject.getString("to_year"));
                                ap.setExp_company(jObject.getString("company"));
                                ap.setExp_currently_working(jObject.getString("currently_working"));
                                ap.setExp_description(jObject.getString("description"));
                                ap.setExp_location(jObject.getString("location"));
                                ap.setExp_id(jObject.getString("id"));
                                ap.setExp_from_month(jObject.getString("from_month"));
                                ap.setExp_to_month(jObject.getString("to_month"));

                                al_experience.add(ap);
                            }
                        }
                    }

                    if (jProfile_result.has("SkillStatus")) {
                        if (jProfile_result.getString("SkillStatus").equalsIgnoreCase("success")) {

                            jArray = new JSONArray(jProfile_result.getString("Skill"));
                            for (int i = 0; i < jArray.length(); i++) {
                                JSONObject jObject = jArray.getJSONObject(i);
                                ProfileBean ap = new ProfileBean();
                                ap.setSkill_course_name(jObject.getString("course_name"));
                                ap.setSkill_from_year(jObject.getString("from_year"));
                                ap.setSkill_to_year(jObject.getString("to_year"));
                                ap.setSkill_inst_name(jObject.getString("inst_org_name"));
                                ap.setSkill_description(jObject.getString("description"));
                                ap.setSkill_id(jObject.getString("id"));
                                ap.setSkill_grade(jObject.getString("grade"));
                                ap.setSkill_location(jObject.getString("location"));
                                al_skill.add(ap);
                            }
                        }
                    }
                    if (jProfile_result.has("AwardStatus")) {
                        if (jProfile_result.getString("AwardStatus").equalsIgnoreCase("success")) {

                            jArray = new JSONArray(jProfile_result.getString("Award"));
                            for (int i = 0; i < jArray.length(); i++) {
                                JSONObject jObject = jArray.getJSONObject(i);
                                ProfileBean ap = new ProfileBean();
                                ap.setAward_name(jObject.getString("award_name"));
                                ap.setAward_from_year(jObject.getString("from_year"));
                                ap.setAward_inst_name(jObject.getString("inst_org_name"));
                                ap.setAward_percentage(jObject.getString("percentage"));
                                ap.setAward_description(jObject.getString("description"));
                                ap.setAward_grade(jObject.getString("grade"));
                                ap.setAward_id(jObject.getString("id"));
                                ap.setAward_location(jObject.getString("location"));

                                al_award.add(ap);
                            }
                        }
                    }

                    // The row is keyed by the user_id field, while LoginAsyncTask uses the id from
                    // its own response; both delete before inserting.
                    readerDB.DeleteTable(BooksHomeActivity.this, "profile", user_id);
                    readerDB.insertProfile(getApplicationContext(), user_id,
                            jProfile_result.getString("email"), jProfile_result.getString("username"),
                            jProfile_result.getString("first_name"), jProfile_result.getString("last_name"),
                            jProfile_result.getString("mobile_no"), jProfile_result.getString("dob"), jProfile_result.getString("gender"), jProfile_result.getString("permanent_address"), jProfile_result.getString("father_name"), jProfile_result.getString("father_profession"),
                            jProfile_result.getString("department"), jProfile_result.getString("professional_title"), jProfile_result.getString("summary"), jProfile_result.getString("language"), al_acadamic, al_skill, al_experience, al_award,
                            jProfile_result.getString("city"), jProfile_result.getString("secondary_email").equals("") ? AELUtil.getPreference(getApplicationContext(), "user_email", "") : jProfile_result.getString("secondary_email"),
                            jProfile_result.getString("aadhar_no"), jProfile_result.getString("relationship"), jProfile_result.getString("religion"),
                            jProfile_result.getString("hobbies"), jProfile_result.getString("father_email"), jProfile_result.getString("father_mobile"), jProfile_result.getString("father_communication_address"), jProfile_result.getString("email"), jProfile_result.getString("secondary_email"), jProfile_result.getString("mobile_no"), jProfile_result.getString("secondary_mobile_no"),
                            jProfile_result.getString("permanent_address"), jProfile_result.getString("specialization"));

                    if (!jProfile_result.getString("profile_image").equals(AELUtil.getPreference(BooksHomeActivity.this, "profile_image", ""))) {
                        AELUtil.setPreference(BooksHomeActivity.this, "profile_image", jProfile_result.getString("profile_image"));

                        // Uses this class's getBitmapFromURL, which returns null on IOException.
                        // The compress call then throws into the catch below, leaving the new URL
                        // stored but the file unchanged.
                        Bitmap bitmap = getBitmapFromURL(AELUtil.getPreference(BooksHomeActivity.this, "profile_image", ""));  //passing your image url here
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 40, stream);
                        String storagePath = AELUtil.getStoragePathWithinApp(BooksHomeActivity.this);

                        File file = new File(storagePath);
                        if (!file.exists()) {
                            file.mkdirs();
                        }
                        File newfilename = new File(storagePath + "profile_image.jpg");
                        if (newfilename.exists()) {
                            newfilename.delete();
                        }
                        newfilename.createNewFile();

                        FileOutputStream outputStream = new FileOutputStream(newfilename);
                        outputStream.write(stream.toByteArray());
                        outputStream.close();
                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

        }

    }

    /**
     * Asks the service whether the user has joined the institution and reads the nested status.
     * Only 'Registered' changes stored state: the join and approval flags are reset and a login
     * sync is requested.
     */
    public class join_inst_check extends AsyncTask<Void, Void, Void> {
        String status = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            String response = new LektzService(BooksHomeActivity.this).join_inst_check();
            try {
                JSONObject json = new JSONObject(response);
                JSONObject json_output = new JSONObject(json.getString("output"));
                // status starts empty and stays empty on any failure, which matches neither
                // comparison in onPostExecute.
                status = new JSONObject(json_output.getString("Result")).getString("status");
            } catch (Exception e) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (status.equalsIgnoreCase("Registered")) {
                Common_Preference.setjoin_status(BooksHomeActivity.this, false);
                Common_Preference.setlogin_sync(BooksHomeActivity.this, true);
                Common_Preference.setis_user_waiting_for_approval(BooksHomeActivity.this, false);
                Common.is_login_sync_needed = true;
                Common_Preference.setfirst_menu(BooksHomeActivity.this, false);
            } else if (!status.equalsIgnoreCase("Not registered")) {
                status.equalsIgnoreCase("Waiting for approval");
            }
        }
    }

    /**
     * Downloads and decodes an image over HttpURLConnection. The inner finally closes the stream
     * and the outer one disconnects, even after the bitmap is returned. Any IOException, including
     * a malformed URL, gives null, and BitmapFactory also returns null for data it cannot decode.
     */
    public static Bitmap getBitmapFromURL(String src) {
        try {
            URL url = new URL(src);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            try {
                connection.setDoInput(true);
                connection.connect();
                InputStream input = connection.getInputStream();
                try {
                    Bitmap myBitmap = BitmapFactory.decodeStream(input);

                    return myBitmap;
                } finally {
                    input.close();
                }
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Sets a vertical LinearLayoutManager, appends the ten left-drawer rows in display order, and
     * attaches LeftMenuAdapter over the same menuList. This order fixes which rows get dividers in
     * onBindViewHolder.
     */
    private void initializeAdapter() {
        leftMenuRview = (RecyclerView) findViewById(R.id.left_menu_rview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        leftMenuRview.setLayoutManager(layoutManager);
        leftMenuRview.setHasFixedSize(true);
        menuList.add(new MenuBean("My Books", getResources().getDrawable(R.drawable.dash_books)));
        menuList.add(new MenuBean("My Videos", getResources().getDrawable(R.drawable.dash_evideos)));
        menuList.add(new MenuBean("My Profile", getResources().getDrawable(R.drawable.menu_myprofile)));
        menuList.add(new MenuBean("My Connections", getResources().getDrawable(R.drawable.menu_myconnection)));
        menuList.add(new MenuBean("My Wallet", getResources().getDrawable(R.drawable.wallet)));
        menuList.add(new MenuBean("My Cart", getResources().getDrawable(R.drawable.menu_cart)));
        menuList.add(new MenuBean("My Orders", getResources().getDrawable(R.drawable.menu_order)));
        menuList.add(new MenuBean("Notifications", getResources().getDrawable(R.drawable.menu_myorder)));
        menuList.add(new MenuBean("Account Settings", getResources().getDrawable(R.drawable.menu_settings)));
        menuList.add(new MenuBean("Help", getResources().getDrawable(R.drawable.helpmenu)));

        menuAdapter = new LeftMenuAdapter(this, menuList);
        leftMenuRview.setAdapter(menuAdapter);
    }


    /**
     * Binds left-drawer rows and routes taps by title text. Every tap closes the drawer first.
     * Every title except Help sends a user with UserId below 1 to login with store_select set to
     * Profile, and Wallet, Cart and Orders check connectivity before that.
     */
    public class LeftMenuAdapter extends RecyclerView.Adapter<LeftMenuAdapter.MyViewHolder> {

        Context context;
        DrawerLayout drawerLayout;
        List<MenuBean> menuList = new ArrayList<MenuBean>();

        public LeftMenuAdapter(Context context, List<MenuBean> menuList) {
            this.context = context;
            this.menuList = menuList;
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            // Inflated with the parent and attachToRoot false, so the row gets the RecyclerView's
            // layout params without being added to it.
            View view = LayoutInflater.from(context).inflate(R.layout.content_left_menuitems, parent, false);

            MyViewHolder myViewHolder = new MyViewHolder(view);
            return myViewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            final MenuBean bean = menuList.get(position);
            final String title = bean.getTitle();
            holder.titleTxt.setText(title);
            holder.titleImg.setImageDrawable(bean.getDrawIcon());
            // Dividers show at positions 1, 3, 6 and 7, which are My Videos, My Connections, My
            // Orders and Notifications; other rows hide it explicitly because holders are reused.
            switch (holder.getAdapterPosition()) {
                case 1:
                    holder.divider.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    holder.divider.setVisibility(View.VISIBLE);
                    break;
                case 6:
                    holder.divider.setVisibility(View.VISIBLE);
                    break;
                case 7:
                    holder.divider.setVisibility(View.VISIBLE);
                    break;
                default:
                    holder.divider.setVisibility(View.GONE);
                    break;
            }

            // Only My Books shows a badge: a non-empty Commons.book_count is parsed as an int and
            // shown when above 0, while an empty count skips both branches.
            if (title.equalsIgnoreCase("My Books")) {

                Log.i(TAG, "BB msg_response==>> " + Commons.book_count);
                if (!Commons.book_count.isEmpty()) {
                    if (Integer.parseInt(Commons.book_count) > 0) {
                        holder.notifyCountTxt.setVisibility((View.VISIBLE));
                        holder.notifyCountTxt.setText(Commons.book_count);
                        Log.i(TAG, "AA msg_response==>>" + Commons.book_count);
                    } else {
                        holder.notifyCountTxt.setVisibility(View.GONE);
                    }
                }
            } else {
                holder.notifyCountTxt.setVisibility(View.GONE);
            }

            holder.headerLinear.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("WrongConstant")
                @Override
                public void onClick(View v) {
                    // Closing the drawer before routing means it is already closed whenever the
                    // user comes back to this screen.
                    drawer.closeDrawer(GravityCompat.START);
                    if (title.equalsIgnoreCase("My Books")) {
                        if (AELUtil.getPreference(BooksHomeActivity.this, "UserId", 0) < 1) {
                            Common.store_select = "Profile";
                            Intent login_redirect = new Intent(BooksHomeActivity.this, LoginActivity.class);
                            BooksHomeActivity.this.startActivity(login_redirect);
                        } else {
                            // BooksLibrary starts only while checkMybook is false, and the flag is
                            // set true before the start, so further taps start nothing while it
                            // stays true.
                            if (!EBookHomeFragment.checkMybook) {
                                Common.personal_login = false;
                                Common.assess_intent = false;
                                EBookHomeFragment.checkMybook = true;
                                Intent i = new Intent(BooksHomeActivity.this, BooksLibrary.class);
                                i.putExtra("type", "");
                                BooksHomeActivity.this.startActivity(i);
                            }

                        }
                    } else if (title.equalsIgnoreCase("My Videos")) {
                        if (AELUtil.getPreference(BooksHomeActivity.this, "UserId", 0) < 1) {
                            Common.store_select = "Profile";
                            Intent login_redirect = new Intent(BooksHomeActivity.this, LoginActivity.class);
                            BooksHomeActivity.this.startActivity(login_redirect);
                        } else {
                            // My Videos stays in this activity: VideosFragment with argument '1'
                            // replaces the container and goes on the back stack under its own
                            // name.
                            getSupportFragmentManager().beginTransaction().replace(R.id.home_container,
                                    VideosFragment.Instance("1")).addToBackStack("VideosFragment").commit();
                        }


                    } else if (title.equalsIgnoreCase("My Profile")) {

                        if (AELUtil.getPreference(BooksHomeActivity.this, "UserId", 0) < 1) {
                            Common.store_select = "Profile";
                            Intent login_redirect = new Intent(BooksHomeActivity.this, LoginActivity.class);
                            BooksHomeActivity.this.startActivity(login_redirect);
                        } else {
                            Intent profile = new Intent(BooksHomeActivity.this, ProfileActivity.class);
                            BooksHomeActivity.this.startActivity(profile);
                        }

                    } else if (title.equalsIgnoreCase("My Connections")) {
                        if (AELUtil.getPreference(BooksHomeActivity.this, "UserId", 0) < 1) {
                            Common.store_select = "Profile";
                            Intent login_redirect = new Intent(BooksHomeActivity.this, LoginActivity.class);
                            BooksHomeActivity.this.startActivity(login_redirect);
                        } else {
                            Intent conn = new Intent(BooksHomeActivity.this, ConnectFullView.class);
                            conn.putExtra("type", "connections");
                            BooksHomeActivity.this.startActivity(conn);
                        }
                    } else if (title.equalsIgnoreCase("My Wallet")) {
                        if (Common.isOnline(BooksHomeActivity.this)) {
                            if (AELUtil.getPreference(BooksHomeActivity.this, "UserId", 0) < 1) {
                                Common.store_select = "Profile";
                                Intent login_redirect = new Intent(BooksHomeActivity.this, LoginActivity.class);
                                BooksHomeActivity.this.startActivity(login_redirect);
                            } else {
                                Intent wallet = new Intent(BooksHomeActivity.this, MyWallet.class);
                                BooksHomeActivity.this.startActivity(wallet);
                            }
                        } else {
                            Toast.makeText(getApplicationContext(), "No Internet found. Check your connection or try again", Toast.LENGTH_SHORT).show();
                            // When offline, My Wallet shows the toast and also opens the
                            // no-internet screen, while Cart and Orders only show the toast.
                            no_internet_redirect();
                        }
                    } else if (title.equalsIgnoreCase("My Cart")) {
                        if (Common.isOnline(BooksHomeActivity.this)) {
                            if (AELUtil.getPreference(BooksHomeActivity.this, "UserId", 0) < 1) {
                                Common.store_select = "Profile";
                                Intent login_redirect = new Intent(BooksHomeActivity.this, LoginActivity.class);
                                BooksHomeActivity.this.startActivity(login_redirect);
                            } else {
                                Intent cart = new Intent(BooksHomeActivity.this, CartActivity.class);
                                BooksHomeActivity.this.startActivity(cart);
                            }

                        } else {

                            Toast.makeText(getApplicationContext(), "No Internet found. Check your connection or try again", Toast.LENGTH_SHORT).show();
                        }
                    } else if (title.equalsIgnoreCase("My Orders")) {
                        if (Common.isOnline(BooksHomeActivity.this)) {
                            if (AELUtil.getPreference(BooksHomeActivity.this, "UserId", 0) < 1) {
                                Common.store_select = "Profile";
                                Intent login_redirect = new Intent(BooksHomeActivity.this, LoginActivity.class);
                                BooksHomeActivity.this.startActivity(login_redirect);
                            } else {
                                Intent orders = new Intent(BooksHomeActivity.this, OrderSummary.class);
                                BooksHomeActivity.this.startActivity(orders);
                            }
                        } else {

                            Toast.makeText(getApplicationContext(), "No Internet found. Check your connection or try again", Toast.LENGTH_SHORT).show();
                        }
                    } else if (title.equalsIgnoreCase("Notifications")) {
                        if (AELUtil.getPreference(BooksHomeActivity.this, "UserId", 0) < 1) {
                            Common.store_select = "Profile";
                            Intent login_redirect = new Intent(BooksHomeActivity.this, LoginActivity.class);
                            BooksHomeActivity.this.startActivity(login_redirect);
                        } else {
                            // Before opening messages, personal_login is cleared and mess_sync
                            // raised, matching the bottom bar's messages item.
                            Common.personal_login = false;
                            Common.mess_sync = true;
                            Intent notile = new Intent(BooksHomeActivity.this, MessageFragmentMain.class);
                            BooksHomeActivity.this.startActivity(notile);
                        }

                    } else if (title.equalsIgnoreCase("Account Settings")) {
                        if (AELUtil.getPreference(BooksHomeActivity.this, "UserId", 0) < 1) {
                            Common.store_select = "Profile";
                            Intent login_redirect = new Intent(BooksHomeActivity.this, LoginActivity.class);
                            BooksHomeActivity.this.startActivity(login_redirect);
                        } else {
                            Intent settings = new Intent(BooksHomeActivity.this, AccountSettings.class);
                            BooksHomeActivity.this.startActivity(settings);
                        }
                    } else if (title.equalsIgnoreCase("Help")) {
                        // Help is the only row that opens without a login check or a connectivity
                        // check.
                        Intent help = new Intent(BooksHomeActivity.this, HelpActivity.class);
                        BooksHomeActivity.this.startActivity(help);
                    }

                }
            });
        }

        @Override
        public int getItemCount() {
            return menuList.size();
        }

        /**
         * Finds the row's views once per inflation. headerLinear is the tap target for the whole
         * row, and the badge and divider are shown or hidden per binding.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView titleTxt, notifyCountTxt;
            ImageView titleImg;
            LinearLayout headerLinear;
            View divider;

            public MyViewHolder(View itemView) {
                super(itemView);
                headerLinear = (LinearLayout) itemView.findViewById(R.id.header_linear);
                titleTxt = (TextView) itemView.findViewById(R.id.title_txt);
                notifyCountTxt = (TextView) itemView.findViewById(R.id.notify_count_txt);
                titleImg = (ImageView) itemView.findViewById(R.id.title_img);
                divider = itemView.findViewById(R.id.separator);
            }
        }
    }

    /**
     * Signs the user out on the device. A non-cancelable progress dialog shows while tables,
     * static state, preferences and cached images are cleared, then onPostExecute refreshes the
     * store cards and replaces this screen with LoginActivity.
     */
    class LogoutAsyncTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is kept in the progressDialog field so onPostExecute can dismiss it once
            // the background work ends.
            progressDialog = ProgressDialog.show(BooksHomeActivity.this, "", getResources().getString(R.string.logout));
            progressDialog.show();
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        }

        @Override
        protected Void doInBackground(Void... params) {

            // Static ReaderDB helpers empty the download, contact, class, message and management
            // tables before the preferences are reset.
            ReaderDB.deletedownloaddata(BooksHomeActivity.this);
            ReaderDB.deleteemergencycontact(BooksHomeActivity.this);
            ReaderDB.deleteMyClassFaculty(BooksHomeActivity.this);
            ReaderDB.deleteMyClassStudents(BooksHomeActivity.this);
            ReaderDB.deleteMyClassFacultyStudents(BooksHomeActivity.this);
            ReaderDB.deleteInboxMessages(BooksHomeActivity.this);
            ReaderDB.deleteSentMessage(BooksHomeActivity.this);

            ReaderDB.deleteManagementData(BooksHomeActivity.this);

            // UserId 0 is the logged-out value that every UserId below 1 check in this class looks
            // for.
            AELUtil.setPreference(BooksHomeActivity.this, "UserId", 0);
            AELUtil.setPreference(BooksHomeActivity.this, "campus_role_id", "0");
            // Static download progress is reset so a download that was in progress is no longer
            // reported after logout.
            Common.arrayListDownloadedBooks.clear();

            Common.downloading = false;
            Common.progressing = false;
            Common.DownloadComplete = 0;

            // Badge counts become empty, so the left drawer's My Books badge skips both branches
            // until a count is stored again.
            Commons.book_count = "";
            Commons.etest_count = "";
            Commons.msg_count = "";
            Commons.new_etest_available = false;
            Commons.new_msgs_available = false;
            Commons.new_books_available = false;


            AELUtil.setPreference(BooksHomeActivity.this, "Epub_Group_5", 0);
            AELUtil.setPreference(BooksHomeActivity.this, "Epub_Group_6", 0);
            AELUtil.setPreference(BooksHomeActivity.this, "Epub_Group_7", 0);
            AELUtil.setPreference(BooksHomeActivity.this, "Epub_Group_8", 0);

            // Some keys are written more than once with the same value, which leaves the same
            // final state as a single write.
            AELUtil.setPreference(BooksHomeActivity.this, "UserId", 0);
            AELUtil.setPreference(BooksHomeActivity.this, "logo", "");
            AELUtil.setPreference(BooksHomeActivity.this, "personal", "");
            AELUtil.setPreference(BooksHomeActivity.this, "InstId", "");
            AELUtil.setPreference(BooksHomeActivity.this, "inst_website", "");
            AELUtil.setPreference(BooksHomeActivity.this, "inst_city", "");
            AELUtil.setPreference(BooksHomeActivity.this, "Insti_img", "");
            AELUtil.setPreference(BooksHomeActivity.this, "inst_logo", "");

            AELUtil.setPreference(BooksHomeActivity.this, "campus_role_id", "");
            AELUtil.setPreference(BooksHomeActivity.this, "user_name", "");
            AELUtil.setPreference(BooksHomeActivity.this, "user_email", "");
            AELUtil.setPreference(BooksHomeActivity.this, "Password", "");
            AELUtil.setPreference(BooksHomeActivity.this, "Password", "");
            AELUtil.setPreference(BooksHomeActivity.this, "user_password", "");
            AELUtil.setPreference(BooksHomeActivity.this, "Username", "");
            AELUtil.setPreference(BooksHomeActivity.this, "profile_headline", "");
            // inst_first_check is set back to true while most other keys are emptied.
            AELUtil.setPreference(BooksHomeActivity.this, "inst_first_check", true);
            AELUtil.setPreference(BooksHomeActivity.this, "user_code", "");
            AELUtil.setPreference(BooksHomeActivity.this, "user_city", "");
            AELUtil.setPreference(BooksHomeActivity.this, "about_us", "");
            AELUtil.setPreference(BooksHomeActivity.this, "contact_us", "");
            AELUtil.setPreference(BooksHomeActivity.this, "Username", "");
            AELUtil.setPreference(BooksHomeActivity.this, "user_password", "");
            AELUtil.setPreference(BooksHomeActivity.this, "mobile_no", "");
            AELUtil.setPreference(BooksHomeActivity.this, "user_name", "");
            AELUtil.setPreference(BooksHomeActivity.this, "profile_headline", "");
            AELUtil.setPreference(BooksHomeActivity.this, "user_city", "");
            AELUtil.setPreference(BooksHomeActivity.this, "user_email", "");

            AELUtil.setPreference(BooksHomeActivity.this, "book_count", "0");
            AELUtil.setPreference(BooksHomeActivity.this, "msg_count", "0");
            AELUtil.setPreference(BooksHomeActivity.this, "etestCount", "0");

            // Cached lists return to the 'Nojsondefined' marker and first-open flags to 'False',
            // except openedforfirsttime, which is set to 'True'.
            AELUtil.setPreference(BooksHomeActivity.this, "downloads", "Nojsondefined");
            AELUtil.setPreference(BooksHomeActivity.this, "emergency", "Nojsondefined");
            AELUtil.setPreference(BooksHomeActivity.this, "InstIdforDownloads", "");
            AELUtil.setPreference(BooksHomeActivity.this, "InstIdforEmergency", "");
            AELUtil.setPreference(BooksHomeActivity.this, "openedforfirsttime_emergency", "False");
            AELUtil.setPreference(BooksHomeActivity.this, "openedforfirsttimeBooks", "False");
            AELUtil.setPreference(BooksHomeActivity.this, "openfirsttimeconnectons", "False");
            AELUtil.setPreference(BooksHomeActivity.this, "openedforfirsttimeetest", "False");
            AELUtil.setPreference(BooksHomeActivity.this, "ClassIdforMessage", "");
            AELUtil.setPreference(BooksHomeActivity.this, "openedforfirsttime", "True");
            AELUtil.setPreference(BooksHomeActivity.this, "class_id", "");
            AELUtil.setPreference(BooksHomeActivity.this, "is_device_regs", false);

            AELUtil.setPreference(BooksHomeActivity.this, "openedfirsttimeMyClassStud", "False");
            AELUtil.setPreference(BooksHomeActivity.this, "InstIdforMyClassStud", "");
            AELUtil.setPreference(BooksHomeActivity.this, "openedfirsttimeMyClassFac", "False");
            AELUtil.setPreference(BooksHomeActivity.this, "InstIdforMyClassFac", "");


            AELUtil.setPreference(BooksHomeActivity.this, "InstitutionNames", "");
            AELUtil.setPreference(BooksHomeActivity.this, "instJoinStatus", "");
            AELUtil.setPreference(BooksHomeActivity.this, "InstitutionIds", "");
            AELUtil.setPreference(BooksHomeActivity.this, "InstNamePref", "");

            AELUtil.setPreference(BooksHomeActivity.this, "connectioncount", "");
            AELUtil.setPreference(BooksHomeActivity.this, "viewcount", "");
            AELUtil.setPreference(BooksHomeActivity.this, "likecount", "");

            AELUtil.setPreference(BooksHomeActivity.this, "invitation_count", "");
            AELUtil.setPreference(BooksHomeActivity.this, "invitation_Array", "");
            AELUtil.setPreference(BooksHomeActivity.this, "recommend_Array", "");

            // Only indices 0 to 2 of the preview keys are cleared; userConnect_Details writes one
            // index for each preview entry it receives.
            AELUtil.setPreference(BooksHomeActivity.this, "like_profile_image0", "");
            AELUtil.setPreference(BooksHomeActivity.this, "like_profile_image1", "");
            AELUtil.setPreference(BooksHomeActivity.this, "like_profile_image2", "");
            AELUtil.setPreference(BooksHomeActivity.this, "view_profile_image0", "");
            AELUtil.setPreference(BooksHomeActivity.this, "view_profile_image1", "");
            AELUtil.setPreference(BooksHomeActivity.this, "view_profile_image2", "");

            AELUtil.setPreference(BooksHomeActivity.this, "invitation_Array", "");

            AELUtil.setPreference(BooksHomeActivity.this, "RecommendList", "");
            AELUtil.setPreference(BooksHomeActivity.this, "recommend_Array", "");
            AELUtil.setPreference(BooksHomeActivity.this, "Full_Recommend_Array", "");

            AELUtil.setPreference(BooksHomeActivity.this, "specialization", "");
            AELUtil.setPreference(BooksHomeActivity.this, "university_school", "");
            String storagePathWithinApp = AELUtil.getStoragePathWithinApp(BooksHomeActivity.this);

            try {

                ReaderDB read = new ReaderDB();
                // A ReaderDB instance method removes further logout data before the cached image
                // files are deleted.
                read.Delete_On_Logout_Valvora(BooksHomeActivity.this);

                // These are the image files LoginAsyncTask and getProfileDetails write, so the
                // next login starts without the previous picture or logo on disk.
                File profile_del_image = new File(storagePathWithinApp + "profile_image.jpg");
                if (profile_del_image.exists()) {
                    profile_del_image.delete();
                }
                File insti_del_image = new File(storagePathWithinApp + "Institution_logo.png");
                if (insti_del_image.exists()) {
                    insti_del_image.delete();
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }


            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Counts are cleared again on the main thread just before the store card adapter is
            // refreshed.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            Commons.book_count = "";
            Commons.etest_count = "";
            Commons.msg_count = "";
            storeLandingPage_cardAdapter.notifyDataSetChanged();
            // dialog is the instance created in onResume; cancelling works even if it was never
            // shown.
            dialog.cancel();
            Intent intent = new Intent(BooksHomeActivity.this, LoginActivity.class);
            BooksHomeActivity.this.startActivity(intent);
            // Finishing after starting LoginActivity removes this screen from the task, so back
            // from login does not return here.
            BooksHomeActivity.this.finish();

        }

    }

    /**
     * Sends one contact field update and reads ErrorMessage from the nested response. Only the
     * message 'Details updated successfully' (any case) updates the matching local preference.
     */
    private class SavePopUpDetails extends AsyncTask<Void, Void, Void> {

        String ContactType = "", Value = "";

        public SavePopUpDetails(String contactType, String value) {
            this.ContactType = contactType;
            this.Value = value;
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                LektzService service = new LektzService(getApplicationContext());
                String response = service.UpdateConactDetails(ContactType, Value);

                JSONObject json = new JSONObject(response);
                String status = json.getString("output");
                JSONObject json_obj = new JSONObject(status);
                String resultdata = json_obj.getString("Result");

                JSONObject json_obj2 = new JSONObject(resultdata);
                // msg_display is an activity field, so a failed parse here keeps the message from
                // an earlier update.
                msg_display = json_obj2.getString("ErrorMessage");

            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

            // The contact type picks the key: specialization is stored as is, city goes to
            // user_city, and collegeName goes to university_school, the value function_retrieve
            // uses in its institution clause.
            if (ContactType.equalsIgnoreCase("specialization") && msg_display.equalsIgnoreCase("Details updated successfully")) {
                AELUtil.setPreference(BooksHomeActivity.this, "specialization", Value);
            }
            if (ContactType.equalsIgnoreCase("city") && msg_display.equalsIgnoreCase("Details updated successfully")) {
                AELUtil.setPreference(BooksHomeActivity.this, "user_city", Value);
            }
            if (ContactType.equalsIgnoreCase("collegeName") && msg_display.equalsIgnoreCase("Details updated successfully")) {
                AELUtil.setPreference(BooksHomeActivity.this, "university_school", Value);
            }
        }
    }

}
