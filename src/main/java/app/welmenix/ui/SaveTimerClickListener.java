/*
 * Takes the interval between owner.startDate and owner.endDate, rounded down to a multiple of 50
 * ms. It stores it as currentWelmenix's ms and in its welmenix row, then calls onBaseHook and
 * showTimerPanel.
 */
package app.welmenix.ui;

import android.view.View;

public final class SaveTimerClickListener implements View.OnClickListener {

    public final WelmenixMainFragment owner;

    public SaveTimerClickListener(WelmenixMainFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        WelmenixMainFragment owner = this.owner;
        long diff = owner.endDate.getTime() - owner.startDate.getTime();
        // Example: 1234 ms becomes 1200. Both dates must already be set, as TimerClickListener's
        // two clicks do.
        diff = diff - diff % 50;
        owner.currentWelmenix.setMs((int) diff);
        owner.database.execSQL(
                "UPDATE welmenix SET ms='" +
                        owner.currentWelmenix.getMs() +
                        "' WHERE id=" + owner.currentWelmenix.getId() + ";"
        );
        owner.onBaseHook();
        owner.showTimerPanel();
    }
}
