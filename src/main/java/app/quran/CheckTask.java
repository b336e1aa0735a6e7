/*
 * Cancels one reading item, passed as the first argument, by sending its text field to the API. It
 * then posts 0 to the adapter's result handler on success, or 1 after storing the parsed error in
 * adapter.result.
 */
package app.quran;

import android.os.AsyncTask;

import app.landebex.PrayerService;

public final class CheckTask extends AsyncTask<ReadingItem, Void, String> {
    public final ReadingAdapter adapter;
    public boolean success = false;

    public CheckTask(ReadingAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final String doInBackground(ReadingItem... data) {
        // Only the first argument is read; executing with no arguments throws here.
        ReadingItem item = data[0];
        String response = this.adapter.repository.cancelKhatm(item.text);
        this.success = Boolean.parseBoolean(response);
        if (!success)
            this.adapter.result = PrayerService.parseErrorMessage(response);
        return null;
    }

    @Override
    public final void onPreExecute() { }

    @Override
    public final void onProgressUpdate(Void... progress) { }

    @Override
    public final void onPostExecute(String s) {
        if (success) {
            this.adapter.resultHandler.sendEmptyMessage(0);
        } else {
            this.adapter.resultHandler.sendEmptyMessage(1);
        }
    }
}
