/*
 * A second card adapter over the same VideosPojo items, using a smaller row layout with title,
 * author and thumbnail. Binding, the sign-in checks and the add flow follow the same path as the
 * other video adapter. alertDialog sets the item's library flag, rebinds, and starts AddMyVideos,
 * which calls the add-video API in the background. A reply whose message contains "successfully"
 * keeps the flag. A rejecting message, a reply that fails to parse, or no reply shows a toast and
 * clears the flag by video id through clearLibraryStatus, so the row rebinds to its add control.
 */
package com.valvora.MFBOSS.books.bookshome.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.valvora.MFBOSS.LoginActivity;
import com.valvora.MFBOSS.R;
import com.valvora.MFBOSS.bean.VideosPojo;
import com.valvora.MFBOSS.books.bookshome.YouTubeActivity;
import com.valvora.MFBOSS.net.LektzService;
import com.valvora.MFBOSS.util.AELUtil;
import com.valvora.MFBOSS.util.Common;
import com.valvora.MFBOSS.util.Common_Preference;
import com.valvora.MFBOSS.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoAdapterMain extends RecyclerView.Adapter<VideoAdapterMain.ViewHolder> {

    Context context;
    /**
     * After construction this is the caller's own list object, so changes the caller makes show
     * here after a notify.
     */
    List<VideosPojo> videosList = new ArrayList<>();
    ArrayList<VideosPojo> searchVList = new ArrayList<>();
    /**
     * "2" shows the add or added control for each row, "1" hides both, and any other value leaves
     * them as inflated or recycled.
     */
    String choice = "";
    OnItemClickListener mItemClickListener;

    /**
     * Extra key under which YouTubeActivity reads the video string.
     */
    String KEY_URL = "url";
    String TAG = getClass().getName();
    public VideoAdapterMain(Context context, List<VideosPojo> videosList, String choice) {
        this.context = context;
        this.videosList = videosList;
        this.choice = choice;
        this.searchVList.addAll(videosList);
    }

    public void setOnItemClickListener(VideoAdapterMain.OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(Boolean aBoolean, String v);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses the smaller item layout; the description is read and trimmed in binding but not
        // shown.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.content_video_item1, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        VideosPojo videosPojo = videosList.get(position);
        String getId = videosPojo.getId();
        String videoURL = videosPojo.getYoutubeUrl();
        String description = videosPojo.getDescription().trim();
        // The listeners keep this bind-time flag, so a row changes behaviour only after it
        // rebinds.
        Boolean status = videosPojo.getLibraryStatus();

        holder.titleTxt.setText(videosPojo.getTitle());
        holder.authorTxt.setText(videosPojo.getAuthor());

        String path = videosPojo.getImagePath();
        Picasso.with(context).load(path)
                .placeholder(R.drawable.book_loading)
                .error(R.drawable.book_loading)
                .into(holder.thumbImg);

        if(choice.equals("2")){

            // Both views are set in each branch because a recycled holder may still show the other
            // state.
            if (status) {
                holder.addedLinear.setVisibility(View.VISIBLE);
                holder.addVideoTxt.setVisibility(View.GONE);
            } else {
                holder.addedLinear.setVisibility(View.GONE);
                holder.addVideoTxt.setVisibility(View.VISIBLE);
                holder.videoCardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.i(TAG, "IM-IN A==>>");

                        int userID = AELUtil.getPreference(context, "UserId", 0);
                        if (userID<1) {
                            Common.store_select = "Profile";

                            Intent i = new Intent(context, LoginActivity.class);
                            context.startActivity(i);
                        }else {
                            alertDialog(getId, holder.addVideoTxt, holder.addedLinear, position);
                        }
                    }
                });
            }
        }
        else if (choice.equals("1")){
            holder.addVideoTxt.setVisibility(View.GONE);
            holder.addedLinear.setVisibility(View.GONE);
        }

        // A stored "UserId" below 1 sends the user to login after setting Common.store_select to
        // "Profile". Otherwise, added items open the player and others ask to be added.
        holder.videoCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.e(TAG, "IM-IN C==>>");

                int userID = AELUtil.getPreference(context, "UserId", 0);
                if (userID<1) {
                    Common.store_select = "Profile";

                    Intent i = new Intent(context, LoginActivity.class);
                    context.startActivity(i);
                }else {
                    if (status) {
                        Intent intent = new Intent(context, YouTubeActivity.class);
                        intent.putExtra(KEY_URL, videoURL);
                        context.startActivity(intent);
                    } else {
                        alertDialog(getId, holder.addVideoTxt, holder.addedLinear, position);
                    }
                }
            }
        });

        // Play starts the player only for items in the library, with no sign-in check.
        holder.playTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.e(TAG, "IM-IN d==>>");
                if (status) {
                    Intent intent = new Intent(context, YouTubeActivity.class);
                    intent.putExtra(KEY_URL, videoURL);
                    context.startActivity(intent);
                }
            }
        });

        // The add text makes the same sign-in check, then asks for confirmation.
        holder.addVideoTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int userID = AELUtil.getPreference(context, "UserId", 0);
                if (userID<1) {
                    Common.store_select = "Profile";

                    Intent i = new Intent(context, LoginActivity.class);
                    context.startActivity(i);
                }else {
                    alertDialog(getId, holder.addVideoTxt, holder.addedLinear, position);
                }
            }
        });
    }

    /**
     * On Yes, the item's library flag is set and all rows rebind before the request starts. If
     * the request fails or the server rejects it, the flag is cleared again. pos is the position
     * captured at bind time.
     */
    public void alertDialog (final String getId, final TextView addVideoBtn, final LinearLayout addedLinear, final int pos) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setMessage("Do you want add this video to My Videos?");
        alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The task gets only the id and the row views. Its rollback finds the item by id,
                // not by pos.
                AddMyVideos AddMyVideos = new AddMyVideos(getId, addVideoBtn, addedLinear);
                videosList.get(pos).setLibraryStatus(true);
                // A full rebind shows the added marker on this row before the server answers.
                notifyDataSetChanged();
                AddMyVideos.execute();
                dialog.dismiss();
            }
        });

        alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        AlertDialog alert = alertDialog.create();
        alert.show();
    }

    @Override
    public int getItemCount() {
        return videosList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView thumbImg,  playIconImg ;
        TextView titleTxt, playTxt, addVideoTxt,authorTxt;
        CardView videoCardView;
        LinearLayout addedLinear;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            thumbImg =  itemView.findViewById(R.id.thumb_img);
            playTxt =  itemView.findViewById(R.id.play_txt);
            titleTxt =  itemView.findViewById(R.id.title_txt);
            authorTxt =  itemView.findViewById(R.id.author_txt);
            addVideoTxt =  itemView.findViewById(R.id.addvideo_txt);
            videoCardView =  itemView.findViewById(R.id.video_cardview);
            addedLinear =  itemView.findViewById(R.id.added_linear);

        }
    }
    /**
     * One add-video request: a progress dialog, the API call on a background thread, then the row
     * update on the main thread. button and linearLayout are the holder views captured at bind
     * time.
     */
    public class AddMyVideos extends AsyncTask<Void, Void, String> {
        ProgressDialog dialog = new ProgressDialog(context);
        String videoId = "";
        TextView button;
        LinearLayout linearLayout;

        public AddMyVideos(String videoId, TextView button, LinearLayout linearLayout) {
            this.videoId = videoId;
            this.button = button;
            this.linearLayout = linearLayout;
        }

        @Override
        protected void onPreExecute() {
            dialog.setMessage("Please wait...");
            dialog.setIndeterminate(true);
            dialog.show();
        }

        /**
         * Matches by id rather than position, so it still finds the item if the list changed while
         * the request ran. Every entry with that id is cleared. For example, id "42" that moved
         * from position 3 to 0 is still cleared.
         */
        private void clearLibraryStatus() {
            for (VideosPojo video : videosList) {
                if (videoId.equals(video.getId())) {
                    video.setLibraryStatus(false);
                }
            }
            // The rebind turns the affected rows back to their add control.
            notifyDataSetChanged();
        }

        @Override
        protected String doInBackground(Void... params) {
            // The user id for the request comes from Common_Preference, while the click handlers
            // check AELUtil's "UserId".
            String userId = Common_Preference.getuserid(context);
            String result = "";
            try {
                LektzService lektzService = new LektzService(context);
                result = lektzService.callAddVideoApi(userId, videoId);
                // A null response or an exception leaves "". onPostExecute then reports an error
                // and clears the library flag.
                if (result != null) {
                    return result;
                } else {
                    result = "";
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // For example, {"output":{"Result":{"ErrorMessage":"Video added successfully"}}} keeps
            // the flag and shows the added marker. A message without "successfully" is shown as a
            // toast and the flag is cleared.
            if (!result.isEmpty()){
                try {
                    JSONObject jsonobject = new JSONObject(result);
                    JSONObject output = jsonobject.getJSONObject("output");
                    JSONObject Result = output.getJSONObject("Result");
                    String ErrorMessage = Result.getString("ErrorMessage");
                    if (ErrorMessage.contains("successfully")) {
                        Toast.makeText(context, ErrorMessage, Toast.LENGTH_SHORT).show();
                        button.setVisibility(View.GONE);
                        linearLayout.setVisibility(View.VISIBLE);
                    } else {
                        Toast.makeText(context, ErrorMessage, Toast.LENGTH_SHORT).show();
                        clearLibraryStatus();
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                    Toast.makeText(context, "Unable to add video. Please try again.", Toast.LENGTH_SHORT).show();
                    clearLibraryStatus();
                }
            } else {
                Toast.makeText(context, "Unable to add video. Please try again.", Toast.LENGTH_SHORT).show();
                clearLibraryStatus();
            }
            // Reached on each of the three outcomes above, so the progress dialog closes once the
            // reply is handled.
            dialog.dismiss();
        }
    }
}
