/*
 * Shows a list of videos inside BooksHomeActivity in one of two modes chosen by the "CHOICE"
 * argument: "2" pages through a remote Solr video index, and "1" shows the videos the user has
 * saved locally. In mode "2", onCreateView builds the base URL and starts GetVideos, which fetches
 * one page off the UI thread, appends the parsed documents to videosList, flags those already in
 * myVideoList and refreshes the adapter. CustomScrollListener starts the next GetVideos when the
 * list hits its bottom, using the shared page counter and the reachedtotheend flag. onResume hides
 * the host's chrome and wires the search box to the adapter's filter.
 */
package com.valvora.MFBOSS.books.bookshome.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.valvora.MFBOSS.books.bookslist.BookstoreUniversalSearch;
import com.valvora.MFBOSS.R;
import com.valvora.MFBOSS.bean.VideosPojo;
import com.valvora.MFBOSS.books.bookshome.BooksHomeActivity;
import com.valvora.MFBOSS.books.bookshome.adapter.VideoAdapter;
import com.valvora.MFBOSS.util.AELUtil;
import com.valvora.MFBOSS.util.Common;
import com.valvora.MFBOSS.util.HttpHandler;
import com.valvora.MFBOSS.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideosFragment extends Fragment implements View.OnClickListener {

    View mView;
    String TAG = getClass().getName();

    Activity thisActivity;
    TextView noResultTxt, titleTxt;
    RecyclerView videoRview;
    VideoAdapter adapter;
    Toolbar toolbar;
    ImageView backImg, searchImg;
    /**
     * Page counter for mode "2": starts at 0 for the first request and is raised by
     * onScrolledToBottom before each further GetVideos.
     */
    int page = 0;
    int page_size = 0;
    String choice = "";
    EditText searchEdTxt;
    ArrayList<VideosPojo> myVideoList = new ArrayList<>();
    /**
     * Static and private, so shared by all instances of this fragment; set to true only when a
     * response has no documents, after which onScrolledToBottom stops fetching and onPostExecute
     * shows the end toast instead of refreshing the adapter.
     */
    private static boolean reachedtotheend;
    private static boolean internetfound;
    /**
     * Base Solr query, set only in mode "2"; GetVideos appends the format and paging parameters to
     * it.
     */
    String URL = "";
    String strJSONResponse = "";
    /**
     * Grows across pages and is the list the mode "2" adapter holds, so notifyDataSetChanged is
     * enough to show newly appended items.
     */
    List<VideosPojo> videosList = new ArrayList<>();
    SwipeRefreshLayout refreshLayout;

    public static VideosFragment Instance() {
        VideosFragment fragment = new VideosFragment();
        return fragment;
    }

    /**
     * The string is stored under "CHOICE" and read back in onCreateView; it should be "1" or "2"
     * for any list to be shown.
     */
    public static VideosFragment Instance(String videos) {
        VideosFragment fragment = new VideosFragment();
        Bundle bundle = new Bundle();
        bundle.putString("CHOICE", videos);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_video, container, false);
        thisActivity = getActivity();

        // Without arguments choice stays "", which matches neither branch below, so no adapter is
        // set and nothing is loaded.
        if (getArguments() != null) {
            choice = getArguments().getString("CHOICE");
        }
        Log.i(TAG, "GET CHOICE==>> " + choice);

        noResultTxt = mView.findViewById(R.id.no_result_txt);
        videoRview = mView.findViewById(R.id.video_rview);

        toolbar = mView.findViewById(R.id.toolbar);
        backImg = mView.findViewById(R.id.back_img);
        searchImg = mView.findViewById(R.id.search_img);
        titleTxt = mView.findViewById(R.id.tool_title);
        searchEdTxt = mView.findViewById(R.id.search_edtxt);
        refreshLayout = mView.findViewById(R.id.refresh_layout);

        noResultTxt.setVisibility(View.GONE);

        backImg.setOnClickListener(this);
        searchImg.setOnClickListener(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(thisActivity,
                LinearLayoutManager.VERTICAL, false);
        videoRview.setLayoutManager(linearLayoutManager);
        videoRview.setHasFixedSize(true);

        // videos saved by the user
        myVideoList = AELUtil.getMyVideos(thisActivity);
        Log.i(TAG, "GET videosList==>> " + myVideoList.size());

        // Mode "2" loads from the network; mode "1" shows only myVideoList and never fetches.
        if (choice.equals("2")) {

            String solrpath = AELUtil.getPreference(getActivity(), "SolrPath", "");
            URL = solrpath + "solr/valvoraPublishervideos/select?q=*%3A*";

            noResultTxt.setText("Currently Videos are not available");
            adapter = new VideoAdapter(thisActivity, videosList, "2");
            videoRview.setAdapter(adapter);
            // Paging by scroll is wired only in mode "2", since the saved list in mode "1" is
            // complete.
            videoRview.addOnScrollListener(new CustomScrollListener());

            // First request uses page 0; later pages come from CustomScrollListener.
            new GetVideos(page, "10").execute();
            Log.i(TAG, "GET videosList==>> AA");

        } else if (choice.equals("1")) {
            Log.i(TAG, "GET videosList==>> bb");

            // The saved list decides whether the list or the empty message is shown; the message
            // text is set below for the empty case.
            if (!myVideoList.isEmpty() && myVideoList.size() != 0) {
                noResultTxt.setVisibility(View.GONE);
                videoRview.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.VISIBLE);
                adapter = new VideoAdapter(thisActivity, myVideoList, "1");
                videoRview.setAdapter(adapter);
                Log.i(TAG, "GET videosList==>> dd");
            } else {
                noResultTxt.setVisibility(View.VISIBLE);
                videoRview.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.GONE);
            }
            noResultTxt.setText("No videos added");
        }
        return mView;
    }

    @Override
    public void onResume() {
        // Hides the host's app bar, bottom navigation and right menu; the host must be a
        // BooksHomeActivity or these casts throw ClassCastException.
        super.onResume();
        ((BooksHomeActivity) thisActivity).appBarLayout.setVisibility(View.GONE);
        ((BooksHomeActivity) thisActivity).bottomNavigationView.setVisibility(View.GONE);
        ((BooksHomeActivity) thisActivity).menuRight.setVisibility(View.GONE);


        if (choice.equals("2")) {
            titleTxt.setText("Videos");
        } else if (choice.equals("1")) {
            titleTxt.setText("My Videos");
            // Mode "1" hides the remote search button, as it searches only the Bookstore
            // catalogue.
            searchImg.setVisibility(View.GONE);
        }

        // Filters the adapter's list live on each edit; the adapter must already exist, which
        // holds in modes "1" and "2".
        searchEdTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String searchStr = s.toString().trim();
                // Reloads the saved videos if the list is empty, so a video saved after
                // onCreateView can still enable filtering.
                if (myVideoList.isEmpty() || myVideoList.size() == 0) {
                    myVideoList = AELUtil.getMyVideos(thisActivity);
                }

                Log.e(TAG, "myVideoList==>> " + myVideoList.size());
                // Filtering runs only when at least one saved video exists.
                if (myVideoList.size() > 0) {
                    Log.i(TAG, "searchStr==>> " + "dd");
                    adapter.filter(searchStr);
                }
            }
        });

        searchEdTxt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes the search key so the keyboard's default action does not
                // also run; other actions pass through.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String searchStr = v.getText().toString().trim();
                    Log.i(TAG, "searchStr==>> " + searchStr);
                    if (myVideoList.size() > 0) {
                        adapter.filter(searchStr);
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                thisActivity.onBackPressed();
                break;
            case R.id.search_img:
                // Opens the universal search screen, passing extras that select book search
                // limited to videos.
                Intent intent = new Intent(thisActivity, BookstoreUniversalSearch.class);
                intent.putExtra("value", "books");
                intent.putExtra("CHOICE", "VIDEOS");
                startActivity(intent);
                break;
        }
    }


    /**
     * One-shot task for a single Solr page: shows a progress dialog, downloads in the background,
     * then parses and updates the fragment's views on the UI thread.
     */
    public class GetVideos extends AsyncTask<Void, Void, String> {
        /**
         * Built when the task is constructed, so thisActivity must already be set by onCreateView.
         */
        ProgressDialog dialog = new ProgressDialog(thisActivity);
        int page = 0;
        /**
         * Becomes the Solr "rows" value; the constructor does not change it, so each request asks
         * for 15 documents.
         */
        String page_size = "15";
        String New_URL = "";

        /**
         * Only the page argument is stored; it becomes the Solr "start" value.
         */
        public GetVideos(int page, String page_size) {
            this.page = page;
        }

        @Override
        protected void onPreExecute() {
            dialog.setMessage("Please wait...");
            dialog.setIndeterminate(true);
            dialog.show();
        }

        @Override
        protected String doInBackground(Void... arg0) {


            String strJSONResponse = "";
            try {
                HttpHandler httpfuncs = new HttpHandler();
                // Example: for page 0 the URL ends "&wt=json&indent=true&start=0&rows=15", asking
                // Solr for a JSON reply.
                New_URL = URL + "&wt=json&indent=true&start=" + page + "&rows=" +
                        page_size;

                // Spaces in the preference-derived URL are encoded as %20 so the request line
                // stays valid.
                String trimmedurl = New_URL.trim().replaceAll(" ", "%20");

                strJSONResponse = httpfuncs.makeServiceCall(trimmedurl);
                android.util.Log.i(TAG, "homecall==>> " + "yes");

                Log.i(TAG, "GETrESULT==>> " + strJSONResponse);

                // A null reply is turned into "" so onPostExecute can treat empty and failed calls
                // alike.
                if (strJSONResponse != null) {
                    return strJSONResponse;
                }
                return "";
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reached only after an exception; strJSONResponse is still "" if makeServiceCall
            // itself threw.
            return strJSONResponse;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // An empty result means no reply, so the error branch shows the empty message and a
            // toast.
            if (!result.isEmpty()) {
                Log.i(TAG, "page==>> " + page);
                try {
                    JSONObject responseobj = new JSONObject(result);
                    JSONObject jsonMainListObj = responseobj.getJSONObject("response");
                    // Expects Solr's shape: a "response" object holding a "docs" array, one object
                    // per video.
                    JSONArray jsonMainListArray = jsonMainListObj.getJSONArray("docs");

                    Gson gson = new Gson();
                    VideosPojo pojo = new VideosPojo();

                    if (jsonMainListArray.length() != 0) {

                        for (int i = 0; i < jsonMainListArray.length(); i++) {
                            jsonMainListObj = (JSONObject) jsonMainListArray.get(i);
                            Log.i(TAG, "pub_id==>> " + jsonMainListObj.getString("pub_id"));
                            // Gson maps each document's fields onto VideosPojo;
                            // getString("pub_id") above throws JSONException if a document lacks
                            // that key.
                            pojo = gson.fromJson(jsonMainListObj.toString(),
                                    VideosPojo.class);
                            videosList.add(pojo);
                        }


                        // mark videos that are already in the user's library
                        if (videosList.size() > 0) {
                            // Every video on all pages loaded so far is checked against every
                            // saved one, e.g. 30 loaded and 5 saved give 150 comparisons per
                            // response.
                            for (VideosPojo video : videosList) {
                                String v_id = video.getId();
                                Log.i(TAG, "v_GETID===>> " + v_id);
                                for (VideosPojo myVideo : myVideoList) {
                                    String myGetId = myVideo.getId();
                                    Log.i(TAG, "my_GETID===>> " + myGetId);
                                    if (v_id.equals(myGetId)) {
                                        Log.i(TAG, "I got mactchedid==>> " + myGetId);
                                        video.setLibraryStatus(true);
                                    }
                                }
                            }
                        }
                        Log.i(TAG, "size==>>" + videosList.size());


                    } else {
                        // An empty "docs" array marks the end of the index.
                        reachedtotheend = true;
                    }
                    // Visibility follows the whole accumulated list, so a later empty page keeps
                    // earlier items on screen.
                    if (videosList.isEmpty()) {
                        noResultTxt.setVisibility(View.VISIBLE);
                        videoRview.setVisibility(View.GONE);
                    } else {
                        noResultTxt.setVisibility(View.GONE);
                        videoRview.setVisibility(View.VISIBLE);
                    }
                    // At the end the toast replaces the adapter refresh; nothing new was appended
                    // in that case.
                    if (reachedtotheend) {
                        Toast.makeText(thisActivity, "You are at the end of the page", Toast.LENGTH_LONG).show();
                    } else {
                        adapter.notifyDataSetChanged();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else {
                noResultTxt.setVisibility(View.VISIBLE);
                videoRview.setVisibility(View.GONE);
                Toast.makeText(thisActivity, "Something went wrong. Please try again later...", Toast.LENGTH_LONG).show();
            }
            // Runs after both branches, including after a caught JSONException, so the dialog
            // always closes on the UI thread.
            dialog.dismiss();
        }
    }

    /**
     * Routes scroll events to one of four handlers; only reaching the bottom loads data.
     */
    class CustomScrollListener extends RecyclerView.OnScrollListener {
        /**
         * Callback method to be invoked when the RecyclerView has been scrolled.
         *
         * @param recyclerView The RecyclerView which scrolled.
         * @param dx           The amount of horizontal scroll.
         * @param dy           The amount of vertical scroll.
         */

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // The top check comes first, so a list too short to scroll counts as at the top and
            // never reaches onScrolledToBottom.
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

        /**
         * Hides the empty-state message while the user scrolls down through items.
         */
        public void onScrolledDown() {

            Log.i("onScrolledDown", "onScrolledDown");
            noResultTxt.setVisibility(View.GONE);

            Log.i("thetextvewis", noResultTxt.getText().toString());

        }

        public void onScrolledToTop() {

            Log.i("thetextvewis", noResultTxt.getText().toString());
            Log.i("onScrolledToTop", "onScrolledToTop");

        }

        public void onScrolledToBottom() {
            if (Common.isOnline(thisActivity)) {
                internetfound = true;
            } else {
                internetfound = false;
            }
            Log.d("onScrolledToBottom", "onScrolledToBottom");
            // The page is raised before the checks, so it advances on every bottom callback, even
            // when no request is sent.
            page++;
            if (!reachedtotheend) {
                if (Common.isOnline(thisActivity)) {
                    // The "" page size is not used by GetVideos; the request still asks for 15
                    // rows.
                    new GetVideos(page, "").execute();
                } else {
                    Toast.makeText(thisActivity, "Loading" + " Failed.!!Please check your Internet" +
                            " Connection.!", Toast.LENGTH_SHORT).show();
                }
            }
        }

    }
}
