/*
 * Shows an institution's books as a three-column grid that loads page by page from LektzService.
 * onCreateView wires the views and posts a first load; pulling to refresh restarts from page 1,
 * and scrolling to the very bottom of the NestedScrollView asks for the next page. Each load is a
 * DownloadJSON task that takes start_value as its page, parses the reply off the main thread into
 * its own list, then appends that list to mRewardlist on the main thread and rebuilds the adapter.
 * start_value, noMoreBooks and the static adapter field are shared by the fragment and its tasks,
 * and tasks begun by the first load or a refresh are cancelled if still running after 15 seconds.
 */
package com.valvora.MFBOSS.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import bottombar.BottomBar;
import bottombar.OnTabSelectListener;

import com.valvora.MFBOSS.NoInternetFragment;
import com.valvora.MFBOSS.R;
import com.valvora.MFBOSS.adapter.Institution_LibraryAdapter;
import com.valvora.MFBOSS.bean.AnnounceBean;
import com.valvora.MFBOSS.books.bookshome.BooksHomeActivity;
import com.valvora.MFBOSS.exceptionHandler.ExceptionHandler;
import com.valvora.MFBOSS.net.LektzService;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own refresh listener, so a pull gesture lands in onRefresh.
 */
public class EbooksFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    BottomBar nav_bottom_bar;

    /**
     * Raw reply text of the latest request, written from the background thread.
     */
    String mResponse = "";
    public RecyclerView recyclerView;
    public ArrayList<AnnounceBean> mRewardlist;
    /**
     * Static, so it outlives the view; onPostExecute replaces it with each new adapter, and
     * onDestroyView clears it only while it is the one this grid shows.
     */
    public static Institution_LibraryAdapter inst_libadapter;
    LinearLayoutManager recyclerViewLayoutManager;
    AnnounceBean bean;
    String inst_id="";
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Last page asked for, starting at 1. A scroll raises it before the request, and a failed or
     * cancelled request lowers it to one below its page.
     */
    public int start_value = 1;
    public int end_value = 99;
    public String p1="", p2 = "";
    Context context;
    NestedScrollView nest;
    /**
     * Holds only the task begun by the first load or a refresh; the 15-second timer reads this
     * field when it fires, so tasks started by scrolling are never timed out.
     */
    DownloadJSON SyncBooks = null;
    private Handler book_sync_handler;

    /**
     * Set by a task when the reply's status is not success; scrolling and refreshing clear it
     * before a new request.
     */
    private boolean noMoreBooks;

    private Button btbookstore;

    /**
     * Shown instead of the grid when a finished load leaves the list empty.
     */
    RelativeLayout no_book_view;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Identity check: the shared adapter is dropped only if it is the one attached here.
        if (inst_libadapter == recyclerView.getAdapter()) {
            inst_libadapter = null;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.institution_lib_listitem, container, false);

        nav_bottom_bar = (BottomBar) rootView.findViewById(R.id.bottomBar);
        nav_bottom_bar.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

        recyclerView = (RecyclerView)rootView.findViewById(R.id.recyclerView);
        recyclerView.setNestedScrollingEnabled(false);
        // Three books per row.
        recyclerViewLayoutManager = new GridLayoutManager(context, 3);

        recyclerView.setLayoutManager(recyclerViewLayoutManager);

        mRewardlist = new ArrayList<AnnounceBean>();
        btbookstore = (Button) rootView.findViewById(R.id.btbookstore);

        no_book_view = (RelativeLayout)rootView.findViewById(R.id.no_book_view);

        // Opens the book home screen with type Book, then finishes the host activity.
        btbookstore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent i = new Intent(getActivity().getApplicationContext(), BooksHomeActivity.class);
                i.putExtra("types","Book");
                startActivity(i);
                getActivity().finish();
            }
        });


        ////Exception Handler
        try {
            // Sends uncaught exceptions on threads without their own handler to ExceptionHandler,
            // built on the application context; a failure while installing it is ignored.
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(getActivity().getApplicationContext()));
        }catch (Exception e){

        }


        nest = (NestedScrollView) rootView.findViewById(R.id.main_scroll_view);

        // Load the next page once the scroll view reaches its bottom
        nest.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Fires only at the exact bottom offset: content 2400 px tall in a 1600 px
                // viewport triggers at scrollY 800.
                if(scrollY==v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()){
                    start_value++;

                    noMoreBooks = false;
                    // Each bottom hit starts its own task with no timeout; the task reads the
                    // already-raised start_value as its page.
                    new DownloadJSON().execute();

                }
            }
        });

        inst_id= Common.UNIV_COLL_ID;
        uiActions();
        // Starts over an empty list; rows appear once a load's onPostExecute installs a new
        // adapter.
        inst_libadapter = new Institution_LibraryAdapter(mRewardlist, R.layout.institution_library, getActivity());
        recyclerView.setAdapter(inst_libadapter);
        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh_layout);
        // SwipeRefreshLayout
        swipeRefreshLayout.setColorSchemeResources
                (R.color.app_colour);
        swipeRefreshLayout.setOnRefreshListener(this);

        /**
         * Showing Swipe Refresh animation on activity create
         * As animation won't start on onCreate, post runnable is used
         */
        swipeRefreshLayout.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        mRewardlist.clear();
                                        swipeRefreshLayout.setRefreshing(true);
                                        SyncBooks = new DownloadJSON();
                                        book_sync_handler = new Handler();
                                        // A task still running after 15 seconds is cancelled;
                                        // cancelling skips onPostExecute, so the spinner is
                                        // stopped here instead.
                                        book_sync_handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (SyncBooks.getStatus() == AsyncTask.Status.RUNNING) {
                                                    SyncBooks.cancel(true);
                                                    swipeRefreshLayout.setRefreshing(false);
                                                }
                                            }
                                        }, 15000L);

                                        SyncBooks.execute();
                                    }
                                }
        );


        return rootView;
    }

    private void uiActions() {
        nav_bottom_bar.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelected(@IdRes int tabId) {
            }
        });
    }

    public void no_internet_redirect(){
    startActivity(new Intent(getActivity(), NoInternetFragment.class));
}

    @Override
    public void onRefresh() {

        mRewardlist.clear();
        // Tells the current adapter the list emptied, so old rows disappear while the reload runs.
        recyclerView.getAdapter().notifyDataSetChanged();
        swipeRefreshLayout.setRefreshing(true);
        // Must be reset before the next line, because the task reads start_value when it is
        // constructed.
        start_value = 1;
        SyncBooks = new DownloadJSON();
        book_sync_handler = new Handler();
        book_sync_handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (SyncBooks.getStatus() == AsyncTask.Status.RUNNING) {
                    SyncBooks.cancel(true);
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        }, 15000L);

        noMoreBooks = false;
        SyncBooks.execute();
    }

    @SuppressLint("StaticFieldLeak")
    private class DownloadJSON extends AsyncTask<Void, Void, Void> {

        /**
         * Captured when the task object is made, not when it runs, so later changes to start_value
         * do not alter this request.
         */
        private final int page = start_value;
        /**
         * Rows gather here in the background and join mRewardlist only on the main thread.
         */
        private final ArrayList<AnnounceBean> loaded = new ArrayList<AnnounceBean>();
        // Set once the reply's Result is read. A page that failed before then, or whose load was
        // cancelled, is asked for again by the next scroll.
        private boolean replyRead;

        @Override
        protected void onCancelled() {
            super.onCancelled();
            // Runs instead of onPostExecute after a cancel; page 1 cancelled sets start_value to
            // 0, and the next scroll raises it back to 1.
            start_value = page - 1;
        }

        @Override
        protected Void doInBackground(final Void... params) {
            try {

                // page is start_value when the task was made: 1 on first load and refresh, then
                // 2, 3, and so on per scroll. end_value stays 99 for every request.
                p1 = String.valueOf(page);
                p2 = String.valueOf(end_value);
                mResponse = new LektzService(getActivity()).Inst_libraryBooks(p1, p2, inst_id,"");

                // The payload nests JSON as strings. "output" holds a string parsed into an
                // object, its "Result" is parsed again, and "BookDet" is parsed into the array. A
                // missing key or bad text throws, is caught below, and leaves the list and
                // noMoreBooks unchanged. When no Result was read (no answer, or bad text), the page
                // counter is stepped back so that the next scroll asks for this page again.
                JSONObject jObjOutput = new JSONObject(mResponse);
                String output = jObjOutput.getString("output");
                JSONObject jObjResult = new JSONObject(output);
                String Result = jObjResult.getString("Result");
                JSONObject jObj_Result = new JSONObject(Result);
                replyRead = true;
                // Any status other than success, compared case-insensitively, marks the end of the
                // list and adds no rows.
                if (jObj_Result.getString("status").equalsIgnoreCase("success")) {
                    JSONArray book_details = new JSONArray(jObj_Result.getString("BookDet"));


                    for (int i = 0; i < book_details.length(); i++) {
                        // Each of the seven keys must be present; a missing key ends the loop, yet
                        // rows parsed before it are still appended, and the counter is not stepped
                        // back since Result was already read.
                        JSONObject bookObj = book_details.getJSONObject(i);
                        String id = bookObj.getString("id");
                        String content_type = bookObj.getString("content_type");
                        String content_code = bookObj.getString("content_code");
                        String name = bookObj.getString("name");
                        String image_path = bookObj.getString("image_path");
                        String file_type = bookObj.getString("file_type");
                        String status = bookObj.getString("status");

                        bean = new AnnounceBean();
                        bean.setId(id);
                        bean.setContent_type(content_type);
                        bean.setContent_code(content_code);
                        bean.setName(name);
                        bean.setImage_path(image_path);
                        bean.setStatus(status);
                        bean.setFiletype(file_type);

                        // Pages accumulate in the same list once onPostExecute appends them. It is
                        // cleared only on the first load and on refresh.
                        loaded.add(bean);
                    }
                } else {
                    noMoreBooks = true;
                }


            } catch (JSONException je) {
                je.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Stops if the fragment has lost its activity or view since the request began, leaving
            // the counter and list untouched.
            if (getActivity() == null || getView() == null) {
                return;
            }
            if (!replyRead) {
                start_value = page - 1;
            }
            mRewardlist.addAll(loaded);

            swipeRefreshLayout.setRefreshing(false);
            // At the end only a toast shows; the grid keeps what it had.
            if (!noMoreBooks) {
                if(mRewardlist.size()>0) {
                    // Rebuilds the adapter over the whole accumulated list and stores it in the
                    // static field that onDestroyView compares against.
                    inst_libadapter = new Institution_LibraryAdapter(mRewardlist, R.layout.institution_library, getActivity());
                    recyclerView.setAdapter(inst_libadapter);

                    inst_libadapter.notifyDataSetChanged();
                    no_book_view.setVisibility(View.GONE);
                }else {
                    no_book_view.setVisibility(View.VISIBLE);
                }

            } else
                Toast.makeText(getActivity(), "You are at the end of the Page", Toast.LENGTH_SHORT).show();
        }
    }

}
