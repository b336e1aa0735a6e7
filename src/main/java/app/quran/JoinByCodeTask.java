package app.quran;

import android.os.AsyncTask;

/** Joins the khatm with the entered code and posts 5 with the server's answer in joinResponse. */
public final class JoinByCodeTask extends AsyncTask<String, Void, String> {
    public final KhatmFragment fragment;

    public JoinByCodeTask(KhatmFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final String doInBackground(String... data) {
        fragment.joinResponse = fragment.api.joinKhatm(fragment.userSession.user.userId, fragment.code);
        return null;
    }

    @Override
    public final void onPostExecute(String s) {
        fragment.messageHandler.sendEmptyMessage(5);
    }
}
