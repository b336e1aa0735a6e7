/*
 * Swaps the fragment's grid adapter when a tab is selected. It builds a new ThumbAdapter over the
 * list whose index matches the tab order set in populateCategories; reselecting or leaving a tab
 * does nothing.
 */
package app.melody;

import com.google.android.material.tabs.TabLayout;

import app.multimedia.ui.ThumbAdapter;

public final class CategoryTabListener implements TabLayout.OnTabSelectedListener {
	public final CategoryFragment owner;

	public CategoryTabListener(CategoryFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onTabSelected(TabLayout.Tab tab) {
		int position = tab.getPosition();
		// Positions outside 0 to 6 keep the current adapter. Each case builds a fresh adapter with
		// the same item size and flags as the first one, so only the list changes.
		switch (position) {
			case 0:
				owner.recyclerView.setAdapter(new ThumbAdapter(owner.getHostActivity(), owner.allPlaylists, owner.itemSize, true, false));
				break;
			case 1:
				owner.recyclerView.setAdapter(new ThumbAdapter(owner.getHostActivity(), owner.mosques, owner.itemSize, true, false));
				break;
			case 2:
				owner.recyclerView.setAdapter(new ThumbAdapter(owner.getHostActivity(), owner.kaabas, owner.itemSize, true, false));
				break;
			case 3:
				owner.recyclerView.setAdapter(new ThumbAdapter(owner.getHostActivity(), owner.motifs, owner.itemSize, true, false));
				break;
			case 4:
				owner.recyclerView.setAdapter(new ThumbAdapter(owner.getHostActivity(), owner.landscapes, owner.itemSize, true, false));
				break;
			case 5:
				owner.recyclerView.setAdapter(new ThumbAdapter(owner.getHostActivity(), owner.places, owner.itemSize, true, false));
				break;
			case 6:
				owner.recyclerView.setAdapter(new ThumbAdapter(owner.getHostActivity(), owner.nature, owner.itemSize, true, false));
				break;
		}
	}

	@Override
	public final void onTabUnselected(TabLayout.Tab tab) {
	}

	@Override
	public final void onTabReselected(TabLayout.Tab tab) {
	}
}
