/*
 * Loads data into a VerseList for each WordEntry in the QuranDatabase's translation list. The
 * entry named "kelimeler" is read from a separate words database that is opened lazily and cached
 * on the QuranDatabase, and every other entry is read from the translation helper's database.
 */
package app.quran2;

import android.database.sqlite.SQLiteDatabase;

import java.io.File;

import app.db.GenericDbHelper;
import model.VerseList;

public final class WordLoadTask implements Runnable {
	public final QuranDatabase wordDatabase;
	public final VerseList listener;

	public WordLoadTask(final QuranDatabase wordDatabase, final VerseList listener) {
		this.wordDatabase = wordDatabase;
		this.listener = listener;
	}

	@Override
	public final void run() {

		// Opened once before the loop and closed after it; an entry that throws is swallowed and
		// ends the loop, so later entries are not loaded.
		SQLiteDatabase db = wordDatabase.translationHelper.getReadableDatabase();

		try {
			for (final WordEntry translation : wordDatabase.translations) {
				if (translation.tableName.equals("kelimeler")) {
					// The helper is created once and kept in extraCache, so the size check runs
					// only then, before that database is first opened, and deletes a file under 30
					// KiB.
					if (wordDatabase.extraCache == null) {
						GenericDbHelper extraDb = new GenericDbHelper(wordDatabase.context, "kelimeler.db3", null, 1);
						File wordsDb = wordDatabase.context.getDatabasePath("kelimeler.db3");
						// remove an incomplete words database file
						if (wordsDb.exists() && Integer.parseInt(String.valueOf(wordsDb.length() / 1024)) < 30) {
							wordsDb.delete();
						}
						wordDatabase.extraCache = extraDb;
					}

					wordDatabase.attachWords(listener, wordDatabase.extraCache.getReadableDatabase());
				} else {
					wordDatabase.attachTranslations(listener, translation, db);
				}
			}
		} catch (final Exception ignored) {
		}

		// cleanup
		db.close();
	}
}
