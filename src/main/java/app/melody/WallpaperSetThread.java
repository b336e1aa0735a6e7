/*
 * Sets the current page's bitmap as both lock-screen and home wallpaper on a worker thread, after
 * checking that the heap can still grow and the system has free memory beyond an estimate; it
 * reports 0 on success and 1 on any failure through messageHandler.
 */
package app.melody;

import android.app.ActivityManager;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

public final class WallpaperSetThread extends Thread {

    public final WallpaperFragment owner;

    public WallpaperSetThread(WallpaperFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        try {
            ViewPager viewPager = owner.viewPager;
            ImageView viewToCapture = viewPager.findViewWithTag(viewPager.getCurrentItem());
            // The cast needs a BitmapDrawable. Anything else throws into the outer catch, which
            // reports failure.
            BitmapDrawable drawable = (BitmapDrawable) viewToCapture.getDrawable();
            Bitmap bitmapToCapture = drawable.getBitmap();
            try {
                Runtime rt = Runtime.getRuntime();
                int freeSize = (int) (rt.totalMemory() / 1048576L);
                int maxSize = (int) (rt.maxMemory() / 1048576L);
                // Heap limit minus heap already claimed, both in whole MB.
                int freeMemory = maxSize - freeSize;
                ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
                ActivityManager activityManager = (ActivityManager) owner.getActivity().getSystemService("activity");
                activityManager.getMemoryInfo(memoryInfo);
                int australiumAvailMegs = (int) (memoryInfo.availMem / 1048576L);
                // Rough size of a double-width bitmap in MB, plus a margin
                int display_memory = (int) (owner.displayMetrics.widthPixels * 2L * owner.displayMetrics.heightPixels / 1048576L) + 3;
                // For 1080x1920, 4,147,200 / 1,048,576 is 3 after truncation, plus 3 gives 6, so
                // both memory figures must exceed 6 MB.
                if (freeMemory > display_memory && australiumAvailMegs > display_memory) {
                    WallpaperManager wallpaperManager = WallpaperManager.getInstance(owner.getActivity());
                    Rect rect = new Rect();
                    // Crops a screen-wide window starting half a screen in: on a 1080-wide screen,
                    // left 540 and right 1620, at the full height of the bitmap.
                    rect.left = owner.displayMetrics.widthPixels / 2;
                    rect.right = owner.displayMetrics.widthPixels + (owner.displayMetrics.widthPixels / 2);
                    rect.top = 0;
                    rect.bottom = bitmapToCapture.getHeight();
                    // Flag 2 is FLAG_LOCK and 1 is FLAG_SYSTEM, so the same crop goes to the lock
                    // screen and then the home screen.
                    wallpaperManager.setBitmap(bitmapToCapture, rect, false, 2);
                    wallpaperManager.setBitmap(bitmapToCapture, rect, false, 1);
                    owner.messageHandler.sendEmptyMessage(0);
                } else {
                    owner.messageHandler.sendEmptyMessage(1);
                }
            } catch (Exception e2) {
                e2.printStackTrace();
                owner.messageHandler.sendEmptyMessage(1);
            }
        } catch (Exception e4) {
            e4.printStackTrace();
            owner.messageHandler.sendEmptyMessage(1);
        }
    }
}
