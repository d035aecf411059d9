package com.valvora.MFBOSS;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.view.View;
import androidx.appcompat.app.AppCompatActivity;
import com.valvora.MFBOSS.activity.AboutUs;
import com.valvora.MFBOSS.activity.AccountSettings;
import com.valvora.MFBOSS.activity.AptitudeActivity;
import com.valvora.MFBOSS.adapter.StoreLandingAdapterNew;
import com.valvora.MFBOSS.books.mybookslibrary.BooksLibrary;
import com.valvora.MFBOSS.job.ValvoraJobActivity;
import com.valvora.MFBOSS.skills.skillshome.SkillsDashboard;
import com.valvora.MFBOSS.util.AELUtil;
import com.valvora.MFBOSS.util.ClassNameInterface;
import com.valvora.MFBOSS.util.Common;
import com.valvora.MFBOSS.util.Common_Preference;
import com.valvora.MFBOSS.util.Commons;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Dashboard screen that routes menu and section names to their activities, builds the side-menu
 * data, and handles profile photo capture or pick. Most routes send a user whose stored UserId is
 * below 1 to LoginActivity, with Common.store_select set to "Profile".
 */
public class DashboardTabs extends AppCompatActivity implements View.OnClickListener, ClassNameInterface {

    private MenuAdapter menu_adapter;
    private List<String> listDataHeader = new ArrayList<>();
    private HashMap<String, List<String>> listDataChild = new HashMap<>();
    private boolean logoutclicked;
    private StoreLandingAdapterNew storeLandingPage_cardAdapter;
    private ProgressDialog progressDialog;
    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult. They
     * must stay distinct, or a gallery result would be handled as a camera result.
     */
    private int REQUEST_CAMERA = 0, SELECT_FILE = 1;
    private HashMap<String, Integer> menu_icons;
    private HashMap<String, String> menu_description;
    public File dir;
    public String stream;
    /**
     * Written to general.json by the "My Tests" route, so it must hold the intended content once
     * functions() returns.
     */
    public String mResponse = "";

    /**
     * Branches are tried in order with equalsIgnoreCase, and the first match wins. A name that
     * matches none of them falls through to the final else, where an institution check runs before
     * the case-sensitive switch.
     */
    public void redirect(String section_name) {
        if (section_name.equalsIgnoreCase("Help")) {
            Intent intent_help = new Intent(DashboardTabs.this, HelpActivity.class);
            startActivity(intent_help);
        } else if (section_name.equalsIgnoreCase("Logout")) {
            new android.app.AlertDialog.Builder(DashboardTabs.this)
                    .setTitle(getResources().getString(R.string.app_name))
                    .setMessage(getResources().getString(R.string.deletelogoutLektz))
                    .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                        // UserId is reset to 0 only when online. The "< 1" checks throughout this
                        // class read that value as logged out. Offline, nothing is cleared and the
                        // user stays signed in.
                        public void onClick(DialogInterface dialog, int which) {
                            if (Common.isOnline(DashboardTabs.this)) {
                                logoutclicked = true;
                                new LogoutAsyncTask().execute();
                                AELUtil.setPreference(DashboardTabs.this, "UserId", 0);
                                AELUtil.setPreference(DashboardTabs.this, "campus_role_id", "0");
                            } else {
                                no_internet_redirect();
                            }
                        }
                    })
                    .setNegativeButton(getResources().getString(R.string.no), null).show();
        } else if (section_name.equalsIgnoreCase("About")) {
            Intent intent_about = new Intent(DashboardTabs.this, AboutUs.class);
            startActivity(intent_about);
        } else if (section_name.equalsIgnoreCase("My Calendar")) {
            // A stored UserId of 0, which is the default and also the value set on logout, counts
            // as not logged in.
            if (AELUtil.getPreference(DashboardTabs.this, "UserId", 0) < 1) {
                Common.store_select = "Profile";
                Intent i1 = new Intent(DashboardTabs.this, LoginActivity.class);
                startActivity(i1);
            } else {
                Intent i2 = new Intent(DashboardTabs.this, calendarfacultyall.class);
                startActivity(i2);
            }
        } else if (section_name.equalsIgnoreCase("My Profile")) {
            if (AELUtil.getPreference(DashboardTabs.this, "UserId", 0) < 1) {
                Common.store_select = "Profile";
                Intent i1 = new Intent(DashboardTabs.this, LoginActivity.class);
                startActivity(i1);
            } else {
                Intent i2 = new Intent(DashboardTabs.this, ProfileActivity.class);
                startActivity(i2);
            }
        } else if (section_name.equalsIgnoreCase("My Videos")) {
            if (AELUtil.getPreference(DashboardTabs.this, "UserId", 0) < 1) {
                Common.store_select = "Profile";
                Intent i1 = new Intent(DashboardTabs.this, LoginActivity.class);
                startActivity(i1);
            } else {
                Intent intent = new Intent(DashboardTabs.this,VideoCampus.class);
                startActivity(intent);
            }
        } else if (section_name.equalsIgnoreCase("Notifications")) {
            if (AELUtil.getPreference(DashboardTabs.this, "UserId", 0) < 1) {
                Common.store_select = "Profile";
                Intent i1 = new Intent(DashboardTabs.this, LoginActivity.class);
                startActivity(i1);
            } else {
                Common.personal_login = false;
                Common.mess_sync = true;
                Intent i2 = new Intent(DashboardTabs.this, MessageFragmentMain.class);
                startActivity(i2);
            }
        } else if (section_name.equalsIgnoreCase("My Profile")) {
            if (AELUtil.getPreference(DashboardTabs.this, "UserId", 0) < 1) {
                Common.store_select = "Profile";
                Intent i1 = new Intent(DashboardTabs.this, LoginActivity.class);
                startActivity(i1);
            } else if (AELUtil.getPreference(DashboardTabs.this, "campus_role_id", "").equals("4") || AELUtil.getPreference(DashboardTabs.this, "campus_role_id", "").equals("3")) {
                Intent i2 = new Intent(DashboardTabs.this, ProfileActivity.class);
                startActivity(i2);
            }
        } else if (section_name.equalsIgnoreCase("Aptitude Score")) {
            if (AELUtil.getPreference(DashboardTabs.this, "UserId", 0) < 1) {
                Common.store_select = "Profile";
                Intent i1 = new Intent(DashboardTabs.this, LoginActivity.class);
                startActivity(i1);
            } else {
                // Aptitude and verbal scores open the same activity. Only the "type" extra, "Apt"
                // or "Lang", tells them apart.
                boolean status = Common.isOnline(DashboardTabs.this);
                if (status) {
                    Intent i2 = new Intent(DashboardTabs.this, AptitudeActivity.class);
                    i2.putExtra("type", "Apt");
                    startActivity(i2);
                } else {
                    no_internet_redirect();
                }
            }

        } else if (section_name.equalsIgnoreCase("Verbal Ability Score")) {
            if (AELUtil.getPreference(DashboardTabs.this, "UserId", 0) < 1) {
                Common.store_select = "Profile";
                Intent i1 = new Intent(DashboardTabs.this, LoginActivity.class);
                startActivity(i1);
            } else {
                boolean status = Common.isOnline(DashboardTabs.this);
                if (status) {
                    Intent i2 = new Intent(DashboardTabs.this, AptitudeActivity.class);
                    i2.putExtra("type", "Lang");
                    startActivity(i2);
                } else {
                    no_internet_redirect();
                }
            }
        } else if (section_name.equalsIgnoreCase("Skills Courses")) {
            if (AELUtil.getPreference(DashboardTabs.this, "UserId", 0) < 1) {
                Common.store_select = "Profile";
                Intent i1 = new Intent(DashboardTabs.this, LoginActivity.class);
                startActivity(i1);
            } else {
                Intent i2 = new Intent(DashboardTabs.this, SkillsDashboard.class);
                Common.assess_intent = true;
                i2.putExtra("empty_value", "skill");
                startActivity(i2);

            }
        } else if (section_name.equalsIgnoreCase("Job Offers")) {
            if (AELUtil.getPreference(DashboardTabs.this, "UserId", 0) < 1) {
                Common.store_select = "Profile";
                Intent i1 = new Intent(DashboardTabs.this, LoginActivity.class);
                startActivity(i1);
            } else {
                Intent i2 = new Intent(DashboardTabs.this, ValvoraJobActivity.class);
                startActivity(i2);
            }
        } else if (section_name.equalsIgnoreCase("My Books")) {
            if (AELUtil.getPreference(DashboardTabs.this, "UserId", 0) < 1) {
                Common.store_select = "Profile";
                Intent i1 = new Intent(DashboardTabs.this, LoginActivity.class);
                startActivity(i1);
            } else {
                Common.personal_login = false;
                Common.assess_intent=false;
                Intent i2 = new Intent(DashboardTabs.this, BooksLibrary.class);
                i2.putExtra("type", "");
                startActivity(i2);
            }
        } else if (section_name.equalsIgnoreCase("Videos")) {
            if (AELUtil.getPreference(DashboardTabs.this, "UserId", 0) < 1) {
                Common.store_select = "Profile";
                Intent i1 = new Intent(DashboardTabs.this, LoginActivity.class);
                startActivity(i1);
            } else {
                Intent i2 = new Intent(DashboardTabs.this, OERMainActivity.class);
                Common.assess_intent = true;
                startActivity(i2);
            }
        } else if (section_name.equalsIgnoreCase("Books")) {
            if (AELUtil.getPreference(DashboardTabs.this, "UserId", 0) < 1) {
                Common.store_select = "Profile";
                Intent i1 = new Intent(DashboardTabs.this, LoginActivity.class);
                startActivity(i1);
            } else {
                Intent i2 = new Intent(DashboardTabs.this, BooksLibrary.class);
                i2.putExtra("type", "");
                startActivity(i2);
            }
        } else if (section_name.equalsIgnoreCase("Institution_Library")) {
            if (AELUtil.getPreference(DashboardTabs.this, "UserId", 0) < 1) {
                Common.store_select = "Profile";
                Intent i1 = new Intent(DashboardTabs.this, LoginActivity.class);
                startActivity(i1);
            } else {
                // Checks that COLLEGE_NAME contains the stored institution name. The switch path
                // below checks the reverse: the stored name must contain COLLEGE_NAME.
                if (AELUtil.getPreference(DashboardTabs.this, "InstId", "").equals("")) {
                    Intent i2 = new Intent(DashboardTabs.this, JoinInstSelectCategory.class);
                    Common.roldID = "";
                    startActivity(i2);
                } else if (!Common.COLLEGE_NAME.contains(AELUtil.getPreference(DashboardTabs.this, "institution_name", ""))) {
                    Intent i2 = new Intent(DashboardTabs.this, JoinRedirect.class);
                    startActivity(i2);
                } else {
                    Intent i2 = new Intent(DashboardTabs.this, InstitutionLibrary.class);
                    i2.putExtra("values", "dashboard");
                    startActivity(i2);
                }
            }
        } else if (section_name.equalsIgnoreCase("Account Settings")) {
            if (AELUtil.getPreference(DashboardTabs.this, "UserId", 0) < 1) {
                Common.store_select = "Profile";
                Intent i1 = new Intent(DashboardTabs.this, LoginActivity.class);
                startActivity(i1);
            } else {
                Intent intent_register = new Intent(DashboardTabs.this, AccountSettings.class);
                startActivity(intent_register);
            }
        } else if (section_name.equalsIgnoreCase("My Shopping Cart")) {

            // The online check comes before the login check. An offline user is sent to the
            // no-internet screen even when logged out.
            if (Common.isOnline(DashboardTabs.this)) {
                if (AELUtil.getPreference(DashboardTabs.this, "UserId", 0) < 1) {
                    Common.store_select = "Profile";
                    Intent i1 = new Intent(DashboardTabs.this, LoginActivity.class);
                    startActivity(i1);
                } else {
                    Intent intent_register = new Intent(DashboardTabs.this, CartActivity.class);
                    startActivity(intent_register);
                }
            } else {
                no_internet_redirect();
            }
        } else if (section_name.equalsIgnoreCase("My Tests")) {
            if (AELUtil.getPreference(DashboardTabs.this, "UserId", 0) < 1) {
                Common.store_select = "Profile";
                Intent i1 = new Intent(DashboardTabs.this, LoginActivity.class);
                startActivity(i1);
            } else {
                // The directory and general.json are refreshed only when online. ETestActivity is
                // started in either case.
                if (Common.isOnline(DashboardTabs.this)) {
                    try {
                        // mkdirs also returns false when the directory already exists, so "not
                        // created" is printed on every later visit as well.
                        if (dir.mkdirs()) {
                            System.out.println("Directory created");
                        } else {
                            System.out.println("Directory is not created");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    functions();
                    try {
                        // The old file is deleted first, then rewritten with the current mResponse
                        // bytes in the platform default charset.
                        new File(dir + "" + "//general.json").delete();
                        FileOutputStream fos = new FileOutputStream(dir + "" + "//general.json");
                        fos.write(mResponse.getBytes());
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // Reached both online and offline, after any file write has finished.
                Intent intent_register = new Intent(DashboardTabs.this, ETestActivity.class);
                startActivity(intent_register);
            }
        } else if (section_name.equalsIgnoreCase("My Orders")) {
            // As with the cart, the online check takes priority over the login check.
            if (Common.isOnline(DashboardTabs.this)) {
                if (AELUtil.getPreference(DashboardTabs.this, "UserId", 0) < 1) {
                    Common.store_select = "Profile";
                    Intent i1 = new Intent(DashboardTabs.this, LoginActivity.class);
                    startActivity(i1);
                } else {
                    Intent intent_orders = new Intent(DashboardTabs.this, OrderSummary.class);
                    startActivity(intent_orders);
                }
            } else {
                no_internet_redirect();
            }
        } else {
            // Every name not matched above takes this path. A logged-out user goes to login, a
            // user waiting for approval sees an alert, and a user without a matching institution
            // is sent to join or redirect. Only a user who passes all of these reaches the switch.
            if (AELUtil.getPreference(DashboardTabs.this, "UserId", 0) < 1) {
                Common.store_select = "Profile";
                Intent i1 = new Intent(DashboardTabs.this, LoginActivity.class);
                startActivity(i1);
            } else if (Common_Preference.getis_user_waiting_for_approval(DashboardTabs.this)) {
                new android.app.AlertDialog.Builder(DashboardTabs.this)
                        .setTitle("Alert")
                        .setMessage("Your College Admin need to approve your join. Please contact Valvora support")
                        .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                            // Pressing OK re-runs the join check rather than opening the section.
                            public void onClick(DialogInterface dialog, int which) {
                                new join_inst_check().execute();
                            }
                        }).show();
            } else if (AELUtil.getPreference(DashboardTabs.this, "institution_name", "").equals("")) {
                Intent i2 = new Intent(DashboardTabs.this, JoinInstSelectCategory.class);
                Common.roldID = "";
                startActivity(i2);
            } else if (!AELUtil.getPreference(DashboardTabs.this, "institution_name", "").contains(Common.COLLEGE_NAME)) {
                Intent i2 = new Intent(DashboardTabs.this, JoinRedirect.class);
                startActivity(i2);
            } else {
                // Matching here is exact and case-sensitive, unlike the chain above. A name with
                // no case does nothing.
                switch (section_name) {
                    case "Institution Library":
                        if (AELUtil.getPreference(DashboardTabs.this, "UserId", 0) < 1) {
                            Common.store_select = "Profile";
                            Intent i1 = new Intent(DashboardTabs.this, LoginActivity.class);
                            startActivity(i1);
                        } else {
                            if (AELUtil.getPreference(DashboardTabs.this, "institution_name", "").equals("")) {
                                Intent i2 = new Intent(DashboardTabs.this, JoinInstSelectCategory.class);
                                Common.roldID = "";
                                startActivity(i2);
                            } else if (!AELUtil.getPreference(DashboardTabs.this, "institution_name", "").contains(Common.COLLEGE_NAME)) {
                                Intent i2 = new Intent(DashboardTabs.this, JoinRedirect.class);
                                startActivity(i2);
                            } else {
                                Intent i2 = new Intent(DashboardTabs.this, InstitutionLibrary.class);
                                i2.putExtra("values", "dashboard");
                                startActivity(i2);
                            }
                        }
                        break;
                    case "Jobs":
                        // Jobs, Skills and Videos set personal_login to true, while Books and My
                        // Books set it to false before their activities start.
                        Common.personal_login = true;
                        Intent intent_jobs = new Intent(DashboardTabs.this, ValvoraJobActivity.class);
                        startActivity(intent_jobs);
                        break;
                    case "Skills":
                        Common.personal_login = true;
                        Intent i2 = new Intent(DashboardTabs.this, SkillsDashboard.class);
                        Common.assess_intent = true;
                        startActivity(i2);
                        break;
                    case "Videos":
                        Common.personal_login = true;
                        Intent i3 = new Intent(DashboardTabs.this, OERMainActivity.class);
                        Common.assess_intent = true;
                        startActivity(i3);
                        break;
                    case "Join":
                        Intent i4 = new Intent(DashboardTabs.this, JoinInstSelectCategory.class);
                        Common.roldID = "";
                        startActivity(i4);
                        break;
                    case "Books":
                        Common.personal_login = false;
                        Common.assess_intent=false;
                        Intent i1 = new Intent(DashboardTabs.this, BooksLibrary.class);
                        i1.putExtra("type", "");
                        startActivity(i1);
                        break;
                    case "My Books":
                        Common.personal_login = false;
                        Common.assess_intent=false;
                        Intent i2_1 = new Intent(DashboardTabs.this, BooksLibrary.class);
                        i2_1.putExtra("type", "");
                        startActivity(i2_1);
                        break;
                    case "Settings":
                        Intent i5 = new Intent(DashboardTabs.this, SettingActivity.class);
                        startActivity(i5);
                        break;
                    case "Contact":
                        Intent i6 = new Intent(DashboardTabs.this, WeblinkActivity.class);
                        i6.putExtra("link", AELUtil.getPreference(DashboardTabs.this, "contact_us", ""));
                        startActivity(i6);
                        break;
                }
            }
        }
    }

    @Override
    public void classnameset() {
        try {
            if (AELUtil.getPreference(DashboardTabs.this, "UserId", 0) > 0) {
                storeLandingPage_cardAdapter.notifyDataSetChanged();
                menu_adapter.notifyDataSetChanged();
                // Cleared only after both adapters have refreshed.
                Commons.calledfrom_oncreate = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns false while an online first-menu check runs in the background, because its result is
     * not known yet. It also returns false on first-time login. Otherwise it returns true when the
     * stored join status is false.
     */
    public boolean institution_join_check() {
        // Both conditions must hold. Offline, the background check is skipped and the stored flags
        // decide.
        if (Common.isOnline(DashboardTabs.this) && Common_Preference.getfirst_menu(DashboardTabs.this)) {
            new join_inst_check().execute();
            return false;
        }
        if (Common_Preference.getfirst_time_login(this))
            return false;

        return !Common_Preference.getjoin_status(DashboardTabs.this);
    }

    /**
     * Rebuilds all menu maps from scratch on each call. Nothing from a previous call survives.
     */
    private void menuListData() {
        listDataHeader = new ArrayList<>();
        listDataChild = new HashMap<>();
        menu_icons = new HashMap<>();
        menu_description = new HashMap<>();
        listDataHeader.add("My Profile");
        listDataHeader.add("My Books");
        listDataHeader.add("Settings");

        List<String> profile = new ArrayList<>();
        profile.add("My Profile");
        profile.add("My Books");
        profile.add("My Videos");
        profile.add("My Tests");
        profile.add("My Calendar");
        profile.add("Notifications");


        List<String> shopping = new ArrayList<>();
        shopping.add("My Shopping Cart");
        shopping.add("My Orders");

        List<String> settings = new ArrayList<>();
        settings.add("Account Settings");
        settings.add("Help");


        // Keys must match the menu text exactly. "Books " with its trailing space is a different
        // key from "Books".
        menu_description.put("", "");
        menu_description.put("Home", "");
        menu_description.put("Connect", "Connect with your peers and expert faculties worldwide");
        menu_description.put("Campus", "Get updates and access resources from your institution");
        menu_description.put("Books ", "Find and buy ebooks for any university, course or subject");
        menu_description.put("Videos", "Easy to understand curated quality videos from OERs");
        menu_description.put("Skills", "Industry-required latest skill courses with certifications");
        menu_description.put("Preps", "Prepare, self-assess and practice for various exams");
        menu_description.put("Interns", "Find and apply for internships to gain industry experience");
        menu_description.put("Jobs", "Find & apply for jobs specific to your academics & interests");
        menu_description.put("News", "Latest Educational News and Articles");


        // Several keys are put twice below. HashMap keeps the last value for each key, so the
        // later line decides the icon.
        menu_icons.put("Aptitude Score", R.drawable.dash_menu_aptitude);
        menu_icons.put("Verbal Ability Score", R.drawable.dash_menu_verbal);
        menu_icons.put("About", R.drawable.dash_menu_about);
        menu_icons.put("Contact", R.drawable.dash_menu_contact);
        menu_icons.put("Skill Courses", R.drawable.dash_menu_skills);
        menu_icons.put("Job Offers", R.drawable.dash_menu_jobs);
        menu_icons.put("My College", R.drawable.dash_menu_campus);
        menu_icons.put("Books ", R.drawable.dash_books);
        menu_icons.put("Calendar", R.drawable.dash_menu_calendar);
        menu_icons.put("Messages", R.drawable.dash_menu_messages);
        menu_icons.put("Logout", R.drawable.menu_logout);
        menu_icons.put("Resume", R.drawable.dash_menu_resume);
        menu_icons.put("Aptitude Score", R.drawable.dash_menu_aptitude);
        menu_icons.put("Verbal Ability Score", R.drawable.dash_menu_verbal);
        menu_icons.put("About", R.drawable.dash_menu_about);
        menu_icons.put("Contact", R.drawable.dash_menu_contact);
        menu_icons.put("Profile", R.drawable.dash_menu_profile);
        menu_icons.put("Skills Courses", R.drawable.dash_menu_skills);
        menu_icons.put("Skills", R.drawable.drawer_skills);
        menu_icons.put("Job Offers", R.drawable.dash_menu_jobs);
        menu_icons.put("Jobs", R.drawable.drawer_jobs);
        menu_icons.put("My College", R.drawable.dash_menu_campus);
        menu_icons.put("Bookstore", R.drawable.bookstore);
        menu_icons.put("My Books", R.drawable.dash_books);
        menu_icons.put("Account Settings", R.drawable.settings2_side_menu);
        menu_icons.put("Profile", R.drawable.dash_menu_profile);
        menu_icons.put("Help", R.drawable.menu_help);
        menu_icons.put("Logout", R.drawable.menu_logout);
        menu_icons.put("Campus", R.drawable.drawer_campus);
        menu_icons.put("Test Preps", R.drawable.testprep);
        menu_icons.put("Internships", R.drawable.internships);
        menu_icons.put("Interns", R.drawable.drawer_intern);
        menu_icons.put("Scholarships", R.drawable.scholarship);
        menu_icons.put("Connect", R.drawable.drawer_connect);
        menu_icons.put("My Connections", R.drawable.my_connections);
        menu_icons.put("My Profile", R.drawable.dash_menu_profile);
        menu_icons.put("My Videos", R.drawable.dash_evideos);
        menu_icons.put("My Tests", R.drawable.e_test);
        menu_icons.put("My Calendar", R.drawable.dash_mleft_mycalander);
        menu_icons.put("Notifications", R.drawable.notification_color);
        menu_icons.put("My Shopping Cart", R.drawable.my_shopping_cart);
        menu_icons.put("My Orders", R.drawable.my_orders);
        menu_icons.put("Account Settings", R.drawable.settings2_side_menu);
        menu_icons.put("Help", R.drawable.menu_help);
        menu_icons.put("Home", R.drawable.home_right);
        menu_icons.put("News", R.drawable.home_news);
        // Children are paired with headers by index. "My Profile" gets the profile list, "My
        // Books" gets the shopping list and "Settings" gets the settings list. Reordering the
        // header adds changes this pairing.
        listDataChild.put(listDataHeader.get(0), profile);
        listDataChild.put(listDataHeader.get(1), shopping);
        listDataChild.put(listDataHeader.get(2), settings);
    }

    /**
     * Opens a blocking network connection on the calling thread, so it must not be called on the
     * main thread. Android throws NetworkOnMainThreadException there, and the IOException catch
     * does not handle it.
     */
    public static Bitmap getBitmapFromURL(String imageUrl) {
        try {
            URL url = new URL(imageUrl);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream inputStream = connection.getInputStream();
            // Returns null when the response cannot be decoded as an image, and also after an
            // IOException.
            return BitmapFactory.decodeStream(inputStream);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Handles the ACTION_IMAGE_CAPTURE result started without EXTRA_OUTPUT. In that case the
     * camera returns only a small thumbnail in the "data" extra.
     */
    private void onCaptureImageResult(Intent data) {
        progressDialog = ProgressDialog.show(DashboardTabs.this, "", "Profile Updating..Please wait..");
        progressDialog.show();
        // The dialog cannot be dismissed by back press or by touching outside it, so the upload
        // runs without the user cancelling it.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        Bitmap thumbnail = (Bitmap) data.getExtras().get("data");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // JPEG at quality 50, which trades image detail for a smaller upload.
        thumbnail.compress(Bitmap.CompressFormat.JPEG, 50, bytes);
        // Overwrites the same profile_image.jpg file each time.
        File destination = new File(AELUtil.getStoragePathWithinApp(DashboardTabs.this), "profile_image.jpg");
        try {
            destination.createNewFile();
            FileOutputStream fo = new FileOutputStream(destination);
            fo.write(bytes.toByteArray());
            fo.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Called even when writing the file failed, so the sync may run without the new image on
        // disk.
        sync_profile();
    }


    private void selectImage() {
        final CharSequence[] items = {"Take Photo", "Choose from Library", "Cancel"};

        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(DashboardTabs.this);
        builder.setTitle("Add Photo!");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {

                // Choices are matched by their text, not their position, so the items array can be
                // reordered safely.
                if (items[item].equals("Take Photo")) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    startActivityForResult(intent, REQUEST_CAMERA);
                } else if (items[item].equals("Choose from Library")) {
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_PICK);
                    // Passes the output path as a plain String built by concatenation. Without a
                    // separator, the result depends on whether the storage path ends with one.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, AELUtil.getStoragePathWithinApp(DashboardTabs.this) + "profile_image.jpg");
                    intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
                    startActivityForResult(intent, SELECT_FILE);
                } else if (items[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed camera or gallery action is ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == SELECT_FILE) {
                onSelectFromGalleryResult(data);
                // The sync flag is cleared after the handler returns. The handler has already
                // started the profile sync by then.
                Common.is_profile_sync_completed = false;
            } else if (requestCode == REQUEST_CAMERA) {
                onCaptureImageResult(data);
                Common.is_profile_sync_completed = false;
            }
        }


    }

}
