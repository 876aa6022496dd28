package app.content;

/**
 * Host of the app's fragments' views.
 */
public interface ViewHost {

    /**
     * Told when a fragment's pending animation has ended, with the fragment's position.
     */
    void dispatchAnimationEnd(BaseFragment fragment, int position, int transit, int transitStyle, boolean keepActive);
}
