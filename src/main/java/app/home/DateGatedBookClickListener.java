/*
 * Click handler that picks a destination by comparing a fixed timestamp with the date in
 * PrayerTimes.dstEnd. Inside the window it opens a web page in HtmlKitapOkuyanActivity; outside
 * it, it swaps a CountdownFragment into the hosting HolderActivity.
 */
package app.home;

import android.content.Intent;
import android.view.View;

import com.draverio.ezanvakti.CountdownFragment;
import com.draverio.ezanvakti.HolderActivity;
import com.draverio.ezanvakti.HtmlKitapOkuyanActivity;

import app.landebex.PrayerTimes;

import java.util.Date;

/**
 * Zaman damgasi kurban tarihinden iki gun once ile on saat sonrasi arasindaysa kurban sayfasini,
 * degilse sayac sayfasini acar.
 */
public final class DateGatedBookClickListener implements View.OnClickListener {
   public final FeedAdapter host;
   /**
    * Fixed at construction; the click compares this value, not the current time, against the
    * window.
    */
   public final long timestamp;

   public DateGatedBookClickListener(FeedAdapter host, long timestamp) {
      this.host = host;
      this.timestamp = timestamp;
   }

   @Override
   public final void onClick(View view) {
      FeedAdapter adapter = this.host;
      Date holiday = PrayerTimes.dstEnd;
      // Both bounds are strict. 172800000 ms is 48 hours before the reference date and 36000000 ms
      // is 10 hours after it, so a timestamp exactly 48 hours earlier still takes the countdown
      // branch.
      if(holiday.getTime() - 172800000L < this.timestamp && this.timestamp < holiday.getTime() + 36000000L) {
         Intent intent = new Intent(adapter.context, HtmlKitapOkuyanActivity.class);
         intent.putExtra("path", "http://kurban.example");
         intent.putExtra("external", true);
         adapter.context.startActivity(intent);
      } else {
         ((HolderActivity)adapter.context).showFragment(new CountdownFragment(), 96, -16777216);
      }

   }
}
