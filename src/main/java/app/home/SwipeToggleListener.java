/*
 * Turns a checked-state change into a boolean preference write. The button's resource id picks the
 * key, and the keys match those the settings dialog reads, so a switch shows what it last stored.
 */
package app.home;

import com.draverio.ezanvakti.R;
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
      String key = null;
      // Ids not listed here go to the default branch, and nothing is stored.
      switch(button.getId()) {
      case R.id.switch_ayet:
         key = "swipe_ayet";
         break;
      case R.id.switch_mm:
         key = "swipe_mm";
         break;
      case R.id.switch_story:
         // isstory and ishutbe do not follow the swipe_ naming, but they must stay identical to
         // the keys the settings dialog reads.
         key = "isstory";
         break;
      case R.id.switch_isim:
         key = "swipe_isim";
         break;
      case R.id.switch_hikmetname:
         key = "swipe_hikmetname";
         break;
      case R.id.switch_tarif:
         key = "swipe_tarif";
         break;
      case R.id.switch_hutbe:
         key = "ishutbe";
         break;
      case R.id.switch_hadis:
         key = "swipe_hadis";
         break;
      case R.id.switch_dua:
         key = "swipe_dua";
         break;
      case R.id.switch_esma:
         key = "swipe_esma";
         break;
      case R.id.switch_duakardesligi:
         key = "swipe_duakardesligi";
         break;
      case R.id.switch_bilgi:
         key = "swipe_bilgi";
         break;
      case R.id.switch_radyo:
         key = "swipe_radyo";
         break;
      case R.id.switch_hicri:
         key = "swipe_hicri";
         break;
      case R.id.switch_customdays: {
         // Menu ogesi ayri tercih dosyasinda tutulur; menu yeniden kurulur
         Context context = adapter.context;
         context.getSharedPreferences("MENU", Context.MODE_PRIVATE).edit().putBoolean("item45", isChecked).apply();
         ((EzanVaktiApplication)context.getApplicationContext()).loadMenuItems();
         // Returning here keeps the shared write below from touching adapter.prefs for this
         // switch.
         return;
      }
      default:
         return;
      }

      if(key != null) {
         // For example, turning off the hadis switch stores false under swipe_hadis in
         // adapter.prefs.
         StringHelper.putBooleanApply(adapter.prefs, key, isChecked);
      }

   }
}
