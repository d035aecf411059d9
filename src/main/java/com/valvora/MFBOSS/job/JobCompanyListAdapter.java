/*
 * Fills a RecyclerView with job rows in one of two modes, chosen by which constructor is used. The
 * String constructor gives skill mode when the type is "Skill" in any letter case: each row shows
 * a skill name and opens JobListActivity for it. The two-list constructor leaves typeList empty
 * and gives company mode: banner images come first, then company names, and tapping either opens
 * that company's page in a browser. Each mode reads only its own lists, so the other mode's lists
 * stay null. Every tap checks connectivity first and shows a toast when offline.
 */
package com.valvora.MFBOSS.job;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valvora.MFBOSS.R;
import com.valvora.MFBOSS.util.Common;

import java.util.ArrayList;

public class JobCompanyListAdapter extends RecyclerView.Adapter<JobCompanyListAdapter.CompanyHolder> {

    private ArrayList<JobBean> mJobSkillList;
    private ArrayList<JobBean> mCompanyJobList;
    private ArrayList<JobBean> mCompanyJobImageList;
    private Context mContext;
    /**
     * The empty default puts the two-list constructor in company mode and keeps equalsIgnoreCase
     * from being called on null.
     */
    private String typeList = "";

    JobCompanyListAdapter(Context context, ArrayList<JobBean> JobList, String type) {
        this.mJobSkillList = JobList;
        this.mContext = context;
        this.typeList = type;
    }

    JobCompanyListAdapter(Context context, ArrayList<JobBean> JobList, ArrayList<JobBean> JobListImage) {
        this.mCompanyJobList = JobList;
        this.mContext = context;
        this.mCompanyJobImageList = JobListImage;
    }

    @NonNull
    @Override
    public CompanyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.job_company_list_item, parent, false);
        return new CompanyHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull CompanyHolder holder, final int position) {
        // One holder type serves both kinds of row, so each branch sets the visibility of both
        // views. Otherwise a recycled holder would keep the previous row's banner or name.
        if (typeList.equalsIgnoreCase("Skill")) {
            final JobBean mJobSkillTitle = mJobSkillList.get(position);
            holder.mCompanyBannerImg.setVisibility(View.GONE);
            holder.mCompanyNameTxt.setVisibility(View.VISIBLE);
            holder.mCompanyNameTxt.setText(mJobSkillTitle.getName());
            final String finalMJobSkillTitle = mJobSkillTitle.getName();
            holder.mJobRelativeParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Common.isOnline(mContext)) {
                        Intent intent = new Intent(mContext, JobListActivity.class);
                        // NEW_TASK lets startActivity work when mContext is not an Activity; the
                        // same flag is set for the browser intents below.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // JobListActivity receives the skill name under "mJobSkill", and
                        // "PASS_TYPE" set to "SKILL" marks where the request came from.
                        intent.putExtra("mJobSkill",finalMJobSkillTitle);
                        intent.putExtra("PASS_TYPE","SKILL");
                        mContext.startActivity(intent);
                    } else {
                        Toast.makeText(mContext, "No Internet found. Check your connection or try again", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else {
            // The first six positions show company banners; the rest show company names
            if (position >= 6) {
                // Company mode expects exactly six banners. With 10 names, getItemCount gives 16,
                // position 6 maps to name 0 and position 15 maps to name 9.
                final JobBean mJobBeanTitle = mCompanyJobList.get(position-6);
                holder.mCompanyBannerImg.setVisibility(View.GONE);
                holder.mCompanyNameTxt.setVisibility(View.VISIBLE);
                holder.mCompanyNameTxt.setText(mJobBeanTitle.getName());
                holder.mJobRelativeParent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Common.isOnline(mContext)) {
                            Intent intent;
                            // Uri.encode escapes the name for use in the path, so "Big Corp"
                            // becomes "Big%20Corp".
                            Uri uri = Uri.parse("https://www.indeed.co.in/cmp/" + Uri.encode(mJobBeanTitle.getName()));
                            intent = new Intent(Intent.ACTION_VIEW, uri);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(intent);
                        }else {
                            Toast.makeText(mContext, "No Internet found. Check your connection or try again", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            } else {
                // Banner positions 0 to 5 index the image list directly.
                final JobBean mJobBeanImage = mCompanyJobImageList.get(position);
                holder.mCompanyBannerImg.setVisibility(View.VISIBLE);
                holder.mCompanyNameTxt.setVisibility(View.GONE);
                holder.mCompanyBannerImg.setImageResource(mJobBeanImage.getIcon());
                holder.mJobRelativeParent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Common.isOnline(mContext)) {
                            Intent intent;
                            // Banner rows build the link from getTitle(), while name rows use
                            // getName().
                            Uri uri = Uri.parse("https://www.indeed.co.in/cmp/" + Uri.encode(mJobBeanImage.getTitle()));
                            intent = new Intent(Intent.ACTION_VIEW, uri);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(intent);
                        }else {
                            Toast.makeText(mContext, "No Internet found. Check your connection or try again", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }
    }

    /**
     * This returns the default single type, so every row shares the one inflated layout and the
     * same holder class.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // The count must match the split in onBindViewHolder: skill mode counts mJobSkillList, and
        // company mode adds the sizes of both company lists.
        if (typeList.equalsIgnoreCase("Skill"))
            return mJobSkillList.size();
        else
            return mCompanyJobList.size()+mCompanyJobImageList.size();
    }

    class CompanyHolder extends RecyclerView.ViewHolder {
        private ImageView mCompanyBannerImg;
        private TextView mCompanyNameTxt;
        private RelativeLayout mJobRelativeParent;

        /**
         * The three views are looked up once per holder, so each bind reuses them instead of
         * calling findViewById again.
         */
        CompanyHolder(@NonNull View itemView) {
            super(itemView);
            mCompanyBannerImg = (ImageView) itemView.findViewById(R.id.Banner_CompanyImg);
            mCompanyNameTxt = (TextView) itemView.findViewById(R.id.job_Company_Txt);
            mJobRelativeParent = (RelativeLayout) itemView.findViewById(R.id.mJobRelativeParent);
        }
    }
}
