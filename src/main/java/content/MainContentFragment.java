/*
 * Content fragment that shows the local web UI with no arguments, so no keyMode or isOnline
 * parameters are added.
 */
package content;

import com.syvovex.kadrm.ui.MainContentActivity;

/**
 * The local web UI without key-mode arguments.
 */
public final class MainContentFragment extends LocalContentFragment {
    public MainContentFragment(MainContentActivity activity) {
    }
}
