/*
 * Shows a paged list of news items from a Solr server in a RecyclerView, reading the server's base
 * path from stored preferences. onCreateView sets up the views and the list, then starts the first
 * NewsListAsyncTask when the device is online; otherwise it shows a no-internet panel whose retry
 * button passes the news type to the host activity through Callbacks. Each task builds a Solr
 * query from typeNewsList and the start and rows fields, then parses the returned docs into
 * BoardNewsBean rows on a background thread. It appends them to the adapter's list on the UI
 * thread. CustomScrollListener requests the next page at the bottom of the list, gated by the
 * loadingPage and reachedtotheend flags it shares with the task.
 */
package com.valvora.MFBOSS.news;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.Gson;
import com.valvora.MFBOSS.R;
import com.valvora.MFBOSS.news.adapter.ListofNewsAdapter;
import com.valvora.MFBOSS.news.bean.BoardNewsBean;
import com.valvora.MFBOSS.util.AELUtil;
import com.valvora.MFBOSS.util.Common;
import com.valvora.MFBOSS.util.HttpHandler;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsListFragment extends Fragment implements View.OnClickListener {
    private ListofNewsAdapter listNewsAdapter;
    private boolean internetfound;

    private RecyclerView newsDetailList;
    private ProgressBar progressBar;

    private ConstraintLayout noInternet;
    private ShimmerFrameLayout mShimmerViewContainer;
    private Button tryAgainButton;
    /**
     * Solr start offset. It grows by 10 on every bottom-scroll event that starts a request.
     */
    private int fixedListStart = 0;
    /**
     * Solr rows count for every request; it stays 10 to match the step of 10 that
     * onScrolledToBottom adds to fixedListStart.
     */
    private int fixedListEnd = 10;
    /**
     * Set when a page comes back with no docs, which stops bottom-scroll loading until a scroll up
     * clears it again.
     */
    private boolean reachedtotheend = false;
    private boolean progress = true;
    /**
     * True from onPreExecute until onPostExecute, so the scroll listener starts at most one page
     * request at a time.
     */
    private boolean loadingPage = false;
    private String mResponse = "";
    /**
     * The same list instance is handed to the adapter, so pages must be appended to it rather than
     * replacing the field.
     */
    private ArrayList<BoardNewsBean> listOfNewsList;
    private ArrayList<BoardNewsBean> pagerData;
    /**
     * Solr numFound of the latest response, kept as the raw string.
     */
    private String noofResultsFound = "";
    private String typeNewsList = "";
    private Callbacks mCallbacks;

    /**
     * Stores the type under "newsType", and onCreate reads it back; arguments survive fragment
     * re-creation, unlike constructor parameters.
     */
    public static NewsListFragment newInstance(String newsType) {

        Bundle args = new Bundle();
        args.putString("newsType", newsType);
        NewsListFragment fragment = new NewsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires creation through newInstance, since getArguments is read without a null check.
        typeNewsList = getArguments().getString("newsType");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news_list, container, false);
        // Must run first, because actionUi and recyclerView_Data use the views and lists it
        // assigns.
        initialView(view);
        actionUi();
        recyclerView_Data();

        // Only the first page is requested here; when offline nothing loads until the retry button
        // goes through Callbacks.
        if (Common.isOnline(getActivity())) {
            noInternet.setVisibility(View.GONE);
            new NewsListAsyncTask().execute();
        } else {
            noInternet.setVisibility(View.VISIBLE);
        }
        return view;
    }

    private void initialView(View view) {
        pagerData = new ArrayList<>();
        listOfNewsList = new ArrayList<>();
        newsDetailList = (RecyclerView) view.findViewById(R.id.latestNewsList);
        progressBar = (ProgressBar) view.findViewById(R.id.newsProgressBar);
        noInternet = (ConstraintLayout) view.findViewById(R.id.noInternet);
        tryAgainButton = (Button) view.findViewById(R.id.no_inter_again);
        mShimmerViewContainer = (ShimmerFrameLayout) view.findViewById(R.id.shimmer_view_container);

    }

    private void actionUi() {
        tryAgainButton.setOnClickListener(this);
    }

    private void recyclerView_Data() {
        newsDetailList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        newsDetailList.setItemAnimator(new DefaultItemAnimator());
        newsDetailList.addOnScrollListener(new CustomScrollListener());
        newsDetailList.setHasFixedSize(true);

        listNewsAdapter = new ListofNewsAdapter(getActivity(), listOfNewsList, "HOME");
        newsDetailList.setAdapter(listNewsAdapter);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The shimmer placeholder animates only while the fragment is resumed, and onPause stops
        // it.
        mShimmerViewContainer.startShimmer();
    }

    @Override
    public void onPause() {
        super.onPause();
        mShimmerViewContainer.stopShimmer();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // This makes sure that the container activity has implemented
        // the callback interface. If not, it throws an exception
        mCallbacks = (Callbacks) context;
    }


    /**
     * Inner class, so it reads the query fields and writes the fragment's loadingPage,
     * reachedtotheend and noofResultsFound directly.
     */
    @SuppressLint("StaticFieldLeak")
    public class NewsListAsyncTask extends AsyncTask<Void, Void, Void> {
        private JSONObject jsonObject;
        private String reponse_output = "";
        private String NoofResultsFound = "";
        /**
         * Rows are gathered here off the UI thread so that the adapter's list is only touched in
         * onPostExecute.
         */
        private final ArrayList<BoardNewsBean> newRows = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loadingPage = true;

        }

        @Override
        protected Void doInBackground(Void... arg0) {
            String url = "";

            final FragmentActivity activity = getActivity();
            // The stored path is joined directly to "solr/...", so it must end with a slash for
            // the URL to be valid.
            String ip = AELUtil.getPreference(activity, "SolrPath", "");

            // Matched case-insensitively. Example: type "News" with fixedListStart 10 asks for
            // rows 10 to 19 of News or Article items, newest first.
            if (typeNewsList.equalsIgnoreCase("News")) {
                url = ip + "solr/valvoraNews/select?q=(newsType:News OR newsType:Article)&start=" + fixedListStart + "&rows=" + fixedListEnd + "&wt=json&indent=true&sort=time_stamp desc";
                // Only spaces are encoded; characters such as parentheses, colons and the
                // exclamation mark go into the URL unchanged.
                url = url.replaceAll(" ", "%20");
            } else if (typeNewsList.equalsIgnoreCase("1")) {
                // Type "1" selects items with headline 1, excluding the Event and Scholarship
                // types.
                url = ip + "solr/valvoraNews/select?q=!(newsType:Event OR newsType:Scholarship) AND headline:1&start=" + fixedListStart + "&rows=" + fixedListEnd + "&wt=json&indent=true&sort=time_stamp desc";
                url = url.replaceAll(" ", "%20");

            } else {
                // Any other type is used directly as the newsType value to match.
                url = ip + "solr/valvoraNews/select?q=newsType:" + typeNewsList + "&start=" + fixedListStart + "&rows=" + fixedListEnd + "&wt=json&indent=true&sort=time_stamp desc";
                url = url.replaceAll(" ", "%20");

            }
            // Connectivity is checked again because it may have changed since the request was
            // started.
            if (Common.isOnline(getActivity())) {

                try {
                    HttpHandler sh = new HttpHandler();
                    String jsonStr = sh.makeServiceCall(url);

                    // A null body is treated as a failed call, so no rows are added and
                    // reachedtotheend stays as it was.
                    if (jsonStr != null) {
                        jsonObject = new JSONObject(jsonStr);
                        // The response object and its docs array are read as strings and parsed
                        // again into JSON types.
                        reponse_output = jsonObject.getString("response");
                        JSONObject jsonObject1 = new JSONObject(reponse_output);
                        noofResultsFound = jsonObject1.getString("numFound");
                        JSONArray jsonArray = new JSONArray(jsonObject1.getString("docs"));
                        Gson gson = new Gson();
                        BoardNewsBean response_bean = new BoardNewsBean();

                        // Rows are collected here and added to the adapter's list in
                        // onPostExecute, where notifyDataSetChanged shows them. An empty page
                        // means the end of the results.
                        if (jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject json = jsonArray.getJSONObject(i);
                                // Gson maps each doc onto BoardNewsBean by field name.
                                response_bean = gson.fromJson(json.toString(), BoardNewsBean.class);
                                newRows.add(response_bean);
                            }
                        } else {
                            reachedtotheend = true;
                        }
                    } else {
                        //Try again
                        activity.runOnUiThread(() -> Toast.makeText(activity, "Try again...", Toast.LENGTH_SHORT).show());
                    }
                } catch (JSONException e) {
                    // A malformed body or missing key ends parsing, and any rows already collected
                    // are still appended in onPostExecute.
                    e.printStackTrace();
                }
            } else {
                //slow connection
                activity.runOnUiThread(() -> Toast.makeText(activity, "You have slow Internet Connection", Toast.LENGTH_SHORT).show());
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Cleared here on the UI thread so the next bottom scroll can start another page.
            loadingPage = false;
            listOfNewsList.addAll(newRows);

            // Both branches hide the paging spinner and the shimmer placeholder and refresh the
            // adapter after every response.
            if (reachedtotheend) {
                progressBar.setVisibility(View.GONE);
                progressBar.setIndeterminate(false);
                listNewsAdapter.notifyDataSetChanged();
                mShimmerViewContainer.stopShimmer();
                mShimmerViewContainer.setVisibility(View.GONE);
            } else {
                progressBar.setVisibility(View.GONE);
                progressBar.setIndeterminate(false);

                listNewsAdapter.notifyDataSetChanged();
                mShimmerViewContainer.stopShimmer();
                mShimmerViewContainer.setVisibility(View.GONE);

            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.no_inter_again:
                if (Common.isOnline(getActivity())) {
                    // The fragment does not reload itself; the host activity decides how to retry
                    // for this news type.
                    mCallbacks.onButtonClicked(typeNewsList);
                } else {
                    Toast.makeText(getActivity(), "No Internet connection detected.Try again", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    class CustomScrollListener extends RecyclerView.OnScrollListener {

        public CustomScrollListener() {
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            try {
                // The top check comes first, so a list too short to scroll either way takes this
                // branch and never triggers a bottom load.
                if (!recyclerView.canScrollVertically(-1)) {
                    onScrolledToTop();
                } else if (!recyclerView.canScrollVertically(1)) {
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
            // Clearing the end flag lets the next arrival at the bottom request another page.
            reachedtotheend = false;
        }

        public void onScrolledDown() {
            Log.d("onScrolledDown", "onScrolledDown");
        }

        public void onScrolledToTop() {
            Log.d("onScrolledToTop", "onScrolledToTop");
        }

        public void onScrolledToBottom() {
            internetfound = Common.isOnline(getActivity());
            Log.d("onScrolledToBottom", "onScrolledToBottom");
            // Example: after the first page, start goes from 0 to 10, then to 20 on the next
            // bottom hit, each time asking for 10 rows.
            if (!reachedtotheend && !loadingPage) {
                fixedListStart = fixedListStart + 10;
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setIndeterminate(true);
                new NewsListAsyncTask().execute();
            }
        }
    }

    /**
     * Implemented by the host activity; onAttach casts the context to it.
     */
    public interface Callbacks {
        void onButtonClicked(String newsListType);
    }
}
