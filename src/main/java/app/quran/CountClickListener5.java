/*
 * Tapping the fifth count row calls the fragment's deleteKhatm with 5 and the id of the khatm held
 * in the message data.
 */
package app.quran;

import android.view.View;

public final class CountClickListener5 implements View.OnClickListener {
   public final ResultHandler handler;
   public final MessageData data;

   public CountClickListener5(ResultHandler handler, MessageData data) {
      this.handler = handler;
      this.data = data;
   }

   @Override
   public final void onClick(View view) {
      this.handler.adapter.activity.deleteKhatm(5, this.data.item.id);
   }
}
