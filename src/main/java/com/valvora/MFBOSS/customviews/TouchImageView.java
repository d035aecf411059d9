/*
 * Keeps one Matrix as the image's whole placement: fit() resets it to the centred fit, zoomBy()
 * scales it about a focus point, and moveBy() translates it and pulls it back over the view.
 * Pinches and double taps reach zoomBy through the two detectors, one-finger drags reach moveBy,
 * and a new drawable or view size calls fit, which discards the current zoom.
 */
package com.valvora.MFBOSS.customviews;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView whose image can be zoomed with two fingers (up to the maximum zoom), moved with
 * one finger while zoomed, and zoomed in or back to fit with a double tap. The image starts
 * fitted and centred in the view; the zoom is kept in a Matrix.
 */
public class TouchImageView extends ImageView {

    private final Matrix matrix = new Matrix();
    /**
     * Zoom relative to the fitted size, kept in step with the matrix; 1 means fitted, and zoomBy
     * keeps it between 1 and maxScale.
     */
    private float scale = 1f;
    private float maxScale = 3f;
    private float lastX, lastY;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector tapDetector;

    public TouchImageView(Context context) {
        super(context);
        init(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                zoomBy(d.getScaleFactor(), d.getFocusX(), d.getFocusY());
                return true;
            }
        });
        tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Any zoom above fitted returns to the fit; at fitted, this zooms to 2x about the
                // tap, or to maxScale if that is below 2.
                if (scale > 1f) {
                    fit();
                } else {
                    zoomBy(Math.min(2f, maxScale), e.getX(), e.getY());
                }
                return true;
            }
        });
    }

    /** Largest zoom allowed, as a multiple of the fitted size. */
    public void setMaxZoom(float max) {
        maxScale = max;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    private void fit() {
        Drawable d = getDrawable();
        // A drawable set from XML reaches this override during the super constructor, before the
        // field initialisers run, when matrix is still null and the view has no size.
        // onSizeChanged calls fit again once the view is laid out.
        if (d == null || getWidth() == 0 || getHeight() == 0 || matrix == null) {
            return;
        }
        scale = 1f;
        matrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        setImageMatrix(matrix);
    }

    private void zoomBy(float factor, float x, float y) {
        // The new zoom is clamped first, and the matrix is scaled by its ratio to the old one,
        // e.g. scale 2.5, factor 1.5, maxScale 3 gives target 3 and a post-scale of 1.2; moveBy(0,
        // 0) then re-centres the image, or pulls its edges back, after scaling about the focus.
        float target = Math.max(1f, Math.min(maxScale, scale * factor));
        matrix.postScale(target / scale, target / scale, x, y);
        scale = target;
        moveBy(0, 0);
    }

    /** Moves the image, keeping it over the view (centred where it is smaller than the view). */
    private void moveBy(float dx, float dy) {
        Drawable d = getDrawable();
        if (d == null) {
            return;
        }
        matrix.postTranslate(dx, dy);
        RectF r = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        matrix.mapRect(r);
        matrix.postTranslate(limit(r.left, r.right, getWidth()), limit(r.top, r.bottom, getHeight()));
        setImageMatrix(matrix);
    }

    /**
     * Returns the shift along one axis. An image no larger than the view is centred, e.g. bounds
     * 100..700 in 1000 gives 100, moving it to 200..800. A larger image may not leave a gap, e.g.
     * 50..2050 gives -50 and -1500..500 gives 500.
     */
    private static float limit(float start, float end, float size) {
        if (end - start <= size) {
            return (size - (end - start)) / 2f - start;
        }
        return start > 0 ? -start : end < size ? size - end : 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        tapDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Drags move the image only while it is zoomed and touched by one finger; during a
                // pinch the scale detector owns the gesture.
                if (!scaleDetector.isInProgress() && event.getPointerCount() == 1 && scale > 1f) {
                    moveBy(event.getX() - lastX, event.getY() - lastY);
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // When one of two fingers lifts, tracking switches to the other finger, so the
                // next move does not jump by the distance between them.
                int keep = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(keep);
                lastY = event.getY(keep);
                break;
        }
        // Returning true keeps the whole gesture, including later move and up events, coming to
        // this view.
        return true;
    }
}
