/*
 * Item click listener that ignores the position and id. It hands only the clicked row view to the
 * host's menuClick, so menuClick must identify the item from the view itself.
 */
package app.prayer.ui;

import android.view.View;
import android.widget.AdapterView;

public final class MenuItemClickListener
        implements AdapterView.OnItemClickListener {

    public final PrayerTimesFragment3 host;

    public MenuItemClickListener(PrayerTimesFragment3 context) {
        host = context;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View view,
                            int arg2, long arg3) {
        host.menuClick(view);
    }

}
