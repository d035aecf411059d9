/*
 * Shows a student search screen that queries a Solr select endpoint and lists the matching
 * students in a RecyclerView, ten rows per request. The endpoint's base path comes from the
 * "SolrPath" preference. A fetch runs once on creation, again each time the user submits a query
 * from the toolbar SearchView, and again when the user scrolls to the bottom of the list. Each
 * FetchResults task builds the query URL from shared fields, downloads and parses the JSON on a
 * background thread, and hands the parsed beans to the UI thread, which replaces or extends the
 * adapter's list. The flags searchtextchanged, pagenationactivated and reachedtotheend decide
 * whether a fetch replaces or appends rows, whether entries held in Commons go first, and whether
 * scrolling may ask for more.
 */
package com.valvora.MFBOSS;

import android.app.SearchManager;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvora.MFBOSS.adapter.SearchStudentsMessageAdapter;
import com.valvora.MFBOSS.bean.SearchStudentsMessageBean;
import com.valvora.MFBOSS.util.AELUtil;
import com.valvora.MFBOSS.util.Common;
import com.valvora.MFBOSS.util.Commons;
import com.valvora.MFBOSS.util.HttpHandler;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchStudentsMessage extends AppCompatActivity {
    private SearchStudentsMessageAdapter searchStudentsMessageAdapter;
    /**
     * value is the raw query shown as the toolbar title, and search_txt is its escaped,
     * URL-encoded form placed inside the name clause. searchvalue is the leading q term that every
     * request joins to the other clauses with AND.
     */
    private String value = "", path, jsonString, half_url, final_url, reponse_output, summary, NoofResultsFound = "", color_code = "", searchvalue = "*:*", search_txt = "**";
    private RecyclerView recyclerView;
    private Handler handler;
    /**
     * This same list instance is given to the adapter in initView, so onPostExecute changes it in
     * place and then notifies the adapter rather than swapping lists.
     */
    private ArrayList<SearchStudentsMessageBean> searchStudentsMessageBeanArrayList = new ArrayList<>();
    private FetchResults fetchResults;
    /**
     * page is the Solr start offset, not a page number: it starts at 0 and each bottom scroll adds
     * 10, so the third request asks for start=20&rows=10.
     */
    private int page_size = 10, page = 0;
    private ProgressBar progressBar;
    /**
     * internetfound holds the result of the connectivity check made on the latest bottom scroll.
     */
    private boolean cancel_status = true, internetfound;

    /**
     * Because this flag is static, it is shared by every instance of this screen; onCreate resets
     * it to false so a value left by an earlier instance does not block paging.
     */
    private static boolean reachedtotheend;


    /**
     * searchtextchanged makes the next fetch replace the list instead of appending to it;
     * pagenationactivated marks a scroll-triggered fetch so the Commons entries are not added
     * again.
     */
    private boolean searchtextchanged, pagenationactivated;
    private Bundle bundle;
    private String classId;

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bundle = getIntent().getExtras();
        if (bundle != null) {
            // classId is used only when Commons.myclassfacultyclicked is set, to restrict results
            // to that class's categoriesId.
            classId = bundle.getString("classId");
        }
        setContentView(R.layout.searchstudentsmessage);

        // Both flags are reset before the first fetch so it counts as a fresh, non-paged search.
        reachedtotheend = false;
        pagenationactivated = false;
        initView();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter is created in initView, so initView must run before this line.
        recyclerView.setAdapter(searchStudentsMessageAdapter);
        recyclerView.addOnScrollListener(new CustomScrollListener());

        // The first fetch runs with value "" and search_txt "**", so the name clause becomes
        // name%3A**** and no typed text narrows it.
        fetchResults = new FetchResults();
        fetchResults.execute();
    }

    private void initView() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true); //show or hide the default home button
            getSupportActionBar().setTitle("Search Students");
        }


        progressBar = (ProgressBar) findViewById(R.id.progressBar1);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        searchStudentsMessageAdapter = new SearchStudentsMessageAdapter(searchStudentsMessageBeanArrayList, this);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            // The tick item sets the shared flag that marks a confirmed selection; after finish()
            // the switch breaks and the call still reaches the superclass handler.
            case R.id.tick_symbol:
                Commons.searchstudentsclicked = true;
                this.finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_checkboxmsg, menu);
        final MenuItem searchitem = menu.findItem(R.id.action_search);
        final MenuItem item = menu.findItem(R.id.tick_symbol);
        final SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchitem);
        SearchManager searchManager = (SearchManager) getSystemService(SEARCH_SERVICE);
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));

        AutoCompleteTextView searchTextView = (AutoCompleteTextView) searchView.findViewById(R.id.search_src_text);


        // Sets TextView's private mCursorDrawableRes field by reflection to use the custom cursor;
        // any failure, such as the field not existing, is ignored and the default cursor stays.
        try {
            Field mCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
            mCursorDrawableRes.setAccessible(true);
            mCursorDrawableRes.set(searchTextView, R.drawable.cursor); // use the custom cursor drawable in the search field
        } catch (Exception e) {
        }


        TextView searchText = (TextView) searchView.findViewById(R.id.search_src_text);
        searchText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        searchText.setTextColor(Color.parseColor("#FFFFFF"));
        searchText.setHintTextColor(Color.parseColor("#FFFFFF"));

        searchText.requestFocus();
        searchText.setCursorVisible(true);
        searchText.setPadding(0, 0, 0, 0);
        searchText.setHint("Search for Students");

        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                return false;
            }
        });

        // Restores the last search text kept in Commons; posting it runs setQuery after the
        // current menu setup finishes, and false means the query is not submitted.
        if (!Commons.SearchText.equals("")) {
            Log.d("searchtextis", "" + Commons.SearchText);
            searchView.post(new Runnable() {
                @Override
                public void run() {
                    searchView.setQuery(Commons.SearchText, false);
                }
            });
        }
        // Submitting with the keyboard's search action starts a new search: paging goes back to
        // offset 0, the text is escaped, and the flags are set so the result replaces the list.
        searchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Log.d("list_idis", v.getText().toString());
                    // Blank text shows a toast and returns false, so no fetch starts.
                    if (v.getText().toString().isEmpty() || v.getText().toString().equals("")) {
                        Toast.makeText(SearchStudentsMessage.this, "Enter the text to be searched.!!", Toast.LENGTH_SHORT).show();
                        return false;
                    } else {
                        value = v.getText().toString();

                        recyclerView.setVisibility(View.VISIBLE);
                        page_size = 10;
                        page = 0;
                        search_txt = escapeQueryValue(v.getText().toString());

                        searchtextchanged = true;
                        reachedtotheend = false;
                        pagenationactivated = false;
                        // Collapsing the search view and showing the tick item lets the user
                        // confirm the selection once results arrive.
                        searchitem.collapseActionView();
                        searchView.setIconified(true);
                        item.setVisible(true);

                        fetchResults = new FetchResults();
                        fetchResults.execute();
                        return true;
                    }
                }
                return false;
            }
        });


        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Puts a backslash before each character from the Solr special set and before whitespace, then
     * URL-encodes the whole string as UTF-8. For example, "a b" becomes "a\ b" and then "a%5C+b".
     * Null input gives null.
     */
    private static String escapeQueryValue(String s) {
        if (s == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if ("\\+-!():^[]\"{}~*?|&;/".indexOf(c) >= 0 || Character.isWhitespace(c)) {
                sb.append('\\');
            }
            sb.append(c);
        }
        try {
            return URLEncoder.encode(sb.toString(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * An AsyncTask runs only once, so each search or page creates a new FetchResults. fetchedList
     * is filled on the background thread and is moved into the shared list only in onPostExecute
     * on the UI thread.
     */
    public class FetchResults extends AsyncTask<Void, Void, Void> {
        private final ArrayList<SearchStudentsMessageBean> fetchedList = new ArrayList<>();
        private boolean clearList;

        @Override
        protected void onCancelled() {
            if (cancel_status) {
                cancel_status = false;
            }

            progressBar.setVisibility(View.GONE);
            progressBar.setIndeterminate(false);
            super.onCancelled();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // The title shows the raw query; invalidateOptionsMenu rebuilds the menu, which reruns
            // onCreateOptionsMenu and attaches its listeners again.
            getSupportActionBar().setTitle(value);
            invalidateOptionsMenu();
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setIndeterminate(true);


        }


        @Override
        protected Void doInBackground(Void... arg0) {

            // Both branches build the same query, except that when myclassfacultyclicked is set a
            // categoriesId clause for classId is added. That clause's closing parenthesis comes at
            // the start of the paging part; with page 10 the tail is
            // ")&start=10&rows=10&wt=json&indent=true".
            if (!Commons.myclassfacultyclicked) {
                path = AELUtil.getPreference(getApplicationContext(), "SolrPath", "");
                half_url = path + "solr/collection5/select?q=" + searchvalue;
                String ExternalCondn = "+AND+(InstId%3A" + Common.UNIV_COLL_ID + ")";
                half_url = half_url.concat(ExternalCondn);
                ExternalCondn = "+AND+(name%3A*" + search_txt + "*)";
                half_url = half_url.concat(ExternalCondn);
                ExternalCondn = "&start=" + page + "&rows=" + page_size + "&wt=json&indent=true";
                final_url = half_url.concat(ExternalCondn);
            } else {
                path = AELUtil.getPreference(getApplicationContext(), "SolrPath", "");
                half_url = path + "solr/collection5/select?q=" + searchvalue;
                String ExternalCondn = "+AND+(InstId%3A" + Common.UNIV_COLL_ID + ")";
                half_url = half_url.concat(ExternalCondn);
                ExternalCondn = "+AND+(name%3A*" + search_txt + "*)";
                half_url = half_url.concat(ExternalCondn);
                ExternalCondn = "+AND+(categoriesId%3A" + escapeQueryValue(classId);
                half_url = half_url.concat(ExternalCondn);
                ExternalCondn = ")&start=" + page + "&rows=" + page_size + "&wt=json&indent=true";
                final_url = half_url.concat(ExternalCondn);
            }

            Log.d("thefinalurlis", final_url);
            if (value != null) {
                try {
                    HttpHandler httpHandler = new HttpHandler();

                    jsonString = httpHandler.makeServiceCall(final_url);

                    // The response is expected to hold a response object with numFound and a docs
                    // array. Any network or parse failure is printed, and the task ends with
                    // whatever fetchedList already holds.
                    JSONObject jsonObject = new JSONObject(jsonString);

                    reponse_output = jsonObject.getString("response");

                    JSONObject jsonObject1 = new JSONObject(reponse_output);

                    NoofResultsFound = jsonObject1.getString("numFound");

                    String docsJson = jsonObject1.getString("docs");


                    JSONArray jsonArray = new JSONArray(docsJson);

                    // clearList tells onPostExecute to empty the shared list before adding this
                    // fetch's rows.
                    if (searchtextchanged == true) {
                        clearList = true;
                    }
                    // On a non-paged fetch, the entries in
                    // Commons.searchStudentsMessageBeanArrayList go first, so they lead the list
                    // after a new search; scroll pages skip this step so those entries are not
                    // duplicated.
                    if (Commons.searchStudentsMessageBeanArrayList.isEmpty() == false && pagenationactivated == false) {
                        for (int k = 0; k < Commons.searchStudentsMessageBeanArrayList.size(); k++) {
                            fetchedList.add(Commons.searchStudentsMessageBeanArrayList.get(k));
                        }
                    }
                    // An empty docs array marks the end of results; returning here still keeps any
                    // Commons entries added above.
                    if (jsonArray.length() <= 0) {
                        reachedtotheend = true;
                        return null;
                    }
                    // A start offset larger than numFound also stops without adding rows, but
                    // unlike the empty case it leaves reachedtotheend unchanged.
                    if (page > Integer.parseInt(NoofResultsFound)) {
                        return null;
                    }
                    String user_img = null;
                    // Each doc must have regNo, summary, color_code, Role, mobile, name, id,
                    // created_date and email, or it is skipped; city and img default to "" when
                    // absent.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                        String regNo = null, city = null;
                        // a malformed student entry is skipped, the rest of the page is still read
                        try {
                            regNo = jsonObject2.getString("regNo");
                            if (jsonObject2.has("city")) {
                                city = jsonObject2.getString("city");
                            } else {
                                city = "";
                            }
                            summary = jsonObject2.getString("summary");
                            color_code = jsonObject2.getString("color_code").toString();
                            String role = jsonObject2.getString("Role");

                            if (jsonObject2.has("img")) {
                                user_img = jsonObject2.getString("img");
                            } else {
                                user_img = "";
                            }

                            // The bean gets "" or null for the fields this query does not fill,
                            // and false for its selection state.
                            SearchStudentsMessageBean searchStudentsMessageBean = new SearchStudentsMessageBean("", city, null, regNo, user_img, "", jsonObject2.getString("mobile"), jsonObject2.getString("name"), "", jsonObject2.getString("id"), jsonObject2.getString("created_date"), "",
                                    jsonObject2.getString("email"), false, summary, "", color_code);

                            // students already selected are not listed again
                            if (!Commons.studentsIdCheckboxlist.contains(jsonObject2.getString("id"))) {
                                fetchedList.add(searchStudentsMessageBean);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            return null;
        }


        @Override
        protected void onPostExecute(Void result) {

            super.onPostExecute(result);

            // The shared list and the adapter are changed only here, on the UI thread, after the
            // background work has finished.
            if (clearList && !searchStudentsMessageBeanArrayList.isEmpty()) {
                searchStudentsMessageBeanArrayList.clear();
            }
            searchStudentsMessageBeanArrayList.addAll(fetchedList);

            // After an end-of-results fetch, the user also sees the toast.
            if (reachedtotheend) {
                progressBar.setVisibility(View.GONE);
                progressBar.setIndeterminate(false);
                Toast.makeText(SearchStudentsMessage.this, "You are at the end of the page", Toast.LENGTH_LONG).show();
                searchStudentsMessageAdapter.notifyDataSetChanged();
            } else {
                progressBar.setVisibility(View.GONE);
                progressBar.setIndeterminate(false);
                searchStudentsMessageAdapter.notifyDataSetChanged();
            }
        }
    }

    class CustomScrollListener extends RecyclerView.OnScrollListener {
        public CustomScrollListener() {
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Top is checked first, so a list short enough to sit at both ends at once only
            // reaches onScrolledToTop and never starts paging from here.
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
            // Scrolling up clears the end flag, so a later bottom scroll asks the server again at
            // the next offset.
            reachedtotheend = false;
        }

        public void onScrolledDown() {
        }

        public void onScrolledToTop() {
        }

        public void onScrolledToBottom() {

            // A bottom scroll fetches the next 10 rows only while online and before the end was
            // reached; offline scrolls change nothing but the flags.
            if (Common.isOnline(getApplicationContext())) {
                internetfound = true;

            } else {
                internetfound = false;
            }
            Log.d("onScrolledToBottom", "onScrolledToBottom");
            // Clearing searchtextchanged makes this fetch append rows rather than replace them.
            searchtextchanged = false;
            if (reachedtotheend == false && internetfound == true) {
                // The offset moves by 10, the same as page_size, so pages follow each other
                // without gaps: 0, then 10, then 20.
                page = page + 10;
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setIndeterminate(true);
                pagenationactivated = true;
                new FetchResults().execute();
            }
        }
    }
}
