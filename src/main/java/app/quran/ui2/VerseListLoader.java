/*
 * Background task that reads the No and Text columns of the table named by getListTypeKey, ordered
 * by Harf, into searchResults. It then closes the database and posts message 0 to the host
 * handler.
 */
package app.quran.ui2;

/**
 * Liste tablosundaki kayıtları arka planda yükler.
 */
public final class VerseListLoader implements Runnable {
	public final KuranPageFragment host;

	public VerseListLoader(KuranPageFragment host) {
		this.host = host;
	}

	@Override
	public final void run() {
		// Set before the query starts, so SearchTextWatcher starts no SearchTask from this point
		// on.
		host.metricsReady = true;
		host.database = new app.db.QuranDbHelper(host.activityRef()).getReadableDatabase();
		host.searchResults = new java.util.ArrayList<>();
		android.database.Cursor listCursor = host.database.query(host.getListTypeKey(), new String[]{"No", "Text"}, null, null, null, null, "Harf");
		while (listCursor.moveToNext()) {
			model.SearchResult result = new model.SearchResult();
			// No is read as text and parsed. A non-numeric value throws, ending the thread before
			// message 0 is sent.
			result.number = Integer.parseInt(listCursor.getString(listCursor.getColumnIndex("No")));
			result.text = listCursor.getString(listCursor.getColumnIndex("Text"));
			host.searchResults.add(result);
		}
		listCursor.close();
		host.database.close();
		host.handler.sendEmptyMessage(0);
	}
}
