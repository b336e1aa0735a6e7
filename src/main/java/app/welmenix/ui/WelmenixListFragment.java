package app.welmenix.ui;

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
	public ArrayList items = new ArrayList();
	public final ListUpdateHandler handler = new ListUpdateHandler(this);
	public ListView listView;
	public View rootView;

	@Override
	public final void onActivityCreated(Bundle bundle) {
		super.onActivityCreated(bundle);
		Toolbar toolbar = (Toolbar)this.rootView.findViewById(2131428736);
		toolbar.getMenu().add(0, 0, 0, this.getString(2132018595));
		toolbar.setOnMenuItemClickListener(new MenuItemClickListener(this));
		this.listView = (ListView)this.rootView.findViewById(2131428135);
		(new Thread(new HistoryLoadRunnable(this))).start();
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
		// Inflated against the container but not attached; the fragment manager attaches it.
		this.rootView = inflater.inflate(2131624445, group, false);
		return this.rootView;
	}
}
