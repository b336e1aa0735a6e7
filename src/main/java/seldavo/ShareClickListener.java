/*
 * Share button handler for SeldaVoFragment. It joins the current subtitle and detail with a
 * newline and passes them, together with the stored value, to PrayerService.showShareDialog.
 */
package seldavo;

import app.landebex.PrayerService;

import android.view.View;

public final class ShareClickListener implements View.OnClickListener {
    public final SeldaVoFragment fragment;
    /**
     * Holds the second constructor argument, which bindCard passes as the icon resource id.
     */
    public final int index;

    public ShareClickListener(SeldaVoFragment seldaVoFragment, int i) {
        fragment = seldaVoFragment;
        index = i;
    }

    @Override
    public final void onClick(View view) {
        try {
            SeldaVoFragment fragment = this.fragment;
            // The text uses fragment.index at click time. Any failure, such as a missing list
            // entry, is swallowed.
            PrayerService.showShareDialog(2, index, fragment.getHostActivity(), "", (String) fragment.subtitles.get(fragment.index) + "\n" + ((String) fragment.details.get(fragment.index)));
        } catch (Exception ignored) {
        }
    }
}
