package app.landebex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class LanguageChangeReceiver extends BroadcastReceiver {
   public final PrayerBaseFragment owner;

   public LanguageChangeReceiver(PrayerBaseFragment owner) {
      this.owner = owner;
   }

   /**
    * Only the language-change action updates regionId. It reads "local", which defaults to 1
    * when unset.
    */
   public final void onReceive(Context context, Intent intent) {
      if (intent.getAction() != null && intent.getAction().equals("com.draverio.ezanvakti.dil_degisti")) {
         PrayerBaseFragment fragment = this.owner;
         fragment.regionId = fragment.prefs.getInt("local", 1);
      }

   }
}
