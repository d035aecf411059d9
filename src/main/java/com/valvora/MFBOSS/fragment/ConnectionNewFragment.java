/*
 * Shows the signed-in user's connection dashboard: counts and small avatars for connections,
 * profile views and likes, a vertical list of pending invitations and a horizontal strip of
 * recommended people. When no user id is stored, a sign-in and sign-up prompt takes the
 * dashboard's place. onCreateView binds views, wires listeners and sets up both lists with no
 * adapters. Each onResume repaints counts and avatars from stored preferences, then starts two
 * AsyncTasks whose onPostExecute install fresh adapters. The invitation task also writes its list
 * and size back to preferences, which the next onResume paints, and preferences plus the static
 * fields of Common and Commons are the state shared with other screens.
 */
package com.valvora.MFBOSS.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most fields ending in _val hold preference strings copied in onResume. connectList2 and
 * invitationList are replaced with new lists, not cleared, by the background tasks before each
 * fetch.
 */
public class ConnectionNewFragment extends Fragment implements View.OnClickListener{
    private RecyclerView horizontal_recycler_view2, horizontal_recycler_view1;
    public File connections;
    public File recommend;
    /**
     * Set true only when the recommendations response is an empty JSON array; no method in this
     * class sets it back to false.
     */
    public boolean reachedtotheend;
    private FloatingActionButton floatingActionButton;
    private TextView pending_invitation,connect_count,viewed_count,liked_count,invitation_count;
    private EditText tvedit_text;
    private Button find_connect;
    /**
     * final_url2 is rebuilt on every recommendations fetch, mResponse holds the raw invitation
     * response text, and extractedFolder is the directory of the cached invitation file.
     */
    private String final_url2 = "",loc_val="",inst_id="",extractedFolder="",mResponse="",connectioncount="",viewcount="",likecount="",invitation_count_val="";
    private String liked_img1_val="",liked_img2_val="",liked_img3_val="",viewed_img1_val="",viewed_img2_val="",viewed_img3_val="";
    public File file1 = new File("");
    /**
     * Starts true and is set to false by the onCancelled of either task.
     */
    public boolean cancel_status = true;
    public Gson gson;
    private ArrayList<CategoryBean> connectList2;
    private ArrayList<CategoryBean> invitationList;
    /**
     * Scratch bean written by both tasks; each loop iteration assigns a new instance before
     * filling it, so every list entry is a distinct object.
     */
    public CategoryBean bean;
    private RecommmendAdapter adapter1;
    private TextView btnMore2,notifications_view,notifications_connect,notifications_like,group_name,group_member,see_all;
    private String inputinvitationList = "",value="",liked_name1_val="",liked_name2_val="",liked_name3_val="",viewed_name1_val="",viewed_name2_val="",viewed_name3_val="";
    private ConnectNewFragmentAdapter adapter2;
    private RelativeLayout relativegroup;
    /**
     * page_val is the page number sent with the pending-invitation request; nothing in this class
     * changes it, so every fetch asks for page 1.
     */
    private int page_size = 10,page = 0,page_val=1;
    private ProgressBar progressBarInvitation;
    private ShimmerFrameLayout mShimmerViewContainer;
    private RelativeLayout connect_click,invite_click,viewed_click,liked_click;
    private CircleImageView viewed_img1,viewed_img2,viewed_img3,liked_img1,liked_img2,liked_img3;
    private ContactRoundView like_circle_img1,like_circle_img2,like_circle_img3,viewed_circle_img1,viewed_circle_img2,viewed_circle_img3;

    /**
     * Rebuilt for every recommendation entry from the comma-separated pendingUserId preference;
     * users whose id is in it are left out of the recommended strip.
     */
    private ArrayList<String> pending_array;
    private String pendingUserId_array = "";
    /**
     * main_scroll_view holds the dashboard and main_scroll_view1 the sign-in prompt; the UserId
     * check shows one and hides the other.
     */
    private NestedScrollView main_scroll_view,main_scroll_view1;
    private TextView tvTitle_bold,tvTitle,btSignIn,btSignUp,tvOr;
    public View mview;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views must be bound before listeners and layout managers are attached, hence this order;
        // the data itself is loaded later, in onResume.
        View view = inflater.inflate(R.layout.connectlistview, container, false);
        initial_View(view);
        initial_ActionUi();
        initialRecyclerView();
        return view;
    }

    /**
     * Binds every view, reads location, institution and storage settings, and chooses between
     * dashboard and sign-in prompt from the stored UserId.
     */
    private void initial_View(View view)
    {
        mShimmerViewContainer = view.findViewById(R.id.shimmer_view_container);
        main_scroll_view1 = view.findViewById(R.id.main_scroll_view1);
        main_scroll_view = view.findViewById(R.id.main_scroll_view);
        progressBarInvitation = view.findViewById(R.id.progressBar1);
        floatingActionButton = view.findViewById(R.id.fab);
        relativegroup = view.findViewById(R.id.relativegroup);
        btnMore2 = view.findViewById(R.id.more_text);
        connect_count = view.findViewById(R.id.connect_count);
        viewed_count = view.findViewById(R.id.viewed_count);
        liked_count = view.findViewById(R.id.liked_count);
        pending_invitation = view.findViewById(R.id.pending_invitation);
        invitation_count = view.findViewById(R.id.invitation_count);
        see_all = view.findViewById(R.id.see_all);
        horizontal_recycler_view1 = view.findViewById(R.id.horizontal_recycler_view1);
        horizontal_recycler_view2 = view.findViewById(R.id.horizontal_recycler_view2);
        horizontal_recycler_view2.setVisibility(View.VISIBLE);

        // Divider shown together with see_all only when there are two or more invitations.
        mview = view.findViewById(R.id.view);
        connect_click = view.findViewById(R.id.layout1);
        invite_click = view.findViewById(R.id.layout2);
        viewed_click = view.findViewById(R.id.layout3);
        liked_click = view.findViewById(R.id.layout4);

        viewed_img1 = view.findViewById(R.id.viewed_img1);
        viewed_img2 = view.findViewById(R.id.viewed_img2);
        viewed_img3 = view.findViewById(R.id.viewed_img3);

        liked_img1 = view.findViewById(R.id.liked_img1);
        liked_img2 = view.findViewById(R.id.liked_img2);
        liked_img3 = view.findViewById(R.id.liked_img3);

        find_connect = view.findViewById(R.id.find_connect);
        tvedit_text = view.findViewById(R.id.tvedit_text);

        like_circle_img1 = view.findViewById(R.id.like_circle_img1);
        like_circle_img3 = view.findViewById(R.id.like_circle_img3);
        like_circle_img2 = view.findViewById(R.id.like_circle_img2);

        viewed_circle_img1 = view.findViewById(R.id.viewed_circle_img1);
        viewed_circle_img2 = view.findViewById(R.id.viewed_circle_img2);
        viewed_circle_img3 = view.findViewById(R.id.viewed_circle_img3);

        group_name = view.findViewById(R.id.group_name);
        group_member = view.findViewById(R.id.group_member);

        notifications_view = view.findViewById(R.id.notifications_view);
        notifications_like = view.findViewById(R.id.notifications_like);
        notifications_connect = view.findViewById(R.id.notifications_connect);

        tvTitle_bold = view.findViewById(R.id.tvTitle_bold);
        tvTitle = view.findViewById(R.id.tvTitle);
        btSignIn = view.findViewById(R.id.btSignIn);
        tvOr = view.findViewById(R.id.tvOr);
        btSignUp = view.findViewById(R.id.btSignUp);

        // Used by the invitation task's onPostExecute to turn the invitation list into the JSON
        // text it stores in preferences.
        gson = new Gson();
        // setValue writes to the three notification badges, so it must come after they are bound
        // above; called earlier, it would hit null views and end in its own catch.
        setValue();
        value = AELUtil.getPreference(getActivity(),
                "openfirsttimeconnectons", "False");

        loc_val= AELUtil.getPreference(getActivity(), "user_city", "");
        inst_id= AELUtil.getPreference(getActivity(), "InstId", "");
        // connections and recommend point at the same storage directory; connections is the
        // directory that holds the cached invitation.json.
        connections =  new File(AELUtil.getStoragePathconnections(getActivity()));
        connectList2 = new ArrayList<>();
        invitationList = new ArrayList<>();

        this.recommend = new File(AELUtil.getStoragePathconnections(this.getActivity()));
        // A stored UserId below 1, including the default 0 when none is saved, means no signed-in
        // user. The prompt replaces the dashboard, and its two buttons open registration or login
        // only when Common.isOnline reports a connection, otherwise they show a toast.
        if (AELUtil.getPreference(getActivity(), "UserId", 0) < 1) {
            main_scroll_view1.setVisibility(View.VISIBLE);
            main_scroll_view.setVisibility(View.GONE);

            btSignUp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Common.isOnline(getActivity()))
                    {
                        startActivity(new Intent(getActivity(), RegistrationActivity.class));
                    }
                    else {
                        Toast.makeText(getActivity(), "No Internet Connection found..!!", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            btSignIn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (Common.isOnline(getActivity()))
                    {
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    }
                    else {
                        Toast.makeText(getActivity(), "No Internet Connection found..!!", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
        else
        {
            main_scroll_view1.setVisibility(View.GONE);
            main_scroll_view.setVisibility(View.VISIBLE);

        }
    }

    /**
     * relativegroup and tvedit_text are registered with this fragment as click listener, but
     * onClick has no case for their ids, so taps on them do nothing. The search itself runs from
     * the keyboard action below or the find_connect button.
     */
    private void initial_ActionUi() {
        relativegroup.setOnClickListener(this);
        tvedit_text.setOnClickListener(this);

        tvedit_text.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Matches an action id equal to the field's resource id, or IME_NULL, which the
                // platform reports for an enter key press; any other action returns false so
                // default handling still runs.
                if (actionId == R.id.tvedit_text || actionId == EditorInfo.IME_NULL) {
                    if (tvedit_text.getText().toString().equalsIgnoreCase(""))
                    {
                        Toast.makeText(getActivity(),"Please enter something to search", Toast.LENGTH_SHORT).show();
                    }
                    else
                    {
                        if (Common.isOnline(getActivity())) {
                            // Recommend_search_val is assigned twice and the second assignment
                            // wins, so the search screen sees the typed text there as well as in
                            // the type extra.
                            Commons.Recommend_search_val = "yes";
                            Commons.search_text = "Search people by name, title, institution..";
                            Commons.Search_type = "Overall";
                            Commons.Recommend_search_val = tvedit_text.getText().toString();
                            Intent i = new Intent(getActivity(), Search_recommend.class);
                            i.putExtra("type", tvedit_text.getText().toString());
                            startActivity(i);
                        } else {
                            Toast.makeText(getActivity(), "No Internet found. Check your connection or try again",
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                    // Returning true consumes the action, also when only the empty-text toast was
                    // shown.
                    return true;
                }
                return false;
            }
        });

        find_connect.setOnClickListener(this);
        btnMore2.setOnClickListener(this);
        see_all.setOnClickListener(this);
        connect_click.setOnClickListener(this);
        invite_click.setOnClickListener(this);
        viewed_click.setOnClickListener(this);
        liked_click.setOnClickListener(this);
        floatingActionButton.setOnClickListener(this);
    }

    private void initialRecyclerView(){
        // Both adapters are still null here; each task's onPostExecute installs a new adapter once
        // its data arrives. List 1 is vertical and holds invitations, list 2 is horizontal and
        // holds recommendations.
        horizontal_recycler_view1.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        horizontal_recycler_view1.setItemAnimator(new DefaultItemAnimator());
        horizontal_recycler_view1.setAdapter(adapter2);

        // The string passed in only labels which list the listener belongs to.
        horizontal_recycler_view1.addOnScrollListener(new CustomScrollListener("Invitations"));
        horizontal_recycler_view2.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        horizontal_recycler_view2.addOnScrollListener(new CustomScrollListener("Recommended"));
        horizontal_recycler_view2.setItemAnimator(new DefaultItemAnimator());
        horizontal_recycler_view2.setAdapter(adapter1);
    }

    @Override
    public void onClick(View v) {
        // Switching on resource ids needs them to be compile-time constants. layout1 and the
        // floating button share one case and open the full connections list.
        switch (v.getId())
        {
            case R.id.layout1:
            case R.id.fab:

                Intent i = new Intent(getActivity(), ConnectFullView.class);
                String type ="connections";
                i.putExtra("type", type);
                startActivity(i);
                break;
            case R.id.layout2:

                // Shares a fixed invitation text through the system app chooser; the chooser title
                // is an empty string.
                Intent i4 = new Intent(Intent.ACTION_SEND);
                i4.setType("text/plain");
                i4.putExtra(Intent.EXTRA_TITLE, "FREE MOBILE RECHARGE COUPONS");
                i4.putExtra(Intent.EXTRA_TEXT, "Hi, I'm using EduConnect. It is exclusively for students and educators of higher education. I find it very interesting and useful." +
                        " Download & check it out. Android URL: http://short.example/android-app and iOS URL: https://short.example/ios-app");
                startActivity(Intent.createChooser(i4, ""));
                break;
            // The viewed, liked and invitations tiles open the same full-list screen, told apart
            // only by the type extra.
            case R.id.layout3:

                Intent i3 = new Intent(getActivity(), ConnectFullView.class);
                type ="viewed";
                i3.putExtra("type", type);
                startActivity(i3);
                break;
            case R.id.layout4:

                Intent i2 = new Intent(getActivity(), ConnectFullView.class);
                type ="liked";
                i2.putExtra("type", type);
                startActivity(i2);
                break;
            // Opens the full recommended-user list with type Recommended.
            case R.id.more_text:

                Intent i6 = new Intent(getActivity(), FulluserList.class);
                type ="Recommended";
                i6.putExtra("type", type);
                startActivity(i6);
                break;
            case R.id.find_connect:

                // Same search flow as the keyboard action in initial_ActionUi: empty text gives a
                // toast, offline gives another, otherwise the search screen opens.
                if (tvedit_text.getText().toString().equalsIgnoreCase(""))
                {
                    Toast.makeText(getActivity(),"Please enter something to search", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    if (Common.isOnline(getActivity())) {
                        Commons.Recommend_search_val = "yes";
                        Commons.search_text = "Search people by name, title, institution..";
                        Commons.Search_type = "Overall";
                        Commons.Recommend_search_val = tvedit_text.getText().toString();
                        Intent i7 = new Intent(getActivity(), Search_recommend.class);
                        i7.putExtra("type",tvedit_text.getText().toString());
                        startActivity(i7);
                    }
                    else
                    {
                        Toast.makeText(getActivity(),"No Internet found. Check your connection or try again",
                                Toast.LENGTH_SHORT).show();
                    }
                }
                break;

            case R.id.see_all:

                Intent i8 = new Intent(getActivity(), ConnectFullView.class);
                type ="invitations";
                i8.putExtra("type", type);
                startActivity(i8);
                break;
        }

    }

    @Override
    public void onResume() {
        // The shimmer restarts on every resume and stops again when the recommendations task
        // finishes or the fragment pauses.
        mShimmerViewContainer.startShimmer();
        try{
        // Run again so the badges reflect preference changes made by other screens while this one
        // was paused.
        setValue();
        // Both tasks start before any view is painted, but their results arrive in onPostExecute
        // only after this method returns; with execute()'s default serial executor the invitation
        // fetch runs first. Until then the counts below come from preferences as last stored.
        new Invitation_DownloadJSON().execute();
        new DownloadJSON2().execute();

        // Three liked and three viewed profiles are kept in preferences under suffixes 0 to 2,
        // each as a name and an image path; an empty string stands for a missing entry.
        liked_name1_val = AELUtil.getPreference(getActivity(),
                "like_profile_name0", "");
        liked_name2_val = AELUtil.getPreference(getActivity(),
                "like_profile_name1", "");
        liked_name3_val = AELUtil.getPreference(getActivity(),
                "like_profile_name2", "");

        viewed_name1_val = AELUtil.getPreference(getActivity(),
                "view_profile_name0", "");
        viewed_name2_val = AELUtil.getPreference(getActivity(),
                "view_profile_name1", "");
        viewed_name3_val = AELUtil.getPreference(getActivity(),
                "view_profile_name2", "");

        liked_img1_val = AELUtil.getPreference(getActivity(),
                "like_profile_image0", "");
        liked_img2_val = AELUtil.getPreference(getActivity(),
                "like_profile_image1", "");
        liked_img3_val = AELUtil.getPreference(getActivity(),
                "like_profile_image2", "");

        viewed_img1_val = AELUtil.getPreference(getActivity(),
                "view_profile_image0", "");
        viewed_img2_val = AELUtil.getPreference(getActivity(),
                "view_profile_image1", "");
        viewed_img3_val = AELUtil.getPreference(getActivity(),
                "view_profile_image2", "");

        // All four counts are read as strings, not numbers, and compared as text below.
        connectioncount = AELUtil.getPreference(getActivity(), "connectioncount", "");
        viewcount = AELUtil.getPreference(getActivity(), "viewcount", "");
        likecount = AELUtil.getPreference(getActivity(), "likecount", "");
        invitation_count_val = AELUtil.getPreference(getActivity(), "invitation_count", "");

        //IMAGE DISPLAYING FOR LIKED PROFILE

        if(liked_img2_val.equalsIgnoreCase("") || liked_img2_val==null) {

            // Screen order is index 1, then 0, then 2: this first avatar view shows the profile
            // stored at index 1, so the index-0 profile sits in the middle. With no image the view
            // is hidden and a coloured circle shows the uppercase first letter of the name, or is
            // blank when the name is empty; a name like "sam" gives "S".
            liked_img1.setVisibility(View.INVISIBLE);

            like_circle_img1.setVisibility(View.VISIBLE);
            if(!liked_name2_val.equalsIgnoreCase("")) {
                like_circle_img1.setText(liked_name2_val.substring(0,1).toUpperCase());
            }else
                like_circle_img1.setText("");

            like_circle_img1.setStrokeWidth(1);
            like_circle_img1.setTextColor(Color.parseColor("#FFFFFF"));
            like_circle_img1.setStrokeColor("#FFFFFF");
            like_circle_img1.setSolidColor(Color.parseColor("#67d3c0"));

        }
        else {
            // Stored image values are relative paths appended to a fixed host; the studentuser
            // drawable shows while loading and when the load fails.
            Picasso.with(getActivity()).load("https://www.app.example/" + liked_img2_val)
                    .placeholder(R.drawable.studentuser)
                    .error(R.drawable.studentuser)
                    .into(liked_img1);
        }

        // The middle slot differs: without an image it shows a letter circle only when likecount
        // is neither empty nor "0". Otherwise the dash_no_likes drawable is loaded into
        // liked_img2, which stays visible; for example likecount "0" and no image shows that
        // no-likes picture.
        if(liked_img1_val.equalsIgnoreCase("") || liked_img1_val==null) {
            if(!likecount.equalsIgnoreCase("")&&!likecount.equalsIgnoreCase("0")) {
                liked_img2.setVisibility(View.INVISIBLE);
                like_circle_img2.setVisibility(View.VISIBLE);
                if(!liked_name1_val.equalsIgnoreCase("")) {
                    like_circle_img2.setText(liked_name1_val.substring(0, 1).toUpperCase());
                }else
                    like_circle_img2.setText("");

                like_circle_img2.setStrokeWidth(1);
                like_circle_img2.setTextColor(Color.parseColor("#FFFFFF"));
                like_circle_img2.setStrokeColor("#FFFFFF");
                like_circle_img2.setSolidColor(Color.parseColor("#f4c27a"));

            }else {

                Picasso.with(getActivity()).load(R.drawable.dash_no_likes)
                        .placeholder(R.drawable.dash_no_likes)
                        .error(R.drawable.dash_no_likes)
                        .into(liked_img2);
            }
        }
        else {
            Picasso.with(getActivity()).load("https://www.app.example/" + liked_img1_val)
                    .placeholder(R.drawable.studentuser)
                    .error(R.drawable.studentuser)
                    .into(liked_img2);
        }

        // Third slot, index 2, follows the same rules as the first slot with its own circle
        // colour.
        if(liked_img3_val.equalsIgnoreCase("") || liked_img3_val==null) {

            liked_img3.setVisibility(View.INVISIBLE);

            like_circle_img3.setVisibility(View.VISIBLE);
            if(!liked_name3_val.equalsIgnoreCase("")) {
                like_circle_img3.setText(liked_name3_val.substring(0, 1).toUpperCase());
            }else
                like_circle_img3.setText("");

            like_circle_img3.setStrokeWidth(1);
            like_circle_img3.setTextColor(Color.parseColor("#FFFFFF"));
            like_circle_img3.setStrokeColor("#FFFFFF");
            like_circle_img3.setSolidColor(Color.parseColor("#6a828e"));

        }
        else {
            Picasso.with(getActivity()).load("https://www.app.example/" + liked_img3_val)
                    .placeholder(R.drawable.studentuser)
                    .error(R.drawable.studentuser)
                    .into(liked_img3);
        }

        //IMAGE DISPLAYING FOR VIEWED PROFILE

        if(viewed_img2_val.equalsIgnoreCase("") || viewed_img2_val==null)
        {

            // Viewed profiles use the same slot order as liked ones: index 1 first, index 0 in the
            // middle, index 2 last.
            viewed_img1.setVisibility(View.INVISIBLE);

            viewed_circle_img1.setVisibility(View.VISIBLE);
            if(!viewed_name2_val.equalsIgnoreCase("")) {
                viewed_circle_img1.setText(viewed_name2_val.substring(0,1).toUpperCase());
            }else
                viewed_circle_img1.setText("");

            viewed_circle_img1.setStrokeWidth(1);
            viewed_circle_img1.setTextColor(Color.parseColor("#FFFFFF"));
            viewed_circle_img1.setStrokeColor("#FFFFFF");
            viewed_circle_img1.setSolidColor(Color.parseColor("#7db5f5"));

        }
        else {
            Picasso.with(getActivity()).load("https://www.app.example/" + viewed_img2_val)
                    .placeholder(R.drawable.studentuser)
                    .error(R.drawable.studentuser)
                    .into(viewed_img1);
        }

        if(viewed_img1_val.equalsIgnoreCase("") || viewed_img1_val==null)
        {
            // Middle viewed slot: a letter circle only for a non-empty, non-"0" viewcount,
            // otherwise the dash_no_views drawable.
            if(!viewcount.equalsIgnoreCase("")&&!viewcount.equalsIgnoreCase("0")) {
                viewed_img2.setVisibility(View.INVISIBLE);
                viewed_circle_img2.setVisibility(View.VISIBLE);
                if(!viewed_name1_val.equalsIgnoreCase("")) {
                    viewed_circle_img2.setText(viewed_name1_val.substring(0, 1).toUpperCase());
                }else
                    viewed_circle_img2.setText("");

                viewed_circle_img2.setStrokeWidth(1);
                viewed_circle_img2.setTextColor(Color.parseColor("#FFFFFF"));
                viewed_circle_img2.setStrokeColor("#FFFFFF");
                viewed_circle_img2.setSolidColor(Color.parseColor("#a1d5a1"));

            }else {

                Picasso.with(getActivity()).load(R.drawable.dash_no_views)
                        .placeholder(R.drawable.dash_no_views)
                        .error(R.drawable.dash_no_views)
                        .into(viewed_img2);
            }
        }
        else {
            Picasso.with(getActivity()).load("https://www.app.example/" + viewed_img1_val)
                    .placeholder(R.drawable.studentuser)
                    .error(R.drawable.studentuser)
                    .into(viewed_img2);
        }

        if(viewed_img3_val.equalsIgnoreCase("") || viewed_img3_val==null)
        {

            // Third viewed slot mirrors the first, using index 2.
            viewed_img3.setVisibility(View.INVISIBLE);

            viewed_circle_img3.setVisibility(View.VISIBLE);
            if(!viewed_name3_val.equalsIgnoreCase("")) {
                viewed_circle_img3.setText(viewed_name3_val.substring(0, 1).toUpperCase());
            }else
                viewed_circle_img3.setText("");

            viewed_circle_img3.setStrokeWidth(1);
            viewed_circle_img3.setTextColor(Color.parseColor("#FFFFFF"));
            viewed_circle_img3.setStrokeColor("#FFFFFF");
            viewed_circle_img3.setSolidColor(Color.parseColor("#f88080"));

        }
        else {
            Picasso.with(getActivity()).load("https://www.app.example/" + viewed_img3_val)
                    .placeholder(R.drawable.studentuser)
                    .error(R.drawable.studentuser)
                    .into(viewed_img3);
        }

        // An empty count shows "0"; otherwise the preference is read again and shown as stored, so
        // the text is displayed as it is without being parsed.
        if(connectioncount.equalsIgnoreCase("")) {
            connect_count.setText("0");
        }
        else {
            connectioncount = AELUtil.getPreference(getActivity(), "connectioncount", "");
            connect_count.setText(connectioncount);
        }

        if(viewcount.equalsIgnoreCase("")) {
            viewed_count.setText("0");
        }
        else {
            viewcount = AELUtil.getPreference(getActivity(), "viewcount", "");
            viewed_count.setText(viewcount);
        }

        if(likecount.equalsIgnoreCase("")) {
            liked_count.setText("0");
            // With no like count, liked_img1 is also given the no_likes drawable.
            Picasso.with(getActivity()).load(R.drawable.no_likes)
                    .placeholder(R.drawable.no_likes)
                    .error(R.drawable.no_likes)
                    .into(liked_img1);
        }
        else {
            likecount = AELUtil.getPreference(getActivity(), "likecount", "");
            liked_count.setText(likecount);
        }
        if(invitation_count_val.equalsIgnoreCase("")||invitation_count_val.equalsIgnoreCase("0"))
        {
            invitation_count.setText("Invitations (0)");
            mview.setVisibility(View.GONE);
            see_all.setVisibility(View.GONE);

        }
        else if(invitation_count_val.equalsIgnoreCase("1")) {
            // Count text rules: empty or "0" gives "Invitations (0)" and "1" gives "Invitations
            // (1)"; in both cases see_all and its divider are hidden. Any other value is parsed:
            // above 1, e.g. "4", shows "Invitations (4)" with see_all visible, while zero or
            // negative, e.g. "-2", reads "Invitations (0)".
            invitation_count.setText("Invitations ("+"1"+")");
            mview.setVisibility(View.GONE);
            see_all.setVisibility(View.GONE);
        }
        else
        {
            // A value that is not an integer throws here, and the catch at the end of onResume
            // then skips the remaining steps, including the signed-in check below.
            if(Integer.valueOf(invitation_count_val) > 1){
                invitation_count_val = AELUtil.getPreference(getActivity(), "invitation_count", "");
                invitation_count.setText("Invitations ("+invitation_count_val+")");
                mview.setVisibility(View.VISIBLE);
                see_all.setVisibility(View.VISIBLE);
                }else{
                invitation_count.setText("Invitations (0)");
                mview.setVisibility(View.GONE);
                see_all.setVisibility(View.GONE);
            }

        }

            // The signed-in check repeats on every resume, so returning from login or registration
            // switches from the prompt to the dashboard without recreating the view.
            if (AELUtil.getPreference(getActivity(), "UserId", 0) < 1) {
                main_scroll_view1.setVisibility(View.VISIBLE);
                main_scroll_view.setVisibility(View.GONE);

                btSignUp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Common.isOnline(getActivity()))
                        {
                            startActivity(new Intent(getActivity(), RegistrationActivity.class));
                        }
                        else {
                            Toast.makeText(getActivity(), "No Internet Connection found..!!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                btSignIn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (Common.isOnline(getActivity()))
                        {
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                        }
                        else {
                            Toast.makeText(getActivity(), "No Internet Connection found..!!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
            else
            {
                main_scroll_view1.setVisibility(View.GONE);
                main_scroll_view.setVisibility(View.VISIBLE);

            }
        }catch(Exception e)
        {
            e.printStackTrace();
        }
        // super.onResume runs last, after the try block, whether or not a step inside it threw.
        super.onResume();
    }
    /**
     * Sorts each scroll event: a list that cannot scroll further left counts as at the top, one
     * that cannot scroll further right as at the bottom, and otherwise the sign of dy gives the
     * direction. The edge checks come first, so at an edge no direction callback runs. The edge
     * callbacks have empty bodies and the direction callbacks only write a log line.
     */
    public class CustomScrollListener extends RecyclerView.OnScrollListener {

        String type_from_adapter;

        public CustomScrollListener(String type_from_adapter) {
            this.type_from_adapter = type_from_adapter;
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            try {
                // Any exception from these checks is printed and the scroll event is otherwise
                // ignored.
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

    /**
     * Fetches the users recommended for the stored UserId, drops anyone with a pending request,
     * and shows the rest in the horizontal strip.
     */
    @SuppressLint("StaticFieldLeak")
    public class DownloadJSON2 extends AsyncTask<Void, Void, Void> {

        @Override
        public void onCancelled() {

            // Cancellation is recorded by clearing cancel_status; AsyncTask calls onCancelled in
            // place of onPostExecute, so the shimmer then keeps running.
            if (cancel_status) {
                cancel_status = false;
            }
            super.onCancelled();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected Void doInBackground(Void... arg0) {

            try {
                // A new list, so the one the shown adapter holds is not changed off the main thread.
                connectList2 = new ArrayList<>();

                // The URL is the stored recomndBasePath followed by userrecommendations/ and the
                // user id, e.g. base "B/" and id 42 give "B/userrecommendations/42"; with no
                // stored UserId the id part is 0.
                String userId= String.valueOf(AELUtil.getPreference(getActivity(), "UserId", 0));
                String basepath=AELUtil.getPreference(getActivity(), "recomndBasePath","");
                final_url2=basepath+"userrecommendations/"+userId;

                HttpHandler httpHandler = new HttpHandler();
                // Making a request to get list of student profile
                String jsonStr = httpHandler.makeServiceCall(final_url2);
                // A null body skips parsing. The body must be a JSON array, otherwise the
                // JSONArray constructor throws and the list stays empty.
                if (jsonStr != null ) {

                    JSONArray jsonArray = new JSONArray(jsonStr);

                    if (jsonArray.length() > 0) {

                        for (int i = 0; i < jsonArray.length(); i++) {

                            JSONObject userObject = jsonArray.getJSONObject(i);
                            bean = new CategoryBean();

                            // Pending ids are re-read and re-split for every entry. Empty tokens
                            // are dropped, so "12,,34" becomes 12 and 34, and a recommended user
                            // with id "34" is left out.
                            pending_array = new ArrayList<String>();
                            pendingUserId_array = AELUtil.getPreference(getActivity(), "pendingUserId", "");
                            String[] pendingUserId_array_string = pendingUserId_array.split(",");
                            for (String value : pendingUserId_array_string) {

                                if(!value.equalsIgnoreCase("")) {
                                    pending_array.add(value);
                                }
                            }

                            if(!pending_array.contains(userObject.getString("id"))) {

                                // Every key read here must exist; a missing one throws from
                                // getString, the outer catch ends the loop, and the entries added
                                // before it are still shown.
                                bean.setProf_title(userObject.getString("prof_title"));
                                bean.setColor_code(userObject.getString("color_code"));
                                bean.setConnection(userObject.getString("connection"));
                                bean.setName(userObject.getString("name"));
                                bean.setSc(userObject.getString("sc"));
                                bean.setProfile_image(userObject.getString("profile_image"));

                                bean.setType(userObject.getString("type"));
                                bean.setId(userObject.getString("id"));
                                bean.setProfile_url(userObject.getString("profile_url"));
                                bean.setLocation(userObject.getString("location"));

                                connectList2.add(bean);
                            }
                        }
                    } else {
                        // An empty array marks the end of the recommendations.
                        reachedtotheend = true;
                    }
                } else {
                    Toast.makeText(getActivity(), "Try again...", Toast.LENGTH_SHORT).show();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }


        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            try {
                // The adapter is replaced instead of updated, so the strip shows exactly this
                // fetch's entries; an empty list still hides the shimmer and leaves the strip
                // empty.
                if (connectList2 != null) {

                    mShimmerViewContainer.stopShimmer();
                    mShimmerViewContainer.setVisibility(View.GONE);

                    adapter1 = new RecommmendAdapter(connectList2, getActivity());
                    horizontal_recycler_view2.setAdapter(adapter1);
                    horizontal_recycler_view2.invalidateItemDecorations();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Lets the host rerun the whole refresh, both fetches and the repaint, by calling the
     * lifecycle method directly; super.onResume is then called again as well.
     */
    public void CalledFromActivity() {
        onResume();
    }

    @SuppressLint("StaticFieldLeak")
    private class Invitation_DownloadJSON extends AsyncTask<Void, Void, Void> {

        /**
         * Parsed top-level response; each new task instance starts with it null.
         */
        JSONObject main_response;

        @Override
        public void onCancelled() {
            if (cancel_status) {
                cancel_status = false;
            }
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
                // A new list, so that a failed or offline fetch leaves no entries from the previous
                // resume and the list the shown adapter holds is not changed off the main thread.
                invitationList = new ArrayList<>();
                // Online, the raw response is parsed before anything is written; the cache file is
                // deleted and rewritten only if that parse succeeds, so a body that is not JSON
                // leaves the previous cache in place.
                if (Common.isOnline(getActivity())){

                    LektzService api = new LektzService(getActivity());
                    mResponse = api.userConnection(String.valueOf(page_val), "pendingRqst");
                    main_response = new JSONObject(mResponse);
                    try {
                        // The old file is deleted before writing; a write failure is only logged,
                        // and the already parsed response is still used.
                        new File(connections+"//invitation.json").delete();
                        FileOutputStream outputStream = new FileOutputStream(connections+"//invitation.json");
                        outputStream.write(mResponse.getBytes());
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                else {

                    // Offline, the copy cached by the last successful online fetch is parsed. With
                    // no cache, parsing the empty text throws JSONException, which the catch at
                    // the end handles, leaving the list empty.
                    file1 = new File(connections+"//invitation.json");
                    if (file1.exists()) {
                        // The read path is rebuilt from the file's parent directory with a single
                        // slash; the exists check used the double-slash form, which names the same
                        // file.
                        extractedFolder = file1.getParent();
                        try {
                            main_response = new JSONObject(Common.readFile(extractedFolder+"/invitation.json"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        mResponse = "";
                        main_response = new JSONObject(mResponse);
                    }
                }
                // The response is nested: output, then Result, then User, each read as text and
                // parsed again, with User holding the array of requesting users.
                String output = main_response.getString("output");
                JSONObject object = new JSONObject(output);
                String responseStr = object.getString("Result");

                JSONObject jsonObject = new JSONObject(responseStr);
                String result = jsonObject.getString("User");

                JSONArray jsonArray = new JSONArray(result);
                for (int i = 0; i < jsonArray.length(); i++) {

                    JSONObject jobj = jsonArray.getJSONObject(i);
                    bean = new CategoryBean();
                    // Every key below must be present in each user object; a missing key throws
                    // JSONException, which stops the loop and keeps the entries already added.
                    bean.setId(jobj.getString("id"));
                    bean.setSettings_pro(jobj.getString("setting_profile_s"));
                    bean.setRegNo(jobj.getString("regNo"));
                    bean.setSummary(jobj.getString("summary_s"));
                    bean.setProfile_url(jobj.getString("profileUrl_s"));
                    bean.setImg(jobj.getString("img"));
                    bean.setCity_s(jobj.getString("city_s"));
                    bean.setColor_code_s(jobj.getString("color_code_s"));
                    bean.setMobile(jobj.getString("mobile"));
                    bean.setRole(jobj.getString("Role"));
                    bean.setSpecialiation_s(jobj.getString("specialiation_s"));
                    bean.setInstId(jobj.getString("InstId"));
                    bean.setProfile_percent_s(jobj.getString("profile_percent_s"));
                    bean.setName(jobj.getString("name"));
                    bean.setCreated_date(jobj.getString("created_date"));
                    bean.setInstName(jobj.getString("instName"));
                    bean.setProfessional_title_s(jobj.getString("professional_title_s"));
                    bean.setEmail(jobj.getString("email"));
                    bean.setAcademic_s(jobj.getString("academic_s"));
                    bean.setExperience_s(jobj.getString("experience_s"));

                    invitationList.add(bean);

                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {

                // Runs on the main thread. The list is serialized with Gson into invitation_Array
                // and its size stored as invitation_count, which the next onResume paints before
                // this task finishes.
                progressBarInvitation.setVisibility(View.GONE);
                progressBarInvitation.setIndeterminate(false);

                inputinvitationList = gson.toJson(invitationList);
                AELUtil.setPreference(getActivity(),
                        "invitation_Array", inputinvitationList);
                int val = invitationList.size();
                AELUtil.setPreference(getActivity(), "invitation_count", String.valueOf(val));

                // A new adapter is built for every fetch, with the mode string dash_invite passed
                // through to it.
                adapter2 = new ConnectNewFragmentAdapter(invitationList,
                        getActivity(), "dash_invite");
                horizontal_recycler_view1.setAdapter(adapter2);

            // pending_invitation is the empty-state text, shown only when no invitations came
            // back.
            if(invitationList.size() == 0){
                pending_invitation.setVisibility(View.VISIBLE);
            }else{
                pending_invitation.setVisibility(View.GONE);
            }
                // The count just stored is read back and formatted with the same rules as
                // onResume. Since it is the list size it is never empty or negative here, e.g.
                // three invitations give "Invitations (3)" with see_all shown.
                invitation_count_val = AELUtil.getPreference(getActivity(), "invitation_count", "");
                if(invitation_count_val.equalsIgnoreCase("")||invitation_count_val.equalsIgnoreCase("0"))
                {
                    invitation_count.setText("Invitations (0)");
                    mview.setVisibility(View.GONE);
                    see_all.setVisibility(View.GONE);
                }
                else if(invitation_count_val.equalsIgnoreCase("1")) {
                    invitation_count.setText("Invitations ("+"1"+")");
                    mview.setVisibility(View.GONE);
                    see_all.setVisibility(View.GONE);
                }
                else
                {
                    if(Integer.valueOf(invitation_count_val) > 1){
                        invitation_count_val = AELUtil.getPreference(getActivity(), "invitation_count", "");
                        invitation_count.setText("Invitations ("+invitation_count_val+")");
                        mview.setVisibility(View.VISIBLE);
                        see_all.setVisibility(View.VISIBLE);
                    }else{
                        invitation_count.setText("Invitations (0)");
                        mview.setVisibility(View.GONE);
                        see_all.setVisibility(View.GONE);
                    }

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Copies the three notification counts from preferences into static fields of Common, turning
     * empty values into "0", and shows each badge only when its count is above zero.
     */
    private void setValue() {

        try {

            Common.viewed_cound = AELUtil.getPreference(getActivity(),
                    "viewed_cound", "");
            if (Common.viewed_cound.equalsIgnoreCase("")) {
                Common.viewed_cound = "0";
            }

            Common.like_count = AELUtil.getPreference(getActivity(),
                    "liked_count", "");
            if (Common.like_count.equalsIgnoreCase("")) {
                Common.like_count = "0";
            }

            Common.connected_count = AELUtil.getPreference(getActivity(),
                    "connected_count", "");
            if (Common.connected_count.equalsIgnoreCase("")) {
                Common.connected_count = "0";
            }

            notifications_view.setText(Common.viewed_cound);
            notifications_like.setText(Common.like_count);
            notifications_connect.setText(Common.connected_count);

            // INVISIBLE keeps the badge's space in the layout. A count that is not an integer
            // throws from parseInt; all three texts are already set, but the catch then leaves
            // that badge's visibility and any later ones unchanged.
            if (Integer.parseInt(Common.viewed_cound) > 0) {
                notifications_view.setVisibility(View.VISIBLE);
            } else {
                notifications_view.setVisibility(View.INVISIBLE);
            }

            if (Integer.parseInt(Common.like_count) > 0) {
                notifications_like.setVisibility(View.VISIBLE);
            } else {
                notifications_like.setVisibility(View.INVISIBLE);
            }

            if (Integer.parseInt(Common.connected_count) > 0) {
                notifications_connect.setVisibility(View.VISIBLE);
            } else {
                notifications_connect.setVisibility(View.INVISIBLE);
            }
        }catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mShimmerViewContainer.stopShimmer();
    }
}
