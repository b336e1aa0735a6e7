/*
 * Shows a two-tab list of images from a content repository, and shares an image when its title is
 * tapped. onCreate wires the pager, tabs and swipe layout, then requestRefresh loads all cards on
 * a background thread and posts a delayed message to updateHandler on the main thread. That
 * message stops the spinner and calls showSelectedTab. showSelectedTab filters cards whose type
 * equals the selected tab index into items, then binds a new ImageListAdapter to the page
 * RecyclerView whose view id is that index. cards is written by the loader thread and read on the
 * main thread only after that message arrives.
 */
package com.draverio.ezanvakti.multimedia;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.tabs.TabLayout;
import com.draverio.ezanvakti.EzanVaktiApplication;
import com.draverio.ezanvakti.R;
import com.draverio.ezanvaktiproplus.BasePlusActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import app.landebex.AppHelper;
import app.landebex.PrayerService;
import app.melody.ContentItem;
import app.melody.ContentRepository;
import app.util5.AppUtils;

import org.apache.commons.io.LayoutAndStringHelpers;

public class HikmetnameActivity extends BasePlusActivity {

    /**
     * Filled in onCreate before any list is bound; each ImageViewHolder uses widthPixels as its
     * thumbnail's minimum height.
     */
    public DisplayMetrics windowMetrics;
    public Dialog wDialog;

    public SwipeRefreshLayout swp;
    public ViewPager pager;
    public TabLayout tabs;

    public SharedPreferences pre;
    /**
     * cards holds every loaded entry for both tabs; items holds the current tab's subset and is
     * replaced with a new list, not changed in place, by filterByTab.
     */
    public ArrayList<ContentItem> cards;
    public ArrayList<ContentItem> items;

    /**
     * The clicked view is a title TextView whose tag onBindViewHolder set to its holder, so
     * untagged views are ignored. The thumbnail's bitmap is written as a quality-100 JPEG under a
     * fixed file name, so each share overwrites the last, and the path is passed to
     * PrayerService.shareFile.
     */
    private void shareImage(View view) {
        ImageListAdapter.ImageViewHolder holder = (ImageListAdapter.ImageViewHolder) view.getTag();
        if (holder == null) {
            return;
        }
        // Uses the external cache when external storage is mounted, otherwise a share folder in
        // internal files.
        String cacheDir = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                ? getExternalCacheDir() + "/" : getFilesDir() + "/share/";
        try {
            Drawable drawable = holder.thumbnail.getDrawable();
            // If the thumbnail holds any drawable other than a BitmapDrawable, this cast throws
            // and the catch below shows the failure toast.
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            File dir = new File(cacheDir);
            dir.mkdirs();
            File file = new File(dir, "fb.jpg");
            try (FileOutputStream fos = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
            }
            PrayerService.shareFile(this, file.getAbsolutePath());
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, getString(R.string.share_screenshot_failed), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Each page is an empty RecyclerView with only a layout manager; showSelectedTab attaches its
     * adapter later.
     */
    public class TabPagerAdapter extends PagerAdapter {

        @Override
        public void destroyItem(View collection, int position, Object view) {
            ((ViewPager) collection).removeView((View) view);
        }

        @Override
        public void finishUpdate(View arg0) {
        }

        @Override
        public int getCount() {
            // The page index is compared with ContentItem.type in filterByTab, so items with a
            // type outside 0 and 1 never appear.
            return 2;
        }

        @Override
        public Object instantiateItem(View collection, int position) {
            // the page index doubles as the view id so the page can be found again by findViewById
            RecyclerView rv = new RecyclerView(HikmetnameActivity.this);
            rv.setId(position);
            rv.setLayoutManager(new LinearLayoutManager(HikmetnameActivity.this));
            ((ViewPager) collection).addView(rv);
            return rv;

        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // The page object returned by instantiateItem is the view itself, so identity
            // comparison is enough.
            return arg0 == arg1;
        }

        @Override
        public void restoreState(Parcelable arg0, ClassLoader arg1) {
        }

        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void startUpdate(View arg0) {
        }
    }

    public class ImageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Captures the list that items pointed to when this adapter was built; because filterByTab
         * assigns a new list, later filtering leaves this adapter's data unchanged.
         */
        private final ArrayList<ContentItem> items = HikmetnameActivity.this.items;

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Entries with a positive id get an image row (type 0); an id of zero or below gets a
            // blank placeholder row (type 99) that binding leaves untouched.
            if (items.get(position).id > 0) {
                return 0;
            }
            return 99;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            int type = holder.getItemViewType();
            switch (type) {
                case 0:
                    ImageViewHolder imageHolder = (ImageViewHolder) holder;
                    // The URL is the encoded media URL plus the encoded path plus the id plus
                    // ".jpg", so id 42 ends in "42.jpg"; a failed load shows the fallback
                    // drawable.
                    RequestBuilder<Drawable> builder = Glide.with(imageHolder.thumbnail)
                            .load(AppUtils.getEncodedMediaUrl() + AppUtils.getEncodedPath() +
                                    items.get(position).id + ".jpg")
                            .error(R.drawable.ezandayinsiz);
                    builder.into(imageHolder.thumbnail);

                    // The tag lets shareImage get from the clicked title back to this holder and
                    // its thumbnail.
                    imageHolder.titleText.setTag(imageHolder);
                    imageHolder.titleText.setOnClickListener(clickListener);
                    break;
                default:
            }

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case 0:
                    return new ImageViewHolder(LayoutAndStringHelpers.inflate(parent, R.layout.image_list_item, null, false));
                default:
                    // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps a
                    // blank View for placeholder rows.
                    return new RecyclerView.ViewHolder(new View(parent.getContext())) {
                    };
            }
        }


        public class ImageViewHolder extends RecyclerView.ViewHolder {
            public ImageView thumbnail;
            public TextView titleText;

            public ImageViewHolder(View view) {
                super(view);

                thumbnail = view.findViewById(R.id.image);
                titleText = view.findViewById(R.id.title);

                // Each thumbnail is at least as tall as the screen is wide, e.g. 1080 px on a
                // 1080-wide screen.
                thumbnail.setMinimumHeight(windowMetrics.widthPixels);

                view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            }
        }
    }


    /**
     * Called on tab selection and after each load. It moves the pager to the selected tab and
     * finds that page's RecyclerView by the id instantiateItem gave it.
     */
    public final void showSelectedTab() {
        int tab = tabs.getSelectedTabPosition();
        pager.setCurrentItem(tab);
        RecyclerView rv = pager.findViewById(tab);
        // items must be rebuilt before the adapter is created, since the adapter keeps that list
        // for getItemCount and binding.
        filterByTab(tab);
        ImageListAdapter adapter = new ImageListAdapter();
        try {
            // If the page for this index has not been instantiated yet, rv is null and the
            // exception from setAdapter is caught and printed.
            rv.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Keeps the order of cards; for card types [0, 1, 0] and tab 0, items gets the first and third
     * cards, and an empty cards list gives an empty items list.
     */
    public final void filterByTab(int tab) {
        items = new ArrayList<>();
        for (int i = 0; i < cards.size(); i++) {
            if (cards.get(i).type == tab) {
                items.add(cards.get(i));
            }
        }

    }


    /**
     * reset is passed through to ContentRepository.loadHikmetNames: swiping passes true, the first
     * load in onCreate passes false.
     */
    public final void requestRefresh(final boolean reset) {
        if (AppUtils.isConnectedOrTv(HikmetnameActivity.this)) {
            // The spinner is only started when a load actually runs; offline, the toast is shown
            // and the spinner is stopped.
            swp.setRefreshing(true);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    loadItems(reset);
                }
            }).start();
        } else {
            swp.setRefreshing(false);
            Toast.makeText(getApplicationContext(), getString(R.string.no_internet), Toast.LENGTH_LONG).show();
        }
    }


    public final void loadItems(boolean reset) {
        // The "local" preference, default 1, is turned into the language code the repository
        // loads.
        String cn = AppHelper.toLanguageCode(pre.getInt("local", 1));
        cards = ContentRepository.loadHikmetNames(this, cn, reset, false);
        // cards is assigned before the message is sent, so the handler always sees the new list;
        // the 200 ms delay only postpones the UI update.
        updateHandler.sendEmptyMessageDelayed(0, 200);
    }

    public final void refreshFromSwipe() {
        requestRefresh(true);
    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates it; this field is
     * initialized while the activity is constructed, so messages run on the main thread.
     */
    public Handler updateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    swp.setRefreshing(false);
                    showSelectedTab();
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Attached to each title view in onBindViewHolder.
     */
    public View.OnClickListener clickListener = view -> shareImage(view);


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hikmetname);

        try {
            // If the application object is not an EzanVaktiApplication the cast throws, and the
            // catch falls back to opening the preferences file directly.
            EzanVaktiApplication app = (EzanVaktiApplication) getApplication();
            pre = app.prefs;
        } catch (Exception e) {
            e.printStackTrace();
            pre = this.getSharedPreferences("AYARLAR", Context.MODE_PRIVATE);
        }

        pager = findViewById(R.id.pager);
        PagerAdapter mPagerAdapter = new TabPagerAdapter();
        pager.setAdapter(mPagerAdapter);
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
                // Swipe-to-refresh is disabled while the pager is dragged or settling, so a
                // horizontal swipe cannot start a reload; it is re-enabled once the pager is idle.
                if (arg0 == ViewPager.SCROLL_STATE_IDLE) {
                    swp.setEnabled(true);
                } else {
                    swp.setEnabled(false);
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int arg0) {
            }
        });


        cards = new ArrayList<>();
        windowMetrics = new DisplayMetrics();
        wDialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        // windowMetrics must be filled before any ImageViewHolder is built, since holders read windowMetrics.widthPixels.
        getWindowManager().getDefaultDisplay().getMetrics(windowMetrics);


        tabs = findViewById(R.id.tablayout);
        // Keeps the tab indicator in step with pager swipes; the next line replaces the adapter
        // set earlier with a new TabPagerAdapter.
        pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabs));
        pager.setAdapter(new TabPagerAdapter());
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            public void onTabSelected(TabLayout.Tab mTab) {
                // Only selecting a different tab rebinds; reselecting the current tab does
                // nothing.
                showSelectedTab();
            }

            public void onTabUnselected(TabLayout.Tab mTab) {
            }

            public void onTabReselected(TabLayout.Tab mTab) {

            }
        });


        // swp must be assigned before requestRefresh below, which calls setRefreshing on it.
        swp = findViewById(R.id.swipe_container);
        swp.setOnRefreshListener(() -> refreshFromSwipe());


        requestRefresh(false);
    }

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

    @Override
    public void onStart() {
        super.onStart();

    }

}
