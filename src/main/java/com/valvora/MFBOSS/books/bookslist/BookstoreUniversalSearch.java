/*
 * A single search screen that several parts of the app reuse, with its mode taken from the
 * intent's "value" extra and, optionally, "CHOICE". onCreate reads the SolrPath preference, builds
 * a query URL and binds the toolbar and search views. On each onResume the mode either puts
 * SearchContentFragment into the container ("Books") or shows the text bar with a mode-specific
 * hint through hidefun. The search icon and the keyboard search action both lead to
 * callActivities, which checks connectivity and starts the mode's result activity with extras and
 * static Commons flags. recall instead returns to the mode's home screen.
 */
package com.valvora.MFBOSS.books.bookslist;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.valvora.MFBOSS.BookstoreUniversalSearchClick;
import com.valvora.MFBOSS.DashboardTabs;
import com.valvora.MFBOSS.EbooksFragmentSearch;
import com.valvora.MFBOSS.FullConnectionsList;
import com.valvora.MFBOSS.Members;
import com.valvora.MFBOSS.OERMainActivity;
import com.valvora.MFBOSS.OERSearchActivity;
import com.valvora.MFBOSS.OthersFragmentSearch;
import com.valvora.MFBOSS.R;
import com.valvora.MFBOSS.Search_recommend;
import com.valvora.MFBOSS.StudentsFragmentSearch;
import com.valvora.MFBOSS.VideosFragmentSearch;
import com.valvora.MFBOSS.adapter.BookstoreUniversalSearchAdapter;
import com.valvora.MFBOSS.bean.BookstoreUniversalSearchDO;
import com.valvora.MFBOSS.bean.TypeClickCheckBoxDO;
import com.valvora.MFBOSS.books.bookshome.BooksHomeActivity;
import com.valvora.MFBOSS.books.bookslist.fragment.SearchContentFragment;
import com.valvora.MFBOSS.skills.skillsSearch.SkillSearchActivity;
import com.valvora.MFBOSS.skills.skillshome.SkillsDashboard;
import com.valvora.MFBOSS.util.AELUtil;
import com.valvora.MFBOSS.util.Common;
import com.valvora.MFBOSS.util.Commons;
import com.valvora.MFBOSS.util.Log;
import com.valvora.MFBOSS.util.SoapClass;

import java.util.ArrayList;
import java.util.List;

public class BookstoreUniversalSearch extends AppCompatActivity implements View.OnClickListener {

    /**
     * Runtime class name, used as the log tag for the Log.i calls below.
     */
    String TAG=getClass().getName();
    EditText searchEdTxt;
    ImageView clearImg,searchImg,backImg;
    TextView titleTxt;
    public Toolbar toolbar;
    LinearLayout searchLinear;
    /**
     * Per instance, set from the intent in onCreate. Callers must always send
     * the "value" extra, because onResume and callActivities call equalsIgnoreCase on it.
     */
    private String value="";
    public FrameLayout searchContainer;

    public String universityid;
    private SoapClass soapClass;
    RecyclerView recyclerView;
    String Universal_Url,solrPath;
    String data="";
    private String mResponse="";
    BookstoreUniversalSearchAdapter myRecAdapter;
    private static String univsearchString = "";

    String id,name,authorName,image_path,discount_percent,price;
    String univId,univName,content_code,catId,catName,publisher_id,publisherName;
    String version,discount_price,price_c,total_amt,purchase_type;

    ArrayList<BookstoreUniversalSearchDO> bookstore_universalSearch_doArrayList;
    List<TypeClickCheckBoxDO> TypeClickCheckBoxDOList=new ArrayList<TypeClickCheckBoxDO>();

    /**
     * Stays "" unless the intent carries "CHOICE"; in Books mode it is handed to
     * SearchContentFragment together with value.
     */
    String choice="";
    /**
     * Holds the raw, untrimmed text from the watcher, or the trimmed text after a keyboard search;
     * the search icon click reads it.
     */
    String searchStr="";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.books_universal_search);

        //RESTORE THE PREF VALUE FOR URL
        solrPath = AELUtil.getPreference(getApplicationContext(), "SolrPath", "");

        //STRING TO QUERY
        String urrl = "(name:civil%20engineering)+OR+(authorName:civil%20engineering)+OR+(univName:civil%20engineering)+OR+(publisherName:civil%20engineering)+OR+(catName:civil%20engineering)+OR+(content_code:civil%20engineering)";
        // Joins the stored Solr base path to a query that ORs six fields for one phrase, with the
        // space already written as %20. If the preference is missing, the default "" makes the URL
        // start directly with "solr/ulektzbooks/select".
        Universal_Url=solrPath+"solr/ulektzbooks/select?q="+urrl+"&wt=json&indent=true";

        // Shared static flag, set to true each time this screen is created.
        Commons.backpressed=true;

        Intent intent = getIntent();

        // getting attached intent data
        value = intent.getStringExtra("value");
        // Read only when present, so choice keeps "" instead of becoming null when the extra is
        // absent.
        if(intent.hasExtra("CHOICE"))
        {
            choice= intent.getStringExtra("CHOICE");
        }
        Log.i(TAG,"VALUE==>> "+value);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Making the toolbar the action bar lets the up arrow enabled below arrive in
        // onOptionsItemSelected as android.R.id.home.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false); //HIDE THE DEFAULT TILE
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(""); //HIDE THE DEFAULT TILE

        searchContainer = (FrameLayout) findViewById(R.id.search_container);
        searchLinear = (LinearLayout) findViewById(R.id.search_linear);
        backImg = (ImageView) findViewById(R.id.back_img);
        clearImg = (ImageView) findViewById(R.id.clear_img);
        searchImg = (ImageView) findViewById(R.id.search_img);
        searchEdTxt = (EditText) findViewById(R.id.search_edtxt);
        titleTxt = (TextView) findViewById(R.id.title_txt);

        backImg.setOnClickListener(this);
        clearImg.setOnClickListener(this);
        searchImg.setOnClickListener(this);

        // Text and hint share the same colour at 14sp; focus is requested so typing can start
        // right away.
        searchEdTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
        searchEdTxt.setTextColor(Color.parseColor("#007ee2"));
        searchEdTxt.setHintTextColor(Color.parseColor("#007ee2"));
        searchEdTxt.requestFocus();
    }

    /**
     * Picks the layout for the current mode on every resume. Books shows the fragment with the
     * toolbar, and each other known mode hides the toolbar and container and shows the text bar.
     * Any other value matches no branch, so the inflated layout is left as it is.
     */
    @Override
    public void onResume() {
        super.onResume();

        //SHOW FRAGMENT FOR BOOKS CONTENT SEARCH
        if(value.equalsIgnoreCase("Books"))
        {
            // replace rather than add, so a repeated onResume swaps the fragment in the container
            // instead of stacking a second one; commit() applies it asynchronously.
            getSupportFragmentManager().beginTransaction().replace(R.id.search_container, SearchContentFragment.Instance(value,choice)).commit();

            searchLinear.setVisibility(View.GONE);
            toolbar.setVisibility(View.VISIBLE);
            titleTxt.setText("Search");
        }
        //SHOW EDITTEXT FOR SKILL
        else if(value.equalsIgnoreCase("skills"))
        {
            hidefun(false,"Search by skill");
        }

        //SHOW EDITTEXT FOR  CURATED VIDEOS SEARCH
        else if(value.equalsIgnoreCase("videos"))
        {
            hidefun(false,"Search curated videos");
        }
        //TABS CASE
        else if(value.equalsIgnoreCase("Ebooks"))
        {
            hidefun(false,"Search Books");
        }
        else if(value.equalsIgnoreCase("E_Videos_Search"))
        {
            hidefun(false,"Search Videos");
        }
        else if(value.equalsIgnoreCase("E_Others_Search"))
        {
            hidefun(false,"Search Other Books");
        }
        else if(value.equalsIgnoreCase("Dashboard"))
        {
            hidefun(false,"Search for Students..");
        }
        //FULL CONNECTIONS LIST
        else if(value.equalsIgnoreCase("Recommended"))
        {
            hidefun(false,"Search recommended people");
        }

        else if(value.equalsIgnoreCase("Members"))
        {
            hidefun(false,"Search Members");
        }
        // Keeps searchStr in step with the field and toggles the icons, so the search icon sees
        // the current text.
        searchEdTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void afterTextChanged(Editable s) {

                // Not trimmed here, so text made only of spaces counts as non-empty for the search
                // icon check in onClick.
                searchStr=s.toString();
                Log.i(TAG,"GET SEARCHTXT==>> "+searchStr);

                //HIDE/SHOW CLEAR AND SEARCH ICONS
                if(searchStr.length()>1)
                {
                    clearImg.setVisibility(View.VISIBLE);
                    searchImg.setVisibility(View.GONE);
                }
                else {
                    clearImg.setVisibility(View.GONE);
                    searchImg.setVisibility(View.VISIBLE);
                }
            }
        });

        // Only IME_ACTION_SEARCH is handled and consumed by returning true; other actions return
        // false and fall through to default handling.
        searchEdTxt.setOnEditorActionListener(
                new EditText.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId,
                                                  KeyEvent event) {
                        if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                            //CHECK FOR EMPTY TEXT
                            if(v.getText().toString().isEmpty() && v.getText().toString().equals(""))
                            {
                                Toast.makeText(BookstoreUniversalSearch.this, "Enter the text to be searched.!!", Toast.LENGTH_SHORT).show();
                            }
                            else
                            {
                                searchStr=v.getText().toString().trim();
                                callActivities(searchStr);
                            }
                            return true;
                        }
                        return false;
                    }
                });

        //TO SHOW SOFT KEYBOARD AFTER NAVIGATE CURRENT ACTIVITY
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @Override
    public void onBackPressed()
    {
        // Default handling, which finishes this activity.
        super.onBackPressed();
    }

    /**
     * Handles the three header images, each registered in onCreate.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId())
        {
            case R.id.search_img:
                // Uses the watcher's untrimmed searchStr, unlike the keyboard path, which trims
                // first.
                if(searchStr.isEmpty())
                {
                    Toast.makeText(BookstoreUniversalSearch.this, "Enter the text to be searched.!!", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    callActivities(searchStr);
                }
                break;

            case R.id.clear_img:
                // Setting empty text fires afterTextChanged, which hides the clear icon and shows
                // the search icon again.
                searchEdTxt.setText("");
                break;

            case R.id.back_img:
                // onBackPressed already finishes the activity, and the finish() call that follows
                // asks for the same end.
                onBackPressed();
                finish();
                break;
        }
    }

    /**
     * Sends the query to the result screen for the current mode. Each branch first checks
     * Common.isOnline; when offline it only shows a toast and starts nothing. Any value without
     * its own branch, "Books" included, falls to the last else branch.
     */
    private void callActivities(String searchvalue)
    {
        if(value.equalsIgnoreCase("skills"))
        {
            //DO INTENT TO END USER SKILLSEARCH
            if(Common.isOnline(getApplicationContext())) {
                // Skills mode does not pass the typed text; it sends an empty "type", "SKILLS" as
                // the value and sets Commons.memberSearchClicked.
                Intent intent = new Intent(this, SkillSearchActivity.class);
                intent.putExtra("type", "");
                intent.putExtra("value", "SKILLS");
                Commons.memberSearchClicked = true;
                startActivity(intent);
            }
            else{
                Toast.makeText(getApplicationContext(), "No Internet found. Check your connection or try again", Toast.LENGTH_SHORT).show();
            }
        }
        //VIDEO
        else if(value.equalsIgnoreCase("videos"))
        {
            if(Common.isOnline(getApplicationContext())) {
                Intent intent = new Intent(this, OERSearchActivity.class);
                intent.putExtra("oersearchvalue", searchvalue);
                intent.putExtra("category_value", "");
                intent.putExtra("category_name", "");
                startActivity(intent);
            }
            else{
                Toast.makeText(getApplicationContext(), "No Internet found. Check your connection or try again", Toast.LENGTH_SHORT).show();
            }
        }
        //TABS
        else if(value.equalsIgnoreCase("Ebooks"))
        {
            if(Common.isOnline(getApplicationContext())) {
                Intent intent = new Intent(this, EbooksFragmentSearch.class);
                intent.putExtra("ebooksSearchValue",searchvalue);
                startActivity(intent);
            }
            else{
                Toast.makeText(getApplicationContext(), "No Internet found. Check your connection or try again", Toast.LENGTH_SHORT).show();
            }
        }
        else if(value.equalsIgnoreCase("E_Videos_Search"))
        {
            if(Common.isOnline(getApplicationContext())) {
                Intent intent = new Intent(this, VideosFragmentSearch.class);
                intent.putExtra("videosSearchValue", searchvalue);
                startActivity(intent);
            }
            else{
                Toast.makeText(getApplicationContext(), "No Internet found. Check your connection or try again", Toast.LENGTH_SHORT).show();
            }
        }
        else if(value.equalsIgnoreCase("E_Others_Search"))
        {
            if(Common.isOnline(getApplicationContext())) {
                Intent intent = new Intent(this, OthersFragmentSearch.class);
                intent.putExtra("othersSearchValue", searchvalue);
                startActivity(intent);
            }
            else{
                Toast.makeText(getApplicationContext(), "No Internet found. Check your connection or try again", Toast.LENGTH_SHORT).show();
            }
        }
        else if(value.equalsIgnoreCase("Dashboard"))
        {
            if(Common.isOnline(getApplicationContext())) {
                // Dashboard and Members open the same screen with the same extra; only Dashboard
                // also sets Commons.searchClicked.
                Intent intent = new Intent(this, StudentsFragmentSearch.class);
                intent.putExtra("DashboardSearchValue", searchvalue);
                Commons.searchClicked = true;
                startActivity(intent);
            }
            else{
                Toast.makeText(getApplicationContext(), "No Internet found. Check your connection or try again", Toast.LENGTH_SHORT).show();
            }
        }
        else if(value.equalsIgnoreCase("Members"))
        {
            if(Common.isOnline(getApplicationContext())) {
                Intent intent = new Intent(this, StudentsFragmentSearch.class);
                intent.putExtra("DashboardSearchValue", searchvalue);
                startActivity(intent);
            }
            else{
                Toast.makeText(getApplicationContext(), "No Internet found. Check your connection or try again", Toast.LENGTH_SHORT).show();
            }
        }
        //SEARCH FROM FULLCONNECTION LIST OF RECOMMENDED
        else if(value.equalsIgnoreCase("Recommended"))
        {
            if(Common.isOnline(getApplicationContext())) {
                // The query is handed over twice, in the static Commons fields and in the "type"
                // extra. finish() then removes this screen, so back from the results skips it.
                Commons.Recommend_search_val = searchvalue;
                Commons.Search_type = "Recommend";
                Intent intent = new Intent(this,Search_recommend.class);
                intent.putExtra("type",searchvalue);
                intent.putExtra("VALUE","Recommended");
                startActivity(intent);
                finish();
            }
            else{
                Toast.makeText(getApplicationContext(), "No Internet found. Check your connection or try again", Toast.LENGTH_SHORT).show();
            }
        }
        else
        {
            if(Common.isOnline(getApplicationContext())) {

                // Fallback route: the query goes both in the "univ_name" extra and in
                // Commons.SearchText, together with a fixed "dummy" extra.
                Intent intent = new Intent(this, BookstoreUniversalSearchClick.class);
                intent.putExtra("dummy", "dummy");
                intent.putExtra("univ_name",searchvalue);
                Commons.SearchText = searchvalue;
                startActivity(intent);
            }
            else{
                Toast.makeText(getApplicationContext(), "No Internet found. Check your connection or try again", Toast.LENGTH_SHORT).show();
            }
        }
    }

    //TO CHECK IN FOR TABS
    private void hidefun(Boolean val,String hinttxt)
    {
        if(val)
        {
            toolbar.setVisibility(View.VISIBLE);
            searchContainer.setVisibility(View.VISIBLE);
            searchLinear.setVisibility(View.GONE);

        }
        else
        {

            toolbar.setVisibility(View.GONE);
            searchContainer.setVisibility(View.GONE);
            searchLinear.setVisibility(View.VISIBLE);
            searchEdTxt.setHint(hinttxt);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow acts like the back key.
            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Sets two shared Commons flags, then opens the home screen matching the current mode. Every
     * branch except Members finishes this activity, so this screen stays beneath Members. Values
     * with no branch, such as "Ebooks", just finish.
     */
    public void recall()
    {
        Commons.bookstorebackpressed=true;
        Commons.calledfromoncreate=false;

        if(value.equalsIgnoreCase("skills"))
        {
            Intent intent = new Intent(this,SkillsDashboard.class);
            startActivity(intent);

            finish();
        }
        else if(value.equalsIgnoreCase("videos"))
        {
            Intent intent = new Intent(this,OERMainActivity.class);
            startActivity(intent);

            finish();
        }
        else if(value.equalsIgnoreCase("Books"))
        {
            Intent intent = new Intent(this,BooksHomeActivity.class);
            // BooksHomeActivity gets an empty "types" extra.
            intent.putExtra("types","");
            startActivity(intent);
            finish();
        }
        else if(value.equalsIgnoreCase("Dashboard"))
        {
            Intent intent = new Intent(this,DashboardTabs.class);
            startActivity(intent);

            finish();
        }
        else if(value.equalsIgnoreCase("Members"))
        {
            Intent intent = new Intent(this,Members.class);
            // Members is the one home route that sets a Commons flag of its own before starting.
            Commons.membersClicked = true;
            startActivity(intent);
        }
        else if(value.equalsIgnoreCase("Recommended"))
        {
            Intent intent = new Intent(this,FullConnectionsList.class);
            intent.putExtra("type", "Recommended");
            startActivity(intent);
            finish();
        }
        else
        {
            finish();
        }
    }

}
