/*
 * Carries the main activity to InitTask, whose worker thread reads the field to route that
 * activity.
 */
package content;

import com.syvovex.kadrm.ui.MainContentActivity;

/**
 * Holds the main activity for the start-up work that routes it.
 */
public final class ScreenHelper {
    public final MainContentActivity activity;

    public ScreenHelper(MainContentActivity activity) {
        this.activity = activity;
    }
}
