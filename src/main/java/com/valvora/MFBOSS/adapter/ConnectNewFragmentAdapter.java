/*
 * Binds each CategoryBean to a connectfragment_listitem row and wires three actions on it. The
 * accept and reject buttons sit in a block shown only for the invitation types. Each tap on them
 * starts an AcceptRejectConnection task that sends the person's id with the chosen status; on a
 * "success" reply the person is removed from the shared userList and the row animates away.
 * Tapping the row body opens PublicProfile with the person's id when the device is online, and
 * shows a toast otherwise.
 */
package com.valvora.MFBOSS.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.valvora.MFBOSS.PublicProfile;
import com.valvora.MFBOSS.R;
import com.valvora.MFBOSS.bean.CategoryBean;
import com.valvora.MFBOSS.net.LektzService;
import com.valvora.MFBOSS.util.Common;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * People of a connections list (type "dash_invite"/"invitations", "connections", "viewed" or
 * "liked"): photo, name, title and place; a tap opens the person's public profile. An invitation
 * is accepted or rejected (acceptRejectConnection) and leaves the list when the server agrees.
 */
public class ConnectNewFragmentAdapter extends RecyclerView.Adapter<ConnectNewFragmentAdapter.MyViewHolder> {
    /**
     * Shared with the caller and changed in place when an invitation is answered.
     */
    private ArrayList<CategoryBean> userList;
    private Context context;
    /**
     * Compared without regard to case; only "dash_invite" and "invitations" show the accept and
     * reject block.
     */
    private String type;

    public ConnectNewFragmentAdapter(ArrayList<CategoryBean> userList, Context context, String type) {
        this.userList = userList;
        this.context = context;
        this.type = type;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.connectfragment_listitem, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final CategoryBean user = userList.get(position);
        // Set on every bind, so a recycled holder always ends with the body shown and the connect
        // button hidden, whatever the layout's defaults.
        holder.linear1.setVisibility(View.VISIBLE);
        holder.btconnect.setVisibility(View.GONE);
        holder.studentName.setText(user.getName());
        holder.profilesummary.setText(user.getProfessional_title_s());
        holder.location.setText(user.getCity_s());
        // A null or empty image URL uses the default avatar without a network load; a failed load
        // falls back to the same drawable.
        if (user.getImg() == null || user.getImg().isEmpty()) {
            holder.profile_image.setImageResource(R.drawable.studentuser);
        } else {
            Picasso.with(context).load(user.getImg())
                    .placeholder(R.drawable.studentuser).error(R.drawable.studentuser).into(holder.profile_image);
        }
        holder.rlpending.setVisibility(type.equalsIgnoreCase("dash_invite") || type.equalsIgnoreCase("invitations")
                ? View.VISIBLE : View.GONE);
        holder.btn_accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The task gets the bean, not the position, so it can find the row again after
                // other rows have moved.
                new AcceptRejectConnection(user, "accept").execute();
            }
        });
        holder.btn_reject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AcceptRejectConnection(user, "reject").execute();
            }
        });
        holder.linear1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Common.isOnline(context)) {
                    Intent intent = new Intent(context, PublicProfile.class);
                    intent.putExtra("userid", user.getId());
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
        LinearLayout rlpending;
        Button btn_accept, btn_reject;

        public MyViewHolder(View view) {
            super(view);
            linear1 = view.findViewById(R.id.linear1);
            profile_image = view.findViewById(R.id.profile_image);
            studentName = view.findViewById(R.id.studentName);
            profilesummary = view.findViewById(R.id.profilesummary);
            location = view.findViewById(R.id.location);
            btconnect = view.findViewById(R.id.btconnect);
            rlpending = view.findViewById(R.id.rlpending);
            btn_accept = view.findViewById(R.id.btn_accept);
            btn_reject = view.findViewById(R.id.btn_reject);
        }
    }

    /**
     * Answers the invitation of user with status "accept" or "reject"; on success the row leaves
     * the list. The server's message shows as a toast.
     */
    public class AcceptRejectConnection extends AsyncTask<Void, Void, Void> {
        CategoryBean user;
        /**
         * status_val and ErrorMessage start empty, so a failed call removes nothing and shows no
         * toast.
         */
        String status, status_val = "", ErrorMessage = "";

        public AcceptRejectConnection(CategoryBean user, String status) {
            this.user = user;
            this.status = status;
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                String mResponse = new LektzService(context).useraccceptrejectConnection(user.getId(), status);
                // ErrorMessage is read after status, so a reply without it throws and leaves
                // status_val set while ErrorMessage stays empty.
                JSONObject result = new JSONObject(mResponse).getJSONObject("output").getJSONObject("Result");
                status_val = result.getString("status");
                ErrorMessage = result.getString("ErrorMessage");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Looked up again here because earlier removals may have shifted the row; -1 means the
            // row is already gone, so nothing is removed twice.
            int position = userList.indexOf(user);
            if (status_val.equalsIgnoreCase("success") && position >= 0) {
                userList.remove(position);
                // notifyItemRemoved, instead of a full refresh, keeps the remove animation and
                // moves every later row up by one position.
                notifyItemRemoved(position);
            }
            if (!ErrorMessage.isEmpty()) {
                Toast.makeText(context, ErrorMessage, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
