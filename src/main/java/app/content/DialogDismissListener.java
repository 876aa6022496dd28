/*
 * Platform dismiss listener that passes the dismissed dialog to the fragment's own onDismiss.
 */
package app.content;

import android.content.DialogInterface;

/**
 * Hands the dialog's dismissal to its fragment, so the fragment removes itself as it does for
 * its own dialogs.
 */
final class DialogDismissListener implements DialogInterface.OnDismissListener {
   private final MessageDialogFragment fragment;

   DialogDismissListener(MessageDialogFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onDismiss(DialogInterface dialog) {
      this.fragment.onDismiss(dialog);
   }
}
