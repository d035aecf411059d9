/*
 * Shows the detail screen for one skill course. CourseDetailsAsync fetches the course JSON, or
 * reads a per-user cache file when offline, fills the course, topic and file beans and calls
 * updateUi, which sets the main button's label. A click on that button is routed by its label to
 * enrollment, add-to-cart, the external-course dialog, or opening the first course file. Proctored
 * courses go through a front-camera photo dialog first, and verifyImage uploads the Base64 photo
 * before the course or test opens. Download progress comes from a receiver registered in onResume
 * and removed in onPause, and much state is kept in static fields here, in Common and in
 * SyllabusFragment.
 */
package com.valvora.MFBOSS.skills.skillcoursedetails;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.hardware.Camera;
import android.media.ExifInterface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.squareup.picasso.Picasso;
import com.valvora.MFBOSS.CartActivity;
import com.valvora.MFBOSS.R;
import com.valvora.MFBOSS.asyntask.ExtractePubAsyncTask;
import com.valvora.MFBOSS.bean.CourseDetailBean;
import com.valvora.MFBOSS.bean.CourseListBean;
import com.valvora.MFBOSS.bean.EtestBean;
import com.valvora.MFBOSS.bean.LibraryBean;
import com.valvora.MFBOSS.bean.TopicsBean;
import com.valvora.MFBOSS.db.ReaderDB;
import com.valvora.MFBOSS.net.LektzService;
import com.valvora.MFBOSS.skills.service.DownloadIntentService;
import com.valvora.MFBOSS.skills.skillYoutube.YoutubeVideoActivity;
import com.valvora.MFBOSS.skills.skillsCourseView.SkillTestActivity;
import com.valvora.MFBOSS.skills.skillsCourseView.SkillVideoWebview;
import com.valvora.MFBOSS.skills.skillsUtil.CameraPreview;
import com.valvora.MFBOSS.util.AELUtil;
import com.valvora.MFBOSS.util.Common;
import com.valvora.MFBOSS.util.Common_Preference;
import com.valvora.MFBOSS.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the swipe-refresh callback, but onRefresh has an empty body, so a refresh gesture
 * changes nothing on this screen.
 */
public class SkillDescriptionActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {
    private Toolbar toolbar;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private SkillsTabAdapter skillsTabAdapter;
    private ArrayList<CourseDetailBean> detail_list;
    private TextView skill_headline, discount_price, og_price, skill_price;
    private TextView txt_enroll, txt_price, courseAuthor, skillDuration;
    private ImageView image_decs;
    private Button rel_buynow, rel_apply, rel_cart, rel_coupon, btnEnrollLater;
    private String course_id;
    /**
     * Enrollment flag as text, "1" when the course is in the user's library. It is static, so its
     * value outlives this activity instance. Each CourseDetailsAsync and EnrollCourse response
     * overwrites it, updateUi and onResume branch on it, and onBackPressed returns it to the
     * caller as ADDLIBRARY.
     */
    private static String add_library = "0";
    /**
     * Static footer that shows download progress. startCourse makes it visible when it queues a
     * file, and the broadcast receiver hides it once Common.skill_downloadList is empty.
     */
    public static RelativeLayout rlFooter;
    private TextView pdDownload_percent, pdDownload_count;
    private ProgressBar progressBar;
    public ProgressDialog progressDialog;
    public NestedScrollView scrollview;
    /**
     * Lets SubmitTest show its result dialog once: the dialog sets it false after showing, the
     * receiver clears it when downloads finish, and onBackPressed sets it true again for the next
     * visit.
     */
    public static Boolean progresscheck = true;
    static String userId;
    GradientDrawable gd;
    Dialog Ins_Dialog;
    private ArrayList<LibraryBean> file_list;
    private ArrayList<TopicsBean> topic_list;
    Integer adapterPosition;

    RelativeLayout head_layout;
    Button confirm;
    LinearLayout two_button;
    private Button btnCapturePicture;
    Button re_take;
    Dialog Camera_Dialog;
    Dialog Compl_Dialog;
    RelativeLayout one_button, relativeLayout_two;
    TextView dialog_camera_text;
    private ImageView imgPreview;
    RelativeLayout cameraPreview;
    private ImageView close_white;
    CameraPreview mPreview;
    File dir;
    Camera mCamera;
    public File name;
    /**
     * Order matters: onRequestPermissionsResult reads grantResults[1], which is the CAMERA entry
     * of this array.
     */
    private static String[] CAMERA_PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};


    private Integer isLoaded = 0;

    private String price = "";
    private String title = "";
    private String desc = "";
    private String priceType = "";

    View v = null;
    String extractedFolder = "";
    /**
     * Written by the background encoder started in mPicture and read by the confirm click handlers
     * on the UI thread. volatile makes the background write visible to those handlers without
     * locking.
     */
    volatile String imageData = "";
    /**
     * The one helper instance that onResume and onPause use. Other paths create fresh
     * cameraCapture objects, but the camera, preview and dialog fields all live on the activity,
     * so releaseCamera here releases whatever camera any instance opened.
     */
    cameraCapture cameraCaptureHelper;
    /**
     * Set when the server reports course_completed as "1". updateUi then shows COMPLETED, and
     * CourseDetailsAsync skips SubmitTest and may open the certificate photo dialog.
     */
    boolean finalTest = false;
    private String paymentStatus = " ";
    private String resumeStatus = " ";
    private boolean courseStatus = false;
    /**
     * Set true when a parsed course has proctored "1". Nothing in this activity sets it back to
     * false, so it stays true for the rest of this instance.
     */
    boolean eproctored = false;
    public Boolean callback;
    CertificateFragment certificateFragment = new CertificateFragment();
    private String TAG = getClass().getName();
    String courseValue = "";
    int PERMISSIONS_REQUEST_CAMERA = 5;

    /**
     * "1" marks an external course, "0" an internal one. It decides which tabs updateUi builds,
     * which labels the button can take, and whether clicks open the credentials dialog.
     */
    private String external = "";
    /**
     * These static lists are shared across instances. mSubjArrList is cleared at the start of each
     * SkillTestAsync run, and the others grow unless something clears them.
     */
    public static ArrayList<EtestBean> mSubjArrList = new ArrayList<>();
    public static ArrayList<EtestBean> meTestArrlist = new ArrayList<>();
    public ArrayList<EtestBean> mReportArrList;
    /**
     * SkillTestAsync replaces these lists with new ones per run or per question, so code holding
     * an older reference keeps the older contents.
     */
    public static ArrayList<String> questionsId = new ArrayList<>();
    public static ArrayList<String> answers_list = new ArrayList<>();
    public static ArrayList<String> answers_id_list = new ArrayList<>();
    EtestBean bean;
    /*-----------Download progress from DownloadIntentService-----------*/
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                Bundle bundle = intent.getExtras();
                // The count text is "1 of n", where n is the current size of the shared download
                // list. startCourse queues a file only when that list is empty.
                progressBar.setProgress(bundle.getInt("Progress_value"));
                pdDownload_percent.setText(bundle.getInt("Progress_value") + " %");
                pdDownload_count.setText("1 of " + Common.skill_downloadList.size());
                // A Result of RESULT_OK marks a finished file. Only a START COURSE label moves to
                // In Progress.
                if (bundle.getInt("Result") == RESULT_OK) {
                    // A finished file moves only a START COURSE label to In Progress; any other
                    // label is left as it is.
                    if (rel_buynow.getText().toString().equalsIgnoreCase("START COURSE")) {
                        rel_buynow.setText("In Progress");
                    }
                    // The footer is hidden and the pager reset only once the shared list is empty.
                    // The reset reuses the adapter from updateUi and selects its second tab, index
                    // 1.
                    if ((Common.skill_downloadList.size()) == 0) {
                        rlFooter.setVisibility(View.GONE);
                        progresscheck = false;
                        viewPager.setAdapter(skillsTabAdapter);
                        viewPager.setCurrentItem(1);
                    }
                }
            } catch (Exception e) {
                // Covers a broadcast that has no extras bundle, where getExtras returns null, as
                // well as UI fields that have not been bound yet.
                e.printStackTrace();
            }
        }
    };
    /**
     * Filled from the photo_confirm field of the course details. A value of "0" on a completed
     * course opens CertificatePhotoFragment.
     */
    String certificateCheck = "";
    /**
     * Collects the user's enrolled courses. The first EnrollCourse constructor appends the stored
     * list, and CourseListAsync replaces it with a server list that has one entry per course id
     * before storing it.
     */
    ArrayList<CourseListBean> myCourseList = new ArrayList<>();
    String courseDescription = "";
    String course_response = "";
    String extApp = "";
    String extUsername = "";
    String extPassword = "";
    String extUrl = "";
    String multiPackId = "";
    String preAssmnt = "";
    ArrayList<String> questions = new ArrayList<>();

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.skill_describ_view);
        userId = String.valueOf(AELUtil.getPreference(getApplicationContext(), "UserId", 0));
        dir = new File(AELUtil.getStoragePathSkillDir(SkillDescriptionActivity.this));
        // Same storage directory as dir, but with a trailing separator.
        skillDir = new File(AELUtil.getStoragePathSkillDir(SkillDescriptionActivity.this) + "/");
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        masterLayout = (CoordinatorLayout) findViewById(R.id.masterLayout);
        tabLayout = (TabLayout) findViewById(R.id.tab);
        viewPager = (ViewPager) findViewById(R.id.skillViewPager);
        skill_headline = (TextView) findViewById(R.id.skill_headline);
        txt_enroll = (TextView) findViewById(R.id.txt_enroll);
        image_decs = (ImageView) findViewById(R.id.img_skill);
        rel_buynow = (Button) findViewById(R.id.rel_buy);
        og_price = (TextView) findViewById(R.id.og_price);
        skill_price = (TextView) findViewById(R.id.skill_price);
        discount_price = (TextView) findViewById(R.id.discount_price);
        courseAuthor = (TextView) findViewById(R.id.courseAuthor);
        skillDuration = (TextView) findViewById(R.id.skillDuration);
        pdDownload_count = (TextView) findViewById(R.id.tvDownloadCount);
        pdDownload_percent = (TextView) findViewById(R.id.tvDownloadPercent);
        progressBar = (ProgressBar) findViewById(R.id.pbDownloadProgress);
        scrollview = (NestedScrollView) findViewById(R.id.nesView);
        scrollview.setNestedScrollingEnabled(true);
        scrollview.setFillViewport(true);
        rlFooter = (RelativeLayout) findViewById(R.id.rlFooter);
        try {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // title still holds its initial empty string here because the intent extras are read
            // further down. The visible title is set by the collapsing toolbar listener.
            getSupportActionBar().setTitle(title);
        } catch (Exception e) {
            e.printStackTrace();
        }
        detail_list = new ArrayList<>();
        topic_list = new ArrayList<>();
        /*-----------Course values passed in by the caller-----------*/
        course_id = getIntent().getStringExtra("CourseId");
        price = getIntent().getStringExtra("price");
        title = getIntent().getStringExtra("title");
        desc = getIntent().getStringExtra("desc");
        Log.e(TAG, "CERTIFICATECHECK==>> " + certificateCheck);
        // certificateCheck is still at its initial value at this point, since only
        // CourseDetailsAsync assigns it, so this stores that initial value on every create.
        Common_Preference.setCertificate(SkillDescriptionActivity.this, certificateCheck);
        adapterPosition = 0;

        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        skill_headline.setText(title);
        final CollapsingToolbarLayout ctl = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        ctl.setCollapsedTitleGravity(Gravity.START);

        gd = new GradientDrawable();
        gd.setCornerRadius(5);
        gd.setStroke(2, 0xFF66B1ED);
        cameraCaptureHelper = new cameraCapture();

        AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.appBarLayout);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            boolean isShow = true;
            int scrollRange = -1;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The title appears only when the bar is fully collapsed, meaning the offset
                // equals minus the scroll range. For example, with a range of 300, an offset of
                // -300 gives 0 and shows the title, while -120 gives 180 and blanks it. isShow
                // keeps setTitle from being called again on every scroll step.
                scrollRange = appBarLayout.getTotalScrollRange();
                if (scrollRange + verticalOffset == 0) {

                    ctl.setTitle(title);
                    isShow = true;
                } else if (isShow) {
                    ctl.setTitle(" ");
                    isShow = false;
                }
            }
        });
        String preference = AELUtil.getPreference(SkillDescriptionActivity.this, "COURSE_STATUS", "");
        Log.e(TAG, "COURSESTATUS==>> " + preference);
        if (preference.equalsIgnoreCase("1")) {

        } else {

        }
        rel_buynow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Routing depends on the button's current text as set by updateUi. For example,
                // ENROLL opens the confirm dialog, JOIN COURSE posts to the cart, and START COURSE
                // opens either the external credentials, the proctoring camera or the first file.
                // Other labels, such as BUY NOW or COMPLETED, have no branch here, so a click does
                // nothing.
                if (Common.isOnline(getApplicationContext())) {
                    if (rel_buynow.getText().toString().trim().equalsIgnoreCase("ENROLL")) {
                        confirAlert();
                    } else if (rel_buynow.getText().toString().equalsIgnoreCase("JOIN COURSE")) {
                        new addtocart(getApplicationContext()).execute();
                    } else if (rel_buynow.getText().toString().equalsIgnoreCase("In Progress")) {
                        if (external.equalsIgnoreCase("1")) {
                            alertDialogExternal("", "", "", "2");
                        }
                    } else if (rel_buynow.getText().toString().equalsIgnoreCase("START COURSE")) {
                        if (external.equalsIgnoreCase("1")) {
                            alertDialogExternal(extUsername, extPassword, extUrl, "1");
                        } else {
                            if (eproctored) {
                                // Proctored courses pass the first file's id to permission_check,
                                // and the camera flow opens the course only after the photo is
                                // verified.
                                LibraryBean fileBean = file_list.get(0);
                                Log.e(TAG, "String.value==>> " + String.valueOf(0));
                                permission_check(fileBean.getBookid(), fileBean, "Start");
                            } else {
                                if (file_list.size() > 0) {
                                    LibraryBean fileBean = file_list.get(0);
                                    // The argument is only logged by startCourse. What opens
                                    // always depends on the first file in file_list.
                                    startCourse("0");
                                }
                            }
                        }
                    }
                } else {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.unabletoconnect),
                            Toast.LENGTH_SHORT).show();
                }

            }
        });

        // The details load starts on every create, including the recreate calls after enrollment,
        // so the button label always comes from a fresh response or the cache.
        new CourseDetailsAsync().execute();
    }

    @Override
    protected void onStart() {
        super.onStart();
        callback = true;
        if (!callback) {
            viewPager.setAdapter(skillsTabAdapter);
            viewPager.setCurrentItem(1);
        }
    }

    CoordinatorLayout masterLayout;
    File skillDir;

    @Override
    public void onBackPressed() {
        // Resets the one-shot dialog gate and returns the launching intent, with the enrollment
        // flag added, as the result.
        progresscheck = true;
        Intent returnIntent = getIntent();
        returnIntent.putExtra("ADDLIBRARY", add_library);
        setResult(RESULT_OK, returnIntent);
        finish();

    }

    /**
     * On API 23 and later, an already granted camera permission opens the camera dialog at once,
     * but only when from is Start. Otherwise both permissions are requested with code 5, and the
     * flow continues in onRequestPermissionsResult. Below API 23, permissions are granted at
     * install, so the dialog opens directly whatever from holds.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public void permission_check(String value, LibraryBean fileBean, String from) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Marshmallow+
            if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                if (from.equalsIgnoreCase("Start")) {
                    new cameraCapture().retake(value, fileBean, "Start");
                }

            } else {
                requestPermissions(CAMERA_PERMISSIONS,
                        this.PERMISSIONS_REQUEST_CAMERA);
            }
        } else {
            new cameraCapture().retake(value, fileBean, "Start");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.e(TAG, "requestCode==>> " + requestCode);
        switch (requestCode) {
            // 5 matches PERMISSIONS_REQUEST_CAMERA. Only the camera result, index 1, is checked,
            // and a denial ends the flow silently.
            case 5: {
                if (grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    LibraryBean fileBean = file_list.get(0);
                    Log.e(TAG, "getBookID==>> " + fileBean.getBookID());
                    new cameraCapture().retake(fileBean.getBookID(), fileBean, "Start");
                }
                return;
            }
        }
    }

    /**
     * Always acts on file_list.get(0), the first file of the first topic in parse order, and
     * branches on the type mapped from upload_type in CourseDetailsAsync. The value argument is
     * only logged.
     */
    private void startCourse(String value) {
        Log.e(TAG, "checking==>> " + value);
        final LibraryBean fileBean = file_list.get(0);
        Log.e(TAG, "GETTYPE==>> " + fileBean.getBook_type());
        if (fileBean.getBook_type().equalsIgnoreCase("epub") || fileBean.getBook_type().equalsIgnoreCase("pdf")) {
            // An epub or pdf is queued only when no other download is listed. If one is, this
            // click starts nothing.
            if (Common.skill_downloadList.size() == 0) {
                Common.skill_downloadList.add(fileBean);
                rlFooter.setVisibility(View.VISIBLE);
                Intent intent = new Intent(this, DownloadIntentService.class);
                // The cast requires LibraryBean to implement Parcelable; if it did not, it would
                // throw ClassCastException at runtime.
                intent.putExtra("Filebean", (Parcelable) fileBean);
                startService(intent);
                // After a fixed 5000 ms delay, extraction is started on the thread pool, and the
                // course and book ids are stored as "courseId:bookId", for example "12:40".
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // && binds tighter than ||, so this reads (videoStatus "0" and linear "can
                        // take") or videoStatus "1". For example, status "0" with linear "locked"
                        // skips extraction.
                        if ((fileBean.getBook_type().equalsIgnoreCase("epub") || fileBean.getBook_type().equalsIgnoreCase("pdf")) && (fileBean.getVideoStatus().equalsIgnoreCase("0") && fileBean.getLinear().equalsIgnoreCase("can take") || fileBean.getVideoStatus().equalsIgnoreCase("1"))) {
                            if (fileBean.getBook_type().equalsIgnoreCase("epub") || fileBean.getBook_type().equalsIgnoreCase("pdf")) {

                                Log.i(TAG, "COURSEID==>> " + course_id + "bookid==>> " + fileBean.getBookid());
                                AELUtil.setPreference(SkillDescriptionActivity.this, "bookUpdateInfo", course_id + ":" + fileBean.getBookid());
                                new ExtractePubAsyncTask(SkillDescriptionActivity.this, fileBean, course_id, "1").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            }
                        }
                    }
                }, 5000);

            }
        } else if (fileBean.getBook_type().equalsIgnoreCase("test")) {
            // Same precedence rule: an untaken test needs linear "can take", while a taken test
            // passes straight through. A final test, with test status "1", also needs status
            // "enable" and final test status "cantake".
            if ((fileBean.getTestTaken().equalsIgnoreCase("0") && fileBean.getLinear().equalsIgnoreCase("can take")
                    || fileBean.getTestTaken().equalsIgnoreCase("1"))) {
                if (fileBean.getTestStatus().equalsIgnoreCase("1")) {
                    if (fileBean.getStatus().equalsIgnoreCase("enable")) {
                        if (fileBean.getFinalTest().equalsIgnoreCase("cantake")) {
                            // Tests open only through the camera check of a proctored course; for
                            // a non-proctored course this branch starts nothing.
                            if (eproctored) {

                                new cameraCapture().retake(fileBean.getBookid(), fileBean, "test");
                            }
                        }
                    }
                } else {
                    if (eproctored) {
                        new cameraCapture().retake(fileBean.getBookid(), fileBean, "test");
                    }
                }
            }
        } else if (fileBean.getBook_type().equalsIgnoreCase("youtube")) {
            try {
                // The YouTube player receives the stored run time and duration. The server is then
                // told that the course has started.
                if ((fileBean.getVideoStatus().equalsIgnoreCase("0") && fileBean.getLinear().equalsIgnoreCase("can take"))
                        || fileBean.getVideoStatus().equalsIgnoreCase("1")) {
                    Intent i = new Intent(this, YoutubeVideoActivity.class);
                    i.putExtra("course_id", course_id);
                    i.putExtra("file_path", fileBean.getFilepath());
                    i.putExtra("file_id", fileBean.getBookid());
                    i.putExtra("file_runtime", fileBean.getRuntime());
                    i.putExtra("file_totalTime", fileBean.getDuration());
                    i.putExtra("videoStatus", fileBean.getVideoStatus());
                    startActivity(i);
                    new StartCourseAsync(course_id).execute();

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                // Every other type, which is video here, opens only when videoStatus is "0" and
                // linear is "can take".
                if (fileBean.getVideoStatus().equalsIgnoreCase("0") && fileBean.getLinear().equalsIgnoreCase("can take")) {
                    Intent i = new Intent(this, SkillVideoWebview.class);
                    i.putExtra("fileid", fileBean.getBookid());
                    i.putExtra("course_id", course_id);
                    i.putExtra("path", fileBean.getFilepath());
                    startActivity(i);
                    new StartCourseAsync(course_id).execute();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Type "1" shows the username, password and link rows; type "2" hides them and shows the
     * support message. Any other type leaves the layout's default visibility. The dialog cannot be
     * cancelled, so it closes only through OK or the close icon.
     */
    private void alertDialogExternal(String username, String password, String url, String type) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.alert_dialog_external);
        TextView textContent = (TextView) dialog.findViewById(R.id.txt_content);
        TextView txt_username = (TextView) dialog.findViewById(R.id.txt_username);
        TextView txt_password = (TextView) dialog.findViewById(R.id.txt_password);
        ImageView img_close = (ImageView) dialog.findViewById(R.id.img_close);
        TextView text_url = (TextView) dialog.findViewById(R.id.text_url);
        LinearLayout linear_user = (LinearLayout) dialog.findViewById(R.id.linear_user);
        LinearLayout linear_password = (LinearLayout) dialog.findViewById(R.id.linear_password);
        LinearLayout linear_url = (LinearLayout) dialog.findViewById(R.id.linear_url);
        Button btnOk = (Button) dialog.findViewById(R.id.ok_btn);
        if (type.equalsIgnoreCase("1")) {
            linear_user.setVisibility(View.VISIBLE);
            linear_password.setVisibility(View.VISIBLE);
            linear_url.setVisibility(View.VISIBLE);
            txt_username.setText(username);
            txt_password.setText(password);
            text_url.setText(url);
            textContent.setText(getResources().getString(R.string.external_logindata));

        } else if (type.equalsIgnoreCase("2")) {
            linear_user.setVisibility(View.GONE);
            linear_password.setVisibility(View.GONE);
            linear_url.setVisibility(View.GONE);
            textContent.setText(getResources().getString(R.string.external_support_msg));
        }

        // The url parameter is captured by the listener; for type "2" the caller passes an empty
        // string.
        text_url.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(SkillDescriptionActivity.this, UdemyWebActivity.class);
                i.putExtra("URL", url);
                i.putExtra("TITLE", "MY_EXTERNAL");
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
            }
        });
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

            }
        });
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    /**
     * Enrollment needs an explicit Yes, because the dialog cannot be cancelled. Yes sends the
     * proctored flag as "1" or "0", with no JSON data; No only closes the dialog.
     */
    private void confirAlert() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.alert_dialog_confirm);
        TextView title = (TextView) dialog.findViewById(R.id.title_txt);
        TextView content = (TextView) dialog.findViewById(R.id.content_txt);
        Button yes = (Button) dialog.findViewById(R.id.yes_btn);
        Button no = (Button) dialog.findViewById(R.id.no_btn);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (eproctored) {
                    new EnrollCourse("", "1").execute();
                } else {
                    new EnrollCourse("", "0").execute();
                }
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    File fileDes;

    public class SkillTestAsync extends AsyncTask<Void, Void, Void> {
        LibraryBean filebean;
        ArrayList<EtestBean> TestDetails;
        File fileDes;
        String result_data, reponse_output, mResponse, extractedFolder = "";
        JSONObject result_object, etestobject_object, main_response, json_output;
        JSONArray jsonArray_files;
        ArrayList<JSONObject> samp = new ArrayList<>();
        String pos = "";

        public SkillTestAsync(LibraryBean filebean, String pos) {
            this.filebean = filebean;
            this.pos = pos;
            // Reassigns the activity's dir field, which the file paths below use.
            dir = new File(AELUtil.getStoragePathSkillDir(SkillDescriptionActivity.this));
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // Cleared first so that the get(0) calls in onPostExecute read the bean from this
                // run.
                mSubjArrList.clear();
                fileDes = new File(dir + "//" + userId + "@" + course_id + ".json");
                if (fileDes.exists()) {
                    extractedFolder = fileDes.getParent();
                    try {
                        String course_response = Common.readFile(extractedFolder + "/" + userId + "@" + course_id + ".json");
                        JSONObject main_response = new JSONObject(course_response);
                        // output and Result are read as strings and parsed again, which accepts
                        // either a nested object or a string holding JSON.
                        JSONObject output = new JSONObject(main_response.getString("output"));
                        JSONObject result = new JSONObject(output.getString("Result"));
                        String status = result.getString("status");
                        if (status.equalsIgnoreCase("success")) {
                            JSONArray courseDetails = new JSONArray(result.getString("courseDet"));
                            for (int a = 0; a < courseDetails.length(); a++) {
                                JSONObject jsonObject_courseDetails = courseDetails.getJSONObject(a);
                                JSONArray topics = new JSONArray(jsonObject_courseDetails.getString("topics"));
                                for (int i = 0; i < topics.length(); i++) {
                                    JSONObject json_topics = topics.getJSONObject(i);
                                    jsonArray_files = new JSONArray(json_topics.getString("files"));
                                    for (int j = 0; j < jsonArray_files.length(); j++) {
                                        JSONObject jsonObject_files = jsonArray_files.getJSONObject(j);
                                        int type = Integer.parseInt(jsonObject_files.getString("upload_type"));

                                        // Only upload_type 3 entries, the tests, are kept for the
                                        // id match below. A non-numeric type throws
                                        // NumberFormatException, and the inner catch ends the
                                        // scan.
                                        switch (type) {
                                            case 3:

                                                samp.add(jsonArray_files.getJSONObject(j));
                                                break;


                                        }
                                    }

                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                // Stored in the activity field file1; the assessment file name is "general"
                // followed by the book id.
                file1 = new File(dir + "//general" + filebean.getBookid() + ".json");
                if (file1.exists()) {
                    String extractedFolder = file1.getParent();

                    try {
                        String objectStr = Common.readFile(extractedFolder + "/general" + filebean.getBookid() + ".json");

                        main_response = new JSONObject(objectStr);

                        reponse_output = main_response.getString("output");

                        json_output = new JSONObject(reponse_output);

                        result_data = json_output.getString("Result");

                        result_object = new JSONObject(result_data);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    mResponse = "";

                }

                // result_object stays null when the assessment file is missing or unreadable, and
                // then no test bean is built.
                if (result_object != null && result_object.getString("status").equalsIgnoreCase("success")) {
                    bean = new EtestBean();
                    bean.setId(AELUtil.getPreference(SkillDescriptionActivity.this, "topic_id", ""));
                    bean.setSubjectName(AELUtil.getPreference(SkillDescriptionActivity.this, "topic_title", ""));

                    // Matching uses Object.equals on the raw JSON value, so it holds only when the
                    // id was a JSON string equal to the book id.
                    for (int i = 0; i < samp.size(); i++) {
                        if (samp.get(i).get("id").equals(filebean.getBookid())) {
                            etestobject_object = samp.get(i);
                            break;
                        }
                    }
                    TestDetails = new ArrayList<>();
                    bean = new EtestBean();
                    bean.setEtest_id(etestobject_object.getString("id"));
                    bean.settopic_id(etestobject_object.getString("topic_id"));
                    bean.setName(etestobject_object.getString("title"));
                    bean.setMultiPackID(etestobject_object.getString("multiPackId"));
                    multiPackId = etestobject_object.getString("multiPackId");
                    preAssmnt = etestobject_object.getString("preAssmnt");
                    bean.setDuration(etestobject_object.getString("duration"));
                    bean.setNo_ques(etestobject_object.getString("total_questions"));
                    bean.setMark(etestobject_object.getString("marks"));
                    bean.setPath(etestobject_object.getString("path"));
                    bean.setFinal_test(etestobject_object.getString("final_test"));

                    meTestArrlist.add(bean);

                    JSONArray array_assessment = new JSONArray(result_object.getString("Assessment"));
                    questionsId = new ArrayList<>();
                    for (int ii = 0; ii < array_assessment.length(); ii++) {
                        JSONObject assessment_object = array_assessment.getJSONObject(ii);
                        bean.setAssesment_id(assessment_object.getString("id"));
                        bean.setQuestion(assessment_object.getString("question"));
                        questionsId.add(assessment_object.getString("id"));
                        questions.add(assessment_object.getString("question"));
                        answers_list = new ArrayList<>();
                        answers_id_list = new ArrayList<>();
                        if (assessment_object.has("optionIds")) {
                            JSONArray jsonArray_ids = new JSONArray(assessment_object.getString("optionIds"));
                            JSONObject jsonObject_answers = new JSONObject(assessment_object.getString("options"));
                            // Android's JSONObject keeps keys in parse order, so option texts are
                            // paired by position with optionIds. For example, ids ["a1","a2"] and
                            // options {"x":"Red","y":"Blue"} give answers [Red, Blue] with ids
                            // [a1, a2]. More ids than options throws JSONException.
                            Iterator<String> temp = jsonObject_answers.keys();
                            JSONArray sampArray_answers = new JSONArray();
                            while (temp.hasNext()) {
                                String key = temp.next();
                                sampArray_answers.put(jsonObject_answers.get(key));
                            }
                            for (int k = 0; k < jsonArray_ids.length(); k++) {
                                answers_list.add(sampArray_answers.getString(k));
                                answers_id_list.add(jsonArray_ids.getString(k));
                            }
                        } else {
                            // Questions without optionIds get four blank placeholder options and
                            // ids.
                            for (int k = 0; k < 4; k++) {
                                answers_list.add(" ");
                                answers_id_list.add(" ");
                            }
                        }
                        bean.setAnswers(assessment_object.getString("answers"));
                        bean.setMode(assessment_object.getString("mode"));
                        bean.setQuestionType("MCQ");
                        bean.setAssesment_mark(assessment_object.getString("mark"));
                        // getInt also accepts a numeric string such as "2", which is then stored
                        // as text again.
                        bean.setNegative_mark(String.valueOf(assessment_object.getInt("negative_mark")));
                        TestDetails.add(bean);
                    }
                    bean.setTestDetails(TestDetails);
                    mSubjArrList.add(bean);


                }


            } catch (JSONException e) {
                e.printStackTrace();
            }

            return null;
        }

        /**
         * An untaken test, testTaken "0", opens SkillTestActivity for result 101 and relabels the
         * button In Progress; a taken test opens the review screen. If mSubjArrList is empty,
         * get(0) throws, the catch absorbs it and nothing opens.
         */
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            try {
                Intent a = null;
                if (filebean.getTestTaken().equalsIgnoreCase("0")) {
                    rel_buynow.setText("In Progress");
                    a = new Intent(SkillDescriptionActivity.this, SkillTestActivity.class);
                    a.putExtra("pos", 0);
                } else {

                    a = new Intent(SkillDescriptionActivity.this, SkillReviewActivity.class);

                }

                // Clears the shared answer and review state in Common so that the next screen
                // starts with no answers from an earlier test.
                Common.etest_check_grid.clear();
                Common.etest_json_ans.clear();
                Common.etest_json_ansIds.clear();
                Common.etest_json_quesIds.clear();
                Common.etest_visited_ans_ques.clear();
                Common.etest_quesno_review.clear();
                Common.etest_quesno_notans_review.clear();
                Common.etest_all_questionId.clear();
                Common.etest_nat_ans.clear();
                a.putExtra("userid", userId);
                a.putExtra("courseId", course_id);
                a.putExtra("multiPackId", multiPackId);
                a.putExtra("sub_pos", 0);
                a.putExtra("test_pos", 0);
                a.putExtra("skill_testid", filebean.getBookid());
                a.putExtra("sub_id", AELUtil.getPreference(SkillDescriptionActivity.this, "topic_id", ""));
                a.putExtra("test_id", mSubjArrList.get(0).getTestDetails().get(0).getEtest_id());
                a.putExtra("test_name", mSubjArrList.get(0).getTestDetails().get(0).getName());
                a.putExtra("test_duration", mSubjArrList.get(0).getTestDetails().get(0).getDuration());
                a.putExtra("test_no_of_ques", mSubjArrList.get(0).getTestDetails().get(0).getNo_ques());
                a.putExtra("test_marks", mSubjArrList.get(0).getTestDetails().get(0).getMark());
                a.putExtra("pack_id", mSubjArrList.get(0).getTestDetails().get(0).getEtest_id());
                a.putExtra("final_test", mSubjArrList.get(0).getTestDetails().get(0).getFinal_test());
                a.putExtra("topic_id", mSubjArrList.get(0).getTestDetails().get(0).getTopic_id());
                a.putExtra("preAssmnt", preAssmnt);
                // NEW_TASK is set on both target intents.
                a.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                if (filebean.getTestTaken().equalsIgnoreCase("0")) {
                    startActivityForResult(a, 101);
                } else {

                    startActivity(a);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /*-----------Submit Test-----------*/
    public class SubmitTest extends AsyncTask<Void, Void, String> {
        Context context;
        String fileId = "";
        String status;
        String assessmentName;
        String totalquestion;
        String score;
        String time;
        String bookId;
        Integer pos1;

        public SubmitTest(Context context, String fileId) {
            this.context = context;
            this.fileId = fileId;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... voids) {

            // Asks the server for the stored result of the taken test whose id CourseDetailsAsync
            // saved in Common.fileId.
            String testResult = new LektzService(context).submitTestResponse(fileId);

            Log.e(TAG, " fileId==>> " + fileId);

            Log.e(TAG, " testResult==>> " + testResult);

            return testResult;
        }

        @Override
        protected void onPostExecute(String testResult) {
            super.onPostExecute(testResult);
            // An empty response skips parsing and shows neither the dialog nor the error toast.
            if (!testResult.isEmpty()) {
                try {
                    JSONObject main_response = new JSONObject(testResult);
                    JSONObject output = new JSONObject(main_response.getString("output"));
                    JSONObject Result = new JSONObject(output.getString("Result"));
                    status = Result.getString("status");
                    totalquestion = Result.getString("totalQuestion");
                    score = Result.getString("score");
                    time = Result.getString("timeTaken");
                    assessmentName = Result.getString("testTitle");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (status.equalsIgnoreCase("success")) {

                    if (progresscheck) {
                        FragmentManager fm = getSupportFragmentManager();
                        // The dialog's arguments come from the Common fields set while parsing the
                        // file with testTaken "1".
                        ResultDialogFragment headerListDialog = ResultDialogFragment.Intstance(Common.resultCourseId, Common.fileId, totalquestion, time, score, assessmentName, Common.preAssmnt);
                        headerListDialog.show(fm, "ResultDialogFragment");
                        progresscheck = false;
                    }
                } else {
                    Toast.makeText(context, "Something went wrong. Please try again after sometime", Toast.LENGTH_SHORT).show();
                }
            }

        }
    }


    /**
     * Overwritten by SkillTestAsync with the assessment file it reads.
     */
    File file1 = new File("");

    /**
     * onPause released the camera, so while the user is not enrolled and a camera dialog was built
     * before, a new one is opened here through the no-argument flow.
     */
    @Override
    protected void onResume() {
        super.onResume();

        Log.e(TAG, "certificateCheck==>> " + certificateCheck);
        if (add_library.equalsIgnoreCase("0")) {
            if (Camera_Dialog != null) {
                cameraCaptureHelper.retake();
            }
        }

        // Must pair with unregisterReceiver in onPause; unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        registerReceiver(broadcastReceiver, new IntentFilter(DownloadIntentService.notification));
        if (AELUtil.getPreference(getApplicationContext(), "skilltestSubmit", false)) {
            if (Common.isOnline(getApplicationContext())) {
                ArrayList<Object> list = new ArrayList<>();
                String value = Common.skillTest.toString();

                // Common.skillTest is read as entries split by ":", each holding two values split
                // by ",". For example, "5,9:6,11" gives the lookups (5,9) and (6,11). An entry
                // without a comma throws ArrayIndexOutOfBoundsException.
                String[] temp = value.split(":");
                for (int i = 0; i < temp.length; i++) {
                    String a[] = temp[i].split(",");
                    // list is not reset between entries, so each entry re-walks the rows collected
                    // for all earlier entries.
                    ArrayList<Object> testList = ReaderDB.getskilltestsubmitjson_Details(getApplicationContext(), a[0], a[1]);
                    for (int j = 0; j < testList.size(); j++) {
                        list.add(testList.get(j));
                    }
                    if (list.size() > 0) {
                        for (int j = 0; j < list.size(); j++) {
                            // Each stored submission is only parsed as JSON and parse errors are
                            // printed. The flag is cleared in both branches, so this pass runs
                            // once per set flag.
                            String test = ((EtestBean) list.get(j)).getSubmit_test();
                            try {
                                new JSONObject(test);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            AELUtil.setPreference(getApplicationContext(), "skilltestSubmit", false);
                        }
                    } else {
                        AELUtil.setPreference(getApplicationContext(), "skilltestSubmit", false);
                    }

                }
            }
        }
    }

    /**
     * Handles only request 101 from SkillTestActivity. When that screen returns OK with preAssmnt
     * "1", the button is relabelled and the details are reloaded.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    protected void onActivityResult(int requestCode, int resultcode, Intent data) {
        Log.e(TAG, "REQUESTCODE==>> " + requestCode + "resultcode==>> " + resultcode);
        if ((requestCode == 101)) {
            if (resultcode == RESULT_OK && data != null) {
                String value = data.getStringExtra("preAssmnt");
                Log.e(TAG, "preAssmnt==>> " + value);

                if (value.equalsIgnoreCase("1")) {
                    rel_buynow.setText("In Progress");
                    new CourseDetailsAsync().execute();
                }

            }

        }
    }

    /**
     * The toolbar Up arrow finishes without setting a result, whereas back returns ADDLIBRARY.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }

        return true;
    }

    /**
     * Runs before the activity leaves the foreground: it stops progress broadcasts and frees the
     * camera, even while a camera dialog is showing.
     */
    @Override
    protected void onPause() {
        super.onPause();
        isLoaded = 1;
        unregisterReceiver(broadcastReceiver);
        cameraCaptureHelper.releaseCamera();
    }

    /**
     * Holds two capture flows. retake(value, fileBean, from) with TakePhoto(value, fileBean, from)
     * serves the proctored start and test checks and uploads through verifyImage. retake() with
     * TakePhoto() is the flow reopened from onResume and the instruction dialog. All views and the
     * camera are kept in activity fields, so only one camera dialog is tracked at a time.
     */
    private class cameraCapture {
        String filePath = null;

        /**
         * Go calls retake(), which dismisses this dialog before showing the camera. Back and the
         * close icon only dismiss it.
         */
        public void ShowInstruct() {
            try {
                Ins_Dialog = new Dialog(SkillDescriptionActivity.this);
                Ins_Dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                Ins_Dialog.setContentView(R.layout.select_item);
                Window window = Ins_Dialog.getWindow();
                Ins_Dialog.setCancelable(false);
                Button go = (Button) Ins_Dialog.findViewById(R.id.go);
                Ins_Dialog.setCanceledOnTouchOutside(false);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                ImageView cancel = (ImageView) Ins_Dialog.findViewById(R.id.close_popup);
                Button back = (Button) Ins_Dialog.findViewById(R.id.back);
                back.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Ins_Dialog.dismiss();
                    }
                });
                go.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        retake();

                    }
                });
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Ins_Dialog.dismiss();

                    }
                });
                Ins_Dialog.show();

            } catch (Exception e) {
                e.printStackTrace();

            }
        }

        /**
         * value, fileBean and from are carried through to TakePhoto and then to verifyImage. from
         * decides whether file_id is "0" or the book id.
         */
        public void retake(String value, LibraryBean fileBean, String from) {
            try {
                v = LayoutInflater.from(SkillDescriptionActivity.this).inflate(R.layout.activity_camera__launch, null);
                Camera_Dialog = new Dialog(SkillDescriptionActivity.this);
                Camera_Dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                Camera_Dialog.setContentView(R.layout.activity_camera__launch);
                Window window2 = Camera_Dialog.getWindow();
                Camera_Dialog.setCancelable(false);
                Camera_Dialog.setCanceledOnTouchOutside(false);
                window2.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                imgPreview = (ImageView) Camera_Dialog.findViewById(R.id.imgPreview);
                one_button = (RelativeLayout) Camera_Dialog.findViewById(R.id.relativeLayout_one);
                two_button = (LinearLayout) Camera_Dialog.findViewById(R.id.Linear_2);
                btnCapturePicture = (Button) Camera_Dialog.findViewById(R.id.take_pic);
                confirm = (Button) Camera_Dialog.findViewById(R.id.btnEnroll);
                re_take = (Button) Camera_Dialog.findViewById(R.id.btnCapturePicture);
                dialog_camera_text = (TextView) Camera_Dialog.findViewById(R.id.camera_dialog);
                close_white = (ImageView) Camera_Dialog.findViewById(R.id.close_white_pop);
                dialog_camera_text.setVisibility(View.VISIBLE);
                head_layout = (RelativeLayout) Camera_Dialog.findViewById(R.id.relative_head);
                relativeLayout_two = (RelativeLayout) Camera_Dialog.findViewById(R.id.relativeLayout2);
                relativeLayout_two.setVisibility(View.VISIBLE);

                head_layout.setVisibility(View.GONE);
                ImageView cancel = (ImageView) Camera_Dialog.findViewById(R.id.close_popup);
                cameraPreview = (RelativeLayout) Camera_Dialog.findViewById(R.id.cPreview);
                // Camera.open throws RuntimeException when the camera is busy or unavailable. The
                // catch below then leaves the dialog unshown.
                mCamera = Camera.open(Camera.CameraInfo.CAMERA_FACING_FRONT);
                mCamera.setDisplayOrientation(90);
                mPreview = new CameraPreview(SkillDescriptionActivity.this, mCamera);
                cameraPreview.addView(mPreview);
                mCamera.startPreview();
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Camera_Dialog.dismiss();
                        releaseCamera();

                    }
                });
                // The capture runs only while the button text is exactly Take Photo.
                btnCapturePicture.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Button button = (Button) view.findViewById(R.id.take_pic);
                        if (button.getText().equals("Take Photo")) {
                            TakePhoto(value, fileBean, from);
                        }

                    }
                });

                Camera_Dialog.show();

            } catch (Exception e) {

                e.printStackTrace();
            }

        }

        /**
         * Requires a front camera, checked as a package feature. Otherwise it shows a toast and
         * leaves the dialog as it is.
         */
        public void TakePhoto(String value, LibraryBean fileBean, String from) {
            try {
                if (getPackageManager().hasSystemFeature(
                        PackageManager.FEATURE_CAMERA_FRONT)) {
                    // Clearing imageData before the shot makes confirm ignore the previous photo
                    // until the new encoding finishes.
                    imageData = "";
                    // takePicture is asynchronous: the UI switches to the still-image view at
                    // once, and mPicture fills the preview and imageData later.
                    mCamera.takePicture(null, null, mPicture);
                    cameraPreview.setVisibility(View.GONE);
                    imgPreview.setVisibility(View.VISIBLE);
                    dialog_camera_text.setVisibility(View.GONE);
                    one_button.setVisibility(View.GONE);
                    two_button.setVisibility(View.VISIBLE);
                    head_layout.setVisibility(View.VISIBLE);
                    relativeLayout_two.setVisibility(View.GONE);
                    close_white.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            Camera_Dialog.dismiss();

                        }
                    });

                    // Retake stops the preview and removes its view before building a new one.
                    // Without that removal, each retake would stack another preview view.
                    re_take.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {

                                cameraPreview = (RelativeLayout) Camera_Dialog.findViewById(R.id.cPreview);
                                if (mCamera != null) {
                                    mCamera.stopPreview();
                                    cameraPreview.removeView(mPreview);
                                }

                                // On API 23 and later the camera is released and opened again.
                                // Below that, the open camera is reused with a fresh preview view.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                                    cameraPreview.setVisibility(View.VISIBLE);
                                    imgPreview.setVisibility(View.GONE);
                                    releaseCamera();
                                    mCamera = Camera.open(Camera.CameraInfo.CAMERA_FACING_FRONT);
                                    mCamera.setDisplayOrientation(90);
                                    mPreview = new CameraPreview(SkillDescriptionActivity.this, mCamera);
                                    cameraPreview.addView(mPreview);
                                    mCamera.startPreview();
                                    two_button.setVisibility(View.GONE);
                                    one_button.setVisibility(View.VISIBLE);
                                    dialog_camera_text.setVisibility(View.VISIBLE);
                                    head_layout.setVisibility(View.GONE);
                                    relativeLayout_two.setVisibility(View.VISIBLE);
                                } else {
                                    cameraPreview.setVisibility(View.VISIBLE);
                                    imgPreview.setVisibility(View.GONE);
                                    mPreview = new CameraPreview(SkillDescriptionActivity.this, mCamera);
                                    cameraPreview.addView(mPreview);
                                    mCamera.startPreview();
                                    two_button.setVisibility(View.GONE);
                                    one_button.setVisibility(View.VISIBLE);
                                    dialog_camera_text.setVisibility(View.VISIBLE);
                                    head_layout.setVisibility(View.GONE);
                                    relativeLayout_two.setVisibility(View.VISIBLE);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    confirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // While encoding is still running, imageData is empty, so the tap is
                            // ignored and the dialog stays open for another try.
                            if (imageData.isEmpty()) {
                                return;
                            }
                            Camera_Dialog.dismiss();
                            JSONObject jsonObject = new JSONObject();

                            try {

                                // Common.skill_courseId is set by updateUi, so the course details
                                // must have loaded before this JSON is built.
                                jsonObject.put("user_id", Common_Preference.getuserid(SkillDescriptionActivity.this));
                                jsonObject.put("course_id", Common.skill_courseId);
                                jsonObject.put("imageExt", "jpg");
                                jsonObject.put("imageType", "image");
                                // The start flow sends file_id "0"; a test sends the book id
                                // carried in from startCourse.
                                if (from.equalsIgnoreCase("Start")) {
                                    jsonObject.put("file_id", "0");
                                } else {
                                    jsonObject.put("file_id", value);
                                }

                                // imageData is filled by the background encoder in mPicture. This
                                // flow only gets here once it holds the current photo.
                                jsonObject.put("imageData", imageData);
                                String img = jsonObject.toString();
                                System.out.println("111 jsonObject==>> " + img);

                                new verifyImage(jsonObject, fileBean, from).execute();

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });

                } else {
                    Toast.makeText(SkillDescriptionActivity.this, "No camera on this device", Toast.LENGTH_SHORT).show();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Also closes the instruction dialog if one exists, then builds the same camera dialog as
         * the three-argument retake. Take Photo leads to TakePhoto() on the shared helper.
         */
        public void retake() {
            try {

                v = LayoutInflater.from(SkillDescriptionActivity.this).inflate(R.layout.activity_camera__launch, null);
                if (Ins_Dialog != null) {
                    Ins_Dialog.dismiss();
                }
                Camera_Dialog = new Dialog(SkillDescriptionActivity.this);
                Camera_Dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                Camera_Dialog.setContentView(R.layout.activity_camera__launch);
                Window window2 = Camera_Dialog.getWindow();
                Camera_Dialog.setCancelable(false);
                Camera_Dialog.setCanceledOnTouchOutside(false);
                window2.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                imgPreview = (ImageView) Camera_Dialog.findViewById(R.id.imgPreview);
                one_button = (RelativeLayout) Camera_Dialog.findViewById(R.id.relativeLayout_one);
                two_button = (LinearLayout) Camera_Dialog.findViewById(R.id.Linear_2);
                btnCapturePicture = (Button) Camera_Dialog.findViewById(R.id.take_pic);
                confirm = (Button) Camera_Dialog.findViewById(R.id.btnEnroll);
                re_take = (Button) Camera_Dialog.findViewById(R.id.btnCapturePicture);
                dialog_camera_text = (TextView) Camera_Dialog.findViewById(R.id.camera_dialog);
                close_white = (ImageView) Camera_Dialog.findViewById(R.id.close_white_pop);
                dialog_camera_text.setVisibility(View.VISIBLE);
                head_layout = (RelativeLayout) Camera_Dialog.findViewById(R.id.relative_head);
                relativeLayout_two = (RelativeLayout) Camera_Dialog.findViewById(R.id.relativeLayout2);
                relativeLayout_two.setVisibility(View.VISIBLE);

                head_layout.setVisibility(View.GONE);
                ImageView cancel = (ImageView) Camera_Dialog.findViewById(R.id.close_popup);
                cameraPreview = (RelativeLayout) Camera_Dialog.findViewById(R.id.cPreview);
                mCamera = Camera.open(Camera.CameraInfo.CAMERA_FACING_FRONT);
                mCamera.setDisplayOrientation(90);
                mPreview = new CameraPreview(SkillDescriptionActivity.this, mCamera);
                cameraPreview.addView(mPreview);
                mCamera.startPreview();
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Camera_Dialog.dismiss();
                    }
                });
                btnCapturePicture.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Button button = (Button) view.findViewById(R.id.take_pic);
                        if (button.getText().equals("Take Photo")) {
                            cameraCaptureHelper.TakePhoto();
                        }

                    }
                });

                Camera_Dialog.show();

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        /**
         * Shares mPicture with the other flow, so the photo file, the preference and imageData are
         * written the same way. Here the upload JSON uses this activity's course_id and file_id
         * "0".
         */
        void TakePhoto() {

            try {
                progressDialog = new ProgressDialog(SkillDescriptionActivity.this);
                progressDialog.setCancelable(false);
                progressDialog.setMessage("Loading...");
                progressDialog.setCanceledOnTouchOutside(false);

                // This flow checks the general camera feature rather than the front-camera
                // feature.
                if (getApplicationContext().getPackageManager().hasSystemFeature(
                        PackageManager.FEATURE_CAMERA)) {
                    mCamera.takePicture(null, null, mPicture);
                    cameraPreview.setVisibility(View.GONE);
                    imgPreview.setVisibility(View.VISIBLE);
                    dialog_camera_text.setVisibility(View.GONE);
                    one_button.setVisibility(View.GONE);
                    two_button.setVisibility(View.VISIBLE);
                    head_layout.setVisibility(View.VISIBLE);
                    relativeLayout_two.setVisibility(View.GONE);
                    close_white.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            Camera_Dialog.dismiss();

                        }
                    });

                    re_take.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                if (Ins_Dialog != null) {
                                    Ins_Dialog.dismiss();
                                }
                                cameraPreview = (RelativeLayout) Camera_Dialog.findViewById(R.id.cPreview);
                                if (mCamera != null) {
                                    mCamera.stopPreview();
                                    cameraPreview.removeView(mPreview);
                                }
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                                    cameraPreview.setVisibility(View.VISIBLE);
                                    imgPreview.setVisibility(View.GONE);
                                    mCamera = Camera.open(Camera.CameraInfo.CAMERA_FACING_FRONT);
                                    mCamera.setDisplayOrientation(90);
                                    mPreview = new CameraPreview(SkillDescriptionActivity.this, mCamera);
                                    cameraPreview.addView(mPreview);
                                    mCamera.startPreview();
                                    two_button.setVisibility(View.GONE);
                                    one_button.setVisibility(View.VISIBLE);
                                    dialog_camera_text.setVisibility(View.VISIBLE);
                                    head_layout.setVisibility(View.GONE);
                                    relativeLayout_two.setVisibility(View.VISIBLE);
                                } else {
                                    cameraPreview.setVisibility(View.VISIBLE);
                                    imgPreview.setVisibility(View.GONE);
                                    mPreview = new CameraPreview(SkillDescriptionActivity.this, mCamera);
                                    cameraPreview.addView(mPreview);
                                    mCamera.startPreview();
                                    two_button.setVisibility(View.GONE);
                                    one_button.setVisibility(View.VISIBLE);
                                    dialog_camera_text.setVisibility(View.VISIBLE);
                                    head_layout.setVisibility(View.GONE);
                                    relativeLayout_two.setVisibility(View.VISIBLE);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    // Confirm acts only once imageData holds an encoded photo.
                    confirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            if (!imageData.isEmpty()) {
                                Camera_Dialog.dismiss();

                                JSONObject jsonObject = new JSONObject();
                                try {

                                    jsonObject.put("user_id", Common_Preference.getuserid(SkillDescriptionActivity.this));
                                    jsonObject.put("course_id", course_id);
                                    jsonObject.put("imageData", imageData);
                                    jsonObject.put("imageExt", "jpg");
                                    jsonObject.put("file_id", "0");
                                    jsonObject.put("imageType", "image");

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                Camera_Dialog.dismiss();
                            }

                        }
                    });
                } else {
                    Toast.makeText(getApplicationContext(), "No camera on this device", Toast.LENGTH_SHORT).show();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Runs after each capture. It writes the JPEG bytes over skillimage.jpg in app storage,
         * records that path in the CourseImage preference, starts the Base64 encoding in the
         * background, and shows a rotated copy in the preview.
         */
        private Camera.PictureCallback mPicture = new Camera.PictureCallback() {

            @Override
            public void onPictureTaken(byte[] data, Camera camera) {

                // One fixed file name, so each capture replaces the previous photo.
                File pictureFile = new File(AELUtil.getStoragePathWithinApp(SkillDescriptionActivity.this.getApplicationContext()) + "skillimage.jpg");


                try {
                    FileOutputStream fos = new FileOutputStream(pictureFile);
                    fos.write(data);
                    fos.close();
                    // The path, encoding and preview run only when the dialog's image view is
                    // bound; the raw file is written either way.
                    if (imgPreview != null) {
                        filePath = pictureFile.getPath();
                        Log.e(TAG, "FILEPATH==>> " + filePath);
                        AELUtil.setPreference(SkillDescriptionActivity.this, "CourseImage", filePath);

                        final String finalFilePath = filePath;
                        // encode the photo off the UI thread and keep a copy of the encoded data
                        AsyncTask.execute(new Runnable() {
                            @Override
                            public void run() {
                                // Runs on the AsyncTask executor and writes the volatile imageData
                                // field. TakePhoto clears it first, so its confirm does nothing
                                // until this finishes.
                                imageData = encodeFileToBase64Binary(finalFilePath);

                                try {
                                    // Also saves the encoded text as checking.txt in the skill
                                    // directory, deleting the old copy first.
                                    File dir = new File(AELUtil.getStoragePathSkillDir(SkillDescriptionActivity.this));
                                    dir.mkdirs();
                                    try {


                                        new File(dir + "//checking.txt").delete();
                                        FileOutputStream out = new FileOutputStream(dir + "//checking.txt");
                                        out.write(imageData.getBytes());
                                        out.close();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });


                        // The preview is rotated from the EXIF orientation: 180 gives 180,
                        // ROTATE_90 gives 90, ROTATE_270 and the flip, transpose and transverse
                        // tags give 270, and NORMAL, undefined or any other value gives 90.
                        Bitmap bitmap = BitmapFactory.decodeFile(filePath);
                        ExifInterface exif = new ExifInterface(finalFilePath);
                        int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);

                        switch (orientation) {
                            case ExifInterface.ORIENTATION_ROTATE_180:
                                Log.e(TAG, "B==>> ");
                                bitmap = rotateImage(bitmap, 180);
                                break;
                            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                                Log.e(TAG, "d==>> ");
                                bitmap = rotateImage(bitmap, 270);
                                break;
                            case ExifInterface.ORIENTATION_TRANSPOSE:
                                Log.e(TAG, "f==>> ");
                                bitmap = rotateImage(bitmap, 270);
                                break;
                            case ExifInterface.ORIENTATION_ROTATE_90:
                                Log.e(TAG, "A==>> ");
                                bitmap = rotateImage(bitmap, 90);
                                break;
                            case ExifInterface.ORIENTATION_TRANSVERSE:
                                Log.e(TAG, "e==>> ");
                                bitmap = rotateImage(bitmap, 270);
                                break;
                            case ExifInterface.ORIENTATION_ROTATE_270:
                                Log.e(TAG, "C==>> ");
                                bitmap = rotateImage(bitmap, 270);
                                break;
                            case ExifInterface.ORIENTATION_NORMAL:
                                Log.e(TAG, "h==>> ");
                                bitmap = rotateImage(bitmap, 90);
                                break;
                            default:
                                Log.e(TAG, "g==>> ");
                                bitmap = rotateImage(bitmap, 90);
                                break;
                        }

                        // Glide loads the rotated bitmap into the dialog's still-image view.
                        Glide.with(SkillDescriptionActivity.this).load(bitmap).into(imgPreview);

                    }
                } catch (FileNotFoundException e) {
                    // FileNotFoundException is caught before IOException because it is a subclass
                    // of it.
                    Toast.makeText(getApplicationContext(), "File not found: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    Toast.makeText(getApplicationContext(), "Error accessing file: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }


        };

        /**
         * Mirrors the image left to right, then rotates it, into a new bitmap; the source is not
         * changed. For 90 or 270 degrees the sides swap, for example 640x480 becomes 480x640.
         */
        public Bitmap rotateImage(Bitmap source, float angle) {
            Bitmap bitmap = null;
            Matrix matrix = new Matrix();
            // preScale applies the mirror before the postRotate rotation.
            matrix.preScale(-1.0f, 1.0f); // mirror horizontally
            matrix.postRotate(angle);

            bitmap = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, false);
            return bitmap;

        }

        /**
         * The null check lets this be called when no camera is open, as onPause does. Setting the
         * field to null makes repeat calls skip the release.
         */
        private void releaseCamera() {
            if (mCamera != null) {
                mCamera.stopPreview();
                mCamera.setPreviewCallback(null);
                mCamera.release();
                mCamera = null;
            }
        }

        /**
         * Decodes the saved photo, compresses it again as JPEG at quality 70, and encodes that
         * with Base64.DEFAULT, which inserts line breaks. On IOException it returns an empty
         * string, which confirm treats as "not ready".
         */
        private String encodeFileToBase64Binary(String path) {
            String encodedfile = "";
            try {
                FileInputStream fileInputStream = new FileInputStream(path);
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                Bitmap bmp = BitmapFactory.decodeStream(fileInputStream);
                fileInputStream.close();
                ByteArrayOutputStream output = new ByteArrayOutputStream();
                bmp.compress(Bitmap.CompressFormat.JPEG, 70, output);
                byte[] byteArray = output.toByteArray();
                encodedfile = Base64.encodeToString(byteArray, Base64.DEFAULT);

            } catch (IOException e) {
                e.printStackTrace();
            }
            return encodedfile;
        }

    }

    /**
     * Uploads the photo JSON and continues according to type. A success status with a type other
     * than test calls startCourse. A test type runs SkillTestAsync with the same file whatever the
     * status. The video branch is reached only when the status is not success.
     */
    private class verifyImage extends AsyncTask<Void, Void, String> {

        JSONObject jsonData;
        String type;
        LibraryBean fileBean;
        String pos;

        public verifyImage(JSONObject jsonData, LibraryBean fileBean, String type) {
            this.jsonData = jsonData;
            this.type = type;
            this.fileBean = fileBean;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }


        @Override
        protected String doInBackground(Void... voids) {

            Log.e(TAG, "JSONDATA==>> " + jsonData);
            // The webcam upload runs on the background thread; only the parsing of its response
            // happens on the UI thread.
            String webCamResult = new LektzService(SkillDescriptionActivity.this).saveWebcam(jsonData);
            Log.e(TAG, "webCamResult==>> " + webCamResult);

            return webCamResult;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                JSONObject main_resposne = new JSONObject(result);
                JSONObject output = new JSONObject(main_resposne.getString("output"));

                JSONObject Result = new JSONObject(output.getString("Result"));
                String status = Result.getString("status");
                if (status.equalsIgnoreCase("success") && type != "test") {
                    Log.e(TAG, "In aa==>> ");
                    startCourse("2");
                } else if (type.equalsIgnoreCase("test")) {
                    Log.e(TAG, "In bb==>> ");
                    new SkillTestAsync(fileBean, pos).execute();
                } else if (type.equalsIgnoreCase("video")) {
                    Intent i = new Intent(SkillDescriptionActivity.this, SkillVideoWebview.class);
                    i.putExtra("fileid", fileBean.getBookid());
                    i.putExtra("course_id", course_id);
                    startActivity(i);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }


        }

    }

    // Adds the course to the cart
    public class addtocart extends AsyncTask<Void, Void, Void> {
        ProgressDialog mDialog;
        String mResponse;
        Context context;

        public addtocart(Context context) {

            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The blocking progress dialog keeps further clicks out until the cart request
            // returns.
            mDialog = new ProgressDialog(SkillDescriptionActivity.this);
            mDialog.setCancelable(false);
            mDialog.setMessage("Please wait..");
            mDialog.show();

        }

        @Override
        protected Void doInBackground(Void... voids) {

            mResponse = new LektzService(SkillDescriptionActivity.this)
                    .addtocart(course_id, "6");
            return null;
        }


        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The dialog is closed before parsing, so a parse failure cannot leave it showing.
            if (mDialog.isShowing()) {
                mDialog.cancel();
            }

            try {
                JSONObject jsonObject = new JSONObject(mResponse);
                // getJSONObject requires output and Result to be nested objects in this response;
                // the other parsers here also accept a string holding JSON.
                jsonObject = jsonObject.getJSONObject("output").getJSONObject("Result");

                String typevalue = jsonObject.getString("status");

                // On success the cart screen opens and this activity finishes, so no result is
                // returned to the caller. An error status shows ErrorMessage only if it is
                // present.
                if (typevalue.equalsIgnoreCase("success")) {

                    Toast.makeText(getApplicationContext(), "Skill course added to your cart successfully", Toast.LENGTH_SHORT).show();

                    Intent i = new Intent(SkillDescriptionActivity.this, CartActivity.class);
                    startActivity(i);
                    finish();

                } else if (typevalue.equalsIgnoreCase("error")) {

                    if (jsonObject.has("ErrorMessage")) {
                        String errorMessage = jsonObject.getString("ErrorMessage");

                        Toast.makeText(getApplicationContext(), errorMessage, Toast.LENGTH_SHORT).show();
                    }
                }


            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Tells the server that the course was opened and keeps the returned started flag in
     * courseValue. updateUi reads that flag on the next details load; this task does not redraw
     * anything.
     */
    private class StartCourseAsync extends AsyncTask<Void, Void, Void> {
        String code;
        JSONObject course_output;
        String discount;
        String lastPrice;
        String price;
        String courseId;

        public StartCourseAsync(String courseId) {
            this.courseId = courseId;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // A null or malformed response is caught below, and courseValue then keeps its earlier
            // value.
            String startResponse = new LektzService(SkillDescriptionActivity.this).startCourse(courseId);
            try {
                Log.e(TAG, "STARTCOURSE==>> " + startResponse);
                JSONObject main_response = new JSONObject(startResponse);
                JSONObject output = new JSONObject(main_response.getString("output"));
                course_output = new JSONObject(output.getString("Result"));
                courseValue = course_output.getString("started");
                Log.e(TAG, "aaa STARTCOURSE==>> " + courseValue);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            Log.e(TAG, "aaa successfully==>> " + courseValue);
        }
    }


    /**
     * Renders the first course in detail_list, chooses the button label, pushes the course status
     * into SyllabusFragment and rebuilds the tabs. It must run after CourseDetailsAsync has filled
     * detail_list, price, external, add_library and the other flags it reads.
     */
    @TargetApi(Build.VERSION_CODES.N)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void updateUi() {
        CourseDetailBean course = detail_list.get(0);
        // Stored for the proctored upload, which sends Common.skill_courseId as course_id.
        Common.skill_courseId = course.id;
        Date date = new Date();

        String imagUrl = course.course_image;
        skillDuration.setText(course.course_duration);
        courseAuthor.setText(course.author);
        if (imagUrl.equalsIgnoreCase("") || imagUrl == null) {
            image_decs.setImageResource(R.drawable.aptitute_banner);
        } else {
            Picasso.with(SkillDescriptionActivity.this).load(imagUrl).placeholder(R.drawable.aptitute_banner)
                    .error(R.drawable.aptitute_banner).into(image_decs);
        }
        // price_type "1" shows the original price struck through, the final price and a discount
        // badge drawn with gd. Any other value shows Free and hides both price extras.
        if (course.priceType.equalsIgnoreCase("1")) {
            og_price.setText("₹ " + course.price);
            og_price.setPaintFlags(og_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            skill_price.setText("₹ " + course.final_price);
            discount_price.setBackground(gd);
            discount_price.setText(course.dis_percent + "% off");

        } else {
            skill_price.setText("Free");
            og_price.setVisibility(View.GONE);
            discount_price.setVisibility(View.GONE);

        }

        // Server dates are parsed as yyyy-MM-dd with an English locale. Display uses the dd
        // MMMM,yyyy pattern in the device locale.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        SimpleDateFormat output = new SimpleDateFormat("dd MMMM,yyyy");
        Date reg_startDate = null, reg_endDate = null, startDate = null, endDate = null;
        try {

            reg_startDate = sdf.parse(course.reg_startDate);
            reg_endDate = sdf.parse(course.reg_endDate);
            startDate = sdf.parse(course.startDate);
            endDate = sdf.parse(course.endDate);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        String myString = course.description.trim();

        String enddte = output.format(reg_endDate);
        // A completed course shows COMPLETED, and none of the price or date branches below run.
        if (finalTest) {
            txt_enroll.setVisibility(View.GONE);
            rel_buynow.setVisibility(View.VISIBLE);
            courseStatus = true;
            rel_buynow.setText("COMPLETED");
        } else {
            // The price field is the one assigned while parsing the details, not the intent extra
            // read in onCreate.
            if (price.equalsIgnoreCase("0")) {
                txt_enroll.setVisibility(View.GONE);
                rel_buynow.setVisibility(View.VISIBLE);

                // Before registration opens, the button shows the opening date and cannot be
                // clicked. A time exactly equal to the open date matches neither branch.
                if (date.before(reg_startDate)) {
                    rel_buynow.setText("Enroll Opens On " + output.format(reg_startDate));
                    rel_buynow.setClickable(false);
                } else if (date.after(reg_startDate)) {

                    // A free course that is not in the library offers ENROLL.
                    if (add_library.equalsIgnoreCase("0")) {
                        rel_buynow.setText("ENROLL");
                    } else {
                        // Enrolled but before the start date, the button shows the start date and
                        // is not clickable.
                        if (date.before(startDate)) {
                            rel_buynow.setText("Course Starts On " + output.format(startDate));
                            rel_buynow.setClickable(false);
                        } else if (date.after(startDate)) {
                            // External courses depend on approval: Pending shows In Progress and
                            // Approved shows START COURSE. Internal courses follow the started
                            // flag, for example courseValue "1" gives In Progress.
                            if (external.equalsIgnoreCase("1")) {
                                if (extApp.equalsIgnoreCase("Pending")) {
                                    rel_buynow.setText("In Progress");
                                } else if (extApp.equalsIgnoreCase("Approved")) {
                                    rel_buynow.setText("START COURSE");
                                }

                            } else {
                                if (courseValue.equalsIgnoreCase("1")) {
                                    rel_buynow.setText("In Progress");
                                } else {
                                    rel_buynow.setText("START COURSE");
                                }
                                courseStatus = true;
                            }

                        }
                    }
                }

            } else {
                // A paid course starts as BUY NOW. Payment or enrollment moves it to the same
                // progress labels as above; otherwise it becomes JOIN COURSE, which cannot be
                // clicked before registration opens.
                rel_buynow.setVisibility(View.VISIBLE);
                rel_buynow.setText("BUY NOW");
                if (paymentStatus.equalsIgnoreCase("paid") || add_library.equalsIgnoreCase("1")) {
                    if (external.equalsIgnoreCase("1")) {
                        if (extApp.equalsIgnoreCase("Pending")) {
                            rel_buynow.setText("In Progress");
                        } else if (extApp.equalsIgnoreCase("Approved")) {
                            rel_buynow.setText("START COURSE");
                        }
                    } else {
                        if (courseValue.equalsIgnoreCase("1")) {
                            rel_buynow.setText("In Progress");
                        } else {
                            rel_buynow.setText("START COURSE");
                        }
                        courseStatus = true;
                    }
                } else {
                    if (date.before(reg_startDate)) {
                        txt_enroll.setText("Enroll Opens On " + output.format(reg_startDate));
                        rel_buynow.setText("JOIN COURSE");
                        rel_buynow.setClickable(false);
                    } else {
                        txt_enroll.setVisibility(View.GONE);
                        rel_buynow.setText("JOIN COURSE");
                    }
                }
            }
            // A closed enrollment overrides whichever label was chosen above, for free and paid
            // courses alike, and disables the button.
            if (course.enrollStatus.equalsIgnoreCase("enroll closed")) {
                txt_enroll.setText("Enroll closed on " + enddte);
                rel_buynow.setText("Enrolled Closed");
                rel_buynow.setEnabled(false);
            }
        }


        // The syllabus fragment reads this static flag in addition to the value passed to
        // newInstance.
        if (courseStatus) {
            SyllabusFragment.courseStatus = true;
        } else {
            SyllabusFragment.courseStatus = false;
        }

        // A new adapter is built on every call, so each reload replaces the tabs instead of adding
        // to them.
        skillsTabAdapter = new SkillsTabAdapter(getApplicationContext(),getSupportFragmentManager());

        // Internal courses get the Overview and Syllabus tabs, external ones only Overview. Any
        // other value of external adds no tabs.
        if (external.equalsIgnoreCase("0")) {
            skillsTabAdapter.addFragment(CourseOverviewFragment.newInstance(courseDescription), "Course Overview");
            skillsTabAdapter.addFragment(SyllabusFragment.newInstance(course_id, courseStatus), "Syllabus");
        } else if (external.equalsIgnoreCase("1")) {
            skillsTabAdapter.addFragment(CourseOverviewFragment.newInstance(courseDescription), "Course Overview");
        }

        viewPager.setAdapter(skillsTabAdapter);
        tabLayout.setupWithViewPager(viewPager);

        // Selects the Syllabus tab. With a single tab, ViewPager clamps the index to the last
        // page, 0.
        viewPager.setCurrentItem(1);
    }

    /**
     * Returns today's date as yyyy-MM-dd, formatted in the default locale.
     */
    private String getDateTime() {
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "yyyy-MM-dd");
        Date date = new Date();
        return dateFormat.format(date);
    }

    /**
     * Opens a blocking connection, so it must run off the main thread, where Android would throw
     * NetworkOnMainThreadException. Any IOException gives null.
     */
    public static Bitmap getBitmapFromURL(String src) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(src).openConnection();
            connection.setDoInput(true);
            connection.connect();
            return BitmapFactory.decodeStream(connection.getInputStream());
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /*----------Enroll course-----------*/
    public class EnrollCourse extends AsyncTask<Void, Void, Void> {
        String status;
        String jsonData;
        String proctored;
        String estatus = "NO";
        ProgressDialog dialog = new ProgressDialog(SkillDescriptionActivity.this);

        /**
         * Used by confirAlert. It appends the stored course list to myCourseList and leaves
         * estatus at "NO", which means recreate instead of the completion dialog.
         */
        public EnrollCourse(String jsonData, String proctored) {
            this.jsonData = jsonData;
            this.proctored = proctored;
            myCourseList.addAll(AELUtil.getMyCourse(SkillDescriptionActivity.this));
        }

        /**
         * Sets estatus, where "YES" shows the completion dialog after a successful enrollment. It
         * does not load the stored course list.
         */
        public EnrollCourse(String jsonData, String proctored, String status) {
            this.jsonData = jsonData;
            this.proctored = proctored;
            this.estatus = status;
        }


        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Uses the activity's shared progressDialog field rather than this task's own dialog
            // field.
            progressDialog = new ProgressDialog(SkillDescriptionActivity.this);
            progressDialog.setMessage("Loading...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {

            Log.e(TAG, "COURSEID==>> " + course_id);
            Log.e(TAG, "proctored==>> " + proctored);
            Log.e(TAG, "jsonData==>> " + jsonData);

            // The added_library value from the response is written straight into the static
            // enrollment flag on the background thread.
            String enroll = new LektzService(SkillDescriptionActivity.this).userCourseEnroll(course_id, proctored, jsonData);
            try {
                Log.i(TAG, "ENROLL RESPONSE==>> " + enroll);
                JSONObject main_response = new JSONObject(enroll);
                JSONObject output = new JSONObject(main_response.getString("output"));
                JSONObject Result = new JSONObject(output.getString("Result"));
                status = Result.getString("status");
                add_library = Result.getString("added_library");
                Log.e(TAG, "add_library==>> " + add_library);
                Log.e(TAG, "myCourseList==>> " + myCourseList.size());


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

            Log.e(TAG, " STATUS==>> "+ estatus);
            // The literal is compared first, so a null status, left by a failed parse, simply
            // takes the else branch and restores ENROLL.
            if ("success".equalsIgnoreCase(status)) {
                // When the course joined the library, it is added locally and CourseListAsync
                // fetches and stores the server's list.
                if (add_library.equalsIgnoreCase("1")) {
                    CourseListBean courseListBean = new CourseListBean(course_id, add_library);
                    myCourseList.add(courseListBean);
                    Log.e(TAG, "myCourseList==>> " + myCourseList.size());
                    new CourseListAsync().execute();
                }

                // The completion dialog gives three ways out. Go to course marks the image as
                // verified and opens the first file; Later and the close icon recreate the
                // activity.
                if(estatus.equalsIgnoreCase("YES")){
                    Compl_Dialog = new Dialog(SkillDescriptionActivity.this);
                    Compl_Dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    Compl_Dialog.setContentView(R.layout.complete_image_capture);
                    Window window = Compl_Dialog.getWindow();
                    Compl_Dialog.setCancelable(false);
                    Compl_Dialog.setCanceledOnTouchOutside(false);
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    ImageView cancel = (ImageView) Compl_Dialog.findViewById(R.id.close_popup);
                    Button go_course = (Button) Compl_Dialog.findViewById(R.id.go_course);
                    Button go_later= (Button) Compl_Dialog.findViewById(R.id.course_later);
                    go_later.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            Compl_Dialog.dismiss();
                            recreate();

                        }
                    });
                    go_course.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            Compl_Dialog.dismiss();
                            // Stored before startCourse runs.
                            AELUtil.setPreference(getApplicationContext(), "imageVerified", true);
                            startCourse("1");
                        }
                    });
                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Compl_Dialog.dismiss();
                            recreate();
                        }
                    });
                    Compl_Dialog.show();

                }else{
                    // recreate rebuilds the activity, so onCreate loads the details again and the
                    // button reflects the new enrollment.
                    Log.e(TAG, "ENROLLED SUCCESSFULLY==>> ");
                    recreate();
                }

            }else
            {
                rel_buynow.setText("ENROLL");

            }
        }
    }

    @Override
    public void onRefresh() {

    }


    /*-----------Course Details-----------*/
    public class CourseDetailsAsync extends AsyncTask<Void, Void, String> {

        /**
         * Holds the raw assessment_json of the file being parsed. In the offline path it is set to
         * a single space when no cache exists.
         */
        String mResponse;
        JSONObject main_response;
        ProgressDialog mProgressDialog;
        Boolean checkResult = false;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgressDialog = new ProgressDialog(SkillDescriptionActivity.this);
            mProgressDialog.setMessage("Please wait...");
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        @Override
        protected String doInBackground(Void... voids) {

            try {
                // Offline, the last cached response for this user and course is used. Online, the
                // response is fetched and written over that cache.
                if (!Common.isOnline(getApplicationContext())) {

                    fileDes = new File(dir + "//" + userId + "@" + course_id + ".json");
                    if (fileDes.exists()) {
                        extractedFolder = fileDes.getParent();
                        try {
                            course_response = Common.readFile(extractedFolder + "/" + userId + "@" + course_id + ".json");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // With no cache, course_response keeps its earlier value. If that value
                        // does not parse, onPostExecute skips updateUi.
                        mResponse = " ";
                    }
                } else {
                    Log.e(TAG, "COURSEID==>> " + course_id);
                    course_response = new LektzService(SkillDescriptionActivity.this).
                            userCourseDetail(course_id);

                    Log.e(TAG, "course_response==>> " + course_response);

                    Log.e(TAG, "DIRECT==>> " + dir.toString());
                    try {
                        // The cache is deleted and written again only online, so an offline visit
                        // cannot replace it. A null response makes getBytes throw, and the inner
                        // catch absorbs it.
                        dir.mkdirs();
                        try {


                            new File(dir + "//" + userId + "@" + course_id + ".json").delete();
                            FileOutputStream out = new FileOutputStream(dir + "//" + userId + "@" + course_id + ".json");
                            out.write(course_response.getBytes());
                            out.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            } catch (Exception e) {
                e.printStackTrace();
            }


            // Returns the activity field, which onPostExecute parses directly.
            return course_response;
        }

        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if (mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
            try {
                // Every getString below throws JSONException for a missing key, which ends parsing
                // before updateUi. Keys checked with has are optional.
                JSONObject main_response = new JSONObject(course_response);
                JSONObject output = new JSONObject(main_response.getString("output"));
                JSONObject Result = new JSONObject(output.getString("Result"));

                String status = Result.getString("status");

                if (status.equalsIgnoreCase("success")) {
                    // detail_list is cleared only on success, so a failed reload keeps the earlier
                    // beans.
                    JSONArray course = new JSONArray(Result.getString("courseDet"));
                    detail_list.clear();
                    JSONArray jsonArray_topics = course.getJSONObject(0).getJSONArray("topics");
                    // The started flag always comes from the first course in the array.
                    courseValue = course.getJSONObject(0).getString("started");

                    // A fresh, flat list of every file across all topics, in parse order;
                    // startCourse relies on its first element.
                    file_list = new ArrayList<>();

                    for (int i = 0; i < course.length(); i++) {
                        JSONObject obj = course.getJSONObject(i);
                        CourseDetailBean bean = new CourseDetailBean();
                        bean.id = obj.getString("id");
                        bean.name = obj.getString("name");
                        bean.batchid = obj.getString("batch_id");
                        bean.author = obj.getString("author");
                        bean.coursePublished = obj.getString("author");
                        bean.course_type = obj.getString("course_type");
                        bean.price = obj.getString("price");
                        // These activity fields, like add_library and external below, end up
                        // holding the values of the last course in the array.
                        price = obj.getString("price");
                        bean.priceType = obj.getString("price_type");
                        priceType = obj.getString("price_type");
                        bean.course_image = obj.getString("image_path");
                        bean.certifiedBy = obj.getString("certified_by");
                        bean.course_duration = obj.getString("duration");
                        bean.description = obj.getString("description");
                        courseDescription = obj.getString("description");
                        bean.status = obj.getString("status");
                        bean.reg_startDate = obj.getString("registration_open_date");
                        bean.reg_endDate = obj.getString("registration_end_date");
                        bean.ctype = obj.getString("ctype");
                        bean.enrollStatus = obj.getString("enroll_status");
                        bean.addedLibrary = obj.getString("added_Library");
                        bean.endDate = obj.getString("end_date");
                        bean.startDate = obj.getString("start_date");
                        bean.gst_price = obj.getString("gst_price");
                        bean.final_price = obj.getString("final_price");
                        add_library = obj.getString("added_Library");
                        paymentStatus = obj.getString("payment_status");
                        resumeStatus = obj.getString("resumeCnt");
                        // External courses must include the four ext fields; internal ones must
                        // include the four discount fields.
                        external = obj.getString("external");
                        if (external.equalsIgnoreCase("1")) {
                            extApp = obj.getString("extApp");
                            extUsername = obj.getString("extUsername");
                            extPassword = obj.getString("extPassword");
                            extUrl = obj.getString("extUrl");
                            Log.e(TAG, "extApp==>> " + extApp
                                    + "extUsername==>> " + extUsername + "extUrl==>> " +
                                    extUrl);

                        } else {
                            bean.dis_type = obj.getString("discount_type");
                            bean.dis_percent = obj.getString("discount_percent");
                            bean.dis_price = obj.getString("discount_price");
                            bean.dis_rs = obj.getString("discount_rs");

                        }
                        // Only ever sets the flag to true; a later non-proctored course does not
                        // clear it.
                        String proctored = obj.getString("proctored");
                        if (proctored.equalsIgnoreCase("1")) {
                            eproctored = true;
                        }
                        // Completion and the photo confirmation are optional keys, read only when
                        // present.
                        if (obj.has("course_completed")) {
                            if (obj.getString("course_completed").equalsIgnoreCase("1")) {
                                finalTest = true;
                            }
                        }
                        if (obj.has("photo_confirm")) {
                            certificateCheck = obj.getString("photo_confirm");
                        }

                        // Cleared for each course, so after the loop these lists hold the last
                        // course's topics and ids.
                        topic_list.clear();
                        Common.skillID.clear();
                        if (external.equalsIgnoreCase("0")) {
                            JSONArray topic = new JSONArray(obj.getString("topics"));
                            JSONArray files_array = jsonArray_topics.getJSONObject(0).getJSONArray("files");
                            if (files_array.length() > 0) {
                                String path = files_array.getJSONObject(0).getString("path");
                                String type = files_array.getJSONObject(0).getString("upload_type");
                                Log.e(TAG, "FILEPATH==>> " + path);
                                Log.e(TAG, "dd COURSEVALUE==>> " + courseValue);
                            }
                            for (int j = 0; j < topic.length(); j++) {
                                JSONObject SkillCourses = topic.getJSONObject(j);
                                TopicsBean Topicbean = new TopicsBean();
                                Topicbean.id = SkillCourses.getString("id");
                                Common.skillID.add(SkillCourses.getString("id"));
                                Topicbean.title = SkillCourses.getString("title");
                                JSONArray files = new JSONArray(SkillCourses.getString("files"));
                                ArrayList<EtestBean> mSubjArrList = new ArrayList<>();
                                for (int k = 0; k < files.length(); k++) {
                                    JSONObject snoCourseObject = files.getJSONObject(k);
                                    LibraryBean file = new LibraryBean();
                                    file.setAddedLibrary(obj.getString("added_Library"));
                                    file.setBookid(snoCourseObject.getString("id"));
                                    file.setBook_name(snoCourseObject.getString("title"));
                                    file.setFilepath(snoCourseObject.getString("path"));
                                    String id = snoCourseObject.getString("id");
                                    file.setCntId(snoCourseObject.getString("id"));
                                    file.setLinear(snoCourseObject.getString("linear"));
                                    int type = Integer.parseInt(snoCourseObject.getString("upload_type"));

                                    // Maps upload_type to a type name: 1 video, 2 epub, 3 test
                                    // with its duration, 6 youtube, and any other number pdf. For
                                    // example, 4 becomes pdf. startCourse and SkillTestAsync
                                    // branch on these names.
                                    switch (type) {
                                        case 1:
                                            file.setBook_type("video");
                                            break;

                                        case 2:
                                            file.setBook_type("epub");
                                            break;

                                        case 3:
                                            file.setBook_type("test");
                                            file.setDuration(snoCourseObject.getString("duration"));
                                            break;

                                        case 6:
                                            file.setBook_type("youtube");
                                            break;

                                        default:
                                            file.setBook_type("pdf");
                                            break;
                                    }

                                    String packId = "";
                                    // total_questions and marks are required on every file, not
                                    // only on tests.
                                    file.setTot_question(snoCourseObject.getString("total_questions"));
                                    file.setMarks(snoCourseObject.getString("marks"));
                                    if (snoCourseObject.has("status")) {
                                        file.setStatus(snoCourseObject.getString("status"));
                                    }
                                    if (snoCourseObject.has("final_test")) {
                                        file.setTestStatus(snoCourseObject.getString("final_test"));
                                    }
                                    if (snoCourseObject.has("final_test_status")) {
                                        file.setFinalTest(snoCourseObject.getString("final_test_status"));
                                    }
                                    if (snoCourseObject.has("multiPackId")) {
                                        packId = snoCourseObject.getString("multiPackId");
                                        file.setMultiPackid(snoCourseObject.getString("multiPackId"));
                                    }
                                    if (snoCourseObject.has("run_time")) {
                                        file.setRuntime(snoCourseObject.getString("run_time"));
                                    }
                                    if (snoCourseObject.has("video_duration")) {
                                        file.setDuration(snoCourseObject.getString("video_duration"));
                                    }
                                    if (snoCourseObject.has("preAssmnt")) {
                                        preAssmnt = snoCourseObject.getString("preAssmnt");
                                        file.setPreAssmnt(preAssmnt);
                                    }

                                    // Each taken test overwrites the shared result fields in
                                    // Common, so after parsing they describe the last taken test,
                                    // and checkResult makes SubmitTest run.
                                    if (snoCourseObject.has("testTaken")) {
                                        String value = snoCourseObject.getString("testTaken");
                                        file.setTestTaken(snoCourseObject.getString("testTaken"));
                                        if (value.equalsIgnoreCase("1")) {
                                            Log.e(TAG, "testTaken==>> " + value + "multipackid==>> "
                                                    + packId);
                                            checkResult = true;
                                            Common.fileId = id;
                                            Common.multiPackId = packId;
                                            Common.preAssmnt = preAssmnt;
                                            Common.resultCourseId = course_id;
                                        }
                                    }

                                    if (snoCourseObject.has("video_status")) {
                                        file.setVideoStatus(snoCourseObject.getString("video_status"));

                                    }
                                    // The assessment is stored as general<id>.json for
                                    // SkillTestAsync. It is parsed before the old file is deleted,
                                    // so invalid JSON leaves the previous cache in place.
                                    if (snoCourseObject.has("assessment_json")) {


                                        try {
                                            dir.mkdirs();

                                            mResponse = snoCourseObject.getString("assessment_json");
                                            main_response = new JSONObject(mResponse);
                                            try {


                                                new File(dir + "//" + "general" + file.getBookid() + ".json").delete();
                                                FileOutputStream out = new FileOutputStream(dir + "//" + "general" + file.getBookid() + ".json");
                                                out.write(mResponse.getBytes());
                                                out.close();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    }

                                    // The local list shadows the static mSubjArrList and is
                                    // created once per topic. Each file with a Report gets that
                                    // list as its testDetails.
                                    if (snoCourseObject.has("Report")) {

                                        JSONObject reportArray_object = new JSONObject(snoCourseObject.getString("Report"));
                                        // Writes the activity's shared bean field, which
                                        // SkillTestAsync also overwrites.
                                        SkillDescriptionActivity.this.bean = new EtestBean();
                                        if (reportArray_object.has("id")) {
                                            SkillDescriptionActivity.this.bean.setReport_id(reportArray_object.getString("id"));
                                            SkillDescriptionActivity.this.bean.setPack_id(reportArray_object.getString("packId"));
                                            SkillDescriptionActivity.this.bean.setReport_title(reportArray_object.getString("title"));
                                            SkillDescriptionActivity.this.bean.setTotal_correct(reportArray_object.getString("Total_correct"));
                                            SkillDescriptionActivity.this.bean.setTotal_wrong(reportArray_object.getString("Total_wrong"));
                                            SkillDescriptionActivity.this.bean.setTotal_marks(reportArray_object.getString("Total_marks"));
                                            SkillDescriptionActivity.this.bean.setMarks_obtained(reportArray_object.getString("Marks_obtained"));
                                            SkillDescriptionActivity.this.bean.setTotal_time(reportArray_object.getString("Total_time"));
                                            SkillDescriptionActivity.this.bean.setTime_spend(reportArray_object.getString("Time_spend"));
                                            SkillDescriptionActivity.this.bean.setTotal_question(reportArray_object.getString("Total_question"));
                                            SkillDescriptionActivity.this.bean.setTotal_answered(reportArray_object.getString("Total_answered"));
                                            SkillDescriptionActivity.this.bean.setJson_ans(reportArray_object.getString("json_ans"));
                                            SkillDescriptionActivity.this.bean.setJson_ansIds(reportArray_object.getString("json_ansIds"));
                                            SkillDescriptionActivity.this.bean.setJson_crtans(reportArray_object.getString("json_crtans"));
                                            SkillDescriptionActivity.this.bean.setJson_quesIds(reportArray_object.getString("json_quesIds"));
                                        } else {
                                            SkillDescriptionActivity.this.bean.setReport_id("");
                                        }
                                        mSubjArrList.add(SkillDescriptionActivity.this.bean);
                                        file.settestDetails(mSubjArrList);
                                    }


                                    // Setting the same list on each topic makes every topic
                                    // reference the full flat list.
                                    file_list.add(file);
                                    Topicbean.setFile_list(file_list);
                                }
                                topic_list.add(Topicbean);
                            }
                        }
                        // This bean is the CourseDetailBean created for this course, not the
                        // activity's EtestBean field.
                        detail_list.add(bean);
                    }
                }
                // Reached only when every required key was present. After a JSONException, neither
                // the UI nor the tabs update.
                updateUi();

            } catch (JSONException e) {
                e.printStackTrace();


            }
            // A taken test on an unfinished course fetches its result for the one-shot dialog.
            if (checkResult && !finalTest) {
                Log.e(TAG, "preAssmnt==>> " + Common.preAssmnt + " courseid==>> " + Common.resultCourseId + "multipackId==>> "
                        + Common.multiPackId);
                new SubmitTest(SkillDescriptionActivity.this, Common.fileId).execute();
                callback = false;

            }
            // A completed course whose photo was not confirmed, photo_confirm "0", opens the
            // certificate photo dialog.
            if (finalTest) {
                Log.e(TAG, "certificateCheck==>> " + certificateCheck);
                if (certificateCheck.equalsIgnoreCase("0")) {
                    FragmentManager fm = getSupportFragmentManager();
                    CertificatePhotoFragment headerListDialog = CertificatePhotoFragment.Intstance(Common.resultCourseId, Common.fileId);
                    headerListDialog.show(fm, "CertificatePhotoFragment");
                }
            }
        }
    }

    /*-----------My courses-----------*/
    public class CourseListAsync extends AsyncTask<Void, Void, String> {
        /**
         * Shadows the activity's course_response field, so this request does not overwrite the
         * details response.
         */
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
            // Runs on the background thread; parsing and storing happen in onPostExecute.
            course_response = new LektzService(SkillDescriptionActivity.this).myCourses();
            Log.i(TAG, "COURSE_RESPONSE==>> " + course_response);
            return course_response;
        }

        @Override
        protected void onPostExecute(String courseResponse) {
            super.onPostExecute(courseResponse);
            // A null response shows a retry toast and leaves the stored course list unchanged.
            if (courseResponse != null) {
                try {
                    JSONObject main_response = new JSONObject(courseResponse);
                    JSONObject output = new JSONObject(main_response.getString("output"));
                    JSONObject Result = new JSONObject(output.getString("Result"));
                    if (Result.getString("status").equalsIgnoreCase("success")) {
                        JSONArray courseList = new JSONArray(Result.getString("courseList"));
                        myCourseList.clear();
                        for (int i = 0; i < courseList.length(); i++) {
                            JSONObject obj = courseList.getJSONObject(i);
                            CourseListBean courseBean = new CourseListBean();
                            courseBean.id = obj.getString("id");
                            courseBean.name = obj.getString("name");
                            courseBean.batchid = obj.getString("batch_id");
                            courseBean.author = obj.getString("author");
                            courseBean.course_type = obj.getString("course_type");
                            courseBean.price = obj.getString("price");
                            Log.e(TAG, "COURSEIMG==>> " + obj.getString("image_path"));
                            courseBean.course_image = obj.getString("image_path");
                            courseBean.certifiedBy = obj.getString("certified_by");
                            courseBean.add_library = obj.getString("added_library");
                            courseBean.ctype = obj.getString("ctype");
                            courseBean.courseStatus = obj.getString("course_status");
                            courseBean.started = obj.getString("started");
                            // Only courses in the user's library are kept.
                            if (obj.getString("added_library").equalsIgnoreCase("1")) {
                                myCourseList.add(courseBean);
                            }
                        }
                        // keep one entry per course id
                        Map<String, CourseListBean> uniqueCourses = new LinkedHashMap<>();
                        // LinkedHashMap keeps each id at its first position but with the last bean
                        // put. For example, ids [12, 7, 12] give 12 then 7, and 12 holds the
                        // second bean.
                        for (CourseListBean courseBean : myCourseList) {
                            uniqueCourses.put(courseBean.getId(), courseBean);
                        }
                        myCourseList.clear();
                        myCourseList.addAll(uniqueCourses.values());
                        Log.i(TAG, " GET MYCOURSELIST==>> " + myCourseList.size());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // An empty list is never stored, so the earlier stored list stays when the server
                // returns no library courses.
                if (!myCourseList.isEmpty()) {
                    AELUtil.setMyCourse(myCourseList, SkillDescriptionActivity.this);
                }
            } else {
                Log.e(TAG, "I'M==>> 3");
                Toast.makeText(SkillDescriptionActivity.this, "Please try again, after sometime", Toast.LENGTH_SHORT).show();
            }
        }
    }

}
