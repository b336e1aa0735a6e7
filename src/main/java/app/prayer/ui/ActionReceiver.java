/*
 * Reacts to broadcasts for a VakitFragment. Two actions store the "namazdayim" preference and set
 * isInitialized to the same value, then redraw the grid through its ItemListAdapter and call
 * perform(). A third action calls the notifier's refreshRadioItem().
 */
package app.prayer.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.home.ItemListAdapter;

/**
 * Toggles "namazdayim" on the prayer state broadcasts and refreshes the grid;
 * stops the radio on its notification's stop action.
 */
public final class ActionReceiver extends BroadcastReceiver {
    public final VakitFragment controller;

    public ActionReceiver(VakitFragment home) { this.controller = home; }

    @Override
    public final void onReceive(Context context, Intent intent) {
        try {
            // Switching on a null string would throw, so broadcasts without an action end here.
            if (intent.getAction() == null) return;
            switch (intent.getAction()) {
                case "com.draverio.namazdayim.Aktif":
                    controller.prefs.edit().putBoolean("namazdayim", true).apply();
                    controller.isInitialized = true;
                    ((ItemListAdapter) controller.gridView.getAdapter()).notifyDataSetChanged();
                    controller.perform();
                    break;
                case "com.draverio.namazdayim.Pasif":
                    controller.prefs.edit().putBoolean("namazdayim", false).apply();
                    controller.isInitialized = false;
                    ((ItemListAdapter) controller.gridView.getAdapter()).notifyDataSetChanged();
                    controller.perform();
                    break;
                case "com.draverio.ezanvakti.kuran.radio.notification.stop":
                    controller.notifier.refreshRadioItem();
                    break;
            }
        } catch (Exception ex) {
            // Any exception is printed and the broadcast is dropped, including a failed cast when
            // the grid's adapter is not an ItemListAdapter.
            ex.printStackTrace();
        }
    }
}
