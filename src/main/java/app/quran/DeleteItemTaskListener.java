/*
 * Confirm handler that shows the fragment's progress indicator and runs a DeleteTask for the
 * chosen item on the shared thread pool. It then dismisses the dialog at once.
 */
package app.quran;

import android.content.DialogInterface;
import android.os.AsyncTask;

public final class DeleteItemTaskListener implements DialogInterface.OnClickListener {
   public final ReadingAdapter adapter;
   public final ReadingItem item;

   public DeleteItemTaskListener(ReadingAdapter adapter, ReadingItem item) {
      this.adapter = adapter;
      this.item = item;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      adapter.fragment.showProgress();
      DeleteTask deleteTask = new DeleteTask(adapter);
      // The item goes in as a one-element array, and DeleteTask reads only index 0.
      deleteTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new ReadingItem[]{item});

      try {
         dialog.dismiss();
      } catch (Exception e) {
      }
   }
}
