/*
 * Binds JobBean rows to job cards: the first title, company and location entries, a "Posted" age
 * in days computed from the first date entry, and a tap that opens the company's page in a
 * browser. The adapter keeps the list reference it is given, so rows that JobListActivity appends
 * to that list appear after notifyDataSetChanged, without a new adapter.
 */
package com.valvora.MFBOSS.job;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valvora.MFBOSS.R;
import com.valvora.MFBOSS.util.Common;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class JobListAdapter extends RecyclerView.Adapter<JobListAdapter.MyJobHolder> {

    private Context mContext;
    private ArrayList<JobBean> jobDataList;

    JobListAdapter(Context mContext, ArrayList<JobBean> jobDataList) {
        this.mContext = mContext;
        this.jobDataList = jobDataList;
    }

    @NonNull
    @Override
    public MyJobHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.job_list_itemview, parent, false);
        return new MyJobHolder(v);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyJobHolder holder, int position) {
        JobBean mJobBean = jobDataList.get(position);
        // Each getter returns a list and only its first element is shown, so every field must hold
        // at least one entry.
        holder.mJobTitleTxt.setText(mJobBean.getJobtitle().get(0));
        holder.mComapnyNameTxt.setText(mJobBean.getCompany().get(0));

        // The location text may carry HTML markup, which Html.fromHtml renders as styled text.
        Spanned mStringLocation = Html.fromHtml(mJobBean.getFormattedLocation().get(0));
        holder.mLocationTxt.setText(mStringLocation);

        String startDate = mJobBean.getDate().get(0).toString().trim();

        // An empty date leaves the post-date view with whatever text it already had.
        if (!startDate.equalsIgnoreCase("")) {
            try {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy");
                SimpleDateFormat df = new SimpleDateFormat("EEE, dd MMM yyyy hh:mm:ss Z", Locale.ENGLISH);
                SimpleDateFormat df2 = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
                String currentTimeStamp = simpleDateFormat.format(Calendar.getInstance().getTime());
                String jobTimeStamp;

                // Dates containing "GMT" are parsed with the day-name pattern, and all others as
                // "yyyy-MM-dd hh:mm:ss". Both, and today, are reformatted to MM/dd/yyyy and parsed
                // back, so the time of day is dropped and only whole days are compared.
                if (startDate.contains("GMT")) {
                    jobTimeStamp = simpleDateFormat.format(df.parse(startDate));
                } else {
                    jobTimeStamp = simpleDateFormat.format(df2.parse(startDate));
                }

                Date currentDate = simpleDateFormat.parse(currentTimeStamp);
                Date jobDate = simpleDateFormat.parse(jobTimeStamp);

                long differnce = Math.abs(currentDate.getTime() - jobDate.getTime());
                // Math.abs makes future dates count the same as past ones, and rounding absorbs an
                // hour gained or lost across a clock change. Example: 172800000 ms / 86400000 = 2
                // gives "Posted : 2 days ago".
                long days = Math.round((double) differnce / (24 * 60 * 60 * 1000));
                String date_str = Long.toString(days);

                // A value of 1 gives the singular "day", and 0 gives "today".
                if(date_str.equalsIgnoreCase("1")){
                    holder.mPostDateTxt.setText("Posted : "+date_str+ " day ago");
                }else if(date_str.equalsIgnoreCase("0")){
                    holder.mPostDateTxt.setText("Posted : today");
                }else{
                    holder.mPostDateTxt.setText("Posted : "+date_str+ " days ago");
                }

            } catch (Exception e) {
                // A date that fits neither pattern is printed, and the post-date text is left
                // unchanged.
                e.printStackTrace();
            }
       }
        holder.itemViewLayout.setOnClickListener(view -> {
            if (Common.isOnline(mContext)) {
                // The company name is encoded and appended to the URL.
                Uri source = Uri.parse("https://www.indeed.co.in/cmp/" + Uri.encode(mJobBean.getCompany().get(0)));
                Intent viewIntent = new Intent("android.intent.action.VIEW", source);
                // The adapter's context comes from getApplicationContext, which is not an
                // Activity, and starting an activity from such a context needs
                // FLAG_ACTIVITY_NEW_TASK.
                viewIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(viewIntent);
            } else {
                Toast.makeText(mContext, "No Internet found. Check your connection or try again", Toast.LENGTH_SHORT).show();
            }

        });
    }

    @Override
    public int getItemCount() {
        return jobDataList.size();
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so a holder is only reused for
        // the row at the same position.
        return position;
    }

    static class MyJobHolder extends RecyclerView.ViewHolder {

        private TextView mJobTitleTxt, mComapnyNameTxt, mLocationTxt, mPostDateTxt;
        private RelativeLayout itemViewLayout;

        MyJobHolder(View itemView) {
            super(itemView);
            mJobTitleTxt = itemView.findViewById(R.id.job_Title_Txt);
            mComapnyNameTxt = itemView.findViewById(R.id.companyName_Txt);
            mLocationTxt = itemView.findViewById(R.id.location_Txt);
            mPostDateTxt = itemView.findViewById(R.id.timePostTxt);
            itemViewLayout = itemView.findViewById(R.id.relative_parent);
        }
    }
}
