/*
 * Runs the skills home screen: a side drawer menu, a profile header, a horizontal row of courses
 * from a Solr search, and shortcuts to other screens. onCreate starts getSolrPath when online,
 * which stores the search base path under the "SolrPath" preference, then binds views in init_ui
 * and listeners in action_ui. The first onResume calls initialLoad, which builds the drawer and,
 * for a logged-in user, runs CourseListAsync to load the user's library into myCourseList before
 * starting CourseList. Every onResume also starts CourseList, which fills courseDetail, flags ids
 * found in myCourseList and sets the adapter, using whatever SolrPath is stored when it runs.
 */
package com.valvora.MFBOSS.skills.skillshome;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.squareup.picasso.Picasso;
import com.valvora.MFBOSS.BottomNavigationViewHelper;
import com.valvora.MFBOSS.CartActivity;
import com.valvora.MFBOSS.ConnectFullView;
import com.valvora.MFBOSS.LoginActivity;
import com.valvora.MFBOSS.MessageFragmentMain;
import com.valvora.MFBOSS.ProfileActivity;
import com.valvora.MFBOSS.R;
import com.valvora.MFBOSS.SkillJobsWebview;
import com.valvora.MFBOSS.bean.CourseListBean;
import com.valvora.MFBOSS.bean.MenuBean;
import com.valvora.MFBOSS.net.LektzService;
import com.valvora.MFBOSS.skills.skillcoursedetails.SkillsMore;
import com.valvora.MFBOSS.skills.skillcoursedetails.SkillsMoreAdapter;
import com.valvora.MFBOSS.skills.skillmycourse.MySkillCourseActivity;
import com.valvora.MFBOSS.skills.skillsSearch.SkillSearchActivity;
import com.valvora.MFBOSS.skills.skillsmyconnection.ConnectActivity;
import com.valvora.MFBOSS.util.AELUtil;
import com.valvora.MFBOSS.util.Common;
import com.valvora.MFBOSS.util.Common_Preference;
import com.valvora.MFBOSS.util.Commons;
import com.valvora.MFBOSS.util.HttpHandler;
import com.valvora.MFBOSS.util.Log;
import com.valvora.MFBOSS.util.RoundedImageView;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fields myCourseList and courseDetail are shared by the AsyncTask inner classes. Their
 * onPostExecute methods run on the main thread and read or replace these lists, so the order in
 * which tasks finish decides what the course row shows.
 */
public class SkillsDashboard extends AppCompatActivity {
    private RecyclerView leftRecyclerview, coursesRecycler;
    private DrawerLayout drawer;
    private TypedArray iconArray, leftIcon;
    private Context context;
    private ImageView menuLeft, udemy, swayam, menuRight;
    private TextView profileEmail, profileName,more;
    private RoundedImageView profileIcon;
    private LinearLayout mySkillCourse, connect;
    private Button exploreCourses;
    private ArrayList<MenuBean> rightMenu = new ArrayList<>();
    /**
     * Drawer entries, filled only by initialLoad. The onResumeCalled guard keeps the titles from
     * being appended again on later resumes.
     */
    private ArrayList<MenuBean> leftMenu = new ArrayList<>();
    /**
     * Backing list for the course row's adapter. CourseList clears and refills it on each run, and
     * CourseApi replaces it with a new list.
     */
    private ArrayList<CourseListBean> courseDetail = new ArrayList<>();
    private EditText searchEdTxt;
    private BottomNavigationView bottomNavigationView;
    /**
     * Stays true until the first onResume of this instance runs initialLoad. A recreate() builds a
     * new instance, so the flag starts true again and the drawer and library load run once more.
     */
    private boolean onResumeCalled = true;
    /*PERMISSION REQUEST*/
    private static String[] CAMERA_PERMISSIONS = {
            Manifest.permission.CAMERA
    };
    /**
     * Request code passed to requestPermissions in permission_check and matched in
     * onRequestPermissionsResult; other codes are ignored there.
     */
    private int PERMISSIONS_REQUEST_CAMERA = 5;
    String TAG = getClass().getName();
    private RelativeLayout leftMenuHeader;
    /**
     * Courses in the user's library, deduplicated by id. CourseList compares its results against
     * this list to set setMyCourseStatus(true).
     */
    ArrayList<CourseListBean> myCourseList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skills_dashboard);

        // The application context is used for intents, toasts and layout managers, so none of them
        // holds the activity itself.
        context = getApplicationContext();

        // When offline, no new path is fetched, and CourseList later uses whatever SolrPath value
        // an earlier run stored.
        if(Common.isOnline(SkillsDashboard.this))
        new getSolrPath().execute();
        // init_ui must come before action_ui because the listeners are attached to the views it
        // looks up. onResume, which runs after onCreate, also relies on those views.
        init_ui();
        action_ui();
    }

    public void init_ui() {
        leftRecyclerview = (RecyclerView) findViewById(R.id.leftrecycler);
        drawer = (DrawerLayout) findViewById(R.id.drawerLayout);
        coursesRecycler = (RecyclerView) findViewById(R.id.skillItemRecycler);
        bottomNavigationView = (BottomNavigationView) findViewById(R.id.bottomView);
        menuLeft = (ImageView) findViewById(R.id.menuLeft);
        profileName = (TextView) findViewById(R.id.profileName);
        profileIcon = (RoundedImageView) findViewById(R.id.profileImage);
        profileEmail = (TextView) findViewById(R.id.profileEmail);
        // These two TypedArrays stay open until onDestroy recycles them, because initialLoad reads
        // leftIcon later, on the first resume.
        iconArray = this.getResources().obtainTypedArray(R.array.rightMenuIcon);
        leftIcon = this.getResources().obtainTypedArray(R.array.leftMenuIcon);
        mySkillCourse = (LinearLayout) findViewById(R.id.mySkillCourse);
        connect = (LinearLayout) findViewById(R.id.connect);
        swayam = (ImageView) findViewById(R.id.swayam);
        udemy = (ImageView) findViewById(R.id.udmey);
        exploreCourses = (Button) findViewById(R.id.exploreCourses);
        more = (TextView) findViewById(R.id.more);
        leftMenuHeader = (RelativeLayout) findViewById(R.id.leftMenuHeader);
        searchEdTxt = (EditText) findViewById(R.id.search_edtxt);
        BottomNavigationViewHelper.disableShiftMode(bottomNavigationView);
    }

    public void initialLoad() {
        // Title i is paired with icon i of leftMenuIcon. getResourceId(i, -1) yields -1 when index
        // i has no resource, for example when the icon array is shorter than the title array.
        String[] leftTitle = getResources().getStringArray(R.array.leftMenuTitle);
        for (int i = 0; i < leftTitle.length; i++) {
            MenuBean bean = new MenuBean();
            bean.setTitle(leftTitle[i]);
            bean.setIcon(leftIcon.getResourceId(i, -1));
            leftMenu.add(bean);
        }
        LeftMenuAdapter adapter = new LeftMenuAdapter(context, leftMenu, drawer);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        leftRecyclerview.setLayoutManager(linearLayoutManager);
        leftRecyclerview.setItemAnimator(new DefaultItemAnimator());
        leftRecyclerview.setAdapter(adapter);
        // Course Page Load
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        coursesRecycler.setLayoutManager(linearLayoutManager2);
        coursesRecycler.setItemAnimator(new DefaultItemAnimator());
        // Only a stored UserId above zero counts as logged in. For guests myCourseList stays
        // empty, so CourseList flags no course as owned.
        if(AELUtil.getPreference(SkillsDashboard.this,"UserId",0) > 0)
        new CourseListAsync().execute();

    }

    public void action_ui() {
        // Clears the shared search key each time listeners are set up, so the search screen does
        // not start from an earlier query.
        Commons.SEARCH_KEY="";
        searchEdTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search field acts as a button: tapping it opens SkillSearchActivity with
                // type "" and value "SKILLS" and sets the shared memberSearchClicked flag first.
                Intent intent = new Intent(SkillsDashboard.this,SkillSearchActivity.class);
                intent.putExtra("type","");
                intent.putExtra("value","SKILLS");
                Commons.memberSearchClicked = true;
                startActivity(intent);
            }
        });
        menuLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawer.openDrawer(GravityCompat.START);
            }
        });
        mySkillCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On API 23 and above, a logged-in user goes through the camera permission check
                // before MySkillCourseActivity opens. A logged-out user, or any user below API 23,
                // is sent to LoginActivity.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    if(AELUtil.getPreference(v.getContext(),"UserId",0) > 0){
                    permission_check();
                    } else {
                        Intent intent = new Intent(v.getContext(),LoginActivity.class);
                        startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(v.getContext(),LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
        connect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ConnectActivity.class);
                startActivity(intent);
            }
        });
        swayam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each of these web shortcuts opens SkillJobsWebview only when online, passing a
                // type tag and the page address as extras; otherwise showToast reports the
                // connection failure.
                if (Common.isOnline(context)) {
                    Intent intent = new Intent(getApplicationContext(), SkillJobsWebview.class);
                    intent.putExtra("type", "swayam");
                    intent.putExtra("url", "https://swayam.gov.in/");
                    startActivity(intent);
                } else {
                    showToast();
                }
            }
        });
        udemy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Common.isOnline(context)) {
                    Intent intent = new Intent(getApplicationContext(), SkillJobsWebview.class);
                    intent.putExtra("type", "udmey");
                    intent.putExtra("url", "https://www.udemy.com/");
                    startActivity(intent);
                } else {
                    showToast();
                }
            }
        });
        exploreCourses.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Common.isOnline(context)) {
                    // exploreCourses and more both open SkillsMore with CHECK_VALUE "0".
                    Intent intent = new Intent(getApplicationContext(), SkillsMore.class);
                    intent.putExtra("CHECK_VALUE", "0");
                    startActivity(intent);
                } else {
                    showToast();
                }
            }
        });

        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Common.isOnline(context)) {
                    Intent intent = new Intent(getApplicationContext(), SkillsMore.class);
                    intent.putExtra("CHECK_VALUE", "0");
                    startActivity(intent);
                } else {
                    Toast.makeText(context, getResources().getString(R.string.unabletoconnect), Toast.LENGTH_SHORT).show();
                }
            }
        });

        leftMenuHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                // The drawer header opens the profile for a stored UserId above zero and the login
                // screen otherwise.
                if (AELUtil.getPreference(context, "UserId", 0) > 0) {
                    intent = new Intent(context, ProfileActivity.class);
                } else {
                    intent = new Intent(context, LoginActivity.class);
                }
                startActivity(intent);
            }
        });
        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
                // Returning true keeps the tapped item highlighted. The home case starts nothing
                // because this screen is home, and unknown ids return false so the selection does
                // not change.
                switch (menuItem.getItemId()) {
                    case R.id.home:
                        return true;
                    case R.id.cart:
                        Intent i = new Intent(context, CartActivity.class);
                        startActivity(i);
                        return true;
                    case R.id.connection:
                        // Common.bottombar_check is set to false before ConnectFullView opens with
                        // type "connections".
                        Common.bottombar_check = false;
                        i = new Intent(context, ConnectFullView.class);
                        i.putExtra("type", "connections");
                        startActivity(i);
                        return true;
                    case R.id.messages:
                        i = new Intent(context, MessageFragmentMain.class);
                        startActivity(i);
                        return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.e(TAG, "requestcode==>> " + requestCode + " grantresult==>> " + grantResults);
        // Only the camera request is handled. An empty grantResults array, which a cancelled or
        // interrupted request can produce, falls through and does nothing.
        if (requestCode == PERMISSIONS_REQUEST_CAMERA) {
            if (grantResults.length > 0) {
                // Only index 0 is read because CAMERA_PERMISSIONS holds a single permission. On a
                // grant, the course screen still opens only for a stored UserId above zero.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (AELUtil.getPreference(SkillsDashboard.this, "UserId", 0) > 0) {
                        startActivity(new Intent(SkillsDashboard.this, MySkillCourseActivity.class));
                    }
                } else {
                    Toast.makeText(SkillsDashboard.this, "Until you grant the permission,you can't be access", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    public boolean permission_check() {
        // If the permission is already granted, the course screen opens directly; otherwise the
        // request is made and onRequestPermissionsResult continues the flow. Every path returns
        // false, and the click handler does not read the result.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                startActivity(new Intent(SkillsDashboard.this, MySkillCourseActivity.class));
            } else {
                requestPermissions(CAMERA_PERMISSIONS, PERMISSIONS_REQUEST_CAMERA);
            }
        }
        return false;
    }

    private void showToast() {
        Toast.makeText(context, getResources().getString(R.string.unabletoconnect), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBackPressed() {
        // While the drawer is open, the first back press only closes it; the next press leaves the
        // screen.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawers();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onPause() {
        // Closing the drawer on pause means the screen comes back with the drawer shut.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawers();
        }
        super.onPause();
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(TAG, "REQUESTCODE==>> " + requestCode + "  resultcode==>> " + resultCode);
        // Request code 100 with RESULT_OK and an ADDLIBRARY extra of "1", compared
        // case-insensitively, triggers recreate(). The new instance runs initialLoad again, so the
        // library and the owned flags are reloaded.
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                String result = data.getStringExtra("ADDLIBRARY");
                Log.e("Result==", result);
                if (result.equalsIgnoreCase("1")) {
                    recreate();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("USERID==>> ", Common_Preference.getuserid(SkillsDashboard.this));
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawers();
        }
        // initialLoad runs on the first resume only, so drawer items are added once and the
        // library load starts once per instance.
        if (onResumeCalled) {
            initialLoad();
            onResumeCalled = false;
        }
        if (AELUtil.getPreference(SkillsDashboard.this, "UserId", 0) > 0) {
            profileName.setText(AELUtil.getPreference(SkillsDashboard.this, "user_name", ""));
            profileEmail.setText(AELUtil.getPreference(SkillsDashboard.this, "user_email", ""));
            // The profile picture is read from a fixed file name in app storage. Picasso's error()
            // shows store_profile_icon when that file cannot be loaded.
            String ImagePath = AELUtil.getStoragePathWithinApp(SkillsDashboard.this) + "profile_image.jpg";
            File imgFile = new File(ImagePath);
            Picasso.with(SkillsDashboard.this).load(imgFile).error(R.drawable.store_profile_icon).into(profileIcon);
        } else {
            // Guests see fixed placeholder texts and the default icon instead of stored profile
            // data.
            profileName.setText("Welcome Learner");
            profileEmail.setText("Login/Signup");
            Picasso.with(SkillsDashboard.this).load(R.drawable.store_profile_icon).error(R.drawable.store_profile_icon).into(profileIcon);
        }
        if (! Common.isOnline(context)) {
            Toast.makeText(context, getResources().getString(R.string.unabletoconnect), Toast.LENGTH_SHORT).show();
        }
        // Re-selecting home after returning from another tab calls the listener's home case, which
        // starts nothing, so this only resets the highlighted item.
        bottomNavigationView.setSelectedItemId(R.id.home);
        // The course row is refreshed on every resume. On a logged-in user's first resume,
        // CourseListAsync starts a second CourseList after loading the library, and that later run
        // applies the owned flags.
        new CourseList().execute();
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onDestroy() {
        // Releases the TypedArrays obtained in init_ui; nothing reads them after this point.
        iconArray.recycle();
        leftIcon.recycle();
        super.onDestroy();
    }

    /**
     * Subtracts one day through Calendar.add, which carries into the month and year. On the first
     * day of a month, this gives the last day of the previous month, formatted as yyyy-MM-dd.
     */
    private String getYesterdayDateString() {
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, -1);
        return dateFormat.format(cal.getTime());
    }

    /**
     * Loads the user's library through LektzService.myCourses. The response nests JSON as strings:
     * output holds a string that parses to an object whose Result is again a string to parse, and
     * each level is re-parsed with new JSONObject.
     */
    public class CourseListAsync extends AsyncTask<Void,Void,String>{
        String course_response;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        @Override
        protected String doInBackground(Void... voids) {
            course_response = new LektzService(SkillsDashboard.this).myCourses();
            return course_response;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if(s != null){
                try {
                    JSONObject json = new JSONObject(s);
                    JSONObject output = new JSONObject(json.getString("output"));
                    JSONObject result = new JSONObject(output.getString("Result"));
                    // Items are read only when status equals "success", ignoring case. Any other
                    // status leaves the list as it was and still falls through to the store and
                    // refresh steps below.
                    if(result.getString("status").equalsIgnoreCase("success")){
                        JSONArray array = new JSONArray(result.getString("courseList"));
                        // Clearing before the loop means a repeated run replaces the list instead
                        // of appending to it.
                        myCourseList.clear();
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject obj1 = array.getJSONObject(i);
                            CourseListBean model = new CourseListBean();
                            model.id = obj1.getString("id");
                            model.name = obj1.getString("name");
                            model.batchid = obj1.getString("batch_id");
                            model.author = obj1.getString("author");
                            model.course_type = obj1.getString("course_type");
                            model.price = obj1.getString("price");
                            Log.e(TAG,"COURSEIMG==>> "+obj1.getString("image_path"));
                            model.course_image = obj1.getString("image_path");
                            model.certifiedBy = obj1.getString("certified_by");
                            model.add_library = obj1.getString("added_library");
                            model.ctype = obj1.getString("ctype");
                            model.courseStatus = obj1.getString("course_status");
                            model.started = obj1.getString("started");
                            // Only entries with added_library "1" enter the list; all other
                            // courses are parsed but dropped.
                            if (obj1.getString("added_library").equalsIgnoreCase("1")) {
                                myCourseList.add(model);
                            }
                        }
                        // Drop duplicate courses by id, keeping the original order
                        Map<String, CourseListBean> mapData = new LinkedHashMap<>();

                        // When an id repeats, put replaces the stored object but keeps the first
                        // position. For ids 7, 3, 7, the result is ordered 7, 3, and the 7 holds
                        // the later object.
                        for (CourseListBean course : myCourseList) {
                            mapData.put(course.getId(), course);
                        }
                        myCourseList.clear();
                        myCourseList.addAll(mapData.values());
                        Log.i(TAG, " GET MYCOURSELIST==>> " + myCourseList.size());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // An empty list is not passed to setMyCourse, so whatever AELUtil stored earlier
                // is left alone.
                if(! myCourseList.isEmpty())
                    AELUtil.setMyCourse(myCourseList,SkillsDashboard.this);
                // This second CourseList runs after myCourseList is filled, so its results carry
                // the owned flags.
                new CourseList().execute();
            } else {
                Log.e(TAG,"I'M==>> 3");
                Toast.makeText(SkillsDashboard.this,"Please try again, after sometime", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Loads the "newrelease" array from LektzService.mixedCourse behind a non-cancelable dialog.
     * It stores description through setBatchid, enroll_status through setCtype, and sets the
     * course type to "Recommended" for every item.
     */
    public class CourseApi extends AsyncTask<Void, Void, Void> {
        CourseListBean courseListBean;
        ProgressDialog progressDialog;

        private CourseApi() {
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        @Override
        protected void onPreExecute() {
            // Assigning a new list here, instead of clearing the old one, leaves any adapter that
            // holds the old list unchanged.
            courseDetail = new ArrayList<>();
            progressDialog = new ProgressDialog(SkillsDashboard.this);
            progressDialog.setMessage("Loading");
            progressDialog.setCancelable(false);
            progressDialog.show();
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                String response = new LektzService(context).mixedCourse();
                JSONObject json = new JSONObject(response);
                JSONObject output = new JSONObject(json.getString("output"));
                JSONObject jsonObject = new JSONObject(output.getString("Result"));
                if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("newrelease");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        courseListBean = new CourseListBean();
                        JSONObject obj1 = jsonArray.getJSONObject(i);
                        courseListBean.setName(obj1.getString("name"));
                        courseListBean.setAuthor(obj1.getString("author"));
                        courseListBean.setBatchid(obj1.getString("description"));
                        courseListBean.setCourse_image(obj1.getString("image_path"));
                        courseListBean.setId(obj1.getString("id"));
                        courseListBean.setPrice(obj1.getString("price"));
                        courseListBean.setFinal_price(obj1.getString("final_price"));
                        courseListBean.setCourse_type("Recommended");
                        courseListBean.setDis_type(obj1.getString("discount_type"));
                        courseListBean.setAdd_library(obj1.getString("added_library"));
                        Log.i(TAG, "ENROLLSTATUS==>> " + obj1.getString("enroll_status"));
                        courseListBean.setCtype(obj1.getString("enroll_status"));
                        courseDetail.add(courseListBean);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The dialog was shown in onPreExecute and is dismissed here whatever doInBackground
            // produced.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    public class CourseList extends AsyncTask<Void, Void, String> {
        ProgressDialog dialog = new ProgressDialog(SkillsDashboard.this);
        JSONObject result;
        JSONObject output;
        String response;
        JSONObject profile;
        CourseListBean courseListBean;
        /**
         * Paging values for the query: rows=10 and start=0 request the first ten matching docs.
         */
        int pageStart = 0, pageEnd = 10;
        String New_URL = "";
        Boolean progressCheck;
        ProgressDialog progressDialog;
        Context context;
        public CourseList() {
        }

        private CourseList(Context context) {
            this.context = context;
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        @Override
        protected void onPreExecute() {
            progressDialog = new ProgressDialog(SkillsDashboard.this);
            progressDialog.setMessage("Loading...");
            // Unlike CourseApi's dialog, this one can be dismissed by the user while the request
            // runs.
            progressDialog.setCancelable(true);
            progressDialog.show();
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... voids) {
            String response = null;
            HttpHandler jsonParser = new HttpHandler();
            try {
                String SolrPath = AELUtil.getPreference(SkillsDashboard.this, "SolrPath", "") + "solr/ulektzskills/select?q=";
                // For example, the built URL ends in q=(name: (**) OR description:
                // (**))&rows=10&start=0. After trim, every space becomes %20, so "name: (" is sent
                // as "name:%20(".
                String url = SolrPath + "(name: (" + "**" + ") OR description: (" + "**" + "))&rows=" + pageEnd + "&start=" + pageStart;
                response = jsonParser.makeServiceCall(url.trim().replaceAll(" ", "%20"));
                Log.e(TAG, "GETURL==>> " + url);
                Log.e(TAG, "GETRESPONSE==>> " + response);
                // A null body is passed on as null, so onPostExecute shows the retry message.
                return response;

            } catch (Exception e) {
                // An exception leaves response null, so onPostExecute shows the retry toast.
                e.printStackTrace();
            }
            return response;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            try {
                if (s != null) {
                    // Solr puts its results under "response", whose "docs" array holds one object
                    // per course.
                    profile = new JSONObject(s);
                    output = profile.getJSONObject("response");
                    JSONObject jsonObject = new JSONObject(s).getJSONObject("response");
                    String count = jsonObject.getString("numFound");
                    JSONArray jsonArray = output.getJSONArray("docs");
                    // Clearing first keeps courseDetail from growing, since this task runs on
                    // every resume.
                    courseDetail.clear();
                    // yesterdayDate is the day before the device's current date, as yyyy-MM-dd in
                    // the default time zone. Udemy docs get it as their registration open date,
                    // since the server value is not read for them.
                    String yesterdayDate = getYesterdayDateString();
                    if (jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            courseListBean = new CourseListBean();
                            JSONObject obj1 = jsonArray.getJSONObject(i);
                            courseListBean.setName(obj1.getString("name"));
                            courseListBean.setAuthor(obj1.getString("first_name"));
                            courseListBean.setBatchid(obj1.getString("description"));

                            String udemyCourseCheck = obj1.getString("udemy_course_s");
                            courseListBean.setUdemyCourses(udemyCourseCheck);
                            courseListBean.setCtype(obj1.getString("ctype"));

                            // Docs with udemy_course_s equal to "1" keep image_path as sent. All
                            // others get the fixed asset base prefixed and take their open date
                            // from registration_open_date.
                            if (udemyCourseCheck.equalsIgnoreCase("1")) {
                                Log.e(TAG, " UDEMYCHECK==>> " + udemyCourseCheck);
                                courseListBean.setRegistrationOpenDate(yesterdayDate);
                                courseListBean.setCourse_image(obj1.getString("image_path"));
                            } else {
                                courseListBean.setRegistrationOpenDate(obj1.getString("registration_open_date"));
                                String coursePath = "https://assets.example/course-images/";
                                courseListBean.setCourse_image(coursePath + obj1.getString("image_path"));
                            }
                            // open_duration is optional and checked with has(), so a doc without
                            // it still parses and leaves the duration unset.
                            if (obj1.has("open_duration")) {
                                courseListBean.setDuration(obj1.getString("open_duration"));
                            }

                            // learning_hours is optional. It is read again with optString when
                            // setting the course type below.
                            if (obj1.has("learning_hours")) {
                                courseListBean.setLearning_hours(obj1.getString("learning_hours"));
                            }

                            // Only ctype "2" reads registration_end_date from the doc. Every other
                            // ctype gets a fixed far-future end date, so that key is not required
                            // for them.
                            if (obj1.getString("ctype").equals("2"))
                                courseListBean.setRegistrationEndDate(obj1.getString("registration_end_date"));
                            else {
                                courseListBean.setRegistrationEndDate("2050-12-31");
                            }

                            courseListBean.setId(obj1.getString("id"));
                            courseListBean.setPrice(obj1.getString("price"));
                            courseListBean.setFinal_price(obj1.getString("final_price"));
                            // optString does not throw when learning_hours is absent, unlike the
                            // getString calls, which throw JSONException and abort the whole loop.
                            courseListBean.setCourse_type(obj1.optString("learning_hours"));
                            courseListBean.setDis_type(obj1.getString("discount_type"));
                            courseListBean.setUdemyURL(obj1.getString("udemy_url_s"));
                            // Search results always carry add_library "0"; ownership is shown
                            // through setMyCourseStatus instead.
                            courseListBean.setAdd_library("0");
                            courseDetail.add(courseListBean);
                        }
                        // Mark the courses the user already has
                        if(courseDetail.size() > 0 && myCourseList.size() > 0){
                            for (CourseListBean course : courseDetail) {
                                String courseId = course.getId();
                                for (CourseListBean myCourse : myCourseList) {
                                    if (courseId.equals(myCourse.getId())) {
                                        course.setMyCourseStatus(true);
                                    }
                                }
                            }
                        }

                        Log.e(TAG, "size==>>" + myCourseList.size());
                    }

                    // The adapter is set even when docs is empty, so an empty result replaces the
                    // previous row with an empty one.
                    SkillsMoreAdapter adapter = new SkillsMoreAdapter(SkillsDashboard.this, courseDetail);
                    coursesRecycler.setAdapter(adapter);
                } else {
                    Log.e(TAG,"I'M==>> 1");
                    Toast.makeText(SkillsDashboard.this, "Please try again, after sometime", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                Log.e(TAG,"I'M==>> 2");
            }
            // The dialog is dismissed after the try block in every outcome, including a parse
            // failure or a null response.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * Fetches the search base path through LektzService.getSolrPath, re-parsing the string-wrapped
     * output and Result levels, and stores solrBasePath under "SolrPath", the preference
     * CourseList builds its URL from.
     */
    private class getSolrPath extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPostExecute(Void aVoid) {
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                String response = new LektzService(SkillsDashboard.this).getSolrPath();
                JSONObject jsonObject = new JSONObject(response);
                String result = jsonObject.getString("output");
                JSONObject object = new JSONObject(new JSONObject(result).getString("Result"));
                AELUtil.setPreference(getApplicationContext(), "SolrPath", object.getString("solrBasePath"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }
    }
}
