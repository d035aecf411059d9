/*
 * Binds a list of SearchStudentsMessageBean people to RecyclerView rows, and starts the server
 * calls for the row buttons. Each bind reads comma-separated connected, pending and liked user ids
 * from preferences and parses the listed user's privacy-settings JSON. Together with the viewer's
 * stored role ids, these choose the visibility, drawable and click handler of the like,
 * connect/message, avatar, invite and join-request controls. Taps start inner AsyncTasks that call
 * LektzService, unwrap the nested "output" and "Result" JSON, and report back through toasts or a
 * dialog. userConnect_Details writes fresh id lists back into preferences, which only later binds
 * read, so what a row shows lags behind the server until it is bound again.
 */
package com.valvora.MFBOSS.skills.skillsSearch.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.text.TextUtils;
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
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.valvora.MFBOSS.PublicProfile;
import com.valvora.MFBOSS.R;
import com.valvora.MFBOSS.bean.SearchStudentsMessageBean;
import com.valvora.MFBOSS.net.LektzService;
import com.valvora.MFBOSS.util.AELUtil;
import com.valvora.MFBOSS.util.CircleImageView;
import com.valvora.MFBOSS.util.Common;
import com.valvora.MFBOSS.util.ContactRoundView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds one list and one listing mode per instance. The string and list fields below are shared by
 * all rows and all background tasks, so each holds only the value from the latest bind or
 * response.
 */
public class StudentsFragmentAdapter extends RecyclerView.Adapter<StudentsFragmentAdapter.MyViewHolder> {
    /**
     * Static and only read in the shown code; userConnect_Details sends it as the page number, so
     * every refresh asks for page "1".
     */
    private static int page = 1;
    /**
     * Rows come from this exact list: the constructor keeps the caller's reference and
     * getStudentist returns it, so a caller's changes show once the rows are rebound.
     */
    private ArrayList<SearchStudentsMessageBean> myClassFacultyStudentsBeanArrayList;
    /**
     * The *_array strings hold raw preference values read during a bind. The counts, ids and ucash
     * values are written by userConnect_Details on its worker thread. img and reg_role are reset
     * on every bind, and finalString is written by InviteContact.
     */
    private String likedUserId_array = "", likedUserId = "", connectedUserId_array = "", pendingUserId_array = "",
            type = "", likeCount_s = "", viewCount_s = "", ucash = "", todayUcash = "", connectionCount = "",
            connectedUserId = "", pendingCount = "", pendingUserId = "", mResponse = "", reg_role = "", img = "",
            finalString = "";


    /**
     * Used for preferences, toasts, every LektzService, starting PublicProfile and building the
     * approve/reject Dialog; a Dialog window needs an Activity context to show.
     */
    private Context context;
    /**
     * Rebuilt from the preference strings on every bind, with empty entries dropped; contains
     * checks on these decide the like and connect state of a row.
     */
    private ArrayList<String> connected_array, pending_array, likeuserId_array;


    /**
     * s becomes type and sets the mode: "Member", "Recommend" and "Overall" each take their own
     * connect-button branch, and an empty string makes every row use the letter avatar.
     */
    public StudentsFragmentAdapter(ArrayList<SearchStudentsMessageBean> studentArrayList, Context con, String s) {

        myClassFacultyStudentsBeanArrayList = studentArrayList;
        context = con;
        type = s;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the item view to the parent itself; the
        // parent is still passed so the layout params resolve.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.content_student_data, parent, false);

        return new MyViewHolder(itemView);

    }


    /**
     * Caches every view of content_student_data once, so onBindViewHolder only sets state.
     * connect_img is the letter avatar that takes the place of profile_image when no photo is
     * shown.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView studentName, studentEmail, studentContactNum, profilesummary, con_date;
        public Button btn_accept, btn_reject, approve_invite;
        private ImageView btconnect, st_frag_like, btinvite;
        ContactRoundView connect_img;
        public LinearLayout rlFooter, rlFooter2, rlbutton, rlpending;
        public RelativeLayout relative, realtivelayout;
        public CircleImageView profile_image;


        public MyViewHolder(View view) {
            super(view);
            studentName = view.findViewById(R.id.studentName);
            profile_image = view.findViewById(R.id.profile_image);
            profilesummary = view.findViewById(R.id.profilesummary);
            con_date = view.findViewById(R.id.con_date);
            btconnect = view.findViewById(R.id.btconnect);
            st_frag_like = view.findViewById(R.id.st_frag_like);
            btinvite = view.findViewById(R.id.btinvite);
            relative = (view.findViewById(R.id.rel_lay1));
            rlFooter = view.findViewById(R.id.rlFooter);
            rlFooter2 = view.findViewById(R.id.rlFooter2);
            rlbutton = view.findViewById(R.id.rlbutton);
            rlpending = view.findViewById(R.id.rlpending);
            connect_img = view.findViewById(R.id.cont_img);
            approve_invite = view.findViewById(R.id.approve_invite);
            btn_accept = view.findViewById(R.id.btn_accept);
            btn_reject = view.findViewById(R.id.btn_reject);
            realtivelayout = view.findViewById(R.id.rllayout);


        }
    }


    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // The whole bind runs inside this try, so an exception prints a stack trace and leaves the
        // row with whatever state it had reached.
        try {
            final SearchStudentsMessageBean studentsBean = myClassFacultyStudentsBeanArrayList.get(position);
            // con_date is filled with the bean's city.
            holder.con_date.setText(studentsBean.getCity());

            // && binds tighter than ||, so this is (role "3" and Join_List) or (role "6" and
            // Join_List). The regNo test ignores case, so a "join_list" row viewed with
            // campus_role_id "6" shows the pending panel and hides the accept/reject buttons.
            if (AELUtil.getPreference(context, "campus_role_id", "").equals("3") && studentsBean.getRegNo().equalsIgnoreCase("Join_List") ||
                    AELUtil.getPreference(context, "campus_role_id", "").equals("6") && studentsBean.getRegNo().equalsIgnoreCase("Join_List")) {
                holder.rlpending.setVisibility(View.VISIBLE);
                holder.rlbutton.setVisibility(View.GONE);
            } else if (AELUtil.getPreference(context, "campus_role_id", "").equals("11")) {
                if (studentsBean.getRegNo().equalsIgnoreCase("Join_List")) {
                    holder.rlbutton.setVisibility(View.VISIBLE);
                } else {
                    holder.rlbutton.setVisibility(View.GONE);
                }
            } else {
                holder.rlpending.setVisibility(View.GONE);
                holder.rlbutton.setVisibility(View.GONE);
            }

            // The listener captures the bound position and reads the bean at that index when
            // tapped, so it sends the instId of whatever entry is at that index then.
            holder.btn_accept.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final SearchStudentsMessageBean studentsBean = myClassFacultyStudentsBeanArrayList.get(position);

                    // The outcome is reported only by ApproveJoinRequest.onPostExecute, as a
                    // dialog on success.
                    new ApproveJoinRequest(studentsBean.getInstId()).execute();

                }
            });

            holder.btn_reject.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final SearchStudentsMessageBean studentsBean = myClassFacultyStudentsBeanArrayList.get(position);


                    // Same flow as accept, through RejectJoinRequest.
                    new RejectJoinRequest(studentsBean.getInstId()).execute();

                }
            });

            // Each setting defaults to a single space so contains("all"), contains("no") and the
            // role tokens all fail when a key is missing or the JSON fails to parse. In the last
            // connect branch that falls to the else and hides the button.
            String studentRequest = " ", like_request = " ", message_request = " ", photoSettings = " ";
            connected_array = new ArrayList<>();
            pending_array = new ArrayList<>();
            likeuserId_array = new ArrayList<>();
            // These preferences are written by userConnect_Details. An empty string splits to a
            // single "" entry, which the loops skip, giving empty lists.
            connectedUserId_array = AELUtil.getPreference(context, "connectedUserId", "");
            pendingUserId_array = AELUtil.getPreference(context, "pendingUserId", "");
            likedUserId_array = AELUtil.getPreference(context, "likedUserId", "");

            // Example: "12,,34" splits to "12", "", "34", and only "12" and "34" are kept.
            // String.split also drops trailing empty strings.
            for (String aConnect : connectedUserId_array.split(",")) {
                if (!aConnect.equalsIgnoreCase("")) {
                    connected_array.add(aConnect);
                }
            }

            for (String aPending : pendingUserId_array.split(",")) {
                if (!aPending.equalsIgnoreCase("")) {
                    pending_array.add(aPending);
                }
            }

            for (String aLike : likedUserId_array.split(",")) {
                if (!aLike.equalsIgnoreCase("")) {
                    likeuserId_array.add(aLike);
                }
            }

            try {
                holder.studentName.setText(studentsBean.getName());
                holder.profilesummary.setText(studentsBean.getSummary());
                String img_url = studentsBean.getImg();
                // An empty image path leaves img empty, which the avatar block later treats as "no
                // photo" and shows the letter avatar. Any other path is appended to the fixed site
                // base address.
                if (img_url.equalsIgnoreCase("")) {
                    img = "";
                } else {
                    img = "https://www.valvora.com/".concat(img_url);
                }
            } catch (Exception e) {
                // A failure here is only logged; binding goes on with the settings and buttons.
                e.printStackTrace();
            }

            try {
                // privacy settings of the listed user
                JSONObject jsonObject_set_pro = new JSONObject(studentsBean.getSetting_pro());

                // Each key is optional. Values are later tested with contains, so a value only has
                // to include the token ("all", "no", "student" or "Educator") to match.
                if (jsonObject_set_pro.has("connection_request")) {
                    studentRequest = (jsonObject_set_pro.getString("connection_request"));
                }

                if (jsonObject_set_pro.has("like_request")) {
                    like_request = (jsonObject_set_pro.getString("like_request"));
                }

                if (jsonObject_set_pro.has("message_request")) {
                    message_request = (jsonObject_set_pro.getString("message_request"));
                }

                if (jsonObject_set_pro.has("photo")) {
                    photoSettings = (jsonObject_set_pro.getString("photo"));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // register_role_id "4" makes every privacy check below look for the "student"
                // token; any other value looks for "Educator".
                reg_role = AELUtil.getPreference(context, "register_role_id", "");

                // An empty summary hides the line so the row closes up; if getSummary throws, the
                // catch leaves the visibility as it was.
                if (studentsBean.getSummary().isEmpty() || studentsBean.getSummary().equals("")) {
                    holder.profilesummary.setVisibility(View.GONE);
                } else {
                    holder.profilesummary.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            // This step sets only visibility. The connected, pending and Overall blocks further
            // down can still change the background, listener or visibility of btconnect. "Member"
            // uses INVISIBLE, which keeps the button's space in the layout.
            if (type.equalsIgnoreCase("Member")) {
                holder.btconnect.setVisibility(View.INVISIBLE);
            } else if (type.equalsIgnoreCase("Recommend")) {
                // A "Recommend" row shows the button only if connection_request allows the
                // viewer's role and hides it on "no". A value matching neither leaves the
                // visibility unchanged.
                if (reg_role.equalsIgnoreCase("4")) {

                    if (studentRequest.contains("all") || studentRequest.contains("student")) {

                        holder.btconnect.setVisibility(View.VISIBLE);
                    } else if (studentRequest.contains("no")) {
                        holder.btconnect.setVisibility(View.GONE);

                    }


                } else {
                    if (studentRequest.contains("all") || studentRequest.contains("Educator")) {

                        holder.btconnect.setVisibility(View.VISIBLE);
                    } else if (studentRequest.contains("no")) {
                        holder.btconnect.setVisibility(View.GONE);

                    }

                }

            } else {
                // For modes other than Member and Recommend, the footer is made visible here and
                // btconnect keeps its visibility.
                holder.rlFooter.setVisibility(View.VISIBLE);
            }


            // A user already in the liked list gets the liked drawable and no new listener,
            // provided like_request allows the viewer's role; if it doesn't, the button is hidden
            // whatever the reason.
            if (likeuserId_array.contains(studentsBean.getId())) {
                if (reg_role.equalsIgnoreCase("4")) {

                    if (like_request.contains("all") || like_request.contains("student")) {

                        holder.st_frag_like.setBackgroundResource(R.drawable.like_btn);

                    } else if (like_request.contains("no")) {
                        holder.st_frag_like.setVisibility(View.GONE);

                    } else {
                        holder.st_frag_like.setVisibility(View.GONE);
                    }


                } else {
                    if (like_request.contains("all") || like_request.contains("Educator")) {

                        holder.st_frag_like.setBackgroundResource(R.drawable.like_btn);

                    } else if (like_request.contains("no")) {
                        holder.st_frag_like.setVisibility(View.GONE);

                    } else {
                        holder.st_frag_like.setVisibility(View.GONE);
                    }
                }
            } else {
                // A user not yet liked gets the unliked drawable and a listener that likes them,
                // again only if like_request allows the viewer's role; otherwise the button is
                // hidden.
                if (reg_role.equalsIgnoreCase("4")) {

                    if (like_request.contains("all") || like_request.contains("student")) {

                        holder.st_frag_like.setBackgroundResource(R.drawable.unlike_btn);

                        holder.st_frag_like.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                // The online check runs before any request. The toast and the
                                // liked drawable appear at once, before the server answers, and
                                // ProfileViewLike.onPostExecute does nothing with the reply.
                                if (Common.isOnline(context)) {
                                    Toast.makeText(context, "Liked Successfully", Toast.LENGTH_SHORT).show();
                                    holder.st_frag_like.setBackgroundResource(R.drawable.like_btn);
                                    final SearchStudentsMessageBean studentsBean = myClassFacultyStudentsBeanArrayList.get(position);
                                    new ProfileViewLike(studentsBean.getId(), "like").execute();
                                    // AsyncTask.execute queues on the default serial executor, so
                                    // this refresh starts after the like request ends and stores a
                                    // liked-id list that should include this user, ready for the
                                    // next bind.
                                    new userConnect_Details().execute();
                                } else {
                                    Toast.makeText(context, "No Internet found. Check your connection or try again", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    } else if (like_request.contains("no")) {
                        holder.st_frag_like.setVisibility(View.GONE);

                    } else {
                        holder.st_frag_like.setVisibility(View.GONE);
                    }


                } else {
                    if (like_request.contains("all") || like_request.contains("Educator")) {

                        holder.st_frag_like.setBackgroundResource(R.drawable.unlike_btn);

                        holder.st_frag_like.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (Common.isOnline(context)) {
                                    Toast.makeText(context, "Liked Successfully", Toast.LENGTH_SHORT).show();
                                    holder.st_frag_like.setBackgroundResource(R.drawable.like_btn);
                                    final SearchStudentsMessageBean studentsBean = myClassFacultyStudentsBeanArrayList.get(position);
                                    new ProfileViewLike(studentsBean.getId(), "like").execute();
                                    new userConnect_Details().execute();
                                } else {
                                    Toast.makeText(context, "No Internet found. Check your connection or try again", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });

                    } else if (like_request.contains("no")) {
                        holder.st_frag_like.setVisibility(View.GONE);

                    } else {
                        holder.st_frag_like.setVisibility(View.GONE);
                    }

                }
            }


            // The connect button takes one of four branches in this order: already connected,
            // pending, "Overall" mode, or neither. The first two are skipped in "Overall" mode,
            // which handles connected and pending itself without checking any privacy settings.
            if (connected_array.contains(studentsBean.getId()) && !(type.equalsIgnoreCase("Overall"))) {
                // Connected and pending rows hide rllayout. The "Overall" and plain-connect
                // branches do not touch it.
                holder.realtivelayout.setVisibility(View.GONE);
                if (reg_role.equalsIgnoreCase("4")) {

                    // The message drawable and listener need message_request to allow the viewer's
                    // role; a value without the token is treated like "no" and hides the button.
                    if (message_request.contains("all") || message_request.contains("student")) {
                        holder.btconnect.setBackgroundResource(R.drawable.message_btn);

                        holder.btconnect.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                if (Common.isOnline(context)) {
                                    Toast.makeText(context, "Please try again after sometimes", Toast.LENGTH_SHORT).show();
                                    final SearchStudentsMessageBean studentsBean = myClassFacultyStudentsBeanArrayList.get(position);

                                } else {
                                    Toast.makeText(context, "No Internet found. Check your connection or try again", Toast.LENGTH_SHORT).show();
                                }

                            }
                        });

                    } else if (message_request.contains("no")) {
                        holder.btconnect.setVisibility(View.GONE);

                    } else {
                        holder.btconnect.setVisibility(View.GONE);

                    }

                } else {

                    if (message_request.contains("all") || message_request.contains("Educator")) {
                        holder.btconnect.setBackgroundResource(R.drawable.message_btn);

                        holder.btconnect.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                if (Common.isOnline(context)) {
                                    final SearchStudentsMessageBean studentsBean = myClassFacultyStudentsBeanArrayList.get(position);
                                    Toast.makeText(context, "Please try again after sometimes", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(context, "No Internet found. Check your connection or try again", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });

                    } else if (message_request.contains("no")) {
                        holder.btconnect.setVisibility(View.GONE);

                    } else {
                        holder.btconnect.setVisibility(View.GONE);

                    }

                }
            } else if (pending_array.contains(studentsBean.getId()) && !(type.equalsIgnoreCase("Overall"))) {
                holder.realtivelayout.setVisibility(View.GONE);
                holder.btconnect.setBackgroundResource(R.drawable.pending_btn);

                holder.btconnect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Toast.makeText(context, "Connection request pending", Toast.LENGTH_SHORT).show();
                    }
                });


            } else if (type.equalsIgnoreCase("Overall")) {
                if (connected_array.contains(studentsBean.getId())) {
                    holder.btconnect.setBackgroundResource(R.drawable.message_btn);

                    holder.btconnect.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (Common.isOnline(context)) {
                                final SearchStudentsMessageBean studentsBean = myClassFacultyStudentsBeanArrayList.get(position);
                                Toast.makeText(context, "Please try again after sometimes", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(context, "No Internet found. Check your connection or try again", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });

                } else if (pending_array.contains(studentsBean.getId())) {
                    holder.btconnect.setBackgroundResource(R.drawable.pending_btn);

                    holder.btconnect.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Toast.makeText(context, "Connection request pending", Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    holder.btconnect.setBackgroundResource(R.drawable.connect_btn);

                    holder.btconnect.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (Common.isOnline(context)) {
                                // The send task turns the button to pending and shows the toast
                                // only when the server accepts the request.
                                final SearchStudentsMessageBean studentsBean = myClassFacultyStudentsBeanArrayList.get(position);
                                new usersendconnectrequest(studentsBean.getId(), holder.btconnect).execute();
                                // The details refresh queues behind the send request on the serial
                                // executor, so the stored pending ids can already hold this user.
                                // This adapter does not rebind rows on its own, so they are read
                                // at the next bind.
                                new userConnect_Details().execute();
                            } else {
                                Toast.makeText(context, "No Internet found. Check your connection or try again", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }


            } else {

                // The plain connect case: connection_request must allow the viewer's role. "no"
                // and any other value hide the button.
                if (reg_role.equalsIgnoreCase("4")) {

                    if (studentRequest.contains("all") || studentRequest.contains("student")) {

                        holder.btconnect.setBackgroundResource(R.drawable.connect_btn);

                        holder.btconnect.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (Common.isOnline(context)) {
                                    final SearchStudentsMessageBean studentsBean = myClassFacultyStudentsBeanArrayList.get(position);
                                    // The send task receives this holder's button so it can switch
                                    // that button to the pending drawable on success.
                                    new usersendconnectrequest(studentsBean.getId(), holder.btconnect).execute();
                                    new userConnect_Details().execute();
                                } else {
                                    Toast.makeText(context, "No Internet found. Check your connection or try again", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });

                    } else if (studentRequest.contains("no")) {
                        holder.btconnect.setVisibility(View.GONE);

                    } else {
                        holder.btconnect.setVisibility(View.GONE);

                    }

                } else {

                    if (studentRequest.contains("all") || studentRequest.contains("Educator")) {

                        holder.btconnect.setBackgroundResource(R.drawable.connect_btn);

                        holder.btconnect.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (Common.isOnline(context)) {
                                    final SearchStudentsMessageBean studentsBean = myClassFacultyStudentsBeanArrayList.get(position);
                                    new usersendconnectrequest(studentsBean.getId(), holder.btconnect).execute();
                                    new userConnect_Details().execute();
                                } else {
                                    Toast.makeText(context, "No Internet found. Check your connection or try again", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });

                    } else if (studentRequest.contains("no")) {
                        holder.btconnect.setVisibility(View.GONE);

                    } else {
                        holder.btconnect.setVisibility(View.GONE);

                    }

                }
            }


            // The url test uses the bean captured at bind, while the id passed to PublicProfile
            // under "userid" is read again from the list at the bound position.
            holder.relative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (studentsBean.getProfile_url().equals("")) {
                        Toast.makeText(context, "Profile not available", Toast.LENGTH_SHORT).show();
                    } else {
                        if (Common.isOnline(context)) {
                            final SearchStudentsMessageBean studentsBean = myClassFacultyStudentsBeanArrayList.get(position);
                            Intent intent = new Intent(context, PublicProfile.class);
                            intent.putExtra("userid", studentsBean.getId());
                            context.startActivity(intent);
                        } else {
                            Toast.makeText(context, "No Internet found. Check your connection or try again.!", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });

            // Avatar rules: an empty mode or an empty image path shows the letter avatar. With a
            // photo, "no" in the photo setting also shows the letter avatar. Otherwise the photo
            // loads only if the setting allows the viewer's role, and if it doesn't, neither
            // view's visibility is changed.
            try {
                if (!type.equalsIgnoreCase("")) {
                    if (!TextUtils.isEmpty(img)) {
                        if (photoSettings.contains("no")) {
                            holder.profile_image.setVisibility(View.GONE);
                            holder.connect_img.setVisibility(View.VISIBLE);
                            // Only the first character is taken, in upper case, so "asha" shows
                            // "A". The empty check keeps substring(0, 1) from throwing on an empty
                            // name.
                            if (!studentsBean.getName().equalsIgnoreCase("")) {
                                holder.connect_img.setText(studentsBean.getName().substring(0, 1).toUpperCase());
                            } else {
                                holder.connect_img.setText("");

                            }
                            holder.connect_img.setStrokeWidth(1);
                            holder.connect_img.setTextColor(Color.parseColor("#FFFFFF"));
                            holder.connect_img.setStrokeColor("#FFFFFF");
                            // Color.parseColor throws IllegalArgumentException on a color code it
                            // can't parse; the catch below logs it, and the text and stroke set
                            // above remain.
                            holder.connect_img.setSolidColor(Color.parseColor(studentsBean.getColor_code()));

                        } else if (reg_role.equalsIgnoreCase("4")) {
                            if (photoSettings.contains("all") || photoSettings.contains("student")) {
                                holder.profile_image.setVisibility(View.VISIBLE);
                                holder.connect_img.setVisibility(View.GONE);
                                // Picasso loads the same base address plus image path as img,
                                // shows studentuser while loading and on failure, and puts the
                                // bitmap into the circular view.
                                Picasso.with(context)
                                        .load("https://www.valvora.com/".concat(studentsBean.getImg()))
                                        .placeholder(R.drawable.studentuser)
                                        .error(R.drawable.studentuser)
                                        .into(holder.profile_image);
                            }


                        } else {
                            if (photoSettings.contains("all") || photoSettings.contains("Educator")) {
                                holder.profile_image.setVisibility(View.VISIBLE);
                                holder.connect_img.setVisibility(View.GONE);
                                Picasso.with(context)
                                        .load("https://www.valvora.com/".concat(studentsBean.getImg()))
                                        .placeholder(R.drawable.studentuser)
                                        .error(R.drawable.studentuser)
                                        .into(holder.profile_image);
                            }
                        }

                    } else {
                        holder.profile_image.setVisibility(View.GONE);
                        holder.connect_img.setVisibility(View.VISIBLE);
                        if (!studentsBean.getName().equalsIgnoreCase("")) {
                            holder.connect_img.setText(studentsBean.getName().substring(0, 1).toUpperCase());
                        } else {
                            holder.connect_img.setText("");

                        }
                        holder.connect_img.setStrokeWidth(1);
                        holder.connect_img.setTextColor(Color.parseColor("#FFFFFF"));
                        holder.connect_img.setStrokeColor("#FFFFFF");
                        holder.connect_img.setSolidColor(Color.parseColor(studentsBean.getColor_code()));

                    }
                } else {
                    holder.profile_image.setVisibility(View.GONE);
                    holder.connect_img.setVisibility(View.VISIBLE);
                    if (!studentsBean.getName().equalsIgnoreCase("")) {
                        holder.connect_img.setText(studentsBean.getName().substring(0, 1).toUpperCase());
                    } else {
                        holder.connect_img.setText("");

                    }
                    holder.connect_img.setStrokeWidth(1);
                    holder.connect_img.setTextColor(Color.parseColor("#FFFFFF"));
                    holder.connect_img.setStrokeColor("#FFFFFF");
                    holder.connect_img.setSolidColor(Color.parseColor(studentsBean.getColor_code()));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            // userType "0" shows the invite footer. Its listener below is attached on every row,
            // hidden or not.
            if (studentsBean.getUserType().equalsIgnoreCase("0")) {
                holder.rlFooter2.setVisibility(View.VISIBLE);
            } else {
                holder.rlFooter2.setVisibility(View.GONE);
            }


            holder.rlFooter2.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        final SearchStudentsMessageBean studentsBean = myClassFacultyStudentsBeanArrayList.get(position);
                                                        // Reads email, mobile and name from the bean at the
                                                        // bound position. The "Invite member" toast appears
                                                        // at once; the server's message appears later only
                                                        // if the invite succeeds.
                                                        new InviteContact(studentsBean.getEmail(), studentsBean.getMobile(), studentsBean.getName()).execute();
                                                        Toast.makeText(context, "Invite member", Toast.LENGTH_SHORT).show();

                                                    }
                                                }

            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // The row count is the list size, so the list passed to the constructor must not be null.
        return myClassFacultyStudentsBeanArrayList.size();
    }

    public ArrayList<SearchStudentsMessageBean> getStudentist() {
        // Returns the adapter's own list, not a copy.
        return myClassFacultyStudentsBeanArrayList;
    }


    /**
     * Posts a profile action of the given type (the rows only send "like") for receiverId. The
     * reply is unwrapped like every task here: top object, then "output", then "Result", each
     * parsed again from its string form. Only JSONException is caught.
     */
    public class ProfileViewLike extends AsyncTask<Void, Void, String> {
        String receiverId = "", mResponse = "", status_val = "", ErrorMessage = "", type = "";

        public ProfileViewLike(String receiverId, String type) {
            this.receiverId = receiverId;
            this.type = type;
        }

        @Override
        protected String doInBackground(Void... params) {
            try {
                LektzService ls = new LektzService(context);
                // Runs on the worker thread. status_val and ErrorMessage are stored on this task
                // object, and onPostExecute does not read them.
                mResponse = ls.profilelikeview(receiverId, type);
                JSONObject jo = new JSONObject(mResponse);
                String output = jo.getString("output");
                JSONObject jo1 = new JSONObject(output);
                String Result = jo1.getString("Result");
                jo1 = new JSONObject(Result);

                status_val = jo1.getString("status");
                ErrorMessage = jo1.getString("ErrorMessage");

            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(final String feed) {
            super.onPostExecute(feed);

        }
    }


    /**
     * Approves a join request by instSignUpId. Any reply other than status "success", including
     * one that fails to parse, ends with no message on screen.
     */
    public class ApproveJoinRequest extends AsyncTask<Void, Void, String> {
        String instSignUpId = "", status = "", mResponse = "", status_val = "", ErrorMessage = "";

        public ApproveJoinRequest(String instSignUpId) {
            this.instSignUpId = instSignUpId;

        }

        @Override
        protected String doInBackground(Void... params) {
            try {
                LektzService ls = new LektzService(context);
                mResponse = ls.ApproveJoinRequest(instSignUpId);
                JSONObject jo = new JSONObject(mResponse);
                String output = jo.getString("output");
                JSONObject jo1 = new JSONObject(output);
                String Result = jo1.getString("Result");
                jo1 = new JSONObject(Result);

                status_val = jo1.getString("status");
                ErrorMessage = jo1.getString("ErrorMessage");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(final String feed) {
            super.onPostExecute(feed);
            try {
                // status_val stays "" if parsing failed, so the dialog opens only on an exact,
                // case-sensitive "success".
                if (status_val.equals("success")) {

                    // The dialog reuses custom_dialog_forgotpass. It shows the server's
                    // ErrorMessage text and the tick icon, and it is built on the UI thread in
                    // onPostExecute.
                    final Dialog dialog = new Dialog(context);
                    dialog.setContentView(R.layout.custom_dialog_forgotpass);
                    dialog.setTitle("valvoRa");

                    ImageView value = (ImageView) dialog.findViewById(R.id.value_mini);
                    TextView search = (TextView) dialog.findViewById(R.id.search_mini);
                    TextView text = (TextView) dialog.findViewById(R.id.textView1);
                    text.setText(ErrorMessage);
                    value.setBackgroundResource(R.drawable.tick);

                    search.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Toast.makeText(context, "Please try again after sometimes", Toast.LENGTH_SHORT).show();


                        }
                    });


                    dialog.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Rejects a join request by instSignUpId. It follows ApproveJoinRequest step by step, and its
     * success dialog uses the error drawable.
     */
    public class RejectJoinRequest extends AsyncTask<Void, Void, String> {
        String instSignUpId = "", status = "", mResponse = "", status_val = "", ErrorMessage = "";

        public RejectJoinRequest(String instSignUpId) {
            this.instSignUpId = instSignUpId;

        }

        @Override
        protected String doInBackground(Void... params) {
            try {
                LektzService ls = new LektzService(context);
                mResponse = ls.RejectJoinRequest(instSignUpId);
                JSONObject jo = new JSONObject(mResponse);
                String output = jo.getString("output");
                JSONObject jo1 = new JSONObject(output);
                String Result = jo1.getString("Result");
                jo1 = new JSONObject(Result);

                status_val = jo1.getString("status");
                ErrorMessage = jo1.getString("ErrorMessage");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(final String feed) {
            super.onPostExecute(feed);
            try {
                // Like the approve task, a failed parse leaves status_val "" and nothing is shown.
                if (status_val.equals("success")) {

                    final Dialog dialog = new Dialog(context);
                    dialog.setContentView(R.layout.custom_dialog_forgotpass);
                    dialog.setTitle("valvoRa");

                    ImageView value = (ImageView) dialog.findViewById(R.id.value_mini);
                    TextView search = (TextView) dialog.findViewById(R.id.search_mini);
                    TextView text = (TextView) dialog.findViewById(R.id.textView1);
                    text.setText(ErrorMessage);
                    value.setBackgroundResource(R.drawable.error);

                    search.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Toast.makeText(context, "Please try again after sometimes", Toast.LENGTH_SHORT).show();


                        }
                    });


                    dialog.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Sends a connection request to receiverId. On a "success" status the tapped button shows
     * pending, otherwise the server's error message is shown.
     */
    public class usersendconnectrequest extends AsyncTask<Void, Void, String> {
        /**
         * The default message is what the toast shows when parsing fails before ErrorMessage is
         * read. For example, a reply without "output" leaves status_val "" and shows "Connection
         * request failed".
         */
        String receiverId = "", mResponse = "", status_val = "", ErrorMessage = "Connection request failed";
        /**
         * The view whose background becomes the pending drawable after a successful send; it is
         * the holder's btconnect passed in at tap time.
         */
        View button;

        public usersendconnectrequest(String receiverId, View button) {
            this.receiverId = receiverId;
            this.button = button;
        }

        @Override
        protected String doInBackground(Void... params) {
            try {
                LektzService ls = new LektzService(context);
                mResponse = ls.usersendconnectrequest(receiverId);
                JSONObject jo = new JSONObject(mResponse);
                String output = jo.getString("output");
                JSONObject jo1 = new JSONObject(output);
                String Result = jo1.getString("Result");
                jo1 = new JSONObject(Result);

                status_val = jo1.getString("status");
                ErrorMessage = jo1.getString("ErrorMessage");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(final String feed) {
            super.onPostExecute(feed);
            // Here the status check ignores case, unlike the exact "success" check in the
            // join-request tasks.
            if (status_val.equalsIgnoreCase("success")) {
                button.setBackgroundResource(R.drawable.pending_btn);
                Toast.makeText(context, "Connect request sent successfully", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, ErrorMessage, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Fetches the viewer's connection summary and copies its counts, id lists and ucash values
     * into outer fields and preferences. Every field is set on the worker thread, and the id
     * strings it stores are what onBindViewHolder splits on the next bind.
     */
    private class userConnect_Details extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            try {
                LektzService ls = new LektzService(context);
                // Sends the static page as text together with the fixed action "connectionDetail".
                mResponse = ls.userConnection(String.valueOf(page), "connectionDetail");
                JSONObject jo = new JSONObject(mResponse);
                String output = jo.getString("output");
                JSONObject jo1 = new JSONObject(output);
                String Result = jo1.getString("Result");
                jo1 = new JSONObject(Result);
                likeCount_s = jo1.getString("likeCount");
                viewCount_s = jo1.getString("viewCount");
                connectionCount = jo1.getString("connectionCount");
                connectedUserId = jo1.getString("connectedUserId");
                pendingCount = jo1.getString("pendingCount");
                pendingUserId = jo1.getString("pendingUserId");
                likedUserId = jo1.getString("likedUserId");

                // Every preference write sits after the two image loops, so a missing or malformed
                // image array throws here and leaves every stored count and id unchanged.
                JSONArray j_like = new JSONArray(jo1.getString("likeDashBoardImg"));

                // One preference per entry, keyed by index: two entries write like_profile_image0
                // and like_profile_image1. Keys for higher indexes are not removed.
                for (int i = 0; i < j_like.length(); i++) {
                    JSONObject innerObj = j_like.getJSONObject(i);
                    AELUtil.setPreference(context, "like_profile_image" + i, innerObj.getString("profile_image"));
                }
                JSONArray j_view_like = new JSONArray(jo1.getString("viewDashBoardImg"));
                for (int i = 0; i < j_view_like.length(); i++) {
                    JSONObject innerObj = j_view_like.getJSONObject(i);
                    AELUtil.setPreference(context, "view_profile_image" + i, innerObj.getString("profile_image"));
                }

                ucash = jo1.getString("ucash");
                todayUcash = jo1.getString("todayUcash");

                // The keys written here, such as connectedUserId, pendingUserId and likedUserId,
                // are the ones onBindViewHolder reads, so those exact spellings must stay in step
                // with it.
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
         * Empty, so the UI is not refreshed when the new ids arrive; rows pick them up only when
         * they are bound again.
         */
        @Override
        protected void onPostExecute(Void feed) {
        }
    }

    /**
     * Sends one person's email, mobile and name as a contact invite. On success it shows the
     * server's message.
     */
    public class InviteContact extends AsyncTask<Void, Void, String> {
        String email = "", mobile = "", name = "", Errormessage = "", status = "", mResponse = "", status_val = "", ErrorMessage = "";

        public InviteContact(String email, String mobile, String name) {
            this.email = email;
            this.mobile = mobile;
            this.name = name;
        }

        @Override
        protected String doInBackground(Void... params) {
            try {
                // Assembles the payload text by concatenation into a bracketed list holding one
                // object with email, mobile and name keys, stored in the shared finalString field.
                String quoteEmail = "\"".concat(email).concat("\"").concat(",");
                String quoteMobile = "\"".concat(mobile).concat("\"").concat(",");
                String quoteName = "\"".concat(name).concat("\"},");
                finalString = "[".concat("{\"email\":").concat(quoteEmail).concat("\"mobile\":").concat(quoteMobile).concat("\"name\":").concat(quoteName).concat("]");
                LektzService service = new LektzService(context);
                mResponse = service.PostJsonContactDetails(finalString);
                JSONObject jo = new JSONObject(mResponse);
                String output = jo.getString("output");
                JSONObject jo1 = new JSONObject(output);
                String Result = jo1.getString("Result");
                jo1 = new JSONObject(Result);
                status = jo1.getString("status");
                // The reply text goes into Errormessage, the field onPostExecute shows; the
                // similar ErrorMessage field is never set in this task.
                Errormessage = jo1.getString("ErrorMessage");


            } catch (Exception e) {
                // Unlike the other tasks, this one catches every Exception, so any failure leaves
                // status "" and no toast appears.
                e.printStackTrace();
            }


            return null;
        }

        @Override
        protected void onPostExecute(final String feed) {
            super.onPostExecute(feed);

            try {
                // The local boolean hides the status field of the same name, and only an exact
                // "success" shows a toast.
                boolean status = this.status.equals("success");
                if (status) {

                    Toast toast = Toast.makeText(context, Errormessage, Toast.LENGTH_SHORT);
                    toast.show();

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
