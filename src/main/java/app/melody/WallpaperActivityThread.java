package app.melody;

import android.content.Intent;

import com.draverio.ezanvakti.multimedia.WallpapperBGSetActivity;

/**
 * Saves the current wallpaper off the UI thread and hides the spinner with message 3. It then
 * opens WallpapperBGSetActivity with islock false and selectedId, and calls finish() on owner.getActivity().
 */
public final class WallpaperActivityThread extends Thread {
    public final WallpaperFragment owner;

    public WallpaperActivityThread(WallpaperFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        try {

            WallpaperFragment.saveWallpaper(owner, ((ContentItem) owner.items.get(owner.viewPager.getCurrentItem())).id);
            owner.messageHandler.sendEmptyMessage(3);
            owner.startActivity(new Intent(owner.getActivity(), WallpapperBGSetActivity.class).putExtra("islock", false).putExtra("id", owner.selectedId));
            owner.getActivity().finish();
        } catch (Exception e) {
            owner.messageHandler.sendEmptyMessage(1);
            e.printStackTrace();
        }
    }
}
