package app.quran.ui2;

import com.draverio.ezanvakti.R;

/**
 * Seçilen kayda ait ayetleri bir panelde gösterir.
 */
public final class VerseItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	public final KuranPageFragment host;

	public VerseItemClickListener(KuranPageFragment host) {
		this.host = host;
	}

	/**
	 * Opens a panel for the clicked entry. It shows the entry text as header over loading rows,
	 * then loads the entry's ayahs on a background AyahLoader.
	 */
	@Override
	public final void onItemClick(android.widget.AdapterView parent, android.view.View view, int position, long id) {
		// When the search field has focus, the soft input is toggled to close the keyboard before
		// the panel opens.
		if (((android.widget.EditText) host.bottomSheetContainer.findViewById(R.id.sarch)).hasFocus()) {
			((android.view.inputmethod.InputMethodManager) host.activityRef().getSystemService(
					android.content.Context.INPUT_METHOD_SERVICE)).toggleSoftInput(1, 0);
		}
		model.SearchResult tag = (model.SearchResult) view.getTag();
		// Rows without a SearchResult tag are ignored.
		if (tag == null) {
			return;
		}
		android.view.View panelView = ((android.view.LayoutInflater) host.activityRef().getSystemService(
				"layout_inflater")).inflate(R.layout.list, null);
		android.widget.ListView panelList = (android.widget.ListView) panelView.findViewById(R.id.lsv);
		panelList.setAdapter(new app.landebex.LoadingAdapter(host.activityRef()));
		panelList.setOnItemClickListener(null);
		android.widget.TextView header = (android.widget.TextView) panelView.findViewById(R.id.lhead);
		header.setText(tag.text);
		header.setOnClickListener(null);
		// The loader starts before the panel is shown. Its results arrive later through handler
		// message 1.
		new Thread(new AyahLoader(host, tag)).start();
		((android.widget.TextView) panelView.findViewById(R.id.btnmodes)).setOnClickListener(
				new DismissPanelClickListener(host));
		try {
			// A failure to show the panel is ignored, and the loader thread keeps running.
			host.showInPanel(panelView);
		} catch (Exception ignored) {
		}
	}
}
