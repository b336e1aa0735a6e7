/*
 * Opens WallpaperFragment for a tapped grid cell. The host activity receives the item's id and the
 * whole filtered list before the fragment is shown.
 */
package app.melody;

import android.view.View;

import com.draverio.ezanvakti.multimedia.MultimediaActivity;

public final class ImageClickListener implements View.OnClickListener {
	public final ImageAdapter adapter;
	public final int position;

	public ImageClickListener(ImageAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
        HikmetFragment fragment = adapter.fragment;
		((MultimediaActivity) fragment.getHostActivity()).contentId = ((ContentItem) fragment.filteredItems.get(position)).id;
        ((MultimediaActivity) fragment.getHostActivity()).items = fragment.filteredItems;
		((MultimediaActivity) fragment.getHostActivity()).showFragment(new WallpaperFragment(true));
	}
}
