package app.prayer.ui;

/**
 * Sets the owner's stored adapter on its recycler view.
 */
public final class SetAdapterRunnable implements Runnable {
    public final PrayerTimesFragment2 owner;

    public SetAdapterRunnable(PrayerTimesFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // The adapter is read when run is called, not when this runnable is created.
        this.owner.recyclerView.setAdapter(this.owner.prayerAdapter);
    }
}
