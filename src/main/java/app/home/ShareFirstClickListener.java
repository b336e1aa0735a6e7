/*
 * Click listener that opens the share dialog with type 3 and no image, passing the note and title
 * of the adapter's sound entry.
 */
package app.home;

import android.view.View;

import app.landebex.PrayerService;

public final class ShareFirstClickListener implements View.OnClickListener {
   public final FeedAdapter host;

   public ShareFirstClickListener(FeedAdapter host) {
      this.host = host;
   }

   @Override
   public final void onClick(View view) {
      FeedAdapter adapter = this.host;
      String note = adapter.sound.note;
      String title = adapter.sound.title;
      PrayerService.showShareDialog(3, 0, adapter.context, note, title);
   }
}
