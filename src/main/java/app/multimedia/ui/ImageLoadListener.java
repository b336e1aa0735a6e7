package app.multimedia.ui;

import datasource.ResourceOrigin;
import loaderror.LoadFailure;
import loading.ImageRequestListener;
import target.ImageTarget;

/**
 * Reveals a row's menu button only once its thumbnail has loaded.
 */
public final class ImageLoadListener implements ImageRequestListener {
    public final PlaylistViewHolder holder;

    public ImageLoadListener(PlaylistViewHolder holder) {
        this.holder = holder;
    }

    @Override // loading.ImageRequestListener
    public boolean onLoadFailed(LoadFailure failure, Object model, ImageTarget target, boolean isFirstResource) {
        // Returning false here marks the event as not handled.
        return false;
    }

    @Override // loading.ImageRequestListener
    public boolean onResourceReady(Object resource, Object model, ImageTarget target, ResourceOrigin origin, boolean isFirstResource) {
        holder.menuButton.setVisibility(0);
        return false;
    }
}
