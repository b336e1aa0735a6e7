/*
 * Loads the city's recent entries into the adapter's list on a background thread, then posts
 * message 16 to the adapter's handler after 100 ms so the feed can be redrawn.
 */
package app.home;

import android.os.AsyncTask;

import app.landebex.AppHelper;

import rentevio.RentevioCache;

public final class DataLoadTask extends AsyncTask<Void, Integer, String> {
    public final FeedAdapter adapter;

    public DataLoadTask(FeedAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }


    @Override
    public String doInBackground(Void... arg0) {
        try {
            // The language code comes from the city id. On failure, rentevioList keeps its old value.
            adapter.list = new RentevioCache(adapter.context, adapter.cityId, AppHelper.toLanguageCode(adapter.cityId))
                    .getRecentEntries();
        } catch (Exception e) {
        }
        return null;
    }

    @Override
    public void onProgressUpdate(Integer... values) {
    }

    @Override
    public void onPostExecute(String result) {
        // This message is sent even when the load threw, so the handler may see an unchanged list.
        adapter.handler.sendEmptyMessageDelayed(16, 100);
    }
}
