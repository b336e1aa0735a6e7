package app.toolbar;

import com.draverio.ezanvakti.R;
import app.landebex.AdapterRefreshCallback;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.bytedance.sdk.openadsdk.core.OY.CalculationMethods;
import com.draverio.ezanvakti.EzanVaktiApplication;
import com.draverio.ezanvakti.HolderActivity;

import java.util.ArrayList;

import v4.CityEntry;
import broadcast.LocalBroadcast;

/**
 * Pager adapter for the city pages of {@link PrayerTimeHeader}. Each page
 * shows a city name and an address; the first page also shows the date the
 * prayer times were last updated.
 */
public final class CityPagerAdapter extends PagerAdapter implements AdapterRefreshCallback {

    /**
     * Outer instance that defines all the fields and behaviours used by the
     * adapter. References to the activity context, current city state and
     * text views are accessed through this member.
     */
    public final PrayerTimeHeader owner;

    /**
     * Display metrics of the context resources. Used to compute the maximum
     * width of text views for city names and addresses. This is computed
     * once at creation.
     */
    public final DisplayMetrics displayMetrics;

    /**
     * Creates the adapter and registers it with the holder activity for
     * refresh callbacks.
     *
     * @param owner owner {@link PrayerTimeHeader}
     */
    public CityPagerAdapter(PrayerTimeHeader owner) {
        this.owner = owner;
        // Read once here; the text widths below use half of widthPixels. Only a HolderActivity
        // context gets onRefresh calls.
        this.displayMetrics = owner.context.getResources().getDisplayMetrics();
        // If the context is a HolderActivity then register this adapter
        if (owner.context instanceof HolderActivity) {
            ((HolderActivity) owner.context).setRefreshCallback(this);
        }
    }

    /**
     * Reloads the city store from the application, refreshes the pages,
     * selects the active page and broadcasts the update.
     */
    @Override
    public void onRefresh() {
        try {
            // This takes the store the application holds rather than building a new one, so it
            // sees what others set with setPrayerTimes.
            owner.cityStore = ((EzanVaktiApplication) owner.context.getApplicationContext()).getPrayerTimes();
            // Because getItemPosition returns POSITION_NONE, this recreates every live page.
            notifyDataSetChanged();
            owner.viewPager.setCurrentItem(owner.cityStore.cityIndex);
            owner.updatePageIndicator(owner.cityStore.cityIndex);
            // Broadcast an update event so dependents can recompute their data
            LocalBroadcast.getInstance(owner.context).sendBroadcast(new Intent("com.draverio.ezanvakti.vhguncelle"));
        } catch (Exception ex) {
            // Ignore any errors during refresh; nothing useful can be done here.
        }
    }

    /**
     * Returns the total number of pages based on the number of city entries.
     */
    @Override
    public int getCount() {
        // The pager needs notifyDataSetChanged whenever this count changes.
        return owner.cityStore.cities.size();
    }

    /**
     * Forces every page to be recreated when the data set changes.
     */
    @Override
    public int getItemPosition(Object object) {
        // The cost is that every notifyDataSetChanged destroys and re-instantiates all live pages.
        return POSITION_NONE;
    }

    /**
     * Creates a view for the given position. Pages after the first show the
     * city name and address and hide the update date; the first page shows
     * the address, the update date and the city name. A long‑press listener
     * is attached to every page.
     */
    @Override
    public Object instantiateItem(ViewGroup collection, int position) {
        LayoutInflater inflater = (LayoutInflater) owner.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent; collection.addView below attaches it.
        View view = inflater.inflate(R.layout.header_city_page, null);
        TextView cityNameText = (TextView) view.findViewById(R.id.dateText);
        TextView additionalInfoText = (TextView) view.findViewById(R.id.additional_info);
        TextView addressText = (TextView) view.findViewById(R.id.info_text);
        cityNameText.setTextColor(owner.textColor);
        additionalInfoText.setTextColor(owner.textColor);
        addressText.setTextColor(owner.textColor);
        // Example: on a 1080-pixel-wide screen, each text is capped at 540 pixels.
        cityNameText.setMaxWidth(displayMetrics.widthPixels / 2);
        addressText.setMaxWidth(displayMetrics.widthPixels / 2);
        try {
            // For pages after the first show only the city name and
            // address. The update date is hidden.
            if (position > 0) {
                cityNameText.setText(owner.cityStore.cities.get(position).name);
                ArrayList cityEntries = CalculationMethods.forCity(owner.context, owner.cityStore.cities.get(position));
                int cityIndex = CalculationMethods.indexOf(owner.cityStore.cities.get(position).adConfig.displayId, cityEntries);
                addressText.setText(((CityEntry) cityEntries.get(cityIndex)).name);
                additionalInfoText.setVisibility(View.GONE);
            } else {
                // For the first page show the update date.
                additionalInfoText.setVisibility(View.VISIBLE);
            }
            // Fill in the address, date and city name on page 0.
            if (position == 0) {
                // If this lookup throws, the catch leaves the date and the name unset, but the
                // page is still added.
                ArrayList cityEntries = CalculationMethods.forCity(owner.context, owner.cityStore.cities.get(0));
                int cityIndex = CalculationMethods.indexOf(owner.cityStore.cities.get(0).adConfig.displayId, cityEntries);
                addressText.setText(((CityEntry) cityEntries.get(cityIndex)).name);
                // This is the same label that CountdownHandler builds for message 5; keep both in
                // step.
                String last = owner.context.getString(R.string.last_update_prefix) + owner.locationHelper.formatTimeAgo(owner.cityStore.updateDate);
                additionalInfoText.setText(last);
                cityNameText.setText(owner.cityStore.cities.get(0).name);
            }
        } catch (Exception ex) {
            // Ignore any formatting errors.
        }
        // Tag the view with its index so the long‑press listener can identify it.
        view.setId(position);
        // The position id set just above is what lets CountdownHandler find page 0 by id 0.
        view.setOnLongClickListener(new HeaderLongClickListener(this));
        // The page must add its own view and return that same object, because isViewFromObject
        // compares by identity.
        collection.addView(view);
        return view;
    }

    /**
     * Removes the view from the collection when the page is destroyed.
     */
    @Override
    public void destroyItem(ViewGroup collection, int position, Object view) {
        // The cast holds because instantiateItem returns the view itself.
        collection.removeView((View) view);
    }

    /**
     * Determines whether the returned object is associated with a view.
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Does not restore any state; the adapter re‑creates views on demand.
     */
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }
}
