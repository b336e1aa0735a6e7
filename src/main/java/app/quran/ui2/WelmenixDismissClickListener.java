package app.quran.ui2;

import android.view.View;

public final class WelmenixDismissClickListener implements View.OnClickListener {
    public final QuranFragment F;

    public WelmenixDismissClickListener(QuranFragment player) {
        this.F = player;
    }

    @Override
    public final void onClick(View v) {
        // Dismiss failures are ignored so playSelectedPage(2) still runs.
        try {
            F.activityRef().pageDialog.dismiss();
        } catch (Exception ignored) {
        }
        F.playSelectedPage(2);
    }
}
