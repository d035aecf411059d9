/*
 * Holds the single title TextView of a notice row that has no expandable part, looked up once when
 * the holder is created.
 */
package com.valvora.MFBOSS.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valvora.MFBOSS.R;

/**
 * Holder of a plain notice row (layout_without_child).
 */
public class MyViewHolderWithoutChild extends RecyclerView.ViewHolder {
    public TextView textView;

    public MyViewHolderWithoutChild(View itemView) {
        super(itemView);
        textView = itemView.findViewById(R.id.textView);
    }
}
