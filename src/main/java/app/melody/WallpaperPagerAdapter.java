/*
 * Pager adapter that inflates one card-framed image page per wallpaper item and loads the image
 * with Glide. Scale type and URL depend on the fragment's compact flag. Each page carries its
 * position as tag and view id, and destroyItem removes it from the pager.
 */
package app.melody;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.draverio.ezanvakti.R;
import com.draverio.ezanvakti.multimedia.MultimediaActivity;

import app.util5.AppUtils;

import java.util.ArrayList;

public final class WallpaperPagerAdapter extends PagerAdapter {
	public final WallpaperFragment wallpaperFragment;
	public ArrayList wallpapers;

	public WallpaperPagerAdapter(WallpaperFragment fragment, FragmentActivity hostActivity, ArrayList wallpapers) {
		this.wallpaperFragment = fragment;

		// Without a host activity the inflater stays null, and instantiateItem then returns the
		// container itself instead of a page.
		if (hostActivity == null) {
			return;
		} else {
			this.inflater = (LayoutInflater) hostActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			this.wallpapers = wallpapers;
		}
	}

	public LayoutInflater inflater;

	@Override
	public final void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((ViewGroup) object);
	}

	@Override
	public final int getCount() {
		if (this.wallpapers.isEmpty()) return 0;
		return this.wallpapers.size();
	}

	@Override
	public final Object instantiateItem(ViewGroup container, final int position) {
		if (this.inflater == null)
			return container;
		View skinPreview = this.inflater.inflate(R.layout.item_wallpaper, null);
		final ImageView skinPreviewImage = (ImageView) skinPreview.findViewById(R.id.wallpaperImage);

		final WallpaperFragment fragment = this.wallpaperFragment;
		// Compact pages fit the whole image inside the view; full pages crop it to fill a card
		// stretched to the pager's height.
		if (fragment.compact) {
			skinPreviewImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		} else {
			skinPreviewImage.setAdjustViewBounds(false);
			skinPreviewImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
		}

		((CardView) skinPreviewImage.getParent()).getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;

		if (!fragment.compact) {
			((CardView) skinPreviewImage.getParent()).getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
		}

		((CardView) skinPreviewImage.getParent()).setRadius(25 * fragment.displayMetrics.density);

		// Rounding the outer card is optional: if the view two levels above the inner card is not
		// a CardView, the cast fails and the exception is ignored.
		try {
			((CardView) ((CardView) skinPreviewImage.getParent()).getParent().getParent()).setRadius(25 * fragment.displayMetrics.density);
		} catch (Exception e) {
		}

		// Leaves 8 dp on each side. For example, 1080 px at density 2.625 gives 1080 - 42 = 1038
		// px.
		skinPreviewImage.getLayoutParams().width = fragment.displayMetrics.widthPixels - (int) (8.0f * 2 * fragment.displayMetrics.density);

		skinPreviewImage.setTag(Integer.valueOf(position));

		// Compact pages use the media base, a path and the id; full pages use the screen-size URL,
		// so screenSize must be set before pages are made.
		String url = fragment.compact
				? AppUtils.getEncodedMediaUrl() + AppUtils.getEncodedPath() + ((ContentItem) this.wallpapers.get(position)).id
				+ ".jpg"
				: AppUtils.getEncodedScheme()
				+ AppUtils.getEncodedSegment()
				+ AppUtils.getEncodedSuffix()
				+ "/wallpapers/"
				+ ((MultimediaActivity) fragment.getHostActivity()).screenSize
				+ "_"
				+ ((ContentItem) this.wallpapers.get(position)).id
				+ ".jpg";

		((RequestBuilder) Glide.with(skinPreviewImage)
				.load(url)
				.listener(new ImageLoadListener(this))
				.error(R.drawable.ic_no_wallpaper))
				.into(skinPreviewImage);

		skinPreviewImage.setId(position);

		container.addView(skinPreview);
		return skinPreview;
	}

	@Override
	public final boolean isViewFromObject(View view, Object object) {
		// Pages match by identity with the object instantiateItem returned.
		return view == object;
	}
}
