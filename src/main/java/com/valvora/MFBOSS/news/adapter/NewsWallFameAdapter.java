/*
 * Shows wall-of-fame profiles as rows with a photo, a first name, and a professional title split
 * into two lines. Tapping a row opens that person's PublicProfile screen when Common.isOnline
 * reports a connection. Each bind reads one BoardNewsBean from the list passed in; nothing else is
 * kept between binds.
 */
package com.valvora.MFBOSS.news.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valvora.MFBOSS.PublicProfile;
import com.valvora.MFBOSS.R;
import com.valvora.MFBOSS.news.bean.BoardNewsBean;
import com.valvora.MFBOSS.util.Common;

import java.util.ArrayList;

public class NewsWallFameAdapter extends RecyclerView.Adapter<NewsWallFameAdapter.WallFameHolder> {

    private Context mContext;
    /**
     * Replaced by the caller's list in the constructor.
     */
    private ArrayList<BoardNewsBean> listEvent= new ArrayList<>();

    public NewsWallFameAdapter(Context context, ArrayList<BoardNewsBean> newsBeans) {
        this.listEvent =newsBeans;
        mContext = context;
    }

    @NonNull
    @Override
    public WallFameHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wall_news_list_item, parent, false);
        return new WallFameHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull WallFameHolder holder, int position) {

        final BoardNewsBean newsBean = listEvent.get(position);

        final String str_ImageUrl =newsBean.getProfileImage();

        String str_Name = newsBean.getFirstName();

        holder.wallFameName_Txt.setText(str_Name);

        String str_Qual = "";
        String str_College = "";

        // Splits on "-" first and tries "/" only when no dash is present. The first part goes to
        // the title line and the second to the college line, so "A-B-C" shows "A" and "B" and
        // drops "C". With neither separator, both lines are set blank, which also wipes text left
        // by a recycled row. getProfessionalTitle must not be null.
        String qual = newsBean.getProfessionalTitle();
        if (qual.contains("-")){
            String[] qualArray = qual.split("-");
            str_Qual = qualArray[0].toString();
            holder.Wall_Professional_Txt.setText(str_Qual);
            str_College = qualArray[1].toString();
            holder.WallFameCollegeTxt.setText(str_College);
        }else if (qual.contains("/")){
            String[] qualArray = qual.split("/");
            str_Qual = qualArray[0].toString();
            holder.Wall_Professional_Txt.setText(str_Qual);
            str_College = qualArray[1].toString();
            holder.WallFameCollegeTxt.setText(str_College);
        }else {
            holder.Wall_Professional_Txt.setText(str_Qual);
            holder.WallFameCollegeTxt.setText(str_College);
        }

        // An empty URL cancels any pending Glide load and removes the drawable, so a recycled row
        // does not keep the previous person's photo. Glide shows white while loading and gray on
        // failure.
        if (!str_ImageUrl.equalsIgnoreCase("")){
            holder.eventThumbnail_img.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(str_ImageUrl)
                    .placeholder(R.color.white).error(R.color.gray)
                    .into(holder.eventThumbnail_img);
        }else {
            Glide.with(mContext).clear(holder.eventThumbnail_img);
            holder.eventThumbnail_img.setImageDrawable(null);
        }

        // A new listener on each bind captures this row's bean, so the id sent under "userid"
        // belongs to the person bound to the row.
        holder.parentLayout_cons.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (Common.isOnline(mContext)) {

                    String userID_Str = newsBean.getProfileID();
                    Intent proIntent = new Intent(mContext, PublicProfile.class);
                    proIntent.putExtra("userid", userID_Str);
                    // Lets startActivity work when the stored Context is not an Activity.
                    proIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(proIntent);
                }else {
                    Toast.makeText(mContext, "No Internet found. Check your connection or try again", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    @Override
    public int getItemCount() {
        return listEvent.size();
    }

    /**
     * Row views; the root LinearLayout is the tap target.
     */
    class WallFameHolder extends RecyclerView.ViewHolder
    {
        private LinearLayout parentLayout_cons;
        private ImageView eventThumbnail_img;
        private TextView wallFameName_Txt,Wall_Professional_Txt,WallFameCollegeTxt;

        WallFameHolder(@NonNull View itemView)
        {
            super(itemView);

            eventThumbnail_img = (ImageView)itemView.findViewById(R.id.news_wall_bg);
            wallFameName_Txt = (TextView)itemView.findViewById(R.id.newsWallName_Txt);
            Wall_Professional_Txt = (TextView)itemView.findViewById(R.id.newsWallQual_Txt);
            WallFameCollegeTxt = (TextView)itemView.findViewById(R.id.newaWallCollege_Txt);
            parentLayout_cons = (LinearLayout) itemView.findViewById(R.id.rootLayout_linear);
        }
    }
}
