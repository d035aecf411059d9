/*
 * Shows video items as cards in a RecyclerView and lets a signed-in user add a video to their
 * library or play it. onBindViewHolder reads one VideosPojo, fills the text and thumbnail, shows
 * the add or added control according to choice and the item's library flag, and wires the card,
 * play and add controls. Adding goes through alertDialog, which sets the flag at once and runs
 * AddMyVideos to call the add-video API off the main thread; its reply decides the row's final
 * state. filter rewrites videosList in place from the searchVList snapshot.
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
import java.util.Locale;

import org.json.JSONObject;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.ViewHolder> implements View.OnClickListener{
    Context context;
    /**
     * After construction this is the same list object the caller passed, so filter's clear and add
     * calls change the caller's list too.
     */
    List<VideosPojo> videosList = new ArrayList<>();
    ArrayList<VideosPojo> searchVList = new ArrayList<>();
    /**
     * "2" shows the add or added controls and makes short queries in filter restore the snapshot.
     * "1" hides both controls. Any other value leaves their visibility as inflated or recycled.
     */
    String choice = "";
    OnItemClickListener mItemClickListener;

    /**
     * Extra key under which YouTubeActivity reads the video string.
     */
    String KEY_URL = "url";
    String TAG = getClass().getName();

    public VideoAdapter(Context context, List<VideosPojo> videosList, String choice) {
        this.context = context;
        this.videosList = videosList;
        this.choice = choice;
        // A separate snapshot of the items. filter() searches only this snapshot, which it takes
        // again when a search starts.
        this.searchVList.addAll(videosList);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    @Override
    public void onClick(View v) {

    }

    public interface OnItemClickListener {
        void onItemClick(Boolean aBoolean, String v);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.content_video_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // position is captured by the listeners below, and alertDialog later uses it to index
        // videosList.
        VideosPojo videosPojo = videosList.get(position);
        String getId = videosPojo.getId();
        String videoURL = videosPojo.getYoutubeUrl();
        String description = videosPojo.getDescription().trim();
        // Each listener keeps this bind-time value, so a row reflects a flag change only after it
        // rebinds.
        Boolean status = videosPojo.getLibraryStatus();

        holder.titleTxt.setText(videosPojo.getTitle());
        holder.publisherTxt.setText(videosPojo.getAuthor());
        holder.detailTxt.setText(description);

        String path = videosPojo.getImagePath();
        // The same drawable shows while the image loads and when loading fails.
        Picasso.with(context).load(path)
                .placeholder(R.drawable.book_loading)
                .error(R.drawable.book_loading)
                .into(holder.videoImg);

        if(choice.equals("2")){

            // Both views are set in each branch because a recycled holder may still show the other
            // state.
            if (status) {
                holder.addedLinear.setVisibility(View.VISIBLE);
                holder.addVideoBtn.setVisibility(View.GONE);
            } else {
                holder.addedLinear.setVisibility(View.GONE);
                holder.addVideoBtn.setVisibility(View.VISIBLE);

                holder.cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.e(TAG, "IM-IN A==>>");

                        int userID = AELUtil.getPreference(context, "UserId", 0);
                        if (userID<1) {
                            Common.store_select = "Profile";

                            Intent i = new Intent(context, LoginActivity.class);
                            context.startActivity(i);
                        }else {
                            alertDialog(getId, holder.addVideoBtn, holder.addedLinear, position);
                        }
                    }
                });
            }
        }

        else if (choice.equals("1")){
            // Rows in this mode show neither control; only the card and play entry respond.
            holder.addVideoBtn.setVisibility(View.GONE);
            holder.addedLinear.setVisibility(View.GONE);
        }

        // For an added item the card opens the player; otherwise it asks to add the item. A stored
        // "UserId" below 1 means nobody is signed in, so Common.store_select is set to "Profile"
        // and the login screen opens instead.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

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
                        alertDialog(getId, holder.addVideoBtn, holder.addedLinear, position);
                    }
                }
            }
        });

        // Play responds only for items already in the library, and it does not check sign-in.
        holder.playTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (status) {
                    Intent intent = new Intent(context, YouTubeActivity.class);
                    intent.putExtra(KEY_URL, videoURL);
                    context.startActivity(intent);
                }
            }
        });

        // Same sign-in check as the card, then the add confirmation.
        holder.addVideoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int userID = AELUtil.getPreference(context, "UserId", 0);
                if (userID<1) {
                    Common.store_select = "Profile";

                    Intent i = new Intent(context, LoginActivity.class);
                    context.startActivity(i);
                }else {
                    alertDialog(getId, holder.addVideoBtn, holder.addedLinear, position);
                }
            }
        });
    }

    /**
     * On Yes, the item is marked as in the library, and all rows rebind before the request is
     * sent. The row stays added whatever message the server answers with, and goes back to its
     * add button when no answer comes. pos is the position at bind time.
     */
    public void alertDialog (final String getId, final TextView addVideoBtn, final LinearLayout addedLinear, final int pos) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setMessage("Do you want add this video to My Videos?");
        alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The task holds the VideosPojo object itself, so its rollback on an empty reply
                // reaches this item even if positions shift during the request.
                AddMyVideos AddMyVideos = new AddMyVideos(getId, addVideoBtn, addedLinear, videosList.get(pos));
                videosList.get(pos).setLibraryStatus(true);
                // A full rebind makes this row re-read its flag and switch to the added marker
                // before the server answers.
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

    public class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout videoHeadLinear,addedLinear;
        CardView cardView;
        ImageView videoImg,  playIconImg ;
        TextView titleTxt,detailTxt,  publisherTxt ,  playTxt , addVideoBtn ;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            videoHeadLinear =  itemView.findViewById(R.id.video_head_linear);
            cardView =  itemView.findViewById(R.id.card_view);
            titleTxt =  itemView.findViewById(R.id.title_txt);
            detailTxt =  itemView.findViewById(R.id.detail_txt);
            publisherTxt =  itemView.findViewById(R.id.publisher_txt);
            playTxt =  itemView.findViewById(R.id.play_txt);
            addVideoBtn =  itemView.findViewById(R.id.addvideo_btn);
            videoImg =  itemView.findViewById(R.id.video_img);
            playIconImg =  itemView.findViewById(R.id.playicon_img);
            addedLinear =  itemView.findViewById(R.id.added_linear);

        }
    }

    @Override
    public int getItemCount() {
        return videosList.size();
    }

    /**
     * One add-video request. The progress dialog shows before the call, the API runs on a
     * background thread, and onPostExecute updates the row on the main thread. button and
     * linearLayout are the holder views captured at bind time.
     */
    public class AddMyVideos extends AsyncTask<Void, Void, String> {
        ProgressDialog dialog = new ProgressDialog(context);
        String videoId = "";
        TextView button;
        LinearLayout linearLayout;
        VideosPojo video;

        public AddMyVideos(String videoId, TextView button, LinearLayout linearLayout, VideosPojo video) {
            this.videoId = videoId;
            this.button = button;
            this.linearLayout = linearLayout;
            this.video = video;
        }

        @Override
        protected void onPreExecute() {
            dialog.setMessage("Please wait...");
            dialog.setIndeterminate(true);
            dialog.show();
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
                // A null response becomes "". An exception also leaves "". In both cases
                // onPostExecute marks the video as not added again.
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
            // The reply must hold output.Result.ErrorMessage. Only a message containing
            // "successfully" swaps the button for the added marker. Parse failures are printed and
            // skipped. With no reply at all, nothing was saved, so the row shows its add button
            // again. The dialog is dismissed either way.
            if (!result.isEmpty()){
                try {
                    // For example, the reply {"output":{"Result":{"ErrorMessage":"Video added
                    // successfully"}}} shows that message in a toast and swaps the add button for
                    // the added marker.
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
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            } else {
                video.setLibraryStatus(false);
                notifyDataSetChanged();
            }
            dialog.dismiss();
        }
    }

    /**
     * True while the last query was longer than two characters. While it is true, filter keeps the
     * existing snapshot, so a narrowed videosList never overwrites the full one.
     */
    private boolean filtered = false;

    /**
     * The query is lowercased with the default locale. Queries of two characters or fewer,
     * including "", restore the snapshot when choice is "2", and otherwise reload the list from
     * AELUtil.getMyVideos. Longer ones
     * keep snapshot items whose title contains the query. For example, "jav" matches "Java
     * Basics".
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        // Trace for typing "jav" and then deleting back to "ja": at "j" and "ja", filtered is
        // false, so the snapshot is retaken and the list is restored. At "jav", the snapshot is
        // retaken from the full list, the list is narrowed, and filtered becomes true. A later
        // "java" reuses that snapshot. Going back to "ja" restores from it and sets filtered to
        // false.
        if (!filtered) {
            // Pages are added to videosList after construction, so the snapshot is taken again
            // when a search starts.
            searchVList.clear();
            searchVList.addAll(videosList);
        }
        // Set before the branches so that the next call knows whether this one narrowed the list.
        filtered = charText.length() > 2;
        Log.e(TAG, "searchsize==>> " + searchVList.size());
        if (charText.length() <= 2) {
            videosList.clear();

            // searchVList is a separate list, so clearing videosList first does not empty the
            // source being added back.
            ArrayList<VideosPojo> allmyvideos = choice.equals("2") ? searchVList : AELUtil.getMyVideos(context);
            videosList.addAll(allmyvideos);
        }
        else if (charText.length() > 2){
            videosList.clear();
            // Each call searches the whole snapshot, not the previous result, so deleting
            // characters widens the result again. Matches keep snapshot order.
            for (int i = 0; i < searchVList.size(); i++) {
                VideosPojo model = searchVList.get(i);
                String title = model.getTitle();
                if (title.toLowerCase(Locale.getDefault()).contains(charText)) {
                    Log.e(TAG, "AA");
                    videosList.add(model);
                } else {
                    Log.e(TAG, "bb");
                }
            }
        }
        // A full rebind is used because the list contents were replaced.
        notifyDataSetChanged();
    }
}
