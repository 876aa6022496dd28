/*
 * Turns a MediaPlayer error into a message for the user and closes the player. The what code
 * selects one of the activity's error strings, and the activity's show-message-and-finish routine
 * displays it.
 */
package app.content;

import android.media.MediaPlayer;

import com.syvovex.kadrm.R;
import com.syvovex.kadrm.ui.VideoPlayerActivity;

public final class ErrorListener implements MediaPlayer.OnErrorListener {
    private VideoPlayerActivity activity;

    public ErrorListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onError(MediaPlayer player, int what, int extra) {
        String message = activity.getString(R.string.error);
        // Only the what code is examined, and extra is ignored. Codes not listed keep the generic
        // error string set above, the same string MEDIA_ERROR_UNKNOWN selects.
        switch (what) {
            case MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK: {
                message = activity.getString(R.string.error_not_valid_for_progressive_playback);
                break;
            }
            case MediaPlayer.MEDIA_ERROR_SERVER_DIED: {
                message = activity.getString(R.string.error_server_died);
                break;
            }
            case MediaPlayer.MEDIA_ERROR_UNKNOWN: {
                message = activity.getString(R.string.error);
                break;
            }
            default: {
                break;
            }
        }
        VideoPlayerActivity.showMessageAndFinish(activity, message);
        // Returning true tells MediaPlayer the error was handled, so it does not go on to call the
        // completion listener.
        return true;
    }
}
