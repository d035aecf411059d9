package com.valvora.MFBOSS;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomnavigation.LabelVisibilityMode;

/**
 * Bottom-bar helper of the dashboards.
 */
public class BottomNavigationViewHelper {

    /**
     * Turns off the shifting mode: every item keeps its place and shows its label.
     */
    public static void disableShiftMode(BottomNavigationView view) {
        view.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
        view.setItemHorizontalTranslationEnabled(false);
    }
}
