package com.valvora.MFBOSS;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * A ListView that measures itself to the full height of all its rows, so that it can sit inside
 * a scrolling parent without a scroll area of its own.
 */
public class CustomFullLengthListView extends ListView {

    public CustomFullLengthListView(Context context) {
        super(context);
    }

    public CustomFullLengthListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomFullLengthListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST));
    }
}
