/*
 * Handles the reading adapter's results on the handler's thread. While the fragment is paused
 * every message is dropped. Otherwise the views are refreshed first and the message code then
 * picks what follows.
 */
package app.quran;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

public final class UpdateHandler extends Handler {
   public final ReadingAdapter adapter;

   public UpdateHandler(ReadingAdapter adapter) {
      super();
      this.adapter = adapter;
   }

   @Override
   public final void handleMessage(Message message) {
      KhatmFragment fragment = adapter.fragment;
      // A paused fragment skips even the view refresh, and the message is not queued for later.
      if(!fragment.paused) {
         try {
            // A failing refresh is ignored, so the switch below still runs.
            fragment.updateViews();
         } catch (Exception e) {
         }

         // Code 1 shows the adapter's stored error text. Code 3 resets the base state and leaves
         // selection mode before reloading. Code 0 only reloads, and any other code does no more
         // than the refresh.
         switch(message.what) {
         case 1:
            try {
               // adapter.result holds the text left by the failing task, and a null text still
               // reaches makeText.
               Toast.makeText(adapter.fragment.getHostActivity(), adapter.result, Toast.LENGTH_LONG).show();
            } catch (Exception e) {
               e.printStackTrace();
            }
            break;
         case 3:
            fragment.onBaseHook();
            adapter.selectionMode = false;
            // falls through to reload the list
         case 0:
            fragment.reloadTasks();
         }
      }
   }
}
