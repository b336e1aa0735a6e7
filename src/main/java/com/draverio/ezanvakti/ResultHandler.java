/*
 * Receives the results that CitySpinnerListener.lookupCity posts and updates the screen on the
 * main thread. Messages arriving after the activity is destroyed are dropped. Message 1 points the
 * spinner's CityAdapter at the secondary's method and city when a match exists, or at the
 * primary's method with no city otherwise, and then refreshes the adapter. Message 2 hides
 * progress and shows a toast. Both read the listener's shared cityPair.
 */
package com.draverio.ezanvakti;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import app.landebex.AlarmConfig;

public class ResultHandler extends Handler {
    public final CitySpinnerListener owner;

    public ResultHandler(CitySpinnerListener owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        HolderActivity activity = owner.activity;
        if (activity.destroyed) {
            return;
        }
        switch (msg.what) {
            case 1:
                activity.hideProgress();
                // lookupCity writes secondary before it posts message 1, so this reads the new
                // match.
                AlarmConfig resolved = owner.cityPair.secondary;
                if (resolved == null) {
                    ((HolderActivity.CityAdapter) owner.spinner.getAdapter()).method = owner.cityPair.primary.adConfig;
                    ((HolderActivity.CityAdapter) owner.spinner.getAdapter()).city = null;
                } else {
                    ((HolderActivity.CityAdapter) owner.spinner.getAdapter()).method = owner.cityPair.secondary.adConfig;
                    ((HolderActivity.CityAdapter) owner.spinner.getAdapter()).city = owner.cityPair.secondary;
                }
                ((HolderActivity.CityAdapter) owner.spinner.getAdapter()).notifyDataSetChanged();
                break;
            case 2:
                activity.hideProgress();
                try {
                    Toast.makeText(owner.activity, "No city found on this authority close to you",
                            Toast.LENGTH_SHORT).show();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                break;
        }
    }
}
