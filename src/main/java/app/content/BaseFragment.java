/*
 * Fragment base that adds package-visible animation and position slots, and a getter for the
 * hosting activity's context.
 */
package app.content;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.animation.Animation;

/**
 * Fragment base of the app's screens.
 */
public class BaseFragment extends Fragment {
    Animation pendingAnimation;

    int position;

    /**
     * The context of the activity that hosts this fragment.
     */
    public final Context getHostContext() {
        // getActivity returns null while the fragment is not attached, so this returns null then
        // too.
        return getActivity();
    }
}
