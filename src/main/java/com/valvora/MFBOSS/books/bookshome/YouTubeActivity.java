/*
 * Plays one YouTube video and moves it into a picture-in-picture window when the user leaves the
 * screen. onCreate reads the video string from the "url" extra, makes one parameters builder and
 * starts player initialization. The success callback loads that string unless the player restored
 * its own state. onUserLeaveHint sets the window's aspect ratio from the player view's current
 * size and enters the mode. Mode changes are only logged.
 */
package com.valvora.MFBOSS.books.bookshome;

import android.app.PictureInPictureParams;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.Rational;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.valvora.MFBOSS.R;
import com.valvora.MFBOSS.util.Log;

/**
 * Callers must run on API 26 or later, which the picture-in-picture builder and mode calls need.
 */
@RequiresApi(api = Build.VERSION_CODES.O)
public class YouTubeActivity extends YouTubeBaseActivity {
    private String videoID;
    private YouTubePlayerView youTubePlayerView;
    /**
     * Created in onCreate and reused for each entry into picture-in-picture; only its aspect ratio
     * is changed.
     */
    PictureInPictureParams.Builder pictureInPictureParamsBuilder;
    private static final String TAG =YouTubeActivity.class.getSimpleName();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtubevideo);
        // Both video adapters put the item's YouTube URL string under this key. With no extra,
        // this is null.
        videoID = getIntent().getStringExtra("url");
        youTubePlayerView = findViewById(R.id.youtube_player_view);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            pictureInPictureParamsBuilder = new PictureInPictureParams.Builder();
        }
        initializeYoutubePlayer();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void startPictureInPictureFeature() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Rational rational = new Rational(youTubePlayerView.getWidth(), youTubePlayerView.getHeight());
            pictureInPictureParamsBuilder.setAspectRatio(rational).build();
            enterPictureInPictureMode(pictureInPictureParamsBuilder.build());
        }
    }

    @Override
    public void onUserLeaveHint() {
        // Skipped when already in the mode. The ratio uses the view's size at that moment: a view
        // 1280 wide and 720 high gives 1280:720, which is a 16:9 window.
        if (!isInPictureInPictureMode()){
            Rational rational = new Rational(youTubePlayerView.getWidth(),youTubePlayerView.getHeight());
            pictureInPictureParamsBuilder.setAspectRatio(rational).build();
            enterPictureInPictureMode(pictureInPictureParamsBuilder.build());
        }
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration configuration) {
        if (isInPictureInPictureMode) {
            Log.i(TAG, "I'M IN==>>");
            // The player made in onCreate keeps playing in the small window.
        }else{
            Log.i(TAG, "I'M OUT==>>");

        }
    }

    private void initializeYoutubePlayer(){
        String KEY = "YOUR_YOUTUBE_API_KEY";
        youTubePlayerView.initialize(KEY, new YouTubePlayer.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean b) {
                // b is true when the player restored earlier state, such as after a configuration
                // change. The video is loaded only on a fresh start, so a restore does not restart
                // it.
                if(!b) {
                    youTubePlayer.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);
                    youTubePlayer.loadVideo(videoID);
                }

            }

            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
                // The player view stays empty and initialization is not tried again.
                Log.e(TAG,"Youtube Player View initialization failed");
            }
        });
    }
}
