/*
 * Binds a list of course topics, each shown as a collapsible card holding a nested list of that
 * topic's files through FilesListAdapter. expandState records, per position, whether a card is
 * open. The constructor seeds it, each bind reads it, and the expandable layout's pre-open and
 * pre-close callbacks update it while swapping the card colour and arrow icon. Each bind also
 * writes the topic's title and id to preferences. It also installs a touch interceptor on the
 * nested list, which either swallows a press or stores the topic's position in
 * Common.adapterPosition, depending on where the press lands horizontally.
 */
package com.valvora.MFBOSS.skills.skillcoursedetails;

import android.content.Context;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.aakira.expandablelayout.ExpandableLayoutListenerAdapter;
import com.github.aakira.expandablelayout.ExpandableLinearLayout;
import com.squareup.picasso.Picasso;
import com.valvora.MFBOSS.R;
import com.valvora.MFBOSS.bean.LibraryBean;
import com.valvora.MFBOSS.bean.TopicsBean;
import com.valvora.MFBOSS.util.AELUtil;
import com.valvora.MFBOSS.util.Common;

import java.util.ArrayList;

import org.json.JSONArray;

public class CourseFilesAdapter extends RecyclerView.Adapter<CourseFilesAdapter.ViewHolder> {
    private ArrayList<TopicsBean> topic_list = new ArrayList<>();
    /**
     * Open state per topic position. SparseBooleanArray.get returns false for any position never
     * stored.
     */
    private SparseBooleanArray expandState = new SparseBooleanArray();
    private ArrayList<LibraryBean> file_list = new ArrayList<>();
    Context context;
    ArrayList<TopicsBean> topics = new ArrayList<>();
    public int pos = -1;
    ArrayList<JSONArray> tList = new ArrayList<>();
    boolean status, eProctored;
    String TAG = this.getClass().getName(), lType = "";
    String course_id, startCourse = "";

    /**
     * Starts every topic collapsed, since both branches of the loop store false.
     */
    public CourseFilesAdapter(Context context, ArrayList<TopicsBean> topic_list, boolean status, boolean eProctored,
                              String course_id) {
        this.context = context;
        this.topic_list = topic_list;
        this.status = status;
        this.eProctored = eProctored;
        this.course_id = course_id;

        for (int i = 0; i < topic_list.size(); i++) {
            if (i == 0) {
                expandState.append(i, false);
            } else {
                expandState.append(i, false);
            }

        }
    }

    /**
     * Same as the first constructor but also keeps startCourse; all topics start collapsed.
     */
    public CourseFilesAdapter(Context context, ArrayList<TopicsBean> topic_list, boolean status, boolean eProctored,
                              String course_id, String startCourse) {
        this.context = context;
        this.topic_list = topic_list;
        this.status = status;
        this.eProctored = eProctored;
        this.course_id = course_id;
        this.startCourse = startCourse;

        for (int i = 0; i < topic_list.size(); i++) {
            if (i == 0) {
                expandState.append(i, false);
            } else {
                expandState.append(i, false);
            }
        }
    }

    /**
     * With lType given first, only the first topic starts expanded.
     */
    public CourseFilesAdapter(String lType, Context context, ArrayList<TopicsBean> topic_list, boolean status,
                              boolean eProctored, String course_id) {
        this.context = context;
        this.topic_list = topic_list;
        this.status = status;
        this.eProctored = eProctored;
        this.course_id = course_id;
        this.lType = lType;

        for (int i = 0; i < topic_list.size(); i++) {
            if (i == 0) {
                expandState.append(i, true);
            } else {
                expandState.append(i, false);
            }

        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.course_view, parent, false);
        return new ViewHolder(v);


    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final TopicsBean item = topic_list.get(position);
        // Titles are numbered from 1, so position 0 shows as "1. " followed by the title.
        holder.course_title.setText(String.valueOf(position + 1) + ". " + item.title);
        holder.expandableLinearLayout.setInRecyclerView(true);
        // The stored state is applied before the position-0 block below runs. That block's put
        // therefore only affects later binds of position 0, not this call to setExpanded.
        holder.expandableLinearLayout.setExpanded(expandState.get(position));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        holder.recyclerView_files.setLayoutManager(linearLayoutManager);
        holder.recyclerView_files.setItemAnimator(null);
        holder.recyclerView_files.setHasFixedSize(true);
        // The field is overwritten on every bind; the nested adapter receives this topic's own
        // list.
        file_list = item.getFile_list();
        // Every bind overwrites these two preferences, so they hold whichever topic was bound most
        // recently.
        AELUtil.setPreference(context,"topic_title" , item.title);
        AELUtil.setPreference(context,"topic_id" , item.id);

        Picasso.with(context).load(R.drawable.ic_arrow_expand).error(R.drawable.ic_arrow_expand).into(holder.img_dropdown);
        FilesListAdapter filesListAdapter = new FilesListAdapter(context, file_list, status, eProctored, course_id);
        filesListAdapter.notifyDataSetChanged();
        holder.recyclerView_files.setAdapter(filesListAdapter);
        holder.recyclerView_files.setNestedScrollingEnabled(true);
        holder.relativeLayoutdrop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.expandableLinearLayout.toggle();
            }
        });

        // Position 0 is always marked open and given the title background and collapse arrow,
        // whatever the constructor seeded.
        if (position == 0) {
            expandState.put(position, true);
            holder.cardbg.setBackgroundColor(context.getResources().getColor(R.color.skillTitleBg));
            Picasso.with(context).load(R.drawable.ic_arrow_expandless).error(R.drawable.ic_arrow_expandless).into(holder.img_dropdown);
        }

        // The callbacks capture the position passed to this bind and keep expandState, the
        // background and the arrow in step with the layout's open state.
        holder.expandableLinearLayout.setListener(new ExpandableLayoutListenerAdapter() {
            @Override
            public void onPreOpen() {
                expandState.put(position, true);
                holder.cardbg.setBackgroundColor(context.getResources().getColor(R.color.skillTitleBg));
                Picasso.with(context).load(R.drawable.ic_arrow_expandless).error(R.drawable.ic_arrow_expandless).into(holder.img_dropdown);
            }

            @Override
            public void onPreClose() {
                expandState.put(position, false);
                holder.cardbg.setBackgroundColor(context.getResources().getColor(R.color.white));
                Picasso.with(context).load(R.drawable.ic_arrow_expand).error(R.drawable.ic_arrow_expand).into(holder.img_dropdown);
            }
        });

        // Holders are recycled, so the listener from an earlier bind is removed first; otherwise
        // listeners would pile up on the same nested list.
        if (holder.touchListener != null) {
            holder.recyclerView_files.removeOnItemTouchListener(holder.touchListener);
        }
        holder.touchListener = new RecyclerView.OnItemTouchListener() {
            private float mDownX;
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                try {
                    // Only ACTION_DOWN is examined. Every other action returns false, so the
                    // nested list handles it normally.
                    switch (e.getAction() & MotionEvent.ACTION_MASK){
                        case MotionEvent.ACTION_DOWN:
                            float width = context.getResources().getDisplayMetrics().widthPixels;
                            mDownX = e.getX();
                            double minThreshold = width/1.5;
                            try {
                                Log.i("touchTag", "Threshold co0rdinates: "+String.valueOf(minThreshold));
                                // Returning true intercepts the gesture, so RecyclerView routes it
                                // to this listener's empty onTouchEvent and the file rows never
                                // get it. On a 1080-pixel-wide screen, width/1.4 is about 771 and
                                // width/1.5 is 720. A press at x = 500 is intercepted; one at x =
                                // 900 passes through and records the topic position.
                                if (mDownX <= width / 1.4) {
                                    return true;
                                }
                                else if (mDownX > minThreshold){
                                    // Read at touch time, so the value reflects where the holder
                                    // sits now. It is NO_POSITION (-1) if the holder is not
                                    // currently bound to a position.
                                    Common.adapterPosition = holder.getAdapterPosition();
                                    Log.i("touchTag", "Total Width: "+String.valueOf(mDownX));
                                    break;
                                }
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }break;
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                return false;
            }
            @Override
            public void onTouchEvent(RecyclerView rv,MotionEvent e){
            }
            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
            }
        };
        holder.recyclerView_files.addOnItemTouchListener(holder.touchListener);
    }

    @Override
    public int getItemCount() {
        return topic_list.size();
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView course_title;
        ImageView img_dropdown;
        ExpandableLinearLayout expandableLinearLayout;
        RecyclerView recyclerView_files;
        CardView relativeLayoutdrop;
        RelativeLayout cardbg;
        /**
         * Kept on the holder so the next bind can remove it before adding a new one.
         */
        RecyclerView.OnItemTouchListener touchListener;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            course_title = itemView.findViewById(R.id.course_title);
            img_dropdown = itemView.findViewById(R.id.image_dropdown);
            expandableLinearLayout = itemView.findViewById(R.id.expand_layout);
            recyclerView_files = itemView.findViewById(R.id.recycle_files);
            relativeLayoutdrop = itemView.findViewById(R.id.relativeLayoutdrop);
            cardbg = itemView.findViewById(R.id.cardbg);
        }
    }
}
