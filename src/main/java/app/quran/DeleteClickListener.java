/*
 * Click handler for a reading row's complete control. It reads the row position from the view's
 * tag and looks up the item. It then shows a yes/no dialog that cannot be cancelled, so only a
 * button closes it. Yes passes the item to a DeleteItemTaskListener, which starts the background
 * completion task.
 */
package app.quran;

import com.draverio.ezanvakti.R;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DeleteClickListener implements View.OnClickListener {
   public final ReadingAdapter adapter;

   public DeleteClickListener(ReadingAdapter adapter) {
      this.adapter = adapter;
   }

   @Override
   public final void onClick(View view) {
      if(view != null) {
         // The tag must be an Integer holding the row position, or the cast throws.
         int position = ((Integer)view.getTag()).intValue();
         ReadingItem item = (ReadingItem)adapter.items.get(position);
         if(item != null) {
            KhatmFragment fragment = adapter.fragment;
            DeleteItemTaskListener confirmListener = new DeleteItemTaskListener(adapter, item);
            AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getHostActivity());
            builder.setMessage(fragment.getString(R.string.khatm_complete_reading_question)).setCancelable(false).setPositiveButton(fragment.getString(R.string.evet), confirmListener).setNegativeButton(fragment.getString(R.string.hayir), new CloseDialogListener());
            AlertDialog dialog = builder.create();
            dialog.setTitle(fragment.getString(R.string.khatm_dialog_title));
            // The dialog is shown whatever the fragment's paused state is.
            dialog.show();
         }
      }

   }
}
