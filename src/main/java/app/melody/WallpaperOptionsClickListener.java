package app.melody;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.draverio.ezanvakti.R;

/**
 * Opens the wallpaper options: 0 app background, 1 home screen, 2 home and lock screen. The choice
 * is handled by OptionClickListener.
 */
public final class WallpaperOptionsClickListener implements View.OnClickListener {
	public final WallpaperFragment fragment;

	public WallpaperOptionsClickListener(WallpaperFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		new AlertDialog.Builder(fragment.getHostActivity()).setTitle(R.string.wallpaper_options)
				.setItems(R.array.wallpaper_options, new OptionClickListener(fragment)).show();
	}
}
