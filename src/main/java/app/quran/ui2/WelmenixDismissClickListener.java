/*
 * On click, dismisses the activity's page dialog, ignoring any failure, and then plays the
 * selected page with argument 2.
 */
package app.quran.ui2;

import android.view.View;

public final class WelmenixDismissClickListener implements View.OnClickListener {
    public final QuranFragment reader;

    public WelmenixDismissClickListener(QuranFragment player) {
        this.reader = player;
    }

    @Override
    public final void onClick(View v) {
        try {
            reader.activityRef().pageDialog.dismiss();
        } catch (Exception ignored) {
        }
        reader.playSelectedPage(2);
    }
}
