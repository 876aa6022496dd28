/*
 * Runnable that calls MainContentActivity.initAndRoute for the activity it holds. It is the work
 * that InitThread runs when the runtime is already installed.
 */
package content;

import com.syvovex.kadrm.ui.MainContentActivity;

public final class InitRunnable implements Runnable {
    private final MainContentActivity activity;

    public InitRunnable(MainContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MainContentActivity.initAndRoute(activity);
    }
}
