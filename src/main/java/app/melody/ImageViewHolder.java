/*
 * Holder for one image cell; image stays null until ImageAdapter assigns it after construction.
 */
package app.melody;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public final class ImageViewHolder extends RecyclerView.ViewHolder {
	public ImageView image;
	public ImageViewHolder(View v) {
		super(v);
	}
}
