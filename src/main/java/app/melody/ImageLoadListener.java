package app.melody;

import android.graphics.drawable.Drawable;
import android.view.View;

import app.video.VideoController;
import app.data.DataSource;
import app.resource.ResourceTarget;
import app.image.LoadListener;

/**
 * Hides the fragment's spinner whether the image load fails or succeeds. Both callbacks return
 * false.
 */
public final class ImageLoadListener implements LoadListener {
    public final WallpaperPagerAdapter owner;

    public ImageLoadListener(WallpaperPagerAdapter pagerAdapter) {
        this.owner = pagerAdapter;
    }

    @Override
    public final boolean onLoadFailed(VideoController e, Object model, DataSource target, boolean isFirstResource) {
        owner.wallpaperFragment.progressBar.setVisibility(View.GONE);
        return false;
    }

    @Override
    public final boolean onResourceReady(Object resource, Object model, DataSource target, ResourceTarget dataSource, boolean isFirstResource) {
        Drawable resource1 = (Drawable) resource;
        owner.wallpaperFragment.progressBar.setVisibility(View.GONE);
        return false;
    }
}
