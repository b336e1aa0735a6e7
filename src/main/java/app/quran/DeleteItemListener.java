/*
 * Confirm handler that shows the fragment's progress indicator and then starts a CheckTask for the
 * chosen item on the shared thread pool. It dismisses the dialog without waiting for the task.
 */
package app.quran;

import android.content.DialogInterface;
import android.os.AsyncTask;

public final class DeleteItemListener implements android.content.DialogInterface.OnClickListener {
   public final ReadingAdapter adapter;
   public final ReadingItem item;

   public DeleteItemListener(ReadingAdapter adapter, ReadingItem item) {
      this.adapter = adapter;
      this.item = item;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      adapter.fragment.showProgress();
      CheckTask checkTask = new CheckTask(adapter);
      // The task gets the item as a one-element array, because its background step reads only the
      // first element.
      checkTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new ReadingItem[]{item});

      try {
         dialog.dismiss();
      } catch (Exception e) {
      }
   }
}
