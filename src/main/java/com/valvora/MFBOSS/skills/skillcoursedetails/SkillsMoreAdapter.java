/*
 * Binds course rows for a RecyclerView in one of two modes, fixed by which constructor is used:
 * skill mode with an Activity, or job mode when typeFrom equals "JOB" ignoring case.
 * onCreateViewHolder and getItemCount branch on typeFrom, and onBindViewHolder branches on the
 * holder class, so each mode reads only its own list and context. Binding compares today's date
 * from getDateTime with each course's registration dates to choose between an enroll button with
 * its price and a closed button. Row taps send a logged-in user to a course screen or web page,
 * and anyone else to the login screen.
 */
package com.valvora.MFBOSS.skills.skillcoursedetails;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.valvora.MFBOSS.LoginActivity;
import com.valvora.MFBOSS.R;
import com.valvora.MFBOSS.bean.CourseListBean;
import com.valvora.MFBOSS.job.JobListActivity;
import com.valvora.MFBOSS.util.AELUtil;
import com.valvora.MFBOSS.util.Common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class SkillsMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Rows for skill mode, read only when typeFrom is not JOB.
     */
    private ArrayList<CourseListBean> dataModelList;
    /**
     * Rows for job mode, set only by the three-argument constructor.
     */
    private ArrayList<CourseListBean> dataModelListJob;
    /**
     * Held as an Activity rather than a plain Context because skill-mode taps call
     * startActivityForResult on it.
     */
    private Activity mContext;
    private Context jobContext;
    String TAG = getClass().getName();
    /**
     * Request code sent with the skill-description launch in skill mode.
     */
    private final int REQUEST_CODE = 100;
    /**
     * Starts empty so that the two-argument constructor gives skill mode in every mode check.
     */
    private String typeFrom = "";

    /**
     * Skill mode: the job list and jobContext stay null and typeFrom stays empty.
     */
    public SkillsMoreAdapter(Activity context, ArrayList<CourseListBean> list) {
        this.dataModelList = list;
        this.mContext = context;
    }

    /**
     * Job mode: only dataModelListJob and jobContext are set. Every job-mode path uses them, and
     * none uses mContext.
     */
    public SkillsMoreAdapter(Context context, ArrayList<CourseListBean> list, String str) {
        this.dataModelListJob = list;
        this.jobContext = context;
        this.typeFrom = str;
    }

    /**
     * viewType is the position (see getItemViewType) and is not read here; the layout and holder
     * depend only on the mode.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (typeFrom.equalsIgnoreCase("JOB")) {
            View view = inflater.inflate(R.layout.job_skill_single_item, parent, false);
            return new MyJobSkillHolder(view);
        } else {
            View view = LayoutInflater.from(mContext)
                    .inflate(R.layout.skillsmoreitem, parent, false);

            return new SkillViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holderData, int position) {
        // The holder class, which onCreateViewHolder fixes by mode, decides which list and context
        // this bind uses.
        if (holderData instanceof SkillViewHolder) {
            final CourseListBean dataModel = dataModelList.get(holderData.getAdapterPosition());
            Picasso.with(mContext)
                    .load(dataModel.getCourse_image())
                    .into(((SkillViewHolder) holderData).skillThumbnail);

            ((SkillViewHolder) holderData).courseTitle.setText(dataModel.getName());
            // TextUtils.isEmpty covers both null and an empty string, so a course without an
            // author keeps the text the layout supplies.
            if (!TextUtils.isEmpty(dataModel.getAuthor())) {
                String htmlString = "<font color='Gray'>Certified By: </font>" + dataModel.getAuthor();
                ((SkillViewHolder) holderData).courseAuthors.setText(Html.fromHtml(htmlString), TextView.BufferType.SPANNABLE);
            }

            // Today and the course dates all use the yyyy-MM-dd form. Parsing them with the same
            // pattern turns each one into a local midnight, so the comparisons below work in whole
            // days.
            String currentDateString = getDateTime();
            String openingDate = dataModel.getRegistrationOpenDate();
            String closingDate = dataModel.getRegistrationEndDate();

            //parse currentDateString to date object
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date currentDate = null;
            Date openDate = null;
            Date closeDate = null;
            // A ParseException is only printed. The date that failed, and any date parsed after
            // it, stay null.
            try {
                currentDate = sdf.parse(currentDateString);
                openDate = sdf.parse(openingDate);
                closeDate = sdf.parse(closingDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // On the end date itself both values are the same midnight, so after() is false and
            // the course is not yet closed. A missing or unparsable end date never counts as
            // closed.
            boolean closedNow = closeDate != null && currentDate.after(closeDate);
            ((SkillViewHolder) holderData).courseEnroll.setVisibility(View.VISIBLE);
            ((SkillViewHolder) holderData).closed.setVisibility(View.GONE);
            // after() is false on the opening day itself, so the string comparison admits that
            // day; it matches only when openingDate has exactly the zero-padded form that
            // getDateTime produces. A course before its opening day keeps the enroll button
            // visible, with the layout's default text and prices.
            if ((currentDate.after(openDate) || currentDateString.equals(openingDate)) && !closedNow) {
                // Checks run in this order: already added, then a list price of "0", then a final
                // price of "0", and only then a paid offer. In the two FREE branches the enroll
                // button keeps its layout text.
                if (dataModel.getMyCourseStatus()) {
                    ((SkillViewHolder) holderData).courseEnroll.setText("Added");
                } else if (dataModel.getPrice().equalsIgnoreCase("0")) {

                    ((SkillViewHolder) holderData).oldPrice.setText("FREE");
                    ((SkillViewHolder) holderData).oldPrice.setTextColor(mContext.getResources().getColor(R.color.gridcell_one));
                    ((SkillViewHolder) holderData).oldPrice.setGravity(Gravity.CENTER_VERTICAL);
                    ((SkillViewHolder) holderData).coursePrice.setVisibility(View.GONE);
                } else if (dataModel.getFinal_price().equalsIgnoreCase("0")) {

                    ((SkillViewHolder) holderData).oldPrice.setText("FREE");
                    ((SkillViewHolder) holderData).oldPrice.setTextColor(mContext.getResources().getColor(R.color.gridcell_one));
                    ((SkillViewHolder) holderData).oldPrice.setGravity(Gravity.CENTER_VERTICAL);
                    ((SkillViewHolder) holderData).coursePrice.setVisibility(View.GONE);
                } else {

                    ((SkillViewHolder) holderData).courseEnroll.setText("Buy Now");
                    ((SkillViewHolder) holderData).coursePrice.setText("₹" + dataModel.getFinal_price());
                    ((SkillViewHolder) holderData).oldPrice.setText("₹" + dataModel.getPrice());

                    // With dis_type "1" both prices stay, and the list price is struck through;
                    // for example coursePrice shows ₹499 and oldPrice shows ₹999 crossed out. Any
                    // other dis_type shows only the final price, in green, in oldPrice and hides
                    // coursePrice.
                    if (dataModel.getDis_type().equalsIgnoreCase("1")) {

                        ((SkillViewHolder) holderData).oldPrice.setText("₹" + dataModel.getPrice());
                        ((SkillViewHolder) holderData).oldPrice.setPaintFlags(((SkillViewHolder) holderData).oldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                    } else {

                        ((SkillViewHolder) holderData).oldPrice.setText("₹" + dataModel.getFinal_price());
                        ((SkillViewHolder) holderData).oldPrice.setTextColor(mContext.getResources().getColor(R.color.etest_green));
                        ((SkillViewHolder) holderData).oldPrice.setGravity(Gravity.CENTER_VERTICAL);
                        ((SkillViewHolder) holderData).coursePrice.setVisibility(View.GONE);
                    }
                }
            } else if (closedNow) {
                // registration window has ended
                ((SkillViewHolder) holderData).courseEnroll.setVisibility(View.GONE);
                ((SkillViewHolder) holderData).closed.setVisibility(View.VISIBLE);
            }
            // course_type is shown as a count of hours, so "40" becomes "40 hours of Learning
            // Content".
            if (!TextUtils.isEmpty(dataModel.getCourse_type())) {
                ((SkillViewHolder) holderData).learningText.setText(dataModel.getCourse_type() + " hours of Learning Content");
            }

            String dura = dataModel.getDuration();
            Log.e(TAG, "DURATION==>> " + dura);
            // Only the exact string "1" takes the singular, so "1" gives "1 month" and "3" gives
            // "3 months".
            if (dura.equalsIgnoreCase("1"))
                ((SkillViewHolder) holderData).durationText.setText(dura + " month");
            else
                ((SkillViewHolder) holderData).durationText.setText(dura + " months");

            ((SkillViewHolder) holderData).courseLay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A stored UserId above 0 counts as logged in; the default of 0 sends the user
                    // to LoginActivity.
                    if (AELUtil.getPreference(mContext, "UserId", 0) > 0) {
                        // ctype "0" opens the course URL in UdemyWebActivity; any other ctype
                        // opens the in-app description screen.
                        if (dataModel.getCtype().equalsIgnoreCase("0")) {

                            Intent it = new Intent(mContext, UdemyWebActivity.class);
                            it.putExtra("URL", dataModel.getUdemyURL());
                            it.putExtra("TITLE", dataModel.getName());
                            it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(it);

                        } else {

                            Intent mIntent = new Intent(mContext, SkillDescriptionActivity.class);
                            mIntent.putExtra("CourseId", dataModel.getId());
                            // The price extra is a paid flag, not the amount: "0" for a free list
                            // price and "1" for anything else, so "999" sends "1".
                            if (dataModel.getPrice().equalsIgnoreCase("0")) {
                                mIntent.putExtra("price", "0");
                            } else {
                                mIntent.putExtra("price", "1");
                            }
                            mIntent.putExtra("title", dataModel.getName());
                            // The batch id is sent under the "desc" key.
                            mIntent.putExtra("desc", dataModel.getBatchid());
                            // Because the launch goes through the Activity, the result is
                            // delivered to mContext's onActivityResult with REQUEST_CODE 100, not
                            // to this adapter.
                            mContext.startActivityForResult(mIntent, REQUEST_CODE);

                        }
                    } else {
                        Intent mIntent = new Intent(mContext, LoginActivity.class);
                        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(mIntent);
                    }
                }
            });

        } else if (holderData instanceof MyJobSkillHolder) {
            final CourseListBean dataModel = dataModelListJob.get(holderData.getAdapterPosition());

            // Any exception in this block, such as a ParseException or a null field, is printed
            // and skips the rest of this row's styling. The click listeners below are still
            // attached.
            try {

                ((MyJobSkillHolder) holderData).skillcourse_ConstraintLayout.setVisibility(View.VISIBLE);
                ((MyJobSkillHolder) holderData).Skill_Title_Txt.setText(dataModel.getName());
                if (!TextUtils.isEmpty(dataModel.getAuthor())) {
                    String htmlString = "<font color='Gray'>By: </font> <font color='#37C0A4'>" + dataModel.getAuthor() + "</font>";
                    ((MyJobSkillHolder) holderData).skillAuthorTxt.setText(Html.fromHtml(htmlString), TextView.BufferType.SPANNABLE);
                }

                Picasso.with(jobContext).load(dataModel.getCourse_image()).into(((MyJobSkillHolder) holderData).skillThumbnail);

                // Unlike skill mode, job mode reads no registration end date, so a job-mode row is
                // never shown as closed once registration ends.
                String currentDateString = getDateTime();
                String openingDate = dataModel.getRegistrationOpenDate();

                //parse currentDateString to date object
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                // Before the opening day the row hides enroll and shows the closed button. From
                // that day on it shows the added state, the paid state, or the layout defaults.
                Date currentDate = sdf.parse(currentDateString);
                Date openDate = sdf.parse(openingDate);

                // The course is open from its opening day onward; on that day both dates are the
                // same midnight.
                if (!currentDate.before(openDate)) {
                    // add_library "1" marks the course as added. A list price of "0" leaves the
                    // enroll button and the price views as the layout has them.
                    if (dataModel.getAdd_library().equalsIgnoreCase("1")) {
                        ((MyJobSkillHolder) holderData).enroll.setText("Added");
                    } else if (!dataModel.getPrice().equalsIgnoreCase("0")) {

                        ((MyJobSkillHolder) holderData).enroll.setText("Buy Now");

                        ((MyJobSkillHolder) holderData).skillPriceTxt.setText("₹" + dataModel.getFinal_price());
                        ((MyJobSkillHolder) holderData).skilloldPriceTxt.setText("₹" + dataModel.getPrice());

                        // Follows the same discount rule as skill mode: "1" strikes through the
                        // list price, and anything else shows the final price alone, in green.
                        if (dataModel.getDis_type().equalsIgnoreCase("1")) {
                            ((MyJobSkillHolder) holderData).skilloldPriceTxt.setText("₹" + dataModel.getPrice());
                            ((MyJobSkillHolder) holderData).skilloldPriceTxt.setPaintFlags(((MyJobSkillHolder) holderData).skilloldPriceTxt.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        } else {
                            ((MyJobSkillHolder) holderData).skilloldPriceTxt.setText("₹" + dataModel.getFinal_price());
                            ((MyJobSkillHolder) holderData).skilloldPriceTxt.setTextColor(jobContext.getResources().getColor(R.color.etest_green));
                            ((MyJobSkillHolder) holderData).skilloldPriceTxt.setGravity(Gravity.CENTER_VERTICAL);
                            ((MyJobSkillHolder) holderData).skillPriceTxt.setVisibility(View.GONE);
                        }
                    }
                } else {
                    ((MyJobSkillHolder) holderData).enroll.setVisibility(View.GONE);
                    ((MyJobSkillHolder) holderData).closed.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            ((MyJobSkillHolder) holderData).skillcourse_ConstraintLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    try {

                        // Uses the same login rule as skill mode, but every course opens
                        // SkillDescriptionActivity, with no web branch and no request code, so no
                        // result comes back.
                        if (AELUtil.getPreference(jobContext, "UserId", 0) > 0) {
                            Intent mIntent = new Intent(jobContext, SkillDescriptionActivity.class);
                            mIntent.putExtra("CourseId", dataModel.getId());
                            if (dataModel.getPrice().equalsIgnoreCase("0")) {
                                mIntent.putExtra("price", "0");
                            } else {
                                mIntent.putExtra("price", "1");
                            }
                            mIntent.putExtra("title", dataModel.getName());
                            mIntent.putExtra("desc", dataModel.getBatchid());
                            // jobContext is a plain Context, which may not be an Activity.
                            // Starting an activity from one needs FLAG_ACTIVITY_NEW_TASK.
                            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            jobContext.startActivity(mIntent);
                        } else {
                            Intent mIntent = new Intent(jobContext, LoginActivity.class);
                            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            jobContext.startActivity(mIntent);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });

            ((MyJobSkillHolder) holderData).skillJobScholarTxt.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Common.isOnline gates the job list; an offline user only gets a toast.
                    if (Common.isOnline(jobContext)) {
                        Intent mIntent = new Intent(jobContext, JobListActivity.class);
                        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // Sends PASS_TYPE "SKILL" to JobListActivity, with the course name under
                        // mJobSkill.
                        mIntent.putExtra("PASS_TYPE", "SKILL");
                        mIntent.putExtra("mJobSkill", dataModel.getName());
                        jobContext.startActivity(mIntent);
                    } else {
                        Toast.makeText(jobContext, "Sorry..!!No Internet connection found", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    /**
     * Only logs. RecyclerView.Adapter defines no such callback, so this runs only when some caller
     * invokes it directly.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("MyAdapter", "onActivityResult");
    }

    /**
     * Formats the current moment in the device's default time zone as yyyy-MM-dd. The bind code
     * parses it back with the same pattern, which gives today at midnight.
     */
    private String getDateTime() {
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "yyyy-MM-dd");
        Date date = new Date();
        return dateFormat.format(date);
    }

    /**
     * Counts the list for the current mode, which is the same list the bind code indexes into.
     */
    @Override
    public int getItemCount() {
        if (typeFrom.equalsIgnoreCase("JOB")) {
            return dataModelListJob.size();
        } else {
            return dataModelList.size();
        }
    }

    /**
     * Returns the position as the id, so an id follows the slot in the list rather than the
     * course.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position reports its own view type, so a holder is only ever reused for the same
        // position. The bind code does not reset every visibility, paint flag or colour it
        // changes, and relies on this.
        return position;
    }

    /**
     * Looks up the skill-layout views once per holder, so binding does not search the view tree
     * again.
     */
    public class SkillViewHolder extends RecyclerView.ViewHolder {
        TextView courseTitle, learningText, durationText, oldPrice, coursePrice, courseAuthors;
        Button courseEnroll, closed;
        CardView courseLay;
        ImageView skillThumbnail;

        SkillViewHolder(View view) {
            super(view);
            courseTitle = view.findViewById(R.id.courseTitle);
            learningText = view.findViewById(R.id.learningText);
            durationText = view.findViewById(R.id.durationText);
            oldPrice = view.findViewById(R.id.oldPrice);
            coursePrice = view.findViewById(R.id.coursePrice);
            courseEnroll = view.findViewById(R.id.courseEnroll);
            courseLay = view.findViewById(R.id.courseLay);
            closed = view.findViewById(R.id.courseClosed);
            courseAuthors = view.findViewById(R.id.courseAuthors);
            skillThumbnail = view.findViewById(R.id.skillThumbnail);
        }
    }

    /**
     * Holds the job-layout views. Several ids here (courseEnroll, courseClosed, oldPrice,
     * courseTitle, courseAuthors, coursePrice, skillThumbnail) match the skill layout, and the
     * bind code reaches them under different field names.
     */
    public class MyJobSkillHolder extends RecyclerView.ViewHolder {
        TextView skills;
        Button enroll, closed;
        ConstraintLayout courseTile;
        LinearLayout priceLay;

        private RelativeLayout skillCourse_relative_parent;
        private TextView Skill_Title_Txt, skillAuthorTxt, skillPriceTxt, skilloldPriceTxt, skillJobScholarTxt;
        private ConstraintLayout skillcourse_ConstraintLayout;
        ImageView skillThumbnail;

        MyJobSkillHolder(View view) {
            super(view);
            skills = view.findViewById(R.id.skills);
            enroll = view.findViewById(R.id.courseEnroll);
            courseTile = view.findViewById(R.id.courseTile);
            priceLay = view.findViewById(R.id.priceLay);
            closed = view.findViewById(R.id.courseClosed);

            // job_opening_Txt is the tap target that opens JobListActivity for this course.
            skillJobScholarTxt = view.findViewById(R.id.job_opening_Txt);
            skilloldPriceTxt = view.findViewById(R.id.oldPrice);
            skillThumbnail = view.findViewById(R.id.skillThumbnail);

            Skill_Title_Txt = view.findViewById(R.id.courseTitle);
            skillAuthorTxt = view.findViewById(R.id.courseAuthors);
            skillPriceTxt = view.findViewById(R.id.coursePrice);
            skillCourse_relative_parent = view.findViewById(R.id.skillCourse_relative_parent);
            skillcourse_ConstraintLayout = view.findViewById(R.id.skillcourse_ConstraintLayout);

        }
    }
}
