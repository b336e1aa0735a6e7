/*
 * Supplies one page per saved city to a ViewPager in PrayerTimesFragment. Each page inflates a
 * detail layout with two address lines and a date line. getItemPosition returns POSITION_NONE, so
 * every notifyDataSetChanged rebuilds all pages. When the host activity is a HolderActivity, the
 * adapter registers itself there as the refresh callback, and onRefresh rebuilds the pagers
 * through setupPagers. State saving is disabled, and each page's view serves as its own key
 * object.
 */
package app.prayer.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import app.landebex.AdapterRefreshCallback;

import com.bytedance.sdk.openadsdk.core.OY.CalculationMethods;
import com.draverio.ezanvakti.HolderActivity;
import com.draverio.ezanvakti.R;

import java.util.ArrayList;

import v4.CityEntry;

public final class PrayerPagerAdapter extends PagerAdapter
        implements AdapterRefreshCallback {

    public final PrayerTimesFragment host;

    public PrayerPagerAdapter(PrayerTimesFragment context) {
        host = context;
        // Registration happens only for a HolderActivity; with any other activity this constructor
        // registers nothing.
        if (host.getHostActivity() instanceof HolderActivity) {
            ((HolderActivity) host.
                    getHostActivity()).setRefreshCallback(this);
        }
    }

    @Override
    public void onRefresh() {
        try {
            // Exceptions while rebuilding the pagers are swallowed.
            PrayerTimesFragment.setupPagers(host);
        } catch (Exception e) {
        }
    }

    @Override
    public void destroyItem(final ViewGroup collection,
                            final int position,
                            final Object view) {
        // The key object is the page view itself, so it is removed directly.
        collection.removeView((View) view);
    }

    @Override
    public void finishUpdate(final ViewGroup arg0) {
    }

    @Override
    public int getCount() {
        // One page per city; an empty list gives no pages.
        return host.prayerData.cities.size();
    }

    @Override
    public int getItemPosition(final Object object) {
        // Makes ViewPager drop and re-instantiate every page on notifyDataSetChanged, so changed
        // city data appears immediately.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(final ViewGroup collection,
                                  final int position) {
        LayoutInflater inflater = (LayoutInflater)
                host.getHostActivity()
                        .getSystemService(
                                Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent; the view is added to the collection by hand further down.
        View view = inflater.inflate(
                R.layout.prayertimes_detay, null);
        TextView adres = view.findViewById(R.id.ADRES);
        TextView tarih = view.findViewById(R.id.tarih);
        TextView adres2 = view.findViewById(R.id.ADRES2);
        // The gray theme turns all three text lines black.
        if (host.isGrayTheme) {
            adres.setTextColor(Color.BLACK);
            tarih.setTextColor(Color.BLACK);
            adres2.setTextColor(Color.BLACK);
        }
        // Each address line is capped at half the screen width, so on a 1080-pixel screen the cap
        // is 540.
        adres.setMaxWidth(host.displayMetrics.widthPixels / 2);
        adres2.setMaxWidth(host.displayMetrics.widthPixels / 2);
        try {
            // Page 0 shows the update date and getLocationName(); other pages show the city name
            // and hide the date. Both take the second address line from the CalculationMethods.forCity list at the
            // index given by CalculationMethods.indexOf.
            if (position > 0) {
                adres.setText(host.prayerData.
                        cities.get(position).name);
                ArrayList<CityEntry> cities = CalculationMethods.
                        forCity(host.getHostActivity(),
                                host.prayerData.cities.get(position));
                int ilId = CalculationMethods
                        .indexOf(host.prayerData.cities.get(position).
                                adConfig.displayId, cities);
                adres2.setText(((CityEntry) cities.get(ilId)).name);
                tarih.setVisibility(View.GONE);

            } else {
                tarih.setVisibility(View.VISIBLE);
            }

            if (position == 0) {
                ArrayList<CityEntry> cities = CalculationMethods.
                        forCity(host.getHostActivity(),
                                host.prayerData.cities.get(0));
                int ilId = CalculationMethods
                        .indexOf(host.prayerData.cities.get(0).
                                adConfig.displayId, cities);

                adres2.setText(((CityEntry) cities.get(ilId)).name);
                // The date line is the guncellenme string followed by the relative time since
                // updateDate.
                String fetchedDate = host.getString(
                        R.string.guncellenme);
                String dateString = host.locator.formatTimeAgo(
                        host.prayerData.updateDate);
                tarih.setText(fetchedDate +
                        dateString);
                adres.setText(host.prayerData
                        .getLocationName());
            }

        } catch (Exception e) {
        }
        // Reached even after a failed lookup, so a page is added in every case, possibly with
        // lines only partly filled. Setting the id to the position lets a page be found with
        // findViewById(position).
        view.setId(position);
        // Long presses on any page go to a CardLongPressListener that receives this adapter.
        view.setOnLongClickListener(
                new CardLongPressListener(this));

        collection.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(final View arg0,
                                    final Object arg1) {
        // Pages are matched by identity, since instantiateItem returns the view itself.
        return arg0 == arg1;
    }

    @Override
    public void restoreState(final Parcelable arg0,
                             final ClassLoader arg1) {
    }

    @Override
    public Parcelable saveState() {
        // Null means no adapter state is saved, and restoreState ignores what it receives.
        return null;
    }

    @Override
    public void startUpdate(final ViewGroup arg0) {
    }

}
