/*
 * Forwards every click on the view it is set on to the host fragment's menuClick, passing the
 * clicked view.
 */
package app.prayer.ui;

import android.view.View;

public final class MenuClickListener2 implements View.OnClickListener {

    public final PrayerTimesFragment3 host;

    public MenuClickListener2(PrayerTimesFragment3 context) {
        host = context;
    }

    @Override
    public void onClick(View view) {
        host.menuClick(view);
    }
}
