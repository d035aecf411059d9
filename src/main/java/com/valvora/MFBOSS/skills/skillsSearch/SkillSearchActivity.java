/*
 * Provides a toolbar search screen whose hint, submit target and back navigation all depend on the
 * "value" extra read in onCreate. onCreateOptionsMenu expands the search action view, styles its
 * text field and may prefill it from Commons.SearchText. The text field's IME search action starts
 * the skills results screen for "SKILLS" or SearchRecommentActivity for "Recommended", storing the
 * trimmed query in a Commons field before finishing. The up button and back key both go through
 * recall, which picks the screen to return to from the same value.
 */
package com.valvora.MFBOSS.skills.skillsSearch;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvora.MFBOSS.R;
import com.valvora.MFBOSS.bean.BookstoreUniversalSearchDO;
import com.valvora.MFBOSS.skills.skillcoursedetails.SkillsMore;
import com.valvora.MFBOSS.skills.skillshome.SkillsDashboard;
import com.valvora.MFBOSS.util.AELUtil;
import com.valvora.MFBOSS.util.Commons;
import com.valvora.MFBOSS.util.Log;
import com.valvora.MFBOSS.util.SpacesItemDecoration;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class SkillSearchActivity extends AppCompatActivity implements SearchView.OnQueryTextListener {

    private String TAG = this.getClass().getName();

    /**
     * Static, so one query string is shared by every instance and read or replaced through the
     * static getter and setter below.
     */
    private static String univsearchString="";
    public String universityid;
    public String solrPath;
    /**
     * Static and overwritten on each onCreate, so it holds the value of the most recently created
     * instance.
     */
    private static String value="";
    RecyclerView recyclerView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skill_search);
        // An empty string is the fallback when the "SolrPath" preference has never been stored.
        solrPath=AELUtil.getPreference(getApplicationContext(),"SolrPath","");
        Commons.backpressed=true;
        // The launching intent must carry this extra, because the menu, submit and back code all
        // call equalsIgnoreCase on it.
        value = getIntent().getStringExtra("value");
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setTitle(value);
        }
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        int spacing = getResources().getDimensionPixelSize(R.dimen.margin_cardview);
        recyclerView.addItemDecoration(new SpacesItemDecoration(spacing));
        recyclerView.addItemDecoration(new SpacesItemDecoration(spacing));
        recyclerView.setVisibility(View.INVISIBLE);
    }

    public static String getUnivsearchString() {
        return univsearchString;
    }


    public static void setUnivsearchString(String univsearchString1) {
        univsearchString = univsearchString1;
    }

    private List<BookstoreUniversalSearchDO> filter(List<BookstoreUniversalSearchDO> models, String query) {
        query = query.toLowerCase();

        univsearchString = query;
        final List<BookstoreUniversalSearchDO> filteredModelList = new ArrayList<>();
        for (BookstoreUniversalSearchDO model : models) {
            final String Univ_Name = model.getUniv_Name().toLowerCase();
            final String Engg_Name = model.getEngg_Name().toLowerCase();
            final String Author_Name = model.getAuthor_Name().toLowerCase();
            String Publisher_Name = model.getPublisher_Name().toLowerCase();
            final String Cate_Name = model.getCate_Name().toLowerCase();
            if (Univ_Name.contains(query) || Engg_Name.contains(query) ||
                    Author_Name.contains(query) || Publisher_Name.contains(query) ||
                    Cate_Name.contains(query)
                    ) {
                filteredModelList.add(model);
            }
        }
        return filteredModelList;
    }

    private final View.OnLayoutChangeListener _searchExpandHandler = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                   int oldLeft, int oldTop, int oldRight, int oldBottom) {
            SearchView searchView = (SearchView) v;

            if (searchView.isIconfiedByDefault()) {
                searchView.isIconified();
            }
        }
    };

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Get the search menu.
        getMenuInflater().inflate(R.menu.menu_search, menu);
        MenuItem searchMenu = menu.findItem(R.id.action_search);
        // The action view declared for the search item in menu_search is cast to the AppCompat
        // SearchView, so the menu must declare that class.
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchMenu);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        // Links the view to this activity's searchable configuration obtained from the system
        // SearchManager.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));

        final AutoCompleteTextView searchSrcEditText = (AutoCompleteTextView) searchView.findViewById(R.id.search_src_text);

        // Reflection sets the private cursor drawable field on the query field so the cursor uses
        // cursor_blue; any exception is swallowed and the default cursor stays.
        try {
            Field cursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
            cursorDrawableRes.setAccessible(true);
            cursorDrawableRes.set(searchSrcEditText, R.drawable.cursor_blue);
        } catch (Exception e) {
        }

        // Expanding the item and clearing the iconified state shows the text field at once, so the
        // user can type without tapping the search icon.
        searchMenu.expandActionView();
        searchView.setIconified(false);

        TextView textView = (TextView) searchView.findViewById(R.id.search_src_text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
        textView.setTextColor(Color.parseColor("#007ee2"));
        textView.setHintTextColor(Color.parseColor("#007ee2"));
        textView.requestFocus();
        textView.setCursorVisible(true);
        textView.setPadding(0, 0, 0, 0);
        // The value is compared ignoring case, so "skills" or "Skills" also gets "Search by
        // skills", and any value other than the two listed gets the generic books hint.
        if(value.equalsIgnoreCase("SKILLS")) {
            textView.setHint("Search by skills");
        }else if(value.equalsIgnoreCase("Recommended")){
            textView.setHint("Search recommended people");
        }
        else{
            textView.setHint("Search for Books, Universities or more...");
        }
        // The listener methods below do no work, so queries are acted on only by the editor action
        // listener set later in this method.
        searchView.setOnQueryTextListener(SkillSearchActivity.this);
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                return false;
            }
        });

        if (!Commons.SearchText.equals("")) {
            Log.d("searchtextis", "" + Commons.SearchText);

            // Posting delays setQuery until the view has been attached and laid out; passing false
            // fills the field without submitting it.
            searchView.post(new Runnable() {

                @Override
                public void run() {
                    searchView.setQuery(Commons.SearchText, false);
                }

            });
        }

        textView.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; any other action returns false and
                // falls back to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Log.d("list_idis", textView.getText().toString());
                    String query = textView.getText().toString();
                    String[] list = query.split("\\s+");
                    String final_string = "";

                    for (int i = 0; i < list.length; i++) {
                        if (i == 0) {
                            final_string = "*".concat(list[0]).concat("*").concat(" ");
                        } else {
                            final_string = final_string.concat("*").concat(list[i]).concat("*").concat(" ");
                        }
                    }
                    // Empty text shows a toast and returns false, so nothing is started and the
                    // screen stays open.
                    if(!textView.getText().toString().isEmpty() || !textView.getText().toString().equals("")) {
                        Log.e(TAG, "get value==>> " + value);
                        if (value.equalsIgnoreCase("SKILLS")) {
                            // Trimming drops outer spaces, so "  java " is stored and passed on as
                            // "java".
                            String searchval = textView.getText().toString().trim();
                            Commons.SEARCH_KEY = searchval;
                            Intent i1 = new Intent(SkillSearchActivity.this, SkillsMore.class);
                            i1.putExtra("skillsearchvalue",searchval);
                            i1.putExtra("category_value","");
                            i1.putExtra("CHECK_VALUE","1");
                            startActivity(i1);
                            finish();
                        } else if (value.equalsIgnoreCase("Recommended")) {
                            String searchval = textView.getText().toString().trim();
                            Commons.Recommend_search_val = searchval;
                            Intent i1 = new Intent(SkillSearchActivity.this, SearchRecommentActivity.class);
                            i1.putExtra("type", searchval);
                            i1.putExtra("VALUE", "Recommended");
                            startActivity(i1);
                            finish();
                        }

                        // For values other than "SKILLS" and "Recommended" nothing is started, yet
                        // the action is still reported as consumed.
                        return true;
                    }else{
                        Toast.makeText(SkillSearchActivity.this, "Enter the text to be searched.!!", Toast.LENGTH_SHORT).show();
                        return false;
                    }
                }

                return false;
            }
        });

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar up arrow goes through recall, so it leads to the same destination as the
            // back key.
            case android.R.id.home:
                recall();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        recall();
    }

    /**
     * Sets two shared Commons flags, then starts SkillsDashboard for "skills" or "Dashboard" (case
     * ignored) before finishing; every other value simply finishes and returns to the previous
     * screen.
     */
    public void recall() {
        Commons.bookstorebackpressed = true;
        Commons.calledfromoncreate=false;
        if(value.equalsIgnoreCase("skills")){
            startActivity(new Intent(SkillSearchActivity.this, SkillsDashboard.class));
            finish();
        }
        else if(value.equalsIgnoreCase("Dashboard")){
            startActivity(new Intent(SkillSearchActivity.this, SkillsDashboard.class));
            finish();
        }
        else if(value.equalsIgnoreCase("Recommended")){
            finish();
        }
        else{
            finish();
        }
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submission to SearchView's own default handling.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Returning true marks each text change as handled without filtering anything.
        return true;
    }
}
