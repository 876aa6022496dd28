/*
 * Click listener that keeps its dialog fragment. On a click it passes that fragment and the
 * listener from MessageDialogFragment's static getClickListener to runAndDismiss.
 */
package app.content;

import android.view.View;

/**
 * Click on the dialog's positive label: runs the dialog's click listener, then closes it.
 */
final class PositiveClickListener implements View.OnClickListener {
   private final MessageDialogFragment fragment;

   PositiveClickListener(MessageDialogFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      MessageDialogFragment.runAndDismiss(this.fragment, MessageDialogFragment.getClickListener());
   }
}
