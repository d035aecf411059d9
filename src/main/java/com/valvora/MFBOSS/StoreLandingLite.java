/*
 * Runs a dashboard screen as a Fragment. It shows a three-column grid of feature cards, a profile
 * header, a left expandable menu and a right app-switcher drawer. The header panel (sign-up, join
 * institution, pending approval or profile details) is picked from stored preferences, and that
 * choice is re-run in initUI, uiActions, onResume, CalledFromActivity and after a profile fetch.
 * Menu taps end in redirect, which maps a label to an activity after login and institution checks.
 * AsyncTasks handle logout, joining, profile download and photo upload, with one profile_image.jpg
 * in app storage shared by all photo paths.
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
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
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
import androidx.core.view.GravityCompat;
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
import com.valvora.MFBOSS.adapter.StoreLandingAdapterLite;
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
 * Besides the Fragment callbacks, a host can reach this class through ClassNameInterface:
 * classnameset refreshes both adapters and withparam does nothing. Its own onClick handles only
 * the left menu icon. Every other view gets an anonymous listener in initUI, uiActions or
 * MenuAdapter.getGroupView.
 */
public class StoreLandingLite extends Fragment implements View.OnClickListener, ClassNameInterface {

    private Button btdashboardsignup, btdashboardsignin, join_now, join_pending;
    private TextView dashboard_username, dashboard_headline, dashboard_resumeurl_text, dashboard_resumeurl, textView8;
    private TextView dashboard_profile_strength, dashboard_header_emailId, dashboard_header_phoneno;
    private TextView dashboard_location, dashboard_email_emptytext, dashboard_phone_emptytext;
    private TextView menu_profile_name, menu_profile_hlines, dashboard_phone_empty_tv,
            dashboard_email_empty_tv;

    private RoundedImageView dashboard_profile_image;
    public RoundedImageView menu_profile_image;
    private LinearLayout dashboard_url_layout, linearsignup, phone_layout, email_layout, user_details;
    public LinearLayout dash_share_earn;
    private RelativeLayout abt_instituion, layout1, download, relativelayout1,
            relativelayout1_join, relativelayout, profile_layout, invite_frnds;

    public RecyclerView recyclerView;
    public ProgressDialog progressDialog;

    public ImageView help;
    private ImageView store_logo, menuLeft, ivMenu, menuRight, dashboard_phone_empty, mcate_spin_trigger,
            dashboard_email_empty, help1, help2, help3;

    private Spinner mCategory;
    private ProgressBar dashboard_progressbar;
    private NestedScrollView scroller;
    public AnnounceBean mBean;
    public AlertDialog alert = null;
    public DrawerLayout drawer;
    public ExpandableListView lvMenu;
    public ListView rightDrawerListView;
    /**
     * Group labels for the left menu. menuListData replaces this list with a fresh one on each
     * call. MenuAdapter reads this field directly, not the list given to its constructor, so after
     * a rebuild a notifyDataSetChanged is enough to show the new labels without creating a new
     * adapter.
     */
    public List<String> listDataHeader = new ArrayList<>();
    public MenuAdapter menu_adapter;
    /**
     * Set to true just before each programmatic expandGroup in onClick. The group-expand listener
     * then skips its collapse-the-previous-group step once and resets the flag to false. The
     * result is that several groups can open together only when this code opens them.
     */
    public boolean menu_click = false;
    public Apps_apdater aps_adap;
    /**
     * Child labels for each group, keyed by the exact header string. getChildrenCount, getChild
     * and both click listeners call get on this map and then use the result. So every header added
     * in menuListData needs a matching put, or a null list is dereferenced.
     */
    public HashMap<String, List<String>> listDataChild = new HashMap<>();
    public ReaderDB reader_db;

    private StoreLandingAdapterLite storeLandingPage_cardAdapter;
    public ReaderDB readerDB;

    public ArrayList<Object> arrayLibraryBean;

    private ArrayList<ProfileBean> award_list, skill_list, acad_list, exp_list;

    private ArrayList<AnnounceBean> mreward_detail_list;
    /**
     * Drawable ids keyed by menu label, shared by MenuAdapter and Apps_apdater. Lookups are exact
     * string matches, so a label and its key must agree in spelling, case and spacing before an
     * icon is loaded.
     */
    public HashMap<String, Integer> menu_icons;
    /**
     * Subtitle text keyed by right-drawer label; only Apps_apdater.getView reads it, once for each
     * non-blank row.
     */
    public HashMap<String, String> menu_description;
    public final String KEY_URL = "url";
    public File source;
    private Uri selectedImageUri;

    private static final int CAMERA_PERMISSION_CODE = 100;

    private Button share, share_close;
    /**
     * True only between a tap on the right-drawer toggle and the next item click in that drawer.
     * The click handler checks it and clears it before acting, so an item click without a
     * preceding toggle does nothing.
     */
    public boolean category_click = false;
    /**
     * Labels for the right drawer. initUI clears and refills this list instead of replacing it, so
     * the reference held by Apps_apdater stays current. Entry 0 is blank and is drawn as the
     * header row.
     */
    public ArrayList<String> aps_list = new ArrayList<>();
    public String sharedpref_book = "", sharedpref_msg = "";
    public String instId = "";
    public SharedPreferences prefs = null;
    /**
     * Request codes that selectImage passes to startActivityForResult and that onActivityResult
     * matches: 0 for the camera capture, 1 for the gallery picker.
     */
    private int REQUEST_CAMERA = 0, SELECT_FILE = 1;
    private String selectedImagePath = "";

    /**
     * pending_inst_ids holds the raw comma-separated preference value. response, msg_display and
     * resp are written by SaveJson on its worker thread and read in its onPostExecute. As fragment
     * fields they keep their values from one run to the next.
     */
    public String pending_inst_ids = "", instJoinStatus = "", response = "", msg_display = "", resp = "";
    public String temp = "";
    public ArrayList<MyClassFacultyBean> myClassFacultyBeanArrayList = new ArrayList<>();
    /**
     * Scratch fields that FetchDept overwrites once per class entry it parses. After a run they
     * hold the values of the last entry in the response.
     */
    public String deptName = "", className = "", classId = "", sem = "", stream = "", subjectId = "",
            subject_code = "", subject_name = "", student_count = "", message_count = "", book_count = "",
            mResponse = "";
    private Animation slide_down, slide_up;

    public String share_msg = "", id = "";

    /**
     * Static, so every instance shares one list. onCreateView replaces it with a new empty list,
     * builds the adapter over that list and only then calls prepareAlbums to fill it.
     */
    public static ArrayList<StoreLandingPageCardView> storelandingcardlist;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; attaching it here as well would add it twice.
        View v = inflater.inflate(R.layout.storelandingnew_listview, container, false);
        // Marks the view as freshly built; classnameset clears the flag again once the host has
        // asked for a refresh.
        Commons.calledfrom_oncreate = true;

        recyclerView = v.findViewById(R.id.recycler_view);
        // The order matters. The list must exist before the adapter wraps it, and the adapter must
        // exist before prepareAlbums, which adds into that same list and then calls
        // notifyDataSetChanged on the adapter.
        storelandingcardlist = new ArrayList<>();
        mreward_detail_list = new ArrayList<>();
        storeLandingPage_cardAdapter = new StoreLandingAdapterLite(getActivity(), storelandingcardlist);
        // Three columns, so the nine cards from prepareAlbums lay out as three full rows; a tenth
        // card would start a fourth row alone.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 3);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(storeLandingPage_cardAdapter);
        prepareAlbums();

        reader_db = new ReaderDB();
        arrayLibraryBean = new ArrayList<>();
        award_list = new ArrayList<>();
        skill_list = new ArrayList<>();
        acad_list = new ArrayList<>();
        exp_list = new ArrayList<>();
        // getBoolean returns the default true only when the key has never been written. On the
        // first open the code stores false with commit, which writes synchronously so the next
        // read already sees it, and sets Commons.firsttime_appopened to true. Every later open
        // reads false.
        prefs = getActivity().getSharedPreferences("FirstTime", Context.MODE_PRIVATE);
        if (prefs.getBoolean("firstrun", true)) {
            prefs.edit().putBoolean("firstrun", false).commit();
            Commons.firsttime_appopened = true;
        } else {
            Commons.firsttime_appopened = false;
        }

        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        // Installs ExceptionHandler as the handler for uncaught exceptions on any thread that has
        // no handler of its own, not only the main thread.
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(getActivity()));

        // menuListData must run before uiActions, because the adapters built there read
        // listDataHeader, menu_icons and menu_description. initUI must run before uiActions,
        // because uiActions attaches listeners to views that initUI binds.
        menuListData();

        initUI(v);
        uiActions(v);

        return v;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Detaching and re-attaching destroys and rebuilds this fragment's view. onCreateView
            // and onResume therefore run again each time the page becomes visible, and the cards,
            // menu and header panel are rebuilt from current preferences.
            getFragmentManager().beginTransaction().detach(this).attach(this).commit();
        }
    }

    /**
     * Fills the card grid with nine fixed label and icon pairs. covers[i] goes with the i-th label
     * added, so a new card needs an entry at the same position in both the array and the sequence
     * of adds.
     */
    private void prepareAlbums() {
        int[] covers = new int[]{
                R.drawable.dash_elibrary,
                R.drawable.dash_messages,
                R.drawable.dash_noticeboard,
                R.drawable.dash_emergency,
                R.drawable.dash_calander,
                R.drawable.dash_members,
                R.drawable.dash_alumn,
                R.drawable.dash_reports,
                R.drawable.dashdownload};

        StoreLandingPageCardView a = new StoreLandingPageCardView("E-Library", covers[0]);
        storelandingcardlist.add(a);

        a = new StoreLandingPageCardView("Message", covers[1]);
        storelandingcardlist.add(a);

        a = new StoreLandingPageCardView("Notice Board", covers[2]);
        storelandingcardlist.add(a);

        a = new StoreLandingPageCardView("Emergency", covers[3]);
        storelandingcardlist.add(a);

        a = new StoreLandingPageCardView("Calendar", covers[4]);
        storelandingcardlist.add(a);

        a = new StoreLandingPageCardView("Members", covers[5]);
        storelandingcardlist.add(a);

        a = new StoreLandingPageCardView("Alumni", covers[6]);
        storelandingcardlist.add(a);

        a = new StoreLandingPageCardView("Reports", covers[7]);
        storelandingcardlist.add(a);

        a = new StoreLandingPageCardView("Downloads", covers[8]);
        storelandingcardlist.add(a);

        // One notification after all nine adds, rather than one per add, so the grid redraws once.
        storeLandingPage_cardAdapter.notifyDataSetChanged();
    }

    /**
     * Binds the dashboard views, loads the pending-institution ids into Common, picks the header
     * panel and wires the join, pending and share buttons plus the scroll-driven invite banner.
     * uiActions relies on the fields bound here and must run after this method.
     */
    public void initUI(View v) {

        readerDB = new ReaderDB();
        // Clearing and refilling keeps the same list object, which matters because Apps_apdater
        // keeps a reference to it.
        aps_list.clear();
        aps_list.add("");
        aps_list.add("Bookstore");
        aps_list.add("Skills");
        aps_list.add("Jobs");
        help = (ImageView) v.findViewById(R.id.help);
        menuLeft = (ImageView) v.findViewById(R.id.ivMenu);
        menuRight = (ImageView) v.findViewById(R.id.store_cate_drop_down);
        drawer = (DrawerLayout) v.findViewById(R.id.drawer_layout);
        // Locking the drawer closed stops the user from swiping it open. The menu icons still open
        // it, because openDrawer works from code under this lock mode.
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        lvMenu = (ExpandableListView) v.findViewById(R.id.lvMenu);

        mCategory = (Spinner) v.findViewById(R.id.mSpinnerCat);

        rightDrawerListView = (ListView) v.findViewById(R.id.right_drawer_listview);
        scroller = (NestedScrollView) v.findViewById(R.id.main_scroll);
        layout1 = (RelativeLayout) v.findViewById(R.id.layout1);
        invite_frnds = (RelativeLayout) v.findViewById(R.id.invite_frnds);
        relativelayout = (RelativeLayout) v.findViewById(R.id.relativelayout);
        relativelayout1 = (RelativeLayout) v.findViewById(R.id.relativelayout1);
        relativelayout1_join = (RelativeLayout) v.findViewById(R.id.relativelayout1_join);
        dashboard_username = (TextView) v.findViewById(R.id.dashboard_username);

        dashboard_headline = (TextView) v.findViewById(R.id.dashboard_headline);
        dashboard_location = (TextView) v.findViewById(R.id.dashboard_location);
        dashboard_phone_emptytext = (TextView) v.findViewById(R.id.dashboard_phone_emptytext);
        dashboard_header_phoneno = (TextView) v.findViewById(R.id.dashboard_header_phoneno);
        dashboard_email_emptytext = (TextView) v.findViewById(R.id.dashboard_email_emptytext);

        dashboard_header_emailId = (TextView) v.findViewById(R.id.dashboard_header_emailId);
        btdashboardsignup = (Button) v.findViewById(R.id.btdashboardsignup);
        btdashboardsignin = (Button) v.findViewById(R.id.btdashboardsignin);
        join_now = (Button) v.findViewById(R.id.join_now);
        join_pending = (Button) v.findViewById(R.id.join_pending);
        dashboard_resumeurl_text = (TextView) v.findViewById(R.id.dashboard_resumeurl_text);
        dashboard_resumeurl = (TextView) v.findViewById(R.id.dashboard_resumeurl);
        dashboard_profile_strength = (TextView) v.findViewById(R.id.dashboard_profile_strength);
        dashboard_profile_image = (RoundedImageView) v.findViewById(R.id.dashboard_profile_image);

        linearsignup = (LinearLayout) v.findViewById(R.id.linearsignup);
        phone_layout = (LinearLayout) v.findViewById(R.id.phone_layout);
        email_layout = (LinearLayout) v.findViewById(R.id.email_layout);
        user_details = (LinearLayout) v.findViewById(R.id.user_details);
        dashboard_url_layout = (LinearLayout) v.findViewById(R.id.dashboard_url_layout);

        dashboard_phone_empty = (ImageView) v.findViewById(R.id.dashboard_phone_empty);
        dashboard_email_empty = (ImageView) v.findViewById(R.id.dashboard_email_empty);

        help1 = (ImageView) v.findViewById(R.id.help1);
        help2 = (ImageView) v.findViewById(R.id.help2);
        help3 = (ImageView) v.findViewById(R.id.help3);

        store_logo = (ImageView) v.findViewById(R.id.store_logo);
        dashboard_progressbar = (ProgressBar) v.findViewById(R.id.dashboard_progressbar);
        abt_instituion = (RelativeLayout) v.findViewById(R.id.abt_instituion);
        download = (RelativeLayout) v.findViewById(R.id.download);
        textView8 = (TextView) v.findViewById(R.id.textView8);
        textView8.setText(Common.APP_SHORT_NAME);
        RelativeLayout abt_attendance = (RelativeLayout) v.findViewById(R.id.abt_attendance);
        abt_attendance.setOnClickListener(this);

        share = (Button) v.findViewById(R.id.share);

        share_close = (Button) v.findViewById(R.id.share_close);

        layout1.setBackgroundColor(Color.parseColor("#ffffff"));
        // The stored int is turned into a string for Common. A logged-out user, whose default is
        // 0, yields "0".
        Common.user_id = String
                .valueOf(AELUtil.getPreference(getActivity(), "UserId", 0));
        instJoinStatus = AELUtil.getPreference(getActivity(), "instJoinStatus", "");
        pending_inst_ids = AELUtil.getPreference(getActivity(), "pending_inst_ids", "");
        Common.pending_inst_ids.clear();
        // Rebuilds Common.pending_inst_ids from the comma-separated preference each time. For
        // example, "12,34" adds "12" and "34". An empty preference still adds one element, the
        // empty string, because split on an empty input returns a single empty token.
        String[] pending_ids = pending_inst_ids.split(",");
        for (String check : pending_ids) {
            Common.pending_inst_ids.add(check);
        }

        // Picks one header panel. A UserId below 1 shows the sign-up panel. With no stored InstId,
        // status "Not Joined" or "Waiting for Approval" while this institution is absent from the
        // pending ids shows Join now, and "Waiting for Approval" while it is present shows the
        // pending button. Every other case shows profile details. Example: InstId empty, status
        // "Waiting for Approval" and Common.UNIV_COLL_ID among pending ids gives the pending
        // button; the same user with status "" gives profile details.
        if (AELUtil.getPreference(getActivity(), "UserId", 0) < 1) {
            relativelayout1.setVisibility(View.VISIBLE);
            relativelayout.setVisibility(View.GONE);
            linearsignup.setVisibility(View.VISIBLE);
            relativelayout1_join.setVisibility(View.GONE);
        } else {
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
                join_pending.setVisibility(View.VISIBLE);
                join_now.setVisibility(View.GONE);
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

        // Routes by the liteCampus preference. "true" posts the join request directly through
        // SaveJson, "2" opens CommunityJoin, and anything else, including the empty default, opens
        // JoinInstSelectCategory. Common.roldID is cleared first on the activity paths.
        join_now.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String litecampus = AELUtil.getPreference(FacebookSdk.getApplicationContext(),
                        "liteCampus", "");
                if (litecampus.equalsIgnoreCase("true")) {
                    new SaveJson().execute();
                } else if (litecampus.equalsIgnoreCase("2")) {
                    Intent i = new Intent(getActivity(), CommunityJoin.class);
                    Common.roldID = "";
                    startActivity(i);
                } else {
                    Intent i = new Intent(getActivity(), JoinInstSelectCategory.class);
                    Common.roldID = "";
                    startActivity(i);
                }
            }
        });
        join_pending.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The dialog is not cancelable, so back and outside taps do nothing and only
                // search_mini closes it.
                final Dialog dialog = new Dialog(getActivity());
                dialog.setContentView(R.layout.join_popup);
                dialog.setTitle("Custom Dialog Example");
                dialog.setCancelable(false);

                RelativeLayout relativelayout;
                ImageView value_mini;
                TextView textView2, textView1, search_mini;

                relativelayout = (RelativeLayout)
                        dialog.findViewById(R.id.relativeLayout2);

                value_mini = (ImageView)
                        dialog.findViewById(R.id.value_mini);

                textView2 = (TextView)
                        dialog.findViewById(R.id.textView2);

                textView1 = (TextView)
                        dialog.findViewById(R.id.textView1);

                search_mini = (TextView)
                        dialog.findViewById(R.id.search_mini);

                String text = "Your request to join  " + Common.COLLEGE_NAME
                        + "  has been sent. \n\n You may contact your institution's management or wait for the approval.\n\n Alternatively, you can contact support@learnhub.example.";
                textView1.setText(text);
                textView2.setText(getResources().getString(R.string.approval_pending));
                value_mini.setBackgroundResource(R.drawable.pending_white);
                relativelayout.setBackgroundColor(getResources().getColor(R.color.etest_orange));
                search_mini.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Before closing, the handler leaves flags in Common for other screens: a
                        // login sync is requested and join_check becomes "Joined".
                        Common.is_login_sync_needed = true;
                        Common.join_check = "Joined";
                        dialog.cancel();
                    }
                });
                dialog.show();
            }

        });

        share.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The message is built at click time, so it uses whatever Common.APP_NAME and the
                // store link hold at that moment.
                share_msg = "Hi, I am using " + Common.APP_NAME +
                        " App. It is interesting and useful. Download and check it out from " + Common.PLAYSTORE_BITLY_URL;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TITLE, "FREE MOBILE RECHARGE COUPONS");
                sendIntent.putExtra(Intent.EXTRA_TEXT, share_msg);
                // A chooser with an empty title lets the user pick which app receives the
                // plain-text message.
                startActivity(Intent.createChooser(sendIntent, ""));
            }
        });
        share_close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The choice is stored in Common, so it outlives this fragment. The scroll
                // listener below only animates the banner while this value is the empty string.
                Common.share_btn_clode = "yes";
                invite_frnds.setVisibility(View.GONE);
            }
        });

        if (Common.share_btn_clode.equalsIgnoreCase("yes")) {
            invite_frnds.setVisibility(View.GONE);
        } else {
            invite_frnds.setVisibility(View.GONE);
        }

        // Both animations are loaded once here and reused by every scroll event instead of being
        // reloaded each time.
        slide_down = AnimationUtils.loadAnimation(getActivity(),
                R.anim.slide_down);
        slide_up = AnimationUtils.loadAnimation(getActivity(),
                R.anim.slide_up);
        if (scroller != null) {
            // Acts only while Common.share_btn_clode is "". Scrolling down starts slide_down on
            // the invite banner. Scrolling up, reaching the top, or reaching the bottom hides the
            // banner and starts an animation.
            scroller
                    .setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                        @Override
                        public void onScrollChange(NestedScrollView v,
                                                   int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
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
                                // The bottom is reached when scrollY equals the content height
                                // minus the viewport height. Example: 2400 px of content in a 1600
                                // px view reaches the bottom at scrollY 800.
                                if (scrollY == (v.getChildAt(0)
                                        .getMeasuredHeight() - v
                                        .getMeasuredHeight())) {
                                    invite_frnds.setVisibility(View.GONE);
                                    invite_frnds.startAnimation(slide_down);

                                }
                            }
                        }
                    });
        }

    }

    @Override
    public void onClick(View v) {
        // Only ivMenu is registered with this listener, through menuLeft in uiActions, so this
        // switch has a single case.
        switch (v.getId()) {
            case R.id.ivMenu:
                if (drawer.isDrawerOpen(GravityCompat.START)) {
                    drawer.closeDrawer(GravityCompat.START);
                } else {
                    // Rebuilds the menu data and the profile block before opening, so login or
                    // logout since the last open is reflected.
                    menu_refresh();
                    drawer.openDrawer(GravityCompat.START);

                    menu_click = true;
                    lvMenu.expandGroup(0);
                    menu_click = true;
                    lvMenu.expandGroup(1);
                    menu_click = true;
                    lvMenu.expandGroup(2);
                    // menuListData builds three headers, so group 3 is expanded only if that list
                    // grows past three.
                    if (listDataHeader.size() > 3) {
                        menu_click = true;
                        lvMenu.expandGroup(3);
                    }
                    menu_adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * Rebuilds the menu lists and fills the drawer profile block: the stored name, headline and
     * saved photo when logged in, or a welcome line and default icon when not. The profile views
     * are assigned in MenuAdapter.getGroupView. Until a group view has been built they are null,
     * the exception is caught here, and notifyDataSetChanged is skipped for that call.
     */
    public void menu_refresh() {
        try {
            menuListData();
            if (AELUtil.getPreference(getActivity(), "UserId", 0) > 0) {
                menu_profile_name.setText(AELUtil.getPreference(getActivity(), "user_name", ""));
                menu_profile_hlines.setText(AELUtil.getPreference(getActivity(), "profile_headline", ""));
                // The same file that picture_sync, onCaptureImageResult and getProfileDetails
                // write to. When it is missing or unreadable, Picasso shows the error drawable.
                String selectedImage =
                        AELUtil.getStoragePathWithinApp(getActivity()) + "profile_image" + ".jpg";
                File f = new File(selectedImage);
                Picasso.with(getActivity()).load(f)
                        .error(R.drawable.store_profile_icon).into(menu_profile_image);

            } else {
                menu_profile_name.setText("Welcome " + Common.APP_SHORT_NAME);
                menu_profile_hlines.setText("Login/Signup");
                Picasso.with(getActivity()).load(R.drawable.store_profile_icon)
                        .error(R.drawable.store_profile_icon).into(menu_profile_image);
            }
            menu_adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Repeats the header-panel choice and wires the remaining listeners: sign-up and sign-in,
     * photo, profile links, help, both drawers and the menu click routing. The adapters are
     * created here, so menuListData and initUI must both have run first.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void uiActions(View v) {

        // Same decision as in initUI, re-run from fresh preference reads; with unchanged
        // preferences it lands on the same panel.
        Common.user_id = String
                .valueOf(AELUtil.getPreference(getActivity(), "UserId", 0));
        instJoinStatus = AELUtil.getPreference(getActivity(), "instJoinStatus", "");
        pending_inst_ids = AELUtil.getPreference(getActivity(), "pending_inst_ids", "");
        Common.pending_inst_ids.clear();
        String[] pending_ids = pending_inst_ids.split(",");
        for (String check : pending_ids) {
            Common.pending_inst_ids.add(check);
        }
        if (AELUtil.getPreference(getActivity(), "UserId", 0) < 1) {
            relativelayout1.setVisibility(View.VISIBLE);
            relativelayout.setVisibility(View.GONE);
            linearsignup.setVisibility(View.VISIBLE);
            relativelayout1_join.setVisibility(View.GONE);
        } else {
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
                join_pending.setVisibility(View.VISIBLE);
                join_now.setVisibility(View.GONE);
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

        // Both header buttons simply open their activities; there is no state to check, because
        // this panel is shown only when UserId is below 1.
        btdashboardsignup.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), RegistrationActivity.class);
                startActivity(i);
            }
        });

        btdashboardsignin.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), LoginActivity.class);
                startActivity(i);
            }
        });
        // Tapping the photo goes through checkPermission. The image chooser, with both its camera
        // and gallery options, opens only once camera permission is held.
        dashboard_profile_image.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                checkPermission(Manifest.permission.CAMERA, CAMERA_PERMISSION_CODE);

            }
        });

        // onTouch runs for each MotionEvent of a gesture, not just for a completed tap. Returning
        // false leaves the event to the view's normal handling.
        dashboard_resumeurl.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Intent i = new Intent(getActivity(), SkillJobsWebview.class);
                i.putExtra("type", "Profile");
                startActivity(i);
                return false;
            }
        });

        dashboard_url_layout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent dashIntent = new Intent(getActivity(),
                        ProfileActivity.class);
                startActivity(dashIntent);

            }
        });

        // The phone and email rows open the same activity and differ only in the "type" extra;
        // "from" tells it the request came from the dashboard.
        phone_layout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), Change_mobileno.class);
                i.putExtra("type", "Mobile");
                i.putExtra("from", "DashBoard");
                startActivity(i);

            }
        });

        email_layout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), Change_mobileno.class);
                i.putExtra("type", "Email");
                i.putExtra("from", "DashBoard");
                startActivity(i);

            }
        });

        user_details.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), UpdateProfileDetails.class);
                startActivity(i);

            }
        });

        abt_instituion.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent i = new Intent(getActivity(), AboutUs.class);
                startActivity(i);

            }
        });
        download.setVisibility(View.INVISIBLE);
        download.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (AELUtil.getPreference(getActivity(), "UserId", 0) < 1) {
                    Common.store_select = "Profile";
                    Intent profile_not_login = new Intent(getActivity(), LoginActivity.class);
                    startActivity(profile_not_login);
                } else {
                    if (AELUtil.getPreference(getActivity(), "campus_role_id", "").equals("")) {
                        Intent i = new Intent(getActivity(), JoinInstSelectCategory.class);
                        startActivity(i);
                    } else {
                        Intent getDownloads = new Intent(getActivity(), Downloads.class);
                        startActivity(getDownloads);
                    }
                }
            }
        });

        // All three help icons run the same check. With a connection they open the web view on the
        // help chat page; without one they show a toast and stay on this screen.
        help1.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (Common.isOnline(getActivity())) {
                    Intent i = new Intent(getActivity(), SkillJobsWebview.class);
                    i.putExtra("url", "https://www.learnhub.example/Home/appChat");
                    i.putExtra("type", "help");
                    startActivity(i);
                } else {
                    Toast.makeText(getActivity(), "No Internet Connection found..!!", Toast.LENGTH_SHORT).show();
                }
            }
        });

        help2.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (Common.isOnline(getActivity())) {
                    Intent i = new Intent(getActivity(), SkillJobsWebview.class);
                    i.putExtra("url", "https://www.learnhub.example/Home/appChat");
                    i.putExtra("type", "help");
                    startActivity(i);
                } else {
                    Toast.makeText(getActivity(), "No Internet Connection found..!!", Toast.LENGTH_SHORT).show();
                }
            }
        });

        help3.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (Common.isOnline(getActivity())) {
                    Intent i = new Intent(getActivity(), SkillJobsWebview.class);
                    i.putExtra("url", "https://www.learnhub.example/Home/appChat");
                    i.putExtra("type", "help");
                    startActivity(i);
                } else {
                    Toast.makeText(getActivity(), "No Internet Connection found..!!", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Registers the fragment itself, so taps on the menu icon land in onClick above.
        menuLeft.setOnClickListener(this);

        // Both adapters read menu_icons and menu_description, which menuListData filled before
        // this method was called.
        aps_adap = new Apps_apdater(getActivity(), aps_list);
        rightDrawerListView.setAdapter(aps_adap);
        menu_adapter = new MenuAdapter(getActivity(), listDataHeader, listDataChild);
        lvMenu.setAdapter(menu_adapter);

        // supportTV is looked up in v, the root view passed to uiActions, not in the tapped view,
        // because the support text sits in the drawer rather than in the toggle icon.
        menuRight.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                category_click = true;
                TextView supportTV = (TextView) v
                        .findViewById(R.id.right_menu_supporttv);
                supportTV
                        .setText(Html.fromHtml("For any help or assistance, please contact <a href=\"https://www.learnhub.example/\">support@learnhub.example</a> "));
                supportTV.setMovementMethod(LinkMovementMethod.getInstance());
                // Toggles the right drawer. category_click was set just before, so the next item
                // tap in the drawer is accepted.
                if (drawer.isDrawerOpen(GravityCompat.END)) {
                    drawer.closeDrawer(GravityCompat.END);
                } else {
                    drawer.openDrawer(GravityCompat.END);
                }
            }
        });

        rightDrawerListView
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        // Consumes the flag set by the toggle. Example: toggle, then tap "Jobs",
                        // and the tap is handled; tap another item without toggling again, and
                        // nothing happens.
                        if (category_click) {
                            category_click = false;

                            // Switches on the row's label rather than its position. Row 0 is the
                            // blank header, so it takes the default branch and only closes the
                            // drawer.
                            switch (aps_list.get(position)) {
                                case "Bookstore":
                                    // Each case checks connectivity first. Offline,
                                    // no_internet_redirect opens NoInternetFragment and the drawer
                                    // is still closed by the call after the switch.
                                    if (Common.isOnline(getActivity())) {
                                        Intent i = new Intent(getActivity(),
                                                BooksHomeActivity.class);
                                        i.putExtra("types", "Book");
                                        startActivity(i);
                                        drawer.closeDrawer(GravityCompat.END);
                                    } else {
                                        no_internet_redirect();
                                    }
                                    break;

                                case "Skills":
                                    Common.personal_login = true;
                                    if (Common.isOnline(getActivity())) {
                                        Intent i = new Intent(getActivity(), SkillsDashboard.class);
                                        Common.assess_intent = true;
                                        startActivity(i);
                                        drawer.closeDrawer(GravityCompat.END);
                                    } else {
                                        no_internet_redirect();
                                    }
                                    break;
                                case "Jobs":
                                    Common.personal_login = true;
                                    if (Common.isOnline(getActivity())) {
                                        Intent i = new Intent(getActivity(), ValvoraJobActivity.class);
                                        startActivity(i);
                                        drawer.closeDrawer(GravityCompat.END);
                                    } else {
                                        no_internet_redirect();
                                    }
                                    break;
                                case "Connect":
                                    Common.personal_login = true;
                                    if (Common.isOnline(FacebookSdk.getApplicationContext())) {
                                        Intent myIntent = new Intent(FacebookSdk.getApplicationContext(),
                                                FullConnectionsList.class);
                                        startActivity(myIntent);
                                        drawer.closeDrawer(GravityCompat.END);
                                    } else {
                                        no_internet_redirect();
                                    }
                                    break;
                                case "Videos":
                                    Common.personal_login = true;
                                    if (Common.isOnline(getActivity())) {
                                        Intent i = new Intent(getActivity(), OERMainActivity.class);
                                        Common.assess_intent = true;
                                        startActivity(i);
                                        drawer.closeDrawer(GravityCompat.END);
                                    } else {
                                        no_internet_redirect();
                                    }
                                    break;

                                case "Internships":
                                    Common.personal_login = true;
                                    if (Common.isOnline(getActivity())) {
                                        Intent i = new Intent(getActivity(), JobMainActivity.class);
                                        i.putExtra("value", "internship");
                                        Common.assess_intent = true;
                                        startActivity(i);
                                        drawer.closeDrawer(GravityCompat.END);
                                    } else {
                                        no_internet_redirect();
                                    }
                                    break;
                                default:
                                    break;
                            }
                            // Closes the right drawer after every accepted item click, including
                            // the blank header row and labels the switch does not list.
                            drawer.closeDrawer(GravityCompat.END);
                        }
                    }
                });

        // Makes the menu an accordion: expanding a group by hand collapses the one expanded before
        // it. previousGroup lives in this listener instance and starts at -1, before any group has
        // been expanded.
        lvMenu.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            int previousGroup = -1;

            @Override
            public void onGroupExpand(int groupPosition) {
                // Example: group 0 is open and the user expands group 2 with menu_click false, so
                // group 0 collapses and previousGroup becomes 2. When onClick opens groups itself,
                // it sets menu_click before each expand, so nothing collapses and the flag is
                // reset here.
                if (groupPosition != previousGroup && !menu_click) {
                    lvMenu.collapseGroup(previousGroup);
                } else {
                    menu_click = false;
                }
                previousGroup = groupPosition;
            }
        });

        // Closes the drawer, then looks up the tapped child's label through the header at
        // groupPosition and passes it to redirect.
        lvMenu.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {
                drawer.closeDrawer(GravityCompat.START);
                String item = listDataChild.get(listDataHeader.get(groupPosition)).get(childPosition);
                redirect(item);
                // Returning false leaves the click to ExpandableListView's default handling after
                // the navigation has started.
                return false;
            }
        });

        lvMenu.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
                // While the user is marked as waiting for approval, no group navigates. An alert
                // appears instead, and tapping OK starts join_inst_check to ask the server for the
                // current join status.
                if (Common_Preference.getis_user_waiting_for_approval(getActivity())) {
                    drawer.closeDrawer(GravityCompat.START);
                    new AlertDialog.Builder(
                            getActivity())
                            .setTitle("Alert")
                            .setMessage(
                                    "Your College Admin need to approve your join. Please contact LearnHub support")
                            .setPositiveButton(R.string.ok,
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(
                                                DialogInterface dialog,
                                                int which) {

                                            new join_inst_check().execute();

                                        }
                                    }).show();
                } else {
                    // Only a group with no children navigates on its own header tap. The three
                    // headers built by menuListData all have children, so they just expand,
                    // because the method returns false.
                    if (listDataChild.get(
                            listDataHeader.get(groupPosition)).size() < 1) {
                        redirect(listDataHeader.get(groupPosition));
                        drawer.closeDrawer(GravityCompat.START);
                    }
                }
                return false;
            }
        });
    }

    /**
     * NoInternetFragment is started as an activity through an Intent here, not added as a
     * fragment.
     */
    public void no_internet_redirect() {
        Intent i = new Intent(getActivity(), NoInternetFragment.class);
        startActivity(i);
    }

    /**
     * Maps a menu label to a screen. Labels are compared case-insensitively in a fixed order, and
     * the first match wins. Nearly every branch sends a logged-out user (UserId below 1) to
     * LoginActivity, with Common.store_select set to "Profile". Labels that match no branch go
     * through the institution checks in the final else.
     */
    public void redirect(String result) {
        if (result.equalsIgnoreCase("Help")) {
            Intent helpIntent = new Intent(getActivity(), HelpActivity.class);
            startActivity(helpIntent);
        } else if (result.equalsIgnoreCase("Logout")) {
            // Logout asks for confirmation first; "no" just closes the dialog.
            new AlertDialog.Builder(getActivity())
                    .setTitle(getResources().getString(R.string.app_name))
                    .setMessage(getResources().getString(R.string.deletelogoutLektz))
                    .setPositiveButton(R.string.yes,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (Common.isOnline(getActivity())) {
                                        // Online, the background cleanup starts and UserId and
                                        // campus_role_id are reset immediately on this thread.
                                        // Checks made before the task finishes therefore already
                                        // see a logged-out user. Offline, nothing is cleared.
                                        new LogoutAsyncTask().execute();
                                        AELUtil.setPreference(getActivity(), "UserId", 0);
                                        AELUtil.setPreference(getActivity(), "campus_role_id", "0");
                                    } else {
                                        no_internet_redirect();
                                    }
                                }
                            })
                    .setNegativeButton(getResources().getString(R.string.no),
                            null).show();
        } else if (result.equalsIgnoreCase("About")) {
            Intent about = new Intent(getActivity(), StoreLandingNew.class);
            startActivity(about);
        } else if (result.equalsIgnoreCase("Calendar")) {

            if (AELUtil.getPreference(getActivity(), "UserId", 0) < 1) {
                Common.store_select = "Profile";
                Intent profile_not_login = new Intent(getActivity(), LoginActivity.class);
                startActivity(profile_not_login);
            } else {
                Intent calendar = new Intent(getActivity(), calendarfacultyall.class);
                startActivity(calendar);
            }
        } else if (result.equalsIgnoreCase("My Videos")) {
            if (AELUtil.getPreference(getActivity(), "UserId", 0) < 1) {
                Common.store_select = "Profile";
                Intent profile_not_login = new Intent(getActivity(), LoginActivity.class);
                startActivity(profile_not_login);
            } else {
                Intent fav_play = new Intent(getActivity(), VideoCampus.class);
                startActivity(fav_play);
            }
        } else if (result.equalsIgnoreCase("Messages")) {
            if (AELUtil.getPreference(getActivity(), "UserId", 0) < 1) {
                Common.store_select = "Profile";
                Intent profile_not_login = new Intent(getActivity(), LoginActivity.class);
                startActivity(profile_not_login);
            } else {
                Common.personal_login = false;
                Common.mess_sync = true;
                Intent messageIntent = new Intent(getActivity(), MessageActivity.class);
                startActivity(messageIntent);
            }
        } else if (result.equalsIgnoreCase("Profile")) {
            if (AELUtil.getPreference(getActivity(), "UserId", 0) < 1) {
                Common.store_select = "Profile";
                Intent profile_not_login = new Intent(getActivity(), LoginActivity.class);
                startActivity(profile_not_login);
            } else {
                // Opens the profile only for campus_role_id "4" or "3"; a logged-in user with any
                // other role gets no response from this label.
                if (AELUtil.getPreference(getActivity(), "campus_role_id", "").equals("4") ||
                        AELUtil.getPreference(getActivity(), "campus_role_id", "").equals("3")) {
                    Intent profile_login = new Intent(getActivity(), ProfileActivity.class);
                    startActivity(profile_login);
                }
            }
        } else if (result.equalsIgnoreCase("Aptitude Score")) {
            if (AELUtil.getPreference(getActivity(), "UserId", 0) < 1) {
                Common.store_select = "Profile";
                Intent i = new Intent(getActivity(), LoginActivity.class);
                startActivity(i);
            } else {
                if (Common.isOnline(getActivity())) {
                    Intent i = new Intent(getActivity(), AptitudeActivity.class);
                    i.putExtra("type", "Apt");
                    startActivity(i);
                } else {
                    no_internet_redirect();
                }
            }
        } else if (result.equalsIgnoreCase("Verbal Ability Score")) {
            if (AELUtil.getPreference(getActivity(), "UserId", 0) < 1) {
                Common.store_select = "Profile";
                Intent i = new Intent(getActivity(), LoginActivity.class);
                startActivity(i);
            } else {
                if (Common.isOnline(getActivity())) {
                    Intent i = new Intent(getActivity(), AptitudeActivity.class);
                    i.putExtra("type", "Lang");
                    startActivity(i);
                } else {
                    no_internet_redirect();
                }
            }
        } else if (result.equalsIgnoreCase("Skills Courses")) {
            if (AELUtil.getPreference(getActivity(), "UserId", 0) < 1) {
                Common.store_select = "Profile";
                Intent i = new Intent(getActivity(), LoginActivity.class);
                startActivity(i);
            } else {
                Intent skill = new Intent(getActivity(), SkillsDashboard.class);
                Common.assess_intent = true;
                skill.putExtra("empty_value", "skill");
                startActivity(skill);
            }
        } else if (result.equalsIgnoreCase("Job Offers")) {
            if (AELUtil.getPreference(getActivity(), "UserId", 0) < 1) {
                Common.store_select = "Profile";
                Intent i = new Intent(getActivity(), LoginActivity.class);
                startActivity(i);
            } else {
                Intent job = new Intent(getActivity(), ValvoraJobActivity.class);
                Common.assess_intent = true;
                startActivity(job);
            }
        } else if (result.equalsIgnoreCase("My Books")) {
            if (AELUtil.getPreference(getActivity(), "UserId", 0) < 1) {
                Common.store_select = "Profile";
                Intent profile_not_login = new Intent(getActivity(), LoginActivity.class);
                startActivity(profile_not_login);
            } else {
                Common.personal_login = false;
                Common.assess_intent = false;
                Intent myIntent = new Intent(getActivity(), BooksLibrary.class);
                myIntent.putExtra("type", "");
                startActivity(myIntent);
            }
        } else if (result.equalsIgnoreCase("Videos")) {
            if (AELUtil.getPreference(getActivity(), "UserId", 0) < 1) {
                Common.store_select = "Profile";
                Intent profile_not_login = new Intent(getActivity(), LoginActivity.class);
                startActivity(profile_not_login);
            } else {
                Intent i = new Intent(getActivity(), OERMainActivity.class);
                Common.assess_intent = true;
                startActivity(i);
            }
        } else if (result.equalsIgnoreCase("Books")) {
            if (AELUtil.getPreference(getActivity(), "UserId", 0) < 1) {
                Common.store_select = "Profile";
                Intent profile_not_login = new Intent(getActivity(), LoginActivity.class);
                startActivity(profile_not_login);
            } else {
                Intent myIntent = new Intent(getActivity(), BooksLibrary.class);
                myIntent.putExtra("type", "");
                startActivity(myIntent);
            }
        } else if (result.equalsIgnoreCase("Institution_Library")) {
            if (AELUtil.getPreference(getActivity(), "UserId", 0) < 1) {
                Common.store_select = "Profile";
                Intent profile_not_login = new Intent(getActivity(), LoginActivity.class);
                startActivity(profile_not_login);
            } else {
                // Three outcomes. With no InstId the user is sent to join. If the stored
                // institution_name does not contain Common.COLLEGE_NAME as a substring, the user
                // goes to JoinRedirect. Otherwise the institution library opens, with "values" set
                // to "dashboard".
                if (AELUtil.getPreference(getActivity(), "InstId", "").equals("")) {
                    Intent i = new Intent(getActivity(), JoinInstSelectCategory.class);
                    Common.roldID = "";
                    startActivity(i);
                } else {
                    if (!AELUtil.getPreference(getActivity(), "institution_name", "").contains(Common.COLLEGE_NAME)) {
                        Intent joinredirect = new Intent(getActivity(), JoinRedirect.class);
                        startActivity(joinredirect);
                    } else {
                        Intent ins_login_follow_book = new Intent(getActivity(), InstitutionLibrary.class);
                        ins_login_follow_book.putExtra("values", "dashboard");
                        startActivity(ins_login_follow_book);
                    }
                }
            }
        } else if (result.equalsIgnoreCase("Account Settings")) {
            if (AELUtil.getPreference(getActivity(), "UserId", 0) < 1) {
                Common.store_select = "Profile";
                Intent i = new Intent(getActivity(), LoginActivity.class);
                startActivity(i);
            } else {
                Intent contact = new Intent(getActivity(), SettingActivity.class);
                startActivity(contact);
            }
        } else if (result.equalsIgnoreCase("My Shopping Cart")) {
            if (AELUtil.getPreference(getActivity(), "UserId", 0) < 1) {
                Common.store_select = "Profile";
                Intent i = new Intent(getActivity(), LoginActivity.class);
                startActivity(i);
            } else {
                Intent myshoppingcart = new Intent(getActivity(), CartActivity.class);
                startActivity(myshoppingcart);
            }
        } else if (result.equalsIgnoreCase("My Orders")) {
            if (AELUtil.getPreference(getActivity(), "UserId", 0) < 1) {
                Common.store_select = "Profile";
                Intent i = new Intent(getActivity(), LoginActivity.class);
                startActivity(i);
            } else {
                Intent myorders = new Intent(getActivity(), OrderSummary.class);
                startActivity(myorders);
            }
        } else {
            // Fallback for any label not matched above. The checks run in order: login, then
            // pending approval, then an empty institution name, then an institution name that does
            // not contain Common.COLLEGE_NAME. Only a user who passes all four reaches the switch
            // below.
            if (AELUtil.getPreference(getActivity(), "UserId", 0) < 1) {
                Common.store_select = "Profile";
                Intent i = new Intent(getActivity(), LoginActivity.class);
                startActivity(i);
            } else {
                // Same approval alert as in the group-click listener; OK re-queries the join
                // status with join_inst_check.
                if (Common_Preference.getis_user_waiting_for_approval(getActivity())) {
                    new AlertDialog.Builder(getActivity())
                            .setTitle("Alert")
                            .setMessage(
                                    "Your College Admin need to approve your join. Please contact LearnHub support")
                            .setPositiveButton(R.string.ok,
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(
                                                DialogInterface dialog,
                                                int which) {
                                            new join_inst_check().execute();
                                        }
                                    }).show();
                } else {
                    if (AELUtil.getPreference(getActivity(), "institution_name", "").equals("")) {
                        Intent i = new Intent(getActivity(), JoinInstSelectCategory.class);
                        Common.roldID = "";
                        startActivity(i);
                    } else {
                        if (!AELUtil.getPreference(getActivity(), "institution_name", "").contains(Common.COLLEGE_NAME)) {
                            Intent joinredirect = new Intent(getActivity(), JoinRedirect.class);
                            startActivity(joinredirect);
                        } else {
                            // Unlike the equalsIgnoreCase chain above, this switch matches exact
                            // strings, so a label in a different case does nothing here.
                            switch (result) {
                                case "Institution Library":
                                    if (AELUtil.getPreference(getActivity(), "UserId", 0) < 1) {
                                        Common.store_select = "Profile";
                                        Intent i = new Intent(getActivity(), LoginActivity.class);
                                        startActivity(i);
                                    } else {
                                        if (AELUtil.getPreference(getActivity(), "institution_name", "").equals("")) {
                                            Intent i = new Intent(getActivity(), JoinInstSelectCategory.class);
                                            Common.roldID = "";
                                            startActivity(i);
                                        } else {
                                            if (!AELUtil.getPreference(getActivity(), "institution_name", "").contains(Common.COLLEGE_NAME)) {
                                                Intent joinredirect = new Intent(getActivity(), JoinRedirect.class);
                                                startActivity(joinredirect);
                                            } else {
                                                Intent ins_login_follow_book = new Intent(getActivity(), InstitutionLibrary.class);
                                                ins_login_follow_book.putExtra("values", "dashboard");
                                                startActivity(ins_login_follow_book);
                                            }
                                        }
                                    }
                                    break;
                                // Clears Common.roldID before opening the join flow, as the other
                                // join entry points in this class do.
                                case "Join":
                                    Intent i = new Intent(getActivity(), JoinInstSelectCategory.class);
                                    Common.roldID = "";
                                    startActivity(i);
                                    break;
                                case "Settings":
                                    Intent setting = new Intent(getActivity(), SettingActivity.class);
                                    startActivity(setting);
                                    break;
                                // The link comes from the contact_us preference, which
                                // LogoutAsyncTask empties, so after a logout this opens with an
                                // empty link.
                                case "Contact":
                                    Intent b = new Intent(getActivity(), WeblinkActivity.class);
                                    b.putExtra("link", AELUtil.getPreference(getActivity(), "contact_us", ""));
                                    startActivity(b);
                                    break;
                                case "Books":
                                    Common.personal_login = false;
                                    Common.assess_intent = false;
                                    Intent myIntent = new Intent(getActivity(), BooksLibrary.class);
                                    myIntent.putExtra("type", "");
                                    startActivity(myIntent);
                                    break;
                                case "My Books":
                                    Common.personal_login = false;
                                    Common.assess_intent = false;
                                    Intent myIntent1 = new Intent(getActivity(), BooksLibrary.class);
                                    myIntent1.putExtra("type", "");
                                    startActivity(myIntent1);
                                    break;
                                case "Videos":
                                    Common.personal_login = true;
                                    Intent fivo = new Intent(getActivity(), OERMainActivity.class);
                                    Common.assess_intent = true;
                                    startActivity(fivo);
                                    break;
                                // Skills and Jobs both set personal_login and assess_intent to
                                // true in Common before starting their activity.
                                case "Skills":
                                    Common.personal_login = true;
                                    Intent skill = new Intent(getActivity(), SkillsDashboard.class);
                                    Common.assess_intent = true;
                                    startActivity(skill);
                                    break;
                                case "Jobs":
                                    Common.personal_login = true;
                                    Intent job = new Intent(getActivity(), ValvoraJobActivity.class);
                                    Common.assess_intent = true;
                                    startActivity(job);
                                    break;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Host callback: redraws the card grid and the menu, then clears the flag onCreateView set,
     * marking the view as no longer just created.
     */
    @Override
    public void classnameset() {
        storeLandingPage_cardAdapter.notifyDataSetChanged();
        menu_adapter.notifyDataSetChanged();
        Commons.calledfrom_oncreate = false;
    }

    @Override
    public void withparam(String s1, String s2) {
    }

    /**
     * Logs the user out. A blocking dialog is shown, local tables, session preferences and the
     * saved profile and institution images are wiped on a worker thread, and then the header is
     * redrawn for a logged-out user.
     */
    class LogoutAsyncTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // ProgressDialog.show creates and displays the dialog in one call. Making it
            // non-cancelable keeps the user from acting on the screen while data is being removed.
            progressDialog = ProgressDialog.show(getActivity(), "", getResources().getString(R.string.logout));
            progressDialog.show();
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Cached tables are deleted first, then the in-memory download state in Common is
            // reset, and then the preferences are cleared.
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
            // inst_first_check is set to true, while the surrounding keys are emptied or zeroed.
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

            // Deletes the saved photo and institution logo if present. Any failure is printed and
            // swallowed, so onPostExecute still runs and closes the dialog.
            String selectedImage = AELUtil.getStoragePathWithinApp(getActivity());
            try {
                ReaderDB reader_db = new ReaderDB();
                reader_db.Delete_On_Logout_Valvora(getActivity());
                File f = new File(selectedImage + "profile_image" + ".jpg");
                if (f.exists()) {
                    f.delete();
                }
                File f1 = new File(selectedImage + "Institution_logo" + ".png");
                if (f1.exists()) {
                    f1.delete();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // Calls onResume directly to redraw the header from the now-cleared preferences. The
            // logged-out branch shows the sign-up panel, and the fragment's onResume also calls
            // super.onResume.
            onResume();

        }
    }

    /**
     * Returns whether a login sync is needed. Online with first_menu set, it starts
     * join_inst_check and returns false without waiting for the result. Otherwise, when
     * first_time_login is false, it returns the negation of join_status. Example: offline,
     * first_time_login false and join_status false gives true.
     */
    public boolean institution_join_check() {
        boolean login_sync = false;
        if (Common.isOnline(getActivity())
                && Common_Preference.getfirst_menu(getActivity())) {
            new join_inst_check().execute();
        } else if (!Common_Preference.getfirst_time_login(getActivity())) {
            login_sync = !Common_Preference.getjoin_status(getActivity());
        }
        return login_sync;
    }

    /**
     * Asks the server for the user's join status and, when it is "Registered", updates the stored
     * approval and sync flags. No progress dialog is shown, and only the status string crosses
     * from the worker thread to onPostExecute.
     */
    public class join_inst_check extends AsyncTask<Void, Void, Void> {
        String status = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            LektzService service = new LektzService(getActivity());
            String result = service
                    .join_inst_check();

            // The response nests JSON objects inside string fields: output, then Result, then
            // status. A missing key or bad JSON leaves status as "", so onPostExecute changes
            // nothing.
            try {
                JSONObject json = new JSONObject(result);
                json = new JSONObject(json.getString("output"));
                json = new JSONObject(json.getString("Result"));
                status = json.getString("status");

            } catch (Exception e) {
            }
            return null;
        }

        @SuppressWarnings("deprecation")
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // Only "Registered", compared case-insensitively, changes anything. It clears the
            // waiting-for-approval and join_status flags, requests a login sync and turns off
            // first_menu. Any other status leaves every preference as it was.
            if (status.equalsIgnoreCase("Registered")) {
                Common_Preference.setjoin_status(getActivity(), false);
                Common_Preference.setlogin_sync(getActivity(), true);
                Common_Preference.setis_user_waiting_for_approval(getActivity(),
                        false);
                Common.is_login_sync_needed = true;
                Common_Preference.setfirst_menu(getActivity(), false);
            }
        }
    }

    /**
     * Expandable adapter for the left menu. Group and child data come straight from the fragment's
     * listDataHeader and listDataChild fields, icons from menu_icons, and badge counts from
     * Commons. Groups and children share one row layout and switch between its two sub-layouts.
     */
    class MenuAdapter extends BaseExpandableListAdapter {

        private Context _context;

        /**
         * Only the context is kept; the list and map arguments are ignored, and every getter reads
         * the fragment fields instead.
         */
        public MenuAdapter(Context context, List<String> listDataHeader,
                           HashMap<String, List<String>> listChildData) {
            this._context = context;
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return listDataChild.get(listDataHeader.get(groupPosition))
                    .get(childPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public View getChildView(int groupPosition, final int childPosition,
                                 boolean isLastChild, View convertView, ViewGroup parent) {

            final String childText = (String) getChild(groupPosition,
                    childPosition);

            // Recycles convertView when given one, otherwise inflates the shared side-menu row;
            // child rows keep no ViewHolder and look up their views on every call.
            if (convertView == null) {
                LayoutInflater infalInflater = (LayoutInflater) this._context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = infalInflater.inflate(
                        R.layout.view_side_menu_item, null);
            }

            TextView txtListChild = (TextView) convertView
                    .findViewById(R.id.chile_title);
            TextView value = (TextView) convertView
                    .findViewById(R.id.tvnotifications);

            ImageView child_icon = (ImageView) convertView
                    .findViewById(R.id.child_icon);

            RelativeLayout childView = (RelativeLayout) convertView
                    .findViewById(R.id.child_layout);

            RelativeLayout groupView = (RelativeLayout) convertView
                    .findViewById(R.id.normal_layout);

            // Group and child rows use the same layout. A child row shows child_layout and hides
            // normal_layout, and getGroupView does not touch child_layout.
            childView.setVisibility(View.VISIBLE);
            groupView.setVisibility(View.GONE);

            if (menu_icons.containsKey(getGroup(groupPosition))) {
                Picasso.with(getActivity())
                        .load(menu_icons.get(getChild(groupPosition,
                                childPosition))).into(child_icon);
            }

            // Loads the icon only when menu_icons has an entry for the child's label; a label
            // without one skips the load.
            if (menu_icons.containsKey(getChild(groupPosition, childPosition))) {
                Picasso.with(getActivity())
                        .load(menu_icons.get(getChild(groupPosition,
                                childPosition))).into(child_icon);
                child_icon.setVisibility(View.VISIBLE);
            }

            txtListChild.setText(childText);
            value.setVisibility(View.GONE);

            // The badges are tied to positions, not labels: group 0, child 1 shows the book count
            // and child 4 the message count. Reordering menuListData moves or drops them.
            if (groupPosition == 0) {
                if (childPosition == 1) {
                    // Badge text comes from Commons at draw time. When nothing new is available
                    // the badge is INVISIBLE rather than GONE, so the row keeps the badge's space.
                    if (Commons.new_books_available) {
                        value.setVisibility(View.VISIBLE);
                        value.setText(Commons.book_count);
                    } else {
                        value.setVisibility(View.INVISIBLE);
                    }
                }
                if (childPosition == 4) {
                    if (Commons.new_msgs_available) {
                        value.setVisibility(View.VISIBLE);
                        value.setText(Commons.msg_count);
                    } else {
                        value.setVisibility(View.INVISIBLE);
                    }

                }
            }
            return convertView;
        }

        /**
         * Count of children for the group's label; a header without an entry in listDataChild
         * fails here when the list is drawn.
         */
        @Override
        public int getChildrenCount(int groupPosition) {
            return listDataChild.get(
                    listDataHeader.get(groupPosition)).size();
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

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded,
                                 View convertView, ViewGroup parent) {
            final ViewHolder holder;
            // A ViewHolder stored in the view's tag saves the group lookups on reuse; the profile
            // block below is still looked up on every call.
            if (convertView == null) {
                LayoutInflater infalInflater = (LayoutInflater) getActivity()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = infalInflater.inflate(
                        R.layout.view_side_menu_item, null);
                holder = new ViewHolder();

                holder.tvMenuTitle = (TextView) convertView
                        .findViewById(R.id.tvMenuTitle);

                holder.default_layout = (RelativeLayout) convertView
                        .findViewById(R.id.normal_layout);

                holder.ivMenuIcon = (ImageView) convertView
                        .findViewById(R.id.ivMenuIcon);

                holder.ivExpandIcon = (ImageView) convertView
                        .findViewById(R.id.expand_icon);

                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // These fragment fields are reassigned every time any group row is built, so they
            // point into the most recently built row. menu_refresh and picture_sync write to
            // whichever row that is.
            profile_layout = (RelativeLayout) convertView.findViewById(R.id.profile_layout);
            menu_profile_image = (RoundedImageView) convertView.findViewById(R.id.ivprofileimage);
            menu_profile_name = (TextView) convertView.findViewById(R.id.ivprofilename);
            menu_profile_hlines = (TextView) convertView.findViewById(R.id.ivprofileheadline);
            dash_share_earn = (LinearLayout) convertView.findViewById(R.id.dash_share_earn);

            // Same share message and chooser as the header share button; it also closes the left
            // drawer first.
            dash_share_earn.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {

                    drawer.closeDrawer(GravityCompat.START);
                    share_msg = "Hi, I am using " + Common.APP_NAME +
                            " App. It is interesting and useful. Download and check it out from " + Common.PLAYSTORE_BITLY_URL;

                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(Intent.EXTRA_TITLE, "FREE MOBILE RECHARGE COUPONS");
                    sendIntent.putExtra(Intent.EXTRA_TEXT, share_msg);
                    startActivity(Intent.createChooser(sendIntent, ""));
                }
            });

            // Logged out (UserId below 1) opens login with store_select set to "Profile"; logged
            // in opens ProfileActivity with no role check, unlike the "Profile" label in redirect.
            profile_layout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AELUtil.getPreference(getActivity(), "UserId", 0) < 1) {
                        Common.store_select = "Profile";
                        Intent profile_not_login = new Intent(getActivity(), LoginActivity.class);
                        startActivity(profile_not_login);
                    } else {
                        Intent profile_login = new Intent(getActivity(), ProfileActivity.class);
                        startActivity(profile_login);
                    }
                }
            });
            // Only the first group's row shows the profile block, filled with the stored name,
            // headline and photo, or with the welcome text when logged out; the other groups hide
            // it.
            if (groupPosition == 0) {
                profile_layout.setVisibility(View.VISIBLE);
                if (AELUtil.getPreference(getActivity(), "UserId", 0) > 0) {
                    menu_profile_name.setText(AELUtil.getPreference(getActivity(), "user_name", ""));
                    menu_profile_hlines.setText(AELUtil.getPreference(getActivity(), "profile_headline", ""));
                    String selectedImage =
                            AELUtil.getStoragePathWithinApp(getActivity()) + "profile_image" + ".jpg";
                    File f = new File(selectedImage);
                    Picasso.with(getActivity()).load(f)
                            .error(R.drawable.store_profile_icon).into(menu_profile_image);

                } else {
                    menu_profile_name.setText("Welcome " + Common.APP_SHORT_NAME);
                    menu_profile_hlines.setText("Login/Signup");
                    Picasso.with(getActivity()).load(R.drawable.store_profile_icon)
                            .error(R.drawable.store_profile_icon).into(menu_profile_image);
                }
            } else {
                profile_layout.setVisibility(View.GONE);
            }

            holder.tvMenuTitle.setText((String) getGroup(groupPosition));
            if (menu_icons.containsKey(getGroup(groupPosition))) {
                Picasso.with(getActivity())
                        .load(menu_icons.get(getGroup(groupPosition)))
                        .into(holder.ivMenuIcon);
            }

            if (listDataChild.get((String) getGroup(groupPosition)).size() > 0) {
                holder.ivExpandIcon.setVisibility(View.VISIBLE);
                holder.default_layout.setBackgroundColor(Color.parseColor("#ECECEC"));
                holder.ivMenuIcon.setVisibility(View.GONE);
            } else {
                holder.ivMenuIcon.setVisibility(View.VISIBLE);
                holder.ivExpandIcon.setVisibility(View.GONE);
            }
            holder.default_layout.setVisibility(View.VISIBLE);
            holder.tvMenuTitle.setVisibility(View.GONE);
            holder.ivMenuIcon.setVisibility(View.GONE);
            holder.ivExpandIcon.setVisibility(View.GONE);

            return convertView;
        }

        private class ViewHolder {

            private TextView tvMenuTitle;
            private ImageView ivMenuIcon;
            private ImageView ivExpandIcon;
            private RelativeLayout default_layout;
        }

        /**
         * Ids are plain positions, which shift when menuListData rebuilds the lists, so they are
         * not declared stable.
         */
        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }
    }

    /**
     * Rebuilds every menu collection from scratch: three headers, their child lists, icon ids and
     * right-drawer descriptions. Fresh objects are assigned to the fields, so both adapters see
     * the new data only after a notifyDataSetChanged. The child lists must be put under the
     * headers at the end, after both are built.
     */
    private void menuListData() {
        listDataHeader = new ArrayList<>();
        listDataChild = new HashMap<>();

        menu_icons = new HashMap<>();
        menu_description = new HashMap<>();

        listDataHeader.add("Profile");

        listDataHeader.add("My Books");

        listDataHeader.add("Settings");

        // The order here fixes the badge positions MenuAdapter checks: index 1 is "My Books" and
        // index 4 is "Messages".
        List<String> profile = new ArrayList<>();
        profile.add("Profile");
        profile.add("My Books");
        profile.add("My Videos");
        profile.add("Calendar");
        profile.add("Messages");

        List<String> personal = new ArrayList<>();
        personal.add("My Shopping Cart");
        personal.add("My Orders");

        List<String> settings = new ArrayList<>();
        settings.add("Account Settings");
        // A logged-in user gets Help and Logout; a logged-out user gets only Help. The menu is
        // therefore rebuilt through menu_refresh whenever the drawer opens.
        if (AELUtil.getPreference(getActivity(), "UserId", 0) > 0) {
            settings.add("Help");
            settings.add("Logout");
        } else {
            settings.add("Help");
        }

        //bookstore
        menu_description.put("", "");
        // Descriptions are keyed by the labels in aps_list; Apps_apdater shows the value under
        // each non-blank right-drawer label.
        menu_description.put("Bookstore", "Find and buy eBooks for any college, course or subject");

        //videos
        menu_description.put("Videos", "Easy to understand free educational videos from IIT, NPTEL, etc." );

        //Skills
        menu_description.put("Skill Courses", "Industry-required latest skill courses with certification - MOOCs" );

        //Test-preps
        menu_description.put("Test Preps", "Join your institution. Connect with your classmates & faculty" );

        //Internships

        menu_description.put("Internships", "Find and apply for jobs& internships specific to your interest" );

        //Jobs
        menu_description.put("Jobs", "Find and apply for jobs& internships specific to your interest" );

        //Scholarships

        menu_description.put("Scholarships", "Find and apply for jobs& internships specific to your interest" );

        //Network
        menu_description.put("Network","Find and apply for jobs& internships specific to your interest" );

        // Several keys are put twice in this block. A HashMap keeps the last value, and each
        // repeat stores the same drawable, so the final map is the same as with single puts.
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

        // Keys the three child lists by the first three header strings, so the headers must
        // already be in listDataHeader in this order.
        listDataChild.put(listDataHeader.get(0), profile);
        listDataChild.put(listDataHeader.get(1), personal);
        listDataChild.put(listDataHeader.get(2), settings);
    }

    /**
     * Simple list adapter for the right drawer. It holds the same list object as aps_list, though
     * getView reads the aps_list field directly.
     */
    @SuppressLint("ViewHolder")
    public class Apps_apdater extends BaseAdapter {
        Context context;
        ArrayList<String> cat_list;
        LayoutInflater inflter;

        public Apps_apdater(Context applicationContext,
                            ArrayList<String> cat_list) {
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
            // getItem returns the position itself and getItemId always returns 0; the item click
            // listener reads labels from aps_list instead of using either.
            return i;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A new row is inflated on every call and convertView is ignored, so no state carries
            // over from a recycled row.
            view = inflter.inflate(R.layout.store_cat_spin_text1, null);
            TextView categoryTV = (TextView) view
                    .findViewById(R.id.ivDropText);

            ImageView imageView3 = (ImageView) view
                    .findViewById(R.id.imageView3);

            TextView categoryTV1 = (TextView) view
                    .findViewById(R.id.ivDropText1);

            View v = view.findViewById(R.id.view_1);

            TextView right_menu_header = (TextView) view
                    .findViewById(R.id.right_menu_header);

            // Position 0 is the header row: it shows right_menu_header and hides the divider,
            // while every other row hides the header.
            if (i == 0) {
                right_menu_header.setVisibility(View.VISIBLE);
                v.setVisibility(View.GONE);
            } else {
                right_menu_header.setVisibility(View.GONE);
            }

            // A non-blank label shows its icon, title and description. When a label has no entry
            // in menu_description, get returns null, which a TextView shows as empty text. The
            // blank row hides all three views.
            if (!aps_list.get(i).equalsIgnoreCase("")) {
                Picasso.with(context).load(menu_icons.get(aps_list.get(i))).
                        into(imageView3);

                categoryTV.setText(aps_list.get(i));
                categoryTV1.setText(menu_description.get(aps_list.get(i)));
            } else {
                categoryTV.setVisibility(View.GONE);
                imageView3.setVisibility(View.GONE);
                categoryTV1.setVisibility(View.GONE);
            }

            return view;
        }

    }

    /**
     * Posts a join request for the current institution and shows a dialog that depends on the
     * server's ErrorMessage text. The flow ends in one of three popups or an alert, and from each
     * of them the user is sent back to DashboardTabs.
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

        @Override
        protected Void doInBackground(Void... params) {
            try {
                LektzService lektzService = new LektzService(getActivity());
                // Asks to "save" a join for Common.UNIV_COLL_ID with role "4", the value the
                // headline code treats as Student; the empty arguments are sent as given.
                response = lektzService.JoinInst("save", Common.UNIV_COLL_ID, "", "", "", "", "", "4");
                JSONObject jobj = new JSONObject(response);
                jobj = new JSONObject(jobj.getString("output"));
                jobj = new JSONObject(jobj.getString("Result"));
                String status = jobj.getString("status");
                // The institution_join flag is set only on "Success". ErrorMessage is read in
                // every case and decides the dialog, so a failure to parse it leaves msg_display
                // holding its previous value.
                if (status.equalsIgnoreCase("Success")) {
                    AELUtil.setPreference(FacebookSdk.getApplicationContext(),
                            "institution_join", true);
                    resp = "success";
                }
                msg_display = jobj.getString("ErrorMessage");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            if (mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
            // Clears the department, course, class and registration selections in Common before
            // any dialog appears, so a later join starts from empty choices.
            Common.deptId = "";
            Common.courseId = "";
            Common.classId = "";
            Common.reg_no = "";
            Common.dept_value = "";
            Common.course_value = "";
            Common.class_value = "";
            // Branches on the server message, ignoring case. "Already exists" and "Waiting for
            // approval" show the pending popup, "Successfully Inserted" shows the approved popup,
            // and anything else shows the failure alert.
            if (msg_display.equalsIgnoreCase("Already exists")) {
                final Dialog dialog = new Dialog(getActivity());
                dialog.setContentView(R.layout.join_popup);
                dialog.setTitle("Custom Dialog Example");
                dialog.setCancelable(false);

                RelativeLayout relativelayout;
                ImageView value_mini;
                TextView textView2, textView1, search_mini;

                relativelayout = (RelativeLayout)
                        dialog.findViewById(R.id.relativeLayout2);

                value_mini = (ImageView)
                        dialog.findViewById(R.id.value_mini);

                textView2 = (TextView)
                        dialog.findViewById(R.id.textView2);

                textView1 = (TextView)
                        dialog.findViewById(R.id.textView1);

                search_mini = (TextView)
                        dialog.findViewById(R.id.search_mini);

                String text = "Your request to join "
                        + Common.COLLEGE_NAME
                        + " has been already sent. You may contact your institution's management or wait for the approval." +
                        " Alternatively, you can contact support@learnhub.example.";
                textView1.setText(text);
                textView2.setText(getResources().getString(R.string.approval_pending));
                value_mini.setBackgroundResource(R.drawable.pending_white);
                relativelayout.setBackgroundColor(getResources().getColor(R.color.etest_orange));
                search_mini.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Common.is_login_sync_needed = true;
                        Common.join_check = "Joined";

                        // NEW_TASK with CLEAR_TOP restarts DashboardTabs on top of the task, and
                        // finishing the host activity removes it from the back stack.
                        Intent redirect = new Intent(getActivity(), DashboardTabs.class);
                        redirect.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(redirect);
                        getActivity().finish();
                    }
                });

                dialog.show();
            } else if (msg_display.equalsIgnoreCase("Waiting for approval")) {
                final Dialog dialog = new Dialog(getActivity());
                dialog.setContentView(R.layout.join_popup);
                dialog.setTitle("Custom Dialog Example");
                dialog.setCancelable(false);

                RelativeLayout relativelayout;
                ImageView value_mini;
                TextView textView2, textView1, search_mini;

                relativelayout = (RelativeLayout)
                        dialog.findViewById(R.id.relativeLayout2);

                value_mini = (ImageView)
                        dialog.findViewById(R.id.value_mini);

                textView2 = (TextView)
                        dialog.findViewById(R.id.textView2);

                textView1 = (TextView)
                        dialog.findViewById(R.id.textView1);

                search_mini = (TextView)
                        dialog.findViewById(R.id.search_mini);

                String text = "Your request to join  " + Common.COLLEGE_NAME
                        + "  has been sent. You may contact your institution's management or wait for the approval. Alternatively, you can contact support@learnhub.example.";
                textView1.setText(text);
                textView2.setText(getResources().getString(R.string.approval_pending));
                value_mini.setBackgroundResource(R.drawable.pending_white);
                relativelayout.setBackgroundColor(getResources().getColor(R.color.etest_orange));
                search_mini.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Common.is_login_sync_needed = true;
                        Common.join_check = "Joined";
                        Intent redirect = new Intent(getActivity(), DashboardTabs.class);
                        redirect.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(redirect);
                        getActivity().finish();
                    }
                });

                dialog.show();
            } else if (msg_display.equalsIgnoreCase("Successfully Inserted")) {
                final Dialog dialog = new Dialog(getActivity());
                dialog.setContentView(R.layout.join_popup);
                dialog.setTitle("Custom Dialog Example");
                dialog.setCancelable(false);

                RelativeLayout relativelayout;
                ImageView value_mini;
                TextView textView2, textView1, search_mini;

                relativelayout = (RelativeLayout)
                        dialog.findViewById(R.id.relativeLayout2);

                value_mini = (ImageView)
                        dialog.findViewById(R.id.value_mini);

                textView2 = (TextView)
                        dialog.findViewById(R.id.textView2);

                textView1 = (TextView)
                        dialog.findViewById(R.id.textView1);

                search_mini = (TextView)
                        dialog.findViewById(R.id.search_mini);

                String text = "Congratulations! Your request to join  " + Common.COLLEGE_NAME
                        + "  has been approved. You can now connect and collaborate with the members of your institution.";
                textView1.setText(text);
                textView2.setText(getResources().getString(R.string.congrats));
                value_mini.setBackgroundResource(R.drawable.approved_white);
                relativelayout.setBackgroundColor(getResources().getColor(R.color.etest_green));
                search_mini.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Common.is_login_sync_needed = true;
                        Common.join_check = "Joined";
                        Intent redirect = new Intent(getActivity(), DashboardTabs.class);
                        redirect.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(redirect);
                        getActivity().finish();
                    }
                });
                dialog.show();
            } else {
                // Shown for any message not listed above, including the empty value left when the
                // request or parsing fails; its OK button clears the selections again and returns
                // to the dashboard.
                AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
                alertDialog.setCancelable(false);
                alertDialog.setTitle("Alert");
                alertDialog.setMessage(
                        "Problem in registering institution. Please enter valid data and try again !");
                alertDialog.setButton("Ok",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Common.deptId = "";
                                Common.courseId = "";
                                Common.classId = "";
                                Common.reg_no = "";
                                Common.dept_value = "";
                                Common.course_value = "";
                                Common.class_value = "";
                                Common.is_login_sync_needed = true;
                                Common.join_check = "Joined";
                                Intent redirect = new Intent(getActivity(), DashboardTabs.class);
                                redirect.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(redirect);
                                getActivity().finish();
                            }
                        });
                alertDialog.show();
            }
        }
    }

    /**
     * Downloads the user's profile, writes the main fields to preferences, parses the academic,
     * experience, skill and award sections, replaces the local profile row and, when the photo URL
     * has changed, saves a new profile_image.jpg. onPostExecute then redraws the header panel and
     * profile fields.
     */
    public class getProfileDetails extends AsyncTask<Void, Void, Void> {
        JSONObject json, jProfile_result;
        ProgressDialog sync_dialog;

        @Override
        protected Void doInBackground(Void... params) {

            try {
                LektzService lService = new LektzService(getActivity());
                String result = lService.userProfileDetails();
                json = new JSONObject(result);
                json = new JSONObject(json.getString("output"));
                jProfile_result = new JSONObject(json.getString("Result"));

                // Only an exact "success" status is processed; any other value leaves preferences
                // and the database as they were.
                if (jProfile_result.getString("status").equals("success")) {

                    AELUtil.setPreference(getActivity(), "user_name",
                            jProfile_result.getString("first_name"));
                    AELUtil.setPreference(getActivity(), "user_email",
                            jProfile_result.getString("email"));
                    AELUtil.setPreference(getActivity(), "profile_headline",
                            jProfile_result.getString("professional_title"));
                    AELUtil.setPreference(getActivity(), "user_city",
                            jProfile_result.getString("city"));
                    System.out.println("INSERTEDINSERTED");

                    // An empty aptitude or language score is stored as "0". Any other value is
                    // stored as given, since no number is parsed here.
                    if (jProfile_result.getString("aptitude_score").equals("")) {
                        AELUtil.setPreference(getActivity(), "aptitude_score", "0");
                    } else {
                        try {
                            AELUtil.setPreference(getActivity(), "aptitude_score", jProfile_result.getString("aptitude_score"));
                        } catch (Exception ex) {
                            AELUtil.setPreference(getActivity(), "aptitude_score", "");
                        }
                    }

                    if (jProfile_result.getString("language_score").equals("")) {
                        AELUtil.setPreference(getActivity(), "language_score", "0");
                    } else {
                        try {
                            AELUtil.setPreference(getActivity(), "language_score", jProfile_result.getString("language_score"));
                        } catch (Exception ex) {
                            AELUtil.setPreference(getActivity(), "language_score", "0");
                        }
                    }

                    // Stored as an int because the progress bar and the strength text read it as
                    // one. Example: "75" becomes 75, while "75%" throws NumberFormatException and
                    // stores 0.
                    if (jProfile_result.getString("profile_completion").equals("")) {
                        AELUtil.setPreference(getActivity(), "profile_completion",
                                0);
                    } else {
                        try {
                            AELUtil.setPreference(getActivity(), "profile_completion", Integer.parseInt(jProfile_result.getString
                                    ("profile_completion")));

                        } catch (Exception ex) {
                            AELUtil.setPreference(getActivity(), "profile_completion", 0);
                        }
                    }

                    if (jProfile_result.getString("profile_url").equals("")) {
                        AELUtil.setPreference(getActivity(), "profile_url", "");
                    } else {
                        AELUtil.setPreference(getActivity(), "profile_url",
                                jProfile_result.getString("profile_url"));
                    }
                    if (jProfile_result.getString("mobile_no").equals("")) {
                        AELUtil.setPreference(getActivity(), "mobile_no", "");
                    } else {
                        AELUtil.setPreference(getActivity(), "mobile_no",
                                jProfile_result.getString("mobile_no"));
                    }

                    // Each section is parsed only when its own status key equals "success",
                    // ignoring case, so one empty section does not block the others.
                    if (jProfile_result.getString("AcadamicStatus").equalsIgnoreCase("success")) {

                        JSONArray AcademicArray = new JSONArray(jProfile_result.getString("Academic"));

                        for (int i = 0; i < AcademicArray.length(); i++) {
                            JSONObject jobjAcademic = AcademicArray.getJSONObject(i);
                            ProfileBean beanobj = new ProfileBean();
                            beanobj.setAca_type(jobjAcademic.getString("type"));
                            beanobj.setAca_from_year(jobjAcademic.getString("from_date"));
                            beanobj.setAca_to_year(jobjAcademic.getString("to_date"));
                            beanobj.setAca_percentage(jobjAcademic.getString("precentage"));
                            beanobj.setAca_stream(jobjAcademic.getString("stream"));
                            beanobj.setAca_university(jobjAcademic.getString("university"));
                            beanobj.setAca_percentage_type(jobjAcademic.getString("percentage_type"));
                            beanobj.setAca_description(jobjAcademic.getString("description"));
                            beanobj.setAca_id(jobjAcademic.getString("id"));
                            beanobj.setAca_location(jobjAcademic.getString("location"));
                            acad_list.add(beanobj);
                        }
                    }
                    if (jProfile_result.getString("ExperienceStatus").equalsIgnoreCase("success")) {
                        JSONArray experienceArray = new JSONArray(jProfile_result.getString("Experience"));
                        for (int i = 0; i < experienceArray.length(); i++) {
                            JSONObject jobjExperience = experienceArray.getJSONObject(i);
                            ProfileBean beanobj = new ProfileBean();
                            beanobj.setExp_title(jobjExperience.getString("title"));
                            beanobj.setExp_from_year(jobjExperience.getString("from_year"));
                            beanobj.setExp_to_year(jobjExperience.getString("to_year"));
                            beanobj.setExp_company(jobjExperience.getString("company"));
                            beanobj.setExp_currently_working(jobjExperience.getString("currently_working"));
                            beanobj.setExp_description(jobjExperience.getString("description"));
                            beanobj.setExp_location(jobjExperience.getString("location"));
                            beanobj.setExp_id(jobjExperience.getString("id"));
                            beanobj.setExp_from_month(jobjExperience.getString("from_month"));
                            beanobj.setExp_to_month(jobjExperience.getString("to_month"));
                            exp_list.add(beanobj);
                        }
                    }
                    if (jProfile_result.getString("SkillStatus").equalsIgnoreCase("success")) {
                        JSONArray skillArray = new JSONArray(jProfile_result.getString("Skill"));
                        for (int i = 0; i < skillArray.length(); i++) {
                            JSONObject jobjSkill = skillArray.getJSONObject(i);
                            ProfileBean beanobj = new ProfileBean();
                            beanobj.setSkill_course_name(jobjSkill.getString("course_name"));
                            beanobj.setSkill_from_year(jobjSkill.getString("from_year"));
                            beanobj.setSkill_to_year(jobjSkill.getString("to_year"));
                            beanobj.setSkill_inst_name(jobjSkill.getString("inst_org_name"));
                            beanobj.setSkill_description(jobjSkill.getString("description"));
                            beanobj.setSkill_id(jobjSkill.getString("id"));
                            beanobj.setSkill_grade(jobjSkill.getString("grade"));
                            beanobj.setSkill_location(jobjSkill.getString("location"));
                            skill_list.add(beanobj);
                        }
                    }
                    if (jProfile_result.getString("AwardStatus").equalsIgnoreCase("success")) {
                        JSONArray awardArray = new JSONArray(jProfile_result.getString("Award"));
                        for (int i = 0; i < awardArray.length(); i++) {
                            JSONObject jobjAward = awardArray.getJSONObject(i);
                            ProfileBean beanobj = new ProfileBean();
                            beanobj.setAward_name(jobjAward.getString("award_name"));
                            beanobj.setAward_from_year(jobjAward.getString("from_year"));
                            beanobj.setAward_inst_name(jobjAward.getString("inst_org_name"));
                            beanobj.setAward_percentage(jobjAward.getString("percentage"));
                            beanobj.setAward_description(jobjAward.getString("description"));
                            beanobj.setAward_grade(jobjAward.getString("grade"));
                            beanobj.setAward_id(jobjAward.getString("id"));
                            beanobj.setAward_location(jobjAward.getString("location"));
                            award_list.add(beanobj);
                        }
                    }

                    ArrayList<ProfileBean> academic_list = new ArrayList<ProfileBean>();
                    ArrayList<ProfileBean> experience_list = new ArrayList<ProfileBean>();
                    ArrayList<ProfileBean> skill_list = new ArrayList<ProfileBean>();
                    ArrayList<ProfileBean> award_list = new ArrayList<ProfileBean>();

                    // Deletes the user's existing profile row before inserting, so the table holds
                    // one row per user_id for newProfileDetails to read back.
                    reader_db.DeleteTable(
                            FacebookSdk.getApplicationContext(), "profile",
                            Common.user_id);

                    // An empty secondary_email falls back to the user_email preference written a
                    // few lines earlier from the same response.
                    reader_db.insertProfile(
                            FacebookSdk.getApplicationContext(),
                            Common.user_id, jProfile_result
                                    .getString("email"), jProfile_result
                                    .getString("username"), jProfile_result
                                    .getString("first_name"), jProfile_result
                                    .getString("last_name"), jProfile_result
                                    .getString("mobile_no"), jProfile_result
                                    .getString("dob"), jProfile_result
                                    .getString("gender"), jProfile_result
                                    .getString("permanent_address"), jProfile_result
                                    .getString("father_name"), jProfile_result
                                    .getString("father_profession"), jProfile_result
                                    .getString("department"), jProfile_result
                                    .getString("professional_title"), jProfile_result
                                    .getString("summary"), jProfile_result
                                    .getString("language"), skill_list, experience_list, award_list, academic_list,
                            jProfile_result
                                    .getString("city"), jProfile_result
                                    .getString("secondary_email").equals("") ? AELUtil.getPreference(FacebookSdk.getApplicationContext(),
                                    "user_email", "") : jProfile_result.getString("secondary_email"),
                            jProfile_result
                                    .getString("aadhar_no"), jProfile_result
                                    .getString("relationship"), jProfile_result
                                    .getString("religion"), jProfile_result
                                    .getString("hobbies"), jProfile_result
                                    .getString("father_email"), jProfile_result
                                    .getString("father_mobile"), jProfile_result
                                    .getString("father_communication_address"), jProfile_result
                                    .getString("email"), jProfile_result
                                    .getString("secondary_email"), jProfile_result
                                    .getString("mobile_no"), jProfile_result
                                    .getString("secondary_mobile_no"), jProfile_result
                                    .getString("permanent_address"), jProfile_result
                                    .getString("specialization"));
                    // The photo is downloaded only when the server URL differs from the stored
                    // one, which saves a network fetch on each refresh.
                    if (!jProfile_result.getString("profile_image").equals(AELUtil.getPreference
                            (getActivity(), "profile_image", ""))) {
                        AELUtil.setPreference(getActivity(),
                                "profile_image", jProfile_result.getString
                                        ("profile_image"));
                        Bitmap bitmap = getBitmapFromURL(AELUtil
                                .getPreference(getActivity(), "profile_image", ""));
                        ByteArrayOutputStream blob = new ByteArrayOutputStream();
                        // Quality 40 keeps the file small. compress runs before the old file is
                        // deleted, so a failed download (a null bitmap) throws here, is caught
                        // below, and leaves the previous photo in place.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 40, blob);
                        String filename = AELUtil
                                .getStoragePathWithinApp(getActivity());
                        File file = new File(filename);
                        if (!file.exists()) {
                            file.mkdirs();
                        }
                        File f = new File(filename + "profile_image" + ".jpg");
                        if (f.exists()) {
                            f.delete();
                        }
                        f.createNewFile();
                        FileOutputStream fo = new FileOutputStream(f);
                        fo.write(blob.toByteArray());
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
            // Re-runs the header-panel choice with the data just fetched, using the same rules as
            // initUI.
            Common.user_id = String.valueOf(AELUtil.getPreference(getActivity(), "UserId", 0));
            instJoinStatus = AELUtil.getPreference(getActivity(), "instJoinStatus", "");
            pending_inst_ids = AELUtil.getPreference(getActivity(), "pending_inst_ids", "");
            Common.pending_inst_ids.clear();
            String[] pending_ids = pending_inst_ids.split(",");
            for (String check : pending_ids) {
                Common.pending_inst_ids.add(check);
            }
            if (AELUtil.getPreference(getActivity(), "UserId", 0) < 1) {
                relativelayout1.setVisibility(View.VISIBLE);
                relativelayout.setVisibility(View.GONE);
                linearsignup.setVisibility(View.VISIBLE);
                relativelayout1_join.setVisibility(View.GONE);
            } else {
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
                    join_pending.setVisibility(View.VISIBLE);
                    join_now.setVisibility(View.GONE);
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
            // Each field is filled in its own try block, so a failure in one, such as a missing
            // view, does not stop the rest from being filled.
            getActivity().runOnUiThread(new Runnable() {

                @Override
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
                        // Only an empty headline is replaced. Role "4", "" or a single space shows
                        // "Student" and any other role shows "Faculty", while a non-empty headline
                        // is left as the view already shows it.
                        if (profile_headline.equalsIgnoreCase("")) {
                            if (AELUtil.getPreference(getActivity(), "campus_role_id", "").equals("4") ||
                                    AELUtil.getPreference(getActivity(), "campus_role_id", "").equals("") ||
                                    AELUtil.getPreference(getActivity(), "campus_role_id", "").equals(" ")) {
                                dashboard_headline.setText("Student");
                            } else {
                                dashboard_headline.setText("Faculty");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        dashboard_profile_strength.setText(
                                "Profile Strength - "
                                        + AELUtil.getPreference(getActivity(),
                                        "profile_completion", 0)
                                        + "%");

                        // The progress bar takes the stored int directly, so the 0 written for an
                        // unparsable completion shows as an empty bar.
                        dashboard_progressbar
                                .setProgress(AELUtil
                                        .getPreference(getActivity(),
                                                "profile_completion", 0));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        if (AELUtil.getPreference(getActivity(), "mobile_no", "").equalsIgnoreCase("")) {
                            dashboard_header_phoneno.setVisibility(View.GONE);
                            dashboard_phone_empty.setVisibility(View.VISIBLE);
                            dashboard_phone_emptytext.setVisibility(View.VISIBLE);
                        } else {
                            dashboard_header_phoneno.setText(AELUtil
                                    .getPreference(getActivity(),
                                            "mobile_no", ""));
                            dashboard_phone_empty.setVisibility(View.GONE);
                            dashboard_header_phoneno.setVisibility(View.VISIBLE);
                            dashboard_phone_emptytext.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        if (AELUtil.getPreference(getActivity(), "user_email", "")
                                .equalsIgnoreCase("")) {
                            dashboard_header_emailId
                                    .setVisibility(View.GONE);
                            dashboard_email_empty.setVisibility(View.VISIBLE);
                            dashboard_email_emptytext.setVisibility(View.VISIBLE);
                        } else {
                            dashboard_header_emailId.setText(AELUtil
                                    .getPreference(getActivity(), "user_email", ""));
                            dashboard_email_empty.setVisibility(View.GONE);
                            dashboard_header_emailId.setVisibility(View.VISIBLE);
                            dashboard_email_emptytext.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        String profileUrl = AELUtil.getPreference(getActivity(), "profile_url", "");

                        if (profileUrl.contains("https://")) {
                            profileUrl = profileUrl.replace("https://", "");
                        }
                        dashboard_resumeurl.setText(profileUrl);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Fetches and decodes an image over HTTP. The stream is closed and the connection disconnected
     * in finally blocks, even when decoding fails. Any IOException, including
     * MalformedURLException from an empty or bad URL, returns null, and decodeStream also returns
     * null for data it cannot decode.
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
     * Handles a camera result. The returned thumbnail is saved as profile_image.jpg at JPEG
     * quality 50, shown in the header and then uploaded through sync_profile, which closes the
     * progress dialog opened here.
     */
    private void onCaptureImageResult(Intent data) {
        progressDialog = ProgressDialog.show(getActivity(), "",
                "Profile Updating..Please wait..");
        progressDialog.show();
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        // Without EXTRA_OUTPUT, ACTION_IMAGE_CAPTURE returns only a small thumbnail bitmap in the
        // "data" extra, which is what gets saved.
        Bitmap thumbnail = (Bitmap) data.getExtras().get("data");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        thumbnail.compress(Bitmap.CompressFormat.JPEG, 50, bytes);

        File destination = new File(AELUtil
                .getStoragePathWithinApp(getActivity()),
                "profile_image" + ".jpg");
        FileOutputStream fo;
        try {
            destination.createNewFile();
            fo = new FileOutputStream(destination);
            fo.write(bytes.toByteArray());
            fo.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The header shows the thumbnail even if writing the file failed; sync_profile then
        // encodes whatever file is on disk.
        dashboard_profile_image.setImageBitmap(thumbnail);

        sync_profile();
    }

    /**
     * Offers camera, gallery or cancel. The chosen option starts an activity for a result handled
     * in onActivityResult under REQUEST_CAMERA or SELECT_FILE.
     */
    private void selectImage() {
        final CharSequence[] items = {"Take Photo", "Choose from Library",
                "Cancel"};
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getActivity());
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
                    // Passes the target path and JPEG format as "output" and "outputFormat"
                    // extras; a picker that ignores them still returns the chosen image's URI,
                    // which picture_sync resolves.
                    intent.putExtra(
                            "output",
                            AELUtil.getStoragePathWithinApp(getActivity())
                                    + "profile_image" + ".jpg");
                    intent.putExtra("outputFormat",
                            Bitmap.CompressFormat.JPEG.toString());
                    startActivityForResult(intent, SELECT_FILE);
                } else if (items[item].equals("Cancel")) {

                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    /**
     * Acts only on RESULT_OK, so a cancelled camera or picker leaves everything unchanged. Either
     * successful path marks the profile sync as not completed.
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
     * Opens the progress dialog and keeps the URI for picture_sync. The dialog is closed later by
     * sync_profile or SyncProfileAsyncTask, not here.
     */
    @SuppressWarnings("deprecation")
    private void onSelectFromGalleryResult(Intent data) {
        progressDialog = ProgressDialog.show(getActivity(), "",
                "Profile Updating..Please wait..");
        progressDialog.show();
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        selectedImageUri = data.getData();
        new picture_sync().execute();
    }

    /**
     * Reads the EXIF orientation of a file and converts it to degrees. A file that cannot be read
     * leaves exif null and returns 0, and a file without the tag reads as ORIENTATION_NORMAL,
     * which also gives 0.
     */
    private static int getImageRotation(File imageFile) {
        int exifRotation = 0;
        ExifInterface exif = null;
        try {
            exif = new ExifInterface(imageFile.getPath());
            exifRotation =
                    exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (exif == null) {
            return 0;
        } else {
            return exifToDegrees(exifRotation);
        }
    }

    /**
     * Rotates about the origin and lets createBitmap fit the result, with filtering on. Example: a
     * 400x300 bitmap turned 90 degrees comes back as 300x400.
     */
    private static Bitmap getBitmapRotatedByDegree(Bitmap bitmap, int rotationDegree) {
        Matrix matrix = new Matrix();
        matrix.preRotate(rotationDegree);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
                matrix, true);
    }

    /**
     * Loads the file, turns it upright from its EXIF data, recompresses it as JPEG quality 50 and
     * returns Base64 without line breaks. A missing or undecodable file leaves the bitmap null,
     * compress throws, and the method returns "".
     */
    private String encodeFileToBase64Binary(String getfile) {
        String encodedString = "";

        try {
            File imagefile = new File(getfile);
            Bitmap bm = BitmapFactory.decodeFile(imagefile.getAbsolutePath());
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            int rotation = getImageRotation(imagefile);
            if (rotation != 0) {
                bm = getBitmapRotatedByDegree(bm, rotation);
            }
            bm.compress(Bitmap.CompressFormat.JPEG, 50, baos);
            encodedString
                    = Base64
                    .encodeToString(
                            baos.toByteArray(),
                            Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return encodedString;
    }

    /**
     * Maps only the three pure rotations: ROTATE_90 to 90, ROTATE_180 to 180 and ROTATE_270 to
     * 270. Mirrored, transposed, normal and undefined orientations all return 0.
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
     * Turns a picked gallery URI into a file path through the MediaStore DATA column, re-encodes
     * that image upright as profile_image.jpg at JPEG quality 50, then refreshes both profile
     * images and starts the upload.
     */
    @SuppressLint("StaticFieldLeak")
    public class picture_sync extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... arg0) {
            if (selectedImageUri.toString().contains("content://")) {
                try {
                    source = new File(selectedImageUri.toString());

                    selectedImagePath = selectedImageUri.toString();
                    Cursor cursor = getActivity().getContentResolver()
                            .query(selectedImageUri,
                                    new String[]{MediaStore.Images.Media.DATA},
                                    null, null, null);
                    try {
                        cursor.moveToFirst();
                        int column_index = cursor
                                .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                        selectedImagePath = cursor.getString(column_index);
                    } finally {
                        cursor.close();
                    }

                } catch (Exception e) {

                    Picasso.with(getActivity()).load(R.drawable.profile_icon)
                            .into(dashboard_profile_image);

                }
            } else {

                try {
                    Cursor cursor = getActivity()
                            .getContentResolver()
                            .query(selectedImageUri,
                                    new String[]{MediaStore.Images.Media.DATA},
                                    null, null, null);
                    try {
                        cursor.moveToFirst();
                        int column_index = cursor
                                .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                        selectedImagePath = cursor.getString(column_index);
                    } finally {
                        cursor.close();
                    }

                } catch (Exception e) {

                    Picasso.with(getActivity()).load(R.drawable.profile_icon)
                            .into(dashboard_profile_image);
                }
            }
            try {

                // Creates the app storage directory if needed, so the FileOutputStream below has a
                // parent directory to write into.
                File dir = new File(AELUtil.getStoragePathWithinApp(getActivity()));
                if (!dir.exists()) {
                    dir.mkdirs();
                }

                File file = new File(AELUtil.getStoragePathWithinApp(getActivity()));
                if (!file.exists()) {
                    File f = new File(AELUtil.getStoragePathWithinApp(getActivity()),
                            "profile_image" + ".jpg");
                    f.createNewFile();

                }

                // Decodes the picked file, rotates it upright, compresses it to JPEG quality 50
                // and overwrites profile_image.jpg. Any failure is printed, and the old file stays
                // as it was.
                File f = new File(selectedImagePath);
                Bitmap bm = BitmapFactory.decodeFile(f.getAbsolutePath());
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                int rotation = getImageRotation(f);
                if (rotation != 0) {
                    bm = getBitmapRotatedByDegree(bm, rotation);
                }
                bm.compress(Bitmap.CompressFormat.JPEG, 50, bos);
                byte[] imageBytes = bos.toByteArray();

                BufferedOutputStream bos1 = new BufferedOutputStream(
                        new FileOutputStream(new File(
                                AELUtil.getStoragePathWithinApp(getActivity()),
                                "profile_image" + ".jpg")));
                bos1.write(imageBytes);
                bos1.flush();
                bos1.close();

            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // The Handler is created in onPostExecute on the main thread, so both runnables run
            // there. Posted with the same delay, they run in the order they were posted.
            Handler handler = new Handler();

            handler.postDelayed(new Runnable() {
                public void run() {

                    // Drops Picasso's cached copy of this path; the load that follows also skips
                    // the memory and disk caches so the rewritten file is read fresh.
                    Picasso.with(getActivity())
                            .invalidate(
                                    "file://"
                                            + AELUtil.getStoragePathWithinApp(getActivity())
                                            + "profile_image" + ".jpg");

                    Picasso.with(getActivity())
                            .load("file://"
                                    + AELUtil.getStoragePathWithinApp(getActivity())
                                    + "profile_image" + ".jpg")
                            .memoryPolicy(MemoryPolicy.NO_CACHE)
                            .networkPolicy(NetworkPolicy.NO_CACHE)
                            .error(R.drawable.store_profile_icon).into(dashboard_profile_image);
                    // The upload starts only after the new file is written and shown, because
                    // sync_profile reads profile_image.jpg to build the image data.
                    sync_profile();
                }
            }, 800);


            handler.postDelayed(new Runnable() {
                public void run() {
                    // menu_profile_image is null until a menu group row has been built, so this
                    // refresh is wrapped and its failure only printed.
                    try {

                        Picasso.with(getActivity())
                                .invalidate(
                                        "file://"
                                                + AELUtil.getStoragePathWithinApp(getActivity())
                                                + "profile_image" + ".jpg");

                        Picasso.with(getActivity())
                                .load("file://"
                                        + AELUtil.getStoragePathWithinApp(getActivity())
                                        + "profile_image" + ".jpg")
                                .memoryPolicy(MemoryPolicy.NO_CACHE)
                                .networkPolicy(NetworkPolicy.NO_CACHE)
                                .error(R.drawable.store_profile_icon)
                                .into(menu_profile_image);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }, 800);

        }
    }

    /**
     * Rebuilds the profile upload from the local database. For each stored row for Common.user_id
     * it serialises the four section lists and the main fields, adds the Base64 photo and, when
     * online, posts it through SyncProfileAsyncTask, which closes the progress dialog afterwards.
     */
    public void sync_profile() {
        ProfileBean beanobj;
        ArrayList<ProfileBean> profileBeanList = reader_db.newProfileDetails(getActivity(),
                Common.user_id);

        // With no stored row there is nothing to send, so the dialog opened by the photo flow is
        // closed here instead.
        if (profileBeanList.isEmpty() && progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        for (int i = 0; i < profileBeanList.size(); i++) {
            beanobj = profileBeanList.get(i);
            String user_id = Common.user_id;
            try {
                JSONObject json = new JSONObject();
                JSONArray jsonAcaArray = new JSONArray();
                JSONArray jsonSkillArray = new JSONArray();
                JSONArray jsonAwardArray = new JSONArray();
                JSONArray jsonExpArray = new JSONArray();
                JSONObject joj;
                ProfileBean item;
                ArrayList<ProfileBean> academic_list = beanobj
                        .getAcademic_list();
                ArrayList<ProfileBean> skill_list = beanobj.getSkill_list();
                ArrayList<ProfileBean> award_list = beanobj.getAward_list();
                ArrayList<ProfileBean> experience_list = beanobj
                        .getExperience_list();

                String selectedImage = AELUtil.getStoragePathWithinApp(getActivity())
                        + "profile_image" + ".jpg";

                // The photo is re-read from disk and encoded for every row, and the last encoding
                // stays in the temp field.
                temp = encodeFileToBase64Binary(selectedImage);

                for (int indexAca = 0; indexAca < academic_list.size(); indexAca++) {
                    joj = new JSONObject();
                    item = academic_list.get(indexAca);
                    joj.put("location", item.getAca_location());
                    joj.put("type", item.getAca_type());
                    joj.put("from_date", item.getAca_from_year());
                    joj.put("to_date", item.getAca_to_year());
                    joj.put("precentage", item.getAca_percentage());
                    joj.put("percentage_type",
                            item.getAca_percentage_type());
                    joj.put("university", item.getAca_university());
                    joj.put("stream", item.getAca_stream());
                    joj.put("description", item.getAca_description());
                    jsonAcaArray.put(joj);
                }
                for (int indexSkill = 0; indexSkill < skill_list.size(); indexSkill++) {
                    joj = new JSONObject();
                    item = skill_list.get(indexSkill);
                    joj.put("course_name", item.getSkill_course_name());
                    joj.put("inst_org_name", item.getSkill_inst_name());
                    joj.put("from_year", item.getSkill_from_year());
                    joj.put("to_year", item.getSkill_to_year());
                    joj.put("grade", item.getSkill_grade());
                    joj.put("description", item.getSkill_description());
                    joj.put("location", item.getSkill_location());
                    jsonSkillArray.put(joj);
                }
                for (int indexExp = 0; indexExp < experience_list.size(); indexExp++) {
                    joj = new JSONObject();
                    item = experience_list.get(indexExp);
                    joj.put("title", item.getExp_title());
                    joj.put("company", item.getExp_company());
                    joj.put("location", item.getExp_location());
                    joj.put("from_year", item.getExp_from_year());
                    joj.put("to_year", item.getExp_to_year());
                    joj.put("currently_working", item.getExp_currently_working());
                    joj.put("description", item.getExp_description());
                    joj.put("from_month", item.getExp_from_month());
                    joj.put("to_month", item.getExp_to_month());
                    jsonExpArray.put(joj);
                }
                for (int indexAward = 0; indexAward < award_list.size(); indexAward++) {
                    joj = new JSONObject();
                    item = award_list.get(indexAward);
                    joj.put("award_name", item.getAward_name());
                    joj.put("grade", item.getAward_grade());
                    joj.put("inst_org_name", item.getAward_inst_name());
                    joj.put("from_year", item.getAward_from_year());
                    joj.put("to_year", item.getAward_to_year());
                    joj.put("percentage", item.getAward_percentage());
                    joj.put("description", item.getAward_description());
                    joj.put("location", item.getAward_location());
                    jsonAwardArray.put(joj);
                }
                // The four section arrays and the user fields go into one JSON object. last_name,
                // department and ClassName are always sent as empty strings, and the image is
                // labelled as jpg.
                json.put("Academic", jsonAcaArray);
                json.put("Skill", jsonSkillArray);
                json.put("Award", jsonAwardArray);
                json.put("Experience", jsonExpArray);
                json.put("user_id", user_id);
                json.put("first_name", beanobj.getFirst_name());
                json.put("last_name", "");
                json.put("dob", beanobj.getDob());
                json.put("department", "");
                json.put("ClassName", "");
                json.put("permanent_address", beanobj.getPermanent_address());
                json.put("father_name", beanobj.getFather_name());
                json.put("father_profession", beanobj.getFather_profession());
                json.put("gender", beanobj.getGender());
                json.put("professional_title", beanobj.getProfessional_title());
                json.put("summary", beanobj.getSummary());
                json.put("language", beanobj.getLanguage_known());
                json.put("city", beanobj.getCity());
                json.put("secondary_email", beanobj.getSecondary_email());
                json.put("imageExt", "jpg");
                json.put("imageData", temp);
                json.put("imageType", "image");

                // Online, the upload task takes over closing the dialog. Offline, the dialog is
                // closed at once and nothing is sent.
                if (Common.isOnline(getActivity())) {
                    new SyncProfileAsyncTask(json).execute();
                } else if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

            } catch (Exception e) {
                e.printStackTrace();
                if (progressDialog != null) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
                menu_adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Posts the profile JSON to the server. The response is not read, and onPostExecute only
     * closes the shared progress dialog and redraws the menu.
     */
    @SuppressLint("StaticFieldLeak")
    public class SyncProfileAsyncTask extends AsyncTask<Void, Void, Void> {
        ProgressDialog sync_dialog;
        JSONObject json;

        public SyncProfileAsyncTask(JSONObject json) {
            this.json = json;
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            LektzService lService = new LektzService(getActivity());
            // The call's return value is discarded, so a failed update looks the same as a
            // successful one to this screen.
            lService.userProfileUpdate(json.toString());
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                if (progressDialog != null) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
                menu_adapter.notifyDataSetChanged();
            } catch (Exception ex) {
                ex.printStackTrace();
                if (progressDialog != null) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
                menu_adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Resets shared selection state, re-runs the header-panel choice with a variant of the rules,
     * and refills the name, headline, profile strength, phone, email, profile URL and photo from
     * preferences. LogoutAsyncTask and setUserVisibleHint also lead here.
     */
    @Override
    public void onResume() {
        // Clears the join marker and the student-selection flags and lists in Commons that other
        // screens leave behind, so each return to the dashboard starts clean.
        Common.join_check = "";
        Common.is_login_sync_needed = true;
        Commons.searchstudentsclicked = false;
        Commons.myclassfacultyclicked = false;
        Commons.myclassfacultybooksclicked = false;
        Commons.facultylogin = false;
        if (!Commons.studentsIdCheckboxlist.isEmpty()) {
            Commons.studentsIdCheckboxlist.clear();
        }
        if (!Commons.studentsNameCheckboxlist.isEmpty()) {
            Commons.studentsNameCheckboxlist.clear();
        }
        if (!Commons.searchStudentsMessageBeanArrayList.isEmpty()) {
            Commons.searchStudentsMessageBeanArrayList.clear();
        }
        boolean b = Commons.calledfrom_oncreate;
        Common.user_id = String
                .valueOf(AELUtil.getPreference(getActivity(), "UserId", 0));
        instJoinStatus = AELUtil.getPreference(getActivity(), "instJoinStatus", "");
        pending_inst_ids = AELUtil.getPreference(getActivity(), "pending_inst_ids", "");
        Common.pending_inst_ids.clear();
        String[] pending_ids = pending_inst_ids.split(",");
        for (String check : pending_ids) {
            Common.pending_inst_ids.add(check);
        }
        if (AELUtil.getPreference(getActivity(), "UserId", 0) < 1) {
            relativelayout1.setVisibility(View.VISIBLE);
            relativelayout.setVisibility(View.GONE);
            linearsignup.setVisibility(View.VISIBLE);
            relativelayout1_join.setVisibility(View.GONE);
        } else {
            // Differs from the other panel checks: a stored InstId whose value is missing from the
            // InstitutionIds preference shows Join now, and a stored InstId found there shows
            // profile details.
            if (!AELUtil.getPreference(getActivity(), "InstId", "").equals("") && !AELUtil.getPreference(getActivity(), "InstitutionIds", "").contains(Common.UNIV_COLL_ID)) {
                relativelayout1_join.setVisibility(View.VISIBLE);
                join_now.setVisibility(View.VISIBLE);
                join_pending.setVisibility(View.GONE);
                relativelayout1.setVisibility(View.GONE);
                relativelayout.setVisibility(View.GONE);
            } else {
                // With no InstId, only the three listed statuses change the panel. Any other
                // status, such as "", leaves the panels as they were before this call.
                if (AELUtil.getPreference(getActivity(), "InstId", "").equals("")) {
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
                        join_pending.setVisibility(View.VISIBLE);
                        join_now.setVisibility(View.GONE);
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
            }

        }

        try {
            String profile_headline = AELUtil.getPreference(getActivity(), "profile_headline", "");
            dashboard_location.setText(AELUtil.getPreference(getActivity(), "user_city", ""));
            // An empty headline falls back to "Student" for role "4", "" or a single space, and to
            // "Faculty" for any other role. A non-empty headline is shown as stored.
            if (profile_headline.equalsIgnoreCase("")) {
                if (AELUtil.getPreference(getActivity(), "campus_role_id", "").equals("4") ||
                        AELUtil.getPreference(getActivity(), "campus_role_id", "").equals("") ||
                        AELUtil.getPreference(getActivity(), "campus_role_id", "").equals(" ")) {
                    dashboard_headline.setText("Student");
                } else {
                    dashboard_headline.setText("Faculty");
                }
            } else {
                dashboard_headline.setText(profile_headline);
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
            dashboard_profile_strength.setText(
                    "Profile Strength - "
                            + AELUtil.getPreference(getActivity(),
                            "profile_completion", 0)
                            + "%");
            dashboard_progressbar
                    .setProgress(AELUtil
                            .getPreference(getActivity(),
                                    "profile_completion", 0));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (AELUtil.getPreference(getActivity(), "mobile_no", "").equalsIgnoreCase("")) {
                dashboard_header_phoneno.setVisibility(View.GONE);
                dashboard_phone_empty.setVisibility(View.VISIBLE);
                dashboard_phone_emptytext.setVisibility(View.VISIBLE);
            } else {
                dashboard_header_phoneno.setText(AELUtil
                        .getPreference(getActivity(),
                                "mobile_no", ""));
                dashboard_phone_empty.setVisibility(View.GONE);
                dashboard_header_phoneno.setVisibility(View.VISIBLE);
                dashboard_phone_emptytext.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (AELUtil.getPreference(getActivity(), "user_email", "")
                    .equalsIgnoreCase("")) {
                dashboard_header_emailId
                        .setVisibility(View.GONE);
                dashboard_email_empty.setVisibility(View.VISIBLE);
                dashboard_email_emptytext.setVisibility(View.VISIBLE);
            } else {
                dashboard_header_emailId.setText(AELUtil
                        .getPreference(getActivity(), "user_email", ""));
                dashboard_email_empty.setVisibility(View.GONE);
                dashboard_header_emailId.setVisibility(View.VISIBLE);
                dashboard_email_emptytext.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            String profileUrl = AELUtil.getPreference(getActivity(), "profile_url", "");

            if (profileUrl.contains("https://")) {
                profileUrl = profileUrl.replace("https://", "");
            }
            dashboard_resumeurl.setText(profileUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Skipping the memory cache makes a rewritten profile_image.jpg show up on return. The
            // placeholder and error drawables cover a missing file, and the circle transform crops
            // the image round.
            Picasso.with(getActivity())
                    .load("file://"
                            + AELUtil.getStoragePathWithinApp(getActivity())
                            + "profile_image" + ".jpg")
                    .transform(new CircleTransform())
                    .placeholder(R.drawable.profile_image)
                    .skipMemoryCache()
                    .error(R.drawable.profile_image).into(dashboard_profile_image);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // super.onResume runs last, after every view update above.
        super.onResume();
    }

    /**
     * Entry point for the host activity to re-run only the header-panel choice, with the same
     * rules as initUI, without refilling the profile fields.
     */
    public void CalledFromActivity() {

        Common.user_id = String
                .valueOf(AELUtil.getPreference(getActivity(), "UserId", 0));
        instJoinStatus = AELUtil.getPreference(getActivity(), "instJoinStatus", "");
        pending_inst_ids = AELUtil.getPreference(getActivity(), "pending_inst_ids", "");
        Common.pending_inst_ids.clear();
        String[] pending_ids = pending_inst_ids.split(",");
        for (String check : pending_ids) {
            Common.pending_inst_ids.add(check);
        }
        if (AELUtil.getPreference(getActivity(), "UserId", 0) < 1) {
            relativelayout1.setVisibility(View.VISIBLE);
            relativelayout.setVisibility(View.GONE);
            linearsignup.setVisibility(View.VISIBLE);
            relativelayout1_join.setVisibility(View.GONE);
        } else {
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
                join_pending.setVisibility(View.VISIBLE);
                join_now.setVisibility(View.GONE);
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
    }

    /**
     * If the permission is not granted, asks for it and lets onRequestPermissionsResult continue;
     * if it is already held, opens the image chooser right away.
     */
    public void checkPermission(String permission, int requestCode) {
        if (ContextCompat.checkSelfPermission(getActivity(), permission) == PackageManager.PERMISSION_DENIED) {
            requestPermissions(new String[]{permission}, requestCode);
        } else {
            selectImage();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == CAMERA_PERMISSION_CODE) {
            // Only the first result is checked, since a single permission was requested. A denial
            // or an empty result, as when the request is interrupted, does nothing.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                selectImage();
            }
        }
    }

    /**
     * Fetches the class list, builds one MyClassFacultyBean per entry and appends it to
     * myClassFacultyBeanArrayList. onPostExecute then hands that list to Common.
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
                JSONObject json = new JSONObject(mResponse);
                json = new JSONObject(json.getString("output"));
                json = new JSONObject(json.getString("Result"));
                JSONArray jArray = json.getJSONArray("Class");

                // Each entry's fields are copied into the fragment fields and then into a new
                // bean. If any entry is missing a key, getString throws, the loop stops, and the
                // beans built so far stay in the list.
                if (jArray.length() > 0) {
                    for (int i = 0; i < jArray.length(); i++) {
                        JSONObject object = jArray.getJSONObject(i);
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
                        book_count = object.getString("book_count");
                        MyClassFacultyBean myClassFacultyBean = new MyClassFacultyBean(
                                classId, className,
                                subjectId, stream, sem,
                                subject_code, subject_name,
                                student_count, message_count,
                                book_count, deptName);
                        myClassFacultyBeanArrayList.add(myClassFacultyBean);
                    }
                }

            } catch (Exception e) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Common.fac_classcount receives a reference to this same list, not a copy, so later
            // changes to the fragment's list are visible through Common too.
            Common.fac_classcount = myClassFacultyBeanArrayList;
        }
    }
}
