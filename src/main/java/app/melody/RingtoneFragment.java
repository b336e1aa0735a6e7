/*
 * Shows the ringtone catalogue as a titled single-column list inside a card, using one
 * SimpleExoPlayer owned by the fragment and passed to the list's adapter. While ringtones is null,
 * onResume starts a RingtoneLoader thread. The loader fills ringtones and posts message 0, and the
 * handler then calls populateRingtones unless paused is set. If the load finished while paused,
 * the next onResume builds the views from the kept list when the container is empty. The player is
 * created in onActivityCreated and released in onDestroy.
 */
package app.melody;

import fonts.FontLoader;
import app.landebex.PrayerBaseFragment;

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

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.draverio.ezanvakti.R;

import java.util.ArrayList;

public final class RingtoneFragment extends PrayerBaseFragment {
	public LinearLayout container;

	public ContentRepository ringtoneUtils;
	public boolean paused = false;
	public final RingtoneFragmentHandler handler = new RingtoneFragmentHandler(this);
	public SimpleExoPlayer player;
	public ArrayList<ContentItem> ringtones;

	public final void populateRingtones() {
		// A null or empty list leaves the container unchanged. This method does not clear the
		// container first, so each call appends another title and card.
		if (this.ringtones != null && this.ringtones.size() >= 1) {
			TextView title = new TextView(getHostActivity());

			title.setPadding(2 * getResources().getDimensionPixelSize(R.dimen.widget_margin), getResources().getDimensionPixelSize(R.dimen.widget_margin), 2 * getResources().getDimensionPixelSize(R.dimen.widget_margin), getResources().getDimensionPixelSize(R.dimen.widget_margin));
			title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);

			try {
				Typeface t = FontLoader.load(R.font.custom_font_bold, getHostActivity());

				title.setTypeface(t);
			} catch (Exception e) {
			}

			title.setTextColor(getResources().getColor(R.color.mp_white));
			title.setText(getString(R.string.ringtones));
			this.container.addView(title);

			CardView card = new CardView(getHostActivity());
			card.setCardBackgroundColor(getResources().getColor(R.color.mp_secondary_color));
			card.setRadius(16 * this.displayMetrics.density);
			card.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
			// Density is multiplied before the cut to an int, e.g. density 2.625 gives 118 px.
			card.setPadding(getResources().getDimensionPixelSize(R.dimen.widget_margin), getResources().getDimensionPixelSize(R.dimen.widget_margin), getResources().getDimensionPixelSize(R.dimen.widget_margin), (int) (45 * this.displayMetrics.density));
			card.setCardElevation(2 * this.displayMetrics.density);

			RecyclerView recycler = new RecyclerView(getHostActivity());
			// A single span makes the staggered grid a plain vertical list.
			recycler.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
			recycler.setAdapter(new MelodyAdapter(this.ringtones, getHostActivity(), this.player, -1));
			recycler.setHasFixedSize(true);

			card.addView(recycler);
			// The card's bottom margin is then set negative, pulling what follows up by 20 dp.
			this.container.addView(card);

			// Cast to LayoutParams
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) card.getLayoutParams();

			// Set margins in PX
			lp.setMargins(getResources().getDimensionPixelSize(R.dimen.widget_margin), getResources().getDimensionPixelSize(R.dimen.widget_margin), getResources().getDimensionPixelSize(R.dimen.widget_margin), (int) (-20 * this.displayMetrics.density));
		}
	}

	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		this.ringtoneUtils = new ContentRepository();
		// Any player left from an earlier call is released before a new one replaces it, so the
		// fragment keeps only one.
		if (this.player != null) {
			this.player.release();
		}
		this.player = new SimpleExoPlayer.Builder(this.getHostActivity()).build();
	}

	@Override
	public final void onDestroy() {
		// The null check covers a destroy without onActivityCreated; clearing the field marks the
		// player as released.
		if (this.player != null) {
			this.player.release();
			this.player = null;
		}
		super.onDestroy();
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
		// Loading starts on each resume until a result is stored. An empty result is still
		// non-null, so it is not retried, and the else branch then shows nothing.
		if (this.ringtones == null) {
			showLoading();
			new Thread(new RingtoneLoader(this)).start();
		} else if (container.getChildCount() == 0) {
			this.populateRingtones();
		}
	}
}
