package com.valvora.MFBOSS.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.valvora.MFBOSS.PublicProfile;
import com.valvora.MFBOSS.R;
import com.valvora.MFBOSS.bean.CategoryBean;
import com.valvora.MFBOSS.util.Common;

import java.util.ArrayList;

/**
 * People of a connections list (type "dash_invite"/"invitations", "connections", "viewed" or
 * "liked"): photo, name, title and place; a tap opens the person's public profile.
 */
public class ConnectNewFragmentAdapter extends RecyclerView.Adapter<ConnectNewFragmentAdapter.MyViewHolder> {
    private ArrayList<CategoryBean> userList;
    private Context context;

    public ConnectNewFragmentAdapter(ArrayList<CategoryBean> userList, Context context, String type) {
        this.userList = userList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.connectfragment_listitem, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        CategoryBean user = userList.get(position);
        holder.linear1.setVisibility(View.VISIBLE);
        holder.btconnect.setVisibility(View.GONE);
        holder.studentName.setText(user.getName());
        holder.profilesummary.setText(user.getProf_title());
        holder.location.setText(user.getLocation());
        if (user.getProfile_image() == null || user.getProfile_image().isEmpty()) {
            holder.profile_image.setImageResource(R.drawable.studentuser);
        } else {
            Picasso.with(context).load("https://storage.example/media/" + user.getProfile_image())
                    .placeholder(R.drawable.studentuser).error(R.drawable.studentuser).into(holder.profile_image);
        }
        holder.linear1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Common.isOnline(context)) {
                    Intent intent = new Intent(context, PublicProfile.class);
                    intent.putExtra("userid", userList.get(position).getId());
                    // The adapter may hold the application context.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } else {
                    Toast.makeText(context, "No Internet found. Check your connection or try again.!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return userList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout linear1;
        ImageView profile_image;
        TextView studentName, profilesummary, location;
        View btconnect;

        public MyViewHolder(View view) {
            super(view);
            linear1 = view.findViewById(R.id.linear1);
            profile_image = view.findViewById(R.id.profile_image);
            studentName = view.findViewById(R.id.studentName);
            profilesummary = view.findViewById(R.id.profilesummary);
            location = view.findViewById(R.id.location);
            btconnect = view.findViewById(R.id.btconnect);
        }
    }
}
