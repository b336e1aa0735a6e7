/*
 * Loads the wallpaper list off the main thread, shuffles it, and swaps it into adapter.items on
 * the main thread. It then posts message 17 to the handler after 100 ms.
 */
package app.home;

import android.os.AsyncTask;

import app.melody.ContentRepository;

import java.util.ArrayList;

public final class ShuffleLoadTask extends AsyncTask<Void, Integer, String> {
    public final FeedAdapter adapter;
    /**
     * Written only in doInBackground and read in onPostExecute; it stays null when loading fails
     * or returns too few items.
     */
    private ArrayList loaded;

    public ShuffleLoadTask(FeedAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }


    @Override
    public String doInBackground(Void... arg0) {
        try {
            ArrayList settings = ContentRepository.loadWallpapers(adapter.context);

            // Only a list of more than 5 items replaces ramazanList; it is shuffled first and
            // handed over on the UI thread.
            if (settings.size() > 5) {
                java.util.Collections.shuffle(settings);
                loaded = settings;

            }
        } catch (Exception e) {
        }
        return null;
    }

    @Override
    public void onProgressUpdate(Integer... values) {
    }

    @Override
    public void onPostExecute(String result) {
        // A null result leaves adapter.items untouched, yet message 17 is still sent.
        if (loaded != null) {
            adapter.items = loaded;
        }
        adapter.handler.sendEmptyMessageDelayed(17, 100);
    }
}
