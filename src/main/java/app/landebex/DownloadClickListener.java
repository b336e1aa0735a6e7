/*
 * Turns a tap on a view tagged with a SoundEntry into a download: the entry becomes the picker's
 * tempSound and a DownloadTask is started for it.
 */
package app.landebex;

import android.os.AsyncTask;
import android.view.View;

public final class DownloadClickListener implements View.OnClickListener {
    public final AlertSoundPicker picker;

    public DownloadClickListener(AlertSoundPicker alertSoundPicker) {
        this.picker = alertSoundPicker;
    }

    @Override
    public final void onClick(View v) {
        this.picker.tempSound = (SoundEntry) v.getTag();
        // The thread pool executor runs the download alongside other AsyncTasks instead of queuing
        // it behind them; the Integer argument is never read by doInBackground.
        new DownloadTask(this.picker).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Integer[]{Integer.valueOf(0)});
    }
}
