/*
 * Fragment navigation for the app's activities. show swaps the visible fragment in the shared
 * container from any thread, and goBack either pops the fragment back stack or finishes the
 * activity when nothing is left to pop.
 */
package content;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.syvovex.kadrm.R;

public final class Screens {
    public static final class Navigator {
        /**
         * Shows the fragment in the activity's fragment container, on the UI thread.
         */
        public static void show(final FragmentActivity activity, final Fragment fragment) {
            // Posting to the UI thread lets background work such as initialization call show
            // directly.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // replace removes any fragment already in the container. Nothing is added to
                    // the back stack, so goBack does not return to the previous screen. Committing
                    // with state loss avoids an exception after the activity has saved its state,
                    // at the cost of the change not being restored.
                    activity.getSupportFragmentManager().beginTransaction()
                            .replace(R.id.fragment_container, fragment)
                            .commitAllowingStateLoss();
                }
            });
        }

        /**
         * Pops the back stack, or finishes the activity when it is empty.
         */
        public static void goBack(FragmentActivity activity) {
            FragmentManager manager = activity.getSupportFragmentManager();
            // With an empty back stack, going back closes the activity.
            if (manager.getBackStackEntryCount() > 0) {
                manager.popBackStack();
            } else {
                activity.finish();
            }
        }

        private Navigator() {
        }
    }

    private Screens() {
    }
}
