/*
 * Screen listing hikmet entries of one kind as a swipe-to-refresh image grid. onCreateView builds
 * the refresh layout and its inner list, then onActivityCreated reads preferences and starts
 * loading. HikmetLoader fetches on a worker thread and posts to handler, and ContentUpdateHandler
 * filters by kind and builds the grid.
 */
package app.melody;

import app.landebex.PrayerBaseFragment;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.util5.AppUtils;

import com.draverio.ezanvakti.EzanVaktiApplication;
import com.draverio.ezanvakti.R;

import java.util.ArrayList;
import android.content.Context;

public final class HikmetFragment extends PrayerBaseFragment {
	/**
	 * Compared against ContentItem.type: 0 keeps ayet entries, and 1 keeps the rest.
	 */
	public final int kind;
	public SwipeRefreshLayout refreshLayout;
	public LinearLayout listLayout;
	/**
	 * Replaced wholesale by HikmetLoader from its worker thread; filterByKind reads it later on
	 * the handler's thread.
	 */
	public ArrayList allItems;
	public ArrayList filteredItems;
	public SharedPreferences prefs4;

	/**
	 * Created along with the fragment, so it uses the looper of the thread that constructs the
	 * fragment.
	 */
	public final ContentUpdateHandler handler = new ContentUpdateHandler(this);

	public HikmetFragment(int kind) {
		this.kind = kind;
	}

	/**
	 * When AppUtils.isConnectedOrTv is false, only a toast is shown and the spinner is left as it
	 * was.
	 */
	public final void loadData(boolean force) {
		if (AppUtils.isConnectedOrTv(getHostActivity())) {
			this.refreshLayout.setRefreshing(true);
			(new Thread(new HikmetLoader(this, force))).start();
		} else {
			Toast.makeText(this.getHostActivity(), this.getString(R.string.no_internet), Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Each call builds a new filteredItems list, keeping the order of allItems.
	 */
	public final void filterByKind() {
		this.filteredItems = new ArrayList<>();

		for (int i = 0; i < this.allItems.size(); ++i) {
			if (((ContentItem) this.allItems.get(i)).type == kind) {
				this.filteredItems.add((ContentItem) this.allItems.get(i));
			}
		}
	}

	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		try {
			// Falls back to the AYARLAR preferences when the cast to EzanVaktiApplication or the
			// field read fails.
			this.prefs4 = ((EzanVaktiApplication) this.getHostActivity().getApplication()).prefs;
		} catch (Exception e) {
			e.printStackTrace();
			this.prefs4 = this.getHostActivity().getSharedPreferences("AYARLAR", Context.MODE_PRIVATE);
		}

		this.allItems = new ArrayList<>();
		Dialog dialog = new Dialog(this.getHostActivity(), android.R.style.Theme_Translucent_NoTitleBar);
		// refreshLayout already exists here because onCreateView runs before onActivityCreated.
		this.refreshLayout.setOnRefreshListener(new RefreshListener(this));
		this.loadData(false);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.refreshLayout = new SwipeRefreshLayout(this.getHostActivity());
		this.refreshLayout.setVerticalScrollBarEnabled(false);
		this.refreshLayout.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
		this.listLayout = new LinearLayout(this.getHostActivity());
		this.listLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
		this.listLayout.setBackgroundColor(this.getHostActivity().getResources().getColor(R.color.homepage));
		this.listLayout.setOrientation(LinearLayout.VERTICAL);
		this.refreshLayout.addView(this.listLayout);
		return this.refreshLayout;
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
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
	}
}
