/*
 * Shows PDF bookmarks as "Page N" rows in a ListView, reusing row views through a ViewHolder kept
 * in the view tag. Items are held as Object and cast to BookmarkBean on each bind, so any other
 * element type throws ClassCastException. The type string given at construction decides whether
 * stored page numbers are treated as zero-based.
 */
package com.valvora.MFBOSS.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valvora.MFBOSS.R;
import com.valvora.MFBOSS.bean.BookmarkBean;
import com.valvora.MFBOSS.util.Common;

import java.util.ArrayList;

public class BookmarkAdapter extends BaseAdapter {

    ArrayList<Object> itemList;
    public Activity context;
    public LayoutInflater inflater;
    /**
     * Source of the bookmarks; only "Local", in any letter case, changes how page numbers are
     * displayed.
     */
    private String type = "";

    public BookmarkAdapter(Activity context, ArrayList<Object> itemList, String offline) {
        this.context = context;
        this.itemList = itemList;
        this.type = offline;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view = convertView;
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.view_bookmark_pdf_item, null);


            holder.title = view.findViewById(R.id.bookmarktitle);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        BookmarkBean bookmarkBean = (BookmarkBean) itemList.get(position);
        // Local page numbers are zero-based, so a stored 0 shows as the page string followed by "
        // 1"; other sources show the stored number unchanged.
        if (type.equalsIgnoreCase("Local")) {
            int page = bookmarkBean.getPagenumber() + 1;
            holder.title.setText(context.getResources().getString(R.string.page) + " " + page);
        } else {
            holder.title.setText(context.getResources().getString(R.string.page) + " " + bookmarkBean.getPagenumber());
        }


        // Any language code other than "en" right-aligns the title.
        if (!Common.lang.equals("en")) {

            holder.title.setGravity(Gravity.RIGHT);
        }

        return view;
    }

    public static class ViewHolder {
        TextView title, dattime;

    }

}
