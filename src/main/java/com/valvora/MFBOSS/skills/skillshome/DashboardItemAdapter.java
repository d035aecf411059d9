/*
 * Binds course records to tiles in a RecyclerView, each showing name, author, thumbnail and either
 * a purchase state or a closed marker. onBindViewHolder compares today with the course's
 * registration-open date, both cut to the day, to choose between an enrol button with price views
 * and a closed button. It then sets the price text, strike-through or colour from library status,
 * price and discount type. Tapping a tile opens the course details when a positive user id is
 * stored, and the login screen otherwise.
 */
package com.valvora.MFBOSS.skills.skillshome;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.valvora.MFBOSS.LoginActivity;
import com.valvora.MFBOSS.R;
import com.valvora.MFBOSS.bean.CourseListBean;
import com.valvora.MFBOSS.skills.skillcoursedetails.SkillDescriptionActivity;
import com.valvora.MFBOSS.util.AELUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class DashboardItemAdapter extends RecyclerView.Adapter<DashboardItemAdapter.MyViewHolder> {
    private String TAG = getClass().getName();
    private Context context;
    /**
     * Held by reference, not copied, so the item count and every bind read the caller's list as it
     * is at that moment.
     */
    private ArrayList<CourseListBean> courseDetail;
    private ArrayList<String> addedCourse;
    private Integer pos;

    public DashboardItemAdapter(Context context, ArrayList<CourseListBean> asCourseDetail) {
        this.context = context;
        this.courseDetail = asCourseDetail;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        TextView author;
        TextView price;
        TextView oldPrice;
        LinearLayout priceLay;
        Button enroll;
        ImageView skillThumbnail;
        ConstraintLayout courseTile;
        Button closed;
        /**
         * The old-price view's colours and gravity as inflated, saved once per holder so a reused
         * holder can be put back after a bind that turned that view green and centred.
         */
        ColorStateList oldPriceColors;
        int oldPriceGravity;

        public MyViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.courseTitle);
            author = itemView.findViewById(R.id.courseAuthors);
            price = itemView.findViewById(R.id.coursePrice);
            enroll = itemView.findViewById(R.id.courseEnroll);
            skillThumbnail = itemView.findViewById(R.id.skillThumbnail);
            courseTile =itemView.findViewById(R.id.courseTile);
            oldPrice=itemView.findViewById(R.id.oldPrice);
            priceLay=itemView.findViewById(R.id.priceLay);
            closed=itemView.findViewById(R.id.courseClosed);
            oldPriceColors=oldPrice.getTextColors();
            oldPriceGravity=oldPrice.getGravity();

        }
    }

    @NonNull
    @Override
    public DashboardItemAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because the RecyclerView adds the row to its parent itself.
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.skills_course_content, viewGroup, false);
        return new DashboardItemAdapter.MyViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder myViewHolder, int i) {
        // The record is looked up by the holder's current adapter position; the index argument i
        // is not read.
        final CourseListBean courseListBean = courseDetail.get(myViewHolder.getAdapterPosition());
        // Any exception while binding, such as a date string that does not parse or a null field,
        // is printed and the rest of this row's binding is skipped, but the tap listener below is
        // still attached.
        try {
        myViewHolder.title.setText(courseListBean.getName());
        if(!TextUtils.isEmpty(courseListBean.getAuthor())){
        // The gray "By:" label and the teal author name are written as HTML and parsed into styled
        // spans.
        String author="<font color='Gray'>By: </font> <font color='#37C0A4'>"+ courseListBean.getAuthor()+"</font>";
        myViewHolder.author.setText(Html.fromHtml(author), TextView.BufferType.SPANNABLE);
        }
        Picasso.with(context).load(courseListBean.getCourse_image()).into(myViewHolder.skillThumbnail);
        // Today is formatted as yyyy-MM-dd and parsed back with the same pattern, so d1 is local
        // midnight of today and any time of day is dropped before the comparison.
        String currentDateTime=getDateTime();
        String RegOpenDate=courseListBean.getRegistrationOpenDate();
        SimpleDateFormat sdformat = new SimpleDateFormat("yyyy-MM-dd");
        Date d1 = sdformat.parse(currentDateTime);
        Date d2 = sdformat.parse(RegOpenDate);

        // The course is open from its opening day onward; on that day both dates are the same
        // midnight.
        if(!d1.before(d2)){
            // Holders are reused, so this branch first restores visibility, strike-through,
            // colour, gravity and empty text, undoing whatever an earlier bind of another course
            // set.
            myViewHolder.enroll.setVisibility(View.VISIBLE);
            myViewHolder.closed.setVisibility(View.GONE);
            myViewHolder.price.setVisibility(View.VISIBLE);
            myViewHolder.oldPrice.setPaintFlags(myViewHolder.oldPrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            myViewHolder.oldPrice.setTextColor(myViewHolder.oldPriceColors);
            myViewHolder.oldPrice.setGravity(myViewHolder.oldPriceGravity);
            myViewHolder.enroll.setText("");
            myViewHolder.price.setText("");
            myViewHolder.oldPrice.setText("");

            // add_library of "1" marks a course already in the library: only the button reads
            // "Added", and both price views keep the empty text set above.
            if (courseListBean.getAdd_library().equalsIgnoreCase("1")) {
                myViewHolder.enroll.setText("Added");

            } else {
                // For a price of "0", the button and the price views are left empty.
                if(!courseListBean.getPrice().equalsIgnoreCase("0")){
                myViewHolder.enroll.setText("Buy Now");
                myViewHolder.price.setText("\u20b9"+courseListBean.getFinal_price());
                myViewHolder.oldPrice.setText("\u20b9"+courseListBean.getPrice());

                // With dis_type "1", the final price shows in the main price view and the list
                // price is struck through beside it. With any other value the old-price view shows
                // the final price in green, vertically centred, and the main price view is hidden.
                if(courseListBean.getDis_type().equalsIgnoreCase("1")){
                    myViewHolder.oldPrice.setText("\u20b9"+courseListBean.getPrice());
                    myViewHolder.oldPrice.setPaintFlags(myViewHolder.oldPrice.getPaintFlags()| Paint.STRIKE_THRU_TEXT_FLAG);
                }
                else{
                    myViewHolder.oldPrice.setText("\u20b9"+courseListBean.getFinal_price());
                    myViewHolder.oldPrice.setTextColor(context.getResources().getColor(R.color.etest_green));
                    myViewHolder.oldPrice.setGravity(Gravity.CENTER_VERTICAL);
                    myViewHolder.price.setVisibility(View.GONE);
                }}
            }
        }
        else{
            // Before the opening day only the buttons are switched; the price views are not
            // touched in this branch.
            myViewHolder.enroll.setVisibility(View.GONE);
            myViewHolder.closed.setVisibility(View.VISIBLE);
        }
        }catch (Exception e){
            e.printStackTrace();
        }
        // The listener captures this row's record, so every bind attaches a new one and a reused
        // holder never opens the course it showed before.
        myViewHolder.courseTile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent=null;
                    if (AELUtil.getPreference(context, "UserId", 0) > 0) {
                    intent=new Intent(context, SkillDescriptionActivity.class);
                        intent.putExtra("CourseId", courseListBean.getId());
                    // Only the exact price "0" is sent as "0" and every other price as "1", so the
                    // detail screen gets a free or paid flag, not the amount.
                    if(courseListBean.getPrice().equalsIgnoreCase("0")){
                        intent.putExtra("price", "0");
                    }
                    else{
                        intent.putExtra("price", "1");
                    }
                    intent.putExtra("title", courseListBean.getName());
                    intent.putExtra("desc", courseListBean.getBatchid());
                    }
                    else{
                      intent= new Intent(context, LoginActivity.class);
                    }
                    // startActivity is called on the adapter's Context, which need not be an
                    // Activity, so a new task flag is set.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }
    /**
     * Today in the device's default time zone as yyyy-MM-dd, the form the bind parses back for its
     * day comparison.
     */
    private String getDateTime() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        return dateFormat.format(date);
    }
    @Override
    public int getItemCount() {
        return courseDetail.size();
    }


}
