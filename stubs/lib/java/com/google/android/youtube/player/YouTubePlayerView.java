// Stand-in for the YouTube Android Player API's YouTubePlayerView, written for this project.
package com.google.android.youtube.player;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A player view without network: its player records the loaded video id and runs a playback
 *  clock from the start position (on SystemClock.uptimeMillis). The duration is unknown (0). A
 *  loaded video reports loaded, started and playing to the listeners; it stops (onStopped) when
 *  the view leaves its window. */
public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {
    private Player player;
    private Bundle restored;

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        // Any context is accepted, whereas the real view throws IllegalStateException unless its
        // context is a YouTubeBaseActivity.
        super(context, attrs);
    }

    /** Calls back on the main thread with a new player; after the view's state was restored the
     *  player resumes the saved video and wasRestored is true. */
    @Override
    public void initialize(String developerKey, final YouTubePlayer.OnInitializedListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (player != null) player.release();
            player = new Player();
            boolean wasRestored = restored != null;
            if (wasRestored) player.loadVideo(restored.getString("video"), restored.getInt("time"));
            restored = null;
            listener.onInitializationSuccess(this, player, wasRestored);
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (player != null) player.stop();
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle state = new Bundle();
        state.putParcelable("super", super.onSaveInstanceState());
        if (player != null && !player.released && player.videoId != null) {
            state.putString("video", player.videoId);
            state.putInt("time", player.getCurrentTimeMillis());
        }
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        Bundle bundle = (Bundle) state;
        super.onRestoreInstanceState(bundle.getParcelable("super"));
        restored = bundle.containsKey("video") ? bundle : null;
    }

    private static final class Player implements YouTubePlayer {
        String videoId;
        int startMillis;
        long loadedAt = -1;
        boolean released, playing;
        PlayerStyle style = PlayerStyle.DEFAULT;
        PlaybackEventListener playbackListener;
        PlayerStateChangeListener stateListener;

        private void checkNotReleased() {
            if (released) throw new IllegalStateException("This YouTubePlayer has been released");
        }

        @Override
        public void setPlayerStyle(PlayerStyle style) {
            checkNotReleased();
            this.style = style;
        }

        @Override
        public void loadVideo(String videoId) {
            loadVideo(videoId, 0);
        }

        @Override
        public void loadVideo(String videoId, int timeMillis) {
            checkNotReleased();
            this.videoId = videoId;
            startMillis = timeMillis;
            loadedAt = SystemClock.uptimeMillis();
            playing = true;
            // These callbacks run synchronously inside loadVideo, whereas the real player reports
            // loading, loaded and started later and asynchronously. onAdStarted, onVideoEnded,
            // onPaused, onBuffering and onSeekTo are never called here.
            if (stateListener != null) {
                stateListener.onLoading();
                stateListener.onLoaded(videoId);
                stateListener.onVideoStarted();
            }
            if (playbackListener != null) playbackListener.onPlaying();
        }

        void stop() {
            if (released || !playing) return;
            startMillis = getCurrentTimeMillis();
            playing = false;
            if (playbackListener != null) playbackListener.onStopped();
        }

        @Override
        public void setPlaybackEventListener(PlaybackEventListener listener) {
            checkNotReleased();
            playbackListener = listener;
        }

        @Override
        public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
            checkNotReleased();
            stateListener = listener;
        }

        @Override
        public int getCurrentTimeMillis() {
            checkNotReleased();
            return loadedAt < 0 ? 0 : startMillis + (playing ? (int) (SystemClock.uptimeMillis() - loadedAt) : 0);
        }

        @Override
        public int getDurationMillis() {
            checkNotReleased();
            return 0;
        }

        @Override
        public void release() {
            released = true;
        }
    }
}
