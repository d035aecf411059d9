// Stand-in for the bottom-bar library the code imports as `bottombar`: BottomBar, written for this project.
package bottombar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/** A horizontal bar whose child views are its tabs (the tab id is the child's id). Tapping a tab
 *  marks it selected, unmarks the others and calls the OnTabSelectListener with its id. */
public class BottomBar extends LinearLayout {
    private OnTabSelectListener onTabSelectListener;

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        onTabSelectListener = listener;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        child.setOnClickListener(this::selectTab);
    }

    private void selectTab(View tab) {
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setSelected(getChildAt(i) == tab);
        if (onTabSelectListener != null) onTabSelectListener.onTabSelected(tab.getId());
    }
}
