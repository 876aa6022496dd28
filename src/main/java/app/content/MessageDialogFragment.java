package app.content;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class MessageDialogFragment extends BaseDialogFragment {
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
         // The listener is passed a null view, so it must not depend on its argument.
         listener.onClick(null);
      }
      if (dialog.isShowing()) {
         dialog.dismiss();
      }
   }

   @Override
   public final Dialog onCreateDialog(Bundle savedInstanceState) {
      Dialog dialog = super.onCreateDialog(savedInstanceState);
      // 1 is Window.FEATURE_NO_TITLE. It must be requested before the dialog's content is set,
      // which is why it happens here.
      dialog.requestWindowFeature(1);
      dialog.setOnDismissListener(new DialogDismissListener(this));
      return dialog;
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      this.beforeCreateView();
      return inflater.inflate(2130903043, container, false);
   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      Bundle arguments;
      // With no arguments, all four texts stay empty. A missing key also falls back to an empty
      // string, never to null.
      if((arguments = this.getArguments()) != null) {
         this.title = (String)OptionalValue.ofNullable((Object)arguments.getString("title")).orElse("");
         this.message = (String)OptionalValue.ofNullable((Object)arguments.getString("message")).orElse("");
         this.positiveLabel = (String)OptionalValue.ofNullable((Object)arguments.getString("positive")).orElse("");
         this.negativeLabel = (String)OptionalValue.ofNullable((Object)arguments.getString("negative")).orElse("");
      }

      ((TextView)view.findViewById(2131165192)).setText(this.title);
      ((TextView)view.findViewById(2131165193)).setText(this.message);
      TextView label;
      (label = (TextView)view.findViewById(2131165195)).setText(this.positiveLabel);
      // 0 is View.VISIBLE. Both buttons are always shown, even when their label is empty.
      label.setVisibility(0);
      label.setOnClickListener(new PositiveClickListener(this));
      (label = (TextView)view.findViewById(2131165196)).setVisibility(0);
      label.setText(this.negativeLabel);
      label.setOnClickListener(new NegativeClickListener(this));
   }

   @Override
   public void onCancel(DialogInterface dialogInterface) {
      super.onCancel(dialogInterface);
      Dialog dialog;
      // Cancelling closes the dialog as well, but only if it is still showing.
      if((dialog = this.getDialog()).isShowing()) {
         dialog.dismiss();
      }

   }
}
