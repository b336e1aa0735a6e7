package app.melody;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.landebex.PrayerBaseFragment;
import app.multimedia.ui.PlaylistAdapter;

import java.util.ArrayList;
import android.util.TypedValue;

/**
 * Video screen of the multimedia section: a titled row of videos for each playlist of the user's
 * language. PlaylistLoader fetches the playlists and PlaylistFragmentHandler fills the rows; each
 * row fetches its videos when first shown.
 */
public final class ListScreen extends PrayerBaseFragment {
	public LinearLayout container;
	public int languageCode;
	/**
	 * True from onPause until the next onResume; the handler then leaves the rows alone, and
	 * onResume fills them.
	 */
	public boolean paused;
	public ArrayList<PlaylistItem> playlists = new ArrayList<>();
	public final ContentRepository store = new ContentRepository();
	public final PlaylistFragmentHandler handler = new PlaylistFragmentHandler(this);

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
		ScrollView scrollView = new ScrollView(getHostActivity());
		container = new LinearLayout(getHostActivity());
		container.setOrientation(LinearLayout.VERTICAL);
		scrollView.addView(container);
		return scrollView;
	}

	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		languageCode = regionId;
		new Thread(new PlaylistLoader(this)).start();
	}

	public final void populatePlaylists() {
		container.removeAllViews();
		float density = displayMetrics.density;
		for (PlaylistItem playlist : playlists) {
			TextView title = new TextView(getHostActivity());
			title.setText(playlist.title);
			title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
			title.setTypeface(null, Typeface.BOLD);
			title.setPadding((int) (16 * density), (int) (20 * density), 0, (int) (3 * density));
			container.addView(title);
			RecyclerView row = new RecyclerView(getHostActivity());
			row.setLayoutManager(new LinearLayoutManager(getHostActivity(), RecyclerView.HORIZONTAL, false));
			row.setAdapter(new PlaylistAdapter(getHostActivity(), playlist.id, store, null));
			container.addView(row);
		}
	}

	@Override
	public final void onPause() {
		super.onPause();
		paused = true;
	}

	@Override
	public final void onResume() {
		super.onResume();
		paused = false;
		// Playlists that loaded while paused were skipped by the handler; they are shown now.
		if (container.getChildCount() == 0) {
			populatePlaylists();
		}
	}
}
