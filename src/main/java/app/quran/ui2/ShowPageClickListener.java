package app.quran.ui2;

import android.view.View;

/** The header's page button: opens the menu of the page in view. */
public final class ShowPageClickListener implements View.OnClickListener {
    public final KuranPageFragment reader;

    public ShowPageClickListener(KuranPageFragment reader) {
        this.reader = reader;
    }

    @Override
    public void onClick(View v) {
        reader.showPageMenuDialog();
    }
}
