/*
 * Gives a ViewPager one bare ListView per position. There are 114 positions when the owner
 * fragment is in surah mode, otherwise 605. Each list is created and added in instantiateItem and
 * removed again in destroyItem. No pager state is saved or restored.
 */
package app.quran.ui2;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.viewpager.widget.PagerAdapter;

public final class ListPagerAdapter extends PagerAdapter {
    public final QuranFragment owner;

    public ListPagerAdapter(QuranFragment quranFragment) {
        this.owner = quranFragment;
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public final void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        viewGroup.removeView((View) obj);
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public final void finishUpdate(ViewGroup viewGroup) {
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public final int getCount() {
        // Read on every call; ViewPager throws if the count changes without notifyDataSetChanged,
        // so toggling isSureMode needs that call.
        return this.owner.isSureMode ? 114 : 605;
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public final Object instantiateItem(ViewGroup viewGroup, int i) {
        QuranFragment quranFragment = this.owner;
        ListView listView = new ListView(quranFragment.activityRef());
        // The view id equals the pager position, so the list for position 7 can be found with
        // findViewById(7).
        listView.setId(i);
        listView.setCacheColorHint(0);
        listView.setDivider(null);
        // One density unit in pixels, truncated: density 2.0 gives 2 px, density 1.5 gives 1 px.
        listView.setDividerHeight((int) quranFragment.metrics.density);
        listView.setVerticalScrollBarEnabled(false);
        listView.setId(i);
        viewGroup.addView(listView);
        return listView;
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public final boolean isViewFromObject(View view, Object obj) {
        // instantiateItem returns the ListView itself, so identity is the match.
        return view == obj;
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public final void restoreState(Parcelable parcelable, ClassLoader classLoader) {
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public final Parcelable saveState() {
        // Returning null means restoreState has nothing to restore.
        return null;
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public final void startUpdate(ViewGroup viewGroup) {
    }
}
