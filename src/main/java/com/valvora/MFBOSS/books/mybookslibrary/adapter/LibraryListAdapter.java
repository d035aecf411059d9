/*
 * Shows the caller's book list and filters it in place: the list passed in is the one displayed,
 * and a private copy taken at construction is the source that every filter rebuilds from. Each
 * item must be a LibraryBean, since filter and getView cast without checking.
 */
package com.valvora.MFBOSS.books.mybookslibrary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.valvora.MFBOSS.R;
import com.valvora.MFBOSS.bean.LibraryBean;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The library's books (LibraryBean) with cover, name and author; filter narrows the shown list to
 * the books whose name holds the text.
 */
public class LibraryListAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<Object> arrayLibraryBean;
    /**
     * Snapshot of the books at construction; books added to the caller's list later are not in it,
     * so the next filter call leaves them out.
     */
    private ArrayList<Object> arraylist = new ArrayList<Object>();

    public LibraryListAdapter(Context context, ArrayList<Object> arrayLibraryBean) {
        this.context = context;
        this.arrayLibraryBean = arrayLibraryBean;
        arraylist.addAll(arrayLibraryBean);
    }

    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        // Clears the caller's own list, so any other holder of that list sees the filtered content
        // too.
        arrayLibraryBean.clear();
        for (Object bean : arraylist) {
            String name = ((LibraryBean) bean).getBookName();
            // Empty text keeps every book; otherwise this is a case-insensitive substring match on
            // the name, e.g. "bio" keeps "Biology Vol 1". A book with a null name is dropped
            // unless the text is empty.
            if (charText.length() == 0 || (name != null && name.toLowerCase(Locale.getDefault()).contains(charText))) {
                arrayLibraryBean.add(bean);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return arrayLibraryBean.size();
    }

    @Override
    public Object getItem(int position) {
        return arrayLibraryBean.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // The download and close icons are hidden only when a row is inflated; recycled rows stay
        // hidden because nothing here shows them again.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.view_library_list_item, parent, false);
            view.findViewById(R.id.download).setVisibility(View.GONE);
            view.findViewById(R.id.close).setVisibility(View.GONE);
        }
        LibraryBean bean = (LibraryBean) arrayLibraryBean.get(position);
        ((TextView) view.findViewById(R.id.tvFileName)).setText(bean.getBookName());
        ((TextView) view.findViewById(R.id.txtViewAuthor)).setText(bean.getAuthor());
        ImageView cover = view.findViewById(R.id.ivFileIcon);
        String thumbnail = bean.getImageThumbnailUrl();
        // A null or empty URL sets the default cover directly, so a recycled row does not keep the
        // previous book's image; with a URL, Picasso shows that cover while it loads.
        if (thumbnail == null || thumbnail.isEmpty()) {
            cover.setImageResource(R.drawable.book_thumbnail);
        } else {
            Picasso.with(context).load(thumbnail).placeholder(R.drawable.book_thumbnail).into(cover);
        }
        return view;
    }
}
