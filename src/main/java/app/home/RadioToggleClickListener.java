package app.home;

import android.content.Intent;
import android.view.View;

import com.draverio.ezanvakti.kuran.radio.RadioService;

import d0.D_2;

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
            D_2
                    .A(context.getApplicationContext())
                    .C(
                            stopIntent.setClass(context, RadioService.class));
            // Stopping lowers bookmarkCount but never below 0, and cancels the pending message 12.
            if (adapter.bookmarkCount > 0) {
                adapter.bookmarkCount--;
            }
            adapter.radioPlaying = false;
            adapter.messageHandler.removeMessages(12);
        } else {
            try {
                Intent radioIntent = new Intent(adapter.context, RadioService.class);
                radioIntent.putExtra("start", true);
                adapter.context.startService(radioIntent);
            } catch (Exception e) {
            }
        adapter.refreshIfStale();
            
            // Starting raises bookmarkCount and schedules message 12 after 15000 ms.
            adapter.radioPlaying = true;
            adapter.bookmarkCount++;
            adapter.messageHandler.sendEmptyMessageDelayed(12, 15000);
        }
        // The view's tag must be the Integer adapter position.
        adapter.notifyItemChanged((int) view.getTag());
    }
}
