/*
 * Shows the wallpaper catalogue as a titled, scrollable tab strip above a staggered thumbnail grid
 * inside a card. The first onStart starts a CategoryLoader thread. That thread fills allPlaylists
 * and six per-tab lists, then posts message 0 to the handler, which calls populateCategories to
 * build the views. The paused flag is set in onPause and cleared in onResume, and the handler
 * reads it, so no views are built while paused. Selecting a tab swaps the grid's adapter through
 * CategoryTabListener.
 */
package app.melody;

import androidx.core.graphics.ColorUtils;
import fonts.FontLoader;
import app.landebex.PrayerBaseFragment;
import app.multimedia.ui.ThumbAdapter;
import seldavo.SpacingDecoration;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.material.tabs.TabLayout;
import com.draverio.ezanvakti.R;

import java.util.ArrayList;

public final class CategoryFragment extends PrayerBaseFragment {
	/**
	 * Root vertical layout made in onCreateView; populateCategories empties it and rebuilds the
	 * title, tabs and card inside it.
	 */
	public LinearLayout container;

	public ContentRepository utils;
	public boolean paused = false;
	public final CategoryFragmentHandler handler = new CategoryFragmentHandler(this);
	/**
	 * Every loaded item. The six lists below are subsets filled by CategoryLoader from tag
	 * substrings, and one item can sit in several of them or in none.
	 */
	public ArrayList<ContentItem> allPlaylists;
	public TabLayout tabLayout;
	public ArrayList<ContentItem> mosques;
	public ArrayList<ContentItem> kaabas;
	public ArrayList<ContentItem> motifs;
	public ArrayList<ContentItem> landscapes;
	public ArrayList<ContentItem> places;
	public ArrayList<ContentItem> nature;
	public int itemSize;
	public RecyclerView recyclerView;
	public int columns;

	public final void populateCategories() {
		// With no finished load, or a load that found nothing, the container is left untouched.
		if (this.allPlaylists != null && this.allPlaylists.size() >= 1) {
			// Removing the old children first lets this run again, from the handler, onStart or
			// onResume, without stacking a second title, tab strip and card.
			this.container.removeAllViews();

			TextView title = new TextView(getHostActivity());
			try {
				Typeface t = FontLoader.load(R.font.custom_font_bold, getHostActivity());

				title.setTypeface(t);
			} catch (Exception e) {
			}

			title.setPadding(2 * getResources().getDimensionPixelSize(R.dimen.widget_margin), getResources().getDimensionPixelSize(R.dimen.widget_margin), 2 * getResources().getDimensionPixelSize(R.dimen.widget_margin), getResources().getDimensionPixelSize(R.dimen.widget_margin));
			title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
			title.setTextColor(getResources().getColor(R.color.mp_white));
			title.setText(getString(R.string.categories));
			this.container.addView(title);

			this.tabLayout = new TabLayout(getHostActivity());
			this.tabLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			this.tabLayout.setTabTextColors(ColorUtils.setAlphaComponent(getResources().getColor(R.color.mp_white), 128), getResources().getColor(R.color.mp_white));
			this.tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
			this.container.addView(this.tabLayout);
			// Tab order must match the position switch in CategoryTabListener: 0 is all items,
			// then 1 to 6 are mosques, kaabas, motifs, landscapes, places and nature.
			this.tabLayout.addTab(this.tabLayout.newTab().setText(getString(R.string.all)));
			this.tabLayout.addTab(this.tabLayout.newTab().setText(getString(R.string.mosque)));
			this.tabLayout.addTab(this.tabLayout.newTab().setText("Kabe"));
			this.tabLayout.addTab(this.tabLayout.newTab().setText("Motif"));
			this.tabLayout.addTab(this.tabLayout.newTab().setText("Manzara"));
			this.tabLayout.addTab(this.tabLayout.newTab().setText("Yerler"));
			this.tabLayout.addTab(this.tabLayout.newTab().setText("Doğa"));

			this.recyclerView = new RecyclerView(getHostActivity());
			// One column per full 150 dp of width, and the division below needs at least one.
			// Example at 411 dp: 2 columns, 3 gaps of 15 dp leave 366 dp, whole-dp division gives
			// 183 per column, and 183 at density 2.625 gives 480 px.
			this.columns = getResources().getConfiguration().screenWidthDp / 150;
			this.itemSize = (int) (((getResources().getConfiguration().screenWidthDp) - (this.columns + 1) * 15) / this.columns * this.displayMetrics.density);

			CardView card = new CardView(getHostActivity());
			card.setCardBackgroundColor(getResources().getColor(R.color.mp_secondary_color));
			card.setRadius(16 * this.displayMetrics.density);
			card.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
			card.setPadding(getResources().getDimensionPixelSize(R.dimen.widget_margin), getResources().getDimensionPixelSize(R.dimen.widget_margin), getResources().getDimensionPixelSize(R.dimen.widget_margin), (int) (45 * this.displayMetrics.density));
			card.setCardElevation(2 * this.displayMetrics.density);

			this.recyclerView.setLayoutManager(new StaggeredGridLayoutManager(this.columns, StaggeredGridLayoutManager.VERTICAL));
			// The grid starts on the full list, matching tab 0, which TabLayout selects when the
			// first tab is added.
			this.recyclerView.setAdapter(new ThumbAdapter(getHostActivity(), this.allPlaylists, this.itemSize, true, false));
			this.recyclerView.setHasFixedSize(false);

			final SpacingDecoration itemDecoration = new SpacingDecoration(getResources().getDimensionPixelSize(R.dimen.widget_margin));
			this.recyclerView.addItemDecoration(itemDecoration);
			card.addView(this.recyclerView);
			this.container.addView(card);

			// Cast to LayoutParams
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) card.getLayoutParams();

			// Set margins in PX
			lp.setMargins(getResources().getDimensionPixelSize(R.dimen.widget_margin), getResources().getDimensionPixelSize(R.dimen.widget_margin), getResources().getDimensionPixelSize(R.dimen.widget_margin), (int) (-20 * this.displayMetrics.density));

			// Registered after the tabs are added, so that first automatic selection does not fire
			// it; only later selections swap the adapter.
			this.tabLayout.addOnTabSelectedListener(new CategoryTabListener(this));
		}
	}

	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		this.utils = new ContentRepository();
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.container = new LinearLayout(getHostActivity());
		this.container.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		this.container.setBackgroundColor(getHostActivity().getResources().getColor(R.color.mdtp_background_color));
		this.container.setOrientation(LinearLayout.VERTICAL);

		return this.container;
	}

	@Override
	public final void onPause() {
		super.onPause();
		this.paused = true;
	}

	@Override
	public final void onResume() {
		super.onResume();
		this.paused = false;
		// A load that finished while paused was skipped by the handler; the container is still
		// empty, so it is built now.
		if (this.container.getChildCount() == 0) {
			this.populateCategories();
		}
	}

	@Override
	public final void onStart() {
		super.onStart();
		// Null means no load has run yet. Otherwise the data outlived a stop, and only the views
		// are rebuilt if the container has no children, as after a fresh onCreateView.
		if (this.allPlaylists == null) {
			showLoading();
			new Thread(new CategoryLoader(this)).start();
		} else if (this.container.getChildCount() == 0) {
			this.populateCategories();
		}
	}
}
