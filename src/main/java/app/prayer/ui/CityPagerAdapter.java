/*
 * Builds one title view per saved city for the pager, reading names, districts and the last update
 * time from the fragment's prayerData. getItemPosition always returns POSITION_NONE, so every
 * notifyDataSetChanged makes the pager destroy and re-create all pages. That is how onRefresh and
 * the page listener push new data into the titles. onRefresh re-reads PrayerTimes from the
 * application, then re-selects the stored city index and refreshes the date text and page dots.
 */
package app.prayer.ui;

import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.bytedance.sdk.openadsdk.core.OY.CalculationMethods;
import com.draverio.ezanvakti.EzanVaktiApplication;
import com.draverio.ezanvakti.HolderActivity;
import com.draverio.ezanvakti.R;

import java.util.ArrayList;

import app.landebex.AdapterRefreshCallback;
import v4.CityEntry;

/**
 * One title page per saved city. It is also registered with HolderActivity so city list changes
 * can trigger onRefresh.
 */
public final class CityPagerAdapter extends PagerAdapter implements AdapterRefreshCallback {
    public final PrayerTimesFragment3 fragment;

    public CityPagerAdapter(PrayerTimesFragment3 fragment) {
        this.fragment = fragment;
        // Only a HolderActivity host gets this adapter registered as its refresh callback.
        if (fragment.getHostActivity() instanceof HolderActivity) {
            ((HolderActivity) fragment.getHostActivity()).setRefreshCallback(this);
        }

    }

    @Override
    public void onRefresh() {

        try {
            // The adapter is refreshed before setCurrentItem, so the pager has the new page count
            // before it jumps to cityIndex; any exception here is swallowed.
            fragment.prayerData = ((EzanVaktiApplication) fragment.getHostActivity().getApplicationContext()).getPrayerTimes();
            fragment.viewPager.getAdapter().notifyDataSetChanged();
            fragment.viewPager.setCurrentItem(fragment.prayerData.cityIndex);
            fragment.prayerConfig = fragment.prayerData.today;
            fragment.updateDateText();
            fragment.updatePageDots(fragment.prayerData.cityIndex);
        } catch (Exception ignored) {
        }

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // The page count follows the city list size, so prayerData must be set before the pager
        // asks for it.
        return this.fragment.prayerData.cities.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = (LayoutInflater) fragment.getHostActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(R.layout.item_city_title, null);
        TextView title = itemView.findViewById(R.id.txt_city);
        TextView date = itemView.findViewById(R.id.alt_date);
        TextView subtitle = itemView.findViewById(R.id.txt_district);
        // Title and district are each capped at half the screen width, so a long name cannot push
        // the other off screen.
        title.setMaxWidth(fragment.displayMetrics.widthPixels / 2);
        subtitle.setMaxWidth(this.fragment.displayMetrics.widthPixels / 2);
        try {
            // Pages after the first show the city name and selected district and hide the date
            // line. Page 0 also shows the last update time, built from last_update plus
            // locator.formatTimeAgo.
            if (position > 0) {
                title.setText(fragment.prayerData.cities.get(position).name);
                ArrayList districts = CalculationMethods.forCity(fragment.getHostActivity(), fragment.prayerData.cities.get(position));
                // The district shown is the list entry at the index CalculationMethods.indexOf
                // returns for the city's adConfig.displayId.
                int selected = CalculationMethods.indexOf(fragment.prayerData.cities.get(position).adConfig.displayId, districts);
                subtitle.setText(((CityEntry) districts.get(selected)).name);
                date.setVisibility(View.GONE);
            } else {
                date.setVisibility(View.VISIBLE);
            }

            if (position == 0) {
                ArrayList districts = CalculationMethods.forCity(fragment.getHostActivity(), fragment.prayerData.cities.get(0));
                int selected = CalculationMethods.indexOf(fragment.prayerData.cities.get(0).adConfig.displayId, districts);
                subtitle.setText(((CityEntry) districts.get(selected)).name);
                date.setText(fragment.getString(R.string.last_update) + fragment.locator.formatTimeAgo(fragment.prayerData.updateDate));
                title.setText(fragment.prayerData.cities.get(0).name);
            }
        } catch (Exception ignored) {
        }

        // The view's id is its position; the view itself is returned as the page key, which
        // isViewFromObject matches by identity.
        itemView.setId(position);
        itemView.setOnLongClickListener(new VibrateLongClickListener(this));
        container.addView(itemView);
        return itemView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Restoring ignores the parcel, so pages come only from the current prayerData.
     */
    @Override
    public void restoreState(Parcelable p, ClassLoader loader) {
    }

}
