/*
 * Glide request listener that hides the owning adapter's fragment progress bar once an image load
 * ends, whether it failed or succeeded.
 */
package app.melody;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class ImageLoadListener implements RequestListener {
    /**
     * Reached through to wallpaperFragment, whose progressBar both callbacks hide.
     */
    public final WallpaperPagerAdapter owner;

    public ImageLoadListener(WallpaperPagerAdapter pagerAdapter) {
        this.owner = pagerAdapter;
    }

    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        owner.wallpaperFragment.progressBar.setVisibility(View.GONE);
        // Returning false leaves Glide's normal handling in place, so the target still gets its
        // error placeholder or the loaded drawable.
        return false;
    }

    @Override
    public final boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        Drawable resource1 = (Drawable) resource;
        owner.wallpaperFragment.progressBar.setVisibility(View.GONE);
        return false;
    }
}
