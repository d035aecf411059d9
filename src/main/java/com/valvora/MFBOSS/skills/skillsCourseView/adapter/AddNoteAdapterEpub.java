/*
 * Supplies the rows for a list of notes. Each row shows the note text, shortened when long, and
 * the chapter name, or a string resource when the chapter name is empty. Items are held as plain
 * Objects and cast to NotesBean when a row is drawn. Rows are recycled through a ViewHolder kept
 * in the view's tag, so the two child views are looked up only when a row is first inflated.
 */
package com.valvora.MFBOSS.skills.skillsCourseView.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valvora.MFBOSS.R;
import com.valvora.MFBOSS.bean.NotesBean;

import java.util.ArrayList;

public class AddNoteAdapterEpub extends BaseAdapter {
	public Activity context;
	ArrayList<Object> itemList;
	public LayoutInflater inflater;

	/**
	 * The inflater is fetched once here and reused for every new row, so context must be a live
	 * Activity when the adapter is built.
	 */
	public AddNoteAdapterEpub(Activity context, ArrayList<Object> itemList) {
		super();
		this.context = context;
		this.itemList = itemList;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return itemList.size();
	}

	@Override
	public Object getItem(int position) {
		return itemList.get(position);
	}

	public static class ViewHolder {
		TextView title;
		TextView dattime;
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so item ids carry no meaning for callers.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowview = convertView;
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			rowview = inflater.inflate(R.layout.view_bookmark_pdf_item, null);
			holder.title = (TextView) rowview.findViewById(R.id.bookmarktitle);
			holder.dattime = (TextView) rowview.findViewById(R.id.bookmarktime);
			rowview.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		NotesBean item = (NotesBean) itemList.get(position);
		// Texts over 20 characters keep their first 18 and gain "..". A 25-character note shows 18
		// characters plus "..", 20 in all. A note of exactly 20 characters is shown whole.
		if (item.getNoted_text().length() > 20)
		holder.title.setText(item.getNoted_text().substring(0, 18) + "..");
		else holder.title.setText(item.getNoted_text());
		// An empty chapter name falls back to the noTitle resource so the second line is never
		// blank.
		if (item.getChaptername().length() > 0)
			holder.dattime.setText(item.getChaptername());
		else
			holder.dattime.setText(context.getResources().getString(R.string.noTitle));
		

		return rowview;
	}

}
