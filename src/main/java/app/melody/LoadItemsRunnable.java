/*
 * Fills fragment.items from ContentRepository.loadWallpapers, then sends message 2 to the
 * fragment's handler; the assignment comes first so the handler finds the list already set.
 */
package app.melody;

public final class LoadItemsRunnable implements Runnable {
    public final WallpaperFragment fragment;

    public LoadItemsRunnable(WallpaperFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.items = ContentRepository.loadWallpapers(fragment.getHostActivity());
        fragment.messageHandler.sendEmptyMessage(2);
    }
}
