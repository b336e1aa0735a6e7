package com.draverio.ezanvakti;

import android.Manifest;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.LocationManager;
import android.os.Build;
import android.os.Parcelable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.draverio.ezanvakti.kuran.ui.AutoResizeTextView;
import com.draverio.ezanvakti.util.Gun;
import com.draverio.ezanvakti.util.PieChart;
import com.draverio.ezanvakti.util.RadioChart;
import com.draverio.ezanvakti.util.Vakit;
import com.draverio.ezanvakti.util.VakitHelper;
import java.util.ArrayList;

/**
 * Fragment built around two pagers: the city pager, whose page 0 is the GPS location and pages 1
 * and 2 are saved cities, and ortaPager, whose three pages are the pie chart, the counters and the
 * radio chart. Pages of both pagers take their position as view id, so findViewById(n) finds page
 * n.
 */
public class AnaSayfaActivity2 extends Fragment {
    /**
     * SABITLER[2] is 2, which is used as the view id of ortaPager's radio page.
     */
    private static int[] SABITLER = {0, 1, 2, 3};
    /**
     * Id given to the iftar text view, kept outside the page ids 0 to 2 that
     * ortaPager.findViewById looks up.
     */
    private static int ELLI = 50;
    private int sehirSayisi = 2;
    private int aktifSehir = 1;
    private boolean isUpdating = false;
    private boolean isIftarSayaciOn = false;
    private boolean isKerahatStarted = false;
    private boolean isGrayTheme = false;
    private boolean isFirstAnim = true;
    boolean isFirstShoot = true;
    private String sehir = "";
    private String sehir2 = "";
    /**
     * Start angle for the needle animation; it is reset to -90 for the pie page and to 0 for the
     * radio page.
     */
    float oncekiAci = -90;
    boolean isArabic = false, isUptadeStared = false;
    private ArrayList<String> yontemler = new ArrayList<>();
    boolean isRadioRotaded = false;
    ViewPager altPager, ortaPager;
    SehirPagerAdapter sehirAdapter;
    PieChart mv;
    RadioChart rv;
    TextView pieSaat;
    private Gun bugun;
    private Vakit sonrakiVakit;
    HolderComm hhcom;
    SharedPreferences settings;
    private VakitHelper vh;
    private LocationManager manager;
    TextView iftarSaatTv = null;
    TextView kerahatSayaci = null;
    private LinearLayout havaContainer;
    public DisplayMetrics dm;
    boolean is24;


    /**
     * Reacts to city pages: swaps the active city and reloads times, charts and weather for it.
     */
    private class SehirPageListener extends ViewPager.SimpleOnPageChangeListener {

        int ref = 0;

        @Override
        public void onPageSelected(int position) {
            isRadioRotaded = false;
            havaContainer.removeAllViews();
            navAyarla(position);
            // Preferences are written only on a real change, and "kurmagunu" is cleared to 0 with
            // it.
            if (aktifSehir != position) {
                SharedPreferences settings = getActivity().getSharedPreferences(
                        "AYARLAR", android.content.Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = settings.edit();
                edit.putInt("aktifsehir", position);
                edit.putLong("kurmagunu", 0);
                edit.apply();
            }
            aktifSehir = position;
            // isUpdating is raised only while vh, bugun and sonrakiVakit are rebuilt for the new
            // city. apply() updates the in-memory preferences at once, so reads made from here on
            // see the new "aktifsehir".
            isUpdating = true;
            vh = new VakitHelper(getActivity());
            bugun = vh.getBugun();
            sonrakiVakit = vh.getSonrakiVakit();
            isUpdating = false;
            isKerahatStarted = false;
            unSetKerahat();
            hhcom.kur(getActivity());
            // getItemPosition returns POSITION_NONE, so this rebuilds every city page with the new
            // names and method text.
            sehirAdapter.notifyDataSetChanged();
            if (ortaPager.getCurrentItem() == 0) {
                oncekiAci = -90;
                isFirstAnim = true;
                mv = null;
                // Page 0 of ortaPager has id 0; if it is not currently built, the pie is left null
                // and no needle is drawn.
                View vv = ortaPager.findViewById(0);
                if (vv != null) {
                    mv = (PieChart) vv.findViewById(R.id.pieChart1);
                    if (mv != null)
                        mv.setGun(bugun, sonrakiVakit.vakitSirasi, isArabic,
                                vh.getKerahatTime(), is24);
                    animateIbre();
                }
            }
            if (ortaPager.getCurrentItem() == 2) {
                try {
                    oncekiAci = 0;
                    isFirstAnim = true;
                    setRadioOffsets(ortaPager.findViewById((int) SABITLER[2]));
                    animateRadio();
                } catch (Exception e) {
                }
            }
            // The flag is set before the call, so while it stays true another page change does not
            // start a second load.
            if (vh.isRemainingOut() || vh.isOutOfDate()) {
                if (!isUptadeStared) {
                    isUptadeStared = true;
                    vakitleriYukle();
                }

            }
            try {
                if (altPager.getCurrentItem() == 0)
                    altAyarla(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Out-of-date times are not placed; the load started above is expected to supply them.
            if (!vh.isOutOfDate()) {
                vakitleriYerlestir(bugun);
            }

            // Only page 0 uses location, so permission and a city name are asked for here; other
            // pages stop location updates.
            if (aktifSehir == 0) {
                checkPermissionAndRequestLocation();
                if (vh.getSehir().equals(""))
                    sehirAdiGetir();
            } else {
                try {
                    handler.removeMessages(5);
                    // Stop location updates while a non-GPS city is shown
                    if (ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                            || ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        try {
                            manager.removeUpdates(locationListener);
                        } catch (Exception e) {

                        }
                    }
                } catch (SecurityException e) {
                }
            }
            havaDurumuGetir();
        }

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {
            // The first scroll event of a drag records its pixel offset in ref; later events
            // compare against it.
            if (ref == 0) {
                ref = positionOffsetPixels;
                return;
            } else if (positionOffsetPixels > ref) {
                havaContainer.setVisibility(View.INVISIBLE);
                return;
            } else {
                // setAlpha exists only from API 11. Alpha is 1 - 2 * (1 - positionOffset). For
                // example, 0.9 gives 0.8 and 0.75 gives 0.5, and 0.5 gives full transparency.
                if (Build.VERSION.SDK_INT >= 11) {
                    if (positionOffset > 0) {
                        float d = 1 - positionOffset;
                        d += d;
                        if (d < 0)
                            d = 0;
                        havaContainer.setAlpha(1 - d);

                    } else
                        havaContainer.setAlpha(1);
                }
            }

        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Idle ends the drag: ref is cleared for the next one and the weather box is shown
            // again.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                ref = 0;
                havaContainer.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * City pages: position 0 is the GPS location with its update age, and positions 1 and 2 show
     * sehir and sehir2.
     */
    private class SehirPagerAdapter extends PagerAdapter {

        /**
         * Create the page for the given position.  The adapter is responsible
         * for adding the view to the container given here, although it only
         * must ensure this is done by the time it returns from
         * {@link #finishUpdate}.
         *
         * @param collection The containing View in which the page will be shown.
         * @param position   The page position to be instantiated.
         * @return Returns an Object representing the new page.  This does not
         * need to be a View, but can be some other container of the page.
         */
        @Override
        public Object instantiateItem(View collection, int position) {
            LayoutInflater vi;
            vi = (LayoutInflater) getActivity().getSystemService(
                    android.content.Context.LAYOUT_INFLATER_SERVICE);
            View u = vi.inflate(R.layout.sehir_pager_item, null);
            AutoResizeTextView t = (AutoResizeTextView) u.findViewById(R.id.textView1);
            TextView h = ((TextView) u.findViewById(R.id.aeksi));
            TextView k = ((TextView) u.findViewById(R.id.textView3));
            if (isGrayTheme) {
                t.setTextColor(Color.BLACK);
                h.setTextColor(Color.BLACK);
                k.setTextColor(Color.BLACK);
            }
            // Names and method text are capped at half the screen width, for example 540 px on a
            // 1080 px screen.
            t.setMaxWidth(dm.widthPixels / 2);
            k.setMaxWidth(dm.widthPixels / 2);
            if (position == 1)
                t.setText(sehir);
            if (position == 2)
                t.setText(sehir2);
            if (position > 0) {
                // A positive active city id blanks the method text. Otherwise the index from the
                // settings must be within yontemler, or get() throws.
                if (vh.getActiveCityID() > 0) {
                    k.setText(" ");
                } else if (vh.isLocalizedInit()) {
                    k.setText(yontemler.get(vh.getCalculationSettings().getDisplayId()));
                } else
                    k.setText(yontemler.get(settings
                            .getInt("calculationmethod", 0)));

                // 8 is View.GONE and 0 is View.VISIBLE, so the update-age line shows only on the
                // GPS page.
                h.setVisibility(8);
            } else {
                h.setVisibility(0);
            }

            if (position == 0) {
                if (vh.isLocalizedInit()) {
                    k.setText(yontemler.get(vh.getCalculationSettings().getDisplayId()));
                } else
                    k.setText(yontemler.get(settings.getInt(
                            "calculationmethod", 0)));
                h.setText(getString(R.string.guncelleme)
                        + gecenSure(vh.getNavDate()));
                t.setText(vh.getNavSehir() + "(GPS)");
            }
            // The page id is its position, which is how findViewById finds it later.
            u.setId(position);
            ((ViewPager) collection).addView(u);

            return u;
        }

        @Override
        public void startUpdate(View view) {

        }

        /**
         * Return the number of views available.
         */
        @Override
        public int getCount() {
            // Two pages unless sehirSayisi is changed.
            return sehirSayisi;
        }

        /**
         * Determines whether a page View is associated with a specific key object
         * as returned by instantiateItem(View, int). This method is required
         * for a PagerAdapter to function properly.
         *
         * @param view
         * @param object
         */
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Remove a page for the given position.  The adapter is responsible
         * for removing the view from its container, although it only must ensure
         * this is done by the time it returns from {@link #finishUpdate(View)}.
         *
         * @param container The containing View from which the page will be removed.
         * @param position  The page position to be removed.
         * @param object    The same object that was returned by
         *                  instantiateItem(View, int).
         */
        @Override
        public void destroyItem(View container, int position, Object object) {

            ((ViewPager) container).removeView((View) object);

        }

        /**
         * Called after a group of changes have been made with *Item(ViewGroup,
         * *).  An adapter implementation must always implement this method so
         * that the changes will be reflected in the UI.
         *
         * @param view
         */
        @Override
        public void finishUpdate(View view) {

        }

        /**
         * Always reports the page as changed, so every page is rebuilt
         * on notifyDataSetChanged().
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        /**
         * Retrieve the current state of the adapter. The default
         * implementation
         * returns null; override this if your adapter has state. The returned
         * Parcelable must be able to be restored by restoreState(Parcelable,
         * ClassLoader) in a future instance of the application.
         *
         * @return Returns a Parcelable holding the current state of the
         * adapter, or null if there is nothing interesting.
         * @see #restoreState(Parcelable, ClassLoader)
         */
        @Override
        public Parcelable saveState() {
            return null;
        }

        /**
         * Restore a previously saved state. This is called after instantiateItem
         * has been called a number of times for object created during a previous
         * instantiation of the adapter. The default implementation does nothing;
         * override this if you want to restore some interesting state.
         *
         * @param state
         * @param classloader
         * @see #saveState()
         */
        @Override
        public void restoreState(Parcelable state, ClassLoader classloader) {

        }
    }

    /**
     * Middle pager: page 0 animates the pie needle, page 1 shows the counters, and page 2 sets up
     * the radio chart.
     */
    private class OrtaPageListener extends ViewPager.SimpleOnPageChangeListener {

        @Override
        public void onPageSelected(int position) {
            isKerahatStarted = false;
            isRadioRotaded = false;
            if (position == 0) {
                animateIbre();

            } else {
                // Leaving the pie page drops its clock view and resets the needle, so returning
                // replays the animation from -90.
                pieSaat = null;
                oncekiAci = -90;
                isFirstAnim = true;

            }
            if (position == 2) {
                oncekiAci = 0;
                isFirstAnim = true;
                setRadioOffsets(ortaPager.findViewById((int) SABITLER[2]));
            }
            vakitleriYerlestir(bugun);
            // The chosen page is saved as "ortaindex".
            settings.edit().putInt("ortaindex", position).apply();
            if (position == 2) {
                // Message 77 is sent 100 ms later, only for the radio page.
                handler.sendEmptyMessageDelayed(77, 100);

            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

    }

    /**
     * Builds the three middle pages. mv and rv are overwritten each time their page is built, so
     * they point at the latest one.
     */
    private class OrtaPagerAdapter extends PagerAdapter {

        /**
         * Create the page for the given position.  The adapter is responsible
         * for adding the view to the container given here, although it only
         * must ensure this is done by the time it returns from
         * {@link #finishUpdate}.
         *
         * @param collection The containing View in which the page will be shown.
         * @param position   The page position to be instantiated.
         * @return Returns an Object representing the new page.  This does not
         * need to be a View, but can be some other container of the page.
         */
        @Override
        public Object instantiateItem(View collection, int position) {
            // Placeholder only; getCount is 3, so one of the three branches always replaces it.
            View v = new View(getActivity());
            LayoutInflater vi;
            vi = (LayoutInflater) getActivity().getSystemService(
                    android.content.Context.LAYOUT_INFLATER_SERVICE);
            if (position == 0) {
                v = vi.inflate(R.layout.orta_pager_item0, null);
                mv = (PieChart) v.findViewById(R.id.pieChart1);
                mv.setGun(bugun, sonrakiVakit.vakitSirasi, isArabic,
                        vh.getKerahatTime(), is24);


            } else if (position == 1) {
                // The "ics" layout is used above API 14 except for Arabic.
                if (Build.VERSION.SDK_INT > 14 && !isArabic)
                    v = vi.inflate(R.layout.orta_pager_item1ics, null);
                else
                    v = vi.inflate(R.layout.orta_pager_item1, null);
                TextView tv = (TextView) v.findViewById(R.id.textView5);
                kerahatSayaci = (TextView) v.findViewById(R.id.textView6);
                // The kerahat counter starts hidden (8 is View.GONE).
                kerahatSayaci.setVisibility(8);
                // The iftar text view is kept and renumbered only while the iftar counter is on;
                // otherwise it is hidden.
                if (isIftarSayaciOn) {
                    isFirstShoot = true;
                    iftarSaatTv = tv;
                    iftarSaatTv.setId(ELLI);

                } else {
                    tv.setVisibility(8);
                }
            } else if (position == 2) {
                v = vi.inflate(R.layout.orta_pager_item2, null);
                rv = (RadioChart) v.findViewById(R.id.radioChart1);
                rv.setGun(bugun, vh.getKerahatTime(), is24);
                setRadioOffsets(v);
            }
            // The position becomes the page id, used by ortaPager.findViewById(0) and
            // findViewById(SABITLER[2]).
            v.setId(position);
            ((ViewPager) collection).addView(v);


            return v;
        }

        @Override
        public void startUpdate(View view) {

        }

        /**
         * Return the number of views available.
         */
        @Override
        public int getCount() {
            return 3;
        }

        /**
         * Determines whether a page View is associated with a specific key object
         * as returned by instantiateItem(View, int). This method is required
         * for a PagerAdapter to function properly.
         *
         * @param view
         * @param object
         */
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Remove a page for the given position.  The adapter is responsible
         * for removing the view from its container, although it only must ensure
         * this is done by the time it returns from {@link #finishUpdate(View)}.
         *
         * @param container The containing View from which the page will be removed.
         * @param position  The page position to be removed.
         * @param object    The same object that was returned by
         *                  instantiateItem(View, int).
         */
        @Override
        public void destroyItem(View container, int position, Object object) {

            ((ViewPager) container).removeView((View) object);

        }

        /**
         * Called after a group of changes have been made with *Item(ViewGroup,
         * *).  An adapter implementation must always implement this method so
         * that the changes will be reflected in the UI.
         *
         * @param view
         */
        @Override
        public void finishUpdate(View view) {

        }

        /**
         * Restore a previously saved state. This adapter keeps no state,
         * so nothing is restored.
         *
         * @param state
         * @param classloader
         * @see #saveState()
         */
        @Override
        public void restoreState(Parcelable state, ClassLoader classloader) {

        }

        /**
         * Retrieve the current state of the adapter. The default
         * implementation
         * returns null; override this if your adapter has state. The returned
         * Parcelable must be able to be restored by restoreState(Parcelable,
         * ClassLoader) in a future instance of the application.
         *
         * @return Returns a Parcelable holding the current state of the
         * adapter, or null if there is nothing interesting.
         * @see #restoreState(Parcelable, ClassLoader)
         */
        @Override
        public Parcelable saveState() {
            return null;
        }

    }
}
