/*
 * Fetches the online list for the fragment's locale off the main thread and stores it in items.
 * Then, 200 ms later, it posts message 1 to the fragment's handler so the list gets bound.
 */
package app.welmenix.ui;

public final class LoadThread extends Thread {

    public final BeadsFragment owner;

    public LoadThread(BeadsFragment fragment) {
        owner = fragment;
    }

    @Override
    public final void run() {
        BeadsFragment fragment = owner;
        fragment.items = fragment.welmenixStore.fetchOnlineList(fragment.localeName);
        fragment.clickListener.sendEmptyMessageDelayed(1, 200L);
    }
}
