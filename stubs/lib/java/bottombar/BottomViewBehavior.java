// Stand-in for the bottom-bar library the code imports as `bottombar`: BottomViewBehavior (needs AndroidX coordinatorlayout), written for this project.
package bottombar;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/** Slides its bottom view out of sight while content scrolls down and back while it scrolls up. */
public class BottomViewBehavior extends CoordinatorLayout.Behavior<View> {
    @Override
    public boolean onStartNestedScroll(CoordinatorLayout parent, View child, View directTargetChild,
                                       View target, int axes, int type) {
        return (axes & View.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout parent, View child, View target, int dx, int dy,
                                  int[] consumed, int type) {
        child.setTranslationY(Math.max(0f, Math.min(child.getHeight(), child.getTranslationY() + dy)));
    }
}
