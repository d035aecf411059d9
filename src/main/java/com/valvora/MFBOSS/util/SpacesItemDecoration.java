package com.valvora.MFBOSS.util;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves the given space (px) left, right and below every item of a RecyclerView, and above the
 * first one, so the gaps between items and at the edges are equal.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

	private final int space;

	public SpacesItemDecoration(int space) {
		this.space = space;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		outRect.left = space;
		outRect.right = space;
		outRect.bottom = space;
		outRect.top = parent.getChildAdapterPosition(view) == 0 ? space : 0;
	}
}
