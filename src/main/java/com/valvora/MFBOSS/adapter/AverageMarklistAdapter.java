/*
 * Lists mark entries given as plain strings, inflating a fresh row view on every getView call
 * instead of reusing convertView. The mode string passed to the constructor selects how each
 * string is shown. In "TestTaken" mode each string is a pipe-separated record shown as a name, a
 * score and an arc progress value; in any other mode the string is shown as the name, and the
 * score and arc are hidden.
 */
package com.valvora.MFBOSS.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.lzyzsd.circleprogress.ArcProgress;
import com.valvora.MFBOSS.R;

import java.util.ArrayList;

public class AverageMarklistAdapter extends BaseAdapter {
	
	LayoutInflater inflater = null;
	Context context;
	ArrayList<String> nInfo;
	String ListReportType;

	public AverageMarklistAdapter(Context context, ArrayList<String> nInfo, String currentScreen) {
		this.context = context;
		this.nInfo = nInfo;
		this.ListReportType=currentScreen;
		inflater = LayoutInflater.from(context);
	}
	@Override
	public int getCount() {
		return nInfo.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the string stored at that position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint({"ViewHolder", "InflateParams"})
	public View getView(int position, View convertView, ViewGroup parent) {
		View item_view = inflater.inflate(R.layout.people_mark_list, null, true);
		
		TextView studentName = item_view.findViewById(R.id.mStudentName);
		ImageView photo = item_view.findViewById(R.id.mphoto);
		TextView dateandTime = item_view.findViewById(R.id.mDateandTime);
		TextView StudentScore = item_view.findViewById(R.id.studentsScore);
		ArcProgress total_ArcProgress = item_view.findViewById(R.id.total_ArcProgress);
		TextView announcement = item_view.findViewById(R.id.mAnouncement);
		Log.i("ASS", 	 "E: " + nInfo.size());
		String instituteInfo = nInfo.get(position);
		if(ListReportType.equals("TestTaken")){
			// The pipe is escaped because split takes a regex; for "Ann|Lee|45|78.6" this shows
			// "Ann Lee", "Marks Scored: 45" and arc progress 79.
			String[] details = instituteInfo.split("\\|");
			// Records with fewer than four fields leave the row's text and arc at their layout
			// defaults.
			if(details.length>3) {
				studentName.setText(details[0]+" "+details[1]);
				StudentScore.setText("Marks Scored: "+details[2]);
				// A non-numeric fourth field throws NumberFormatException, which nothing in this
				// method catches.
				int total_score = (int) Math.round(Double.parseDouble(details[3]));
				total_ArcProgress.setProgress(total_score);
			}
		}else{
			studentName.setText(instituteInfo);
			StudentScore.setVisibility(View.GONE);
			total_ArcProgress.setVisibility(View.GONE);
		}
		
		return item_view;

	}

}
