/*
 * Looks up the views of an expandable notice row once, when the row is created, so an adapter can
 * bind them without repeated findViewById calls. These are the title, the short and full
 * descriptions, the creation date, the attachment label and icon, the clickable area and the
 * ExpandableLinearLayout that holds the collapsible part.
 */
package com.valvora.MFBOSS.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.aakira.expandablelayout.ExpandableLinearLayout;
import com.valvora.MFBOSS.R;

/**
 * Holder of an expandable notice row (layout_with_child): title, arrow button, date, short and
 * full description and the attachment link.
 */
public class MyViewHolderWithChild extends RecyclerView.ViewHolder {
    public TextView textView, textViewDescWithDots, textviewFullDesc, tvDateCreated, tvAttachment;
    public ImageView imgAttachment;
    public RelativeLayout button;
    public ExpandableLinearLayout expandableLayout;

    /**
     * Each field is null if itemView lacks the matching id, so the row layout must define all
     * eight.
     */
    public MyViewHolderWithChild(View itemView) {
        super(itemView);
        textView = itemView.findViewById(R.id.textView);
        textViewDescWithDots = itemView.findViewById(R.id.textViewDescWithDots);
        textviewFullDesc = itemView.findViewById(R.id.textviewFullDesc);
        tvDateCreated = itemView.findViewById(R.id.tvDateCreated);
        tvAttachment = itemView.findViewById(R.id.tvAttachment);
        imgAttachment = itemView.findViewById(R.id.imgAttachment);
        button = itemView.findViewById(R.id.button);
        expandableLayout = itemView.findViewById(R.id.expandableLayout);
    }
}
