// Stand-in for the YouTube Android Player API's YouTubeInitializationResult, written for this project.
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.Dialog;

/** The stand-in player never fails to initialise, so no result is a user-recoverable error and
 *  none has an error dialog. */
public enum YouTubeInitializationResult {
    SUCCESS;

    public boolean isUserRecoverableError() {
        return false;
    }

    public Dialog getErrorDialog(Activity activity, int requestCode) {
        return null;
    }
}
