/*
 * Runnable that, when run, sets the HomeFragment's prayerAlarm adapter on its storyList view.
 */
package app.prayer.ui;

public final class AdapterSetterRunnable implements Runnable {

    public final HomeFragment host;

    public AdapterSetterRunnable(HomeFragment context) {
        host = context;
    }

    @Override
    public void run() {
        host.storyList.setAdapter(host.prayerAlarm);
    }
}
