/*
 * Lists the books of one collection, taking its id and title from the launching intent. On each
 * resume the adapter is refreshed and an empty-state view is toggled by the size of the list given
 * to the adapter. The adapter starts downloads through startDownloadProcess and reaches the
 * progress and status views through the getters. onCreate binds those views, so it must run before
 * anything calls the getters.
 */
package com.valvora.MFBOSS;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.valvora.MFBOSS.adapter.BookLibraryListAdapter;
import com.valvora.MFBOSS.asyntask.DownloadAsyncTask;
import com.valvora.MFBOSS.util.Common;

import java.util.ArrayList;

/**
 * Books of one Personal collection of "My Books" (MyBooksAdapter passes "col_id" and "book_name"),
 * listed by BookLibraryListAdapter, which downloads, reads and deletes them through the members
 * below.
 */
public class PublisherBookActivity extends AppCompatActivity {
    /**
     * Static, so it holds the id of the collection opened most recently, and each new instance's
     * onCreate overwrites it.
     */
    public static String collection_main_id;
    /**
     * Passed to the adapter's constructor; updateLibraryList reads its size to decide on the empty
     * view.
     */
    private final ArrayList<Object> arrayLibraryBean = new ArrayList<>();
    private BookLibraryListAdapter libraryListAdapter;
    private View mNoBooksInfo;
    private TextView mDownloadCount, mDownloadPercent, mShowingBooksCount, tvSyncInfo;
    private ProgressBar mDownloadProgress;
    private ImageView ivInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_main);
        Common.is_book_store = true;
        collection_main_id = getIntent().getStringExtra("col_id");
        ((TextView) findViewById(R.id.tvTitle)).setText(getIntent().getStringExtra("book_name"));
        findViewById(R.id.fab).setVisibility(View.GONE);
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mNoBooksInfo = findViewById(R.id.no_book_view);
        mDownloadCount = findViewById(R.id.tvDownloadCount);
        mDownloadPercent = findViewById(R.id.tvDownloadPercent);
        mDownloadProgress = findViewById(R.id.pbDownloadProgress);
        mShowingBooksCount = findViewById(R.id.tvShowingBooksCount);
        ivInfo = findViewById(R.id.ivInfo);
        tvSyncInfo = findViewById(R.id.tvSyncInfo);
        libraryListAdapter = new BookLibraryListAdapter(this, arrayLibraryBean);
        ((ListView) findViewById(R.id.lvBookList)).setAdapter(libraryListAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set again on every resume so the shared static flag is true whenever this screen is in
        // front, whatever was set while it was hidden.
        Common.is_book_store = true;
        updateLibraryList();
    }

    public void updateLibraryList() {
        libraryListAdapter.refresh();
        // The size is read after refresh, so any change refresh makes to this list is counted.
        setNoBookViewVisibility(arrayLibraryBean.size());
    }

    public void setNoBookViewVisibility(int count) {
        // INVISIBLE rather than GONE keeps the empty view's space in the layout; with zero books
        // it shows, with one or more it hides.
        mNoBooksInfo.setVisibility(count == 0 ? View.VISIBLE : View.INVISIBLE);
    }

    public void check_permission() {
        // Request code 1 identifies this request when the permission result comes back.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
    }

    /**
     * Downloads the first queued book; DownloadAsyncTask reports back to the adapter.
     */
    public void startDownloadProcess(Context ct, BookLibraryListAdapter adapter) {
        // Only element 0 of the shared queue is started, so the queue must hold at least one book
        // here or get(0) throws IndexOutOfBoundsException.
        new DownloadAsyncTask(ct, adapter).execute(Common.arrayListDownloadedBooks.get(0));
    }

    /**
     * These getters return null until onCreate has bound the views.
     */
    public ProgressBar getPbDownload() {
        return mDownloadProgress;
    }

    public TextView getDownloadCount() {
        return mDownloadCount;
    }

    public TextView getDownloadPercent() {
        return mDownloadPercent;
    }

    public TextView getSyncInfo() {
        return tvSyncInfo;
    }

    public ImageView getInfo() {
        return ivInfo;
    }

    public TextView getShwoingBooksCount() {
        return mShowingBooksCount;
    }
}
