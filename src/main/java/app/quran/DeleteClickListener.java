package app.quran;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DeleteClickListener implements View.OnClickListener {
   public final ReadingAdapter adapter;

   public DeleteClickListener(ReadingAdapter adapter) {
      this.adapter = adapter;
   }

   @Override
   public final void onClick(View view) {
      // Clicks with a null view are ignored.
      if(view != null) {
         // The view's tag must be an Integer row index; a missing tag throws here.
         int position = ((Integer)view.getTag()).intValue();
         ReadingItem item = (ReadingItem)adapter.items.get(position);
         if(item != null) {
            KhatmFragment fragment = adapter.fragment;
            DeleteItemTaskListener confirmListener = new DeleteItemTaskListener(adapter, item);
            AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getHostActivity());
            // The dialog is not cancelable, so only the buttons close it. The positive button
            // starts DeleteItemTaskListener.
            builder.setMessage(fragment.getString(2132018390)).setCancelable(false).setPositiveButton(fragment.getString(2132017661), confirmListener).setNegativeButton(fragment.getString(2132017834), new CloseDialogListener());
            AlertDialog dialog = builder.create();
            dialog.setTitle(fragment.getString(2132018389));
            dialog.show();
         }
      }

   }
}
