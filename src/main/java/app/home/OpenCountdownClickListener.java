/*
 * Click listener that swaps a new CountdownFragment into the activity reached through the holder's
 * adapter context. That context must be a HolderActivity, or the cast throws.
 */
package app.home;

import android.view.View;

import com.draverio.ezanvakti.CountdownFragment;
import com.draverio.ezanvakti.HolderActivity;

public final class OpenCountdownClickListener implements View.OnClickListener {
   public final CountdownViewHolder fragment;

   public OpenCountdownClickListener(CountdownViewHolder fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      ((HolderActivity)this.fragment.adapter.context).showFragment(new CountdownFragment(), 9, -16777216);
   }
}
