/*
 * Cancels the take of the item at pendingPage by sending the date string that SubmitTask stored
 * from its reply. On success the score goes back to 0, so the next tap takes the item again, and 0
 * is posted. Otherwise 1 is posted and the score is left unchanged.
 */
package app.quran;

import android.os.AsyncTask;

public final class ResetTask extends AsyncTask<String, Void, String> {
    public final KhatmFragment fragment;
    public boolean success = false;

    public ResetTask(KhatmFragment k) {
        this.fragment = k;
    }

    @Override
    public final String doInBackground(String... data) {
        this.success = Boolean.parseBoolean(this.fragment.api.cancelKhatm(this.fragment.items.get(this.fragment.pendingPage).date));
        if (success)
            this.fragment.items.get(this.fragment.pendingPage).score = 0;
        return null;
    }

    @Override
    public final void onPreExecute() { }

    @Override
    public final void onProgressUpdate(Void... progress) { }

    @Override
    public final void onPostExecute(String s) {
        if (this.success) {
            this.fragment.messageHandler.sendEmptyMessage(0);
        } else {
            this.fragment.messageHandler.sendEmptyMessage(1);
        }
    }
}
