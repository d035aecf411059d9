/*
 * Binds OthersFragmentBean entries to cells inflated from the caller's layout resource; each cell
 * gets the bean's name and a Picasso-loaded cover from its image path. The Context given to the
 * constructor is the one Picasso loads with. The layout must contain the thumbnail and title ids
 * that MyViewHolder looks up.
 */
package com.valvora.MFBOSS.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.valvora.MFBOSS.R;
import com.valvora.MFBOSS.bean.OthersFragmentBean;

import java.util.ArrayList;

/**
 * Grid of the books of other libraries: each cell shows the book's cover and name in the given
 * item layout.
 */
public class OthersLibraryAdapter extends RecyclerView.Adapter<OthersLibraryAdapter.MyViewHolder> {
    private ArrayList<OthersFragmentBean> bookList;
    private int layoutRes;
    private Context context;

    public OthersLibraryAdapter(ArrayList<OthersFragmentBean> bookList, int layoutRes, Context context) {
        this.bookList = bookList;
        this.layoutRes = layoutRes;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        OthersFragmentBean bean = bookList.get(position);
        holder.title.setText(bean.getName());
        // With no image path the fallback cover is set at once instead of calling Picasso, so a
        // recycled cell does not keep the previous book's cover.
        if (bean.getImage_path() == null || bean.getImage_path().isEmpty()) {
            holder.thumbnail.setImageResource(R.drawable.book_thumbnail);
        } else {
            Picasso.with(context).load(bean.getImage_path()).placeholder(R.drawable.book_thumbnail)
                    .error(R.drawable.book_thumbnail).into(holder.thumbnail);
        }
    }

    @Override
    public int getItemCount() {
        // Reads the list size directly, so a null list fails here; pass an empty list rather than
        // null when there are no books.
        return bookList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;
        TextView title;

        public MyViewHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.thumbnail);
            title = view.findViewById(R.id.title);
        }
    }
}
