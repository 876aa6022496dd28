/*
 * Shows the spinner's popup once a layout pass completes, then unregisters itself so later layouts
 * do not reopen it.
 */
package app.content;

import android.view.ViewTreeObserver;

class SelfRemovingLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
   final PopupSpinner owner;

   SelfRemovingLayoutListener(PopupSpinner spinner) {
      this.owner = spinner;
   }

   @Override
   public void onGlobalLayout() {
      if(!this.owner.popup.isShowing()) {
         this.owner.popup.show();
      }

      ViewTreeObserver observer = this.owner.getViewTreeObserver();
      // If the observer is null, the listener stays registered.
      if(observer != null) {
         observer.removeGlobalOnLayoutListener(this);
      }

   }
}
