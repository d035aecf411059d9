/*
 * Draws a row of news-type buttons, highlights the one at index, and swaps a NewsListFragment for
 * the chosen type into fragment_news_container. The first bind of row 0 loads the "News" list
 * once. Each later tap sets index, loads the type mapped from the row, and redraws all buttons so
 * only the new choice is highlighted. The context must be an AppCompatActivity, since addFragment
 * casts it to reach the fragment manager.
 */
package com.valvora.MFBOSS.news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.valvora.MFBOSS.R;
import com.valvora.MFBOSS.news.NewsListFragment;

import java.util.ArrayList;

public class TypeNewsAdapter extends RecyclerView.Adapter<TypeNewsAdapter.newsViewHolder> {

    private ArrayList<String> mTitles = new ArrayList<>();
    private Context mContext;
    /**
     * Position of the highlighted button; it starts at 0, so the first button is highlighted
     * before any tap.
     */
    private int index = 0;
    /**
     * Set after the automatic first load, so redraws after notifyDataSetChanged do not push
     * another fragment.
     */
    private boolean firstTypeLoaded = false;

    public TypeNewsAdapter(Context context, ArrayList<String> mTitles) {
        this.mContext = context;
        this.mTitles = mTitles;
    }

    @NonNull
    @Override
    public newsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.newstype_layout, parent, false);
        return new newsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final newsViewHolder holder,final int position) {
        final boolean isFirst = position == 0;/*  For first News Type */
        final boolean otherTabSelected = index != 0;

        // True only when this is row 0 and index is still 0. It highlights the row like the next
        // branch and adds the one-time load.
        if((isFirst & !otherTabSelected)) {/*  First type selected: load the news list */
            holder.newsButton.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.newsButton.setBackground(mContext.getResources().getDrawable(R.drawable.bookstore_titlebutton));
            holder.newsButton.setText(mTitles.get(position));
            // Loads the first type only once, not on later rebinds of row 0.
            if (!firstTypeLoaded) {
                firstTypeLoaded = true;
                addFragment("News");
            }
        } else if (index == position) {
            holder.newsButton.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.newsButton.setBackground(mContext.getResources().getDrawable(R.drawable.bookstore_titlebutton));
            holder.newsButton.setText(mTitles.get(position));
        } else{
            holder.newsButton.setTextColor(mContext.getResources().getColor(R.color.like_select_color));
            holder.newsButton.setBackground(mContext.getResources().getDrawable(R.drawable.newstype_button_bg));
            holder.newsButton.setText(mTitles.get(position));
        }
        holder.newsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                index = holder.getAdapterPosition();
                // Rows 0 to 3 map to the types "News", "1", "WallFame" and "Courses"; a tap on any
                // later row only moves the highlight.
                switch (position) {
                    case 0:
                        addFragment("News");
                        break;
                    case 1:
                        addFragment("1");
                        break;
                    case 2:
                        addFragment("WallFame");
                        break;
                    case 3:
                        addFragment("Courses");
                        break;
                }
                notifyDataSetChanged();
            }
        });
    }
    /*  Show the news list fragment for the given news type */
    private void addFragment(String newsType) {

        AppCompatActivity activity = (AppCompatActivity) mContext;
        NewsListFragment newsListFragment = NewsListFragment.newInstance(newsType);
        // replace drops the current list fragment, and addToBackStack makes each tap add a
        // back-stack entry that Back will undo.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_news_container, newsListFragment).addToBackStack(null).commit();

    }
    @Override
    public int getItemCount() {
        return mTitles.size();
    }

    class newsViewHolder extends RecyclerView.ViewHolder{

        Button newsButton;
        RelativeLayout buttonLayout;

        newsViewHolder(View itemView) {
            super(itemView);
            // Replaces the adapter's context with the row's context, which addFragment then casts.
            mContext = itemView.getContext();
            newsButton = itemView.findViewById(R.id.title);
            buttonLayout = itemView.findViewById(R.id.buttonLayout);
        }
    }
}
