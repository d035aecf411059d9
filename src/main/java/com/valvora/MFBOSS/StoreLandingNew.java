/*
 * Runs the home dashboard: a three-column grid of feature cards, a left expandable side menu, a
 * right drawer of app sections, and a header. The header shows a sign-up, join, pending or profile
 * panel, chosen from preferences such as UserId, InstId, instJoinStatus and pending_inst_ids.
 * Card, menu and drawer labels are plain strings that redirect() and the drawer listeners match to
 * start other activities, most after a login check. Tapping the header photo leads through
 * checkPermission, selectImage and onActivityResult to a rewritten profile_image.jpg, which
 * sync_profile encodes into profile JSON for SyncProfileAsyncTask to upload. Shared state lives in
 * static Common and Commons fields and in preferences.
 */
package com.valvora.MFBOSS;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.FacebookSdk;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.valvora.MFBOSS.activity.AboutUs;
import com.valvora.MFBOSS.activity.AptitudeActivity;
import com.valvora.MFBOSS.adapter.StoreLandingAdapterNew;
import com.valvora.MFBOSS.bean.AnnounceBean;
import com.valvora.MFBOSS.bean.MyClassFacultyBean;
import com.valvora.MFBOSS.bean.ProfileBean;
import com.valvora.MFBOSS.bean.StoreLandingPageCardView;
import com.valvora.MFBOSS.books.bookshome.BooksHomeActivity;
import com.valvora.MFBOSS.books.mybookslibrary.BooksLibrary;
import com.valvora.MFBOSS.db.ReaderDB;
import com.valvora.MFBOSS.exceptionHandler.ExceptionHandler;
import com.valvora.MFBOSS.job.ValvoraJobActivity;
import com.valvora.MFBOSS.net.LektzService;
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
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Dashboard fragment that is also its own click listener for the left menu button and a
 * ClassNameInterface target; classnameset refreshes both adapters, while withparam has no work.
 * The class-level deprecation suppression covers the AsyncTask, ProgressDialog, setUserVisibleHint
 * and Resources.getColor calls used throughout. Most view fields are only valid after onCreateView
 * has run initUI. Inner tasks and adapters read and write the fragment's fields directly rather
 * than receiving them as parameters.
 */
@SuppressWarnings("deprecation")

public class StoreLandingNew extends Fragment implements View.OnClickListener, ClassNameInterface {

    public AnnounceBean mBean;
    public DrawerLayout drawer;
    public ExpandableListView lvMenu;
    public ListView rightDrawerListView;
    public RecyclerView recyclerView;
    /**
     * Group titles of the left menu. menuListData replaces this list with a new object on each
     * call, and MenuAdapter reads this field rather than a copy, so the adapter sees the latest
     * list once it is notified.
     */
    public List<String> listDataHeader = new ArrayList<>();
    /**
     * One-shot flag read by the group-expand listener in uiActions. While it is true, the next
     * expansion does not collapse the previously open group, and the listener then resets it to
     * false; onClick sets it before each programmatic expandGroup for that reason.
     */
    public boolean menu_click = false;
    /**
     * Children of each left-menu group, keyed by the exact header text held in listDataHeader.
     * MenuAdapter reaches the children only through this map, so every header needs an entry here
     * or the lookup returns null and the size or get call on it fails.
     */
    public HashMap<String, List<String>> listDataChild = new HashMap<>();
    public ImageView help;
    public AlertDialog alert = null;
    public ProgressDialog progressDialog;
    public ReaderDB readerDB;
    public LinearLayout dash_share_earn;
    public RoundedImageView menu_profile_image;
    /**
     * Drawable ids by menu label, filled in menuListData and used by both drawer adapters. Lookups
     * are exact string matches, trailing spaces included, so a label with no entry simply gets no
     * icon loaded for it.
     */
    public HashMap<String, Integer> menu_icons;
    /**
     * Subtitle text for right-drawer rows, keyed by the same labels held in aps_list. A label with
     * no key yields null, which leaves the description view without text.
     */
    public HashMap<String, String> menu_description;
    public ArrayList<Object> arrayLibraryBean;
    /**
     * Set only when the right drawer is opened through its button. The drawer's item listener acts
     * only while this is true and clears it on the first click, so one opening handles at most one
     * selection.
     */
    public boolean category_click = false;
    public Apps_apdater aps_adap;
    /**
     * Labels shown in the right drawer. The first entry is empty: Apps_apdater turns position 0
     * into the drawer header row and hides name, icon and description for empty labels.
     */
    public ArrayList<String> aps_list = new ArrayList<>();
    public String sharedpref_book = "", sharedpref_msg = "";
    public String instId = "";
    /**
     * Private preferences file named FirstTime, used only for the firstrun flag checked in
     * onCreateView.
     */
    public SharedPreferences prefs = null;
    public ReaderDB reader_db;
    public MenuAdapter menu_adapter;
    private ArrayList<ProfileBean> skill_list, exp_list, acad_list, award_list;
    private ArrayList<AnnounceBean> mreward_detail_list;
    public File source;
    /**
     * Request codes passed to startActivityForResult by selectImage. onActivityResult tells the
     * camera and gallery results apart by these values, so the two must stay distinct.
     */
    private int REQUEST_CAMERA = 0, SELECT_FILE = 1;
    /**
     * Filesystem path resolved from the gallery URI in picture_sync. It first takes the URI string
     * and is then overwritten by the MediaStore DATA column when that query succeeds.
     */
    private String selectedImagePath = "";
    private RelativeLayout download, abt_instituion, relativelayout, relativelayout1, relativelayout1_join, invite_frnds;
    private LinearLayout linearsignup, user_details, phone_layout, email_layout, dashboard_url_layout;
    private RoundedImageView dashboard_profile_image;
    private TextView dashboard_username, dashboard_headline, dashboard_location, dashboard_header_phoneno, dashboard_header_emailId;
    private TextView dashboard_resumeurl, dashboard_phone_empty_tv, dashboard_email_empty_tv;
    private TextView dashboard_profile_strength, dashboard_email_emptytext, dashboard_phone_emptytext, dashboard_resumeurl_text;
    private RelativeLayout profile_layout;
    private TextView menu_profile_name, menu_profile_hlines;
    private ImageView ivMenu, menuLeft, menuRight, dashboard_phone_empty, dashboard_email_empty, help1, help2, help3;
    private ProgressBar dashboard_progressbar;
    private Button btdashboardsignup, btdashboardsignin, share, share_close, join_now, join_pending;
    private Animation slide_down, slide_up;
    private Uri selectedImageUri;
    private NestedScrollView scroller;
    private ImageView store_logo;
    private Spinner mCategory;
    private ImageView mcate_spin_trigger;
    private TextView textView8;
    /**
     * Intent extra key under which the help buttons pass the page address to the web view
     * activity.
     */
    public final String KEY_URL = "url";
    public String pending_inst_ids = "";
    public String instJoinStatus = "";
    public String msg_display = "";
    /**
     * Rows collected by FetchDept. FetchDept appends to this list without clearing it first, so
     * each run adds to it, and Common.fac_classcount is set to this same list object.
     */
    public ArrayList<MyClassFacultyBean> myClassFacultyBeanArrayList = new ArrayList<>();
    public String mResponse = "";
    public String share_msg = "";
    /**
     * Scratch fields written by FetchDept for each class row before a bean is built from them.
     * After the loop they hold the values of the last row only.
     */
    public String id = "", classId = "", className = "", subjectId = "", stream = "", sem = "",
            subject_code = "", subject_name = "", message_count = "", student_count = "", book_count = "",
            deptName = "";
    public String temp = "";
    /**
     * Static, so the card list outlives a single view. onCreateView assigns a new list each time
     * and hands that instance to the adapter, so prepareAlbums must run after the assignment.
     */
    public static ArrayList<StoreLandingPageCardView> storelandingcardlist;
    private StoreLandingAdapterNew storeLandingPage_cardAdapter;
    /**
     * Request code for the camera permission; onRequestPermissionsResult reacts only when the
     * result carries this value.
     */
    private static final int CAMERA_PERMISSION_CODE = 100;

    /**
     * Only delegates to the superclass. All setup happens in onCreateView, which runs again
     * whenever setUserVisibleHint detaches and reattaches the fragment.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Builds the whole screen in a fixed order. The card grid and its adapter come first, because
     * prepareAlbums notifies that adapter. Then come the lists, preferences and global handlers,
     * then menuListData before initUI and uiActions. uiActions creates MenuAdapter over these
     * fields, and both UI methods use views looked up in initUI. Returns the inflated root with
     * the header panel already chosen from preferences.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.storelandingnew_listview, container, false);
        // Marks that the view was just created; classnameset sets it back to false, and onResume
        // reads it into a local copy.
        Commons.calledfrom_oncreate = true;

        recyclerView = (RecyclerView)rootView.findViewById(R.id.recycler_view);

        storelandingcardlist = new ArrayList<>();
        mreward_detail_list = new ArrayList<>();

        storeLandingPage_cardAdapter = new StoreLandingAdapterNew(getActivity(), storelandingcardlist);
        // A span count of three lays the cards out in rows of three, so the fifteen cards added by
        // prepareAlbums fill five rows.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getActivity(),3);

        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        recyclerView.setAdapter(storeLandingPage_cardAdapter);

        // Runs before the rest of setup, since it needs only the static list and the adapter built
        // just above.
        prepareAlbums();

        reader_db = new ReaderDB();
        arrayLibraryBean = new ArrayList<>();
        award_list = new ArrayList<>();
        skill_list = new ArrayList<>();
        acad_list = new ArrayList<>();
        exp_list = new ArrayList<>();

        // First-run detection. The first read gets the default true and the flag is then written
        // false with commit, which writes synchronously. So Commons.firsttime_appopened is true
        // only on the first view creation while the preference is absent, and false on every later
        // one.
        prefs = getActivity().getSharedPreferences("FirstTime", Context.MODE_PRIVATE);
        if (prefs.getBoolean("firstrun", true)) {
            prefs.edit().putBoolean("firstrun", false).commit();
            Commons.firsttime_appopened = true;
        }else
            Commons.firsttime_appopened = false;

        // Relaxes every StrictMode thread check for the calling thread, here the main thread, so
        // disk and network calls made on that thread are not reported or penalised.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        // Installs a new process-wide default handler for uncaught exceptions each time the view
        // is created, bound to the current activity. Any later call anywhere that sets the default
        // handler replaces this one.
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(getActivity()));

        // Fills the menu header, child, icon and description maps. The right-drawer adapter
        // created in uiActions reads menu_icons and menu_description, so this must run before it.
        menuListData();


        initUI(rootView);
        uiActions(rootView);

        return rootView;
    }

    /**
     * Each time the fragment becomes visible, a detach and attach in one transaction destroys and
     * recreates its view. onCreateView then runs again, and the cards, menus and header are
     * rebuilt from the current preferences. When it becomes hidden, nothing is done beyond the
     * superclass call.
     */
    @Override
    public void setUserVisibleHint(boolean visible)
    {
        super.setUserVisibleHint(visible);
        if (visible)
        {
            getFragmentManager().beginTransaction().detach(this).attach(this).commit();
        }
    }

    /**
     * Fills the static card list with fifteen cards in display order and then notifies the grid
     * adapter. The list is appended to, not cleared, so this relies on onCreateView supplying a
     * fresh list; two calls on the same list would show every card twice.
     */
    private void prepareAlbums() {
        // Icons indexed by position. The cards below pick them by index rather than in array
        // order: the third card, Members, uses covers[10], and the seventh, Attendence, uses
        // covers[12].
        int[] covers = new int[]{
                R.drawable.dash_elibrary,
                R.drawable.dash_class,
                R.drawable.dash_books,
                R.drawable.dash_evideos,
                R.drawable.dash_calander,
                R.drawable.dash_messages,
                R.drawable.dash_test,
                R.drawable.dash_emergency,
                R.drawable.dash_noticeboard,
                R.drawable.dash_alumn,
                R.drawable.dash_members,
                R.drawable.dash_reports,
                R.drawable.attendance,
                R.drawable.timetable,
                R.drawable.feepayment};

        // The first card's title depends on the stored campus_role_id. The values 6 and 11 give My
        // Departments; anything else, including a missing value read as empty, gives My class. All
        // three branches use the same icon, covers[1].
        if (AELUtil.getPreference(getActivity(), "campus_role_id","").equals("6")){
            StoreLandingPageCardView a = new StoreLandingPageCardView("My Departments", covers[1]);
            storelandingcardlist.add(a);
        }else if(AELUtil.getPreference(getActivity(), "campus_role_id","").equals("11")){
            StoreLandingPageCardView a = new StoreLandingPageCardView("My Departments", covers[1]);
            storelandingcardlist.add(a);
        }else{
            StoreLandingPageCardView a = new StoreLandingPageCardView("My class", covers[1]);
            storelandingcardlist.add(a);
        }
        StoreLandingPageCardView b = new StoreLandingPageCardView("E-Library", covers[0]);
        storelandingcardlist.add(b);
        StoreLandingPageCardView c = new StoreLandingPageCardView("Members", covers[10]);
        storelandingcardlist.add(c);
        StoreLandingPageCardView d = new StoreLandingPageCardView("My Books", covers[2]);
        storelandingcardlist.add(d);
        StoreLandingPageCardView e = new StoreLandingPageCardView("My Videos", covers[3]);
        storelandingcardlist.add(e);
        StoreLandingPageCardView f = new StoreLandingPageCardView("My Tests", covers[6]);
        storelandingcardlist.add(f);
        StoreLandingPageCardView g = new StoreLandingPageCardView("Attendence", covers[12]);
        storelandingcardlist.add(g);
        StoreLandingPageCardView h = new StoreLandingPageCardView("Time Table", covers[13]);
        storelandingcardlist.add(h);
        StoreLandingPageCardView i = new StoreLandingPageCardView("Fee Payment", covers[14]);
        storelandingcardlist.add(i);
        StoreLandingPageCardView j = new StoreLandingPageCardView("Calendar", covers[4]);
        storelandingcardlist.add(j);
        StoreLandingPageCardView k = new StoreLandingPageCardView("Message", covers[5]);
        storelandingcardlist.add(k);
        StoreLandingPageCardView l = new StoreLandingPageCardView("Notice Board", covers[8]);
        storelandingcardlist.add(l);
        StoreLandingPageCardView m = new StoreLandingPageCardView("Alumni", covers[9]);
        storelandingcardlist.add(m);
        StoreLandingPageCardView n = new StoreLandingPageCardView("Emergency", covers[7]);
        storelandingcardlist.add(n);
        StoreLandingPageCardView o = new StoreLandingPageCardView("Reports", covers[11]);
        storelandingcardlist.add(o);

        // Tells the grid the list changed so the new cards are drawn; the adapter was attached
        // before these items were added.
        storeLandingPage_cardAdapter.notifyDataSetChanged();
    }

    /**
     * Looks up the header, drawer and menu views, fills the right-drawer labels and picks which
     * header panel to show from preferences. It also wires the join, pending, share and close
     * buttons and the scroll listener that animates the invite banner. uiActions later repeats the
     * panel choice and wires the remaining views, so every view used there must be found here
     * first.
     */
    public void initUI(View rootView) {
        readerDB = new ReaderDB();
        // Cleared first so a recreated view does not duplicate the labels; the empty first entry
        // becomes the drawer header row in Apps_apdater.
        aps_list.clear();
        aps_list.add("");
        aps_list.add("Bookstore");
        aps_list.add("Skills");
        aps_list.add("Jobs");

        help = (ImageView) rootView.findViewById(R.id.help);
        menuLeft = (ImageView) rootView.findViewById(R.id.ivMenu);
        menuRight = (ImageView) rootView.findViewById(R.id.store_cate_drop_down);
        drawer = (DrawerLayout) rootView.findViewById(R.id.drawer_layout);
        // Locked closed means edge swipes do nothing; both drawers open only through the
        // openDrawer calls made by the menu button and the category button.
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        lvMenu = (ExpandableListView) rootView.findViewById(R.id.lvMenu);
        mCategory = (Spinner) rootView.findViewById(R.id.mSpinnerCat);
        rightDrawerListView = (ListView) rootView.findViewById(R.id.right_drawer_listview);
        scroller = (NestedScrollView) rootView.findViewById(R.id.main_scroll);
        invite_frnds = (RelativeLayout) rootView.findViewById(R.id.invite_frnds);

        relativelayout = (RelativeLayout) rootView.findViewById(R.id.relativelayout);
        relativelayout1 = (RelativeLayout) rootView.findViewById(R.id.relativelayout1);
        relativelayout1_join = (RelativeLayout) rootView.findViewById(R.id.relativelayout1_join);
        dashboard_username = (TextView) rootView.findViewById(R.id.dashboard_username);
        dashboard_headline = (TextView) rootView.findViewById(R.id.dashboard_headline);
        dashboard_location = (TextView) rootView.findViewById(R.id.dashboard_location);

        dashboard_phone_emptytext = (TextView) rootView.findViewById(R.id.dashboard_phone_emptytext);
        dashboard_header_phoneno = (TextView) rootView.findViewById(R.id.dashboard_header_phoneno);

        dashboard_email_emptytext = (TextView) rootView.findViewById(R.id.dashboard_email_emptytext);
        dashboard_header_emailId = (TextView) rootView.findViewById(R.id.dashboard_header_emailId);
        btdashboardsignup = (Button) rootView.findViewById(R.id.btdashboardsignup);
        btdashboardsignin = (Button) rootView.findViewById(R.id.btdashboardsignin);
        join_now = (Button) rootView.findViewById(R.id.join_now);
        join_pending = (Button) rootView.findViewById(R.id.join_pending);
        dashboard_resumeurl_text = (TextView) rootView.findViewById(R.id.dashboard_resumeurl_text);
        dashboard_resumeurl = (TextView) rootView.findViewById(R.id.dashboard_resumeurl);
        dashboard_profile_strength = (TextView) rootView.findViewById(R.id.dashboard_profile_strength);
        dashboard_profile_image = (RoundedImageView) rootView.findViewById(R.id.dashboard_profile_image);
        linearsignup = (LinearLayout) rootView.findViewById(R.id.linearsignup);
        phone_layout = (LinearLayout) rootView.findViewById(R.id.phone_layout);
        email_layout = (LinearLayout) rootView.findViewById(R.id.email_layout);
        user_details = (LinearLayout) rootView.findViewById(R.id.user_details);
        dashboard_url_layout = (LinearLayout) rootView.findViewById(R.id.dashboard_url_layout);
        dashboard_phone_empty = (ImageView) rootView.findViewById(R.id.dashboard_phone_empty);
        dashboard_email_empty = (ImageView) rootView.findViewById(R.id.dashboard_email_empty);
        help1 = (ImageView) rootView.findViewById(R.id.help1);
        help2 = (ImageView) rootView.findViewById(R.id.help2);
        help3 = (ImageView) rootView.findViewById(R.id.help3);
        store_logo = (ImageView) rootView.findViewById(R.id.store_logo);
        dashboard_progressbar = (ProgressBar) rootView.findViewById(R.id.dashboard_progressbar);

        abt_instituion = (RelativeLayout) rootView.findViewById(R.id.abt_instituion);
        download = (RelativeLayout) rootView.findViewById(R.id.download);

        textView8 = (TextView) rootView.findViewById(R.id.textView8);
        textView8.setText(Common.APP_SHORT_NAME);



        // Clicks on this row go to this fragment's onClick, whose switch has cases only for ivMenu
        // and store_cate_drop_down.
        RelativeLayout abt_sampletest = (RelativeLayout) rootView.findViewById(R.id.abt_attendance);
        abt_sampletest.setOnClickListener(StoreLandingNew.this);

        share = (Button) rootView.findViewById(R.id.share);
        share_close = (Button) rootView.findViewById(R.id.share_close);

        // UserId is an int preference; the logged-out default 0 becomes the string 0 in
        // Common.user_id.
        Common.user_id = String.valueOf(AELUtil.getPreference(getActivity(), "UserId", 0));
        instJoinStatus = AELUtil.getPreference(getActivity(), "instJoinStatus", "");
        pending_inst_ids = AELUtil.getPreference(getActivity(), "pending_inst_ids", "");
        // Splitting an empty preference yields one empty string, and that string is added too.
        // Common.pending_inst_ids is refilled from the preference, so it holds this user's ids.
        Common.pending_inst_ids.clear();
        // Example: a stored value of 7,12 yields the two entries 7 and 12. Matching later uses
        // List.contains, which compares whole entries, so 12 does not match 112.
        String[] pend_inst_arr = pending_inst_ids.split(",");
        for (int i = 0; i < pend_inst_arr.length; i++) {
            Common.pending_inst_ids.add(pend_inst_arr[i]);
        }
        // Chooses one of four header panels, checked in this order. No logged-in user shows the
        // sign-up panel. No InstId with status Not Joined, or Waiting for Approval without
        // Common.UNIV_COLL_ID among the pending ids, shows the join button. No InstId, Waiting for
        // Approval and the id pending shows the pending button. Everything else shows the profile
        // panel. Example: UserId 5, empty InstId, status Waiting for Approval, pending ids 7,12
        // and UNIV_COLL_ID 12 select the pending button. Status comparisons ignore case.
        if (AELUtil.getPreference(getActivity(), "UserId", 0) < 1) {
            relativelayout1.setVisibility(View.VISIBLE);
            relativelayout.setVisibility(View.GONE);
            linearsignup.setVisibility(View.VISIBLE);
            relativelayout1_join.setVisibility(View.GONE);
        } else if (AELUtil.getPreference(getActivity(), "InstId", "").equals("") && instJoinStatus.equalsIgnoreCase("Not Joined") && !Common.pending_inst_ids.contains(Common.UNIV_COLL_ID)) {
            relativelayout1_join.setVisibility(View.VISIBLE);
            join_now.setVisibility(View.VISIBLE);
            join_pending.setVisibility(View.GONE);
            relativelayout1.setVisibility(View.GONE);
            relativelayout.setVisibility(View.GONE);

        } else if (AELUtil.getPreference(getActivity(), "InstId", "").equals("") && instJoinStatus.equalsIgnoreCase("Waiting for Approval") && !Common.pending_inst_ids.contains(Common.UNIV_COLL_ID)) {
            relativelayout1_join.setVisibility(View.VISIBLE);
            join_now.setVisibility(View.VISIBLE);
            join_pending.setVisibility(View.GONE);
            relativelayout1.setVisibility(View.GONE);
            relativelayout.setVisibility(View.GONE);

        } else if (AELUtil.getPreference(getActivity(), "InstId", "").equals("") && instJoinStatus.equalsIgnoreCase("Waiting for Approval") && Common.pending_inst_ids.contains(Common.UNIV_COLL_ID)) {
            relativelayout1_join.setVisibility(View.VISIBLE);
            join_now.setVisibility(View.GONE);
            join_pending.setVisibility(View.VISIBLE);
            relativelayout1.setVisibility(View.GONE);
            relativelayout.setVisibility(View.GONE);

        } else {
            relativelayout.setVisibility(View.VISIBLE);
            relativelayout1.setVisibility(View.GONE);
            relativelayout1_join.setVisibility(View.GONE);
            phone_layout.setVisibility(View.VISIBLE);
            email_layout.setVisibility(View.VISIBLE);
            dashboard_url_layout.setVisibility(View.VISIBLE);
            dashboard_profile_image.setVisibility(View.VISIBLE);
        }

        join_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With the liteCampus preference set to true, the join request is sent at once for
                // Common.UNIV_COLL_ID through SaveJson, using whatever Common.roldID currently
                // holds. Otherwise the category selection screen opens with roldID cleared first.
                if (AELUtil.getPreference(FacebookSdk.getApplicationContext(), "liteCampus", "").equalsIgnoreCase("true")) {
                    new SaveJson().execute();
                } else {
                    Intent intent = new Intent(getActivity(), JoinInstSelectCategory.class);
                    Common.roldID = "";
                    startActivity(intent);
                }
            }
        });

        join_pending.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Non-cancelable popup, so back and outside taps cannot close it. Its only exit is
                // the search_mini text, which requests a login sync and sets join_check to Joined
                // before cancelling; onResume later resets join_check to empty.
                final Dialog dialog = new Dialog(getActivity());
                dialog.setContentView(R.layout.join_popup);
                dialog.setTitle("Custom Dialog Example");
                dialog.setCancelable(false);
                RelativeLayout rl = (RelativeLayout) dialog.findViewById(R.id.relativeLayout2);

                ImageView value = (ImageView) dialog.findViewById(R.id.value_mini);
                TextView textView_popup = (TextView) dialog.findViewById(R.id.textView2);
                TextView textView1_popup = (TextView) dialog.findViewById(R.id.textView1);
                TextView textView_search_popup = (TextView) dialog.findViewById(R.id.search_mini);

                textView1_popup.setText("Your request to join  " + Common.COLLEGE_NAME + "  has been sent. \n\n You may contact your institution's management or wait for the approval.\n\n Alternatively, you can contact support@campusapp.example.");
                textView_popup.setText(getResources().getString(R.string.approval_pending));
                value.setBackgroundResource(R.drawable.pending_white);
                rl.setBackgroundColor(getResources().getColor(R.color.etest_orange));

                textView_search_popup.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        Common.is_login_sync_needed = true;
                        Common.join_check = "Joined";
                        dialog.cancel();
                    }
                });
                dialog.show();

            }
        });

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The message is rebuilt on every tap from the app name and store link constants,
                // then offered through a system chooser with an empty title.
                share_msg = "Hi, I am using " + Common.APP_NAME + " App. It is interesting and useful. Download and check it out from " + Common.PLAYSTORE_BITLY_URL;
                // Create the text message with a string
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TITLE, "FREE MOBILE RECHARGE COUPONS");
                sendIntent.putExtra(Intent.EXTRA_TEXT, share_msg);

// Create intent to show the chooser dialog
                Intent shareIntent = Intent.createChooser(sendIntent, "");

                startActivity(shareIntent);

            }
        });

        share_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing is remembered in a static field for the life of the process. The scroll
                // listener below animates the banner only while that field is empty, so once
                // closed the banner is left alone until the process restarts.
                Common.share_btn_clode = "yes";
                invite_frnds.setVisibility(View.GONE);
            }
        });

        // The banner starts hidden in both branches; from here on only the scroll listener changes
        // it.
        if (Common.share_btn_clode.equalsIgnoreCase("yes")) {
            invite_frnds.setVisibility(View.GONE);

        } else {
            invite_frnds.setVisibility(View.GONE);
        }

        slide_down = AnimationUtils.loadAnimation(getActivity(),
                R.anim.slide_down);
        slide_up = AnimationUtils.loadAnimation(getActivity(),
                R.anim.slide_up);

        if (scroller != null) {
            // The four checks are independent, so one event can match more than one. Scrolling
            // down plays slide_down; scrolling up hides the banner and plays slide_up; reaching
            // the top does the same; reaching the bottom hides it and plays slide_down. The bottom
            // is where scrollY equals the content height minus the viewport height, for example
            // 2400 minus 1600 gives 800. A scroll up that lands at 0 matches both the upward and
            // the top checks.
            scroller.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    if (Common.share_btn_clode.equalsIgnoreCase("")) {
                        if (scrollY > oldScrollY) {
                            invite_frnds.startAnimation(slide_down);
                        }
                        if (scrollY < oldScrollY) {
                            invite_frnds.setVisibility(View.GONE);
                            invite_frnds.startAnimation(slide_up);
                        }
                        if (scrollY == 0) {
                            invite_frnds.setVisibility(View.GONE);
                            invite_frnds.startAnimation(slide_up);
                        }
                        if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                            invite_frnds.setVisibility(View.GONE);
                            invite_frnds.startAnimation(slide_down);
                        }
                    }
                }
            });
        }
    }

    /**
     * Handles the views that use this fragment as their listener. The menu button toggles the left
     * drawer. When opening, menu_refresh first rebuilds the menu data so the drawer reflects the
     * current login state, and then all three groups are expanded.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.ivMenu:

                if (drawer.isDrawerOpen(Gravity.START)) {
                    drawer.closeDrawer(Gravity.START);
                } else {
                    menu_refresh();
                    drawer.openDrawer(Gravity.START);

                    // menu_click is set before each expandGroup because the expand listener clears
                    // it after every expansion. Without it, expanding group 1 would collapse group
                    // 0, and so on, leaving only the last group open.
                    menu_click = true;
                    lvMenu.expandGroup(0);
                    menu_click = true;
                    lvMenu.expandGroup(1);
                    menu_click = true;
                    lvMenu.expandGroup(2);
                    menu_adapter.notifyDataSetChanged();
                }

                break;
            // menuRight gets its own anonymous listener in uiActions, so this id needs no work
            // here.
            case R.id.store_cate_drop_down:
                break;
        }
    }

    /**
     * Rebuilds the menu data and refreshes the profile block at the top of the left menu from
     * preferences. The three profile views are assigned only inside MenuAdapter.getGroupView, so
     * they point at the most recently bound group row. Any exception here, including one from
     * views not yet assigned, is printed and skips the final adapter notification.
     */
    public void menu_refresh() {

        try {
            menuListData();

            if (AELUtil.getPreference(getActivity(), "UserId", 0) > 0) {

                menu_profile_name.setText(AELUtil.getPreference(getActivity(), "user_name", ""));

                menu_profile_hlines.setText(AELUtil.getPreference(getActivity(), "profile_headline", ""));

                // The photo is read from app storage as profile_image.jpg; if the file is missing
                // or unreadable, Picasso shows store_profile_icon instead.
                String fPath = AELUtil.getStoragePathWithinApp(getActivity()) + "profile_image.jpg";

                File imgFile = new File(fPath);

                Picasso.with(getActivity())
                        .load(imgFile)
                        .error(R.drawable.store_profile_icon)
                        .into(menu_profile_image);
            } else {
                // The logged-out state shows a welcome line with the short app name, a login
                // prompt and the default icon.
                menu_profile_name.setText("Welcome " + Common.APP_SHORT_NAME);
                menu_profile_hlines.setText("Login/Signup");
                Picasso.with(getActivity())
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
     * Repeats the header panel choice made in initUI, then attaches the listeners for the header
     * rows, help buttons, both drawers and the side menu, and creates both drawer adapters.
     * menu_adapter is null until this method runs, and classnameset, menu_refresh and the profile
     * upload callbacks all call it.
     */
    @SuppressWarnings("deprecation")
    @SuppressLint("ClickableViewAccessibility")
    private void uiActions(final View rootView) {


        // Same panel rules and order as initUI. onResume applies a different rule for users who
        // have an InstId, and CalledFromActivity and getProfileDetails.onPostExecute hold further
        // copies of these rules, so a change to them belongs in each copy.
        Common.user_id = String.valueOf(AELUtil.getPreference(getActivity(), "UserId", 0));
        instJoinStatus = AELUtil.getPreference(getActivity(), "instJoinStatus", "");
        pending_inst_ids = AELUtil.getPreference(getActivity(), "pending_inst_ids", "");
        Common.pending_inst_ids.clear();
        String[] pend_inst_arr = pending_inst_ids.split(",");
        for (int i = 0; i < pend_inst_arr.length; i++) {
            Common.pending_inst_ids.add(pend_inst_arr[i]);
        }
        if (AELUtil.getPreference(getActivity(), "UserId", 0) < 1) {
            relativelayout1.setVisibility(View.VISIBLE);
            relativelayout.setVisibility(View.GONE);
            linearsignup.setVisibility(View.VISIBLE);
            relativelayout1_join.setVisibility(View.GONE);
        } else if (AELUtil.getPreference(getActivity(), "InstId", "").equals("") && instJoinStatus.equalsIgnoreCase("Not Joined") && !Common.pending_inst_ids.contains(Common.UNIV_COLL_ID)) {
            relativelayout1_join.setVisibility(View.VISIBLE);
            join_now.setVisibility(View.VISIBLE);
            join_pending.setVisibility(View.GONE);
            relativelayout1.setVisibility(View.GONE);
            relativelayout.setVisibility(View.GONE);

        } else if (AELUtil.getPreference(getActivity(), "InstId", "").equals("") && instJoinStatus.equalsIgnoreCase("Waiting for Approval") && !Common.pending_inst_ids.contains(Common.UNIV_COLL_ID)) {
            relativelayout1_join.setVisibility(View.VISIBLE);
            join_now.setVisibility(View.VISIBLE);
            join_pending.setVisibility(View.GONE);
            relativelayout1.setVisibility(View.GONE);
            relativelayout.setVisibility(View.GONE);

        } else if (AELUtil.getPreference(getActivity(), "InstId", "").equals("") && instJoinStatus.equalsIgnoreCase("Waiting for Approval") && Common.pending_inst_ids.contains(Common.UNIV_COLL_ID)) {
            relativelayout1_join.setVisibility(View.VISIBLE);
            join_now.setVisibility(View.GONE);
            join_pending.setVisibility(View.VISIBLE);
            relativelayout1.setVisibility(View.GONE);
            relativelayout.setVisibility(View.GONE);

        } else {
            relativelayout.setVisibility(View.VISIBLE);
            relativelayout1.setVisibility(View.GONE);
            relativelayout1_join.setVisibility(View.GONE);
            phone_layout.setVisibility(View.VISIBLE);
            email_layout.setVisibility(View.VISIBLE);
            dashboard_url_layout.setVisibility(View.VISIBLE);
            dashboard_profile_image.setVisibility(View.VISIBLE);
        }

        btdashboardsignup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), RegistrationActivity.class));
            }
        });

        btdashboardsignin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }
        });

        // Tapping the header photo asks for the camera permission. selectImage runs at once if the
        // permission is already granted, or from onRequestPermissionsResult after the user grants
        // it; the same permission gates both the camera and the gallery choice.
        dashboard_profile_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                checkPermission(Manifest.permission.CAMERA,CAMERA_PERMISSION_CODE);
            }
        });

        // A touch listener runs for every touch event the view gets, such as down and up, not only
        // for a completed tap. Returning false leaves the event to the view's own handling.
        dashboard_resumeurl.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Intent Regresh = new Intent(getActivity(), SkillJobsWebview.class);
                Regresh.putExtra("type", "Profile");
                startActivity(Regresh);
                return false;
            }
        });

        // The profile link row opens ProfileActivity directly, while touches on the link text
        // itself open the web view through the listener above.
        dashboard_url_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent profile = new Intent(getActivity(), ProfileActivity.class);
                startActivity(profile);
            }
        });

        // Phone and email rows open the same edit screen. The type extra, Mobile or Email, selects
        // the field, and from tells that screen the dashboard started it.
        phone_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent bsend = new Intent(getActivity(), Change_mobileno.class);
                bsend.putExtra("type", "Mobile");
                bsend.putExtra("from", "DashBoard");
                startActivity(bsend);
            }
        });

        email_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent bsend = new Intent(getActivity(), Change_mobileno.class);
                bsend.putExtra("type", "Email");
                bsend.putExtra("from", "DashBoard");
                startActivity(bsend);
            }
        });

        user_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent bsend = new Intent(getActivity(), UpdateProfileDetails.class);
                startActivity(bsend);
            }
        });

        abt_instituion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent campus = new Intent(getActivity(), AboutUs.class);
                startActivity(campus);
            }
        });

        // Three tiers: a logged-out user goes to login with store_select set to Profile, a
        // logged-in user with no campus_role_id goes to institution joining, and anyone else opens
        // the downloads screen.
        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (AELUtil.getPreference(getActivity(), "UserId", 0) < 1) {
                    Common.store_select = "Profile";
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);

                } else if (AELUtil.getPreference(getActivity(), "campus_role_id", "").equals("")) {

                    Intent intent = new Intent(getActivity(), JoinInstSelectCategory.class);
                    startActivity(intent);

                } else {
                    Intent intent = new Intent(getActivity(), Downloads.class);
                    startActivity(intent);
                }
            }
        });

        // The three help icons share identical handlers. When online they open the chat page in
        // the web view with type help; otherwise they show a short no-connection toast.
        help1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Common.isOnline(getActivity())) {
                    Intent intent = new Intent(getActivity(), SkillJobsWebview.class);
                    intent.putExtra(KEY_URL, "https://www.campusapp.example/Home/appChat");
                    intent.putExtra("type", "help");
                    startActivity(intent);
                } else {
                    Toast.makeText(getActivity(), "No Internet Connection found..!!", Toast.LENGTH_SHORT).show();
                }
            }
        });

        help2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Common.isOnline(getActivity())) {
                    Intent intent = new Intent(getActivity(), SkillJobsWebview.class);
                    intent.putExtra(KEY_URL, "https://www.campusapp.example/Home/appChat");
                    intent.putExtra("type", "help");
                    startActivity(intent);
                } else {
                    Toast.makeText(getActivity(), "No Internet Connection found..!!", Toast.LENGTH_SHORT).show();
                }
            }
        });

        help3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Common.isOnline(getActivity())) {
                    Intent intent = new Intent(getActivity(), SkillJobsWebview.class);
                    intent.putExtra(KEY_URL, "https://www.campusapp.example/Home/appChat");
                    intent.putExtra("type", "help");
                    startActivity(intent);
                } else {
                    Toast.makeText(getActivity(), "No Internet Connection found..!!", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // The left menu button uses this fragment's onClick. The adapters are created here over
        // the lists built by menuListData; MenuAdapter reads the fragment fields on each call
        // rather than the arguments passed in.
        menuLeft.setOnClickListener(this);
        aps_adap = new Apps_apdater(getActivity(), aps_list);
        rightDrawerListView.setAdapter(aps_adap);
        menu_adapter = new MenuAdapter(getActivity(), listDataHeader, listDataChild);
        lvMenu.setAdapter(menu_adapter);
        // Opens or closes the right drawer. The support text is set from HTML on each tap and
        // given LinkMovementMethod so its link can be tapped. category_click is set so the
        // drawer's item listener will accept one selection.
        menuRight.setOnClickListener(new View.OnClickListener() {

                                         @Override
                                         public void onClick(View v) {

                                             category_click = true;
                                             TextView support_tv = (TextView) rootView.findViewById(R.id.right_menu_supporttv);
                                             support_tv.setText(Html
                                                     .fromHtml("For any help or assistance, please contact <a href=\"https://www.campusapp.example/\">support@campusapp.example</a> "));
                                             support_tv.setMovementMethod(LinkMovementMethod.getInstance());

                                             if (drawer.isDrawerOpen(Gravity.END)) {
                                                 drawer.closeDrawer(Gravity.END);
                                             } else {
                                                 drawer.openDrawer(Gravity.END);
                                             }
                                         }
                                     }

        );

        // Acts only for the first selection after the drawer was opened by its button. The label
        // at the tapped position decides the screen; Bookstore, Skills and Jobs each need a
        // connection and otherwise open the no-internet screen. Labels are matched exactly, and
        // the empty header label falls to the default case. Example: position 2 is Skills, which
        // sets personal_login and, when online, sets assess_intent and opens the skills dashboard.
        rightDrawerListView.setOnItemClickListener(new ListView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (category_click) {

                    category_click = false;
                    switch (aps_list.get(position)) {
                        case "Bookstore":
                            if (Common.isOnline(getActivity())) {
                                Intent intent = new Intent(getActivity(), BooksHomeActivity.class);
                                intent.putExtra("types", "Book");
                                startActivity(intent);
                                drawer.closeDrawer(Gravity.END);
                            } else {
                                no_internet_redirect();
                            }
                            break;

                        case "Skills":
                            // personal_login is set before the online check, so it stays set even
                            // when the user is sent to the no-internet screen.
                            Common.personal_login = true;
                            if (Common.isOnline(getActivity())) {
                                Intent intent = new Intent(getActivity(), SkillsDashboard.class);
                                Common.assess_intent = true;
                                startActivity(intent);
                                drawer.closeDrawer(Gravity.END);
                            } else {
                                no_internet_redirect();
                            }
                            break;
                        case "Jobs":
                            Common.personal_login = true;
                            if (Common.isOnline(getActivity())) {
                                Intent intent = new Intent(getActivity(), ValvoraJobActivity.class);
                                intent.putExtra("value", "jobs");
                                Common.assess_intent = true;
                                startActivity(intent);
                                drawer.closeDrawer(Gravity.END);
                            } else {
                                no_internet_redirect();
                            }
                            break;

                        case "Videos":
                            Common.personal_login = true;
                            if (Common.isOnline(getActivity())) {
                                Intent intent = new Intent(getActivity(), OERMainActivity.class);
                                Common.assess_intent = true;
                                startActivity(intent);
                                drawer.closeDrawer(Gravity.END);
                            } else {
                                no_internet_redirect();
                            }
                            break;

                        case "Internships":
                            Common.personal_login = true;

                            if (Common.isOnline(getActivity())) {
                                Intent intent = new Intent(getActivity(), JobMainActivity.class);
                                intent.putExtra("value", "internship");
                                Common.assess_intent = true;
                                startActivity(intent);
                                drawer.closeDrawer(Gravity.END);
                            } else {
                                no_internet_redirect();
                            }
                            break;

                        case "Connect":
                            Common.personal_login = true;

                            if (Common.isOnline(FacebookSdk.getApplicationContext())) {
                                Intent intent = new Intent(FacebookSdk.getApplicationContext(), FullConnectionsList.class);
                                startActivity(intent);
                                drawer.closeDrawer(Gravity.END);
                            } else {
                                no_internet_redirect();
                            }
                            break;
                        default:
                            break;
                    }
                    // Closes the drawer after any selection, including the header row and the
                    // offline path; closing an already closed drawer has no effect.
                    drawer.closeDrawer(Gravity.END);
                }
            }
        });

        // Makes the left menu behave as an accordion for user taps: expanding a group other than
        // the last expanded one collapses that one, unless menu_click marks a programmatic
        // expansion. previousGroup lives in this listener instance, starts at -1 and is updated on
        // every expansion. Example: after onClick expands 0, 1 and 2, previousGroup is 2, so a
        // later user expansion of group 0 collapses group 2.
        lvMenu.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            int previousGroup = -1;

            @Override
            public void onGroupExpand(int groupPosition) {
                if (groupPosition != previousGroup && !menu_click) {
                    lvMenu.collapseGroup(previousGroup);
                } else
                    menu_click = false;
                previousGroup = groupPosition;
            }
        });

        // A child tap closes the drawer and passes the child's label to redirect; returning false
        // leaves the default click handling in place.
        lvMenu.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {
                drawer.closeDrawer(Gravity.START);
                redirect(listDataChild.get(listDataHeader.get(groupPosition)).get(
                        childPosition));
                return false;
            }
        });
        // While the user is waiting for approval, every group tap closes the drawer and shows an
        // alert whose OK button re-queries the join status with join_inst_check. Otherwise a group
        // with no children is treated like a menu item and redirected by its header text.
        // Returning false lets the list expand or collapse the group as usual.
        lvMenu.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                if (Common_Preference.getis_user_waiting_for_approval(getActivity())) {
                    drawer.closeDrawer(Gravity.START);
                    new AlertDialog.Builder(getActivity())
                            .setTitle("Alert")
                            .setMessage("Your College Admin need to approve your join. Please contact CampusApp support")
                            .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int whichButton) {

                                    new join_inst_check().execute();

                                }
                            }).show();
                } else {
                    if (listDataChild.get(listDataHeader.get(groupPosition)).size() < 1) {

                        redirect(listDataHeader.get(groupPosition));

                        drawer.closeDrawer(Gravity.START);
                    }
                }
                return false;
            }
        });
    }

    /**
     * Starts the NoInternetFragment class as an activity; every offline branch in this fragment
     * comes through here.
     */
    public void no_internet_redirect() {
        startActivity(new Intent(getActivity(), NoInternetFragment.class));
    }

    /**
     * Maps a menu or card label to the screen it opens. Specific labels are checked first with
     * case-insensitive matches, each sending logged-out users to login with store_select set to
     * Profile. Other labels then pass general guards in order: logged out, waiting for approval,
     * no institution name, and an institution name not containing Common.COLLEGE_NAME. Only after
     * those does the final case-sensitive switch run. Example: Calendar with UserId 0 opens login;
     * with UserId 5 it opens the faculty calendar.
     */
    public void redirect(String str) {

        if (str.equalsIgnoreCase("Help")) {
            startActivity(new Intent(getActivity(), HelpActivity.class));
        } else if ((str.equalsIgnoreCase("Logout"))) {

            // Logout asks for confirmation first. When online, the logout task starts, and UserId
            // and campus_role_id are also zeroed right away on the main thread, so checks made
            // before the task finishes already see a logged-out user. When offline, nothing is
            // cleared and the no-internet screen opens.
            new AlertDialog.Builder(getActivity())
                    .setTitle(getResources().getString(R.string.app_name))
                    .setMessage(getResources().getString(R.string.deletelogoutLektz))
                    .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {

                            if (Common.isOnline(getActivity())) {
                                new LogoutAsyncTask().execute();
                                AELUtil.setPreference(getActivity(), "UserId", 0);
                                AELUtil.setPreference(getActivity(), "campus_role_id", "0");
                            } else {
                                no_internet_redirect();
                            }
                        }
                    })
                    .setNegativeButton(getResources().getString(R.string.no), null).show();
        } else if (str.equalsIgnoreCase("About")) {
            startActivity(new Intent(getActivity(), StoreLandingNew.class));

        } else if (str.equalsIgnoreCase("Calendar")) {
            if (AELUtil.getPreference(getActivity(), "UserId", 0) < 1) {

                Common.store_select = "Profile";
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);
            } else {
                Intent messages = new Intent(getActivity(), calendarfacultyall.class);
                startActivity(messages);
            }
        } else if (str.equalsIgnoreCase("My Videos")) {
            if (AELUtil.getPreference(getActivity(), "UserId", 0) < 1) {

                Common.store_select = "Profile";
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);
            } else {
                Intent videocampus = new Intent(getActivity(), VideoCampus.class);
                startActivity(videocampus);
            }
        } else if (str.equalsIgnoreCase("Messages")) {
            if (AELUtil.getPreference(getActivity(), "UserId", 0) < 1) {

                Common.store_select = "Profile";
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);
            } else {
                Common.personal_login = false;
                Common.mess_sync = true;
                Intent messages = new Intent(getActivity(), MessageActivity.class);
                startActivity(messages);
            }

        } else if (str.equalsIgnoreCase("Profile")) {

            if (AELUtil.getPreference(getActivity(), "UserId", 0) < 1) {
                Common.store_select = "Profile";
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);

            } else {

                // Only campus_role_id values 4 and 3 open the profile screen; a logged-in user
                // with any other role gets no screen from this label.
                if ((AELUtil.getPreference(getActivity(), "campus_role_id", "")).equals("4") || AELUtil.getPreference(getActivity(), "campus_role_id", "").equals("3")) {
                    startActivity(new Intent(getActivity(), ProfileActivity.class));
                }


            }
        } else if (str.equalsIgnoreCase("Aptitude Score")) {
            if (AELUtil.getPreference(getActivity(), "UserId", 0) < 1) {
                Common.store_select = "Profile";
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);

            } else {
                // Aptitude Score and Verbal Ability Score open the same activity and differ only
                // in the type extra, Apt or Lang; both need a connection.
                if (Common.isOnline(getActivity())) {
                    Intent intent1 = new Intent(getActivity(), AptitudeActivity.class);
                    intent1.putExtra("type", "Apt");
                    startActivity(intent1);
                } else {
                    no_internet_redirect();
                }
            }
        } else if (str.equalsIgnoreCase("Verbal Ability Score")) {
            if (AELUtil.getPreference(getActivity(), "UserId", 0) < 1) {
                Common.store_select = "Profile";
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);

            } else {
                if (Common.isOnline(getActivity())) {
                    Intent intent1 = new Intent(getActivity(), AptitudeActivity.class);
                    intent1.putExtra("type", "Lang");
                    startActivity(intent1);
                } else {
                    no_internet_redirect();
                }
            }
        } else if (str.equalsIgnoreCase("Skills Courses")) {
            if (AELUtil.getPreference(getActivity(), "UserId", 0) < 1) {
                Common.store_select = "Profile";
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);

            } else {
                // Skills Courses sets assess_intent and passes empty_value skill; unlike the
                // right-drawer Skills entry, it neither checks the connection nor sets
                // personal_login.
                Intent intent = new Intent(getActivity(), SkillsDashboard.class);
                Common.assess_intent = true;
                intent.putExtra("empty_value", "skill");
                startActivity(intent);
            }
        } else if (str.equalsIgnoreCase("Job Offers")) {
            if (AELUtil.getPreference(getActivity(), "UserId", 0) < 1) {
                Common.store_select = "Profile";
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);

            } else {
                Intent intent = new Intent(getActivity(), ValvoraJobActivity.class);
                Common.assess_intent = true;
                startActivity(intent);
            }
        } else if (str.equalsIgnoreCase("My Books")) {
            if (AELUtil.getPreference(getActivity(), "UserId", 0) < 1) {
                Common.store_select = "Profile";
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);

            } else {
                // My Books clears personal_login and assess_intent before opening the library,
                // while the Books label below opens the same screen without touching those flags.
                Common.personal_login = false;
                Common.assess_intent = false;
                Intent intent = new Intent(getActivity(), BooksLibrary.class);
                intent.putExtra("type", "");

                startActivity(intent);
            }

        } else if (str.equalsIgnoreCase("Videos")) {
            if (AELUtil.getPreference(getActivity(), "UserId", 0) < 1) {
                Common.store_select = "Profile";
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);

            } else {
                Intent intent = new Intent(getActivity(), OERMainActivity.class);
                Common.assess_intent = true;
                startActivity(intent);
            }

        } else if (str.equalsIgnoreCase("Books")) {
            if (AELUtil.getPreference(getActivity(), "UserId", 0) < 1) {
                Common.store_select = "Profile";
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);

            } else {
                Intent intent = new Intent(getActivity(), BooksLibrary.class);
                intent.putExtra("type", "");
                startActivity(intent);
            }
        } else if (str.equalsIgnoreCase("Institution_Library")) {
            // Institution_Library, with the underscore, has its own guard chain. Login comes
            // first; a missing InstId then sends the user to joining with roldID cleared; an
            // institution_name that does not contain Common.COLLEGE_NAME opens JoinRedirect.
            // contains is a substring test, so any stored name that includes the college name
            // passes.
            if (AELUtil.getPreference(getActivity(), "UserId", 0) < 1) {
                Common.store_select = "Profile";
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);

            } else if (AELUtil.getPreference(getActivity(), "InstId", "").equals("")) {
                Intent intent = new Intent(getActivity(), JoinInstSelectCategory.class);
                Common.roldID = "";
                startActivity(intent);
            } else if (!AELUtil.getPreference(getActivity(), "institution_name", "").contains(Common.COLLEGE_NAME)) {
                startActivity(new Intent(getActivity(), JoinRedirect.class));
            } else {

                Intent intent = new Intent(getActivity(), InstitutionLibrary.class);
                intent.putExtra("values", "dashboard");
                startActivity(intent);
            }
        } else if (str.equalsIgnoreCase("Account Settings")) {
            if (AELUtil.getPreference(getActivity(), "UserId", 0) < 1) {
                Common.store_select = "Profile";
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);

            } else {
                Intent intent = new Intent(getActivity(), SettingActivity.class);
                startActivity(intent);
            }
        } else if (str.equalsIgnoreCase("My Shopping Cart")) {
            if (AELUtil.getPreference(getActivity(), "UserId", 0) < 1) {
                Common.store_select = "Profile";
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);

            } else {
                Intent intent = new Intent(getActivity(), CartActivity.class);
                startActivity(intent);
            }

        } else if (str.equalsIgnoreCase("My Orders")) {
            if (AELUtil.getPreference(getActivity(), "UserId", 0) < 1) {
                Common.store_select = "Profile";
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);

            } else {
                Intent intent = new Intent(getActivity(), OrderSummary.class);
                startActivity(intent);
            }

        } else if (AELUtil.getPreference(getActivity(), "UserId", 0) < 1) {

            // General guards for every label not matched above, starting with the login check.
            Common.store_select = "Profile";
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivity(intent);
        } else if (Common_Preference.getis_user_waiting_for_approval(getActivity())) {
            // A user waiting for approval gets an alert instead of the screen; its OK button
            // re-queries the join status.
            new AlertDialog.Builder(getActivity())
                    .setTitle("Alert")
                    .setMessage("Your College Admin need to approve your join. Please contact CampusApp support")
                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int whichButton) {

                            new join_inst_check().execute();

                        }
                    }).show();
        } else if ((AELUtil.getPreference(getActivity(), "institution_name", "")).equals("")) {

            // An empty institution_name opens the join flow, with roldID cleared before the screen
            // starts.
            Intent intent = new Intent(getActivity(), JoinInstSelectCategory.class);
            Common.roldID = "";
            startActivity(intent);

        } else if (!AELUtil.getPreference(getActivity(), "institution_name", "").contains(Common.COLLEGE_NAME)) {
            startActivity(new Intent(getActivity(), JoinRedirect.class));
        } else {

            // Case-sensitive switch for the remaining labels. Institution Library here is spelled
            // with a space, unlike the Institution_Library label handled earlier, and a label with
            // no case does nothing.
            switch (str) {
                case "Institution Library":
                    if (AELUtil.getPreference(getActivity(), "UserId", 0) < 1) {
                        Common.store_select = "Profile";
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);

                    } else if ((AELUtil.getPreference(getActivity(), "institution_name", "")).equals("")) {

                        Intent intent = new Intent(getActivity(), JoinInstSelectCategory.class);
                        Common.roldID = "";
                        startActivity(intent);

                    } else if (!AELUtil.getPreference(getActivity(), "institution_name", "").contains(Common.COLLEGE_NAME)) {
                        startActivity(new Intent(getActivity(), JoinRedirect.class));
                    } else {

                        Intent intent = new Intent(getActivity(), InstitutionLibrary.class);
                        intent.putExtra("values", "dashboard");
                        startActivity(intent);
                    }
                    break;

                case "Books":
                    Common.personal_login = false;
                    Common.assess_intent = false;
                    Intent intent = new Intent(getActivity(), BooksLibrary.class);
                    intent.putExtra("type", "");
                    startActivity(intent);
                    break;

                case "Join":
                    Intent intent1 = new Intent(getActivity(), JoinInstSelectCategory.class);
                    Common.roldID = "";
                    startActivity(intent1);
                    break;

                case "My Books":
                    Common.personal_login = false;
                    Common.assess_intent = false;
                    Intent mybook = new Intent(getActivity(), BooksLibrary.class);
                    mybook.putExtra("type", "");
                    startActivity(mybook);
                    break;

                case "Videos":
                    // Videos, Skills and Jobs set personal_login and assess_intent before opening
                    // their screens, like the right-drawer entries but without a connection check.
                    Common.personal_login = true;
                    Intent intent3 = new Intent(getActivity(), OERMainActivity.class);
                    Common.assess_intent = true;
                    startActivity(intent3);
                    break;

                case "Skills":
                    Common.personal_login = true;
                    Intent intent2 = new Intent(getActivity(), SkillsDashboard.class);
                    Common.assess_intent = true;
                    startActivity(intent2);
                    break;

                case "Jobs":
                    Common.personal_login = true;
                    Intent intent4 = new Intent(getActivity(), ValvoraJobActivity.class);
                    Common.assess_intent = true;
                    startActivity(intent4);
                    break;

                case "Settings":

                    startActivity(new Intent(getActivity(), SettingActivity.class));
                    break;

                // Contact opens the web link activity with the contact_us preference as its link;
                // logout blanks that preference.
                case "Contact":

                    Intent intent5 = new Intent(getActivity(), WeblinkActivity.class);
                    intent5.putExtra("link", AELUtil.getPreference(getActivity(), "contact_us", ""));
                    startActivity(intent5);
                    break;
            }
        }
    }

    /**
     * Callback from ClassNameInterface: redraws the card grid and the side menu and clears
     * calledfrom_oncreate. It needs uiActions to have created menu_adapter.
     */
    @Override
    public void classnameset() {

        storeLandingPage_cardAdapter.notifyDataSetChanged();
        menu_adapter.notifyDataSetChanged();
        Commons.calledfrom_oncreate = false;
    }

    /**
     * Reports whether joining is still needed. When online and the first_menu flag is set, it
     * starts join_inst_check in the background and returns false at once. Otherwise it returns
     * false while first_time_login is set, and else the negation of the stored join status.
     * Example: offline, with first_time_login false and join_status false, the result is true.
     */
    public boolean institution_join_check() {
        if (Common.isOnline(getActivity()) && Common_Preference.getfirst_menu(getActivity())) {
            new join_inst_check().execute();
            return false;
        } else {
            if (Common_Preference.getfirst_time_login(getActivity())) {
                return false;
            }
        }
        return !Common_Preference.getjoin_status(getActivity());
    }

    /**
     * Rebuilds the three left-menu groups and the icon and description maps as new objects, which
     * the adapters pick up through the fields once notified. The Logout child is added only for a
     * logged-in user, so the Settings group has two or three children. In the Profile group,
     * Messages sits at index 4, the position MenuAdapter uses for the message badge.
     */
    private void menuListData() {

        listDataHeader = new ArrayList<>();
        listDataChild = new HashMap<>();

        menu_icons = new HashMap<>();
        menu_description = new HashMap<>();

        // Header texts also serve as menu_icons keys and, for groups without children, as redirect
        // labels; Profile is both a header and the first child of its own group.
        listDataHeader.add("Profile");
        listDataHeader.add("My Books");
        listDataHeader.add("Settings");

        List<String> lessons = new ArrayList<>();
        lessons.add("Profile");
        lessons.add("My Books");
        lessons.add("My Videos");
        lessons.add("Calendar");
        lessons.add("Messages");

        List<String> coursew = new ArrayList<>();
        coursew.add("My Shopping Cart");
        coursew.add("My Orders");

        List<String> course_ctw = new ArrayList<>();
        course_ctw.add("Account Settings");
        course_ctw.add("Help");
        if (AELUtil.getPreference(getActivity(), "UserId", 0) > 0) {
            course_ctw.add("Logout");
        }

        menu_description.put("", "");
        menu_description.put("Bookstore", "Find and buy eBooks for any college, course or subject");
        menu_description.put("Videos", "Easy to understand free educational videos from IIT, NPTEL, etc.");
        menu_description.put("Skill Courses", "Industry-required latest skill courses with certification - MOOCs");
        menu_description.put("Test Preps", "Join your institution. Connect with your classmates & faculty");
        menu_description.put("Internships", "Find and apply for jobs& internships specific to your interest");
        menu_description.put("Jobs", "Find and apply for jobs& internships specific to your interest");
        menu_description.put("Scholarships", "Find and apply for jobs& internships specific to your interest");
        menu_description.put("Network", "Find and apply for jobs& internships specific to your interest");

        // Icons are put in two passes. Keys repeated in the second pass overwrite the first with
        // the same drawable, and the second pass adds Skills, Jobs, Bookstore and Campus, the
        // first three of which the right drawer uses for its rows.
        menu_icons.put("Aptitude Score", R.drawable.dash_menu_aptitude);
        menu_icons.put("Verbal Ability Score", R.drawable.dash_menu_verbal);
        menu_icons.put("About", R.drawable.dash_menu_about);
        menu_icons.put("Contact", R.drawable.dash_menu_contact);
        menu_icons.put("Profile", R.drawable.dash_menu_profile);
        menu_icons.put("My Videos", R.drawable.dash_menu_video);
        menu_icons.put("Videos", R.drawable.dash_menu_video);
        menu_icons.put("Skills Courses", R.drawable.dash_menu_skills);
        menu_icons.put("Job Offers", R.drawable.dash_menu_jobs);
        menu_icons.put("My College", R.drawable.dash_menu_campus);
        menu_icons.put("Books ", R.drawable.dash_menu_books);
        menu_icons.put("My Books", R.drawable.dash_menu_library);
        menu_icons.put("Calendar", R.drawable.dash_menu_calendar);
        menu_icons.put("Messages", R.drawable.dash_menu_messages);
        menu_icons.put("My Shopping Cart", R.drawable.my_shopping_cart);
        menu_icons.put("My Orders", R.drawable.my_orders);
        menu_icons.put("Account Settings", R.drawable.settings2_side_menu);
        menu_icons.put("Profile", R.drawable.dash_menu_profile);
        menu_icons.put("Help", R.drawable.menu_help);
        menu_icons.put("Logout", R.drawable.menu_logout);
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
        menu_icons.put("Profile", R.drawable.dash_menu_profile);
        menu_icons.put("Help", R.drawable.menu_help);
        menu_icons.put("Logout", R.drawable.menu_logout);
        menu_icons.put("Campus", R.drawable.campus);

        // Children are attached by header text, following the header order above.
        listDataChild.put(listDataHeader.get(0), lessons);
        listDataChild.put(listDataHeader.get(1), coursew);
        listDataChild.put(listDataHeader.get(2), course_ctw);

    }

    /**
     * Blocking network call, so it must run off the main thread; getProfileDetails calls it from
     * doInBackground. It returns null when connecting or reading throws IOException, and
     * decodeStream itself returns null for data it cannot decode. The nested finally blocks close
     * the stream before disconnecting, on success and on failure alike.
     */
    public static Bitmap getBitmapFromURL(String link) {
        // Downloads the image at the given URL and decodes it
        try {
            URL url = new URL(link);
            HttpURLConnection
                    connection = (HttpURLConnection) url.openConnection();
            try {
                connection.setDoInput(true);
                connection.connect();
                InputStream input = connection.getInputStream();
                try {
                    Bitmap bitmap = BitmapFactory.decodeStream(input);
                    return bitmap;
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
     * Handles a camera result. The small preview bitmap from the data extra is compressed to JPEG
     * at quality 50, written over profile_image.jpg in app storage, shown in the header and then
     * uploaded through sync_profile. The progress dialog opened here is the shared progressDialog
     * field, which SyncProfileAsyncTask dismisses when the upload finishes.
     */
    private void onCaptureImageResult(Intent data) {

        // ProgressDialog.show already displays the dialog; it is then made non-cancelable so back
        // and outside taps cannot dismiss it.
        progressDialog = ProgressDialog.show(getActivity(), "", "Profile Updating..Please wait..");
        (progressDialog).show();
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

        // ACTION_IMAGE_CAPTURE was started without an output file, so the camera returns its
        // picture as a bitmap under the data extra.
        Bitmap thumbnail = (Bitmap) data.getExtras().get("data");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        thumbnail.compress(Bitmap.CompressFormat.JPEG, 50, bytes);
        File avatar = new File(AELUtil.getStoragePathWithinApp(getActivity()), "profile_image.jpg");
        try {
            // createNewFile returns false when the file already exists, and FileOutputStream
            // truncates and overwrites it in either case.
            avatar.createNewFile();
            FileOutputStream fo = new FileOutputStream(avatar);
            fo.write(bytes.toByteArray());
            fo.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The in-memory bitmap is shown directly instead of reloading the file just written.
        dashboard_profile_image.setImageBitmap(thumbnail);

        // sync_profile re-reads and encodes the file written above, so the write must finish
        // before this call.
        sync_profile();

    }


    /**
     * Offers camera, gallery or cancel and starts the chosen picker for a result. Choices are
     * compared by their text, so renaming an item means changing both the array and the checks.
     */
    private void selectImage() {
        final CharSequence[] items = {"Take Photo", "Choose from Library", "Cancel"};
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getActivity());
        builder.setTitle("Add Photo!");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (items[item].equals("Take Photo")) {
                    Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
                    startActivityForResult(intent, REQUEST_CAMERA);
                } else if (items[item].equals("Choose from Library")) {
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_PICK);
                    // These extras name a target file and format, but the gallery result handler
                    // reads only the returned URI from data.getData().
                    intent.putExtra("output", AELUtil.getStoragePathWithinApp(getActivity()) + "profile_image.jpg");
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
     * Only successful results are handled; a cancelled camera or gallery leaves the current photo.
     * After either handler runs, is_profile_sync_completed is set false to mark the profile as
     * changed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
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
     * Opens the shared progress dialog, keeps the chosen URI in a field and hands decoding and
     * writing to picture_sync, so this file work runs off the main thread.
     */
    private void onSelectFromGalleryResult(Intent data) {

        progressDialog = ProgressDialog.show(getActivity(), "", "Profile Updating..Please wait..");
        (progressDialog).show();
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        selectedImageUri = data.getData();
        new picture_sync().execute();
    }

    /**
     * Copies a gallery image into profile_image.jpg. In the background it resolves the URI to a
     * file path through the MediaStore DATA column, decodes that file, rotates it upright from its
     * EXIF tag and writes a JPEG at quality 50. When it finishes, two delayed runnables reload the
     * file into the header and menu images, and the first also starts sync_profile to upload it.
     */
    @SuppressLint("StaticFieldLeak")
    public class picture_sync extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            // Both branches run the same MediaStore query. They differ in error handling: the
            // content branch posts its fallback image to the main thread, while the other calls
            // Picasso directly.
            if (selectedImageUri.toString().contains("content://")) {
                try {
                    // The source field is set from the URI string here, but the decode below uses
                    // a local File built from the resolved path.
                    source = new File(selectedImageUri.toString());
                    selectedImagePath = selectedImageUri.toString();

                    Cursor cursor = getActivity().getContentResolver().query(selectedImageUri, new String[]{MediaStore.Images.Media.DATA},
                            null, null, null);
                    try {
                        cursor.moveToFirst();
                        // getColumnIndexOrThrow throws if the provider has no DATA column; the
                        // catch then shows the fallback icon, and selectedImagePath keeps the URI
                        // string.
                        selectedImagePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                    } finally {
                        cursor.close();
                    }
                } catch (Exception e) {
                    getActivity().runOnUiThread(new Runnable() {
                        public void run() {
                            Picasso.with(getActivity())
                                    .load(R.drawable.profile_icon)
                                    .into(dashboard_profile_image);
                        }
                    });
                }
            } else {
                try {
                    Cursor cursor = getActivity().getContentResolver().query(selectedImageUri, new String[]{MediaStore.Images.Media.DATA},
                            null, null, null);
                    cursor.moveToFirst();
                    selectedImagePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                    cursor.close();
                } catch (Exception e) {
                    Picasso.with(getActivity())
                            .load(R.drawable.profile_icon)
                            .into(dashboard_profile_image);
                }
            }
            try {
                // Creates the app storage folder when it is missing, so the write below has a
                // directory to go into.
                if (!new File(AELUtil.getStoragePathWithinApp(getActivity())).exists()) {
                    new File(AELUtil.getStoragePathWithinApp(getActivity())).mkdirs();
                }
                if (!new File(AELUtil.getStoragePathWithinApp(getActivity())).exists()) {
                    new File(AELUtil.getStoragePathWithinApp(getActivity()), "profile_image.jpg").createNewFile();
                }

                File source = new File(selectedImagePath);
                Bitmap bitmap = BitmapFactory.decodeFile(source.getAbsolutePath());
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                // Pixels are rotated so the saved copy looks upright without relying on an
                // orientation tag; for example a ROTATE_90 tag gives 90 degrees, while 0 skips the
                // rotated copy.
                int orientation = getImageRotation(source);
                if (orientation != 0) {
                    bitmap = getBitmapRotatedByDegree(bitmap, orientation);
                }
                bitmap.compress(Bitmap.CompressFormat.JPEG, 50, bytes);

                // Everything up to here works in memory. A failure before the output stream below
                // is opened, such as a null bitmap from an undecodable file, leaves the previous
                // profile_image.jpg untouched.
                byte[] bitmapdata = bytes.toByteArray();

                //write the bytes in file
                BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(new File(AELUtil.getStoragePathWithinApp(getActivity()), "profile_image.jpg")));
                bos.write(bitmapdata);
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

            // The Handler is created on the main thread, where onPostExecute runs, so both
            // runnables run there 800 ms later in the order posted: header image first, then menu
            // image.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {

                    // Invalidating the file URI and loading with no memory or network caching
                    // makes Picasso read the newly written file instead of showing a cached older
                    // photo.
                    Picasso.with(getActivity()).invalidate("file://" + AELUtil.getStoragePathWithinApp(getActivity()) + "profile_image.jpg");
                    Picasso.with(getActivity())
                            .load("file://" + AELUtil.getStoragePathWithinApp(getActivity()) + "profile_image.jpg")
                            .memoryPolicy(MemoryPolicy.NO_CACHE)
                            .networkPolicy(NetworkPolicy.NO_CACHE)
                            .error(R.drawable.store_profile_icon)
                            .into(dashboard_profile_image);
                    // The upload starts only after the new file has been shown; sync_profile reads
                    // the same file to build the Base64 image.
                    sync_profile();
                }
            }, 800);
            handler.postDelayed(new Runnable() {
                public void run() {
                    // menu_profile_image is assigned only once a left-menu group row has been
                    // bound; any exception from this load is printed.
                    try {
                        Picasso.with(getActivity()).invalidate("file://" + AELUtil.getStoragePathWithinApp(getActivity()) + "profile_image.jpg");
                        Picasso.with(getActivity())
                                .load("file://" + AELUtil.getStoragePathWithinApp(getActivity()) + "profile_image.jpg")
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
     * Returns the clockwise rotation in degrees from the file's EXIF orientation tag. It returns 0
     * when the file cannot be read, since exif then stays null, and also when the tag is missing,
     * since it then defaults to ORIENTATION_NORMAL.
     */
    private static int getImageRotation(File imageFile) {
        int exifRotation = 0;
        ExifInterface exif = null;
        int orientation = 1;

        try {
            exif = new ExifInterface(imageFile.getPath());
            orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (exif != null) {
            exifRotation = exifToDegrees(orientation);
        }
        return exifRotation;
    }

    /**
     * Maps only the three pure rotation tags to 90, 180 and 270; normal, undefined, mirrored and
     * transposed orientations all give 0, so mirrored images are not flipped.
     */
    private static int exifToDegrees(int exifOrientation) {
        if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_90) {
            return 90;
        } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_180) {
            return 180;
        } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_270) {
            return 270;
        }
        return 0;
    }

    /**
     * Returns a new bitmap rotated with filtering on. createBitmap recomputes the bounds, so for
     * 90 or 270 degrees the dimensions swap; for example 4000 by 3000 becomes 3000 by 4000.
     */
    private static Bitmap getBitmapRotatedByDegree(Bitmap bitmap, int rotationDegree) {
        Matrix matrix = new Matrix();
        matrix.preRotate(rotationDegree);

        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Reads an image file, rotates it upright from EXIF, re-encodes it as JPEG at quality 50 and
     * returns the bytes as Base64 without line breaks. Any failure, such as a missing file making
     * decodeFile return null, is printed and the empty string is returned, so the upload then
     * carries no image data. Each call re-compresses the stored file once more.
     */
    private String encodeFileToBase64Binary(String FilePath) {
        String encodedfile = "";
        try {
            File file = new File(FilePath);
            Bitmap bits = BitmapFactory.decodeFile(file.getAbsolutePath());

            ByteArrayOutputStream stream = new ByteArrayOutputStream();

            int orientation = getImageRotation(file);
            if (orientation != 0) {
                bits = getBitmapRotatedByDegree(bits, orientation);
            }
            bits.compress(Bitmap.CompressFormat.JPEG, 50, stream);
            byte[] bytes = stream.toByteArray();

            encodedfile = Base64.encodeToString(bytes, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encodedfile;
    }

    /**
     * Builds the upload payload from the profile rows stored in ReaderDB for the current
     * Common.user_id. The payload holds four JSON arrays for academic, skill, experience and award
     * entries, the personal fields, and the stored photo as Base64. One SyncProfileAsyncTask is
     * started per row, and only when a connection is available; offline calls send and queue
     * nothing.
     */
    public void sync_profile() {

        ArrayList<ProfileBean> values = reader_db.newProfileDetails(getActivity(), Common.user_id);
        for (int i = 0; i < values.size(); i++) {
            ProfileBean bean = values.get(i);
            String dob = bean.getDob();

            try {
                JSONObject jsonObj = new JSONObject();
                final JSONArray mJsonAca_Array = new JSONArray();
                final JSONArray mJsonSkill_Array = new JSONArray();
                final JSONArray mJsonAward_Array = new JSONArray();
                final JSONArray mJsonExp_Array = new JSONArray();

                ArrayList<ProfileBean> aca_list = bean.getAcademic_list();
                ArrayList<ProfileBean> skill_list = bean.getSkill_list();
                ArrayList<ProfileBean> award_list = bean.getAward_list();
                ArrayList<ProfileBean> exp_list = bean.getExperience_list();

                // The photo is re-read and encoded for each row; temp is a field, so it keeps the
                // last encoded string after the method returns.
                temp = encodeFileToBase64Binary(AELUtil.getStoragePathWithinApp(getActivity()) + "profile_image.jpg");

                for (int j = 0; j < aca_list.size(); j++) {
                    JSONObject userDataLoopObj = new JSONObject();
                    ProfileBean obj = aca_list.get(j);
                    userDataLoopObj.put("location", obj.getAca_location());
                    userDataLoopObj.put("type", obj.getAca_type());
                    userDataLoopObj.put("from_date", obj.getAca_from_year());
                    userDataLoopObj.put("to_date", obj.getAca_to_year());
                    // Keys are sent exactly as written, including the precentage spelling, which
                    // is the same key getProfileDetails reads back from the server.
                    userDataLoopObj.put("precentage", obj.getAca_percentage());
                    userDataLoopObj.put("percentage_type", obj.getAca_percentage_type());
                    userDataLoopObj.put("university", obj.getAca_university());
                    userDataLoopObj.put("stream", obj.getAca_stream());
                    userDataLoopObj.put("description", obj.getAca_description());
                    mJsonAca_Array.put(userDataLoopObj);
                }
                for (int k = 0; k < skill_list.size(); k++) {
                    JSONObject userDataLoopObj = new JSONObject();
                    ProfileBean obj = skill_list.get(k);
                    userDataLoopObj.put("course_name", obj.getSkill_course_name());
                    userDataLoopObj.put("inst_org_name", obj.getSkill_inst_name());
                    userDataLoopObj.put("from_year", obj.getSkill_from_year());
                    userDataLoopObj.put("to_year", obj.getSkill_to_year());
                    userDataLoopObj.put("grade", obj.getSkill_grade());
                    userDataLoopObj.put("description", obj.getSkill_description());
                    userDataLoopObj.put("location", obj.getSkill_location());
                    mJsonSkill_Array.put(userDataLoopObj);
                }

                for (int l = 0; l < exp_list.size(); l++) {
                    JSONObject userDataLoopObj = new JSONObject();
                    ProfileBean obj = exp_list.get(l);
                    userDataLoopObj.put("title", obj.getExp_title());
                    userDataLoopObj.put("company", obj.getExp_company());
                    userDataLoopObj.put("location", obj.getExp_location());
                    userDataLoopObj.put("from_year", obj.getExp_from_year());
                    userDataLoopObj.put("to_year", obj.getExp_to_year());
                    userDataLoopObj.put("currently_working", obj.getExp_currently_working());
                    userDataLoopObj.put("description", obj.getExp_description());
                    userDataLoopObj.put("from_month", obj.getExp_from_month());
                    userDataLoopObj.put("to_month", obj.getExp_to_month());
                    mJsonExp_Array.put(userDataLoopObj);
                }

                for (int m = 0; m < award_list.size(); m++) {
                    JSONObject userDataLoopObj = new JSONObject();
                    ProfileBean obj = award_list.get(m);
                    userDataLoopObj.put("award_name", obj.getAward_name());
                    userDataLoopObj.put("grade", obj.getAward_grade());
                    userDataLoopObj.put("inst_org_name", obj.getAward_inst_name());
                    userDataLoopObj.put("from_year", obj.getAward_from_year());
                    userDataLoopObj.put("to_year", obj.getAward_to_year());
                    userDataLoopObj.put("percentage", obj.getAward_percentage());
                    userDataLoopObj.put("description", obj.getAward_description());
                    userDataLoopObj.put("location", obj.getAward_location());

                    mJsonAward_Array.put(userDataLoopObj);
                }

                // Array keys are capitalised section names, the same names getProfileDetails reads
                // from the profile response.
                jsonObj.put("Academic", mJsonAca_Array);
                jsonObj.put("Skill", mJsonSkill_Array);
                jsonObj.put("Award", mJsonAward_Array);
                jsonObj.put("Experience", mJsonExp_Array);
                jsonObj.put("user_id", Common.user_id);
                jsonObj.put("first_name", bean.getFirst_name());
                // last_name, department and ClassName are always sent empty, whatever the stored
                // row holds.
                jsonObj.put("last_name", "");
                jsonObj.put("dob", bean.getDob());
                jsonObj.put("department", "");
                jsonObj.put("ClassName", "");
                jsonObj.put("permanent_address", bean.getPermanent_address());
                jsonObj.put("father_name", bean.getFather_name());
                jsonObj.put("father_profession", bean.getFather_profession());
                jsonObj.put("gender", bean.getGender());
                jsonObj.put("professional_title", bean.getProfessional_title());
                jsonObj.put("summary", bean.getSummary());
                jsonObj.put("language", bean.getLanguage_known());
                jsonObj.put("city", bean.getCity());
                jsonObj.put("secondary_email", bean.getSecondary_email());
                jsonObj.put("imageExt", "jpg");
                // imageData carries the Base64 JPEG from encodeFileToBase64Binary, with imageExt
                // and imageType describing it; an empty string here means the file could not be
                // read.
                jsonObj.put("imageData", temp);
                jsonObj.put("imageType", "image");

                if (Common.isOnline(getActivity())) {
                    new SyncProfileAsyncTask(jsonObj).execute();
                }
            } catch (Exception e) {
                // A JSON error for a row dismisses the shared progress dialog if it is showing and
                // refreshes the menu, so the screen is not left blocked by the dialog.
                e.printStackTrace();
                if ((progressDialog != null) && progressDialog.isShowing())
                    progressDialog.dismiss();
                menu_adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Posts one profile JSON string through the service class in the background and ignores the
     * response. When done, it dismisses the shared progressDialog opened by the camera or gallery
     * handlers and refreshes the side menu so the new photo appears there.
     */
    @SuppressLint("StaticFieldLeak")
    public class SyncProfileAsyncTask extends AsyncTask<Void, Void, Void> {
        ProgressDialog sync_dialog;
        JSONObject json;

        public SyncProfileAsyncTask(JSONObject jsonObject) {
            json = jsonObject;
        }

        @Override
        protected Void doInBackground(Void... params) {
            LektzService service = new LektzService(getActivity());

            service.userProfileUpdate(json.toString());
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            try {
                if ((progressDialog != null) && progressDialog.isShowing())
                    progressDialog.dismiss();
                menu_adapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
                if ((progressDialog != null) && progressDialog.isShowing())
                    progressDialog.dismiss();
                menu_adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Runs on every resume and first resets state that other screens leave behind: join_check is
     * cleared, a login sync is requested, the student search and faculty flags are cleared and the
     * shared checkbox and message lists emptied. It then recomputes the header panel and refills
     * name, headline, location, profile strength, phone, email, profile link and photo from
     * preferences. Each refill sits in its own try so one failure does not stop the rest, and
     * super.onResume is called last.
     */
    @Override
    public void onResume() {

        Common.join_check = "";
        Common.is_login_sync_needed = true;
        Commons.searchstudentsclicked = false;
        Commons.myclassfacultyclicked = false;
        Commons.myclassfacultybooksclicked = false;
        Commons.facultylogin = false;
        if(!Commons.studentsIdCheckboxlist.isEmpty()){
            Commons.studentsIdCheckboxlist.clear();
        }
        if(!Commons.studentsNameCheckboxlist.isEmpty()){
            Commons.studentsNameCheckboxlist.clear();
        }
        if(!Commons.searchStudentsMessageBeanArrayList.isEmpty()){
            Commons.searchStudentsMessageBeanArrayList.clear();
        }


        boolean calledfrom_oncreate = Commons.calledfrom_oncreate;


        Common.user_id = String.valueOf(AELUtil.getPreference(getActivity(), "UserId", 0));
        instJoinStatus = AELUtil.getPreference(getActivity(), "instJoinStatus", "");
        pending_inst_ids = AELUtil.getPreference(getActivity(), "pending_inst_ids", "");
        Common.pending_inst_ids.clear();
        String[] pend_inst_arr = pending_inst_ids.split(",");
        for (int i = 0; i < pend_inst_arr.length; i++) {
            Common.pending_inst_ids.add(pend_inst_arr[i]);
        }
        // The panel rules here differ from initUI: a logged-in user with an InstId whose
        // InstitutionIds preference does not contain Common.UNIV_COLL_ID gets the join button.
        // That contains is a substring test on the stored string, so with InstitutionIds 112,7 and
        // UNIV_COLL_ID 12 it is true, and the profile panel shows.
        if (AELUtil.getPreference(getActivity(), "UserId", 0) < 1) {
            relativelayout1.setVisibility(View.VISIBLE);
            relativelayout.setVisibility(View.GONE);
            linearsignup.setVisibility(View.VISIBLE);
            relativelayout1_join.setVisibility(View.GONE);
        } else if (!AELUtil.getPreference(getActivity(), "InstId", "").equals("") && !(AELUtil.getPreference(getActivity(), "InstitutionIds", "").contains(Common.UNIV_COLL_ID))) {
            relativelayout1_join.setVisibility(View.VISIBLE);
            join_now.setVisibility(View.VISIBLE);
            join_pending.setVisibility(View.GONE);
            relativelayout1.setVisibility(View.GONE);
            relativelayout.setVisibility(View.GONE);

        } else if (AELUtil.getPreference(getActivity(), "InstId", "").equals("")) {
            // With no InstId the three status cases from initUI apply. If none matches, for
            // example for an unrecognised status, no panel visibility is changed and the previous
            // state stays.
            if (AELUtil.getPreference(getActivity(), "InstId", "").equals("") && instJoinStatus.equalsIgnoreCase("Not Joined") && !Common.pending_inst_ids.contains(Common.UNIV_COLL_ID)) {
                relativelayout1_join.setVisibility(View.VISIBLE);
                join_now.setVisibility(View.VISIBLE);
                join_pending.setVisibility(View.GONE);
                relativelayout1.setVisibility(View.GONE);
                relativelayout.setVisibility(View.GONE);

            } else if (AELUtil.getPreference(getActivity(), "InstId", "").equals("") && instJoinStatus.equalsIgnoreCase("Waiting for Approval") && !Common.pending_inst_ids.contains(Common.UNIV_COLL_ID)) {
                relativelayout1_join.setVisibility(View.VISIBLE);
                join_now.setVisibility(View.VISIBLE);
                join_pending.setVisibility(View.GONE);
                relativelayout1.setVisibility(View.GONE);
                relativelayout.setVisibility(View.GONE);

            } else if (AELUtil.getPreference(getActivity(), "InstId", "").equals("") && instJoinStatus.equalsIgnoreCase("Waiting for Approval") && Common.pending_inst_ids.contains(Common.UNIV_COLL_ID)) {
                relativelayout1_join.setVisibility(View.VISIBLE);
                join_now.setVisibility(View.GONE);
                join_pending.setVisibility(View.VISIBLE);
                relativelayout1.setVisibility(View.GONE);
                relativelayout.setVisibility(View.GONE);

            }
        } else {
            relativelayout.setVisibility(View.VISIBLE);
            relativelayout1.setVisibility(View.GONE);
            relativelayout1_join.setVisibility(View.GONE);
            phone_layout.setVisibility(View.VISIBLE);
            email_layout.setVisibility(View.VISIBLE);
            dashboard_url_layout.setVisibility(View.VISIBLE);
            dashboard_profile_image.setVisibility(View.VISIBLE);
        }

        try {

            // A saved headline is shown as is; otherwise the headline falls back to Student for
            // role 4, an empty role or a single space, and to Faculty for any other role.
            String profile_headline = AELUtil.getPreference(getActivity(), "profile_headline", "");
            dashboard_location.setText(AELUtil.getPreference(getActivity(), "user_city", ""));
            if (!profile_headline.equalsIgnoreCase("")) {

                dashboard_headline.setText(profile_headline);
            } else {

                if (AELUtil.getPreference(getActivity(), "campus_role_id", "").equals("4") || AELUtil.getPreference(getActivity(), "campus_role_id", "").equals("") || AELUtil.getPreference(getActivity(), "campus_role_id", "").equals(" ")) { //student
                    dashboard_headline.setText("Student");

                } else {
                    dashboard_headline.setText("Faculty");
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {

            dashboard_username.setText(AELUtil.getPreference(getActivity(), "user_name", ""));
        } catch (Exception e) {
            e.printStackTrace();

        }

        try {

            // Example: a stored profile_completion of 65 shows Profile Strength - 65% and sets the
            // bar's progress to 65, against whatever maximum the layout gives the bar.
            dashboard_profile_strength.setText("Profile Strength - " + AELUtil.getPreference(getActivity(), "profile_completion", 0) + "%");
            dashboard_progressbar.setProgress(AELUtil.getPreference(getActivity(), "profile_completion", 0));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {

            // An empty mobile number hides the number and shows the empty-state icon and prompt; a
            // stored number does the reverse. The email block below follows the same pattern.
            if (AELUtil.getPreference(getActivity(), "mobile_no", "").equalsIgnoreCase("")) {

                dashboard_header_phoneno.setVisibility(View.GONE);
                dashboard_phone_empty.setVisibility(View.VISIBLE);
                dashboard_phone_emptytext.setVisibility(View.VISIBLE);
            } else {
                dashboard_header_phoneno.setText(AELUtil.getPreference(getActivity(), "mobile_no", ""));
                dashboard_phone_empty.setVisibility(View.GONE);
                dashboard_phone_emptytext.setVisibility(View.GONE);
                dashboard_header_phoneno.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {

            if (AELUtil.getPreference(getActivity(), "user_email", "").equalsIgnoreCase("")) {

                dashboard_header_emailId.setVisibility(View.GONE);
                dashboard_email_empty.setVisibility(View.VISIBLE);
                dashboard_email_emptytext.setVisibility(View.VISIBLE);
            } else {

                dashboard_header_emailId.setText(AELUtil.getPreference(getActivity(), "user_email", ""));
                dashboard_email_empty.setVisibility(View.GONE);

                dashboard_header_emailId.setVisibility(View.VISIBLE);
                dashboard_email_emptytext.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {

            // The https scheme prefix is removed wherever it appears before display, so a stored
            // link shows as host and path only; links with other schemes are shown unchanged.
            String profile_url = AELUtil.getPreference(getActivity(), "profile_url", "");

            if (profile_url.contains("https://")) {

                profile_url = profile_url.replace("https://", "");
            }

            dashboard_resumeurl.setText(profile_url);

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Loads the local photo through CircleTransform and skips the memory cache, so a file
            // just rewritten by the camera or gallery flow is not shown from an older cached copy;
            // a missing file shows profile_image.
            Picasso.with(getActivity())
                    .load("file://" + AELUtil.getStoragePathWithinApp(getActivity()) + "profile_image.jpg")
                    .transform(new CircleTransform()).placeholder(R.drawable.profile_image)
                    .skipMemoryCache()
                    .error(R.drawable.profile_image)
                    .into(dashboard_profile_image);
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onResume();
    }

    /**
     * Public entry for a host activity to recompute the header panel with the initUI rules. It
     * changes only panel visibility, not the name, headline or contact texts, and it needs initUI
     * to have run, since it uses the views found there.
     */
    public void CalledFromActivity() {

        Common.user_id = String.valueOf(AELUtil.getPreference(getActivity(), "UserId", 0));
        instJoinStatus = AELUtil.getPreference(getActivity(), "instJoinStatus", "");
        pending_inst_ids = AELUtil.getPreference(getActivity(), "pending_inst_ids", "");
        Common.pending_inst_ids.clear();
        String[] pend_inst_arr = pending_inst_ids.split(",");
        for (int i = 0; i < pend_inst_arr.length; i++) {
            Common.pending_inst_ids.add(pend_inst_arr[i]);
        }
        if (AELUtil.getPreference(getActivity(), "UserId", 0) < 1) {
            relativelayout1.setVisibility(View.VISIBLE);
            relativelayout.setVisibility(View.GONE);
            linearsignup.setVisibility(View.VISIBLE);
            relativelayout1_join.setVisibility(View.GONE);
        } else if (AELUtil.getPreference(getActivity(), "InstId", "").equals("") && instJoinStatus.equalsIgnoreCase("Not Joined") && !Common.pending_inst_ids.contains(Common.UNIV_COLL_ID)) {
            relativelayout1_join.setVisibility(View.VISIBLE);
            join_now.setVisibility(View.VISIBLE);
            join_pending.setVisibility(View.GONE);
            relativelayout1.setVisibility(View.GONE);
            relativelayout.setVisibility(View.GONE);

        } else if (AELUtil.getPreference(getActivity(), "InstId", "").equals("") && instJoinStatus.equalsIgnoreCase("Waiting for Approval") && !Common.pending_inst_ids.contains(Common.UNIV_COLL_ID)) {
            relativelayout1_join.setVisibility(View.VISIBLE);
            join_now.setVisibility(View.VISIBLE);
            join_pending.setVisibility(View.GONE);
            relativelayout1.setVisibility(View.GONE);
            relativelayout.setVisibility(View.GONE);

        } else if (AELUtil.getPreference(getActivity(), "InstId", "").equals("") && instJoinStatus.equalsIgnoreCase("Waiting for Approval") && Common.pending_inst_ids.contains(Common.UNIV_COLL_ID)) {
            relativelayout1_join.setVisibility(View.VISIBLE);
            join_now.setVisibility(View.GONE);
            join_pending.setVisibility(View.VISIBLE);
            relativelayout1.setVisibility(View.GONE);
            relativelayout.setVisibility(View.GONE);

        } else {
            relativelayout.setVisibility(View.VISIBLE);
            relativelayout1.setVisibility(View.GONE);
            relativelayout1_join.setVisibility(View.GONE);
            phone_layout.setVisibility(View.VISIBLE);
            email_layout.setVisibility(View.VISIBLE);
            dashboard_url_layout.setVisibility(View.VISIBLE);
            dashboard_profile_image.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Logs out locally. onPreExecute opens the shared progress dialog. doInBackground deletes the
     * local download, emergency contact and class tables, resets the download state in Common,
     * blanks the account, institution and cached-count preferences, and deletes the stored profile
     * photo and institution logo. onPostExecute dismisses the dialog and calls onResume directly
     * so the header is redrawn from the cleared preferences.
     */
    @SuppressLint("StaticFieldLeak")
    class LogoutAsyncTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = ProgressDialog.show(getActivity(), "", getResources().getString(R.string.logout));
            (progressDialog).show();
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);

        }

        @Override
        protected Void doInBackground(Void... param) {

            // Local tables tied to the account are removed first; then the shared download state
            // in Common is reset so no download is marked as running or complete.
            ReaderDB.deletedownloaddata(getActivity());
            ReaderDB.deleteemergencycontact(getActivity());
            ReaderDB.deleteMyClassFaculty(getActivity());
            ReaderDB.deleteMyClassStudents(getActivity());
            AELUtil.setPreference(getActivity(), "UserId", 0);
            AELUtil.setPreference(getActivity(), "campus_role_id", "0");
            Common.arrayListDownloadedBooks.clear();
            Common.downloading = false;
            Common.progressing = false;
            Common.DownloadComplete = 0;
            // The four Epub_Group preferences are reset to 0 along with the account data.
            AELUtil.setPreference(getActivity(), "Epub_Group_5", 0);
            AELUtil.setPreference(getActivity(), "Epub_Group_6", 0);
            AELUtil.setPreference(getActivity(), "Epub_Group_7", 0);
            AELUtil.setPreference(getActivity(), "Epub_Group_8", 0);


            AELUtil.setPreference(getActivity(), "UserId", 0);
            AELUtil.setPreference(getActivity(), "logo", "");
            AELUtil.setPreference(getActivity(), "personal", "");
            AELUtil.setPreference(getActivity(), "InstId", "");
            AELUtil.setPreference(getActivity(), "inst_website", "");
            AELUtil.setPreference(getActivity(), "inst_city", "");
            AELUtil.setPreference(getActivity(), "Insti_img", "");
            AELUtil.setPreference(getActivity(), "inst_logo", "");
            AELUtil.setPreference(getActivity(), "campus_role_id", "");
            AELUtil.setPreference(getActivity(), "user_name", "");
            AELUtil.setPreference(getActivity(), "user_email", "");
            AELUtil.setPreference(getActivity(), "Password", "");
            AELUtil.setPreference(getActivity(), "Password", "");
            AELUtil.setPreference(getActivity(), "user_password", "");
            AELUtil.setPreference(getActivity(), "Username", "");
            AELUtil.setPreference(getActivity(), "profile_headline", "");
            AELUtil.setPreference(getActivity(), "inst_first_check", true);
            AELUtil.setPreference(getActivity(), "user_code", "");
            AELUtil.setPreference(getActivity(), "user_city", "");
            AELUtil.setPreference(getActivity(), "about_us", "");
            AELUtil.setPreference(getActivity(), "contact_us", "");


            AELUtil.setPreference(getActivity(), "Username", "");
            AELUtil.setPreference(getActivity(), "user_password", "");
            AELUtil.setPreference(getActivity(), "mobile_no", "");
            AELUtil.setPreference(getActivity(), "user_name", "");
            AELUtil.setPreference(getActivity(), "profile_headline", "");
            AELUtil.setPreference(getActivity(), "user_city", "");
            AELUtil.setPreference(getActivity(), "user_email", "");
            AELUtil.setPreference(getActivity(), "book_count", "0");
            AELUtil.setPreference(getActivity(), "msg_count", "0");
            AELUtil.setPreference(getActivity(), "etestCount", "0");
            // Cached JSON for downloads and emergency contacts is replaced by the marker
            // Nojsondefined, and the per-screen first-open and institution-id preferences are
            // reset along with it.
            AELUtil.setPreference(getActivity(), "downloads", "Nojsondefined");
            AELUtil.setPreference(getActivity(), "emergency", "Nojsondefined");
            AELUtil.setPreference(getActivity(), "InstIdforDownloads", "");
            AELUtil.setPreference(getActivity(), "InstIdforEmergency", "");
            AELUtil.setPreference(getActivity(), "openedforfirsttime_emergency", "False");
            AELUtil.setPreference(getActivity(), "openedforfirsttimeBooks", "False");
            AELUtil.setPreference(getActivity(), "openedforfirsttimeetest", "False");

            AELUtil.setPreference(getActivity(), "ClassIdforMessage", "");
            AELUtil.setPreference(getActivity(), "openedforfirsttime", "True");
            AELUtil.setPreference(getActivity(), "class_id", "");
            AELUtil.setPreference(getActivity(), "is_device_regs", false);
            AELUtil.setPreference(getActivity(), "openedfirsttimeMyClassStud", "False");
            AELUtil.setPreference(getActivity(), "InstIdforMyClassStud", "");
            AELUtil.setPreference(getActivity(), "openedfirsttimeMyClassFac", "False");
            AELUtil.setPreference(getActivity(), "InstIdforMyClassFac", "");

            // File deletion shares a try with the last ReaderDB cleanup call, so a failure in that
            // call skips the photo and logo deletion but not the preference reset above.
            String fPath = AELUtil.getStoragePathWithinApp(getActivity());
            try {
                new ReaderDB().Delete_On_Logout_Valvora(getActivity());

                File fprofilefile = new File(fPath + "profile_image.jpg");
                if (fprofilefile.exists())
                    fprofilefile.delete();

                File finstfile = new File(fPath + "Institution_logo.png");
                if (finstfile.exists())
                    finstfile.delete();

            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // progressDialog is the shared field set in onPreExecute; the camera and gallery flows
            // use the same field.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // Calling onResume here redraws the header panel and texts from the cleared
            // preferences, which now select the sign-up panel because UserId is 0.
            onResume();
        }
    }

    /**
     * Adapter for the right drawer, which inflates a fresh row for each position without
     * recycling. Row 0 shows the drawer header text. Rows with a non-empty label show that label's
     * icon from menu_icons and its text from menu_description, while an empty label hides all
     * three. getItem returns the position and getItemId always 0.
     */
    @SuppressWarnings("unchecked")
    @SuppressLint("ViewHolder")
    public class Apps_apdater extends BaseAdapter {
        Context context;
        ArrayList<String> cat_list;
        LayoutInflater inflter;

        public Apps_apdater(Context applicationContext, ArrayList<String> cat_list) {
            this.context = applicationContext;
            this.cat_list = cat_list;
            inflter = (LayoutInflater.from(applicationContext));
        }

        @Override
        public int getCount() {
            return this.cat_list.size();
        }

        @Override
        public Object getItem(int i) {
            return i;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        /**
         * Rows read labels from the fragment's aps_list while getCount uses cat_list; uiActions
         * passes aps_list in, so both refer to the same list.
         */
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {

            view = inflter.inflate(R.layout.store_cat_spin_text1, null);
            TextView category_name = (TextView) view.findViewById(R.id.ivDropText);
            ImageView category_image = (ImageView) view.findViewById(R.id.imageView3);
            TextView category_description = (TextView) view.findViewById(R.id.ivDropText1);
            View view_header = view.findViewById(R.id.view_1);
            TextView tv_right_menu_header = (TextView) view.findViewById(R.id.right_menu_header);

            // The divider view is hidden only on the header row; other rows keep the layout's
            // default for it.
            if (i == 0) {
                tv_right_menu_header.setVisibility(View.VISIBLE);
                view_header.setVisibility(View.GONE);
            } else {
                tv_right_menu_header.setVisibility(View.GONE);
            }

            // Non-empty labels load their icon by label from menu_icons, so menuListData must have
            // filled that map before the first row is drawn.
            if (!aps_list.get(i).equalsIgnoreCase("")) {
                Picasso.with(context)
                        .load(menu_icons.get(aps_list.get(i)))
                        .into(category_image);
                category_name.setText(aps_list.get(i));
                category_description.setText(menu_description.get(aps_list.get(i)));
            } else {
                category_name.setVisibility(View.GONE);
                category_image.setVisibility(View.GONE);
                category_description.setVisibility(View.GONE);
            }


            return view;
        }
    }

    /**
     * Expandable adapter for the left menu. Group and child rows both inflate view_side_menu_item
     * and show different sub-layouts of it. Group rows also capture the profile block views into
     * fragment fields and bind the share and profile clicks. Child rows show the label, its icon
     * and, for two positions in the first group, a count badge.
     */
    class MenuAdapter extends BaseExpandableListAdapter {

        private Context _context;

        // The lists are always read from the fragment's fields, which menuListData() replaces
        public MenuAdapter(Context context, List<String> listDataHeader, HashMap<String, List<String>> listChildData) {
            this._context = context;
        }


        /**
         * Looks the child up through the header text, so a header with no entry in listDataChild
         * makes this call fail.
         */
        @Override
        public Object getChild(int groupPosition, int childPosititon) {
            return listDataChild.get(listDataHeader.get(groupPosition))
                    .get(childPosititon);

        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public View getChildView(int groupPosition, final int childPosition,
                                 boolean isLastChild, View convertView, ViewGroup parent) {

            final String childText = (String) getChild(groupPosition, childPosition);

            // A recycled row is reused as is; the child and normal layouts and the badge are reset
            // on every call below.
            if (convertView == null) {
                LayoutInflater infalInflater = (LayoutInflater) this._context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = infalInflater.inflate(R.layout.view_side_menu_item, null);
            }

            TextView menuTitle = (TextView) convertView.findViewById(R.id.chile_title);
            TextView tvnotifications = (TextView) convertView.findViewById(R.id.tvnotifications);
            ImageView ivMenuIcon = (ImageView) convertView.findViewById(R.id.child_icon);
            RelativeLayout child_layout = (RelativeLayout) convertView.findViewById(R.id.child_layout);
            RelativeLayout normal_layout = (RelativeLayout) convertView.findViewById(R.id.normal_layout);
            child_layout.setVisibility(View.VISIBLE);
            normal_layout.setVisibility(View.GONE);

            if (menu_icons.containsKey(getGroup(groupPosition))) {
                Picasso.with(getActivity())
                        .load(menu_icons.get(getChild(groupPosition, childPosition)))
                        .into(ivMenuIcon);
            }

            // The icon is chosen by the child's own label in menu_icons and made visible only when
            // that label has an entry.
            if (menu_icons.containsKey(getChild(groupPosition, childPosition))) {
                Picasso.with(getActivity())
                        .load(menu_icons.get(getChild(groupPosition, childPosition)))
                        .into(ivMenuIcon);
                ivMenuIcon.setVisibility(View.VISIBLE);
            }
            menuTitle.setText(childText);
            tvnotifications.setVisibility(View.GONE);
            // Badges are tied to positions, not texts: group 0, child 1 shows the book count.
            // Reordering the lists in menuListData moves the badge to another item.
            if (groupPosition == 0) {
                if (childPosition == 1) {
                    if (Commons.new_books_available) {
                        tvnotifications.setVisibility(View.VISIBLE);
                        tvnotifications.setText(Commons.book_count);
                    } else
                        tvnotifications.setVisibility(View.INVISIBLE);
                } else if (childPosition == 4) {
                    // Messages is the fifth child of the first group, so position 4 carries the
                    // message badge while Commons.new_msgs_available is set; INVISIBLE hides the
                    // count but keeps its space.
                    if (Commons.new_msgs_available) {
                        tvnotifications.setVisibility(View.VISIBLE);
                        tvnotifications.setText(Commons.msg_count);
                    } else
                        tvnotifications.setVisibility(View.INVISIBLE);
                }
            }

            return convertView;
        }

        /**
         * The child count comes from the live map, so after menuListData adds or drops Logout, the
         * Settings group size follows once the adapter is notified.
         */
        @Override
        public int getChildrenCount(int groupPosition) {
            return listDataChild.get(listDataHeader.get(groupPosition))
                    .size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return listDataHeader.get(groupPosition);
        }

        @Override
        public int getGroupCount() {
            return listDataHeader.size();
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        /**
         * Binds a group header row. The ViewHolder is stored in the row's tag on inflation and
         * read back when the row is recycled. The fragment's profile fields are reassigned from
         * this row on every call, so they point at the most recently bound group row, which is
         * what menu_refresh writes to.
         */
        @Override
        public View getGroupView(int groupPosition, boolean isExpanded,
                                 View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                LayoutInflater infalInflater = (LayoutInflater) getActivity()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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

            profile_layout = (RelativeLayout) convertView.findViewById(R.id.profile_layout);
            menu_profile_image = (RoundedImageView) convertView.findViewById(R.id.ivprofileimage);
            menu_profile_name = (TextView) convertView.findViewById(R.id.ivprofilename);
            menu_profile_hlines = (TextView) convertView.findViewById(R.id.ivprofileheadline);

            dash_share_earn = (LinearLayout) convertView.findViewById(R.id.dash_share_earn);

            // The share link first closes the left drawer, then builds the same message as the
            // dashboard share button.
            dash_share_earn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    drawer.closeDrawer(Gravity.START);

                    share_msg = "Hi, I am using " + Common.APP_NAME + " App. It is interesting and useful. Download and check it out from " + Common.PLAYSTORE_BITLY_URL;
                    // Create the text message with a string
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(Intent.EXTRA_TITLE, "FREE MOBILE RECHARGE COUPONS");
                    sendIntent.putExtra(Intent.EXTRA_TEXT, share_msg);

// Create intent to show the chooser dialog
                    Intent shareIntent = Intent.createChooser(sendIntent, "");

                    startActivity(shareIntent);

                }
            });
            // The profile block opens login for logged-out users, with store_select set to
            // Profile, and ProfileActivity otherwise.
            profile_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AELUtil.getPreference(getActivity(), "UserId", 0) < 1) {
                        Common.store_select = "Profile";
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);

                    } else {
                        Intent intent = new Intent(getActivity(), ProfileActivity.class);
                        startActivity(intent);
                    }
                }
            });

            // Only the first group row shows the profile block, filled from preferences the same
            // way as in menu_refresh.
            if (groupPosition == 0) {
                profile_layout.setVisibility(View.VISIBLE);

                if (AELUtil.getPreference(getActivity(), "UserId", 0) > 0) {

                    menu_profile_name.setText(AELUtil.getPreference(getActivity(), "user_name", ""));

                    menu_profile_hlines.setText(AELUtil.getPreference(getActivity(), "profile_headline", ""));

                    String fPath = AELUtil.getStoragePathWithinApp(getActivity()) + "profile_image.jpg";

                    File imgFile = new File(fPath);

                    Picasso.with(getActivity())
                            .load(imgFile)
                            .error(R.drawable.store_profile_icon)
                            .into(menu_profile_image);
                } else {
                    menu_profile_name.setText("Welcome " + Common.APP_SHORT_NAME);
                    menu_profile_hlines.setText("Login/Signup");
                    Picasso.with(getActivity())
                            .load(R.drawable.store_profile_icon)
                            .error(R.drawable.store_profile_icon)
                            .into(menu_profile_image);
                }
            } else
                profile_layout.setVisibility(View.GONE);

            holder.tvMenuTitle.setText(getGroup(groupPosition).toString());
            if (menu_icons.containsKey(getGroup(groupPosition))) {
                Picasso.with(getActivity())
                        .load(menu_icons.get(getGroup(groupPosition)))
                        .into(holder.ivMenuIcon);
            }

            // Groups with children get the expand arrow and a light grey background; a group
            // without children gets its icon made visible instead.
            if (listDataChild.get(getGroup(groupPosition)).size() > 0) {

                holder.ivExpandIcon.setVisibility(View.VISIBLE);
                holder.default_layout.setBackgroundColor(Color.parseColor("#ECECEC"));
                holder.ivMenuIcon.setVisibility(View.GONE);
            } else {

                holder.ivMenuIcon.setVisibility(View.VISIBLE);
                holder.ivExpandIcon.setVisibility(View.GONE);

            }

            // These last settings override the ones above for title, icon and arrow. Every group
            // row ends with its default layout visible and those three views hidden.
            holder.default_layout.setVisibility(View.VISIBLE);
            holder.tvMenuTitle.setVisibility(View.GONE);
            holder.ivMenuIcon.setVisibility(View.GONE);
            holder.ivExpandIcon.setVisibility(View.GONE);


            return convertView;
        }

        /**
         * Ids are positions, which shift when menuListData adds or removes Logout, so they are
         * declared unstable.
         */
        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        /**
         * Holds the four group-row views, looked up once at inflation and stored in the row's tag.
         */
        private class ViewHolder {

            private TextView tvMenuTitle;
            private ImageView ivMenuIcon, ivExpandIcon;
            private RelativeLayout default_layout;

            public ViewHolder() {
            }
        }

    }

    /**
     * Fetches the class list in the background and turns each row of the Class array into a
     * MyClassFacultyBean appended to myClassFacultyBeanArrayList. The response nests JSON as
     * strings: output holds a string that parses to an object whose Result is again a string, so
     * each level is parsed separately. Any failure is swallowed, and rows parsed before it stay in
     * the list. onPostExecute publishes the list to Common.fac_classcount.
     */
    public class FetchDept extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... params) {
            try {

                LektzService service = new LektzService(getActivity());
                mResponse = service.FetchClassList("classList");
                JSONObject js_hist = new JSONObject(mResponse);
                JSONObject json_main = new JSONObject(js_hist.getString("output"));
                JSONObject json_result_main = new JSONObject(json_main.getString("Result"));
                JSONArray send_array = json_result_main.getJSONArray("Class");

                if (send_array.length() > 0) {
                    for (int k = 0; k < send_array.length(); k++) {
                        // Every field is read with getString, which throws when a key is missing
                        // and ends the loop at that row.
                        JSONObject src_spinner = send_array.getJSONObject(k);
                        classId = src_spinner.getString("classId");
                        className = src_spinner.getString("className");
                        deptName = src_spinner.getString("deptName");
                        subjectId = src_spinner.getString("subjectId");
                        stream = src_spinner.getString("stream");
                        sem = src_spinner.getString("sem");
                        subject_code = src_spinner.getString("subject_code");
                        subject_name = src_spinner.getString("subject_name");
                        student_count = src_spinner.getString("student_count");
                        message_count = src_spinner.getString("message_count");
                        book_count = src_spinner.getString("book_count");

                        MyClassFacultyBean bean = new MyClassFacultyBean(classId, className, subjectId, stream, sem, subject_code, subject_name, student_count,
                                message_count, book_count, deptName);
                        myClassFacultyBeanArrayList.add(bean);
                    }
                }
            } catch (Exception e) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Common.fac_classcount receives the same list object, not a copy, so later appends
            // through this fragment are visible there too.
            Common.fac_classcount = myClassFacultyBeanArrayList;
        }
    }

    /**
     * Downloads the user's profile and refreshes local state from it. On a success status it
     * writes name, email, headline, city, scores, completion, profile link and mobile to
     * preferences. It then rebuilds the section lists marked success, replaces the user's profile
     * row in ReaderDB and re-downloads the photo when its URL changed. onPostExecute recomputes
     * the header panel and texts with the initUI rules.
     */
    @SuppressLint("StaticFieldLeak")
    public class getProfileDetails extends AsyncTask<Void, Void, Void> {
        JSONObject json;
        JSONObject jProfile_result;
        ProgressDialog sync_dialog;

        @Override
        protected Void doInBackground(Void... params) {

            try {

                LektzService service = new LektzService(getActivity());
                String profile_details = service.userProfileDetails();

                JSONObject jObj = new JSONObject(profile_details);
                JSONObject output1 = new JSONObject(jObj.getString("output"));
                jProfile_result = new JSONObject(output1.getString("Result"));

                // The response is nested string-encoded JSON as in FetchDept, and only a status of
                // success changes anything. Any getString on a missing key throws, leaving
                // whatever preferences were already written.
                if (jProfile_result.getString("status").equals("success")) {
                    acad_list.clear();
                    exp_list.clear();
                    skill_list.clear();
                    award_list.clear();

                    AELUtil.setPreference(getActivity(), "user_name", jProfile_result.getString("first_name"));
                    AELUtil.setPreference(getActivity(), "user_email", jProfile_result.getString("email"));
                    AELUtil.setPreference(getActivity(), "profile_headline", jProfile_result.getString("professional_title"));
                    AELUtil.setPreference(getActivity(), "user_city", jProfile_result.getString("city"));
                    System.out.println("INSERTEDINSERTED");

                    // Empty scores are stored as 0 so later readers always get a number string.
                    if (jProfile_result.getString("aptitude_score").equals("")) {

                        AELUtil.setPreference(getActivity(), "aptitude_score", "0");

                    } else {

                        try {
                            AELUtil.setPreference(getActivity(), "aptitude_score", jProfile_result.getString("aptitude_score"));
                        } catch (Exception e) {
                            AELUtil.setPreference(getActivity(), "aptitude_score", "");
                        }

                    }

                    if (jProfile_result.getString("language_score").equals("")) {

                        AELUtil.setPreference(getActivity(), "language_score", "0");

                    } else {
                        try {
                            AELUtil.setPreference(getActivity(), "language_score", jProfile_result.getString("language_score"));
                        } catch (Exception e) {
                            AELUtil.setPreference(getActivity(), "language_score", "0");
                        }
                    }

                    if (jProfile_result.getString("profile_completion").equals("")) {

                        AELUtil.setPreference(getActivity(), "profile_completion", 0);

                    } else {

                        try {
                            // profile_completion is stored as an int: 72 becomes 72, while a
                            // non-numeric value makes parseInt throw and 0 is stored instead.
                            AELUtil.setPreference(getActivity(), "profile_completion", Integer.parseInt(jProfile_result.getString("profile_completion")));
                        } catch (Exception e) {
                            AELUtil.setPreference(getActivity(), "profile_completion", 0);
                        }

                    }

                    if (jProfile_result.getString("profile_url").equals("")) {

                        AELUtil.setPreference(getActivity(), "profile_url", "");

                    } else {

                        AELUtil.setPreference(getActivity(), "profile_url", jProfile_result.getString("profile_url"));

                    }

                    if (jProfile_result.getString("mobile_no").equals("")) {

                        AELUtil.setPreference(getActivity(), "mobile_no", "");

                    } else {

                        AELUtil.setPreference(getActivity(), "mobile_no", jProfile_result.getString("mobile_no"));

                    }

                    // Each section list is filled only when its own status flag is success. A
                    // section without it stays empty after the clear above, and that empty list is
                    // what insertProfile stores.
                    if (jProfile_result.getString("AcadamicStatus").equalsIgnoreCase("success")) {
                        JSONArray academic_array = new JSONArray(jProfile_result.getString("Academic"));
                        for (int i = 0; i < academic_array.length(); i++) {
                            JSONObject js = academic_array.getJSONObject(i);
                            ProfileBean bean = new ProfileBean();
                            bean.setAca_type(js.getString("type"));
                            bean.setAca_from_year(js.getString("from_date"));
                            bean.setAca_to_year(js.getString("to_date"));
                            bean.setAca_percentage(js.getString("precentage"));
                            bean.setAca_stream(js.getString("stream"));
                            bean.setAca_university(js.getString("university"));
                            bean.setAca_percentage_type(js.getString("percentage_type"));
                            bean.setAca_description(js.getString("description"));
                            bean.setAca_id(js.getString("id"));
                            bean.setAca_location(js.getString("location"));
                            acad_list.add(bean);
                        }
                    }
                    if (jProfile_result.getString("ExperienceStatus").equalsIgnoreCase("success")) {
                        JSONArray exp_array = new JSONArray(jProfile_result.getString("Experience"));
                        for (int i = 0; i < exp_array.length(); i++) {
                            JSONObject js = exp_array.getJSONObject(i);
                            ProfileBean bean = new ProfileBean();
                            bean.setExp_title(js.getString("title"));
                            bean.setExp_from_year(js.getString("from_year"));
                            bean.setExp_to_year(js.getString("to_year"));
                            bean.setExp_company(js.getString("company"));
                            bean.setExp_currently_working(js.getString("currently_working"));
                            bean.setExp_description(js.getString("description"));
                            bean.setExp_location(js.getString("location"));
                            bean.setExp_id(js.getString("id"));
                            bean.setExp_from_month(js.getString("from_month"));
                            bean.setExp_to_month(js.getString("to_month"));
                            exp_list.add(bean);
                        }
                    }
                    if (jProfile_result.getString("SkillStatus").equalsIgnoreCase("success")) {
                        JSONArray skill_array = new JSONArray(jProfile_result.getString("Skill"));
                        for (int i = 0; i < skill_array.length(); i++) {
                            JSONObject js = skill_array.getJSONObject(i);
                            ProfileBean bean = new ProfileBean();
                            bean.setSkill_course_name(js.getString("course_name"));
                            bean.setSkill_from_year(js.getString("from_year"));
                            bean.setSkill_to_year(js.getString("to_year"));
                            bean.setSkill_inst_name(js.getString("inst_org_name"));
                            bean.setSkill_description(js.getString("description"));
                            bean.setSkill_id(js.getString("id"));
                            bean.setSkill_grade(js.getString("grade"));
                            bean.setSkill_location(js.getString("location"));
                            skill_list.add(bean);

                        }

                    }
                    if (jProfile_result.getString("AwardStatus").equalsIgnoreCase("success")) {
                        JSONArray award_array = new JSONArray(jProfile_result.getString("Award"));
                        for (int i = 0; i < award_array.length(); i++) {
                            JSONObject js = award_array.getJSONObject(i);
                            ProfileBean bean = new ProfileBean();
                            bean.setAward_name(js.getString("award_name"));
                            bean.setAward_from_year(js.getString("from_year"));
                            bean.setAward_inst_name(js.getString("inst_org_name"));
                            bean.setAward_percentage(js.getString("percentage"));
                            bean.setAward_description(js.getString("description"));
                            bean.setAward_grade(js.getString("grade"));
                            bean.setAward_id(js.getString("id"));
                            bean.setAward_location(js.getString("location"));
                            award_list.add(bean);
                        }
                    }

                    // The old row is deleted before inserting, so the user keeps a single profile
                    // row.
                    reader_db.DeleteTable(FacebookSdk.getApplicationContext(), "profile", Common.user_id);
                    // The secondary email argument falls back to the user_email preference, which
                    // was set from this same response's email a few lines above, so an empty
                    // secondary email is stored as the primary email.
                    reader_db.insertProfile(FacebookSdk.getApplicationContext(), Common.user_id,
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
                            jProfile_result.getString("language"),
                            acad_list, skill_list, exp_list, award_list,
                            jProfile_result.getString("city"),
                            (jProfile_result.getString("secondary_email").equals("")) ? AELUtil.getPreference(FacebookSdk.getApplicationContext(), "user_email", "") : jProfile_result.getString("secondary_email"),
                            jProfile_result.getString("aadhar_no"),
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

                    // The photo is fetched only when its URL differs from the one saved last time.
                    // The new URL is saved after the file is written, so a failed download or
                    // write leaves the old URL and the fetch is tried again on the next run.
                    if (!jProfile_result.getString("profile_image").equals(AELUtil.getPreference(getActivity(), "profile_image", ""))) {
                        Bitmap bm = getBitmapFromURL(jProfile_result.getString("profile_image"));
                        ByteArrayOutputStream bytes = new ByteArrayOutputStream();

                        // Downloaded photos are stored at JPEG quality 40, lower than the 50 used
                        // for camera and gallery images.
                        bm.compress(Bitmap.CompressFormat.JPEG, 40, bytes);

                        String fPath = AELUtil.getStoragePathWithinApp(getActivity());
                        File dest = new File(fPath);
                        if (!dest.exists()) {
                            dest.mkdirs();
                        }

                        File fprofilefile = new File(fPath + "profile_image.jpg");
                        if (fprofilefile.exists()) {
                            fprofilefile.delete();
                        }

                        fprofilefile.createNewFile();
                        FileOutputStream fo = new FileOutputStream(fprofilefile);
                        fo.write(bytes.toByteArray());
                        fo.close();
                        AELUtil.setPreference(getActivity(), "profile_image", jProfile_result.getString("profile_image"));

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

        @SuppressLint("SetTextI18n")
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Repeats the initUI panel rules with the preferences this task may just have updated.
            Common.user_id = String.valueOf(AELUtil.getPreference(getActivity(), "UserId", 0));
            instJoinStatus = AELUtil.getPreference(getActivity(), "instJoinStatus", "");
            pending_inst_ids = AELUtil.getPreference(getActivity(), "pending_inst_ids", "");
            Common.pending_inst_ids.clear();
            String[] pend_inst_arr = pending_inst_ids.split(",");
            for (int i = 0; i < pend_inst_arr.length; i++) {
                Common.pending_inst_ids.add(pend_inst_arr[i]);
            }
            if (AELUtil.getPreference(getActivity(), "UserId", 0) < 1) {
                relativelayout1.setVisibility(View.VISIBLE);
                relativelayout.setVisibility(View.GONE);
                linearsignup.setVisibility(View.VISIBLE);
                relativelayout1_join.setVisibility(View.GONE);
            } else if (AELUtil.getPreference(getActivity(), "InstId", "").equals("") && instJoinStatus.equalsIgnoreCase("Not Joined") && !Common.pending_inst_ids.contains(Common.UNIV_COLL_ID)) {
                relativelayout1_join.setVisibility(View.VISIBLE);
                join_now.setVisibility(View.VISIBLE);
                join_pending.setVisibility(View.GONE);
                relativelayout1.setVisibility(View.GONE);
                relativelayout.setVisibility(View.GONE);

            } else if (AELUtil.getPreference(getActivity(), "InstId", "").equals("") && instJoinStatus.equalsIgnoreCase("Waiting for Approval") && !Common.pending_inst_ids.contains(Common.UNIV_COLL_ID)) {
                relativelayout1_join.setVisibility(View.VISIBLE);
                join_now.setVisibility(View.VISIBLE);
                join_pending.setVisibility(View.GONE);
                relativelayout1.setVisibility(View.GONE);
                relativelayout.setVisibility(View.GONE);

            } else if (AELUtil.getPreference(getActivity(), "InstId", "").equals("") && instJoinStatus.equalsIgnoreCase("Waiting for Approval") && Common.pending_inst_ids.contains(Common.UNIV_COLL_ID)) {
                relativelayout1_join.setVisibility(View.VISIBLE);
                join_now.setVisibility(View.GONE);
                join_pending.setVisibility(View.VISIBLE);
                relativelayout1.setVisibility(View.GONE);
                relativelayout.setVisibility(View.GONE);

            } else {
                relativelayout.setVisibility(View.VISIBLE);
                relativelayout1.setVisibility(View.GONE);
                relativelayout1_join.setVisibility(View.GONE);
                phone_layout.setVisibility(View.VISIBLE);
                email_layout.setVisibility(View.VISIBLE);
                dashboard_url_layout.setVisibility(View.VISIBLE);
                dashboard_profile_image.setVisibility(View.VISIBLE);
            }

            // onPostExecute already runs on the main thread, so runOnUiThread runs this block at
            // once. Name, location, headline fallback, strength, phone, email and profile link are
            // refreshed the same way as in onResume.
            getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    try {

                        dashboard_username.setText(AELUtil.getPreference(getActivity(), "user_name", ""));
                        dashboard_location.setText(AELUtil.getPreference(getActivity(), "user_city", ""));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {

                        String profile_headline = AELUtil.getPreference(getActivity(), "profile_headline", "");

                        dashboard_location.setText(AELUtil.getPreference(getActivity(), "user_city", ""));
                        // A non-empty headline is not written here, only the role-based fallback,
                        // so the saved headline reaches the view through onResume.
                        if (profile_headline.equalsIgnoreCase("")) {

                            if (AELUtil.getPreference(getActivity(), "campus_role_id", "").equals("4") || AELUtil.getPreference(getActivity(), "campus_role_id", "").equals("") || AELUtil.getPreference(getActivity(), "campus_role_id", "").equals(" ")) { //student

                                dashboard_headline.setText("Student");
                            } else {
                                dashboard_headline.setText("Faculty");
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        dashboard_profile_strength.setText("Profile Strength - " + AELUtil.getPreference(getActivity(), "profile_completion", 0) + "%");
                        dashboard_progressbar.setProgress(AELUtil.getPreference(getActivity(), "profile_completion", 0));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    try {

                        if (AELUtil.getPreference(getActivity(), "mobile_no", "").equalsIgnoreCase("")) {
                            dashboard_header_phoneno.setVisibility(View.GONE);
                            dashboard_phone_empty.setVisibility(View.VISIBLE);
                            dashboard_phone_emptytext.setVisibility(View.VISIBLE);
                        } else {
                            dashboard_header_phoneno.setText(AELUtil.getPreference(getActivity(), "mobile_no", ""));
                            dashboard_phone_empty.setVisibility(View.GONE);

                            dashboard_header_phoneno.setVisibility(View.VISIBLE);
                            dashboard_phone_emptytext.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {

                        if (AELUtil.getPreference(getActivity(), "user_email", "").equalsIgnoreCase("")) {

                            dashboard_header_emailId.setVisibility(View.GONE);
                            dashboard_email_empty.setVisibility(View.VISIBLE);
                            dashboard_email_emptytext.setVisibility(View.VISIBLE);
                        } else {
                            dashboard_header_emailId.setText(AELUtil.getPreference(getActivity(), "user_email", ""));
                            dashboard_email_empty.setVisibility(View.GONE);
                            dashboard_header_emailId.setVisibility(View.VISIBLE);
                            dashboard_email_emptytext.setVisibility(View.GONE);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {

                        String profile_url = AELUtil.getPreference(getActivity(), "profile_url", "");

                        if (profile_url.contains("https://")) {
                            profile_url = profile_url.replace("https://", "");
                        }
                        dashboard_resumeurl.setText(profile_url);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Asks the server for the user's join status. The status is read from output and then Result
     * as nested JSON strings; any failure is swallowed and leaves status empty, which changes
     * nothing. Only Registered updates preferences: join_status false, login sync on,
     * waiting-for-approval off and first_menu off. After that, institution_join_check no longer
     * starts this check when online.
     */
    public class join_inst_check extends AsyncTask<Void, Void, Void> {
        String status = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            LektzService service = new LektzService(getActivity());
            String join_response = service.join_inst_check();
            try {
                JSONObject jObj = new JSONObject(join_response);
                JSONObject output1 = new JSONObject(jObj.getString("output"));
                status = new JSONObject(output1.getString("Result")).getString("status");
            } catch (Exception e) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The comparison ignores case; Not registered and any other value leave the stored
            // flags as they are.
            if (status.equalsIgnoreCase("Registered")) {
                Common_Preference.setjoin_status(getActivity(), false);
                Common_Preference.setlogin_sync(getActivity(), true);
                Common_Preference.setis_user_waiting_for_approval(getActivity(), false);
                Common.is_login_sync_needed = true;
                Common_Preference.setfirst_menu(getActivity(), false);
            } else if (!status.equalsIgnoreCase("Not registered")) {
                status.equalsIgnoreCase("Waiting for approval");
            }
        }
    }

    /**
     * Required by ClassNameInterface; it has no work here.
     */
    @Override
    public void withparam(String s1, String s2) {

    }

    /**
     * Sends a join request for Common.UNIV_COLL_ID with the current Common.roldID and shows the
     * outcome. A Success status also sets the institution_join preference. The dialog shown is
     * chosen from the ErrorMessage text kept in msg_display, not from the status. The button of
     * every outcome's dialog restarts DashboardTabs with NEW_TASK and CLEAR_TOP and finishes the
     * host activity.
     */
    private class SaveJson extends AsyncTask<Void, Void, Void> {

        private ProgressDialog mProgressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setTitle("Please wait");
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        protected Void doInBackground(Void... params) {
            String joininstitution = null;
            try {
                LektzService service = new LektzService(getActivity());
                // The five empty arguments are passed as written; the reply is parsed as nested
                // output and Result JSON strings.
                joininstitution = service.JoinInst("save", Common.UNIV_COLL_ID, "", "", "", "", "", Common.roldID);
                JSONObject json_main = new JSONObject(joininstitution);
                JSONObject data_journal_val1 = new JSONObject(json_main.getString("output"));
                JSONObject data_journal_val = new JSONObject(data_journal_val1.getString("Result"));

                if (data_journal_val.getString("status").equalsIgnoreCase("Success")) {
                    AELUtil.setPreference(FacebookSdk.getApplicationContext(), "institution_join", true);
                }
                // msg_display is a fragment field that is not reset before the request, so a
                // failure before this line leaves the previous message to choose the dialog.
                msg_display = data_journal_val.getString("ErrorMessage");

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;

        }

        @SuppressWarnings("deprecation")
        @Override
        protected void onPostExecute(Void aVoid) {

            if (mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }

            // The department, course, class and registration selections in Common are cleared
            // whatever the outcome; the error alert's button clears them again.
            Common.deptId="";
            Common.courseId="";
            Common.classId="";
            Common.reg_no="";
            Common.dept_value="";
            Common.course_value="";
            Common.class_value="";

            // Already exists, Waiting for approval and Successfully Inserted are matched ignoring
            // case. The first two show the orange pending popup, the third the green approved
            // popup, and any other message the error alert.
            if (msg_display.equalsIgnoreCase("Already exists")) {

                final Dialog dialog = new Dialog(getActivity());
                dialog.setContentView(R.layout.join_popup);
                dialog.setTitle("Custom Dialog Example");
                dialog.setCancelable(false);
                RelativeLayout rl = (RelativeLayout) dialog.findViewById(R.id.relativeLayout2);

                ImageView value = (ImageView) dialog.findViewById(R.id.value_mini);
                TextView textView_popup = (TextView) dialog.findViewById(R.id.textView2);
                TextView textView1_popup = (TextView) dialog.findViewById(R.id.textView1);
                TextView textView_search_popup = (TextView) dialog.findViewById(R.id.search_mini);

                textView1_popup.setText("Your request to join " + Common.COLLEGE_NAME + " has been already sent. \n" + "You may contact your institution's management or wait for the approval. \n" + "Alternatively, you can contact support@campusapp.example.");
                textView_popup.setText(getResources().getString(R.string.approval_pending));
                value.setBackgroundResource(R.drawable.pending_white);
                rl.setBackgroundColor(getResources().getColor(R.color.etest_orange));

                textView_search_popup.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {

                        Common.is_login_sync_needed = true;
                        Common.join_check = "Joined";

                        Intent intent = new Intent(getActivity(), DashboardTabs.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        getActivity().finish();
                    }

                });
                dialog.show();
            } else if (msg_display.equalsIgnoreCase("Waiting for approval")) {

                final Dialog dialog = new Dialog(getActivity());
                dialog.setContentView(R.layout.join_popup);
                dialog.setTitle("Custom Dialog Example");
                dialog.setCancelable(false);
                RelativeLayout rl = (RelativeLayout) dialog.findViewById(R.id.relativeLayout2);

                ImageView value = (ImageView) dialog.findViewById(R.id.value_mini);
                TextView textView_popup = (TextView) dialog.findViewById(R.id.textView2);
                TextView textView1_popup = (TextView) dialog.findViewById(R.id.textView1);
                TextView textView_search_popup = (TextView) dialog.findViewById(R.id.search_mini);

                textView1_popup.setText("Your request to join  " + Common.COLLEGE_NAME + "  has been sent. \n" + "You may contact your institution's management or wait for the approval. \n" + "Alternatively, you can contact support@campusapp.example.");
                textView_popup.setText(getResources().getString(R.string.approval_pending));
                value.setBackgroundResource(R.drawable.pending_white);
                rl.setBackgroundColor(getResources().getColor(R.color.etest_orange));

                textView_search_popup.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {

                        Common.is_login_sync_needed = true;
                        Common.join_check = "Joined";

                        Intent intent = new Intent(getActivity(), DashboardTabs.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        getActivity().finish();
                    }
                });
                dialog.show();
            } else if (msg_display.equalsIgnoreCase("Successfully Inserted")) {
                final Dialog dialog = new Dialog(getActivity());
                dialog.setContentView(R.layout.join_popup);
                dialog.setTitle("Custom Dialog Example");
                dialog.setCancelable(false);
                RelativeLayout rl = (RelativeLayout) dialog.findViewById(R.id.relativeLayout2);
                ImageView value = (ImageView) dialog.findViewById(R.id.value_mini);
                TextView textView_popup = (TextView) dialog.findViewById(R.id.textView2);
                TextView textView1_popup = (TextView) dialog.findViewById(R.id.textView1);
                TextView textView_search_popup = (TextView) dialog.findViewById(R.id.search_mini);
                textView1_popup.setText("Congratulations! Your request to join  " + Common.COLLEGE_NAME + "  has been approved. \n" + "You can now connect and collaborate with the members of your institution.");
                textView_popup.setText(getResources().getString(R.string.congrats));
                value.setBackgroundResource(R.drawable.approved_white);
                rl.setBackgroundColor(getResources().getColor(R.color.etest_green));
                textView_search_popup.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Common.is_login_sync_needed = true;
                        Common.join_check = "Joined";
                        Intent intent = new Intent(getActivity(), DashboardTabs.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        getActivity().finish();

                    }
                });
                dialog.show();
            } else {
                AlertDialog alert = new AlertDialog.Builder(getActivity()).create();
                alert.setCancelable(false);
                alert.setTitle("Alert");
                alert.setMessage("Problem in registering institution. Please enter valid data and try again !");
                alert.setButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Common.deptId="";
                        Common.courseId="";
                        Common.classId="";
                        Common.reg_no="";
                        Common.dept_value="";
                        Common.course_value="";
                        Common.class_value="";

                        Common.is_login_sync_needed = true;
                        Common.join_check = "Joined";
                        Intent intent = new Intent(getActivity(), DashboardTabs.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        getActivity().finish();
                    }
                });
                alert.show();
            }
        }
    }

    /**
     * When the permission is denied, it is requested through the fragment, so the result comes
     * back to this fragment's onRequestPermissionsResult with the same request code. When it is
     * already granted, selectImage runs at once.
     */
    public void checkPermission(String permission, int requestCode) {
        if (ContextCompat.checkSelfPermission(getActivity(), permission) == PackageManager.PERMISSION_DENIED) {
            // Requesting the permission
            requestPermissions(new String[]{permission},
                    requestCode);
        }
        else {
            selectImage();
        }
    }

    /**
     * Opens the picker only for the camera request code and only when the first result is granted;
     * the request holds a single permission, so index 0 is its result. A denial or an empty result
     * array does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,@NonNull String[] permissions,@NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == CAMERA_PERMISSION_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                selectImage();
            }
        }
    }

}
