/*
 * Restarts a VideoPlayerActivity's video view. It pauses the view, seeks to the saved position
 * when the licence state is OK and playback is behind that position, then starts playback.
 * Playback restarts even when no seek happens.
 */
package app.content;

import com.syvovex.kadrm.ui.VideoPlayerActivity;

public final class PlayerResumeTask implements Runnable {

    private VideoPlayerActivity activity;

    public PlayerResumeTask(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        VideoPlayerActivity.getVideoView(activity).pause();
        // Seek back to the saved position only while the licence is valid
        synchronized (this) {
            // Playback moves only when its current position is earlier than the saved position.
            if (VideoPlayerActivity.getLicenceState(activity) == DrmResult.OK
                    && VideoPlayerActivity.getVideoView(activity).getCurrentPosition() < VideoPlayerActivity.getSavedPosition(activity)) {
                VideoPlayerActivity.getVideoView(activity).seekTo(VideoPlayerActivity.getSavedPosition(activity));
            }
        }
        VideoPlayerActivity.getVideoView(activity).start();
    }
}
