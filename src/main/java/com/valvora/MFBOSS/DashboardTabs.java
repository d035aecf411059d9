/*
 * Drives the app's home screen: a three-page tab pager, a left drawer of account entries, a right
 * drawer of app sections and a bottom bar, each turning a tap into an activity launch, mostly
 * through redirect. When credentials are stored, creation and each resume start AsyncTasks that
 * log in again and refresh profile, counters, connection files and class lists. Their results land
 * in preferences and in static Common and Commons fields that other screens read. Several tasks
 * write shared fields such as mResponse, book_count and the profile lists; started with execute()
 * on the serial executor, they run one at a time in start order.
 */
package com.valvora.MFBOSS;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.drawable.Icon;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import bottombar.BottomViewBehavior;
import chiplibrary.ChipsView;
import chiplibrary.Contact;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.valvora.MFBOSS.activity.AboutUs;
import com.valvora.MFBOSS.activity.AccountSettings;
import com.valvora.MFBOSS.activity.AptitudeActivity;
import com.valvora.MFBOSS.adapter.StoreLandingAdapterNew;
import com.valvora.MFBOSS.bean.AnnounceBean;
import com.valvora.MFBOSS.bean.CategoryBean;
import com.valvora.MFBOSS.bean.MyClassFacultyBean;
import com.valvora.MFBOSS.bean.MyClassStudentsBean;
import com.valvora.MFBOSS.bean.ProfileBean;
import com.valvora.MFBOSS.bean.StoreLandingPageCardView;
import com.valvora.MFBOSS.books.bookshome.BooksHomeActivity;
import com.valvora.MFBOSS.books.bookslist.BookstoreUniversalSearch;
import com.valvora.MFBOSS.books.mybookslibrary.BooksLibrary;
import com.valvora.MFBOSS.db.ReaderDB;
import com.valvora.MFBOSS.exceptionHandler.ExceptionHandler;
import com.valvora.MFBOSS.fragment.ConnectionNewFragment;
import com.valvora.MFBOSS.fragment.WelcomeKitFragment;
import com.valvora.MFBOSS.job.ValvoraJobActivity;
import com.valvora.MFBOSS.net.LektzService;
import com.valvora.MFBOSS.news.activity.ValvoRaNewsActivity;
import com.valvora.MFBOSS.skills.skillshome.SkillsDashboard;
import com.valvora.MFBOSS.util.AELUtil;
import com.valvora.MFBOSS.util.ClassNameInterface;
import com.valvora.MFBOSS.util.Common;
import com.valvora.MFBOSS.util.Common_Preference;
import com.valvora.MFBOSS.util.Commons;
import com.valvora.MFBOSS.util.RoundedImageView;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Dashboard activity: hosts the tab pages, the side drawer menu and the apps list, routes menu and
 * section names to their activities, and handles profile photo capture or pick. Most routes send a
 * user whose stored UserId is below 1 to LoginActivity, with Common.store_select set to "Profile".
 *
 * Through Connection_popup it asks a logged-in user for missing profile values in steps:
 * specialization, institution and city. Each value is stored in preferences and also sent with
 * SavePopUpDetails.
 *
 * Its background tasks log in (refreshing the session state that other screens read from
 * preferences and Common), fetch the user's profile, check the institution join status, and log
 * out, wiping local account data.
 */
public class DashboardTabs extends AppCompatActivity implements View.OnClickListener, ClassNameInterface {
    /**
     * Same drawer layout view as mDrawer; this reference is the one the menu buttons, list
     * listeners and back key open, close and query.
     */
    private DrawerLayout drawer;
    private BottomNavigationView bottomNavigationView;
    /**
     * Static, so other classes can switch pages without a reference to this activity; initUI
     * reassigns it, so it points at the pager of the most recently created dashboard.
     */
    public static ViewPager viewPager;
    private RelativeLayout profile_layout, dash_menu_wallet;
    public static final String KEY_URL = "url";
    private Spinner mCategory;
    private ImageView mcate_spin_trigger;
    private TextView menu_profile_name, menu_profile_hlines;
    private RoundedImageView menu_profile_image;
    private ListView rightDrawerListView;
    /**
     * imgsearchview is shown only while the Connect tab (page 2) is selected. It opens universal
     * search, or login for a logged-out user.
     */
    private TextView textView8, imgsearchview;
    private TabLayout tabLayout;
    private LinearLayout dash_share_earn;
    private ImageView menuLeft, menuRight;
    /**
     * Used only to lock the drawer closed against swipes; it is the same view as drawer.
     */
    private DrawerLayout mDrawer;
    private ExpandableListView lvMenu;
    /**
     * Built once in uiActions; menu_refresh and several async tasks call notifyDataSetChanged on
     * it, so it must exist before any of them reaches the main thread.
     */
    private MenuAdapter menu_adapter;
    /**
     * Subtitles for right-drawer rows, keyed by the exact labels in aps_list, including the
     * trailing space in "Books ".
     */
    private HashMap<String, String> menu_description;
    /**
     * Icon resource for each menu label in both drawers; menuListData rebuilds it, and a repeated
     * key keeps the value of its last put.
     */
    private HashMap<String, Integer> menu_icons;
    /**
     * Group labels of the left drawer. menuListData replaces this list rather than clearing it,
     * and MenuAdapter reads the field on every call, so the adapter follows the replacement.
     */
    private List<String> listDataHeader = new ArrayList<>();
    /**
     * Set just before a programmatic expandGroup so the expand listener keeps the previously open
     * group instead of collapsing it; the listener clears it after use.
     */
    private boolean menu_click = false;
    /**
     * Maps each group label to its child labels. A lookup with a label that is not a key returns
     * null, so the headers and keys must be rebuilt together.
     */
    private HashMap<String, List<String>> listDataChild = new HashMap<>();
    /**
     * Armed when the right drawer is toggled through menuRight. The list's item listener acts only
     * while it is set and clears it on the first tap it handles.
     */
    private boolean category_click = false;
    private Apps_apdater aps_adap;
    /**
     * Right-drawer labels in display order. Index 0 is an empty header row, and the drawer's
     * switch compares these exact strings.
     */
    private ArrayList<String> aps_list = new ArrayList<>();
    /**
     * Notification reply and counters, written by the notification tasks on their background
     * threads and read back in onPostExecute.
     */
    public String msg_response = "", event_count = "", msg_count = "0", etestCount = "0";
    /**
     * Raw replies of the four connection-list requests in function_retrieve; each is also written
     * to its own file.
     */
    public String mResponse1 = "", mResponse2 = "", mResponse3 = "", mResponse4 = "";
    /**
     * Connection counters parsed by NotificationsRetrieve_1 and stored in preferences under
     * matching names.
     */
    public String connected_count = "", liked_count = "", viewed_cound = "", invite_cound = "";
    public String like_count = "", campus_count = "", connect_count = "";
    public String JsonStr = "", final_url2 = "";
    /**
     * Connection summary values filled by userConnect_Details before they are written to
     * preferences.
     */
    public String userId = "", user_city = "", college_val = "", header_val = "",
            likeCount_s = "", viewCount_s = "", ucash = "", todayUcash = "";
    public String connectionCount = "", connectedUserId = "",
            pendingCount = "", pendingUserId = "", likedUserId = "", concat_value = "";
    /**
     * page stays 1 in this code and is sent as the page number of the connection list requests.
     */
    public int page = 1, page_size = 10, page_val = 0;
    private boolean msgfetchcompleted = false;
    /**
     * Campus role and institution name for Common.UNIV_COLL_ID, worked out in onCreate from the
     * parallel id, role and name preferences.
     */
    public String instId = "", campus_role_id = "", campus_inst_name = "";
    /**
     * Handle to the separate "FirstTime" preferences file, used only for the firstrun flag.
     */
    public SharedPreferences prefs = null;
    /**
     * REQUEST_CAMERA and SELECT_FILE are the request codes that onActivityResult matches. pos is
     * the index of Common.UNIV_COLL_ID in the stored institution id list, or -1 when absent.
     */
    private int REQUEST_CAMERA = 0, SELECT_FILE = 1, pos = 0;
    public String selectedImagePath = "", temp = "";
    /**
     * Kept so that getSolrPath can swap page 0 and onResume can reach the fragment of the current
     * page.
     */
    private ViewPagerAdapter viewPagerAdapter;
    private ArrayList<MyClassFacultyBean> myClassFacultyBeanArrayList = new ArrayList<>();
    private ArrayList<MyClassFacultyBean> facultyBeanList = new ArrayList<>();
    private ArrayList<MyClassStudentsBean> myClassStudentsBeanArrayList = new ArrayList<>();
    /**
     * Several background tasks reuse mResponse for their raw replies. Because they run one after
     * another, each parses its own reply before the next task overwrites it. tiny_url and
     * valvora_url are the targets of the button in the already-joined dialog.
     */
    public String instid = "", inst_name = "", tiny_url = "", valvora_url = "", mResponse = "", name = "", id = "",
            book_count = "0";
    /**
     * Reused dialog: preparePopUpDailog fills it, onResume replaces it with a fresh one, and
     * LogoutAsyncTask cancels it.
     */
    private Dialog dialog;
    public TextView textView1, textView2, textView3, dialogButtonOk, btn_close;
    public TextView logout;
    public Uri selectedImageUri;
    /**
     * dir is the e-test folder where general.json is written. connections holds the list files
     * written by function_retrieve and read by Invitation_DownloadJSON.
     */
    public File dir, source, invitation, connect, connections;
    /**
     * Pending invitations parsed from invitation.json; they are stored as JSON in preferences once
     * parsing ends.
     */
    public ArrayList<CategoryBean> invitationList;
    private Gson gson;
    public CategoryBean bean;
    public AnnounceBean mBean;
    public ArrayList<Object> arrayLibraryBean;
    public String extractedFolder = "";
    /**
     * Profile sections that getProfileDetails refills before saving them to the profile table.
     * They must be non-null before that task runs, which is why onCreate creates them.
     */
    public ArrayList<ProfileBean> award_list, skill_list, acad_list, exp_list;
    /**
     * Missing-details values read in Connection_popup. msg_display holds the last ErrorMessage
     * text returned to SavePopUpDetails.
     */
    public String specialisation_val = "", university_school = "", msg_display = "";
    /**
     * One icon per pager page, in the same order in which setupViewPager adds the pages.
     */
    private int[] tabIcons = {
            R.drawable.tabs_home,
            R.drawable.tabs_360,
            R.drawable.tabs_connect
    };
    private AlertDialog alert = null;
    /**
     * Shared progress dialog. The photo handlers and LogoutAsyncTask show it; SyncProfileAsyncTask
     * and LogoutAsyncTask dismiss it.
     */
    private ProgressDialog progressDialog;
    public File file1 = new File("");
    /**
     * Builds the comma-separated specialization from chips in Connection_popup; the last value
     * built survives between dialogs.
     */
    public String specialisation_string = "", specialisation_string_new = "";
    /**
     * Posts the delayed chips setup in Connection_popup.
     */
    private Handler handler;
    /**
     * Result object text from NotificationsRetrieve, later stored under jsonResult.
     */
    public String ResultString;
    /**
     * Per-class values parsed by FetchDept. Because they are fields, they hold the last class
     * parsed.
     */
    public String classId, className, deptName, sem, stream, status;
    public String subjectId, subject_code, subject_name;
    public String student_count, message_count;
    /**
     * Stored coordinates, copied into Commons after a login when both are present.
     */
    public String lat_prefs, lng_prefs;
    public String sharedpref_book, sharedpref_msg;
    /**
     * Name of the preferences file in which the login task keeps the raw profile reply.
     */
    public String preName = "Report";
    public String share_msg = "";
    /**
     * Comma-separated institution ids, role ids and names as stored by the login task; the same
     * position in each refers to the same institution.
     */
    public String InstitutionIds = "", userRoleIds = "", InstitutionNames = "";
    /**
     * Parsed forms of the three comma-separated preferences, with empty parts dropped. onCreate
     * relies on equal positions across them.
     */
    public ArrayList<String> instids, instname, inst_role_id;
    /**
     * Chips view inside the current missing-details dialog, looked up one second after the dialog
     * is built.
     */
    private ChipsView mChipsView;
    /**
     * There are two ReaderDB instances. readerDB, created in initUI, serves logout, login and
     * profile deletes; reader_db, created in onCreate, serves profile inserts and unsynced profile
     * reads.
     */
    private ReaderDB readerDB;
    public ReaderDB reader_db;
    private ArrayList<AnnounceBean> mreward_detail_list;
    /**
     * Landing cards, built by prepareAlbums in a fixed order.
     */
    public ArrayList<StoreLandingPageCardView> storelandingcardlist;
    private StoreLandingAdapterNew storeLandingPage_cardAdapter;

    private ImageView ivMenu;
    /**
     * Set when the user confirms logout; onResume then asks the current page to refresh itself.
     */
    private boolean logoutclicked;

    /**
     * Pager adapter that serves fragments from a list filled by addFragment instead of creating
     * them; a page is swapped by replacing its list entry and notifying.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the stored instance for the position; an index of 3 or more throws, since
            // only three pages are added.
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        // Each fragment is its own item, so a landing set up again is not taken for the earlier one,
        // which is taken down.
        @Override
        public long getItemId(int position) {
            return System.identityHashCode(mFragmentList.get(position));
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // A fragment still in the list keeps its place. A replaced one is no longer found, so
            // POSITION_NONE makes notifyDataSetChanged remove it and instantiate the new entry
            // under its own item id.
            return mFragmentList.contains(object) ? POSITION_UNCHANGED : POSITION_NONE;
        }

        public void addFragment(Fragment fragment, String title) {
            // The fragment and title lists grow together, so a title index always matches its
            // page.
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Tabs show icons only
            return null;
        }
    }

    // Fetches the search, recommendation and storage base paths and stores them as preferences
    private class getSolrPath extends AsyncTask<Void, Void, Void> {
        /**
         * Runs the two requests in sequence. Each reply wraps its data in an "output" string that
         * holds another JSON object, whose "Result" is parsed again; every task in this activity
         * unpacks this same nesting.
         */
        @Override
        protected Void doInBackground(Void... params) {
            try {
                mResponse = new LektzService(DashboardTabs.this).getSolrPath();
                String output = new JSONObject(mResponse).getString("output");
                String result = new JSONObject(output).getString("Result");
                JSONObject paths = new JSONObject(result);
                // A missing key throws JSONException before the later stores. The lite flag
                // request below is then not made either, and the previously stored values remain.
                AELUtil.setPreference(getApplicationContext(), "SolrPath", paths.getString("solrBasePath"));
                AELUtil.setPreference(getApplicationContext(), "recomndBasePath", paths.getString("recomndBasePath"));
                AELUtil.setPreference(getApplicationContext(), "awsBasePath", paths.getString("awsBasePath"));
                // Whether this build's institution is a lite campus ("true" or "2"), read by setupViewPager.
                String lite = new LektzService(DashboardTabs.this).LiteCampus(Common.UNIV_COLL_ID);
                // Result is an object here rather than a string, hence getJSONObject; the
                // liteCampus value is stored as text exactly as sent.
                AELUtil.setPreference(getApplicationContext(), "liteCampus", new JSONObject(new JSONObject(lite).getString("output")).getJSONObject("Result").getString("liteCampus"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Runs on the main thread after the requests, whether or not anything was stored. A failed
         * request leaves the earlier flag, so the check below then finds the pages already
         * matching.
         */
        @Override
        protected void onPostExecute(Void result) {
            // The pages were set up from the value stored before this sync (none on the first
            // start); a landing that no longer matches it is set up again.
            String lite = AELUtil.getPreference(getApplicationContext(), "liteCampus", "");
            // Example: a stored "2" or "TRUE" counts as lite; "false", "1" or "" does not.
            boolean isLite = lite.equalsIgnoreCase("true") || lite.equalsIgnoreCase("2");
            // Swaps only on a mismatch: a lite flag with a full landing, or the reverse. Example:
            // a first start with no flag builds StoreLandingNew, and a reply of "true" then
            // replaces it with StoreLandingLite.
            if (isLite != (viewPagerAdapter.getItem(0) instanceof StoreLandingLite)) {
                // The list entry is replaced in place, so getItemPosition reports the old fragment
                // as gone and the pager rebuilds page 0 from the new entry.
                viewPagerAdapter.mFragmentList.set(0, isLite ? new StoreLandingLite() : new StoreLandingNew());
                viewPagerAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Order of work: configuration and background refreshes first, then card data, the first-run
     * kit and the thread policy, then menu data, views and listeners, and finally the class lists
     * from the database or the network.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dashboardtabs);
        // Firebase is initialized before message token auto-init is enabled, because that call
        // needs the default app to exist.
        FirebaseApp.initializeApp(this);
        FirebaseMessaging.getInstance().setAutoInitEnabled(true);
        // Marks this dashboard as being in its first setup; classnameset clears the flag once a
        // logged-in user's counts have arrived.
        Commons.calledfrom_oncreate = true;
        instid = Common.UNIV_COLL_ID;
        tiny_url = AELUtil.getPreference(getApplicationContext(), "tiny_url", "");
        valvora_url = "https://play.google.com/store/apps/details?id=com.valvora.MFBOSS&hl=en";
        inst_name = AELUtil.getPreference(getApplicationContext(), "institution_name", "");
        dialog = new Dialog(this);
        invitationList = new ArrayList<>();
        // These are folder paths only; function_retrieve creates the connections folder before
        // writing into it.
        connect = new File(AELUtil.getStoragePathConnect(this));
        connections = new File(AELUtil.getStoragePathconnections(this));
        gson = new Gson();
        try {
            // Offline, none of these tasks start, and campus_role_id and campus_inst_name keep
            // their stored values.
            if (Common.isOnline(DashboardTabs.this)) {
                new getSolrPath().execute();
                // Requires both stored credentials. The tasks below start in this order and run in
                // it on the serial executor, so function_retrieve writes invitation.json before
                // Invitation_DownloadJSON reads it.
                if (!AELUtil.getPreference(DashboardTabs.this, "Username", "").equals("") &&
                        !AELUtil.getPreference(DashboardTabs.this, "user_password", "").equals("")) {
                    new function_retrieve().execute();
                    new NotificationsRetrieve_1().execute();
                    new userConnect_Details().execute();
                    new Invitation_DownloadJSON().execute();
                    // Logs in again with the stored credentials to refresh session data; onCreate
                    // does not wait for the result.
                    new LoginAsyncTask(DashboardTabs.this, AELUtil.getPreference(DashboardTabs.this, "Username", ""),
                            AELUtil.getPreference(DashboardTabs.this, "user_password", "")).execute();
                    new getProfileDetails().execute();

                    // Read before the login above has finished, so these are the ids stored by an
                    // earlier login.
                    InstitutionIds = AELUtil.getPreference(getApplicationContext(), "InstitutionIds", "");
                    instids = new ArrayList<>();
                    instname = new ArrayList<>();
                    // Empty parts are dropped. Example: "12,,40" gives ["12", "40"], and an empty
                    // preference gives an empty list.
                    for (String inst_id : InstitutionIds.split(",")) {
                        if (!inst_id.equalsIgnoreCase(""))
                            instids.add(inst_id);
                    }
                    userRoleIds = AELUtil.getPreference(getApplicationContext(), "userRoleIds", "");
                    inst_role_id = new ArrayList<>();
                    for (String role_id : userRoleIds.split(",")) {
                        if (!role_id.equalsIgnoreCase(""))
                            inst_role_id.add(role_id);
                    }

                    // Role and name of the institution this app is built for
                    if (instids.size() != 0) {
                        // indexOf gives -1 when this build's institution is not among the user's
                        // ids.
                        pos = instids.indexOf(Common.UNIV_COLL_ID);
                        // A missing id leaves the role empty; otherwise the role at the same index
                        // is used. Example: ids "5,9", roles "3,4" and UNIV_COLL_ID "9" give pos 1
                        // and role "4". If the role list is too short for pos, get throws, and the
                        // outer catch skips the name lookup and both preference writes.
                        if (pos < 0 && pos != 0)
                            campus_role_id = "";
                        else if (pos == 0)
                            campus_role_id = inst_role_id.get(pos);
                        else if (pos > 0)
                            campus_role_id = inst_role_id.get(pos);
                    } else {
                        campus_role_id = "";
                    }
                    // Stored for screens that read the campus role from preferences.
                    AELUtil.setPreference(getApplicationContext(), "campus_role_id", campus_role_id);
                    InstitutionNames = AELUtil.getPreference(getApplicationContext(), "InstitutionNames", "");
                    // The loop variable shadows the inst_name field. The name at pos is taken, so
                    // names must be stored in the same order as the ids.
                    for (String inst_name : InstitutionNames.split(",")) {
                        if (!inst_name.equalsIgnoreCase(""))
                            instname.add(inst_name);
                    }
                    if (instname.size() != 0) {
                        if (pos < 0 && pos != 0)
                            campus_inst_name = "";
                        else if (pos == 0)
                            campus_inst_name = instname.get(pos);
                        else if (pos > 0)
                            campus_inst_name = instname.get(pos);
                    } else {
                        campus_inst_name = "";
                    }

                    AELUtil.setPreference(getApplicationContext(), "campus_inst_name", campus_inst_name);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            getIntent().getExtras();
                // App settings are kept in a string array named after the app name
                String app_name = getResources().getString(R.string.app_name).replace("&", " ").replace(",", " ").
                        replace("-", " ").replace("(", " ").replace(")", "").replace(",", "_").
                        replace(" ", "_").replace(".", "_");
                // getIdentifier returns 0 when no array has that name. getStringArray(0) then
                // throws, and the catch below skips the dialog.
                int resId = getResources().getIdentifier(app_name, "array", getPackageName());
                // The array name comes from the app name with separators turned into underscores
                // and closing brackets removed. Example: "A-B (C)" becomes "A_B__C".
                String[] values = getResources().getStringArray(resId);
                // Positions 0 to 12 are fixed. A shorter array throws after the earlier fields
                // have been set, and the catch then skips the notification dialog too. These
                // values are set after the online block above, which used the earlier
                // Common.UNIV_COLL_ID.
                Common.APP_NAME = values[0];
                Common.APP_SHORT_NAME = values[1];
                Common.UNIV_NAME = values[2];
                Common.COLLEGE_NAME = values[3];
                Common.UNIV_ID = values[4];
                Common.UNIV_COLL_ID = values[5];
                Common.PACKAGE_NAME = values[6];
                Common.BASEPATH = values[7];
                Common.STANDARDPATH = values[8];
                Common.STANDARDNODRMPATH = values[9];
                Common.ABT_PUBLISHER_HEADING = values[10];
                Common.ABT_INSTITUTION = values[11];
                Common.PLAYSTORE_BITLY_URL = values[12];
            // A positive pending count shows the new-message dialog once; the count is reset first
            // so the next creation does not show it again.
            if (AELUtil.getPreference(DashboardTabs.this, "notification_count", 0) > 0) {
                AELUtil.setPreference(DashboardTabs.this, "notification_count", 0);
                final Dialog dialog = new Dialog(DashboardTabs.this);
                dialog.setContentView(R.layout.newmess_alert);
                dialog.setTitle("New Message");
                // set the custom dialog components - text and buttons
                Button dialogButton = (Button) dialog.findViewById(R.id.search_mini);
                Button cancel = (Button) dialog.findViewById(R.id.search_mini_cancel);
                TextView mess = (TextView) dialog.findViewById(R.id.textView1);
                mess.setText("Test");
                dialogButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent mainIntent = new Intent(DashboardTabs.this, MessageFragmentMain.class);
                        // Starting the message screen with these flags and then finishing leaves
                        // the message screen in place of this dashboard.
                        mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(mainIntent);
                        finish();
                    }
                });
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.cancel();
                    }
                });
                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        storelandingcardlist = new ArrayList<StoreLandingPageCardView>();
        mreward_detail_list = new ArrayList<AnnounceBean>();
        // The card adapter wraps the same list that prepareAlbums fills, so the notify at the end
        // of prepareAlbums reaches it.
        storeLandingPage_cardAdapter = new StoreLandingAdapterNew(DashboardTabs.this, storelandingcardlist);
        dir = new File(AELUtil.getStoragePathEtest(DashboardTabs.this));
        prepareAlbums();
        reader_db = new ReaderDB();
        arrayLibraryBean = new ArrayList<Object>();
        award_list = new ArrayList<>();
        skill_list = new ArrayList<>();
        acad_list = new ArrayList<>();
        exp_list = new ArrayList<>();
        // Started whether online or not; an offline failure is swallowed and the stored counts are
        // kept.
        new NotificationsRetrieve().execute();
        prefs = getSharedPreferences("FirstTime", MODE_PRIVATE);
        // firstrun defaults to true, so a fresh install shows the welcome kit once; commit writes
        // the flag synchronously before the fragment shows.
        if (prefs.getBoolean("firstrun", true)) {
            // Do first run stuff here then set 'firstrun' as false
            prefs.edit().putBoolean("firstrun", false).commit();
            Commons.firsttime_appopened = true;
            new WelcomeKitFragment().show(getFragmentManager(), "welcome_kit");
        } else {
            Commons.firsttime_appopened = false;
        }

        // Permits everything on this thread's policy, so network or disk calls made on the main
        // thread no longer throw or log.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        // Order matters: the menu lists must exist before uiActions builds MenuAdapter, and initUI
        // finds the views that uiActions attaches listeners to.
        menuListData();
        initUI();
        uiActions();
        // When offline, class data comes from the local database. When online, it is fetched
        // instead. The stored list replaces whatever the shared Common list already holds.
        if (!Common.isOnline(getApplicationContext())) {
            // Reads the stored faculty classes into the list object passed in, which is then
            // shared through Common.
            facultyBeanList = ReaderDB.getMyClassFacultyData(getApplicationContext(), facultyBeanList);
            Common.fac_classcount = facultyBeanList;
        } else {
            new FetchDept().execute();
        }
        if (!Common.isOnline(getApplicationContext())) {
            myClassStudentsBeanArrayList = ReaderDB.getMyClassStudentsData(getApplicationContext(), myClassStudentsBeanArrayList);
            Common.stud_classcount = myClassStudentsBeanArrayList;
        } else {
            new FetchStudents().execute();
        }
        // Installed again here after initUI did the same, so the handler wraps this activity.
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(DashboardTabs.this));
    }

    /**
     * Fills the shared dialog with the already-joined notice and shows it. Back and outside taps
     * cannot dismiss it; only its buttons act.
     */
    private void preparePopUpDailog() {
        dialog.setContentView(R.layout.app_check_popup);
        dialog.setTitle(getResources().getString(R.string.app_name));
        dialog.setCancelable(false);
        textView1 = (TextView) dialog.findViewById(R.id.textView1);
        textView2 = (TextView) dialog.findViewById(R.id.textView2);
        textView3 = (TextView) dialog.findViewById(R.id.textView3);
        dialogButtonOk = (TextView) dialog.findViewById(R.id.open_app);
        btn_close = (TextView) dialog.findViewById(R.id.btn_close);
        // Names come from Common.InstitutionNames, so that field must be set before this runs.
        textView1.setText("You already joined in " + Common.InstitutionNames);
        textView2.setText(Common.APP_SHORT_NAME);
        // With a tiny_url, the text names the user's institution and the button opens that link.
        // Without one, both fall back to the generic text and the store listing in valvora_url.
        if (!tiny_url.equalsIgnoreCase("")) {
            textView3.setText("Please use '" + Common.InstitutionNames + "' app to access your institution\u2019s resources");
        } else {
            textView3.setText("Please use Campusly app to access your institution\u2019s resources");
        }
        dialogButtonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The open button launches the link but leaves the dialog open, setting the same
                // wording as before.
                if (!tiny_url.equalsIgnoreCase("")) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri
                            .parse(tiny_url)));
                    textView3.setText("Please use '" + Common.InstitutionNames + "' app to access your institution\u2019s resources");
                } else {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri
                            .parse(valvora_url)));
                    textView3.setText("Please use Campusly app to access your institution\u2019s resources");
                }
            }
        });
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dialog.cancel();
                // Closing also clears the institution ids and names in Common, so code that checks
                // them no longer sees the joined institution.
                Common.InstitutionIds = "";
                Common.logoutcheck = "";
                Common.InstitutionNames = "";
            }
        });
        dialog.show();
    }
    /**
     * Adds nine cards, each label paired with the cover at the same index in covers; this order is
     * the order the adapter shows.
     */
    private void prepareAlbums() {

        int[] covers = new int[]{
                R.drawable.campus_library_icon,
                R.drawable.campus_my_class_icon,
                R.drawable.campus_books_icon,
                R.drawable.campus_videos_icon,
                R.drawable.campus_calendar_icon,
                R.drawable.campus_message_icon,
                R.drawable.e_test,
                R.drawable.campus_emergency_icon,
                R.drawable.campus_notice_board_icon
        };

        StoreLandingPageCardView card = new StoreLandingPageCardView("E-Library", covers[0]);
        storelandingcardlist.add(card);

        card = new StoreLandingPageCardView("My class", covers[1]);
        storelandingcardlist.add(card);

        card = new StoreLandingPageCardView("My Books", covers[2]);
        storelandingcardlist.add(card);

        card = new StoreLandingPageCardView("My Videos", covers[3]);
        storelandingcardlist.add(card);

        card = new StoreLandingPageCardView("Calendar", covers[4]);
        storelandingcardlist.add(card);


        card = new StoreLandingPageCardView("Message", covers[5]);
        storelandingcardlist.add(card);

        card = new StoreLandingPageCardView("E-Tests", covers[6]);
        storelandingcardlist.add(card);

        card = new StoreLandingPageCardView("Emergency", covers[7]);
        storelandingcardlist.add(card);

        card = new StoreLandingPageCardView("Notice Board", covers[8]);
        storelandingcardlist.add(card);
        storeLandingPage_cardAdapter.notifyDataSetChanged();
    }

    /**
     * Finds the views, fills the right-drawer labels, and sets up the pager, the tabs and the
     * bottom bar. Each call adds the labels to aps_list, so it runs once from onCreate.
     */
    public void initUI(){


        readerDB=new ReaderDB();
        // The empty first label makes row 0 the header row in Apps_apdater.
        aps_list.add("");
        aps_list.add("Home");
        aps_list.add("Connect");
        aps_list.add("Campus");
        // The trailing space is part of the label and must match the "Books " keys in the drawer
        // switch and in the icon and description maps.
        aps_list.add("Books ");
        aps_list.add("Skills");
        aps_list.add("Interns");
        aps_list.add("Jobs");
        aps_list.add("News");

        ivMenu = (ImageView)findViewById(R.id.ivMenu);

        mDrawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // A drawer locked closed ignores swipes but still opens through openDrawer from the menu
        // button.
        mDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);


        drawer=(DrawerLayout) findViewById(R.id.drawer_layout);

        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        // menuLeft is the same view as ivMenu, and menuRight the same view as mcate_spin_trigger.
        menuLeft=(ImageView)findViewById(R.id.ivMenu);
        menuRight=(ImageView)findViewById(R.id.store_cate_drop_down);
        imgsearchview=(TextView) findViewById(R.id.imgsearchview);

        lvMenu=(ExpandableListView)findViewById(R.id.lvMenu);
        mcate_spin_trigger=(ImageView)findViewById(R.id.store_cate_drop_down);
        mCategory=(Spinner)findViewById(R.id.mSpinnerCat);


        rightDrawerListView=(ListView) findViewById(R.id.right_drawer_listview);

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // The pager gets its adapter and start page before the tabs are linked below.
        setupViewPager(viewPager);

        tabLayout = (TabLayout) findViewById(R.id.tabs);
        // This creates one tab per ViewPager page, so setupTabIcons has to run after this call. The
        // tabs stay when the landing is set up again (getSolrPath).
        tabLayout.setupWithViewPager(viewPager, false);


        textView8=(TextView)findViewById(R.id.textView8);
        textView8.setText(com.valvora.MFBOSS.util.Common.APP_SHORT_NAME);

        bottomNavigationView=(BottomNavigationView)findViewById(R.id.bottom_view);

        // Becomes "0" when no one is logged in, since UserId defaults to 0.
        com.valvora.MFBOSS.util.Common.user_id= AELUtil.getPreference(DashboardTabs.this,"UserId",0)+"";

        // Runs after the tabs exist; it assumes exactly three tabs.
        setupTabIcons();

        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(DashboardTabs.this));

        // With no item checkable, the bottom bar shows no selected item; taps still reach the
        // listener set in uiActions.
        setCheckable( bottomNavigationView,false);


        BottomNavigationView navigation = (BottomNavigationView) findViewById(R.id.bottom_view);
        BottomNavigationViewHelper.disableShiftMode(navigation);

        // The cast needs the bar's parent to be a CoordinatorLayout; any other parent throws
        // ClassCastException here.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) navigation.getLayoutParams();

        params.setBehavior(new BottomViewBehavior());


    }

    /**
     * Sets the three page icons, tinting tab 0 green and the others white; later tints come from
     * the tab listener. getTabAt returns null for a missing tab, so fewer pages would make this
     * throw.
     */
    private void setupTabIcons() {
        tabLayout.getTabAt(0).setIcon(tabIcons[0]);
        tabLayout.getTabAt(1).setIcon(tabIcons[1]);
        tabLayout.getTabAt(2).setIcon(tabIcons[2]);

        tabLayout.getTabAt(0).getIcon().setColorFilter(Color.GREEN, PorterDuff.Mode.SRC_IN);
        tabLayout.getTabAt(1).getIcon().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        tabLayout.getTabAt(2).getIcon().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
    }

    /**
     * Sets checkable on every item of the bar's menu; with false, no item is drawn as selected.
     */
    public static  void setCheckable(BottomNavigationView view, boolean value) {
        Menu menu = view.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            item.setCheckable(value);
        }
    }



    /**
     * Handles only the left menu button. An open drawer is closed; otherwise the menu data and
     * header are refreshed, the drawer opens, and all three groups expand.
     */
    @Override
    public void onClick(View v) {

        if(v.getId()==R.id.ivMenu) {


            if (drawer.isDrawerOpen(Gravity.START)) {
                drawer.closeDrawer(Gravity.START);
            } else {

                // Refreshes first, so the rows drawn when the drawer opens show the current login
                // state and badges.
                menu_refresh();

                drawer.openDrawer(Gravity.START);
                menu_click=true;
                // menu_click is set before each expand because the expand listener clears it;
                // without it, expanding group 1 would collapse group 0.
                lvMenu.expandGroup(0);
                menu_click=true;
                lvMenu.expandGroup(1);
                menu_click=true;
                lvMenu.expandGroup(2);


                menu_adapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * Rebuilds the menu lists and fills the profile header for the logged-in or logged-out state.
     * The header views are assigned in MenuAdapter.getGroupView, so they are null until a group
     * row has been drawn, and the resulting exception is caught.
     */
    public void menu_refresh()
    {
        try {
            menuListData();
            // UserId above 0 means a logged-in user.
            if (AELUtil.getPreference(DashboardTabs.this,"UserId",0)>0) {

                menu_profile_name.setText(AELUtil.getPreference(DashboardTabs.this, "user_name", ""));
                menu_profile_hlines.setText(AELUtil.getPreference(DashboardTabs.this, "profile_headline", ""));
                String imgPath = AELUtil.getStoragePathWithinApp(DashboardTabs.this) + "profile_image.jpg";
                File imgFile = new File(imgPath);

                // Loads the cached photo file; Picasso falls back to the default icon when the
                // file is missing or cannot be decoded.
                Picasso.with(DashboardTabs.this).load(imgFile).error(R.drawable.store_profile_icon).into(menu_profile_image);
            }
            else
            {
                menu_profile_name.setText("Welcome "+Common.APP_SHORT_NAME);
                menu_profile_hlines.setText("Login/Signup");
                Picasso.with(DashboardTabs.this).load(R.drawable.store_profile_icon).error(R.drawable.store_profile_icon).into(menu_profile_image);
            }


            menu_adapter.notifyDataSetChanged();
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Connects adapters and listeners to the views found in initUI, so it must run after initUI.
     */
    private void uiActions(){

        menuLeft.setOnClickListener(this);

        // The right-drawer adapter is built over aps_list, the same list the item listener reads
        // by position.
        aps_adap = new Apps_apdater(this, aps_list);
        rightDrawerListView.setAdapter(aps_adap);

        // The lists passed in are not kept; the adapter reads the outer fields, so later
        // replacements by menuListData still show.
        menu_adapter=new MenuAdapter(DashboardTabs.this,listDataHeader,listDataChild);
        lvMenu.setAdapter(menu_adapter);


        menuRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Arms the item listener for the next tap in the right drawer.
                category_click=true;

                TextView txt = (TextView) findViewById(R.id.right_menu_supporttv);
                // The support text is set on each toggle, and LinkMovementMethod makes its link
                // tappable.
                txt.setText(Html.fromHtml("For any help or assistance, please contact <a href=\"https://www.learnhub.example/\">support@learnhub.example</a> "));
                txt.setMovementMethod(LinkMovementMethod.getInstance());

                if (drawer.isDrawerOpen(Gravity.END)) {
                    drawer.closeDrawer(Gravity.END);
                } else {
                    drawer.openDrawer(Gravity.END);
                }
            }
        });


        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {

                // Returning true marks the item as handled; ids not listed fall through to false.
                switch (item.getItemId()){

                    case R.id.home:

                        // The dashboard is already showing, so home does nothing. onResume selects
                        // this item programmatically.
                        return true;


                    case R.id.books:

                        // Logged-out users go to login instead; most routes in this file repeat
                        // this gate.
                        if(AELUtil.getPreference(DashboardTabs.this, "UserId", 0)<1) {
                            com.valvora.MFBOSS.util.Common.store_select = "Profile";

                            Intent intent1 = new Intent(DashboardTabs.this, LoginActivity.class);
                            startActivity(intent1);
                        }
                        else{
                            // The Common flags are set before the books library starts with an
                            // empty type.
                            com.valvora.MFBOSS.util.Common.bottombar_check=true;

                            com.valvora.MFBOSS.util.Common.personal_login=false;
                            com.valvora.MFBOSS.util.Common.assess_intent=false;

                            Intent intent = new Intent(DashboardTabs.this,BooksLibrary.class);
                            intent.putExtra("type", "");
                            startActivity(intent);
                        }

                        return true;


                    case R.id.connection:

                        if(AELUtil.getPreference(DashboardTabs.this, "UserId", 0)<1) {
                            com.valvora.MFBOSS.util.Common.store_select = "Profile";

                            Intent intent1 = new Intent(DashboardTabs.this, LoginActivity.class);
                            startActivity(intent1);
                        }
                        else
                        {
                            com.valvora.MFBOSS.util.Common.bottombar_check=true;
                            Intent intent3 = new Intent(DashboardTabs.this,ConnectFullView.class);
                            intent3.putExtra("type","connections");
                            startActivity(intent3);

                            // Unlike the other bottom items, connections also closes the dashboard
                            // after starting.
                            finish();

                        }

                        return true;


                    case R.id.messages:

                        if(AELUtil.getPreference(DashboardTabs.this, "UserId", 0)<1) {
                            com.valvora.MFBOSS.util.Common.store_select = "Profile";

                            Intent intent1 = new Intent(DashboardTabs.this, LoginActivity.class);
                            startActivity(intent1);
                        }
                        else {
                            com.valvora.MFBOSS.util.Common.bottombar_check=true;
                            com.valvora.MFBOSS.util.Common.personal_login=false;
                            com.valvora.MFBOSS.util.Common.mess_sync=true;

                            Intent intent = new Intent(DashboardTabs.this,
                                    MessageFragmentMain.class);

                            startActivity(intent);


                        }

                        return true;

                }

                return false;
            }
        });




        rightDrawerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                if(category_click) {

                    category_click = false;
                    Intent intent;

                    String selected = aps_list.get(position);
                    switch (selected) {
                        case "Home":

                            // Home and Campus both show page 0, and Connect shows page 2; the
                            // pages follow the order used in setupViewPager.
                            viewPager.setCurrentItem(0);

                            drawer.closeDrawer(Gravity.END);

                            break;

                        case "Connect":

                            viewPager.setCurrentItem(2);

                            drawer.closeDrawer(Gravity.END);

                            break;

                        case "Campus":

                            viewPager.setCurrentItem(0);

                            drawer.closeDrawer(Gravity.END);

                            break;
                            
                        case "Videos":

                            com.valvora.MFBOSS.util.Common.personal_login=true;
                            if (com.valvora.MFBOSS.util.Common.isOnline(getApplicationContext())) {

                                intent = new Intent(getApplicationContext(), OERMainActivity.class);
                                startActivity(intent);


                                drawer.closeDrawer(Gravity.END);

                                break;
                            }
                            Toast.makeText(getApplicationContext(), "No Internet found. Check your connection or try again", Toast.LENGTH_SHORT).show();
                            // when offline, continues into the "Skills" handling below

                        case "Skills":

                            com.valvora.MFBOSS.util.Common.personal_login=true;
                            if (com.valvora.MFBOSS.util.Common.isOnline(getApplicationContext())) {

                                intent = new Intent(getApplicationContext(),SkillsDashboard.class);
                                startActivity(intent);

                            } else {
                                Toast.makeText(getApplicationContext(), "No Internet found. Check your connection or try again", Toast.LENGTH_SHORT).show();
                            }
                            drawer.closeDrawer(Gravity.END);

                            break;

                        case "News":

                            if (com.valvora.MFBOSS.util.Common.isOnline(getApplicationContext())) {

                                intent = new Intent(getApplicationContext(), ValvoRaNewsActivity.class);
                                startActivity(intent);

                            } else {
                                Toast.makeText(getApplicationContext(), "No Internet found. Check your connection or try again", Toast.LENGTH_SHORT).show();
                            }
                            drawer.closeDrawer(Gravity.END);

                            break;

                        case "Preps":

                            com.valvora.MFBOSS.util.Common.personal_login=true;
                            if (com.valvora.MFBOSS.util.Common.isOnline(getApplicationContext())) {

                                intent = new Intent(getApplicationContext(),PrepTest.class);
                                startActivity(intent);



                            } else {
                                Toast.makeText(getApplicationContext(), "No Internet found. Check your connection or try again", Toast.LENGTH_SHORT).show();
                            }

                            drawer.closeDrawer(Gravity.END);

                            break;

                        case "Interns":


                            com.valvora.MFBOSS.util.Common.personal_login=true;
                            if (com.valvora.MFBOSS.util.Common.isOnline(getApplicationContext())) {

                                // Internships reuse the job screen with the value "internship",
                                // and assess_intent is set before it starts.
                                intent = new Intent(getApplicationContext(), JobMainActivity.class);
                                intent.putExtra("value", "internship");
                                com.valvora.MFBOSS.util.Common.assess_intent=true;
                                startActivity(intent);



                            } else {
                                Toast.makeText(getApplicationContext(), "No Internet found. Check your connection or try again", Toast.LENGTH_SHORT).show();
                            }


                            drawer.closeDrawer(Gravity.END);

                            break;

                        case "Jobs":


                            com.valvora.MFBOSS.util.Common.personal_login=true;
                            if (com.valvora.MFBOSS.util.Common.isOnline(getApplicationContext())) {

                                intent = new Intent(getApplicationContext(), ValvoraJobActivity.class);
                                startActivity(intent);

                            } else {
                                Toast.makeText(getApplicationContext(), "No Internet found. Check your connection or try again", Toast.LENGTH_SHORT).show();
                            }
                            drawer.closeDrawer(Gravity.END);

                            break;

                        // Matches the label including its trailing space.
                        case "Books ":

                            if (com.valvora.MFBOSS.util.Common.isOnline(getApplicationContext())) {

                                intent = new Intent(getApplicationContext(), BooksHomeActivity.class);
                                intent.putExtra("types", "Book");
                                startActivity(intent);


                            } else {
                                Toast.makeText(getApplicationContext(), "No Internet found. Check your connection or try again", Toast.LENGTH_SHORT).show();
                            }
                            drawer.closeDrawer(Gravity.END);

                            break;

                        // The empty header row and any other unlisted label land here and only
                        // close the drawer.
                        default:

                            drawer.closeDrawer(Gravity.END);

                            break;
                    }
                }
            }
        });

        // Keeps one group open for user taps: expanding another group collapses the last one
        // unless menu_click is set. Example: onClick expands 0, 1 and 2 with the flag each time,
        // so all three stay open. If the user then collapses group 1 and expands it again, group 2
        // collapses.
        lvMenu.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            int previousGroup = -1;

            @Override
            public void onGroupExpand(int groupPosition) {
                if (groupPosition != previousGroup && !menu_click)
                    lvMenu.collapseGroup(previousGroup);
                else
                    menu_click=false;
                previousGroup = groupPosition;
            }
        });
        // A child tap closes the drawer and routes the child's label through redirect; returning
        // false leaves the default handling in place.
        lvMenu.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {



                drawer.closeDrawer(Gravity.START);
                // The label is looked up through the current header list, so the headers and child
                // lists must be rebuilt together.
                redirect(listDataChild.get(listDataHeader.get(groupPosition)).get(childPosition));
                return false;
            }
        });

        // While the user waits for join approval, any group tap shows an alert whose OK button
        // rechecks the status. Otherwise a group with no children acts as a plain entry routed by
        // its label. Returning false keeps the default expand or collapse.
        lvMenu.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {


               if(com.valvora.MFBOSS.util.Common_Preference.getis_user_waiting_for_approval(DashboardTabs.this))
               {
                   drawer.closeDrawer(Gravity.START);
                   new android.app.AlertDialog.Builder(DashboardTabs.this)
                   .setTitle("Alert") .setMessage("Your College Admin need to approve your join. Please contact LearnHub support")
                   .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() { @Override public void onClick(DialogInterface dialog, int which) { new join_inst_check().execute(); } }) .show();
               }
                else {
                    // With the lists that menuListData builds, every group has children, so this
                    // branch applies only if a childless group is added.
                    if (listDataChild.get(listDataHeader.get(groupPosition)).size() < 1) {

                        redirect(listDataHeader.get(groupPosition));
                        drawer.closeDrawer(Gravity.START);

                    }
                }

                return false;
            }
        });


        // Tints the selected tab's icon green. The Connect page also triggers the missing-details
        // dialog and shows the search button.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tab.getIcon().setColorFilter(Color.GREEN, PorterDuff.Mode.SRC_IN);



                if(tab.getPosition()==2)
                {
                    // The dialog appears only when a logged-in user lacks a specialization,
                    // institution or city.
                    Connection_popup();

                    imgsearchview.setVisibility(View.VISIBLE);
                    com.valvora.MFBOSS.util.Commons.membersClicked=false;
                }
                else
                {
                    imgsearchview.setVisibility(View.GONE);
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Tab 0 gets its green tint from setupTabIcons rather than from this listener, so
                // its tint is cleared on every change as well.
                tabLayout.getTabAt(0).getIcon().clearColorFilter();

                tab.getIcon().clearColorFilter();
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

        });




        imgsearchview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

               // Search needs a logged-in user.
               if(AELUtil.getPreference(DashboardTabs.this,"UserId",0)<1)
               {
                   com.valvora.MFBOSS.util.Common.store_select = "Profile";

                   Intent intent1 = new Intent(DashboardTabs.this, LoginActivity.class);
                   startActivity(intent1);
               }
               else {
                   Intent intent = new Intent(DashboardTabs.this, BookstoreUniversalSearch.class);
                   intent.putExtra("value", "Dashboard");
                   startActivity(intent);
               }
            }
        });





    }

    /**
     * Starts NoInternetFragment as an activity; routes that need the network call this when
     * offline.
     */
    public void no_internet_redirect() {
        startActivity(new Intent(this, NoInternetFragment.class));
    }

    /**
     * Routes a label through a chain of case-insensitive comparisons in which the first match
     * wins. Unmatched labels reach the final block, which adds join and institution checks before
     * a case-sensitive switch. Nearly every branch sends a logged-out user to login.
     */
    public void redirect(String section_name) {
        if (section_name.equalsIgnoreCase("Help")) {
            Intent intent_help = new Intent(DashboardTabs.this, HelpActivity.class);
            startActivity(intent_help);
        } else if (section_name.equalsIgnoreCase("Logout")) {
            // Asks for confirmation before logging out.
            new android.app.AlertDialog.Builder(DashboardTabs.this)
                    .setTitle(getResources().getString(R.string.app_name))
                    .setMessage(getResources().getString(R.string.deletelogoutLektz))
                    .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            if (Common.isOnline(DashboardTabs.this)) {
                                // Marks the logout so that onResume refreshes the current page.
                                logoutclicked = true;
                                new LogoutAsyncTask().execute();
                                // Both values are cleared at once, before the task ends, so gated
                                // routes treat the user as logged out immediately; the task clears
                                // them again.
                                AELUtil.setPreference(DashboardTabs.this, "UserId", 0);
                                AELUtil.setPreference(DashboardTabs.this, "campus_role_id", "0");
                            } else {
                                // Offline, nothing is cleared and the user sees the no-internet
                                // screen.
                                no_internet_redirect();
                            }
                        }
                    })
                    .setNegativeButton(getResources().getString(R.string.no), null).show();
        } else if (section_name.equalsIgnoreCase("About")) {
            Intent intent_about = new Intent(DashboardTabs.this, AboutUs.class);
            startActivity(intent_about);
        } else if (section_name.equalsIgnoreCase("My Calendar")) {
            if (AELUtil.getPreference(DashboardTabs.this, "UserId", 0) < 1) {
                Common.store_select = "Profile";
                Intent i1 = new Intent(DashboardTabs.this, LoginActivity.class);
                startActivity(i1);
            } else {
                Intent i2 = new Intent(DashboardTabs.this, calendarfacultyall.class);
                startActivity(i2);
            }
        } else if (section_name.equalsIgnoreCase("My Profile")) {
            if (AELUtil.getPreference(DashboardTabs.this, "UserId", 0) < 1) {
                Common.store_select = "Profile";
                Intent i1 = new Intent(DashboardTabs.this, LoginActivity.class);
                startActivity(i1);
            } else {
                Intent i2 = new Intent(DashboardTabs.this, ProfileActivity.class);
                startActivity(i2);
            }
        } else if (section_name.equalsIgnoreCase("My Videos")) {
            if (AELUtil.getPreference(DashboardTabs.this, "UserId", 0) < 1) {
                Common.store_select = "Profile";
                Intent i1 = new Intent(DashboardTabs.this, LoginActivity.class);
                startActivity(i1);
            } else {
                Intent intent = new Intent(DashboardTabs.this,VideoCampus.class);
                startActivity(intent);
            }
        } else if (section_name.equalsIgnoreCase("Notifications")) {
            if (AELUtil.getPreference(DashboardTabs.this, "UserId", 0) < 1) {
                Common.store_select = "Profile";
                Intent i1 = new Intent(DashboardTabs.this, LoginActivity.class);
                startActivity(i1);
            } else {
                // Sets the same flags before opening messages as the bottom bar's messages item
                // does.
                Common.personal_login = false;
                Common.mess_sync = true;
                Intent i2 = new Intent(DashboardTabs.this, MessageFragmentMain.class);
                startActivity(i2);
            }
        } else if (section_name.equalsIgnoreCase("My Profile")) {
            if (AELUtil.getPreference(DashboardTabs.this, "UserId", 0) < 1) {
                Common.store_select = "Profile";
                Intent i1 = new Intent(DashboardTabs.this, LoginActivity.class);
                startActivity(i1);
            } else if (AELUtil.getPreference(DashboardTabs.this, "campus_role_id", "").equals("4") || AELUtil.getPreference(DashboardTabs.this, "campus_role_id", "").equals("3")) {
                Intent i2 = new Intent(DashboardTabs.this, ProfileActivity.class);
                startActivity(i2);
            }
        } else if (section_name.equalsIgnoreCase("Aptitude Score")) {
            if (AELUtil.getPreference(DashboardTabs.this, "UserId", 0) < 1) {
                Common.store_select = "Profile";
                Intent i1 = new Intent(DashboardTabs.this, LoginActivity.class);
                startActivity(i1);
            } else {
                boolean status = Common.isOnline(DashboardTabs.this);
                if (status) {
                    Intent i2 = new Intent(DashboardTabs.this, AptitudeActivity.class);
                    // Aptitude Score passes type "Apt" and Verbal Ability Score passes "Lang" to
                    // the same activity.
                    i2.putExtra("type", "Apt");
                    startActivity(i2);
                } else {
                    no_internet_redirect();
                }
            }

        } else if (section_name.equalsIgnoreCase("Verbal Ability Score")) {
            if (AELUtil.getPreference(DashboardTabs.this, "UserId", 0) < 1) {
                Common.store_select = "Profile";
                Intent i1 = new Intent(DashboardTabs.this, LoginActivity.class);
                startActivity(i1);
            } else {
                boolean status = Common.isOnline(DashboardTabs.this);
                if (status) {
                    Intent i2 = new Intent(DashboardTabs.this, AptitudeActivity.class);
                    i2.putExtra("type", "Lang");
                    startActivity(i2);
                } else {
                    no_internet_redirect();
                }
            }
        } else if (section_name.equalsIgnoreCase("Skills Courses")) {
            if (AELUtil.getPreference(DashboardTabs.this, "UserId", 0) < 1) {
                Common.store_select = "Profile";
                Intent i1 = new Intent(DashboardTabs.this, LoginActivity.class);
                startActivity(i1);
            } else {
                Intent i2 = new Intent(DashboardTabs.this, SkillsDashboard.class);
                // assess_intent is set before the start, and the extra "empty_value" "skill" goes
                // with the intent.
                Common.assess_intent = true;
                i2.putExtra("empty_value", "skill");
                startActivity(i2);

            }
        } else if (section_name.equalsIgnoreCase("Job Offers")) {
            if (AELUtil.getPreference(DashboardTabs.this, "UserId", 0) < 1) {
                Common.store_select = "Profile";
                Intent i1 = new Intent(DashboardTabs.this, LoginActivity.class);
                startActivity(i1);
            } else {
                Intent i2 = new Intent(DashboardTabs.this, ValvoraJobActivity.class);
                startActivity(i2);
            }
        } else if (section_name.equalsIgnoreCase("My Books")) {
            if (AELUtil.getPreference(DashboardTabs.this, "UserId", 0) < 1) {
                Common.store_select = "Profile";
                Intent i1 = new Intent(DashboardTabs.this, LoginActivity.class);
                startActivity(i1);
            } else {
                Common.personal_login = false;
                Common.assess_intent=false;
                Intent i2 = new Intent(DashboardTabs.this, BooksLibrary.class);
                i2.putExtra("type", "");
                startActivity(i2);
            }
        } else if (section_name.equalsIgnoreCase("Videos")) {
            if (AELUtil.getPreference(DashboardTabs.this, "UserId", 0) < 1) {
                Common.store_select = "Profile";
                Intent i1 = new Intent(DashboardTabs.this, LoginActivity.class);
                startActivity(i1);
            } else {
                Intent i2 = new Intent(DashboardTabs.this, OERMainActivity.class);
                Common.assess_intent = true;
                startActivity(i2);
            }
        } else if (section_name.equalsIgnoreCase("Books")) {
            if (AELUtil.getPreference(DashboardTabs.this, "UserId", 0) < 1) {
                Common.store_select = "Profile";
                Intent i1 = new Intent(DashboardTabs.this, LoginActivity.class);
                startActivity(i1);
            } else {
                Intent i2 = new Intent(DashboardTabs.this, BooksLibrary.class);
                i2.putExtra("type", "");
                startActivity(i2);
            }
        } else if (section_name.equalsIgnoreCase("Institution_Library")) {
            if (AELUtil.getPreference(DashboardTabs.this, "UserId", 0) < 1) {
                Common.store_select = "Profile";
                Intent i1 = new Intent(DashboardTabs.this, LoginActivity.class);
                startActivity(i1);
            } else {
                // No stored InstId sends the user to pick an institution. Here the build's college
                // name must contain the stored name, while the final block checks the reverse; an
                // empty stored name counts as contained. Example: COLLEGE_NAME "City College of
                // Arts" with stored "City College" passes here.
                if (AELUtil.getPreference(DashboardTabs.this, "InstId", "").equals("")) {
                    Intent i2 = new Intent(DashboardTabs.this, JoinInstSelectCategory.class);
                    Common.roldID = "";
                    startActivity(i2);
                } else if (!Common.COLLEGE_NAME.contains(AELUtil.getPreference(DashboardTabs.this, "institution_name", ""))) {
                    Intent i2 = new Intent(DashboardTabs.this, JoinRedirect.class);
                    startActivity(i2);
                } else {
                    Intent i2 = new Intent(DashboardTabs.this, InstitutionLibrary.class);
                    i2.putExtra("values", "dashboard");
                    startActivity(i2);
                }
            }
        } else if (section_name.equalsIgnoreCase("Account Settings")) {
            if (AELUtil.getPreference(DashboardTabs.this, "UserId", 0) < 1) {
                Common.store_select = "Profile";
                Intent i1 = new Intent(DashboardTabs.this, LoginActivity.class);
                startActivity(i1);
            } else {
                Intent intent_register = new Intent(DashboardTabs.this, AccountSettings.class);
                startActivity(intent_register);
            }
        } else if (section_name.equalsIgnoreCase("My Shopping Cart")) {

            // The online check comes first here, so an offline, logged-out user sees the
            // no-internet screen, not login.
            if (Common.isOnline(DashboardTabs.this)) {
                if (AELUtil.getPreference(DashboardTabs.this, "UserId", 0) < 1) {
                    Common.store_select = "Profile";
                    Intent i1 = new Intent(DashboardTabs.this, LoginActivity.class);
                    startActivity(i1);
                } else {
                    Intent intent_register = new Intent(DashboardTabs.this, CartActivity.class);
                    startActivity(intent_register);
                }
            } else {
                no_internet_redirect();
            }
        } else if (section_name.equalsIgnoreCase("My Tests")) {
            if (AELUtil.getPreference(DashboardTabs.this, "UserId", 0) < 1) {
                Common.store_select = "Profile";
                Intent i1 = new Intent(DashboardTabs.this, LoginActivity.class);
                startActivity(i1);
            } else {
                // Online, the e-test list is fetched and saved before the test screen opens;
                // offline, the screen opens on the file from an earlier fetch.
                if (Common.isOnline(DashboardTabs.this)) {
                    try {
                        // mkdirs also returns false when the folder already exists, so the message
                        // is only logged; the write below needs the folder.
                        if (dir.mkdirs()) {
                            System.out.println("Directory created");
                        } else {
                            System.out.println("Directory is not created");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The request and the file write run on the serial AsyncTask executor, so no
                    // other task of this activity assigns mResponse in between.
                    new AsyncTask<Void, Void, Void>() {
                        @Override
                        protected Void doInBackground(Void... params) {
                            functions();
                            try {
                                // The old file is removed and the raw reply is written whole; the
                                // doubled slash in the path still names a file inside dir.
                                new File(dir + "" + "//general.json").delete();
                                FileOutputStream fos = new FileOutputStream(dir + "" + "//general.json");
                                fos.write(mResponse.getBytes());
                                fos.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            return null;
                        }

                        @Override
                        protected void onPostExecute(Void result) {
                            // Started after the file write has finished.
                            Intent intent_register = new Intent(DashboardTabs.this, ETestActivity.class);
                            startActivity(intent_register);
                        }
                    }.execute();
                } else {
                    Intent intent_register = new Intent(DashboardTabs.this, ETestActivity.class);
                    startActivity(intent_register);
                }
            }
        } else if (section_name.equalsIgnoreCase("My Orders")) {
            if (Common.isOnline(DashboardTabs.this)) {
                if (AELUtil.getPreference(DashboardTabs.this, "UserId", 0) < 1) {
                    Common.store_select = "Profile";
                    Intent i1 = new Intent(DashboardTabs.this, LoginActivity.class);
                    startActivity(i1);
                } else {
                    Intent intent_orders = new Intent(DashboardTabs.this, OrderSummary.class);
                    startActivity(intent_orders);
                }
            } else {
                no_internet_redirect();
            }
        } else {
            // Checks run in order: login, pending approval, a stored institution, then a stored
            // institution name containing the build's college name. Only after all of them does
            // the switch run.
            if (AELUtil.getPreference(DashboardTabs.this, "UserId", 0) < 1) {
                Common.store_select = "Profile";
                Intent i1 = new Intent(DashboardTabs.this, LoginActivity.class);
                startActivity(i1);
            } else if (Common_Preference.getis_user_waiting_for_approval(DashboardTabs.this)) {
                new android.app.AlertDialog.Builder(DashboardTabs.this)
                        .setTitle("Alert")
                        .setMessage("Your College Admin need to approve your join. Please contact Valvora support")
                        .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                new join_inst_check().execute();
                            }
                        }).show();
            } else if (AELUtil.getPreference(DashboardTabs.this, "institution_name", "").equals("")) {
                Intent i2 = new Intent(DashboardTabs.this, JoinInstSelectCategory.class);
                // roldID is cleared before the user picks an institution to join.
                Common.roldID = "";
                startActivity(i2);
            } else if (!AELUtil.getPreference(DashboardTabs.this, "institution_name", "").contains(Common.COLLEGE_NAME)) {
                Intent i2 = new Intent(DashboardTabs.this, JoinRedirect.class);
                startActivity(i2);
            } else {
                // Labels are compared case-sensitively here; a label with no matching case does
                // nothing.
                switch (section_name) {
                    case "Institution Library":
                        // Repeats checks that the outer block has already passed.
                        if (AELUtil.getPreference(DashboardTabs.this, "UserId", 0) < 1) {
                            Common.store_select = "Profile";
                            Intent i1 = new Intent(DashboardTabs.this, LoginActivity.class);
                            startActivity(i1);
                        } else {
                            if (AELUtil.getPreference(DashboardTabs.this, "institution_name", "").equals("")) {
                                Intent i2 = new Intent(DashboardTabs.this, JoinInstSelectCategory.class);
                                Common.roldID = "";
                                startActivity(i2);
                            } else if (!AELUtil.getPreference(DashboardTabs.this, "institution_name", "").contains(Common.COLLEGE_NAME)) {
                                Intent i2 = new Intent(DashboardTabs.this, JoinRedirect.class);
                                startActivity(i2);
                            } else {
                                Intent i2 = new Intent(DashboardTabs.this, InstitutionLibrary.class);
                                i2.putExtra("values", "dashboard");
                                startActivity(i2);
                            }
                        }
                        break;
                    case "Jobs":
                        // personal_login is set for the job, skill and video screens and cleared
                        // for the book screens.
                        Common.personal_login = true;
                        Intent intent_jobs = new Intent(DashboardTabs.this, ValvoraJobActivity.class);
                        startActivity(intent_jobs);
                        break;
                    case "Skills":
                        Common.personal_login = true;
                        Intent i2 = new Intent(DashboardTabs.this, SkillsDashboard.class);
                        Common.assess_intent = true;
                        startActivity(i2);
                        break;
                    case "Videos":
                        Common.personal_login = true;
                        Intent i3 = new Intent(DashboardTabs.this, OERMainActivity.class);
                        Common.assess_intent = true;
                        startActivity(i3);
                        break;
                    case "Join":
                        Intent i4 = new Intent(DashboardTabs.this, JoinInstSelectCategory.class);
                        Common.roldID = "";
                        startActivity(i4);
                        break;
                    case "Books":
                        Common.personal_login = false;
                        Common.assess_intent=false;
                        Intent i1 = new Intent(DashboardTabs.this, BooksLibrary.class);
                        i1.putExtra("type", "");
                        startActivity(i1);
                        break;
                    case "My Books":
                        Common.personal_login = false;
                        Common.assess_intent=false;
                        Intent i2_1 = new Intent(DashboardTabs.this, BooksLibrary.class);
                        i2_1.putExtra("type", "");
                        startActivity(i2_1);
                        break;
                    case "Settings":
                        Intent i5 = new Intent(DashboardTabs.this, SettingActivity.class);
                        startActivity(i5);
                        break;
                    case "Contact":
                        Intent i6 = new Intent(DashboardTabs.this, WeblinkActivity.class);
                        // Opens the contact link that the login task stored from the institution's
                        // contact_url.
                        i6.putExtra("link", AELUtil.getPreference(DashboardTabs.this, "contact_us", ""));
                        startActivity(i6);
                        break;
                }
            }
        }
    }

    /**
     * Callback of ClassNameInterface, also called at the end of NotificationsRetrieve. For a
     * logged-in user it redraws the cards and drawer badges and clears calledfrom_oncreate.
     */
    @Override
    public void classnameset() {
        try {
            if (AELUtil.getPreference(DashboardTabs.this, "UserId", 0) > 0) {
                storeLandingPage_cardAdapter.notifyDataSetChanged();
                menu_adapter.notifyDataSetChanged();
                Commons.calledfrom_oncreate = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Decides from stored flags whether a join step is needed. Online with first_menu set, it
     * starts a server check and returns false without waiting. A first-time login also returns
     * false; otherwise it returns the inverse of join_status. Example: offline, not a first login,
     * join_status false gives true.
     */
    public boolean institution_join_check() {
        if (Common.isOnline(DashboardTabs.this) && Common_Preference.getfirst_menu(DashboardTabs.this)) {
            new join_inst_check().execute();
            return false;
        }
        if (Common_Preference.getfirst_time_login(this))
            return false;

        return !Common_Preference.getjoin_status(DashboardTabs.this);
    }

    /**
     * Rebuilds all four menu collections from scratch, so callers must notify the adapters
     * afterwards. "My Profile" maps to the six profile entries, "My Books" to cart and orders, and
     * "Settings" to the account entries.
     */
    private void menuListData() {
        listDataHeader = new ArrayList<>();
        listDataChild = new HashMap<>();
        menu_icons = new HashMap<>();
        menu_description = new HashMap<>();
        listDataHeader.add("My Profile");
        listDataHeader.add("My Books");
        listDataHeader.add("Settings");

        // Order matters: MenuAdapter shows badges at child positions 1, 3 and 5 of this list,
        // which are My Books, My Tests and Notifications.
        List<String> profile = new ArrayList<>();
        profile.add("My Profile");
        profile.add("My Books");
        profile.add("My Videos");
        profile.add("My Tests");
        profile.add("My Calendar");
        profile.add("Notifications");


        List<String> shopping = new ArrayList<>();
        shopping.add("My Shopping Cart");
        shopping.add("My Orders");

        List<String> settings = new ArrayList<>();
        settings.add("Account Settings");
        settings.add("Help");
        settings.add("Logout");


        // Descriptions keyed by right-drawer labels; the empty key covers the header row.
        menu_description.put("", "");
        menu_description.put("Home", "");
        menu_description.put("Connect", "Connect with your peers and expert faculties worldwide");
        menu_description.put("Campus", "Get updates and access resources from your institution");
        menu_description.put("Books ", "Find and buy ebooks for any university, course or subject");
        menu_description.put("Videos", "Easy to understand curated quality videos from OERs");
        menu_description.put("Skills", "Industry-required latest skill courses with certifications");
        menu_description.put("Preps", "Prepare, self-assess and practice for various exams");
        menu_description.put("Interns", "Find and apply for internships to gain industry experience");
        menu_description.put("Jobs", "Find & apply for jobs specific to your academics & interests");
        menu_description.put("News", "Latest Educational News and Articles");


        // Every non-empty label in aps_list needs an icon here, because Apps_apdater unboxes the
        // value it looks up. The repeated keys below carry the same values, so their later puts
        // change nothing.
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
        // Keys are taken from the header list, so a lookup by header always finds its children.
        listDataChild.put(listDataHeader.get(0), profile);
        listDataChild.put(listDataHeader.get(1), shopping);
        listDataChild.put(listDataHeader.get(2), settings);
    }

    /**
     * Opens an HTTP connection and decodes the body into a bitmap synchronously; callers here use
     * it inside doInBackground. It returns null on an IO failure, and decodeStream also returns
     * null for data it cannot decode. The stream and the connection are closed in the finally
     * blocks either way.
     */
    public static Bitmap getBitmapFromURL(String imageUrl) {
        HttpURLConnection connection = null;
        try {
            URL url = new URL(imageUrl);
            connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream inputStream = connection.getInputStream();
            try {
                return BitmapFactory.decodeStream(inputStream);
            } finally {
                inputStream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Takes the camera's thumbnail from the "data" extra, which the camera returns because no
     * output location was requested. It writes the thumbnail as JPEG over profile_image.jpg and
     * starts the upload through sync_profile.
     */
    private void onCaptureImageResult(Intent data) {
        progressDialog = ProgressDialog.show(DashboardTabs.this, "", "Profile Updating..Please wait..");
        // ProgressDialog.show has already shown it, so this call adds nothing; the two setters
        // keep the dialog open until the upload step dismisses it.
        progressDialog.show();
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        Bitmap thumbnail = (Bitmap) data.getExtras().get("data");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Quality 50 on the 0 to 100 JPEG scale.
        thumbnail.compress(Bitmap.CompressFormat.JPEG, 50, bytes);
        File destination = new File(AELUtil.getStoragePathWithinApp(DashboardTabs.this), "profile_image.jpg");
        try {
            // createNewFile returns false when the file exists; the stream below truncates and
            // overwrites the file either way.
            destination.createNewFile();
            FileOutputStream fo = new FileOutputStream(destination);
            fo.write(bytes.toByteArray());
            fo.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        sync_profile();
    }


    /**
     * Offers camera, gallery or cancel; the chosen intent returns to onActivityResult under
     * REQUEST_CAMERA or SELECT_FILE.
     */
    private void selectImage() {
        final CharSequence[] items = {"Take Photo", "Choose from Library", "Cancel"};

        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(DashboardTabs.this);
        builder.setTitle("Add Photo!");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {

                if (items[item].equals("Take Photo")) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    startActivityForResult(intent, REQUEST_CAMERA);
                } else if (items[item].equals("Choose from Library")) {
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_PICK);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, AELUtil.getStoragePathWithinApp(DashboardTabs.this) + "profile_image.jpg");
                    intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
                    startActivityForResult(intent, SELECT_FILE);
                } else if (items[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    /**
     * Only successful results are handled, so a cancelled pick leaves everything unchanged. The
     * sync-completed flag is cleared after the handler has started its work.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == SELECT_FILE) {
                onSelectFromGalleryResult(data);
                Common.is_profile_sync_completed = false;
            } else if (requestCode == REQUEST_CAMERA) {
                onCaptureImageResult(data);
                Common.is_profile_sync_completed = false;
            }
        }


    }

    /**
     * Shows the progress dialog and keeps the picked item's URI in selectedImageUri, the field
     * that picture_sync reads.
     */
    private void onSelectFromGalleryResult(Intent data) {
//        method for choosing image from gallery
        progressDialog = ProgressDialog.show(DashboardTabs.this, "", "Profile Updating..Please wait..");
        progressDialog.show();
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        selectedImageUri=data.getData();
    }

    /**
     * Reads the EXIF orientation tag and converts it to clockwise degrees. A file that cannot be
     * read, or a tag without a plain rotation, gives 0.
     */
    private static int getImageRotation(File imageFile){
        int exifRotation = 0;
        ExifInterface exif = null;
        try { exif = new ExifInterface(imageFile.getPath());
            // A missing tag yields ORIENTATION_NORMAL, which maps to 0.
            exifRotation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL); }
        catch (IOException e) { // imageFile can't be read
            e.printStackTrace(); }
        if (exif == null) return 0;
        else return  exifToDegrees(exifRotation);
    }
    /**
     * Returns a new bitmap rotated about the origin; createBitmap shifts the result into view and
     * filters it. Example: a 400x300 bitmap at 90 degrees comes back as 300x400.
     */
    private static Bitmap getBitmapRotatedByDegree(Bitmap bitmap, int rotationDegree){
        Matrix matrix = new Matrix();
        matrix.preRotate(rotationDegree);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
    /**
     * Decodes the saved file, applies its EXIF rotation, recompresses it as JPEG at quality 50 and
     * returns the bytes as Base64. Any failure gives an empty string; for example, a missing file
     * makes decodeFile return null and compress throw.
     */
    private String encodeFileToBase64Binary(String fileName){
        String encodedString = "";
        try {
            File file = new File(fileName);
            Bitmap bm = BitmapFactory.decodeFile(file.getAbsolutePath());
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            int rotation = getImageRotation(file);
            if (rotation != 0) bm = getBitmapRotatedByDegree(bm, rotation);
            bm.compress(Bitmap.CompressFormat.JPEG, 50 , baos);
            byte[] b = baos.toByteArray();
            // NO_WRAP keeps the Base64 text on one line, without the line breaks of the default
            // flag, so it fits a single JSON string.
            encodedString = Base64.encodeToString(b, Base64.NO_WRAP);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return encodedString;
    }

    /**
     * Builds one JSON payload for each unsynced profile row of Common.user_id and uploads it
     * through SyncProfileAsyncTask when online. Each payload carries four section arrays, the
     * personal fields and the current profile image as Base64.
     */
    public void sync_profile(){
        // Rows come from the local database for the current user id, so Common.user_id must be set
        // first.
        ArrayList<ProfileBean> unsync_profile_list = reader_db.newProfileDetails(this, Common.user_id);

        for (int i = 0; i < unsync_profile_list.size(); i++) {

            ProfileBean bean = unsync_profile_list.get(i);

            bean.getDob();

            try {
                JSONObject profile_json_obj = new JSONObject();

                JSONArray academic_json_array = new JSONArray();

                JSONArray skill_json_array = new JSONArray();

                JSONArray award_json_array = new JSONArray();

                JSONArray experience_json_array = new JSONArray();

                ArrayList<ProfileBean> academic_array_list = bean.getAcademic_list();
                ArrayList<ProfileBean> skill_array_list = bean.getSkill_list();
                ArrayList<ProfileBean> award_array_list = bean.getAward_list();
                ArrayList<ProfileBean> experience_array_list = bean.getExperience_list();

                // The image file is encoded again for each row, and temp keeps the last encoding.
                String image_path = AELUtil.getStoragePathWithinApp(this) + "profile_image.jpg";
                temp  = encodeFileToBase64Binary(image_path);

                for (int j = 0; j < academic_array_list.size(); j++) {
                    JSONObject academic_json_obj = new JSONObject();

                    ProfileBean aca_bean = academic_array_list.get(j);

                    academic_json_obj.put("location", aca_bean.getAca_location());

                    academic_json_obj.put("type", aca_bean.getAca_type());

                    academic_json_obj.put("from_date", aca_bean.getAca_from_year());

                    academic_json_obj.put("to_date", aca_bean.getAca_to_year());

                    // The key is spelled "precentage", the same spelling the profile replies use
                    // for this field.
                    academic_json_obj.put("precentage", aca_bean.getAca_percentage());

                    academic_json_obj.put("percentage_type", aca_bean.getAca_percentage_type());

                    academic_json_obj.put("university", aca_bean.getAca_university());

                    academic_json_obj.put("stream", aca_bean.getAca_stream());

                    academic_json_obj.put("description", aca_bean.getAca_description());

                    academic_json_array.put(academic_json_obj);
                }

                for (int k = 0; k < skill_array_list.size(); k++) {
                    JSONObject skill_json_obj = new JSONObject();

                    ProfileBean skill_bean = skill_array_list.get(k);

                    skill_json_obj.put("course_name", skill_bean.getSkill_course_name());

                    skill_json_obj.put("inst_org_name", skill_bean.getSkill_inst_name());

                    skill_json_obj.put("from_year", skill_bean.getSkill_from_year());

                    skill_json_obj.put("to_year", skill_bean.getSkill_to_year());

                    skill_json_obj.put("grade", skill_bean.getSkill_grade());

                    skill_json_obj.put("description", skill_bean.getSkill_description());

                    skill_json_obj.put("location", skill_bean.getSkill_location());

                    skill_json_array.put(skill_json_obj);
                }

                for (int l = 0; l < experience_array_list.size(); l++) {
                    JSONObject experience_json_obj = new JSONObject();

                    ProfileBean exp_bean = experience_array_list.get(l);

                    experience_json_obj.put("title", exp_bean.getExp_title());

                    experience_json_obj.put("company", exp_bean.getExp_company());

                    experience_json_obj.put("location", exp_bean.getExp_location());

                    experience_json_obj.put("from_year", exp_bean.getExp_from_year());

                    experience_json_obj.put("to_year", exp_bean.getExp_to_year());

                    experience_json_obj.put("currently_working", exp_bean.getExp_currently_working());

                    experience_json_obj.put("description", exp_bean.getExp_description());

                    experience_json_obj.put("from_month", exp_bean.getExp_from_month());

                    experience_json_obj.put("to_month", exp_bean.getExp_to_month());

                    experience_json_array.put(experience_json_obj);
                }

                for (int m = 0; m < award_array_list.size(); m++) {
                    JSONObject award_json_obj = new JSONObject();

                    ProfileBean award_bean = award_array_list.get(m);

                    award_json_obj.put("award_name", award_bean.getAward_name());

                    award_json_obj.put("grade", award_bean.getAward_grade());

                    award_json_obj.put("inst_org_name", award_bean.getAward_inst_name());

                    award_json_obj.put("from_year", award_bean.getAward_from_year());

                    award_json_obj.put("to_year", award_bean.getAward_to_year());

                    award_json_obj.put("percentage", award_bean.getAward_percentage());

                    award_json_obj.put("description", award_bean.getAward_description());

                    award_json_obj.put("location", award_bean.getAward_location());

                    award_json_array.put(award_json_obj);
                }

                profile_json_obj.put("Academic", academic_json_array);

                profile_json_obj.put("Skill", skill_json_array);

                profile_json_obj.put("Award", award_json_array);

                profile_json_obj.put("Experience", experience_json_array);

                profile_json_obj.put("user_id", Common.user_id);

                profile_json_obj.put("first_name", bean.getFirst_name());

                // last_name, department and ClassName are sent empty whatever the row holds.
                profile_json_obj.put("last_name", "");

                profile_json_obj.put("dob", bean.getDob());

                profile_json_obj.put("department", "");

                profile_json_obj.put("ClassName", "");

                profile_json_obj.put("permanent_address", bean.getPermanent_address());

                profile_json_obj.put("father_name", bean.getFather_name());

                profile_json_obj.put("father_profession", bean.getFather_profession());

                profile_json_obj.put("gender", bean.getGender());

                profile_json_obj.put("professional_title", bean.getProfessional_title());

                profile_json_obj.put("summary", bean.getSummary());

                profile_json_obj.put("language", bean.getLanguage_known());

                profile_json_obj.put("city", bean.getCity());

                profile_json_obj.put("secondary_email", bean.getSecondary_email());

                // The image travels in the same request, as extension, Base64 data and type.
                profile_json_obj.put("imageExt", "jpg");

                profile_json_obj.put("imageData", temp);

                profile_json_obj.put("imageType", "image");

                // Offline, no upload starts for this row.
                if (Common.isOnline(this)) {
                    new SyncProfileAsyncTask(profile_json_obj).execute();
                }

            } catch (Exception e) {
                e.printStackTrace();
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                menu_adapter.notifyDataSetChanged();
            }
        }
    }
    /**
     * Resets per-visit state, refreshes login, profile and counts when credentials are stored,
     * reloads institution settings, and after a logout tells the current page to refresh.
     */
    @Override
    public void onResume(){
        try {
            // Programmatic selection calls the bottom bar's listener, whose home case does
            // nothing.
            bottomNavigationView.setSelectedItemId(R.id.home);
            Common.bottombar_check = false;
            // Marked as needed here and cleared when the login task finishes.
            Common.is_login_sync_needed = true;
            Commons.searchstudentsclicked = false;
            Commons.myclassfacultyclicked = false;
            Commons.myclassfacultybooksclicked = false;
            Commons.searchClicked = false;
            // The selection lists shared through Commons are emptied on each return to the
            // dashboard.
            if (!Commons.studentsIdCheckboxlist.isEmpty()) {
                Commons.studentsIdCheckboxlist.clear();
            }
            if (!Commons.studentsNameCheckboxlist.isEmpty()) {
                Commons.studentsNameCheckboxlist.clear();
            }
            if (!Commons.searchStudentsMessageBeanArrayList.isEmpty()) {
                Commons.searchStudentsMessageBeanArrayList.clear();
            }
            // Same credential check as onCreate; each resume starts a fresh login, profile and
            // notification refresh.
            if (!AELUtil.getPreference(this, "Username", "").equals("") && !AELUtil.getPreference(this, "user_password", "").equals("")) {
                new LoginAsyncTask(this, AELUtil.getPreference(this, "Username", ""), AELUtil.getPreference(this, "user_password", "")).execute();
                new getProfileDetails().execute();
                new NotificationsRetrieve().execute();
            }
            instid     = Common.UNIV_COLL_ID;
            tiny_url   = AELUtil.getPreference(getApplicationContext(), "tiny_url", "");
            valvora_url = "https://play.google.com/store/apps/details?id=com.valvora.MFBOSS&hl=en";

            inst_name = AELUtil.getPreference(getApplicationContext(), "institution_name", "");
            // Mirrors the stored id, which is "0" when logged out.
            Common.user_id = String.valueOf(AELUtil.getPreference(getApplicationContext(), "UserId", 0));
            // A fresh dialog replaces the old one, so preparePopUpDailog starts from an empty
            // dialog; dismissing a dialog that is not showing does nothing.
            dialog = new Dialog(this);
            dialog.dismiss();
            InstitutionIds = AELUtil.getPreference(getApplicationContext(), "InstitutionIds", "");
            instids = new ArrayList<>();
            String[] split = InstitutionIds.split(",");
            // Empty parts are skipped, as in onCreate.
            for (String s : split){
                if(!s.equalsIgnoreCase("")){
                    instids.add(s);
                }
            }
            if(logoutclicked) {
                // The fragment at the current page is cast by position: page 0 is either landing
                // type, page 1 the career page, and page 2 the connections page, matching
                // setupViewPager.
                Fragment fragment = viewPagerAdapter.getItem(viewPager.getCurrentItem());
                if (fragment != null) {
                    switch (viewPager.getCurrentItem()) {
                        case 0:
                            if (fragment instanceof StoreLandingLite) ((StoreLandingLite) fragment).CalledFromActivity();
                            else ((StoreLandingNew) fragment).CalledFromActivity();
                            break;
                        case 1:
                            ((CareerWheelFragment) fragment).CalledFromActivity();
                            break;
                        case 2:
                            ((ConnectionNewFragment) fragment).CalledFromActivity();
                            break;
                        default:
                            break;
                    }
                }
            }
            super.onResume();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Back closes the left drawer first. Otherwise default back handling runs, the institution
     * values in Common are cleared, and the task moves to the background.
     */
    @Override
    public void onBackPressed() {
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
            Common.InstitutionIds="";
            Common.logoutcheck = "";
            Common.InstitutionNames="";
            moveTaskToBack(true);
        }
    }

    /**
     * Picks the landing from the stored lite flag and adds the three pages in the order that the
     * tabs and page indexes assume. It then chooses the start page from one-shot flags, clearing
     * each one it uses; join_tab is read but not cleared.
     */
    private void setupViewPager(ViewPager viewPager) {
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());

        // On the first start no flag is stored yet, so the full landing is used until getSolrPath
        // stores one.
        String liteCampusCheck = AELUtil.getPreference(getApplicationContext(), "liteCampus", "");
        if(liteCampusCheck.equalsIgnoreCase("true") ||liteCampusCheck.equalsIgnoreCase("2") ) {
            viewPagerAdapter.addFragment(new StoreLandingLite(),"ONE");
        }
        else{
            viewPagerAdapter.addFragment(new StoreLandingNew(), "ONE");
       }
        viewPagerAdapter.addFragment(new CareerWheelFragment(),"TWO");
        viewPagerAdapter.addFragment(new ConnectionNewFragment(),"THREE");

        viewPager.setAdapter(viewPagerAdapter);
        // Example: is_login_redirect 4 is reset to 0 and opens page 1; values 1 and 3 open page 0,
        // and 2 opens page 2.
        if (Common.is_login_redirect == 1) {
            Common.is_login_redirect = 0;
            viewPager.setCurrentItem(0);
        } else if (Common.is_login_redirect == 2) {
            Common.is_login_redirect = 0;
            viewPager.setCurrentItem(2);
        } else if (Common.is_login_redirect == 3) {
            Common.is_login_redirect = 0;
            viewPager.setCurrentItem(0);
        } else if (Common.is_login_redirect == 4) {
            Common.is_login_redirect = 0;
            viewPager.setCurrentItem(1);
        }
        else if (Common.join_tab.equalsIgnoreCase("yes")) {
            viewPager.setCurrentItem(0);
        }
        else if (Common.isconnectionchecked){
            // Cleared as it is used, so this flag opens page 2 only once.
            Common.isconnectionchecked = false;
            viewPager.setCurrentItem(2);
        }
        else if (Common.ishomechecked) {
            Common.ishomechecked = false;
            viewPager.setCurrentItem(0);
        }
        else {
            viewPager.setCurrentItem(0);
        }
    }


    /**
     * Fetches the e-test list synchronously into mResponse. The My Tests route calls it from a
     * background task and then writes the reply to general.json.
     */
    public void functions() {

        LektzService lektzService = new LektzService(this);
        mResponse = lektzService.eTest(Common.UNIV_COLL_ID);
    }

    /**
     * For a user with stored credentials who lacks a specialization, institution or city, shows a
     * non-cancelable dialog with one step per missing value, in that order. Each step stores its
     * value locally, sends it with SavePopUpDetails, and moves to the next missing value or
     * closes.
     */
    public void Connection_popup(){
        if(!AELUtil.getPreference(this,"Username","").equals("") &&
                !AELUtil.getPreference(this,"user_password","").equals("")) {
            try {
                specialisation_val = AELUtil.getPreference(getApplicationContext(), "specialization", "");
                university_school = AELUtil.getPreference(getApplicationContext(), "university_school", "");
                // Any single empty value is enough to show the dialog.
                if(specialisation_val.equalsIgnoreCase("")||university_school.equalsIgnoreCase("")||
                        AELUtil.getPreference(getApplicationContext(), "user_city", "").equalsIgnoreCase("")) {
                    Dialog dialog = new Dialog(this);
                    // A new dialog starts with no chips, so values added in an earlier one are not kept.
                    Commons.studentsDupNameCheckboxlist.clear();
                    // Neither back nor an outside tap closes it; only the close, skip and finish
                    // buttons do.
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setContentView(R.layout.connection_popup);
                    dialog.setTitle(getResources().getString(R.string.app_name));
                    WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                    lp.copyFrom(dialog.getWindow().getAttributes());
                    // Full screen width, with the height fitted to the content.
                    lp.width =  WindowManager.LayoutParams.MATCH_PARENT;
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    dialog.getWindow().setAttributes(lp);

                    RelativeLayout specialisation_layout = (RelativeLayout) dialog.findViewById(R.id.specialisation_layout);
                    RelativeLayout location_layout = (RelativeLayout) dialog.findViewById(R.id.location_layout);
                    RelativeLayout inst_layout = (RelativeLayout) dialog.findViewById(R.id.inst_layout);

                    final EditText etaddspecialisations = (EditText) dialog.findViewById(R.id.etaddspecialisations);
                    final EditText etaddlocation = (EditText) dialog.findViewById(R.id.etaddlocation);
                    final EditText etaddinst = (EditText) dialog.findViewById(R.id.etaddinst);


                    ImageView add_specialisation = (ImageView) dialog.findViewById(R.id.add_specialisation);
                    ImageView specialisationclose = (ImageView) dialog.findViewById(R.id.specialisationclose);
                    ImageView locationclose = (ImageView) dialog.findViewById(R.id.locationclose);
                    ImageView instclose = (ImageView) dialog.findViewById(R.id.instclose);

                    final TextView specialisationnext = (TextView) dialog.findViewById(R.id.specialisationnext);
                    final TextView locationskip = (TextView) dialog.findViewById(R.id.locationskip);
                    final TextView locationnext = (TextView) dialog.findViewById(R.id.locationnext);
                    final TextView instskip = (TextView) dialog.findViewById(R.id.instskip);
                    final TextView instnext = (TextView) dialog.findViewById(R.id.instnext);

                    // Picks the first step. Specialization empty, institution set, city empty
                    // gives the specialization step with NEXT. Specialization set, institution and
                    // city empty gives the institution step with NEXT. Specialization and
                    // institution set, city empty gives the city step with OK. The button reads
                    // NEXT when another step follows and OK on the last.
                    if (specialisation_val.equalsIgnoreCase("") && (university_school.equalsIgnoreCase("") ||
                            AELUtil.getPreference(getApplicationContext(), "user_city", "").equalsIgnoreCase(""))) {
                        specialisation_layout.setVisibility(View.VISIBLE);
                        dialog.setTitle(getResources().getString(R.string.spec));
                        location_layout.setVisibility(View.GONE);
                        inst_layout.setVisibility(View.GONE);
                        specialisationnext.setText("NEXT");
                        specialisationnext.setVisibility(View.VISIBLE);
                    } else if (specialisation_val.equalsIgnoreCase("") && !university_school.equalsIgnoreCase("") &&
                            !AELUtil.getPreference(getApplicationContext(), "user_city", "").equalsIgnoreCase("")) {
                        specialisation_layout.setVisibility(View.VISIBLE);
                        location_layout.setVisibility(View.GONE);
                        inst_layout.setVisibility(View.GONE);
                        specialisationnext.setText("OK");
                        specialisationnext.setVisibility(View.VISIBLE);
                    } else if (!specialisation_val.equalsIgnoreCase("") && university_school.equalsIgnoreCase("") &&
                            AELUtil.getPreference(getApplicationContext(), "user_city", "").equalsIgnoreCase("")) {
                        specialisation_layout.setVisibility(View.GONE);
                        inst_layout.setVisibility(View.VISIBLE);
                        location_layout.setVisibility(View.GONE);
                        instnext.setText("NEXT");
                        instskip.setVisibility(View.VISIBLE);
                        instnext.setVisibility(View.VISIBLE);
                    } else if (!specialisation_val.equalsIgnoreCase("") && university_school.equalsIgnoreCase("") &&
                            !AELUtil.getPreference(getApplicationContext(), "user_city", "").equalsIgnoreCase("")) {
                        specialisation_layout.setVisibility(View.GONE);
                        inst_layout.setVisibility(View.VISIBLE);
                        location_layout.setVisibility(View.GONE);
                        instnext.setText("OK");
                        instskip.setVisibility(View.VISIBLE);
                        instnext.setVisibility(View.VISIBLE);
                    } else if (!specialisation_val.equalsIgnoreCase("") && university_school.equalsIgnoreCase("") &&
                            AELUtil.getPreference(getApplicationContext(), "user_city", "").equalsIgnoreCase("")) {
                        specialisation_layout.setVisibility(View.GONE);
                        inst_layout.setVisibility(View.VISIBLE);
                        location_layout.setVisibility(View.GONE);
                        instnext.setText("NEXT");
                        instskip.setVisibility(View.VISIBLE);
                        instnext.setVisibility(View.VISIBLE);
                    } else if (specialisation_val.equalsIgnoreCase("") && university_school.equalsIgnoreCase("") &&
                            AELUtil.getPreference(getApplicationContext(), "user_city", "").equalsIgnoreCase("")) {
                        specialisation_layout.setVisibility(View.GONE);
                        inst_layout.setVisibility(View.VISIBLE);
                        location_layout.setVisibility(View.GONE);
                        instnext.setText("NEXT");
                        instskip.setVisibility(View.VISIBLE);
                        instnext.setVisibility(View.VISIBLE);
                    } else if (specialisation_val.equalsIgnoreCase("") && university_school.equalsIgnoreCase("") &&
                            !AELUtil.getPreference(getApplicationContext(), "user_city", "").equalsIgnoreCase("")) {
                        specialisation_layout.setVisibility(View.GONE);
                        inst_layout.setVisibility(View.VISIBLE);
                        location_layout.setVisibility(View.GONE);
                        instnext.setText("OK");
                        instskip.setVisibility(View.VISIBLE);
                        instnext.setVisibility(View.VISIBLE);
                    } else if (!specialisation_val.equalsIgnoreCase("") && !university_school.equalsIgnoreCase("") &&
                            AELUtil.getPreference(getApplicationContext(), "user_city", "").equalsIgnoreCase("")) {
                        specialisation_layout.setVisibility(View.GONE);
                        inst_layout.setVisibility(View.GONE);
                        location_layout.setVisibility(View.VISIBLE);
                        locationnext.setText("OK");
                        locationnext.setVisibility(View.VISIBLE);
                        locationskip.setVisibility(View.VISIBLE);
                    } else if (specialisation_val.equalsIgnoreCase("") && university_school.equalsIgnoreCase("") &&
                            AELUtil.getPreference(getApplicationContext(), "user_city", "").equalsIgnoreCase("")) {
                        specialisation_layout.setVisibility(View.GONE);
                        inst_layout.setVisibility(View.GONE);
                        location_layout.setVisibility(View.VISIBLE);
                        locationnext.setText("OK");
                        locationnext.setVisibility(View.VISIBLE);
                        locationskip.setVisibility(View.VISIBLE);
                    } else if (!specialisation_val.equalsIgnoreCase("") && university_school.equalsIgnoreCase("") &&
                            AELUtil.getPreference(getApplicationContext(), "user_city", "").equalsIgnoreCase("")) {
                        specialisation_layout.setVisibility(View.GONE);
                        inst_layout.setVisibility(View.GONE);
                        location_layout.setVisibility(View.VISIBLE);
                        locationnext.setText("OK");
                        locationnext.setVisibility(View.VISIBLE);
                        locationskip.setVisibility(View.VISIBLE);
                    } else if (specialisation_val.equalsIgnoreCase("") && !university_school.equalsIgnoreCase("") &&
                            AELUtil.getPreference(getApplicationContext(), "user_city", "").equalsIgnoreCase("")) {
                        specialisation_layout.setVisibility(View.GONE);
                        inst_layout.setVisibility(View.GONE);
                        location_layout.setVisibility(View.VISIBLE);
                        locationnext.setText("OK");
                        locationnext.setVisibility(View.VISIBLE);
                        locationskip.setVisibility(View.VISIBLE);
                    }

                    // Skipping the city closes the dialog without storing anything.
                    locationskip.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                    // The chips view is set up a moment after the dialog has been built
                    handler = new Handler();
                    // The delayed runnable looks up the chips view in this dialog;
                    // chipLibrarySetup must come after it, since it attaches to mChipsView.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mChipsView = (ChipsView) dialog.findViewById(R.id.cv_contacts);
                            mChipsView.getEditText().setCursorVisible(false);
                            mChipsView.setSelected(true);
                            chipLibrarySetup();
                        }
                    }, 1000L);

                    // The close buttons cancel without saving the current step.
                    specialisationclose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.cancel();
                        }
                    });

                    locationclose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.cancel();
                        }
                    });

                    instclose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.cancel();
                        }
                    });

                    instskip.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.cancel();
                        }
                    });

                    // Offline, only a toast shows and the dialog stays on the city step.
                    locationnext.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(Common.isOnline(getApplicationContext())) {
                                dialog.cancel();
                                // Stored locally before the server replies; SavePopUpDetails
                                // stores it again only on a success message.
                                AELUtil.setPreference(DashboardTabs.this, "user_city", etaddlocation.getText().toString());
                                new SavePopUpDetails("city", etaddlocation.getText().toString()).execute();
                            }else {
                                Toast.makeText(getApplicationContext(),"No Internet found. Check your connection or try again",Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    // Each add makes one chip from the typed text. studentsNameCheckboxlist holds
                    // only the latest entry, which the chip uses, while
                    // studentsDupNameCheckboxlist keeps every added value for the NEXT button.
                    // Example: adding "AI" then "ML" leaves ["ML"] and ["AI", "ML"].
                    add_specialisation.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(!Commons.studentsNameCheckboxlist.isEmpty())
                                Commons.studentsNameCheckboxlist.clear();

                            Commons.studentsNameCheckboxlist.add(etaddspecialisations.getText().toString());
                            Commons.studentsDupNameCheckboxlist.add(etaddspecialisations.getText().toString());
                            mChipsView.setVisibility(View.VISIBLE);
                            // The chip avatar is taken from a drawable through its resource URI.
                            Uri contact_uri = Uri.parse("android.resource://" + getPackageName() + "/drawable/students_user");
                            Contact contact = new Contact(null, null, null, Commons.studentsNameCheckboxlist.get(0), contact_uri);
                            mChipsView.addChip(Commons.studentsNameCheckboxlist.get(0), contact_uri, contact, false);
                            Commons.contactlist.add(contact);

                            // The field is cleared so that the NEXT button joins the chips instead
                            // of using the text.
                            etaddspecialisations.setText("");
                            etaddspecialisations.performClick();
                            etaddspecialisations.requestFocus();
                        }
                    });

                    // Typed text wins over chips: non-empty text is stored as the whole value.
                    // With an empty field the chips are joined by commas; example: chips "AI" and
                    // "ML" give "AI,ML". With no chips and no text, the value built last time
                    // (empty at first) is stored and sent.
                    specialisationnext.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(Common.isOnline(getApplicationContext())) {
                                if (!etaddspecialisations.getText().toString().equalsIgnoreCase("")) {
                                    specialisation_string_new = etaddspecialisations.getText().toString();
                                    AELUtil.setPreference(DashboardTabs.this, "specialization", specialisation_string_new);
                                    new SavePopUpDetails("specialization", specialisation_string_new).execute();
                                }
                                else{
                                    // Join the added chips into one comma separated value
                                    for(int j=0;j<Commons.studentsDupNameCheckboxlist.size();j++){
                                        if(j==0){
                                            specialisation_string = Commons.studentsDupNameCheckboxlist.get(j);
                                            specialisation_string_new = specialisation_string;
                                        }else{
                                            // trim applies to the whole string built so far, so
                                            // only its ends lose spaces.
                                            specialisation_string_new = specialisation_string_new.concat(",").concat(Commons.studentsDupNameCheckboxlist.get(j)).trim();
                                        }
                                    }
                                    AELUtil.setPreference(DashboardTabs.this, "specialization", specialisation_string_new);
                                    new SavePopUpDetails("specialization", specialisation_string_new).execute();
                                }

                                {
                                    // Re-reads the stored values to choose the next step; this
                                    // chain sets the layouts, and the second chain below then runs
                                    // as well.
                                    specialisation_val = AELUtil.getPreference(getApplicationContext(), "specialization", "");
                                    university_school = AELUtil.getPreference(getApplicationContext(), "university_school", "");
                                    if (specialisation_val.equalsIgnoreCase("") && (university_school.equalsIgnoreCase("") ||
                                            AELUtil.getPreference(getApplicationContext(), "user_city", "").equalsIgnoreCase(""))) {
                                        specialisation_layout.setVisibility(View.VISIBLE);
                                        location_layout.setVisibility(View.GONE);
                                        inst_layout.setVisibility(View.GONE);
                                        specialisationnext.setVisibility(View.VISIBLE);
                                        specialisationnext.setText("NEXT");
                                    } else if (specialisation_val.equalsIgnoreCase("") && !university_school.equalsIgnoreCase("") &&
                                            !AELUtil.getPreference(getApplicationContext(), "user_city", "").equalsIgnoreCase("")) {
                                        specialisation_layout.setVisibility(View.VISIBLE);
                                        location_layout.setVisibility(View.GONE);
                                        inst_layout.setVisibility(View.GONE);
                                        specialisationnext.setVisibility(View.VISIBLE);
                                        specialisationnext.setText("OK");
                                    } else if (!specialisation_val.equalsIgnoreCase("") && university_school.equalsIgnoreCase("") &&
                                            AELUtil.getPreference(getApplicationContext(), "user_city", "").equalsIgnoreCase("")) {
                                        specialisation_layout.setVisibility(View.GONE);
                                        inst_layout.setVisibility(View.VISIBLE);
                                        location_layout.setVisibility(View.GONE);
                                        instskip.setVisibility(View.VISIBLE);
                                        instnext.setVisibility(View.VISIBLE);
                                        instnext.setText("NEXT");
                                    } else if (!specialisation_val.equalsIgnoreCase("") && university_school.equalsIgnoreCase("") &&
                                            !AELUtil.getPreference(getApplicationContext(), "user_city", "").equalsIgnoreCase("")) {
                                        specialisation_layout.setVisibility(View.GONE);
                                        inst_layout.setVisibility(View.VISIBLE);
                                        location_layout.setVisibility(View.GONE);
                                        instskip.setVisibility(View.VISIBLE);
                                        instnext.setVisibility(View.VISIBLE);
                                        instnext.setText("OK");
                                    } else if (!specialisation_val.equalsIgnoreCase("") && university_school.equalsIgnoreCase("") &&
                                            AELUtil.getPreference(getApplicationContext(), "user_city", "").equalsIgnoreCase("")) {
                                        specialisation_layout.setVisibility(View.GONE);
                                        inst_layout.setVisibility(View.VISIBLE);
                                        location_layout.setVisibility(View.GONE);
                                        instskip.setVisibility(View.VISIBLE);
                                        instnext.setVisibility(View.VISIBLE);
                                        instnext.setText("NEXT");
                                    } else if (specialisation_val.equalsIgnoreCase("") && university_school.equalsIgnoreCase("") &&
                                            AELUtil.getPreference(getApplicationContext(), "user_city", "").equalsIgnoreCase("")) {
                                        specialisation_layout.setVisibility(View.GONE);
                                        inst_layout.setVisibility(View.VISIBLE);
                                        location_layout.setVisibility(View.GONE);
                                        instskip.setVisibility(View.VISIBLE);
                                        instnext.setVisibility(View.VISIBLE);
                                        instnext.setText("NEXT");
                                    } else if (specialisation_val.equalsIgnoreCase("") && university_school.equalsIgnoreCase("") &&
                                            !AELUtil.getPreference(getApplicationContext(), "user_city", "").equalsIgnoreCase("")) {
                                        specialisation_layout.setVisibility(View.GONE);
                                        inst_layout.setVisibility(View.VISIBLE);
                                        location_layout.setVisibility(View.GONE);
                                        instskip.setVisibility(View.VISIBLE);
                                        instnext.setVisibility(View.VISIBLE);
                                        instnext.setText("OK");
                                    } else if (!specialisation_val.equalsIgnoreCase("") && !university_school.equalsIgnoreCase("") &&
                                            AELUtil.getPreference(getApplicationContext(), "user_city", "").equalsIgnoreCase("")) {
                                        specialisation_layout.setVisibility(View.GONE);
                                        inst_layout.setVisibility(View.GONE);
                                        location_layout.setVisibility(View.VISIBLE);
                                        locationnext.setVisibility(View.VISIBLE);
                                        locationskip.setVisibility(View.VISIBLE);
                                        locationnext.setText("OK");
                                    }

                                    // This chain runs after the one above and, in each branch,
                                    // sets all three layouts or closes the dialog, so it decides
                                    // the next step. No institution gives the institution step,
                                    // with NEXT when the city is also missing and OK otherwise.
                                    // Only a missing city gives the city step, and nothing missing
                                    // closes the dialog.
                                    if (university_school.equalsIgnoreCase("") &&
                                            AELUtil.getPreference(getApplicationContext(), "user_city", "").equalsIgnoreCase("")) {
                                        location_layout.setVisibility(View.GONE);
                                        specialisation_layout.setVisibility(View.GONE);
                                        inst_layout.setVisibility(View.VISIBLE);
                                        instskip.setVisibility(View.VISIBLE);
                                        instnext.setVisibility(View.VISIBLE);
                                        instnext.setText("NEXT");

                                    } else if (university_school.equalsIgnoreCase("") &&
                                            !AELUtil.getPreference(getApplicationContext(), "user_city", "").equalsIgnoreCase("")) {
                                        location_layout.setVisibility(View.GONE);
                                        specialisation_layout.setVisibility(View.GONE);
                                        inst_layout.setVisibility(View.VISIBLE);
                                        instskip.setVisibility(View.VISIBLE);
                                        instnext.setVisibility(View.VISIBLE);
                                        instnext.setText("OK");
                                    } else if (AELUtil.getPreference(getApplicationContext(), "user_city", "").equalsIgnoreCase("")) {
                                        location_layout.setVisibility(View.VISIBLE);
                                        specialisation_layout.setVisibility(View.GONE);
                                        inst_layout.setVisibility(View.GONE);
                                        locationnext.setVisibility(View.VISIBLE);
                                        locationskip.setVisibility(View.VISIBLE);
                                        locationnext.setText("OK");
                                    } else {
                                        dialog.cancel();
                                    }
                                }
                            }else {
                                Toast.makeText(getApplicationContext(),"No Internet found. Check your connection or try again",Toast.LENGTH_SHORT).show();
                            }
                        }
                    });

                    instnext.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(Common.isOnline(getApplicationContext())) {
                                // An empty field is stored and sent as an empty institution.
                                AELUtil.setPreference(DashboardTabs.this, "university_school", etaddinst.getText().toString());
                                new SavePopUpDetails("collegeName", etaddinst.getText().toString()).execute();
                                specialisation_layout.setVisibility(View.GONE);
                                inst_layout.setVisibility(View.GONE);
                                // Moves to the city step, which stays open only if no city is
                                // stored; with a city already stored the dialog closes.
                                location_layout.setVisibility(View.VISIBLE);
                                locationnext.setText("OK");
                                locationnext.setVisibility(View.VISIBLE);
                                locationskip.setVisibility(View.VISIBLE);

                                if (AELUtil.getPreference(getApplicationContext(), "user_city", "").equalsIgnoreCase("")) {
                                    location_layout.setVisibility(View.VISIBLE);
                                    specialisation_layout.setVisibility(View.GONE);
                                    inst_layout.setVisibility(View.GONE);

                                } else {
                                    dialog.cancel();
                                }
                            }else {
                                Toast.makeText(getApplicationContext(),"No Internet found. Check your connection or try again",Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    dialog.show();

                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Attaches a validator and a listener to the current chips view. The validator rejects a chip
     * whose display name equals the fixed test text, and deleting a chip removes its value from
     * the list the NEXT button joins.
     */
    private void chipLibrarySetup() {

        mChipsView.setChipsValidator(new ChipsView.ChipValidator() {
            @Override
            public boolean isValid(Contact contact) {
                return !contact.getDisplayName().equals("test@chips.example");
            }
        });

        mChipsView.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        mChipsView.setChipsListener(new ChipsView.ChipsListener() {
            @Override
            public void onTextChanged(CharSequence text) {
            }

            @Override
            public boolean onInputNotRecognized(String text) {
                // Returning false tells the chips view that the unrecognized text was not handled.
                return false;
            }

            @Override
            public void onChipAdded(ChipsView.Chip chip) {
                for (ChipsView.Chip mChip : mChipsView.getChips()) {
                }
                for (String email : Commons.studentsNameCheckboxlist) {
                }
            }

            @Override
            public void onChipDeleted(ChipsView.Chip chip) {
                // List.remove drops only the first equal entry, so when two chips are identical
                // one value stays.
                Commons.studentsDupNameCheckboxlist.remove(chip.getContact().getEmailAddress().toString());
                for (String email : Commons.studentsNameCheckboxlist) {
                }
            }
        });
    }

    /**
     * Fetches the student classes of Common.UNIV_COLL_ID with an empty academic year in "list"
     * mode. Each class goes into a list of the task's own and into the local database, and the
     * list is published on the main thread.
     */
    @SuppressLint("StaticFieldLeak")
    public class FetchStudents extends AsyncTask<String, Void, String> {
        private final ArrayList<MyClassStudentsBean> fetched = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The shared list is cleared here on the main thread. The task then fills a list of
            // its own, which onPostExecute publishes, so the shared list is not changed off the
            // main thread.
            if (!Common.stud_classcount.isEmpty()) {
                Common.stud_classcount.clear();
            }
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                String college_id = Common.UNIV_COLL_ID;
                String academic_year = "";
                LektzService lektzService = new LektzService(DashboardTabs.this);
                // The shared mResponse is written here and parsed at once.
                mResponse = lektzService.studentClassList(college_id, academic_year, "list");
                JSONObject object = new JSONObject(mResponse);
                String output = object.getString("output");
                JSONObject object1 = new JSONObject(output);
                String Result = object1.getString("Result");
                JSONObject ResultObj = new JSONObject(Result);
                String classListStr = "";
                String status = ResultObj.getString("status");
                // Any status other than "success" leaves the fetched list empty; onPostExecute
                // still publishes it, so Common.stud_classcount ends up empty.
                if (status.equalsIgnoreCase("success")) {
                    classListStr = ResultObj.getString("classList");
                    JSONArray classListarray = new JSONArray(classListStr);
                    for (int i = 0; i < classListarray.length(); i++) {
                        JSONObject object2 = classListarray.getJSONObject(i);
                        String id = object2.getString("id");
                        String name = object2.getString("name");
                        String departmentName = object2.getString("departmentName");
                        String stutus = object2.getString("status");
                        String status1 = "";
                        // Constructor argument order: name, department, an empty third value, id,
                        // then the class status.
                        MyClassStudentsBean bean = new MyClassStudentsBean(name, departmentName, status1, id, stutus);
                        fetched.add(bean);
                        ReaderDB.addMyClassStudentsData(getApplicationContext(), bean);
                    }
                }

            } catch (Exception e) {
                // A parse failure partway through keeps the classes already parsed.
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // This runs on the main thread and publishes this task's list as the shared one.
            myClassStudentsBeanArrayList = fetched;
            Common.stud_classcount = fetched;
        }
    }

    /**
     * Registers three dynamic launcher shortcuts, replacing any set before. Each opens a task
     * cleared down to this dashboard with SplashActivity on top, carrying a "SHORTCUT" extra that
     * names the target. Needs API level 25.
     */
    @TargetApi(Build.VERSION_CODES.N_MR1)
    private void createShorcut() {

        ShortcutManager shortcutManager = getSystemService(ShortcutManager.class);

        Intent shortCutIntent_Book = new Intent(getApplicationContext(), SplashActivity.class);
        shortCutIntent_Book.setAction(Intent.ACTION_MAIN);
        shortCutIntent_Book.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shortCutIntent_Book.putExtra("SHORTCUT", "BookActivity");
        // The intents array is a back stack: the last intent is the one shown, with the dashboard
        // beneath it.
        ShortcutInfo ebookInfo = new ShortcutInfo.Builder(this, "BookActivity")
                .setIntents(new Intent[]{
                        new Intent(Intent.ACTION_MAIN, Uri.EMPTY, this, DashboardTabs.class)
                                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK),
                        shortCutIntent_Book
                })
                .setLongLabel("Book Activity")
                .setShortLabel("Book Activity")
                .setDisabledMessage("MyBook Activity Disable")
                .setIcon(Icon.createWithResource(this, R.drawable.dash_books))
                .build();

        Intent shortCutIntent_Message = new Intent(getApplicationContext(), SplashActivity.class);
        shortCutIntent_Message.setAction(Intent.ACTION_VIEW);
        shortCutIntent_Book.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shortCutIntent_Message.putExtra("SHORTCUT", "MessageActivity");
        ShortcutInfo messageInfo = new ShortcutInfo.Builder(this, "MessageActivity")
                .setIntents(new Intent[]{
                        new Intent(Intent.ACTION_MAIN, Uri.EMPTY, this, DashboardTabs.class)
                                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK),
                        shortCutIntent_Message
                })
                .setLongLabel("Message Activity")
                .setShortLabel("Message Activity")
                .setDisabledMessage("Message Activity Disable")
                .setIcon(Icon.createWithResource(this, R.drawable.dash_messages))
                .build();

        Intent shortCutIntent_Video = new Intent(getApplicationContext(), SplashActivity.class);
        shortCutIntent_Video.setAction(Intent.ACTION_VIEW);
        shortCutIntent_Book.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shortCutIntent_Video.putExtra("SHORTCUT", "VideoActivity");
        ShortcutInfo videoInfo = new ShortcutInfo.Builder(this, "VideoActivity")
                .setIntents(new Intent[]{
                        new Intent(Intent.ACTION_MAIN, Uri.EMPTY, this, DashboardTabs.class)
                                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK),
                        shortCutIntent_Video
                })
                .setLongLabel("Video Activity")
                .setShortLabel("Video Activity")
                .setDisabledMessage("Video Activity Disable")
                .setIcon(Icon.createWithResource(this, R.drawable.drawer_videos))
                .build();
        shortcutManager.setDynamicShortcuts(Arrays.asList(ebookInfo, messageInfo, videoInfo));
    }

    /**
     * Maps the three plain rotation tags to degrees; flips, transposes, normal and undefined all
     * give 0.
     */
    private static int exifToDegrees(int exifOrientation)  {
        if(exifOrientation == ExifInterface.ORIENTATION_ROTATE_90) return 90;
        else if(exifOrientation == ExifInterface.ORIENTATION_ROTATE_180) return 180;
        else if(exifOrientation == ExifInterface.ORIENTATION_ROTATE_270) return 270;
        return 0;
    }

    /**
     * Second callback of ClassNameInterface, which this activity ignores.
     */
    @Override
    public void withparam(String status, String name) {
    }

    /**
     * Fetches the "all" notification counters, stores six of them in preferences, and then copies
     * three into Common. onPostExecute reads from preferences, so after a failed request Common
     * receives the counts stored earlier.
     */
    @SuppressLint("StaticFieldLeak")
    public class NotificationsRetrieve_1 extends AsyncTask<String,Void,String> {

        @Override
        protected String doInBackground(String... params) {
            try {
                LektzService notify = new LektzService(DashboardTabs.this);
                msg_response = notify.getNotification_version1("all");
                JSONObject object = new JSONObject(msg_response);
                String output = object.getString("output");
                JSONObject object1 = new JSONObject(output);
                JSONObject resultObj = object1.getJSONObject("Result");
                JSONObject notificationArr = resultObj.getJSONObject("notificationArr");

                connected_count = notificationArr.getString("connected_count");
                liked_count = notificationArr.getString("liked_count");
                viewed_cound = notificationArr.getString("viewed_count");
                // Key names such as "invite_cound" are read exactly as the server spells them.
                invite_cound = notificationArr.getString("invite_cound");
                connect_count = notificationArr.getString("connect");
                campus_count = notificationArr.getString("campus");

                AELUtil.setPreference(DashboardTabs.this, "connected_count", connected_count);
                AELUtil.setPreference(DashboardTabs.this, "liked_count", liked_count);
                AELUtil.setPreference(DashboardTabs.this, "viewed_cound", viewed_cound);
                AELUtil.setPreference(DashboardTabs.this, "invite_cound", invite_cound);
                AELUtil.setPreference(DashboardTabs.this, "connect_count", connect_count);
                AELUtil.setPreference(DashboardTabs.this, "campus_count", campus_count);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            Common.viewed_cound = AELUtil.getPreference(DashboardTabs.this, "viewed_cound", "");
            Common.like_count = AELUtil.getPreference(DashboardTabs.this, "liked_count", "");
            Common.connected_count = AELUtil.getPreference(DashboardTabs.this, "connected_count", "");
        }
    }

    //////////  Notification Services Called to fetch the Live Notification from service ///////////
    @SuppressLint("StaticFieldLeak")
    public class NotificationsRetrieve extends AsyncTask<String, Void, String> {

        /**
         * Stores the book, message and e-test counts and sets the Commons badge flags; a count of
         * 0 or less resets its badge to "0". A non-numeric count throws, the empty catch ends the
         * work, and the remaining flags stay as they were.
         */
        @Override
        protected String doInBackground(String... strings) {

            try {
                LektzService notify = new LektzService(DashboardTabs.this);
                msg_response = notify.fetchnotifications();
                JSONObject object = new JSONObject(msg_response);
                String output = object.getString("output");
                JSONObject object1 = new JSONObject(output);
                JSONObject ResultObj = object1.getJSONObject("Result");

                // The Result object is kept as text for the jsonResult preference.
                ResultString = ResultObj.toString();

                book_count = ResultObj.getString("bookCount");
                msg_count = ResultObj.getString("msgCount");
                event_count = ResultObj.getString("eventCount");
                etestCount = ResultObj.getString("etestCount");

                AELUtil.setPreference(DashboardTabs.this, "book_count", book_count);
                AELUtil.setPreference(DashboardTabs.this, "msg_count", msg_count);
                AELUtil.setPreference(DashboardTabs.this, "etestCount", etestCount);

                // Example: bookCount "3" sets new_books_available and book_count "3"; "0" clears
                // the flag and the count.
                if (Integer.parseInt(book_count) > 0) {
                    Commons.new_books_available = true;
                    Commons.book_count = book_count;
                } else {
                    Commons.new_books_available = false;
                    Commons.book_count = "0";
                }
                if (Integer.parseInt(msg_count) > 0) {
                    Commons.new_msgs_available = true;
                    Commons.msg_count = msg_count;
                } else {
                    Commons.new_msgs_available = false;
                    Commons.msg_count = "0";
                }

                if (Integer.parseInt(etestCount) > 0) {
                    Commons.new_etest_available = true;
                    Commons.etest_count = etestCount;
                } else {
                    Commons.new_etest_available = false;
                    Commons.etest_count = "0";
                }
            } catch (Exception e) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            // Stores the Result text kept by the last successful run.
            AELUtil.setPreference(DashboardTabs.this,"jsonResult",ResultString);

            // Repeats the check on the main thread using the fields, which other tasks may also
            // have written; a badge keeps its count only when its flag is set and the count is
            // positive.
            if (Commons.new_msgs_available && Integer.parseInt(msg_count) > 0) {
                Commons.msg_count = msg_count;
            } else {
                Commons.msg_count = "0";
                Commons.new_msgs_available = false;
            }
            // FetchDept also writes book_count, from class data, so the value here is whichever
            // task wrote it last.
            if (Commons.new_books_available && Integer.parseInt(book_count) > 0) {
                Commons.book_count = book_count;
            } else {
                Commons.book_count = "0";
                Commons.new_books_available = false;
            }
            if (Commons.new_etest_available && Integer.parseInt(etestCount) > 0) {
                Commons.etest_count = etestCount;
            } else {
                Commons.etest_count = "0";
                Commons.new_etest_available = false;
            }

            // classnameset redraws the drawer badges from the values just set.
            classnameset();
        }
    }

    /**
     * Sends one profile field as a type and value pair and keeps the reply's ErrorMessage in
     * msg_display. onPostExecute stores the value again under the matching preference only when
     * that text is "Details updated successfully", ignoring case. Example: type "city" with a
     * success reply sets user_city.
     */
    @SuppressLint("StaticFieldLeak")
    private class SavePopUpDetails extends AsyncTask<Void, Void, Void> {
        String ContactType = "", Value = "";

        public SavePopUpDetails(String ContactType, String Value) {
            this.ContactType = ContactType;
            this.Value = Value;
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                LektzService notify = new LektzService(getApplicationContext());
                String response = notify.UpdateConactDetails(ContactType, Value);

                JSONObject object = new JSONObject(response);
                String output = object.getString("output");
                JSONObject outputJson = new JSONObject(output);
                String result = outputJson.getString("Result");
                JSONObject resultJson = new JSONObject(result);
                msg_display = resultJson.getString("ErrorMessage");

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Type names map to preferences: specialization to specialization, city to user_city,
            // collegeName to university_school.
            if (ContactType.equalsIgnoreCase("specialization") && msg_display.equalsIgnoreCase("Details updated successfully")) {
                AELUtil.setPreference(DashboardTabs.this, "specialization", Value);
            }

            if (ContactType.equalsIgnoreCase("city") && msg_display.equalsIgnoreCase("Details updated successfully")) {
                AELUtil.setPreference(DashboardTabs.this, "user_city", Value);
            }

            if (ContactType.equalsIgnoreCase("collegeName") && msg_display.equalsIgnoreCase("Details updated successfully")) {
                AELUtil.setPreference(DashboardTabs.this, "university_school", Value);
            }
        }
    }

    /**
     * Posts the profile JSON text and does not read the reply. Back on the main thread it
     * dismisses the shared progress dialog and redraws the menu.
     */
    @SuppressLint("StaticFieldLeak")
    public class SyncProfileAsyncTask extends AsyncTask<Void, Void, Void> {
        JSONObject json;
        ProgressDialog sync_dialog;

        public SyncProfileAsyncTask(JSONObject json) {
            this.json = json;
        }

        @Override
        protected Void doInBackground(Void... Voids) {
            LektzService lektzService = new LektzService(DashboardTabs.this);
            lektzService.userProfileUpdate(json.toString());
            return null;
        }

        @Override
        protected void onPostExecute(Void Voids) {
            super.onPostExecute(Voids);
            try {
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
                menu_adapter.notifyDataSetChanged();

            } catch (Exception e) {
                e.printStackTrace();
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
                menu_adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Turns the picked image URI into a file, applies its EXIF rotation, and recompresses it as
     * JPEG at quality 50 into profile_image.jpg. 800 ms after it finishes, the drawer photo is
     * reloaded without caches.
     */
    public class picture_sync extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            // Both branches look up the file path through the media store's DATA column. A failed
            // lookup is swallowed, and selectedImagePath keeps its previous value.
            boolean isContainContentPrefix = selectedImageUri.toString().contains("content://");

            try {
                if (isContainContentPrefix) {
                    source = new File(selectedImageUri.toString());
                    selectedImagePath = selectedImageUri.toString();
                    String[] projection = {MediaStore.Video.Media.DATA};
                    Cursor cursor = getContentResolver().query(selectedImageUri, projection, null, null, null);
                    cursor.moveToFirst();
                    int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
                    selectedImagePath = cursor.getString(columnIndex);
                    cursor.close();

                } else {
                    String[] projection = {MediaStore.Video.Media.DATA};
                    Cursor cursor = getContentResolver().query(selectedImageUri, projection, null, null, null);
                    cursor.moveToFirst();
                    int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
                    selectedImagePath = cursor.getString(columnIndex);
                    cursor.close();
                }
            } catch (Exception e) {
            }

            try {
                // Creates the app storage folder before anything is written into it.
                if (!new File(AELUtil.getStoragePathWithinApp(DashboardTabs.this)).exists()) {
                    new File(AELUtil.getStoragePathWithinApp(DashboardTabs.this)).mkdirs();
                }
                if (!new File(AELUtil.getStoragePathWithinApp(DashboardTabs.this)).exists()) {
                    File f = new File(AELUtil.getStoragePathWithinApp(DashboardTabs.this), "profile_image.jpg");
                    f.createNewFile();
                }
                File imageFile = new File(selectedImagePath);
                // decodeFile returns null for a missing or undecodable path. The compress call
                // then throws into the catch, so the old photo stays.
                Bitmap raw_bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
                Bitmap reduced_size_bitmap = null;
                ByteArrayOutputStream output = new ByteArrayOutputStream();

                int rotation = getImageRotation(imageFile);
                if (rotation != 0) {
                    reduced_size_bitmap = getBitmapRotatedByDegree(raw_bitmap, rotation);
                } else {
                    reduced_size_bitmap = raw_bitmap;
                }

                // The JPEG replaces the previous profile photo under the same name.
                reduced_size_bitmap.compress(Bitmap.CompressFormat.JPEG, 50, output);
                byte[] image_bytes = output.toByteArray();
                File f = new File(AELUtil.getStoragePathWithinApp(DashboardTabs.this), "profile_image.jpg");
                BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(f));
                bos.write(image_bytes);
                bos.flush();
                bos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);


            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {

                        // invalidate drops Picasso's memory entry for this path, and the no-cache
                        // policies skip its caches, so the rewritten file is read anew under the
                        // same name.
                        Picasso.with(DashboardTabs.this).invalidate("file://" + AELUtil.getStoragePathWithinApp(DashboardTabs.this) + "profile_image.jpg");
                        Picasso.with(DashboardTabs.this).load("file://" + AELUtil.getStoragePathWithinApp(DashboardTabs.this) + "profile_image.jpg")
                                .memoryPolicy(MemoryPolicy.NO_CACHE)
                                .networkPolicy(NetworkPolicy.NO_CACHE)
                                .error(R.drawable.store_profile_icon)
                                .into(menu_profile_image);


                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }
            }, 800);
        }
    }

    /**
     * Adapter for the right drawer. Each row is inflated afresh without reuse, which the
     * suppressed lint check refers to. Row 0 shows the header, the last row the support text, and
     * every row with a label shows that label with its icon and description.
     */
    @SuppressLint("ViewHolder")
    public class Apps_apdater extends BaseAdapter {
        Context context;
        LayoutInflater inflter;
        ArrayList<String> cat_list;

        public Apps_apdater(Context applicationContext, ArrayList<String> cat_list) {
            this.context = applicationContext;
            this.cat_list = cat_list;
            inflter = (LayoutInflater.from(applicationContext));
        }

        @Override
        public int getCount() {
            return cat_list.size();
        }

        @Override
        public Object getItem(int i) {
            // getItem returns the position itself; the item listener reads labels from aps_list
            // instead.
            return i;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            // Inflates a new row on every call. Passing null as the parent drops the layout params
            // of the row's root.
            view = inflter.inflate(R.layout.store_cat_spin_text1, null);
            TextView name = view.findViewById(R.id.ivDropText);
            ImageView icon = view.findViewById(R.id.imageView3);
            TextView desc = view.findViewById(R.id.ivDropText1);
            View line = view.findViewById(R.id.view_1);
            TextView right_menu_header = view.findViewById(R.id.right_menu_header);
            TextView right_menu_supporttv = view.findViewById(R.id.right_menu_supporttv);
            // Header only on the first row, support text only on the last row
            if (i == 0) {
                // The separator line is hidden only on the header row.
                right_menu_header.setVisibility(View.VISIBLE);
                line.setVisibility(View.GONE);
            } else {
                right_menu_header.setVisibility(View.GONE);
            }
            if (i == (cat_list.size() - 1)) {
                right_menu_supporttv.setVisibility(View.VISIBLE);
            } else {
                right_menu_supporttv.setVisibility(View.GONE);
            }
            // Labels come from aps_list, the same list as cat_list here. An empty label hides the
            // text and icon, leaving only the header.
            if (!aps_list.get(i).equalsIgnoreCase("")) {
                Picasso.with(context)
                        .load(menu_icons.get(aps_list.get(i)))
                        .into(icon);
                name.setText(aps_list.get(i));
                desc.setText(menu_description.get(aps_list.get(i)));
            } else {
                name.setVisibility(View.GONE);
                icon.setVisibility(View.GONE);
                desc.setVisibility(View.GONE);
            }
            return view;
        }
    }

    /**
     * Adapter for the left drawer. Group and child labels come from the outer listDataHeader and
     * listDataChild on every call, so menuListData's fresh lists appear after
     * notifyDataSetChanged. Groups and children share one row layout and show different parts of
     * it.
     */
    class MenuAdapter extends BaseExpandableListAdapter {
        private Context _context;

        public MenuAdapter(Context context, List<String> listDataHeader, HashMap<String, List<String>> listChildData) {
            // Only the context is kept; the list arguments are not stored.
            this._context = context;
        }

        @Override
        public Object getChild(int groupPosition, int childPosititon) {
            return DashboardTabs.this.listDataChild.get(DashboardTabs.this.listDataHeader.get(groupPosition))
                    .get(childPosititon);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            // Ids are positions, which are not stable across rebuilds.
            return false;
        }

        @Override
        public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

            final String childText = (String) getChild(groupPosition, childPosition);
            // A recycled child row is reused, and its badge visibility is reset on each bind
            // below.
            if (convertView == null) {
                LayoutInflater infalInflater = (LayoutInflater) this._context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = infalInflater.inflate(R.layout.view_side_menu_item, null);
            }
            TextView tvMenuTitle = convertView.findViewById(R.id.chile_title);
            TextView notifications = convertView.findViewById(R.id.tvnotifications);
            ImageView ivMenuIcon = convertView.findViewById(R.id.child_icon);
            RelativeLayout chile_layout = convertView.findViewById(R.id.child_layout);
            RelativeLayout view_layout = convertView.findViewById(R.id.normal_layout);
            // Child rows show the child part of the shared layout and hide the group part.
            chile_layout.setVisibility(View.VISIBLE);
            view_layout.setVisibility(View.GONE);
            if (menu_icons.containsKey(getGroup(groupPosition))) {
                Picasso.with(DashboardTabs.this)
                        .load(menu_icons.get(getChild(groupPosition, childPosition)))
                        .into(ivMenuIcon);
            }
            // The child's icon is loaded only when its label has an entry.
            if (menu_icons.containsKey(getChild(groupPosition, childPosition))) {
                Picasso.with(DashboardTabs.this)
                        .load(menu_icons.get(getChild(groupPosition, childPosition)))
                        .into(ivMenuIcon);
                ivMenuIcon.setVisibility(View.VISIBLE);
            }

            tvMenuTitle.setText(childText);
            // Hidden by default; only the three badge positions below may show it.
            notifications.setVisibility(View.GONE);
            // Notification badges for the first group's books, e-tests and messages entries
            if (groupPosition == 0) {
                // Positions 1, 3 and 5 are My Books, My Tests and Notifications in the profile
                // list; reordering that list moves the badges.
                if (childPosition == 1) {
                    if (Commons.new_books_available) {
                        notifications.setVisibility(View.VISIBLE);
                        notifications.setText(Commons.book_count);
                    } else {
                        // INVISIBLE keeps the badge's space in the row.
                        notifications.setVisibility(View.INVISIBLE);
                    }
                }
                if (childPosition == 3) {
                    if (Commons.new_etest_available) {
                        notifications.setVisibility(View.VISIBLE);
                        notifications.setText(Commons.etest_count);
                    } else {
                        notifications.setVisibility(View.INVISIBLE);
                    }
                }
                if (childPosition == 5) {
                    if (Commons.new_msgs_available) {
                        notifications.setVisibility(View.VISIBLE);
                        notifications.setText(Commons.msg_count);
                    } else {
                        notifications.setVisibility(View.INVISIBLE);
                    }
                }
            }
            return convertView;
        }

        /**
         * Binds a group row, which also carries the drawer's profile header. The header views are
         * looked up in every group row and stored in activity fields, so they point into the last
         * group row bound; only group 0 shows the header.
         */
        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A ViewHolder tag caches the group row's views on first inflation.
            if (convertView == null) {
                LayoutInflater infalInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = infalInflater.inflate(R.layout.view_side_menu_item, null);

                holder = new ViewHolder();

                holder.tvMenuTitle = (TextView) convertView.findViewById(R.id.tvMenuTitle);
                holder.default_layout = (RelativeLayout) convertView.findViewById(R.id.normal_layout);
                holder.ivMenuIcon = (ImageView) convertView.findViewById(R.id.ivMenuIcon);
                holder.ivExpandIcon = (ImageView) convertView.findViewById(R.id.expand_icon);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            profile_layout = convertView.findViewById(R.id.profile_layout);
            menu_profile_image = convertView.findViewById(R.id.ivprofileimage);
            menu_profile_name = convertView.findViewById(R.id.ivprofilename);
            menu_profile_hlines = convertView.findViewById(R.id.ivprofileheadline);
            dash_menu_wallet = convertView.findViewById(R.id.dash_menu_wallet);
            // The wallet opens only for a logged-in user.
            dash_menu_wallet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AELUtil.getPreference(getApplicationContext(), "UserId", 0) < 1) {
                        Common.store_select = "Profile";
                        Intent in = new Intent(getApplicationContext(), LoginActivity.class);
                        startActivity(in);
                    } else {
                        Intent in = new Intent(getApplicationContext(), MyWallet.class);
                        startActivity(in);
                    }
                }
            });
            dash_share_earn = convertView.findViewById(R.id.dash_share_earn);
            dash_share_earn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    drawer.closeDrawer(GravityCompat.START);
                    // The share text uses the app name and store link loaded from the app-name
                    // array in onCreate.
                    share_msg = "Hi, I am using " + Common.APP_NAME + " App. It is interesting and useful. Download and check it out from " + Common.PLAYSTORE_BITLY_URL;
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_TITLE, "FREE MOBILE RECHARGE COUPONS");
                    intent.putExtra(Intent.EXTRA_TEXT, share_msg);
                    // createChooser with an empty title lets the user pick the sharing app each
                    // time.
                    startActivity(Intent.createChooser(intent, ""));
                }
            });

            profile_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AELUtil.getPreference(DashboardTabs.this, "UserId", 0) < 1) {
                        Common.store_select = "Profile";
                        Intent in = new Intent(DashboardTabs.this, LoginActivity.class);
                        startActivity(in);
                    } else {
                        Intent in = new Intent(DashboardTabs.this, ProfileActivity.class);
                        startActivity(in);
                    }
                }
            });
            if (groupPosition == 0) {
                profile_layout.setVisibility(View.VISIBLE);
                // For a logged-in user, the header shows the name, the headline and the cached
                // photo.
                if (AELUtil.getPreference(DashboardTabs.this, "UserId", 0) > 0) {
                    menu_profile_name.setText(AELUtil.getPreference(DashboardTabs.this, "user_name", ""));
                    try {
                        String headline = AELUtil.getPreference(getApplicationContext(), "profile_headline", "");
                        // Without a stored headline the role decides: register_role_id "4" or
                        // empty shows "Student", and any other value shows "Educator".
                        if (headline.equalsIgnoreCase("")) {
                            if (AELUtil.getPreference(getApplicationContext(), "register_role_id", "").equals("4") || AELUtil.getPreference(getApplicationContext(), "register_role_id", "").equals("")) {
                                menu_profile_hlines.setText("Student");
                            } else {
                                menu_profile_hlines.setText("Educator");
                            }
                        } else {
                            menu_profile_hlines.setText(headline);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String filePath = AELUtil.getStoragePathWithinApp(DashboardTabs.this) + "profile_image.jpg";
                    File f = new File(filePath);
                    Picasso.with(DashboardTabs.this)
                            .load(f)
                            .error(R.drawable.store_profile_icon)
                            .into(menu_profile_image);
                } else {
                    // Logged out, the header invites the user to log in.
                    menu_profile_name.setText("Welcome " + Common.APP_SHORT_NAME);
                    menu_profile_hlines.setText("Login/Signup");
                    Picasso.with(DashboardTabs.this)
                            .load(R.drawable.store_profile_icon)
                            .error(R.drawable.store_profile_icon)
                            .into(menu_profile_image);
                }
            } else {
                profile_layout.setVisibility(View.GONE);
            }
            holder.tvMenuTitle.setText((String) getGroup(groupPosition));

            if (menu_icons.containsKey(getGroup(groupPosition))) {
                Picasso.with(DashboardTabs.this)
                        .load(menu_icons.get(getGroup(groupPosition)))
                        .into(holder.ivMenuIcon);
            }
            // A group with children gets the expand arrow and a grey background.
            if (listDataChild.get(getGroup(groupPosition)).size() > 0) {
                holder.ivExpandIcon.setVisibility(View.VISIBLE);
                holder.default_layout.setBackgroundColor(Color.parseColor("#ECECEC"));
                holder.ivMenuIcon.setVisibility(View.GONE);
            } else {
                holder.ivMenuIcon.setVisibility(View.VISIBLE);
                holder.ivExpandIcon.setVisibility(View.GONE);
            }
            holder.default_layout.setVisibility(View.VISIBLE);

            // Title, icon and arrow are hidden after being set, so the group row shows its default
            // layout and, for group 0, the profile header.
            holder.tvMenuTitle.setVisibility(View.GONE);
            holder.ivMenuIcon.setVisibility(View.GONE);
            holder.ivExpandIcon.setVisibility(View.GONE);

            return convertView;
        }


        @Override
        public int getChildrenCount(int groupPosition) {
            // Looks up the children through the header label; a header with no entry would throw.
            return DashboardTabs.this.listDataChild.get(DashboardTabs.this.listDataHeader.get(groupPosition))
                    .size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return DashboardTabs.this.listDataHeader.get(groupPosition);
        }

        @Override
        public int getGroupCount() {
            return DashboardTabs.this.listDataHeader.size();
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Every child is selectable, so child clicks reach the click listener.
            return true;
        }

        /**
         * Holds the group row's views between binds.
         */
        private class ViewHolder {
            private RelativeLayout default_layout;
            private TextView tvMenuTitle;
            private ImageView ivMenuIcon;
            private ImageView ivExpandIcon;
        }

    }

    /**
     * Logs the user out locally. It shows a blocking progress dialog, then the background work
     * clears downloads, class tables, account and cached values in preferences, and the profile
     * image and institution logo files. Back on the main thread the badges are cleared and the
     * dashboard restarts or refreshes.
     */
    @SuppressLint("StaticFieldLeak")
    class LogoutAsyncTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Not cancelable, so the cleanup cannot be interrupted from the UI.
            progressDialog = ProgressDialog.show(DashboardTabs.this, "", DashboardTabs.this.getResources().getString(R.string.logout));
            progressDialog.show();
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        }

        @Override
        protected Void doInBackground(Void... params) {
            // readerDB is created in initUI, which runs in onCreate before any logout can start.
            readerDB.deletedownloaddata(DashboardTabs.this);
            readerDB.deleteemergencycontact(DashboardTabs.this);
            readerDB.deleteMyClassFaculty(DashboardTabs.this);
            readerDB.deleteMyClassStudents(DashboardTabs.this);
            readerDB.deleteMyClassFacultyStudents(DashboardTabs.this);
            // UserId and campus_role_id are reset first, so gated code sees a logged-out user
            // early in the cleanup.
            AELUtil.setPreference(DashboardTabs.this, "UserId", 0);
            AELUtil.setPreference(DashboardTabs.this, "campus_role_id", "0");
            // The download state in Common is reset along with the list of downloaded books.
            Common.arrayListDownloadedBooks.clear();
            Common.downloading = false;
            Common.progressing = false;
            Common.DownloadComplete = 0;
            AELUtil.setPreference(DashboardTabs.this, "Epub_Group_5", 0);
            AELUtil.setPreference(DashboardTabs.this, "Epub_Group_6", 0);
            AELUtil.setPreference(DashboardTabs.this, "Epub_Group_7", 0);
            AELUtil.setPreference(DashboardTabs.this, "Epub_Group_8", 0);
            AELUtil.setPreference(DashboardTabs.this, "UserId", 0);
            AELUtil.setPreference(DashboardTabs.this, "logo", "");
            AELUtil.setPreference(DashboardTabs.this, "personal", "");
            AELUtil.setPreference(DashboardTabs.this, "InstId", "");
            AELUtil.setPreference(DashboardTabs.this, "inst_website", "");
            AELUtil.setPreference(DashboardTabs.this, "inst_city", "");
            AELUtil.setPreference(DashboardTabs.this, "Insti_img", "");
            AELUtil.setPreference(DashboardTabs.this, "inst_logo", "");
            AELUtil.setPreference(DashboardTabs.this, "campus_role_id", "");
            AELUtil.setPreference(DashboardTabs.this, "user_name", "");
            AELUtil.setPreference(DashboardTabs.this, "user_email", "");
            AELUtil.setPreference(DashboardTabs.this, "Password", "");
            AELUtil.setPreference(DashboardTabs.this, "Password", "");
            AELUtil.setPreference(DashboardTabs.this, "user_password", "");
            AELUtil.setPreference(DashboardTabs.this, "Username", "");
            AELUtil.setPreference(DashboardTabs.this, "profile_headline", "");
            // inst_first_check is set back to true, unlike the other values, which are cleared.
            AELUtil.setPreference(DashboardTabs.this, "inst_first_check", true);
            AELUtil.setPreference(DashboardTabs.this, "user_code", "");
            AELUtil.setPreference(DashboardTabs.this, "user_city", "");
            AELUtil.setPreference(DashboardTabs.this, "about_us", "");
            AELUtil.setPreference(DashboardTabs.this, "contact_us", "");
            AELUtil.setPreference(DashboardTabs.this, "Username", "");
            AELUtil.setPreference(DashboardTabs.this, "user_password", "");
            AELUtil.setPreference(DashboardTabs.this, "mobile_no", "");
            AELUtil.setPreference(DashboardTabs.this, "user_name", "");
            AELUtil.setPreference(DashboardTabs.this, "profile_headline", "");
            AELUtil.setPreference(DashboardTabs.this, "user_city", "");
            AELUtil.setPreference(DashboardTabs.this, "user_email", "");
            AELUtil.setPreference(DashboardTabs.this, "book_count", "0");
            AELUtil.setPreference(DashboardTabs.this, "msg_count", "0");
            AELUtil.setPreference(DashboardTabs.this, "etestCount", "0");
            // The "Nojsondefined" text marks missing data; this file also uses it as the default
            // when reading lat and lng.
            AELUtil.setPreference(DashboardTabs.this, "downloads", "Nojsondefined");
            AELUtil.setPreference(DashboardTabs.this, "emergency", "Nojsondefined");
            AELUtil.setPreference(DashboardTabs.this, "InstIdforDownloads", "");
            AELUtil.setPreference(DashboardTabs.this, "InstIdforEmergency", "");
            AELUtil.setPreference(DashboardTabs.this, "openedforfirsttime_emergency", "False");
            AELUtil.setPreference(DashboardTabs.this, "openedforfirsttimeBooks", "False");
            AELUtil.setPreference(DashboardTabs.this, "openedforfirsttimeetest", "False");
            AELUtil.setPreference(DashboardTabs.this, "ClassIdforMessage", "");
            // The opened-first-time flags are the strings "True" or "False", not booleans.
            AELUtil.setPreference(DashboardTabs.this, "openedforfirsttime", "True");
            AELUtil.setPreference(DashboardTabs.this, "class_id", "");
            AELUtil.setPreference(DashboardTabs.this, "is_device_regs", false);
            AELUtil.setPreference(DashboardTabs.this, "openedfirsttimeMyClassStud", "False");
            AELUtil.setPreference(DashboardTabs.this, "InstIdforMyClassStud", "");
            AELUtil.setPreference(DashboardTabs.this, "openedfirsttimeMyClassFac", "False");
            AELUtil.setPreference(DashboardTabs.this, "InstIdforMyClassFac", "");
            AELUtil.setPreference(DashboardTabs.this, "InstitutionNames", "");
            AELUtil.setPreference(DashboardTabs.this, "instJoinStatus", "");
            AELUtil.setPreference(DashboardTabs.this, "InstitutionIds", "");
            AELUtil.setPreference(DashboardTabs.this, "InstNamePref", "");
            AELUtil.setPreference(DashboardTabs.this, "connectioncount", "");
            AELUtil.setPreference(DashboardTabs.this, "viewcount", "");
            AELUtil.setPreference(DashboardTabs.this, "likecount", "");
            AELUtil.setPreference(DashboardTabs.this, "invitation_count", "");
            AELUtil.setPreference(DashboardTabs.this, "invitation_Array", "");
            AELUtil.setPreference(DashboardTabs.this, "recommend_Array", "");
            // Preview images 0 to 2 are cleared; userConnect_Details writes one key per returned
            // image.
            AELUtil.setPreference(DashboardTabs.this, "like_profile_image0", "");
            AELUtil.setPreference(DashboardTabs.this, "like_profile_image1", "");
            AELUtil.setPreference(DashboardTabs.this, "like_profile_image2", "");
            AELUtil.setPreference(DashboardTabs.this, "view_profile_image0", "");
            AELUtil.setPreference(DashboardTabs.this, "view_profile_image1", "");
            AELUtil.setPreference(DashboardTabs.this, "view_profile_image2", "");
            AELUtil.setPreference(DashboardTabs.this, "invitation_Array", "");
            AELUtil.setPreference(DashboardTabs.this, "RecommendList", "");
            AELUtil.setPreference(DashboardTabs.this, "recommend_Array", "");

            AELUtil.setPreference(DashboardTabs.this, "institution_name", "");

            String directory = AELUtil.getStoragePathWithinApp(DashboardTabs.this);
            try {
                ReaderDB readerDB = new ReaderDB();
                // A separate database cleanup runs on a fresh ReaderDB instance.
                readerDB.Delete_On_Logout_Valvora(DashboardTabs.this);

                File file2 = new File(directory + "profile_image.jpg");
                // Cached images are removed only if present; a failure here is logged and the task
                // still finishes.
                if (file2.exists()) {
                    file2.delete();
                }
                File file1 = new File(directory + "Institution_logo.png");
                if (file1.exists()) {
                    file1.delete();
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // Badge counts become empty strings rather than "0".
            Commons.book_count = "";
            Commons.etest_count = "";
            Commons.msg_count = "";
            storeLandingPage_cardAdapter.notifyDataSetChanged();
            dialog.cancel();
            // When inst_join_popup_check is "yes", it is cleared and the dashboard restarts.
            // Otherwise onResume is called directly, and with logoutclicked set it refreshes the
            // current page.
            if (Common.inst_join_popup_check.equalsIgnoreCase("yes")) {
                Common.inst_join_popup_check = "";
                Intent i = new Intent(DashboardTabs.this, DashboardTabs.class);
                startActivity(i);
            } else {
                onResume();
            }
        }

    }

    // Background login: calls the server, stores institution and user details in preferences,
    // saves profile images to storage and refreshes the profile database.
    @SuppressLint("StaticFieldLeak")
    public class LoginAsyncTask extends AsyncTask<Void, Void, Void> {
        ProgressDialog pd;
        private Context context;
        private String strLoginUName;
        private String strLoginPWord;
        private String strLoginResult;
        private String strJSONResponse;
        // No user was logged in when this login began: the credentials came from the login gate.
        private final boolean gateLogin = AELUtil.getPreference(DashboardTabs.this, "UserId", 0) < 1;

        /**
         * Keeps the credentials and context for the background call; gateLogin was already
         * evaluated by the field initializer before this body runs.
         */
        public LoginAsyncTask(Context context, String uName, String pWord) {
            this.strLoginUName = uName;
            this.strLoginPWord = pWord;
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                // Read before the request, so the institution step below sees whether the user had
                // names from an earlier login.
                InstitutionNames = AELUtil.getPreference(getApplicationContext(), "InstitutionNames", "");
                LektzService lservice = new LektzService(context);
                // Synchronous network call on this background thread.
                strLoginResult = lservice.loginServicesApiCall_Lektz(strLoginUName, strLoginPWord);
                String storagePathWithinApp = AELUtil.getStoragePathWithinApp(getApplicationContext());
                //Checking For LogIn Fails & Success
                JSONObject jsonObject = new JSONObject(strLoginResult);
                String strLoginResult1 = jsonObject.getString("output");
                JSONObject jsonObject1 = new JSONObject(strLoginResult1);
                // Result is read both as text and as an object; the text is parsed again for the
                // second status check.
                strJSONResponse = jsonObject1.getString("Result");
                JSONObject jsonResultObj = jsonObject1.getJSONObject("Result");
                String strResultStatus = jsonResultObj.getString("status");
                // Login succeeds only on "Success" in this exact case; anything else sets
                // wrong_password.
                if (strResultStatus.equals("Success")) {

                    JSONArray jsonInstitutionObj = jsonObject1.getJSONArray("institution");
                    try {

                        for (int j = 0; j < jsonInstitutionObj.length(); j++) {
                            String instNamePref = AELUtil.getPreference(getApplicationContext(), "InstNamePref", "");
                            // Institution details are stored only for a user with no stored names
                            // whose InstNamePref is "Join Institution". The check repeats for each
                            // entry, so with several institutions each overwrites the one before
                            // and the last entry wins.
                            if (InstitutionNames.equalsIgnoreCase("") && instNamePref.equalsIgnoreCase("Join Institution")) {
                                JSONObject joinInstObj = jsonInstitutionObj.getJSONObject(j);
                                String strInstId = joinInstObj.getString("instId");
                                String strInst_Address1 = joinInstObj.getString("address1");
                                String strInst_Address2 = joinInstObj.getString("address2");
                                String logo = joinInstObj.getString("logo");
                                String strLat = joinInstObj.getString("lat");
                                String strLng = joinInstObj.getString("lng");
                                String user_role = joinInstObj.getString("user_role");

                                AELUtil.setPreference(getApplicationContext(), "campus_role_id", user_role);
                                AELUtil.setPreference(getApplicationContext(), "lat", strLat);
                                AELUtil.setPreference(getApplicationContext(), "lng", strLng);
                                AELUtil.setPreference(getApplicationContext(), "InstId", strInstId);
                                AELUtil.setPreference(getApplicationContext(), "Inst_Address1", strInst_Address1);
                                AELUtil.setPreference(getApplicationContext(), "Inst_Address2", strInst_Address2);
                                AELUtil.setPreference(getApplicationContext(), "logo", logo);
                                AELUtil.setPreference(getApplicationContext(), "inst_website", joinInstObj.getString("website_url"));
                                AELUtil.setPreference(getApplicationContext(), "institution_name", joinInstObj.getString("name"));
                                AELUtil.setPreference(getApplicationContext(), "inst_city", joinInstObj.getString("city"));
                                AELUtil.setPreference(getApplicationContext(), "about_us", joinInstObj.getString("aboutUs"));
                                AELUtil.setPreference(getApplicationContext(), "contact_us", joinInstObj.getString("contact_url"));
                                AELUtil.setPreference(getApplicationContext(), "tiny_url", joinInstObj.getString("tiny_url"));
                                AELUtil.setPreference(context, "Insti_img", joinInstObj.getString("logo"));
                                AELUtil.setPreference(getApplicationContext(), "inst_logo", joinInstObj.getString("logo"));
                                try {
                                    String str_url = AELUtil.getPreference(context, "Insti_img", "");
                                    // The logo download and file write are best effort; any
                                    // failure, such as a null bitmap, is swallowed.
                                    Bitmap bm = AELUtil.getBitmapFromURL(str_url);
                                    ByteArrayOutputStream saveBldg = new ByteArrayOutputStream();
                                    // PNG is lossless, so the quality argument has no effect.
                                    bm.compress(Bitmap.CompressFormat.PNG, 40, saveBldg);
                                    /** Creating Directory */
                                    File direct = new File(storagePathWithinApp);
                                    if (!direct.exists()) {
                                        File wallpaperDirectory = new File(storagePathWithinApp);
                                        wallpaperDirectory.mkdirs();
                                    }


                                    File imgfile = new File(storagePathWithinApp + "Institution_logo" + ".png");

                                    imgfile.createNewFile();
                                    FileOutputStream fo = new FileOutputStream(imgfile);
                                    fo.write(saveBldg.toByteArray());
                                    fo.close();
                                } catch (Exception e) {
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    JSONObject jsonResultObj2 = new JSONObject(strJSONResponse);
                    String strResultStatus2 = jsonResultObj2.getString("status");
                    if (strResultStatus2.equalsIgnoreCase("Success")) {
                        String strUserInfo = jsonObject1.getString("userInfo");
                        getPreferences(0);
                        JSONObject userInfoObj = new JSONObject(strUserInfo);
                        try {
                            // The id is kept both in Common and, as a number, in preferences.
                            Common.user_id = userInfoObj.getString("user_id");
                            // A non-numeric id makes parseInt throw into this block's catch,
                            // skipping the remaining stores and the photo download.
                            AELUtil.setPreference(getApplicationContext(), "UserId", Integer.parseInt(userInfoObj.getString("user_id")));
                            AELUtil.setPreference(getApplicationContext(), "personal", userInfoObj.getString("loginType"));
                            AELUtil.setPreference(getApplicationContext(), "couponUsdStus", userInfoObj.getBoolean("couponUsdStus"));
                            AELUtil.setPreference(getApplicationContext(), "register_role_id", userInfoObj.getString("register_role_id"));
                            Commons.privacySettingJson = userInfoObj.getString("setting_profile");

                            AELUtil.setPreference(getApplicationContext(), "oer_ids", userInfoObj.getString("addedOerId"));
                            // InstitutionNames, InstitutionIds and userRoleIds are stored as
                            // comma-separated text, which onCreate and onPostExecute split and
                            // match by position.
                            AELUtil.setPreference(getApplicationContext(), "InstitutionNames", userInfoObj.getString("InstitutionNames"));
                            AELUtil.setPreference(getApplicationContext(), "InstitutionIds", userInfoObj.getString("InstitutionIds"));
                            AELUtil.setPreference(getApplicationContext(), "instJoinStatus", userInfoObj.getString("instJoinStatus"));
                            AELUtil.setPreference(getApplicationContext(), "userRoleIds", userInfoObj.getString("userRoleIds"));
                            AELUtil.setPreference(getApplicationContext(), "userInstLogos", userInfoObj.getString("userInstLogos"));
                            AELUtil.setPreference(getApplicationContext(), "instAddress", userInfoObj.getString("instAddress"));
                            AELUtil.setPreference(getApplicationContext(), "referral_used_status", userInfoObj.getString("referral_used_status"));
                            AELUtil.setPreference(getApplicationContext(), "pending_inst_ids", userInfoObj.getString("pending_inst_ids"));
                            AELUtil.setPreference(context, "profile_image", userInfoObj.getString("profile_image"));
                            // Downloads the profile photo and writes it at quality 40 to
                            // profile_image.jpg; a download failure leaves the earlier file.
                            Bitmap bm = AELUtil.getBitmapFromURL(AELUtil.getPreference(context, "profile_image", ""));
                            ByteArrayOutputStream saveBldg = new ByteArrayOutputStream();
                            bm.compress(Bitmap.CompressFormat.JPEG, 40, saveBldg);

                            File direct = new File(storagePathWithinApp);
                            if (!direct.exists()) {
                                File wallpaperDirectory = new File(storagePathWithinApp);
                                wallpaperDirectory.mkdirs();
                            }

                            File imgfile = new File(storagePathWithinApp + "profile_image" + ".jpg");

                            imgfile.createNewFile();
                            FileOutputStream fo = new FileOutputStream(imgfile);
                            fo.write(saveBldg.toByteArray());
                            fo.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // This local userId hides the field of the same name.
                        String userId = userInfoObj.getString("user_id");
                        // A non-numeric id here throws to the outer catch, ending the task before
                        // the profile refresh.
                        if (userId.length() > 0) {
                            AELUtil.setPreference(getApplicationContext(), "UserId", Integer.parseInt(userId));
                            AELUtil.setPreference(getApplicationContext(), "role_user_info", userInfoObj.getString("role_id"));
                            AELUtil.setPreference(getApplicationContext(), "user_name", userInfoObj.getString("first_name"));

                            // Profile Details
                            LektzService service = new LektzService(getApplicationContext());
                            String strProfileResponse = service.userProfileDetails();
                            // The raw profile reply is also kept under "Name" in the "Report"
                            // preferences file; commit writes it synchronously.
                            SharedPreferences name = getApplicationContext().getSharedPreferences(preName, 0);
                            SharedPreferences.Editor restoredText = name.edit();
                            restoredText.putString("Name", strProfileResponse);
                            restoredText.commit();
                            JSONObject jsonObject2 = new JSONObject(strProfileResponse);
                            String strJSONResponse2 = jsonObject2.getString("output");
                            JSONObject jsonObject3 = new JSONObject(strJSONResponse2);
                            String strJSONResponse3 = jsonObject3.getString("Result");
                            JSONObject jsonObject4 = new JSONObject(strJSONResponse3);
                            String strProfileResult = jsonObject4.getString("status");
                            // The profile reply uses a lowercase "success", unlike the login
                            // status.
                            if (strProfileResult.equals("success")) {
                                AELUtil.setPreference(getApplicationContext(), "user_name", jsonObject4.getString("first_name"));
                                AELUtil.setPreference(getApplicationContext(), "user_email", jsonObject4.getString("email"));
                                AELUtil.setPreference(getApplicationContext(), "profile_headline", jsonObject4.getString("professional_title"));
                                AELUtil.setPreference(getApplicationContext(), "user_city", jsonObject4.getString("city"));
                                System.out.println("INSERTEDINSERTED");
                            }
                            ArrayList<ProfileBean> awardArrayList = new ArrayList<ProfileBean>();
                            ArrayList<ProfileBean> skillsArrayList = new ArrayList<ProfileBean>();
                            ArrayList<ProfileBean> academicArrayList = new ArrayList<ProfileBean>();
                            ArrayList<ProfileBean> experienceArrayList = new ArrayList<ProfileBean>();
                            // Each section is parsed only when its status key is present and reads
                            // success; otherwise its list stays empty.
                            if (jsonObject4.has("AcadamicStatus")) {
                                if (jsonObject4.getString("AcadamicStatus").equalsIgnoreCase("success")) {
                                    JSONArray acaArray = new JSONArray(jsonObject4.getString("Academic"));
                                    for (int i = 0; i < acaArray.length(); i++) {
                                        JSONObject object1 = acaArray.getJSONObject(i);
                                        ProfileBean acaBean = new ProfileBean();
                                        acaBean.setAca_type(object1.getString("type"));
                                        acaBean.setAca_from_year(object1.getString("from_date"));
                                        acaBean.setAca_to_year(object1.getString("to_date"));
                                        acaBean.setAca_percentage(object1.getString("precentage"));
                                        acaBean.setAca_stream(object1.getString("stream"));
                                        acaBean.setAca_university(object1.getString("university"));
                                        // university_school ends up as the last academic entry's
                                        // university, which Connection_popup then treats as
                                        // already given.
                                        AELUtil.setPreference(DashboardTabs.this, "university_school", object1.getString("university"));
                                        acaBean.setAca_percentage_type(object1.getString("percentage_type"));
                                        acaBean.setAca_description(object1.getString("description"));
                                        acaBean.setAca_id(object1.getString("id"));
                                        acaBean.setAca_location(object1.getString("location"));
                                        academicArrayList.add(acaBean);
                                    }
                                }
                            }
                            if (jsonObject4.has("ExperienceStatus")) {
                                if (jsonObject4.getString("ExperienceStatus").equalsIgnoreCase("success")) {
                                    JSONArray expArray = new JSONArray(jsonObject4.getString("Experience"));
                                    for (int i = 0; i < expArray.length(); i++) {
                                        JSONObject object1 = expArray.getJSONObject(i);
                                        ProfileBean expBean = new ProfileBean();
                                        expBean.setExp_title(object1.getString("title"));
                                        expBean.setExp_from_year(object1.getString("from_year"));
                                        expBean.setExp_to_year(object1.getString("to_year"));
                                        expBean.setExp_company(object1.getString("company"));
                                        // company_name likewise ends up as the last experience
                                        // entry's company.
                                        AELUtil.setPreference(DashboardTabs.this, "company_name", object1.getString("company"));
                                        expBean.setExp_currently_working(object1.getString("currently_working"));
                                        expBean.setExp_description(object1.getString("description"));
                                        expBean.setExp_location(object1.getString("location"));
                                        expBean.setExp_id(object1.getString("id"));
                                        expBean.setExp_from_month(object1.getString("from_month"));
                                        expBean.setExp_to_month(object1.getString("to_month"));
                                        experienceArrayList.add(expBean);
                                    }
                                }
                            }
                            if (jsonObject4.has("SkillStatus")) {
                                if (jsonObject4.getString("SkillStatus").equalsIgnoreCase("success")) {
                                    JSONArray skillArray = new JSONArray(jsonObject4.getString("Skill"));
                                    for (int i = 0; i < skillArray.length(); i++) {
                                        JSONObject object1 = skillArray.getJSONObject(i);
                                        ProfileBean skillBean = new ProfileBean();
                                        skillBean.setSkill_course_name(object1.getString("course_name"));
                                        skillBean.setSkill_from_year(object1.getString("from_year"));
                                        skillBean.setSkill_to_year(object1.getString("to_year"));
                                        skillBean.setSkill_inst_name(object1.getString("inst_org_name"));
                                        skillBean.setSkill_description(object1.getString("description"));
                                        skillBean.setSkill_id(object1.getString("id"));
                                        skillBean.setSkill_grade(object1.getString("grade"));
                                        skillBean.setSkill_location(object1.getString("location"));
                                        skillsArrayList.add(skillBean);
                                    }
                                }
                            }
                            if (jsonObject4.has("AwardStatus")) {
                                if (jsonObject4.getString("AwardStatus").equalsIgnoreCase("success")) {
                                    JSONArray awardArray = new JSONArray(jsonObject4.getString("Award"));
                                    for (int i = 0; i < awardArray.length(); i++) {
                                        JSONObject object1 = awardArray.getJSONObject(i);
                                        ProfileBean awardBean = new ProfileBean();
                                        awardBean.setAward_location(object1.getString("location"));
                                        awardBean.setAward_name(object1.getString("award_name"));
                                        awardBean.setAward_from_year(object1.getString("from_year"));
                                        awardBean.setAward_inst_name(object1.getString("inst_org_name"));
                                        awardBean.setAward_percentage(object1.getString("percentage"));
                                        awardBean.setAward_description(object1.getString("description"));
                                        awardBean.setAward_grade(object1.getString("grade"));
                                        awardBean.setAward_id(object1.getString("id"));
                                        awardArrayList.add(awardBean);
                                    }
                                }
                            }
                            // The user's profile row is deleted and then inserted again with the
                            // fresh values.
                            readerDB.DeleteTable(getApplicationContext(), "profile", userId);
                            // In this argument, an empty secondary email is replaced by the stored
                            // primary email.
                            readerDB.insertProfile(getApplicationContext(), userId, jsonObject4.getString("email"), jsonObject4.getString("username"), jsonObject4.getString("first_name"), jsonObject4.getString("last_name"), jsonObject4.getString("mobile_no"), jsonObject4.getString("dob"), jsonObject4.getString("gender"), jsonObject4.getString("permanent_address"), jsonObject4.getString("father_name"),
                                    jsonObject4.getString("father_profession"), jsonObject4.getString("department"), jsonObject4.getString("professional_title"), jsonObject4.getString("summary"), jsonObject4.getString("language"), academicArrayList, skillsArrayList, experienceArrayList, awardArrayList, jsonObject4.getString("city"),
                                    jsonObject4.getString("secondary_email").equals("") ? AELUtil.getPreference(getApplicationContext(), "user_email", "") : jsonObject4.getString("secondary_email"), jsonObject4.getString("aadhar_no"), jsonObject4.getString("relationship"),
                                    jsonObject4.getString("religion"), jsonObject4.getString("hobbies"), jsonObject4.getString("father_email"), jsonObject4.getString("father_mobile"),
                                    jsonObject4.getString("father_communication_address"), jsonObject4.getString("email"), jsonObject4.getString("secondary_email"), jsonObject4.getString("mobile_no"), jsonObject4.getString("secondary_mobile_no"), jsonObject4.getString("permanent_address"),
                                    jsonObject4.getString("specialization"));
                            // Compares against the URL stored from userInfo above, so this second
                            // download runs only when the profile reply names a different image.
                            if (!jsonObject4.getString("profile_image").equals(AELUtil.getPreference(getApplicationContext(), "profile_image", ""))) {
                                AELUtil.setPreference(getApplicationContext(), "profile_image", jsonObject4.getString("profile_image"));
                                Bitmap bm = AELUtil.getBitmapFromURL(AELUtil.getPreference(getApplicationContext(), "profile_image", ""));
                                ByteArrayOutputStream saveBldg = new ByteArrayOutputStream();
                                bm.compress(Bitmap.CompressFormat.JPEG, 40, saveBldg);
                                String storagePath = AELUtil.getStoragePathWithinApp(getApplicationContext());
                                File direct = new File(storagePath);
                                if (!direct.exists()) {
                                    File wallpaperDirectory = new File(storagePath);
                                    wallpaperDirectory.mkdirs();
                                }
                                File imgfile = new File(storagePath + "profile_image" + ".jpg");
                                // The old file is deleted before the new one is created.
                                if (imgfile.exists()) {
                                    imgfile.delete();
                                }
                                imgfile.createNewFile();
                                FileOutputStream saveBldg1 = new FileOutputStream(imgfile);
                                saveBldg1.write(saveBldg.toByteArray());
                                saveBldg1.close();
                            }
                        }
                    } else {
                        if (pd != null && pd.isShowing()) {
                            pd.dismiss();
                        }
                        // Signals a failed login to screens that check wrong_password.
                        Common.wrong_password = true;
                    }
                } else {
                    if (pd != null && pd.isShowing()) {
                        pd.dismiss();
                    }

                    Common.wrong_password = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Cleared once the login round ends, whatever its outcome.
            Common.is_login_sync_needed = false;
            // The campus role, worked out as onCreate does from the ids and roles this login stored.
            int at = Arrays.asList(AELUtil.getPreference(DashboardTabs.this, "InstitutionIds", "").split(",")).indexOf(Common.UNIV_COLL_ID);
            String[] roles = AELUtil.getPreference(DashboardTabs.this, "userRoleIds", "").split(",");
            // Example: ids "5,9", roles "3,4" and UNIV_COLL_ID "9" give index 1 and role "4".
            // Unlike onCreate, an index beyond the role list gives an empty role instead of
            // throwing.
            AELUtil.setPreference(DashboardTabs.this, "campus_role_id", at < 0 || at >= roles.length ? "" : roles[at]);
            // A login through the gate fetches that user's classes as onCreate does, and the home
            // page, once added, refreshes its panel and profile card as a return to it would, then
            // fetches the profile (phone, city) and fills the card again from the reply.
            if (gateLogin) {
                new FetchDept().execute();
                new FetchStudents().execute();
                Fragment home = viewPagerAdapter.getItem(0);
                if (home.isAdded()) {
                    home.onResume();
                    // getProfileDetails here is the landing fragment's own inner task, created
                    // through that fragment's instance.
                    if (home instanceof StoreLandingLite) ((StoreLandingLite) home).new getProfileDetails().execute();
                    else ((StoreLandingNew) home).new getProfileDetails().execute();
                }
            }
            // The "Nojsondefined" default marks coordinates that were never stored; only a stored
            // pair is copied into Commons.
            lat_prefs = AELUtil.getPreference(DashboardTabs.this, "lat", "Nojsondefined");
            lng_prefs = AELUtil.getPreference(DashboardTabs.this, "lng", "Nojsondefined");
            if (!lat_prefs.equals("Nojsondefined") && !lng_prefs.equals("Nojsondefined")) {
                Commons.latitude = lat_prefs;
                Commons.longitude = lng_prefs;
            }

        }
    }

    /**
     * Fetches the user's classes, adds each one to myClassFacultyBeanArrayList and to the local
     * database, and publishes that list as Common.fac_classcount on the main thread.
     */
    @SuppressLint("StaticFieldLeak")
    public class FetchDept extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        @Override
        protected String doInBackground(String... strings) {

            try {
                // After a first run, Common.fac_classcount and myClassFacultyBeanArrayList are the
                // same list object, so this clear also empties the activity's list before new rows
                // are added.
                if (!Common.fac_classcount.isEmpty()) {
                    Common.fac_classcount.clear();
                }

                LektzService mainService = new LektzService(getApplicationContext());

                // The shared mResponse is written and parsed right away.
                mResponse = mainService.FetchClassList("classList");
                JSONObject main_response = new JSONObject(mResponse);
                String output = main_response.getString("output");
                JSONObject output_response = new JSONObject(output);
                String Result = output_response.getString("Result");
                JSONObject jobject = new JSONObject(Result);
                JSONArray jarray = jobject.getJSONArray("Class");
                if (jarray.length() > 0) {
                    for (int i = 0; i < jarray.length(); i++) {
                        JSONObject object = jarray.getJSONObject(i);
                        classId = object.getString("classId");
                        className = object.getString("className");
                        deptName = object.getString("deptName");
                        subjectId = object.getString("subjectId");
                        stream = object.getString("stream");
                        sem = object.getString("sem");
                        subject_code = object.getString("subject_code");
                        subject_name = object.getString("subject_name");
                        student_count = object.getString("student_count");
                        message_count = object.getString("message_count");
                        // book_count here is the class's book count, written into the same field
                        // that NotificationsRetrieve uses for the books badge.
                        book_count = object.getString("book_count");

                        MyClassFacultyBean details = new MyClassFacultyBean(classId, className, subjectId, stream, sem, subject_code, subject_name,
                                student_count, message_count, book_count, deptName);
                        myClassFacultyBeanArrayList.add(details);
                        ReaderDB.addMyClassFacultyData(getApplicationContext(), details);
                    }
                }

            } catch (Exception e) {
            }


            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            Common.fac_classcount = myClassFacultyBeanArrayList;
        }
    }
    /**
     * Fetches four connection lists: connected at page 1, and viewed, liked and pending requests
     * at page. Each raw reply replaces its own file in connections; the pending list becomes
     * invitation.json, which Invitation_DownloadJSON reads.
     */
    @SuppressWarnings("deprecation")
    @SuppressLint("StaticFieldLeak")
    private class function_retrieve extends AsyncTask<Void, Void, Void> {
        JSONObject main_response;

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // The folder is created first; mkdirs does nothing when it already exists.
                connections.mkdirs();
                if (Common.isOnline(getApplicationContext())) {
                    mResponse1 = new LektzService(getApplicationContext()).userConnection("1", "connected");
                    try {
                        File file = new File(connections + "//connected.json");
                        // Each file is deleted and rewritten separately, so a failed write of one
                        // does not stop the others.
                        file.delete();
                        FileOutputStream stream = new FileOutputStream(connections + "//connected.json");
                        stream.write(mResponse1.getBytes());
                        stream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    mResponse2 = new LektzService(getApplicationContext()).userConnection(String.valueOf(page), "viewed");
                    try {
                        File file = new File(connections + "//viewed.json");
                        file.delete();
                        FileOutputStream stream = new FileOutputStream(connections + "//viewed.json");
                        stream.write(mResponse2.getBytes());
                        stream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    mResponse3 = new LektzService(getApplicationContext()).userConnection(String.valueOf(page), "liked");
                    try {
                        File file = new File(connections + "//liked.json");
                        file.delete();
                        FileOutputStream stream = new FileOutputStream(connections + "//liked.json");
                        stream.write(mResponse3.getBytes());
                        stream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    mResponse4 = new LektzService(getApplicationContext()).userConnection(String.valueOf(page), "pendingRqst");
                    try {
                        File file = new File(connections + "//invitation.json");
                        file.delete();
                        FileOutputStream stream = new FileOutputStream(connections + "//invitation.json");
                        stream.write(mResponse4.getBytes());
                        stream.close();

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
        }
    }

    /**
     * Parses invitation.json from the connections folder into CategoryBean entries, then stores
     * them as Gson JSON with their count in preferences. Without the file, parsing fails and the
     * list stays empty, so "[]" with count "0" is stored.
     */
    @SuppressWarnings("deprecation")
    @SuppressLint("StaticFieldLeak")
    private class Invitation_DownloadJSON extends AsyncTask<Void, Void, Void> {
        JSONObject main_response;

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // The shared list is emptied first, so a rerun does not append to earlier entries.
                invitationList.clear();
                file1 = new File(connections + "//invitation.json");

                if (file1.exists()) {
                    extractedFolder = file1.getParent();
                    try {

                        // Read through Common.readFile from the file's folder.
                        main_response = new JSONObject(Common.readFile(extractedFolder + "/invitation.json"));
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                } else {
                    try {
                        mResponse = "";
                        // An empty string is not valid JSON, so this throws and main_response
                        // stays unset; the parse below then fails and the list stays empty.
                        main_response = new JSONObject(mResponse);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
                try {
                    String output = main_response.getString("output");
                    JSONObject output_response = new JSONObject(output);
                    String Result = output_response.getString("Result");
                    JSONObject jobject = new JSONObject(Result);
                    // User is stored as a string holding an array and is parsed again.
                    JSONArray jarray = new JSONArray(jobject.getString("User"));
                    for (int i = 0; i < jarray.length(); i++) {
                        JSONObject object = jarray.getJSONObject(i);
                        bean = new CategoryBean();
                        bean.setId(object.getString("id"));
                        bean.setRegNo(object.getString("regNo"));
                        bean.setSummary(object.getString("summary_s"));
                        bean.setProfile_url(object.getString("profileUrl_s"));
                        bean.setColor_code_s(object.getString("color_code_s"));
                        bean.setImg(object.getString("img"));
                        bean.setCity_s(object.getString("city_s"));
                        bean.setMobile(object.getString("mobile"));
                        bean.setRole(object.getString("Role"));
                        bean.setSpecialiation_s(object.getString("specialiation_s"));
                        bean.setInstId(object.getString("InstId"));
                        bean.setProfile_percent_s(object.getString("profile_percent_s"));
                        bean.setName(object.getString("name"));
                        bean.setCreated_date(object.getString("created_date"));
                        bean.setInstName(object.getString("instName"));
                        bean.setProfessional_title_s(object.getString("professional_title_s"));
                        bean.setEmail(object.getString("email"));
                        bean.setAcademic_s(object.getString("academic_s"));
                        bean.setExperience_s(object.getString("experience_s"));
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
            String response = gson.toJson(invitationList);
            AELUtil.setPreference(getApplicationContext(), "invitation_Array", response);
            int count = invitationList.size();
            AELUtil.setPreference(getApplicationContext(), "invitation_count", String.valueOf(count));
        }
    }

    /**
     * Fetches the connection summary: counts, user id lists, the ucash values, and preview images
     * of who liked or viewed the profile, all stored in preferences. Previews get one key per
     * index; for example, three liked previews fill like_profile_image0 to like_profile_image2.
     * Only JSON errors are caught.
     */
    @SuppressWarnings("deprecation")
    @SuppressLint("StaticFieldLeak")
    private class userConnect_Details extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {

            try {
                mResponse = new LektzService(DashboardTabs.this).userConnection(String.valueOf(page), "connectionDetail");
                JSONObject main_response = new JSONObject(mResponse);
                String output = main_response.getString("output");
                JSONObject output_response = new JSONObject(output);
                String Result = output_response.getString("Result");
                JSONObject jobject = new JSONObject(Result);
                likeCount_s = jobject.getString("likeCount");
                viewCount_s = jobject.getString("viewCount");
                connectionCount = jobject.getString("connectionCount");
                connectedUserId = jobject.getString("connectedUserId");
                pendingCount = jobject.getString("pendingCount");
                pendingUserId = jobject.getString("pendingUserId");
                likedUserId = jobject.getString("likedUserId");
                // The index is appended to each key name. Keys left over from a longer earlier
                // list are not removed.
                JSONArray larray = new JSONArray(jobject.getString("likeDashBoardImg"));
                for (int i = 0; i < larray.length(); i++) {
                    JSONObject object = larray.getJSONObject(i);
                    AELUtil.setPreference(getApplicationContext(), "like_profile_image" + i, object.getString("profile_image"));
                    AELUtil.setPreference(getApplicationContext(), "like_profile_name" + i, object.getString("first_name"));
                }
                JSONArray jarray = new JSONArray(jobject.getString("viewDashBoardImg"));
                for (int i = 0; i < jarray.length(); i++) {
                    JSONObject object = jarray.getJSONObject(i);
                    AELUtil.setPreference(getApplicationContext(), "view_profile_image" + i, object.getString("profile_image"));
                    AELUtil.setPreference(getApplicationContext(), "view_profile_name" + i, object.getString("first_name"));
                }
                ucash = jobject.getString("ucash");
                todayUcash = jobject.getString("todayUcash");
                AELUtil.setPreference(getApplicationContext(), "likecount", likeCount_s);
                AELUtil.setPreference(getApplicationContext(), "viewcount", viewCount_s);
                AELUtil.setPreference(getApplicationContext(), "connectioncount", connectionCount);
                AELUtil.setPreference(getApplicationContext(), "connectedUserId", connectedUserId);
                AELUtil.setPreference(getApplicationContext(), "pendingCount", pendingCount);
                AELUtil.setPreference(getApplicationContext(), "pendingUserId", pendingUserId);
                AELUtil.setPreference(getApplicationContext(), "ucash", ucash);
                AELUtil.setPreference(getApplicationContext(), "todayUcash", todayUcash);
                AELUtil.setPreference(getApplicationContext(), "likedUserId", likedUserId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }


        @Override
        protected void onPostExecute(Void aVoid) {

        }


    }

    /**
     * Refreshes the profile. It stores name, email, headline, city, scores, completion, profile
     * URL, phone and specialization in preferences, rebuilds the four section lists, and rewrites
     * the local profile row. It downloads the photo only when the photo's URL has changed.
     */
    @SuppressLint("StaticFieldLeak")
    public class getProfileDetails extends AsyncTask<Void, Void, Void> {
        ProgressDialog sync_dialog;

        JSONObject json;

        JSONObject jProfile_result;

        @Override
        protected Void doInBackground(Void... params) {
            try{

                String resultString = new LektzService(DashboardTabs.this)
                        .userProfileDetails();
                JSONObject response_json = new JSONObject(resultString);
                JSONObject json_output = new JSONObject(response_json
                        .getString("output"));
                jProfile_result = new JSONObject(json_output
                        .getString("Result"));
                // Only a "success" status updates anything.
                if (jProfile_result.getString("status").equals("success")) {
                    AELUtil.setPreference(DashboardTabs.this, "user_name",
                            jProfile_result.getString("first_name"));
                    AELUtil.setPreference(DashboardTabs.this, "user_email",
                            jProfile_result.getString("email"));
                    AELUtil.setPreference(DashboardTabs.this,
                            "profile_headline",
                            jProfile_result.getString("professional_title"));
                    AELUtil.setPreference(DashboardTabs.this, "user_city",
                            jProfile_result.getString("city"));
                    System.out.println("INSERTEDINSERTED");
                    // An empty score is stored as "0".
                    if (jProfile_result.getString("aptitude_score").equals(
                            "")) {
                        AELUtil.setPreference(DashboardTabs.this,
                                "aptitude_score", "0");
                    } else {
                        try {
                            AELUtil.setPreference(DashboardTabs.this,
                                    "aptitude_score", jProfile_result.getString("aptitude_score"));
                        } catch (Exception e) {
                            AELUtil.setPreference(DashboardTabs.this,
                                    "aptitude_score", "");
                        }
                    }
                    if (jProfile_result.getString("language_score").equals(
                            "")) {
                        AELUtil.setPreference(DashboardTabs.this,
                                "language_score", "0");
                    } else {
                        try {
                            AELUtil.setPreference(DashboardTabs.this,
                                    "language_score", jProfile_result.getString("language_score"));
                        } catch (Exception e) {
                            AELUtil.setPreference(DashboardTabs.this,
                                    "language_score", "0");
                        }
                    }
                    // Completion is stored as an int; empty or non-numeric text gives 0.
                    if (jProfile_result.getString("profile_completion")
                            .equals("")) {
                        AELUtil.setPreference(DashboardTabs.this,
                                "profile_completion", 0);
                    } else {
                        try {
                            AELUtil.setPreference(DashboardTabs.this,
                                    "profile_completion", Integer.parseInt(jProfile_result
                                            .getString("profile_completion")));
                        } catch (Exception e) {
                            AELUtil.setPreference(DashboardTabs.this,
                                    "profile_completion", 0);
                        }
                    }
                    if (jProfile_result.getString("profile_url").equals(
                            "")) {
                        AELUtil.setPreference(DashboardTabs.this,
                                "profile_url", "");
                    } else {
                        AELUtil.setPreference(DashboardTabs.this,
                                "profile_url", jProfile_result.getString("profile_url"));
                    }
                    if (jProfile_result.getString("mobile_no").equals("")) {
                        AELUtil.setPreference(DashboardTabs.this, "mobile_no",
                                "");
                    } else {
                        AELUtil.setPreference(DashboardTabs.this, "mobile_no",
                                jProfile_result.getString("mobile_no"));
                    }

                    // The text "null" counts as missing, so Connection_popup will ask for a
                    // specialization.
                    if (jProfile_result.getString("specialization").equals("")
                            || jProfile_result.getString("specialization").equals("null")) {
                        AELUtil.setPreference(DashboardTabs.this,
                                "specialization", "");
                    } else {
                        AELUtil.setPreference(DashboardTabs.this,
                                "specialization", jProfile_result.getString("specialization"));
                    }

                    // The activity lists are emptied before refilling, so a rerun does not
                    // duplicate entries.
                    acad_list.clear(); skill_list.clear(); exp_list.clear(); award_list.clear();
                    // AcadamicStatus and ExperienceStatus are read without a has check, so a reply
                    // missing either throws and skips the rest, including the database write;
                    // Skill and Award are checked with has first.
                    if (jProfile_result.getString("AcadamicStatus")
                            .equalsIgnoreCase("success")) {
                        JSONArray jacad_array = new JSONArray(
                                jProfile_result.getString("Academic"));
                        for (int i = 0; i < jacad_array.length(); i++) {
                            JSONObject jacad_inner = jacad_array
                                    .getJSONObject(i);
                            ProfileBean bean = new ProfileBean();
                            bean.setAca_type(jacad_inner.getString("type"));
                            bean.setAca_from_year(jacad_inner
                                    .getString("from_date"));
                            bean.setAca_to_year(jacad_inner
                                    .getString("to_date"));
                            bean.setAca_percentage(jacad_inner
                                    .getString("precentage"));
                            bean.setAca_stream(jacad_inner.getString("stream"));
                            bean.setAca_university(jacad_inner
                                    .getString("university"));
                            bean.setAca_percentage_type(jacad_inner
                                    .getString("percentage_type"));
                            bean.setAca_description(jacad_inner
                                    .getString("description"));
                            bean.setAca_id(jacad_inner.getString("id"));
                            bean.setAca_location(jacad_inner
                                    .getString("location"));
                            // The lists must be created before the task runs.
                            acad_list.add(bean);

                        }
                    }

                    if (jProfile_result.getString("ExperienceStatus")
                            .equalsIgnoreCase("success")) {
                        JSONArray jexper_array = new JSONArray(
                                jProfile_result.getString("Experience"));
                        for (int i = 0; i < jexper_array.length(); i++) {
                            JSONObject jexp_inner = jexper_array
                                    .getJSONObject(i);
                            ProfileBean bean = new ProfileBean();
                            bean.setExp_title(jexp_inner.getString("title"));
                            bean.setExp_from_year(jexp_inner
                                    .getString("from_year"));
                            bean.setExp_to_year(jexp_inner
                                    .getString("to_year"));
                            bean.setExp_company(jexp_inner.getString("company"));
                            bean.setExp_currently_working(jexp_inner
                                    .getString("currently_working"));
                            bean.setExp_description(jexp_inner
                                    .getString("description"));
                            bean.setExp_location(jexp_inner
                                    .getString("location"));
                            bean.setExp_id(jexp_inner.getString("id"));
                            bean.setExp_from_month(jexp_inner
                                    .getString("from_month"));
                            bean.setExp_to_month(jexp_inner
                                    .getString("to_month"));
                            exp_list.add(bean);
                        }
                    }
                    if (jProfile_result.has("SkillStatus")
                            && jProfile_result.getString("SkillStatus")
                            .equalsIgnoreCase("success")) {
                        JSONArray jskill_array = new JSONArray(
                                jProfile_result.getString("Skill"));
                        for (int i = 0; i < jskill_array.length(); i++) {
                            JSONObject jskill_inner = jskill_array
                                    .getJSONObject(i);
                            ProfileBean bean = new ProfileBean();
                            bean.setSkill_course_name(jskill_inner
                                    .getString("course_name"));
                            bean.setSkill_from_year(jskill_inner
                                    .getString("from_year"));
                            bean.setSkill_to_year(jskill_inner
                                    .getString("to_year"));
                            bean.setSkill_inst_name(jskill_inner
                                    .getString("inst_org_name"));
                            bean.setSkill_description(jskill_inner
                                    .getString("description"));
                            bean.setSkill_id(jskill_inner.getString("id"));
                            bean.setSkill_grade(jskill_inner.getString("grade"));
                            bean.setSkill_location(jskill_inner
                                    .getString("location"));
                            skill_list.add(bean);
                        }
                    }

                    if (jProfile_result.has("AwardStatus")
                            && jProfile_result.getString("AwardStatus")
                            .equalsIgnoreCase("success")) {
                        JSONArray jaward_array = new JSONArray(
                                jProfile_result.getString("Award"));
                        for (int i = 0; i < jaward_array.length(); i++) {
                            JSONObject jaward_inner = jaward_array
                                    .getJSONObject(i);
                            ProfileBean bean = new ProfileBean();
                            bean.setAward_name(jaward_inner
                                    .getString("award_name"));
                            bean.setAward_from_year(jaward_inner
                                    .getString("from_year"));
                            bean.setAward_inst_name(jaward_inner
                                    .getString("inst_org_name"));
                            bean.setAward_percentage(jaward_inner
                                    .getString("percentage"));
                            bean.setAward_description(jaward_inner
                                    .getString("description"));
                            bean.setAward_grade(jaward_inner.getString("grade"));
                            bean.setAward_id(jaward_inner.getString("id"));
                            bean.setAward_location(jaward_inner
                                    .getString("location"));
                            award_list.add(bean);
                        }
                    }
                    // The profile row for Common.user_id is replaced: deleted through readerDB and
                    // inserted through reader_db.
                    readerDB.DeleteTable(DashboardTabs.this, "profile", Common.user_id);

                    reader_db.insertProfile(DashboardTabs.this, Common.user_id,
                            jProfile_result.getString("email"),
                            jProfile_result.getString("username"),
                            jProfile_result.getString("first_name"),
                            jProfile_result.getString("last_name"),
                            jProfile_result.getString("mobile_no"),
                            jProfile_result.getString("dob"),
                            jProfile_result.getString("gender"),
                            jProfile_result.getString("permanent_address"),
                            jProfile_result.getString("father_name"),
                            jProfile_result.getString("father_profession"),
                            jProfile_result.getString("department"),
                            jProfile_result.getString("professional_title"),
                            jProfile_result.getString("summary"),
                            jProfile_result.getString("language"), acad_list,
                            skill_list, exp_list, award_list,
                            jProfile_result.getString("city"),
                            jProfile_result.getString("secondary_email").equals("") ? AELUtil.getPreference(getApplicationContext(), "user_email", "") :
                                    jProfile_result.getString("secondary_email"), jProfile_result.getString("aadhar_no"),
                            jProfile_result.getString("relationship"),
                            jProfile_result.getString("religion"),
                            jProfile_result.getString("hobbies"),
                            jProfile_result.getString("father_email"),
                            jProfile_result.getString("father_mobile"),
                            jProfile_result.getString("father_communication_address"),
                            jProfile_result.getString("email"),
                            jProfile_result.getString("secondary_email"),
                            jProfile_result.getString("mobile_no"),
                            jProfile_result.getString("secondary_mobile_no"),
                            jProfile_result.getString("permanent_address"),
                            jProfile_result.getString("specialization"));

                    // Download and cache the profile image only when it has changed
                    if (!jProfile_result.getString("profile_image").equals(
                            AELUtil.getPreference(DashboardTabs.this,
                                    "profile_image", ""))) {
                        AELUtil.setPreference(DashboardTabs.this,
                                "profile_image",
                                jProfile_result.getString("profile_image"));
                        // Uses this class's getBitmapFromURL; the photo is written at quality 40,
                        // replacing the old file.
                        Bitmap bitmap1 = getBitmapFromURL(AELUtil.getPreference(DashboardTabs.this,
                                "profile_image", ""));
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        bitmap1.compress(Bitmap.CompressFormat.JPEG, 40, stream);
                        String dirPath = AELUtil.getStoragePathWithinApp(DashboardTabs.this);
                        File dir = new File(dirPath);
                        if (!dir.exists()) {
                            dir.mkdirs();
                        }
                        File file = new File(dirPath + "profile_image.jpg");
                        if (file.exists()) {
                            file.delete();
                        }
                        file.createNewFile();
                        FileOutputStream fo = new FileOutputStream(file);
                        fo.write(stream.toByteArray());
                        fo.close();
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
            runOnUiThread(new Runnable() {
                public void run() {
                    try {
                        AELUtil.getPreference(getApplicationContext(),
                                "profile_headline", "");
                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                }
            });

        }
    }

    /**
     * Asks the server for the user's institution join status. Only "Registered" changes state:
     * join_status and waiting-for-approval become false, login sync and is_login_sync_needed are
     * set, and first_menu is cleared. "Not registered", "Waiting for approval", other replies and
     * failures change nothing.
     */
    @SuppressLint("StaticFieldLeak")
    public class join_inst_check extends AsyncTask<Void, Void, Void> {

        String status = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                String resultString = new LektzService(
                        DashboardTabs.this).join_inst_check();
                JSONObject ret_obj = new JSONObject(resultString);
                JSONObject json_output = new JSONObject(ret_obj
                        .getString("output"));
                JSONObject json_Result = new JSONObject(json_output
                        .getString("Result"));
                // A failed request leaves status empty, which matches no branch.
                status = json_Result.getString("status");

            } catch (Exception e) {

            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (status.equalsIgnoreCase("Registered")) {
                Common_Preference.setjoin_status(DashboardTabs.this, false);
                Common_Preference.setlogin_sync(DashboardTabs.this, true);
                Common_Preference.setis_user_waiting_for_approval(DashboardTabs.this, false);
                Common.is_login_sync_needed = true;
                Common_Preference.setfirst_menu(DashboardTabs.this, false);

            } else if (status.equalsIgnoreCase("Not registered")) {

            } else if (status.equalsIgnoreCase("Waiting for approval")) {

            }
        }

    }
}
