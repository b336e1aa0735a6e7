/*
 * Opens the share dialog for the adapter's current material, passing its subtitle before its
 * title, along with the fixed arguments 1 and 0.
 */
package app.home;

import android.view.View;

import app.landebex.PrayerService;

public final class ShareClickListener implements View.OnClickListener {
    public final FeedAdapter adapter;

    public ShareClickListener(FeedAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        PrayerService.showShareDialog(1, 0, adapter.context,
                adapter.material.subtitle, adapter.material.title);
    }

}
