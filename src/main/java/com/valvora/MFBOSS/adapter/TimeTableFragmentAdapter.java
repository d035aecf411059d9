/*
 * Lays out one timetable day from three lists. periodList supplies each row's label. Rows labelled
 * exactly "Break" are blanked, and the breaks above a row are subtracted from its position to find
 * its index in dayList and timeList. The row count is capped by both totalPeriod and the number of
 * labels.
 */
package com.valvora.MFBOSS.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valvora.MFBOSS.R;

import java.util.ArrayList;

/**
 * One day of the timetable: a row per period ("Period n" with its subject and time) or break. The
 * n-th period takes the n-th entry of the day's subjects and of the period times.
 */
public class TimeTableFragmentAdapter extends RecyclerView.Adapter<TimeTableFragmentAdapter.MyViewHolder> {
    private ArrayList<String> dayList, timeList, periodList;
    private int totalPeriod;

    public TimeTableFragmentAdapter(ArrayList<String> dayList, ArrayList<String> timeList, ArrayList<String> breakList,
                                    ArrayList<String> periodList, int totalPeriod, Context context) {
        this.dayList = dayList;
        this.timeList = timeList;
        this.periodList = periodList;
        this.totalPeriod = totalPeriod;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.timetable_period_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        String label = periodList.get(position);
        holder.period.setText(label);
        if ("Break".equals(label)) {
            // Both fields are cleared, not just skipped, because a recycled holder may still show
            // a period's subject and time.
            holder.subject.setText("");
            holder.time.setText("");
            return;
        }
        // Counts the breaks above this row; e.g. labels [P1, P2, Break, P3] at position 3 give one
        // break, so index 2 picks the third subject and time.
        int breaksBefore = 0;
        for (int i = 0; i < position; i++) {
            if ("Break".equals(periodList.get(i))) {
                breaksBefore++;
            }
        }
        int index = position - breaksBefore;
        // An index past the end of either list shows blank text instead of throwing when subjects
        // or times are fewer than the periods.
        holder.subject.setText(index < dayList.size() ? dayList.get(index).trim() : "");
        holder.time.setText(index < timeList.size() ? timeList.get(index).trim() : "");
    }

    @Override
    public int getItemCount() {
        // Takes the smaller value, so a totalPeriod of 8 with 6 labels shows 6 rows and never
        // reads past periodList.
        return Math.min(totalPeriod, periodList.size());
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView period, subject, time;

        public MyViewHolder(View view) {
            super(view);
            period = view.findViewById(R.id.tvPeriod);
            subject = view.findViewById(R.id.tvSubject);
            time = view.findViewById(R.id.tvTime);
        }
    }
}
