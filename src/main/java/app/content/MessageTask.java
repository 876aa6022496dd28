/*
 * Runnable that shows a fixed message as a long toast on the activity's context. A toast must be
 * shown from a thread with a Looper, such as the UI thread.
 */
package app.content;

import android.widget.Toast;

import com.syvovex.kadrm.ui.VideoPlayerActivity;

/**
 * Shows a message as a toast on the activity's context.
 */
public final class MessageTask implements Runnable {
    private final VideoPlayerActivity activity;
    private final String message;

    public MessageTask(VideoPlayerActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(VideoPlayerActivity.getContext(activity), message, Toast.LENGTH_LONG).show();
    }
}
