/*
 * Shows a list of user profiles as RecyclerView rows, each with a name, a title, an avatar and
 * connect and like buttons. On each bind it reads comma-separated lists of connected, pending and
 * liked user ids from preferences. It also parses the row's own profile-settings JSON, and
 * together these decide how each button looks and what a tap does. A like or connect tap starts a
 * background task that calls LektzService and restyles the tapped button on a "success" status.
 * The same tap starts a second task that refetches the user's connection summary into preferences,
 * where later binds read it. The outer-class fields are shared by every row and by the tasks, so
 * each bind overwrites them before it uses them.
 */
package com.valvora.MFBOSS.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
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

/**
 * One adapter instance serves all rows. The per-row values live in fields rather than locals,
 * which is why every bind refills them before reading.
 */
public class FulluserListAdapter extends RecyclerView.Adapter<FulluserListAdapter.MyViewHolder> {
    /**
     * The caller's list, kept by reference and never copied. Every click listener reads from it
     * again by the bound position.
     */
    private ArrayList<CategoryBean> myClassFacultyStudentsBeanArrayList;
    private Context context;
    /**
     * The last avatar URL built in a bind. It is only read straight after it is built.
     */
    private String img = "";
    /**
     * Holds the most recently inflated row view. Each new holder overwrites it.
     */
    View itemView;
    /**
     * Raw comma-separated id strings read from preferences on each bind. They are split into the
     * three lists below.
     */
    private String likedUserId_array = "";
    private String likedUserId = "";
    private String connectedUserId_array = "";
    private String pendingUserId_array = "";
    private String type = "";
    /**
     * These counters and ids are filled by userConnect_Details on its background thread and then
     * written to preferences.
     */
    private String likeCount_s = "";
    private String viewCount_s = "";
    private String ucash = "";
    private String todayUcash = "";
    private String connectionCount = "";
    private String connectedUserId = "";
    private String pendingCount = "";
    private String pendingUserId = "";
    private String mResponse = "";
    /**
     * Rebuilt as new lists on each bind. A list only ever holds the non-empty pieces of its
     * preference string.
     */
    private ArrayList<String> connected_array;
    private ArrayList<String> pending_array;
    private ArrayList<String> likeuserId_array;
    /**
     * Read once in the constructor. A later change to that preference is not seen by this adapter
     * instance.
     */
    private String reg_role = "";
    /**
     * Static, so it is shared by every adapter instance. It is sent as the page argument of the
     * connection-summary request.
     */
    private static int page = 1;
    /**
     * Reset to a single space at the start of each bind and then set from the row's profile
     * settings.
     */
    String conn_req = " ";
    String like_req = " ";
    String message_req = " ";
    String photo = " ";

    /**
     * Rows are read straight from the given list. The list must be non-null before the first
     * getItemCount call.
     */
    public FulluserListAdapter(ArrayList<CategoryBean> myClassFacultyStudentsBeanArrayList, Context currentContext) {
        this.myClassFacultyStudentsBeanArrayList = myClassFacultyStudentsBeanArrayList;
        this.context = currentContext;
        this.reg_role = AELUtil.getPreference(currentContext, "register_role_id", "");
    }

    @NonNull

    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflates connectfragment_listitem without attaching it to the parent, as RecyclerView
        // requires.
        itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.connectfragment_listitem, viewGroup, false);
        return new MyViewHolder(itemView);
    }


    /**
     * The steps run in this order: rebuild the id lists, parse the settings, set the connect
     * button by list type, style the like button, restyle the connect button by connection state,
     * hide unused sections, fill the text and avatar, then wire the click listeners. Any exception
     * in the outer try skips the steps after it. The recycled holder then keeps whatever the
     * previous row left in those views.
     */
    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        try {
            final CategoryBean myClassFacultyStudentsBean = myClassFacultyStudentsBeanArrayList.get(position);
            // The id lists and the profile settings are rebuilt on every bind, so each row uses
            // the stored ids and its own bean's settings, whichever row binds first.
            connected_array = new ArrayList<>();
            pending_array = new ArrayList<>();
            likeuserId_array = new ArrayList<>();
            // These keys are the ones userConnect_Details writes, so a refresh becomes visible at
            // the next bind of each row.
            connectedUserId_array = AELUtil.getPreference(context, "connectedUserId", "");
            pendingUserId_array = AELUtil.getPreference(context, "pendingUserId", "");
            likedUserId_array = AELUtil.getPreference(context, "likedUserId", "");

            // Splitting "12,,34" gives "12", "" and "34". The empty piece is dropped, so the list
            // is [12, 34]. An unset preference "" splits into one empty piece and yields an empty
            // list. The later checks are exact string matches, so " 12" would not match "12".
            for (String value : this.connectedUserId_array.split(",")) {
                if (!value.equalsIgnoreCase("")) {
                    connected_array.add(value);
                }
            }
            for (String value : this.pendingUserId_array.split(",")) {
                if (!value.equalsIgnoreCase("")) {
                    pending_array.add(value);
                }
            }
            for (String value : this.likedUserId_array.split(",")) {
                if (!value.equalsIgnoreCase("")) {
                    likeuserId_array.add(value);
                }
            }

            // A missing key leaves its value a single space, which matches none of the contains
            // checks below. A setting string that fails to parse leaves all four that way.
            conn_req = like_req = message_req = photo = " ";
            try {
                // The settings must be JSON object text, for example
                // {"connection_request":"all","like_request":"no"}. A null or malformed value
                // lands in the catch below.
                JSONObject jsonObject = new JSONObject(myClassFacultyStudentsBean.getSetting_profile());

                if (jsonObject.has("connection_request")) {

                    conn_req = jsonObject.getString("connection_request");
                }

                if (jsonObject.has("like_request")) {

                    like_req = jsonObject.getString("like_request");
                }

                if (jsonObject.has("message_request")) {

                    message_req = jsonObject.getString("message_request");
                }


                if (jsonObject.has("photo")) {

                    photo = jsonObject.getString("photo");
                }



            } catch (Exception e) {
                e.printStackTrace();
            }

            // A recycled holder may have had these hidden for another row.
            holder.btconnect.setVisibility(View.VISIBLE);
            holder.st_frag_like.setVisibility(View.VISIBLE);
            // "Member" keeps the connect button in place but invisible. "Recommend" applies the
            // connection setting. Any other value, including the initial empty string, shows the
            // footer instead.
            if (type.equalsIgnoreCase("Member")) {
                holder.btconnect.setVisibility(View.INVISIBLE);
            } else if (type.equalsIgnoreCase("Recommend")) {

                // reg_role is the user's register_role_id and is compared against "4". Any other
                // value, including empty, uses the "Educator" checks.
                if (reg_role.equalsIgnoreCase("4")) {
                    // contains is a substring match, so a setting that mentions both "all" and
                    // "no" takes the first branch. A value matching none of the three leaves the
                    // button visible.
                    if (conn_req.contains("all") || conn_req.contains("student")) {
                        holder.btconnect.setVisibility(View.VISIBLE);

                    } else if (conn_req.contains("no")) {
                        holder.btconnect.setVisibility(View.GONE);

                    }

                } else {
                    // The match is case-sensitive. "educator" in lower case fails this check, and
                    // unless the value contains "no" the button stays visible.
                    if (conn_req.contains("all") || conn_req.contains("Educator")) {
                        holder.btconnect.setVisibility(View.VISIBLE);

                    } else if (conn_req.contains("no")) {
                        holder.btconnect.setVisibility(View.GONE);

                    }

                }

            } else {
                holder.rlFooter.setVisibility(View.VISIBLE);
            }
            // An already liked user gets like_btn and no new listener here. A not-yet-liked user
            // gets unlike_btn plus a like listener. In either case a setting that does not allow
            // the viewer's role hides the button. Example: with role "2", like_request "Educator"
            // and the id not in the liked list, the result is unlike_btn with a listener.
            if (likeuserId_array.contains(myClassFacultyStudentsBean.getId())) {

                // Role "4" is checked against the keyword "student". Every other role is checked
                // against "Educator".
                if (reg_role.equalsIgnoreCase("4")) {
                    if (like_req.contains("all") || like_req.contains("student")) {

                        holder.st_frag_like.setBackgroundResource(R.drawable.like_btn);


                    } else if (like_req.contains("no")) {

                        holder.st_frag_like.setVisibility(View.GONE);


                    } else {
                        holder.st_frag_like.setVisibility(View.GONE);

                    }
                } else {
                    if (like_req.contains("all") || like_req.contains("Educator")) {

                        holder.st_frag_like.setBackgroundResource(R.drawable.like_btn);


                    } else if (like_req.contains("no")) {
                        holder.st_frag_like.setVisibility(View.GONE);

                    } else {
                        holder.st_frag_like.setVisibility(View.GONE);

                    }
                }


            } else {
                if (reg_role.equalsIgnoreCase("4")) {
                    if (like_req.contains("all") || like_req.contains("student")) {

                        holder.st_frag_like.setBackgroundResource(R.drawable.unlike_btn);
                        holder.st_frag_like.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (Common.isOnline(context)) {
                                    final CategoryBean accountsBean = myClassFacultyStudentsBeanArrayList.get(position);
                                    // The like task restyles only this button. The summary task
                                    // rewrites the stored liked ids, which this row reads at its
                                    // next bind.
                                    new ProfileViewLike(accountsBean.getId(), "like", holder.st_frag_like).execute();
                                    new userConnect_Details().execute();


                                } else {
                                    Toast.makeText(context, "No Internet found. Check your connection or try again", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });


                    } else if (like_req.contains("no")) {

                        holder.st_frag_like.setVisibility(View.GONE);

                    } else {
                        holder.st_frag_like.setVisibility(View.GONE);

                    }
                } else {
                    if (like_req.contains("all") || like_req.contains("Educator")) {

                        holder.st_frag_like.setBackgroundResource(R.drawable.unlike_btn);
                        holder.st_frag_like.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (Common.isOnline(context)) {
                                    final CategoryBean accountsBean = myClassFacultyStudentsBeanArrayList.get(position);
                                    new ProfileViewLike(accountsBean.getId(), "like", holder.st_frag_like).execute();
                                    new userConnect_Details().execute();


                                } else {
                                    Toast.makeText(context, "No Internet found. Check your connection or try again", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });


                    } else if (like_req.contains("no")) {
                        holder.st_frag_like.setVisibility(View.GONE);

                    } else {
                        holder.st_frag_like.setVisibility(View.GONE);

                    }
                }


            }

            // A connected user's connect button becomes a message button, subject to
            // message_request in the same role-keyword way. A value that matches no keyword hides
            // the button.
            if (connected_array.contains(myClassFacultyStudentsBean.getId())) {
                if (reg_role.equalsIgnoreCase("4")) {
                    if (message_req.contains("all") || message_req.contains("student")) {

                        holder.btconnect.setBackgroundResource(R.drawable.message_btn);

                        holder.btconnect.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // This message tap only shows a toast, whether or not the device
                                // is online.
                                if (Common.isOnline(context)) {
                                    Toast.makeText(context, "Please try again after sometimes", Toast.LENGTH_SHORT).show();
                                    final CategoryBean accountsBean = myClassFacultyStudentsBeanArrayList.get(position);


                                } else {
                                    Toast.makeText(context, "No Internet found. Check your connection or try again", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });


                    } else if (message_req.contains("no")) {
                        holder.btconnect.setVisibility(View.GONE);

                    } else {
                        holder.btconnect.setVisibility(View.GONE);

                    }
                } else {
                    if (message_req.contains("all") || message_req.contains("Educator")) {

                        holder.btconnect.setBackgroundResource(R.drawable.message_btn);
                        holder.btconnect.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (Common.isOnline(context)) {
                                    final CategoryBean accountsBean = myClassFacultyStudentsBeanArrayList.get(position);
                                    Toast.makeText(context,"Please try again after sometimes", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(context, "No Internet found. Check your connection or try again", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });


                    } else if (message_req.contains("no")) {
                        holder.btconnect.setVisibility(View.GONE);

                    } else {
                        holder.btconnect.setVisibility(View.GONE);

                    }
                }

            } else {
                // A pending request takes priority over the connection setting. The button shows
                // pending, and a tap just reports it.
                if (pending_array.contains(myClassFacultyStudentsBean.getId())) {
                    holder.btconnect.setBackgroundResource(R.drawable.pending_btn);
                    holder.btconnect.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            Toast.makeText(context, "Connection request pending", Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    // Under "Overall" the connection setting is not consulted. A user who is
                    // neither connected nor pending always gets the connect button here.
                    if (type.equalsIgnoreCase("Overall")) {
                        if (connected_array.contains(myClassFacultyStudentsBean.getId())) {
                            holder.btconnect.setBackgroundResource(R.drawable.message_btn);
                            holder.btconnect.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    if (Common.isOnline(context)) {
                                        final CategoryBean accountsBean = myClassFacultyStudentsBeanArrayList.get(position);
                                        Toast.makeText(context,"Please try again after sometimes", Toast.LENGTH_SHORT).show();


                                    } else {
                                        Toast.makeText(context, "No Internet found. Check your connection or try again", Toast.LENGTH_SHORT).show();
                                    }


                                }
                            });


                        } else {
                            if (pending_array.contains(myClassFacultyStudentsBean.getId())) {
                                holder.btconnect.setBackgroundResource(R.drawable.pending_btn);
                                holder.btconnect.setOnClickListener(new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        Toast.makeText(context, "Connection request pending", Toast.LENGTH_SHORT).show();
                                    }
                                });
                            } else {

                                holder.btconnect.setBackgroundResource(R.drawable.connect_btn);
                                holder.btconnect.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The send task turns the button to pending and shows
                                        // the toast only when the server accepts the request.
                                        if (Common.isOnline(context)) {
                                            final CategoryBean accountsBean = myClassFacultyStudentsBeanArrayList.get(position);
                                            new usersendconnectrequest(accountsBean.getId(), holder.btconnect).execute();
                                            new userConnect_Details().execute();

                                        } else {
                                            Toast.makeText(context, "No Internet found. Check your connection or try again", Toast.LENGTH_SHORT).show();
                                        }


                                    }
                                });

                            }

                        }

                    } else {

                        // For any other type, conn_req must allow the viewer's role, or the button
                        // is hidden. Example: with role "4" and connection_request "Educator",
                        // neither "all", "student" nor "no" matches, so the button is hidden.
                        if (reg_role.equalsIgnoreCase("4")) {
                            if (conn_req.contains("all") || conn_req.contains("student")) {

                                holder.btconnect.setBackgroundResource(R.drawable.connect_btn);
                                holder.btconnect.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (Common.isOnline(context)) {
                                            final CategoryBean accountsBean = myClassFacultyStudentsBeanArrayList.get(position);
                                            new usersendconnectrequest(accountsBean.getId(), holder.btconnect).execute();
                                            new userConnect_Details().execute();

                                        } else {
                                            Toast.makeText(context, "No Internet found. Check your connection or try again", Toast.LENGTH_SHORT).show();
                                        }


                                    }
                                });


                            } else if (conn_req.contains("no")) {
                                holder.btconnect.setVisibility(View.GONE);

                            } else {
                                holder.btconnect.setVisibility(View.GONE);

                            }
                        } else {
                            if (conn_req.contains("all") || conn_req.contains("Educator")) {

                                holder.btconnect.setBackgroundResource(R.drawable.connect_btn);
                                holder.btconnect.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (Common.isOnline(context)) {
                                            final CategoryBean accountsBean = myClassFacultyStudentsBeanArrayList.get(position);
                                            new usersendconnectrequest(accountsBean.getId(), holder.btconnect).execute();
                                            new userConnect_Details().execute();

                                        } else {
                                            Toast.makeText(context, "No Internet found. Check your connection or try again", Toast.LENGTH_SHORT).show();
                                        }


                                    }
                                });


                            } else if (conn_req.contains("no")) {
                                holder.btconnect.setVisibility(View.GONE);

                            } else {
                                holder.btconnect.setVisibility(View.GONE);

                            }
                        }
                    }
                }

            }
            // The shared row layout carries sections for other content kinds. Only rllayout is
            // used here, so the rest are hidden on every bind.
            holder.linear1.setVisibility(View.GONE);
            holder.linear1.setVisibility(View.GONE);
            holder.layout_jobs.setVisibility(View.GONE);
            holder.layoutnews.setVisibility(View.GONE);
            holder.layoutevent.setVisibility(View.GONE);
            holder.layoutscholorship.setVisibility(View.GONE);
            holder.book_relativeLayout.setVisibility(View.GONE);
            holder.skillcourse_ConstraintLayout.setVisibility(View.GONE);
            // This reset is needed because the step below may hide rllayout for a pending user,
            // and the holder is reused.
            holder.rllayout.setVisibility(View.VISIBLE);

            holder.ful_studentName.setText(myClassFacultyStudentsBean.getName());
            holder.ful_profilesummary.setText(myClassFacultyStudentsBean.getProf_title());
            // A new random colour is picked on each bind, so the same row can change colour when
            // it scrolls back. An empty colour array makes nextInt throw, which the outer catch
            // absorbs.
            int[] androidColors = context.getResources().getIntArray(R.array.androidcolors_new);
            int randomAndroidColor = androidColors[new Random().nextInt(androidColors.length)];
            holder.txtview.setBackgroundColor(randomAndroidColor);


            // Rows for users with a pending request have their main body hidden. The footer and
            // buttons follow their own visibility rules.
            if (pending_array.contains(myClassFacultyStudentsBean.getId())) {
                holder.rllayout.setVisibility(View.GONE);
            }

            // A row tap opens PublicProfile with the "userid" extra and, unlike linear1, skips the
            // connectivity check.
            holder.rllayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    final CategoryBean profileBean = myClassFacultyStudentsBeanArrayList.get(position);
                    Intent intent = new Intent(context, PublicProfile.class);
                    intent.putExtra("userid", profileBean.getId());
                    context.startActivity(intent);
                }
            });
            // This tap needs both a non-empty profile URL and a connection before it opens
            // PublicProfile. It reads the URL from the bean captured at bind time.
            holder.linear1.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    if (!myClassFacultyStudentsBean.getProfile_url().equals("")) {

                        if (Common.isOnline(context)) {

                            final CategoryBean profileBean = myClassFacultyStudentsBeanArrayList.get(position);
                            Intent intent = new Intent(context, PublicProfile.class);
                            intent.putExtra("userid", profileBean.getId());
                            context.startActivity(intent);
                        } else {
                            Toast.makeText(context, "No Internet found. Check your connection or try again.!", Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        Toast.makeText(context, "Profile not available", Toast.LENGTH_SHORT).show();

                    }
                }
            });

            // Whichever branch above ran, this button's tap sends a request with the row's id and
            // switches to pending on success.
            holder.btconnectview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Common.isOnline(context)) {
                        // This button is always wired to send a request, whatever the connected or
                        // pending state. It switches to pending once the server accepts it.
                        final CategoryBean accountsBean = myClassFacultyStudentsBeanArrayList.get(position);
                        new usersendconnectrequest(accountsBean.getId(), holder.btconnectview).execute();
                        new userConnect_Details().execute();
                    } else {
                        Toast.makeText(context, "No Internet found. Check your connection or try again.!", Toast.LENGTH_SHORT).show();
                    }

                }
            });


            // A view keeps only one click listener, so this one replaces any like listener set
            // earlier in this bind. Every online tap therefore sends a like, whatever the liked
            // state or setting.
            holder.st_frag_like.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (Common.isOnline(context)) {
                        final CategoryBean accountsBean = myClassFacultyStudentsBeanArrayList.get(position);
                        new ProfileViewLike(accountsBean.getId(), "like", holder.st_frag_like).execute();
                        new userConnect_Details().execute();


                    } else {
                        Toast.makeText(context, "No Internet found. Check your connection or try again", Toast.LENGTH_SHORT).show();
                    }


                }
            });
            // An empty image path gives a circle with the name's first letter in upper case. Any
            // other value is loaded from remote storage.
            if (myClassFacultyStudentsBean.getProfile_image().equalsIgnoreCase("")) {
                holder.ful_profile_image.setVisibility(View.GONE);
                holder.ful_cont_img.setVisibility(View.VISIBLE);
                holder.ful_cont_img.setStrokeWidth(1);
                holder.ful_cont_img.setTextColor(Color.parseColor("#FFFFFF"));
                holder.ful_cont_img.setStrokeColor("#FFFFFF");
                // getColor_code must be a colour string Color.parseColor accepts, such as
                // "#3F51B5". An invalid code throws, so the initial letter and the rest of the
                // bind are skipped.
                holder.ful_cont_img.setSolidColor(Color.parseColor(myClassFacultyStudentsBean.getColor_code()));
                // An empty name throws on substring(0, 1). The outer catch then leaves the avatar
                // text from the previous row.
                holder.ful_cont_img.setText(myClassFacultyStudentsBean.getName().substring(0, 1).toUpperCase());

            } else {
                holder.ful_profile_image.setVisibility(View.VISIBLE);
                holder.ful_cont_img.setVisibility(View.GONE);
                // The stored image path is appended to a fixed storage base address to form the
                // full URL.
                img = "https://s3.ap-south-1.amazonaws.com/example-media/".concat(myClassFacultyStudentsBean.getProfile_image());
                holder.ful_profile_image.setVisibility(View.VISIBLE);
                holder.ful_cont_img.setVisibility(View.GONE);
                try {
                    // Picasso shows studentuser while loading and again if the load fails. It also
                    // cancels any earlier load into this recycled image view.
                    Picasso.with(context).load(img).placeholder(R.drawable.studentuser).error(R.drawable.studentuser).into(holder.ful_profile_image);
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

        // The count always matches the list at call time. Items added to the list appear only
        // after the caller notifies the adapter.
        return myClassFacultyStudentsBeanArrayList.size();

    }

    /**
     * Returns the same list the adapter reads, not a copy.
     */
    public ArrayList<CategoryBean> getStudentist() {
        return myClassFacultyStudentsBeanArrayList;
    }


    /**
     * Posts one like for one receiver and restyles the tapped view as liked on success. The
     * receiver id and like type are captured when the task is constructed.
     */
    @SuppressLint("StaticFieldLeak")
    public class ProfileViewLike extends AsyncTask<Void, Void, String> {

        String receiverId = "";
        String mResponse = "";
        String status_val = "";
        String ErrorMessage = "Like failed";
        String type = "";
        View button;

        /**
         * The view is kept so that onPostExecute can restyle it after the request. If the holder
         * was recycled in the meantime, that view now shows another row.
         */
        ProfileViewLike(String id, String likeType, View button) {
            this.receiverId = id;
            this.type = likeType;
            this.button = button;
        }

        @Override
        protected String doInBackground(Void... voids) {

            try {
                LektzService connService = new LektzService(context);
                mResponse = connService.profilelikeview(receiverId, type);
                JSONObject jsonObject2 = new JSONObject(mResponse);
                String responce = jsonObject2.getString("output");
                JSONObject jsonObject1 = new JSONObject(responce);
                String output = jsonObject1.getString("Result");
                JSONObject jsonObject = new JSONObject(output);
                status_val = jsonObject.getString("status");
                // status is read before ErrorMessage. If ErrorMessage is missing, status_val is
                // still set, and a "success" still counts.
                ErrorMessage = jsonObject.getString("ErrorMessage");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The result travels in the task's fields, not in this return value.
            return null;
        }

        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            // The status comparison ignores case, so "SUCCESS" also counts. Any other value shows
            // the server's ErrorMessage, or "Like failed" if that was never parsed.
            if (status_val.equalsIgnoreCase("success")) {
                button.setBackgroundResource(R.drawable.like_btn);
                Toast.makeText(context, "Liked Successfully", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, ErrorMessage, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Fetches the user's connection summary and stores it in preferences under the same keys each
     * bind reads. The in-memory lists in this adapter change only when a row binds again.
     */
    private class userConnect_Details extends AsyncTask<Void, Void, Void> {


        /**
         * Writes the adapter's shared fields from a background thread. The final preference block
         * runs only if every key before it parses. A JSONException part-way through can leave the
         * dashboard image keys written while the counts and id lists keep their old stored values.
         */
        @Override
        protected Void doInBackground(Void... voids) {
            try {
                LektzService connService = new LektzService(context);
                // The page argument comes from the static page field, which starts at 1 and has no
                // other assignment here.
                mResponse = connService.userConnection(String.valueOf(page), "connectionDetail");
                JSONObject jsonObject2 = new JSONObject(mResponse);
                String responce = jsonObject2.getString("output");
                JSONObject jsonObject1 = new JSONObject(responce);
                String output = jsonObject1.getString("Result");
                JSONObject jsonObject = new JSONObject(output);
                likeCount_s = jsonObject.getString("likeCount");
                viewCount_s = jsonObject.getString("viewCount");
                connectionCount = jsonObject.getString("connectionCount");
                connectedUserId = jsonObject.getString("connectedUserId");
                pendingCount = jsonObject.getString("pendingCount");
                pendingUserId = jsonObject.getString("pendingUserId");
                likedUserId = jsonObject.getString("likedUserId");
                JSONArray likeDashBoardImg = new JSONArray(jsonObject.getString("likeDashBoardImg"));
                // Writes like_profile_image0, like_profile_image1 and so on, one key per array
                // entry. Keys for indexes past this array's length are left as they were.
                for (int i = 0; i < likeDashBoardImg.length(); i++) {
                    JSONObject c = likeDashBoardImg.getJSONObject(i);
                    AELUtil.setPreference(context, "like_profile_image" + i, c.getString("profile_image"));
                }
                JSONArray viewDashBoardImg = new JSONArray(jsonObject.getString("viewDashBoardImg"));
                for (int i = 0; i < viewDashBoardImg.length(); i++) {
                    JSONObject c = viewDashBoardImg.getJSONObject(i);
                    AELUtil.setPreference(context, "view_profile_image" + i, c.getString("profile_image"));
                }
                ucash = jsonObject.getString("ucash");
                todayUcash = jsonObject.getString("todayUcash");
                // The three id strings written here are the comma-separated values that each bind
                // splits into its lists.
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

        /**
         * Nothing is redrawn when the refresh finishes. Rows pick up the new preferences only when
         * they bind again.
         */
        @Override
        protected void onPostExecute(Void aVoid) {

        }
    }

    /**
     * Sends a connect request to one receiver. The reply is parsed like the like task's; on a
     * "success" status the tapped button shows pending, otherwise the error message is shown.
     */
    public class usersendconnectrequest extends AsyncTask<Void, Void, String> {

        /**
         * Starts empty, so a reply that fails to parse leaves the status unmatched. The failure
         * toast then shows the default message below.
         */
        String receiverId = "";
        String mResponse = "";
        String status_val = "";
        String ErrorMessage = "Connection request failed";
        View button;

        public usersendconnectrequest(String ReceiverId, View button) {
            this.receiverId = ReceiverId;
            this.button = button;
        }

        /**
         * Uses the same nested "output" / "Result" parse as the like task, calling
         * usersendconnectrequest with the receiver id.
         */
        @Override
        protected String doInBackground(Void... voids) {

            try {
                LektzService connService = new LektzService(context);
                mResponse = connService.usersendconnectrequest(receiverId);
                JSONObject jsonObject2 = new JSONObject(mResponse);
                String responce = jsonObject2.getString("output");
                JSONObject jsonObject1 = new JSONObject(responce);
                String output = jsonObject1.getString("Result");
                JSONObject jsonObject = new JSONObject(output);
                status_val = jsonObject.getString("status");
                ErrorMessage = jsonObject.getString("ErrorMessage");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            // On success the tapped button shows pending for now. The stored pending list changes
            // only when the refresh task saves it.
            if (status_val.equalsIgnoreCase("success")) {
                button.setBackgroundResource(R.drawable.pending_btn);
                Toast.makeText(context, "Connection request sent successfully", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, ErrorMessage, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Looks up every row view by id once per inflated row, so binds only set state. A view id
     * missing from the layout gives null, and the first use of that view throws inside the bind's
     * try.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView studentName, profilesummary, location;
        public TextView txtview;
        public RoundedImageView profile_image;
        ContactRoundView connect_img;
        public RelativeLayout linear_layout, linear1, layout_jobs, layoutnews, layoutevent, layoutscholorship;
        private RelativeLayout book_relativeLayout;
        private ConstraintLayout skillcourse_ConstraintLayout;
        private Button btconnect;
        private RelativeLayout rllayout;
        public TextView ful_studentName, ful_profilesummary;
        public RoundedImageView ful_profile_image;
        ContactRoundView ful_cont_img;
        public ImageView btconnectview, st_frag_like;
        public LinearLayout rlFooter;

        /**
         * linear1 is looked up twice; the second lookup returns the same view.
         */
        public MyViewHolder(View view) {
            super(view);
            studentName = view.findViewById(R.id.studentName);
            profile_image = view.findViewById(R.id.profile_image);
            profilesummary = view.findViewById(R.id.profilesummary);
            location = view.findViewById(R.id.location);
            btconnect = view.findViewById(R.id.btconnect);
            linear1 = view.findViewById(R.id.linear1);
            connect_img = view.findViewById(R.id.cont_img);
            linear_layout = view.findViewById(R.id.linear_layout);
            linear1 = view.findViewById(R.id.linear1);
            layout_jobs = view.findViewById(R.id.layout_jobs);
            layoutnews = view.findViewById(R.id.layoutnews);
            layoutevent = view.findViewById(R.id.layoutevent);
            layoutscholorship = view.findViewById(R.id.layoutscholorship);
            txtview = view.findViewById(R.id.txtview);
            book_relativeLayout = view.findViewById(R.id.book_relativeLayout);
            skillcourse_ConstraintLayout = view.findViewById(R.id.skillcourse_ConstraintLayout);
            rllayout = view.findViewById(R.id.rllayout);
            ful_profile_image = view.findViewById(R.id.ful_profile_image);
            ful_cont_img = view.findViewById(R.id.ful_cont_img);
            ful_studentName = view.findViewById(R.id.ful_studentName);
            ful_profilesummary = view.findViewById(R.id.ful_profilesummary);
            btconnectview = view.findViewById(R.id.btconnectview);
            st_frag_like = view.findViewById(R.id.st_frag_like);
            rlFooter = view.findViewById(R.id.rlFooter);


        }
    }


}
