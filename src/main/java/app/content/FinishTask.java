/*
 * Runnable wrapper that hands the stored activity to the static stopAndFinish, so that step can be
 * posted to a thread or handler.
 */
package app.content;

import com.syvovex.kadrm.ui.VideoPlayerActivity;

public final class FinishTask implements Runnable {
    private final VideoPlayerActivity activity;

    public FinishTask(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        VideoPlayerActivity.stopAndFinish(activity);
    }
}
