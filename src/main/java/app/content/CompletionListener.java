/*
 * Handles MediaPlayer completion for a VideoPlayerActivity: it clears the activity's saved
 * playback position first, then runs the activity's stop-and-finish routine.
 */
package app.content;

import android.media.MediaPlayer;

import com.syvovex.kadrm.ui.VideoPlayerActivity;

public final class CompletionListener implements MediaPlayer.OnCompletionListener {
    private VideoPlayerActivity activity;

    public CompletionListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCompletion(MediaPlayer player) {
        VideoPlayerActivity.clearSavedPosition(this.activity);
        VideoPlayerActivity.stopAndFinish(activity);
    }
}
