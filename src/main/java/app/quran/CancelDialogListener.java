/*
 * Dialog button handler that only dismisses the dialog and ignores any exception raised while
 * dismissing.
 */
package app.quran;

import android.content.DialogInterface;

public final class CancelDialogListener implements DialogInterface.OnClickListener {
   @Override
   public final void onClick(DialogInterface dialog, int which) {
      try {
         dialog.dismiss();
      } catch (Exception e) {
      }
   }
}
