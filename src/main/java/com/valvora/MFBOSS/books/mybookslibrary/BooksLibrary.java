/*
 * Shows the signed-in user's book library from the local ReaderDB store and rebuilds that store
 * from a remote sync. onCreate reads two preferences and either starts the sync through basicLoad
 * and SyncAsyncTask, or loads the list straight from the database through updateLibrary. The sync
 * deletes the stored book and collection tables, inserts the "Library" and "Personal" books and
 * their child entries, then reloads the list and starts FollowingNotificationsRetrieve, which
 * reports the book count and resets it to "0". The list is paged: updateLibrary loads the first
 * page and CustomScrollListener appends further pages at the bottom. arrayLibraryBean,
 * searchBookList, the filter items in sItems, the paging fields and the "book_count" preference
 * are shared by all of these steps.
 */
package com.valvora.MFBOSS.books.mybookslibrary;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valvora.MFBOSS.JoinInstSelectCategory;
import com.valvora.MFBOSS.LoginActivity;
import com.valvora.MFBOSS.MyClassFaculty;
import com.valvora.MFBOSS.MyClassStudents;
import com.valvora.MFBOSS.NoInternetFragment;
import com.valvora.MFBOSS.R;
import com.valvora.MFBOSS.activity.AddClassFaculty;
import com.valvora.MFBOSS.activity.AddClassStudent;
import com.valvora.MFBOSS.bean.BookBean;
import com.valvora.MFBOSS.bean.CollectionBean;
import com.valvora.MFBOSS.bean.MenuBean;
import com.valvora.MFBOSS.books.bookshome.BooksHomeActivity;
import com.valvora.MFBOSS.books.bookshome.fragment.EBookHomeFragment;
import com.valvora.MFBOSS.books.mybookslibrary.adapter.LibraryListAdapter;
import com.valvora.MFBOSS.books.mybookslibrary.adapter.MyBooksAdapter;
import com.valvora.MFBOSS.db.ReaderDB;
import com.valvora.MFBOSS.net.LektzService;
import com.valvora.MFBOSS.util.AELUtil;
import com.valvora.MFBOSS.util.Common;
import com.valvora.MFBOSS.util.Commons;
import com.valvora.MFBOSS.util.Log;
import com.valvora.MFBOSS.util.StoreDownloadInfo;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity that implements its own click, swipe-refresh and SearchView query listeners, so
 * onClick, onRefresh and onQueryTextChange are the entry points for those views.
 */
@SuppressLint("DefaultLocale")
public class BooksLibrary extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener,
        SearchView.OnQueryTextListener, View.OnClickListener  {


    /**
     * Rows currently shown by myBooksAdapter. Each ReaderDB paging call receives this list and the
     * returned list is assigned back here.
     */
    private ArrayList<Object> arrayLibraryBean = new ArrayList<>();
    RecyclerView myBookRView;
    /**
     * Library list used as the source for the search-field filter. updateLibrary refills it only
     * when the first page is not empty.
     */
    private ArrayList<Object> searchBookList = new ArrayList<>();
    public MyBooksAdapter myBooksAdapter;
    private RelativeLayout mNoBooksInfo;
    /**
     * Static adapter that the action-bar SearchView callbacks filter. It is reached through the
     * class, not through an instance.
     */
    public static LibraryListAdapter libraryListAdapter;
    private boolean flag;
    public static boolean sync_refresh;
    private SwipeRefreshLayout swipeRefreshLayout;
    private static boolean reachedtotheend;
    private Handler book_sync_handler;
    /**
     * Starts true and is switched to false the first time SyncAsyncTask.onCancelled runs.
     */
    private boolean cancel_status = true;
    /**
     * Set by each basicLoad call. onBackPressed uses it to tear down the progress dialog.
     */
    private SyncAsyncTask SyncBooks = null;
    private String inst_id = "";
    private String role_user = "";
    private String mResponse = "";
    String TAG = getClass().getName();
    private RelativeLayout bottom_layout;
    private Button btbookstore;


    private Toolbar toolbar;
    ImageView filterImg,backImg;
    File dir;
    boolean internetfound;
    TextView titleTxt;
    /**
     * Filter selections loaded by AELUtil.getFItems in initUI. When the list is not empty, every
     * page query goes through ReaderDB.getFilterBooks instead of getLibraryData.
     */
    ArrayList<MenuBean> sItems=new ArrayList< >(); // Colection of all items
    /**
     * pageStart is the offset of the next page and pageEnd is the page size. updateLibrary resets
     * them to 0 and 10, and each bottom-of-list scroll adds pageEnd to pageStart.
     */
    int pageStart=0, pageEnd=8;
    private Button join_change_inst;
    private String text,msg_response;
    private String instid;
    private String value;
    private String sharedpref_book;
    private String sharedpref_msg;
    private String role_id;
    ImageView searchImg,closeImg;
    EditText searchEdTxt;


    /**
     * initUI must run before actionUI, because actionUI attaches listeners to views that initUI
     * finds and reads instid, which initUI sets. A sync runs when the first-open flag is still
     * "False" or the stored book count is above zero. Otherwise only the local list loads.
     * Example: on the first launch the flag is "False", so basicLoad runs. Later the flag is
     * "True" and book_count is "0", so only updateLibrary runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        reachedtotheend = false;
        try{
            // Only logs the screen density and its dpi equivalent. Any failure here is caught so
            // that screen setup continues.
            DisplayMetrics dm = getResources().getDisplayMetrics();
            AELUtil.log("DPI : " + dm.density + " : " + (dm.density * DisplayMetrics.DENSITY_DEFAULT));
        }catch (Exception e){
            e.printStackTrace();
        }
        initUI();
        actionUI();

        sharedpref_book = AELUtil.getPreference(getApplicationContext(), "book_count", "0");
        value = AELUtil.getPreference(getApplicationContext(), "openedforfirsttimeBooks", "False");

        Log.e(TAG, "BOOKVALUE==>> " + value + " SHAREDPREFBOOK==>> " + sharedpref_book);

        try {
            // A book_count that is not a number makes parseInt throw. The catch below then skips
            // both the sync and the local load.
            if (value.equals("False") || Integer.parseInt(sharedpref_book) > 0) {
                Log.e(TAG, "BOOKVALUE==>> yes");
                basicLoad();
            } else {
                Log.e(TAG, "BOOKVALUE==>> no");
                updateLibrary();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs actionUI a second time. Each call attaches another text watcher to the search field
        // and sets the same click listeners again.
        actionUI();
    }

    /**
     * Posts the work onto the swipe layout's queue, so the refresh indicator and the task start on
     * the UI thread after the view is attached. Each call creates a new task, because an AsyncTask
     * instance can be executed only once.
     */
    public  void basicLoad(){
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
                SyncBooks = new SyncAsyncTask();
                book_sync_handler = new Handler();
                book_sync_handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                    }
                }, 100);
                SyncBooks.execute();

            }
        });
    }
    /**
     * Resets the swipe status in Common and requests a login sync, then clears the filter
     * selections. With no zero_pay value it tears down the sync UI and leaves the screen.
     * Otherwise it clears zero_pay and opens the books home screen.
     */
    @Override
    public void onBackPressed(){

        Common.check_swipe_status = "";
        Common.is_login_sync_needed = true;

        if(!sItems.isEmpty()){
            sItems.clear();
        }

        if (Common.zero_pay.equalsIgnoreCase("")){

            // Uses the same condition as onCreate for choosing the sync path. It calls the task's
            // onCancelled hook directly, which dismisses the dialog and re-enables the list. This
            // does not call cancel(), so the background work is not stopped.
            if (value.equals("False")) {
                SyncBooks.onCancelled();
            } else {
                if (Integer.parseInt(sharedpref_book) > 0) {
                    SyncBooks.onCancelled();
                }
            }

            // When bottombar_check is set, this starts the home activity without finishing this
            // one. Otherwise the activity simply finishes.
            if (Common.bottombar_check) {
                startActivity(new Intent(getApplicationContext(), BooksHomeActivity.class));
            }else {
                finish();
            }
        } else {
            Common.zero_pay = "";
            startActivity(new Intent(this, BooksHomeActivity.class));
        }
    }

   /**
    * Clears EBookHomeFragment.checkMybook each time this screen becomes visible.
    */
   protected void onStart() {
       super.onStart();
       EBookHomeFragment.checkMybook=false;
       }

    @Override
    protected void onResume() {
        super.onResume();
        // Removes the old listeners first, so repeated resumes keep exactly one
        // CustomScrollListener. With several listeners, each scroll event would advance pageStart
        // more than once.
        myBookRView.clearOnScrollListeners();
        myBookRView.addOnScrollListener(new CustomScrollListener());
    }

    private ArrayList<Object> searchList;


    /**
     * Rebuilds the list from page one. It clears both lists, resets paging, queries the first page
     * with or without the filter items, and then either shows a new adapter or the empty-state
     * view.
     */
    public void updateLibrary() {
        
        if(!arrayLibraryBean.isEmpty()){
            arrayLibraryBean.clear();
        }
        if(!searchBookList.isEmpty()){
            searchBookList.clear();
        }

        // The page size becomes 10 here, replacing the field's initial 8. Later scroll paging
        // steps by this value, so the offsets go 0, 10, 20.
        pageStart=0 ;
        pageEnd=10;

        if(sItems.isEmpty() ){
           arrayLibraryBean = ReaderDB.getLibraryData(getApplicationContext(),arrayLibraryBean, pageStart, pageEnd);
           Log.i(TAG, "arrayLibraryBean SIZE==>>" + arrayLibraryBean.size());

        }else{
            arrayLibraryBean = ReaderDB.getFilterBooks(getApplicationContext(), arrayLibraryBean, sItems, pageStart, pageEnd);
        }


        if (!arrayLibraryBean.isEmpty()) {
            Log.i(TAG, "ARRAYSIZE==>> " + arrayLibraryBean.size());

            // Loads the library into searchBookList so the search filter has a source. This
            // happens only when the first page returned rows.
            searchBookList = ReaderDB.getLibraryBooks(getApplicationContext(), searchBookList);
            Log.i(TAG, "searchBookList SIZE==>>" + searchBookList.size());
            mNoBooksInfo.setVisibility(View.GONE);
            // A fresh adapter is created on every reload, bound to the list that was just
            // returned.
            myBooksAdapter = new MyBooksAdapter(this, arrayLibraryBean);
            myBookRView.setAdapter(myBooksAdapter);
            myBookRView.setVisibility(View.VISIBLE);
            // Stores the loaded list size as book_count. When this runs from
            // SyncAsyncTask.onPostExecute, FollowingNotificationsRetrieve then sends that value
            // and afterwards resets it to "0".
            AELUtil.setPreference(getApplicationContext(),"book_count",String.valueOf(arrayLibraryBean.size()));

        } else {
            mNoBooksInfo.setVisibility(View.VISIBLE);

            myBookRView.setVisibility(View.GONE);
        }
        
    }


    /**
     * Finds the views, sets up a vertical list, and wires the search icons. The list is hidden and
     * the empty-state view is shown until updateLibrary decides which to display. It also captures
     * the institution id and campus role that actionUI reads.
     */
    private void initUI(){
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        filterImg =(ImageView) findViewById(R.id.filter_img);
        titleTxt = (TextView) findViewById(R.id.tool_title);
        backImg = (ImageView) findViewById(R.id.back_img);
        titleTxt.setText("My Books");
        arrayLibraryBean = new ArrayList<>();
        text = "Join Institution";
        join_change_inst = (Button) findViewById(R.id.join_change_inst);
        mNoBooksInfo = (RelativeLayout) findViewById(R.id.no_book_view);
        bottom_layout = (RelativeLayout) findViewById(R.id.main_rl_layout);
        btbookstore = (Button) findViewById(R.id.btbookstore);
        searchEdTxt = (EditText) findViewById(R.id.search_edtxt);
        closeImg = (ImageView) findViewById(R.id.close_img);
        searchImg= (ImageView) findViewById(R.id.search_img);
        myBookRView = (RecyclerView) findViewById(R.id.mybook_rview);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        myBookRView.setLayoutManager(manager);
        // Tells the RecyclerView that adapter changes do not resize the view itself, which lets it
        // skip a layout pass.
        myBookRView.setHasFixedSize(true);

        //Search Method
        closeImg.setOnClickListener(this);
        searchImg.setOnClickListener(this);


        mNoBooksInfo.setVisibility(View.GONE);


        if (getIntent() != null) {

            if (getIntent().hasExtra("SLIST")) {

            }
        }
        Log.i(TAG, "GET SiTEM==>> " + sItems.size());


        //recycle view set gone
        myBookRView.setVisibility(View.GONE);
        // actionUI uses instid to choose between the "Join Institution" button and the class
        // buttons.
        instid = Common.UNIV_COLL_ID;
        role_id = AELUtil.getPreference(getApplicationContext(), "campus_role_id", "");
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setColorSchemeResources(R.color.app_colour);

        //No books library set visible
        mNoBooksInfo.setVisibility(View.VISIBLE);


        // Replaces the empty initial list with the saved filter selections. The filter icon passes
        // these selections on to MyBooksFilterActivity.
        sItems = AELUtil.getFItems(this);
        if(sItems != null){
            Log.i(TAG, "GET SiTEM==>> " + sItems.size());
        }


    }
    /**
     * Switches between the empty-state view and the book list for the given mode. The swipe
     * refresh stays enabled in both modes. In the VISIBLE branch the store button is also made
     * clickable and focusable.
     */
    public void setNoBookViewVisibility(int mode) {

        if (mode == View.VISIBLE) {
            swipeRefreshLayout.setEnabled(true);
            btbookstore.setFocusable(true);
            btbookstore.setClickable(true);
            btbookstore.setEnabled(true);
            myBookRView.setVisibility(View.GONE);
            mNoBooksInfo.setVisibility(View.VISIBLE);
            mNoBooksInfo.setEnabled(true);
            filterImg.setVisibility(View.GONE);

        } else {
            swipeRefreshLayout.setEnabled(true);
            mNoBooksInfo.setVisibility(View.GONE);
            myBookRView.setVisibility(View.VISIBLE);
            filterImg.setVisibility(View.VISIBLE);
        }
        // Runs after either branch, so the filter icon ends GONE in both modes, even though the
        // else branch showed it.
        filterImg.setVisibility(View.GONE);



    }

    /**
     * Attaches the click, refresh and search listeners, then sets the label and action of the
     * institution/class button. This depends on instid and role_id, which initUI sets.
     */
    private void actionUI(){

        filterImg.setOnClickListener(this);
        backImg.setOnClickListener(this);
        btbookstore.setOnClickListener(this);

        swipeRefreshLayout.setOnRefreshListener(this);

        searchEdTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Refilters on every text change, using the full searchBookList as the source. This is
            // skipped while no adapter exists yet.
            @Override
            public void afterTextChanged(Editable s) {
                Log.e(TAG, "SEARCH_SIZE==>>" + searchBookList.size());
                if (myBooksAdapter != null) {
                    myBooksAdapter.filter(s.toString(), searchBookList);
                }
            }
        });
        searchEdTxt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled, using the one-argument filter on
                // the trimmed text. Other actions return false so the default handling still
                // applies.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String searchStr = v.getText().toString().trim();
                    Log.i(TAG, "searchStr==>>" + searchStr);
                    myBooksAdapter.filter(searchStr);
                    return true;
                }
                return false;
            }
        });


        // With no institution id, the button offers to join one. A user id below 1 counts as not
        // logged in, so the login screen opens first.
        if (instid.equalsIgnoreCase("")) {
            join_change_inst.setText(text);
            join_change_inst.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (Common.isOnline(BooksLibrary.this)) {
                        if (AELUtil.getPreference(getApplicationContext(), "UserId", 0) < 1) {
                            Common.store_select = "Profile";
                            Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                            startActivity(intent);


                        } else {
                            Intent intent = new Intent(getApplicationContext(), JoinInstSelectCategory.class);
                            Common.roldID = "";
                            startActivity(intent);
                        }

                    } else {
                        AELUtil.showAlert(BooksLibrary.this, "No Internet connection");
                    }
                }
            });
        } else {
            // Role "3" gets "View Class" and any other role gets "View / Add Class". The click
            // handler below branches on the role preference read at click time, not on role_id.
            if (role_id.equals("3")) {
                join_change_inst.setText("View Class");
            } else {
                join_change_inst.setText("View / Add Class");
            }
            join_change_inst.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (Common.isOnline(BooksLibrary.this)) {
                        if (AELUtil.getPreference(BooksLibrary.this, "UserId", 0) < 1) {

                            Common.store_select = "Profile";
                            Intent intent = new Intent(BooksLibrary.this, LoginActivity.class);
                            startActivity(intent);

                        } else {
                            // Role "3" follows the faculty flow. With no stored InstId it opens
                            // the join flow. If the faculty has classes it opens the class list
                            // with facultylogin set to true. Otherwise it opens class creation
                            // with an empty "check_val".
                            if (AELUtil.getPreference(BooksLibrary.this, "campus_role_id", "").equals("3")) {

                                if (!Common.fac_classcount.equals(null) || Common.fac_classcount != null) {
                                    if (AELUtil.getPreference(BooksLibrary.this, "InstId", "").equals("")) {
                                        Intent intent = new Intent(BooksLibrary.this, JoinInstSelectCategory.class);
                                        Common.roldID = "";
                                        startActivity(intent);
                                    } else {

                                        if (Common.fac_classcount.size() > 0) {

                                            Intent intent = new Intent(BooksLibrary.this, MyClassFaculty.class);
                                            Commons.facultylogin = true;
                                            startActivity(intent);

                                        } else {
                                            Intent intent = new Intent(BooksLibrary.this, AddClassFaculty.class);
                                            intent.putExtra("check_val", "");
                                            startActivity(intent);
                                        }
                                    }
                                }
                            } else if (AELUtil.getPreference(BooksLibrary.this, "campus_role_id", "").equals("4")) {

                                if (!Common.stud_classcount.equals(null) || Common.stud_classcount != null) {
                                    if (AELUtil.getPreference(BooksLibrary.this, "InstId", "").equals("")) {

                                        Intent intent = new Intent(BooksLibrary.this, JoinInstSelectCategory.class);
                                        Common.roldID = "";
                                        startActivity(intent);
                                    } else {
                                        if (Common.stud_classcount.size() > 0) {
                                            Intent intent = new Intent(BooksLibrary.this, MyClassStudents.class);
                                            Commons.facultylogin = false;
                                            startActivity(intent);

                                        } else {
                                            Intent intent = new Intent(BooksLibrary.this, AddClassStudent.class);
                                            intent.putExtra("check_val", "");
                                            startActivity(intent);
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        AELUtil.showAlert(BooksLibrary.this, "No Internet connection");
                    }

                }
            });
        }

    }


    /**
     * Swipe-to-refresh always runs a full server sync through basicLoad. booksCount is only
     * logged, and the re-read book_count is not used by this method.
     */
    @Override
    public void onRefresh() {

        swipeRefreshLayout.setRefreshing(true);
        int booksCount = arrayLibraryBean.size();
        Log.e(TAG, " BOOKCOUNT==>>" + booksCount);

        sharedpref_book = AELUtil.getPreference(getApplicationContext(), "book_count", "0");

        basicLoad();
    }

    @Override
    public void onActivityResult(int requestcode,int resultcode,Intent intent){
        super.onActivityResult(requestcode,resultcode,intent);
        if(resultcode==101){
            intent.getStringExtra("some_key");
        }

    }


    /**
     * Routes clicks by view id. The store and back actions leave the screen, the filter icon opens
     * the filter screen, and the search and close icons swap the toolbar title for the search
     * field and back.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btbookstore:
                // Opens the store with an empty "types" extra and finishes this screen, so Back
                // from the store does not return here.
                Intent intent = new Intent(getApplicationContext(), BooksHomeActivity.class);
                intent.putExtra("types", "");
                startActivity(intent);
                finish();
                break;
            case R.id.filter_img:
                Intent intent1 = new Intent(this, MyBooksFilterActivity.class);
                // Sends the filter selections only when there are some, together with the pass
                // type "100".
                if (!sItems.isEmpty()) {
                    intent1.putExtra("SITEM", sItems);
                }
                intent1.putExtra("PASS_TYPE", "100");
                startActivity(intent1);
                break;
            case R.id.back_img:
                // Uses the same navigation as onBackPressed. However, it neither cancels the sync
                // dialog nor resets the sync flags or filter items.
                Commons.calledfrom_oncreate = false;

                if (Common.zero_pay.equalsIgnoreCase("")) {
                    if (Common.bottombar_check) {
                        startActivity(new Intent(getApplicationContext(), BooksHomeActivity.class));
                    }else {
                        finish();
                    }
                } else {
                    Common.zero_pay = "";
                    startActivity(new Intent(this, BooksHomeActivity.class));
                }
                break;

            case R.id.search_img:
                searchEdTxt.setVisibility(View.VISIBLE);
                closeImg.setVisibility(View.VISIBLE);
                titleTxt.setVisibility(View.GONE);
                searchImg.setVisibility(View.GONE);
                searchEdTxt.requestFocus();
                break;
            // Restores the toolbar title, but leaves the typed text and the current filter in
            // place.
            case R.id.close_img:
                searchEdTxt.setVisibility(View.GONE);
                closeImg.setVisibility(View.GONE);
                titleTxt.setVisibility(View.VISIBLE);
                searchImg.setVisibility(View.VISIBLE);

                break;

        }
    }

    /**
     * When nothing has focus, a new unattached View stands in, so the call still has a view whose
     * window token it can pass.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Sets up the action-bar SearchView with the activity's searchable configuration, white text
     * and hint, and a custom cursor. Both the typed text and the keyboard's search action filter
     * the static libraryListAdapter.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.search_mybooks, menu);

        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        MenuItem searchMenuItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchMenuItem);

        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        AutoCompleteTextView autoCompleteTextView = (AutoCompleteTextView) searchView.findViewById(R.id.search_src_text);
        // Sets the cursor drawable through a private TextView field using reflection. Any failure
        // is ignored and the default cursor remains.
        try {
            Field mCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
            mCursorDrawableRes.setAccessible(true);
            // Set the custom cursor drawable on the search text field
            mCursorDrawableRes.set(autoCompleteTextView, R.drawable.cursor);
        } catch (Exception e) {

        }

        TextView textView = (TextView) searchView.findViewById(R.id.search_src_text);
        textView.setTextColor(Color.parseColor("#FFFFFF"));
        textView.setHintTextColor(Color.parseColor("#FFFFFF"));
        textView.setHint("Search Books");
        searchView.setOnQueryTextListener(this);

        textView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    libraryListAdapter.filter(v.getText().toString());
                    return true;
                }
                return false;
            }

        });
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Filters on every keystroke. Returning false leaves the SearchView's default behaviour in
     * place.
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        libraryListAdapter.filter(newText);
        return false;
    }

    /**
     * Returning false lets the SearchView handle the submit in its default way.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    /**
     * Opens NoInternetFragment by starting it as an activity.
     */
    public void no_internet_redirect() {
        startActivity(new Intent(this, NoInternetFragment.class));
    }


    /**
     * Calls the e-test service for the current institution, choosing the student call for role "4"
     * and the faculty call for role "3". For any other role mResponse keeps its previous value.
     * The network call runs on whichever thread calls this method.
     */
    public void functions() {
        inst_id = Common.UNIV_COLL_ID;

        if (AELUtil.getPreference(getApplicationContext(), "campus_role_id", "").equals("4")) {
            mResponse = new LektzService(this).eTest(inst_id);

        } else if (AELUtil.getPreference(getApplicationContext(), "campus_role_id", "").equals("3")) {
            mResponse = new LektzService(getApplicationContext()).eTestFaculty(inst_id);

        }
    }


        /**
         * Inner task that syncs the library. It reads and writes the activity's fields, and the
         * progress dialog is created when the task is constructed inside basicLoad's posted
         * runnable.
         */
        class SyncAsyncTask extends AsyncTask<JSONObject, JSONObject, JSONObject> {

            ProgressDialog dialog = new ProgressDialog(BooksLibrary.this);

            /**
             * The modal dialog takes over from the swipe indicator, and the list is disabled while
             * the sync runs.
             */
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                dialog.setMessage("Please wait...");
                dialog.setIndeterminate(true);
                dialog.show();
                myBookRView.setEnabled(false);
                swipeRefreshLayout.setRefreshing(false);
            }

            /**
             * Re-enables the list and hides both progress indicators. onBackPressed also calls
             * this directly.
             */
            protected void onCancelled() {
                if (cancel_status) {
                    cancel_status = false;
                }
                myBookRView.setEnabled(true);
                dialog.dismiss();
                swipeRefreshLayout.setRefreshing(false);
                super.onCancelled();
            }


            /**
             * Marks the first open as done before the request, so even a failed sync prevents
             * onCreate from forcing another one. A cancelled task returns null before parsing. If
             * the request or parse fails, mBooksStatusResponse stays null, and reading "output"
             * below throws into the outer catch, which also ends with null.
             */
            @Override
            protected JSONObject doInBackground(JSONObject... params) {
               AELUtil.setPreference(getApplicationContext(), "openedforfirsttimeBooks", "True");
                JSONObject mBooksStatusResponse = null;
                try {

                    inst_id = Common.UNIV_COLL_ID;
                    role_user = AELUtil.getPreference(getApplicationContext(), "campus_role_id", "");

                    mBooksStatusResponse = new JSONObject(new LektzService(BooksLibrary.this)
                            .bookDetailsServicesApiCall(inst_id, role_user));
                    if (isCancelled()) {
                        return null;
                    }

                } catch (JSONException je) {
                    je.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    String user_id = String.valueOf(AELUtil.getPreference(getApplicationContext(), "UserId", 0));

                    JSONObject output_Object = new JSONObject(mBooksStatusResponse.getString("output"));

                    JSONObject Status_obj = new JSONObject(output_Object.getString("Result"));
                    // Local data is deleted only after the server reports "Success". A failed or
                    // non-success response leaves the stored books and collections as they were.
                    if (Status_obj.getString("status").equalsIgnoreCase("Success")) {


                        try {
                            ReaderDB db = new ReaderDB();
                            // The download info and both tables are cleared before any insert, so
                            // the rows that follow fully replace the previous library.
                            StoreDownloadInfo.deleteAllInfo(BooksLibrary.this);
                            db.deleteTable(BooksLibrary.this, "user_books");
                            db.deleteTable(BooksLibrary.this, "collections_books");

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        String str_lib = output_Object.getString("Library");
                        JSONObject library_Obj = new JSONObject(str_lib);
                        String str_l = library_Obj.getString("BookInfo");

                        JSONArray lib = new JSONArray(str_l);
                        int len = lib.length();
                        // getString throws on a missing key. A library book lacking any required
                        // field is skipped, and parsing goes on with the next book and the
                        // Personal section below.
                        for (int i = 0; i < len; i++) {
                            try {
                            JSONObject dataList = lib.getJSONObject(i);
                            BookBean bean = new BookBean();
                            String differ = "";
                            bean.setUserId(user_id);
                            bean.setBookId(dataList.getString("cntId"));
                            // Library books are stored with type "cloud" and library type
                            // "Library", using "cntId" as the book id.
                            bean.setBookType("cloud");
                            bean.setBookTitle(dataList.getString("name"));
                            bean.setBookThumbnailUrl(dataList.getString("image_path"));
                            bean.setBookAuthor(dataList.getString("inst_name"));
                            bean.setBookDescription(dataList.getString("content_name"));
                            bean.setBookLibraryType("Library");
                            bean.setSubjectCode(dataList.getString("content_code"));
                            bean.setClass_name(dataList.getString("class_name"));
                            bean.setImportQuest(dataList.getString("important_question"));
                            bean.setContentType(dataList.getString("contentType"));
                            if(dataList.has("book_differ")) {
                                bean.setBook_differ(dataList.getString("book_differ"));
                                differ = dataList.getString("book_differ");
                            }
                            // book_cat_count is 3 when "teachCnt" and "content" are both
                            // non-empty, 2 when only one is, 1 when both are empty, and 0 when
                            // either key is missing. Example: a teachCnt array of one item and an
                            // empty content array give 2.
                            if(dataList.has("teachCnt") && dataList.has("content")){


                                if(dataList.getJSONArray("teachCnt").length() > 0 &&
                                        dataList.getJSONArray("content").length() > 0 )
                                    bean.setBook_cat_count(3);
                                else if(dataList.getJSONArray("teachCnt").length() > 0 || dataList.getJSONArray("content").length() > 0 )
                                    bean.setBook_cat_count(2);
                                else
                                    bean.setBook_cat_count(1);
                            }else{
                                bean.setBook_cat_count(0);
                            }

                            // Both branches insert the book, so every Library book that parsed is
                            // stored whatever its book_differ value.
                            if ("Institution".equals(differ) && "Teacher".equals(differ)) {

                                ReaderDB.addBookToLibrary(getApplicationContext(), bean);
                            } else {
                                ReaderDB.addBookToLibrary(getApplicationContext(), bean);
                            }


                            // This inner try covers the child entries. A missing "collection",
                            // "teachCnt" or "content" key, or a bad child, stops the remaining
                            // children of this book only. The book row above is already stored.
                            try{

                                JSONArray collection = new JSONArray(dataList.getString("collection"));
                                JSONArray teachCnt = new JSONArray(dataList.getString("teachCnt"));
                                JSONArray content = new JSONArray(dataList.getString("content"));

                                // Direct collection items are stored with category "collection",
                                // under the book's cntId as both the collection id and the content
                                // id.
                                for (int ch = 0; ch < collection.length(); ch++) {
                                    JSONObject childDetails = collection.getJSONObject(ch);
                                    CollectionBean collBean = new CollectionBean();
                                    collBean.setUserId(user_id);
                                    collBean.setCollectionId(dataList.getString("cntId"));
                                    collBean.setBookID(childDetails.getString("id"));
                                    collBean.setFileType(childDetails.getString("file_type"));
                                    collBean.setBookName(childDetails.getString("name"));
                                    collBean.setSubCode(dataList.getString("content_code"));
                                    collBean.setBookThumbnailUrl(childDetails.getString("file_path"));
                                    collBean.setBookDescription(childDetails.getString("file_desc"));
                                    collBean.setImageThumbnailUrl(childDetails.getString("image_path"));
                                    collBean.setBookCatTypeName("collection");

                                    if (dataList.has("cntId")) {
                                        collBean.setContentId(dataList.getString("cntId"));
                                    }

                                    ReaderDB.addCollections(getApplicationContext(), collBean);
                                }
                            // Teacher content items are stored the same way but with category
                            // "teachcount".
                            for (int ch = 0; ch < teachCnt.length(); ch++) {
                                JSONObject childDetails = teachCnt.getJSONObject(ch);
                                CollectionBean collBean = new CollectionBean();
                                collBean.setUserId(user_id);
                                collBean.setCollectionId(dataList.getString("cntId"));
                                collBean.setBookID(childDetails.getString("id"));
                                collBean.setFileType(childDetails.getString("file_type"));
                                collBean.setBookName(childDetails.getString("name"));
                                collBean.setBookThumbnailUrl(childDetails.getString("file_path"));
                                collBean.setSubCode(dataList.getString("content_code"));
                                collBean.setBookDescription(childDetails.getString("file_desc"));
                                collBean.setImageThumbnailUrl(childDetails.getString("image_path"));
                                collBean.setBookCatTypeName("teachcount");

                                if (dataList.has("cntId")) {
                                    collBean.setContentId(dataList.getString("cntId"));
                                }

                                ReaderDB.addCollections(getApplicationContext(), collBean);
                            }


                            // Each "content" item carries its own "collection" array. The inner
                            // entries are flattened into the book's rows with category
                            // "collection".
                            for (int ch = 0; ch < content.length(); ch++) {
                                JSONObject childDetails_ = content.getJSONObject(ch);
                                JSONArray coll_detail = new JSONArray(childDetails_.getString("collection"));

                                for (int dt = 0; dt < coll_detail.length(); dt++) {

                                    JSONObject dt_ = coll_detail.getJSONObject(dt);

                                    CollectionBean collBean = new CollectionBean();
                                    collBean.setUserId(user_id);
                                    collBean.setCollectionId(dataList.getString("cntId"));
                                    collBean.setBookID(dt_.getString("id"));
                                    collBean.setFileType(dt_.getString("file_type"));
                                    collBean.setBookName(dt_.getString("name"));
                                    collBean.setSubCode(dataList.getString("content_code"));
                                    collBean.setBookThumbnailUrl(dt_.getString("file_path"));
                                    collBean.setBookDescription(dt_.getString("file_desc"));
                                    collBean.setImageThumbnailUrl(dt_.getString("image_path"));
                                    collBean.setBookCatTypeName("collection");

                                    if (dataList.has("cntId")) {
                                        collBean.setContentId(dataList.getString("cntId"));
                                    }

                                    ReaderDB.addCollections(getApplicationContext(), collBean);
                                }

                            }



                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }


                        // The Personal section is parsed outside the per-book try. A missing key
                        // in any personal book jumps to the outer catch and skips the remaining
                        // personal books, while the rows inserted earlier stay.
                        String pers_str = output_Object.getString("Personal");
                        JSONObject personal_Obj = new JSONObject(pers_str);
                        String str_p = personal_Obj.getString("BookInfo");
                        Log.i("ding", str_p);

                        JSONArray personal = new JSONArray(str_p);

                        for (int i_p = 0; i_p < personal.length(); i_p++) {
                            JSONObject dataList = personal.getJSONObject(i_p);
                            BookBean bean = new BookBean();
                            String differ = "";
                            bean.setUserId(user_id);
                            // Personal books use "id" instead of "cntId", and later rows for these
                            // books use it as their collection id.
                            bean.setBookId(dataList.getString("id"));
                            bean.setBookType("cloud");
                            bean.setBookTitle(dataList.getString("name"));
                            bean.setBookThumbnailUrl(dataList.getString("image_path"));
                            // An empty book image falls back to the first collection item's
                            // "image_path" when the book has a non-empty collection.
                            if (!dataList.getString("image_path").equalsIgnoreCase("")) {
                                bean.setBookThumbnailUrl(dataList.getString("image_path"));
                            } else {
                                if (dataList.has("collection")) {
                                    JSONArray collection = new JSONArray(dataList.getString("collection"));
                                    if (collection.length() > 0) {
                                        JSONObject childDetails = collection.getJSONObject(0);
                                        bean.setBookThumbnailUrl(childDetails.getString("image_path"));
                                    }
                                }
                            }
                            bean.setBookAuthor(dataList.getString("author_name"));
                            bean.setBookDescription(dataList.getString("content_desc"));
                            bean.setBookLibraryType("Personal");
                            // The subject code joins content_code and id. For example, "MATH" and
                            // "42" give "MATH42".
                            bean.setSubjectCode(dataList.getString("content_code").concat(dataList.getString("id")));
                            bean.setExpiryStatus(dataList.getString("expiry_status"));
                            bean.setImportQuest(dataList.getString("important_question"));
                            if (dataList.has("book_differ")) {
                                bean.setBook_differ(dataList.getString("book_differ"));
                                differ = dataList.getString("book_differ");
                            }
                            bean.setContentType(dataList.getString("contentType"));
                            // A personal book whose book_differ is "Institution" or "Teacher" is
                            // not inserted as a book, but the collection block below still stores
                            // its entries.
                            if (!"Institution".equals(differ) && !"Teacher".equals(differ)) {
                                ReaderDB.addBookToLibrary(getApplicationContext(), bean);
                            }



                                    if (dataList.has("collection")) {
                                        JSONArray collection = new JSONArray(dataList.getString("collection"));


                                        for (int ch = 0; ch < collection.length(); ch++) {
                                            JSONObject childDetails = collection.getJSONObject(ch);
                                            CollectionBean collBean = new CollectionBean();
                                            collBean.setUserId(user_id);
                                            collBean.setCollectionId(dataList.getString("id"));
                                            collBean.setBookID(childDetails.getString("id"));
                                            collBean.setFileType(childDetails.getString("file_type"));
                                            collBean.setBookName(childDetails.getString("name"));
                                            collBean.setBookThumbnailUrl(childDetails.getString("file_path"));
                                            // An empty child image falls back to the personal
                                            // book's own "image_path".
                                            if (!childDetails.getString("image_path").equalsIgnoreCase("")) {
                                                collBean.setImageThumbnailUrl(childDetails.getString("image_path"));
                                            } else {
                                                collBean.setImageThumbnailUrl(dataList.getString("image_path"));
                                            }
                                            collBean.setBookCatTypeName("collection");
                                            collBean.setSubCode(dataList.getString("content_code"));
                                            collBean.setBookDescription(childDetails.getString("file_desc"));

                                            // The content id is set only when the personal record
                                            // has a "cntId" key.
                                            if (dataList.has("cntId")) {
                                                collBean.setContentId(dataList.getString("cntId"));
                                            }

                                            Log.i("tester","test7");
                                            ReaderDB.addCollections(getApplicationContext(), collBean);

                                        }

                                    }

                    }
                    }

                } catch (JSONException je) {
                    je.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The result is not used, since onPostExecute ignores its argument.
                return mBooksStatusResponse;
            }

            /**
             * Restores the list and hides the progress indicators, then reloads the list from the
             * freshly written tables and clears the sync flags in Common and Commons.
             * updateLibrary must run before FollowingNotificationsRetrieve starts, because it
             * writes the book_count that the notification task sends.
             */
            @Override
            protected void onPostExecute(JSONObject jsonObject) {
                super.onPostExecute(null);

                if (BooksLibrary.this == null) {
                    return;
                }
                myBookRView.setEnabled(true);
                dialog.dismiss();
                swipeRefreshLayout.setRefreshing(false);
                updateLibrary();
                Common.books_sync = false;
                Common.welcome_kit_sync = false;
                Commons.book_count = "";
                new FollowingNotificationsRetrieve().execute();
            }
        }

    /**
     * Posts the current book count to the notification service. The count is read from the
     * preference written by updateLibrary; events and e-tests are sent as "0". msg_count is read
     * into sharedpref_msg, but msgCount is sent as an empty string.
     */
    public class FollowingNotificationsRetrieve extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... key) {

            try {


                sharedpref_book = AELUtil.getPreference(getApplicationContext(), "book_count", "0");
                sharedpref_msg = AELUtil.getPreference(getApplicationContext(), "msg_count", "0");


                JSONObject obj = new JSONObject();
                obj.put("bookCount", sharedpref_book);
                obj.put("msgCount", "");
                obj.put("eventCount", "0");
                obj.put("etestCount", "0");

                LektzService lektzService = new LektzService(getApplicationContext());
                // The response is kept in msg_response and logged. Any exception is caught, and
                // null is returned either way.
                msg_response =  lektzService.Notification_Update_TheRead(obj);

                Log.d("themsessabger", msg_response);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // Resets book_count to "0" whether or not the request succeeded. On a later launch, a
            // "True" first-open flag and this zero then make onCreate load the list locally
            // without a sync.
            AELUtil.setPreference(getApplicationContext(), "book_count", "0");
        }
    }

    /**
     * Classifies each scroll event, checking in order for the top, the bottom, upward movement and
     * downward movement. Only reaching the bottom does any work.
     */
    class CustomScrollListener extends RecyclerView.OnScrollListener {

        public CustomScrollListener() {

        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Top is checked first. A list short enough that it cannot scroll either way is
            // therefore treated as at the top, and paging never fires for it.
            if (!recyclerView.canScrollVertically(-1)) {
                onScrolledToTop();
            } else if (!recyclerView.canScrollVertically(1)) {
                onScrolledToBottom();
            } else if (dy < 0) {
                onScrolledUp();
            } else if (dy > 0) {
                onScrolledDown();
            }
        }

        public void onScrolledUp() {
            Log.d("onScrolledUp", "onScrolledUp");
        }

        public void onScrolledDown() {
        }

        public void onScrolledToTop() {
        }

        /**
         * Advances the offset by one page and fetches it with the same filter rule as
         * updateLibrary. Example: after updateLibrary sets 0 and 10, the first bottom event
         * queries offset 10, the next queries offset 20. Every onScrolled event that arrives while
         * the list is at the bottom advances another page.
         */
        public void onScrolledToBottom() {

            pageStart = pageStart + pageEnd;

            if(sItems.isEmpty()) {
                arrayLibraryBean = ReaderDB.getLibraryData(getApplicationContext(),arrayLibraryBean, pageStart, pageEnd);
                Log.i(TAG, "SSs SIZE==>>" + arrayLibraryBean.size());
            }
            else{

                arrayLibraryBean = ReaderDB.getFilterBooks(getApplicationContext(), arrayLibraryBean,sItems,pageStart,pageEnd);
            }
            // Redraws the existing adapter rather than creating a new one, so the list keeps its
            // scroll position.
            myBooksAdapter.notifyDataSetChanged();
            Log.i(TAG, "N_SIZE==>>" + arrayLibraryBean.size());
        }

    }

}
