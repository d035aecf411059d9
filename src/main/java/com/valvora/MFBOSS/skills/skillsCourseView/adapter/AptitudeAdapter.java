/*
 * Draws a grid of numbered cells for an aptitude test and colours each cell by its answer state.
 * The cell count and the colours come from the shared Common.mRewardlist, while each label comes
 * from the numbers list passed to the constructor. Both lists are read at the same position, so
 * numbers needs at least as many entries as Common.mRewardlist.
 */
package com.valvora.MFBOSS.skills.skillsCourseView.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valvora.MFBOSS.R;
import com.valvora.MFBOSS.bean.AptitudeBean;
import com.valvora.MFBOSS.db.ReaderDB;
import com.valvora.MFBOSS.util.Common;

import java.util.ArrayList;

@SuppressLint("ViewHolder")
public class AptitudeAdapter extends BaseAdapter{
	

	ArrayList<String> numbers;
	Context contxt;
	
public AptitudeAdapter(ArrayList<String> number, Context ctx)
{
	this.numbers=number;
	
	this.contxt=ctx;
}
	public static class ViewHolder {
		TextView textView;
		
	}

	@Override
	public int getCount() {
		// The count comes from the shared static list, not from numbers. If numbers is shorter,
		// getView fails at the label step.
		return Common.mRewardlist.size();
	}

	@Override
	public Object getItem(int position) {
		return Common.mRewardlist.get(position);
	}

	
	
	AptitudeBean bean;	
	AptitudeBean apt_bean;
	public ReaderDB reader_db;
	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// A new ReaderDB is made on every getView call, including for recycled rows.
		reader_db = new ReaderDB();
		View rowview = convertView;
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			LayoutInflater mInflater = (LayoutInflater) contxt
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			rowview = mInflater.inflate(R.layout.grid_item, null);
			holder.textView = (TextView) rowview.findViewById(R.id.textView_id);
		
			rowview.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// The bean is kept in a field and overwritten on each call, so it only holds the last row
		// drawn.
		bean = Common.mRewardlist.get(position);
		
		
		
		// The final status picks one of three backgrounds: "ans", "not_ans", or any other value. A
		// null status throws here.
		if(bean.getFinal_status().equals("ans")) {
			holder.textView.setBackgroundColor(Color.parseColor("#d2fdae"));
		}else if(bean.getFinal_status().equals("not_ans"))
		{
			holder.textView.setBackgroundColor(Color.parseColor("#f8b7b8"));
		}
		else  {
			holder.textView.setBackgroundColor(Color.parseColor("#e5e5e5"));
		}
		
		// The label is taken from the constructor list at the same position, so cell 0 shows
		// numbers.get(0).
		holder.textView.setText(numbers.get(position));
	
		return rowview;
	}
	
	
	
	
}
