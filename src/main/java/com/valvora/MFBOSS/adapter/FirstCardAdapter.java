/*
 * Binds a list of SectionDataModel entries to rows inflated from single_more_recyclerview, one row
 * per section. Each bind sets the row's title from the section header. It also gives the row's
 * inner RecyclerView a horizontal LinearLayoutManager and a new SectionListDataAdapter over that
 * section's items, so a section's books scroll sideways inside the vertical outer list. The
 * Activity passed to the constructor is handed on to every inner adapter.
 */
package com.valvora.MFBOSS.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvora.MFBOSS.R;
import com.valvora.MFBOSS.util.SectionDataModel;

import java.util.ArrayList;

/**
 * Vertical list of the store sections: each row shows the section title over a horizontal list of
 * its books.
 */
public class FirstCardAdapter extends RecyclerView.Adapter<FirstCardAdapter.ItemRowHolder> {
    private Activity mContext;
    private ArrayList<SectionDataModel> dataList;

    public FirstCardAdapter(Activity context, ArrayList<SectionDataModel> dataList) {
        this.mContext = context;
        this.dataList = dataList;
    }

    @Override
    public ItemRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemRowHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.single_more_recyclerview, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemRowHolder holder, int position) {
        SectionDataModel section = dataList.get(position);
        holder.itemTitle.setText(section.getHeaderTitle());
        // A fresh horizontal manager and adapter are set on every bind because holders are
        // recycled across positions; keeping the old adapter would leave the previous section's
        // books in the row.
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        holder.recyclerView.setHasFixedSize(true);
        holder.recyclerView.setAdapter(new SectionListDataAdapter(mContext, section.getAllItemsInSection()));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before any sections exist.
        return dataList == null ? 0 : dataList.size();
    }

    public class ItemRowHolder extends RecyclerView.ViewHolder {
        TextView itemTitle;
        RecyclerView recyclerView;

        public ItemRowHolder(View view) {
            super(view);
            itemTitle = view.findViewById(R.id.title_news_more);
            // No "more" page is opened from a store section.
            view.findViewById(R.id.more_text).setVisibility(View.GONE);
            recyclerView = view.findViewById(R.id.horizontal_recycler_view2);
        }
    }
}
