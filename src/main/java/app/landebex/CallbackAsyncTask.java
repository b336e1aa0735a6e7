/*
 * Runs PrayerTimesDownloader.saveTimes off the UI thread and reports the outcome to a
 * LoadCallback. The boolean saveTimes returns, or any exception it throws, sets hasError, and
 * onPostExecute then calls onFailure or onSuccess.
 */
package app.landebex;

import android.content.Context;
import android.os.AsyncTask;

public final class CallbackAsyncTask
        extends AsyncTask<Object, Integer, String> {

    public boolean hasError;
    public final LoadCallback listener;
    public final Context  context;

    public CallbackAsyncTask(Context context,
                             LoadCallback listener) {
        super();
        this.listener = listener;
        this.context = context;
    }

    @Override
    public String doInBackground(Object... params) {
        try {
           // params[0] must be an AlarmConfig and params[1] an Integer; a wrong type or a missing
           // entry throws and counts as an error.
           hasError = PrayerTimesDownloader
                   .saveTimes((AlarmConfig)(params[0]),
                           (int)(params[1]),
                           context);
        } catch (Exception ignored) {
            hasError = true;
        }
        return null;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();

    }

    @Override
    public void onProgressUpdate(Integer... progress) {

    }

    @Override
    public void onPostExecute(String result) {

        // With no listener, the result is dropped.
        if (listener != null) {
            if (hasError) {
                listener.onFailure();
            } else {
                listener.onSuccess();
            }
        }
    }
}
