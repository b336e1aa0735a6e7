/*
 * Asks ContentRepository.fetchWallpaperSize for a size built from the screen, stores the result on
 * the host MultimediaActivity and sends message 2 to the fragment's handler. The width is doubled:
 * a 1080 by 2340 screen gives "2160x2340".
 */
package app.melody;

import com.draverio.ezanvakti.multimedia.MultimediaActivity;

public final class ResolutionRunnable implements Runnable {
    public final WallpaperFragment fragment;

    public ResolutionRunnable(WallpaperFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        ((MultimediaActivity)fragment.getHostActivity()).screenSize = ContentRepository.fetchWallpaperSize(new StringBuilder().append(fragment.displayMetrics.widthPixels * 2).append("x").append(fragment.displayMetrics.heightPixels).toString());
        fragment.messageHandler.sendEmptyMessage(2);
    }
}
