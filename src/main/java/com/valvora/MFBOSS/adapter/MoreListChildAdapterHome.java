/*
 * Shows one home-screen section as a short horizontal list of cards: connection suggestions,
 * internships, jobs, news, events, scholarships, eBooks or skill courses. Each constructor stores
 * the context, the section title in type and exactly one list, and every other list field stays
 * null. onBindViewHolder compares type against fixed section titles, picks the list that goes with
 * that title, shows the matching child layout of the single inflated item and hides the others.
 * getItemCount reads the first non-null list through sectionSize. Click listeners open profile,
 * web, book-detail, course, login or job-search screens, and the connect button starts
 * usersendconnectrequest, which updates that button once the server replies.
 */
package com.valvora.MFBOSS.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.text.Html;
import android.text.TextUtils;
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.valvora.MFBOSS.JobSearchResultActivity;
import com.valvora.MFBOSS.LoginActivity;
import com.valvora.MFBOSS.PublicProfile;
import com.valvora.MFBOSS.R;
import com.valvora.MFBOSS.SkillJobsWebview;
import com.valvora.MFBOSS.StoreBookDetail;
import com.valvora.MFBOSS.bean.CategoryBean;
import com.valvora.MFBOSS.bean.CourseListBean;
import com.valvora.MFBOSS.net.LektzService;
import com.valvora.MFBOSS.skills.skillcoursedetails.SkillDescriptionActivity;
import com.valvora.MFBOSS.util.AELUtil;
import com.valvora.MFBOSS.util.Common;
import com.valvora.MFBOSS.util.ContactRoundView;
import com.valvora.MFBOSS.util.RoundedImageView;
import com.valvora.MFBOSS.util.SingleItemModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class MoreListChildAdapterHome extends RecyclerView.Adapter<MoreListChildAdapterHome.NestedChildHolder> {

    View itemView;

    private String val;
    /**
     * Holds the profile image URL built during the most recent bind of a connection row; it is
     * overwritten on every such bind and nothing else reads it.
     */
    private String img = "";
    private Context mContext;
    /**
     * At most one of these lists is non-null for an instance, because each constructor assigns
     * only one of them. The list that is set must match the title in type, since onBindViewHolder
     * reads the list by section title and sectionSize reads whichever list is non-null.
     */
    private ArrayList<CategoryBean> connectList2;
    private ArrayList<CategoryBean> internlistarray;
    private ArrayList<CategoryBean> joblistarray;
    private ArrayList<CategoryBean> newslistarray;
    private ArrayList<CategoryBean> eventslistarray;
    private ArrayList<CategoryBean> scholorshiparraylist;
    private ArrayList<CourseListBean> courseDetail;
    private ArrayList<SingleItemModel> bookItemsList;



    /**
     * Compared case-insensitively with each section title in onBindViewHolder. A title that
     * matches no branch leaves rows bound with nothing set. A null title makes the first
     * comparison throw, and the outer catch in onBindViewHolder only prints it.
     */
    private String type = "";
    /**
     * Extra keys put on the intent that opens SkillJobsWebview for internship and job rows.
     */
    static final String KEY_URL = "url";
    static final String type_val = "type";


    /**
     * The overloads differ by how many trailing String parameters they take, and that count
     * decides which list field receives the list: four arguments fill connectList2, five
     * internlistarray, six joblistarray, seven newslistarray, eight eventslistarray and nine
     * scholorshiparraylist. The extra strings are not stored. Only t reaches type.
     */
    MoreListChildAdapterHome(Context mContext,String t, ArrayList<CategoryBean> connectList2, String typeconnect) {

        this.mContext = mContext;
        this.connectList2 = connectList2;
        this.type = t;
    }


    MoreListChildAdapterHome(Context mContext, String t, ArrayList<CategoryBean> internlistarray, String typeinternship, String val) {
        this.mContext = mContext;
        this.internlistarray = internlistarray;
        this.type = t;
    }

    MoreListChildAdapterHome(Context mContext, String t, ArrayList<CategoryBean> joblistarray, String typeinternship, String typejobs, String val) {
        this.mContext = mContext;
        this.joblistarray = joblistarray;
        this.type = t;

    }


    MoreListChildAdapterHome(Context mContext, String t, ArrayList<CategoryBean> newslistarray, String typeinternship, String typejobs, String typenews, String dashboard) {
        this.mContext = mContext;
        this.newslistarray = newslistarray;
        this.type = t;

    }

    MoreListChildAdapterHome(Context mContext, String t, ArrayList<CategoryBean> eventslistarray, String typeinternship, String typejobs, String typenews, String typeevent, String dashboard) {
        this.mContext = mContext;
        this.eventslistarray = eventslistarray;
        this.type = t;

    }

    MoreListChildAdapterHome(Context mContext, String t, ArrayList<CategoryBean> scholorshiparraylist, String typeinternship, String typejobs, String typenews, String typeevent, String typescholorship, String dashboard) {
        this.mContext = mContext;
        this.scholorshiparraylist = scholorshiparraylist;
        this.type = t;

    }


    /**
     * The book overload and the course overload both take three arguments, and the position of the
     * list decides between them. A list before the string means books, and a string before the
     * list means courses.
     */
    MoreListChildAdapterHome(Context context, ArrayList<SingleItemModel> bookItemsList, String type) {
        this.mContext = context;
        this.bookItemsList = bookItemsList;
        this.type = type;

    }
    MoreListChildAdapterHome(Context context, String title, ArrayList<CourseListBean> courseList) {
        this.mContext = context;
        this.courseDetail = courseList;
        this.type = title;

    }


    /**
     * Every row inflates the same layout, which holds the card views for all sections. viewType is
     * not consulted, so a section is shown only by switching visibility during bind.
     */
    @NonNull
    @Override
    public NestedChildHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.connectfragment_listitem, parent, false);
        return new NestedChildHolder(v);
    }

    /**
     * Fills one recycled holder for the section named by type. The first six branches each make
     * one section layout visible and hide the other six. Any exception in a branch is printed, and
     * the row keeps whatever the holder showed before. Click listeners capture position, or the
     * bound bean, at bind time, and each click reads the bean again through that captured value.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull NestedChildHolder holder, final int position) {
        try {
            if (type.equalsIgnoreCase("People you may like to connect")) {
                // Holders are reused across bindings, so every layout that belongs to another
                // section is hidden explicitly before this section's views are filled.
                holder.linear1.setVisibility(View.VISIBLE);
                holder.layout_jobs.setVisibility(View.GONE);
                holder.layoutnews.setVisibility(View.GONE);
                holder.layoutevent.setVisibility(View.GONE);
                holder.layoutscholorship.setVisibility(View.GONE);
                holder.book_relativeLayout.setVisibility(View.GONE);
                holder.skillcourse_ConstraintLayout.setVisibility(View.GONE);

                final CategoryBean myClassFacultyStudentsBean = connectList2.get(position);
                holder.studentName.setText(myClassFacultyStudentsBean.getName());
                holder.profilesummary.setText(myClassFacultyStudentsBean.getProf_title());
                holder.location.setText(myClassFacultyStudentsBean.getLocation());

                // Picks a random tint from the color array on every bind, so the same row can
                // change color when it is bound again. An empty array makes nextInt throw, and the
                // outer catch swallows it.
                int[] androidColors = mContext.getResources().getIntArray(R.array.androidcolors_new);
                int randomAndroidColor = androidColors[new Random().nextInt(androidColors.length)];

                Drawable unwrappedDrawable1 = holder.txtview.getBackground();
                // mutate gives this view its own drawable state, so the tint does not reach other
                // views that share the same background resource.
                Drawable wrappedDrawable1 = DrawableCompat.wrap(unwrappedDrawable1).mutate();
                DrawableCompat.setTint(wrappedDrawable1, randomAndroidColor);


                holder.linear1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The profile screen opens only when a profile URL is present and the
                        // device is online. Otherwise a toast explains which of the two checks
                        // failed. The intent carries only the user id, not the URL.
                        if (!myClassFacultyStudentsBean.getProfile_url().equals("")) {
                            boolean isNetworkAvailable = Common.isOnline(mContext);
                            if (isNetworkAvailable) {
                                CategoryBean bean = connectList2
                                        .get(position);
                                String userId = bean.getId();
                                Intent i = new Intent(mContext, PublicProfile.class);
                                i.putExtra("userid", userId);
                                mContext.startActivity(i);

                            } else {
                                Toast.makeText(mContext, "No Internet found. Check your connection or try again.!", Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            Toast.makeText(mContext, "Profile not available", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                // Resets the button on every bind, because a recycled holder may still read
                // "Pending" from a request made on another row.
                holder.btconnect.setText("Connect");
                holder.btconnect.setBackgroundResource(R.drawable.round_button_app_color_border);
                holder.btconnect.setTextColor(mContext.getResources().getColor(R.color.app_colour));

                holder.btconnect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        boolean isNetworkAvailable = Common.isOnline(mContext);
                        if (isNetworkAvailable) {
                            // The background task turns the button to "Pending" and shows the
                            // success toast only when the server accepts the request.
                            CategoryBean bean = connectList2.get(position);
                            String receiverid = bean.getId();
                            // The task receives this holder's button, and its onPostExecute
                            // changes that button's text and style on the main thread after the
                            // server replies.
                            new MoreListChildAdapterHome.usersendconnectrequest(receiverid, holder.btconnect).execute();
                        } else {
                            Toast.makeText(mContext, "No Internet found. Check your connection or try again.!", Toast.LENGTH_SHORT).show();
                        }


                    }
                });

                // With no image name, a text avatar is shown instead: the first letter of the name
                // in upper case, white text and stroke, filled with the bean's color code. An
                // empty name makes substring throw, and a malformed color code makes parseColor
                // throw. Both are caught by the outer catch.
                if (myClassFacultyStudentsBean.getProfile_image().equalsIgnoreCase("")) {
                    holder.profile_image.setVisibility(View.GONE);
                    holder.connect_img.setVisibility(View.VISIBLE);
                    holder.connect_img.setStrokeWidth(1);
                    holder.connect_img.setTextColor(Color.parseColor("#FFFFFF"));
                    holder.connect_img.setStrokeColor("#FFFFFF");
                    holder.connect_img.setSolidColor(Color.parseColor(myClassFacultyStudentsBean.getColor_code()));
                    holder.connect_img.setText(myClassFacultyStudentsBean.getName().substring(0, 1).toUpperCase());
                } else {

                    holder.profile_image.setVisibility(View.VISIBLE);
                    holder.connect_img.setVisibility(View.GONE);
                    // The image name from the bean is appended to a fixed base path to form the
                    // download URL.
                    img = "https://cdn.example/profiles/".concat(myClassFacultyStudentsBean.getProfile_image());
                    holder.profile_image.setVisibility(View.VISIBLE);
                    holder.connect_img.setVisibility(View.GONE);
                    try {
                        // Picasso shows the default user drawable while the image loads and also
                        // when loading fails.
                        Picasso.with(mContext)
                                .load(img)
                                .placeholder(R.drawable.studentuser)
                                .error(R.drawable.studentuser)
                                .into(holder.profile_image);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }


            } else if (type.equalsIgnoreCase("Interships you may like to apply")) {
                holder.linear1.setVisibility(View.GONE);
                holder. layout_jobs.setVisibility(View.VISIBLE);
                holder.layoutnews.setVisibility(View.GONE);
                holder.layoutevent.setVisibility(View.GONE);
                holder.layoutscholorship.setVisibility(View.GONE);
                holder.book_relativeLayout.setVisibility(View.GONE);
                holder.skillcourse_ConstraintLayout.setVisibility(View.GONE);

                final CategoryBean bean = internlistarray.get(position);

                holder.job_title.setText(bean.getTitle());
                holder.company_name.setText(bean.getCompany_name());
                holder.location_jobs.setText(bean.getCompany_loc());
                // Both strings are wrapped in font tags. The label is rendered grey and the
                // snippet black by Html.fromHtml, with a space between them. For example
                // "Snippet:" becomes <font color=#8d8d8d>Snippet:</font>.
                String snippet_title = this.getColoredSpanned("Snippet:", "#8d8d8d");
                String snippet_val = this.getColoredSpanned(bean.getSnippet(), "#000000");
                holder.skills.setText(Html.fromHtml(snippet_title + " " + snippet_val));

                // Opens the job's URL in SkillJobsWebview, with an empty type extra. Any failure
                // is printed and no screen opens.
                holder.layout_jobs.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {

                        try {
                            CategoryBean jobbean = internlistarray.get(position);
                            String job_url = jobbean.getJob_url();
                            Intent in = new Intent(mContext, SkillJobsWebview.class);
                            in.putExtra(KEY_URL, job_url);
                            in.putExtra(type_val, "");
                            mContext.startActivity(in);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                    }
                });

            }else if (type.equalsIgnoreCase("Jobs you may like to apply")) {
                holder.linear1.setVisibility(View.GONE);
                holder. layout_jobs.setVisibility(View.VISIBLE);
                holder.layoutnews.setVisibility(View.GONE);
                holder.layoutevent.setVisibility(View.GONE);
                holder.layoutscholorship.setVisibility(View.GONE);
                holder.book_relativeLayout.setVisibility(View.GONE);
                holder.skillcourse_ConstraintLayout.setVisibility(View.GONE);

                final CategoryBean bean = joblistarray.get(position);


                holder.job_title.setText(bean.getTitle());
                holder.company_name.setText(bean.getCompany_name());
                holder.location_jobs.setText(bean.getCompany_loc());
                String snippet_title = this.getColoredSpanned("Snippet:", "#8d8d8d");
                String snippet_val = this.getColoredSpanned(bean.getSnippet(), "#000000");
                holder.skills.setText(Html.fromHtml(snippet_title + " " + snippet_val));

                holder.layout_jobs.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {

                        try {
                            CategoryBean jobbean = joblistarray.get(position);
                            String job_url = jobbean.getJob_url();
                            Intent in = new Intent(mContext, SkillJobsWebview.class);
                            in.putExtra(KEY_URL, job_url);
                            in.putExtra(type_val, "");
                            mContext.startActivity(in);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                    }
                });
            }else if (type.equalsIgnoreCase("News you may like to read")) {
                holder.linear1.setVisibility(View.GONE);
                holder. layout_jobs.setVisibility(View.GONE);
                holder.layoutnews.setVisibility(View.VISIBLE);
                holder.layoutevent.setVisibility(View.GONE);
                holder.layoutscholorship.setVisibility(View.GONE);
                holder.book_relativeLayout.setVisibility(View.GONE);
                holder.skillcourse_ConstraintLayout.setVisibility(View.GONE);

                final CategoryBean bean = newslistarray.get(position);
                Picasso.with(mContext)
                        .load(bean.getNews_img())
                        .error(R.drawable.news_popup_icon)
                        .placeholder(R.drawable.news_popup_icon)
                        .into(holder.news_image);
                holder.news_title.setText(bean.getNews_title());
                holder.news_desc.setText(Html.fromHtml(bean.getNews_desc()));

            }else if (type.equalsIgnoreCase("Events you may like to attend")) {
                holder.linear1.setVisibility(View.GONE);
                holder. layout_jobs.setVisibility(View.GONE);
                holder.layoutnews.setVisibility(View.GONE);
                holder.layoutevent.setVisibility(View.VISIBLE);
                holder.layoutscholorship.setVisibility(View.GONE);
                holder.book_relativeLayout.setVisibility(View.GONE);
                holder.skillcourse_ConstraintLayout.setVisibility(View.GONE);

                final CategoryBean bean = eventslistarray.get(position);
                Picasso.with(mContext)
                        .load(bean.getEvent_img())
                        .error(R.drawable.news_popup_icon)
                        .placeholder(R.drawable.news_popup_icon)
                        .into(holder.event_image);

                holder.event_title.setText(bean.getEvent_title());
                holder.event_organiser.setText(bean.getEvent_org());
                holder.event_loc_val.setText(bean.getEvent_loc());
                // Joins the start and end values with a bare hyphen. Start time "10:00" and end
                // time "12:00" give "10:00-12:00".
                holder.event_cal_val.setText(bean.getEvent_start_date() + "-" + bean.getEvent_end_date());
                holder.event_time_val.setText(bean.getEvent_start_time()+"-"+bean.getEvent_end_time());
                // The button label is the event status text as received, not a fixed string.
                holder.event_button.setText(bean.getEvet_status());


            }else if (type.equalsIgnoreCase("Scholarships you may like to apply")) {
                holder.linear1.setVisibility(View.GONE);
                holder. layout_jobs.setVisibility(View.GONE);
                holder.layoutnews.setVisibility(View.GONE);
                holder.layoutevent.setVisibility(View.GONE);
                holder.layoutscholorship.setVisibility(View.VISIBLE);
                holder.book_relativeLayout.setVisibility(View.GONE);
                holder.skillcourse_ConstraintLayout.setVisibility(View.GONE);

                final CategoryBean bean = scholorshiparraylist.get(position);

                Picasso.with(mContext)
                        .load(bean.getScholorship_img())
                        .error(R.drawable.news_popup_icon)
                        .placeholder(R.drawable.news_popup_icon)
                        .into(holder.scholorship_image);
                holder.scholorship_title.setText(bean.getScholorship_title());
                holder.scholorship_grad_val.setText(bean.getScholorship_grad());
                holder.scholorship_rupee_val.setText(bean.getScholorship_rupee());
            }else if (type.equalsIgnoreCase("eBooks you may like to read")) {

             try {
                 holder.book_relativeLayout.setVisibility(View.VISIBLE);
                 holder.skillcourse_ConstraintLayout.setVisibility(View.GONE);

                 SingleItemModel singleItem = bookItemsList.get(position);
                 holder.bookTitleTxt.setText(singleItem.getCntName());

                 // A new outlined background is built on every bind: 5-pixel corner radius and a
                 // 2-pixel light-blue stroke. It is placed behind the discount label.
                 GradientDrawable gd = new GradientDrawable();
                 gd.setCornerRadius(5);
                 gd.setStroke(2, 0xFF66B1ED);
                 holder.discount_book_perceTxt.setBackgroundDrawable(gd);

                 holder.bookOriginal_priceTxt.setText("Rs. "+singleItem.getCntPrice());
                 // ORing in the strike-through flag keeps the text view's other paint flags
                 // unchanged.
                 holder.bookOriginal_priceTxt.setPaintFlags(holder.bookOriginal_priceTxt.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                 // A discount amount of "0" means the discount is given as a percentage. Discount
                 // "0" with percentage "20" shows "20% off", while discount "50" shows "Rs. 50
                 // off". All comparisons here are exact string matches, so "0.00" does not count
                 // as zero.
                 if (singleItem.getDiscountInPrice().equals("0")) {

                     holder.discount_book_perceTxt.setText(singleItem.getDiscountInPercentage() + "% off");
                     holder.discount_book_perceTxt.setVisibility(View.VISIBLE);
                     holder.bookOriginal_priceTxt.setVisibility(View.VISIBLE);
                 } else {
                     holder.discount_book_perceTxt.setText("Rs. " + singleItem.getDiscountInPrice() + " off");
                     holder.discount_book_perceTxt.setVisibility(View.VISIBLE);
                     holder.bookOriginal_priceTxt.setVisibility(View.VISIBLE);
                 }


                 // A price of "0" shows the discount amount as the final price. Any other value
                 // shows the price after the discount.
                 if (singleItem.getCntPrice().equals("0")) {
                     holder.bookfinal_priceTxt.setText("Rs."+singleItem.getDiscountInPrice());
                     holder.discount_book_perceTxt.setVisibility(View.VISIBLE);
                     holder.bookOriginal_priceTxt.setVisibility(View.VISIBLE);
                 } else {
                     holder.bookfinal_priceTxt.setText("Rs."+singleItem.getDiscountTotal());
                     holder.discount_book_perceTxt.setVisibility(View.VISIBLE);
                     holder.bookOriginal_priceTxt.setVisibility(View.VISIBLE);
                 }


                 // Runs after the final price is set above, so it overrides it. Price "0" with
                 // discount "0" first gets "Rs.0", then becomes "FREE" with the discount and
                 // original-price labels hidden.
                 if (singleItem.getCntPrice().equals("0") && singleItem.getDiscountInPrice().equals("0") && singleItem.getDiscountInPrice().equals("0")) {

                     holder.bookfinal_priceTxt.setText("FREE");
                     holder.discount_book_perceTxt.setVisibility(View.GONE);
                     holder.bookOriginal_priceTxt.setVisibility(View.GONE);

                 }

                 if (singleItem.getCntPrice().equals("0") && singleItem.getDiscountInPrice().equals("0") && singleItem.getDiscountInPercentage().equals("0") && !singleItem.getDiscountInPrice().equals("0")) {

                     holder.bookfinal_priceTxt.setText("Rs."+singleItem.getDiscountInPrice());
                     holder.discount_book_perceTxt.setVisibility(View.GONE);
                     holder.bookOriginal_priceTxt.setVisibility(View.GONE);

                 }

                 // Checked last, so it wins over the earlier final-price text. Price "200" with
                 // percentage "100" shows "Rs.0", and the struck original price and discount label
                 // stay visible.
                 if (singleItem.getDiscountInPercentage().equals("100") && !singleItem.getCntPrice().equals("0")) {

                     holder.bookfinal_priceTxt.setText("Rs.0");
                     holder.discount_book_perceTxt.setVisibility(View.VISIBLE);
                     holder.bookOriginal_priceTxt.setVisibility(View.VISIBLE);

                 }


                 // No error drawable is set, so a failed thumbnail load leaves the placeholder's
                 // outcome to Picasso's defaults.
                 Picasso.with(mContext)
                         .load(singleItem.getThumbImage())
                         .placeholder(R.drawable.book_thumbnail)
                         .into(holder.itemImage);

             }catch (Exception ex){
                 ex.printStackTrace();
             }

                // The listener is attached outside the inner try, so a row whose fields failed to
                // bind still opens the detail screen. Book data goes across as string extras, with
                // expiry and description sent empty, and only when the device is online.
                holder.book_relativeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final SingleItemModel bookList = bookItemsList.get(position);
                        boolean isNetworkAvailable = Common.isOnline(mContext);
                        if(isNetworkAvailable){

                            Intent intent = new Intent(mContext, StoreBookDetail.class);
                            intent.putExtra("book_id", bookList.getCntId());
                            intent.putExtra("book_name", bookList.getCntName());
                            intent.putExtra("book_author", bookList.getCntAuthorName());
                            intent.putExtra("subject_code", bookList.getCntCode());
                            intent.putExtra("book_image", bookList.getThumbImage());
                            intent.putExtra("book_expiry", "");
                            intent.putExtra("book_category",bookList.getCntCatName());
                            intent.putExtra("book_university",bookList.getUnivName());
                            intent.putExtra("book_desc","");
                            intent.putExtra("publisher_name",bookList.getPublisherName());
                            intent.putExtra("price",bookList.getCntPrice());
                            intent.putExtra("discount_price",bookList.getDiscountInPrice());
                            intent.putExtra("discount_total",bookList.getDiscountTotal());
                            intent.putExtra("discount_percentage",bookList.getDiscountInPercentage());
                            intent.putExtra("book_read_type",bookList.getType());

                            mContext.startActivity(intent);
                        }else{
                            Toast.makeText(mContext,"Sorry..!!No Internet connection found",Toast.LENGTH_SHORT).show();
                        } }
                }); }



             else if (type.equalsIgnoreCase("Skill courses you may like to learn")) {



                // This bean is captured by both click listeners below, so they act on the course
                // bound here, not on a later lookup.
                final CourseListBean courseListBean = courseDetail.get(holder.getAdapterPosition());
               try {

                   // Resets every view that a previous binding may have changed: the enroll button
                   // is shown, the closed button hidden, the price shown, the strike-through
                   // removed, and the old price's color and gravity restored from values the
                   // holder saved when it was created.
                   holder.book_relativeLayout.setVisibility(View.GONE);
                   holder.skillcourse_ConstraintLayout.setVisibility(View.VISIBLE);
                   holder.enroll.setVisibility(View.VISIBLE);
                   holder.closed.setVisibility(View.GONE);
                   holder.skillPriceTxt.setVisibility(View.VISIBLE);
                   holder.skilloldPriceTxt.setPaintFlags(holder.skilloldPriceTxt.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                   holder.skilloldPriceTxt.setTextColor(holder.oldPriceColors);
                   holder.skilloldPriceTxt.setGravity(holder.oldPriceGravity);



                   holder.Skill_Title_Txt.setText(courseListBean.getName());


                   // Builds a grey "By:" label followed by the author name in teal, rendered from
                   // HTML as spannable text. Nothing is set when the author is empty.
                   if (!TextUtils.isEmpty(courseListBean.getAuthor())) {
                       String color = "#37C0A4";
                       String text = "<font color='Gray'>By: </font> <font color='"+color+"'>"+courseListBean.getAuthor()+"</font>";
                       holder.skillAuthorTxt.setText(Html.fromHtml(text), TextView.BufferType.SPANNABLE);

                   }



                   // Loaded without placeholder or error image.
                   Picasso.with(mContext)
                           .load(courseListBean.getCourse_image())
                           .into(holder.skillThumbnail);

                   // Today is formatted to "yyyy-MM-dd" and parsed back, which drops the time of
                   // day so that the comparison below is by calendar day.
                   String date = getDateTime();//today date
                   String registrastionDate = courseListBean.getRegistrationOpenDate();

                   SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                   Date formatTaskDate = sdf.parse(date);
                   Date formatRegistrationDate = sdf.parse(registrastionDate);

                   // Both dates are parsed at midnight in "yyyy-MM-dd" form, so the course counts
                   // as open from the registration open date itself. A registration date in
                   // another format makes parse throw, and the exception is only printed.
                   if (!formatTaskDate.before(formatRegistrationDate)) {

                       // A course already in the library shows "Added", and the price views keep
                       // the values reset above.
                       if (courseListBean.getAdd_library().equalsIgnoreCase("1")) {
                           holder.enroll.setText("Added");
                       } else {

                           // Only a price that is not "0" is relabelled "Buy Now" and given price
                           // text. A free course keeps the button's existing label.
                           if (!courseListBean.getPrice().equalsIgnoreCase("0")) {
                               // not free
                               holder.enroll.setText("Buy Now");


                               holder.skillPriceTxt.setText("\u20b9" + courseListBean.getFinal_price());
                               holder.skilloldPriceTxt.setText("\u20b9" + courseListBean.getPrice());
                               // Discount type "1" shows the final price next to the
                               // struck-through list price. Price 500 with final price 400 shows
                               // "₹400" and a struck "₹500". Any other type shows only the final
                               // price, in green, in the old-price view, and hides the price view.
                               if (courseListBean.getDis_type().equalsIgnoreCase("1")) {
                                   holder.skilloldPriceTxt.setText("\u20b9" + courseListBean.getPrice());
                                   holder.skilloldPriceTxt.setPaintFlags(holder.skilloldPriceTxt.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);


                               } else {
                                   holder.skilloldPriceTxt.setText("\u20b9" + courseListBean.getFinal_price());
                                   holder.skilloldPriceTxt.setTextColor(this.mContext.getResources().getColor(R.color.etest_green));
                                   holder.skilloldPriceTxt.setGravity(Gravity.CENTER_VERTICAL);
                                   holder.skillPriceTxt.setVisibility(View.GONE);
                               }

                           }
                       }
                   } else {
                       // Before the registration open date, the enroll button is replaced by the
                       // closed button.
                       holder.enroll.setVisibility(View.GONE);
                       holder.closed.setVisibility(View.VISIBLE);
                   }

               }catch (Exception ex){
                   ex.printStackTrace();
               }





                // Uses the stored UserId preference as the login test. A value above 0 opens the
                // course description with its id, a "0" or "1" flag for free or paid, the name and
                // the batch id. Otherwise the login screen opens. FLAG_ACTIVITY_NEW_TASK lets
                // mContext start the activity even when it is not an Activity.
                holder.skillcourse_ConstraintLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            Intent intent;
                            if (AELUtil.getPreference(mContext, "UserId", 0) > 0) {
                                intent = new Intent(mContext, SkillDescriptionActivity.class);
                                intent.putExtra("CourseId", courseListBean.getId());
                                if (courseListBean.getPrice().equalsIgnoreCase("0")) {
                                    //free
                                    intent.putExtra("price", "0");


                                } else {
                                    //not free
                                    intent.putExtra("price", "1");
                                }
                                intent.putExtra("title", courseListBean.getName());
                                // The "desc" extra carries the batch id, not a description.
                                intent.putExtra("desc", courseListBean.getBatchid());
                            } else {
                                intent = new Intent(mContext, LoginActivity.class);
                            }
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(intent);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
                // Searches jobs using the course name as the query, with an empty location, when
                // online.
                holder.skillJobScholarTxt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        boolean isNetworkAvailable = Common.isOnline(mContext);
                        if (isNetworkAvailable) {
                            Intent in = new Intent(mContext, JobSearchResultActivity.class);
                            in.putExtra("job_search_value", courseListBean.getName());
                            in.putExtra("location_value", "");
                            in.putExtra("value", "jobs");
                            mContext.startActivity(in);
                        } else {
                            Toast.makeText(mContext, "Sorry..!!No Internet connection found", Toast.LENGTH_SHORT).show();
                        }
                    }
                });


            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns the default view type, 0, for every row, which matches the single layout inflated in
     * onCreateViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * The default implementation returns RecyclerView.NO_ID, so rows have no stable ids.
     */
    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    /**
     * Formats the current time as a day string in the device's default time zone. The skill-course
     * branch parses it back to compare against the registration date.
     */
    private String getDateTime() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        return dateFormat.format(date);

    }

    /**
     * Produces an HTML font tag with an unquoted color attribute. Text "Snippet:" with color
     * "#8d8d8d" gives <font color=#8d8d8d>Snippet:</font>.
     */
    private String getColoredSpanned(String text, String color) {
        return "<font color=" + color + ">" + text + "</font>";
    }

    @Override
    public int getItemCount() {
        // Shows at most three rows per section (the section's "more" link opens the full list),
        // and fewer when the list this instance was given holds fewer.
        return Math.min(3, sectionSize());
    }

    /**
     * Walks the lists in a fixed order and returns the size of the first non-null one, or 0 when
     * none is set. An instance built with the course constructor has only courseDetail set, so
     * five courses give 5, and getItemCount returns min(3, 5) = 3.
     */
    private int sectionSize() {
        ArrayList<?>[] lists = {connectList2, internlistarray, joblistarray, newslistarray,
                eventslistarray, scholorshiparraylist, courseDetail, bookItemsList};
        for (ArrayList<?> list : lists) {
            if (list != null) {
                return list.size();
            }
        }
        return 0;
    }


    /**
     * Looks up every child view of the shared item layout once, for all sections, so that binding
     * only fills in and shows or hides cached views.
     */
    class NestedChildHolder extends RecyclerView.ViewHolder {

        ImageView scholorship_image;
        private TextView scholorship_title;
        private TextView scholorship_grad_val;
        private TextView scholorship_rupee_val;

        private TextView event_title;
        private TextView event_organiser;
        private TextView event_loc_val;
        private TextView event_cal_val;
        private TextView event_time_val;
        ImageView event_image;
        Button event_button;

        private TextView bookTitleTxt;

        private ImageView itemImage;
        private TextView bookfinal_priceTxt;
        private TextView bookOriginal_priceTxt;
        private TextView discount_book_perceTxt;
        private RelativeLayout book_relativeLayout;

        private ConstraintLayout skillcourse_ConstraintLayout;

        public TextView studentName;
        public RoundedImageView profile_image;
        public TextView profilesummary;
        public TextView location;
        private Button btconnect;
        public RelativeLayout linear1;
        public RelativeLayout layout_jobs;
        public RelativeLayout layoutnews;
        public RelativeLayout layoutevent;
        public RelativeLayout layoutscholorship;
        ContactRoundView connect_img;
        public RelativeLayout linear_layout;
        public TextView txtview;
        public TextView job_title;
        public TextView company_name;
        public TextView location_jobs;
        public TextView skills;

        private TextView news_title;
        private TextView news_desc;
        ImageView news_image;

        private TextView Skill_Title_Txt;
        private TextView skillAuthorTxt;
        private TextView skillPriceTxt;
        Button enroll;
        ImageView skillThumbnail;

        ConstraintLayout courseTile;
        private TextView skilloldPriceTxt;

        LinearLayout priceLay;
        Button closed;
        /**
         * The old-price text colors and gravity as defined in the layout. The skill-course bind
         * restores them, because its discount case changes both.
         */
        ColorStateList oldPriceColors;
        int oldPriceGravity;


        private TextView skillJobScholarTxt;

        /**
         * findViewById returns null for an id that is not in the inflated layout. The holder
         * depends on connectfragment_listitem containing every id looked up here.
         */
        NestedChildHolder(View itemView) {
            super(itemView);

            scholorship_image = (ImageView) itemView.findViewById(R.id.scholorship_image);
            scholorship_title = (TextView) itemView.findViewById(R.id.scholorship_title);
            scholorship_grad_val = (TextView) itemView.findViewById(R.id.scholorship_grad_val);
            scholorship_rupee_val = (TextView) itemView.findViewById(R.id.scholorship_rupee_val);

            event_title = (TextView) itemView.findViewById(R.id.event_title);
            event_organiser = (TextView) itemView.findViewById(R.id.event_organiser);
            event_loc_val = (TextView) itemView.findViewById(R.id.event_loc_val);
            event_cal_val = (TextView) itemView.findViewById(R.id.event_cal_val);
            event_time_val = (TextView) itemView.findViewById(R.id.event_time_val);
            event_image = (ImageView) itemView.findViewById(R.id.event_image);

            bookTitleTxt = (TextView)itemView.findViewById(R.id.tvTitle);
            itemImage = (ImageView) itemView.findViewById(R.id.itemImage);
            bookfinal_priceTxt = (TextView)itemView.findViewById(R.id.bd_book_amount);
            bookOriginal_priceTxt = (TextView)itemView.findViewById(R.id.original_price);
            discount_book_perceTxt  = (TextView)itemView.findViewById(R.id.discount_book_perce);
            book_relativeLayout = (RelativeLayout)itemView.findViewById(R.id.book_relativeLayout);

            skillcourse_ConstraintLayout = (ConstraintLayout)itemView.findViewById(R.id.skillcourse_ConstraintLayout);

            studentName = (TextView) itemView.findViewById(R.id.studentName);
            profile_image = (RoundedImageView) itemView.findViewById(R.id.profile_image);
            profilesummary = (TextView) itemView.findViewById(R.id.profilesummary);
            location = (TextView) itemView.findViewById(R.id.location);
            btconnect = (Button) itemView.findViewById(R.id.btconnect);
            linear1 = (RelativeLayout) itemView.findViewById(R.id.linear1);
            layout_jobs = (RelativeLayout) itemView.findViewById(R.id.layout_jobs);
            layoutnews = (RelativeLayout) itemView.findViewById(R.id.layoutnews);
            layoutevent = (RelativeLayout) itemView.findViewById(R.id.layoutevent);
            layoutscholorship = (RelativeLayout) itemView.findViewById(R.id.layoutscholorship);

            connect_img = (ContactRoundView) itemView.findViewById(R.id.cont_img);
            linear_layout = (RelativeLayout) itemView.findViewById(R.id.linear_layout);

            txtview = (TextView) itemView.findViewById(R.id.txtview);
            job_title = (TextView) itemView.findViewById(R.id.job_title);
            company_name = (TextView) itemView.findViewById(R.id.company_name);
            location_jobs = (TextView) itemView.findViewById(R.id.location_jobs);
            skills = (TextView) itemView.findViewById(R.id.skills);

            news_title = (TextView) itemView.findViewById(R.id.news_title);
            news_desc = (TextView) itemView.findViewById(R.id.news_desc);
            news_image = (ImageView) itemView.findViewById(R.id.news_image);

            Skill_Title_Txt = (TextView) itemView.findViewById(R.id.courseTitle);
            skillAuthorTxt = (TextView) itemView.findViewById(R.id.courseAuthors);
            skillPriceTxt = (TextView) itemView.findViewById(R.id.coursePrice);
            enroll = (Button) itemView.findViewById(R.id.courseEnroll);
            skillThumbnail = (ImageView) itemView.findViewById(R.id.skillThumbnail);
            courseTile = itemView.findViewById(R.id.courseTile);

            skilloldPriceTxt = (TextView) itemView.findViewById(R.id.oldPrice);
            // Captured before any bind can change the view, so the values reflect the layout
            // defaults.
            oldPriceColors = skilloldPriceTxt.getTextColors();
            oldPriceGravity = skilloldPriceTxt.getGravity();

            priceLay = (LinearLayout) itemView.findViewById(R.id.priceLay);
            closed = (Button)itemView.findViewById(R.id.courseClosed);



            skillJobScholarTxt = (TextView) itemView.findViewById(R.id.job_opening_Txt);

        }

    }



    /**
     * Sends one connection request off the main thread. On a "success" status the row's button
     * shows "Pending"; otherwise the error message is shown.
     */
    public class usersendconnectrequest extends AsyncTask<Void, Void, String> {

        /**
         * Defaults apply when parsing fails. status_val stays empty, so onPostExecute shows
         * ErrorMessage, which is still "Connection request failed" unless the server's message was
         * read first.
         */
        String receiverId = "", mResponse = "", status_val = "", ErrorMessage = "Connection request failed";
        Button btconnect;

        public usersendconnectrequest(String receiverId, Button btconnect) {
            this.receiverId = receiverId;
            this.btconnect = btconnect;
        }

        @Override
        protected String doInBackground(Void... voids) {
            try {
                // Runs on AsyncTask's background thread. The reply nests JSON inside strings: the
                // "output" value is a JSON string, its "Result" value is another JSON string, and
                // that last object holds status and ErrorMessage. Fields are read in order, so a
                // reply with status but no ErrorMessage still keeps the parsed status.
                mResponse = new LektzService(mContext)
                        .usersendconnectrequest(receiverId);
                JSONObject outputObject = new JSONObject(mResponse);
                String output_val = outputObject.getString("output");
                String Result_val = new JSONObject(output_val).getString("Result");
                JSONObject resultObject = new JSONObject(Result_val);
                status_val = resultObject.getString("status");
                ErrorMessage = resultObject.getString("ErrorMessage");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Always returns null; onPostExecute reads the parsed status instead.
            return null;
        }

        @Override
        protected void onPostExecute(String aVoid) {
            // Runs on the main thread, so the button and the toast can be changed here.
            super.onPostExecute(aVoid);
            // The status is compared case-insensitively, so "Success" also counts. Any other
            // value, including an empty one, shows ErrorMessage and leaves the button unchanged.
            if (status_val.equalsIgnoreCase("success")) {
                btconnect.setText("Pending");
                btconnect.setBackgroundResource(R.drawable.round_button_app_color_border);
                btconnect.setTextColor(mContext.getResources().getColor(R.color.app_colour));
                Toast.makeText(mContext, "Connection request sent successfully", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(mContext, ErrorMessage, Toast.LENGTH_SHORT).show();
            }
        }
    }



}
