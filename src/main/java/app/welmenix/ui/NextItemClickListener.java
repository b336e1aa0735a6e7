package app.welmenix.ui;

import com.draverio.ezanvakti.R;
import android.view.View;
import android.widget.Toast;

/**
 * Moves the selection forward one place, stopping at the last entry, then restarts playback on it.
 * The count text is left unchanged.
 */
public final class NextItemClickListener implements View.OnClickListener {

    public final HalakaFragment owner;

    public NextItemClickListener(HalakaFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        HalakaFragment halakaFragment = owner;
        // Playback stops even when the halaka list has not loaded and nothing else happens.
        halakaFragment.stopPlayback();
        if (halakaFragment.halakas == null) {
            Toast.makeText(halakaFragment.getHostActivity(), halakaFragment.getString(R.string.tafseer_downloading), Toast.LENGTH_SHORT).show();
            return;
        }
        if (halakaFragment.selectedIndex < halakaFragment.halakas.length - 1) {
            halakaFragment.selectedIndex++;
        }
        if (halakaFragment.selectHalaka(halakaFragment.selectedIndex)) {
            halakaFragment.startPlayback();
        }
    }
}
