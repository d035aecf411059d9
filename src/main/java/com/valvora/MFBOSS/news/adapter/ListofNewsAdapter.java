/*
 * Binds a list of news beans to a RecyclerView, drawing row 0 as a larger header card when the
 * adapter was built with the "HOME" source and as an ordinary row otherwise. getItemViewType marks
 * only position 0 as a header, onCreateViewHolder picks the layout from that type plus typeFrom,
 * and onBindViewHolder fills whichever holder it receives. Both row kinds share one tap path. When
 * Common.isOnline reports a connection, the bean's photo, description, id, title and type, plus a
 * Base64 form of the id, are passed as extras to NewsDetailActivity; otherwise a toast is shown.
 * The list is held by reference, so later changes to it by the caller need a notify call to show.
 */
package com.valvora.MFBOSS.news.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valvora.MFBOSS.R;
import com.valvora.MFBOSS.news.activity.NewsDetailActivity;
import com.valvora.MFBOSS.news.bean.BoardNewsBean;
import com.valvora.MFBOSS.util.Common;

import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ListofNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    private Context mCon;
    /**
     * Same list object the caller passed in; getItemCount and both bind branches read it directly.
     */
    private ArrayList<BoardNewsBean> listNews;
    /**
     * Compared case-insensitively with "HOME" and "SEARCH" in onCreateViewHolder, so it must not
     * be null.
     */
    private String typeFrom = "";

    public ListofNewsAdapter(Context context, ArrayList<BoardNewsBean> newsList,String typeFromWhere) {
        mCon = context;
        listNews = newsList;
        typeFrom = typeFromWhere;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Only a header row from the "HOME" source gets the header layout and holder. For "SEARCH"
        // and any other source, row 0 is inflated like every other row, so onBindViewHolder takes
        // the list branch for it.
        if (viewType == TYPE_HEADER && typeFrom.equalsIgnoreCase("HOME")) {
            view = inflater.inflate(R.layout.news_list_item, parent, false);
            return new HeaderViewHolder(view);
        } else if (viewType == TYPE_HEADER && typeFrom.equalsIgnoreCase("SEARCH")) {
            view = inflater.inflate(R.layout.listofnews_list_item,parent,false);
            return new ListNewsHolder(view);
        }
        {
            view = inflater.inflate(R.layout.listofnews_list_item, parent, false);
            return new ListNewsHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder class, not the position, picks the binding branch, because row 0 can be
        // either kind depending on typeFrom.
        if (holder instanceof HeaderViewHolder) {
            if (listNews.size()!=0)
            {
                BoardNewsBean boardNewsBean = listNews.get(position);
                String str_title_Txt = boardNewsBean.getNewsType();
                // The raw "WallFame" type is shown as "Wall of Fame"; any other type is shown
                // unchanged.
                if (str_title_Txt.equalsIgnoreCase("WallFame")) {
                    str_title_Txt = "Wall of Fame";
                }
                final BoardNewsBean listNewsBean = boardNewsBean;

                HeaderViewHolder headerHolder = (HeaderViewHolder) holder;

                headerHolder.newsTitle.setText(str_title_Txt);
                headerHolder.newsDetail.setText(listNewsBean.getTitle());

                String thumbnails = listNewsBean.getPhoto();
                // An empty photo string skips the image load; getPhoto must not return null.
                if (!thumbnails.equalsIgnoreCase("")) {
                    headerHolder.newsThumbnail.setVisibility(View.VISIBLE);
                    Glide.with(mCon).load(thumbnails)
                            .placeholder(R.drawable.bg_holder_corner).error(R.drawable.bg_holder_corner)
                            .into(headerHolder.newsThumbnail);
                };

                // The listener is replaced on every bind, so a recycled header opens the bean it
                // was last bound to.
                headerHolder.newsListLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if (Common.isOnline(mCon)) {

                            String newsThumbnails_Str = listNewsBean.getPhoto();
                            String content = listNewsBean.getDescription();
                            String newsID = listNewsBean.getNewsId();
                            String newsTitle = listNewsBean.getTitle();
                            String newsType = listNewsBean.getNewsType();

                            // Starts empty so that, if UTF-8 were unsupported, the Base64 extra is
                            // the encoding of zero bytes, which is an empty string.
                            byte[] data = new byte[0];
                            try {
                                data = newsID.getBytes("UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            // The DEFAULT flag makes the encoded text end with a line break; the
                            // plain id is also sent under "id".
                            String base64 = Base64.encodeToString(data, Base64.DEFAULT);
                            Intent in = new Intent(mCon, NewsDetailActivity.class);
                            // Lets startActivity work when the stored Context is not an Activity,
                            // which would otherwise throw.
                            in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            in.putExtra("content", content);
                            in.putExtra("id", newsID);
                            in.putExtra("newsThumbnail", newsThumbnails_Str);
                            in.putExtra("newsTitle", newsTitle);
                            in.putExtra("newsBase64_ID", base64);
                            in.putExtra("newsType", newsType);

                            mCon.startActivity(in);
                        } else {
                            Toast.makeText(mCon, "No Internet found. Check your connection or try again", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        } else if(holder instanceof ListNewsHolder){
            BoardNewsBean boardNewsBean = listNews.get(position);
            String str_title_Txt = boardNewsBean.getNewsType();
            // Same type-to-label mapping as the header branch, applied to the row's type label.
            if (str_title_Txt.equalsIgnoreCase("WallFame")) {
                str_title_Txt = "Wall of Fame";
                ((ListNewsHolder) holder).newsType.setText(str_title_Txt);
            } else {
                ((ListNewsHolder) holder).newsType.setText(str_title_Txt);
            }

            final BoardNewsBean listNewsBean = boardNewsBean;

            ListNewsHolder listNewsHolder = (ListNewsHolder) holder;
            listNewsHolder.newsTitle.setText(listNewsBean.getTitle());

            String news_updatedTime = listNewsBean.getPublishDate();
            // The input pattern has no space after the comma and the output pattern adds one, so
            // the only visible change is that space. Month names are read and written in the
            // default locale.
            SimpleDateFormat inputFormat = new SimpleDateFormat("MMMM dd,yyyy");
            SimpleDateFormat outputFormat = new SimpleDateFormat("MMMM dd, yyyy");
            Date date = null;
            try {
                date = inputFormat.parse(news_updatedTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // A date string that fails to parse is shown as received rather than left blank.
            String outputDate = date != null ? outputFormat.format(date) : news_updatedTime;
            listNewsHolder.newsDate.setText(outputDate);

            String thumbnails = listNewsBean.getPhoto();
            // When the photo string is empty, the pending Glide request is cleared and the image
            // hidden, so a recycled row does not keep the previous item's picture.
            if (!thumbnails.equalsIgnoreCase("")) {
                listNewsHolder.newsThumbnail.setVisibility(View.VISIBLE);
                Glide.with(mCon).load(thumbnails)
                        .placeholder(R.drawable.bg_holder_corner).error(R.drawable.bg_holder_corner)
                        .into(listNewsHolder.newsThumbnail);
            } else {
                Glide.with(mCon).clear(listNewsHolder.newsThumbnail);
                listNewsHolder.newsThumbnail.setVisibility(View.GONE);
            }

            // Same online check and extras as the header tap, built from the bean captured at this
            // bind.
            listNewsHolder.newsListLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (Common.isOnline(mCon)) {
                        String newsThumbnails_Str = listNewsBean.getPhoto();
                        String content = listNewsBean.getDescription();
                        String newsID = listNewsBean.getNewsId();
                        String newsTitle = listNewsBean.getTitle();
                        String newsType = listNewsBean.getNewsType();

                        byte[] data = new byte[0];
                        try {
                            data = newsID.getBytes("UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        String base64 = Base64.encodeToString(data, Base64.DEFAULT);

                        Intent in = new Intent(mCon, NewsDetailActivity.class);
                        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        in.putExtra("content", content);
                        in.putExtra("id", newsID);
                        in.putExtra("newsThumbnail", newsThumbnails_Str);
                        in.putExtra("newsTitle", newsTitle);
                        in.putExtra("newsBase64_ID", base64);
                        in.putExtra("newsType", newsType);

                        mCon.startActivity(in);
                    } else {
                        Toast.makeText(mCon, "No Internet found. Check your connection or try again", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Counts every bean, header included; an empty list shows no rows.
        return listNews.size();
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is typed as a header; whether it actually gets the header layout also
        // depends on typeFrom.
        return position == 0 ? TYPE_HEADER : TYPE_ITEM;
    }

    /**
     * Views of the header layout; its tap target is the RelativeLayout with id cardview.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder
    {
        private RelativeLayout newsListLayout;
        private ImageView newsThumbnail;
        private TextView newsDetail, newsTitle;

        HeaderViewHolder(View itemView)
        {
            super(itemView);

            newsThumbnail = (ImageView)itemView.findViewById(R.id.newsThumbnail);
            newsTitle = (TextView)itemView.findViewById(R.id.newsTitle);
            newsDetail = (TextView)itemView.findViewById(R.id.newsDetail);

            newsListLayout = (RelativeLayout) itemView.findViewById(R.id.cardview);
        }
    }
    /**
     * Views of the ordinary row layout; its tap target is the CardView listNewsLayout.
     */
    class ListNewsHolder extends RecyclerView.ViewHolder
    {
        private ImageView newsThumbnail;
        private TextView newsTitle, newsDate, newsType;
        private CardView newsListLayout;

        ListNewsHolder(View view)
        {
            super(view);

            newsThumbnail = (ImageView)view.findViewById(R.id.news_bg);
            newsTitle = (TextView)view.findViewById(R.id.newsListTitle_Txt);
            newsType = (TextView)view.findViewById(R.id.newsType_Txt);
            newsDate = (TextView)view.findViewById(R.id.newsDate_Txt);

            newsListLayout= (CardView) view.findViewById(R.id.listNewsLayout);
        }
    }
}
