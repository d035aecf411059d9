/*
 * Plays one course video in the YouTube player, starting at the position already watched, and
 * reports viewing progress to the server. onCreate reads the video path, ids and times from the
 * intent extras and starts the player only when online. After initialization the activity listens
 * for player events. Stopping, reaching the end or pressing back sends the current and total
 * seconds through updateVideoStatus, a background task that calls LektzService.
 */
package com.valvora.MFBOSS.skills.skillYoutube;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.valvora.MFBOSS.R;
import com.valvora.MFBOSS.net.LektzService;
import com.valvora.MFBOSS.util.Common;

import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

public class YoutubeVideoActivity extends YouTubeBaseActivity implements
        YouTubePlayer.OnInitializedListener,YouTubePlayer.PlaybackEventListener,YouTubePlayer.PlayerStateChangeListener{

    /**
     * Request code shared by the recovery dialog and onActivityResult, which starts initialization
     * again when it comes back.
     */
    private static final int RECOVERY_REQUEST = 1;
    private YouTubePlayerView youTubeView;
    String file_path, file_Id, file_runtime, file_totalTime,videoStatus,course_id;
    /**
     * Seconds already watched when the activity opened; it is the start point and the mark a new
     * report must pass.
     */
    int prevTime;
    private YouTubePlayer player;
    String TAG = getClass().getName();
    private static SecretKeySpec secret;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube_video);

        file_path = getIntent().getStringExtra("file_path");
        file_Id = getIntent().getStringExtra("file_id");
        file_runtime = getIntent().getStringExtra("file_runtime");
        // The same extra as file_runtime, parsed to whole seconds.
        prevTime = Integer.parseInt(getIntent().getStringExtra("file_runtime"));
        file_totalTime = getIntent().getStringExtra("file_totalTime");
        videoStatus = getIntent().getStringExtra("videostatus");
        course_id = getIntent().getStringExtra("course_id");
        youTubeView = (YouTubePlayerView) findViewById(R.id.YouTubePlayer);


        if(Common.isOnline(getApplicationContext())) {

            // Without a connection the player is never initialized, so player stays null;
            // onBackPressed checks for that.
            youTubeView.initialize("YOUR_YOUTUBE_API_KEY", this);

        }else{
            Toast.makeText(this,"You are not connected to Internet... Please try after some time.", Toast.LENGTH_SHORT).show();
            finish();
        }

    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider,
                                        YouTubePlayer player, boolean wasRestored) {
        this.player = player;
        player.setPlaybackEventListener(this);
        player.setPlayerStateChangeListener(this);

        // A restored player keeps its own video and position, so the video is loaded only on a
        // fresh start.
        if (!wasRestored) {
            // The video id is the text between the first and second '='; for a path ending "v=abc"
            // it is "abc", and the start offset is converted to milliseconds.
            player.loadVideo(file_path.split("=")[1], (prevTime * 1000));
        }

    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider,
                                        YouTubeInitializationResult result) {

        if (result.isUserRecoverableError()) {
            result.getErrorDialog(this, RECOVERY_REQUEST).show();
        } else {
            Toast.makeText(this, result.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == RECOVERY_REQUEST) {
            // Runs for any result code of the recovery dialog.
            getYouTubePlayerProvider().initialize("YOUR_YOUTUBE_API_KEY", this);
        }
    }

    protected YouTubePlayer.Provider getYouTubePlayerProvider() {
        return youTubeView;
    }


    private void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onLoading() {

    }

    @Override
    public void onLoaded(String s) {

    }

    @Override
    public void onAdStarted() {

    }

    @Override
    public void onVideoStarted() {

    }

    @Override
    public void onPlaying() {

    }

    @Override
    public void onPaused() {

    }

    /**
     * With prevTime 30, stopping at 95 of 120 seconds sends status "0", and stopping at 120 of 120
     * sends "1"; stopping at or before 30 sends nothing unless the clip is at its end.
     */
    @Override
    public void onStopped() {
        file_runtime = String.valueOf(player.getCurrentTimeMillis()/1000);
        file_totalTime = String.valueOf(player.getDurationMillis()/1000);
        if(Common.isOnline(getApplicationContext())) {
            if((player.getCurrentTimeMillis()/1000)>prevTime || (player.getDurationMillis() == player.getCurrentTimeMillis())) {

                // The completion check compares the whole-second strings, so the video counts as
                // done only when both round down to the same second.
                if(file_runtime.equalsIgnoreCase(file_totalTime)){
                    // update Skill Files in to server
                    new updateVideoStatus(getApplicationContext(),course_id,  file_Id,
                            "1", file_runtime, file_totalTime,"1").execute();
                }
                else{
                    new updateVideoStatus(getApplicationContext(),course_id,  file_Id,
                            "0", file_runtime, file_totalTime,"1").execute();
                }
            }
        }
    }

    @Override
    public void onBuffering(boolean b) {

    }

    @Override
    public void onSeekTo(int i) {

    }



    /**
     * Sends one progress report off the main thread; the server's "Result" value is parsed but not
     * used, and failures are only printed.
     */
    public static class updateVideoStatus extends AsyncTask<Void, Void, Void> {
        Context context;
        String courseid, fileId, videostatus, currentTime, totalTime, page,totalpage,type;

        public updateVideoStatus(Context context, String courseid, String fileId, String videostatus, String currentTime, String totalTime,String type) {

            try {

                this.context = context;
                this.courseid = courseid;
                this.fileId = fileId;
                this.videostatus = videostatus;
                this.currentTime = currentTime;
                this.totalTime = totalTime;
                this.type=type;
                this.page=page;
                this.totalpage=totalpage;

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        @Override
        protected Void doInBackground(Void... Void) {
            try {
                // The two blank arguments fill the page fields that video reports do not use.
                String result = new LektzService(context).skillVideo(courseid, fileId, videostatus, currentTime, totalTime, " ", " ",type);
                JSONObject jsonObject = new JSONObject(result);
                String ouput = jsonObject.getString("output");
                JSONObject object = new JSONObject(ouput);
                String test = object.getString("Result");

            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {



        }
    }


    /**
     * Ending the video reuses onStopped so that a full playthrough is also reported.
     */
    public void onVideoEnded() {
        onStopped();
    }

    public void onError(YouTubePlayer.ErrorReason reason){}
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // the player is only set once initialization has succeeded
        if (player != null) {
            file_runtime = String.valueOf(player.getCurrentTimeMillis()/1000);

            onStopped();
            // The report above reads the player's times, so release has to come after it.
            player.release();
        }
    }


}
