package app.home;

import android.view.View;

public final class PlayPauseClickListener implements View.OnClickListener {
   public final AppBarOffsetListener player;

   public PlayPauseClickListener(AppBarOffsetListener player) {
      this.player = player;
   }

   @Override
   public final void onClick(View view) {
      // Only starts playback. A click while already playing does nothing.
      if(!this.player.controller.isPlaying()) {
         this.player.controller.play();
      }

   }
}
