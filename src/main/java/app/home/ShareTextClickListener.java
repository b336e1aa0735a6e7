/*
 * Click listener that opens the share dialog with type 0. It passes the text fixed at construction
 * and the adapter's ayetText as read at click time.
 */
package app.home;

import android.view.View;

import app.landebex.PrayerService;

public final class ShareTextClickListener implements View.OnClickListener {
   public final FeedAdapter host;
   public final String text;

   public ShareTextClickListener(FeedAdapter host, String text) {
      this.host = host;
      this.text = text;
   }

   @Override
   public final void onClick(View view) {
      FeedAdapter adapter = this.host;
      String ayahText = adapter.ayetText;
      PrayerService.showShareDialog(0, 0, adapter.context, this.text, ayahText);
   }
}
