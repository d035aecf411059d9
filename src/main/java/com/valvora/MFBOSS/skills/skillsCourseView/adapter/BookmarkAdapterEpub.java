/*
 * Supplies the rows for a bookmark list, with one text line per bookmark. Items are held as plain
 * Objects and cast to BookmarkBean when a row is drawn. Recycled rows reuse a ViewHolder stored in
 * their tag.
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
import com.valvora.MFBOSS.bean.BookmarkBean;

import java.util.ArrayList;

public class BookmarkAdapterEpub extends BaseAdapter {
	public Activity context;
	ArrayList<Object> itemList;
	public LayoutInflater inflater;

	public BookmarkAdapterEpub(Activity context, ArrayList<Object> itemList) {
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
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Any exception while binding, such as an item that is not a BookmarkBean, is printed. The
		// row then comes back in whatever state it had reached.
		try {
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater
						.inflate(R.layout.view_bookmark_epub_item, null);
				holder.title = (TextView) convertView
						.findViewById(R.id.bookmarktitle);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			BookmarkBean item = (BookmarkBean) itemList.get(position);
			// Each label joins the chapter title and the bookmark title with " - ", for example
			// "Chapter 2 - Intro".
			holder.title.setText(item.getChapter_title() + " - "
					+ item.getTitlename());
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The possibly inflated convertView is returned, whether or not binding finished.
		return convertView;
	}

}
