/*
 * Click listener that swaps a new HisnulFragment into the hosting activity and passes a parsed
 * color. The adapter's context must be a HolderActivity.
 */
package app.home;

import android.graphics.Color;
import android.view.View;

import com.draverio.ezanvakti.HisnulFragment;
import com.draverio.ezanvakti.HolderActivity;

public final class OpenHisnulClickListener implements View.OnClickListener {
   public final FeedAdapter host;

   public OpenHisnulClickListener(FeedAdapter host) {
      this.host = host;
   }

   @Override
   public final void onClick(View view) {
      ((HolderActivity)this.host.context).showFragment(new HisnulFragment(), 1, Color.parseColor("#1E5DDD"));
   }
}
