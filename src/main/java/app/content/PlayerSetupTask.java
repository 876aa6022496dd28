/*
 * Runnable that hands its activity to the static initVideoView, so that setup can be posted to run
 * later.
 */
package app.content;

import com.syvovex.kadrm.ui.VideoPlayerActivity;

public final class PlayerSetupTask implements Runnable {
    private final VideoPlayerActivity activity;

    public PlayerSetupTask(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        VideoPlayerActivity.initVideoView(activity);
    }
}
