/*
 * Shows a browsable set of 99 illustrated entries: a list of titles in a navigation drawer, and a
 * scrollable detail pane with the image, title, short text and long text of one chosen entry.
 * onCreate loads three parallel string arrays and picks the starting entry. It takes that entry
 * from an "id" intent extra, or from a once-a-day rotation kept in the "AYARLAR" preferences. It
 * then hands the entry to showEntry, which every later list click also goes through. showEntry
 * records the shown entry in currentIndex, which the share menu reads. In television UI mode the
 * drawer toggle is not set up, and a banner ad is added when AdChecker allows it.
 */
package com.draverio.ezanvakti;

import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.ViewDragHelper;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import unnamed.AdChecker;
import unnamed.TimeFormatter;
import unnamed.ShareIntentBuilder;

public class EsmaTamActivity extends AppCompatActivity {

    ImageView image;
    TextView title;
    TextView shortText;
    TextView longText;
    /**
     * titles, shortTexts and longTexts are parallel lists filled in onCreate from string arrays.
     * The same index selects one entry's title, short text and long text in showEntry, the adapter
     * and sharing.
     */
    ArrayList<String> titles;
    ArrayList<String> shortTexts;
    ArrayList<String> longTexts;
    DisplayMetrics displayMetrics;
    ScrollView scrollView;
    Toolbar toolbar;
    /**
     * The 1-based position of the entry on screen, set only by showEntry. Sharing reads index
     * currentIndex - 1, so showEntry must have run before the share item is used.
     */
    int currentIndex;
    /**
     * True in television UI mode. Then setupDrawer is skipped and list clicks do not call
     * closeDrawer.
     */
    boolean isTelevision;

    private DrawerLayout drawerLayout;

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // List rows are 0-based while showEntry takes a 1-based position, so row 5 becomes pos
            // 6 and shows index 5.
            showEntry(position + 1);
            if (!isTelevision) {
                drawerLayout.closeDrawer(GravityCompat.START);
            }
            // Jumps the detail pane back to the top so a newly chosen entry is read from its
            // start, not from where the previous one was scrolled to.
            scrollView.setSmoothScrollingEnabled(true);
            scrollView.smoothScrollTo(0, 0);
        }
    };

    /**
     * Makes the toolbar field the action bar and binds an ActionBarDrawerToggle to the drawer, so
     * the home button shows and drives the drawer. It is only called off television, after toolbar
     * and drawerLayout are assigned in onCreate.
     */
    private void setupDrawer()
    {
        setSupportActionBar(toolbar);

        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);;

        // This local lookup uses a different id than the field and shadows it. When it is found,
        // it replaces the field's toolbar as the action bar, and it is the toolbar handed to the
        // toggle.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.acik, R.string.kapat) {
            @Override
            public void onDrawerClosed(View drawerView) {
                // Each open or close rebuilds the options menu and resyncs the toggle's indicator
                // with the drawer state.
                super.onDrawerClosed(drawerView);
                invalidateOptionsMenu();
                syncState();
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                invalidateOptionsMenu();
                syncState();
            }
        };
        drawerLayout.addDrawerListener(drawerToggle);

        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        // Syncs the indicator once at setup so it matches the drawer's initial state.
        drawerToggle.syncState();
    }

    /**
     * pos is 1-based. Index 99 (pos 100) wraps to 0 and negative indexes wrap to the last, 98. For
     * example, pos 1 gives index 0 and "esma0", and pos 0 (a rotating id that wrapped) gives 98.
     */
    private void showEntry(int pos)
    {
        int imaj = pos - 1;

        imaj = (imaj == 99) ? 0 : imaj;
        imaj = (imaj < 0) ? 98 : imaj;
        // Drawables follow the "esma" + index naming, so the image is looked up by name at
        // runtime; index 5 looks for "esma5".
        int resID = getResources().getIdentifier("esma" + imaj, "drawable", getPackageName());

        // Stores the shown entry's 1-based position; sharing converts it back with currentIndex - 1.
        currentIndex = imaj + 1;

        // Views are looked up inside scrollView on every call, so scrollView must be assigned
        // before the first call.
        image = (ImageView) scrollView.findViewById(R.id.imageView1);
        title = (TextView) scrollView.findViewById(R.id.textView1);
        shortText = (TextView) scrollView.findViewById(R.id.textView2);
        longText = (TextView) scrollView.findViewById(R.id.textView3);
        // An index past the end of any of the three lists throws here. The exception is printed
        // and the image below is still set, so texts not yet reached keep their previous values.
        try {
            title.setText(titles.get(imaj));
            shortText.setText(shortTexts.get(imaj));
            longText.setText(longTexts.get(imaj));
        } catch (Exception e) {
            e.printStackTrace();
        }
        image.setImageResource(resID);
    }

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.esma_yeni_liste);

        UiModeManager uiModeManager = (UiModeManager) getSystemService(Context.UI_MODE_SERVICE);
        isTelevision = uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;

        drawerLayout = (DrawerLayout)findViewById(R.id.drawer_layout);
        // Widen the drawer's edge swipe area tenfold.
        try {
            // Reaches private fields of the DrawerLayout and its ViewDragHelper by name. If either
            // field is absent or inaccessible, the exception is printed and the default edge size
            // stays.
            Field mDragger = drawerLayout.getClass().getDeclaredField("mLeftDragger");
            mDragger.setAccessible(true);
            ViewDragHelper draggerObj = (ViewDragHelper) mDragger.get(drawerLayout);

            Field mEdgeSize = draggerObj.getClass().getDeclaredField("mEdgeSize");
            mEdgeSize.setAccessible(true);
            int edge = mEdgeSize.getInt(draggerObj);

            mEdgeSize.setInt(draggerObj, edge * 10);
        } catch (Exception e) {
            e.printStackTrace();
        }

        NavigationView nvDrawer = (NavigationView) findViewById(R.id.nvView);
        ListView esmaListe = (ListView) findViewById(R.id.listView1);
        // The toolbar field must be set before setupDrawer, which installs it as the action bar.
        toolbar = (Toolbar) findViewById(R.id.my_toolbar);
        toolbar.setTitle(getString(R.string.esma));
        if (!isTelevision)
            setupDrawer();
        scrollView = (ScrollView) findViewById(R.id.scrollView);

        displayMetrics = getResources().getDisplayMetrics();

        SharedPreferences prefs = getSharedPreferences("AYARLAR", Context.MODE_PRIVATE);

        titles = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.esmabaslik)));
        shortTexts = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.esmakisa)));
        longTexts = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.esmauzun)));

        // Starting entry as a 1-based position for showEntry.
        int simdikiesma = 0;

        // A non-negative "id" extra is shown directly as a position. A negative one falls back to
        // the daily rotation, the same as when no extra is given.
        if (getIntent().hasExtra("id")) {
            simdikiesma = getIntent().getIntExtra("id", 0);
            if (simdikiesma < 0) {
                String sonesmatar = prefs.getString("sonesmatarihi", "01.01.2012");
                int sonesmaid = prefs.getInt("sonesmaid", 0);
                TimeFormatter tf = new TimeFormatter();
                // The stored day is pushed to 23:59:59, so ertesigun becomes true once that last
                // second is reached, that is, once a new day has begun since the last rotation.
                // The default "01.01.2012" makes it true on first run.
                Date sonesmadate = tf.parseDate(sonesmatar);
                sonesmadate.setHours(23);
                sonesmadate.setMinutes(59);
                sonesmadate.setSeconds(59);

                Date bugununtarih = new Date();

                boolean ertesigun = sonesmadate.getTime() <= bugununtarih.getTime();

                // Within the same day the stored id is reused, so every opening that day shows the
                // same entry.
                int id = sonesmaid;
                simdikiesma = id;

                if (ertesigun) {
                    SharedPreferences.Editor editaliyoruz = prefs.edit();

                    // Today's date and the new id are written together in one apply, so the next
                    // opening sees both.
                    editaliyoruz.putString("sonesmatarihi",
                            tf.formatDate(new Date()));
                    // Advances the rotation and wraps after 98, so stored ids cycle 0 to 98. For
                    // example, stored 97 becomes 98 and shows index 97. Then 98 becomes 0, which
                    // showEntry wraps to index 98. Then 1 shows index 0, so all 99 entries come
                    // around.
                    id++;
                    if (id > 98) {
                        id = 0;
                    }
                    simdikiesma = id;

                    editaliyoruz.putInt("sonesmaid",
                            id);
                    editaliyoruz.apply();
                }
            }
        } else {
            // Same daily rotation as the negative-id branch above, used when no "id" extra is
            // present.
            String sonesmatar = prefs.getString("sonesmatarihi", "01.01.2012");
            int sonesmaid = prefs.getInt("sonesmaid", 0);
            TimeFormatter tf = new TimeFormatter();
            Date sonesmadate = tf.parseDate(sonesmatar);
            sonesmadate.setHours(23);
            sonesmadate.setMinutes(59);
            sonesmadate.setSeconds(59);

            Date bugununtarih = new Date();

            boolean ertesigun = sonesmadate.getTime() <= bugununtarih.getTime();

            int id = sonesmaid;
            simdikiesma = id;

            if (ertesigun) {
                SharedPreferences.Editor editaliyoruz = prefs.edit();

                editaliyoruz.putString("sonesmatarihi",
                        tf.formatDate(new Date()));
                id++;
                if (id > 98) {
                    id = 0;
                }
                simdikiesma = id;

                editaliyoruz.putInt("sonesmaid",
                        id);
                editaliyoruz.apply();
            }
        }

        EsmaAdapter adpt = new EsmaAdapter(
                this, R.layout.dahasi_cell, titles);
        esmaListe.setAdapter(adpt);
        esmaListe.setOnItemClickListener(itemClickListener);
        esmaListe.setItemsCanFocus(true);

        // Runs after the lists, the adapter and scrollView are ready, since showEntry reads all of
        // them.
        showEntry(simdikiesma);

        String publisheradid = getString(R.string.publisheradid);

        // The banner is built only when AdChecker allows it, and loaded only if the reklamLayout
        // container exists. Earlier children of that container are removed first, so only this
        // banner is shown in it.
        if (AdChecker.isAdEnabled(this)) { // Banner reklam ekle.

            PublisherAdView adView = new PublisherAdView(this);
            adView.setAdSizes(AdSize.SMART_BANNER);
            adView.setAdUnitId(publisheradid);

            PublisherAdRequest.Builder builder = new PublisherAdRequest.Builder();
            builder.addTestDevice("ACA77F214AC03F9141BDC66A9BE19A85");

            PublisherAdRequest adRequest = builder.build();

            LinearLayout linear = (LinearLayout) findViewById(R.id.reklamLayout);

            if (linear != null) {
                linear.removeAllViews();
                linear.addView(adView);
                adView.loadAd(adRequest);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.share_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button toggles the drawer open or closed. The event still goes to the
        // superclass afterwards.
        if (item.getItemId() == android.R.id.home) {
            if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                drawerLayout.closeDrawer(GravityCompat.START);
            } else {
                drawerLayout.openDrawer(GravityCompat.START);
            }
        } else if (item.getItemId() == R.id.menu_item_share) {
            // Shares the current entry's uppercased title and its short text on two lines. Any
            // exception, such as an index out of range, is dropped without a message and nothing
            // is shared.
            try {
                Intent shareIntent = ShareIntentBuilder.build(
                        getApplicationContext(),
                        "",
                        titles.get(currentIndex - 1).toUpperCase() + "\n"
                                + shortTexts.get(currentIndex - 1),
                        true);
                if (shareIntent != null)
                    startActivity(shareIntent);
            } catch (Exception e) {

            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Feeds the drawer list with one row per entry, each showing the entry's "esma" + position
     * drawable and its title.
     */
    class EsmaAdapter extends ArrayAdapter<String> {

        EsmaAdapter(Context context, int textViewResourceId, ArrayList<String> objects) {
            super(context, textViewResourceId, objects);
        }

        @Override
        public int getCount() {
            // The row count is fixed at 99 instead of taken from the titles list, matching the 99
            // indexes showEntry wraps over.
            return 99;
        }

        @NonNull
        @Override
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {

            // A fresh row is inflated only when the list passes no convertView to reuse; both
            // views are refilled either way.
            if (convertView == null) {
                LayoutInflater li = (LayoutInflater) getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE);
                convertView = li.inflate(R.layout.esma_yeni_liste_cell, null);
            }

            ImageView image = (ImageView) convertView.findViewById(R.id.imageView1);
            TextView title = (TextView) convertView.findViewById(R.id.textView1);
            try {
                image.setImageResource(getResources().getIdentifier("esma" + position, "drawable", getPackageName()));
                title.setText("" + titles.get(position));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return convertView;
        }
    }
}
