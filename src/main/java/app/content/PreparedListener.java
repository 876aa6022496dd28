/*
 * Once the media is prepared, fits the video to its size, hides the activity's content view and
 * starts playback. It then requests the licence and schedules the activity's handler on its timer.
 * Playback starts before the licence request is made.
 */
package app.content;

import android.media.MediaPlayer;
import android.view.View;

import com.syvovex.kadrm.ui.VideoPlayerActivity;

public final class PreparedListener implements MediaPlayer.OnPreparedListener {
    private VideoPlayerActivity activity;

    public PreparedListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        VideoPlayerActivity.adjustVideoSize(activity, mediaPlayer);
        VideoPlayerActivity.getVideoViewContent(activity).setVisibility(View.GONE);
        VideoPlayerActivity.getVideoView(activity).start();
        VideoPlayerActivity.requestLicence(activity);
        // Passes the activity's handler object to its timer, with the one-second and two-second
        // values as the remaining arguments.
        VideoPlayerActivity.getTimer(activity).schedule(VideoPlayerActivity.getHandler(activity),
                VideoPlayerActivity.getOneSecondMillis(), VideoPlayerActivity.getTwoSecondsMillis());
    }
}
