/*
 * Builds the home screen's vertical list of fixed sections, each row holding a title, a "more"
 * link and a horizontal child list. onBindViewHolder picks the section by position and sets the
 * title. It builds a MoreListChildAdapterHome from the matching data list, choosing a constructor
 * overload by the number of trailing string arguments. It then wires the "more" link to open a
 * full listing activity when Common.isOnline reports a connection, and to show a toast when it
 * does not. The child adapter is kept in one shared field that each bind overwrites before
 * attaching it to that row.
 */
package com.valvora.MFBOSS.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvora.MFBOSS.FulluserList;
import com.valvora.MFBOSS.JobMainActivity;
import com.valvora.MFBOSS.MoreClickInBookStore;
import com.valvora.MFBOSS.R;
import com.valvora.MFBOSS.bean.CategoryBean;
import com.valvora.MFBOSS.bean.CourseListBean;
import com.valvora.MFBOSS.job.ValvoraJobActivity;
import com.valvora.MFBOSS.news.activity.ValvoRaNewsActivity;
import com.valvora.MFBOSS.skills.skillcoursedetails.SkillsMore;
import com.valvora.MFBOSS.util.Common;
import com.valvora.MFBOSS.util.Commons;
import com.valvora.MFBOSS.util.SectionDataModel;
import com.valvora.MFBOSS.util.SingleItemModel;

import java.util.ArrayList;

public class MoreListAdapterHome extends RecyclerView.Adapter<MoreListAdapterHome.NestedViewHolder> {
    private Context mContext;
    private ArrayList<String> titleList;
    private ArrayList<CourseListBean> skillCourseList;
    private ArrayList<SectionDataModel> eBookListData;
    private ArrayList<CategoryBean> connectList2;
    private ArrayList<CategoryBean> joblistarray;
    private ArrayList<CategoryBean> internlistarray;
    private ArrayList<CategoryBean> newslistarray;
    private ArrayList<CategoryBean> eventslistarray;
    private ArrayList<CategoryBean> scholorshiparraylist;
    /**
     * Shared across binds: the position branch in onBindViewHolder replaces it before it is set on
     * the row's RecyclerView, so it refers to the adapter of the row bound most recently.
     */
    private MoreListChildAdapterHome childList_adapter;

    /**
     * Keeps references to the caller's lists rather than copies, so later changes to them appear
     * on the next bind; the adapter itself calls no notify method.
     */
    public MoreListAdapterHome(Context context, ArrayList<String> data,
                               ArrayList<CourseListBean> skillCourseList,
                               ArrayList<SectionDataModel> eBookListData,
                               ArrayList<CategoryBean> connectList2,
                               ArrayList<CategoryBean> joblistarray,
                               ArrayList<CategoryBean> internlistarray,
                               ArrayList<CategoryBean> newslistarray,
                               ArrayList<CategoryBean> eventslistarray,
                               ArrayList<CategoryBean> scholorshiparraylist) {
        this.mContext = context;
        this.titleList = data;
        this.skillCourseList = skillCourseList;
        this.eBookListData = eBookListData;
        this.connectList2 = connectList2;
        this.joblistarray = joblistarray;
        this.internlistarray = internlistarray;
        this.newslistarray = newslistarray;
        this.eventslistarray = eventslistarray;
        this.scholorshiparraylist = scholorshiparraylist;
    }

    @NonNull
    @Override
    public NestedViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {
        // Every section uses this same row layout; the holder's constructor hides the more link
        // until a position branch shows it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_more_recyclerview, parent, false);
        return new NestedViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NestedViewHolder holder, int position) {


        // Any exception from a list that is too short is printed here. The layout manager and
        // adapter steps below are then skipped, and the row's child list is cleared.
        try {
            // Positions map to fixed sections: 0 people to connect, 1 eBooks, 2 skill courses, 3
            // internships, 4 jobs, 5 news, 6 events, 7 scholarships. A position above 7 matches no
            // branch, so the title and more link are left as they were and whatever
            // childList_adapter last held is attached below.
            if (position == 0) {
                holder.moreList.setVisibility(View.VISIBLE);
                holder.litTitle.setText(titleList.get(position));

                // This read is skipped when eBookListData is empty, as row 0 does not need it.
                SectionDataModel sectionDataModel = eBookListData.isEmpty() ? null : eBookListData.get(position);
                String sectionName = sectionDataModel != null ? sectionDataModel.getHeaderTitle() : null;


                // The connect row passes connectList2 with one trailing empty string, which
                // selects a different constructor from the other CategoryBean rows; those rows
                // differ only in how many empty strings follow the list.
                childList_adapter = new MoreListChildAdapterHome(mContext, "People you may like to connect", connectList2, "");
                holder.moreList.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The connectivity check runs when the link is tapped, not when the row is
                        // bound, so the outcome follows the network state at that moment.
                        if (Common.isOnline(mContext)) {
                            Intent intent = new Intent(mContext, FulluserList.class);
                            intent.putExtra("type", "Recommended");
                            mContext.startActivity(intent);
                        } else {
                            Toast.makeText(mContext, "Sorry..!!No Internet connection found", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            } else if (position == 1) {
                holder.moreList.setVisibility(View.VISIBLE);
                // Row 1 takes its title from the first eBook section's header instead of
                // titleList, and its items from that section; an empty eBookListData throws here
                // and ends in the catch below.
                SectionDataModel sectionDataModel = eBookListData.get(0);
                String sectionName = sectionDataModel.getHeaderTitle();
                holder.litTitle.setText(sectionName);

                //Get all items
                ArrayList<SingleItemModel> singleItem = sectionDataModel.getAllItemsInSection();
                childList_adapter = new MoreListChildAdapterHome(mContext, singleItem, "eBooks you may like to read");
                holder.moreList.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Common.isOnline(mContext)) {
                            Intent intent = new Intent(mContext, MoreClickInBookStore.class);
                            // The type is read from eBookListData again at click time, while
                            // sectionName was captured when the row was bound.
                            intent.putExtra("typeformorebutton", eBookListData.get(0).getType());
                            intent.putExtra("SectionTitle", sectionName);
                            mContext.startActivity(intent);
                        } else {
                            Toast.makeText(mContext, "Sorry..!!No Internet connection found", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            } else if (position == 2) {
                holder.moreList.setVisibility(View.VISIBLE);
                holder.litTitle.setText(titleList.get(position));
                childList_adapter = new MoreListChildAdapterHome(mContext, "Skill courses you may like to learn", skillCourseList);
                holder.moreList.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Common.isOnline(mContext)) {
                            // SEARCH_KEY is static state shared beyond this adapter; it is emptied
                            // here before SkillsMore starts with CHECK_VALUE "0".
                            Commons.SEARCH_KEY = "";
                            Intent intent = new Intent(mContext, SkillsMore.class);
                            intent.putExtra("CHECK_VALUE", "0");
                            mContext.startActivity(intent);
                        } else {
                            Toast.makeText(mContext, "Sorry..!!No Internet connection found", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            } else if (position == 3) {
                holder.moreList.setVisibility(View.VISIBLE);
                holder.litTitle.setText(titleList.get(position));
                childList_adapter = new MoreListChildAdapterHome(mContext, "Interships you may like to apply", internlistarray, "", "");
                holder.moreList.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Common.isOnline(mContext)) {
                            // Internships and jobs open different screens: this row sends
                            // JobMainActivity the value "internship", while row 4 opens
                            // ValvoraJobActivity with no extras.
                            Intent intent = new Intent(mContext, JobMainActivity.class);
                            intent.putExtra("value", "internship");
                            mContext.startActivity(intent);
                        } else {
                            Toast.makeText(mContext, "Sorry..!!No Internet connection found", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            } else if (position == 4) {
                holder.moreList.setVisibility(View.VISIBLE);
                holder.litTitle.setText(titleList.get(position));
                childList_adapter = new MoreListChildAdapterHome(mContext, "Jobs you may like to apply", joblistarray, "", "", "");
                holder.moreList.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Common.isOnline(mContext)) {
                            Intent intent = new Intent(mContext, ValvoraJobActivity.class);

                            mContext.startActivity(intent);
                        } else {
                            Toast.makeText(mContext, "Sorry..!!No Internet connection found", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            } else if (position == 5) {
                holder.moreList.setVisibility(View.VISIBLE);
                holder.litTitle.setText(titleList.get(position));
                childList_adapter = new MoreListChildAdapterHome(mContext, "News you may like to read", newslistarray, "", "", "", "");
                holder.moreList.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Common.isOnline(mContext)) {
                            Intent intent = new Intent(mContext, ValvoRaNewsActivity.class);
                            mContext.startActivity(intent);
                        } else {
                            Toast.makeText(mContext, "Sorry..!!No Internet connection found", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            } else if (position == 6) {
                holder.moreList.setVisibility(View.VISIBLE);
                holder.litTitle.setText(titleList.get(position));
                childList_adapter = new MoreListChildAdapterHome(mContext, "Events you may like to attend", eventslistarray, "", "", "", "", "");
                holder.moreList.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Rows 6 and 7 react only when offline, by showing the toast; when online,
                        // a tap starts nothing.
                        if (!Common.isOnline(mContext)) {
                            Toast.makeText(mContext, "Sorry..!!No Internet connection found", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            } else if (position == 7) {
                holder.moreList.setVisibility(View.VISIBLE);
                holder.litTitle.setText(titleList.get(position));
                childList_adapter = new MoreListChildAdapterHome(mContext, "Scholarships you may like to apply", scholorshiparraylist, "", "", "", "", "", "");
                holder.moreList.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!Common.isOnline(mContext)) {
                            Toast.makeText(mContext, "Sorry..!!No Internet connection found", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }


            // All sections share this setup: a horizontal, non-reversed list whose layout manager
            // is built fresh on every bind, so a reused holder gets a new one each time.
            LinearLayoutManager layoutManager
                    = new LinearLayoutManager(
                    mContext,
                    LinearLayoutManager.HORIZONTAL,
                    false);

            holder.childListView.setLayoutManager(layoutManager);
            holder.childListView.setItemAnimator(new DefaultItemAnimator());
            // Tells RecyclerView that changes in the child adapter's contents do not change the
            // child list's own size, so it can skip remeasuring the row.
            holder.childListView.setHasFixedSize(true);
            holder.childListView.setAdapter(childList_adapter);
        } catch (Exception e) {
            // Detaching the adapter stops a reused holder from still showing the items of the
            // section it displayed before.
            e.printStackTrace();
            holder.childListView.setAdapter(null);
        }


    }

    @Override
    public int getItemCount() {
        // The row count follows titleList, so titleList must be at least as long as the highest
        // position the data and branches are meant to cover.
        return titleList.size();
    }

    /**
     * Declared as an inner class, not a static one, so its constructor can write the enclosing
     * adapter's mContext.
     */
    class NestedViewHolder extends RecyclerView.ViewHolder {
        TextView litTitle, moreList;
        RecyclerView childListView;

        NestedViewHolder(View view) {
            super(view);
            // Replaces the adapter's mContext with the inflated view's context; the click handlers
            // and child adapters created later use this value.
            mContext = view.getContext();
            litTitle = view.findViewById(R.id.title_news_more);
            moreList = view.findViewById(R.id.more_text);
            // Hidden when the holder is created; each of the eight position branches makes it
            // visible again.
            moreList.setVisibility(View.GONE);
            childListView = view.findViewById(R.id.horizontal_recycler_view2);
        }
    }
}
