/*
 * Shows the institution's library items in a three-column grid, loaded page by page from
 * LektzService. The first layout pass and a swipe refresh clear the shared list and start a
 * DownloadJSON task, while scrolling exactly to the bottom raises start_value and loads the next
 * page. Each task gathers its page in its own list off the main thread, and onPostExecute appends
 * that page to othersFragmentBeanArrayList and sets a new adapter over it. Nearly every field is
 * static, so all instances share them. onDestroyView clears the view references only while they
 * still belong to this fragment's view, and a 15 s timeout cancels a load that is still running.
 */
package com.valvora.MFBOSS.fragment;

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
import android.widget.TextView;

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
import com.valvora.MFBOSS.adapter.OthersLibraryAdapter;
import com.valvora.MFBOSS.bean.OthersFragmentBean;
import com.valvora.MFBOSS.books.bookshome.BooksHomeActivity;
import com.valvora.MFBOSS.exceptionHandler.ExceptionHandler;
import com.valvora.MFBOSS.net.LektzService;
import com.valvora.MFBOSS.util.Common;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OthersFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    public static RecyclerView recyclerView;
    public static LinearLayoutManager recyclerViewLayoutManager;

    /**
     * Static and shared. mResponse and bean are written by background tasks, and inst_id is copied
     * from Common.UNIV_COLL_ID in onCreateView.
     */
    public static String mResponse,p1="",p2="",inst_id,value;
    public static OthersFragmentBean bean;
    public static ArrayList<OthersFragmentBean> othersFragmentBeanArrayList;
    public static Button btbookstore;
    public static RelativeLayout no_book_view;
    /**
     * start_value is sent as the first request argument and end_value as the second. Scrolling
     * increments start_value and onRefresh resets it to 1. The first load in onCreateView leaves
     * it unchanged.
     */
    public static int start_value=1, end_value = 99;
    /**
     * Hold the latest task and timeout handler. onDestroyView clears only the pending callbacks of
     * this handler.
     */
    public static DownloadJSON SyncBooks;
    public static Handler book_sync_handler;
    public static Context context;
    public static OthersLibraryAdapter othersLibraryAdapter;
    public static TextView no_books;
    public static SwipeRefreshLayout swipeRefreshLayout;
    public static NestedScrollView nest;
    public static BottomBar nav_bottom_bar;
    public OthersFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.institution_lib_listitem, container, false);
        nav_bottom_bar = (BottomBar) rootView.findViewById(R.id.bottomBar);
        nav_bottom_bar.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        recyclerView.setNestedScrollingEnabled(false);
        // Three items per row.
        recyclerViewLayoutManager = new GridLayoutManager(context, 3);
        recyclerView.setLayoutManager(recyclerViewLayoutManager);
        // A new list for each view. The adapter below and every later adapter wrap this same list.
        othersFragmentBeanArrayList = new ArrayList<OthersFragmentBean>();
        btbookstore = (Button) rootView.findViewById(R.id.btbookstore);
        no_book_view = (RelativeLayout)rootView.findViewById(R.id.no_book_view);
        btbookstore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity().getApplicationContext(), BooksHomeActivity.class);
                intent.putExtra("types","Book");
                startActivity(intent);
                // Finishes the host activity after starting the bookstore, so Back does not return
                // here.
                getActivity().finish();
            }
        });

        try {
            // Replaces the process-wide default handler for uncaught exceptions on every view
            // creation. Any failure here is ignored.
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(getActivity().getApplicationContext()));
        }catch (Exception e){
        }
        nest = (NestedScrollView) rootView.findViewById(R.id.main_scroll_view);
        nest.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int i, int i1, int i2, int i3) {
                // i1 is the new scroll offset. The load starts only when it equals content height
                // minus viewport height, for example 2400 - 1600 = 800.
                if (i1 == ( nestedScrollView.getChildAt(0).getMeasuredHeight() -
                        nestedScrollView.getMeasuredHeight()))
                {
                    // Incremented before the task runs, so doInBackground sends the next page
                    // number. That page's items are appended to what is already shown.
                    start_value++;
                    new DownloadJSON().execute();
                }

            }
        });

        inst_id = Common.UNIV_COLL_ID;
        uiActions();

        othersLibraryAdapter = new OthersLibraryAdapter(othersFragmentBeanArrayList, R.layout.institution_library,
                getActivity());
        recyclerView.setAdapter(othersLibraryAdapter);


        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setColorSchemeResources(R.color.app_colour);
        swipeRefreshLayout.setOnRefreshListener(this);
        // Posting defers the first load until the layout is attached, so the spinner can show.
        swipeRefreshLayout.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        othersFragmentBeanArrayList.clear();
                                        swipeRefreshLayout.setRefreshing(true);
                                        SyncBooks = new DownloadJSON();
                                        book_sync_handler = new Handler();
                                        // The timeout checks this captured task rather than
                                        // SyncBooks, so a later load stored in SyncBooks does not
                                        // affect it.
                                        final DownloadJSON task = SyncBooks;
                                        // After 15000 ms, a task that is still running is
                                        // cancelled and the spinner is stopped.
                                        book_sync_handler.postDelayed(new Runnable() {
                                            public void run() {
                                                if (task.getStatus() == AsyncTask.Status.RUNNING) {
                                                    task.cancel(true);
                                                    // The view may have been destroyed by then, and that
                                                    // nulls the static refresh layout.
                                                    if (swipeRefreshLayout != null) swipeRefreshLayout.setRefreshing(false);
                                                }
                                            }
                                        }, 15000);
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


    /**
     * Starts NoInternetFragment as an activity through an explicit Intent.
     */
    public void no_internet_redirect(){
        Intent intent =new Intent(getActivity(),NoInternetFragment.class);
        startActivity(intent);

    }

    @Override
    public void onDestroyView() {
        View root = getView();
        // Another instance may already have stored its own views in these statics. Comparing
        // recyclerView with this view's list ensures that only this fragment's references are
        // cleared.
        if (root != null && recyclerView == root.findViewById(R.id.recyclerView)) {
            if (book_sync_handler != null) {
                // Removes pending timeouts on the latest handler only. Runnables on earlier
                // handlers still run, which is why they null-check swipeRefreshLayout.
                book_sync_handler.removeCallbacksAndMessages(null);
            }
            recyclerView = null;
            recyclerViewLayoutManager = null;
            btbookstore = null;
            no_book_view = null;
            othersLibraryAdapter = null;
            no_books = null;
            swipeRefreshLayout = null;
            nest = null;
            nav_bottom_bar = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onRefresh() {
        // Starts over from page 1 with an empty list, so the refreshed page replaces the shown
        // items instead of adding to them.
        othersFragmentBeanArrayList.clear();
        swipeRefreshLayout.setRefreshing(true);
        start_value = 1;
        SyncBooks = new DownloadJSON();
        book_sync_handler = new Handler();
        final DownloadJSON task = SyncBooks;
        book_sync_handler.postDelayed(new Runnable() {
            public void run() {
                if (task.getStatus() == AsyncTask.Status.RUNNING) {
                    task.cancel(true);
                    if (swipeRefreshLayout != null) swipeRefreshLayout.setRefreshing(false);
                }
            }
        }, 15000);
        SyncBooks.execute();
    }

    private class DownloadJSON extends AsyncTask<Void, Void, Void> {
        /**
         * Filled in the background and merged into the shared list on the main thread, so the list
         * the adapter reads changes only on that thread.
         */
        private final ArrayList<OthersFragmentBean> pageBooks = new ArrayList<OthersFragmentBean>();

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                String startValue = String.valueOf(start_value);
                String endValue = String.valueOf(end_value);
                // The arguments are the page number, end_value, the institution id and a fixed
                // fourth value.
                mResponse = new LektzService(getActivity()).Inst_libraryOthers(startValue,endValue,inst_id,"");
                JSONObject zero_jsonObj = new JSONObject(mResponse);
                String output = zero_jsonObj.getString("output");
                JSONObject output_jsonObj = new JSONObject(output);
                String Result = output_jsonObj.getString("Result");
                JSONObject result_jsonObj = new JSONObject(Result);
                // status is required, so a missing key throws JSONException. Any value other than
                // "success" leaves the page empty.
                String status = result_jsonObj.getString("status");
                if (status.equalsIgnoreCase("success")) {
                    JSONArray bookdet = new JSONArray(result_jsonObj.getString("BookDet"));
                    for (int i = 0; i < bookdet.length(); i++) {
                        JSONObject jsonObject = bookdet.getJSONObject(i);
                        // A new bean is made for each item, so list entries are distinct even
                        // though the static bean field is reused.
                        bean = new OthersFragmentBean();
                        String id = jsonObject.getString("id");
                        String content_type = jsonObject.getString("content_type");
                        String content_code = jsonObject.getString("content_code");
                        String name = jsonObject.getString("name");
                        String image_path = jsonObject.getString("image_path");
                        String fileType = jsonObject.getString("file_type");
                        // Every key is required, and a missing one throws and stops the loop.
                        // Items added before it stay in pageBooks, so if the third item lacks
                        // "status", the first two are still shown.
                        String newstatus = jsonObject.getString("status");
                        bean.setId(id);
                        bean.setContent_type(content_type);
                        bean.setContent_code(content_code);
                        bean.setName(name);
                        bean.setImage_path(image_path);
                        bean.setFiletype(fileType);
                        bean.setStatus(newstatus);
                        pageBooks.add(bean);
                    }
                }


            }

            catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // A destroyed view has nulled the statics used below, so the page is dropped.
            if (getView() == null) {
                return;
            }
            // Pages accumulate. Only onRefresh and the first load clear the list.
            othersFragmentBeanArrayList.addAll(pageBooks);
            swipeRefreshLayout.setRefreshing(false);
            // The check covers all pages loaded so far, so an empty later page keeps the earlier
            // items and keeps the empty view hidden.
            if (othersFragmentBeanArrayList.size() > 0){
                // Each call builds a new adapter over the same shared list.
                othersLibraryAdapter = new OthersLibraryAdapter(othersFragmentBeanArrayList, R.layout.institution_library,
                        getActivity());
                recyclerView.setAdapter(othersLibraryAdapter);
                othersLibraryAdapter.notifyDataSetChanged();
                no_book_view.setVisibility(View.GONE);
            }else{
                no_book_view.setVisibility(View.VISIBLE);
            }

        }

    }
}
