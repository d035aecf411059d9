/*
 * Draws a percentage as a ring: init styles two stroke paints, each setter clamps or restyles and
 * calls invalidate, and onDraw fits a square ring inside the view and sweeps the arc over the
 * track.
 */
package com.valvora.MFBOSS.skills.skillsUtil;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that shows a percentage (0-100): a faint full ring with an arc in the chosen colour
 * drawn clockwise from the top.
 */
public class CircleProgressBar extends View {

    private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arc = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int progress;

    public CircleProgressBar(Context context) {
        super(context);
        init();
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        track.setStyle(Paint.Style.STROKE);
        arc.setStyle(Paint.Style.STROKE);
        arc.setStrokeCap(Paint.Cap.ROUND);
        setColor(Color.DKGRAY);
        // Four density-independent pixels turned into pixels, so on a screen of density 2 the ring
        // is 8 px wide.
        setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    public void setProgress(int progress) {
        // Out-of-range values are pinned, so 150 draws a full ring and -5 an empty one.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public void setColor(int color) {
        arc.setColor(color);
        // The track reuses the colour's RGB at alpha 60 of 255, so it matches the arc but stays
        // faint.
        track.setColor(Color.argb(60, Color.red(color), Color.green(color), Color.blue(color)));
        invalidate();
    }

    /** Ring width in pixels. */
    public void setStrokeWidth(float width) {
        track.setStrokeWidth(width);
        arc.setStrokeWidth(width);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = arc.getStrokeWidth() / 2f;
        float size = Math.min(getWidth(), getHeight());
        // The square is centred and inset by half the stroke so the stroke isn't cut at the edges:
        // a 200x100 view with an 8 px stroke gives bounds 54,4 to 146,96.
        bounds.set((getWidth() - size) / 2f + half, (getHeight() - size) / 2f + half,
                (getWidth() + size) / 2f - half, (getHeight() + size) / 2f - half);
        canvas.drawOval(bounds, track);
        // -90 degrees is twelve o'clock, so progress 25 sweeps 90 degrees to three o'clock.
        canvas.drawArc(bounds, -90, 360f * progress / 100f, false, arc);
    }
}
