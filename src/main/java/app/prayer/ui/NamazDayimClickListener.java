/*
 * On click, sends an explicit broadcast to a receiver in another package, then schedules message
 * 13 on the owner's handler 100 ms later and switches the settings button's background to the off
 * drawable. Nothing happens in simple mode or when the "namazdayim" preference is false or absent.
 */
package app.prayer.ui;

import android.view.View;

import com.draverio.ezanvakti.R;

public final class NamazDayimClickListener implements View.OnClickListener {
    public final PrayerTimesFragment2 owner;

    public NamazDayimClickListener(PrayerTimesFragment2 owner_) {
        owner = owner_;
    }

    @Override
    public void onClick(View v) {
        // Any exception in these steps is printed and swallowed, so a failing step ends the click
        // without crashing.
        try {
            if (owner.isSimpleMode || !owner.prefs.getBoolean("namazdayim", false)) return;
            android.content.Intent pauseIntent = new android.content.Intent("com.draverio.namazdayim.Kapat");
            // Setting the component makes the broadcast explicit, so only that receiver class gets
            // it.
            pauseIntent.setComponent(new android.content.ComponentName("com.draverio.namazdayim", "com.draverio.namazdayim.EzanVaktiBootupReceiver"));
            owner.getHostActivity().sendBroadcast(pauseIntent);
            owner.handler.sendEmptyMessageDelayed(13, 100L);
            owner.settingsButton.setBackgroundResource(R.drawable.namazdayim_off);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
