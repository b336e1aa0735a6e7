/*
 * Dialog button handler that only dismisses the dialog. Any exception raised while dismissing is
 * swallowed.
 */
package app.quran;

import android.content.DialogInterface;

public final class CloseDialogListener implements android.content.DialogInterface.OnClickListener {
   @Override
   public final void onClick(DialogInterface dialog, int which) {
      try {
         dialog.dismiss();
      } catch (Exception e) {
      }
   }
}
