/*
 * Click listener that opens the share dialog with type 2, passing the adapter's image resource,
 * its baslik2 subtitle and an empty note.
 */
package app.home;

import android.content.Context;
import android.view.View;

import app.landebex.PrayerService;

public final class ShareCardClickListener implements View.OnClickListener {
   public final FeedAdapter host;

   public ShareCardClickListener(FeedAdapter host) {
      this.host = host;
   }

   @Override
   public final void onClick(View view) {
      try {
         FeedAdapter adapter = this.host;
         Context context = adapter.context;
         String subtitle = adapter.baslik2;
         PrayerService.showShareDialog(2, adapter.imageRes, context, "", subtitle);
      } catch (Exception e) {
         ;
      }
   }
}
