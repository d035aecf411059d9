package com.valvora.MFBOSS.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Names of the students of a taken attendance, one row each.
 */
public class ViewAttendenceAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<String> studentNames;

    public ViewAttendenceAdapter(Context context, ArrayList<String> studentNames) {
        this.context = context;
        this.studentNames = studentNames;
    }

    @Override
    public int getCount() {
        return studentNames.size();
    }

    @Override
    public Object getItem(int position) {
        return studentNames.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(studentNames.get(position));
        return convertView;
    }
}
