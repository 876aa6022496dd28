/*
 * Shows a message dialog with no title bar that holds a title, a message text and two buttons,
 * with the texts taken from the fragment's argument bundle. onCreateDialog sets up the window and
 * a dismiss listener. onCreateView inflates the layout. onViewCreated then fills the texts and
 * attaches the positive and negative click listeners. Cancelling also closes a dialog that is
 * still on screen.
 */
package app.content;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.syvovex.kadrm.R;

public class MessageDialogFragment extends BaseDialogFragment {
   /**
    * Each text field starts as an empty string, so the views get non-null text even when no
    * arguments are supplied.
    */
   private String message = "";
   public DialogHelper helper;
   private String negativeLabel = "";
   private String positiveLabel = "";
   private String title = "";

   static View.OnClickListener getClickListener() {
      return null;
   }

   // Runs the given listener, then closes the dialog if it is still showing.
   static void runAndDismiss(MessageDialogFragment fragment, View.OnClickListener listener) {
      Dialog dialog = fragment.getDialog();
      if (listener != null) {
         listener.onClick(null);
      }
      if (dialog.isShowing()) {
         dialog.dismiss();
      }
   }

   @Override
   public final Dialog onCreateDialog(Bundle savedInstanceState) {
      Dialog dialog = super.onCreateDialog(savedInstanceState);
      // FEATURE_NO_TITLE must be requested before the dialog's content is set, which is why it
      // happens here.
      dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
      // The DialogDismissListener is bound to this fragment and runs on each dismissal, whether
      // that comes from a button, a cancel or code.
      dialog.setOnDismissListener(new DialogDismissListener(this));
      return dialog;
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      this.beforeCreateView();
      return inflater.inflate(R.layout.dialog_message, container, false);
   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      Bundle arguments;
      // Without a bundle, the fields keep their current values, which start out empty.
      if((arguments = this.getArguments()) != null) {
         this.title = OptionalValue.ofNullable(arguments.getString("title")).orElse("");
         this.message = OptionalValue.ofNullable(arguments.getString("message")).orElse("");
         this.positiveLabel = OptionalValue.ofNullable(arguments.getString("positive")).orElse("");
         this.negativeLabel = OptionalValue.ofNullable(arguments.getString("negative")).orElse("");
      }

      ((TextView)view.findViewById(R.id.dialog_title)).setText(this.title);
      ((TextView)view.findViewById(R.id.dialog_message_text)).setText(this.message);
      TextView label;
      (label = (TextView)view.findViewById(R.id.dialog_positive)).setText(this.positiveLabel);
      // Both buttons are always shown, even when their label is empty.
      label.setVisibility(View.VISIBLE);
      label.setOnClickListener(new PositiveClickListener(this));
      (label = (TextView)view.findViewById(R.id.dialog_negative)).setVisibility(View.VISIBLE);
      label.setText(this.negativeLabel);
      label.setOnClickListener(new NegativeClickListener(this));
   }

   @Override
   public void onCancel(DialogInterface dialogInterface) {
      super.onCancel(dialogInterface);
      Dialog dialog;
      // super.onCancel runs first; the dialog is then dismissed only if it is still showing, so it
      // is not closed twice.
      if((dialog = this.getDialog()).isShowing()) {
         dialog.dismiss();
      }

   }
}
