/*
 * Dialog handler that starts leaving the khatm at the stored position as an async chain: the
 * supplier calls the API off the main thread, and its result goes to a BooleanStringConsumer. The
 * dialog is dismissed at once, without waiting.
 */
package app.quran;

import android.content.DialogInterface;

import java.util.concurrent.CompletableFuture;

public final class RetryClickListener implements android.content.DialogInterface.OnClickListener {
   public final KhatmListAdapter adapter;
   public final int position;

   public RetryClickListener(KhatmListAdapter adapter, int position) {
      this.adapter = adapter;
      this.position = position;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      // supplyAsync without an executor runs on the common fork-join pool, so the consumer also
      // runs off the main thread.
      CompletableFuture.supplyAsync(new LeaveKhatmSupplier(adapter, this.position)).thenAccept(new BooleanStringConsumer(adapter));

      try {
         dialog.dismiss();
      } catch (Exception e) {
      }
   }
}
