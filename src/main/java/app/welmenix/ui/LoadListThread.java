/*
 * Loads the individual zikir list off the main thread. It reads the local preference (default 1),
 * turns it into a language code, and fetches the list into the fragment's pendingList. It then
 * sends message 0 to stateListener.
 */
package app.welmenix.ui;

import app.landebex.AppHelper;
import app.landebex.PrayerBaseFragment;

import com.draverio.ezanvakti.welmenix.util.WelmenixRepository;

public final class LoadListThread extends Thread {
    public final WelmenixMainFragment fragment;
    public LoadListThread(WelmenixMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        int local = ((PrayerBaseFragment) fragment).prefs.getInt("local", 1);
        WelmenixRepository repo = new WelmenixRepository();
        String locale = AppHelper.toLanguageCode(local);
        // pendingList is replaced from this background thread, and only then is message 0 sent.
        fragment.pendingList = repo.fetchIndividualZikirs(locale);
        fragment.stateListener.sendEmptyMessage(0);
    }
}
