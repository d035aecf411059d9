/*
 * A WebView that passes touches from the first pointer to a GestureDetector and hides double taps
 * from the underlying WebView. Events from any other pointer are consumed without reaching
 * WebView. The listener marks a double tap with a flag and a timestamp. onTouchEvent then swallows
 * first-pointer events until the double-tap timeout has passed since that mark.
 */
package com.valvora.MFBOSS.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.webkit.WebView;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

public class CustomWebView extends WebView {

    private GestureDetector gestureDetector;
    /**
     * Both fields are shared between the listener and onTouchEvent, and the time starts at 0.
     */
    private AtomicBoolean mPreventAction = new AtomicBoolean(false);
    private AtomicLong mPreventActionTime = new AtomicLong(0);

    public CustomWebView(final Context context) {
        super(context);
        gestureDetector = new GestureDetector(context, new GestureListener());
    }

    public CustomWebView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureListener());
    }

    public CustomWebView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        gestureDetector = new GestureDetector(context, new GestureListener());
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        // Extracts the pointer index encoded in the action and checks whether that pointer's id is
        // 0, meaning the first finger down.
        if (event.getPointerId((event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT) == 0) {

            // The detector sees the event first, so a flag it sets applies to this same event.
            gestureDetector.onTouchEvent(event);

            if (mPreventAction.get()) {
                // If the timeout were 300 ms, an event 120 ms after the mark is swallowed. One 400
                // ms after the mark clears the flag and passes through.
                if ((System.currentTimeMillis() - mPreventActionTime.get()) <= ViewConfiguration.getDoubleTapTimeout()) {
                    return true;
                }
                mPreventAction.set(false);
            }

            return super.onTouchEvent(event);
        } else {
            return true;
        }
    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDoubleTap(final MotionEvent e) {
            mPreventAction.set(true);
            mPreventActionTime.set(System.currentTimeMillis());
            return true;
        }

        @Override
        public boolean onDoubleTapEvent(final MotionEvent e) {
            mPreventAction.set(true);
            mPreventActionTime.set(System.currentTimeMillis());
            return true;
        }

        @Override
        public boolean onSingleTapUp(final MotionEvent e) {
            // Sets the flag without updating the time. It therefore blocks events only while the
            // last double-tap mark is within the timeout; with the time still 0, the next check
            // clears it.
            mPreventAction.set(true);
            return false;
        }

        @Override
        public boolean onSingleTapConfirmed(final MotionEvent e) {
            return false;
        }
    }
}
