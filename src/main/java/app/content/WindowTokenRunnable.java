/*
 * Shows the list popup only when its anchor view exists and has a non-null window token, meaning
 * it is attached to a window.
 */
package app.content;

import android.view.View;

final class WindowTokenRunnable implements Runnable {
   private ListPopup owner;

   WindowTokenRunnable(ListPopup popup) {
      this.owner = popup;
   }

   @Override
   public final void run() {
      View anchor = this.owner.getAnchorView();
      if (anchor != null && anchor.getWindowToken() != null) {
         this.owner.show();
      }

   }
}
