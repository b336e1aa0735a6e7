/*
 * Click listener that shows a KhatmFragment in the hosting HolderActivity. If the context is any
 * other kind of object, it instead starts HolderActivity with a hatim extra.
 */
package app.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import app.quran.KhatmFragment;

import com.draverio.ezanvakti.HolderActivity;

public final class OpenHatimClickListener implements View.OnClickListener {
   public final FeedAdapter host;

   public OpenHatimClickListener(FeedAdapter host) {
      this.host = host;
   }

   @Override
   public final void onClick(View view) {
      Context context = this.host.context;

      try {
         ((HolderActivity)context).showFragment(new KhatmFragment(), 9, Color.parseColor("#5F81F2"));
      } catch (ClassCastException e) {
         context.startActivity((new Intent(context, HolderActivity.class)).putExtra("hatim", ""));
      }
   }
}
