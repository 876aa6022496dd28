/*
 * Clears the owning popup's selectionHidden flag on its drop-down list when a real item position
 * is selected; losing the selection does nothing.
 */
package app.content;

import android.view.View;
import android.widget.AdapterView;

final class ItemSelectedListener implements AdapterView.OnItemSelectedListener {
   private ListPopup owner;

   ItemSelectedListener(ListPopup popup) {
      this.owner = popup;
   }

   @Override
   public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
      // Position -1 means no valid item, and the drop-down list may not exist yet.
      if(position != -1 && this.owner.dropDownList != null) {
         this.owner.dropDownList.selectionHidden = false;
      }

   }

   @Override
   public final void onNothingSelected(AdapterView<?> parent) {
   }
}
