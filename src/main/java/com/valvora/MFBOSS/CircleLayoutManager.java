package com.valvora.MFBOSS;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays the items of a RecyclerView out as a wheel: item i of n sits on a circle around the
 * centre at i * 360/n degrees clockwise from the top, turned by that angle so that its top faces
 * outwards. The wheel does not scroll.
 */
public class CircleLayoutManager extends RecyclerView.LayoutManager {

    public CircleLayoutManager(Context context) {
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int count = state.getItemCount();
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int w = getDecoratedMeasuredWidth(child), h = getDecoratedMeasuredHeight(child);
            float radius = Math.min(getWidth(), getHeight()) / 2f - Math.max(w, h) / 2f;
            double angle = Math.toRadians(i * 360.0 / count);
            int left = Math.round(cx + (float) (radius * Math.sin(angle)) - w / 2f);
            int top = Math.round(cy - (float) (radius * Math.cos(angle)) - h / 2f);
            layoutDecorated(child, left, top, left + w, top + h);
            child.setRotation(i * 360f / count);
        }
    }
}
