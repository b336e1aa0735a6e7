/*
 * Broadcast receiver tied to the home screen that reacts to three action strings. The two
 * namazdayim actions store the flag in preferences, copy it into the screen's isInitialized field
 * and the grid adapter's highlightZero, redraw the grid and call perform. The radio stop action
 * refreshes the radio item on prayerAlarm. Other actions, and intents without an action, change
 * nothing.
 */
package app.prayer.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.home.ItemListAdapter;

public final class NotificationToggleReceiver extends BroadcastReceiver {
    public final HomeFragment screen;

    public NotificationToggleReceiver(HomeFragment screen) {
        this.screen = screen;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action;
        ItemListAdapter adapter;
        try {
            // A null action returns early because switching on a null String throws.
            if (intent.getAction() == null) {
                return;
            }
            action = intent.getAction();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        switch (action) {
            case "com.draverio.namazdayim.Pasif":
                try {
                    this.screen.prefs.edit().putBoolean("namazdayim", false).apply();
                    // The preference is written first, then the field is copied to the adapter, so
                    // the redraw and perform both see the new value; errors are printed and the
                    // receiver returns.
                    this.screen.isInitialized = false;
                    ((ItemListAdapter) this.screen.gridView.getAdapter()).highlightZero = this.screen.isInitialized;
                    adapter = (ItemListAdapter) this.screen.gridView.getAdapter();
                    adapter.notifyDataSetChanged();
                    this.screen.perform();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case "com.draverio.namazdayim.Aktif":
                try {
                    this.screen.prefs.edit().putBoolean("namazdayim", true).apply();
                    this.screen.isInitialized = true;
                    ((ItemListAdapter) this.screen.gridView.getAdapter()).highlightZero = this.screen.isInitialized;
                    adapter = (ItemListAdapter) this.screen.gridView.getAdapter();
                    adapter.notifyDataSetChanged();
                    this.screen.perform();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            // The radio case comes last and needs no return; any other action falls out of the
            // switch.
            case "com.draverio.ezanvakti.kuran.radio.notification.stop":
                try {
                    this.screen.prayerAlarm.refreshRadioItem();
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }
}
