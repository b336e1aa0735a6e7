/*
 * Downloads the picker's tempSound from its url to its path in the background while a progress
 * dialog shows the percentage, then refreshes the list and reports success to the picker.
 * onPreExecute opens the dialog, doInBackground copies the stream in 16 KB chunks and publishes
 * percentages, onProgressUpdate forwards them, and onPostExecute closes the dialog. A file already
 * at the path skips all network work, and a failed or cancelled copy deletes what was written.
 */
package app.landebex;

import com.draverio.ezanvakti.R;
import android.os.AsyncTask;

import app.util5.AppUtils;
import dialog.ProgressDialogs;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public final class DownloadTask extends AsyncTask<Integer, Integer, String> {
    public final AlertSoundPicker picker;
    /**
     * Written on the UI thread by onCancelled and read after each chunk in doInBackground, so a
     * cancel stops the copy at the next chunk boundary.
     */
    public boolean cancelled;

    public DownloadTask(AlertSoundPicker alertSoundPicker) {
        this.picker = alertSoundPicker;
        this.cancelled = false;
    }

    @Override
    public final String doInBackground(Integer... params) {
        if (!new File(this.picker.tempSound.path).exists()) {
            AppUtils.downloadFile(this.picker.tempSound.url, this.picker.tempSound.path);
            URL url = null;
            long fileSize = 0;
            try {
                url = new URL(this.picker.tempSound.url);
                URLConnection urlConnection = url.openConnection();
                urlConnection.connect();
                // The length is only used as the divisor for the progress percentage.
                fileSize = (long) urlConnection.getContentLength();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            try {
                InputStream input = new BufferedInputStream(url.openStream());
                OutputStream output = new FileOutputStream(this.picker.tempSound.path);
                byte[] data = new byte[16384];
                long total = 0;
                while (true) {
                    int count = input.read(data);
                    if (count == -1) {
                        break;
                    }
                    total += (long) count;
                    // Example: 8192 bytes read of a 16384-byte file gives 8192 * 100 / 16384 = 50.
                    publishProgress(new Integer[]{Integer.valueOf((int) ((((float) total) * 100.0f) / ((float) fileSize)))});
                    output.write(data, 0, count);
                    // Aborts the copy so the partial file gets deleted below
                    if (this.cancelled) {
                        throw new NullPointerException("");
                    }
                }
                output.flush();
                output.close();
                input.close();
            } catch (Exception e) {
                e.printStackTrace();
                // Every failure lands here, including the cancel throw and a url left null by the
                // first try block, and removing the partial file keeps later exists() checks from
                // treating it as downloaded.
                new File(this.picker.tempSound.path).delete();
            }
        }
        // Always null; onPostExecute does not use its argument.
        return null;
    }

    @Override
    public final void onProgressUpdate(Integer... progress) {
        ProgressDialogs.updateProgress(progress[0]);
    }

    @Override
    public final void onCancelled(String file_url) {
        this.cancelled = true;
        // Deleting here as well removes the file if cancellation arrives after the loop has
        // finished writing.
        new File(this.picker.tempSound.path).delete();
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        ProgressDialogs.showProgress(this.picker.context, this.picker.context.getString(R.string.downloading_sound), 100);
    }

    @Override
    public final void onPostExecute(String file_url) {
        ProgressDialogs.dismissProgress();
        // Errors from the adapter cast or from onSuccess are swallowed, after the dialog has
        // already been dismissed.
        try {
            ((SoundListAdapter) this.picker.listView.getAdapter()).notifyDataSetInvalidated();
            this.picker.onSuccess(null);
        } catch (Exception e) {
        }
    }
}
