package app.quran;

import com.draverio.ezanvakti.R;
import android.view.View;

/**
 * Click handler for one reading row, bound to the position and holder it was built with.
 */
public final class ItemToggleClickListener implements View.OnClickListener {
   public final ReadingAdapter adapter;
   public final int position;
   public final ViewHolder holder;

   public ItemToggleClickListener(ReadingAdapter adapter, int position, ViewHolder holder) {
      this.adapter = adapter;
      this.position = position;
      this.holder = holder;
   }

   @Override
   public final void onClick(View view) {
      // In selection mode a tap flips the item's checked flag and redraws only that row. Outside
      // selection mode, light mode opens the item, while dark mode moves focus to the row's play
      // button.
      if(this.adapter.selectionMode) {
         ((ReadingItem)adapter.items.get(this.position)).checked ^= true;
         adapter.notifyItemChanged(this.position);
      } else {
         KhatmFragment fragment = this.adapter.fragment;
         if(!fragment.darkMode) {
            fragment.openTask((ReadingItem)this.adapter.items.get(this.position));
         } else {
            try {
               // A missing play button throws here, and the exception is ignored, so focus stays
               // where it was.
               this.holder.itemView.findViewById(R.id.playerPlayButton).requestFocus();
            } catch (Exception e) {
            }

         }
      }
   }
}
