/*
 * Shows the signed-in user's connection dashboard: counters and up to three profile thumbnails for
 * views and likes, read from preferences; a list of pending invitations; and a horizontal list of
 * recommended people. onCreate binds the views, wires the clicks and sets up both RecyclerViews
 * without adapters. Each onResume starts two AsyncTasks and redraws the dashboard from stored
 * preferences, and each task later installs a fresh adapter from its onPostExecute. The invitation
 * task caches the raw server response in a file under the connections storage path and reads that
 * file back when offline. It also writes the invitation count to preferences, which the next
 * onResume reads. Clicks open other screens, either by passing a "type" extra or by setting static
 * fields in Commons before starting a search screen.
 */
package com.valvora.MFBOSS.skills.skillsmyconnection;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.valvora.MFBOSS.ConnectFullView;
import com.valvora.MFBOSS.FulluserList;
import com.valvora.MFBOSS.LoginActivity;
import com.valvora.MFBOSS.R;
import com.valvora.MFBOSS.RegistrationActivity;
import com.valvora.MFBOSS.Search_recommend;
import com.valvora.MFBOSS.adapter.ConnectNewFragmentAdapter;
import com.valvora.MFBOSS.adapter.RecommmendAdapter;
import com.valvora.MFBOSS.bean.CategoryBean;
import com.valvora.MFBOSS.net.LektzService;
import com.valvora.MFBOSS.skills.skillsSearch.SkillSearchActivity;
import com.valvora.MFBOSS.util.AELUtil;
import com.valvora.MFBOSS.util.CircleImageView;
import com.valvora.MFBOSS.util.Common;
import com.valvora.MFBOSS.util.Commons;
import com.valvora.MFBOSS.util.ContactRoundView;
import com.valvora.MFBOSS.util.HttpHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The activity is its own click listener, and onClick dispatches on the view id for every view
 * registered in initial_ActionUi.
 */
public class ConnectActivity extends AppCompatActivity implements View.OnClickListener {
    private NestedScrollView main_scroll_view, main_scroll_view1;
    private RelativeLayout relativegroup, connect_click, invite_click, viewed_click, liked_click;
    private TextView group_name, group_member;
    private Toolbar mToolBar;
    private RecyclerView horizontal_recycler_view1, horizontal_recycler_view2;
    private RecommmendAdapter adapter1;
    private ConnectNewFragmentAdapter adapter2;
    public CategoryBean bean;
    private ArrayList<CategoryBean> connectList2;
    /**
     * The image, name and counter strings are refilled from preferences on every onResume. The
     * redraw treats an empty value as "no image", "no name" or a count of zero.
     */
    private String final_url2 = "", inst_id = "", mResponse = "", invitation_count_val = "", liked_img1_val = "", liked_img2_val = "", liked_img3_val = "", viewed_img1_val = "";
    private String viewed_img2_val = "", viewed_img3_val = "", viewcount = "", connectioncount = "", inputinvitationList = "", value = "",
            liked_name1_val = "", liked_name2_val = "", liked_name3_val = "", viewed_name1_val = "", viewed_name2_val = "", viewed_name3_val = "", loc_val = "";
    /**
     * Only page_val is used. It is sent as the page number of the pending-invitation request and
     * stays 1 in this class.
     */
    private int page_size = 10, page = 0, page_val = 1;
    private ProgressBar progressBarInvitation;
    private String extractedFolder = "", likecount = "";
    private Button find_connect;
    private FloatingActionButton floatingActionButton;
    private TextView notifications_view, notifications_like, notifications_connect;

    private CircleImageView viewed_img1, viewed_img2, viewed_img3, liked_img1, liked_img2, liked_img3;
    private TextView connect_count, viewed_count, liked_count, pending_invitation, see_all, btnMore2, invitation_count;
    private EditText tvedit_text;
    private ContactRoundView like_circle_img1, like_circle_img2, like_circle_img3, viewed_circle_img1, viewed_circle_img2, viewed_circle_img3;
    private ShimmerFrameLayout mShimmerViewContainer;
    private TextView tvTitle_bold,tvTitle;
    private TextView btSignIn;
    private TextView tvOr;
    private TextView btSignUp;
    public Gson gson;
    /**
     * Reassigned to the cached invitation file whenever the invitation task runs offline.
     */
    public File file1 = new File("");
    /**
     * Starts true. Both tasks' onCancelled set it to false, so it only ever moves one way.
     */
    public boolean cancel_status = true;
    public File connections;
    private ArrayList<CategoryBean> invitationList;
    public View mview;
    public File recommend;

    /**
     * Set true when the recommendation request returns an empty array, and cleared when the search
     * menu item is chosen.
     */
    public boolean reachedtotheend;

    /**
     * initial_View must run first, because initial_ActionUi and initialRecyclerView use the views
     * it looks up; a view still null there would throw NullPointerException. Loading data waits
     * for onResume, which always follows onCreate.
     */
    @Nullable
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skills_connect);

        initial_View();
        initial_ActionUi();
        initialRecyclerView();
    }


    /**
     * Looks up every view and reads the stored settings. It then creates the empty lists and picks
     * which scroll view to show, based on whether a user id is stored.
     */
    private void initial_View() {

        mToolBar = findViewById(R.id.toolbar);
        // The toolbar becomes the action bar, so the search menu inflated in onCreateOptionsMenu
        // appears on it and the up arrow is shown.
        setSupportActionBar(mToolBar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("Connect");
        }

        mShimmerViewContainer = findViewById(R.id.shimmer_view_container);

        main_scroll_view1 = findViewById(R.id.main_scroll_view1);
        main_scroll_view = findViewById(R.id.main_scroll_view);

        progressBarInvitation = findViewById(R.id.progressBar1);
        floatingActionButton = (FloatingActionButton) findViewById(R.id.fab);

        relativegroup = (RelativeLayout) findViewById(R.id.relativegroup);
        btnMore2 = findViewById(R.id.more_text);

        connect_count = findViewById(R.id.connect_count);
        viewed_count = findViewById(R.id.viewed_count);
        liked_count = findViewById(R.id.liked_count);

        pending_invitation = findViewById(R.id.pending_invitation);
        invitation_count = (TextView) findViewById(R.id.invitation_count);
        see_all = (TextView) findViewById(R.id.see_all);

        horizontal_recycler_view1 = findViewById(R.id.horizontal_recycler_view1);
        horizontal_recycler_view2 = findViewById(R.id.horizontal_recycler_view2);

        horizontal_recycler_view2.setVisibility(View.VISIBLE);

        mview = findViewById(R.id.view);

        connect_click = findViewById(R.id.layout1);
        invite_click = findViewById(R.id.layout2);

        viewed_click = findViewById(R.id.layout3);
        liked_click = findViewById(R.id.layout4);

        viewed_img1 = findViewById(R.id.viewed_img1);
        viewed_img2 = findViewById(R.id.viewed_img2);
        viewed_img3 = findViewById(R.id.viewed_img3);

        liked_img1 = findViewById(R.id.liked_img1);
        liked_img2 = findViewById(R.id.liked_img2);
        liked_img3 = findViewById(R.id.liked_img3);

        find_connect = (Button) findViewById(R.id.find_connect);
        tvedit_text = (EditText) findViewById(R.id.tvedit_text);


        like_circle_img1 = findViewById(R.id.like_circle_img1);
        like_circle_img3 = findViewById(R.id.like_circle_img3);
        like_circle_img2 = findViewById(R.id.like_circle_img2);

        viewed_circle_img1 = findViewById(R.id.viewed_circle_img1);
        viewed_circle_img2 = findViewById(R.id.viewed_circle_img2);
        viewed_circle_img3 = findViewById(R.id.viewed_circle_img3);

        group_name = findViewById(R.id.group_name);
        group_member = findViewById(R.id.group_member);

        notifications_view = findViewById(R.id.notifications_view);
        notifications_like = findViewById(R.id.notifications_like);
        notifications_connect = findViewById(R.id.notifications_connect);

        tvTitle_bold = findViewById(R.id.tvTitle_bold);
        tvTitle = findViewById(R.id.tvTitle);
        btSignIn = findViewById(R.id.btSignIn);
        tvOr = findViewById(R.id.tvOr);
        btSignUp = findViewById(R.id.btSignUp);

        gson = new Gson();
        // setValue runs only after the three notification badges are found above, because it
        // writes their text and visibility.
        setValue();

        value = AELUtil.getPreference(getApplicationContext(), "openfirsttimeconnectons", "False");

        loc_val = AELUtil.getPreference(getApplicationContext(), "user_city", "");
        inst_id = Common.UNIV_COLL_ID;

        // connections and recommend both point at the same storage directory. The invitation task
        // reads and writes its invitation.json cache inside it.
        connections = new File(AELUtil.getStoragePathconnections(getApplicationContext()));

        connectList2 = new ArrayList<>();
        invitationList = new ArrayList<>();

        recommend = new File(AELUtil.getStoragePathconnections(getApplicationContext()));
        // A stored UserId below 1, including the default 0 when none is saved, means no signed-in
        // user. In that case the sign-in and sign-up panel in main_scroll_view1 replaces the
        // dashboard.
        if (AELUtil.getPreference(getApplicationContext(),"UserId",0) < 1) {
            main_scroll_view1.setVisibility(View.VISIBLE);
            main_scroll_view.setVisibility(View.GONE);
        }
        else {
            main_scroll_view1.setVisibility(View.GONE);
            main_scroll_view.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Registers click handling for the search field, the search button, the four tiles, the "more"
     * and "see all" links, the FAB and the sign-in and sign-up buttons. The toolbar navigation and
     * the keyboard action get their own listeners.
     */
    private void initial_ActionUi() {
        relativegroup.setOnClickListener(this);

        tvedit_text.setOnClickListener(this);
        // The toolbar's up arrow behaves exactly like the back key.
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        tvedit_text.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Reacts to IME_NULL, which a hardware Enter key sends, or to an action id equal
                // to the field's resource id. Returning true consumes the event; any other action
                // returns false and is left to the default handling.
                if (actionId == R.id.tvedit_text || actionId == EditorInfo.IME_NULL) {
                    if (tvedit_text.getText().toString().equalsIgnoreCase("")) {
                        Toast.makeText(getApplicationContext(), "Please enter something to search", Toast.LENGTH_SHORT).show();
                    } else {
                        if (Common.isOnline(getApplicationContext())) {
                            // Follows the same search path as the find_connect button.
                            // Recommend_search_val ends up holding the typed text, because the
                            // second assignment replaces "yes". The query also travels to
                            // Search_recommend as the "type" extra.
                            Commons.Recommend_search_val = "yes";
                            Commons.search_text = "Search people by name, title, institution..";
                            Commons.Search_type = "Overall";
                            Commons.Recommend_search_val = tvedit_text.getText().toString();
                            Intent intent = new Intent(getApplicationContext(), Search_recommend.class);
                            intent.putExtra("type", tvedit_text.getText().toString());
                            startActivity(intent);
                        } else {
                            Toast.makeText(getApplicationContext(), "No Internet found. Check your connection or try again", Toast.LENGTH_SHORT).show();
                        }
                    }
                    return true;
                }
                return false;
            }
        });

        // All of these views share the onClick switch below, so each one needs a matching case
        // there or its click does nothing.
        find_connect.setOnClickListener(this);
        btnMore2.setOnClickListener(this);
        see_all.setOnClickListener(this);
        connect_click.setOnClickListener(this);
        invite_click.setOnClickListener(this);
        viewed_click.setOnClickListener(this);
        liked_click.setOnClickListener(this);
        floatingActionButton.setOnClickListener(this);
        btSignIn.setOnClickListener(this);
        btSignUp.setOnClickListener(this);

    }

    /**
     * The sign-in, sign-up and search branches check Common.isOnline first and show a toast
     * instead of opening the next screen when offline. The tiles, the links and the share action
     * open without a check.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btSignIn:
                if (Common.isOnline(getApplicationContext())) {
                    startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                } else {
                    Toast.makeText(getApplicationContext(), "No Internet Connection found..!!", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.btSignUp:
                if (Common.isOnline(getApplicationContext())) {
                    startActivity(new Intent(getApplicationContext(), RegistrationActivity.class));
                } else {
                    Toast.makeText(getApplicationContext(), "No Internet Connection found..!!", Toast.LENGTH_SHORT).show();
                }
                break;

            // The FAB and the connections tile fall through to the same case and open the full
            // view with type "connections".
            case R.id.fab:
            case R.id.layout1:
                Intent intent = new Intent(getApplicationContext(), ConnectFullView.class);
                intent.putExtra("type", "connections");
                startActivity(intent);
                break;

            case R.id.find_connect:
                if (tvedit_text.getText().toString().equalsIgnoreCase("")) {
                    Toast.makeText(getApplicationContext(), "Please enter something to search", Toast.LENGTH_SHORT).show();
                } else {
                    if (Common.isOnline(getApplicationContext())) {
                        Commons.Recommend_search_val = "yes";
                        Commons.search_text = "Search people by name, title, institution..";
                        Commons.Search_type = "Overall";
                        Commons.Recommend_search_val = tvedit_text.getText().toString();
                        Intent inte = new Intent(getApplicationContext(), Search_recommend.class);
                        inte.putExtra("type", tvedit_text.getText().toString());
                        startActivity(inte);
                    } else {
                        Toast.makeText(getApplicationContext(), "No Internet found. Check your connection or try again", Toast.LENGTH_SHORT).show();
                    }
                }
                break;

            // The invite tile shares a fixed plain-text message through the system chooser, so any
            // app that accepts ACTION_SEND text can send it.
            case R.id.layout2:
                Intent invite = new Intent(android.content.Intent.ACTION_SEND);
                invite.setType("text/plain");
                invite.putExtra(android.content.Intent.EXTRA_TITLE, "FREE MOBILE RECHARGE COUPONS");
                invite.putExtra(android.content.Intent.EXTRA_TEXT,
                        "Hi, I'm using CampusLink. It is exclusively for students and educators of higher education. I find it very interesting and useful. Download & check it out. Android URL: http://short-link.example/android and iOS URL: https://store-link.example/ios");
                startActivity(Intent.createChooser(invite, ""));
                break;

            // The viewed tile, the liked tile and "see all" open ConnectFullView with the types
            // "viewed", "liked" and "invitations". "More" opens FulluserList with "Recommended".
            case R.id.layout3:
                Intent intent1 = new Intent(getApplicationContext(), ConnectFullView.class);
                intent1.putExtra("type", "viewed");
                startActivity(intent1);
                break;

            case R.id.layout4:

                Intent intent2 = new Intent(getApplicationContext(), ConnectFullView.class);
                intent2.putExtra("type", "liked");
                startActivity(intent2);
                break;

            case R.id.more_text:
                Intent intent3 = new Intent(getApplicationContext(), FulluserList.class);
                intent3.putExtra("type", "Recommended");
                startActivity(intent3);
                break;

            case R.id.see_all:
                Intent intent4 = new Intent(getApplicationContext(), ConnectFullView.class);
                intent4.putExtra("type", "invitations");
                startActivity(intent4);
                break;
        }
    }

    /**
     * The invitation list scrolls vertically and the recommended list scrolls horizontally.
     * adapter2 and adapter1 are still null here; each download task's onPostExecute builds a new
     * adapter and sets it on its list.
     */
    private void initialRecyclerView() {
        horizontal_recycler_view1.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        horizontal_recycler_view1.setItemAnimator(new DefaultItemAnimator());
        horizontal_recycler_view1.setAdapter(adapter2);
        // Each list gets its own CustomScrollListener, tagged with the name of the data it shows.
        horizontal_recycler_view1.addOnScrollListener(new CustomScrollListener("Invitations"));

        horizontal_recycler_view2.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        horizontal_recycler_view2.addOnScrollListener(new CustomScrollListener("Recommended"));

        horizontal_recycler_view2.setItemAnimator(new DefaultItemAnimator());
        horizontal_recycler_view2.setAdapter(adapter1);
    }


    /**
     * Starts both downloads, then redraws the stats from preferences. AsyncTask delivers
     * onPostExecute on the main thread only after this method returns, so the invitation count
     * shown here is the one saved by the previous run until the new task replaces it. An exception
     * anywhere in the try is printed and skips the rest of the redraw, but super.onResume still
     * runs after the catch.
     */
    @Override
    public void onResume() {
        try {
            new Invitation_DownloadJSON().execute();
            new DownloadJSON2().execute();

            // Each stored key comes in three indexes, 0 to 2. In both rows, index 1 fills the
            // first view, index 0 the middle view and index 2 the third.
            liked_name1_val = AELUtil.getPreference(getApplicationContext(), "like_profile_name0", "");
            liked_name2_val = AELUtil.getPreference(getApplicationContext(), "like_profile_name1", "");
            liked_name3_val = AELUtil.getPreference(getApplicationContext(), "like_profile_name2", "");

            viewed_name1_val = AELUtil.getPreference(getApplicationContext(), "view_profile_name0", "");
            viewed_name2_val = AELUtil.getPreference(getApplicationContext(), "view_profile_name1", "");
            viewed_name3_val = AELUtil.getPreference(getApplicationContext(), "view_profile_name2", "");

            liked_img1_val = AELUtil.getPreference(getApplicationContext(), "like_profile_image0", "");
            liked_img2_val = AELUtil.getPreference(getApplicationContext(), "like_profile_image1", "");
            liked_img3_val = AELUtil.getPreference(getApplicationContext(), "like_profile_image2", "");

            viewed_img1_val = AELUtil.getPreference(getApplicationContext(), "view_profile_image0", "");
            viewed_img2_val = AELUtil.getPreference(getApplicationContext(), "view_profile_image1", "");
            viewed_img3_val = AELUtil.getPreference(getApplicationContext(), "view_profile_image2", "");
            connectioncount = AELUtil.getPreference(getApplicationContext(), "connectioncount", "");
            viewcount = AELUtil.getPreference(getApplicationContext(), "viewcount", "");

            likecount = AELUtil.getPreference(getApplicationContext(), "likecount", "");
            invitation_count_val = AELUtil.getPreference(getApplicationContext(), "invitation_count", "");

            // For an outer slot, an empty image path hides the photo view and shows a round badge
            // with the first letter of the name, upper-cased. For example, a name starting with
            // "k" shows "K", and an empty name leaves the badge blank. Otherwise Picasso loads the
            // path appended to the fixed host, using the default user drawable as placeholder and
            // on error.
            if (liked_img2_val.equalsIgnoreCase("") || liked_img2_val == null) {
                liked_img1.setVisibility(View.INVISIBLE);
                like_circle_img1.setVisibility(View.VISIBLE);
                if (!liked_name2_val.equalsIgnoreCase(""))
                    like_circle_img1.setText(liked_name2_val.substring(0, 1).toUpperCase());
                else like_circle_img1.setText("");
                like_circle_img1.setStrokeWidth(1);
                like_circle_img1.setTextColor(Color.parseColor("#FFFFFF"));
                like_circle_img1.setStrokeColor("#FFFFFF");
                like_circle_img1.setSolidColor(Color.parseColor("#67d3c0"));
            } else


                Picasso.with(getApplicationContext())
                        .load("https://www.app-host.example/".concat(liked_img2_val))
                        .placeholder(R.drawable.studentuser)
                        .error(R.drawable.studentuser)
                        .into(liked_img1);

            // The middle slot works differently. Without an image it shows a letter badge only
            // when likecount is neither empty nor "0"; otherwise it loads the dash_no_likes
            // drawable into the photo view.
            if (liked_img1_val.equalsIgnoreCase("") || liked_img1_val == null) {

                if (!likecount.equalsIgnoreCase("") && !likecount.equalsIgnoreCase("0")) {
                    liked_img2.setVisibility(View.INVISIBLE);
                    like_circle_img2.setVisibility(View.VISIBLE);
                    if (!liked_name1_val.equalsIgnoreCase(""))
                        like_circle_img2.setText(liked_name1_val.substring(0, 1).toUpperCase());
                    else like_circle_img2.setText("");
                    like_circle_img2.setStrokeWidth(1);
                    like_circle_img2.setTextColor(Color.parseColor("#FFFFFF"));
                    like_circle_img2.setStrokeColor("#FFFFFF");
                    like_circle_img2.setSolidColor(Color.parseColor("#f4c27a"));


                } else

                    Picasso.with(getApplicationContext())
                            .load(R.drawable.dash_no_likes)
                            .placeholder(R.drawable.dash_no_likes)
                            .error(R.drawable.dash_no_likes)
                            .into(liked_img2);

            } else {

                Picasso.with(getApplicationContext())
                        .load("https://www.app-host.example/".concat(liked_img1_val))
                        .placeholder(R.drawable.studentuser)
                        .error(R.drawable.studentuser)
                        .into(liked_img2);
            }


            // The third liked slot follows the same rule as the first, with its own badge colour.
            if (liked_img3_val.equalsIgnoreCase("") || liked_img3_val == null) {
                liked_img3.setVisibility(View.INVISIBLE);
                like_circle_img3.setVisibility(View.VISIBLE);
                if (!liked_name3_val.equalsIgnoreCase(""))
                    like_circle_img3.setText(liked_name3_val.substring(0, 1).toUpperCase());
                else like_circle_img3.setText("");
                like_circle_img3.setStrokeWidth(1);
                like_circle_img3.setTextColor(Color.parseColor("#FFFFFF"));
                like_circle_img3.setStrokeColor("#FFFFFF");
                like_circle_img3.setSolidColor(Color.parseColor("#6a828e"));

            } else
                Picasso.with(getApplicationContext())
                        .load("https://www.app-host.example/".concat(liked_img3_val))
                        .placeholder(R.drawable.studentuser)
                        .error(R.drawable.studentuser)
                        .into(liked_img3);

            // The viewed row mirrors the liked row, using the view_profile keys and its own badge
            // colours.
            if (viewed_img2_val.equalsIgnoreCase("") || viewed_img2_val == null) {
                viewed_img1.setVisibility(View.INVISIBLE);
                viewed_circle_img1.setVisibility(View.VISIBLE);
                if (!viewed_name2_val.equalsIgnoreCase(""))
                    viewed_circle_img1.setText(viewed_name2_val.substring(0, 1).toUpperCase());
                else viewed_circle_img1.setText("");
                viewed_circle_img1.setStrokeWidth(1);
                viewed_circle_img1.setTextColor(Color.parseColor("#FFFFFF"));
                viewed_circle_img1.setStrokeColor("#FFFFFF");
                viewed_circle_img1.setSolidColor(Color.parseColor("#7db5f5"));
            } else

                Picasso.with(getApplicationContext())
                        .load("https://www.app-host.example/".concat(viewed_img2_val))
                        .placeholder(R.drawable.studentuser)
                        .error(R.drawable.studentuser)
                        .into(viewed_img1);

            // An empty or "0" viewcount puts dash_no_views in the middle slot. Any other count
            // puts a letter badge in place of the missing photo.
            if (viewed_img1_val.equalsIgnoreCase("") || viewed_img1_val == null) {
                if (!viewcount.equalsIgnoreCase("") && !viewcount.equalsIgnoreCase("0")) {
                    viewed_img2.setVisibility(View.INVISIBLE);
                    viewed_circle_img2.setVisibility(View.VISIBLE);
                    if (!viewed_name1_val.equalsIgnoreCase(""))
                        viewed_circle_img2.setText(viewed_name1_val.substring(0, 1).toUpperCase());
                    else viewed_circle_img2.setText("");
                    viewed_circle_img2.setStrokeWidth(1);
                    viewed_circle_img2.setTextColor(Color.parseColor("#FFFFFF"));
                    viewed_circle_img2.setStrokeColor("#FFFFFF");
                    viewed_circle_img2.setSolidColor(Color.parseColor("#a1d5a1"));
                } else

                    Picasso.with(getApplicationContext())
                            .load(R.drawable.dash_no_views)
                            .placeholder(R.drawable.dash_no_views)
                            .error(R.drawable.dash_no_views)
                            .into(viewed_img2);


            } else

                Picasso.with(getApplicationContext())
                        .load("https://www.app-host.example/".concat(viewed_img1_val))
                        .placeholder(R.drawable.studentuser)
                        .error(R.drawable.studentuser)
                        .into(viewed_img2);

            if (viewed_img3_val.equalsIgnoreCase("") || viewed_img3_val == null) {
                viewed_img3.setVisibility(View.INVISIBLE);
                viewed_circle_img3.setVisibility(View.VISIBLE);
                if (!viewed_name3_val.equalsIgnoreCase(""))
                    viewed_circle_img3.setText(viewed_name3_val.substring(0, 1).toUpperCase());
                else viewed_circle_img3.setText("");
                viewed_circle_img3.setStrokeWidth(1);
                viewed_circle_img3.setTextColor(Color.parseColor("#FFFFFF"));
                viewed_circle_img3.setStrokeColor("#FFFFFF");
                viewed_circle_img3.setSolidColor(Color.parseColor("#f88080"));

            } else

                Picasso.with(getApplicationContext())
                        .load("https://www.app-host.example/".concat(viewed_img3_val))
                        .placeholder(R.drawable.studentuser)
                        .error(R.drawable.studentuser)
                        .into(viewed_img3);

            // An empty counter shows "0". Otherwise the stored text is shown as it is, without
            // parsing.
            if (connectioncount.equalsIgnoreCase(""))
                connect_count.setText("0");
            else
                connect_count.setText(AELUtil.getPreference(getApplicationContext(), "connectioncount", ""));

            if (viewcount.equalsIgnoreCase(""))
                viewed_count.setText("0");
            else
                viewed_count.setText(AELUtil.getPreference(getApplicationContext(), "viewcount", ""));

            // With no stored like count, the first liked slot is reset to the no_likes drawable.
            // This load is issued after the slot setup above, so it is the last request for that
            // view.
            if (likecount.equalsIgnoreCase("")) {
                liked_count.setText("0");
                Picasso.with(getApplicationContext())
                        .load(R.drawable.no_likes)
                        .placeholder(R.drawable.no_likes)
                        .error(R.drawable.no_likes)
                        .into(liked_img1);
            } else
                liked_count.setText(AELUtil.getPreference(getApplicationContext(), "likecount", ""));

            // The divider and the "see all" link show only when the stored count is neither empty,
            // "0" nor "1". For example, "4" gives "Invitations (4)" with both visible, while "1"
            // gives "Invitations (1)" with both hidden.
            if (!invitation_count_val.equalsIgnoreCase("") && !invitation_count_val.equalsIgnoreCase("0")) {
                if (invitation_count_val.equalsIgnoreCase("1")) {
                    invitation_count.setText("Invitations (1)");
                    mview.setVisibility(View.GONE);
                    see_all.setVisibility(View.GONE);
                } else {
                    invitation_count.setText("Invitations (" + AELUtil.getPreference(getApplicationContext(), "invitation_count", "") + ")");
                    mview.setVisibility(View.VISIBLE);
                    see_all.setVisibility(View.VISIBLE);
                }
            } else {
                invitation_count.setText("Invitations (0)");
                mview.setVisibility(View.GONE);
                see_all.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onResume();
    }

    /**
     * Downloads the recommended people for the stored user id and shows them in the horizontal
     * list. Rows are collected in the background into a task-local list and reach the shared list
     * only on the main thread.
     */
    @SuppressLint("StaticFieldLeak")
    public class DownloadJSON2 extends AsyncTask<Void, Void, Void> {
        /** Filled in the background; onPostExecute moves it into connectList2 on the main thread. */
        private final ArrayList<CategoryBean> downloaded = new ArrayList<>();

        /**
         * cancel_status is shared with the invitation task, and either task cancelling clears it.
         */
        @Override
        public void onCancelled() {
            if (cancel_status)
                cancel_status = false;
            super.onCancelled();
        }

        /**
         * notifyDataSetChanged lets the adapter currently on the list redraw after the clear,
         * before the new rows arrive.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Each resume fetches the whole list again, so the previous rows go first.
            connectList2.clear();
            if (adapter1 != null) adapter1.notifyDataSetChanged();
        }

        /**
         * Builds the URL from the stored base path and user id. For example, a base of "P/" and id
         * 42 give "P/userrecommendations/42"; with no stored user the id part is "0".
         */
        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                String user_id = String.valueOf(AELUtil.getPreference(getApplicationContext(),
                        "UserId", 0));
                String path = AELUtil.getPreference(getApplicationContext(),
                        "recomndBasePath", "");
                // final_url2 is a field, so the last URL built stays readable after the task
                // finishes.
                final_url2 = path +"userrecommendations/"+user_id;

                HttpHandler servicehandler = new HttpHandler();
                String jsonStr = servicehandler.makeServiceCall(final_url2);
                if (jsonStr != null) {
                    JSONArray array = new JSONArray(jsonStr);
                    // Every element must carry all ten keys read below. getString throws
                    // JSONException on a missing key, and the catch then ends the loop, keeping
                    // only the rows added before it.
                    if (array.length() > 0) {
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object1 = array.getJSONObject(i);
                            bean = new CategoryBean();
                            bean.setProf_title(object1.getString("prof_title"));
                            bean.setColor_code(object1.getString("color_code"));
                            bean.setConnection(object1.getString("connection"));
                            bean.setName(object1.getString("name"));
                            bean.setSc(object1.getString("sc"));
                            bean.setProfile_image(object1.getString("profile_image"));
                            bean.setType(object1.getString("type"));
                            bean.setId(object1.getString("id"));
                            bean.setProfile_url(object1.getString("profile_url"));
                            bean.setLocation(object1.getString("location"));
                            downloaded.add(bean);

                        }
                    }else {
                        // An empty array marks the end of the recommendations. A later non-empty
                        // response does not clear this flag; only the search menu item does.
                        reachedtotheend = true;
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Try again...", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Runs on the main thread. The shared list is refilled here, which keeps the adapter's
         * data from changing during a background fetch.
         */
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {

                // The rows replace the list here, on the main thread, just before the new adapter
                // takes it; a later run's rows never mix with this one's.
                connectList2.clear();
                connectList2.addAll(downloaded);
                if (connectList2!=null) {
                    mShimmerViewContainer.stopShimmer();
                    mShimmerViewContainer.setVisibility(View.GONE);
                    // A new adapter is built on every run instead of reusing adapter1. The shimmer
                    // placeholder is stopped and hidden at this point, even when no rows came
                    // back.
                    adapter1 = new RecommmendAdapter(connectList2, getApplicationContext());
                    horizontal_recycler_view2.setAdapter(adapter1);
                    horizontal_recycler_view2.invalidateItemDecorations();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Fetches the user's pending connection requests, or reads the last cached response when
     * offline, and shows them in the vertical list. It stores the list as JSON and its size in
     * preferences, and onResume reads those values on its next pass.
     */
    @SuppressLint("StaticFieldLeak")
    private class Invitation_DownloadJSON extends AsyncTask<Void, Void, Void> {
        /**
         * The parsed top-level response. It stays null if the offline cache file exists but cannot
         * be read, which then fails on the first getString below and leaves the list empty.
         */
        JSONObject main_response;
        /** Filled in the background; onPostExecute moves it into invitationList on the main thread. */
        private final ArrayList<CategoryBean> downloaded = new ArrayList<>();

        @Override
        public void onCancelled() {
            if (cancel_status)
                cancel_status = false;
            progressBarInvitation.setVisibility(View.GONE);
            progressBarInvitation.setIndeterminate(false);
            super.onCancelled();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected Void doInBackground(Void... arg0) {

            try {
                JSONArray array = null;
                // The branch is chosen once per run. Online always refreshes the cache, and
                // offline only reads it.
                if (Common.isOnline(getApplicationContext())) {
                    LektzService lektzService = new LektzService(getApplicationContext());
                    // Asks the server for page page_val of requests of the "pendingRqst" kind.
                    mResponse = lektzService.userConnection(String.valueOf(page_val), "pendingRqst");
                    // The response is parsed before the cache is written. Text that is not a JSON
                    // object throws here and never replaces the cached file.
                    main_response = new JSONObject(mResponse);
                    File f = null;
                    // The old cache file is deleted and rewritten with the raw response. A write
                    // failure is printed but does not stop the parsing below.
                    try {
                        String path = connections + "//invitation.json";
                        f = new File(path);
                        f.delete();
                        FileOutputStream out = new FileOutputStream(connections + "//invitation.json");
                        out.write(mResponse.getBytes());
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Offline, the file saved by the last online run is parsed instead of a
                    // network response.
                    file1 = new File(connections + "//invitation.json");
                    if (file1.exists()) {
                        extractedFolder = file1.getParent();
                        try {
                            main_response = new JSONObject(Common.readFile(extractedFolder + "/invitation.json"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Without a cache file, parsing the empty text throws JSONException. The
                        // catch ends the task, and onPostExecute shows an empty list.
                        mResponse = "";
                        main_response = new JSONObject(mResponse);
                    }
                }

                // The rows sit three levels deep, each level a JSON string inside the one above.
                // "output" holds an object whose "Result" holds an object whose "User" holds the
                // array, so each getString result is parsed again.
                String result = main_response.getString("output");
                JSONObject obj1 = new JSONObject(result);
                String user_data = obj1.getString("Result");
                JSONObject user_obj1 = new JSONObject(user_data);
                array = new JSONArray(user_obj1.getString("User"));

                // Every key below is read with getString, so one row missing any of them throws
                // JSONException. The catch ends the loop, and the list keeps only the rows added
                // before that row.
                for (int cat = 0; cat < array.length(); cat++) {
                    JSONObject object = array.getJSONObject(cat);
                    bean = new CategoryBean();
                    bean.setId(object.getString("id"));
                    bean.setSettings_pro(object.getString("setting_profile_s"));
                    bean.setRegNo(object.getString("regNo"));
                    bean.setSummary(object.getString("summary_s"));
                    bean.setProfile_url(object.getString("profileUrl_s"));
                    bean.setImg(object.getString("img"));
                    bean.setCity_s(object.getString("city_s"));
                    bean.setColor_code_s(object.getString("color_code_s"));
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
                    downloaded.add(bean);

                }
            } catch (Exception e) {
                // A failed request gives a null mResponse, which throws NullPointerException.
                e.printStackTrace();
            }

            return null;

        }


        /**
         * Runs on the main thread after a successful fetch or a failure alike. It leaves the list,
         * the preferences and the count label all matching what was downloaded.
         */
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {

                progressBarInvitation.setVisibility(View.GONE);
                progressBarInvitation.setIndeterminate(false);
                // Clearing first means each run replaces the invitation list instead of adding to
                // it, and a failed fetch leaves it empty rather than stale. The shown list changes
                // only here, on the main thread, and a new adapter takes it below.
                invitationList.clear();
                invitationList.addAll(downloaded);
                // The list is saved as JSON and its size as text. A failed fetch therefore stores
                // an empty array and "0", overwriting the earlier values.
                inputinvitationList = gson.toJson(invitationList);
                AELUtil.setPreference(getApplicationContext(), "invitation_Array", inputinvitationList);
                int value = invitationList.size();

                AELUtil.setPreference(getApplicationContext(), "invitation_count", String.valueOf(value));
                adapter2 = new ConnectNewFragmentAdapter(invitationList, getApplicationContext(), "dash_invite");
                horizontal_recycler_view1.setAdapter(adapter2);
                if (invitationList.size() == 0)
                    pending_invitation.setVisibility(View.VISIBLE);
                else
                    pending_invitation.setVisibility(View.GONE);

                invitation_count_val = AELUtil.getPreference(getApplicationContext(), "invitation_count", "");
                // The count just saved comes from size(), so it is a non-negative whole number.
                // "0" shows "Invitations (0)", "1" hides the divider and the link, and anything
                // above 1 shows them.
                if (!invitation_count_val.equalsIgnoreCase("") && !invitation_count_val.equalsIgnoreCase("0")) {
                    if (invitation_count_val.equalsIgnoreCase("1")) {
                        invitation_count.setText("Invitations (" + 1 + ")");
                        mview.setVisibility(View.GONE);
                        see_all.setVisibility(View.GONE);
                    } else if (Integer.valueOf(invitation_count_val) > 1) {
                        invitation_count.setText("Invitations (" + AELUtil.getPreference(getApplicationContext(), "invitation_count", "") + ")");
                        mview.setVisibility(View.VISIBLE);
                        see_all.setVisibility(View.VISIBLE);
                    } else {
                        invitation_count.setText("Invitations (0)");
                        mview.setVisibility(View.GONE);
                        see_all.setVisibility(View.GONE);
                    }
                }else {
                    invitation_count.setText("Invitations (0)");
                    mview.setVisibility(View.GONE);
                    see_all.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Copies the three notification counters from preferences into Common's static fields, using
     * "0" when nothing is stored. Each badge is shown only when its count is above zero. A stored
     * value that is not a whole number makes parseInt throw, and the catch then leaves the
     * remaining badges as they were.
     */
    private void setValue() {
        try {
            Common.viewed_cound = (AELUtil.getPreference(getApplicationContext(), "viewed_cound", ""));
            if (Common.viewed_cound.equalsIgnoreCase(""))
                Common.viewed_cound = "0";
            Common.like_count = (AELUtil.getPreference(getApplicationContext(), "liked_count", ""));
            if (Common.like_count.equalsIgnoreCase(""))
                Common.like_count = "0";
            Common.connected_count = (AELUtil.getPreference(getApplicationContext(), "connected_count", ""));
            if (Common.connected_count.equalsIgnoreCase(""))
                Common.connected_count = "0";
            notifications_view.setText(Common.viewed_cound);
            notifications_like.setText(Common.like_count);
            notifications_connect.setText(Common.connected_count);
            // For example, a stored "3" shows the badge with the text "3", while "0" keeps the
            // text but makes the badge invisible.
            if (Integer.parseInt(Common.viewed_cound) > 0)
                notifications_view.setVisibility(View.VISIBLE);
            else
                notifications_view.setVisibility(View.INVISIBLE);
            if (Integer.parseInt(Common.like_count) > 0)
                notifications_like.setVisibility(View.VISIBLE);
            else
                notifications_like.setVisibility(View.INVISIBLE);
            if (Integer.parseInt(Common.connected_count) > 0)
                notifications_connect.setVisibility(View.VISIBLE);
            else
                notifications_connect.setVisibility(View.INVISIBLE);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Lets other code force the same refresh that resuming does: both downloads restart and the
     * dashboard is redrawn from preferences.
     */
    public void CalledFromActivity() {
        onResume();
    }

    /**
     * This function chooses a random color
     *
     * @return random color
     */
    public int randomColor() {
        // Picks one entry uniformly from the androidcolors array resource, using a new Random on
        // each call. An empty array would make nextInt(0) throw IllegalArgumentException.
        int[] androidColors = getApplicationContext().getResources().getIntArray(R.array.androidcolors);
        return androidColors[new Random().nextInt(androidColors.length)];
    }

    /**
     * Returning true keeps the inflated search menu visible on the toolbar.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.search_menu, menu);
        return true;
    }

    /**
     * Only the search item is handled here. Every item, including that one, still returns the
     * superclass result.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_search_view) {
            // The search item opens SkillSearchActivity with the value "Recommended" after setting
            // Commons.memberSearchClicked. When offline it shows a toast and opens nothing.
            reachedtotheend = false;
            if (Common.isOnline(getApplicationContext())) {
                Intent intent = new Intent(this, SkillSearchActivity.class);
                intent.putExtra("type", "");
                intent.putExtra("value", "Recommended");
                Commons.memberSearchClicked = true;
                startActivity(intent);
            }
            else {
                Toast.makeText(getApplicationContext(), "No Internet found. Check your connection or try again", Toast.LENGTH_SHORT).show();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    /**
     * Sorts each scroll event into one of four callbacks. type_from_adapter keeps the name given
     * at construction, "Invitations" or "Recommended".
     */
    public class CustomScrollListener extends RecyclerView.OnScrollListener {
        String type_from_adapter;

        public CustomScrollListener(String type) {
            type_from_adapter = type;
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            try {
                // The edge checks come first, so while the list cannot scroll further toward its
                // start, or its end, the edge callback fires instead of a direction one. Because
                // the start edge is tested first, a list that cannot scroll either way always
                // reports the start edge.
                if (!recyclerView.canScrollHorizontally(-1)) {
                    onScrolledToTop();
                } else if (!recyclerView.canScrollHorizontally(1)) {
                    onScrolledToBottom();
                } else if (dy < 0) {
                    onScrolledUp();
                } else if (dy > 0) {
                    onScrolledDown();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * The up and down callbacks only write a debug log line tagged with their own name.
         */
        public void onScrolledUp() {
            Log.d("onScrolledUp", "onScrolledUp");
        }

        public void onScrolledDown() {
            Log.d("onScrolledDown", "onScrolledDown");
        }

        public void onScrolledToTop() {

        }

        public void onScrolledToBottom() {

        }
    }

}
