package app.content;

import android.support.v4.app.DialogFragment;

/**
 * Base of the app's dialog fragments.
 */
public class BaseDialogFragment extends DialogFragment {

    /**
     * Hook that subclasses call first in onCreateView, before inflating their layout. Does nothing
     * by default.
     */
    protected void beforeCreateView() {
    }
}
