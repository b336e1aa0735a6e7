/*
 * Shows one page per saved city in a pager and rebuilds the fragment's prayer views whenever a
 * refresh is requested. Only the constructor registers the adapter as the host's refresh callback.
 * onRefresh rereads prayer data from the application, refreshes this pager, and replaces the main
 * pager's adapter, so both pagers show the new data. getItemPosition returns POSITION_NONE, so
 * every notifyDataSetChanged destroys and recreates all city pages instead of reusing them. A long
 * press on any page is handled by LongClickVibrateListener.
 */
package app.prayer.ui;

import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import app.landebex.AdapterRefreshCallback;

import com.draverio.ezanvakti.EzanVaktiApplication;
import com.draverio.ezanvakti.HolderActivity;
import com.draverio.ezanvakti.R;

import java.util.ArrayList;
import java.util.Objects;

import v4.CityEntry;

/**
 * Pager adapter showing the selected city's name and region.
 * Conforms to AdapterRefreshCallback to refresh prayer data on request.
 */
public final class CityListPagerAdapter extends PagerAdapter implements AdapterRefreshCallback {
    public final VakitFragment fragment;

    /**
     * Only a HolderActivity host is registered for onRefresh callbacks; other hosts never
     * trigger it.
     */
    public CityListPagerAdapter(VakitFragment fragment) {
        this.fragment = fragment;
        if (fragment.getHostActivity() instanceof HolderActivity) {
            ((HolderActivity) fragment.getHostActivity()).setRefreshCallback(this);
        }
    }

    @Override
    public void onRefresh() {
        VakitFragment fragment = this.fragment;
        try {
            // The shared prayer data is reread first because every later step reads
            // fragment.prayerData.
            fragment.prayerData = ((EzanVaktiApplication) fragment.getHostActivity().getApplicationContext()).getPrayerTimes();
            PagerAdapter adapter = fragment.secondaryPager.getAdapter();
            // requireNonNull throws when the secondary pager has no adapter; the catch below
            // swallows that and every later refresh step is skipped.
            Objects.requireNonNull(adapter).notifyDataSetChanged();
            fragment.secondaryPager.setCurrentItem(fragment.prayerData.cityIndex);
            fragment.dayTimes = fragment.prayerData.today;
            fragment.updateTimeViews();
            // A new MainPagerAdapter is set instead of notifying the old one, so all main pages
            // are rebuilt, and the page saved under "ortaindex" is restored, defaulting to 1.
            fragment.pager.setAdapter(new MainPagerAdapter(fragment));
            fragment.pager.setCurrentItem(fragment.prefs.getInt("ortaindex", 1));
            fragment.buildPageIndicator(fragment.prayerData.cityIndex);
        } catch (Exception ignored) {
        }
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public int getCount() {
        // Each page maps one to one to an entry in the city list, so the count follows the list
        // size.
        return fragment.prayerData.cities.size();
    }

    public int getItemPosition(Object object) {
        // Reporting every page as gone makes notifyDataSetChanged rebuild all pages, so the names
        // and regions always reflect the current city list.
        return POSITION_NONE;
    }

    /**
     * Every page shows the saved city at its position. Only position 0 also shows the update
     * date; the other pages hide it.
     */
    public Object instantiateItem(ViewGroup container, int position) {
        View view = ((LayoutInflater) fragment.getHostActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.city_list_row2, null);
        TextView cityNameText = view.findViewById(R.id.city_name_text);
        TextView updateDateText = view.findViewById(R.id.update_date_text);
        TextView regionText = view.findViewById(R.id.city_region_text);
        // Both texts are capped at half the screen width, for example 540 px on a 1080 px wide
        // screen.
        cityNameText.setMaxWidth(fragment.displayMetrics.widthPixels / 2);
        regionText.setMaxWidth(fragment.displayMetrics.widthPixels / 2);
        try {
            if (position > 0) {
                cityNameText.setText(fragment.prayerData.cities.get(position).name);
                // Region lookup fetches the region list for the city and shows the entry whose id
                // matches the city's adConfig.displayId; positions above 0 also hide the update
                // date.
                ArrayList<CityEntry> regions = com.bytedance.sdk.openadsdk.core.OY.CalculationMethods.forCity(fragment.getHostActivity(), fragment.prayerData.cities.get(position));
                int index = com.bytedance.sdk.openadsdk.core.OY.CalculationMethods.indexOf(fragment.prayerData.cities.get(position).adConfig.displayId, regions);
                regionText.setText(regions.get(index).name);
                updateDateText.setVisibility(View.GONE);
            } else {
                updateDateText.setVisibility(View.VISIBLE);
            }
            if (position == 0) {
                ArrayList<CityEntry> regions = com.bytedance.sdk.openadsdk.core.OY.CalculationMethods.forCity(fragment.getHostActivity(), fragment.prayerData.cities.get(0));
                int index = com.bytedance.sdk.openadsdk.core.OY.CalculationMethods.indexOf(fragment.prayerData.cities.get(0).adConfig.displayId, regions);
                regionText.setText(regions.get(index).name);
                // The update line is the update_info string followed by the age of
                // prayerData.updateDate as formatted by the reminder helper.
                updateDateText.setText(fragment.getString(R.string.update_info) + fragment.reminderHelper.formatTimeAgo(fragment.prayerData.updateDate));
                cityNameText.setText(fragment.prayerData.cities.get(0).name);
            }
        } catch (Exception e) {
            e.getLocalizedMessage();
            e.printStackTrace();
        }
        view.setId(position);
        // Each page gets its own listener that holds this adapter, through which it reaches the
        // fragment.
        view.setOnLongClickListener(new LongClickVibrateListener(this));
        container.addView(view);
        return view;
    }

    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public void restoreState(Parcelable state, ClassLoader loader) {
    }
}
