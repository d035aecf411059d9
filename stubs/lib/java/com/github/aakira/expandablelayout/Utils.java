// Stand-in for com.github.aakira:expandablelayout's Utils, written for this project.
package com.github.aakira.expandablelayout;

import android.animation.TimeInterpolator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.PathInterpolator;

public class Utils {
    /** Interpolator by the library's numbering: 0 accelerate-decelerate, 1 accelerate, 2 anticipate,
     *  3 anticipate-overshoot, 4 bounce, 5 decelerate, 6 fast-out-linear-in, 7 fast-out-slow-in,
     *  8 linear, 9 linear-out-slow-in, 10 overshoot; any other number is linear. */
    public static TimeInterpolator createInterpolator(int interpolatorType) {
        switch (interpolatorType) {
            case 0: return new AccelerateDecelerateInterpolator();
            case 1: return new AccelerateInterpolator();
            case 2: return new AnticipateInterpolator();
            case 3: return new AnticipateOvershootInterpolator();
            case 4: return new BounceInterpolator();
            case 5: return new DecelerateInterpolator();
            case 6: return new PathInterpolator(0.4f, 0f, 1f, 1f);
            case 7: return new PathInterpolator(0.4f, 0f, 0.2f, 1f);
            case 9: return new PathInterpolator(0f, 0f, 0.2f, 1f);
            case 10: return new OvershootInterpolator();
            default: return new LinearInterpolator();
        }
    }
}
