/*
 * Feeds a list widget with video items, each shown either as a video row or as a subject folder
 * row, and can narrow them by title. Two lists are kept: oer_doList, which is the caller's own
 * list and is what getView shows, and arraylist, a full copy taken at construction that filter
 * draws from. getView reuses row views through a ViewHolder stored in each view's tag, and it
 * chooses which part of the row to show from the value string and the bean's subject id. Tapping
 * the image opens OerWebview for the video, and tapping a folder opens VideoCampus_SubMain for
 * that subject.
 */
package com.valvora.MFBOSS.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.valvora.MFBOSS.OerWebview;
import com.valvora.MFBOSS.R;
import com.valvora.MFBOSS.VideoCampus_SubMain;
import com.valvora.MFBOSS.bean.OerBean;

import java.util.ArrayList;
import java.util.Locale;

@SuppressLint("ViewHolder")
public class VideoCampusAdapter extends BaseAdapter {
    /**
     * oer_doList is the list passed in, so filter also changes the caller's list; arraylist is the
     * snapshot filter reads from.
     */
    private ArrayList<OerBean> oer_doList, arraylist;
    LayoutInflater inflater;
    private Context mContext;
    /**
     * Overwritten on every getView and every click, so it only holds the most recently used bean.
     */
    private OerBean mBean;
    /**
     * Extra key under which the video link is sent to OerWebview.
     */
    String KEY_URL = "url";
    String img = "";
    String value = "";
    String video_url;
    public VideoCampusAdapter(Context context, ArrayList<OerBean> arrayList, String value) {
        oer_doList = arrayList;
        mContext = context;
        arraylist = new ArrayList<OerBean>();
        arraylist.addAll(arrayList);
        this.value = value;


    }

    @Override
    public int getCount() {
        return oer_doList.size();
    }

    @Override
    public Object getItem(int position) {
        return oer_doList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every position reports id 0.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A new view is inflated and its children looked up only when there is no view to reuse;
        // otherwise the holder stored in its tag is used.
        if (convertView == null) {
            holder = new ViewHolder();
            LayoutInflater inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.videocampus_listitem, null);
            holder.oer_title = (TextView) convertView.findViewById(R.id.oer_title);
            holder.subject_name = (TextView) convertView.findViewById(R.id.subject_name);
            holder.subject_code = (TextView) convertView.findViewById(R.id.subject_code);
            holder.author_name = (TextView) convertView.findViewById(R.id.author_name);
            holder.oer_image = (ImageView) convertView.findViewById(R.id.oer_image);
            holder.ivFileIcon = (ImageView) convertView.findViewById(R.id.ivFileIcon);

            holder.lay = (LinearLayout) convertView.findViewById(R.id.lay);
            holder.sub_details = (RelativeLayout) convertView.findViewById(R.id.sub_details);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        mBean = oer_doList.get(position);

        // With an empty value, a bean with no subject id shows the video row and one with a
        // subject id shows the folder row. Any other value always shows the video row.
        if (value.equalsIgnoreCase("")) {
            if (mBean.getSub_id().equalsIgnoreCase("")) {
                holder.lay.setVisibility(View.VISIBLE);
                holder.sub_details.setVisibility(View.GONE);
            } else {
                holder.lay.setVisibility(View.GONE);
                holder.sub_details.setVisibility(View.VISIBLE);
                // An empty or "0" size shows the faded folder icon, and any other size shows the
                // normal one.
                if (mBean.getSub_size().equalsIgnoreCase("") || mBean.getSub_size().equalsIgnoreCase("0")) {
                    holder.ivFileIcon.setImageResource(R.drawable.folder_fade);
                } else {
                    holder.ivFileIcon.setImageResource(R.drawable.folder);
                }
            }
        } else {
            holder.lay.setVisibility(View.VISIBLE);
            holder.sub_details.setVisibility(View.GONE);
        }
        // All text fields are set for both row types, whichever part is hidden.
        holder.subject_name.setText(mBean.getSubject_name());
        holder.subject_code.setText(mBean.getSubject_code());

        holder.oer_title.setText(mBean.getOerTitle());
        holder.author_name.setText(mBean.getOerAuthor());

        // Neither an empty URL nor the literal text "null" is loaded; both show the default
        // thumbnail.
        if ((!mBean.getImageUrl().equalsIgnoreCase(""))
                && !(mBean.getImageUrl().equalsIgnoreCase("null"))) {
            Picasso.with(mContext).load(mBean.getImageUrl()).placeholder(R.drawable.video_thumbnail).error(R.drawable.video_thumbnail).into(holder.oer_image);
        } else {
            // Cancelling any pending load stops an earlier request for a recycled view from
            // replacing the default thumbnail afterwards.
            Picasso.with(mContext).cancelRequest(holder.oer_image);
            holder.oer_image.setImageResource(R.drawable.video_thumbnail);
        }

        // A new listener is attached on each getView, replacing the one from the view's previous
        // position.
        holder.oer_image.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent i = new Intent(mContext, OerWebview.class);
                // The bean is looked up again by the position captured at bind time.
                mBean = oer_doList.get(position);

                video_url = oer_doList.get(position).getUrlLink();
                i.putExtra(KEY_URL, video_url);
                i.putExtra("videoType", mBean.getVideoType());
                i.putExtra("video_id", mBean.getId());
                mContext.startActivity(i);
            }

        });

        holder.sub_details.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent i = new Intent(mContext, VideoCampus_SubMain.class);
                mBean = oer_doList.get(position);
                i.putExtra("Sub_id", oer_doList.get(position).getSub_id());
                i.putExtra("Sub_name", oer_doList.get(position).getSubject_name());
                mContext.startActivity(i);
            }
        });
        return convertView;
    }


    /**
     * Static, so it holds no reference to the adapter; one instance lives in each row view's tag.
     */
    public static class ViewHolder {
        TextView oer_title;
        TextView author_name;
        TextView subject_name;
        TextView subject_code;
        ImageView oer_image;

        LinearLayout lay;
        RelativeLayout sub_details;
        ImageView ivFileIcon;
    }


    /**
     * Matching is a case-insensitive substring test on the title only, and an empty string
     * restores every item from the snapshot. For example "alg" keeps the title "Linear Algebra"
     * because its lowercase form contains "alg".
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        oer_doList.clear();
        if (charText.length() == 0) {
            oer_doList.addAll(arraylist);
        } else {
            for (OerBean bean : arraylist) {
                if (bean.getOerTitle()
                        .toLowerCase(Locale.getDefault()).contains(charText)) {
                    oer_doList.add(bean);
                }
            }
        }
        notifyDataSetChanged();
    }


}
