/*
 * Background task that reports one reading item as completed through the khatm API. The reply
 * string decides success. On failure the decoded error is stored on the adapter, and on the main
 * thread the adapter's result handler gets message 0 or 1.
 */
package app.quran;

import android.os.AsyncTask;

import app.landebex.PrayerService;

public final class DeleteTask extends AsyncTask {
   public final ReadingAdapter adapter;
   /**
    * Written in doInBackground and read in onPostExecute, which the platform runs after the
    * background step finishes.
    */
   public boolean success = false;

   public DeleteTask(ReadingAdapter adapter) {
      super();
      this.adapter = adapter;
   }

   @Override
   public final Object doInBackground(Object[] params) {
      ReadingItem[] items = (ReadingItem[])params;
      ReadingItem item = items[0];
      String result = KhatmApi.completeTask(item);
      // parseBoolean is true only for "true" in any letter case. Any other reply, null included,
      // counts as failure.
      this.success = Boolean.parseBoolean(result);

      // anything other than "true" carries the error to show
      if (!this.success) {
         // The error text is stored before message 1 is sent, so whoever handles that message can
         // read it from the adapter.
         adapter.result = PrayerService.parseErrorMessage(result);
      }

      return null;
   }

   @Override
   public final void onPostExecute(Object result) {
      // Message 0 means success and 1 means failure. Neither message carries any data.
      if(this.success) {
         this.adapter.resultHandler.sendEmptyMessage(0);
      } else {
         this.adapter.resultHandler.sendEmptyMessage(1);
      }

   }

   @Override
   public final void onPreExecute() {
   }

   @Override
   public final void onProgressUpdate(Object[] values) {
   }
}
