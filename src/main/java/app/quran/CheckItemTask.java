/*
 * Completes each checked reading item through the adapter's API on a background thread, one call
 * per item. It then posts one outcome to the adapter's result handler: 3 if every reply parsed as
 * true, 1 if any did not.
 */
package app.quran;

import android.os.AsyncTask;

import app.landebex.PrayerService;

public final class CheckItemTask extends AsyncTask<String, Void, String> {
    public final ReadingAdapter adapter;
    public boolean allValid = true;

    public CheckItemTask(ReadingAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final String doInBackground(String... data) {

        for (ReadingItem item : this.adapter.items) {
            if (item.checked) {
                String response = this.adapter.repository.completeKhatm(item);
                // parseBoolean yields true only for "true" in any letter case, so any other reply,
                // null included, counts as a failure.
                final boolean temp = Boolean.parseBoolean(response);
                // Later checked items are still sent after a failure, and result is rewritten for
                // each failure, so it holds the last parsed error response.
                this.allValid = this.allValid && temp;
                if (!temp)
                    this.adapter.result = PrayerService.parseErrorMessage(response);
            }
        }

        return null;
    }

    @Override
    public final void onPreExecute() { }

    @Override
    public final void onProgressUpdate(Void... progress) { }

    @Override
    public final void onPostExecute(String s) {
        // With no checked items no calls are made, allValid stays true and 3 is still posted.
        if (allValid) {
            this.adapter.resultHandler.sendEmptyMessage(3);
        } else {
            this.adapter.resultHandler.sendEmptyMessage(1);
        }
    }
}
