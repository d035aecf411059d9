/*
 * Shows a scrolling, paged list of the members of the institution whose id is in
 * Common.UNIV_COLL_ID, loaded from a Solr select endpoint whose base address comes from the
 * "SolrPath" preference. onCreate finds the views and wires the RecyclerView, then starts the
 * first FetchResults only when the id is non-empty and the device is online. FetchResults builds
 * the query from the row offset page and page_size and turns response.docs into beans off the UI
 * thread. onPostExecute appends them to the list the adapter shares and updates the empty, shimmer
 * and progress views. CustomScrollListener advances page and fetches again when the list reaches
 * its bottom, unless reachedtotheend blocks it; scrolling up clears that flag.
 */
package com.valvora.MFBOSS;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.valvora.MFBOSS.skills.skillsSearch.adapter.StudentsFragmentAdapter;
import com.valvora.MFBOSS.bean.SearchStudentsMessageBean;
import com.valvora.MFBOSS.books.bookslist.BookstoreUniversalSearch;
import com.valvora.MFBOSS.util.AELUtil;
import com.valvora.MFBOSS.util.Common;
import com.valvora.MFBOSS.util.Commons;
import com.valvora.MFBOSS.util.HttpHandler;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Members extends AppCompatActivity {

  /**
   * Overwritten with the numFound string of each response that parses.
   */
  private String NoofResultsFound = "";
  private String final_url = "";
  private String summary = "";
  private String color_code = "";
  private RecyclerView recyclerView;
  private SearchStudentsMessageBean searchStudentsMessageBean;
  /**
   * The same list instance is handed to the adapter, so rows appended here in onPostExecute appear
   * once the adapter is notified.
   */
  private ArrayList<SearchStudentsMessageBean> searchStudentsMessageBeanArrayList = new ArrayList<>();
  /**
   * page is passed as Solr start, so it counts rows, not pages: the third request asks for
   * start=40 with rows=20.
   */
  private int page_size = 20;
  private int page = 0;
  private String reponse_output;
  /**
   * Set when a response has an empty docs array, and cleared by scrolling up. While it is true,
   * reaching the bottom starts no request.
   */
  private boolean reachedtotheend;
  private boolean cancel_status = true;
  private String instId;
  private ProgressBar progressBar;
  private StudentsFragmentAdapter studentsFragmentAdapter;
  private ShimmerFrameLayout mShimmerViewContainer;
  private ImageView imgNoMembers;
  private TextView tvNoMembers;
  private Toolbar toolbar;
  public FloatingActionButton fab;
  private boolean internetfound;
  /**
   * When true, a fetch empties the shared list before its rows are added. onScrolledToBottom sets
   * it to false before each later fetch.
   */
  private boolean searchtextchanged;
  /**
   * Recomputed for every document, and decides whether the role and institution line is shown.
   */
  private boolean instNameAvailable = false;
  private String RoleString = "";
  private String SummaryString = "";
  private String professional_title;
  private String academic_s;
  private String experience_s;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.members);

    // An empty id skips the request and shows the no-members views directly.
    instId = Common.UNIV_COLL_ID;

    if (!searchStudentsMessageBeanArrayList.isEmpty()) {
      searchStudentsMessageBeanArrayList.clear();
    }

    // initView must run first, because initial_RecyclerView uses the recyclerView it finds.
    initView();

    initial_RecyclerView();

    if (!instId.equals("")) {
      if (!Common.isOnline(getApplicationContext())) {
        imgNoMembers.setVisibility(View.VISIBLE);
        tvNoMembers.setVisibility(View.VISIBLE);
      } else {
        // The first fetch uses page 0. The empty views are hidden at once, and the shimmer keeps
        // running until onPostExecute stops it.
        new FetchResults().execute();
        imgNoMembers.setVisibility(View.GONE);
        tvNoMembers.setVisibility(View.GONE);
      }
    } else {
      imgNoMembers.setVisibility(View.VISIBLE);
      tvNoMembers.setVisibility(View.VISIBLE);
    }
  }

  private void initial_RecyclerView() {
    // The adapter gets the list by reference together with the fixed "Recommend" string.
    studentsFragmentAdapter = new StudentsFragmentAdapter(searchStudentsMessageBeanArrayList, this,
        "Recommend");
    recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    recyclerView.setItemAnimator(new DefaultItemAnimator());
    recyclerView.setAdapter(studentsFragmentAdapter);

    // The only trigger for loading pages after the first.
    recyclerView.addOnScrollListener(new CustomScrollListener());
  }

  private void initView() {
    progressBar = findViewById(R.id.progressBar1);

    mShimmerViewContainer =
        findViewById(R.id.shimmer_view_container);
    recyclerView = findViewById(R.id.recycler_view);
    toolbar = findViewById(R.id.toolbar);
    tvNoMembers = findViewById(R.id.tvNoMembers);
    imgNoMembers = findViewById(R.id.imgNoMembers);

    fab = findViewById(R.id.fab);
    // The floating button is found but kept hidden on this screen.
    fab.setVisibility(View.GONE);

    setSupportActionBar(toolbar);
    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      getSupportActionBar().setDisplayShowHomeEnabled(true);
      getSupportActionBar().setTitle("Members");
    }
    // The toolbar's up arrow closes the activity, the same as the back key.
    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        finish();
      }
    });
  }

  @Override
  public void onBackPressed() {
    finish();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Inflate the menu; this adds items to the action bar if it is present.
    getMenuInflater().inflate(R.menu.search_menu, menu);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();

    // Online, it sets the shared Commons search flags and opens BookstoreUniversalSearch with
    // "value" set to "Members", then closes this screen. Offline, only a toast is shown. Both
    // paths still return the superclass result.
    if (id == R.id.action_search_view) {

      if (Common.isOnline(this.getApplicationContext())) {
        Intent intent = new Intent(this, BookstoreUniversalSearch.class);
        intent.putExtra("value", "Members");
        Commons.memberSearchClicked = true;
        Commons.search_text = "Members";
        startActivity(intent);
        finish();
      } else {

        Toast.makeText(getApplicationContext(),
            "No Internet found. Check your connection or try again",
            Toast.LENGTH_SHORT).show();
      }
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onResume() {
    super.onResume();
    // The shimmer runs only while the activity is resumed. Once the first result arrives,
    // onPostExecute hides it.
    mShimmerViewContainer.startShimmer();
  }

  @Override
  protected void onPause() {
    super.onPause();
    mShimmerViewContainer.stopShimmer();
  }

  /**
   * An inner AsyncTask, so it can read and write the activity's fields. pageResults and failed
   * belong to one run, which is why a fresh instance is executed for each page.
   */
  @SuppressLint("StaticFieldLeak")
  public class FetchResults extends AsyncTask<Void, Void, Void> {

    org.json.JSONObject jsonObject;
    ArrayList<SearchStudentsMessageBean> pageResults = new ArrayList<>();
    boolean failed;

    @Override
    protected void onPreExecute() {
      super.onPreExecute();
    }

    @Override
    public void onCancelled() {
      super.onCancelled();
    }

    @Override
    protected Void doInBackground(Void... voids) {
      try {

        String instName = "";

        String SolrPath = AELUtil.getPreference(getApplicationContext(), "SolrPath", "");

        HttpHandler sh = new HttpHandler();
        // With page 40 and page_size 20 this asks for rows 40 to 59 of the documents whose InstId
        // matches, whose alumini_status_s is 0 and that have a name, as JSON.
        final_url =
            SolrPath + "solr/collection5/select?q=InstId%3A" + instId +
                "+AND+alumini_status_s%3A0" +
                "+AND+name:**&start=" +
                page + "&rows=" + page_size + "&wt=json&indent=true";

        // A network failure or bad JSON ends in the catch at the end, which marks the page
        // failed. A document whose getString finds its key absent is skipped in the loop.
        String jsonStr = sh.makeServiceCall(final_url);

        jsonObject = new JSONObject(jsonStr);
        // The response object is read as a string and parsed again, and docs is read the same way.
        // A missing key throws into the outer catch.
        reponse_output = jsonObject.getString("response");

        org.json.JSONObject jsonObject1 = new org.json.JSONObject(reponse_output);
        NoofResultsFound = jsonObject1.getString("numFound");
        JSONArray student_Array = new JSONArray(jsonObject1.getString("docs"));

        // This runs on the background thread and clears the list the adapter is showing.
        if (searchtextchanged) {
          if (!searchStudentsMessageBeanArrayList.isEmpty()) {
            searchStudentsMessageBeanArrayList.clear();
          }
        }

        // An empty docs array adds no rows and marks the end.
        if (student_Array.length() > 0) {

          // These locals sit outside the loop, as does instName above. instId and instName keep
          // the previous document's value when a document lacks the key, while headline and
          // userType are reset explicitly.
          String userType = "";
          String instId = "";
          String profilepref = null;
          String headline = null;

          for (int i = 0; i < student_Array.length(); i++) {
            try {

              JSONObject jsonObject = student_Array.getJSONObject(i);
              // setting_profile must hold an array. Only its last element is kept, and an empty
              // array leaves profilepref at the previous document's value, or null for the first.
              JSONArray jsonArray =
                  new JSONArray(jsonObject.getString("setting_profile"));
              for (int j = 0; j < jsonArray.length(); j++) {
                profilepref = jsonArray.getString(j);
              }
              // Documents without a color_code use a fixed grey.
              if (jsonObject.has("color_code")) {
                color_code = jsonObject.getString("color_code");
              } else {
                color_code = "#C0C0C0";
              }
              String city = jsonObject.getString("city");
              String regno = jsonObject.getString("regNo");
              summary = jsonObject.getString("summary");
              String Url = jsonObject.getString("profileUrl");
              if (jsonObject.has("img")) {
                headline = jsonObject.getString("img");
              } else {
                headline = "";
              }
              if (jsonObject.has("userType")) {
                userType = jsonObject.getString("userType");
              } else {
                userType = "";
              }

              String mobile = jsonObject.getString("mobile");
              // Role is required. A document without it is skipped by the inner catch.
              String Role = jsonObject.getString("Role");
              // RoleString and SummaryString are fields. A Role other than these three leaves
              // them empty.
              RoleString = "";
              SummaryString = "";
              if (Role.length() > 0) {
                if (Role.equals("Student")) {
                  RoleString = "Student at ";
                  SummaryString = "Im a Student";
                } else if (Role.equals("Teacher")) {
                  RoleString = "Faculty at ";
                  SummaryString = "Im a Faculty";
                } else if (Role.equals("HOD")) {
                  RoleString = "HOD at ";
                  SummaryString = "Im a HOD";
                }
              }
              if (jsonObject.has("InstId")) {
                instId = jsonObject.getString("InstId");
              }
              String name = jsonObject.getString("name");
              // The document id is passed in the constructor slot after "Pending". "Pending" and
              // false are the same for every row.
              String alumini_status_s = jsonObject.getString("id");
              String created_date = jsonObject.getString("created_date");
              if (jsonObject.has("instName")) {
                instName = jsonObject.getString("instName");
              }
              // Because instName can carry over from an earlier document, a document without
              // instName may still count as having one.
              if (instName.length() > 0) {
                instNameAvailable = true;
              } else {
                instNameAvailable = false;
              }
              // professional_title is required here, but it can be empty. Only a non-empty value
              // wins the first branch below.
              professional_title = jsonObject.getString("professional_title");

              String email = jsonObject.getString("email");

              if (jsonObject.has("academic")) {
                academic_s = jsonObject.getString("academic");
              } else {
                academic_s = "";
              }
              if (jsonObject.has("experience")) {
                experience_s = jsonObject.getString("experience");
              } else {
                experience_s = "";
              }
              // The line under the name is the first non-empty choice among professional title,
              // role plus institution, academic, experience, and role summary. For example, an
              // empty title with Role "Student" and instName "ABC" gives "Student at ABC ".
              if (professional_title.length() > 0) {
                searchStudentsMessageBean = new SearchStudentsMessageBean(userType, city, profilepref,
                    regno, headline,
                    instId, mobile, name, "Pending", alumini_status_s, created_date, instName, email,
                    false,
                    professional_title, Url, color_code);
              } else if (instNameAvailable) {

                // The trailing space is kept in the displayed text. An unmatched Role gives just
                // the institution name and that space.
                searchStudentsMessageBean = new SearchStudentsMessageBean(userType, city, profilepref,
                    regno, headline,
                    instId, mobile, name, "Pending", alumini_status_s, created_date, instName, email,
                    false,
                    RoleString + instName + " ", Url, color_code);

              } else if (academic_s.length() > 0) {
                searchStudentsMessageBean = new SearchStudentsMessageBean(userType, city, profilepref,
                    regno, headline,
                    instId, mobile, name, "Pending", alumini_status_s, created_date, instName, email,
                    false,
                    academic_s, Url, color_code);
              } else if (experience_s.length() > 0) {
                searchStudentsMessageBean = new SearchStudentsMessageBean(userType, city, profilepref,
                    regno, headline,
                    instId, mobile, name, "Pending", alumini_status_s, created_date, instName, email,
                    false,
                    experience_s, Url, color_code);
              } else {
                // When nothing else is set, this is SummaryString, which is empty for a Role other
                // than the three handled above.
                searchStudentsMessageBean = new SearchStudentsMessageBean(userType, city, profilepref,
                    regno, headline,
                    instId, mobile, name, "Pending", alumini_status_s, created_date, instName, email,
                    false,
                    SummaryString, Url, color_code);
              }
              // Rows are collected here and added to the shared list in onPostExecute, where the
              // adapter is told about them.
              pageResults.add(searchStudentsMessageBean);
            } catch (Exception e) {
              // A document missing a key is skipped; the rest of the page is still read.
              e.printStackTrace();
            }
          }
        } else {
          reachedtotheend = true;
        }
      } catch (Exception e) {
        failed = true;
        e.printStackTrace();
      }
      return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
      super.onPostExecute(aVoid);
      // Runs on the UI thread, so the shared list only grows here, after the background work has
      // finished.
      searchStudentsMessageBeanArrayList.addAll(pageResults);
      // A later page that failed to load is asked for again at the next bottom hit.
      if (failed && page > 0) {
        // Example: a failed request at page 40 moves it back to 20, so the next bottom hit asks
        // for 40 again. A failed first page stays at 0, and only the text below reports it.
        page = page - page_size;
      }

      // An empty list shows the no-members state, or says the members could not be loaded when
      // the request failed. The other two branches currently do the same thing.
      if (searchStudentsMessageBeanArrayList.size() == 0) {
        tvNoMembers.setVisibility(View.VISIBLE);
        tvNoMembers.setText(failed ? "Members could not be loaded. Check your connection or try again."
            : "No Members available to Display");
        imgNoMembers.setVisibility(View.VISIBLE);
        mShimmerViewContainer.stopShimmer();
        mShimmerViewContainer.setVisibility(View.GONE);
      } else if (reachedtotheend) {
        progressBar.setVisibility(View.GONE);
        progressBar.setIndeterminate(false);
        studentsFragmentAdapter.notifyDataSetChanged();
        tvNoMembers.setVisibility(View.GONE);
        imgNoMembers.setVisibility(View.GONE);

        mShimmerViewContainer.stopShimmer();
        mShimmerViewContainer.setVisibility(View.GONE);
      } else {
        progressBar.setVisibility(View.GONE);
        progressBar.setIndeterminate(false);
        studentsFragmentAdapter.notifyDataSetChanged();
        tvNoMembers.setVisibility(View.GONE);
        imgNoMembers.setVisibility(View.GONE);

        mShimmerViewContainer.stopShimmer();
        mShimmerViewContainer.setVisibility(View.GONE);
      }
    }
  }

  /**
   * onScrolled checks the top first. A list short enough to fit on screen counts as being at the
   * top, so it never reaches the bottom branch and loads no further page.
   */
  class CustomScrollListener extends RecyclerView.OnScrollListener {
    public CustomScrollListener() {
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
      try {
        // When canScrollVertically(-1) is false the list is at its top, and when
        // canScrollVertically(1) is false it is at its bottom. dy gives the direction only when
        // the list is between the two.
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
      // Clearing the flag lets the next bottom hit request the next offset, even after an empty
      // page.
      reachedtotheend = false;
    }

    public void onScrolledToBottom() {
      internetfound = Common.isOnline(getApplicationContext());
      Log.d("onScrolledToBottom", "onScrolledToBottom");
      // page is a row offset, so it grows by page_size: 0, 20, 40. It moves forward only when a
      // fetch is started.
      searchtextchanged = false;

      if (!reachedtotheend) {
        if (Common.isOnline(getApplicationContext())) {
          // Each call that finds the list at the bottom while reachedtotheend is false and the
          // device is online moves the offset on and starts a new task. It does not check whether
          // an earlier task is still running.
          page = page + page_size;
          progressBar.setVisibility(View.VISIBLE);
          progressBar.setIndeterminate(true);

          new FetchResults().execute();
        } else {
          // Offline, page is not moved, so reaching the bottom again later asks for the same
          // offset.
          Toast.makeText(getApplicationContext(), "Please check your internet and start Sync..",
              Toast.LENGTH_SHORT).show();
        }
      }
    }

    public void onScrolledDown() {
    }

    public void onScrolledToTop() {
    }
  }
}
