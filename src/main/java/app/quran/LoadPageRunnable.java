/*
 * Loads one page of khatms into the fragment's khatmList, meant to run off the main thread.
 */
package app.quran;

public final class LoadPageRunnable implements Runnable {
    public final KhatmFragment fragment;
    public final int page;

    public LoadPageRunnable(KhatmFragment khatmFragment, int i) {
        this.fragment = khatmFragment;
        this.page = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int page = this.page;
        try {
            // A user who is not logged in is sent as id 0. A failed call leaves khatmList as it
            // was.
            fragment.khatmList = fragment.api.getKhatms(
                    fragment.account.isLoggedIn() ? fragment.account.user.userId : 0, page);
        } catch (Exception e) {
        }
    }
}
