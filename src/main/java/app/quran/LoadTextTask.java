/*
 * Asks the API to start a khatm for the current user and join code, with type "cevsen" in single
 * mode and "kuran" otherwise. It stores the reply, with double quotes removed, in pendingCode and
 * then posts 3 to the fragment's message handler.
 */
package app.quran;

import android.os.AsyncTask;

public final class LoadTextTask extends AsyncTask<String, Void, String> {
    public final KhatmFragment fragment;

    public LoadTextTask(KhatmFragment k) {
        this.fragment = k;
    }

    @Override
    public final String doInBackground(String... data) {
        this.fragment.pendingCode = (this.fragment.singleMode ? this.fragment.api.startKhatm(this.fragment.userSession.user.userId, this.fragment.joinCode, "cevsen") : this.fragment.api.startKhatm(this.fragment.userSession.user.userId, this.fragment.joinCode, "kuran")).replace("\"", "");
        return null;
    }

    @Override
    public final void onPreExecute() { }

    @Override
    public final void onProgressUpdate(Void... progress) { }

    @Override
    public final void onPostExecute(String s) {
        this.fragment.messageHandler.sendEmptyMessage(3);
    }
}
