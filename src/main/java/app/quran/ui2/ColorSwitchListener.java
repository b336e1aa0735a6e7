/*
 * Stores the tajweed colouring switch in preferences under istecvidcolor and mirrors it in
 * tajweedSettings. It then redraws the page and refreshes the settings list.
 */
package app.quran.ui2;

import com.draverio.ezanvakti.R;
import com.draverio.ezanvakti.StringHelper;

/**
 * Tecvid renklendirme ayarını kaydeder ve sayfayı yeniler.
 */
public final class ColorSwitchListener implements android.widget.CompoundButton.OnCheckedChangeListener {
	public final KuranPageFragment host;
	public final android.view.View view;

	public ColorSwitchListener(KuranPageFragment host, android.view.View view) {
		this.host = host;
		this.view = view;
	}

	@Override
	public final void onCheckedChanged(android.widget.CompoundButton buttonView, boolean isChecked) {
		QuranFragment host = this.host;
		StringHelper.putBooleanApply(host.prefs, "istecvidcolor", isChecked);
		// The in-memory flag is set before refreshPage, so the redraw already uses the new choice.
		host.tajweedSettings.enabled = isChecked;
		host.refreshPage();
		((SettingsAdapter) ((android.widget.ListView) this.view.findViewById(R.id.lsv)).getAdapter()).notifyDataSetChanged();
	}
}
