/*
 * Shows a paged list of news items fetched from a Solr search endpoint, optionally narrowed by
 * type filters chosen in a dialog. onCreate builds the base query from the search text and a
 * stored Solr path, sets up the list and starts the first NewsListAsyncTask. The filter dialog
 * rebuilds getFilter_Url and restarts from page zero, and CustomScrollListener starts a new task
 * for the next page when the list hits its bottom. Each task builds the final URL from the base or
 * filter query plus pageStart and pageEnd, parses the JSON on a worker thread, and appends the
 * docs to the adapter's list in onPostExecute. The selected filter types live in the static
 * Common.selectedNewsFilterList, which leaving the screen clears.
 */
package com.valvora.MFBOSS.news.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.Gson;
import com.valvora.MFBOSS.R;
import com.valvora.MFBOSS.news.adapter.ListofNewsAdapter;
import com.valvora.MFBOSS.news.adapter.NewsFilterTypeAdapter;
import com.valvora.MFBOSS.news.bean.BoardNewsBean;
import com.valvora.MFBOSS.news.bean.NewsFilterBean;
import com.valvora.MFBOSS.util.AELUtil;
import com.valvora.MFBOSS.util.Common;
import com.valvora.MFBOSS.util.Commons;
import com.valvora.MFBOSS.util.HttpHandler;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListNewsActivity extends AppCompatActivity {

    private Button filterButton;
    ArrayList<NewsFilterBean> filterBeanArrayList;
    //ShimmerLayout - NewsList
    private ShimmerFrameLayout mShimmerViewContainer;
    //Toolbar
    private Toolbar newsToolbar;
    private ProgressBar progressBar;
    private TextView noDataText;

    private RecyclerView newsListRecycler;
    private LinearLayoutManager layoutManager;
    private ListofNewsAdapter newsAdapter;
    private ArrayList<BoardNewsBean> newsBeanArrayList;
    private ArrayList<BoardNewsBean> newsTOPList;


    private ProgressDialog progressDialog;
    /**
     * Solr start offset of the next page to fetch; it is reset to 0 whenever the list is rebuilt
     * and is raised by pageEnd on each bottom scroll.
     */
    private int pageStart = 0;
    /**
     * Sent as the Solr rows value, so it is the page size rather than an end index; with 10,
     * successive pages start at 0, 10, 20 and so on.
     */
    private int pageEnd = 10;

    private String passType = "";
    private String searchStr = "";

    /**
     * Set when a fetched page returns no docs; while true, reaching the bottom does not start
     * another fetch until an upward scroll clears it.
     */
    private boolean reachedtotheend = false;

    private String noofResultsFound = "";
    private TextView no_ofResultTxt;
    private boolean internetfound;
    private boolean pagenationactivated;
    //String Urls
    private String getlist_Url = "";
    private String reponse_output = "";
    private String getFinal_Url = "";
    /**
     * Holds the base query plus " AND (" and the chosen type clauses, still missing the two
     * closing parentheses that doInBackground appends.
     */
    private String getFilter_Url = "";

    private boolean progress = true;

    public static String coursesType = "";
    public static String newsType = "";
    public static String wallOfFameType = "";
    public static String editorPickType = "";

    /**
     * The five filter entries offered in the dialog; the second is already a full Solr clause and
     * is appended unchanged, and "1" is later matched against headline instead of newsType.
     */
    public static String[] newsTypeList = {"All", "newsType:News OR newsType:Article", "1", "WallFame", "Courses"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_news);
        Intent intent = getIntent();
        // PASS_TYPE is expected to be present, because action_ui calls equalsIgnoreCase on this
        // value.
        passType = intent.getStringExtra("PASS_TYPE");
        if (intent.hasExtra("SEARCH_TEXT")){
            searchStr = intent.getStringExtra("SEARCH_TEXT");
            if (searchStr.contains(" ")){
                searchStr.replaceAll("\\s+", "");
            }
            // The parenthesis after AND is left open: the unfiltered path closes it with a single
            // ")", and the filtered path, which opens another one for the type clauses, closes
            // both with "))". The host prefix comes from the SolrPath preference as stored.
            // Without SEARCH_TEXT the base query stays empty.
            getlist_Url = "" + AELUtil.getPreference(getApplicationContext(), "SolrPath", "") + "solr/valvoraNews/select?q=!(newsType:Event OR newsType:Scholarship) AND ( title:(" + searchStr + ")";
        }
        // Order matters: ini_View finds the views and creates the lists that setNewsListRecycler
        // and action_ui use, and the task runs last because onPostExecute touches the adapter and
        // views.
        ini_View();
        setNewsListRecycler();
        action_ui();
        new NewsListAsyncTask().execute();
    }

    /**
     * Backslash-escapes each Solr query special character, then URL-encodes the result as UTF-8
     * and turns "+" into "%20"; for example "a+b" becomes "a\+b" and then "a%5C%2Bb". It returns
     * an empty string if UTF-8 is reported as unsupported.
     */
    private static String encodeSearchTerm(String text) {
        StringBuilder escaped = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if ("\\+-!():^[]\"{}~*?|&;/".indexOf(c) >= 0) {
                escaped.append('\\');
            }
            escaped.append(c);
        }
        try {
            return URLEncoder.encode(escaped.toString(), "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }

    /**
     * Leaves the combined News/Article clause as it is and prefixes any other type with
     * "newsType:", so "WallFame" becomes "newsType:WallFame".
     */
    private static String filterClause(String type) {
        return type.equalsIgnoreCase("newsType:News OR newsType:Article") ? type : "newsType:" + type;
    }

    private void ini_View(){
        newsToolbar = (Toolbar)findViewById(R.id.toolbar_newsList);
        progressBar = (ProgressBar)findViewById(R.id.newsListBar);
        noDataText = (TextView)findViewById(R.id.no_DataTXt);
        filterButton = (Button)findViewById(R.id.filter_btn);
        newsListRecycler = (RecyclerView)findViewById(R.id.newslist);
        mShimmerViewContainer = findViewById(R.id.shimmer_view_container);
        newsBeanArrayList = new ArrayList<>();
        newsTOPList = new ArrayList<>();
    }

    private void action_ui(){
        setSupportActionBar(newsToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            // Only the HOME pass type gets the fixed title; every other value shows the shared
            // search text.
            if (passType.equalsIgnoreCase("HOME")) {
                getSupportActionBar().setTitle("List of News");
            }
            else{
                getSupportActionBar().setTitle(Common.SearchText);
            }
        }
        newsToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reachedtotheend = false;
                finish();
                // Clearing the shared selection means the next filter dialog opens with nothing
                // marked and the next fetch runs unfiltered.
                Common.selectedNewsFilterList.clear();
                System.out.println("size==>> "+Common.selectedNewsFilterList.size());
            }
        });
        filterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                askNewsFilterDialog();
            }
        });
    }

    /**
     * Empties the shared item list and attaches a fresh adapter over it, so a rebuilt query shows
     * its results from the first item instead of appending to the old ones.
     */
    private void setNewsListRecycler(){
        if (newsBeanArrayList.size() > 0){
            newsBeanArrayList.clear();
        }
        newsAdapter = new ListofNewsAdapter(getApplicationContext(), newsBeanArrayList, "SEARCH");

        newsListRecycler.setLayoutManager(new LinearLayoutManager(ListNewsActivity.this, LinearLayoutManager.VERTICAL, false));
        newsListRecycler.setItemAnimator(new DefaultItemAnimator());
        newsListRecycler.setHasFixedSize(true);
        // Removes the previous scroll listener so that rebuilding the list after each filter
        // change keeps a single listener, and a single bottom hit starts one fetch rather than
        // several.
        newsListRecycler.clearOnScrollListeners();
        newsListRecycler.addOnScrollListener(new CustomScrollListener());
        newsListRecycler.setAdapter(newsAdapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.search_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //respond to menu item selection
        switch (item.getItemId()) {
            // Opens the search screen and closes this one; when offline it only shows a toast and
            // stays.
            case R.id.action_search_view:
                reachedtotheend = false;
                if (Common.isOnline(getApplicationContext())) {
                    Intent intent = new Intent(ListNewsActivity.this, NewSearchActivity.class);
                    intent.putExtra("SEARCH_TYPE", "NEWS_SEARCH");
                    startActivity(intent);
                    finish();
                } else {
                    Toast.makeText(getApplicationContext(), "No Internet found. Check your connection or try again", Toast.LENGTH_SHORT).show();
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        reachedtotheend = false;
        finish();
        // Same cleanup as the toolbar's up button, so both ways out leave no filter selected.
        Common.selectedNewsFilterList.clear();
        System.out.println("size==>> "+Common.selectedNewsFilterList.size());
    }

    @Override
    public void onResume() {
        super.onResume();
        // The shimmer placeholder runs only while the screen is in the foreground; onPostExecute
        // stops and hides it once data arrives.
        mShimmerViewContainer.startShimmer();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mShimmerViewContainer.stopShimmer();
    }

    private void askNewsFilterDialog(){
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(ListNewsActivity.this);
        LayoutInflater inflater = getLayoutInflater();
        final View convertView = inflater.inflate(R.layout.news_filter_dialog_layout, null);
        TextView titleView = (TextView)convertView.findViewById(R.id.alert_title);
        Button positive_btn = (Button)convertView.findViewById(R.id.positive_Button);
        Button negative_btn = (Button)convertView.findViewById(R.id.negative_Button);
        RecyclerView filterRecycler = (RecyclerView)convertView.findViewById(R.id.filterList_recyclr);
        final ArrayList<NewsFilterBean> StateCheckedList = new ArrayList<>();
        // getModel returns new beans on each call, so marking entries as selected here does not
        // carry over to the next dialog except through Common.selectedNewsFilterList.
        ArrayList<NewsFilterBean> filterList = getModel(false);
        if (Common.selectedNewsFilterList.size() == 0) {
            filterList = getModel(false);
        }
        else{
            // Mark the previously chosen filter types as selected
            for (NewsFilterBean filterBean: filterList) {
                String selectedNewsType = filterBean.getNewsType();
                for (NewsFilterBean eachFilterBean: Common.selectedNewsFilterList) {
                    if (selectedNewsType.equalsIgnoreCase(eachFilterBean.getNewsType())){
                        filterBean.setSelected(true);
                    }
                }
            }
        }
        NewsFilterTypeAdapter newsFilterTypeAdapter = new NewsFilterTypeAdapter(getApplicationContext(), filterList);
        filterRecycler.setLayoutManager(new LinearLayoutManager(ListNewsActivity.this, LinearLayoutManager.VERTICAL, false));
        filterRecycler.setItemAnimator(new DefaultItemAnimator());
        filterRecycler.setAdapter(newsFilterTypeAdapter);
        alertDialog.setView(convertView);
        final AlertDialog alertShow = alertDialog.create();
        // The transparent window background lets the custom layout supply the dialog's look.
        alertShow.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        alertShow.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertShow.setCancelable(false);
        alertShow.setCanceledOnTouchOutside(false);
        alertShow.show();

        positive_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Rebuilt from the base URL each time a filter is applied, so clauses from an
                    // earlier filter choice do not pile up.
                    getFilter_Url = getlist_Url + " AND (";
                    // With four or more types chosen the filter clause is not built;
                    // doInBackground ignores filters when more than three are selected, so the
                    // base query reloads from page zero.
                    if (Common.selectedNewsFilterList.size() >= 4){
                        pageStart = 0;
                        setNewsListRecycler();
                        new NewsListAsyncTask().execute();
                    }
                    else {
                        switch (Common.selectedNewsFilterList.size()) {
                            case 1: {
                                String newsType = Common.selectedNewsFilterList.get(0).getNewsType();
                                // The combined News/Article entry already carries its own field
                                // prefixes, so it is appended as it is. The All entry matches every
                                // type. Other types get " newsType:" in front. Example: "WallFame"
                                // alone gives "... AND ( newsType:WallFame".
                                if (newsType.equalsIgnoreCase("newsType:News OR newsType:Article")) {
                                    getFilter_Url = getFilter_Url + newsType;
                                } else if (newsType.equalsIgnoreCase("All")) {
                                    getFilter_Url = getFilter_Url + " *:*";
                                } else {
                                    getFilter_Url = getFilter_Url + " newsType:" + newsType;
                                }
                                break;
                            }
                            // If either entry is the combined News/Article clause, filterClause
                            // keeps that one unchanged and prefixes the other; for example, that
                            // clause and "WallFame" give "... AND ( newsType:News OR
                            // newsType:Article OR newsType:WallFame".
                            case 2: {
                                String newsType1 = Common.selectedNewsFilterList.get(0).getNewsType();
                                String newsType2 = Common.selectedNewsFilterList.get(1).getNewsType();
                                if (newsType1.equalsIgnoreCase("newsType:News OR newsType:Article") || newsType2.equalsIgnoreCase("newsType:News OR newsType:Article")) {
                                    getFilter_Url = getFilter_Url + " " + filterClause(newsType1) + " OR " + filterClause(newsType2);
                                } else {
                                    getFilter_Url = getFilter_Url + " newsType:" + newsType1 + " OR newsType:" + newsType2;
                                }
                                break;
                            }
                            case 3: {
                                String newsType1 = Common.selectedNewsFilterList.get(0).getNewsType();
                                String newsType2 = Common.selectedNewsFilterList.get(1).getNewsType();
                                String newsType3 = Common.selectedNewsFilterList.get(2).getNewsType();
                                if (newsType1.equalsIgnoreCase("newsType:News OR newsType:Article") || newsType2.equalsIgnoreCase("newsType:News OR newsType:Article") || newsType3.equalsIgnoreCase("newsType:News OR newsType:Article")) {
                                    getFilter_Url = getFilter_Url + " " + filterClause(newsType1) + " OR " + filterClause(newsType2) + " OR " + filterClause(newsType3);
                                } else {
                                    getFilter_Url = getFilter_Url + " newsType:" + newsType1 + " OR newsType:" + newsType2 + " OR newsType:" + newsType3;
                                }
                                break;
                            }
                            // With no type selected the filter stays at " AND (", and
                            // doInBackground ignores it because the selection is empty, so the
                            // base query is fetched.
                            default:
                                break;

                        }
                        // Restarting at offset 0 with an emptied list makes the filtered results
                        // replace the current ones.
                        pageStart = 0;
                        setNewsListRecycler();
                        new NewsListAsyncTask().execute();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                // The dialog is dismissed even when building the filter threw, because this check
                // sits outside the try.
                if (alertShow.isShowing()) {
                    alertShow.dismiss();
                }
            }
        });
        negative_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (alertShow.isShowing()) {
                    alertShow.dismiss();
                }
            }
        });
    }

    /**
     * Builds one bean per entry of newsTypeList, in array order, all with the same selected flag.
     */
    private ArrayList<NewsFilterBean> getModel(boolean isSelect) {
        ArrayList<NewsFilterBean> list = new ArrayList<>();
        for (int i = 0; i < newsTypeList.length; i++) {
            NewsFilterBean model = new NewsFilterBean();
            model.setSelected(isSelect);
            model.setNewsType(newsTypeList[i]);
            list.add(model);
        }

        return list;
    }

    /**
     * Runs on the worker thread inside doInBackground, so the view update is posted to the UI
     * thread.
     */
    private void uiTextUpdate(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                no_ofResultTxt = (TextView)findViewById(R.id.no_of_result_txt);
                no_ofResultTxt.setText("Showing Result "+noofResultsFound+" items");
            }
        });

    }
    /**
     * Each instance fetches one page: doInBackground builds the URL and parses the response off
     * the UI thread, and onPostExecute publishes the items and hides the loading views.
     */
    @SuppressLint("StaticFieldLeak")
    public class NewsListAsyncTask extends AsyncTask<Void, Void, Void>{

        private JSONObject jsonObject;
        /**
         * Kept per task so the items of one page are handed over whole in onPostExecute rather
         * than touching the adapter's list from the worker thread.
         */
        private final ArrayList<BoardNewsBean> loadedItems = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @SuppressLint("LongLogTag")
        @Override
        protected Void doInBackground(Void... voids) {
            // The filter is used only for one to three selected types; with 0 or 4+, the base
            // query is used, matching the positive button's handling.
            boolean filterApplies = Common.selectedNewsFilterList.size() != 0;
            filterApplies &= Common.selectedNewsFilterList.size() <=3;
            if (filterApplies) {
                // The "1" filter type is matched against the headline field
                if (getFilter_Url.contains("newsType:1")){
                    // The replacement is written back into getFilter_Url, so later pages already
                    // contain headline:1, skip this branch and build the same URL.
                    getFilter_Url = getFilter_Url.replace("newsType:1", "headline:1");
                    // Example: a filter ending in "( newsType:WallFame" with pageStart 10 and
                    // pageEnd 10 gets "))&start=10&rows=10&wt=json&indent=true".
                    getFinal_Url = getFilter_Url + "))&start=" + pageStart + "&rows=" + pageEnd + "&wt=json&indent=true";
                    // Only spaces are percent-encoded here; every other character of the query
                    // goes into the URL as it is.
                    getFinal_Url = getFinal_Url.trim().replaceAll(" ", "%20");
                }
                else {
                    getFinal_Url = getFilter_Url + "))&start=" + pageStart + "&rows=" + pageEnd + "&wt=json&indent=true";
                    getFinal_Url = getFinal_Url.trim().replaceAll(" ", "%20");
                }
            } else {
                // One ")" closes the parenthesis left open after AND in the base query.
                getFinal_Url = getlist_Url + ")&start=" + pageStart + "&rows=" + pageEnd + "&wt=json&indent=true";
                getFinal_Url = getFinal_Url.trim().replaceAll(" ", "%20");
            }
            if (Common.isOnline(getApplicationContext())) {
                try {
                    HttpHandler httpHandler =  new HttpHandler();
                    String result = httpHandler.makeServiceCall(getFinal_Url);
                    Log.e("FINAL_URL_________>>>>>>", getFinal_Url);
                    // A null body from the service call is treated as a failed request and only
                    // shows a retry toast.
                    if (result != null){
                        jsonObject = new JSONObject(result);
                        // The Solr reply nests its results under "response"; numFound there is the
                        // total match count, shown before the docs of this page are read.
                        reponse_output = jsonObject.getString("response");
                            JSONObject responseObj2 = new JSONObject(reponse_output);
                            noofResultsFound = responseObj2.getString("numFound");
                            uiTextUpdate();
                            JSONArray jsonArray = new JSONArray(responseObj2.getString("docs"));
                            Gson gson = new Gson();

                            BoardNewsBean objdata = new BoardNewsBean();
                            if (jsonArray.length() > 0) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                   objdata = gson.fromJson(jsonArray.getJSONObject(i).toString(), BoardNewsBean.class);
                                    // Items are collected on the worker thread and appended to the
                                    // list in onPostExecute.
                                    loadedItems.add(objdata);
                                }

                            } else {
                                // An empty docs array marks the end of the results, which stops
                                // bottom-scroll paging.
                                reachedtotheend = true;
                            }
                        }

                        else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(getApplicationContext(), "Try again...", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                } catch (JSONException e) {
                    // On a parse failure the items read so far stay in loadedItems, and
                    // onPostExecute still runs and shows them.
                    e.printStackTrace();
                }
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getApplicationContext(), "You have slow Internet Connection", Toast.LENGTH_SHORT).show();
                    }
                });
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The list that grows here is the one handed to the current adapter, which is then
            // notified below.
            newsBeanArrayList.addAll(loadedItems);
            // An empty list after appending means nothing has loaded since the last rebuild, so
            // the empty message replaces the list.
            if (newsBeanArrayList.size() == 0){
                noDataText.setVisibility(View.VISIBLE);
                noDataText.setText("No News Found");
                newsListRecycler.setVisibility(View.GONE);
                mShimmerViewContainer.stopShimmer();
                mShimmerViewContainer.setVisibility(View.GONE);
            }
            else {
                noDataText.setVisibility(View.GONE);
                newsListRecycler.setVisibility(View.VISIBLE);
            }
            // Both branches hide the progress bar and shimmer and refresh the adapter, whether or
            // not the end was reached.
            if (reachedtotheend) {
                progressBar.setVisibility(View.GONE);
                progressBar.setIndeterminate(false);
                newsAdapter.notifyDataSetChanged();
                mShimmerViewContainer.stopShimmer();
                mShimmerViewContainer.setVisibility(View.GONE);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
            else {
                progressBar.setVisibility(View.GONE);
                progressBar.setIndeterminate(false);
                newsAdapter.notifyDataSetChanged();
                mShimmerViewContainer.stopShimmer();
                mShimmerViewContainer.setVisibility(View.GONE);
            }
        }
    }
    class CustomScrollListener extends RecyclerView.OnScrollListener {
        public CustomScrollListener() {
        }

        @Override
        public void onScrolled(@NonNull  RecyclerView recyclerView, int dx, int dy) {
            try {
                // The top check comes first, so a list too short to scroll counts as at the top
                // and never triggers the bottom fetch.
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
            Log.d("onScrolledUp","onScrolledUp");
            // Scrolling up re-enables paging, so reaching the bottom again after an empty page
            // retries a fetch.
            reachedtotheend = false;
        }

        public void onScrolledDown() {
        }

        public void onScrolledToTop() {
        }

        public void onScrolledToBottom() {
            if (Common.isOnline(getApplicationContext())) {
                internetfound = true;
            }
            else{
                internetfound = false;
            }
            Log.d("onScrolledToBottom", "onScrolledToBottom");
            // The offset advances before the end check, on every bottom hit; starting from 0 with
            // a page size of 10, two hits make it 20.
            pageStart += pageEnd;
            if (!reachedtotheend) {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setIndeterminate(true);
                pagenationactivated = true;
                // Each bottom hit that passes the check starts a separate task, which appends its
                // page to the list when it finishes.
                new NewsListAsyncTask().execute();
            }

        }

    }
}
