/*
 * Runs a search screen in one of two modes, chosen by the launching intent's SEARCH_TYPE extra: a
 * single news query box, or a job form with a keyword and a location field. Input reaches a
 * validating method from the keyboard search action, the search icon or the jobs button. An
 * overloaded method of the same name then capitalises the first letter, wraps each word in
 * asterisks, checks connectivity, opens the matching list activity and finishes this one.
 * onNewIntent fills getSearchType and mFromMainLocation, which Ini_View reads, so it must run
 * before the views are set up.
 */
package com.valvora.MFBOSS.news.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.valvora.MFBOSS.R;
import com.valvora.MFBOSS.job.JobListActivity;
import com.valvora.MFBOSS.util.Common;

public class NewSearchActivity extends AppCompatActivity implements OnClickListener {

    private EditText searchEdText;
    private Toolbar toolbar;
    private ImageView backImg, clearImg, searchImg;
    LinearLayout mJobLayoutLinear, mNewsLayoutLinear;
    Button mSearchBtn;
    /**
     * Filled from the SEARCH_TYPE extra; only a case-insensitive match of "NEWS_SEARCH" selects
     * news mode, and any other value selects job mode.
     */
    private String getSearchType = "";
    /**
     * Mirrors the news box after every edit, and drives which of the clear and search icons is
     * shown.
     */
    private String mNewsSearchStr = "";
    private EditText mJobSearch_Edit, mJobLocation_Edit;
    /**
     * The location is written by callSearchJob() and read by callSearchJob(String);
     * mFromMainLocation only pre-fills the location box.
     */
    private String mJobSearchLocation_Str = "", mFromMainLocation = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before setContentView and Ini_View so the mode and the pre-filled location are
        // already stored when the layout branch reads them.
        onNewIntent(getIntent());
        setContentView(R.layout.activity_news_search);
        Ini_View();
        action_View();
    }

    private void Ini_View() {
        searchEdText = (EditText) findViewById(R.id.search_edtxt);
        toolbar = (Toolbar) findViewById(R.id.toolbar_search);
        backImg = (ImageView) findViewById(R.id.back_img);
        clearImg = (ImageView) findViewById(R.id.clear_img);
        mJobSearch_Edit = (EditText) findViewById(R.id.search_edit_Txt);
        mJobLocation_Edit = (EditText) findViewById(R.id.location_edit_Txt);
        mNewsLayoutLinear = (LinearLayout) findViewById(R.id.input_news_search);
        mSearchBtn = (Button) findViewById(R.id.search_Jobs_btn);
        mJobLayoutLinear = (LinearLayout) findViewById(R.id.input_layout_search_job);
        searchImg = (ImageView) findViewById(R.id.search_img);
        searchEdText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
        searchEdText.setTextColor(Color.parseColor("#007ee2"));
        searchEdText.setHintTextColor(Color.parseColor("#007ee2"));
        searchEdText.requestFocus();
        // News mode hides the job form and the toolbar; job mode shows both and keeps the
        // toolbar's "Jobs" title and up arrow.
        if (getSearchType.equalsIgnoreCase("NEWS_SEARCH")) {
            searchEdText.setHint(R.string.mNewsHint);
            mJobLayoutLinear.setVisibility(View.GONE);
            mNewsLayoutLinear.setVisibility(View.VISIBLE);
            toolbar.setVisibility(View.GONE);
        } else {
            mJobLayoutLinear.setVisibility(View.VISIBLE);
            mNewsLayoutLinear.setVisibility(View.GONE);
            toolbar.setVisibility(View.VISIBLE);
            // The location box is pre-filled only when a non-empty SEARCH_LOCATION came with the
            // intent.
            if (!mFromMainLocation.equalsIgnoreCase("")) {
                mJobLocation_Edit.setText(mFromMainLocation);
            }
        }
    }

    private void action_View() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("Jobs");
        }

        searchEdText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mNewsSearchStr = s.toString();
                // The clear icon appears only from two characters on; with one character, for
                // example "a", the search icon stays visible.
                if (mNewsSearchStr.length() > 1) {
                    clearImg.setVisibility(View.VISIBLE);
                    searchImg.setVisibility(View.GONE);
                } else {
                    clearImg.setVisibility(View.GONE);
                    searchImg.setVisibility(View.VISIBLE);
                }
            }
        });
        searchEdText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; returning false lets other
                // actions keep their default behaviour.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    callSearchNews();
                    return true;
                }
                return false;
            }
        });

        toolbar.setNavigationOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        searchEdText.setFocusable(true);
        searchEdText.setClickable(true);
        backImg.setOnClickListener(this);
        clearImg.setOnClickListener(this);
        searchImg.setOnClickListener(this);
        mSearchBtn.setOnClickListener(this);
        mJobLocation_Edit.setFocusable(true);
        mJobLocation_Edit.setClickable(true);
        mJobSearch_Edit.setFocusable(true);
        mJobSearch_Edit.setClickable(true);
    }

    @Override
    public void onBackPressed() {
        // finish() runs after the default back handling, so the screen closes even if that
        // handling did not close it.
        super.onBackPressed();
        finish();
    }

    //****Validates the news search text before opening the News Search List screen
    private void callSearchNews() {
        // Trimming means input of only spaces counts as empty and shows the toast instead of
        // searching.
        String mString = searchEdText.getText().toString().trim();
        if (mString.length() > 0) {
            callSearchNews(mString);
        } else {
            Toast.makeText(getApplicationContext(), "Search text must not be less than 1 letter.", Toast.LENGTH_SHORT).show();
        }
    }

    private void callSearchJob() {
        String mString = mJobSearch_Edit.getText().toString().trim();
        mJobSearchLocation_Str = mJobLocation_Edit.getText().toString().trim();
        // Either field alone is enough; a location with an empty keyword still searches, with an
        // empty SEARCH_TEXT.
        if (mString.length() > 0 || mJobSearchLocation_Str.length() > 0) {
            callSearchJob(mString);
        } else {
            Toast.makeText(getApplicationContext(), "Search text must not be less than 1 letter.", Toast.LENGTH_SHORT).show();
        }
    }

    //***Method to call for JOBS SEARCH LIST Screen with Search List of Jobs
    private void callSearchJob(String mString) {
        String searchString = "";
        if (!mString.isEmpty()) {
            // The text is already trimmed and non-empty here, so substring(0, 1) is safe; "nurse
            // aide" becomes "Nurse aide".
            mString = mString.substring(0, 1).toUpperCase() + mString.substring(1);
            String[] searchStringsplit = mString.split("\\s+");
            // Wrap every word in '*' wildcards
            for (int i = 0; i < searchStringsplit.length; i++) {
                if (i == 0) {
                    searchString = searchString.concat("*").concat(searchStringsplit[0]).concat("*").concat(" ");
                } else {
                    // The first word carries a trailing space and later words get a leading space
                    // from the third on. "Nurse aide cook" becomes "*Nurse* *aide* *cook*", and a
                    // single word "cook" becomes "*Cook* " with a trailing space.
                    searchString = searchString.concat(i > 1 ? " " : "").concat("*").concat(searchStringsplit[i]).concat("*");
                }
            }
        }
        // Reached with an empty keyword only when a location was given; both the raw keyword and
        // the wildcard form are passed on.
        if (!mString.isEmpty() || !mJobSearchLocation_Str.isEmpty()) {
            if (Common.isOnline(getApplicationContext())) {
                Intent intent = new Intent(NewSearchActivity.this, JobListActivity.class);
                intent.putExtra("PASS_TYPE", "SEARCH");
                intent.putExtra("SEARCH_TEXT", searchString);
                intent.putExtra("TEXT_STR", mString);
                intent.putExtra("SEARCH_LOCATION", mJobSearchLocation_Str);
                startActivity(intent);
                finish();
            } else {
                Toast.makeText(getApplicationContext(), "No Internet found. Check your connection or try again!!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    //***Method to call for NEWS SEARCH LIST Screen with Search List of News
    private void callSearchNews(String mString) {
        // The caller passes only trimmed, non-empty text, which keeps substring(0, 1) from
        // throwing.
        mString = mString.substring(0, 1).toUpperCase() + mString.substring(1);
        String[] searchStringsplit = mString.split("\\s+");
        String searchString = "";
        // Wrap every word in '*' wildcards
        for (int i = 0; i < searchStringsplit.length; i++) {
            if (i == 0) {
                searchString = searchString.concat("*").concat(searchStringsplit[0]).concat("*").concat(" ");
            } else {
                // Same joining as the job search: "Hello big world" builds "*Hello* *big*
                // *world*".
                searchString = searchString.concat(i > 1 ? " " : "").concat("*").concat(searchStringsplit[i]).concat("*");
            }
        }
        if (!mString.isEmpty()) {
            if (Common.isOnline(getApplicationContext())) {
                Intent intent = new Intent(NewSearchActivity.this, ListNewsActivity.class);
                intent.putExtra("PASS_TYPE", "SEARCH");
                // The wildcard query is sent twice, once between %22 markers (the percent-encoded
                // double quote) and once bare, joined by OR. For "Hello big world" this gives
                // "%22*Hello* *big* *world*%22 OR *Hello* *big* *world*".
                intent.putExtra("SEARCH_TEXT", "%22" + searchString + "%22 OR " + searchString);
                // The capitalised plain text goes into a shared static field rather than an extra,
                // for other screens to read.
                Common.SearchText = mString;
                startActivity(intent);
                finish();
            } else {
                Toast.makeText(getApplicationContext(), "No Internet found. Check your connection or try again!!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The back arrow, clear icon, search icon and jobs button all route through this
        // activity's click handler; the toolbar arrow has its own listener.
        switch (v.getId()) {
            case R.id.back_img: {
                finish();
                break;
            }
            case R.id.clear_img: {
                // Clearing the box fires the text watcher, which hides the clear icon and shows
                // the search icon again.
                searchEdText.setText("");
                break;
            }
            case R.id.search_img: {
                callSearchNews();
                break;
            }
            case R.id.search_Jobs_btn: {
                callSearchJob();
                break;
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // getStringExtra returns null when SEARCH_TYPE is absent, and that null is stored in
            // getSearchType.
            getSearchType = intent.getStringExtra("SEARCH_TYPE");
        }
        // A location is kept only when the extra is present, so an earlier value survives an
        // intent without one.
        if (intent.hasExtra("SEARCH_LOCATION")) {
            mFromMainLocation = intent.getStringExtra("SEARCH_LOCATION");
        }
    }
}
