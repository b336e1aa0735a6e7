/*
 * Runs on a worker thread and writes its output into the watcher's results field before
 * signalling. The handler should therefore read results only once message 1 arrives. Each matching
 * verse is loaded once by id and collects one SearchHit for every matching translation row.
 */
package app.quran.ui2;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import model.SearchHit;
import model.Verse;
import app.quran2.QuranDatabase;
import app.quran2.WordEntry;

import java.util.ArrayList;

/**
 * Searches every translation table except those with rank 10 for the query
 * text on a background thread, groups the hits by verse and posts the result
 * back to the watcher's handler via message 1.
 */
public final class SearchTask2 implements Runnable {
    public final SearchWatcher owner;
    public final String query;

    public SearchTask2(SearchWatcher owner, String query) {
        this.owner = owner;
        this.query = query;
    }

    @Override
    public void run() {
        String term = query;
        SearchWatcher watcher = owner;
        QuranFragment reader = watcher.owner;
        QuranDatabase db = reader.quranRepository;
        SQLiteDatabase sqlDb = db.translationHelper.getReadableDatabase();
        ArrayList<Verse> results = new ArrayList<>();

        try {
            for (WordEntry entry : db.translations) {
                if (entry.rank != 10) {
                    // The term is wrapped as %term% and passed as a bound LIKE argument, and rows
                    // come back ordered by id. Any % or _ the user types still acts as a LIKE
                    // wildcard.
                    Cursor cursor = sqlDb.query(entry.tableName, new String[]{"*"}, "text like ?", new String[]{"%" + term + "%"}, null, null, "id");
                    try {
                    while (cursor.moveToNext()) {
                        SearchHit hit = new SearchHit();
                        // Both indexes are set to the table's rank.
                        hit.sourceIndex = entry.rank;
                        hit.translationIndex = entry.rank;
                        hit.verseId = cursor.getInt(cursor.getColumnIndex("id"));
                        hit.text = cursor.getString(cursor.getColumnIndex("text"));

                        Verse verse = null;
                        // This linear search keeps one Verse per id, so a verse that matches in
                        // two tables gets two hits on the same object. The cost grows with the
                        // number of distinct verses found.
                        for (int i = 0; i < results.size(); i++) {
                            if (results.get(i).id == hit.verseId) {
                                verse = results.get(i);
                                break;
                            }
                        }
                        if (verse == null) {
                            verse = db.getVerseById(hit.verseId, false);
                            results.add(verse);
                        }
                        verse.translations.add(hit);
                    }
                    } finally {
                        cursor.close();
                    }
                }
            }
        } catch (Exception ignored) {
        }
        // Any exception stops the scan but keeps the hits gathered so far; the database is still
        // closed, and those partial results are still delivered.
        sqlDb.close();

        // Results are assigned before the message is sent, so the handler sees the finished list.
        watcher.results = results;
        watcher.handler.sendEmptyMessage(1);
    }
}
