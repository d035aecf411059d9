/*
 * Shows the app's about text in a WebView and drives one footer button whose label and click
 * action depend on the user's institution join state. onCreate builds the views through
 * initial_View, queues the HTML load, decides footer visibility, then picks one of four join-state
 * branches to wire the button. onResume re-reads the same preferences and only relabels the
 * button. Both read Common.UNIV_COLL_ID, stored preferences and the shared Common.pending_inst_ids
 * list, and both append the stored pending ids to that list each time they run. The exit branch
 * calls the service off the UI thread, then clears the stored InstId and opens the institution
 * category screen.
 */
package com.valvora.MFBOSS.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.valvora.MFBOSS.JoinInstSelectCategory;
import com.valvora.MFBOSS.LoginActivity;
import com.valvora.MFBOSS.R;
import com.valvora.MFBOSS.net.LektzService;
import com.valvora.MFBOSS.util.AELUtil;
import com.valvora.MFBOSS.util.Common;
import com.valvora.MFBOSS.util.Commons;

import java.util.ArrayList;
import java.util.Arrays;

public class AboutUs extends AppCompatActivity {

    TextView about_title;
    WebView view;
    LinearLayout rlFooter;
    /**
     * Working copies of the join state; onCreate and onResume both refill them from Common and
     * preferences before branching on them.
     */
    String pending_inst_ids = "", instJoinStatus = "", instid = "", response = "", text = "", inst_name = "";
    Button join_change_inst;
    public ArrayList<Object> arrayLibraryBean;

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before initial_View, because its findViewById calls would
        // otherwise find no views.
        setContentView(R.layout.about);
        initial_View();

        // Posting to a new Handler on the main thread defers the WebView load until the looper
        // handles the message, after onCreate has returned.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                // Common.ABT_INSTITUTION is placed unmodified inside a justified paragraph, so any
                // markup it contains is rendered as HTML.
                String content = "<html><body><p align=\"justify\">";
                content += "<p align=\"justify\">" + Common.ABT_INSTITUTION;
                content += "</p></body></html>";
                view.loadData(content, "text/html", "utf-8");
            }
        });
        // Hides the footer for role id 11 or for an empty or single-space role id.
        if (AELUtil.getPreference(this, "campus_role_id", "").equals("11") || AELUtil.getPreference(this, "campus_role_id", "").equals("") || AELUtil.getPreference(this, "campus_role_id", "").equals(" ")) {
            rlFooter.setVisibility(View.GONE);
        }
        // This test runs after the role check and sets visibility either way, so it decides the
        // final state: the footer shows only when the stored InstitutionIds string contains the
        // current college id, which is a plain substring match.
        if (!AELUtil.getPreference(getApplicationContext(), "InstitutionIds", "").contains(Common.UNIV_COLL_ID)) {
            rlFooter.setVisibility(View.GONE);
        } else {
            rlFooter.setVisibility(View.VISIBLE);
        }

        instid = Common.UNIV_COLL_ID;
        instJoinStatus = AELUtil.getPreference(getApplicationContext(), "instJoinStatus", "");
        pending_inst_ids = AELUtil.getPreference(getApplicationContext(), "pending_inst_ids", "");
        // Splitting on commas turns "4,7" into ["4","7"]; an empty preference gives a single empty
        // string, which is still added to the shared list.
        String pend[] = pending_inst_ids.split(",");
        Common.pending_inst_ids.addAll(Arrays.asList(pend));
        text = "Join  " + Common.APP_SHORT_NAME;
        // The four branches are tested in order and only the first match wires the button. The
        // first three all need the current college id to be empty, so a non-empty id always lands
        // in the final exit branch.
        if (instid.equalsIgnoreCase("") && instJoinStatus.equalsIgnoreCase("Not Joined")) {
            join_change_inst.setText(text);
            join_change_inst.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A stored UserId below 1 (the default 0 when absent) sends the user to login
                    // instead of the join flow.
                    if (AELUtil.getPreference(getApplicationContext(), "UserId", 0) < 1) {
                        Common.store_select = "Profile";
                        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getApplicationContext(), JoinInstSelectCategory.class);
                        Common.roldID = "";
                        startActivity(intent);
                    }
                }
            });
        } else if (instid.equalsIgnoreCase("") && instJoinStatus.equalsIgnoreCase("Waiting for Approval") && !Common.pending_inst_ids.contains(Common.UNIV_COLL_ID)) {
            // Same click action as the not-joined branch; the label is not set here but by
            // onResume, which runs after onCreate.
            join_change_inst.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AELUtil.getPreference(getApplicationContext(), "UserId", 0) < 1) {
                        Common.store_select = "Profile";
                        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getApplicationContext(), JoinInstSelectCategory.class);
                        Common.roldID = "";
                        startActivity(intent);
                    }

                }
            });
        } else if (instid.equalsIgnoreCase("") && instJoinStatus.equalsIgnoreCase("Waiting for Approval") && Common.pending_inst_ids.contains(Common.UNIV_COLL_ID)) {
            // The current college is among the pending ids, so a tap shows a pending-approval
            // popup that back and outside taps cannot dismiss; only its own button closes it.
            join_change_inst.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A new Dialog is built on every tap, inflating join_popup and filling its
                    // status text, icon and orange header.
                    final Dialog dialog = new Dialog(AboutUs.this);
                    dialog.setContentView(R.layout.join_popup);
                    dialog.setTitle("Custom Dialog Example");
                    dialog.setCancelable(false);
                    RelativeLayout relativeLayout = (RelativeLayout) dialog.findViewById(R.id.relativeLayout2);
                    ImageView pendingIcon = (ImageView) dialog.findViewById(R.id.value_mini);
                    TextView tvStatus = (TextView) dialog.findViewById(R.id.textView2);
                    TextView tvConetent = (TextView) dialog.findViewById(R.id.textView1);
                    TextView button = (TextView) dialog.findViewById(R.id.search_mini);
                    // The message uses Common.COLLEGE_NAME, not the stored campus_inst_name that
                    // the exit label uses.
                    tvConetent.setText("Your request to join  " + Common.COLLEGE_NAME + "  has been sent. \n\n You may contact your institution's management or wait for the approval.\n\n Alternatively, you can contact support@app.example.");
                    tvStatus.setText(getResources().getString(R.string.approval_pending));
                    pendingIcon.setBackgroundResource(R.drawable.pending_white);
                    relativeLayout.setBackgroundColor(getResources().getColor(R.color.etest_orange));
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.cancel();
                        }
                    });

                    dialog.show();
                }
            });
        } else {
            // Reached when the college id is non-empty, or when the join status matches neither
            // known value; the label uses the stored institution name.
            inst_name = AELUtil.getPreference(getApplicationContext(), "campus_inst_name", "");
            join_change_inst.setText("Exit  " + inst_name);
            join_change_inst.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Exit asks for confirmation first; No has no listener and only dismisses the
                    // dialog.
                    new AlertDialog.Builder(AboutUs.this)
                            .setTitle(getResources().getString(R.string.conform))
                            .setMessage(getResources().getString(R.string.inst_delete))
                            .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // When offline, Yes only closes the dialog; no request is made
                                    // and nothing else changes.
                                    if (Common.isOnline(getApplicationContext())) {
                                        // The request runs off the UI thread; the rest follows on it.
                                        new AsyncTask<Void, Void, Void>() {
                                            @Override
                                            protected Void doInBackground(Void... params) {
                                                LektzService ulektzservice = new LektzService(AboutUs.this);
                                                response = ulektzservice.Joinsignup("change", "", "", "", "", "",
                                                        "");
                                                return null;
                                            }

                                            @Override
                                            protected void onPostExecute(Void result) {
                                                // Runs on the UI thread after the request, whatever
                                                // it returned: the stored InstId is cleared and
                                                // is_login_sync_needed is set before the category
                                                // screen starts.
                                                AELUtil.setPreference(getApplicationContext(), "InstId", "");
                                                Common.is_login_sync_needed = true;
                                                Intent inst_join = new Intent(getApplicationContext(), JoinInstSelectCategory.class);
                                                Common.roldID = "";
                                                startActivity(inst_join);
                                            }
                                        }.execute();
                                    }
                                }
                            })
                            .setNegativeButton(getResources().getString(R.string.no), null)
                            .show();

                }
            });
        }
    }

    private void initial_View() {

        arrayLibraryBean = new ArrayList<>();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("About");
        }
        // The toolbar arrow finishes this activity and clears Commons.calledfrom_oncreate; the
        // system back button does not run this listener.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AboutUs.this.finish();
                Commons.calledfrom_oncreate = false;
            }
        });
        join_change_inst = (Button) findViewById(R.id.join_change_inst);
        view = (WebView) findViewById(R.id.about_values);
        about_title = (TextView) findViewById(R.id.about_title);
        rlFooter = (LinearLayout) findViewById(R.id.rlFooter);
        about_title.setText(Common.APP_SHORT_NAME);
    }

    @Override
    public void onResume() {
        // Repeats the onCreate branch tests to relabel the button after returning from another
        // screen; the click listeners set in onCreate are not re-wired here.
        instid = Common.UNIV_COLL_ID;
        instJoinStatus = AELUtil.getPreference(getApplicationContext(), "instJoinStatus", "");
        pending_inst_ids = AELUtil.getPreference(getApplicationContext(), "pending_inst_ids", "");
        String pend[] = pending_inst_ids.split(",");
        // Appends to the shared list again, so ids repeat across resumes; the contains checks
        // below give the same answer with duplicates.
        for (String s : pend) {
            Common.pending_inst_ids.add(s);
        }
        text = "Join  " + Common.APP_SHORT_NAME;
        if (instid.equalsIgnoreCase("") && instJoinStatus.equalsIgnoreCase("Not Joined")) {
            join_change_inst.setText(text);

        } else if (instid.equalsIgnoreCase("") && instJoinStatus.equalsIgnoreCase("Waiting for Approval") && Common.pending_inst_ids.contains(Common.UNIV_COLL_ID)) {
            // The pending branch is checked before the not-pending one here, the reverse of
            // onCreate's order; the two conditions exclude each other, so the order does not
            // change the result.
            join_change_inst.setText("Instituton Pending");
        } else if (instid.equalsIgnoreCase("") && instJoinStatus.equalsIgnoreCase("Waiting for Approval") && !Common.pending_inst_ids.contains(Common.UNIV_COLL_ID)) {
            join_change_inst.setText(text);
        } else {
            inst_name = AELUtil.getPreference(getApplicationContext(), "campus_inst_name", "");
            join_change_inst.setText("Exit  " + inst_name);
        }
        super.onResume();
    }
}
