/*
 * Shows wallpapers one per page in a ViewPager, starting at the item the host MultimediaActivity
 * selected, with previous and next buttons. onStart takes the activity's shared item list. When
 * the list is missing or the screen size is not yet known, onStart starts a background runnable;
 * otherwise it calls setupPager. The compact flag, fixed at construction, hides the next button
 * and makes the pager adapter use another image URL and fit images inside their card.
 * saveWallpaper downloads the full-size image for an id into the cache.
 */
package app.melody;

import app.landebex.PrayerBaseFragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.viewpager.widget.ViewPager;

import com.draverio.ezanvakti.EzanVaktiApplication;
import com.draverio.ezanvakti.R;
import com.draverio.ezanvakti.multimedia.MultimediaActivity;

import app.util5.AppUtils;

import java.io.File;
import java.util.ArrayList;

public final class WallpaperFragment extends PrayerBaseFragment {

	public View rootView;
	public int selectedId, theme;
	public ArrayList items;
	public ViewPager viewPager;
	public ProgressBar progressBar;
	public ImageButton prevButton;
	public ImageButton nextButton;
	public final MessageHandler messageHandler = new MessageHandler(this);
	public final ShareImageClickListener clickListener = new ShareImageClickListener(this);
	public final Boolean compact;

	public WallpaperFragment(boolean compact) {
		super();
		this.compact = compact;
	}

	/**
	 * Downloads the full-size wallpaper for the given id into the cache, then records a statistic
	 * and hides the progress bar. A failed download leaves no temp.tmp, so the caller's decode of it
	 * fails; any failure leaves the progress bar as it was.
	 */
	public static void saveWallpaper(final WallpaperFragment fragment, final int temp) {
		try {
			String path = fragment.getHostActivity().getCacheDir() + "/wp";
			File file = new File(path);
			if (!file.exists()) file.mkdir();

			// The URL is the base, then "/wallpapers/", the screen size, "_", the id and ".jpg".
			// For id 42 and screen size S it ends in "/wallpapers/S_42.jpg", the same URL the
			// pager adapter loads for non-compact pages.
			String url = AppUtils.getEncodedScheme()
					+ AppUtils.getEncodedSegment()
					+ AppUtils.getEncodedSuffix()
					+ "/wallpapers/"
					+ ((MultimediaActivity) fragment.getHostActivity()).screenSize
					+ "_"
					+ temp
					+ ".jpg";
			if (!AppUtils.downloadFile(
					url,
					fragment.getHostActivity().getCacheDir() + "/wp/temp.tmp"
			)) {
				// No earlier or partial file stays behind for the caller to take as this wallpaper.
				new File(path, "temp.tmp").delete();
				return;
			}

			// Only completed downloads are counted.
			ContentRepository.incrementStatistics(temp);

			fragment.progressBar.setVisibility(View.GONE);
		} catch (Exception e) {
			e.toString();
		}
	}

	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		SharedPreferences prefs;
		try {
			// If the host's application is not EzanVaktiApplication, the cast fails and the
			// "AYARLAR" preference file is used instead.
			prefs = ((EzanVaktiApplication) getHostActivity().getApplication()).prefs;
		} catch (Exception e) {
			prefs = getHostActivity().getSharedPreferences("AYARLAR", Context.MODE_PRIVATE);
		}

		this.theme = prefs.getInt("tema", 3);

		this.items = new ArrayList();
		this.selectedId = ((MultimediaActivity) getHostActivity()).contentId;
		// rootView comes from onCreateView, which runs before this callback, so these lookups
		// search the inflated layout.
		this.viewPager = (ViewPager) this.rootView.findViewById(R.id.wallpaperPager);
		this.progressBar = (ProgressBar) this.rootView.findViewById(R.id.wallpaperProgress);
		this.prevButton = (ImageButton) this.rootView.findViewById(R.id.previousButton);
		this.nextButton = (ImageButton) this.rootView.findViewById(R.id.nextButton);
		this.nextButton.setColorFilter(Color.WHITE);
		this.prevButton.setColorFilter(Color.WHITE);

		this.prevButton.setOnClickListener(this.clickListener);

		if (this.compact) {
			this.nextButton.setVisibility(View.GONE);
		}
		this.nextButton.setOnClickListener(new WallpaperOptionsClickListener(this));

		this.viewPager.addOnPageChangeListener(new EmptyPageChangeListener());
		Boolean temp = false;
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.rootView = inflater.inflate(R.layout.fragment_wallpaper, container, false);
		return this.rootView;
	}

	@Override
	public final void onPause() {
		super.onPause();
	}

	@Override
	public final void onResume() {
		super.onResume();
	}

	@Override
	public final void onStart() {
		super.onStart();

		// Items are re-read from the activity on every start; setupPager is not called here while
		// they are null.
		this.items = ((MultimediaActivity) getHostActivity()).items;

		if (this.items == null) {
			new Thread(new LoadItemsRunnable(this)).start();
		} else {
			// TextUtils.isEmpty treats null and "" alike, so the pager waits for a screen size,
			// which the full-size page URLs contain.
			if (!TextUtils.isEmpty(((MultimediaActivity) getHostActivity()).screenSize)) {
				this.setupPager();
			} else {
				new Thread(new ResolutionRunnable(this)).start();
			}
		}
	}

	public final void setupPager() {
		this.viewPager.setAdapter(new WallpaperPagerAdapter(this, this.getHostActivity(), this.items));
		// Every item is checked, so with duplicate ids the last match wins; with no match the
		// pager stays on its first page.
		for (int i = 0; i < this.items.size(); i++) {
			if (this.selectedId == ((ContentItem) this.items.get(i)).id) {
				this.viewPager.setCurrentItem(i);
			}
		}
	}
}
