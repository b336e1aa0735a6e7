/*
 * Runnable that, when run, attaches the host fragment's prayerAlarm adapter to its recyclerView.
 */
package app.prayer.ui;

public final class AdapterAssignRunnable implements Runnable {

    public final PrayerTimesFragment3 host;

    public AdapterAssignRunnable(PrayerTimesFragment3 context) {
        host = context;
    }

    @Override
    public void run() {
        host.recyclerView.setAdapter(host.prayerAlarm);
    }
}
