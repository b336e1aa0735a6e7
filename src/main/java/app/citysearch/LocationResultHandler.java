/*
 * Main-thread dispatcher for the fragment's background work, keyed on msg.what. Code 1 binds the
 * found city, 2 shows a toast and the wizard, 3 finishes setup, 7 adopts a looked-up city and its
 * method, and 8 shows the wizard. Each handled code hides the progress first; other codes are
 * ignored.
 */
package app.citysearch;

import app.landebex.AlarmConfig;
import app.landebex.IntPair;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.util.ArrayList;

public final class LocationResultHandler extends Handler {

  public final LocationFragment owner;

  public LocationResultHandler(LocationFragment owner) {
    this.owner = owner;
  }

  @Override
  public final void handleMessage(Message msg) {
    LocationFragment fragment = owner;
    // Messages that arrive while the fragment is paused are dropped, not kept for later.
    if (fragment.paused) return;
    int what = msg.what;
    if (what == 1) {
      fragment.hideProgress();
      fragment.bindCity();
      return;
    }
    if (what == 2) {
      fragment.hideProgress();
      // A failing toast is only printed, and the wizard is still shown.
      try {
        Toast.makeText(fragment.getHostActivity(), "No city found on this authority close to you", Toast.LENGTH_SHORT).show();
      } catch (Exception e) {
        e.printStackTrace();
      }
      fragment.showWizard();
      return;
    }
    if (what == 3) {
      fragment.hideProgress();
      fragment.finishSetup();
      return;
    }
    if (what == 7) {
      fragment.hideProgress();
      AlarmConfig found = (AlarmConfig) msg.obj;
      if (found == null) {
        fragment.showWizard();
        return;
      }
      fragment.city = found;
      ArrayList<IntPair> arrayList = fragment.city.pairs;
      if (arrayList != null) {
        // Every pair with a key above 15 replaces adConfig, so the last such pair wins: keys 3,
        // 20, 18 leave the method for 18.
        for (IntPair tmData : arrayList) {
          if (tmData.key > 15) {
            fragment.city.adConfig = com.bytedance.sdk.openadsdk.core.OY.CalculationMethods.byId(tmData.key);
          }
        }
      }
      fragment.method = fragment.city.adConfig;
      // The city is cached only when it has a positive value for its own method's displayId.
      if (found.getValueFor(found.adConfig.displayId) > 0) {
        fragment.cachedCity = fragment.city;
      }
      fragment.bindCity();
      return;
    }
    if (what == 8) {
      fragment.hideProgress();
      fragment.showWizard();
    }
  }
}
