/*
 * Shows the history list: onCreateView inflates the layout and keeps rootView, and
 * onActivityCreated adds a reset item to the toolbar menu, finds the list view and starts the
 * loader thread.
 */
package app.welmenix.ui;

import com.draverio.ezanvakti.R;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import app.landebex.PrayerBaseFragment;

import java.util.ArrayList;

/**
 * History screen. The loader runs on a background thread started from onActivityCreated.
 * The list adapter arrives through handler message 1.
 */
public final class WelmenixListFragment extends PrayerBaseFragment {
	/**
	 * Starts empty, not null, so ListUpdateHandler's null check passes even before loading
	 * finishes.
	 */
	public ArrayList items = new ArrayList();
	public final ListUpdateHandler handler = new ListUpdateHandler(this);
	public ListView listView;
	public View rootView;

	@Override
	public final void onActivityCreated(Bundle bundle) {
		super.onActivityCreated(bundle);
		// rootView must already be set by onCreateView, because every lookup here goes through it.
		Toolbar toolbar = (Toolbar)this.rootView.findViewById(R.id.toolbar);
		toolbar.getMenu().add(0, 0, 0, this.getString(R.string.welmenix_reset));
		toolbar.setOnMenuItemClickListener(new MenuItemClickListener(this));
		// Looked up before the loader thread starts, because ListUpdateHandler sets the adapter on
		// this view when message 1 arrives.
		this.listView = (ListView)this.rootView.findViewById(R.id.listView);
		(new Thread(new HistoryLoadRunnable(this))).start();
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
		this.rootView = inflater.inflate(R.layout.fragment_welmenix_list, group, false);
		return this.rootView;
	}
}
