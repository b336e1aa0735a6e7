package app.quran;

import android.os.AsyncTask;

/** Takes the entered name as the new khatm's description and starts it with LoadTextTask. */
public final class SaveNameTask extends AsyncTask<String, Void, String> {
    public final KhatmFragment fragment;

    public SaveNameTask(KhatmFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final String doInBackground(String... data) {
        fragment.joinCode = fragment.name;
        return null;
    }

    @Override
    public final void onPostExecute(String s) {
        new LoadTextTask(fragment).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "");
    }
}
