/*
 * Receives the per-row counts map, built elsewhere, and passes it to the adapter's handler as
 * message 0. The message carries the khatm and its holder in a MessageData, so the rows are
 * updated on the handler's thread.
 */
package app.quran;

import android.os.Message;

import java.util.HashMap;
import java.util.function.Consumer;

public final class KhatmCountsConsumer implements Consumer {
   public final KhatmListAdapter adapter;
   public final Khatm item;
   public final PageViewHolder holder;

   public KhatmCountsConsumer(KhatmListAdapter adapter, Khatm item, PageViewHolder holder) {
      this.adapter = adapter;
      this.item = item;
      this.holder = holder;
   }

   @Override
   public final void accept(Object result) {
      HashMap counts = (HashMap)result;
      // A null result sends no message, so the row keeps whatever it showed before.
      if (counts == null) {
         return;
      } else {
         MessageData data = new MessageData();
         data.counts = counts;
         data.item = this.item;
         data.holder = this.holder;
         Message message = new Message();
         message.obj = data;
         message.what = 0;
         adapter.handler.sendMessage(message);
      }
   }
}
