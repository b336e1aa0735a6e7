/*
 * Dialog button handler that only dismisses the dialog and swallows any exception raised while
 * dismissing.
 */
package app.quran;

import android.content.DialogInterface;

public final class DismissClickListener implements android.content.DialogInterface.OnClickListener {
   @Override
   public final void onClick(DialogInterface dialog, int which) {
      try {
         dialog.dismiss();
      } catch (Exception e) {
      }
   }
}
