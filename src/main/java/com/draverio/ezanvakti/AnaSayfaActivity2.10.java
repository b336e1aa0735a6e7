package com.draverio.ezanvakti;

import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.os.AsyncTask;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.draverio.ezanvakti.util.MenuItem;
import com.draverio.ezanvakti.util.MenuItemHelper;
import com.draverio.ezanvakti.util.NetworkHelper;
import com.draverio.ezanvakti.util.VakitHelper;
import com.draverio.ezanvakti.util.VakitleriYukleyici;
import com.draverio.ezanvakti.util.ui.EzanTextView;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class AnaSayfaActivity2 extends Fragment {

    private static int ELLI = 50;

    public int en;
    public float dipPx;

    private int aktifSehir = 1;
    private boolean isGrayTheme = false;

    private boolean isNamazdayim = false;
    private boolean isBuyukIkon = false;
    private VakitHelper vh;

    public int dpi;
    ViewPager altPager;
    ViewPager ortaPager;
    boolean isFirstShoot = true;
    SharedPreferences settings;
    boolean hasBackKey = true;
    boolean isVaktindeKil = false;
    int okunanSonVakit = 0;
    int kilinanSonVakit = 0;
    TextView iftarSaatTv = null;
    int rowCount = 2;
    int columnCount = 4;
    int hucreBoy;
    int hucreEn;
    boolean isAltCalulated = false;
    int altBoy = 0;
    long bayanozelgunHedef = 0;

    class BayramTaskClass extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... arg0) {
            // Refresh the bayram times at most once per day
            Date b = new Date(settings.getLong("rmzbyrmlastchck", 0));
            // Only the day of the month is compared with the last check. The timestamp is written
            // even when a download throws, so a failed fetch is not retried until that day number
            // changes.
            if (b.getDate() != new Date().getDate()) {
                // Only the active city is fetched, and only if it has a positive id.
                if (vh.aktifSehir == 1 && vh.sehirId1 > 0) {
                    try {
                        VakitleriYukleyici edm = new VakitleriYukleyici(
                                getActivity().getApplicationContext());
                        edm.getBayramVakitleri(vh.sehirId1, vh.aktifSehir);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (vh.aktifSehir == 2 && vh.sehirId2 > 0) {
                    try {
                        VakitleriYukleyici edm = new VakitleriYukleyici(
                                getActivity().getApplicationContext());
                        edm.getBayramVakitleri(vh.sehirId2, vh.aktifSehir);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                settings.edit()
                        .putLong("rmzbyrmlastchck", new Date().getTime())
                        .apply();
            }

            return null;
        }

        @Override
        protected void onPostExecute(String result) {

        }
    }

    private class AltPageListener extends
            ViewPager.SimpleOnPageChangeListener {
        @Override
        public void onPageSelected(int position) {
            // The chosen page is saved so the same page can be reopened later.
            settings.edit().putInt("altpageindex", position).apply();
            if (position == 0) {
                altAyarla((LinearLayout) altPager.findViewById(0));
            } else {
                iftarSaatTv = (TextView) ortaPager
                        .findViewById(ELLI);

            }
            // Resetting isFirstShoot before iftarAyarla makes it treat the new page as a first
            // run.
            isFirstShoot = true;
            iftarAyarla();
            altNavAyarla();
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    }

    private class AltPagerAdapter extends PagerAdapter {
        boolean isCalculated = false;
        int fontSize;
        ArrayList<MenuItem> mItems;
        int pageCount = 0;
        int backgroundResource;
        /**
         * Multiplying every channel by 0 and adding black draws the white icons in black while
         * keeping their alpha shape, for the gray theme.
         */
        LightingColorFilter cf = new LightingColorFilter(0x00000000,
                0xFF000000);

        public AltPagerAdapter() {

            // Selectable background for the menu cells
            int[] attrs = new int[]{R.attr.selectableItemBackground};
            TypedArray typedArray = getActivity().obtainStyledAttributes(attrs);
            backgroundResource = typedArray.getResourceId(0, 0);

            if (!isCalculated) {

                MenuItemHelper mh = new MenuItemHelper(getActivity(),
                        vh.countryCode);

                if (altBoy < 1) {
                    altPager.requestLayout();
                    int h = altPager.getHeight();
                    // The pager may not be laid out yet and report 0, so a height is estimated
                    // from dpi. For dpi values not listed here the estimate is not applied.
                    if (h < 1) {
                        if (dpi == 320)
                            h = (int) (180 * dipPx);
                        if (dpi == 360)
                            h = (int) (180 * dipPx);
                        if (dpi > 360)
                            h = (int) (240 * dipPx);
                    }

                    if (dpi == 320) {
                        rowCount = calculateRow(h, (int) (60 * dipPx));
                        hucreBoy = h / rowCount;
                    } else if (dpi == 360) {
                        rowCount = calculateRow(h, (int) (60 * dipPx));
                        hucreBoy = h / rowCount;
                    } else if (dpi > 360 && dpi < 610) {
                        rowCount = calculateRow(h, (int) (80 * dipPx));
                        columnCount = 5;
                        hucreBoy = h / rowCount;
                    } else if (dpi > 609) {
                        rowCount = calculateRow(h, (int) (80 * dipPx));
                        columnCount = calculateRow(en, (int) (90 * dipPx));
                        hucreBoy = h / rowCount;

                    }
                    // Cells split the available width evenly, e.g. en 1080 over 4 columns gives
                    // 270 px per cell.
                    hucreEn = en / columnCount;
                    isAltCalulated = true;
                }

                // Any dpi not covered here leaves fontSize at 0.
                if (dpi == 320)
                    fontSize = 10;
                else if (dpi == 360)
                    fontSize = 13;
                else if (dpi > 360 && dpi < 610)
                    fontSize = 13;
                else if (dpi > 609)
                    fontSize = 13;

                mItems = mh.getMenuListesi(getActivity());

                pageCount = mItems.size() / (rowCount * columnCount);
                if (pageCount * rowCount * columnCount < mItems.size()) {
                    pageCount = pageCount + 1;
                }
                // Page 0 is not a menu page; instantiateItem hands it to altAyarla, so the menu
                // pages come after it. With a 2x4 grid and 13 items: 13 / 8 = 1, 1 * 8 < 13 gives
                // 2, plus this page gives 3.
                pageCount = pageCount + 1;

                // The sponsored entry is added only when online and not in the ezanvaktiproplus
                // package.
                if (NetworkHelper.HaveConnection(getActivity())
                        && !getActivity().getPackageName().equals(
                        "com.draverio.ezanvaktiproplus")) {
                    int eklenecekSayfa = 1;

                    if (pageCount == 2) {
                        eklenecekSayfa = 1;
                    } else if ((pageCount > 2)) {
                        eklenecekSayfa = 2;
                    }

                    // When the items exactly fill one page, the insertion pushes the last item
                    // onto a new page, so one more page is counted. Example: 8 items in a 2x4 grid
                    // go from 2 pages to 3.
                    if (rowCount * columnCount == mItems.size())
                        pageCount = pageCount + 1;
                    // The sponsored entry goes into the last cell of the first menu page (or of
                    // the second when there are two or more menu pages). For a 2x4 grid and 20
                    // items: pageCount 4, ss = 8 * 2 = 16, minus 1 gives index 15. With fewer
                    // items than that it is appended at the end instead.
                    int ss = rowCount * columnCount * eklenecekSayfa;
                    if (ss > mItems.size())
                        ss = mItems.size();
                    else
                        ss = ss - 1;

                    // 9999 marks the sponsored entry
                    MenuItem item = new MenuItem();
                    // Id 9999 identifies the sponsored entry; it has no activity to start.
                    item.setId(9999);
                    item.setImgResIdBeyaz(R.drawable.v2iconappday);
                    item.setActivity(null);
                    item.setName("Sponsored App");
                    mItems.add(ss, item);
                }

            }

        }

        @Override
        public int getCount() {
            return pageCount;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void startUpdate(View arg0) {

        }

        @Override
        public Object instantiateItem(View arg0, int position) {
            LinearLayout v = new LinearLayout(getActivity());
            v.setOrientation(LinearLayout.VERTICAL);
            v.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            v.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            // The page id equals its position, which lets AltPageListener find page 0 with
            // findViewById(0).
            v.setId(position);

            if (position > 0) {

                try {

                    for (int r = 0; r < rowCount; r++) {
                        final LinearLayout rowLayout = new LinearLayout(
                                getActivity());

                        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
                                android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                                hucreBoy);
                        rowLayout.setLayoutParams(p);

                        rowLayout.setGravity(Gravity.TOP | Gravity.START);
                        rowLayout.setOrientation(LinearLayout.HORIZONTAL);

                        // Items left from this row's start, capped at one row. Zero or less leaves
                        // the row empty, but it is still added so later rows keep their height.
                        int kalanKolon = (mItems.size() - ((position - 1)
                                * columnCount * rowCount + columnCount * r));
                        if (kalanKolon > columnCount)
                            kalanKolon = columnCount;
                        // Index of this row's first item; page 1 is the first menu page. For a 2x4
                        // grid, page 2 row 1 starts at 8 + 4 = 12.
                        int base = (position - 1) * columnCount * rowCount
                                + columnCount * r;

                        for (int c = 0; c < kalanKolon; c++) {

                            final MenuItem o = mItems.get(base + c);
                            LinearLayout columnLayout = new LinearLayout(
                                    getActivity());

                            columnLayout.setLayoutParams(new LinearLayout.LayoutParams(
                                    hucreEn, hucreBoy));
                            columnLayout.setOrientation(LinearLayout.VERTICAL);
                            columnLayout.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);

                            ImageView iv = new ImageView(getActivity());
                            if (!isBuyukIkon) {
                                if (dpi == 360 && !hasBackKey) {

                                    iv.setLayoutParams(new LinearLayout.LayoutParams(
                                            hucreBoy * 60 / 100, hucreBoy * 60 / 100));
                                } else {
                                    iv.setLayoutParams(new LinearLayout.LayoutParams(
                                            hucreBoy * 60 / 100, hucreBoy * 60 / 100));
                                }
                            } else {
                                iv.setLayoutParams(new LinearLayout.LayoutParams(
                                        hucreBoy * 5 / 7, hucreBoy * 5 / 7));
                            }

                            iv.setScaleType(ImageView.ScaleType.FIT_XY);
                            iv.setImageResource(o.getImgResIdBeyaz());
                            if (isGrayTheme) {
                                iv.setColorFilter(cf);
                            }

                            if (o.getId() == 0 && isNamazdayim) {
                                // Clearing the filter lets the colored "active" icon show even in
                                // the gray theme.
                                iv.setColorFilter(null);
                                iv.setImageResource(R.drawable.v2iconnamazdayimon);

                            }

                            // Fixed view ids on these special icons let them be looked up again to
                            // switch their state later.
                            if (o.getId() == 0) {
                                iv.setId(R.id.imageView1);

                            }

                            // The active icon stays on only until the bayanozelgunHedef time
                            // passes.
                            if (o.getId() == 45 && Calendar.getInstance().getTimeInMillis() < bayanozelgunHedef) {
                                iv.setColorFilter(null);
                                iv.setImageResource(R.drawable.bayan_ozel_icon_aktif);

                            }

                            if (o.getId() == 45) {
                                iv.setId(R.id.imageView2);
                            }

                            if (o.getId() == 30) {
                                if (isVaktindeKil) {
                                    // The active icon is shown only while the last read time and
                                    // the last prayed time differ.
                                    if (okunanSonVakit != kilinanSonVakit) {
                                        iv.setColorFilter(null);
                                        iv
                                                .setImageResource(R.drawable.v2vaktindekilaktif);
                                    }
                                }

                            }
                            if (o.getId() == 30) {
                                iv.setId(R.id.imageView);

                            }
                            columnLayout.addView(iv);

                            if (!isBuyukIkon) {
                                EzanTextView tv = new EzanTextView(
                                        getActivity());

                                LinearLayout.LayoutParams ps = new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.MATCH_PARENT,
                                        LinearLayout.LayoutParams.WRAP_CONTENT);
                                // The label is pulled up by a third of the font size (in px) to
                                // sit closer to the icon.
                                ps.setMargins(0, -1 * (fontSize / 3), 0, 0);

                                tv.setLayoutParams(ps);

                                tv.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                                if (isGrayTheme) {
                                    tv.setTextColor(Color.BLACK);
                                } else {
                                    tv.setTextColor(Color.WHITE);
                                }

                                // Long names get 4/5 of the font size, e.g. 13 becomes 10 after
                                // integer division.
                                if (o.getName().length() < 17) {
                                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                                            fontSize);
                                } else {
                                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                                            (fontSize * 4) / 5);

                                }

                                tv.setText(o.getName());
                                columnLayout.addView(tv);
                            }

                            columnLayout.setOnClickListener(menuClickListener);
                            // The click listener reads the MenuItem from this tag.
                            columnLayout.setTag(o);
                            columnLayout.setClickable(true);
                            columnLayout.setBackgroundResource(backgroundResource);

                            rowLayout.addView(columnLayout);

                        }

                        v.addView(rowLayout);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {

                altAyarla(v);
            }

            ((ViewPager) arg0).addView(v);

            return v;

        }

        @Override
        public void destroyItem(View arg0, int arg1, Object arg2) {
            ((ViewPager) arg0).removeView((View) arg2);

        }

        @Override
        public void finishUpdate(View arg0) {

        }

        @Override
        public Parcelable saveState() {
            // No pager state is saved; pages are rebuilt from the adapter's fields.
            return null;
        }

        @Override
        public void restoreState(Parcelable arg0, ClassLoader arg1) {

        }

    }

    private class RamazanItem {
        int imgId;
        String adi;
        int idx;
    }

}
