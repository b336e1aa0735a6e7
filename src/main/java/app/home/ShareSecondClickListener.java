/*
 * Click listener that opens the share dialog with type 3 and no image, passing the note and title
 * of the adapter's dua entry.
 */
package app.home;

import android.view.View;

import app.landebex.PrayerService;

public final class ShareSecondClickListener implements View.OnClickListener {
   public final FeedAdapter host;

   public ShareSecondClickListener(FeedAdapter host) {
      this.host = host;
   }

   @Override
   public final void onClick(View view) {
      FeedAdapter adapter = this.host;
      String note = adapter.dua.note;
      String title = adapter.dua.title;
      PrayerService.showShareDialog(3, 0, adapter.context, note, title);
   }
}
