/*
 * Shows one content item in a card, with share and favorite buttons, and can expand into a two-tab
 * list of every item and the favourites. onCreate picks the item from intent extras: a plain
 * message, a stored id, or the default id -1. If none is found, it looks one up by the next prayer
 * and the weekday. The full list loads on a worker thread. The list button stays disabled until
 * that load finishes, because setupViews and both list adapters read allHadiths and favorites.
 * Favourite state is the isDone flag on shared ContentItem objects. Each change is written back
 * through database.setFavorite.
 */
package com.draverio.ezanvakti;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.NotificationManager;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.landebex.ContentItem;
import app.landebex.LandebexRepository;
import app.landebex.PrayerService;
import app.landebex.PrayerTimes;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.draverio.ezanvaktiproplus.BasePlusActivity;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;

import org.apache.commons.io.LayoutAndStringHelpers;

public class LandebexGosterenActivity extends BasePlusActivity {

    /**
     * Comes from the application object, or from the "AYARLAR" preferences if that cast or lookup
     * throws; its "local" value picks the repository's content set.
     */
    public SharedPreferences prefs;
    public LandebexRepository database;
    /**
     * Null until loadHadiths runs on the worker thread started in onCreate.
     */
    public ArrayList<ContentItem> allHadiths;
    /**
     * Holds the same objects as allHadiths, not copies, so flipping isDone on a row changes it in
     * both lists.
     */
    public ArrayList<ContentItem> favorites;
    public ViewPager viewPager;
    /**
     * 0 means the all-items tab and 1 the favourites tab; toggleItemFavorite only animates a row
     * removal when this is 1.
     */
    public int currentTab = 0;
    public TabLayout tabLayout;
    /**
     * Set when the intent carried a "message" extra; it then hides the icon, title, share and list
     * buttons and skips cancelling notifications.
     */
    public boolean fromMessage = false;
    /**
     * Can stay null if every lookup in onCreate fails or throws, so each use below checks for null
     * first.
     */
    public ContentItem currentHadith;
    // Sorts newest first by timestamp
    public Comparator<ContentItem> newestFirst =
            (a, b) -> Long.compare(b.timestamp, a.timestamp);

    /**
     * Only forwards to getKindLabel on the given activity; the row adapter uses it to label each
     * item by its hour value.
     */
    public static String labelOf(LandebexGosterenActivity a, int type) {
        return a.getKindLabel(type);
    }

    /**
     * Same order as newestFirst: for timestamps 100 and 200, Long.compare(200, 100) is positive,
     * so the item at 200 sorts first.
     */
    public static int compareNewestFirst(ContentItem a, ContentItem b) {
        return Long.compare(b.timestamp, a.timestamp);
    }

    /**
     * The shared body is note, a dash and subtitle, with title as the other argument; any
     * exception from the dialog is dropped.
     */
    private void shareCurrent(View v) {
        if (currentHadith == null) {
            return;
        }
        try {
            PrayerService.showShareDialog(1, 0, this,
                    currentHadith.note + "-" + currentHadith.subtitle,
                    currentHadith.title);
        } catch (Exception ignored) {
        }
    }

    /**
     * Wraps setupViews so it fits a click-listener method reference.
     */
    private void setupViewsClicked(View v) {
        setupViews();
    }

    /**
     * The cast result is checked because getSystemService may return null.
     */
    public void cancelNotification(int id) {
        NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (nm != null) {
            nm.cancel(id);
        }
    }

    /**
     * Kinds 1 to 5 map to string resources; any other value gives an empty string, so the row
     * label is then just a space and the "hakkinda" text.
     */
    public final String getKindLabel(int kind) {
        switch (kind) {
            case 1: return getString(R.string.akinjtab);
            case 2: return getString(R.string.hadis);
            case 3: return getString(R.string.dua);
            case 4: return getString(R.string.ayet);
            case 5: return getString(R.string.kalp);
            default: return "";
        }
    }

    /**
     * Flips isDone, stores it, then swaps the heart icon; currentHadith must be non-null, which
     * onCreate ensures by attaching this only in that case. The favorites list is not touched
     * here.
     */
    public final void toggleFavorite(FloatingActionButton fab, View v) {
        if (currentHadith.isDone) {
            currentHadith.isDone = false;
            database.setFavorite(currentHadith);
            fab.setImageResource(R.drawable.ic_baseline_favorite_border_24);
        } else {
            currentHadith.isDone = true;
            database.setFavorite(currentHadith);
            fab.setImageResource(R.drawable.ic_baseline_favorite_24);
        }
    }

    /**
     * Keeps items whose isDone is true, then sorts them newest first. For example, items with
     * timestamps 5, 9 and 7 flagged true, false and true give favorites in the order 7, 5.
     */
    public final void loadHadiths() {
        allHadiths = database.getAllLandebex();
        favorites = new ArrayList<>();
        for (int i = 0; i < allHadiths.size(); i++) {
            if (allHadiths.get(i).isDone) {
                favorites.add(allHadiths.get(i));
            }
        }
        Collections.sort(favorites, newestFirst);
    }

    /**
     * Needs allHadiths to be loaded, because page 0 of the pager builds its adapter from it right
     * away.
     */
    public final void setupViews() {
        FloatingActionButton shareFab = findViewById(R.id.favorite2);
        FloatingActionButton favoriteFab = findViewById(R.id.favorite);
        shareFab.hide();

        final LinearLayout container = findViewById(R.id.activity_view);
        final int[] loc = new int[2];
        favoriteFab.getLocationOnScreen(loc);

        favoriteFab.setCompatElevation(metrics.density * 15.0F);
        int screenWidth = metrics.widthPixels;
        // Moves the button's centre to mid-screen: with a width of 1080, a 168-pixel button and
        // loc[0] = 900, 540 - 84 - 900 = -444, so it moves 444 pixels left.
        int translateX = (screenWidth / 2) - (favoriteFab.getWidth() / 2) - loc[0];
        // Moves the button to the centre, then reveals the list panel
        favoriteFab.animate()
                .translationX(translateX)
                .setDuration(200)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The reveal grows from radius 0 to the container height, centred at
                        // mid-screen horizontally and at the button's on-screen y taken before the
                        // move.
                        LinearLayout v = container.findViewById(R.id.linearlayout_revealed);
                        Animator reveal = ViewAnimationUtils.createCircularReveal(
                                v, metrics.widthPixels / 2, loc[1], 0, container.getHeight());
                        v.setVisibility(View.VISIBLE);
                        if (reveal != null) {
                            reveal.start();
                        }
                        // Fades out the original layout, then restyles the title and background
                        // and removes that layout from the layout pass with GONE.
                        container.findViewById(R.id.linearlayout_animated)
                                .animate()
                                .alpha(0)
                                .setDuration(200)
                                .setListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        super.onAnimationEnd(animation);
                                        TextView title = findViewById(R.id.titleok);
                                        title.setTextAppearance(LandebexGosterenActivity.this, R.style.spinnertheme);
                                        container.setBackgroundColor(getResources().getColor(R.color.md_blue_100));
                                        container.findViewById(R.id.linearlayout_animated).setVisibility(View.GONE);
                                    }
                                });
                        // Runs as soon as the button move ends, without waiting for the 200 ms
                        // fade.
                        container.findViewById(R.id.card_title_fake).setVisibility(View.GONE);
                    }
                });

        viewPager = findViewById(R.id.viewpager);
        tabLayout = findViewById(R.id.tabs);
        // Tab order matches pager positions: 0 is every item, 1 is favourites.
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.hazinetab)));
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.favoriler)));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                try {
                    currentTab = tab.getPosition();
                    viewPager.setCurrentItem(tab.getPosition());
                    // Each page's RecyclerView has its position as its id, so this finds the page;
                    // a fresh adapter on every selection picks up favourite changes, and an
                    // exception, such as a page not yet built, is ignored.
                    final RecyclerView recyclerView = viewPager.findViewById(currentTab);
                    recyclerView.setAdapter(currentTab == 0 ? new LandebexListAdapter(allHadiths)
                            : currentTab == 1 ? new LandebexListAdapter(favorites) : null);
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        viewPager.setAdapter(new LandebexPagerAdapter());
        // Swiping the pager selects the matching tab, which runs onTabSelected and rebinds that
        // page.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        viewPager.setCurrentItem(0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            prefs = ((EzanVaktiApplication) getApplication()).prefs;
        } catch (Exception ignored) {
            prefs = getSharedPreferences("AYARLAR", MODE_PRIVATE);
        }

        // Any failure from here on leaves currentHadith as it stands, and the null checks below
        // handle a missing item.
        try {
            database = new LandebexRepository(this, prefs.getInt("local", 1));
            int notficicationId = 0;
            // A "message" extra builds a temporary item that is never stored; otherwise a
            // "hazineid" extra picks the item, and without one id -1 is requested.
            if (!getIntent().hasExtra("message")) {
                if (getIntent().hasExtra("hazineid")) {
                    currentHadith = database.getLandebexById(getIntent().getIntExtra("hazineid", 0));
                    notficicationId = getIntent().getIntExtra("notficicationid", 0);
                } else {
                    currentHadith = database.getLandebexById(-1);
                    if (getIntent().hasExtra("notficicationid")) {
                        notficicationId = getIntent().getIntExtra("notficicationid", 0);
                    }
                }
            } else {
                currentHadith = new ContentItem();
                currentHadith.title = getIntent().getStringExtra("message");
                fromMessage = true;
            }

            // Falls back to an item matched by the next prayer index and a weekday from 1 to 7,
            // since Date.getDay gives 0 for Sunday through 6.
            if (currentHadith == null) {
                PrayerTimes prayerTimes = new PrayerTimes(this);
                currentHadith = database.findLandebex(prayerTimes.getNextPrayer().nextPrayerIndex,
                        Calendar.getInstance().getTime().getDay() + 1);
            }

            // Both the given id and id + 10 are cancelled; a zero id means no notification was
            // named, so nothing is cancelled.
            if (!fromMessage && notficicationId != 0) {
                cancelNotification(notficicationId);
                cancelNotification(notficicationId + 10);
            }
        } catch (Exception ignored) {
        }

        // The layout is set only after the item is chosen; if filling its text throws, the screen
        // shows a toast and closes.
        setContentView(R.layout.activity_landebex_gosteren);
        try {
            if (currentHadith != null) {
                ((TextView) findViewById(R.id.title)).setText(currentHadith.title);
                ((TextView) findViewById(R.id.textView)).setText(currentHadith.subtitle);
            }
        } catch (Exception e) {
            Toast.makeText(this, "No hadith has published yet", Toast.LENGTH_SHORT).show();
            finish();
        }

        FloatingActionButton shareFab = findViewById(R.id.favorite2);
        if (fromMessage) {
            findViewById(R.id.animated_icon).setVisibility(View.GONE);
            ((TextView) findViewById(R.id.titleok)).setVisibility(View.INVISIBLE);
            shareFab.setVisibility(View.GONE);
        }
        // The share listener is attached even when the button is hidden, and it ignores a null
        // item.
        shareFab.setColorFilter(getResources().getColor(R.color.colorPrimary));
        shareFab.setOnClickListener(this::shareCurrent);

        // This card button is a separate view from the list button with id favorite, and it starts
        // with its layout icon unless the item is already a favourite.
        FloatingActionButton favoriteFab = findViewById(R.id.favorite3);
        if (currentHadith == null) {
            favoriteFab.setVisibility(View.GONE);
        } else {
            if (currentHadith.isDone) {
                favoriteFab.setImageResource(R.drawable.ic_baseline_favorite_24);
            }
            favoriteFab.setOnClickListener(v -> toggleFavorite(favoriteFab, v));
        }

        FloatingActionButton setupFab = findViewById(R.id.favorite);
        setupFab.setColorFilter(getResources().getColor(R.color.colorPrimary));
        if (fromMessage) {
            setupFab.setVisibility(View.GONE);
        }
        setupFab.setOnClickListener(this::setupViewsClicked);

        // The load runs off the main thread. allHadiths and favorites stay null until it
        // completes, and both list adapters are built from them, so the list button works once
        // the loaded lists have been handed to the main thread.
        setupFab.setEnabled(false);
        new Thread(() -> {
            loadHadiths();
            // setEnabled must run on the main thread, hence runOnUiThread after the load.
            runOnUiThread(() -> setupFab.setEnabled(true));
        }).start();
    }

    /**
     * These lifecycle overrides only call the base class.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Builds both pages on demand as RecyclerViews whose id equals their position, which
     * onTabSelected relies on to find them.
     */
    public class LandebexPagerAdapter extends PagerAdapter {

        public LandebexPagerAdapter() {
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            RecyclerView recyclerView = new RecyclerView(LandebexGosterenActivity.this);
            recyclerView.setLayoutManager(new LinearLayoutManager(LandebexGosterenActivity.this));
            recyclerView.setId(position);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Margins are 16 dp converted to pixels; at density 2.0 that is 32 pixels per side.
            params.setMarginStart((int) (16 * metrics.density));
            params.setMarginEnd((int) (16 * metrics.density));
            recyclerView.setLayoutParams(params);
            recyclerView.setVerticalScrollBarEnabled(false);
            recyclerView.setId(position);
            recyclerView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            // Only page 0 gets an adapter here; page 1 gets one when its tab is selected.
            if (position == 0) {
                recyclerView.setAdapter(new LandebexListAdapter(allHadiths));
            }
            container.addView(recyclerView);
            return recyclerView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself, so identity is the match.
            return view == object;
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public void startUpdate(ViewGroup container) {
        }

        @Override
        public void finishUpdate(ViewGroup container) {
        }

        @Override
        public Parcelable saveState() {
            // No page state is saved, so nothing is restored.
            return null;
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }
    }

    /**
     * Renders any list it is given, either allHadiths or favorites, and edits those same objects.
     */
    public class LandebexListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public ArrayList<ContentItem> items;

        public LandebexListAdapter(ArrayList<ContentItem> items) {
            this.items = items;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates with no parent, then sets RecyclerView params so the row fills the width.
            View view = LayoutAndStringHelpers.inflate(parent, R.layout.hadith_row, null, false);
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new HadithViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // getItemViewType always returns 0, so every row takes this branch.
            if (holder.getItemViewType() == 0) {
                HadithViewHolder hadithHolder = (HadithViewHolder) holder;
                hadithHolder.sourceText.setText(items.get(position).subtitle);
                hadithHolder.messageText.setText(items.get(position).title);
                // A timestamp of 0 or less hides the date; only positive timestamps set the kind
                // label and the formatted date, which uses the locale's default pattern.
                if (items.get(position).timestamp > 0) {
                    hadithHolder.kindText.setText(labelOf(LandebexGosterenActivity.this,
                            items.get(position).hour) + " " + getString(R.string.hakkinda));
                    hadithHolder.dateText.setVisibility(View.VISIBLE);
                    hadithHolder.dateText.setText(getString(R.string.basliktarih)
                            + ": " + new SimpleDateFormat().format(new Date(items.get(position).timestamp)));
                } else {
                    hadithHolder.dateText.setVisibility(View.GONE);
                }

                // A warning tint marks a favourite; null clears the tint for the rest.
                if (items.get(position).isDone) {
                    hadithHolder.favoriteButton.setColorFilter(getResources().getColor(R.color.colorWarning));
                } else {
                    hadithHolder.favoriteButton.setColorFilter(null);
                }

                // The row's position is read at the click, as a removal above moves the rows below
                // without binding them again.
                hadithHolder.shareButton.setOnClickListener(v -> shareItem(hadithHolder.getBindingAdapterPosition(), v));
                hadithHolder.favoriteButton.setOnClickListener(v -> toggleItemFavorite(hadithHolder.getBindingAdapterPosition(), hadithHolder, v));
            }
        }

        private void shareItem(int position, View v) {
            // A row still fading out after its removal has no position.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            PrayerService.showShareDialog(1, 0, LandebexGosterenActivity.this,
                    items.get(position).note + "-" + items.get(position).subtitle,
                    items.get(position).title);
        }

        /**
         * Turning a favourite off finds the favourites entry with the same cityId, stores the
         * flag, and removes that entry. The stored flag is written only when such an entry is
         * found. Turning one on appends the item and stores it.
         */
        public final void toggleItemFavorite(int position, HadithViewHolder holder, View v) {
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            items.get(position).isDone = !items.get(position).isDone;
            if (!items.get(position).isDone) {
                for (ContentItem fav : favorites) {
                    // The break matters, because going on with the for-each loop after
                    // favorites.remove would throw ConcurrentModificationException.
                    if (fav.cityId == items.get(position).cityId) {
                        database.setFavorite(items.get(position));
                        favorites.remove(fav);
                        if (currentTab == 1) {
                            // On tab 1 this adapter's list is favorites itself, so the same
                            // position is the removed row.
                            notifyItemRemoved(position);
                        }
                        break;
                    }
                }
                holder.favoriteButton.setColorFilter(null);
            } else {
                favorites.add(items.get(position));
                holder.favoriteButton.setColorFilter(getResources().getColor(R.color.colorWarning));
                database.setFavorite(items.get(position));
            }
            // Re-sorts after an append; for example, favorites 9 and 5 with 7 added become 9, 7,
            // 5.
            Collections.sort(favorites, newestFirst);
        }

        @Override
        public int getItemCount() {
            // Needs a non-null list, which the disabled list button ensures until the load ends.
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            return 0;
        }

        /**
         * Holds the row's views; the row layout reuses the ids favorite and favorite2 for its own
         * favourite and share buttons.
         */
        public class HadithViewHolder extends RecyclerView.ViewHolder {
            public TextView kindText;
            public TextView messageText;
            public TextView dateText;
            public TextView sourceText;
            public CardView cardView;
            public ImageButton favoriteButton;
            public ImageButton shareButton;

            public HadithViewHolder(View view) {
                super(view);
                kindText = view.findViewById(R.id.title);
                messageText = view.findViewById(R.id.textView);
                dateText = view.findViewById(R.id.date);
                sourceText = view.findViewById(R.id.source);
                cardView = view.findViewById(R.id.cardView);
                favoriteButton = view.findViewById(R.id.favorite);
                shareButton = view.findViewById(R.id.favorite2);
            }
        }
    }
}
