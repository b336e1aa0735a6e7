/*
 * Closes the activity's drawer when run; MenuItemClickListener posts it 120 ms after opening list
 * dialog 5.
 */
package app.quran.ui2;

public final class DismissSheetRunnable implements Runnable {
    public final KuranPageFragment fragment;

    public DismissSheetRunnable(KuranPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.fragment.activityRef().closeDrawer();
    }
}
