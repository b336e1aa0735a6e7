/*
 * Tapping the fourth count row calls the fragment's deleteKhatm with 4 and the id of the khatm
 * held in the message data.
 */
package app.quran;

import android.view.View;

public final class CountClickListener4 implements View.OnClickListener {
   public final ResultHandler handler;
   public final MessageData data;

   public CountClickListener4(ResultHandler handler, MessageData data) {
      this.handler = handler;
      this.data = data;
   }

   @Override
   public final void onClick(View view) {
      this.handler.adapter.activity.deleteKhatm(4, this.data.item.id);
   }
}
