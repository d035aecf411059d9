/*
 * Feeds a BaseAdapter from a list of StoreBean students. Each row is drawn with the platform's
 * simple_list_item_1 layout, and the student's first name and register number, joined by a space,
 * are written into its text1 view.
 */
package com.valvora.MFBOSS.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valvora.MFBOSS.bean.StoreBean;

import java.util.ArrayList;

/**
 * The students of a taken attendance, one row each: name and register number.
 */
public class ViewAttendenceAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<StoreBean> students;

    public ViewAttendenceAdapter(Context context, ArrayList<StoreBean> students) {
        this.context = context;
        this.students = students;
    }

    @Override
    public int getCount() {
        return students.size();
    }

    @Override
    public Object getItem(int position) {
        return students.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id matches a student only while the list keeps its
        // order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when no recycled row is offered; a recycled row is reused and its text
        // overwritten below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        StoreBean student = students.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(student.getFirstName() + " " + student.getRegisterNo());
        return convertView;
    }
}
