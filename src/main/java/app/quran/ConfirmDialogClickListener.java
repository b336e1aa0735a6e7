/*
 * Click handler for a reading row's cancel control. It finds the row's reading item from the
 * adapter and asks a yes/no question in a dialog that cannot be cancelled. Yes hands the item to a
 * DeleteItemListener, and No only closes the dialog.
 */
package app.quran;

import com.draverio.ezanvakti.R;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class ConfirmDialogClickListener implements View.OnClickListener {
   public final ReadingAdapter adapter;

   public ConfirmDialogClickListener(ReadingAdapter adapter) {
      this.adapter = adapter;
   }

   @Override
   public final void onClick(View view) {
      if(view != null) {
         // The clicked view's tag must hold the row position as an Integer. Any other tag makes
         // the cast throw.
         int position = ((Integer)view.getTag()).intValue();
         ReadingItem item = (ReadingItem)adapter.items.get(position);
         if(item != null) {
            KhatmFragment fragment = adapter.fragment;
            CancelDialogListener cancelListener = new CancelDialogListener();
            // The confirm path runs a background task for this one item. The dialog only collects
            // the answer.
            android.content.DialogInterface.OnClickListener confirmListener = new DeleteItemListener(adapter, item);
            String message = fragment.getString(R.string.khatm_cancel_reading_question);
            AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getHostActivity());
            builder.setMessage(message).setCancelable(false).setPositiveButton(fragment.getString(R.string.evet), confirmListener).setNegativeButton(fragment.getString(R.string.hayir), cancelListener);
            AlertDialog dialog = builder.create();
            dialog.setTitle(fragment.getString(R.string.khatm_dialog_title));

            try {
               // The dialog is built every time but is shown only while the fragment is not
               // paused. Errors from show are ignored.
               if(!fragment.paused) {
                  dialog.show();
               }
            } catch (Exception e) {
            }
         }
      }

   }
}
