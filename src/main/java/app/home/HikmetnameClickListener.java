/*
 * Click listener that starts HikmetnameActivity from the feed adapter's context with an explicit
 * intent and no extras.
 */
package app.home;

import android.content.Intent;
import android.view.View;

import com.draverio.ezanvakti.multimedia.HikmetnameActivity;

public final class HikmetnameClickListener implements View.OnClickListener {
   public final FeedAdapter host;

   public HikmetnameClickListener(FeedAdapter host) {
      this.host = host;
   }

   @Override
   public final void onClick(View view) {
      FeedAdapter adapter = this.host;
      adapter.context.startActivity(new Intent(adapter.context, HikmetnameActivity.class));
   }
}
