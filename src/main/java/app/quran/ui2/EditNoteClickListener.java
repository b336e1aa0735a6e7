/*
 * Opens a detail dialog for the current verse after closing any loading dialog. The dialog shows a
 * title built from surah name and ayah number, an edit field prefilled with the verse text, and
 * cancel and OK buttons.
 */
package app.quran.ui2;

import android.app.Dialog;

import com.draverio.ezanvakti.R;

/**
 * Alt yapraktan seçilen ayet ile açılır pencerenin açılması.
 */
public final class EditNoteClickListener implements android.view.View.OnClickListener {
	public final KuranPageFragment host;

	public EditNoteClickListener(KuranPageFragment host) {
		this.host = host;
	}

	@Override
	public final void onClick(android.view.View view) {
		try {
			// Closing the loading dialog may throw when it was never shown or is null, and that is
			// ignored so the detail dialog still opens.
			host.activityRef().loadingDialog.dismiss();
		} catch (Exception e) {
		}
		// Without a current verse the click only closes the loading dialog.
		if (host.currentVerse != null) {
			host.activityRef().detailDialog = new Dialog(host.activityRef());
			android.view.Window window = host.activityRef().detailDialog.getWindow();
			java.util.Objects.requireNonNull(window);
			// Feature 1 is Window.FEATURE_NO_TITLE, and it must be requested before setContentView
			// or Android throws.
			window.requestFeature(1);
			host.activityRef().detailDialog.setContentView(R.layout.detail);
			android.widget.TextView title = (android.widget.TextView) host.activityRef().detailDialog.findViewById(R.id.title);
			if (host.surahInfos != null) {
				try {
					// List type 4 puts the numberofayahplusone string before the ayah number,
					// other types after it. For surah 2 ayah 5 the name comes from surahInfos
					// index 1.
					if (host.listType == 4) {
						java.lang.StringBuilder sb = new java.lang.StringBuilder();
						sb.append((host.surahInfos.get(host.currentVerse.surah - 1)).name);
						sb.append(" ");
						sb.append(host.getString(R.string.numberofayahplusone));
						sb.append(" ");
						sb.append(String.format("%d", host.currentVerse.ayah));
						sb.append(". ");
						title.setText(sb.toString());
					} else {
						java.lang.StringBuilder sb2 = new java.lang.StringBuilder();
						sb2.append((host.surahInfos.get(host.currentVerse.surah - 1)).name);
						sb2.append(" ");
						sb2.append(String.format("%d", host.currentVerse.ayah));
						sb2.append(". ");
						sb2.append(host.getString(R.string.numberofayahplusone));
						title.setText(sb2.toString());
					}
				} catch (Exception e2) {
					e2.printStackTrace();
				}
			}
			android.widget.EditText input = (android.widget.EditText) host.activityRef().detailDialog.findViewById(R.id.sarch);
			input.setText(host.currentVerse.getText());
			host.activityRef().detailDialog.findViewById(R.id.btncance).setOnClickListener(new DialogClickListener(host));
			// The OK listener receives the edit field, so it reads whatever text the user typed.
			host.activityRef().detailDialog.findViewById(R.id.btnok).setOnClickListener(new SearchDialogClickListener(host, input));
			host.activityRef().detailDialog.show();
		}
	}
}
