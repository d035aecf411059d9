package com.valvora.MFBOSS;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import bottombar.BottomViewBehavior;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.squareup.picasso.Picasso;
import com.valvora.MFBOSS.books.bookshome.BooksHomeActivity;
import com.valvora.MFBOSS.books.mybookslibrary.BooksLibrary;
import com.valvora.MFBOSS.db.ReaderDB;
import com.valvora.MFBOSS.exceptionHandler.ExceptionHandler;
import com.valvora.MFBOSS.job.ValvoraJobActivity;
import com.valvora.MFBOSS.news.activity.ValvoRaNewsActivity;
import com.valvora.MFBOSS.skills.skillshome.SkillsDashboard;
import com.valvora.MFBOSS.util.AELUtil;
import com.valvora.MFBOSS.util.ClassNameInterface;
import com.valvora.MFBOSS.util.Common;
import com.valvora.MFBOSS.util.Common_Preference;
import com.valvora.MFBOSS.util.Commons;
import com.valvora.MFBOSS.util.RoundedImageView;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DashboardTabs extends AppCompatActivity implements View.OnClickListener, ClassNameInterface {

    public static ViewPager viewPager;
    private TabLayout tabLayout;
    private TextView textView8;
    private TextView imgsearchview;
    private ArrayList<String> aps_list=new ArrayList<>();

    private List<String> listDataHeader=new ArrayList<>();
    private HashMap<String, List<String>> listDataChild=new HashMap<>();
    private ExpandableListView lvMenu;
    private ImageView ivMenu,menuRight,menuLeft,mcate_spin_trigger;
    private Spinner mCategory;
    private RoundedImageView menu_profile_image;
    private TextView menu_profile_name,menu_profile_hlines;
    private MenuAdapter menu_adapter;
    private Apps_apdater aps_adap;
    private BottomNavigationView bottomNavigationView;
    private DrawerLayout drawer;
    private ListView rightDrawerListView;
    private boolean menu_click=false,category_click=false;
    private ReaderDB readerDB;
    public String id="";

    private DrawerLayout mDrawer;



    public void initUI(){


        readerDB=new ReaderDB();
        // The empty first entry fills position 0 of the right drawer list and falls to the default
        // branch, which only closes the drawer. The adapter shows these labels in this order, and
        // the click handler switches on the label at the tapped position, so each label must match
        // its case string exactly.
        aps_list.add("");
        aps_list.add("Home");
        aps_list.add("Connect");
        aps_list.add("Campus");
        // The trailing space is part of the label and must stay in step with the "Books " case in
        // the right drawer click handler.
        aps_list.add("Books ");
        aps_list.add("Skills");
        aps_list.add("Interns");
        aps_list.add("Jobs");
        aps_list.add("News");

        ivMenu = (ImageView)findViewById(R.id.ivMenu);

        mDrawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Locked closed stops users from swiping either drawer open. The menu buttons can still
        // open and close it from code.
        mDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);


        drawer=(DrawerLayout) findViewById(R.id.drawer_layout);

        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        menuLeft=(ImageView)findViewById(R.id.ivMenu);
        menuRight=(ImageView)findViewById(R.id.store_cate_drop_down);
        imgsearchview=(TextView) findViewById(R.id.imgsearchview);

        lvMenu=(ExpandableListView)findViewById(R.id.lvMenu);
        mcate_spin_trigger=(ImageView)findViewById(R.id.store_cate_drop_down);
        mCategory=(Spinner)findViewById(R.id.mSpinnerCat);


        rightDrawerListView=(ListView) findViewById(R.id.right_drawer_listview);

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        setupViewPager(viewPager);

        tabLayout = (TabLayout) findViewById(R.id.tabs);
        // This creates one tab per ViewPager page, so setupTabIcons has to run after this call.
        tabLayout.setupWithViewPager(viewPager);


        textView8=(TextView)findViewById(R.id.textView8);
        textView8.setText(com.valvora.MFBOSS.util.Common.APP_SHORT_NAME);

        bottomNavigationView=(BottomNavigationView)findViewById(R.id.bottom_view);

        // A user who is not logged in stores "0" here, because the preference lookup defaults to
        // 0.
        com.valvora.MFBOSS.util.Common.user_id= AELUtil.getPreference(DashboardTabs.this,"UserId",0)+"";

        setupTabIcons();

        // This replaces the handler for every thread in the process each time initUI runs.
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(DashboardTabs.this));

        // With no item checkable, the bottom bar never keeps a selected highlight. Each tap acts
        // like a plain button.
        setCheckable( bottomNavigationView,false);


        BottomNavigationView navigation = (BottomNavigationView) findViewById(R.id.bottom_view);
        BottomNavigationViewHelper.disableShiftMode(navigation);

        // This cast only works when the bottom bar's parent is a CoordinatorLayout, which the
        // behavior needs anyway.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) navigation.getLayoutParams();

        params.setBehavior(new BottomViewBehavior());


    }


    /**
     * Entry i becomes the icon of tab i.
     */
    private int[] tabIcons = {
            R.drawable.tabs_home,
            R.drawable.tabs_360,
            R.drawable.tabs_connect
    };


    /**
     * This needs at least three tabs from the ViewPager, or getTabAt returns null and the icon
     * calls throw. Tab 0 starts green to match the initial selection, and the other two start
     * white.
     */
    private void setupTabIcons() {
        tabLayout.getTabAt(0).setIcon(tabIcons[0]);
        tabLayout.getTabAt(1).setIcon(tabIcons[1]);
        tabLayout.getTabAt(2).setIcon(tabIcons[2]);

        tabLayout.getTabAt(0).getIcon().setColorFilter(Color.GREEN, PorterDuff.Mode.SRC_IN);
        tabLayout.getTabAt(1).getIcon().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        tabLayout.getTabAt(2).getIcon().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
    }

    public static  void setCheckable(BottomNavigationView view, boolean value) {
        Menu menu = view.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            item.setCheckable(value);
        }
    }



    @Override
    public void onClick(View v) {

        if(v.getId()==R.id.ivMenu) {


            if (drawer.isDrawerOpen(Gravity.START)) {
                drawer.closeDrawer(Gravity.START);
            } else {

                menu_refresh();

                // The expand listener collapses the previously open group unless menu_click is
                // set, and it resets the flag after each expand. The flag is therefore set again
                // before every call so all three groups stay open together.
                drawer.openDrawer(Gravity.START);
                menu_click=true;
                lvMenu.expandGroup(0);
                menu_click=true;
                lvMenu.expandGroup(1);
                menu_click=true;
                lvMenu.expandGroup(2);


                // menu_adapter is created in uiActions, so this assumes uiActions has already run.
                menu_adapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * Rebuilds the left menu data and the profile header. A UserId above 0 means the user is
     * logged in. Any exception is printed and swallowed, so the drawer still opens.
     */
    public void menu_refresh()
    {
        try {
            menuListData();
            if (AELUtil.getPreference(DashboardTabs.this,"UserId",0)>0) {

                menu_profile_name.setText(AELUtil.getPreference(DashboardTabs.this, "user_name", ""));
                menu_profile_hlines.setText(AELUtil.getPreference(DashboardTabs.this, "profile_headline", ""));
                String imgPath = AELUtil.getStoragePathWithinApp(DashboardTabs.this) + "profile_image.jpg";
                File imgFile = new File(imgPath);

                // If the stored profile image file is missing or unreadable, the default profile
                // icon is shown.
                Picasso.with(DashboardTabs.this).load(imgFile).error(R.drawable.store_profile_icon).into(menu_profile_image);
            }
            else
            {
                menu_profile_name.setText("Welcome "+Common.APP_SHORT_NAME);
                menu_profile_hlines.setText("Login/Signup");
                Picasso.with(DashboardTabs.this).load(R.drawable.store_profile_icon).error(R.drawable.store_profile_icon).into(menu_profile_image);
            }


            menu_adapter.notifyDataSetChanged();
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void uiActions(){

        menuLeft.setOnClickListener(this);

        aps_adap = new Apps_apdater(this, aps_list);
        rightDrawerListView.setAdapter(aps_adap);

        menu_adapter=new MenuAdapter(DashboardTabs.this,listDataHeader,listDataChild);
        lvMenu.setAdapter(menu_adapter);


        menuRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Right drawer item taps are only acted on while this is true. The item handler
                // clears it, so each opening allows one selection.
                category_click=true;

                TextView txt = (TextView) findViewById(R.id.right_menu_supporttv);
                // LinkMovementMethod is what makes the link in this HTML clickable.
                txt.setText(Html.fromHtml("For any help or assistance, please contact <a href=\"https://www.learnhub.example/\">support@learnhub.example</a> "));
                txt.setMovementMethod(LinkMovementMethod.getInstance());

                if (drawer.isDrawerOpen(Gravity.END)) {
                    drawer.closeDrawer(Gravity.END);
                } else {
                    drawer.openDrawer(Gravity.END);
                }
            }
        });


        bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {

                switch (item.getItemId()){

                    // Home is the current screen, so the tap is consumed without navigating.
                    case R.id.home:

                        return true;


                    case R.id.books:

                        // A UserId below 1 means the user is not logged in. store_select is set
                        // before LoginActivity opens.
                        if(AELUtil.getPreference(DashboardTabs.this, "UserId", 0)<1) {
                            com.valvora.MFBOSS.util.Common.store_select = "Profile";

                            Intent intent1 = new Intent(DashboardTabs.this, LoginActivity.class);
                            startActivity(intent1);
                        }
                        else{
                            com.valvora.MFBOSS.util.Common.bottombar_check=true;

                            com.valvora.MFBOSS.util.Common.personal_login=false;
                            com.valvora.MFBOSS.util.Common.assess_intent=false;

                            Intent intent = new Intent(DashboardTabs.this,BooksLibrary.class);
                            intent.putExtra("type", "");
                            startActivity(intent);
                        }

                        return true;


                    case R.id.connection:

                        if(AELUtil.getPreference(DashboardTabs.this, "UserId", 0)<1) {
                            com.valvora.MFBOSS.util.Common.store_select = "Profile";

                            Intent intent1 = new Intent(DashboardTabs.this, LoginActivity.class);
                            startActivity(intent1);
                        }
                        else
                        {
                            com.valvora.MFBOSS.util.Common.bottombar_check=true;
                            Intent intent3 = new Intent(DashboardTabs.this,ConnectFullView.class);
                            intent3.putExtra("type","connections");
                            startActivity(intent3);

                            // Only this branch finishes the dashboard, so back from the
                            // connections screen does not return here.
                            finish();

                        }

                        return true;


                    case R.id.messages:

                        if(AELUtil.getPreference(DashboardTabs.this, "UserId", 0)<1) {
                            com.valvora.MFBOSS.util.Common.store_select = "Profile";

                            Intent intent1 = new Intent(DashboardTabs.this, LoginActivity.class);
                            startActivity(intent1);
                        }
                        else {
                            com.valvora.MFBOSS.util.Common.bottombar_check=true;
                            com.valvora.MFBOSS.util.Common.personal_login=false;
                            com.valvora.MFBOSS.util.Common.mess_sync=true;

                            Intent intent = new Intent(DashboardTabs.this,
                                    MessageFragmentMain.class);

                            startActivity(intent);


                        }

                        return true;

                }

                // Returning false reports that the item was not handled.
                return false;
            }
        });




        rightDrawerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                // Taps are ignored unless the category button set the flag since the last handled
                // selection.
                if(category_click) {

                    category_click = false;
                    Intent intent;

                    String selected = aps_list.get(position);
                    switch (selected) {
                        case "Home":

                            // Tab 0 is Home and tab 2 is Connect. Campus also goes to tab 0.
                            viewPager.setCurrentItem(0);

                            drawer.closeDrawer(Gravity.END);

                            break;

                        case "Connect":

                            viewPager.setCurrentItem(2);

                            drawer.closeDrawer(Gravity.END);

                            break;

                        case "Campus":

                            viewPager.setCurrentItem(0);

                            drawer.closeDrawer(Gravity.END);

                            break;
                            
                        case "Videos":

                            com.valvora.MFBOSS.util.Common.personal_login=true;
                            if (com.valvora.MFBOSS.util.Common.isOnline(getApplicationContext())) {

                                intent = new Intent(getApplicationContext(), OERMainActivity.class);
                                startActivity(intent);


                                drawer.closeDrawer(Gravity.END);

                                break;
                            }
                            Toast.makeText(getApplicationContext(), "No Internet found. Check your connection or try again", Toast.LENGTH_SHORT).show();
                            // when offline, continues into the "Skills" handling below

                        case "Skills":

                            // personal_login is set before the online check, so it is set even
                            // when the screen cannot open.
                            com.valvora.MFBOSS.util.Common.personal_login=true;
                            if (com.valvora.MFBOSS.util.Common.isOnline(getApplicationContext())) {

                                intent = new Intent(getApplicationContext(),SkillsDashboard.class);
                                startActivity(intent);

                            } else {
                                Toast.makeText(getApplicationContext(), "No Internet found. Check your connection or try again", Toast.LENGTH_SHORT).show();
                            }
                            drawer.closeDrawer(Gravity.END);

                            break;

                        case "News":

                            if (com.valvora.MFBOSS.util.Common.isOnline(getApplicationContext())) {

                                intent = new Intent(getApplicationContext(), ValvoRaNewsActivity.class);
                                startActivity(intent);

                            } else {
                                Toast.makeText(getApplicationContext(), "No Internet found. Check your connection or try again", Toast.LENGTH_SHORT).show();
                            }
                            drawer.closeDrawer(Gravity.END);

                            break;

                        case "Preps":

                            com.valvora.MFBOSS.util.Common.personal_login=true;
                            if (com.valvora.MFBOSS.util.Common.isOnline(getApplicationContext())) {

                                intent = new Intent(getApplicationContext(),PrepTest.class);
                                startActivity(intent);



                            } else {
                                Toast.makeText(getApplicationContext(), "No Internet found. Check your connection or try again", Toast.LENGTH_SHORT).show();
                            }

                            drawer.closeDrawer(Gravity.END);

                            break;

                        case "Interns":


                            com.valvora.MFBOSS.util.Common.personal_login=true;
                            if (com.valvora.MFBOSS.util.Common.isOnline(getApplicationContext())) {

                                intent = new Intent(getApplicationContext(), JobMainActivity.class);
                                intent.putExtra("value", "internship");
                                // assess_intent is set only when the internship screen actually
                                // starts.
                                com.valvora.MFBOSS.util.Common.assess_intent=true;
                                startActivity(intent);



                            } else {
                                Toast.makeText(getApplicationContext(), "No Internet found. Check your connection or try again", Toast.LENGTH_SHORT).show();
                            }


                            drawer.closeDrawer(Gravity.END);

                            break;

                        case "Jobs":


                            com.valvora.MFBOSS.util.Common.personal_login=true;
                            if (com.valvora.MFBOSS.util.Common.isOnline(getApplicationContext())) {

                                intent = new Intent(getApplicationContext(), ValvoraJobActivity.class);
                                startActivity(intent);

                            } else {
                                Toast.makeText(getApplicationContext(), "No Internet found. Check your connection or try again", Toast.LENGTH_SHORT).show();
                            }
                            drawer.closeDrawer(Gravity.END);

                            break;

                        case "Books ":

                            if (com.valvora.MFBOSS.util.Common.isOnline(getApplicationContext())) {

                                intent = new Intent(getApplicationContext(), BooksHomeActivity.class);
                                intent.putExtra("types", "Book");
                                startActivity(intent);


                            } else {
                                Toast.makeText(getApplicationContext(), "No Internet found. Check your connection or try again", Toast.LENGTH_SHORT).show();
                            }
                            drawer.closeDrawer(Gravity.END);

                            break;

                        default:

                            drawer.closeDrawer(Gravity.END);

                            break;
                    }
                }
            }
        });

        lvMenu.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            // This starts at -1 so the first expand has no real previous group. It tracks the last
            // expanded group so that opening another group closes it.
            int previousGroup = -1;

            @Override
            public void onGroupExpand(int groupPosition) {
                // Group expands from the menu button have menu_click set and keep the other groups
                // open. Expands from user taps collapse the previous group.
                if (groupPosition != previousGroup && !menu_click)
                    lvMenu.collapseGroup(previousGroup);
                else
                    menu_click=false;
                previousGroup = groupPosition;
            }
        });
        lvMenu.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {



                drawer.closeDrawer(Gravity.START);
                // Every header must have an entry in listDataChild. Otherwise get returns null and
                // this throws.
                redirect(listDataChild.get(listDataHeader.get(groupPosition)).get(childPosition));
                // Returning false leaves default child-click handling in place.
                return false;
            }
        });

        lvMenu.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {


               // While the join is waiting for approval, every group tap shows this alert instead
               // of navigating. OK runs join_inst_check.
               if(com.valvora.MFBOSS.util.Common_Preference.getis_user_waiting_for_approval(DashboardTabs.this))
               {
                   drawer.closeDrawer(Gravity.START);
                   new android.app.AlertDialog.Builder(DashboardTabs.this)
                   .setTitle("Alert") .setMessage("Your College Admin need to approve your join. Please contact LearnHub support")
                   .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() { @Override public void onClick(DialogInterface dialog, int which) { new join_inst_check().execute(); } }) .show();
               }
                else {
                    // A group with no children acts as a direct link. Groups with children only
                    // expand.
                    if (listDataChild.get(listDataHeader.get(groupPosition)).size() < 1) {

                        redirect(listDataHeader.get(groupPosition));
                        drawer.closeDrawer(Gravity.START);

                    }
                }

                // Returning false lets the list expand or collapse the group as usual.
                return false;
            }
        });


        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tab.getIcon().setColorFilter(Color.GREEN, PorterDuff.Mode.SRC_IN);



                // Only the Connect tab, position 2, shows the search box and resets
                // membersClicked.
                if(tab.getPosition()==2)
                {
                    Connection_popup();

                    imgsearchview.setVisibility(View.VISIBLE);
                    com.valvora.MFBOSS.util.Commons.membersClicked=false;
                }
                else
                {
                    imgsearchview.setVisibility(View.GONE);
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // clearColorFilter removes the tint rather than restoring white. Unselected icons
                // therefore show the drawable's own colour, not the white set in setupTabIcons.
                // Tab 0 is cleared as well as the unselected tab.
                tabLayout.getTabAt(0).getIcon().clearColorFilter();

                tab.getIcon().clearColorFilter();
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

        });




        imgsearchview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

               // Search needs a logged-in user. Otherwise LoginActivity opens with store_select
               // set to "Profile".
               if(AELUtil.getPreference(DashboardTabs.this,"UserId",0)<1)
               {
                   com.valvora.MFBOSS.util.Common.store_select = "Profile";

                   Intent intent1 = new Intent(DashboardTabs.this, LoginActivity.class);
                   startActivity(intent1);
               }
               else {
                   Intent intent = new Intent(DashboardTabs.this, BookstoreUniversalSearch.class);
                   intent.putExtra("value", "Dashboard");
                   startActivity(intent);
               }
            }
        });





    }

    public void no_internet_redirect() {
        startActivity(new Intent(this, NoInternetFragment.class));
    }
}
