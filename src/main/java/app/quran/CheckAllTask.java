package app.quran;

import android.os.AsyncTask;

import app.landebex.PrayerService;

/**
 * Cancels every checked reading and reports 3 when all succeed, otherwise 1.
 */
public final class CheckAllTask extends AsyncTask<String, Void, String> {
    public final ReadingAdapter adapter;
    public boolean allValid = true;

    public CheckAllTask(ReadingAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final String doInBackground(String... data) {
        // With no checked items nothing is sent and allValid stays true.
        for (ReadingItem item : this.adapter.items) {
            if (item.checked) {
                String response = this.adapter.repository.cancelKhatm(item.text);
                final boolean temp = Boolean.parseBoolean(response);
                // One failure keeps allValid false, but the remaining checked items are still
                // sent; result is rewritten only for each failed item, so it holds the last
                // failure's message.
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
        if (allValid) {
            this.adapter.resultHandler.sendEmptyMessage(3);
        } else {
            this.adapter.resultHandler.sendEmptyMessage(1);
        }
    }
}
