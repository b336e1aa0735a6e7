/*
 * Glide request listener for a playlist thumbnail: once the image is ready it makes the row's menu
 * button visible. Both callbacks return false, so Glide still does its default handling, showing
 * the loaded image or its error handling.
 */
package app.multimedia.ui;

import android.view.View;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class ImageLoadListener implements RequestListener {
    public final PlaylistViewHolder holder;

    public ImageLoadListener(PlaylistViewHolder holder) {
        this.holder = holder;
    }

    @Override // RequestListener
    public boolean onLoadFailed(GlideException failure, Object model, Target target, boolean isFirstResource) {
        // A failed load leaves the menu button as it was.
        return false;
    }

    @Override // RequestListener
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource origin, boolean isFirstResource) {
        holder.menuButton.setVisibility(View.VISIBLE);
        return false;
    }
}
