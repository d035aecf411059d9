/*
 * Lets the user send a request to join the institution named in Common and shows the outcome.
 * onCreate fills in the college and university names, and each tap on the submit button starts a
 * SaveJson task. The task calls LektzService off the UI thread and writes the fields response,
 * resp and msg_display. onPostExecute then reads msg_display on the UI thread, clears the
 * department, course and class selections in Common, and picks which dialog to show. Every dialog
 * button sets the sync and join flags in Common, opens DashboardTabs and finishes this activity.
 */
package com.valvora.MFBOSS;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.valvora.MFBOSS.net.LektzService;
import com.valvora.MFBOSS.util.AELUtil;
import com.valvora.MFBOSS.util.Common;

import org.json.JSONObject;

public class CommunityJoin extends AppCompatActivity {
    Button join_submit;
    TextView colg_name;
    TextView university_name;
    /**
     * Raw reply text from JoinInst, overwritten on each submit.
     */
    String response = "";
    String resp = "";
    /**
     * Holds the server's ErrorMessage, which picks the dialog branch. It starts empty, so a failed
     * first request matches no known text and ends in the generic alert.
     */
    String msg_display = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.communityjoin);
        //ACTIONBAR
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // setSupportActionBar was called just above, so getSupportActionBar returns this toolbar's
        // action bar here.
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        ImageView iv = findViewById(R.id.ivBack);
        ImageView imax =  findViewById(R.id.search );
        // INVISIBLE rather than GONE, so the search icon still takes up its space in the toolbar
        // layout.
        imax.setVisibility(View.INVISIBLE);
        TextView text_title =  findViewById(R.id.tvTitle );
        text_title.setText ("Join Institution");
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        colg_name = findViewById(R.id.colg_name);
        university_name = findViewById(R.id.university_name);
        join_submit = findViewById(R.id.join_submit);
        // Both labels show the static Common values as they stand when the activity is created.
        colg_name.setText(Common.COLLEGE_NAME);
        university_name.setText(Common.UNIV_NAME);

        join_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An AsyncTask instance can execute only once, so each tap builds a new SaveJson.
                // Taps made while the progress dialog is up are blocked by that modal dialog.
                new CommunityJoin.SaveJson().execute();
            }
        });


    }

    @Override
    public void onBackPressed() {

        // Back closes this screen without sending anything.
        finish();

    }

    /**
     * onPreExecute and onPostExecute run on the UI thread and doInBackground on a worker thread,
     * so the network call never blocks the UI.
     */
    private class SaveJson extends AsyncTask<Void, Void, Void> {
        private ProgressDialog mProgressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                // Create a progressdialog
                mProgressDialog = new ProgressDialog(CommunityJoin.this);
                // Set progressdialog title
                mProgressDialog.setTitle("Please wait");
                // Set progressdialog message
                mProgressDialog.setMessage("Loading...");
                mProgressDialog.setIndeterminate(false);
                // Not cancelable, so the dialog stays until onPostExecute dismisses it.
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                LektzService lektzService = new LektzService(CommunityJoin.this);
                // Only the institution id from Common and fixed literals are passed. The reply is
                // expected to be JSON text.
                response = lektzService.JoinInst("save", Common.UNIV_COLL_ID, "", "", "", "", "", "4");
                JSONObject obj = new JSONObject(response);
                // Each level is read with getString and parsed again, so "output" and then
                // "Result" may each hold either a nested object or a JSON-encoded string.
                JSONObject objResult = new JSONObject(obj.getString("output"));
                JSONObject obj1 = new JSONObject(objResult.getString("Result"));
                String vals = obj1.getString("status");
                // The match ignores case, so "SUCCESS" also stores the institution_join preference
                // as true.
                if(vals.equalsIgnoreCase("Success")){
                    AELUtil.setPreference(CommunityJoin.this, "institution_join", true );
                    resp = "success";

                }
                // Read whatever the status is. If the key is missing, getString throws, and
                // msg_display keeps the value it had before, which is empty on a first submit.
                msg_display = obj1.getString("ErrorMessage");
            } catch (Exception e) {
                // Network and parse failures all end here. onPostExecute still runs afterwards
                // with whatever the fields hold.
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            if (mProgressDialog.isShowing())
                mProgressDialog.dismiss();

            // These seven Common fields are cleared before any dialog appears, whichever branch is
            // taken.
            Common.deptId = "";
            Common.courseId = "";
            Common.classId = "";
            Common.reg_no = "";
            Common.dept_value = "";
            Common.course_value = "";
            Common.class_value = "";

            // Exact text match, ignoring case. "Already exists" and "Waiting for approval" give
            // the orange pending popup, "Successfully Inserted" gives the green approved popup,
            // and any other text, including an empty one, falls to the alert.
            if(msg_display.equalsIgnoreCase("Already exists")){
                final Dialog dialog = new Dialog(CommunityJoin.this);
                dialog.setContentView(R.layout.join_popup);
                dialog.setTitle("Custom Dialog Example");
                // Not cancelable, so tapping search_mini is the only way out of the popup.
                dialog.setCancelable(false);
                RelativeLayout screen = (RelativeLayout) dialog.findViewById(R.id.relativeLayout2);
                final ImageView img = (ImageView) dialog.findViewById(R.id.value_mini);
                final TextView text_status = (TextView) dialog.findViewById(R.id.textView2);
                TextView text_message = (TextView) dialog.findViewById(R.id.textView1);
                TextView search_mini  = (TextView) dialog.findViewById(R.id.search_mini);
                text_message.setText("Your request to join "+ Common.COLLEGE_NAME +" has been already sent. You may contact your institution's management or wait for the approval. Alternatively, you can contact support@learning.example.");
                text_status.setText(getResources().getString(R.string.approval_pending));
                img.setBackgroundResource(R.drawable.pending_white);
                screen.setBackgroundColor(getResources().getColor(R.color.etest_orange));
                search_mini.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // These flags are set before navigation so that the dashboard can act on
                        // them when it starts.
                        Common.is_login_sync_needed = true;
                        Common.join_check = "Joined";
                        Intent intentWel = new Intent(CommunityJoin.this,DashboardTabs.class);
                        // CLEAR_TOP removes any activities stacked above an existing
                        // DashboardTabs, so the dashboard comes back to the front rather than
                        // being pushed on top.
                        intentWel.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP  | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intentWel);
                        // Finishing here keeps Back from returning to the join screen.
                        finish();
                    }
                });
                dialog.show();
            }
            else if(msg_display.equalsIgnoreCase("Waiting for approval")){
                final Dialog dialog = new Dialog(CommunityJoin.this);
                dialog.setContentView(R.layout.join_popup);
                dialog.setTitle("Custom Dialog Example");
                dialog.setCancelable(false);
                RelativeLayout screen = (RelativeLayout) dialog.findViewById(R.id.relativeLayout2);
                final ImageView img = (ImageView) dialog.findViewById(R.id.value_mini);
                final TextView text_status = (TextView) dialog.findViewById(R.id.textView2);
                TextView text_message = (TextView) dialog.findViewById(R.id.textView1);
                TextView search_mini  = (TextView) dialog.findViewById(R.id.search_mini);
                text_message.setText("Your request to join  "+ Common.COLLEGE_NAME +"  has been sent. You may contact your institution's management or wait for the approval. Alternatively, you can contact support@learning.example.");
                text_status.setText(getResources().getString(R.string.approval_pending));
                img.setBackgroundResource(R.drawable.pending_white);
                screen.setBackgroundColor(getResources().getColor(R.color.etest_orange));
                search_mini.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Common.is_login_sync_needed = true;
                        Common.join_check = "Joined";
                        Intent intentWel = new Intent(CommunityJoin.this,DashboardTabs.class);
                        intentWel.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP  | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intentWel);
                        finish();
                    }
                });
                dialog.show();
            }
            else if(msg_display.equalsIgnoreCase("Successfully Inserted")){
                final Dialog dialog = new Dialog(CommunityJoin.this);
                dialog.setContentView(R.layout.join_popup);
                dialog.setTitle("Custom Dialog Example");
                dialog.setCancelable(false);
                RelativeLayout screen = (RelativeLayout) dialog.findViewById(R.id.relativeLayout2);
                final ImageView img = (ImageView) dialog.findViewById(R.id.value_mini);
                final TextView text_status = (TextView) dialog.findViewById(R.id.textView2);
                TextView text_message = (TextView) dialog.findViewById(R.id.textView1);
                TextView search_mini  = (TextView) dialog.findViewById(R.id.search_mini);
                text_message.setText("Congratulations! Your request to join  "+ Common.COLLEGE_NAME +"  has been approved. You can now connect and collaborate with the members of your institution.");
                text_status.setText(getResources().getString(R.string.congrats));
                img.setBackgroundResource(R.drawable.approved_white);
                screen.setBackgroundColor(getResources().getColor(R.color.etest_green));
                search_mini.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Common.is_login_sync_needed = true;
                        Common.join_check = "Joined";
                        Intent intentWel = new Intent(CommunityJoin.this,DashboardTabs.class);
                        intentWel.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP  | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intentWel);
                        finish();
                    }
                });
                dialog.show();
            }
            else {
                AlertDialog alert = new AlertDialog.Builder(CommunityJoin.this).create();
                alert.setCancelable(false);
                alert.setTitle("Alert");
                alert.setMessage(
                        "Problem in registering institution."
                                + " Please enter valid data and try again !");
                alert.setButton("Ok",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                // The OK handler repeats the clears done on entry to
                                // onPostExecute, then goes to the dashboard with the same flags as
                                // the popups.
                                Common.deptId = "";
                                Common.courseId = "";
                                Common.classId = "";
                                Common.reg_no = "";
                                Common.dept_value = "";
                                Common.course_value = "";
                                Common.class_value = "";
                                Common.is_login_sync_needed = true;
                                Common.join_check = "Joined";
                                Intent intentWel = new Intent(CommunityJoin.this,DashboardTabs.class);
                                intentWel.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP  | Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intentWel);
                                finish();
                            }
                        });
                alert.show();
            }

            }
    }
}
