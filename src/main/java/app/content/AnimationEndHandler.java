/*
 * Forwards the end of a view animation to its host, at most once, for the fragment whose pending
 * animation it tracks.
 */
package app.content;

import android.view.animation.Animation;

final class AnimationEndHandler implements Animation.AnimationListener {
  private ViewHost owner;

  private BaseFragment item;

  AnimationEndHandler(ViewHost owner, BaseFragment item) {
    this.owner = owner;
    this.item = item;
  }

  @Override public final void onAnimationEnd(Animation animation) {
    // pendingAnimation is cleared before dispatching, so a second end callback for the same item
    // finds null and dispatches nothing.
    if (this.item.pendingAnimation != null) {
        this.item.pendingAnimation = null;
        this.owner.dispatchAnimationEnd(this.item, item.position, 0, 0, false);
    }
  }

  @Override public final void onAnimationRepeat(Animation animation) {
  }

  @Override public final void onAnimationStart(Animation animation) {}
}
