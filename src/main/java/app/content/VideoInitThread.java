/*
 * Runs the playback permission check off the UI thread for a VideoPlayerActivity. It then either
 * asks the activity to set up the player or shows the not-permitted string and closes the
 * activity. Every step goes through the activity's static helpers.
 */
package app.content;

import com.syvovex.kadrm.R;
import com.syvovex.kadrm.ui.VideoPlayerActivity;

/**
 * Checks the playback permission off the main thread, then sets up the player or closes it with
 * a message. Nothing is posted once the activity has stopped running.
 */
public final class VideoInitThread extends Thread {
    private final VideoPlayerActivity activity;

    public VideoInitThread(VideoPlayerActivity activity, String name) {
        super(name);
        this.activity = activity;
    }

    @Override
    public void run() {
        // Skips the permission check entirely if the activity is already gone.
        if (!VideoPlayerActivity.isRunning(activity)) {
            return;
        }
        // The check may block, which is why it runs on this thread instead of the UI thread.
        boolean permitted = VideoPlayerActivity.hasPlaybackPermission(activity);
        // Checked again because the activity can stop while the permission check runs, and nothing
        // should be posted to a stopped activity.
        if (!VideoPlayerActivity.isRunning(activity)) {
            return;
        }
        if (permitted) {
            VideoPlayerActivity.postPlayerSetup(activity);
        } else {
            VideoPlayerActivity.showMessageAndFinish(activity, activity.getString(R.string.playback_not_permitted));
        }
    }
}
