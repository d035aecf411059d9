/*
 * Shows one subject's library items, read from the local ReaderDB, in a ListView. onCreate sets
 * the shared Common screen flags, builds the views, reads the subjcode and col_id extras, and
 * shows the sync time when a user id is stored. onResume reloads the list from the database and
 * switches the empty-state view. The public getters expose the download progress views.
 * startDownloadProcess runs a DownloadAsyncTask on the first queued book, and dismissProcessDialog
 * restarts this screen.
 */
package com.valvora.MFBOSS;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.valvora.MFBOSS.adapter.BookSubLibAdapter;
import com.valvora.MFBOSS.asyntask.DownloadAsyncTask;
import com.valvora.MFBOSS.db.ReaderDB;
import com.valvora.MFBOSS.util.AELUtil;
import com.valvora.MFBOSS.util.Common;

import java.util.ArrayList;

@SuppressLint("DefaultLocale")
public class SubMainActivity extends AppCompatActivity {
    private ListView mBookList;
    RelativeLayout bottom_layout;
    private RelativeLayout mNoBooksInfo, rlFooter;
    private String book_type = "teachcount";
    private TextView tvTitle, tvSyncInfo, mNoBooksInfoTitle, mDownloadCount, mDownloadPercent, mShowingBooksCount, no_books;
    private ImageView ivBack, ivSync;
    private BookSubLibAdapter libraryListAdapter;
    public DownloadAsyncTask downloadAsyncTask;
    /**
     * Static, so it is shared by every instance; onCreate overwrites it from the col_id extra.
     */
    public static String collection_main_id;
    private ProgressDialog progressDialog;
    public boolean flag;
    private ProgressBar mDownloadProgress;
    private FloatingActionButton fab;
    /**
     * The adapter is built on this list; refreshBookList clears it, passes it to
     * ReaderDB.getPublisher and stores whatever list that call returns.
     */
    ArrayList<Object> arrayLibraryBean;
    private String subCode;
    private ArrayList<Object> arrayList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_main);
        Common.is_book_sub=true;
        Common.is_book_store=false;
        Common.is_book_expab=false;
        // An empty builder sets a VM policy with no checks enabled, replacing any policy set
        // before.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        initUI();
        actionUI();
        // getExtras() returns null when the intent has no extras, so callers must supply subjcode,
        // col_id and book_name.
        subCode = getIntent().getExtras().getString("subjcode");
        collection_main_id = getIntent().getExtras().getString("col_id");
        // Runs after initUI because it uses tvSyncInfo and ivSync.
        getMenuOptionType();
    }


    @Override
    public void onBackPressed() {
        finish();
    }

    private void getMenuOptionType() {

        try {
            // A stored UserId above zero shows the last sync time; zero or a missing value hides
            // both the sync text and its icon.
            int userid = AELUtil.getPreference(this, "UserId", 0);
            if (userid > 0) {
                tvSyncInfo.setVisibility(View.VISIBLE);
                tvSyncInfo.setText(Common.getSyncDateTime(this));
            } else {
                tvSyncInfo.setVisibility(View.INVISIBLE);
                ivSync.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Refresh book shelf list.
     */
    private void refreshBookList() {
        // Rebuilds the list in order: publishers for the subject first, then the teacher-uploaded
        // collections for this user and book_type appended after them.
        arrayLibraryBean.clear();


        ArrayList<Object> teachcount = new ArrayList<>();
        arrayLibraryBean = ReaderDB.getPublisher(SubMainActivity.this, arrayLibraryBean, getIntent().getExtras().getString("subjcode"));
        teachcount = ReaderDB.getCollections_techuploaded(SubMainActivity.this, teachcount, subCode, AELUtil.getPreference(this, "UserId", 0), book_type);
        for (int i = 0; i < teachcount.size(); i++) {
            arrayLibraryBean.add(teachcount.get(i));
            Log.i("gets", teachcount.get(i) + "");
        }

        libraryListAdapter.notifyDataSetChanged();
    }


    public void updateLibraryList() {
        refreshBookList();
    }

    /**
     * Init UI.
     */
    private void initUI() {
        arrayLibraryBean = new ArrayList<>();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mBookList = findViewById(R.id.lvBookList);
        mNoBooksInfo = findViewById(R.id.no_book_view);
        bottom_layout = findViewById(R.id.main_rl_layout);
        mNoBooksInfoTitle = findViewById(R.id.no_book_view_title);
        tvTitle = findViewById(R.id.tvTitle);
        ivBack = findViewById(R.id.ivBack);
        fab = findViewById(R.id.fab);
        rlFooter = findViewById(R.id.rlFooter);
        mDownloadCount = findViewById(R.id.tvDownloadCount);
        mDownloadPercent = findViewById(R.id.tvDownloadPercent);
        mDownloadProgress = findViewById(R.id.pbDownloadProgress);
        mShowingBooksCount = findViewById(R.id.tvShowingBooksCount);
        ivSync = findViewById(R.id.ivInfo);
        tvSyncInfo = findViewById(R.id.tvSyncInfo);
        mBookList.setVisibility(View.VISIBLE);

        libraryListAdapter = new BookSubLibAdapter(this, arrayLibraryBean);
        mBookList.setAdapter(libraryListAdapter);
        libraryListAdapter = new BookSubLibAdapter(this, arrayLibraryBean);
        mBookList.setAdapter(libraryListAdapter);
        tvTitle.setText(getIntent().getExtras().getString("book_name"));

        // Stored campus_role_id values of 4, 11, a single space or empty hide the upload button;
        // any other value shows it.
        if (AELUtil.getPreference(this, "campus_role_id", "").equals("4") || AELUtil.getPreference(this, "campus_role_id", "").equals(" ") || AELUtil.getPreference(this, "campus_role_id", "").equals("") || AELUtil.getPreference(this, "campus_role_id", "").equals("11")) {
            fab.hide();
        } else {
            fab.show();
        }

    }


    /**
     * Start download process.
     */
    public void startDownloadProcess(Context ct, BookSubLibAdapter libraryListAdapter) {

        downloadAsyncTask = new DownloadAsyncTask(ct, libraryListAdapter);
        downloadAsyncTask.execute(Common.arrayListDownloadedBooks.get(0));

    }

    /**
     * A count of zero shows the empty-state view, with its title chosen by Main_Group_4 values 0,
     * 1 or 2. Any other value keeps the earlier title. The list itself stays visible in every
     * case.
     */
    public void setNoBookViewVisibility(int count) {
        if (count == 0) {
            mNoBooksInfo.setVisibility(View.VISIBLE);

            if (AELUtil.getSharedPrefrenceValue(this, "Main_Group_4", 0) == 0) {
                if (Common.assess_intent) {
                    mNoBooksInfoTitle.setText(getResources().getString(R.string.noassessment));
                } else {
                    mNoBooksInfoTitle.setText("No content Available");
                }

            } else if (AELUtil.getSharedPrefrenceValue(this, "Main_Group_4", 0) == 1) {
                mNoBooksInfoTitle.setText(getResources().getString(R.string.nobooksinlibrary2));
            } else if (AELUtil.getSharedPrefrenceValue(this, "Main_Group_4", 0) == 2) {
                mNoBooksInfoTitle.setText(getResources().getString(R.string.nobooksinlibrary3));
            }
            mBookList.setVisibility(View.VISIBLE);
        } else {
            mNoBooksInfo.setVisibility(View.INVISIBLE);
            mBookList.setVisibility(View.VISIBLE);

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Common.is_book_sub=true;
        Common.is_book_store=false;
        // The list is reloaded before its size is read, so the empty-state check sees the current
        // database contents.
        refreshBookList();
        setNoBookViewVisibility(arrayLibraryBean.size());
    }

    private void actionUI() {

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SubMainActivity.this, FilesUploadedListActivity.class);
                intent.putExtra("subjcode", subCode);
                startActivity(intent);
            }
        });

    }

    public ProgressBar getPbDownload() {
        return mDownloadProgress;
    }

    public TextView getDownloadCount() {
        return mDownloadCount;
    }

    public TextView getSyncInfo() {
        return tvSyncInfo;
    }


    public TextView getDownloadPercent() {
        return mDownloadPercent;
    }


    public ImageView getInfo() {
        return ivSync;
    }


    /**
     * Get showing books count.
     */
    public TextView getShwoingBooksCount() {
        return mShowingBooksCount;
    }

    public void dismissProcessDialog() {

        // Guarded so that a null or already hidden dialog is skipped rather than dismissed.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // The list is cleared first, then this screen is started again with the same extras and
        // this instance finishes.
        arrayLibraryBean.clear();
        Intent intent = new Intent(this, SubMainActivity.class);
        // Copying all extras lets the new instance read the same subjcode, col_id and book_name in
        // onCreate.
        intent.putExtras(getIntent());
        startActivity(intent);
        finish();

    }

    public void sortLibraryList() {
        refreshBookList();
        updateLibraryList();
    }
}
