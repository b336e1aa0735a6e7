/*
 * Builds ViewPager pages from the owning fragment's dataHolder. Each position inflates a fresh
 * prayertimes_pager view and hands it back as the page key, which isViewFromObject compares by
 * identity and destroyItem removes. The header texts differ by position: position 0 gets the
 * location name and an update-time line, and later positions get the slot name and a city name
 * from the calculation-method list. onRefresh, reachable once the host activity holds this adapter
 * as its refresh callback, reloads the fragment. Page state is neither saved nor restored.
 */
package app.prayer.ui;

import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.landebex.AdapterRefreshCallback;
import app.landebex.AlarmConfig;
import com.draverio.ezanvakti.HolderActivity;
import com.draverio.ezanvakti.R;
import v4.CityEntry;

/**
 * One page per entry in owner.dataHolder.cities. Page 0 is the current location; later pages show
 * saved slots.
 */
public final class PrayerPagerAdapter2
        extends androidx.viewpager.widget.PagerAdapter
        implements AdapterRefreshCallback {
    public final PrayerTimesFragment2 owner;

    public PrayerPagerAdapter2(PrayerTimesFragment2 fragment) {
        owner = fragment;
        // Registering with HolderActivity lets onRefresh reach this adapter; under any other
        // host it is not registered.
        if (fragment.getHostActivity() instanceof HolderActivity) {
            HolderActivity hostActivity_ = (HolderActivity) fragment.getHostActivity();
            hostActivity_.setRefreshCallback(this);
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
    }

    @Override
    public int getCount() {
        // The count is read live from the list, so it matches the list at the moment the pager
        // asks.
        return owner.dataHolder.cities.size();
    }

    @Override
    public void onRefresh() {
        // Exceptions from refreshAll are discarded, so a failed refresh leaves the pages as they
        // were and the activity sees no error.
        try {
            owner.refreshAll();
        } catch (Exception ex) {
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The view is inflated without a parent, attached below with addView, and that same view
        // is returned as the key object.
        View view = ((LayoutInflater)
                owner.getHostActivity().getSystemService("layout_inflater"))
                .inflate(R.layout.prayertimes_pager, null);
        // The variable names do not follow the view ids: the date view gets the name, the district
        // view gets the update line, and the location view gets the city.
        TextView districtName_ = view.findViewById(R.id.date);
        TextView updateTime_ = view.findViewById(R.id.district);
        TextView countryName_ = view.findViewById(R.id.location);

        if (position > 0) {
            // Any exception while filling a slot page leaves its remaining texts as inflated.
            try {
                AlarmConfig slotConfig = owner.dataHolder.cities.get(position);
                districtName_.setText(slotConfig.name);
                // The city list and index come from dataHolder.city and its displayId, independent
                // of position.
                java.util.ArrayList<CityEntry> cities = com.bytedance.sdk.openadsdk.core.OY.CalculationMethods.forCity(owner.getHostActivity(), owner.dataHolder.city);
                int idx = com.bytedance.sdk.openadsdk.core.OY.CalculationMethods.indexOf(owner.dataHolder.city.adConfig.displayId, cities);
                countryName_.setText(cities.get(idx).name);
            } catch (Exception ex) {
            }
        }
        if (position == 0) {
            updateTime_.setText(owner.getString(R.string.updatetime) + owner.locationHelper.formatTimeAgo(owner.dataHolder.updateDate));
            districtName_.setText(owner.dataHolder.getLocationName());
        }
        // The long-click listener receives this adapter, not the page position.
        view.setOnLongClickListener(new ToolbarLongClickListener(this));
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        // Returning null keeps no adapter state for the pager, and restoreState ignores what it is
        // given.
        return null;
    }
}
