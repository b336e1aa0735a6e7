/*
 * Toggles the radio from its card: stopping sends a local stop broadcast, and starting launches
 * RadioService. Both paths flip radioPlaying, adjust the listener count adet and redraw the
 * clicked row.
 */
package app.home;

import android.content.Intent;
import android.view.View;

import com.draverio.ezanvakti.kuran.radio.RadioService;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public final class RadioToggleClickListener implements View.OnClickListener {
    public final FeedAdapter adapter;

    public RadioToggleClickListener(FeedAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        if (adapter.radioPlaying) {
            android.content.Context context = adapter.context;
            android.content.Intent stopIntent = new android.content.Intent(
                    "com.draverio.ezanvakti.kuran.radio.notification.stop");
            LocalBroadcastManager
                    .getInstance(context.getApplicationContext())
                    .sendBroadcast(
                            stopIntent.setClass(context, RadioService.class));
            // adet never drops below 0 here, so a count of 0 stays 0.
            if (adapter.adet > 0) {
                adapter.adet--;
            }
            adapter.radioPlaying = false;
            // Cancels the follow-up message 12 that starting the radio schedules.
            adapter.handler.removeMessages(12);
        } else {
            try {
                Intent radioIntent = new Intent(adapter.context, RadioService.class);
                radioIntent.putExtra("start", true);
                adapter.context.startService(radioIntent);
            } catch (Exception e) {
            }
        adapter.refreshIfStale();
            
            // The state flips even if startService threw, since that failure is swallowed above.
            adapter.radioPlaying = true;
            adapter.adet++;
            adapter.handler.sendEmptyMessageDelayed(12, 15000);
        }
        // The view's tag must hold its Integer position, because this cast is outside any try.
        adapter.notifyItemChanged((int) view.getTag());
    }
}
