/*
 * Binds a list of CategoryBean people into recommendation rows, each with a name, title, location,
 * avatar and a connect button, and hides any row whose id is in the comma-separated
 * "pendingUserId" preference. Tapping the row opens PublicProfile for that user id when a profile
 * URL is set and the device is online. Tapping connect starts usersendconnectrequest, which
 * updates that row's button, and then userConnect_Details, which fetches the user's connection
 * totals and id lists again and writes them back to preferences. The bind step reads those
 * preferences on each call, so a refreshed pending list hides rows only as they are next bound.
 */
package com.valvora.MFBOSS.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.valvora.MFBOSS.PublicProfile;
import com.valvora.MFBOSS.R;
import com.valvora.MFBOSS.bean.CategoryBean;
import com.valvora.MFBOSS.net.LektzService;
import com.valvora.MFBOSS.util.AELUtil;
import com.valvora.MFBOSS.util.Common;
import com.valvora.MFBOSS.util.ContactRoundView;
import com.valvora.MFBOSS.util.RoundedImageView;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecommmendAdapter extends RecyclerView.Adapter<RecommmendAdapter.MyViewHolder> {
    /**
     * Holds the most recently built profile image URL; it is one field shared by every bind, not a
     * value kept per row.
     */
    private String img ="";
    private String pendingUserId_array = "";
    private ArrayList<String> pending_array;
    View itemView;
    /**
     * These fields are filled by userConnect_Details from the server reply and then copied into
     * preferences; the bind step reads the preferences, not these fields.
     */
    private String likedUserId_array = "", likedUserId = "", connectedUserId_array = "";
    private Context context;
    private ArrayList<CategoryBean> myClassFacultyStudentsBeanArrayList;
    private String type = "";
    private String likeCount_s = "";
    private String viewCount_s = ""; private String ucash = "";
    private String todayUcash = "";
    private String connectionCount = "";
    private String connectedUserId = "";
    private String pendingCount = "";
    private String pendingUserId = "";
    private String mResponse = "";
    /**
     * Static, so it is shared by every adapter instance; it is sent to the server as its decimal
     * string, "1" while it keeps its start value.
     */
    private static int page = 1;

    public RecommmendAdapter(ArrayList<CategoryBean> myClassFacultyStudentsBeanArrayList, Context context) {
        this.myClassFacultyStudentsBeanArrayList = myClassFacultyStudentsBeanArrayList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Keeps only the most recently inflated row; each holder gets its own view through its
        // constructor.
        itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.connectfragment_listitem, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        try {
            final CategoryBean myClassFacultyStudentsBean = myClassFacultyStudentsBeanArrayList.get(position);

            // Holders are recycled, so every view state is set again here: the row is made visible
            // first and only the pending check below may hide it, while the other layouts in the
            // shared item layout (jobs, news, events, scholarships, books, courses) stay hidden so
            // only the person row shows.
            holder.linear1.setVisibility(View.VISIBLE);
            holder.layout_jobs.setVisibility(View.GONE);
            holder.layoutnews.setVisibility(View.GONE);
            holder.layoutevent.setVisibility(View.GONE);
            holder.layoutscholorship.setVisibility(View.GONE);
            holder.book_relativeLayout.setVisibility(View.GONE);
            holder.skillcourse_ConstraintLayout.setVisibility(View.GONE);
            holder.studentName.setText(myClassFacultyStudentsBean.getName());
            holder.profilesummary.setText(myClassFacultyStudentsBean.getProf_title());
            holder.location.setText(myClassFacultyStudentsBean.getLocation());

            int[] androidColors = context.getResources().getIntArray(R.array.androidcolors_new);
            // Picks one entry of androidcolors_new at random on each bind, so the same person can
            // get a different tint after scrolling away and back.
            int randomAndroidColor = androidColors[new Random().nextInt(androidColors.length)];
            Drawable mDrawable = holder.txtview.getBackground();
            Drawable mWrappedDrawable = DrawableCompat.wrap(mDrawable);
            // mutate() gives this view its own drawable state, so the tint does not spread to
            // other views that load the same background resource.
            DrawableCompat.setTint(mWrappedDrawable.mutate(),randomAndroidColor );

            // The pending list is rebuilt from preferences on every bind; for example "12,,34"
            // splits to "12", "" and "34", and the empty piece is dropped, leaving 12 and 34.
            pending_array = new ArrayList<String>();
            pendingUserId_array = AELUtil.getPreference(context, "pendingUserId", "");
            String[] connected_Array = pendingUserId_array.split(",");

            for (String aConnect_list : connected_Array) {
                if (!aConnect_list.equalsIgnoreCase("")) {
                    pending_array.add(aConnect_list);
                }
            }
            // Users with a pending request are not shown again
            if (pending_array.contains(myClassFacultyStudentsBean.getId())) {
                holder.linear1.setVisibility(View.GONE);
            }
            holder.linear1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty profile URL only shows a toast, and the online check runs only when
                    // a URL is present. When tapped, the id is read from the list again by the
                    // bound position.
                    if (!myClassFacultyStudentsBean.getProfile_url().equals("")){
                        boolean isOnline = Common.isOnline(context);
                        if (isOnline) {
                            CategoryBean stud = myClassFacultyStudentsBeanArrayList.get(position);
                            Intent it = new Intent(context, PublicProfile.class);
                            it.putExtra("userid", stud.getId());
                            context.startActivity(it);
                        } else
                            Toast.makeText(context, "No Internet found. Check your connection or try again.!", Toast.LENGTH_SHORT)
                                    .show();
                    }else
                        Toast.makeText(context, "Profile not available", Toast.LENGTH_SHORT)
                                .show();
                }
            });
            // Resetting the label and style on each bind clears a "Pending" label left by an
            // earlier row that used this holder.
            holder.btconnect.setText("Connect");
            holder.btconnect.setBackgroundResource(R.drawable.round_button_app_color_border);
            holder.btconnect.setTextColor(context.getResources().getColor(R.color.app_colour));

            // The send task turns the label to "Pending" and shows the success toast only when
            // the server accepts the request; otherwise it shows the server's message.
            holder.btconnect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean isOnline = Common.isOnline(context);
                    if (isOnline) {
                        CategoryBean stud = myClassFacultyStudentsBeanArrayList.get(position);
                        // The send task gets this row's button so its reply changes only that
                        // button. The details refresh is started right after it, whether or not
                        // the send later succeeds.
                        new usersendconnectrequest(stud.getId(), holder.btconnect).execute();
                        new userConnect_Details().execute();
                    } else
                        Toast.makeText(context, "No Internet found. Check your connection or try again.!", Toast.LENGTH_SHORT).show();
                }
            });
            // An empty image name falls back to a letter avatar. getName() must be non-empty and
            // getColor_code() must be a colour Color.parseColor accepts. Otherwise the outer catch
            // ends the bind and leaves the letter avatar hidden.
            if (myClassFacultyStudentsBean.getProfile_image().equalsIgnoreCase("")) {

                holder.profile_image.setVisibility(View.GONE);
                holder.connect_img.setVisibility(View.GONE);
                int solidColor = Color.parseColor(myClassFacultyStudentsBean.getColor_code());
                String letter = myClassFacultyStudentsBean.getName().substring(0,1).toUpperCase();
                holder.connect_img.setVisibility(View.VISIBLE);
                holder.connect_img.setStrokeWidth(1);
                holder.connect_img.setTextColor(Color.parseColor("#FFFFFF"));
                holder.connect_img.setStrokeColor("#FFFFFF");
                holder.connect_img.setSolidColor(solidColor);
                holder.connect_img.setText(letter);
            } else {
                holder.profile_image.setVisibility(View.VISIBLE);
                holder.connect_img.setVisibility(View.GONE);
                // The image name is appended to a fixed media base URL; Picasso shows studentuser
                // while loading and if the load fails.
                img = "https://storage.example/media/" + myClassFacultyStudentsBean.getProfile_image();
                holder.profile_image.setVisibility(View.VISIBLE);
                holder.connect_img.setVisibility(View.GONE);
                // This inner catch keeps a Picasso error from reaching the outer catch.
                try {
                    Picasso.with(context)
                            .load(img)
                            .placeholder(R.drawable.studentuser)
                            .error(R.drawable.studentuser)
                            .into(holder.profile_image);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // The count is the full list size, including rows hidden because they are pending; those
        // rows stay in the list with their content set to GONE.
        return myClassFacultyStudentsBeanArrayList.size();
    }
    /**
     * Returns the adapter's own list object, so changes a caller makes to it change the rows this
     * adapter binds.
     */
    public ArrayList<CategoryBean> getStudentist() {
        return myClassFacultyStudentsBeanArrayList;
    }

    /**
     * Runs only for its side effects: onPostExecute does nothing beyond the base call, and the
     * results reach the rest of the app through preferences.
     */
    private class userConnect_Details extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                mResponse = new LektzService(context).userConnection(String.valueOf(page), "connectionDetail");
                // The reply nests JSON inside strings: "output" holds a JSON text whose "Result"
                // holds another JSON text, and each level is parsed from its string. A
                // JSONException at any step ends the task and skips every preference write after
                // it.
                JSONObject mJsonObject = new JSONObject(mResponse);
                String output = mJsonObject.getString("output");
                JSONObject outputJson = new JSONObject(output);
                String Result = outputJson.getString("Result");
                JSONObject resultJson = new JSONObject(Result);

                likeCount_s = resultJson.getString("likeCount");
                viewCount_s = resultJson.getString("viewCount");
                connectionCount = resultJson.getString("connectionCount");
                connectedUserId = resultJson.getString("connectedUserId");
                pendingCount = resultJson.getString("pendingCount");
                pendingUserId = resultJson.getString("pendingUserId");
                likedUserId = resultJson.getString("likedUserId");
                String likeDashBoardImg = resultJson.getString("likeDashBoardImg");
                JSONArray array = new JSONArray(likeDashBoardImg);
                // Each picture in likeDashBoardImg is saved under its index, so a three-item array
                // writes like_profile_image0, like_profile_image1 and like_profile_image2;
                // viewDashBoardImg does the same with view_profile_image.
                for (int i = 0; i < array.length(); i++) {
                    JSONObject data = array.getJSONObject(i);
                    AELUtil.setPreference(context, "like_profile_image" + i, data.getString("profile_image"));
                }
                String viewDashBoardImg = resultJson.getString("viewDashBoardImg");
                JSONArray array1 = new JSONArray(viewDashBoardImg);
                for (int i = 0; i < array1.length(); i++) {
                    JSONObject data = array1.getJSONObject(i);
                    AELUtil.setPreference(context, "view_profile_image" + i, data.getString("profile_image"));
                }

                ucash = resultJson.getString("ucash");
                todayUcash = resultJson.getString("todayUcash");
                // The counts and id lists are saved only after both image arrays have parsed, so
                // the pendingUserId read by onBindViewHolder changes only on a fully parsed reply.
                AELUtil.setPreference(context, "likecount", likeCount_s);
                AELUtil.setPreference(context, "viewcount", viewCount_s);
                AELUtil.setPreference(context, "connectioncount", connectionCount);
                AELUtil.setPreference(context, "connectedUserId", connectedUserId);
                AELUtil.setPreference(context, "pendingCount", pendingCount);
                AELUtil.setPreference(context, "pendingUserId", pendingUserId);
                AELUtil.setPreference(context, "ucash", ucash);
                AELUtil.setPreference(context, "todayUcash", todayUcash);
                AELUtil.setPreference(context, "likedUserId", likedUserId);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Sends a connect request to one receiver. On a "success" status the row's button shows
     * "Pending"; otherwise the error message is shown and the button is left as it was.
     */
    @SuppressLint("StaticFieldLeak")
    public class usersendconnectrequest extends AsyncTask<Void, Void, String> {
        /**
         * Each task carries the receiver id and the button it must update, both taken when connect
         * is tapped.
         */
        String receiverId = "";
        Button btconnect;
        public usersendconnectrequest(String receiverId, Button btconnect) {
            this.receiverId = receiverId;
            this.btconnect = btconnect;
        }

        String mResponse = "";
        /**
         * These defaults decide the outcome when parsing fails: status_val stays empty, so
         * onPostExecute shows ErrorMessage, which is still "Connection request failed" unless the
         * reply's ErrorMessage was read.
         */
        String status_val = "", ErrorMessage = "Connection request failed";

        @Override
        protected String doInBackground(Void... params) {
            try {
                mResponse = new LektzService(context).usersendconnectrequest(receiverId);
                JSONObject mJsonObject = new JSONObject(mResponse);
                String output = mJsonObject.getString("output");
                JSONObject outputJson = new JSONObject(output);
                String Result = outputJson.getString("Result");
                JSONObject resultJson = new JSONObject(Result);
                status_val = resultJson.getString("status");
                ErrorMessage = resultJson.getString("ErrorMessage");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The result is always null; onPostExecute reads status_val and ErrorMessage from the
            // task's fields instead.
            return null;
        }

        @Override
        protected void onPostExecute(final String success) {
            super.onPostExecute(success);
            // The comparison ignores case, so "Success" and "SUCCESS" also count as accepted.
            if (status_val.equalsIgnoreCase("success")) {
                btconnect.setText("Pending");
                btconnect.setBackgroundResource(R.drawable.round_button_app_color_border);
                btconnect.setTextColor(context.getResources().getColor(R.color.app_colour));
                Toast.makeText(context, "Connection request sent successfully", Toast.LENGTH_SHORT).show();
            } else
                Toast.makeText(context, ErrorMessage, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Looks up every view the bind step touches in connectfragment_listitem; btconnect,
     * book_relativeLayout and skillcourse_ConstraintLayout are private but still reachable from
     * the enclosing adapter.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txtview;
        public TextView studentName;
        public TextView profilesummary;
        public TextView location;

        public RelativeLayout linear_layout;
        public RelativeLayout linear1;
        public RelativeLayout layout_jobs;
        public RelativeLayout layoutnews;
        public RelativeLayout layoutevent;
        public RelativeLayout layoutscholorship;
        private RelativeLayout book_relativeLayout;
        private ConstraintLayout skillcourse_ConstraintLayout;

        private Button btconnect;
        ContactRoundView connect_img;
        public RoundedImageView profile_image;
        public MyViewHolder(View view) {
            super(view);
            studentName = (TextView) view.findViewById(R.id.studentName);
            profile_image = view.findViewById(R.id.profile_image);
            profilesummary = (TextView) view.findViewById(R.id.profilesummary);
            location = (TextView) view.findViewById(R.id.location);
            btconnect = view.findViewById(R.id.btconnect);
            linear1 = view.findViewById(R.id.linear1);
            connect_img = view.findViewById(R.id.cont_img);

            linear_layout = (RelativeLayout) view.findViewById(R.id.linear_layout);
            linear1 = (RelativeLayout) view.findViewById(R.id.linear1);
            layout_jobs = (RelativeLayout)view.findViewById(R.id.layout_jobs);
            layoutnews = (RelativeLayout)view.findViewById(R.id.layoutnews);
            layoutevent = (RelativeLayout)view.findViewById(R.id.layoutevent);
            layoutscholorship = (RelativeLayout)view.findViewById(R.id.layoutscholorship);
            txtview = (TextView)view.findViewById(R.id.txtview);
            book_relativeLayout = (RelativeLayout)view.findViewById(R.id.book_relativeLayout);
            skillcourse_ConstraintLayout = (ConstraintLayout)view.findViewById(R.id.skillcourse_ConstraintLayout);
        }
    }
}
