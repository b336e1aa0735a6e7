package app.home;

import android.view.View;

public final class PlayPauseClickListener implements View.OnClickListener {
   public final ExpandableHolder player;

   public PlayPauseClickListener(ExpandableHolder player) {
      this.player = player;
   }

   @Override
   public final void onClick(View view) {
      // Only expands the text. A click while it is already expanded does nothing.
      if(!this.player.description.isExpanded()) {
         this.player.description.expand();
      }

   }
}
