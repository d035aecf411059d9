/*
 * RecyclerView adapter that puts the getUniv_Name of each BookstoreUniversalSearchDO into a
 * universal_single_item row and sets no click handling.
 */
package com.valvora.MFBOSS.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valvora.MFBOSS.R;
import com.valvora.MFBOSS.bean.BookstoreUniversalSearchDO;

import java.util.List;

/**
 * Hits of the bookstore search, one university name a row; the search screen only declares it.
 */
public class BookstoreUniversalSearchAdapter extends RecyclerView.Adapter<BookstoreUniversalSearchAdapter.VH> {
    /**
     * Held by reference, so changes the caller makes to this list show once it calls notify.
     */
    private List<BookstoreUniversalSearchDO> dataList;

    public BookstoreUniversalSearchAdapter(List<BookstoreUniversalSearchDO> dataList) {
        this.dataList = dataList;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VH(LayoutInflater.from(parent.getContext()).inflate(R.layout.universal_single_item, parent, false));
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        holder.tvuniversity.setText(dataList.get(position).getUniv_Name());
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Keeps the university name view found once, so binding a row needs no further lookup.
     */
    public class VH extends RecyclerView.ViewHolder {
        TextView tvuniversity;

        public VH(View itemView) {
            super(itemView);
            tvuniversity = itemView.findViewById(R.id.universityname);
        }
    }
}
