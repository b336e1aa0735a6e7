/*
 * Sends the DOWNLOAD_DURDUR broadcast action through TimeUtil, with an intent built by
 * LocalBroadcast for the fragment's activity; the clicked view itself is ignored.
 */
package app.quran.ui2;

import android.view.View;

import broadcast.LocalBroadcast;
import time.TimeUtil;

public final class DownloadPauseClickListener implements View.OnClickListener {
    public final KuranPageFragment screen;

    public DownloadPauseClickListener(KuranPageFragment screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        KuranPageFragment fragment = screen;
        TimeUtil.sendBroadcast("com.draverio.ezanvakti.DOWNLOAD_DURDUR", LocalBroadcast.createIntent(fragment.activityRef()));
    }
}
