package app.home;

import android.content.Context;
import android.widget.CompoundButton;

import com.draverio.ezanvakti.EzanVaktiApplication;
import com.draverio.ezanvakti.StringHelper;

/**
 * Ayar penceresindeki tum ac/kapat switch'lerinin ortak dinleyicisi. Switch'in gorunum kimligine gore
 * ilgili tercihi kaydeder.
 */
public final class SwipeToggleListener implements CompoundButton.OnCheckedChangeListener {
   public final FeedAdapter host;

   public SwipeToggleListener(FeedAdapter host) {
      this.host = host;
   }

   @Override
   public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
      FeedAdapter adapter = this.host;
      // The key stays null only if a case leaves it unset. The null check then skips the write.
      String key = null;
      // Case IDs must match the switches set up in SettingsDialogClickListener. An unknown ID
      // returns without writing anything.
      switch(button.getId()) {
      case 2131428549:
         key = "swipe_ayet";
         break;
      case 2131428550:
         key = "swipe_mm";
         break;
      case 2131428551:
         key = "isstory";
         break;
      case 2131428552:
         key = "swipe_isim";
         break;
      case 2131428553:
         key = "swipe_hikmetname";
         break;
      case 2131428554:
         key = "swipe_tarif";
         break;
      case 2131428555:
         key = "ishutbe";
         break;
      case 2131428556:
         key = "swipe_hadis";
         break;
      case 2131428557:
         key = "swipe_dua";
         break;
      case 2131428558:
         key = "swipe_esma";
         break;
      case 2131428559:
         key = "swipe_duakardesligi";
         break;
      case 2131428560:
         key = "swipe_bilgi";
         break;
      case 2131428561:
         key = "swipe_radyo";
         break;
      case 2131428562:
         key = "swipe_hicri";
         break;
      case 2131428563: {
         // Menu ogesi ayri tercih dosyasinda tutulur; menu yeniden kurulur
         Context context = adapter.context;
         context.getSharedPreferences("MENU", Context.MODE_PRIVATE).edit().putBoolean("item45", isChecked).apply();
         ((EzanVaktiApplication)context.getApplicationContext()).loadMenuItems();
         // Returning here keeps item45 out of adapter.prefs.
         return;
      }
      default:
         return;
      }

      if(key != null) {
         StringHelper.putBooleanApply(adapter.prefs, key, isChecked);
      }

   }
}
