/*
 * Hosts one content fragment picked from the launching intent: a WallpaperFragment when an "id"
 * extra is present, a RingtoneFragment when a "ringtone" extra is present, otherwise a
 * MelodyCategoryFragment. showFragment replaces the container's content with a slide animation and
 * records the fragment in currentFragment. Back presses pop the fragment back stack while it holds
 * more than one entry, otherwise they finish the activity. The wallpaper size string is computed
 * on a background thread as the activity starts.
 */
package com.draverio.ezanvakti.multimedia;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.draverio.ezanvakti.R;
import com.draverio.ezanvaktiproplus.BasePlusActivity;

import java.util.ArrayList;

import app.landebex.PrayerBaseFragment;
import app.melody.ContentItem;
import app.melody.ContentRepository;
import app.melody.MelodyCategoryFragment;
import app.melody.RingtoneFragment;
import app.melody.WallpaperFragment;

public class MultimediaActivity extends BasePlusActivity {

	public int contentId;
	public LinearLayout fv;

	public Fragment currentFragment;
	public FragmentManager fm;
	public ArrayList<ContentItem> items;
	public String label;
	public String screenSize;

	public void showFragment(PrayerBaseFragment fragment) {

		FragmentTransaction fragmentTransaction = fm.beginTransaction();
		fragmentTransaction.setCustomAnimations(R.anim.slide_up, R.anim.slide_down);
		fragmentTransaction.replace(R.id.fragment_container, fragment, fragment.getTag());

		try {
			// commit throws IllegalStateException if the activity state is already saved; the
			// error is only printed and currentFragment is still updated.
			fragmentTransaction.commit();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}

		currentFragment = fragment;

		fragmentTransaction.addToBackStack(fragment.getClass().getName());
	}

	public final void computeScreenSize() {
		// The width is doubled before the lookup, so 1080x2400 metrics produce the string
		// "2160x2400" for fetchWallpaperSize.
		int width = displayMetrics.widthPixels * 2;
		int height = displayMetrics.heightPixels;
		String sizeStr = width + "x" + height;
		screenSize = ContentRepository.fetchWallpaperSize(sizeStr);
	}

	@Override
	public void onBackPressed() {
		if (fm.getBackStackEntryCount() > 1) {
			getSupportFragmentManager().popBackStack();
		} else {
			finish();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Passing null stops saved fragments from being restored, so the fragment is always
		// rebuilt from the intent.
		super.onCreate(null);
		fm = getSupportFragmentManager();

		setContentView(R.layout.activity_multimedia);

		findViewById(R.id.viewpager_container).setVisibility(View.GONE);
		fv = findViewById(R.id.container);

		findViewById(R.id.topbar).setBackgroundColor(getResources().getColor(R.color.melody_topbar));
		new Thread(() -> computeScreenSize()).start();

		Fragment currentFragment = null;
		if (getIntent().hasExtra("id")) {
			// contentId is only set when the "id" extra exists; otherwise it stays 0.
			contentId = getIntent().getIntExtra("id", 0);
			currentFragment = new WallpaperFragment(false);
		} else if (getIntent().hasExtra("ringtone")) {
			currentFragment = new RingtoneFragment();
		} else {
			currentFragment = new MelodyCategoryFragment();
		}

		showFragment((PrayerBaseFragment) currentFragment);

	}


	@Override
	public void onResume() {
		super.onResume();

	}

	@Override
	public void onStop() {
		super.onStop();

	}

}
