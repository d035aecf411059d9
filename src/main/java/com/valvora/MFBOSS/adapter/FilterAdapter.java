/*
 * Each bind reads the title, description, colour flag and unique value straight from the FilterDO
 * at that position, so the rows follow the list as it stands.
 */
package com.valvora.MFBOSS.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valvora.MFBOSS.R;
import com.valvora.MFBOSS.bean.FilterDO;

import java.util.ArrayList;

/**
 * Rows of the filter screen: the filter's title, its chosen values (in the app colour, or grey when
 * they are only the defaults) and the other values it offers.
 */
public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.MyViewHolder> {
    private Context context;
    /**
     * Held by reference; getItemCount and binding read it at the moment they are called.
     */
    private ArrayList<FilterDO> filterList;

    public FilterAdapter(Context context, ArrayList<FilterDO> filterList, String checkValue, String checkType, String gettype) {
        this.context = context;
        this.filterList = filterList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.filter_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        FilterDO filter = filterList.get(position);
        holder.title.setText(filter.getTitle());
        holder.desc.setText(filter.getDesc());
        // Boolean.TRUE.equals treats a null colour flag as false, so such a row gets the app
        // colour instead of failing to unbox.
        holder.desc.setTextColor(Boolean.TRUE.equals(filter.getColourless())
                ? context.getResources().getColor(R.color.gray) : context.getResources().getColor(R.color.app_colour));
        holder.unique.setText(filter.getUniquevalue());
        // Hidden when the value is null, empty or only whitespace; set on every bind so a recycled
        // row never keeps another row's visibility.
        holder.unique.setVisibility(filter.getUniquevalue() == null || filter.getUniquevalue().trim().isEmpty()
                ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return filterList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView title, desc, unique;

        public MyViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.tvFilterTitle);
            desc = view.findViewById(R.id.tvFilterDesc);
            unique = view.findViewById(R.id.tvFilterUnique);
        }
    }
}
