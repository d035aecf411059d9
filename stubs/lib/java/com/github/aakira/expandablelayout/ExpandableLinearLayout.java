// Stand-in for com.github.aakira:expandablelayout's ExpandableLinearLayout, written for this project.
package com.github.aakira.expandablelayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/** A LinearLayout that shows (expanded) or hides (collapsed, GONE) itself, animating its height
 *  on toggle(). It starts collapsed. */
public class ExpandableLinearLayout extends LinearLayout {
    private static final long DURATION = 300;
    private boolean expanded;
    private boolean inRecyclerView;
    private ExpandableLayoutListenerAdapter listener;
    private ValueAnimator animator;

    public ExpandableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    /** In a RecyclerView a row can be detached and rebound mid-animation, so the animation is then
     *  finished at once on detach. */
    public void setInRecyclerView(boolean inRecyclerView) {
        this.inRecyclerView = inRecyclerView;
    }

    public void setListener(ExpandableLayoutListenerAdapter listener) {
        this.listener = listener;
    }

    /** Sets the state at once, without animation or callbacks. */
    public void setExpanded(boolean expanded) {
        if (animator != null) animator.cancel();
        this.expanded = expanded;
        setVisibility(expanded ? VISIBLE : GONE);
    }

    /** Opens when closed and closes when open, calling onPreOpen/onPreClose before animating. */
    public void toggle() {
        if (animator != null) animator.end();
        expanded = !expanded;
        if (listener != null) {
            if (expanded) listener.onPreOpen(); else listener.onPreClose();
        }
        final ViewGroup.LayoutParams lp = getLayoutParams();
        final int baseHeight = lp.height;
        int full = getHeight();
        if (expanded) {
            measure(MeasureSpec.makeMeasureSpec(availableWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            full = getMeasuredHeight();
            setVisibility(VISIBLE);
        }
        animator = ValueAnimator.ofInt(expanded ? 0 : full, expanded ? full : 0);
        animator.setDuration(DURATION);
        animator.addUpdateListener(a -> {
            lp.height = (Integer) a.getAnimatedValue();
            setLayoutParams(lp);
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator a) {
                animator = null;
                lp.height = baseHeight;
                setLayoutParams(lp);
                setVisibility(expanded ? VISIBLE : GONE);
            }
        });
        lp.height = expanded ? 0 : full;
        setLayoutParams(lp);
        animator.start();
    }

    private int availableWidth() {
        if (!(getParent() instanceof View)) return getWidth();
        View parent = (View) getParent();
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        if (getLayoutParams() instanceof MarginLayoutParams) {
            MarginLayoutParams m = (MarginLayoutParams) getLayoutParams();
            width -= m.leftMargin + m.rightMargin;
        }
        return Math.max(width, 0);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (inRecyclerView && animator != null) animator.end();
        super.onDetachedFromWindow();
    }
}
