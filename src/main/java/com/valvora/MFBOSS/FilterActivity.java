/*
 * Shows a filter screen as rows (university, publisher, category, format) built from shared static
 * state in Commons, and sends the chosen filters on to a videos or books screen. onCreate reads
 * the caller's extras, binds a FilterAdapter to filterDOArrayList and may build the rows at once.
 * onResume starts CategoriesAsync, turns Commons' boolean selection lists into "not empty" flags
 * and display strings, and rebuilds the rows. prepareMovieData empties the row list, builds
 * default strings and calls one row builder per row for the screen type. Apply calls callActivity,
 * which packs Commons' name lists into extras and finishes. Clear resets Commons selection state
 * and shows the default rows.
 */
package com.valvora.MFBOSS;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvora.MFBOSS.adapter.FilterAdapter;
import com.valvora.MFBOSS.bean.FilterDO;
import com.valvora.MFBOSS.books.asyntask.CategoriesAsync;
import com.valvora.MFBOSS.books.bookshome.VideosActivity;
import com.valvora.MFBOSS.util.Commons;
import com.valvora.MFBOSS.util.DividerItemDecoration;

import java.util.ArrayList;
import java.util.Collections;

public class FilterActivity  extends AppCompatActivity {


    private Toolbar toolbar;
    private RecyclerView recyclerView;
    private Button applyfilter, btclear;

    private FilterAdapter filterAdapter;
    /**
     * The adapter holds this same list instance, so rows are always cleared and refilled in place
     * and then announced with notifyDataSetChanged; assigning a new list would leave the adapter
     * showing the old one.
     */
    private ArrayList<FilterDO> filterDOArrayList = new ArrayList<>();
    /**
     * default_value* hold the fixed entries of each row joined with "; ", rebuilt by every
     * prepareMovieData call; university_value holds the selected university names built in
     * onResume.
     */
    private String university_value = "", default_value = "", default_value_publisher = "", default_value_category = "", default_value_type = "", default_value_filetype = "";
    /**
     * unique_value_* hold the extra highlighted names a row shows next to its selection; the other
     * *_value strings hold the selected names, each prefixed by a space, built in onResume.
     */
    private String unique_value_univ = "", unique_value_publisher = "", unique_value_category = "", unique_value_type = "", unique_value_filetype = "", publisher_value = "", category_value = "", type_value = "", filetype_value = "";
    private String randomunivlist = "";
    private String finalString;
    private ArrayList<String> fitlerintersection = new ArrayList<>();
    private int count = 1;
    /**
     * Passed into each FilterDO: true for a row showing only defaults, false for a row showing
     * real selections.
     */
    Boolean colourless = false;
    String checkValue = "";
    String checkType = "";
    FilterDO movie;
    String TAG = this.getClass().getName();
    /**
     * Static and never assigned in this class, so it keeps its default of false and the !created
     * tests in onResume do not block anything.
     */
    private static boolean created;
    /**
     * Static, so they outlive this activity instance; onResume sets one when its boolean list is
     * non-empty but holds no true, and they are not cleared anywhere in this class.
     */
    private static boolean calldefaultuniv, calldefaultpublisher, calldefaultcategory, calldefaulttype, calldefaultfiletype;
    /**
     * Static; while true every row builder takes its default branch. Clear sets it, and onCreate
     * and onResume reset it before building rows from selections.
     */
    private static boolean clearclicked;
    String gettype = "";
    Intent intent;
    /**
     * Set by Clear; tells callActivity to empty the shared name lists before they go into the
     * Intent.
     */
    public Boolean checkClear = false;
    ArrayList<String> category = new ArrayList<>();
    ArrayList<String> categorychecklist = new ArrayList<>();
    ArrayList<String> duplicatecategoryList = new ArrayList<>();
    ArrayList<String> l = new ArrayList<>();
    ArrayList<String> publisher = new ArrayList<>();
    ArrayList<String> filetype = new ArrayList<>();
    ArrayList<String> univchecklist = new ArrayList<>();
    ArrayList<String> publisherchecklist = new ArrayList<>();
    ArrayList<String> typechecklist = new ArrayList<>();
    ArrayList<String> filetypechecklist = new ArrayList<>();
    ArrayList<String> duplicateList = new ArrayList<>();
    ArrayList<String> uniqueList = new ArrayList<>();

    ArrayList<String> duplicatepublisherList = new ArrayList<>();
    ArrayList<String> uniquepublisherList = new ArrayList<>();
    ArrayList<String> uniquecategoryList = new ArrayList<>();
    ArrayList<String> duplicatetypeList = new ArrayList<>();
    ArrayList<String> uniquetypeList = new ArrayList<>();
    ArrayList<String> duplicatefiletypeList = new ArrayList<>();
    ArrayList<String> uniquefiletypeList = new ArrayList<>();





    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.filter_layout);
        // Reset because the static value may still be true from an earlier instance whose Clear
        // was pressed.
        clearclicked = false;
        //get the pass value from previous activity using intent
        Intent intent = getIntent();
        // getStringExtra returns null when the extra is absent; the value is only passed along to
        // the adapter and the next Intent.
        checkValue = intent.getStringExtra("PASS_TYPE");

        if (intent.hasExtra("filterdummy")) {
            gettype = intent.getStringExtra("filterdummy");
        }



        // checkType stays "" when the extra is missing, so the equals calls in onClick and
        // prepareMovieData always have a non-null receiver and match neither "VIDEOS" nor "BOOKS".
        if (intent.hasExtra("CHECK_TYPE")) {
            checkType = intent.getStringExtra("CHECK_TYPE");
        }
        Log.i(TAG, "gettype==>> " + gettype + "GET VALUE==>> " + checkValue + "  CHECK_TYPE==>> " + checkType);
        Log.d(TAG, "sizeoftypoe==>> " + Commons.checkedtypenamelist.size());
        getIntent().getExtras();


        toolbar = findViewById(R.id.toolbar);
        TextView textView = toolbar.findViewById(R.id.tvtoolbar_title);
        textView.setText("Filter");
        setSupportActionBar(toolbar);
        // The action bar title is blanked and hidden because the custom TextView in the toolbar
        // shows "Filter"; the up arrow enabled below is handled as android.R.id.home in
        // onOptionsItemSelected.
        getSupportActionBar().setTitle(" ");
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        applyfilter = findViewById(R.id.btapplyfilter);
        btclear = findViewById(R.id.btclear);


        // The adapter gets the row list by reference plus the three extras, so it can render rows
        // differently by screen type.
        filterAdapter = new FilterAdapter(FilterActivity.this, filterDOArrayList, checkValue, checkType, gettype);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        recyclerView.setAdapter(filterAdapter);
        recyclerView.invalidate();
        if(!filterDOArrayList.isEmpty()){
            filterDOArrayList.clear();
        }
        // Rows are built here only when no university selection is recorded and the default flag
        // is unset; onResume runs right after onCreate and can build them again, which is harmless
        // because prepareMovieData clears the list first.
        if(Commons.listnotempty==false){
            if(!calldefaultuniv){
                prepareMovieData();
            }
        }

        if (!Commons.checkedlist.isEmpty()) {
            for(String checked: Commons.checkedlist){
                Log.d("theaaadfr3", checked);
            }
        } else {

            Log.d("theaaadfradf23", "falaerw3er");
        }
        if (!Commons.checkedpublishernamelist.isEmpty()) {
            for(String checkedpublisher: Commons.checkedpublishernamelist){
                Log.d("checkedpublishername", checkedpublisher);
            }
        }
        if (!Commons.checkedcatenamelist.isEmpty()) {
            for(String checkedcategory: Commons.checkedcatenamelist){
                Log.d("checkedcatenamelist", checkedcategory);
            }
        }





        // Routes by checkType ignoring case; any other value, including "", makes the button do
        // nothing.
        applyfilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i(TAG, "VALUE==>> " + checkType);
                if (checkType.equalsIgnoreCase("VIDEOS")) {
                    callActivity(VideosActivity.class);
                } else if (checkType.equalsIgnoreCase("BOOKS")) {

                    callActivity(BookstoreUniversalSearchClick.class);
                }


            }
        });
        // Clear empties the five boolean selection lists and drops the "not empty" flags, so
        // onResume sees empty lists and leaves the flags alone on the next resume.
        btclear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Commons.newcheck.clear();
                Commons.checkedpublishedbooleanlist.clear();
                Commons.checkedcatebooleanlist.clear();
                Commons.checkedtypebooleanlist.clear();
                Commons.checkedfiletypebooleanlist.clear();
                clearclicked = true;
                Commons.listnotempty = false;
                Commons.publisherlistnotempty = false;
                Commons.categorylistnotempty = false;
                Commons.typelistnotempty = false;
                Commons.filetypelistnotempty = false;
                // Called after the flags are reset and clearclicked is true, so all four builders
                // take their default branch and the screen shows the unfiltered rows at once.
                prepareMovieData();
                Log.d("clearcalled", "ca");
                // The per-row selection counters go back to 1 rather than 0; they are read outside
                // this class.
                Commons.countofselectedforuniv = 1;
                Commons.countofselectedforcate = 1;
                Commons.countofselectedforpub = 1;

                Commons.countofselectedfortype = 1;
                Commons.countofselectedforfiletype = 1;
                // The name lists themselves are kept until Apply, where callActivity empties them
                // because of this flag.
                checkClear = true;


            }
        });
    }

    private void callActivity(Class gotoActivity) {
        // After a Clear the target screen gets empty university, publisher, category and format
        // lists; the type name list is left as it is.
        if(checkClear){
            Commons.checkedlist.clear();
            Commons.checkedpublishernamelist.clear();
            Commons.checkedcatenamelist.clear();
            Commons.checkedfiletypenamelist.clear();

        }
        // Both branches put the same extras with the same values; only the order of the putExtra
        // calls differs, which does not change the resulting Intent.
        if(!Commons.bookstoreclicked) {
             intent = new Intent(FilterActivity.this, gotoActivity);
            intent.putExtra("PASS_TYPE", checkValue);
            intent.putExtra("univ_name", Commons.univ_name);
            intent.putExtra("CHECK_FILTER", "FILTER");
            intent.putExtra("filterdummy", gettype);
            // The shared Commons lists are put in directly, so whatever they hold at this moment
            // is what the target screen receives.
            intent.putStringArrayListExtra("filterlist", Commons.checkedlist);
            intent.putStringArrayListExtra("filterpublisherlist", Commons.checkedpublishernamelist);
            intent.putStringArrayListExtra("filtercategorylist", Commons.checkedcatenamelist);
            intent.putStringArrayListExtra("filtertypelist", Commons.checkedtypenamelist);
            intent.putStringArrayListExtra("filterfiletypelist", Commons.checkedfiletypenamelist);
        }else{
            intent = new Intent(FilterActivity.this, gotoActivity);
            intent.putExtra("PASS_TYPE", checkValue);
            intent.putExtra("CHECK_FILTER", "FILTER");
            intent.putExtra("univ_name", Commons.univ_name);
            intent.putExtra("filterdummy", gettype);
            intent.putStringArrayListExtra("filterlist", Commons.checkedlist);
            intent.putStringArrayListExtra("filterpublisherlist", Commons.checkedpublishernamelist);
            intent.putStringArrayListExtra("filtercategorylist", Commons.checkedcatenamelist);
            intent.putStringArrayListExtra("filtertypelist", Commons.checkedtypenamelist);
            intent.putStringArrayListExtra("filterfiletypelist", Commons.checkedfiletypenamelist);
        }
        Log.d(TAG, "UNIVSIZE==>> " + Commons.checkedlist.size());
        Log.d(TAG, "PUBLISHSIZE==>> " + Commons.checkedpublishernamelist.size());
        Log.d(TAG, "TYPESIZE==>> " + Commons.checkedtypenamelist.size());
        Log.d(TAG, "FILETYPESIZE==>> " + Commons.checkedfiletypenamelist.size());
        // CLEAR_TOP brings an existing instance of the target back to the top and removes the
        // activities above it; NEW_TASK is required for some launch contexts and allows a fresh
        // task if needed.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        // Finishing removes the filter screen so Back from the target does not return here.
        finish();
    }






    @Override
    protected void onResume() {
        super.onResume();
        // A new task is started on every resume, since an AsyncTask instance can only be executed
        // once.
        new CategoriesAsync().execute();
        // Each row's search mode is switched off so the filter screen always opens out of search.
        Commons.searchenabled = false;
        Commons.publishersearchenabled = false;
        Commons.categorysearchenabled = false;
        Commons.typesearchenabled = false;
        Commons.filetypesearchenabled = false;

         // Three cases per list: any true entry marks the row as having a selection; an empty list
         // leaves the flag unchanged; a non-empty list of only false marks it empty and sets the
         // default flag. Example: newcheck [false, false] gives listnotempty false and
         // calldefaultuniv true.
         if (Commons.newcheck.contains(true)) {
             Commons.listnotempty = true;
             Log.d("containstrye", "true");
        }else if(Commons.newcheck.isEmpty()){

        }else if (Commons.newcheck.contains(true)==false){

             Commons.listnotempty = false;
             calldefaultuniv = true;
        }

        // Same three cases for publishers; the checked state of the type list is only tested in
        // the combined condition below.
        if (Commons.checkedpublishedbooleanlist.contains(true)){
            Commons.publisherlistnotempty=true;
      }else if(Commons.checkedpublishedbooleanlist.isEmpty()){

        }else if (Commons.checkedpublishedbooleanlist.contains(true)==false){
            Commons.publisherlistnotempty=false;
            calldefaultpublisher = true;
      }
        // Same three cases for categories, with the checked states logged.
        if (Commons.checkedcatebooleanlist.contains(true)) {
            Commons.categorylistnotempty = true;
            Log.d("categorylistnotemasd", "categorylistnotempty");
            for(Boolean checkedcategoryboolean: Commons.checkedcatebooleanlist){
                Log.d("categorylistnoteaaa", "" +checkedcategoryboolean);
            }

        }else if(Commons.checkedcatebooleanlist.isEmpty()){

        }else if (Commons.checkedcatebooleanlist.contains(true)==false){
            Commons.categorylistnotempty = false;
            calldefaultcategory = true;
            Log.d("categorylistnotfalse", "categorylistnotfalse");
        }
        // Same three cases for file formats, setting filetypelistnotempty and calldefaultfiletype.
        if (Commons.checkedfiletypebooleanlist.contains(true)) {
            Commons.filetypelistnotempty = true;
            Log.d("categorylistnotemasd", "categorylistnotempty");
            for(Boolean checkedtypeboolean: Commons.checkedfiletypebooleanlist){
                Log.d("checkedtypebooleanlist", "" +checkedtypeboolean);
            }

        }else if(Commons.checkedfiletypebooleanlist.isEmpty()){

        }else if (Commons.checkedfiletypebooleanlist.contains(true)==false){
            Commons.filetypelistnotempty = false;
            calldefaultfiletype=true;
            Log.d("categorylistnotfalse", "categorylistnotfalse");
        }
        // && binds tighter than ||, so this is true when any of the five boolean lists holds a
        // true entry (created is always false here); the selection strings are then rebuilt before
        // the rows.
        if(Commons.checkedpublishedbooleanlist.contains(true) && !created || Commons.newcheck.contains(true) && !created || Commons.checkedcatebooleanlist.contains(true) && !created ||
                Commons.checkedtypebooleanlist.contains(true) && !created || Commons.checkedfiletypebooleanlist.contains(true) && !created ) {
            // Emptied first because the loops below append to them; without this each resume would
            // repeat the names.
            university_value="";
            publisher_value="";
            category_value="";
            type_value="";
            filetype_value="";

            // Each name is appended after a space, so ["A", "B"] gives " A B"; the row builders
            // show these strings as the row's selection.
            for (int size = 0; size < Commons.filterunivdisplay.size(); size++) {
                Log.d("thecheckedlist1111sdf", Commons.filterunivdisplay.get(size));
                 university_value= university_value+" "+ Commons.filterunivdisplay.get(size);
                Log.d("university_value", university_value);
            }
            for (int size = 0; size < Commons.filterpubdisplay.size(); size++) {
                Log.d("checkedpublishername", Commons.filterpubdisplay.get(size));
                publisher_value= publisher_value+" "+ Commons.filterpubdisplay.get(size);
                Log.d("publisher_value", publisher_value);
                }
            for (int size = 0; size < Commons.filtercatedisplay.size(); size++) {
                Log.d("checkedcatenamelist", Commons.filtercatedisplay.get(size));
                category_value= category_value+" "+ Commons.filtercatedisplay.get(size);
                Log.d("category_value", category_value);
                }
            // With only pdf chosen this gives " pdf", the exact form fileTypedata compares
            // against.
            for (int size = 0; size < Commons.filterfiletypedisplay.size(); size++) {
                Log.d("filtertypedisplaylist", Commons.filterfiletypedisplay.get(size));
                filetype_value= filetype_value+" "+ Commons.filterfiletypedisplay.get(size);
                Log.d("category_value", type_value);
                }
            // Reset so the builders use the selections rather than defaults after an earlier
            // Clear.
            clearclicked = false;
            prepareMovieData();
        }
        else if (calldefaultuniv || calldefaultcategory || calldefaultpublisher || calldefaulttype || calldefaultfiletype) {
            clearclicked = false;
            prepareMovieData();

        }



    }

    private void prepareMovieData() {
        // Cleared so repeated calls from onCreate, onResume and Clear never add the rows twice.
        if(!filterDOArrayList.isEmpty()){
            filterDOArrayList.clear();
        }

        // Reset because the loops below append to these strings on every call.
        default_value = "";
        default_value_publisher = "";
        default_value_category = "";
        default_value_type = "";
        default_value_filetype = "";
        // These local lists hide the fields with the same names only inside this method; the row
        // builders use the fields, not these lists.
        final ArrayList<String> unversity = new ArrayList<>();
        unversity.add("Anna University" + "," + "Tamil Nadu");
        unversity.add("Bharath University" + "," + "Tamil Nadu" + " (BU)");
        unversity.add("JNTU Kakinada");
        unversity.add("Visvesvaraya Technological University" + "," + "Karnataka" + " (VTU)");
        unversity.add("Kalasalingam University" + "," + "Tamil Nadu");


        final ArrayList<String> publisher = new ArrayList<>();
        publisher.add("valvoRa");
        publisher.add("Samadhan Manore");
        publisher.add("Vijay Nicole Imprints Pvt Ltd");
        publisher.add("Yes Dee Publications");
        publisher.add("SIA Publishing");

        final ArrayList<String> category = new ArrayList<>();
        category.add("Computer Science");
        category.add("Information Technology");
        category.add("Electronics & Communication");
        category.add("Mechanical");
        category.add("Civil");

        final ArrayList<String> filetype = new ArrayList<>();

        filetype.add("epub");

        filetype.add("pdf");

        // The bound of 5 matches the five entries added above. The first entry gets a leading
        // space and later ones "; ", so the result starts " Anna University,Tamil Nadu; Bharath
        // University,...".
        for (int univ = 0; univ < 5; univ++) {
            if (univ == 0) {
                default_value = default_value + " " + unversity.get(univ);
            } else {
                default_value = default_value + "; " + unversity.get(univ);
                Log.d("defaultsaae", default_value);
            }
        }

        for (int publisherSize = 0; publisherSize < 5; publisherSize++) {
            if (publisherSize == 0) {
                default_value_publisher = default_value_publisher + " " + publisher.get(publisherSize);
            } else {
                default_value_publisher = default_value_publisher + "; " + publisher.get(publisherSize);
                Log.d("default_value_publisher", default_value_publisher);
            }
        }

        // Categories are joined with "; " followed by a second space, giving " Computer Science;
        // Information Technology;  ...".
        for (int categorySize = 0; categorySize < 5; categorySize++) {
            if (categorySize == 0) {
                default_value_category = default_value_category + " " + category.get(categorySize);
            } else {
                default_value_category = default_value_category + ";  " + category.get(categorySize);
                Log.d("default_value_publisher", default_value_category);
            }
        }


        // Uses the list size, so with two formats the result is " epub;  pdf".
        for (int filetypeSize = 0; filetypeSize < filetype.size(); filetypeSize++) {
            if (filetypeSize == 0) {
                default_value_filetype = default_value_filetype + " " + filetype.get(filetypeSize);
            } else {
                default_value_filetype = default_value_filetype + ";  " + filetype.get(filetypeSize);
                Log.d("default_value_filetype", default_value_filetype);
            }
        }

        // Case-sensitive: only exactly "VIDEOS" shows the single category row; every other value
        // shows four rows in the order university, publisher, categories, format.
        if (checkType.equals("VIDEOS")) {
            categoriesData();
        } else {
            universeData();
            publisherData();
            categoriesData();
            fileTypedata();
        }


        // The adapter has to be told because the list was changed in place.
        filterAdapter.notifyDataSetChanged();


    }


    private void universeData() {
        // Selections are shown only when a university is checked and Clear has not just been
        // pressed; otherwise the row lists the fixed defaults.
        if (Commons.listnotempty && !clearclicked) {
            colourless = false;

            // l, univchecklist, duplicateList, uniqueList and unique_value_univ are fields, so they
            // are emptied here before each call builds them again.
            l.clear();
            univchecklist.clear();
            duplicateList.clear();
            uniqueList.clear();
            unique_value_univ = "";
            // The highlight names are copied, shuffled and cut to at most five. Example: 8 names
            // give 5 random picks, 3 names give all 3 in random order.
            for(String filterval: Commons.filterdeschighlight){
                l.add(filterval);
            }
            Collections.shuffle(l);
            int value = Math.min(l.size(), 5);
            for (int i = 0; i < value; i++) {
                System.out.println(l.get(i));

                univchecklist.add(l.get(i));

            }

            // Splits the picks into names already in the selected display list and names not in
            // it; only the latter are shown as extras.
            for(String uniq: univchecklist){
                if(Commons.filterunivdisplay.contains(uniq)){
                    duplicateList.add(uniq);
                }else{
                    uniqueList.add(uniq);
                }
            }

        // The first name gets a leading space and later ones are appended directly, with no
        // separator: ["X", "Y"] gives " XY".
        for (int unique = 0; unique < uniqueList.size(); unique++) {
                Log.d("uniquelist", uniqueList.get(unique));
              if(unique==0){
                    unique_value_univ = " " + unique_value_univ + uniqueList.get(unique);
                }else {
                    unique_value_univ = unique_value_univ + uniqueList.get(unique);
                }
            }
            // Arguments are row label, selected names, extra names and the colour flag.
            FilterDO fdo = new FilterDO("University", university_value, unique_value_univ, colourless);
            Log.d("thelistbnotemoty", "" + Commons.listnotempty);
            Log.d("newcateval", university_value);
            filterDOArrayList.add(fdo);
        } else {
            // Default row: all fixed universities and no extras.
            colourless = true;
            movie = new FilterDO("University", default_value, "", colourless);
            filterDOArrayList.add(movie);
        }
    }

    private void publisherData() {
        // Same steps as universeData but for publishers, reading filterpubhighlight and
        // filterpubdisplay.
        if (Commons.publisherlistnotempty && !clearclicked) {
            colourless = false;
            // This is the field list, not the local list of the same name in prepareMovieData, so
            // the default publishers are not affected.
            publisher.clear();
            publisherchecklist.clear();
            duplicatepublisherList.clear();
            uniquepublisherList.clear();
            unique_value_publisher = "";
            for(String filterpuh: Commons.filterpubhighlight){
                publisher.add(filterpuh);
            }
            // Random order, then at most five picks, as for universities.
            Collections.shuffle(publisher);
            int value = Math.min(publisher.size(), 5);
            for (int i = 0; i < value; i++) {
                System.out.println(publisher.get(i));
                publisherchecklist.add(publisher.get(i));
            }
            for(String pubval: publisherchecklist){
                if(Commons.filterpubdisplay.contains(pubval)){
                    duplicatepublisherList.add(pubval);
                }else{
                    uniquepublisherList.add(pubval);
                }
            }


            // Joined as for universities: a leading space on the first name and no separator after
            // it.
            for (int unique = 0; unique < uniquepublisherList.size(); unique++) {
             if(unique==0){
                 unique_value_publisher = " " + unique_value_publisher + uniquepublisherList.get(unique);
                }else {
                 unique_value_publisher = unique_value_publisher + uniquepublisherList.get(unique);
                }
            }

            FilterDO fdo = new FilterDO("Publisher", publisher_value, unique_value_publisher, colourless);
            Log.d("thelistbnotemoty", "" + Commons.publisherlistnotempty);
            filterDOArrayList.add(fdo);
        } else {
            // Default row with the five fixed publishers joined by "; ".
            colourless = true;
            movie = new FilterDO("Publisher", default_value_publisher, "", colourless);
            filterDOArrayList.add(movie);

        }
    }

    private void categoriesData() {
        // Same steps for categories from filtercategoryhighlight; on the videos screen this is the
        // only row built.
        if (Commons.categorylistnotempty && !clearclicked) {
            colourless = false;
            // The field list is cleared and refilled here; the local category list in
            // prepareMovieData is untouched.
            category.clear();
            categorychecklist.clear();
            duplicatecategoryList.clear();
            uniquecategoryList.clear();
            unique_value_category = "";
            for(String filtercateh: Commons.filtercategoryhighlight){
                category.add(filtercateh);
            }
            Collections.shuffle(category);

            int value = Math.min(category.size(), 5);

            for (int i = 0; i < value; i++) {
                System.out.println(category.get(i));
                categorychecklist.add(category.get(i));
            }
            for(String cateval: categorychecklist){
                if(Commons.filtercatedisplay.contains(cateval)){
                    duplicatecategoryList.add(cateval);
                }else{
                    uniquecategoryList.add(cateval);
                }
            }


            // Joined as for universities and publishers: leading space on the first name, nothing
            // between names.
            for (int unique = 0; unique < uniquecategoryList.size(); unique++) {

                if (unique == 0) {
                    unique_value_category = " " + unique_value_category + uniquecategoryList.get(unique);
                } else {
                    unique_value_category = unique_value_category + uniquecategoryList.get(unique);
                }
            }
            FilterDO fdo = new FilterDO("categories", category_value, unique_value_category, colourless);
            Log.d("thelistbnotemoty", "" + Commons.publisherlistnotempty);
            filterDOArrayList.add(fdo);
        } else {
            // Default row with the five fixed categories.
            colourless = true;
            movie = new FilterDO("Categories", default_value_category, "", colourless);
            filterDOArrayList.add(movie);

        }
    }

    private void fileTypedata() {
        // No shuffling here: with exactly one format selected the other one is offered. Example:
        // filetype_value " epub" gives ", pdf".
        if (Commons.filetypelistnotempty && !clearclicked) {
            if(filetype_value.equals(" epub")){
                unique_value_filetype = ", pdf";
            }else if(filetype_value.equals(" pdf")){
                unique_value_filetype = ", epub";
            }else{
                unique_value_filetype =  " ";
            }

            Log.d("filetype_value", filetype_value);
                Log.d("theuniquetypevalueis", unique_value_filetype);
            colourless = false;
            FilterDO fdo = new FilterDO("Type", filetype_value, unique_value_filetype, colourless);
            Log.d("thelistbnotemoty", "" + Commons.filetypelistnotempty);
            filterDOArrayList.add(fdo);
        } else {
            // Default row with a fixed "epub, pdf" text.
            colourless = true;
            movie = new FilterDO("Format", "epub, pdf", "", colourless);
            filterDOArrayList.add(movie);

        }
    }


    @Override
    public void onBackPressed() {

        super.onBackPressed();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:
                onBackPressed();
                finish();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }
}
