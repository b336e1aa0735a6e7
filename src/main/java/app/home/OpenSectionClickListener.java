/*
 * Click listener that swaps a new RentevioFragment into the adapter's context, which must be a
 * HolderActivity for the cast to succeed.
 */
package app.home;

import android.view.View;

import com.draverio.ezanvakti.HolderActivity;

import rentevio.RentevioFragment;

public final class OpenSectionClickListener implements View.OnClickListener {
   public final FeedAdapter host;

   public OpenSectionClickListener(FeedAdapter host) {
      this.host = host;
   }

   @Override
   public final void onClick(View view) {
      ((HolderActivity)this.host.context).showFragment(new RentevioFragment(), 99, -16777216);
   }
}
