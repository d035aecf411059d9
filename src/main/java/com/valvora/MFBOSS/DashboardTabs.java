package com.valvora.MFBOSS;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import chiplibrary.ChipsView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.valvora.MFBOSS.adapter.StoreLandingAdapterNew;
import com.valvora.MFBOSS.bean.AnnounceBean;
import com.valvora.MFBOSS.bean.CategoryBean;
import com.valvora.MFBOSS.bean.MyClassFacultyBean;
import com.valvora.MFBOSS.bean.MyClassStudentsBean;
import com.valvora.MFBOSS.bean.ProfileBean;
import com.valvora.MFBOSS.bean.StoreLandingPageCardView;
import com.valvora.MFBOSS.db.ReaderDB;
import com.valvora.MFBOSS.exceptionHandler.ExceptionHandler;
import com.valvora.MFBOSS.net.LektzService;
import com.valvora.MFBOSS.util.AELUtil;
import com.valvora.MFBOSS.util.ClassNameInterface;
import com.valvora.MFBOSS.util.Common;
import com.valvora.MFBOSS.util.Commons;
import com.valvora.MFBOSS.util.RoundedImageView;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

public class DashboardTabs extends AppCompatActivity implements View.OnClickListener, ClassNameInterface {
    private DrawerLayout drawer;
    private BottomNavigationView bottomNavigationView;
    public static ViewPager viewPager;
    private RelativeLayout profile_layout, dash_menu_wallet;
    public static final String KEY_URL = "url";
    private Spinner mCategory;
    private ImageView mcate_spin_trigger;
    private TextView menu_profile_name, menu_profile_hlines;
    private RoundedImageView menu_profile_image;
    private ListView rightDrawerListView;
    private TextView textView8, imgsearchview;
    private TabLayout tabLayout;
    private LinearLayout dash_share_earn;
    private ImageView menuLeft, menuRight;
    private DrawerLayout mDrawer;
    private ExpandableListView lvMenu;
    private MenuAdapter menu_adapter;
    private HashMap<String, String> menu_description;
    private HashMap<String, Integer> menu_icons;
    private List<String> listDataHeader = new ArrayList<>();
    private boolean menu_click = false;
    private HashMap<String, List<String>> listDataChild = new HashMap<>();
    private boolean category_click = false;
    private Apps_apdater aps_adap;
    private ArrayList<String> aps_list = new ArrayList<>();
    public String msg_response = "", event_count = "", msg_count = "0", etestCount = "0";
    public String mResponse1 = "", mResponse2 = "", mResponse3 = "", mResponse4 = "";
    public String connected_count = "", liked_count = "", viewed_cound = "", invite_cound = "";
    public String like_count = "", campus_count = "", connect_count = "";
    public String JsonStr = "", final_url2 = "";
    public String userId = "", user_city = "", college_val = "", header_val = "",
            likeCount_s = "", viewCount_s = "", ucash = "", todayUcash = "";
    public String connectionCount = "", connectedUserId = "",
            pendingCount = "", pendingUserId = "", likedUserId = "", concat_value = "";
    public int page = 1, page_size = 10, page_val = 0;
    private boolean msgfetchcompleted = false;
    public String instId = "", campus_role_id = "", campus_inst_name = "";
    public SharedPreferences prefs = null;
    private int REQUEST_CAMERA = 0, SELECT_FILE = 1, pos = 0;
    public String selectedImagePath = "", temp = "";
    private ViewPagerAdapter viewPagerAdapter;
    private ArrayList<MyClassFacultyBean> myClassFacultyBeanArrayList = new ArrayList<>();
    private ArrayList<MyClassFacultyBean> facultyBeanList = new ArrayList<>();
    private ArrayList<MyClassStudentsBean> myClassStudentsBeanArrayList = new ArrayList<>();
    public String instid = "", inst_name = "", tiny_url = "", valvora_url = "", mResponse = "", name = "", id = "",
            book_count = "0";
    private Dialog dialog;
    public TextView textView1, textView2, textView3, dialogButtonOk, btn_close;
    public TextView logout;
    public Uri selectedImageUri;
    public File dir, source, invitation, connect, connections;
    public ArrayList<CategoryBean> invitationList;
    private Gson gson;
    public CategoryBean bean;
    public AnnounceBean mBean;
    public ArrayList<Object> arrayLibraryBean;
    public String extractedFolder = "";
    public ArrayList<ProfileBean> award_list, skill_list, acad_list, exp_list;
    public String specialisation_val = "", university_school = "", msg_display = "";
    private int[] tabIcons = {
            R.drawable.tabs_home,
            R.drawable.tabs_360,
            R.drawable.tabs_connect
    };
    private AlertDialog alert = null;
    private ProgressDialog progressDialog;
    public File file1 = new File("");
    public String specialisation_string = "", specialisation_string_new = "";
    private Handler handler;
    public String ResultString;
    public String classId, className, deptName, sem, stream, status;
    public String subjectId, subject_code, subject_name;
    public String student_count, message_count;
    public String lat_prefs, lng_prefs;
    public String sharedpref_book, sharedpref_msg;
    public String preName = "Report";
    public String share_msg = "";
    public String InstitutionIds = "", userRoleIds = "", InstitutionNames = "";
    public ArrayList<String> instids, instname, inst_role_id;
    private ChipsView mChipsView;
    private ReaderDB readerDB;
    public ReaderDB reader_db;
    private ArrayList<AnnounceBean> mreward_detail_list;
    public ArrayList<StoreLandingPageCardView> storelandingcardlist;
    private StoreLandingAdapterNew storeLandingPage_cardAdapter;

    private ImageView ivMenu;
    private boolean logoutclicked;

    /**
     * Fragments and titles are added in pairs. Page positions follow the order of addFragment
     * calls, which must match the order of tabIcons.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        /**
         * Each call appends a page. There is no removal, so the page count only grows.
         */
        public void addFragment(Fragment fragment, String title) {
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
        @Override
        protected Void doInBackground(Void... params) {
            try {
                mResponse = new LektzService(DashboardTabs.this).getSolrPath();
                // "output" and its "Result" both hold JSON text rather than nested objects, so
                // each level is parsed again. A missing key throws JSONException, but any
                // preferences written before that point stay saved.
                String output = new JSONObject(mResponse).getString("output");
                String result = new JSONObject(output).getString("Result");
                JSONObject paths = new JSONObject(result);
                AELUtil.setPreference(getApplicationContext(), "SolrPath", paths.getString("solrBasePath"));
                AELUtil.setPreference(getApplicationContext(), "recomndBasePath", paths.getString("recomndBasePath"));
                AELUtil.setPreference(getApplicationContext(), "awsBasePath", paths.getString("awsBasePath"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dashboardtabs);
        FirebaseApp.initializeApp(this);
        FirebaseMessaging.getInstance().setAutoInitEnabled(true);
        Commons.calledfrom_oncreate = true;
        instid = Common.UNIV_COLL_ID;
        tiny_url = AELUtil.getPreference(getApplicationContext(), "tiny_url", "");
        valvora_url = "https://play.google.com/store/apps/details?id=com.valvora.MFBOSS&hl=en";
        inst_name = AELUtil.getPreference(getApplicationContext(), "institution_name", "");
        dialog = new Dialog(this);
        invitationList = new ArrayList<>();
        connect = new File(AELUtil.getStoragePathConnect(this));
        connections = new File(AELUtil.getStoragePathconnections(this));
        gson = new Gson();
        try {
            if (Common.isOnline(DashboardTabs.this)) {
                new getSolrPath().execute();
                // The login-dependent fetches and the institution lookup run only when online and
                // when both a username and a password are stored. The path fetch above runs
                // whenever the device is online.
                if (!AELUtil.getPreference(DashboardTabs.this, "Username", "").equals("") &&
                        !AELUtil.getPreference(DashboardTabs.this, "user_password", "").equals("")) {
                    new function_retrieve().execute();
                    new NotificationsRetrieve_1().execute();
                    new userConnect_Details().execute();
                    new Invitation_DownloadJSON().execute();
                    new LoginAsyncTask(DashboardTabs.this, AELUtil.getPreference(DashboardTabs.this, "Username", ""),
                            AELUtil.getPreference(DashboardTabs.this, "user_password", "")).execute();
                    new getProfileDetails().execute();

                    InstitutionIds = AELUtil.getPreference(getApplicationContext(), "InstitutionIds", "");
                    instids = new ArrayList<>();
                    instname = new ArrayList<>();
                    // Splitting an empty preference yields one empty string, so an empty value
                    // leaves the list empty. Empty parts between commas are dropped too, for
                    // example "5,,7" gives [5, 7].
                    for (String inst_id : InstitutionIds.split(",")) {
                        if (!inst_id.equalsIgnoreCase(""))
                            instids.add(inst_id);
                    }
                    // Role ids are matched to institution ids by position, so both preferences
                    // must list them in the same order.
                    userRoleIds = AELUtil.getPreference(getApplicationContext(), "userRoleIds", "");
                    inst_role_id = new ArrayList<>();
                    for (String role_id : userRoleIds.split(",")) {
                        if (!role_id.equalsIgnoreCase(""))
                            inst_role_id.add(role_id);
                    }

                    // Role and name of the institution this app is built for
                    if (instids.size() != 0) {
                        // indexOf gives -1 when this app's institution is not among the user's
                        // stored ids. Otherwise it gives the shared position used to read the role
                        // id and the name.
                        pos = instids.indexOf(Common.UNIV_COLL_ID);
                        if (pos < 0 && pos != 0)
                            campus_role_id = inst_role_id.get(pos);
                        else if (pos == 0)
                            campus_role_id = inst_role_id.get(pos);
                        else if (pos > 0)
                            campus_role_id = inst_role_id.get(pos);
                    } else {
                        campus_role_id = "";
                    }
                    AELUtil.setPreference(getApplicationContext(), "campus_role_id", campus_role_id);
                    InstitutionNames = AELUtil.getPreference(getApplicationContext(), "InstitutionNames", "");
                    // Names are matched to institution ids by the same position, pos, found above.
                    for (String inst_name : InstitutionNames.split(",")) {
                        if (!inst_name.equalsIgnoreCase(""))
                            instname.add(inst_name);
                    }
                    if (instname.size() != 0) {
                        if (pos < 0 && pos != 0)
                            campus_inst_name = instname.get(pos);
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
            if (AELUtil.getPreference(DashboardTabs.this, "notification_count", 0) > 0) {
                AELUtil.setPreference(DashboardTabs.this, "notification_count", 0);
                // App settings are kept in a string array named after the app name
                String app_name = getResources().getString(R.string.app_name).replace("&", " ").replace(",", " ").
                        replace("-", " ").replace("(", " ").replace(")", "").replace(",", "_").
                        replace(" ", "_").replace(".", "_");
                // getIdentifier returns 0 when no array has that name. getStringArray(0) then
                // throws, and the catch below skips the dialog. The notification count has already
                // been reset to 0 by then.
                int resId = getResources().getIdentifier(app_name, "array", getPackageName());
                String[] values = getResources().getStringArray(resId);
                // The array must hold at least 13 entries in this fixed order (index 0 to 12). A
                // shorter array throws at the first missing index, after the earlier fields have
                // already been overwritten.
                Common.APP_NAME = values[0];
                Common.APP_SHORT_NAME = values[1];
                Common.UNIV_NAME = values[2];
                Common.COLLEGE_NAME = values[3];
                Common.UNIV_ID = values[4];
                // This overwrites UNIV_COLL_ID after instid and the institution lookup above have
                // already read the old value. Those reads keep whatever was set before this block.
                Common.UNIV_COLL_ID = values[5];
                Common.PACKAGE_NAME = values[6];
                Common.BASEPATH = values[7];
                Common.STANDARDPATH = values[8];
                Common.STANDARDNODRMPATH = values[9];
                Common.ABT_PUBLISHER_HEADING = values[10];
                Common.ABT_INSTITUTION = values[11];
                Common.PLAYSTORE_BITLY_URL = values[12];
                final Dialog dialog = new Dialog(DashboardTabs.this);
                dialog.setContentView(R.layout.newmess_alert);
                dialog.setTitle("New Message");
                // set the custom dialog components - text and buttons
                Button dialogButton = (Button) dialog.findViewById(R.id.search_mini);
                Button cancel = (Button) dialog.findViewById(R.id.search_mini_cancel);
                TextView mess = (TextView) dialog.findViewById(R.id.textView1);
                mess.setText("Test");
                // This button opens the message screen as the top activity and closes this
                // dashboard. Cancel only closes the dialog.
                dialogButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent mainIntent = new Intent(DashboardTabs.this, MessageFragmentMain.class);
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
        // The adapter must exist before prepareAlbums(), which fills its list and calls
        // notifyDataSetChanged on it.
        storeLandingPage_cardAdapter = new StoreLandingAdapterNew(DashboardTabs.this, storelandingcardlist);
        dir = new File(AELUtil.getStoragePathEtest(DashboardTabs.this));
        prepareAlbums();
        reader_db = new ReaderDB();
        arrayLibraryBean = new ArrayList<Object>();
        award_list = new ArrayList<>();
        skill_list = new ArrayList<>();
        acad_list = new ArrayList<>();
        exp_list = new ArrayList<>();
        new NotificationsRetrieve().execute();
        prefs = getSharedPreferences("FirstTime", MODE_PRIVATE);
        // A missing key counts as a first run. commit() writes the flag synchronously, so only the
        // very first launch sets firsttime_appopened to true.
        if (prefs.getBoolean("firstrun", true)) {
            // Do first run stuff here then set 'firstrun' as false
            prefs.edit().putBoolean("firstrun", false).commit();
            Commons.firsttime_appopened = true;
        } else {
            Commons.firsttime_appopened = false;
        }

        // permitAll() lifts every thread-policy check for this thread, so later disk or network
        // calls on it are not flagged. It takes effect only from this line onward.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        menuListData();
        initUI();
        uiActions();
        // When offline, class data comes from the local database. When online, it is fetched
        // instead. addAll appends to whatever the shared Common list already holds.
        if (!Common.isOnline(getApplicationContext())) {
            facultyBeanList = ReaderDB.getMyClassFacultyData(getApplicationContext(), facultyBeanList);
            Common.fac_classcount.addAll(facultyBeanList);
        } else {
            new FetchDept().execute();
        }
        if (!Common.isOnline(getApplicationContext())) {
            myClassStudentsBeanArrayList = ReaderDB.getMyClassStudentsData(getApplicationContext(), myClassStudentsBeanArrayList);
            Common.stud_classcount.addAll(myClassStudentsBeanArrayList);
        } else {
            new FetchStudents().execute();
        }
        // This handler replaces the default one only from here on. An uncaught exception earlier
        // in onCreate goes to the previous handler.
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(DashboardTabs.this));
    }

    private void preparePopUpDailog() {
        dialog.setContentView(R.layout.app_check_popup);
        dialog.setTitle(getResources().getString(R.string.app_name));
        // The dialog is not cancelable, so only the two buttons close it.
        dialog.setCancelable(false);
        textView1 = (TextView) dialog.findViewById(R.id.textView1);
        textView2 = (TextView) dialog.findViewById(R.id.textView2);
        textView3 = (TextView) dialog.findViewById(R.id.textView3);
        dialogButtonOk = (TextView) dialog.findViewById(R.id.open_app);
        btn_close = (TextView) dialog.findViewById(R.id.btn_close);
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
        // Closing the dialog also clears the shared institution fields and logoutcheck.
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dialog.cancel();
                Common.InstitutionIds = "";
                Common.logoutcheck = "";
                Common.InstitutionNames = "";
            }
        });
        dialog.show();
    }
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

        // The cards are added in a fixed order, and that order sets each tile's position. Each
        // cover index must stay paired with its title.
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
}
