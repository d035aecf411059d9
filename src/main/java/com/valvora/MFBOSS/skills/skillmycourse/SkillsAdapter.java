/*
 * Binds a list of CourseListBean entries to RecyclerView rows that show a user's skill courses:
 * title, instructor, an optional price block, and an enrollment status. Completed courses also get
 * a progress ring and a certificate link. For the certificate, the adapter looks for a file under
 * the external storage folder "valvoRa". If the file is there, a tap opens it through a
 * FileProvider chooser; if not, a tap starts a download service through the hosting
 * MySkillCourseActivity and then rebinds the row. Tapping a row opens SkillDescriptionActivity
 * with the course's fields, unless its status text reads "Course expired".
 */
package com.valvora.MFBOSS.skills.skillmycourse;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.valvora.MFBOSS.R;
import com.valvora.MFBOSS.bean.CourseListBean;
import com.valvora.MFBOSS.skills.skillcoursedetails.SkillDescriptionActivity;
import com.valvora.MFBOSS.skills.skillsUtil.CircleProgressBar;
import com.valvora.MFBOSS.skills.skillsUtil.DownloadData;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class SkillsAdapter extends RecyclerView.Adapter<SkillsAdapter.MovieViewHolder> {


    /**
     * convert_price is overwritten on every bind with the current row's price, so it holds only
     * the value of the row bound last.
     */
    String h = "", t1, t4, t5, s1, pri_val1, convert_price;
    Double t2;
    float t3;

    private ArrayList<CourseListBean> movies;
    private int rowLayout;
    private Context context;
    String url;
    String KEY_URL = "url", type = "";
    String TAG = this.getClass().getName();


    /**
     * The list is kept by reference, so getItemCount follows later changes to it. The type string
     * is tested with contains, so the price block is filled only when type includes
     * "SkillsActivitys".
     */
    public SkillsAdapter(ArrayList<CourseListBean> movies, int rowLayout, Context context, String type) {
        this.movies = movies;
        this.rowLayout = rowLayout;
        this.context = context;
        this.type = type;
    }

    @Override
    public MovieViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        // 1000 acts as a sentinel that selects the skill_course_view layout; any other value is
        // inflated as a layout resource id.
        if (rowLayout == 1000) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.skill_course_view, parent, false);
        } else {
            v = LayoutInflater.from(parent.getContext()).inflate(rowLayout, parent, false);
        }

        return new MovieViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MovieViewHolder holder, final int position) {
        CourseListBean movie = movies.get(position);
        String skillTitle = movies.get(position).name;
        String instructBy = movie.getCertifiedBy();
        // Only leading whitespace is removed, so "  Name " becomes "Name ". certifiedBy must be
        // non-null, or replaceAll throws a NullPointerException.
        instructBy = instructBy.replaceAll("^\\s+", "");

        holder.skill_title.setText(skillTitle);
        holder.instruct_by.setText(instructBy);

        convert_price = movies.get(position).price;

        // A new badge drawable is built on each bind, with a corner radius of 5 px and a 2 px
        // stroke in the packed ARGB colour given; it becomes the discount label's background.
        GradientDrawable gd = new GradientDrawable();
        gd.setCornerRadius(5);
        gd.setStroke(2, -10046995);

        /**Here we set the Price amount*/
        if (type.contains("SkillsActivitys")) {
            // The || checks short-circuit, so priceType is read only when the price text is
            // neither "Free" nor "0". Example: price "499", priceType "1", final_price "399",
            // dis_percent "20" shows "₹ 499" struck through, then "₹ 399" and "20% off".
            if (convert_price.equalsIgnoreCase("Free") || convert_price.equalsIgnoreCase("0") || movies.get(position).priceType.equalsIgnoreCase("0")) {
                holder.price.setText("Free");
            } else {
                if (movies.get(position).priceType.equalsIgnoreCase("1")) {
                    holder.org_price.setText("₹ " + convert_price);
                    holder.org_price.setPaintFlags(holder.org_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.skill_amount.setText("₹ " + movies.get(position).final_price);
                    holder.skill_amount.setVisibility(View.VISIBLE);
                    holder.discount_skill.setVisibility(View.VISIBLE);
                    holder.discount_skill.setBackground(gd);
                    holder.discount_skill.setText(movies.get(position).dis_percent + "% off");

                } else {
                    holder.org_price.setText("₹ " + convert_price);
                    // The strike flag is cleared and the discount views hidden because holders are
                    // recycled; a holder last bound to a discounted row would otherwise keep the
                    // strike-through and the old badge.
                    holder.org_price.setPaintFlags(holder.org_price.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.skill_amount.setVisibility(View.GONE);
                    holder.discount_skill.setVisibility(View.GONE);
                }
            }
        }

        String curDate = getDateTime();
        String endDate = movie.getRegistrationEndDate();

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            format.parse(curDate);

            format.parse(endDate);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        /**TO Check the SKill status of Course*/
        String course_started = movie.getStarted();
        String course_status = movie.getCourseStatus();
        String time_status = movie.getCourseTimeStatus();

        holder.progressTxt.setText(time_status);
        String finalFileName = "";

        // Completed needs started "1" and status "completed", compared ignoring case. Started "1"
        // alone shows "On Resume", and "0" shows "Start". Any other started value changes neither
        // the status label nor the completion panel.
        if (course_started.equalsIgnoreCase("1") && course_status.equalsIgnoreCase("completed")) {
            String certification_link = movie.getCertificate();
            String progress_percentage = "";
            progress_percentage = movie.getCoursePrecentage();
            holder.courseStatusTxt.setVisibility(View.GONE);
            holder.completeLinear.setVisibility(View.VISIBLE);
            // The file name comes from the certificate URL. Example: a link ending in
            // "cert_12.pdf" gives extension "pdf" and file name "cert_12.pdf", which is then
            // looked up under the "valvoRa" folder.
            final String extension = MimeTypeMap.getFileExtensionFromUrl(certification_link);
            finalFileName = URLUtil.guessFileName(certification_link, null, extension);
            Log.e(TAG, "IMAGE_DOWNLOAD_PATH==>> " + finalFileName);

            /*Here we check the the certificate is downloaded or not*/
            File getCertificate = new File(Environment.getExternalStorageDirectory(), "valvoRa" + "/" + finalFileName);
            // The label reflects whether the file exists at bind time. The click handler checks
            // again at click time, because a download may finish between the two.
            if (getCertificate.exists()) {
                holder.certificateTxt.setText("View Certificate");
            } else {
                holder.certificateTxt.setText("Download Certificate");
            }

            // The percentage must be an integer string: "75" shows "75%" and sets progress to 75.
            // Non-numeric text makes Integer.parseInt throw a NumberFormatException, while an
            // empty string skips the ring entirely.
            if (!progress_percentage.isEmpty()) {
                holder.percentageTxt.setText(progress_percentage + "%");
                int progress = Integer.parseInt(progress_percentage);
                holder.circleProgressBar.setProgress(progress);
                holder.circleProgressBar.setColor(context.getResources().getColor(R.color.blue));
                holder.circleProgressBar.setStrokeWidth(10f);
            }
        } else if (course_started.equalsIgnoreCase("1")) {
            holder.courseStatusTxt.setText("On Resume");
            holder.courseStatusTxt.setBackground(context.getResources().getDrawable(R.drawable.background_saffron));
            holder.courseStatusTxt.setVisibility(View.VISIBLE);
            holder.completeLinear.setVisibility(View.GONE);
        } else if (course_started.equalsIgnoreCase("0")) {
            holder.courseStatusTxt.setText("Start");
            holder.courseStatusTxt.setBackground(context.getResources().getDrawable(R.drawable.background_green));
            holder.courseStatusTxt.setVisibility(View.VISIBLE);
            holder.completeLinear.setVisibility(View.GONE);
        }

        /*To set Image*/
        if (position < movies.size()) {
            String skillImage = movies.get(position).course_image;
            // A null or empty URL sets the thumbnail at once. Otherwise Picasso shows the same
            // thumbnail while loading and again if the load fails.
            if (skillImage != null && !skillImage.equalsIgnoreCase("")) {
                Picasso.with(context)
                        .load(skillImage)
                        .placeholder(R.drawable.skill_thumbnail)
                        .error(R.drawable.skill_thumbnail)
                        .into(holder.skill_image);
            }else {
                holder.skill_image.setImageResource(R.drawable.skill_thumbnail);
            }
        }

        /*For Progress Data*/
        String progressTxt = holder.progressTxt.getText().toString().trim();
        if (progressTxt.equalsIgnoreCase("Course expired")) {
            holder.progressTxt.setTextColor(context.getResources().getColor(R.color.Red));
        } else {
            holder.progressTxt.setTextColor(context.getResources().getColor(R.color.text_color));
        }

        // finalFileName is reassigned above, so the anonymous listener captures this effectively
        // final copy instead.
        String finalFileName1 = finalFileName;
        holder.certificateTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                /*Open the certificate if it exists, otherwise download it*/
                if (new File(Environment.getExternalStorageDirectory(), "valvoRa/" + finalFileName1).exists()) {
                    File file_path = new File(Environment.getExternalStorageDirectory() + "/valvoRa/" + finalFileName1);
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    Uri path = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", file_path);
                    intent.setDataAndType(path,"application/pdf");
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    Intent intent2 = Intent.createChooser(intent, "Open File");
                    try {
                        context.startActivity(intent2);
                    } catch (ActivityNotFoundException e) {
                        // When no installed app handles the chooser intent, a plain view intent to
                        // a store page is started instead.
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.adobe.reader")));
                        e.printStackTrace();
                    }
                } else {
                    // The cast requires the adapter's context to be a MySkillCourseActivity; any
                    // other context throws a ClassCastException here. notifyItemChanged rebinds
                    // the row, and the label switches to "View Certificate" only if the file
                    // exists by then.
                    Intent downloadService = DownloadData.getDownloadService(context, movie.getCertificate(),
                            "valvoRa" + "/", finalFileName1);
                    ((MySkillCourseActivity) context).startService(downloadService);
                    notifyItemChanged(position);
                }
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // progressTxt is the string captured at bind time, so this check uses the status
                // the row was last bound with.
                if (progressTxt.equalsIgnoreCase("Course expired")) {
                    Toast.makeText(context, "Course expired", Toast.LENGTH_SHORT).show();
                } else {
                    // The extras are read from the list at click time. Note that "desc" carries
                    // the author field, not a description.
                    Intent skillDescription = new Intent(context, SkillDescriptionActivity.class);
                    skillDescription.putExtra("position", position);
                    skillDescription.putExtra("CourseId", movies.get(position).id);
                    skillDescription.putExtra("title", movies.get(position).name);
                    skillDescription.putExtra("add_library", movies.get(position).add_library);
                    skillDescription.putExtra("price", movies.get(position).price);
                    skillDescription.putExtra("ctype", movies.get(position).ctype);
                    skillDescription.putExtra("desc", movies.get(position).author);
                    context.startActivity(skillDescription);
                }
            }
        });

    }


    /**
     * Gives today's date as yyyy-MM-dd in the device's default time zone and locale, the same
     * pattern used to parse the registration end date.
     */
    private String getDateTime() {
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "yyyy-MM-dd");
        Date date = new Date();
        return dateFormat.format(date);
    }


    @Override
    public int getItemCount() {
        return movies.size();
    }

    /**
     * Each view is looked up once per inflated row. The ones onBindViewHolder uses
     * unconditionally, such as the title, instructor, progress, certificate label and image, must
     * exist in the row layout, or binding throws a NullPointerException.
     */
    public static class MovieViewHolder extends RecyclerView.ViewHolder {
        TextView skill_title;
        TextView instruct_by;
        TextView price;
        TextView org_price;
        TextView skill_amount;
        TextView discount_skill;
        ImageView skill_image;
        CircleProgressBar circleProgressBar;
        LinearLayout completeLinear;
        TextView certificateTxt, completeTxt, courseStatusTxt, progressTxt, percentageTxt;


        public MovieViewHolder(View v) {
            super(v);
            skill_title = (TextView) v.findViewById(R.id.skill_title);
            instruct_by = (TextView) v.findViewById(R.id.instruct_by);
            price = (TextView) v.findViewById(R.id.price);
            skill_image = (ImageView) v.findViewById(R.id.skill_image);
            org_price = (TextView) v.findViewById(R.id.org_price);
            skill_amount = (TextView) v.findViewById(R.id.skill_amount);
            discount_skill = (TextView) v.findViewById(R.id.discount_skill);
            completeLinear = (LinearLayout) v.findViewById(R.id.completed_linear);
            certificateTxt = (TextView) v.findViewById(R.id.certificate_txt);
            completeTxt = (TextView) v.findViewById(R.id.completed_txt);
            courseStatusTxt = (TextView) v.findViewById(R.id.course_status_txt);
            progressTxt = (TextView) v.findViewById(R.id.progress_txt);
            percentageTxt = (TextView) v.findViewById(R.id.percentage_txt);
            circleProgressBar = (CircleProgressBar) v.findViewById(R.id.custom_progressBar);
        }
    }

    /**
     * Non-static, so an instance needs an enclosing adapter. Both the close image and the OK text
     * dismiss through the dialog field, which is assigned before show, so the listeners never see
     * it unset.
     */
    public class LinearDialog {

        AlertDialog dialog;

        public void showDialog(Context activity, String msg) {
            LayoutInflater inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.alertdialog_linear,
                    null);

            TextView ok_txt = (TextView) layout.findViewById(R.id.ok_txt);
            TextView message_txt = (TextView) layout.findViewById(R.id.message_txt);
            ImageView close_img = (ImageView) layout.findViewById(R.id.close_img);
            // Only "1" replaces the message; any other msg leaves the text defined in
            // alertdialog_linear.
            if (msg.equalsIgnoreCase("1")) {
                message_txt.setText("The selected is course expired");
            }
            close_img.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            ok_txt.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setView(layout);
            dialog = builder.create();
            // With cancel disabled, the back key and outside taps do nothing, so the two listeners
            // above are the only way to close the dialog.
            dialog.setCancelable(false);
            dialog.show();
        }


    }
}
