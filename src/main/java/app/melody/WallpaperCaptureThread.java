/*
 * Runs off the UI thread: it records a statistic for the shown page, renders that page's ImageView
 * onto a new ARGB_8888 canvas the size of displayMetrics, and calls WallpaperManager only after
 * heap and system memory checks pass. Each failure branch, including a thrown exception at any
 * level, sends message 1.
 */
package app.melody;

import android.app.ActivityManager;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

/**
 * Draws the current pager image into a screen-sized bitmap and sets it as the home wallpaper.
 * Results go through messageHandler: 0 for done, 1 for error.
 */
public final class WallpaperCaptureThread extends Thread {
    public final WallpaperFragment owner;

    public WallpaperCaptureThread(WallpaperFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        try {
            // Asks for a collection before allocating a full-screen bitmap.
            System.gc();
            ViewPager viewPager = owner.viewPager;
            // findViewWithTag matches by equals, so the page's ImageView must carry an Integer tag
            // equal to the current index.
            ImageView viewToCapture = viewPager.findViewWithTag(viewPager.getCurrentItem());
            ContentRepository.incrementStatistics(Integer.parseInt(viewToCapture.getTag().toString()));
            Bitmap bitmapToCapture = Bitmap.createBitmap(owner.displayMetrics.widthPixels, owner.displayMetrics.heightPixels, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmapToCapture);
            viewToCapture.draw(canvas);
            WallpaperManager wallpaperManager = WallpaperManager.getInstance(owner.getActivity());
            try {
                Runtime rt = Runtime.getRuntime();
                // freeSize is the heap already claimed in MB and maxSize the heap limit, so
                // freeMemory is how far the heap can still grow: a 256 MB limit with 100 MB
                // claimed leaves 156.
                int freeSize = (int) (rt.totalMemory() / 1048576L);
                int maxSize = (int) (rt.maxMemory() / 1048576L);
                int freeMemory = maxSize - freeSize;
                ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
                ActivityManager activityManager = (ActivityManager) owner.getActivity().getSystemService("activity");
                activityManager.getMemoryInfo(memoryInfo);
                // availMem is the system-wide free memory reported by ActivityManager, also cut to
                // whole MB.
                int australiumAvailMegs = (int) (memoryInfo.availMem / 1048576L);
                // Rough size of the captured bitmap in MB, plus a margin
                int display_memory = (int) (owner.displayMetrics.widthPixels * owner.displayMetrics.heightPixels / 1048576L) + 3;
                // For 1080x1920, 2,073,600 / 1,048,576 is 1, plus 3 gives 4 MB. If either memory
                // check fails, the thread sends the error message.
                if (freeMemory > display_memory && australiumAvailMegs > display_memory && bitmapToCapture != null) {
                    try {
                        Rect rect = new Rect();

                        try {
                            // The bitmap was made at display width, so the difference is 0 and the
                            // rect spans the whole bitmap: for 1080x1920, left 0, right 1080,
                            // bottom 1920.
                            rect.left = Math.max((bitmapToCapture.getWidth() - owner.displayMetrics.widthPixels) / 2, 0);
                        } catch (Exception ignored) {
                            rect.left = 0;
                        }

                        rect.right = bitmapToCapture.getWidth();
                        rect.top = 0;
                        rect.bottom = bitmapToCapture.getHeight();
                        // Flag 1 is FLAG_SYSTEM, so only the home screen changes; false marks the
                        // image as not to be backed up.
                        wallpaperManager.setBitmap(bitmapToCapture, rect, false, 1);
                        owner.messageHandler.sendEmptyMessage(0);
                    } catch (Exception e2) {
                        owner.messageHandler.sendEmptyMessage(1);
                        e2.printStackTrace();
                    }
                } else {
                    owner.messageHandler.sendEmptyMessage(1);
                }
            } catch (Exception e3) {
                owner.messageHandler.sendEmptyMessage(1);
                e3.printStackTrace();
            }
        } catch (Exception e5) {
            owner.messageHandler.sendEmptyMessage(1);
        }
    }
}
