// Stand-in for the YouTube Android Player API's YouTubeBaseActivity, written for this project.
package com.google.android.youtube.player;

import android.app.Activity;

/** The activity that hosts YouTubePlayerViews; the stand-in's views need nothing from it. */
public class YouTubeBaseActivity extends Activity {
}
