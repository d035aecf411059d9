/*
 * Shows news-type filters as checkboxes and mirrors the checked ones into the shared
 * Common.selectedNewsFilterList. Row 0 acts as select-all. Tapping it runs getModel, which
 * rebuilds every row as checked or unchecked and refills or empties the shared list. Tapping
 * another row updates that row and row 0, then edits or rebuilds the shared list. When the list
 * ends with four entries, row 0 is checked and an extra "All" entry is appended. Every tap ends
 * with notifyDataSetChanged, so all checkboxes redraw from the beans.
 */
package com.valvora.MFBOSS.news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valvora.MFBOSS.R;
import com.valvora.MFBOSS.news.bean.NewsFilterBean;
import com.valvora.MFBOSS.util.Common;

import java.util.ArrayList;

public class NewsFilterTypeAdapter extends RecyclerView.Adapter<NewsFilterTypeAdapter.newsViewHolder> {

    /**
     * Holds the caller's list; getModel clears and refills it in place, so the caller sees the
     * replaced beans too.
     */
    private ArrayList<NewsFilterBean> mTitles = new ArrayList<>();
    private Context mContext;

    public NewsFilterTypeAdapter(Context context, ArrayList<NewsFilterBean> mTitles) {
        this.mContext = context;
        this.mTitles = mTitles;
    }

    @NonNull
    @Override
    public newsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_filter_list_item, parent, false);
        return new newsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final newsViewHolder holder,final int position) {
        NewsFilterBean newsData = mTitles.get(position);

        // The checked state comes from the bean, not the view, so a recycled checkbox shows the
        // bound row's value.
        holder.newsFilterChechbx.setChecked(newsData.getSelected());

        String newsType_Str = newsData.getNewsType();

        // Maps raw filter strings to labels: the combined query becomes "News & Articles",
        // "WallFame" becomes "Wall of Fame" and "1" becomes "Editor's Pick". Any other value is
        // shown as is.
        if (newsType_Str.equalsIgnoreCase("newsType:News OR newsType:Article")){
            holder.newsFilterChechbx.setText("News & Articles");
        }else if (newsType_Str.equalsIgnoreCase("WallFame")){
            holder.newsFilterChechbx.setText("Wall of Fame");
        }else if (newsType_Str.equalsIgnoreCase("1")){
            holder.newsFilterChechbx.setText("Editor's Pick");
        }else {
            holder.newsFilterChechbx.setText(newsType_Str);
        }

        // The tag records the bound position; the click reads it back to test the row's state
        // before the tap.
        holder.newsFilterChechbx.setTag(Integer.valueOf(position));

        holder.newsFilterChechbx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Integer clickIndex = (Integer) holder.newsFilterChechbx.getTag();
                // The bean's state before the tap decides the action, not the checkbox's own
                // toggled state.
                if (mTitles.get(clickIndex).getSelected()) {

                    if (position == 0) {
                        getModel(false);
                        notifyDataSetChanged();
                    }else {
                        // Unchecking one row also unchecks the "select all" row. It removes the
                        // matching type from the shared list, plus any "All" entry.
                        mTitles.get(0).setSelected(false);
                        mTitles.get(position).setSelected(false);
                        // Any exception raised while editing the shared list is printed, and the
                        // redraw below still runs.
                        try {
                            for (NewsFilterBean based: Common.selectedNewsFilterList){
                                String oneBean = mTitles.get(position).getNewsType();
                                String allStr = mTitles.get(0).getNewsType();
                                if (oneBean.equalsIgnoreCase(based.getNewsType())){
                                    Common.selectedNewsFilterList.remove(based);
                                    System.out.println("REMOVE___Id___1==>> "+based.getNewsType());

                                    // Walks backwards so that removing by index does not skip the
                                    // entry that slides into the freed slot.
                                    for (int i = Common.selectedNewsFilterList.size() - 1; i >= 0; i--) {
                                        NewsFilterBean fiterBean = Common.selectedNewsFilterList.get(i);
                                        if (fiterBean.getNewsType().equalsIgnoreCase("All")){
                                            Common.selectedNewsFilterList.remove(i);
                                            System.out.println("REMOVE___Id___2>> "+fiterBean.getNewsType());
                                        }
                                    }
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        notifyDataSetChanged();
                    }
                }else {

                    if (position == 0) {
                        getModel(true);
                        notifyDataSetChanged();
                    }else {
                        mTitles.get(position).setSelected(true);
                        if (Common.selectedNewsFilterList.size() > 0) {
                            // The shared list is rebuilt from scratch below, from every row whose
                            // bean is selected, so row 0 is included if it is still checked.
                            Common.selectedNewsFilterList.clear();/* for removing duplicate entry for select all items */
                        }
                        try {
                            for (NewsFilterBean based: mTitles){
                                if (based.getSelected()){
                                    System.out.println("ADD____Id==>> "+based.getNewsType());
                                    Common.selectedNewsFilterList.add(based);
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        // Example: with three other rows checked and row 0 unchecked, checking a
                        // fourth leaves four entries, so row 0 is checked and "All" brings the
                        // list to five.
                        if (Common.selectedNewsFilterList.size() == 4){
                            mTitles.get(0).setSelected(true);
                            NewsFilterBean fiterBean = new NewsFilterBean();
                            fiterBean.setSelected(true);
                            fiterBean.setNewsType("All");
                            Common.selectedNewsFilterList.add(fiterBean);
                        }
                        notifyDataSetChanged();
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mTitles.size();
    }

    class newsViewHolder extends RecyclerView.ViewHolder{

        CheckBox newsFilterChechbx;
        RelativeLayout buttonLayout;

        /**
         * Also replaces the adapter's context with the row view's context each time a holder is
         * created.
         */
        newsViewHolder(View itemView) {
            super(itemView);
            mContext = itemView.getContext();
            newsFilterChechbx = itemView.findViewById(R.id.checkbox_filter);
            buttonLayout = itemView.findViewById(R.id.buttonLayout);
        }
    }
    /**
     * Clears the shared list, then replaces each row with a fresh bean of the same type set to
     * isSelect. When selecting, each fresh bean is also added to the shared list, so the list and
     * the rows hold the same objects, row 0 included. With isSelect false, the list ends empty.
     */
    private ArrayList<NewsFilterBean> getModel(boolean isSelect){
        if (Common.selectedNewsFilterList.size() > 0){
            Common.selectedNewsFilterList.clear();/* for removing duplicate entry for select all items */
        }
        ArrayList<NewsFilterBean> list = new ArrayList<>();
        for(NewsFilterBean based : mTitles){
            NewsFilterBean getModel = new NewsFilterBean();
            getModel.setSelected(isSelect);
            getModel.setNewsType(based.getNewsType());
            if (isSelect){
                Common.selectedNewsFilterList.add(getModel);
                System.out.println("ADD___Id==>> "+getModel.getNewsType());
            } else {
                if (Common.selectedNewsFilterList.size() > 0){
                    Common.selectedNewsFilterList.clear();
                }
            }
            list.add(getModel);
        }
        // An empty row list is left as is; the returned reference is the adapter's own list.
        if(mTitles.size()>0){
            mTitles.clear();
            mTitles.addAll(list);
        }
        return mTitles;
    }
}
