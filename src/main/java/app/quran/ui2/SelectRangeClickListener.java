package app.quran.ui2;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.draverio.ezanvakti.R;

/** The page menu's range entry: asks how far to read from the selected verse (page, surah or juz end). */
public final class SelectRangeClickListener implements View.OnClickListener {
    public final KuranPageFragment reader;

    public SelectRangeClickListener(KuranPageFragment reader) {
        this.reader = reader;
    }

    @Override
    public void onClick(View v) {
        reader.activityRef().loadingDialog.dismiss();
        new AlertDialog.Builder(reader.activityRef())
                .setItems(new String[]{reader.getString(R.string.range_page_end), reader.getString(R.string.range_surah_end), reader.getString(R.string.range_juz_end)},
                        (dialog, which) -> reader.playSelectedPage(which))
                .show();
    }
}
