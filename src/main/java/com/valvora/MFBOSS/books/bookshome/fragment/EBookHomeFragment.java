/*
 * Runs the books home screen inside BooksHomeActivity: a three-button tab strip (store, library,
 * connect) sits above a frame that starts with the publisher bookstore fragment. Each resume
 * restyles the host's status bar and toolbar and marks the store button selected. The library
 * button sends a signed-out user to login, and otherwise opens BooksLibrary once, guarded by the
 * static checkMybook flag. Connection_popup builds a multi-step dialog that asks for
 * specialisation, institution and city when stored profile preferences are missing; each step
 * writes its value to preferences and posts it to the server through SavePopUpDetails. The
 * dialog's handlers share this fragment's fields and the static lists in Commons, and
 * chipLibrarySetup configures the dialog's chips view one second after the dialog is built.
 */
package com.valvora.MFBOSS.books.bookshome.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import chiplibrary.ChipsView;
import chiplibrary.Contact;

import com.facebook.FacebookSdk;
import com.google.android.material.tabs.TabLayout;
import com.valvora.MFBOSS.LoginActivity;
import com.valvora.MFBOSS.R;
import com.valvora.MFBOSS.books.bookshome.BooksHomeActivity;
import com.valvora.MFBOSS.books.mybookslibrary.BooksLibrary;
import com.valvora.MFBOSS.net.LektzService;
import com.valvora.MFBOSS.skills.skillsmyconnection.ConnectActivity;
import com.valvora.MFBOSS.util.AELUtil;
import com.valvora.MFBOSS.util.Common;
import com.valvora.MFBOSS.util.Commons;
import com.valvora.MFBOSS.util.Log;

import org.json.JSONObject;

public class EBookHomeFragment extends Fragment implements View.OnClickListener {
    /**
     * Log tag built from the runtime class name, so a subclass would log under its own name.
     */
    private String TAG = getClass().getName();
    /**
     * Chips view of the most recently built Connection_popup dialog; it stays null until
     * Connection_popup has run.
     */
    private ChipsView mChipsView;
    public TabLayout tabs;
    private Activity thisActivity;
    /**
     * Cached copies of the "specialization" and "university_school" preferences; Connection_popup
     * and the specialisation step refresh them, and the dialog branches read them.
     */
    private String specialisation_val = "", university_school = "";
    /**
     * checkMybook is static, so it is shared by every instance of this fragment and survives view
     * recreation; once set to true by the library button, that button does nothing further, and
     * this class never sets it back to false.
     */
    String specialisation_string = ""; public static Boolean checkMybook=false;
    /**
     * Comma-joined specialisations built by the specialisation step; as a field it keeps its last
     * value between clicks and between dialogs.
     */
    String specialisation_string_new = "";
    private FrameLayout frameLayout;
    private LinearLayout storeLinear, libraryLinear, connectLinear;
    /**
     * Last server message parsed by SavePopUpDetails; it is shared by all running tasks, so a task
     * whose parse fails sees whatever an earlier task left here.
     */
    String msg_display = "";

    /**
     * Plain factory with no arguments; the fragment takes all of its state from preferences and
     * the host activity, not from a Bundle.
     */
    public static EBookHomeFragment Instance() {
        EBookHomeFragment fragment = new EBookHomeFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view must be inflated and wired before replaceFragment runs, because replaceFragment
        // casts thisActivity, which initial_View assigns.
        View v = inflater.inflate(R.layout.fragment_books_home, container, false);
        initial_View(v);
        // Runs on every view creation, so returning to this fragment always shows the bookstore
        // again; homeFrag 0 places it in this fragment's own frame_container without a back stack
        // entry.
        replaceFragment(new PublisherBookstoreFragment(),0);
        return v;
    }

    /**
     * Caches the host activity and binds the three tab buttons to this fragment's onClick;
     * getActivity() must be non-null here, which holds during onCreateView.
     */
    private void initial_View(View view) {
        thisActivity = getActivity();
        tabs = (TabLayout) view.findViewById(R.id.tablayout);
        frameLayout = view.findViewById(R.id.frame_container);
        storeLinear = view.findViewById(R.id.store_linear);
        libraryLinear = view.findViewById(R.id.library_linear);
        connectLinear = view.findViewById(R.id.connect_linear);
        storeLinear.setOnClickListener(this);
        libraryLinear.setOnClickListener(this);
        connectLinear.setOnClickListener(this);
        // Sets the shared check-main value to "1" whenever this screen's view is created.
        AELUtil.setCheckMain(thisActivity, "1");
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * setStatusBarColor needs API 21, which is why the method is marked as requiring Lollipop.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onResume() {
        // Casting thisActivity to BooksHomeActivity ties this fragment to that host; any other
        // activity would throw ClassCastException here and in replaceFragment.
        super.onResume();
        Window window = thisActivity.getWindow();
        // clear FLAG_TRANSLUCENT_STATUS flag:
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // finally change the color
        window.setStatusBarColor(getActivity().getResources().getColor(R.color.home_toolbar));
        ((BooksHomeActivity) thisActivity).appBarLayout.setVisibility(View.VISIBLE);
        ((BooksHomeActivity) thisActivity).toolbar.setBackgroundColor(thisActivity.getResources().getColor(R.color.home_toolbar));
        ((BooksHomeActivity) thisActivity).backImg.setVisibility(View.GONE);
        ((BooksHomeActivity) thisActivity).menuLeft.setVisibility(View.VISIBLE);
        ((BooksHomeActivity) thisActivity).tool_title.setText("valvoRa Books");
        ((BooksHomeActivity) thisActivity).logoImg.setVisibility(View.VISIBLE);
        ((BooksHomeActivity) thisActivity).tool_title.setVisibility(View.GONE);
        ((BooksHomeActivity) thisActivity).menuRight.setVisibility(View.GONE);
        // The store button is highlighted on every resume, including a return from BooksLibrary or
        // ConnectActivity, so the highlight matches the bookstore content.
        selectLinear(true,false,false);
        // The library button is re-enabled only while checkMybook is false; after the first
        // library launch it stays disabled for as long as the static flag remains true.
        if(!checkMybook){
            libraryLinear.setEnabled(true);
        }

    }

    /**
     * Only one of the three buttons can be highlighted: the first true flag wins, in the order
     * store, library, connect. With all three false, no colour is changed.
     */
    private void selectLinear(Boolean isStroe,Boolean isLearning,Boolean isConnect) {
        if(isStroe) {
            storeLinear.setBackgroundColor(getResources().getColor(R.color.tab_selected));
            libraryLinear.setBackgroundColor(getResources().getColor(R.color.tab_unselected));
            connectLinear.setBackgroundColor(getResources().getColor(R.color.tab_unselected));
        }else if (isLearning){
            storeLinear.setBackgroundColor(getResources().getColor(R.color.tab_unselected));
            libraryLinear.setBackgroundColor(getResources().getColor(R.color.tab_selected));
            connectLinear.setBackgroundColor(getResources().getColor(R.color.tab_unselected));
        }else if(isConnect){
            storeLinear.setBackgroundColor(getResources().getColor(R.color.tab_unselected));
            libraryLinear.setBackgroundColor(getResources().getColor(R.color.tab_unselected));
            connectLinear.setBackgroundColor(getResources().getColor(R.color.tab_selected));
        }
    }

    @Override
    public void onClick(View view) {
        // Each case picks its button by view id; only the three layouts wired in initial_View
        // reach this method.
        switch (view.getId()) {
            case R.id.store_linear:
                selectLinear(true,false,false);
                replaceFragment(new PublisherBookstoreFragment(),0);
                break;
            case R.id.library_linear:

                // The library button is highlighted before the login check, so it stays
                // highlighted while the login screen is shown.
                selectLinear(false,true,false);
                // A stored UserId below 1, including the default 0 when none is stored, counts as
                // signed out.
                if(AELUtil.getPreference(thisActivity,"UserId",0)<1){

                    // Stores "Profile" in the shared Common state before the login screen starts.
                    Common.store_select="Profile";
                    startActivity(new Intent(thisActivity, LoginActivity.class));
                }else {
                         AELUtil.getCheckMain(thisActivity);
                         // The flag check and the disable together make repeated taps open
                         // BooksLibrary only once, since the flag is set before startActivity
                         // runs.
                         if(!checkMybook) {
                             libraryLinear.setEnabled(false);
                             checkMybook = true;
                             // Both shared Common flags are reset to false before BooksLibrary
                             // starts, and an empty "type" extra is passed.
                             Common.personal_login = false;
                             Common.assess_intent = false;
                             Intent in = new Intent(thisActivity, BooksLibrary.class);
                             in.putExtra("type", "");
                             startActivity(in);
                             Log.i(TAG, "I'M CHECKING==>> ");
                         }
                }
                break;
            case R.id.connect_linear:
                // Connect opens a separate activity rather than swapping the content frame, so the
                // bookstore fragment stays in place underneath.
                startActivity(new Intent(thisActivity, ConnectActivity.class));
                selectLinear(false,false,true);
                break;

        }
    }

    /**
     * homeFrag 0 swaps this fragment's own frame_container without history; any other value swaps
     * the activity-level home_container and adds a back stack entry, so Back returns to the
     * previous content. This class only passes 0.
     */
    private void replaceFragment(Fragment fragment, int homeFrag) {
        if (homeFrag==0) {
            FragmentTransaction ft = ((BooksHomeActivity) thisActivity).getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.frame_container, fragment).commit();
        } else {
            FragmentTransaction ft = ((BooksHomeActivity) thisActivity).getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.home_container, fragment).addToBackStack("ConnectionNewFragment").commit();
        }
    }

    public void Connection_popup() {
        // The dialog is only offered to a user who has both a stored username and password; either
        // one empty returns at once.
        if (AELUtil.getPreference(thisActivity, "Username", "").equals("") ||
                AELUtil.getPreference(thisActivity, "user_password", "").equals(""))
            return;
        // The whole dialog build sits in this try, so any exception, such as a view missing from
        // connection_popup, is printed and no dialog is shown.
        try {
            specialisation_val = AELUtil.getPreference(thisActivity, "specialization", "");
            university_school = AELUtil.getPreference(thisActivity, "university_school", "");
            Log.i(TAG, "get specialvalue==>> " + specialisation_val);
            Log.i(TAG, "get specialvalue==>> " + university_school);
            // The dialog is built only when specialisation or institution is missing; a missing
            // city alone does not open it.
            if ((specialisation_val.isEmpty()) || (university_school.isEmpty())) {
                final Dialog dialog = new Dialog(thisActivity);
                // A new dialog starts with no chips, so values added in an earlier one are not kept.
                Commons.studentsDupNameCheckboxlist.clear();
                // Neither Back nor an outside touch closes the dialog; only the skip, close and
                // next buttons do.
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setContentView(R.layout.connection_popup);
                dialog.setTitle(getResources().getString(R.string.app_name));

                // Copies the window's current attributes before changing only the size, so the
                // other window settings are kept while the dialog fills the screen width.
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                lp.copyFrom(dialog.getWindow().getAttributes());
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                dialog.getWindow().setAttributes(lp);

                final RelativeLayout specialisation_layout = (RelativeLayout) dialog.findViewById(R.id.specialisation_layout);
                final RelativeLayout location_layout = (RelativeLayout) dialog.findViewById(R.id.location_layout);
                final RelativeLayout inst_layout = (RelativeLayout) dialog.findViewById(R.id.inst_layout);
                final EditText etaddspecialisations = (EditText) dialog.findViewById(R.id.etaddspecialisations);
                final EditText etaddlocation = (EditText) dialog.findViewById(R.id.etaddlocation);
                final EditText etaddinst = (EditText) dialog.findViewById(R.id.etaddinst);
                final ImageView add_specialisations = (ImageView) dialog.findViewById(R.id.add_specialisation);
                final ImageView specialisationclose = (ImageView) dialog.findViewById(R.id.specialisationclose);
                final ImageView locationclose = (ImageView) dialog.findViewById(R.id.locationclose);
                final ImageView instclose = (ImageView) dialog.findViewById(R.id.instclose);
                final TextView specialisationnext = (TextView) dialog.findViewById(R.id.specialisationnext);
                final TextView locationskip = (TextView) dialog.findViewById(R.id.locationskip);
                final TextView locationnext = (TextView) dialog.findViewById(R.id.locationnext);
                final TextView instskip = (TextView) dialog.findViewById(R.id.instskip);
                final TextView instnext = (TextView) dialog.findViewById(R.id.instnext);

                // Both values missing: the flow starts at the specialisation step, labelled NEXT
                // because the institution step follows.
                if (specialisation_val.isEmpty() && university_school.isEmpty()) {  //specialisation and institution empty
                    specialisation_layout.setVisibility(View.VISIBLE);
                    dialog.setTitle(getResources().getString(R.string.spec));
                    location_layout.setVisibility(View.GONE);
                    inst_layout.setVisibility(View.GONE);
                    specialisationnext.setText("NEXT");
                    specialisationnext.setVisibility(View.VISIBLE);

                } else if (specialisation_val.isEmpty() && !university_school.isEmpty()) {//specialisation empty and institution not empty

                    // Only the specialisation is missing: same step, labelled OK because the
                    // institution is already known; the next handler still checks the city.
                    specialisation_layout.setVisibility(View.VISIBLE);
                    location_layout.setVisibility(View.GONE);
                    inst_layout.setVisibility(View.GONE);
                    specialisationnext.setText("OK");
                    specialisationnext.setVisibility(View.VISIBLE);

                } else if (!specialisation_val.isEmpty() && university_school.isEmpty()) {  //specialisation not empty and institution  empty

                    // Only the institution is missing: the flow starts at the institution step
                    // with a skip option.
                    specialisation_layout.setVisibility(View.GONE);
                    inst_layout.setVisibility(View.VISIBLE);
                    location_layout.setVisibility(View.GONE);
                    instnext.setText("NEXT");
                    instskip.setVisibility(View.VISIBLE);
                    instnext.setVisibility(View.VISIBLE);

                } else if (!specialisation_val.isEmpty() && university_school.isEmpty()) {   //specialisation not empty and institution empty

                    specialisation_layout.setVisibility(View.GONE);
                    inst_layout.setVisibility(View.VISIBLE);
                    location_layout.setVisibility(View.GONE);
                    instnext.setText("OK");
                    instskip.setVisibility(View.VISIBLE);
                    instnext.setVisibility(View.VISIBLE);

                } else if (!specialisation_val.isEmpty() && university_school.isEmpty()) { //specialisation not empty and institution empty

                    specialisation_layout.setVisibility(View.GONE);
                    inst_layout.setVisibility(View.VISIBLE);
                    location_layout.setVisibility(View.GONE);
                    instnext.setText("NEXT");
                    instskip.setVisibility(View.VISIBLE);
                    instnext.setVisibility(View.VISIBLE);

                } else if (specialisation_val.isEmpty() && university_school.isEmpty()) { //specialisation empty and institution empty

                    specialisation_layout.setVisibility(View.GONE);
                    inst_layout.setVisibility(View.VISIBLE);
                    location_layout.setVisibility(View.GONE);
                    instnext.setText("NEXT");
                    instskip.setVisibility(View.VISIBLE);
                    instnext.setVisibility(View.VISIBLE);

                } else if (specialisation_val.isEmpty() && university_school.isEmpty()) { //specialisation empty and institution empty

                    specialisation_layout.setVisibility(View.GONE);
                    inst_layout.setVisibility(View.VISIBLE);
                    location_layout.setVisibility(View.GONE);
                    instnext.setText("OK");
                    instskip.setVisibility(View.VISIBLE);
                    instnext.setVisibility(View.VISIBLE);

                } else if (!specialisation_val.isEmpty() && !university_school.isEmpty()) {  //specialisation not empty and institution not empty

                    specialisation_layout.setVisibility(View.GONE);
                    inst_layout.setVisibility(View.GONE);
                    location_layout.setVisibility(View.VISIBLE);
                    locationnext.setText("OK");
                    locationnext.setVisibility(View.VISIBLE);
                    locationskip.setVisibility(View.VISIBLE);

                } else if (specialisation_val.isEmpty() && university_school.isEmpty()) { // specialisation empty and institution empty

                    specialisation_layout.setVisibility(View.GONE);
                    inst_layout.setVisibility(View.GONE);
                    location_layout.setVisibility(View.VISIBLE);
                    locationnext.setText("OK");
                    locationnext.setVisibility(View.VISIBLE);
                    locationskip.setVisibility(View.VISIBLE);

                } else if (!specialisation_val.isEmpty() && university_school.isEmpty()) {  //specialisation not empty and institution empty

                    specialisation_layout.setVisibility(View.GONE);
                    inst_layout.setVisibility(View.GONE);
                    location_layout.setVisibility(View.VISIBLE);
                    locationnext.setText("OK");
                    locationnext.setVisibility(View.VISIBLE);
                    locationskip.setVisibility(View.VISIBLE);

                } else if (specialisation_val.isEmpty() && !university_school.isEmpty()) { // specialisation empty and institution not empty

                    specialisation_layout.setVisibility(View.GONE);
                    inst_layout.setVisibility(View.GONE);
                    location_layout.setVisibility(View.VISIBLE);
                    locationnext.setText("OK");
                    locationnext.setVisibility(View.VISIBLE);
                    locationskip.setVisibility(View.VISIBLE);
                }

                // Closes the dialog without saving a city; values saved in earlier steps stay
                // saved.
                locationskip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                // mChipsView is assigned when the dialog is built and set up here one second
                // later. The add_specialisations handler dereferences it. Each call to
                // Connection_popup replaces mChipsView with the chips view of the newest dialog.
                mChipsView = (ChipsView) dialog.findViewById(R.id.cv_contacts);
                // The Handler is bound to the looper of the thread running this method, so the
                // delayed work runs on the UI thread about 1000 ms later, even if the dialog has
                // been closed by then.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        mChipsView.getEditText().setCursorVisible(false);
                        mChipsView.setSelected(true);
                        EBookHomeFragment.this.chipLibrarySetup();
                    }
                }, 1000);


                // The close buttons and the institution skip all cancel the dialog; nothing
                // entered in the current step is saved.
                specialisationclose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.cancel();
                    }
                });
                locationclose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.cancel();
                    }
                });
                instclose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.cancel();
                    }
                });

                // Skipping the institution ends the whole dialog, so the city step is also
                // skipped.
                instskip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.cancel();
                    }
                });
                // Offline, only a toast is shown and the dialog stays on the city step so the user
                // can retry.
                locationnext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Common.isOnline(FacebookSdk.getApplicationContext())) {
                            dialog.cancel();
                            // The preference is written before the server call, so the city is
                            // kept locally even if the update fails; onPostExecute writes the same
                            // value again on success.
                            AELUtil.setPreference(thisActivity, "user_city", etaddlocation.getText().toString());
                            new SavePopUpDetails("city", etaddlocation.getText().toString()).execute();
                        } else {
                            Toast toast = Toast.makeText(FacebookSdk.getApplicationContext(), "No Internet found. Check your connection or try again", Toast.LENGTH_SHORT);
                            toast.show();
                        }
                    }
                });
                // Adds the typed specialisation as a chip. An empty field is not rejected, so it
                // adds an empty string to both lists.
                add_specialisations.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // studentsNameCheckboxlist is cleared on every add, so it holds
                                // only the latest entry and get(0) below is always that entry.
                                if (!Commons.studentsNameCheckboxlist.isEmpty()) {
                                    Commons.studentsNameCheckboxlist.clear();
                                }
                                Commons.studentsNameCheckboxlist.add(etaddspecialisations.getText().toString());
                                // studentsDupNameCheckboxlist accumulates every added entry for
                                // this dialog; the specialisation step joins it, and chip deletion
                                // removes from it.
                                Commons.studentsDupNameCheckboxlist.add(etaddspecialisations.getText().toString());

                                mChipsView.setVisibility(View.VISIBLE);
                                // Builds an android.resource URI to the students_user drawable in
                                // this app's package, used as the chip icon.
                                Uri uri = Uri.parse("android.resource://"
                                        + thisActivity.getPackageName() + "/drawable/"
                                        + "students_user");
                                Contact contact = new Contact(null, null, null,

                                        Commons.studentsNameCheckboxlist.get(0), uri

                                );
                                mChipsView.addChip(

                                        Commons.studentsNameCheckboxlist.get(0),
                                        uri,
                                        contact
                                        , false
                                );
                                // Each added contact is also appended to the shared
                                // Commons.contactlist, which this class never clears.
                                Commons.contactlist.add(contact);
                                // Clears and refocuses the input so the next specialisation can be
                                // typed at once.
                                etaddspecialisations.setText("");
                                etaddspecialisations.performClick();
                                etaddspecialisations.requestFocus();
                            }
                        }
                );
                // Joins the added chips into one value, saves it, then moves to whichever step is
                // still missing, judged from the stored preferences.
                specialisationnext.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (Common.isOnline(FacebookSdk.getApplicationContext())) {
                                    // Example: entries ["Math", "Physics "] give "Math" at i=0,
                                    // then "Math,Physics" at i=1, since trim runs after each
                                    // concat. The first entry is not trimmed unless more follow.
                                    // With an empty list the loop does nothing and the previous
                                    // value of specialisation_string_new is saved again.
                                    for (int i = 0; i < Commons.studentsDupNameCheckboxlist.size(); i++) {
                                        if (i == 0) {
                                            specialisation_string = Commons.studentsDupNameCheckboxlist.get(i);
                                            specialisation_string_new = specialisation_string;
                                        } else {
                                            specialisation_string_new = specialisation_string_new.concat(",").concat(Commons.studentsDupNameCheckboxlist.get(i)).trim();
                                        }
                                    }
                                    AELUtil.setPreference(thisActivity, "specialization", specialisation_string_new);
                                    // The server call runs in the background, while the preference
                                    // above is already updated, so the branches below see the new
                                    // value at once.
                                    new SavePopUpDetails("specialization", specialisation_string_new).execute();
                                    // Re-reads both values from preferences after the write, so
                                    // specialisation_val now equals the joined string just stored.
                                    specialisation_val = AELUtil.getPreference(FacebookSdk.getApplicationContext(), "specialization", "");
                                    university_school = AELUtil.getPreference(FacebookSdk.getApplicationContext(), "university_school", "");

                                    // Still no specialisation, with institution or city missing:
                                    // the specialisation step is shown again with NEXT. This is
                                    // the case when no chip was added.
                                    if ((specialisation_val.equalsIgnoreCase("")) && (university_school.equalsIgnoreCase("") || AELUtil.getPreference(FacebookSdk.getApplicationContext(), "user_city", "").equalsIgnoreCase(""))) {
                                        specialisation_layout.setVisibility(View.VISIBLE);
                                        location_layout.setVisibility(View.GONE);
                                        inst_layout.setVisibility(View.GONE);
                                        specialisationnext.setVisibility(View.VISIBLE);
                                        specialisationnext.setText("NEXT");

                                    } else if (specialisation_val.equalsIgnoreCase("") && !university_school.equalsIgnoreCase("") && (!(AELUtil.getPreference(FacebookSdk.getApplicationContext(), "user_city", "")).equalsIgnoreCase(""))) {

                                        // No specialisation while institution and city are both
                                        // stored: the specialisation step stays, labelled OK.
                                        specialisation_layout.setVisibility(View.VISIBLE);
                                        location_layout.setVisibility(View.GONE);
                                        inst_layout.setVisibility(View.GONE);
                                        specialisationnext.setVisibility(View.VISIBLE);
                                        specialisationnext.setText("OK");
                                    } else if (!specialisation_val.equalsIgnoreCase("") && university_school.equalsIgnoreCase("") && (AELUtil.getPreference(FacebookSdk.getApplicationContext(), "user_city", "")).equalsIgnoreCase("")) {  //specialisation not empty and institution  empty

                                        // Example: specialisation "Math", institution "", city "":
                                        // the flow moves to the institution step, labelled NEXT
                                        // because the city step follows.
                                        specialisation_layout.setVisibility(View.GONE);
                                        inst_layout.setVisibility(View.VISIBLE);
                                        location_layout.setVisibility(View.GONE);
                                        instskip.setVisibility(View.VISIBLE);
                                        instnext.setVisibility(View.VISIBLE);
                                        instnext.setText("NEXT");
                                    } else if (!specialisation_val.equalsIgnoreCase("") && university_school.equalsIgnoreCase("") && (!(AELUtil.getPreference(FacebookSdk.getApplicationContext(), "user_city", "")).equalsIgnoreCase(""))) {   //specialisation not empty and institution empty

                                        // Specialisation set, institution missing, city already
                                        // stored: the institution step is labelled OK because it
                                        // is the last one needed.
                                        specialisation_layout.setVisibility(View.GONE);
                                        inst_layout.setVisibility(View.VISIBLE);
                                        location_layout.setVisibility(View.GONE);
                                        instskip.setVisibility(View.VISIBLE);
                                        instnext.setVisibility(View.VISIBLE);
                                        instnext.setText("OK");

                                    } else if (!specialisation_val.equalsIgnoreCase("") && university_school.equalsIgnoreCase("") && (AELUtil.getPreference(FacebookSdk.getApplicationContext(), "user_city", "")).equalsIgnoreCase("")) { //specialisation not empty and institution empty

                                        specialisation_layout.setVisibility(View.GONE);
                                        inst_layout.setVisibility(View.VISIBLE);
                                        location_layout.setVisibility(View.GONE);
                                        instskip.setVisibility(View.VISIBLE);
                                        instnext.setVisibility(View.VISIBLE);
                                        instnext.setText("NEXT");

                                    } else if (specialisation_val.equalsIgnoreCase("") && university_school.equalsIgnoreCase("") && (AELUtil.getPreference(FacebookSdk.getApplicationContext(), "user_city", "")).equalsIgnoreCase("")) { //specialisation empty and institution empty

                                        specialisation_layout.setVisibility(View.GONE);
                                        inst_layout.setVisibility(View.VISIBLE);
                                        location_layout.setVisibility(View.GONE);
                                        instskip.setVisibility(View.VISIBLE);
                                        instnext.setVisibility(View.VISIBLE);
                                        instnext.setText("NEXT");

                                    } else if (specialisation_val.equalsIgnoreCase("") && university_school.equalsIgnoreCase("") && (!(AELUtil.getPreference(FacebookSdk.getApplicationContext(), "user_city", "")).equalsIgnoreCase(""))) { //specialisation empty and institution empty

                                        specialisation_layout.setVisibility(View.GONE);
                                        inst_layout.setVisibility(View.VISIBLE);
                                        location_layout.setVisibility(View.GONE);
                                        instskip.setVisibility(View.VISIBLE);
                                        instnext.setVisibility(View.VISIBLE);
                                        instnext.setText("OK");

                                    } else if (!specialisation_val.equalsIgnoreCase("") && !university_school.equalsIgnoreCase("") && (AELUtil.getPreference(FacebookSdk.getApplicationContext(), "user_city", "")).equalsIgnoreCase("")) {  //specialisation not empty and institution not empty

                                        // Specialisation and institution set, city missing: the
                                        // city step is shown with OK and a skip option.
                                        specialisation_layout.setVisibility(View.GONE);
                                        inst_layout.setVisibility(View.GONE);
                                        location_layout.setVisibility(View.VISIBLE);
                                        locationnext.setVisibility(View.VISIBLE);
                                        locationskip.setVisibility(View.VISIBLE);
                                        locationnext.setText("OK");
                                    } else if (university_school.equalsIgnoreCase("") && (AELUtil.getPreference(FacebookSdk.getApplicationContext(), "user_city", "")).equalsIgnoreCase("")) {

                                        location_layout.setVisibility(View.GONE);
                                        specialisation_layout.setVisibility(View.GONE);
                                        inst_layout.setVisibility(View.VISIBLE);
                                        instskip.setVisibility(View.VISIBLE);
                                        instnext.setVisibility(View.VISIBLE);
                                        instnext.setText("NEXT");

                                    }else if (university_school.equalsIgnoreCase("") && !(AELUtil.getPreference(FacebookSdk.getApplicationContext(), "user_city", "")).equalsIgnoreCase("")) {

                                        location_layout.setVisibility(View.GONE);
                                        specialisation_layout.setVisibility(View.GONE);
                                        inst_layout.setVisibility(View.VISIBLE);
                                        instskip.setVisibility(View.VISIBLE);
                                        instnext.setVisibility(View.VISIBLE);
                                        instnext.setText("OK");

                                    }else if ((AELUtil.getPreference(FacebookSdk.getApplicationContext(), "user_city", "")).equalsIgnoreCase("")) {

                                        location_layout.setVisibility(View.VISIBLE);
                                        specialisation_layout.setVisibility(View.GONE);
                                        inst_layout.setVisibility(View.GONE);
                                        locationnext.setVisibility(View.VISIBLE);
                                        locationskip.setVisibility(View.VISIBLE);
                                        locationnext.setText("OK");

                                    }else{
                                        // Specialisation, institution and city are all stored, so
                                        // nothing is left to ask and the dialog closes.
                                        dialog.cancel();
                                    }

                                } else {
                                    Toast toast = Toast.makeText(FacebookSdk.getApplicationContext(), "No Internet found. Check your connection or try again", Toast.LENGTH_SHORT);
                                    toast.show();
                                }
                            }
                        }
                );

                instnext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Common.isOnline(FacebookSdk.getApplicationContext())) {
                            // As with the city, the institution preference is written before the
                            // server confirms it.
                            AELUtil.setPreference(thisActivity, "university_school", etaddinst.getText().toString());
                            new SavePopUpDetails("collegeName", etaddinst.getText().toString()).execute();

                            // The city step is shown first; the check below then either keeps it
                            // or closes the dialog.
                            specialisation_layout.setVisibility(View.GONE);
                            inst_layout.setVisibility(View.GONE);
                            location_layout.setVisibility(View.VISIBLE);

                            locationnext.setText("OK");
                            locationnext.setVisibility(View.VISIBLE);
                            locationskip.setVisibility(View.VISIBLE);
                            if ((AELUtil.getPreference(FacebookSdk.getApplicationContext(), "user_city", "")).equalsIgnoreCase("")) {

                                location_layout.setVisibility(View.VISIBLE);
                                specialisation_layout.setVisibility(View.GONE);
                                inst_layout.setVisibility(View.GONE);
                            }else{
                                // A city is already stored, so the dialog closes right after the
                                // institution is saved.
                                dialog.cancel();
                            }
                        } else {
                            Toast toast = Toast.makeText(FacebookSdk.getApplicationContext(), "No Internet found. Check your connection or try again", Toast.LENGTH_SHORT);
                            toast.show();
                        }
                    }
                });

                // Shown only after every listener is attached, so no button can be pressed before
                // it is wired.
                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The task is a non-static inner class and holds a reference to this fragment while it runs,
     * which is why the lint warning is suppressed.
     */
    @SuppressLint("StaticFieldLeak")
    private class SavePopUpDetails extends AsyncTask<Void, Void, Void> {
        /**
         * Which profile field to update ("specialization", "city" or "collegeName") and the value
         * sent for it; onPostExecute compares the same key to pick the preference.
         */
        String ContactType = "", Value = "";

        SavePopUpDetails(String ContactType, String value) {
            this.ContactType = ContactType;
            this.Value = value;
        }
        @Override
        protected Void doInBackground(Void... params) {
            try {
                // The service is built with the application context, so the network call does not
                // depend on the activity.
                LektzService lektzService = new LektzService(FacebookSdk.getApplicationContext());
                String result = lektzService.UpdateConactDetails(ContactType, Value);

                // The reply is nested: the top-level "output" holds a JSON string, whose "Result"
                // holds another JSON string, whose "ErrorMessage" is the status text.
                JSONObject job = new JSONObject(result);
                JSONObject outputt = new JSONObject(job.getString("output"));
                JSONObject resultt = new JSONObject(outputt.getString("Result"));
                msg_display = resultt.getString("ErrorMessage");
            } catch (Exception e) {
                // On any network or parse failure the stack trace is printed and msg_display is
                // left unchanged, so onPostExecute compares against an older message.
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Runs on the UI thread and writes the preference again only when the server message
         * matches the success text, ignoring case.
         */
        @Override
        protected void onPostExecute(Void result) {
            // The three checks each need a different key, so at most one of them writes a
            // preference per task.
            if (ContactType.equalsIgnoreCase("specialization") && msg_display.equalsIgnoreCase("Details updated successfully")) {
                AELUtil.setPreference(thisActivity, "specialization", Value);
            }
            if (ContactType.equalsIgnoreCase("city") && msg_display.equalsIgnoreCase("Details updated successfully")) {
                AELUtil.setPreference(thisActivity, "user_city", Value);
            }
            if (ContactType.equalsIgnoreCase("collegeName") && msg_display.equalsIgnoreCase("Details updated successfully")) {
                AELUtil.setPreference(thisActivity, "university_school", Value);
            }
        }
    }
    /**
     * Must run only after mChipsView is assigned; it is called from the delayed runnable in
     * Connection_popup, and each call sets up the chips view of the newest dialog.
     */
    private  void chipLibrarySetup(){
        // The validator returns false for one fixed display name and true for every other contact.
        mChipsView.setChipsValidator(new ChipsView.ChipValidator() {
            @Override public boolean isValid(Contact contact) {

                if (contact.getDisplayName().equals("asd@qwe.de")) {
                    return false;
                }
                return true;
            }
        });
        // Sets an empty click listener on the chips input, replacing any listener it had before.
        mChipsView.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        // Added and deleted chips are reported here; adding only logs the current chips and lists,
        // while deleting also updates the shared list.
        mChipsView.setChipsListener(new ChipsView.ChipsListener() {
            @Override
            public void onChipAdded(ChipsView.Chip chip) {
                // Logs each chip and the shared studentsIdCheckboxlist once per chip, for
                // debugging only.
                for(ChipsView.Chip thechips:mChipsView.getChips()){
                    Log.d("ChipList","chip: "+thechips.toString());
                    Log.d("thecheckedlistisview", String.valueOf(Commons.studentsIdCheckboxlist));
                }
                for(String studentsNameCheckbox:Commons.studentsNameCheckboxlist){
                    Log.d("studentsNameCheckbox",studentsNameCheckbox);
                }
            }

            @Override
            public void onChipDeleted(ChipsView.Chip chip) {
                Log.d("deletedchipis",chip.getContact().getEmailAddress().toString());
                // List.remove(Object) drops only the first equal string, so if the same text was
                // added twice one copy stays, and the later join still includes it.
                Commons.studentsDupNameCheckboxlist.remove(chip.getContact().getEmailAddress().toString());
                for(String studentsNameCheckbox:Commons.studentsNameCheckboxlist){
                    Log.d("studentsNameCheckbox",studentsNameCheckbox);
                }
            }

            @Override
            public void onTextChanged(CharSequence text) {
            }

            // Returns false for any input the chips view does not recognise, and the text is not
            // processed here.
            @Override
            public boolean onInputNotRecognized(String text)
            {
                return false;
            }
        });

    }

}
