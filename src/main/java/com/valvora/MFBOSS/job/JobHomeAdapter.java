/*
 * Builds the job home screen as a vertical list whose rows are sections, one per title string in
 * the list the caller supplies. Every row inflates the same layout, which holds five section
 * layouts. onBindViewHolder picks a section by the row's position (0 to 4), and only fills it when
 * the title at that position matches the expected text, ignoring case. A matching section is
 * shown, the other four are hidden, and its inner RecyclerView gets a fresh child adapter over one
 * of the lists handed to the constructor. The "more" and "view all" buttons open JobListActivity,
 * but only when Common.isOnline reports a connection.
 */
package com.valvora.MFBOSS.job;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.valvora.MFBOSS.R;
import com.valvora.MFBOSS.bean.CourseListBean;
import com.valvora.MFBOSS.skills.skillcoursedetails.SkillsMoreAdapter;
import com.valvora.MFBOSS.util.Common;

import java.util.ArrayList;

public class JobHomeAdapter extends RecyclerView.Adapter<JobHomeAdapter.MyHomeHolder> {
    private Context mContext;
    /**
     * One title per outer row. Its index selects the section and its size is the row count, so the
     * other lists only matter for the positions that use them.
     */
    private ArrayList<String> mJobListItem;
    /**
     * Data for the vertical list in section 0.
     */
    private ArrayList<JobBean> mJobListData;
    /**
     * Data for the two-column city grid in section 1.
     */
    private ArrayList<JobBean> mJobLocationList;
    /**
     * Course data for the horizontal, snapping strip in section 4.
     */
    private ArrayList<CourseListBean> mJobTopSkillList;
    /**
     * Replaced on every bind of position 4, so it holds only the adapter created most recently.
     */
    private SkillsMoreAdapter mSkillsMoreAdapter;
    private JobListAdapter mJobListAdapter;
    private JobLocationListAdapter mJobLocationListAdapter;
    /**
     * Shared by positions 2 and 3, which each assign a new JobCompanyListAdapter, so it holds
     * whichever of those sections was bound last.
     */
    private JobCompanyListAdapter mJobCompanyListAdapter;
    /**
     * Passed together with mJobCompanyList to the section 2 adapter.
     */
    private ArrayList<JobBean> mJobCompanyLogoList;
    /**
     * Data for the two-column grid in section 3, handed to JobCompanyListAdapter with the "Skill"
     * tag.
     */
    private ArrayList<JobBean> mJobSkillList;
    private ArrayList<JobBean> mJobCompanyList;

    /**
     * Keeps references to the caller's lists rather than copies, so items the caller changes later
     * show up the next time a section is bound.
     */
    JobHomeAdapter(Context context, ArrayList<String> jobListItem, ArrayList<JobBean> jobListData, ArrayList<JobBean> jobLocationList, ArrayList<JobBean> jobCompanyList, ArrayList<JobBean> jobCompanyLogoList, ArrayList<JobBean> jobSkillList, ArrayList<CourseListBean> jobTopSkillList)
    {
        this.mContext=context;
        this.mJobListItem=jobListItem;
        this.mJobListData=jobListData;
        this.mJobLocationList=jobLocationList;
        this.mJobCompanyLogoList=jobCompanyLogoList;
        this.mJobSkillList=jobSkillList;
        this.mJobCompanyList=jobCompanyList;
        this.mJobTopSkillList=jobTopSkillList;
    }
    @NonNull
    @Override
    public MyHomeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The viewType is ignored, so every holder carries all five sections, and a recycled
        // holder can arrive with any of them visible.
        View view= LayoutInflater.from(mContext).inflate(R.layout.latest_job_list_item,parent,false);
        return new MyHomeHolder(view);
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onBindViewHolder(@NonNull MyHomeHolder holder, int position) {
        // The title is read before the switch. A section is set up only when both the position and
        // its title text match.
        String jobListItem=mJobListItem.get(position);
        // Positions above 4 match no case, so those rows are bound with nothing configured.
        switch (position){
            case 0:
                // If the title is null, equalsIgnoreCase throws a NullPointerException. It is
                // caught here, its stack trace is printed, and the row stays as it was.
                try{
                    if(jobListItem.equalsIgnoreCase("Latest Job Opening")){
                        // All five visibilities are set explicitly because holders are recycled. A
                        // holder last used for another position would otherwise keep showing that
                        // section.
                        holder.mJobListLayout.setVisibility(View.VISIBLE);
                        holder.mJobLocationLayout.setVisibility(View.GONE);
                        holder.mCompanyLogoLayout.setVisibility(View.GONE);
                        holder.mSkillListLayout.setVisibility(View.GONE);
                        holder.mTopSkillListLayout.setVisibility(View.GONE);
                        holder.mMoreJobListBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The connectivity check comes first. With no connection the
                                // screen is never opened and only a short toast is shown.
                                if (Common.isOnline(mContext)) {
                                    Intent intent=new Intent(mContext,JobListActivity.class);
                                    // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when
                                    // mContext is not an Activity, such as an application context.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    // Tags the launch with "HOME" under the key "PASS_TYPE".
                                    intent.putExtra("PASS_TYPE","HOME");
                                    mContext.startActivity(intent);
                                }else{
                                    Toast.makeText(mContext, "No Internet found. Check your connection or try again", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                        // A vertical, non-reversed list shows the latest jobs one below another.
                        holder.mJobListRecyclerView.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));
                        holder.mJobListRecyclerView.setItemAnimator(new DefaultItemAnimator());
                        holder.mJobListRecyclerView.setHasFixedSize(true);
                        // A new adapter is created on every bind over the same shared list, and
                        // the field points to the newest one.
                        mJobListAdapter=new JobListAdapter(mContext,mJobListData);
                        holder.mJobListRecyclerView.setAdapter(mJobListAdapter);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case 1:
                try{
                    if(jobListItem.equalsIgnoreCase("Job Opportunities in Popular Cities")){
                        holder.mJobListLayout.setVisibility(View.GONE);
                        holder.mJobLocationLayout.setVisibility(View.VISIBLE);
                        holder.mCompanyLogoLayout.setVisibility(View.GONE);
                        holder.mSkillListLayout.setVisibility(View.GONE);
                        holder.mTopSkillListLayout.setVisibility(View.GONE);
                        mJobLocationListAdapter=new JobLocationListAdapter(mContext,mJobLocationList);
                        // Two columns, so city entries fill rows in pairs.
                        GridLayoutManager locationGridLayout=new GridLayoutManager(mContext,2);
                        holder.mLocationRecyclerView.setLayoutManager(locationGridLayout);
                        holder.mLocationRecyclerView.setItemAnimator(new DefaultItemAnimator());
                        holder.mLocationRecyclerView.setHasFixedSize(true);
                        // Every offset this decoration sets is zero, so cells touch with no gap.
                        holder.mLocationRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                            @Override
                            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                                final int column=parent.getChildAdapterPosition(view);
                                if(column>=0){
                                    final int spanCount=2;
                                    // Multiplying by zero makes both sides zero for every
                                    // position. For example, column 3 gives left = 0 - (3*0)/2 = 0
                                    // and right = (0*4)/2 = 0.
                                    outRect.left=0 - (column * 0) / spanCount; //0
                                    outRect.right=(0*(column+1))/spanCount; //0
                                    // Only the first row sets top explicitly. RecyclerView clears
                                    // the rect before calling getItemOffsets, so later rows also
                                    // end up with a top offset of zero.
                                    if(column<spanCount){
                                        outRect.top=0;
                                    }
                                    outRect.bottom=0;
                                }else{
                                    outRect.left=0;
                                    outRect.right=0;
                                    outRect.top=0;
                                    outRect.bottom=0;
                                }
                            }
                        });
                        holder.mLocationRecyclerView.setAdapter(mJobLocationListAdapter);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case 2:
                try{
                    if(jobListItem.equalsIgnoreCase("Top Companies Hiring")){
                        holder.mJobListLayout.setVisibility(View.GONE);
                        holder.mJobLocationLayout.setVisibility(View.GONE);
                        holder.mCompanyLogoLayout.setVisibility(View.VISIBLE);
                        holder.mSkillListLayout.setVisibility(View.GONE);
                        holder.mTopSkillListLayout.setVisibility(View.GONE);
                        // Opens the same screen, with the same "HOME" tag, as the "more jobs"
                        // button in section 0.
                        holder.mViewAllJobBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (Common.isOnline(mContext)) {
                                    Intent intent=new Intent(mContext,JobListActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.putExtra("PASS_TYPE","HOME");
                                    mContext.startActivity(intent);
                                }else{
                                    Toast.makeText(mContext, "No Internet found. Check your connection or try again", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                        // Six spans give items of 2 spans three to a row, and items of 3 spans two
                        // to a row.
                        GridLayoutManager gridLayoutManager=new GridLayoutManager(mContext,6);
                        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                            @Override
                            public int getSpanSize(int position) {
                                // Items 0 to 5 fill two rows of three logos each, and from item 6
                                // on the rows hold two. For example, items 6 and 7 take 3 spans
                                // each and share the third row.
                                switch (position){
                                    case 0:
                                    case 1:
                                    case 2:
                                    case 3:
                                    case 4:
                                    case 5:
                                        return 2;
                                    default:
                                        return 3;
                                }
                            }
                        });
                        holder.mCompanyRecyclerView.setLayoutManager(gridLayoutManager);
                        holder.mCompanyRecyclerView.setItemAnimator(new DefaultItemAnimator());
                        holder.mCompanyRecyclerView.setHasFixedSize(true);
                        holder.mCompanyRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                            @Override
                            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                                final int column=parent.getChildAdapterPosition(view);
                                if(column>=0){
                                    // spanCount 3 matches the three logos per row of the first two
                                    // rows. The offsets still all come out as zero.
                                    final int spanCount=3;
                                    outRect.left=0 - (column * 0) / spanCount; //0
                                    outRect.right=(0*(column+1))/spanCount; //0
                                    if(column<spanCount){
                                        outRect.top=0;
                                    }
                                    outRect.bottom=0;
                                }else{
                                    outRect.left=0;
                                    outRect.right=0;
                                    outRect.top=0;
                                    outRect.bottom=0;
                                }
                            }
                        });
                        // Section 2 uses the constructor that takes both the company list and the
                        // logo list.
                        mJobCompanyListAdapter=new JobCompanyListAdapter(mContext,mJobCompanyList,mJobCompanyLogoList);
                        holder.mCompanyRecyclerView.setAdapter(mJobCompanyListAdapter);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case 3:
                try{
                    if(jobListItem.equalsIgnoreCase("Top Skill Courses List")){
                        holder.mJobListLayout.setVisibility(View.GONE);
                        holder.mJobLocationLayout.setVisibility(View.GONE);
                        holder.mCompanyLogoLayout.setVisibility(View.GONE);
                        holder.mSkillListLayout.setVisibility(View.VISIBLE);
                        holder.mTopSkillListLayout.setVisibility(View.GONE);
                        // Two-column grid for the skill list.
                        holder.mJobSkillRecyclerView.setLayoutManager(new GridLayoutManager(mContext,2));
                        holder.mJobSkillRecyclerView.setItemAnimator(new DefaultItemAnimator());
                        holder.mJobSkillRecyclerView.setHasFixedSize(true);
                        holder.mJobSkillRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                            @Override
                            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                                final int column=parent.getChildAdapterPosition(view);
                                if(column>=0){
                                    final int spanCount=2;
                                    outRect.left=0 - (column * 0) / spanCount; //0
                                    outRect.right=(0*(column+1))/spanCount; //0
                                    if(column<spanCount){
                                        outRect.top=0;
                                    }
                                    outRect.bottom=0;
                                }else{
                                    outRect.left=0;
                                    outRect.right=0;
                                    outRect.top=0;
                                    outRect.bottom=0;
                                }
                            }
                        });
                        // Reuses the JobCompanyListAdapter class with the skill list and the
                        // "Skill" tag, which overwrites the adapter that section 2 stored in the
                        // same field.
                        mJobCompanyListAdapter=new JobCompanyListAdapter(mContext,mJobSkillList,"Skill");
                        holder.mJobSkillRecyclerView.setAdapter(mJobCompanyListAdapter);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case 4:
                try{
                    if(jobListItem.equalsIgnoreCase("Top Skill Courses")){
                        holder.mJobListLayout.setVisibility(View.GONE);
                        holder.mJobLocationLayout.setVisibility(View.GONE);
                        holder.mCompanyLogoLayout.setVisibility(View.GONE);
                        holder.mSkillListLayout.setVisibility(View.GONE);
                        holder.mTopSkillListLayout.setVisibility(View.VISIBLE);
                    // Kept as a local variable so the arrow listeners below can ask it which items
                    // are visible.
                    LinearLayoutManager hzLinearLayoutManager=new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false);
                    holder.mTopSkillRecyclerView.setLayoutManager(hzLinearLayoutManager);
                    SnapHelper snapHelper = new PagerSnapHelper();
                    // PagerSnapHelper.attachToRecyclerView throws IllegalStateException if an
                    // OnFlingListener is already set. A rebound holder already has the one added
                    // on its first bind, so this guard attaches the helper only once.
                    if (holder.mTopSkillRecyclerView.getOnFlingListener() == null) {
                        snapHelper.attachToRecyclerView(holder.mTopSkillRecyclerView);
                    }
                    holder.mTopSkillRecyclerView.setItemAnimator(new DefaultItemAnimator());
                        holder.mPreviousSkillList_img.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Steps back one item. For example, if item 3 is the first
                                // visible, the list scrolls to item 2. When the first item is
                                // already visible, or nothing is visible (-1), it scrolls to
                                // position 0 instead.
                                if(hzLinearLayoutManager.findFirstVisibleItemPosition()>0)
                                {
                                    holder.mPreviousSkillList_img.setVisibility(View.VISIBLE);
                                    holder.mTopSkillRecyclerView.smoothScrollToPosition(hzLinearLayoutManager.findFirstVisibleItemPosition()-1);
                                }
                                else
                                {
                                    holder.mTopSkillRecyclerView.smoothScrollToPosition(0);
                                }

                            }
                        });
                        holder.mNextSkillList_img.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Steps forward one item. For example, if item 4 is the last
                                // visible, the list scrolls to item 5.
                                holder.mTopSkillRecyclerView.smoothScrollToPosition(hzLinearLayoutManager.findLastVisibleItemPosition()+1);
                            }
                        });
                    holder.mTopSkillRecyclerView.setHasFixedSize(true);
                    // The "JOB" tag is passed to SkillsMoreAdapter along with the top course list.
                    mSkillsMoreAdapter = new SkillsMoreAdapter(mContext,mJobTopSkillList,"JOB");
                    holder.mTopSkillRecyclerView.setAdapter(mSkillsMoreAdapter);
                    }
                }catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }


    }

    @Override
    public int getItemCount() {
        // Rows come only from the title list. Entries past index 4 still count as rows, but no
        // section is set up for them.
        return mJobListItem.size();
    }

    /**
     * Holds one inflated row with all five sections and their inner lists, buttons and arrow
     * images, looked up once so that rebinding does not search the view tree again.
     */
    class MyHomeHolder extends RecyclerView.ViewHolder{
        private LinearLayout mJobListLayout;
        private TextView mJobListTxt;
        private RecyclerView mJobListRecyclerView;
        private Button mMoreJobListBtn;
        private LinearLayout mJobLocationLayout,mCompanyLogoLayout,mSkillListLayout;
        private TextView mJobLocationTxt;
        private RecyclerView mLocationRecyclerView;
        private TextView mJobCompanyTxt;
        private RecyclerView mCompanyRecyclerView;
        private Button mViewAllJobBtn;
        private TextView mJobSkillListTxt;
        private RecyclerView mJobSkillRecyclerView;
        private LinearLayout mTopSkillListLayout;
        private TextView mTopSkillTxt;
        private RecyclerView mTopSkillRecyclerView;
        private ImageView mPreviousSkillList_img,mNextSkillList_img;
        /**
         * Each view is found by its id in latest_job_list_item. onBindViewHolder expects these
         * lookups to succeed for every section it shows.
         */
        MyHomeHolder(@NonNull View itemView) {
            super(itemView);
            mJobListLayout=itemView.findViewById(R.id.jobList_LinearLayout);
            mJobLocationLayout=itemView.findViewById(R.id.locationJob_layout);
            mCompanyLogoLayout=itemView.findViewById(R.id.companyJobImage_layout);
            mSkillListLayout=itemView.findViewById(R.id.jobSkill_LinearLayout);
            mTopSkillListLayout=itemView.findViewById(R.id.top_Skill_layout);
            mTopSkillRecyclerView=itemView.findViewById(R.id.topSkillRecyclerView);
            mPreviousSkillList_img=itemView.findViewById(R.id.previousSkillList_img);
            mNextSkillList_img=itemView.findViewById(R.id.nextSkillList_img);
            mTopSkillTxt=itemView.findViewById(R.id.topSkillTxt);
            mJobSkillRecyclerView=itemView.findViewById(R.id.jobSkillRecyclerView);
            mJobSkillListTxt=itemView.findViewById(R.id.jobSkillListTxt);
            mJobCompanyTxt=itemView.findViewById(R.id.jobCompanyTxt);
            mCompanyRecyclerView=itemView.findViewById(R.id.jobCompanyRecyclerView);
            mViewAllJobBtn=itemView.findViewById(R.id.moreCompanyJobs);
            mJobLocationTxt=itemView.findViewById(R.id.jobLocationTxt);
            mLocationRecyclerView=itemView.findViewById(R.id.jobLocationRecyclerView);
            mJobListTxt=itemView.findViewById(R.id.jobListTxt);
            mJobListRecyclerView=itemView.findViewById(R.id.jobRecyclerView);
            mMoreJobListBtn=itemView.findViewById(R.id.moreJobs);
        }
    }
}
