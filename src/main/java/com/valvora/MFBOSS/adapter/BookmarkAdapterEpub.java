/*
 * Lists EPUB bookmarks in a ListView as "chapter title - title name" rows, reusing row views
 * through a ViewHolder kept in the view tag. Each item is cast to BookmarkBean on bind. Any
 * exception during binding, including a failed cast, is printed and swallowed.
 */
package com.valvora.MFBOSS.adapter;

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

	ArrayList<Object> itemList;
	public Activity context;
	public LayoutInflater inflater;

	public BookmarkAdapterEpub(Activity context, ArrayList<Object> itemList) {
		this.context = context;
		this.itemList = itemList;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public int getCount() {
		return itemList.size();
	}

	public Object getItem(int position) {
		return itemList.get(position);
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(final int position, View convertView, final ViewGroup parent) {
		View view = convertView;
		// The try block also covers inflation, so a failure there returns the null convertView and
		// a failure later returns the row as far as it was filled.
		try {
			final ViewHolder holder;
			if (view == null) {
				holder = new ViewHolder();
				view = inflater.inflate(R.layout.view_bookmark_epub_item, null);

				holder.title = (TextView) view.findViewById(R.id.bookmarktitle);

				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}

			BookmarkBean bookmarkBean = (BookmarkBean) itemList.get(position);

			// A bookmark in chapter "Chapter 2" titled "Intro" shows as "Chapter 2 - Intro".
			holder.title.setText(bookmarkBean.getChapter_title()+" - "+bookmarkBean.getTitlename());


		} catch (Exception e) {
			e.printStackTrace();
		}
		return view;

	}

	public static class ViewHolder {
		TextView title;

	}

}
