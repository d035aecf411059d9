/*
 * Shows the landing page as a grid of tiles and routes each tap to a screen chosen by the tile's
 * position and the user's stored state. Each row is read from the static list
 * StoreLandingNew.storelandingcardlist, and the constructor keeps only the context.
 * onBindViewHolder sets the title, the image and a badge for three positions, reloads join-status
 * preferences into shared fields, and attaches a click listener. The listener checks the steps in
 * order: logged in (UserId preference), college membership (isInstitutionJoined), then pending
 * approval (InstId, instJoinStatus and Common.pending_inst_ids), then campus role. Several
 * branches write static fields in Common or Commons just before starting the next activity.
 */
package com.valvora.MFBOSS.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.valvora.MFBOSS.ETestActivity;
import com.valvora.MFBOSS.EbooksVideosFragmentMain;
import com.valvora.MFBOSS.Emergency;
import com.valvora.MFBOSS.FacultyAttendenceListActivity;
import com.valvora.MFBOSS.FeePayment;
import com.valvora.MFBOSS.HodMangementAttendence;
import com.valvora.MFBOSS.JoinInstSelectCategory;
import com.valvora.MFBOSS.LoginActivity;
import com.valvora.MFBOSS.ManagementDpmnt;
import com.valvora.MFBOSS.Members;
import com.valvora.MFBOSS.MessageFragmentMain;
import com.valvora.MFBOSS.MyClassFaculty;
import com.valvora.MFBOSS.MyClassStudents;
import com.valvora.MFBOSS.NoticeBoard;
import com.valvora.MFBOSS.R;
import com.valvora.MFBOSS.ReportActivity;
import com.valvora.MFBOSS.StoreLandingNew;
import com.valvora.MFBOSS.StudentTimeTableAttendence;
import com.valvora.MFBOSS.TimeTable;
import com.valvora.MFBOSS.VideoCampus;
import com.valvora.MFBOSS.activity.AddClassFaculty;
import com.valvora.MFBOSS.activity.AddClassStudent;
import com.valvora.MFBOSS.activity.AluminiActivity;
import com.valvora.MFBOSS.bean.StoreLandingPageCardView;
import com.valvora.MFBOSS.books.mybookslibrary.BooksLibrary;
import com.valvora.MFBOSS.calendarfacultyall;
import com.valvora.MFBOSS.net.LektzService;
import com.valvora.MFBOSS.util.AELUtil;
import com.valvora.MFBOSS.util.Common;
import com.valvora.MFBOSS.util.Commons;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Both the row count and the row data come from StoreLandingNew.storelandingcardlist, so that
 * static list must be filled before the RecyclerView binds. The meaning of each tile is fixed by
 * its index: 0 profile, 1 book store, 2 members, 3 books library, 4 video campus, 5 eTest, 6
 * attendance, 7 timetable, 8 fee payment, 9 calendar, 10 messages, 11 notice board, 12 alumni, 13
 * emergency and 14 report. Reordering the list changes which screen each tile opens.
 */
public class StoreLandingAdapterNew extends RecyclerView.Adapter<StoreLandingAdapterNew.MyViewHolder> {

    /**
     * This one context is used to read preferences, start activities, load images with Picasso and
     * build the pending-approval dialog.
     */
    private Context mContext;
    /**
     * Holds the body most recently returned by functions(). The eTest click writes it to
     * general.json straight after the fetch, so the file always gets the value from the same
     * click.
     */
    private String mResponse = "";
    /**
     * Reassigned on every bind from AELUtil.getStoragePathEtest, then read by the eTest click to
     * create the folder and place general.json inside it.
     */
    File dir;
    /**
     * Reloaded from the "instJoinStatus" preference on every bind. Click handlers compare it,
     * ignoring case, with "Waiting for Approval". The field is shared by all rows, so a click sees
     * the value from the most recent bind of any row.
     */
    private String instJoinStatus = "";
    /**
     * Comma-separated ids read from the "pending_inst_ids" preference on every bind. Its parts are
     * copied into Common.pending_inst_ids, which the approval checks search.
     */
    private String pending_inst_ids = "";

    /**
     * Caches the four views of one storelandingnew_listitem row, so bind does not call
     * findViewById again for recycled rows.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title;

        public ImageView thumbnail;
        public TextView notifications;
        /**
         * The whole tile area. The click listener goes here rather than on the image or the title,
         * so a tap anywhere on the tile counts.
         */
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
     * albumList is not stored. Rows are always read from StoreLandingNew.storelandingcardlist, so
     * a caller has to fill that list and cannot pass the data through this argument.
     */
    public StoreLandingAdapterNew(Context mContext, ArrayList<StoreLandingPageCardView> albumList) {
        this.mContext = mContext;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the returned view to the parent itself.
        // Inflating with true would give the view a parent before RecyclerView adds it.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.storelandingnew_listitem, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The position is used directly as an index into the static list. It stays in range only
        // while getItemCount reports the size of the same list.
        StoreLandingPageCardView cardView = StoreLandingNew.storelandingcardlist.get(position);

        // Rebuilt on each bind, so the eTest path follows the current value of
        // AELUtil.getStoragePathEtest rather than a value fixed when the adapter was built.
        dir = new File(AELUtil.getStoragePathEtest(mContext));

        holder.title.setText(cardView.getName());

        // Holders are recycled, so the badge is hidden first. Without this, a holder last used for
        // the books tile and then reused for position 7 would still show the books count.
        holder.notifications.setVisibility(View.INVISIBLE);
        // Only positions 3, 10 and 5 have badges, fed from Commons for books, messages and eTest.
        // Each badge shows its count only while its matching Commons flag is true.
        if (position == 3) { /** Notification couter for books */

            if (Commons.new_books_available) {

                holder.notifications.setVisibility(View.VISIBLE);
                holder.notifications.setText(Commons.book_count);
            } else {
                holder.notifications.setVisibility(View.INVISIBLE);
            }
        }
        if (position == 10) { /** Notification couter for Message */

            if (Commons.new_msgs_available) {

                holder.notifications.setVisibility(View.VISIBLE);
                holder.notifications.setText(Commons.msg_count);
            } else {
                holder.notifications.setVisibility(View.INVISIBLE);
            }
        }
        if (position == 5) { /** Notification couter for eTest */

            if (Commons.new_etest_available) {

                holder.notifications.setVisibility(View.VISIBLE);
                holder.notifications.setText(Commons.etest_count);


            } else {

                holder.notifications.setVisibility(View.INVISIBLE);
            }
        }
        // Both preferences are read again on every bind and stored in fields, not in locals. Every
        // click handler, for any row, therefore uses the values from the latest bind.
        instJoinStatus = AELUtil.getPreference(mContext,
                "instJoinStatus",
                "");
        pending_inst_ids = AELUtil
                .getPreference(
                        mContext,
                        "pending_inst_ids",
                        "");
        // Splitting "7,9" adds "7" and "9" to Common.pending_inst_ids. An empty preference still
        // splits into one element, the empty string, which is added as well. The approval checks
        // later ask whether this list contains Common.UNIV_COLL_ID.
        String[] parts2 = pending_inst_ids.split(",");
        for (String s : parts2) {
            Common.pending_inst_ids.add(s);
        }


        // The listener captures the position this row was bound with. A new listener replaces the
        // old one on every bind, so a recycled holder always routes by its current position. The
        // position blocks below are separate ifs, but only one of them can match any one position.
        holder.relativeLayoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

   /*
          For Profile
         */
                if (position == 0) {
                    // Only the profile and book store tiles refuse to go on when Common.isOnline
                    // is false, showing an alert instead. The eTest tile checks the network only
                    // around its download, and the other tiles do not check it.
                    if (Common.isOnline(mContext)) {
                        // A UserId below 1, including the default 0 when the preference is
                        // missing, counts as logged out. Every tile does the same thing in that
                        // case: it sets Common.store_select to "Profile" and opens LoginActivity.
                        if (AELUtil.getPreference(mContext,
                                "UserId", 0) < 1) {
                            Common.store_select = "Profile";
                            Intent i = new Intent(
                                    mContext,
                                    LoginActivity.class);
                            mContext.startActivity(i);
                        } else {
                            // InstitutionIds is split on commas and each id is compared whole, so
                            // InstitutionIds "12,34" does not match UNIV_COLL_ID "3".
                            if (!isInstitutionJoined(AELUtil.getPreference(mContext,
                                    "InstitutionIds", ""), Common.UNIV_COLL_ID)) {/*If student/management/faculty not listed in selected college*/

                                // Common.roldID is cleared before every launch of
                                // JoinInstSelectCategory in this listener, so the join flow starts
                                // with no role selected.
                                Intent intent = new Intent(
                                        mContext,
                                        JoinInstSelectCategory.class);
                                Common.roldID = "";
                                mContext.startActivity(intent);
                            } else {
                                // campus_role_id picks the profile screen. "3" goes to the faculty
                                // class screens, "4" to the student class screens, and "6" or "11"
                                // to ManagementDpmnt. Any other value falls through, so the tap
                                // does nothing.
                                if (AELUtil.getPreference(mContext, "campus_role_id", "").equals("3")) {
                                    if (!Common.fac_classcount.equals(null) || Common.fac_classcount != null) {
                                        // Approval check: InstId is empty, the status is "Waiting
                                        // for Approval" in any case, and the selected college is
                                        // not in the pending list, so the user goes back to
                                        // JoinInstSelectCategory. With InstId "", status "waiting
                                        // for approval", UNIV_COLL_ID "7" and pending list ["7"],
                                        // the next branch shows the popup instead. A non-empty
                                        // InstId skips both branches whatever the status is.
                                        if (AELUtil.getPreference(mContext,
                                                "InstId", "").equals("") && instJoinStatus.equalsIgnoreCase("Waiting for Approval") && !Common.pending_inst_ids.contains(Common.UNIV_COLL_ID)) {/*If approval is pending directly goto JoinInstSelectCategory*/
                                            Intent intent = new Intent(
                                                    mContext,
                                                    JoinInstSelectCategory.class);
                                            Common.roldID = "";
                                            mContext.startActivity(intent);
                                        } else if (AELUtil.getPreference(mContext,
                                                "InstId", "").equals("") && instJoinStatus.equalsIgnoreCase("Waiting for Approval") && Common.pending_inst_ids.contains(Common.UNIV_COLL_ID)) {/*If approval is pending then display the Pending Approval Popup*/
                                            pending_request();
                                        } else {
                                            // A faculty user with at least one class in
                                            // Common.fac_classcount goes to MyClassFaculty. A user
                                            // with none goes to AddClassFaculty with an empty
                                            // "check_val" extra.
                                            if (Common.fac_classcount.size() > 0) {/*If class already listed display MyClassFaculty.java*/
                                                Intent intent = new Intent(
                                                        mContext,
                                                        MyClassFaculty.class);

                                                // Commons.facultylogin is set to true here and to
                                                // false on the student and management profile paths,
                                                // so it reflects the role of the last profile tap.
                                                Commons.facultylogin = true;
                                                mContext.startActivity(intent);

                                            } else {/*If class is not listed display AddClassFaculty.java*/
                                                Intent intent = new Intent(
                                                        mContext,
                                                        AddClassFaculty.class);
                                                intent.putExtra("check_val", "");
                                                mContext.startActivity(intent);
                                            }
                                        }
                                    }

                                } else if (AELUtil.getPreference(mContext, "campus_role_id", "").equals("4")) {
                                    if (!Common.stud_classcount.equals(null) || Common.stud_classcount != null) {
                                        if (AELUtil.getPreference(mContext,
                                                "InstId", "").equals("") && instJoinStatus.equalsIgnoreCase("Waiting for Approval") && !Common.pending_inst_ids.contains(Common.UNIV_COLL_ID)) {/*If approval is pending directly goto JoinInstSelectCategory*/
                                            Intent intent = new Intent(
                                                    mContext,
                                                    JoinInstSelectCategory.class);
                                            Common.roldID = "";
                                            mContext.startActivity(intent);
                                        } else if (AELUtil.getPreference(mContext,
                                                "InstId", "").equals("") && instJoinStatus.equalsIgnoreCase("Waiting for Approval") && Common.pending_inst_ids.contains(Common.UNIV_COLL_ID)) {/*If approval is pending then display the Pending Approval Popup*/
                                            pending_request();
                                        } else {
                                            // The student branch works the same way as the faculty
                                            // one, but uses Common.stud_classcount and
                                            // MyClassStudents or AddClassStudent, and sets
                                            // facultylogin to false.
                                            if (Common.stud_classcount.size() > 0) {
                                                Intent intent = new Intent(
                                                        mContext,
                                                        MyClassStudents.class);
                                                Commons.facultylogin = false;
                                                mContext.startActivity(intent);
                                            } else {
                                                Intent intent = new Intent(
                                                        mContext,
                                                        AddClassStudent.class);
                                                intent.putExtra("check_val", "");
                                                mContext.startActivity(intent);
                                            }
                                        }
                                    }
                                } else if (AELUtil.getPreference(mContext, "campus_role_id", "").equals("6") || AELUtil.getPreference(mContext, "campus_role_id", "").equals("11")) {
                                    // Roles "6" and "11" skip both the pending-approval check and
                                    // the class-count check. Only an empty InstId decides between
                                    // the join screen and ManagementDpmnt.
                                    if (AELUtil.getPreference(mContext,
                                            "InstId", "").equals("")) {/*If no institution joined yet, go to JoinInstSelectCategory*/
                                        Intent intent = new Intent(
                                                mContext,
                                                JoinInstSelectCategory.class);
                                        Common.roldID = "";
                                        mContext.startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(
                                                mContext,
                                                ManagementDpmnt.class);

                                        Commons.facultylogin = false;
                                        mContext.startActivity(intent);

                                    }
                                }
                            }
                        }

                    } else {
                        // Shown only for the profile tile. No login or membership check runs while
                        // offline.
                        AELUtil.showAlert(mContext, "No Internet connection");
                    }
                }

                /*
          For Book Store
         */
                if (position == 1) {
                    // The book store uses the same online, login and membership steps as the
                    // profile tile. It then applies the full approval check, with both the
                    // join-screen branch and the popup branch, before opening
                    // EbooksVideosFragmentMain.
                    if (Common.isOnline(mContext)) {
                        if (AELUtil.getPreference(mContext,
                                "UserId", 0) < 1) {
                            Common.store_select = "Profile";
                            Intent i = new Intent(
                                    mContext,
                                    LoginActivity.class);
                            mContext.startActivity(i);
                        } else {
                            if (!isInstitutionJoined(AELUtil.getPreference(mContext,
                                    "InstitutionIds", ""), Common.UNIV_COLL_ID)) {/*If student/management/faculty not listed in selected college*/

                                Intent intent = new Intent(
                                        mContext,
                                        JoinInstSelectCategory.class);
                                Common.roldID = "";
                                mContext.startActivity(intent);
                            } else {
                                if (AELUtil.getPreference(mContext,
                                        "InstId", "").equals("") && instJoinStatus.equalsIgnoreCase("Waiting for Approval") && !Common.pending_inst_ids.contains(Common.UNIV_COLL_ID)) {/*If approval is pending directly goto JoinInstSelectCategory*/
                                    Intent intent = new Intent(
                                            mContext,
                                            JoinInstSelectCategory.class);
                                    Common.roldID = "";
                                    mContext.startActivity(intent);
                                } else if (AELUtil.getPreference(mContext,
                                        "InstId", "").equals("") && instJoinStatus.equalsIgnoreCase("Waiting for Approval") && Common.pending_inst_ids.contains(Common.UNIV_COLL_ID)) {/*If approval is pending then display the Pending Approval Popup*/
                                    pending_request();
                                } else {
                                    Intent i = new Intent(
                                            mContext,
                                            EbooksVideosFragmentMain.class);
                                    mContext.startActivity(i);
                                }
                            }
                        }

                    } else {
                        AELUtil.showAlert(mContext, "No Internet connection");
                    }
                }

               /*
          For Members
         */
                if (position == 2) {
                    // Members needs no network. Its approval check has only the join-screen
                    // branch. A pending user whose college is already in Common.pending_inst_ids
                    // falls to the else branch and opens Members instead of seeing the popup.
                    if (AELUtil.getPreference(mContext,
                            "UserId", 0) < 1) {
                        Common.store_select = "Profile";
                        Intent i = new Intent(
                                mContext,
                                LoginActivity.class);
                        mContext.startActivity(i);
                    } else {
                        if (!isInstitutionJoined(AELUtil.getPreference(mContext,
                                "InstitutionIds", ""), Common.UNIV_COLL_ID)) {/*If student/management/faculty not listed in selected college*/

                            Intent intent = new Intent(
                                    mContext,
                                    JoinInstSelectCategory.class);
                            Common.roldID = "";
                            mContext.startActivity(intent);
                        } else {
                            if (AELUtil.getPreference(mContext,
                                    "InstId", "").equals("") && instJoinStatus.equalsIgnoreCase("Waiting for Approval") && !Common.pending_inst_ids.contains(Common.UNIV_COLL_ID)) {/*If approval is pending directly goto JoinInstSelectCategory*/
                                Intent intent = new Intent(
                                        mContext,
                                        JoinInstSelectCategory.class);
                                Common.roldID = "";
                                mContext.startActivity(intent);
                            } else {


                                Intent i = new Intent(mContext,
                                        Members.class);
                                // membersClicked is set before startActivity, so the flag is
                                // already true when the Members screen starts.
                                Commons.membersClicked = true;

                                mContext.startActivity(i);
                            }
                        }
                    }

                }


                /*
          For Books Library
         */
                if (position == 3) {
                    // The books library checks only the login. Membership, approval and role are
                    // not checked, so any logged-in user can open it.
                    if (AELUtil.getPreference(mContext,
                            "UserId", 0) < 1) {
                        Common.store_select = "Profile";
                        Intent i = new Intent(
                                mContext,
                                LoginActivity.class);
                        mContext.startActivity(i);
                    } else {

                        Intent i = new Intent(mContext,
                                BooksLibrary.class);

                        mContext.startActivity(i);
                    }
                }


/*
For Video Campus
 */
                if (position == 4) {

                    // Video campus checks login and membership, then the one-branch approval check
                    // used by the members tile. A pending user whose college is in the pending
                    // list still reaches VideoCampus.
                    if (AELUtil.getPreference(mContext,
                            "UserId", 0) < 1) {
                        Common.store_select = "Profile";
                        Intent i = new Intent(
                                mContext,
                                LoginActivity.class);
                        mContext.startActivity(i);
                    } else {
                        if (!isInstitutionJoined(AELUtil.getPreference(mContext,
                                "InstitutionIds", ""), Common.UNIV_COLL_ID)) {/*If student/management/faculty not listed in selected college*/

                            Intent intent = new Intent(
                                    mContext,
                                    JoinInstSelectCategory.class);
                            Common.roldID = "";
                            mContext.startActivity(intent);
                        } else {
                            if (AELUtil.getPreference(mContext,
                                    "InstId", "").equals("") && instJoinStatus.equalsIgnoreCase("Waiting for Approval") && !Common.pending_inst_ids.contains(Common.UNIV_COLL_ID)) {/*If approval is pending directly goto JoinInstSelectCategory*/
                                Intent intent = new Intent(
                                        mContext,
                                        JoinInstSelectCategory.class);
                                Common.roldID = "";
                                mContext.startActivity(intent);
                            } else {
                                Intent i = new Intent(
                                        mContext,
                                        VideoCampus.class);

                                mContext.startActivity(i);
                            }
                        }
                    }
                }

                           /*
          For eTest
         */
                if (position == 5) {
                    if (AELUtil.getPreference(mContext,
                            "UserId", 0) < 1) {
                        Common.store_select = "Profile";
                        Intent i = new Intent(
                                mContext,
                                LoginActivity.class);
                        mContext.startActivity(i);
                    } else {

                        // When offline, the download and the file write are skipped, but the
                        // membership and approval checks below still run and can open
                        // ETestActivity.
                        if (Common.isOnline(mContext)) {/*Checking whether network is available or not*/
                            try {/*Creating the directory to store the json*/
                                // mkdirs also returns false when the folder already exists, so
                                // "Directory is not created" is the normal message on every eTest
                                // tap after the first one.
                                if (dir.mkdirs()) {
                                    System.out.println("Directory created");
                                } else {
                                    System.out.println("Directory is not created");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // The call returns the body directly into mResponse, so the write
                            // below always stores the response from this tap, not an earlier one.
                            functions();/*If Network available calling service common APi for eTest*/
                            try {/*Creating the file general.json*/
                                // Removes any earlier general.json before a new stream writes the
                                // current response into the same folder.
                                File f = new File(dir + "//general.json");
                                f.delete();
                                FileOutputStream fOut = new FileOutputStream(new File(dir, "general.json"));
                                // String.getBytes with no charset uses the platform default, which
                                // is UTF-8 on Android.
                                fOut.write((mResponse).getBytes());
                                fOut.close();
                            } catch (IOException e2) {
                                // A failed write is only logged. The method goes on and navigation
                                // still happens.
                                e2.printStackTrace();
                            }
                            // Rebinds every row, so badges, the join-status preferences and the
                            // pending ids are all read again after the eTest download.
                            notifyDataSetChanged();/*Data changed*/

                        }
                        // These membership checks run after the download, so general.json is
                        // written even when the user is then sent to JoinInstSelectCategory.
                        if (!isInstitutionJoined(AELUtil.getPreference(mContext,
                                "InstitutionIds", ""), Common.UNIV_COLL_ID)) {/*If student/management/faculty not listed in selected college*/

                            Intent intent = new Intent(
                                    mContext,
                                    JoinInstSelectCategory.class);
                            Common.roldID = "";
                            mContext.startActivity(intent);
                        }
                        /** Joining with college  and having joined */
                        else {
                            if (AELUtil.getPreference(mContext,
                                    "InstId", "").equals("") && instJoinStatus.equalsIgnoreCase("Waiting for Approval") && !Common.pending_inst_ids.contains(Common.UNIV_COLL_ID)) {/*If approval is pending directly goto JoinInstSelectCategory*/
                                Intent intent = new Intent(
                                        mContext,
                                        JoinInstSelectCategory.class);
                                Common.roldID = "";
                                mContext.startActivity(intent);
                            } else {


                                Intent i = new Intent(mContext,
                                        ETestActivity.class);

                                mContext.startActivity(i);
                            }
                        }
                    }
                }

/*
For Attendence role(Faculty/HOD/Management/Student)
 */
                if (position == 6) {

                    // Attendance checks login, membership and the one-branch approval check, then
                    // picks a screen by campus_role_id.
                    if (AELUtil.getPreference(mContext,
                            "UserId", 0) < 1) {
                        Common.store_select = "Profile";
                        Intent i = new Intent(
                                mContext,
                                LoginActivity.class);
                        mContext.startActivity(i);
                    } else {
                        if (!isInstitutionJoined(AELUtil.getPreference(mContext,
                                "InstitutionIds", ""), Common.UNIV_COLL_ID)) {/*If student/management/faculty not listed in selected college*/

                            Intent intent = new Intent(
                                    mContext,
                                    JoinInstSelectCategory.class);
                            Common.roldID = "";
                            mContext.startActivity(intent);
                        } else {
                            if (AELUtil.getPreference(mContext,
                                    "InstId", "").equals("") && instJoinStatus.equalsIgnoreCase("Waiting for Approval") && !Common.pending_inst_ids.contains(Common.UNIV_COLL_ID)) {/*If approval is pending directly goto JoinInstSelectCategory*/
                                Intent intent = new Intent(
                                        mContext,
                                        JoinInstSelectCategory.class);
                                Common.roldID = "";
                                mContext.startActivity(intent);
                            } else {
                                // Role "3" opens FacultyAttendenceListActivity, "6" or "11" opens
                                // HodMangementAttendence, and "4" opens
                                // StudentTimeTableAttendence. Any other role id does nothing on
                                // tap.
                                if (AELUtil.getPreference(mContext, "campus_role_id", "").equals("3")) {

                                    Intent i = new Intent(
                                            mContext,
                                            FacultyAttendenceListActivity.class);

                                    mContext.startActivity(i);
                                } else if (AELUtil.getPreference(mContext, "campus_role_id", "").equals("6") || AELUtil.getPreference(mContext, "campus_role_id", "").equals("11")) {

                                    Intent i = new Intent(
                                            mContext,
                                            HodMangementAttendence.class);
                                    // The "type" extra is set only on the role "6" or "11" path.
                                    // Both management roles share this one value.
                                    i.putExtra("type", "hod/mangement");

                                    mContext.startActivity(i);

                                } else if (AELUtil.getPreference(mContext, "campus_role_id", "").equals("4")) {

                                    Intent i = new Intent(
                                            mContext,
                                            StudentTimeTableAttendence.class);

                                    // StudentTimeTableAttendence serves both the attendance and
                                    // the timetable tile. The "val" extra, "Attendence" here and
                                    // "TimeTable" at position 7, tells the two uses apart.
                                    i.putExtra("val", "Attendence");

                                    mContext.startActivity(i);

                                }

                            }
                        }
                    }
                }

                /*
For TimeTable (Faculty/Student)
 */
                if (position == 7) {

                    if (AELUtil.getPreference(mContext,
                            "UserId", 0) < 1) {
                        Common.store_select = "Profile";
                        Intent i = new Intent(
                                mContext,
                                LoginActivity.class);
                        mContext.startActivity(i);
                    } else {
                        if (!isInstitutionJoined(AELUtil.getPreference(mContext,
                                "InstitutionIds", ""), Common.UNIV_COLL_ID)) {/*If student/management/faculty not listed in selected college*/

                            Intent intent = new Intent(
                                    mContext,
                                    JoinInstSelectCategory.class);
                            Common.roldID = "";
                            mContext.startActivity(intent);
                        } else {
                            if (AELUtil.getPreference(mContext,
                                    "InstId", "").equals("") && instJoinStatus.equalsIgnoreCase("Waiting for Approval") && !Common.pending_inst_ids.contains(Common.UNIV_COLL_ID)) {/*If approval is pending directly goto JoinInstSelectCategory*/
                                Intent intent = new Intent(
                                        mContext,
                                        JoinInstSelectCategory.class);
                                Common.roldID = "";
                                mContext.startActivity(intent);
                            } else {
                                // The timetable handles only roles "3" and "4". Management roles
                                // "6" and "11" pass every earlier check and then nothing opens.
                                if (AELUtil.getPreference(mContext, "campus_role_id", "").equals("3")) {
                              /*
                              OnClick for TimeTable for Faculty
                             */
                                    Intent i = new Intent(
                                            mContext,
                                            TimeTable.class);
                                    mContext.startActivity(i);
                                } else if (AELUtil.getPreference(mContext, "campus_role_id", "").equals("4")) {
                            /*
                            OnClick for TimeTable for Student
                             */
                                    Common.clsId = "";
                                    // Common.clsId and Common.dpt_id are both cleared before the
                                    // student timetable starts, so no class or department left
                                    // from an earlier screen is carried over.
                                    Common.dpt_id = "";
                                    Intent i = new Intent(
                                            mContext,
                                            StudentTimeTableAttendence.class);
                                    i.putExtra("val", "TimeTable");
                                    mContext.startActivity(i);
                                }
                            }
                        }
                    }
                }

/*
For Fee Payment
 */
                if (position == 8) {

                    // Fee payment, like the calendar and messages, needs only a login, with no
                    // membership or approval check.
                    if (AELUtil.getPreference(mContext,
                            "UserId", 0) < 1) {
                        Common.store_select = "Profile";
                        Intent i = new Intent(
                                mContext,
                                LoginActivity.class);
                        mContext.startActivity(i);
                    } else {
                   /*
                    For Fee Payment
                   */
                        Intent i = new Intent(mContext,
                                FeePayment.class);

                        mContext.startActivity(i);
                    }
                }

                /*
For Calendar
 */
                if (position == 9) {

                    // The calendar gate is the same login-only check as fee payment. Every
                    // logged-in role opens calendarfacultyall.
                    if (AELUtil.getPreference(mContext,
                            "UserId", 0) < 1) {
                        Common.store_select = "Profile";
                        Intent i = new Intent(
                                mContext,
                                LoginActivity.class);
                        mContext.startActivity(i);
                    } else {
                   /*
                   For OnClickListener for Calendar
                  */
                        Intent i = new Intent(mContext,
                                calendarfacultyall.class);

                        mContext.startActivity(i);
                    }
                }

                /*
                 For Messages
                 */
                if (position == 10) {

                    if (AELUtil.getPreference(mContext,
                            "UserId", 0) < 1) {
                        Common.store_select = "Profile";
                        Intent i = new Intent(
                                mContext,
                                LoginActivity.class);
                        mContext.startActivity(i);
                    } else {
                    /*
                    For OnClickListener for messages
                   */
                        Intent i = new Intent(mContext,
                                MessageFragmentMain.class);
                        // Set before startActivity, so the flag is already true when the message
                        // screen starts.
                        Common.ismessagechecked = true;
                        mContext.startActivity(i);
                    }
                }

                /*
                 For NoticeBoard
                 */
                if (position == 11) {

                    // The notice board uses the members pattern: login, membership, then only the
                    // join-screen branch of the approval check, so pending users listed in
                    // Common.pending_inst_ids reach NoticeBoard.
                    if (AELUtil.getPreference(mContext,
                            "UserId", 0) < 1) {
                        Common.store_select = "Profile";
                        Intent i = new Intent(
                                mContext,
                                LoginActivity.class);
                        mContext.startActivity(i);
                    } else {
                        if (!isInstitutionJoined(AELUtil.getPreference(mContext,
                                "InstitutionIds", ""), Common.UNIV_COLL_ID)) {/*If student/management/faculty not listed in selected college*/

                            Intent intent = new Intent(
                                    mContext,
                                    JoinInstSelectCategory.class);
                            Common.roldID = "";
                            mContext.startActivity(intent);
                        } else {
                            if (AELUtil.getPreference(mContext,
                                    "InstId", "").equals("") && instJoinStatus.equalsIgnoreCase("Waiting for Approval") && !Common.pending_inst_ids.contains(Common.UNIV_COLL_ID)) {/*If approval is pending directly goto JoinInstSelectCategory*/
                                Intent intent = new Intent(
                                        mContext,
                                        JoinInstSelectCategory.class);
                                Common.roldID = "";
                                mContext.startActivity(intent);
                            } else {
                                /*
                                For OnClickListener for NoticeBoard
                               */
                                Intent i = new Intent(mContext,
                                        NoticeBoard.class);
                                mContext.startActivity(i);
                            }
                        }

                    }
                }


                /*
              For Alumni
              */
                if (position == 12) {

                    // Alumni checks login and membership only. A user whose approval is still
                    // pending but whose InstitutionIds include the college opens AluminiActivity
                    // directly.
                    if (AELUtil.getPreference(mContext,
                            "UserId", 0) < 1) {
                        Common.store_select = "Profile";
                        Intent i = new Intent(
                                mContext,
                                LoginActivity.class);
                        mContext.startActivity(i);
                    } else {
                        if (!isInstitutionJoined(AELUtil.getPreference(mContext,
                                "InstitutionIds", ""), Common.UNIV_COLL_ID)) {/*If student/management/faculty not listed in selected college*/

                            Intent intent = new Intent(
                                    mContext,
                                    JoinInstSelectCategory.class);
                            Common.roldID = "";
                            mContext.startActivity(intent);
                        } else {
                        /*
                        For Alumni OnClick listener
                        */
                            Intent i = new Intent(mContext,
                                    AluminiActivity.class);
                            mContext.startActivity(i);
                        }

                    }
                }
             /*
              For Emergency
              */
                if (position == 13) {

                    // Emergency follows the notice board pattern: login, membership, then the
                    // one-branch approval check before Emergency opens.
                    if (AELUtil.getPreference(mContext,
                            "UserId", 0) < 1) {
                        Common.store_select = "Profile";
                        Intent i = new Intent(
                                mContext,
                                LoginActivity.class);
                        mContext.startActivity(i);
                    } else {
                        if (!isInstitutionJoined(AELUtil.getPreference(mContext,
                                "InstitutionIds", ""), Common.UNIV_COLL_ID)) {/*If student/management/faculty not listed in selected college*/

                            Intent intent = new Intent(
                                    mContext,
                                    JoinInstSelectCategory.class);
                            Common.roldID = "";
                            mContext.startActivity(intent);
                        } else {
                            if (AELUtil.getPreference(mContext,
                                    "InstId", "").equals("") && instJoinStatus.equalsIgnoreCase("Waiting for Approval") && !Common.pending_inst_ids.contains(Common.UNIV_COLL_ID)) {/*If approval is pending directly goto JoinInstSelectCategory*/
                                Intent intent = new Intent(
                                        mContext,
                                        JoinInstSelectCategory.class);
                                Common.roldID = "";
                                mContext.startActivity(intent);
                            } else {

                                {/*
                            For Emergency
                            */
                                    Intent intent = new Intent(mContext,
                                            Emergency.class);
                                    mContext.startActivity(intent);
                                }
                            }
                        }

                    }
                }
             /*
              For Report
              */
                if (position == 14) {

                    // Report uses the same two gates as alumni, login and membership, and has no
                    // approval check before ReportActivity.
                    if (AELUtil.getPreference(mContext,
                            "UserId", 0) < 1) {
                        Common.store_select = "Profile";
                        Intent i = new Intent(
                                mContext,
                                LoginActivity.class);
                        mContext.startActivity(i);
                    } else {
                        if (!isInstitutionJoined(AELUtil.getPreference(mContext,
                                "InstitutionIds", ""), Common.UNIV_COLL_ID)) {/*If student/management/faculty not listed in selected college*/

                            Intent intent = new Intent(
                                    mContext,
                                    JoinInstSelectCategory.class);
                            Common.roldID = "";
                            mContext.startActivity(intent);
                        } else {
                        /*
                        For report OnClick listener
                       */
                            Intent i = new Intent(mContext,
                                    ReportActivity.class);
                            mContext.startActivity(i);
                        }
                    }
                }


            }
        });


        // Picasso loads the image in the background into the thumbnail. When a holder is rebound,
        // the new request for the same ImageView replaces the one still pending, so a recycled row
        // does not show the old tile's image.
        Picasso.with(mContext).load(cardView.getImage()).into(holder.thumbnail);
    }

    @Override
    public int getItemCount() {
        // Must read the same static list as onBindViewHolder. Otherwise bind could ask for a
        // position past the end of that list.
        return StoreLandingNew.storelandingcardlist.size();
    }

    /**
     * Fetches the eTest data for the selected college into mResponse, for the general.json write.
     */
    public void functions() {

        // A new LektzService is built on every call, and the result for Common.UNIV_COLL_ID
        // overwrites mResponse. The eTest click reads the field right after this returns.
        mResponse = new LektzService(mContext)
                .eTest(Common.UNIV_COLL_ID);

    }

    /**
     * Each comma-separated part is trimmed before an exact, case-sensitive match, so " 12, 7"
     * matches collegeId "7". collegeId itself is not trimmed, so " 7" would match neither part.
     * The loop returns on the first match and gives false after the last part.
     */
    private boolean isInstitutionJoined(String institutionIds, String collegeId) {
        for (String id : institutionIds.split(",")) {
            if (id.trim().equals(collegeId)) {
                return true;
            }
        }
        return false;
    }

    /*
    Pending approval for specific college
     */
    private void pending_request() {
        // Built fresh on every call, so each pending-approval tap makes a new dialog from the
        // join_popup layout.
        final Dialog dialog = new Dialog(mContext);
        dialog.setContentView(R.layout.join_popup);
        dialog.setTitle("Custom Dialog Example");
        // Not cancelable, so Back and outside taps do nothing. The cancel text view is the only
        // way to close it, and that path also sets the two Common flags.
        dialog.setCancelable(false);
        RelativeLayout rl = (RelativeLayout) dialog.findViewById(R.id.relativeLayout2);
        ImageView iv = (ImageView) dialog.findViewById(R.id.value_mini);
        TextView pdd = (TextView) dialog.findViewById(R.id.textView2);
        TextView tv = (TextView) dialog.findViewById(R.id.textView1);

        TextView cancel = (TextView) dialog.findViewById(R.id.search_mini);

        // The message names the college stored in Common.COLLEGE_NAME and tells the user to wait
        // for approval or contact their institution's management.
        tv.setText("Your request to join  " + Common.COLLEGE_NAME + "  has been sent. \n\n You may contact your institution's management or wait for the approval.\n\n Alternatively, you can contact support@campus.example.");

        pdd.setText(mContext.getString(R.string.approval_pending));
        // The pending icon and the orange header background, set on the next lines, give this
        // popup its own look apart from the rest of the join_popup layout.
        iv.setBackgroundResource(R.drawable.pending_white);


        rl.setBackgroundColor(mContext.getResources().getColor(R.color.etest_orange));

        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Closing the popup sets Common.is_login_sync_needed to true and Common.join_check
                // to "Joined" before the dialog is cancelled.
                Common.is_login_sync_needed = true;
                Common.join_check = "Joined";
                dialog.cancel();
            }
        });

        dialog.show();
    }
}
