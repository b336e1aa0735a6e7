/*
 * Row click handler that opens the reading item at the position stored in the view's tag. A null
 * item at that position is ignored.
 */
package app.quran;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
   public final ReadingAdapter adapter;

   public ItemClickListener(ReadingAdapter adapter) {
      this.adapter = adapter;
   }

   @Override
   public final void onClick(View view) {
      // The tag must be an Integer position, and the position must lie inside the adapter's items.
      int position = ((Integer)view.getTag()).intValue();
      ReadingItem item = (ReadingItem)adapter.items.get(position);
      if(item == null) {
         return;
      } else {
         adapter.fragment.openTask(item);
      }
   }
}
