package app.toolbar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

/**
 * Listens for local broadcast intents that indicate time updates or theme
 * changes and delegates to the owning {@link PrayerTimeHeader}. City change
 * actions are ignored.
 */
public final class ActionReceiver extends BroadcastReceiver {

    /** Reference to the owning {@link PrayerTimeHeader} for dispatch. */
    public final PrayerTimeHeader owner;

    /**
     * Constructor with the owner reference for action dispatch.
     *
     * @param owner the PrayerTimeHeader that owns this receiver instance
     */
    public ActionReceiver(final PrayerTimeHeader owner) {
        this.owner = owner;
    }

    /**
     * Handles the registered broadcast intents. Dispatches to:
     * <ul>
     *   <li>{@link PrayerTimeHeader#setupPager()} for time update actions</li>
     *   <li>Theme change actions by reapplying accent colours</li>
     * </ul>
     *
     * @param context the context in which the receiver is running
     * @param intent  the intent object
     */
    @Override
    public void onReceive(final Context context, final Intent intent) {
        // Exceptions from either branch are printed and dropped, so the receiver does not rethrow.
        // Only the two listed actions do anything; a null or any other action is ignored.
        try {
            // Handle time update or theme change actions; city changes are skipped
            if (intent.getAction() != null
                    && !intent.getAction().equals("com.draverio.ezanvakti.sehirdegisti")
                    && (intent.getAction().equals("com.draverio.ezanvakti.vhguncelle")
                    || intent.getAction().equals("com.draverio.ezanvakti.tema_degisti"))) {
                // Re-initialise pager on time update action
                if (intent.getAction().equals("com.draverio.ezanvakti.vhguncelle")) {
                    // A time update rebuilds the whole pager rather than patching single texts.
                    owner.setupPager();
                } else if (intent.getAction().equals("com.draverio.ezanvakti.tema_degisti")) {
                    // Reapply text colour when the theme changes
                    TextView hoursView = owner.countdownHours;
                    // The accent colour is read when the broadcast arrives, so the header must
                    // already hold the new theme's colour by then.
                    int color = owner.textColor;
                    hoursView.setTextColor(color);
                    owner.countdownMinutes.setTextColor(color);
                    // The clock row's children get the same colour through the header's helper.
                    owner.applyTextColor(owner.clockRow);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
