/*
 * Handles a click in the spinner's drop-down: it selects the clicked position, reports the click
 * with the adapter's item id when a click listener is set, and closes the popup.
 */
package app.content;

import android.view.View;
import android.widget.AdapterView;

class SpinnerItemClickListener implements AdapterView.OnItemClickListener {
   final PopupSpinner.DropdownPopup popup;
   final PopupSpinner owner;

   SpinnerItemClickListener(PopupSpinner.DropdownPopup popup, PopupSpinner spinner) {
      this.popup = popup;
      this.owner = spinner;
   }

   @Override
   public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      this.popup.spinner.setSelection(position);
      if(this.popup.spinner.itemClickListener != null) {
         this.popup.spinner.notifyItemClick(view, position, this.popup.adapter.getItemId(position));
      }

      this.popup.dismiss();
   }
}
