/*
 * Static UI-thread helpers for activities. One runs a task through the activity's own
 * runOnUiThread; the other routes a back press to the player's static stopAndFinish.
 */
package app.content;

import android.app.Activity;

import com.syvovex.kadrm.ui.VideoPlayerActivity;

public final class ActivityUtils {
    public static final class UiThread {
        /**
         * Runs the task on the activity's UI thread.
         */
        public static void post(Activity activity, Runnable task) {
            // runOnUiThread runs the task at once when already on the UI thread; otherwise it
            // queues the task.
            activity.runOnUiThread(task);
        }

        /**
         * Back closes the player.
         */
        public static void handleBack(VideoPlayerActivity activity) {
            VideoPlayerActivity.stopAndFinish(activity);
        }

        private UiThread() {
        }
    }

    private ActivityUtils() {
    }
}
