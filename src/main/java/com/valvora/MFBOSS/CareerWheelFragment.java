/*
 * Builds the career dashboard screen. It has a nine-slice wheel of shortcut tiles placed by a
 * circular RecyclerView, and below it a vertical list of recommendation sections. For a signed-in
 * user, creating or resuming the view starts a chain of three background tasks: jobs, then
 * internships, then the main recommendations. Each task is started from the previous task's
 * onPostExecute, so within one chain they run one after another. Each task either downloads its
 * data and writes it to a cache file or, when INITIAL_OPEN was "True" at view creation, reads that
 * file instead. All three fill shared list fields that the section adapter was given at setup, and
 * the last task tells that adapter to redraw.
 */
package com.valvora.MFBOSS;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.Gson;
import com.valvora.MFBOSS.adapter.MoreListAdapterHome;
import com.valvora.MFBOSS.bean.CategoryBean;
import com.valvora.MFBOSS.bean.CourseListBean;
import com.valvora.MFBOSS.books.bookshome.BooksHomeActivity;
import com.valvora.MFBOSS.job.ValvoraJobActivity;
import com.valvora.MFBOSS.net.LektzService;
import com.valvora.MFBOSS.news.activity.ValvoRaNewsActivity;
import com.valvora.MFBOSS.skills.skillshome.SkillsDashboard;
import com.valvora.MFBOSS.util.AELUtil;
import com.valvora.MFBOSS.util.CircleImageView;
import com.valvora.MFBOSS.util.Common;
import com.valvora.MFBOSS.util.Log;
import com.valvora.MFBOSS.util.SectionDataModel;
import com.valvora.MFBOSS.util.SingleItemModel;
import com.valvora.MFBOSS.util.SoapClass;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Implements OnGestureListener only so the wheel's item-touch listener can tell scroll gestures
 * from taps. Every callback below returns a fixed answer, and onScroll is the only one returning
 * true.
 */
public class CareerWheelFragment extends Fragment implements GestureDetector.OnGestureListener {

    /**
     * Built in action_Ui with this fragment as its listener, and fed every touch that reaches the
     * wheel.
     */
    private GestureDetector gestureDetector;
    /**
     * Recommendation panel. It is shown for signed-in users unless the ai_status preference is
     * "0".
     */
    private RelativeLayout getRecommendations;
    /**
     * Loading placeholder. It is started in onResume, stopped in onPause, and stopped and hidden
     * once Recommend_Json finishes.
     */
    private ShimmerFrameLayout mShimmerViewContainer;
    private RecyclerView recyclerView_Circular;
    private CircleImageView profile_img;
    private Button btgetrec;

    private RecyclerView moreRecyclerView;
    private MoreListAdapterHome moreListAdapterHome;

    /**
     * Packed ARGB colour ints, each applied as a tint to one wheel slice. mColors, mDrawables and
     * mTitles are indexed by the same adapter position, so all three must keep nine entries in
     * matching order. getItemCount takes its count from mDrawables, so a shorter colour or title
     * array would throw inside onBindViewHolder's catch.
     */
    private int[] mColors = {-23756, -43495, -3458925, -8561493, -14121013, -11877703, -9649320, -3090088, -15838090};
    private int[] mDrawables = {R.drawable.wheel_connect, R.drawable.wheel_campus, R.drawable.wheel_books,
            R.drawable.wheel_skills,R.drawable.wheel_interns, R.drawable.wheel_jobs,
            R.drawable.wheel_news, R.drawable.wheel_event, R.drawable.wheel_scholarship};
    private String[] mTitles = {"Connect", "Campus", "Books", "Skills","Interns" ,"Jobs",
            "News", "Events", "Scholarships"};

    /**
     * Badge counts for the Connect and Campus slices, read again from preferences on every bind.
     */
    private String connect_count = "";
    private String campus_count = "";

    File dir;
    private String mResponse = "";
    private String loc_val = "";

    /**
     * XML tag names for the job-search response: each "results" element holds "result" items, and
     * the other keys name child elements read from each item through XMLParser.getValue. Jobs and
     * internships share these keys.
     */
    private final String KEY_TITLE ="results";
    private final String KEY_TITLE1 ="result";
    private final String KEY_JOBTITLE = "jobtitle";
    private final String KEY_COMPANY = "company";
    private final String KEY_CITY = "formattedLocation";
    private final String KEY_STATE = "snippet";
    private String KEY_URL = "url";

    /**
     * Scratch bean, reassigned for every parsed item by all three tasks before it is added to a
     * list.
     */
    public CategoryBean bean;
    public Gson gson;
    private ArrayList<CategoryBean> newslistarray;
    private ArrayList<CategoryBean> eventslistarray;
    private ArrayList<CategoryBean> connectList2;
    private ArrayList<CategoryBean> scholorshiparraylist;
    private ArrayList<CategoryBean> joblistarray;
    private ArrayList<CategoryBean> internlistarray;

    private CourseListBean courseListBean;

    private ArrayList<String> moreTitle_List;
    private ArrayList<CourseListBean> courseDetail=new ArrayList<>();

    /**
     * Folder that holds the three cache files: career_Recommendation.json, career_Job.json and
     * career_Interns.json.
     */
    File mCareerLocalPath;
    /**
     * file1 and extractedFolder are scratch values reassigned by whichever task reads a cache
     * file. They carry nothing from one read to the next.
     */
    public File file1 = new File("");

    private String extractedFolder="";
    /**
     * Handles to the three chained tasks, kept so onPause can cancel whichever one is running.
     */
    private Recommend_Json mAllListTask;
    private Interns_JSON mInternTask;
    private JOBS_JSON mJobTask;
    private ArrayList<HashMap<String, String>> menuItems;
    ArrayList<SectionDataModel> allSampleData;

    /**
     * Copy of the INITIAL_OPEN preference, taken in initial_Ui. Every task compares it with
     * "False" to choose between the network and the cache file.
     */
    private String mCareerInitialOpen = "";
    private String URL = "";
    private String URL_intern = "";
    XMLParser mXlParser = new XMLParser();
    /**
     * Per-item scratch fields filled while parsing TopSelling. Each loop pass overwrites them
     * before building a SingleItemModel, so after the loop they hold the last item's values.
     */
    private String Expiry_status="",type="",cntId="",BookType="", publisherId="",publisherName ="",purchaseType="",
            cntCode="",cntName="",univName="",cntCatName="",cntAuthorName="",cntPrice="",cntDesc="",discountInPrice="",
            discountInPercentage="",ThumbImage="",DiscountTotal="",cntAddedDate="";
    private String head_id="",head_title="",head_subtitle="";
    private int NoofResultsFound_data;
    private SoapClass soapClass;

    public File mRecommend_File=new File("");
    public File recommend;

    public boolean cancel_status=true;

    /*PENDING USER ID DATA*/
    private String pendingUserId_array="";
    /**
     * Rebuilt for every recommended user from the comma-separated pendingUserId preference.
     */
    private ArrayList<String> pending_array;

    public CareerWheelFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initial_Ui must run first: it finds the views and creates the list fields that action_Ui
        // hands to the adapters.
        View view = inflater.inflate(R.layout.careerwheelfragment, container, false);
        initial_Ui(view);
        action_Ui();

        try {
            // A user counts as signed in only when both a username and a password are stored. Both
            // inner branches start the same task chain and differ only in internetfound. The tasks
            // themselves choose network or cache from mCareerInitialOpen, not from connectivity.
            if(!AELUtil.getPreference(getActivity(),"Username","").equals("")
                    && !AELUtil.getPreference(getActivity(),"user_password","").equals("")){
                getRecommendations.setVisibility(View.VISIBLE);
                if (Common.isOnline(getActivity()) && mCareerInitialOpen.equalsIgnoreCase("False")) {
                    internetfound=true;
                    callAsyncTask();
                } else {
                    internetfound=false;
                    callAsyncTask();
                }
            }else{
                // Signed out: the recommendation area and its shimmer placeholder are hidden and
                // no task is started.
                getRecommendations.setVisibility(View.GONE);
                mShimmerViewContainer.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    @SuppressLint("WrongConstant")
    private void action_Ui() {
        // Section list below the wheel. The adapter receives the same list objects that the tasks
        // clear and refill, and notifyDataSetChanged in Recommend_Json is the only refresh it
        // gets.
        moreRecyclerView.setItemAnimator(new DefaultItemAnimator());
        moreRecyclerView.setHasFixedSize(true);
        moreRecyclerView.setNestedScrollingEnabled(true);
        moreRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        moreListAdapterHome = new MoreListAdapterHome(getActivity(), moreTitle_List,courseDetail,allSampleData,
                connectList2,joblistarray,internlistarray,newslistarray,eventslistarray,scholorshiparraylist);
        moreRecyclerView.setAdapter(moreListAdapterHome);

        // The wheel: CircleLayoutManager places the nine Adapter items around a circle.
        CircleLayoutManager manager = new CircleLayoutManager(getActivity());
        recyclerView_Circular.setLayoutManager(manager);
        recyclerView_Circular.setNestedScrollingEnabled(true);
        recyclerView_Circular.setAdapter(new Adapter());
        gestureDetector = new GestureDetector(getActivity(), this);
        // The gesture detector sees each touch before the wheel does. onDown and onSingleTapUp
        // return false, so taps are not intercepted and reach each slice's click listener. Once a
        // move passes the scroll threshold, onScroll returns true. This listener then takes over
        // the rest of the gesture, and its empty onTouchEvent discards those events.
        recyclerView_Circular.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                return gestureDetector.onTouchEvent(e);
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
            }
        });

        // Get-recommendations button. Online and signed in, it shows the four-second dialog.
        // Signed out, it opens LoginActivity. Offline, it shows only an alert.
        btgetrec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Common.isOnline(getActivity())) {
                    if(!AELUtil.getPreference(getActivity(),"Username","").equals("")
                            && !AELUtil.getPreference(getActivity(),"user_password","").equals("")){
                        ask_RecommendationDialog();
                    }
                    else{
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    }
                }
                else{
                    AELUtil.showAlert(getActivity(),"No Internet connection");
                }
            }
        });
    }

    private void initial_Ui(View view) {
        // The default "False" means that on a first install, with no stored preference, the tasks
        // fetch from the network.
        mCareerLocalPath =new File(AELUtil.getStoragePathconnections(getActivity()));
        mCareerInitialOpen = AELUtil.getPreference(getActivity(), "INITIAL_OPEN", "False");
        Log.e("INITIAL=====>>>>>>>",mCareerInitialOpen);

        mShimmerViewContainer = (ShimmerFrameLayout) view.findViewById(R.id.shimmer_view_container);
        getRecommendations = (RelativeLayout) view.findViewById(R.id.idrelative2);
        recyclerView_Circular = (RecyclerView) view.findViewById(R.id.recycler);
        profile_img = (CircleImageView) view.findViewById(R.id.profile_img);
        btgetrec=(Button)view.findViewById(R.id.btgetrec);

        moreRecyclerView = view.findViewById(R.id.moreListRecyclerView);

        // Same folder as mCareerLocalPath.
        recommend = new File(AELUtil.getStoragePathconnections(getActivity()));

        isfirst = true;

        menuItems = new ArrayList<>();

        // Job search for fresher roles in one city, asking for the first results with start=0 and
        // limit=3. JOBS_JSON parses the reply as XML.
        URL = "https://api.indeed.com/ads/apisearch?publisher=YOUR_PUBLISHER_ID&q=Fresher&co=India&l=chennai,tamil%20nadu&userip=203.0.113.4&sort=&radius=&st=&jt=&start=0&limit=3&useragent=Mozilla/5.0%20(Windows%20NT%206.1;%20rv:73.0)%20Gecko/20100101%20Firefox/73.0&v=2";
        // The same kind of search with q=internship and no user IP or user agent, used by
        // Interns_JSON.
        URL_intern = "https://api.indeed.com/ads/apisearch?publisher=YOUR_PUBLISHER_ID&q=internship&co=India&l=chennai,tamilnadu&sort=&radius=&st=&jt=&start=0&limit=3&v=2";
        /*More List Array*/
        moreTitle_List = new ArrayList<String>();
        allSampleData = new ArrayList<>();

        // Created empty here and handed to the adapter in action_Ui. The tasks only clear and
        // refill these lists and never assign new ones, so the adapter keeps the objects it was
        // given.
        connectList2 = new ArrayList<CategoryBean>();
        joblistarray = new ArrayList<CategoryBean>();
        internlistarray = new ArrayList<CategoryBean>();
        newslistarray = new ArrayList<CategoryBean>();
        eventslistarray = new ArrayList<CategoryBean>();
        scholorshiparraylist = new ArrayList<CategoryBean>();

        // Six section headings passed to the list adapter.
        moreTitle_List.add("People you may like to connect");
        moreTitle_List.add("eBooks you may like to read");
        moreTitle_List.add("Skill courses you may like to learn");
        moreTitle_List.add("Internships you may like to apply");
        moreTitle_List.add("Jobs you may like to apply");
        moreTitle_List.add("News you may like to read");
    }

    /**
     * Converts density-independent pixels to pixels, rounding to the nearest whole number by
     * adding 0.5 before truncating. For example, 10 dp at density 2.75 gives 27.5 + 0.5 = 28.0, so
     * 28.
     */
    public int Dp2px(float dp) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    private Boolean isfirst = false;
    public boolean reachedtotheend;
    public boolean internetfound=false;

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the shimmer each time the screen returns; onPause stops it.
        mShimmerViewContainer.startShimmer();
        // ai_status "0" means recommendations are switched off: the panel is hidden and no task
        // starts. Any other value, including an unset preference, goes on to the same signed-in
        // check as onCreateView.
        if(AELUtil.getPreference(getActivity(),"ai_status","").equalsIgnoreCase("0")){
            getRecommendations.setVisibility(View.GONE);
        }else{
            getRecommendations.setVisibility(View.VISIBLE);
            if(!AELUtil.getPreference(getActivity(),"Username","").equals("")
                    && !AELUtil.getPreference(getActivity(),"user_password","").equals("")){
                if (Common.isOnline(getActivity()) && mCareerInitialOpen.equals("False")) {
                    internetfound=true;
                    callAsyncTask();
                } else {
                    internetfound=false;
                    callAsyncTask();
                }
            }else{
                getRecommendations.setVisibility(View.GONE);
                mShimmerViewContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Lets the host activity rerun the resume logic (shimmer, panel visibility and the task chain)
     * without a lifecycle change.
     */
    void CalledFromActivity(){
        onResume();
    }

    /**
     * Acts only while recommendations are off. With any other ai_status value, the dialog's delay
     * ends without a request.
     */
    private void retrieve_data() {
        if(AELUtil.getPreference(getActivity(),"ai_status","").equalsIgnoreCase("0")){
            new update_ai().execute();
        }
    }

    @SuppressLint("StaticFieldLeak")
    private class update_ai extends AsyncTask<Void, Void, Void> {
        String mResponse;String status;
        String userid;
        @Override protected void onPreExecute() {
            super.onPreExecute();
        }
        @Override protected Void doInBackground(Void... params) {
            try {
                mResponse = new LektzService(getActivity()).updateAiStatus();
                // Expects the shape {"output":{"Result":{"status":...}}}. Any network or parse
                // failure is caught here and leaves status null.
                JSONObject jsonObject = new JSONObject(mResponse);
                JSONObject output = jsonObject.getJSONObject("output");
                JSONObject Result = output.getJSONObject("Result");
                status = Result.getString("status");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
        @Override protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The constant is written first, so a null status simply compares false and the panel
            // is hidden.
            if("success".equals(status)){
                AELUtil.setPreference(getActivity(),"ai_status","1");
                getRecommendations.setVisibility(View.VISIBLE);
            }else{
                getRecommendations.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows a popup for four seconds, then dismisses it and calls retrieve_data. The Handler is
     * created on the calling thread, which is the UI thread for a button click, so the delayed
     * Runnable runs there too.
     */
    private void ask_RecommendationDialog() {
        try {

            final Dialog dialog = new Dialog(getActivity());
            dialog.setContentView(R.layout.popup_get_recommend);
            final Window window = dialog.getWindow();
            if (window != null) {
                // Transparent window background, so only the popup layout's own background is
                // drawn.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            dialog.setTitle(getResources().getString(R.string.app_name));

            // Not cancelable, so the back key and outside taps cannot close it; only the delayed
            // Runnable dismisses it.
            dialog.setCancelable(false);
            dialog.show();

            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override public void run() {
                    // dismiss runs first, then the ai_status check and any server request.
                    dialog.dismiss();
                    retrieve_data();
                }
            }, 4000L);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override public void onPause() {
        super.onPause();
        mShimmerViewContainer.stopShimmer();
        try {
            // Only tasks in the RUNNING state are cancelled, with interruption. A cancelled
            // AsyncTask gets onCancelled instead of onPostExecute, so the chain stops at that task
            // and the next one is never started.
            if (mInternTask != null && mInternTask.getStatus().equals(AsyncTask.Status.RUNNING)) {
                mInternTask.cancel(true);
            }
            if (mJobTask != null && mJobTask.getStatus().equals(AsyncTask.Status.RUNNING)) {
                mJobTask.cancel(true);
            }
            if (mAllListTask != null && mAllListTask.getStatus().equals(AsyncTask.Status.RUNNING)) {
                mAllListTask.cancel(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*RECOMMENDATION AYSNC CALL */
    @SuppressLint("StaticFieldLeak")
    private class Recommend_Json extends AsyncTask<Void, Void, Void> {
        private String mResponse = "";
        private JSONObject main_Response;
        private boolean mLoaded = false;
        @Override protected void onCancelled() {
            super.onCancelled();
        }
        @Override protected Void doInBackground(Void... params) {
            try {
                // Clears the shared lists before refilling them, so a repeated run does not append
                // duplicates. joblistarray and internlistarray are left alone because the earlier
                // tasks in the chain have just filled them.
                if (!connectList2.isEmpty()) {
                    connectList2.clear();
                }
                if (!allSampleData.isEmpty()) {
                    allSampleData.clear();
                }
                if (!newslistarray.isEmpty()) {
                    newslistarray.clear();
                }
                if (!eventslistarray.isEmpty()) {
                    eventslistarray.clear();
                }
                if (!scholorshiparraylist.isEmpty()) {
                    scholorshiparraylist.clear();
                }
                if (!courseDetail.isEmpty()) {
                    courseDetail.clear();
                }

                // First open fetches from the server and caches it; later opens read the cached copy
                if (mCareerInitialOpen.equalsIgnoreCase("False")) {
                    mResponse = new LektzService(getActivity()).getRecommendations();
                    // The response is parsed before it is cached. A response that is not valid
                    // JSON throws JSONException here, jumps to the outer catch, and is never
                    // written to the cache file.
                    main_Response = new JSONObject(mResponse);
                    try {
                        // Any old cache file is deleted and rewritten with the raw response text.
                        // Later runs read this file back when INITIAL_OPEN was "True" at view
                        // creation.
                        File file = new File(mCareerLocalPath + "//" + "career_Recommendation.json");
                        file.delete();
                        FileOutputStream fOut = new FileOutputStream(mCareerLocalPath + "//" + "career_Recommendation.json");
                        try {
                            fOut.write(mResponse.getBytes());
                        } finally {
                            fOut.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Cache path. file1 is built from the same folder and name as the write above,
                    // and extractedFolder is just its parent, so the file read is the one written
                    // there.
                    file1 = new File(mCareerLocalPath + "//" + "career_Recommendation.json");
                    if (file1.exists()) {
                        extractedFolder = file1.getParent();
                        try {
                            // A read or parse failure is caught here and leaves main_Response
                            // null, which leads to the "Try again..." toast below.
                            main_Response = new JSONObject(Common.readFile(extractedFolder + "/" + "career_Recommendation.json"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // With no cache file, the empty string is not valid JSON, so this throws.
                        // Control goes to the outer catch, skipping both parsing and the toast,
                        // and the lists stay empty.
                        mResponse = "";
                        main_Response = new JSONObject(mResponse);
                    }
                }
                if (main_Response != null) {
                    // getString turns a nested object into its JSON text, so output and Result
                    // parse the same way whether they arrive as objects or as JSON-encoded
                    // strings.
                    String reponsestring = main_Response.getString("output");
                    JSONObject joutput = new JSONObject(reponsestring);
                    String result = joutput.getString("Result");
                    JSONObject jresult = new JSONObject(result);
                    String status = jresult.getString("status");
                    // Only a "success" status fills the lists. mLoaded is set before parsing, so a
                    // payload that fails partway still counts as loaded in onPostExecute.
                    if (status.equalsIgnoreCase("success")) {
                        mLoaded = true;
                        String news = jresult.getString("news");
                        JSONArray jnewss = new JSONArray(news);
                        // Takes exactly the first three news items and ignores the rest. With
                        // fewer than three, getJSONObject throws, the outer catch ends parsing,
                        // and every later section stays empty. The same holds for events,
                        // scholarships and new releases below.
                        for (int i = 0; i < 3; i++) {
                            JSONObject jnews = jnewss.getJSONObject(i);
                            bean = new CategoryBean();
                            bean.setNews_id(jnews.getString("id"));
                            bean.setNews_img(jnews.getString("news_photo"));
                            bean.setNews_title(jnews.getString("news_title"));
                            bean.setNews_desc(jnews.getString("news_description"));
                            bean.setNews_url(jnews.getString("url"));
                            newslistarray.add(bean);
                        }

                        String events = jresult.getString("events");
                        JSONArray jeven = new JSONArray(events);
                        for (int i = 0; i < 3; i++) {
                            JSONObject jevents = jeven.getJSONObject(i);
                            bean = new CategoryBean();
                            bean.setEventid(jevents.getString("id"));
                            // Photo and logo fields hold file names; the base URL is prepended
                            // here.
                            bean.setEvent_img("https://media.campus.example/event_dir/photos/" + jevents.getString("photo"));
                            bean.setEvent_title(jevents.getString("name"));
                            bean.setEvent_org(jevents.getString("organizer_name"));
                            bean.setEvent_loc(jevents.getString("venue"));
                            bean.setEvent_start_date(jevents.getString("start_date"));
                            bean.setEvent_end_date(jevents.getString("end_date"));
                            bean.setEvent_start_time(jevents.getString("start_time"));
                            bean.setEvent_end_time(jevents.getString("end_time"));
                            bean.setEvet_status(jevents.getString("btn_name"));
                            bean.setEvent_url(jevents.getString("url"));
                            eventslistarray.add(bean);
                        }

                        String scholarships = jresult.getString("scholarships");
                        JSONArray jscholarships = new JSONArray(scholarships);
                        for (int i = 0; i < 3; i++) {
                            JSONObject jscholorship = jscholarships.getJSONObject(i);
                            bean = new CategoryBean();
                            bean.setScholorship_id(jscholorship.getString("id"));
                            bean.setScholorship_title(jscholorship.getString("title"));
                            bean.setScholorship_grad(jscholorship.getString("name"));
                            bean.setScholorship_img("https://www.campus.example/newsphotoscholarships/" + jscholorship.getString("logo"));
                            bean.setScholorship_url(jscholorship.getString("url"));
                            // The award text is trimmed and wrapped in a sentence: an award of "
                            // 50,000 " becomes "A scholarship worth INR (50,000)".
                            bean.setScholorship_rupee("A scholarship worth INR (" + jscholorship.getString("award").trim() + ")");
                            scholorshiparraylist.add(bean);
                        }

                        // Unlike the fixed-three sections, TopSelling uses every entry and puts
                        // them all into one SectionDataModel, so a run adds at most one section to
                        // allSampleData.
                        String TopSelling = jresult.getString("TopSelling");
                        JSONArray jTopSellings = new JSONArray(TopSelling);
                        // type starts as "1" for the section model; each item then overwrites it
                        // with its own type.
                        type = "1";
                        SectionDataModel dm = new SectionDataModel(type);
                        dm.setHeaderTitle("TopSelling");
                        ArrayList<SingleItemModel> singleItem = new ArrayList<>();
                        for (int i = 0; i < jTopSellings.length(); i++) {
                            JSONObject jTopSelling = jTopSellings.getJSONObject(i);
                            Expiry_status = jTopSelling.getString("Expiry_status");
                            type = jTopSelling.getString("type");
                            cntId = jTopSelling.getString("cntId");
                            BookType = jTopSelling.getString("BookType");
                            publisherId = jTopSelling.getString("publisherId");
                            publisherName = jTopSelling.getString("publisherName");
                            purchaseType = jTopSelling.getString("purchaseType");
                            cntCode = jTopSelling.getString("cntCode");
                            cntName = jTopSelling.getString("cntName");
                            univName = jTopSelling.getString("univName");
                            cntCatName = jTopSelling.getString("cntCatName");
                            cntAuthorName = jTopSelling.getString("cntAuthorName");
                            cntPrice = jTopSelling.getString("cntPrice");
                            cntDesc = jTopSelling.getString("cntDesc");
                            discountInPrice = jTopSelling.getString("discountInPrice");
                            discountInPercentage = jTopSelling.getString("discountInPercentage");
                            DiscountTotal = jTopSelling.getString("DiscountTotal");
                            ThumbImage = jTopSelling.getString("ThumbImage");
                            cntAddedDate = jTopSelling.getString("cntAddedDate");
                            // The argument order must match the SingleItemModel constructor. All
                            // thirteen values are plain strings, so the compiler would not catch a
                            // swap.
                            singleItem.add(new SingleItemModel(cntId, cntName, cntAuthorName, cntCode, ThumbImage, cntCatName, univName,
                                    publisherName, cntPrice, discountInPrice, DiscountTotal, discountInPercentage, type));
                        }
                        dm.setAllItemsInSection(singleItem);
                        allSampleData.add(dm);


                        String newrelease = jresult.getString("newrelease");
                        JSONArray jNewReleases = new JSONArray(newrelease);
                        for (int i = 0; i < 3; i++) {
                            // Each new-release course is tagged "Recommended", and its
                            // enroll_status goes into ctype.
                            courseListBean = new CourseListBean();
                            JSONObject jNewRelease = jNewReleases.getJSONObject(i);
                            courseListBean.setName(jNewRelease.getString("name"));
                            courseListBean.setAuthor(jNewRelease.getString("first_name"));
                            courseListBean.setBatchid(jNewRelease.getString("description"));
                            courseListBean.setCourse_image(jNewRelease.getString("image_path"));
                            courseListBean.setId(jNewRelease.getString("id"));
                            courseListBean.setPrice(jNewRelease.getString("price"));
                            courseListBean.setFinal_price(jNewRelease.getString("final_price"));
                            courseListBean.setCourse_type("Recommended");
                            courseListBean.setDis_type(jNewRelease.getString("discount_type"));
                            courseListBean.setAdd_library(jNewRelease.getString("added_library"));

                            courseListBean.setCtype(jNewRelease.getString("enroll_status"));
                            courseDetail.add(courseListBean);
                        }

                        // Unlike the fixed-three sections, the whole people array is read. Every
                        // entry is kept except those whose id has a pending request.
                        String userRecommendationsArr = jresult.getString("userRecommendationsArr");
                        JSONArray jresults = new JSONArray(userRecommendationsArr);
                        for (int i = 0; i < jresults.length(); i++) {
                            JSONObject jbook = jresults.getJSONObject(i);
                            bean = new CategoryBean();
                            // The pendingUserId preference is read and split again for every user
                            // entry, so each check uses its value at that moment.
                            pending_array=new ArrayList<>();
                            pendingUserId_array = AELUtil.getPreference(getActivity(), "pendingUserId", "");

                            // Skip users who already have a pending connection request
                            String[] details = pendingUserId_array.split(",");
                            // Empty pieces from doubled commas are dropped: "12,,45" yields [12,
                            // 45], so a user whose id is "45" is left out.
                            for (String detail : details) {
                                if (!detail.equalsIgnoreCase("")) {
                                    pending_array.add(detail);
                                }
                            }
                            // contains uses exact, case-sensitive string equality with the entry's
                            // id.
                            if(!pending_array.contains(jbook.getString("id")))
                            {
                                bean.setProf_title(jbook.getString("prof_title"));
                                bean.setColor_code(jbook.getString("color_code"));
                                bean.setConnection(jbook.getString("connection"));
                                bean.setSetting_profile(jbook.getString("setting_profile"));
                                bean.setName(jbook.getString("name"));
                                bean.setSc(jbook.getString("sc"));
                                bean.setProfile_image(jbook.getString("profile_image"));
                                bean.setType(jbook.getString("type"));
                                bean.setId(jbook.getString("id"));
                                bean.setProfile_url(jbook.getString("profile_url"));
                                bean.setLocation(jbook.getString("location"));
                                connectList2.add(bean);
                            }
                        }
                    }
                } else {
                    // Reached only when main_Response is null, such as after a failed cache read.
                    // A payload whose status is not success shows nothing. The toast is posted to
                    // the UI thread because doInBackground runs on a worker thread.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override public void run() {
                            Toast.makeText(getActivity(), "Try again...", Toast.LENGTH_SHORT).show();
                        }
                    });

                }
            } catch (JSONException e) {
                // Any JSONException, whether from a missing key or a short array, abandons the
                // rest of the parsing. Lists filled before it keep their items.
                e.printStackTrace();
            }

            return null;
        }

        @Override protected void onPostExecute(Void result) {
            // Runs whatever happened in doInBackground: the shimmer is stopped and hidden and the
            // list is shown even if nothing was loaded.
            mShimmerViewContainer.stopShimmer();
            mShimmerViewContainer.setVisibility(View.GONE);
            moreRecyclerView.setVisibility(View.VISIBLE);
            moreListAdapterHome.notifyDataSetChanged();
            // This is set only after a run whose response reported success. The next time
            // initial_Ui reads it, the three tasks load from the cache files instead of the
            // network. mCareerInitialOpen is read only in initial_Ui, so later refreshes within
            // this view's lifetime still take the network branch.
            if (mLoaded) {
                AELUtil.setPreference(getActivity(), "INITIAL_OPEN", "True");
            }
        }
    }

    /**
     * Entry point of the chain. Starting jobs here leads to internships and then recommendations,
     * each started from the previous task's onPostExecute.
     */
    private void callAsyncTask(){
        mJobTask=new JOBS_JSON();
        mJobTask.execute();
    }

    /*JOBS */
    @SuppressLint("StaticFieldLeak")
    private class JOBS_JSON extends AsyncTask<Void, Void, Void> {
        private String mResponse = "";
        @Override protected void onCancelled() {
            super.onCancelled();
        }
        @Override protected Void doInBackground(Void... params) {
            try {
                if (!joblistarray.isEmpty()) {
                    joblistarray.clear();
                }
                if(mCareerInitialOpen.equalsIgnoreCase("False")){
                    // A null result is neither cached nor parsed, and leads to the toast below.
                    mResponse = mXlParser.getXmlFromUrl(URL);
                    if (mResponse != null) try {
                        // The raw XML text is cached under this file name. The cache branch reads
                        // it back and feeds it to the same XML parser.
                        File file = new File(mCareerLocalPath + "//" + "career_Job.json");
                        file.delete();
                        FileOutputStream fOut = new FileOutputStream(mCareerLocalPath + "//" + "career_Job.json");
                        try {
                            fOut.write(mResponse.getBytes());
                        } finally {
                            fOut.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }else{
                    file1 = new File(mCareerLocalPath + "//" + "career_Job.json");
                    if (file1.exists()) {
                        extractedFolder = file1.getParent();
                        try {
                            mResponse= Common.readFile(extractedFolder + "/" + "career_Job.json");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }else{
                        // With no cache file the response is the empty string. That is not null,
                        // so it still goes on to getDomElement.
                        mResponse = "";
                    }
                }
                if(mResponse!=null) {
                    // Walks every "results" element and each "result" inside it, so every returned
                    // item is kept. Only the request's limit bounds how many there are.
                    NodeList nl = mXlParser.getDomElement(mResponse).getElementsByTagName(KEY_TITLE); // getting DOM element
                    for (int i = 0; i < nl.getLength(); i++) {
                        NodeList node = ((Element) nl.item(i))
                                .getElementsByTagName(KEY_TITLE1);
                        for (int j = 0; j < node.getLength(); j++) {
                            HashMap<String, String> map = new HashMap<String, String>();
                            Element e = (Element) node.item(j);
                            bean = new CategoryBean();
                            bean.setTitle(mXlParser.getValue(e, KEY_JOBTITLE));
                            bean.setCompany_name(mXlParser.getValue(e, KEY_COMPANY));
                            bean.setCompany_loc(mXlParser.getValue(e, KEY_CITY));
                            bean.setSnippet(mXlParser.getValue(e, KEY_STATE));
                            bean.setJob_url(mXlParser.getValue(e, KEY_URL));
                            joblistarray.add(bean);
                        }
                    }
                }
                else{
                    getActivity().runOnUiThread(new Runnable() {
                        @Override public void run() {
                            Toast.makeText(getActivity(), "Try again...", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            } catch (Exception e) {
                // Any failure, including a parse error, is only logged. joblistarray keeps the
                // items gathered in this run before the failure.
                e.printStackTrace();
            }
            return null;
        }

        @Override protected void onPostExecute(Void result) {
            // Started unconditionally, so internships and recommendations still load after a job
            // failure.
            mInternTask=new Interns_JSON();
            mInternTask.execute();
        }
    }

    /*INTERN */
    @SuppressLint("StaticFieldLeak")
    private class Interns_JSON extends AsyncTask<Void, Void, Void> {
        private String mResponse = "";
        @Override protected void onCancelled() {
            super.onCancelled();
        }
        @Override protected Void doInBackground(Void... params) {
            try {
                if (!internlistarray.isEmpty()) {
                    internlistarray.clear();
                }
                // A fresh parser for each run here, while JOBS_JSON uses the shared mXlParser
                // field.
                XMLParser parser = new XMLParser();
                if(mCareerInitialOpen.equalsIgnoreCase("False")){
                    mResponse = parser.getXmlFromUrl(URL_intern);
                    if (mResponse != null) try {
                        File file = new File(mCareerLocalPath + "//" + "career_Interns.json");
                        file.delete();
                        FileOutputStream fOut = new FileOutputStream(mCareerLocalPath + "//" + "career_Interns.json");
                        try {
                            fOut.write(mResponse.getBytes());
                        } finally {
                            fOut.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }else{
                    file1 = new File(mCareerLocalPath + "//" + "career_Interns.json");
                    if (file1.exists()) {
                        extractedFolder = file1.getParent();
                        try {
                            mResponse= Common.readFile(extractedFolder + "/" + "career_Interns.json");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }else{
                        mResponse = "";
                    }
                }

                if(mResponse!=null) {
                    NodeList nl = parser.getDomElement(mResponse).getElementsByTagName(KEY_TITLE); // getting DOM element
                    for (int i = 0; i < nl.getLength(); i++) {
                        NodeList node = ((Element) nl.item(i)).getElementsByTagName(KEY_TITLE1);
                        for (int j = 0; j < node.getLength(); j++) {
                            HashMap<String, String> map = new HashMap<String, String>();
                            Element e = (Element) node.item(j);
                            bean = new CategoryBean();
                            bean.setTitle(parser.getValue(e, KEY_JOBTITLE));
                            bean.setCompany_name(parser.getValue(e, KEY_COMPANY));
                            bean.setCompany_loc(parser.getValue(e, KEY_CITY));
                            bean.setSnippet(parser.getValue(e, KEY_STATE));
                            bean.setJob_url(parser.getValue(e, KEY_URL));
                            internlistarray.add(bean);
                        }
                    }
                }
                else{
                    getActivity().runOnUiThread(new Runnable() {
                        @Override public void run() {
                            Toast.makeText(getActivity(), "Try again...", Toast.LENGTH_SHORT).show();
                        }
                    });
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        /**
         * The hand-off happens after internlistarray is filled, and Recommend_Json does not clear
         * it or joblistarray. The final notifyDataSetChanged therefore covers jobs and internships
         * too.
         */
        @Override protected void onPostExecute(Void result) {
            mAllListTask = new Recommend_Json();
            mAllListTask.execute();
        }
    }

    /**
     * Adapter for the wheel: one item per mDrawables entry. Each item is bound with a fixed
     * colour, icon, title and rotation chosen by position, plus a click route for that position.
     */
    class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder(LayoutInflater.from(getActivity()).inflate(R.layout.my_image, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            try {
                // Counts are stored as strings, and an unset value becomes "0". A non-numeric
                // value makes parseInt throw, and the outer catch then leaves this holder without
                // its click listener.
                connect_count = AELUtil.getPreference(getActivity(), "connect_count", "");
                if (connect_count.equalsIgnoreCase("")) {
                    connect_count = "0";
                }

                campus_count = AELUtil.getPreference(getActivity(), "campus_count", "");
                if (campus_count.equalsIgnoreCase("")) {
                    campus_count = "0";
                }

                dir = new File(AELUtil.getSkillsEtestPath(getActivity()));
                // Each position sets fixed rotations for its icon, title and badge, and takes its
                // tint, icon and title from the three arrays at the same index.
                switch (position) {
                    case 0:
                        ((MyViewHolder) holder).dash_icon.setRotation(0);
                        ((MyViewHolder) holder).title.setRotation(0);
                        ((MyViewHolder) holder).notification_count.setRotation(0);
                        ((MyViewHolder) holder).sub_main_iv.setColorFilter(mColors[position]);
                        ((MyViewHolder) holder).dash_icon.setImageResource(mDrawables[position]);
                        ((MyViewHolder) holder).title.setText(mTitles[position]);
                        // The badge shows only when the count is above zero and both a username
                        // and a password are stored. The first else belongs to the inner password
                        // check; the second belongs to the outer count-and-username check.
                        if (Integer.parseInt(connect_count) > 0 && !AELUtil.getPreference(getActivity(), "Username", "").equals(""))
                            if(!AELUtil.getPreference(getActivity(), "user_password", "").equals("")){
                                ((MyViewHolder) holder).notification_count.setVisibility(View.VISIBLE);
                                ((MyViewHolder) holder).notification_count.setText(connect_count);
                            }
                            else{
                                ((MyViewHolder) holder).notification_count.setVisibility(View.GONE);
                            }
                        else
                            ((MyViewHolder) holder).notification_count.setVisibility(View.GONE);
                        break;

                    case 1:
                        ((MyViewHolder) holder).dash_icon.setRotation(0);
                        ((MyViewHolder) holder).title.setRotation(0);
                        ((MyViewHolder) holder).notification_count.setRotation(-40);
                        ((MyViewHolder) holder).sub_main_iv.setColorFilter(mColors[position]);
                        ((MyViewHolder) holder).dash_icon.setImageResource(mDrawables[position]);
                        ((MyViewHolder) holder).title.setText(mTitles[position]);
                        // Same badge rule as position 0, using campus_count.
                        if (Integer.parseInt(campus_count) > 0 && !AELUtil.getPreference(getActivity(), "Username", "").equals(""))
                            if(!AELUtil.getPreference(getActivity(), "user_password", "").equals("")){
                                ((MyViewHolder) holder).notification_count.setVisibility(View.VISIBLE);
                                ((MyViewHolder) holder).notification_count.setText(campus_count);
                            }
                            else{
                                ((MyViewHolder) holder).notification_count.setVisibility(View.GONE);
                            }
                        else
                            ((MyViewHolder) holder).notification_count.setVisibility(View.GONE);
                        break;

                    case 2:
                        ((MyViewHolder) holder).dash_icon.setRotation(180);
                        ((MyViewHolder) holder).notification_count.setRotation(-80);
                        ((MyViewHolder) holder).sub_main_iv.setColorFilter(mColors[position]);
                        ((MyViewHolder) holder).dash_icon.setImageResource(mDrawables[position]);
                        ((MyViewHolder) holder).title.setText(mTitles[position]);
                        ((MyViewHolder) holder).notification_count.setVisibility(View.GONE);
                        break;

                    case 3:
                        ((MyViewHolder) holder).dash_icon.setRotation(180);
                        ((MyViewHolder) holder).notification_count.setRotation(-125);
                        ((MyViewHolder) holder).sub_main_iv.setColorFilter(mColors[position]);
                        ((MyViewHolder) holder).dash_icon.setImageResource(mDrawables[position]);
                        ((MyViewHolder) holder).title.setText(mTitles[position]);
                        ((MyViewHolder) holder).notification_count.setVisibility(View.GONE);
                        break;

                    // Internships and Jobs share one binding, and their badge is always hidden.
                    case 4:
                    case 5:
                        ((MyViewHolder) holder).dash_icon.setRotation(180);
                        ((MyViewHolder) holder).title.setRotation(180);
                        ((MyViewHolder) holder).notification_count.setVisibility(View.GONE);
                        ((MyViewHolder) holder).sub_main_iv.setColorFilter(mColors[position]);
                        ((MyViewHolder) holder).dash_icon.setImageResource(mDrawables[position]);
                        ((MyViewHolder) holder).title.setText(mTitles[position]);
                        break;

                    case 6:
                        ((MyViewHolder) holder).dash_icon.setRotation(90);
                        ((MyViewHolder) holder).title.setRotation(180);
                        ((MyViewHolder) holder).notification_count.setRotation(120);
                        ((MyViewHolder) holder).sub_main_iv.setColorFilter(mColors[position]);
                        ((MyViewHolder) holder).dash_icon.setImageResource(mDrawables[position]);
                        ((MyViewHolder) holder).title.setText(mTitles[position]);
                        ((MyViewHolder) holder).notification_count.setVisibility(View.GONE);
                        break;

                    case 7:
                        ((MyViewHolder) holder).dash_icon.setRotation(90);
                        ((MyViewHolder) holder).notification_count.setRotation(80);
                        ((MyViewHolder) holder).sub_main_iv.setColorFilter(mColors[position]);
                        ((MyViewHolder) holder).dash_icon.setImageResource(mDrawables[position]);
                        ((MyViewHolder) holder).title.setText(mTitles[position]);
                        ((MyViewHolder) holder).notification_count.setVisibility(View.GONE);
                        break;

                    case 8:
                        ((MyViewHolder) holder).dash_icon.setRotation(0);
                        ((MyViewHolder) holder).title.setRotation(0);
                        ((MyViewHolder) holder).notification_count.setRotation(40);
                        ((MyViewHolder) holder).sub_main_iv.setColorFilter(mColors[position]);
                        ((MyViewHolder) holder).dash_icon.setImageResource(mDrawables[position]);
                        ((MyViewHolder) holder).title.setText(mTitles[position]);
                        ((MyViewHolder) holder).notification_count.setVisibility(View.GONE);
                        break;
                }

                ((MyViewHolder) holder).card_main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        switch (position) {
                            // Connect and Campus set Common.isconnectionchecked, then switch the
                            // shared DashboardTabs pager to page 2 or 0. They need no connectivity
                            // check.
                            case 0:
                                Common.isconnectionchecked = true;
                                DashboardTabs.viewPager.setCurrentItem(2);
                                break;
                            case 1:
                                Common.isconnectionchecked = true;
                                DashboardTabs.viewPager.setCurrentItem(0);
                                break;
                            case 2:
                                // The remaining slices open only when online. Offline they show a
                                // toast and the screen stays as it is.
                                if (Common.isOnline(getActivity())) {
                                    Intent intent = new Intent(getActivity(), BooksHomeActivity.class);
                                    // Opens the books screen in "Book" mode through the types
                                    // extra.
                                    intent.putExtra("types", "Book");
                                    startActivity(intent);
                                } else
                                    Toast.makeText(getActivity(), "No Internet found. Check your connection or try again", Toast.LENGTH_SHORT).show();
                                break;
                            case 3:
                                if (Common.isOnline(getActivity())) {
                                    Intent intent = new Intent(getActivity(), SkillsDashboard.class);
                                    getActivity().startActivity(intent);
                                } else
                                    Toast.makeText(getActivity(), "No Internet found. Check your connection or try again", Toast.LENGTH_SHORT).show();
                                break;
                            case 4:
                                if (Common.isOnline(getActivity())) {
                                    // Internships open JobMainActivity with value "internship",
                                    // while Jobs at position 5 open ValvoraJobActivity.
                                    Intent intent = new Intent(getActivity(), JobMainActivity.class);
                                    intent.putExtra("value", "internship");
                                    startActivity(intent);
                                } else
                                    Toast.makeText(getActivity(), "No Internet found. Check your connection or try again", Toast.LENGTH_SHORT).show();
                                break;
                            case 5:
                                if (Common.isOnline(getActivity())) {
                                    Intent intent = new Intent(getActivity(), ValvoraJobActivity.class);
                                    startActivity(intent);
                                } else
                                    Toast.makeText(getActivity(), "No Internet found. Check your connection or try again", Toast.LENGTH_SHORT).show();
                                break;
                            case 6:
                                if (Common.isOnline(getActivity())) {
                                    Intent intent = new Intent(getActivity(), ValvoRaNewsActivity.class);
                                    startActivity(intent);
                                } else
                                    Toast.makeText(getActivity(), "No Internet found. Check your connection or try again", Toast.LENGTH_SHORT).show();
                                break;
                            case 7:
                                if (Common.isOnline(getActivity())) {
                                    // Events and Scholarships open a web address in whatever app
                                    // handles ACTION_VIEW for it.
                                    Uri eventurl = Uri.parse("https://www.campus.example/Events/eventsAll?search=&place=");
                                    Intent eventintent = new Intent(Intent.ACTION_VIEW, eventurl);
                                    startActivity(eventintent);
                                } else
                                    Toast.makeText(getActivity(), "No Internet found. Check your connection or try again", Toast.LENGTH_SHORT).show();
                                break;
                            case 8:
                                if (Common.isOnline(getActivity())) {
                                    Uri eventurl = Uri.parse("https://www.campus.example/news/scholarships");
                                    Intent eventintent = new Intent(Intent.ACTION_VIEW, eventurl);
                                    startActivity(eventintent);
                                } else
                                    Toast.makeText(getActivity(), "No Internet found. Check your connection or try again", Toast.LENGTH_SHORT).show();
                                break;
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            // Nine slices, the length of mDrawables.
            return mDrawables.length;
        }

        /**
         * Holds the views of one slice: sub_main_iv is tinted, dash_icon shows the icon, and
         * card_main takes the click.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView main_iv, sub_main_iv, dash_icon;
            TextView title, notification_count;
            RelativeLayout card_main, notification_background;

            MyViewHolder(View v) {
                super(v);
                main_iv = (ImageView) v.findViewById(R.id.main_iv);
                sub_main_iv = (AppCompatImageView) v.findViewById(R.id.sub_main_iv);
                dash_icon = (ImageView) v.findViewById(R.id.dash_icon);
                title = (TextView) v.findViewById(R.id.textView);
                card_main = (RelativeLayout) v.findViewById(R.id.card_main);
                notification_count = (TextView) v.findViewById(R.id.notifications_connect);
                notification_background = (RelativeLayout) v.findViewById(R.id.notification_background);
            }
        }
    }

    /**
     * Returning false on down and on tap keeps taps unintercepted, so slice clicks still work.
     */
    @Override public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override public void onShowPress(MotionEvent e) {

    }

    @Override public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    /**
     * The only callback that returns true. It makes the wheel's item-touch listener claim a
     * gesture once that gesture becomes a scroll.
     */
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return true;
    }

    @Override public void onLongPress(MotionEvent e) {

    }

    /**
     * Returns false, so a fling at the end of a gesture is not claimed here.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }
}
