/*
 * Resets the shown counter to 0 and moves selectedIndex back one step, but not below 0. It then
 * stops playback and, once halakas is loaded, starts playback again if selectHalaka accepts the
 * index.
 */
package app.welmenix.ui;

import com.draverio.ezanvakti.R;
import android.view.View;
import android.widget.Toast;

public final class PreviousItemClickListener implements View.OnClickListener {

    public final HalakaFragment owner;

    public PreviousItemClickListener(HalakaFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        HalakaFragment halakaFragment = owner;
        halakaFragment.counterText.setText(String.format("%d", 0));
        // Unlike the next button, this moves the index before halakas is checked, so the index can
        // change even while the list is still null.
        if (halakaFragment.selectedIndex > 0) {
            halakaFragment.selectedIndex--;
        }
        halakaFragment.stopPlayback();
        if (halakaFragment.halakas == null) {
            Toast.makeText(halakaFragment.getHostActivity(), halakaFragment.getString(R.string.tafseer_downloading), Toast.LENGTH_SHORT).show();
        } else if (halakaFragment.selectHalaka(halakaFragment.selectedIndex)) {
            halakaFragment.startPlayback();
        }
    }
}
