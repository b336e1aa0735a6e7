/*
 * Text watcher that reacts to each change of the search text. It swaps the list to a
 * LoadingAdapter, removes its click listener and starts a SearchTask on a new thread.
 */
package app.quran.ui2;

/**
 * Arama metni değiştiğinde listeyi sıfırlar ve aramayı arka planda başlatır.
 */
public final class SearchTextWatcher implements android.text.TextWatcher {
	public final KuranPageFragment host;
	public final android.widget.ListView listView;

	public SearchTextWatcher(KuranPageFragment host, android.widget.ListView listView) {
		this.host = host;
		this.listView = listView;
	}

	@Override
	public final void afterTextChanged(android.text.Editable editable) {
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence query, int start, int before, int count) {
		QuranFragment host = this.host;
		android.widget.ListView listView = this.listView;
		// A null query changes nothing.
		if (query != null) {
			try {
				listView.setAdapter(new app.landebex.LoadingAdapter(host.activityRef()));
				listView.setOnItemClickListener(null);
				// VerseListLoader sets metricsReady at the start of its run, and while that flag
				// is true the change shows only the loading rows, with no search started.
				// Exceptions here are ignored.
				if (!host.metricsReady) {
					new Thread(new SearchTask(this, query)).start();
				}
			} catch (Exception e) {
			}
		}
	}
}
