/*
 * Runs a prefix search over the table named by getListTypeKey. It collects No and Text of the
 * matching rows in Harf order, then stores the list in searchResults and sends message 0 to the
 * fragment's handler.
 */
package app.quran.ui2;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.db.QuranDbHelper;
import model.SearchResult;

import java.util.ArrayList;

/**
 * Off-thread arama; bitince handler'a mesaj gönderir.
 */
public final class SearchTask implements Runnable {
    public final SearchTextWatcher owner;
    public final CharSequence query;

    public SearchTask(SearchTextWatcher watcher, CharSequence s) {
        owner = watcher;
        query = s;
    }

    @Override
    public void run() {
        String newText = query.toString().replace("'", " ");
        KuranPageFragment f = owner.host;
        f.searching = true;
        SQLiteDatabase database = new QuranDbHelper(f.activityRef()).getReadableDatabase();
        ArrayList<SearchResult> results = new ArrayList<>();
        Cursor c = null;
        try {
            // The bound argument is the upper-cased text plus %, so typing ab matches Text like
            // AB%.
            c = database.query(f.getListTypeKey(), new String[]{"No", "Text"}, "Text like ? ", new String[]{newText.toUpperCase() + "%"}, null, null, "Harf");
            while (c.moveToNext()) {
                SearchResult result = new SearchResult();
                // No is read as a string and parsed; a non-numeric value throws after the finally
                // closes cursor and database.
                result.number = Integer.parseInt(c.getString(c.getColumnIndex("No")));
                result.text = c.getString(c.getColumnIndex("Text"));
                results.add(result);
            }
        } finally {
            if (c != null) {
                c.close();
            }
            database.close();
        }
        // Results are assigned before the message is sent, so the handler reads the finished list.
        f.searchResults = results;
        f.handler.sendEmptyMessage(0);
    }
}
