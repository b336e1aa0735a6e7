/*
 * Download listener that reloads the list only when the download has produced the table named by
 * getListTypeKey. Start and error do nothing.
 */
package app.quran.ui2;

/**
 * İndirme tamamlandığında liste verisini yükler.
 */
public final class ListDownloadListener implements DownloadListener {
	public final KuranPageFragment host;
	public final android.widget.ListView listView;

	public ListDownloadListener(KuranPageFragment host, android.widget.ListView listView) {
		this.host = host;
		this.listView = listView;
	}

	@Override public final void onStart() {}

	@Override
	public final void onFinish() {
		if (host.quranRepository.tableExists(host.getListTypeKey())) {
			// The load runs on a new thread, and VerseListLoader signals the host handler when the
			// rows are ready.
			new Thread(new VerseListLoader(host)).start();
			listView.requestFocus();
		}
	}

	@Override public final void onError() {}
}
