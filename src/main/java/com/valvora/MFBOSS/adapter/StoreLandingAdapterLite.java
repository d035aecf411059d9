/*
 * Backs a RecyclerView of landing-page cards and decides, by the card's position, which screen a
 * tap opens. Card names and images come from the static StoreLandingLite.storelandingcardlist,
 * which both onBindViewHolder and getItemCount read, so that list must not change size without the
 * adapter being told. Binding copies the join status and the pending institution ids from
 * preferences into fields and into Common.pending_inst_ids. The click handlers then combine that
 * shared state with the stored login id and institution ids to choose the login screen, a join
 * screen, a pending-approval dialog or the feature itself. SaveJson sends a join request and turns
 * the server's message into one of several result dialogs, and pending_request shows the
 * pending-approval dialog by itself.
 */
package com.valvora.MFBOSS.adapter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.FacebookSdk;
import com.squareup.picasso.Picasso;
import com.valvora.MFBOSS.CommunityJoin;
import com.valvora.MFBOSS.DashboardTabs;
import com.valvora.MFBOSS.Downloads;
import com.valvora.MFBOSS.EbooksVideosFragmentMain;
import com.valvora.MFBOSS.Emergency;
import com.valvora.MFBOSS.JoinInstSelectCategory;
import com.valvora.MFBOSS.LoginActivity;
import com.valvora.MFBOSS.Members;
import com.valvora.MFBOSS.MessageFragmentMain;
import com.valvora.MFBOSS.NoticeBoard;
import com.valvora.MFBOSS.R;
import com.valvora.MFBOSS.ReportActivity;
import com.valvora.MFBOSS.StoreLandingLite;
import com.valvora.MFBOSS.activity.AluminiActivity;
import com.valvora.MFBOSS.bean.StoreLandingPageCardView;
import com.valvora.MFBOSS.calendarfacultyall;
import com.valvora.MFBOSS.net.LektzService;
import com.valvora.MFBOSS.util.AELUtil;
import com.valvora.MFBOSS.util.Common;
import com.valvora.MFBOSS.util.Commons;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * A card's meaning is fixed by its position, not by its data: positions 0 to 8 each lead to one
 * screen, and a tap at any other position does nothing.
 */
public class StoreLandingAdapterLite extends RecyclerView.Adapter<StoreLandingAdapterLite.MyViewHolder> {
    /**
     * Used for preferences, starting activities, building dialogs and Picasso; dialogs shown from
     * it need an Activity context to attach their window.
     */
    private Context mContext;
    /**
     * instJoinStatus and pending_inst_ids are reloaded from preferences on every bind, so a click
     * handler sees the values from the most recent bind of any row, not only its own. mResponse
     * holds whatever functions() last fetched.
     */
    private String mResponse = "", instJoinStatus = "", pending_inst_ids = "";
    /**
     * Written by SaveJson on its background thread and read in onPostExecute; msg_display picks
     * the result dialog, and resp becomes "success" only when the parsed status is Success.
     */
    private String response="", resp="", msg_display="";
    /**
     * Reassigned on every bind from AELUtil.getStoragePathEtest.
     */
    File dir;

    /**
     * Caches one card's views so binding does no repeated lookups; relativeLayoutView is the tap
     * target for the whole card.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title,notifications;
        public ImageView thumbnail;
        private RelativeLayout relativeLayoutView;

        public MyViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.title);
            thumbnail = (ImageView) view.findViewById(R.id.thumbnail);
            notifications = (TextView) view.findViewById(R.id.notifications);
            relativeLayoutView = (RelativeLayout) view.findViewById(R.id.relativeLayoutView);
        }
    }


    /**
     * Keeps only the context; the cards shown are read from StoreLandingLite.storelandingcardlist,
     * so that list must be filled before the RecyclerView lays out.
     */
    public StoreLandingAdapterLite(Context mContext, ArrayList<StoreLandingPageCardView> box) {
        this.mContext = mContext;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself; passing the parent
        // still lets the item layout's params apply.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.storelandingnew_listitem, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Position indexes the same static list that getItemCount sizes, so the two stay in range
        // together.
        final StoreLandingPageCardView card = StoreLandingLite.storelandingcardlist.get(position);
        dir = new File(AELUtil.getStoragePathEtest(mContext));
        holder.title.setText(card.getName());
        // The badge is hidden first because holders are recycled: without this, a holder reused
        // from position 1 could keep showing a count.
        holder.notifications.setVisibility(View.INVISIBLE);
        // Only position 1, the messages card, gets a badge; Commons.new_msgs_available and
        // Commons.msg_count are read only at bind time, so the badge changes only when that row is
        // bound again.
        if(position==1){
            if (Commons.new_msgs_available){
                holder.notifications.setVisibility(View.VISIBLE);
                holder.notifications.setText(Commons.msg_count);
            }else {
                holder.notifications.setVisibility(View.INVISIBLE);
            }
        }
        // Read at bind time rather than on tap, so a tap acts on the status read by the latest
        // bind.
        instJoinStatus = AELUtil.getPreference(mContext, "instJoinStatus", "");
        pending_inst_ids = AELUtil.getPreference(mContext,"pending_inst_ids","");
        // Example: "12,15" splits into "12" and "15", and each is added to
        // Common.pending_inst_ids. Entries are not trimmed, so "12, 15" adds " 15", which a
        // contains check for "15" won't match. The adds repeat on every bind of every row.
        String[] pendingIds = pending_inst_ids.split(",");
        for(String pendingId: pendingIds){
            Common.pending_inst_ids.add(pendingId);
        }
        // The listener captures the position of this bind. Every branch first sends a user without
        // a positive stored UserId to LoginActivity, with Common.store_select set to "Profile".
        holder.relativeLayoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Position 0 is the only card that checks connectivity first; offline users get an
                // alert and stay on this screen.
                if(position==0){
                    if (Common.isOnline(mContext)) {
                        // UserId defaults to 0 when missing, so a missing id counts as logged out.
                        if (AELUtil.getPreference(mContext, "UserId", 0) < 1) {
                            Common.store_select = "Profile";
                            Intent i = new Intent(mContext, LoginActivity.class);
                            mContext.startActivity(i);
                        } else {
                            // The stored InstitutionIds string is split on commas and each id is
                            // compared exactly.
                            if (!isJoinedCollege()) {
                                // is not joined with college
                                if(AELUtil.getPreference(FacebookSdk.getApplicationContext(), "liteCampus", "").equalsIgnoreCase("2")) {
                                    // A liteCampus value of "2", compared case-insensitively,
                                    // leads to CommunityJoin; any other value, including a missing
                                    // one, leads to JoinInstSelectCategory. Both paths clear
                                    // Common.roldID before starting.
                                    Intent i = new Intent(mContext, CommunityJoin.class);
                                    Common.roldID = "";
                                    mContext.startActivity(i);
                                }else {
                                    Intent i = new Intent(mContext, JoinInstSelectCategory.class);
                                    Common.roldID = "";
                                    mContext.startActivity(i);
                                }
                            } else {
                                //is joined
                                if (AELUtil.getPreference(mContext, "InstId", "").equals("") && instJoinStatus.equalsIgnoreCase("Waiting for Approval") && ! Common.pending_inst_ids.contains(Common.UNIV_COLL_ID)) {
                                    // Reached when InstId is empty, the status is "Waiting for
                                    // Approval" in any case, and the current college is not among
                                    // the pending ids; the user is sent back to pick a category to
                                    // join.
                                    Intent i = new Intent(mContext, JoinInstSelectCategory.class);
                                    Common.roldID = "";
                                    mContext.startActivity(i);
                                } else if (AELUtil.getPreference(mContext, "InstId", "").equals("") && instJoinStatus.equalsIgnoreCase("Waiting for Approval") && Common.pending_inst_ids.contains(Common.UNIV_COLL_ID)) {
                                    pending_request();
                                }else {
                                    // Every other joined state opens the e-books and videos
                                    // screen.
                                    Intent e = new Intent(mContext, EbooksVideosFragmentMain.class);
                                    mContext.startActivity(e);
                                }
                            }
                        }
                    } else {
                        AELUtil.showAlert(mContext, "No Internet connection");
                    }
                }else if(position==1){
                        // Messages need only a login, with no connectivity or institution check;
                        // Common.ismessagechecked is set to true before the screen starts.
                        if (AELUtil.getPreference(mContext, "UserId", 0) < 1) {
                            Common.store_select = "Profile";
                            Intent i = new Intent(mContext, LoginActivity.class);
                            mContext.startActivity(i);
                        } else {
                            Intent e = new Intent(mContext, MessageFragmentMain.class);
                            Common.ismessagechecked = true;
                            mContext.startActivity(e);
                        }
                }else if(position==2){
                    if (AELUtil.getPreference(mContext, "UserId", 0) < 1) {
                        Common.store_select = "Profile";
                        Intent i = new Intent(mContext, LoginActivity.class);
                        mContext.startActivity(i);
                    } else {
                        // The notice board, emergency and members cards share this join gate but
                        // have no pending-dialog branch, so a pending request for the current
                        // college falls through to the feature screen.
                        if (!isJoinedCollege()) {
                            // is not joined with college
                            if(AELUtil.getPreference(FacebookSdk.getApplicationContext(), "liteCampus", "").equalsIgnoreCase("2")) {
                                Intent i = new Intent(mContext, CommunityJoin.class);
                                Common.roldID = "";
                                mContext.startActivity(i);
                            }else {
                                Intent i = new Intent(mContext, JoinInstSelectCategory.class);
                                Common.roldID = "";
                                mContext.startActivity(i);
                            }
                        } else {
                            //is joined
                            if (AELUtil.getPreference(mContext, "InstId", "").equals("") && instJoinStatus.equalsIgnoreCase("Waiting for Approval") && ! Common.pending_inst_ids.contains(Common.UNIV_COLL_ID) ) {
                                Intent i = new Intent(mContext, JoinInstSelectCategory.class);
                                Common.roldID = "";
                                mContext.startActivity(i);
                            } else {
                                // Example: InstId empty, status "Waiting for Approval" and
                                // UNIV_COLL_ID present in Common.pending_inst_ids make the first
                                // test false, so the notice board opens.
                                Intent i = new Intent(mContext, NoticeBoard.class);
                                mContext.startActivity(i);
                            }
                        }
                    }
                }else if(position==3){
                        if (AELUtil.getPreference(mContext, "UserId", 0) < 1) {
                            Common.store_select = "Profile";
                            Intent i = new Intent(mContext, LoginActivity.class);
                            mContext.startActivity(i);
                        } else {
                        if (!isJoinedCollege()) {
                            // is not joined with college
                            if(AELUtil.getPreference(FacebookSdk.getApplicationContext(), "liteCampus", "").equalsIgnoreCase("2")) {
                                Intent i = new Intent(mContext, CommunityJoin.class);
                                Common.roldID = "";
                                mContext.startActivity(i);
                            }else {
                                Intent i = new Intent(mContext, JoinInstSelectCategory.class);
                                Common.roldID = "";
                                mContext.startActivity(i);
                            }
                        } else {
                            //is joined
                            if (AELUtil.getPreference(mContext, "InstId", "").equals("") && instJoinStatus.equalsIgnoreCase("Waiting for Approval") && ! Common.pending_inst_ids.contains(Common.UNIV_COLL_ID)) {
                                Intent i = new Intent(mContext, JoinInstSelectCategory.class);
                                Common.roldID = "";
                                mContext.startActivity(i);
                            } else {
                                Intent e = new Intent(mContext, Emergency.class);
                                mContext.startActivity(e);
                            }
                        }
                    }
                }else if(position==4){
                    if (AELUtil.getPreference(mContext, "UserId", 0) < 1) {
                        Common.store_select = "Profile";
                        Intent i = new Intent(mContext, LoginActivity.class);
                        mContext.startActivity(i);
                    } else {
                        // The calendar card needs only a login.
                        Intent e = new Intent(mContext, calendarfacultyall.class);
                        mContext.startActivity(e);
                    }
                }else if(position==5){
                    if (AELUtil.getPreference(mContext, "UserId", 0) < 1) {
                        Common.store_select = "Profile";
                        Intent i = new Intent(mContext, LoginActivity.class);
                        mContext.startActivity(i);
                    } else {
                        if (!isJoinedCollege()) {
                            // is not joined with college
                            if(AELUtil.getPreference(FacebookSdk.getApplicationContext(), "liteCampus", "").equalsIgnoreCase("2")) {
                                Intent i = new Intent(mContext, CommunityJoin.class);
                                Common.roldID = "";
                                mContext.startActivity(i);
                            }else {
                                Intent i = new Intent(mContext, JoinInstSelectCategory.class);
                                Common.roldID = "";
                                mContext.startActivity(i);
                            }
                        } else {
                            //is joined
                            if (AELUtil.getPreference(mContext, "InstId", "").equals("") && instJoinStatus.equalsIgnoreCase("Waiting for Approval") && !Common.pending_inst_ids.contains(Common.UNIV_COLL_ID)) {
                                Intent i = new Intent(mContext, JoinInstSelectCategory.class);
                                Common.roldID = "";
                                mContext.startActivity(i);
                            } else {
                                Intent e = new Intent(mContext, Members.class);
                                // Commons.membersClicked is set to true before the members screen
                                // starts.
                                Commons.membersClicked = true;
                                mContext.startActivity(e);
                            }
                        }
                    }
                }else if(position==6){
                    if (AELUtil.getPreference(mContext, "UserId", 0) < 1) {
                        Common.store_select = "Profile";
                        Intent i = new Intent(mContext, LoginActivity.class);
                        mContext.startActivity(i);
                    } else {
                        // The alumni, report and downloads cards check only that the user belongs
                        // to the current college, with no InstId or approval test.
                        if (!isJoinedCollege()) {
                            // is not joined with college
                            if(AELUtil.getPreference(FacebookSdk.getApplicationContext(), "liteCampus", "").equalsIgnoreCase("2")) {
                                Intent i = new Intent(mContext, CommunityJoin.class);
                                Common.roldID = "";
                                mContext.startActivity(i);
                            }else {
                                Intent i = new Intent(mContext, JoinInstSelectCategory.class);
                                Common.roldID = "";
                                mContext.startActivity(i);
                            }
                        } else {
                            Intent e = new Intent(mContext, AluminiActivity.class);
                            mContext.startActivity(e);
                        }
                    }
                }else if(position==7){
                    if (AELUtil.getPreference(mContext, "UserId", 0) < 1) {
                        Common.store_select = "Profile";
                        Intent i = new Intent(mContext, LoginActivity.class);
                        mContext.startActivity(i);
                    } else {
                        if (!isJoinedCollege()) {
                            // is not joined with college
                            if(AELUtil.getPreference(FacebookSdk.getApplicationContext(), "liteCampus", "").equalsIgnoreCase("2")) {
                                Intent i = new Intent(mContext, CommunityJoin.class);
                                Common.roldID = "";
                                mContext.startActivity(i);
                            }else {
                                Intent i = new Intent(mContext, JoinInstSelectCategory.class);
                                Common.roldID = "";
                                mContext.startActivity(i);
                            }
                        } else {
                            Intent e = new Intent(mContext, ReportActivity.class);
                            mContext.startActivity(e);
                        }
                    }
                }else if(position==8){
                    if (AELUtil.getPreference(mContext, "UserId", 0) < 1) {
                        Common.store_select = "Profile";
                        Intent i = new Intent(mContext, LoginActivity.class);
                        mContext.startActivity(i);
                    } else {
                        if (!isJoinedCollege()) {
                            // is not joined with college
                            if(AELUtil.getPreference(FacebookSdk.getApplicationContext(), "liteCampus", "").equalsIgnoreCase("2")) {
                                Intent i = new Intent(mContext, CommunityJoin.class);
                                Common.roldID = "";
                                mContext.startActivity(i);
                            }else {
                                Intent i = new Intent(mContext, JoinInstSelectCategory.class);
                                Common.roldID = "";
                                mContext.startActivity(i);
                            }
                        } else {
                            Intent e = new Intent(mContext, Downloads.class);
                            mContext.startActivity(e);
                        }
                    }
                }
            }
        });
        // Picasso loads the image asynchronously; loading into an ImageView that already has a
        // request, as on a recycled holder, replaces the earlier request.
        Picasso.with(mContext).load(card.getImage()).into(holder.thumbnail);
    }

    /**
     * Example: InstitutionIds "7, 15" with UNIV_COLL_ID "15" splits into "7" and " 15"; trimming
     * makes the second equal, so the result is true. Matching is exact after trimming, so "150"
     * does not match "15".
     */
    private boolean isJoinedCollege() {
        for (String id : AELUtil.getPreference(mContext, "InstitutionIds", "").split(",")) {
            if (id.trim().equals(Common.UNIV_COLL_ID)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getItemCount() {
        // Must read the same list as onBindViewHolder so that no bound position goes past its end.
        return StoreLandingLite.storelandingcardlist.size();
    }

    /**
     * Requests eTest data for the current college and keeps the raw reply in mResponse.
     */
    public void functions() {
        LektzService service = new LektzService(mContext);
        mResponse = service.eTest(Common.UNIV_COLL_ID);
    }

    /**
     * Sends the join request for the current college and shows the outcome. onPreExecute and
     * onPostExecute run on the main thread and doInBackground runs off it. Results pass between
     * them through the adapter's response, resp and msg_display fields.
     */
    private class SaveJson extends AsyncTask<Void, Void, Void> {
        private ProgressDialog mProgressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Not cancelable, so the progress dialog stays until onPostExecute closes it.
            mProgressDialog = new ProgressDialog(mContext);
            mProgressDialog.setTitle("Please wait");
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }
        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                    LektzService service = new LektzService(mContext);
                    response = service.JoinInst("save", Common.UNIV_COLL_ID, "", "", "", "", "", "4");
                     // The reply is parsed in three layers: the top object's "output" string holds
                     // JSON whose "Result" string holds the object with "status" and
                     // "ErrorMessage". A missing key or bad JSON throws, the catch logs it, and
                     // msg_display keeps its earlier value.
                     JSONObject ar = new JSONObject(response);
                     JSONObject res_1 = new JSONObject(ar.getString("output"));
                     JSONObject object = new JSONObject(res_1.getString("Result"));
                     // Only a "Success" status, in any case, records institution_join as true.
                     if (object.getString("status").equalsIgnoreCase("Success")) {
                        AELUtil.setPreference(FacebookSdk.getApplicationContext(), "institution_join", true);
                         resp = "success";
                    }
                // Read whatever the status, because onPostExecute chooses its dialog from this
                // message, not from status.
                msg_display = object.getString("ErrorMessage");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
        @Override
        protected void onPostExecute(Void result) {
            // Checked first so that only a dialog still on screen is dismissed.
            if (mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
            // The department, course, class and registration selections in Common are cleared
            // whatever the outcome.
            Common.deptId = "";
            Common.courseId = "";
            Common.classId = "";
            Common.reg_no = "";
            Common.dept_value = "";
            Common.course_value = "";
            Common.class_value = "";
            // Messages are matched case-insensitively: "Already exists" and "Waiting for approval"
            // show the orange pending popup, "Successfully Inserted" shows the green approved one,
            // and anything else, including a message left over after a parse failure, shows the
            // generic alert.
            if (msg_display.equalsIgnoreCase("Already exists")) {
                final Dialog dialog = new Dialog(mContext);
                // join_popup supplies the coloured header, the icon, the title and body text
                // views, and the search_mini view that serves as the button.
                dialog.setContentView(R.layout.join_popup);
                dialog.setTitle("Custom Dialog Example");
                dialog.setCancelable(false);
                RelativeLayout relativeLayout2 = (RelativeLayout) dialog.findViewById(R.id.relativeLayout2);
                ImageView image = (ImageView) dialog.findViewById(R.id.value_mini);
                TextView txt = (TextView) dialog.findViewById(R.id.textView2);
                TextView txt1 = (TextView) dialog.findViewById(R.id.textView1);
                TextView text = (TextView) dialog.findViewById(R.id.search_mini);
                txt1.setText("Your request to join " + Common.COLLEGE_NAME + " has been already sent. You may contact your institution's management or wait for the approval. Alternatively, you can contact support@campus.example.");
                txt.setText(mContext.getResources().getString(R.string.approval_pending));
                image.setBackgroundResource(R.drawable.pending_white);
                relativeLayout2.setBackgroundColor(mContext.getResources().getColor(R.color.etest_orange));
                // The button marks a login sync as needed, sets join_check to "Joined" and returns
                // to DashboardTabs; CLEAR_TOP removes activities above an existing DashboardTabs
                // instance.
                text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Common.is_login_sync_needed = true;
                        Common.join_check = "Joined";
                        Intent intent = new Intent(mContext, DashboardTabs.class);
                        // FLAG_ACTIVITY_NEW_TASK lets the start succeed even when mContext is not
                        // an Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                    }
                });
                dialog.show();
            } else if (msg_display.equalsIgnoreCase("Waiting for approval")) {
                final Dialog dialog = new Dialog(mContext);
                dialog.setContentView(R.layout.join_popup);
                dialog.setTitle("Custom Dialog Example");
                dialog.setCancelable(false);
                RelativeLayout relativeLayout2 = (RelativeLayout) dialog.findViewById(R.id.relativeLayout2);
                ImageView image = (ImageView) dialog.findViewById(R.id.value_mini);
                TextView txt = (TextView) dialog.findViewById(R.id.textView2);
                TextView txt1 = (TextView) dialog.findViewById(R.id.textView1);
                TextView text = (TextView) dialog.findViewById(R.id.search_mini);
                txt1.setText("Your request to join  " + Common.COLLEGE_NAME + "  has been sent. You may contact your institution's management or wait for the approval. Alternatively, you can contact support@campus.example.");
                txt.setText(mContext.getResources().getString(R.string.approval_pending));
                image.setBackgroundResource(R.drawable.pending_white);
                relativeLayout2.setBackgroundColor(mContext.getResources().getColor(R.color.etest_orange));
                text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Common.is_login_sync_needed = true;
                        Common.join_check = "Joined";
                        Intent intent = new Intent(mContext, DashboardTabs.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                    }
                });
                dialog.show();
            }else if (msg_display.equalsIgnoreCase("Successfully Inserted")) {
                final Dialog dialog = new Dialog(mContext);
                dialog.setContentView(R.layout.join_popup);
                dialog.setTitle("Custom Dialog Example");
                dialog.setCancelable(false);
                RelativeLayout relativeLayout2 = (RelativeLayout) dialog.findViewById(R.id.relativeLayout2);
                ImageView image = (ImageView) dialog.findViewById(R.id.value_mini);
                TextView txt = (TextView) dialog.findViewById(R.id.textView2);
                TextView txt1 = (TextView) dialog.findViewById(R.id.textView1);
                TextView text = (TextView) dialog.findViewById(R.id.search_mini);
                txt1.setText("Congratulations! Your request to join  " + Common.COLLEGE_NAME + "  has been approved. You can now connect and collaborate with the members of your institution.");
                txt.setText(mContext.getResources().getString(R.string.congrats));
                image.setBackgroundResource(R.drawable.approved_white);
                relativeLayout2.setBackgroundColor(mContext.getResources().getColor(R.color.etest_green));
                text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Common.is_login_sync_needed = true;
                        Common.join_check = "Joined";
                        Intent intent = new Intent(mContext, DashboardTabs.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                    }
                });
                dialog.show();
            }else {
                AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
                alertDialog.setCancelable(false);
                alertDialog.setTitle("Alert");
                alertDialog.setMessage("Problem in registering institution. Please enter valid data and try again !");
                // The OK button clears the same Common selections, sets the same sync and join
                // flags, and returns to DashboardTabs, as the popups do.
                alertDialog.setButton("Ok", new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which)
                    {
                        Common.deptId = "";
                        Common.courseId = "";
                        Common.classId = "";
                        Common.reg_no = "";
                        Common.dept_value = "";
                        Common.course_value = "";
                        Common.class_value = "";
                        Common.is_login_sync_needed = true;
                        Common.join_check = "Joined";
                        Intent intent = new Intent(mContext, DashboardTabs.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                    }
                });
                alertDialog.show();
            }
        }
    }
    /**
     * Shows the pending-approval popup for the position 0 card. Its button sets
     * is_login_sync_needed and join_check like the SaveJson popups, but cancels the dialog and
     * stays on this screen instead of restarting DashboardTabs. Since the dialog is not
     * cancelable, that button is the only way to close it.
     */
    private void pending_request(){
        final Dialog dialog = new Dialog(mContext);
        dialog.setContentView(R.layout.join_popup);
        dialog.setTitle("Custom Dialog Example");
        dialog.setCancelable(false);
        RelativeLayout relativeLayout2 = (RelativeLayout) dialog.findViewById(R.id.relativeLayout2);
        ImageView image = (ImageView) dialog.findViewById(R.id.value_mini);
        TextView txt = (TextView) dialog.findViewById(R.id.textView2);
        TextView txt1 = (TextView) dialog.findViewById(R.id.textView1);
        TextView text = (TextView) dialog.findViewById(R.id.search_mini);
        txt1.setText("Your request to join  " + Common.COLLEGE_NAME + "  has been sent. \n\n You may contact your institution's management or wait for the approval.\n\n Alternatively, you can contact support@campus.example.");
        txt.setText(mContext.getString(R.string.approval_pending));
        image.setBackgroundResource(R.drawable.pending_white);
        relativeLayout2.setBackgroundColor(mContext.getResources().getColor(R.color.etest_orange));
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Common.is_login_sync_needed = true;
                Common.join_check = "Joined";
                dialog.cancel();
            }
        });
        dialog.show();
    }

}
