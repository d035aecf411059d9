/*
 * Shows video rows with a title, author, thumbnail and an add-to-My-Videos control, and can filter
 * them by title. A row counts as added when its bean label says so or its id is in addedIds, the
 * set of ids added through this adapter. Tapping the icon or the label marks the row added at once
 * and starts AddToVideosMethod, which sends the request through LektzService off the UI thread. If
 * that request fails, onPostExecute drops the id from the set and rebinds, so the row goes back to
 * its not-added look. filter rebuilds the shown list from a copy taken at construction.
 */
package com.valvora.MFBOSS.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.valvora.MFBOSS.OerWebview;
import com.valvora.MFBOSS.R;
import com.valvora.MFBOSS.bean.videosfragment_bean;
import com.valvora.MFBOSS.net.LektzService;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Locale;

import org.json.JSONObject;

public class VideosFragmentAdapter extends RecyclerView.Adapter<VideosFragmentAdapter.MyViewHolder> {

    /**
     * This is the caller's list itself; filter clears and refills it.
     */
    private List<videosfragment_bean> videosfragment_beanList;
    private Context context;
    private String oerid,msg_response;
    private ArrayList<videosfragment_bean> arraylist;
    /**
     * Filled on the UI thread by the click handlers and emptied again by onPostExecute, which also
     * runs on the UI thread. filter does not touch it, so the added state survives filtering.
     */
    private final Set<String> addedIds = new HashSet<String>();

    public VideosFragmentAdapter(List<videosfragment_bean> videos_bean,
                               Context context) {
        this.videosfragment_beanList=videos_bean;
        this.context=context;
        arraylist = new ArrayList<videosfragment_bean>();
        // Full snapshot used by filter; items added to the caller's list after construction are
        // not in it.
        arraylist.addAll(videosfragment_beanList);
    }



    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title,author,Addto_title;
        public ImageView image,addto_icon;


        public MyViewHolder(View view) {
                super(view);

                title = (TextView) view.findViewById(R.id.title);
                author = (TextView) view.findViewById(R.id.author);
                image = (ImageView) view.findViewById(R.id.image);
                addto_icon= (ImageView) view.findViewById(R.id.addto_icon);
                Addto_title = (TextView) view.findViewById(R.id.Addto_title);

        }
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.videofragment_singleitem,parent,false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final videosfragment_bean videos = videosfragment_beanList.get(position);
        holder.title.setText(videos.getTitle());
        holder.author.setText(videos.getAuthor());
        // The label checks addedIds first, so an id added here shows as added even while its bean
        // still holds the old text.
        holder.Addto_title.setText(addedIds.contains(videos.getId()) ? "Added to My Videos" : videos.getAddtolib_title());
        // State is read from the exact label text or from the ids added here. "Added to My Videos"
        // shows the added icon and disables it; any other text leaves the icon active.
        if(videos.getAddtolib_title().equals("Added to My Videos") || addedIds.contains(videos.getId())){
            holder.addto_icon.setImageResource(R.drawable.added);
        }else{
            holder.addto_icon.setImageResource(R.drawable.add);
        }
        // The enabled state is set in both branches because holders are recycled and may hold a
        // disabled icon from another row.
        if(videos.getAddtolib_title().equals("Added to My Videos") || addedIds.contains(videos.getId())){
            holder.addto_icon.setEnabled(false);
        }else{
            holder.addto_icon.setEnabled(true);
        }
        holder.addto_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Acts only on the exact text "Add to My Videos" for an id not yet added. The bean
                // keeps its label; addedIds records the id so a rebind shows it as added.
                if(videos.getAddtolib_title().equals("Add to My Videos") && addedIds.add(videos.getId())){
                    holder.addto_icon.setImageResource(R.drawable.added);
                    holder.Addto_title.setText("Added to My Videos");
                    // The id is passed to the background task; oerid keeps the last requested id.
                    oerid = videos.getId();
                    new AddToVideosMethod().execute(videos.getId());
                }

            }
        });
        // Same rule as the icon. Because addedIds.add returns false for an id already present,
        // tapping the icon and then the label sends only one request.
        holder.Addto_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(videos.getAddtolib_title().equals("Add to My Videos") && addedIds.add(videos.getId())){
                    holder.addto_icon.setImageResource(R.drawable.added);
                    holder.Addto_title.setText("Added to My Videos");
                    oerid = videos.getId();
                    new AddToVideosMethod().execute(videos.getId());

                }

            }
        });
        Picasso.with(context).load(videos.getImage()).into(holder.image);
        // The image click passes only the url extra to OerWebview.
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(context, OerWebview.class);
                i.putExtra("url", videos.getUrl_link());

                context.startActivity(i);

            }
        });
        }

    @Override
    public int getItemCount() {
        return videosfragment_beanList.size();
    }

    /**
     * Case-insensitive title substring match against the snapshot, where an empty string restores
     * all items. The list is rebuilt in place, so the caller's list changes too.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        videosfragment_beanList.clear();
        if (charText.length() == 0) {
            videosfragment_beanList.addAll(arraylist);
        } else {
            for (videosfragment_bean vFragment_bean : arraylist) {
                if (vFragment_bean.getTitle()
                        .toLowerCase(Locale.getDefault()).contains(charText)) {
                    videosfragment_beanList.add(vFragment_bean);
                }
            }
        }
        notifyDataSetChanged();
    }
    /**
     * Takes one id and returns null on success or that same id on failure.
     */
    public class AddToVideosMethod extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... strings) {
            // A network or parse error is logged, and the id is returned so the row is shown as
            // not added again.
            try {
                LektzService mService = new LektzService(context);
                // The reply is nested: an outer JSON object whose "output" value is a string
                // holding another JSON object, which has a "Result" object with a "status".
                msg_response = mService.addtoVideosList(strings[0]);
                JSONObject output_json = new JSONObject(msg_response);

                String message = output_json.getString("output");
                JSONObject outputobj = new JSONObject(message);
                JSONObject Resultobj = outputobj.getJSONObject("Result");

                // The status is only logged, so any reply that parses counts as success.
                String status_check = Resultobj.getString("status");
                Log.d("Resultid", status_check);

            } catch (Exception e) {
                Log.e("Resultid", "Add to My Videos request failed", e);
                return strings[0];
            }
            // null tells onPostExecute to keep the row marked as added.
            return null;
        }

        @Override
        protected void onPostExecute(String failedId) {
            super.onPostExecute(failedId);
            // Only a failed id is removed, and rebinding then shows the bean's own label and icon
            // again.
            if (failedId != null) {
                addedIds.remove(failedId);
                notifyDataSetChanged();
            }


        }
    }
    }
