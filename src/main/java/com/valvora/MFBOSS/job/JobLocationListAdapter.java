/*
 * Shows tappable location tiles built from each JobBean's title and icon; a tap while online opens
 * the job list for that location. "bengaluru" is displayed as "BANGALORE", but the raw title is
 * what gets passed on.
 */
package com.valvora.MFBOSS.job;

import android.content.Context;
import android.content.Intent;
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

public class JobLocationListAdapter extends RecyclerView.Adapter<JobLocationListAdapter.LocationHolder> {

    private Context mContext;
    private ArrayList<JobBean> mJobLocationList;

    JobLocationListAdapter(Context mContext, ArrayList<JobBean> mJobLocationList) {
        this.mJobLocationList = mJobLocationList;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public LocationHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the stored context rather than the parent's.
        View view = LayoutInflater.from(mContext).inflate(R.layout.list_item_location_job,parent,false);
        return new LocationHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LocationHolder holder, int position) {
        JobBean mJobLocationBean = mJobLocationList.get(position);
        // Captured once, so the click listener below passes the raw title and not the displayed
        // text.
        String locationTitle = mJobLocationBean.getTitle();

        if(locationTitle.equalsIgnoreCase("bengaluru")){
            holder.mJobLocationTxt.setText("BANGALORE");
        }else{
            holder.mJobLocationTxt.setText(mJobLocationBean.getTitle());
        }

        holder.mJobLocationImg.setImageResource(mJobLocationBean.getIcon());
        holder.mRelativeLayout.setOnClickListener(view -> {
            if(Common.isOnline(mContext)){
                Intent intent = new Intent(mContext, JobListActivity.class);
                // mContext is not known to be an Activity; FLAG_ACTIVITY_NEW_TASK lets
                // startActivity launch from any Context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("mJobLocation",locationTitle);
                // PASS_TYPE LOCATION makes JobListActivity query city and formattedLocation with
                // mJobLocation and use it as the toolbar title.
                intent.putExtra("PASS_TYPE","LOCATION");
                mContext.startActivity(intent);
            }else{
                Toast.makeText(mContext,"No Internet found. Check your connection or try again",Toast.LENGTH_SHORT).show();
            }


        });
    }

    @Override
    public int getItemCount() {
        return mJobLocationList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    static class LocationHolder extends RecyclerView.ViewHolder{

        private ImageView mJobLocationImg;
        private TextView mJobLocationTxt;
        private RelativeLayout mRelativeLayout;

        LocationHolder(@NonNull View itemView) {
            super(itemView);
            mJobLocationImg = itemView.findViewById(R.id.Bg_ImgLocation);
            mJobLocationTxt = itemView.findViewById(R.id.mJobLocationTxt);
            mRelativeLayout = itemView.findViewById(R.id.relative_parent);
        }
    }
}
