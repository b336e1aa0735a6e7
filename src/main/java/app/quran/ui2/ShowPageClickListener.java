package app.quran.ui2;

import android.view.View;

/** The header's page button: opens the menu of the selected verse (none is open while no verse is selected). */
public final class ShowPageClickListener implements View.OnClickListener {
    public final KuranPageFragment reader;

    public ShowPageClickListener(KuranPageFragment reader) {
        this.reader = reader;
    }

    @Override
    public void onClick(View v) {
        if (reader.currentVerse == null) return;
        reader.showPageMenuDialog();
    }
}
