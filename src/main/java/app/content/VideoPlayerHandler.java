/*
 * Timer task that, on every tick, asks the VideoPlayerActivity to check its licence state.
 */
package app.content;

import com.syvovex.kadrm.ui.VideoPlayerActivity;

import java.util.TimerTask;

/**
 * Timer task that polls the player's licence state.
 */
public final class VideoPlayerHandler extends TimerTask {
    private final VideoPlayerActivity activity;

    public VideoPlayerHandler(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Runs on the Timer's thread, so the static helper must cope with being called off the UI
        // thread.
        VideoPlayerActivity.checkLicenceState(activity);
    }
}
